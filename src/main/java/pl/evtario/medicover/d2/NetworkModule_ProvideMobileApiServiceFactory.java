/*
 * Supplies MobileApiService instances to Dagger by calling NetworkModule.provideMobileApiService
 * with an OkHttpClient and an ObjectMapper taken from their providers. The factory caches nothing,
 * so each get call asks both providers and the module again. A null result from the module is
 * rejected by Preconditions.checkNotNull with the message shown. The static create method builds
 * the factory from the same three inputs. The static proxy method calls the module directly with
 * arguments the caller already has.
 */
package pl.evtario.medicover.d2;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import pl.evtario.medicover.api.MobileApiService;

public final class NetworkModule_ProvideMobileApiServiceFactory
    implements Factory<MobileApiService> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<ObjectMapper> objectMapperProvider;

  public NetworkModule_ProvideMobileApiServiceFactory(
      NetworkModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<ObjectMapper> objectMapperProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.objectMapperProvider = objectMapperProvider;
  }

  @Override
  public MobileApiService get() {
    // Both providers are queried before the module method runs, and a null from the module fails
    // here rather than reaching the injected class.
    return Preconditions.checkNotNull(
        module.provideMobileApiService(clientProvider.get(), objectMapperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvideMobileApiServiceFactory create(
      NetworkModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<ObjectMapper> objectMapperProvider) {
    return new NetworkModule_ProvideMobileApiServiceFactory(
        module, clientProvider, objectMapperProvider);
  }

  /** Proxies {@link NetworkModule#provideMobileApiService(OkHttpClient, ObjectMapper)}. */
  public static MobileApiService proxyProvideMobileApiService(
      NetworkModule instance, OkHttpClient client, ObjectMapper objectMapper) {
    // Same null check as get, but no providers are consulted; the caller passes the client and
    // mapper it already holds.
    return Preconditions.checkNotNull(
        instance.provideMobileApiService(client, objectMapper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
