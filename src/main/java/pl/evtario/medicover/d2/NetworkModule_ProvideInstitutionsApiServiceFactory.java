/*
 * Dagger Factory for the InstitutionsApiService from NetworkModule.provideInstitutionsApiService.
 * It stores the module together with Providers for the shared OkHttpClient and ObjectMapper. get()
 * reads both Providers and hands the values to the module, turning a null result into an error.
 * create wraps the constructor. The static proxy performs the same checked call with plain objects
 * on a given module.
 */
package pl.evtario.medicover.d2;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import pl.evtario.medicover.api.InstitutionsApiService;

public final class NetworkModule_ProvideInstitutionsApiServiceFactory implements Factory<InstitutionsApiService> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<ObjectMapper> objectMapperProvider;

  public NetworkModule_ProvideInstitutionsApiServiceFactory(NetworkModule module, Provider<OkHttpClient> clientProvider, Provider<ObjectMapper> objectMapperProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.objectMapperProvider = objectMapperProvider;
  }

  @Override
  public InstitutionsApiService get() {
    // The client and mapper Providers are queried on each call, and the result is not kept here. A
    // null service throws NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideInstitutionsApiService(clientProvider.get(), objectMapperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvideInstitutionsApiServiceFactory create(NetworkModule module, Provider<OkHttpClient> clientProvider, Provider<ObjectMapper> objectMapperProvider) {
    return new NetworkModule_ProvideInstitutionsApiServiceFactory(module, clientProvider, objectMapperProvider);
  }

  /**
   * Same checked call as get(), with the caller supplying the client and mapper instead of
   * Providers.
   */
  public static InstitutionsApiService proxyProvideInstitutionsApiService(NetworkModule instance, OkHttpClient client, ObjectMapper objectMapper) {
    return Preconditions.checkNotNull(
        instance.provideInstitutionsApiService(client, objectMapper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
