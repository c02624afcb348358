/*
 * Dagger Factory that builds an ErrorParsingInterceptor by constructor injection. It stores an
 * ObjectMapper Provider and reads it at each get(). Each call returns a new interceptor, with no
 * caching at this level.
 */
package pl.evtario.medicover.d2;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ErrorParsingInterceptor_Factory implements Factory<ErrorParsingInterceptor> {
  private final Provider<ObjectMapper> objectMapperProvider;

  public ErrorParsingInterceptor_Factory(Provider<ObjectMapper> objectMapperProvider) {
    this.objectMapperProvider = objectMapperProvider;
  }

  @Override
  public ErrorParsingInterceptor get() {
    // Fetches the mapper at call time, so the interceptor parses with whatever ObjectMapper the
    // binding yields then.
    return new ErrorParsingInterceptor(objectMapperProvider.get());
  }

  public static ErrorParsingInterceptor_Factory create(Provider<ObjectMapper> objectMapperProvider) {
    return new ErrorParsingInterceptor_Factory(objectMapperProvider);
  }
}
