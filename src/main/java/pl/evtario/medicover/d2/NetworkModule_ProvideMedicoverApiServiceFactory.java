/*
 * Dagger Factory for the MedicoverApiService from NetworkModule.provideMedicoverApiService. It
 * keeps the module and Providers for the OkHttpClient and ObjectMapper, and reads them at each
 * get() before calling the module. A null result is rejected. create wraps the constructor. The
 * static proxy does the same null-checked call with objects supplied directly.
 */
package pl.evtario.medicover.d2;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import pl.evtario.medicover.api.MedicoverApiService;

public final class NetworkModule_ProvideMedicoverApiServiceFactory implements Factory<MedicoverApiService> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<ObjectMapper> objectMapperProvider;

  public NetworkModule_ProvideMedicoverApiServiceFactory(NetworkModule module, Provider<OkHttpClient> clientProvider, Provider<ObjectMapper> objectMapperProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.objectMapperProvider = objectMapperProvider;
  }

  @Override
  public MedicoverApiService get() {
    // Nothing is cached, so each call rebuilds the service through the module. A null return
    // throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideMedicoverApiService(clientProvider.get(), objectMapperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvideMedicoverApiServiceFactory create(NetworkModule module, Provider<OkHttpClient> clientProvider, Provider<ObjectMapper> objectMapperProvider) {
    return new NetworkModule_ProvideMedicoverApiServiceFactory(module, clientProvider, objectMapperProvider);
  }

  /**
   * Uses the given module, client and mapper directly, with no Provider lookups.
   */
  public static MedicoverApiService proxyProvideMedicoverApiService(NetworkModule instance, OkHttpClient client, ObjectMapper objectMapper) {
    return Preconditions.checkNotNull(
        instance.provideMedicoverApiService(client, objectMapper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
