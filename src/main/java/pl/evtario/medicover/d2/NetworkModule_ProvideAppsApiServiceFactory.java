/*
 * Dagger Factory for the AppsApiService built by NetworkModule.provideAppsApiService. It keeps the
 * module plus Providers for the OkHttpClient and the ObjectMapper. get() reads both Providers and
 * passes them to the module, rejecting a null result. create and the static proxy wrap the same
 * call; the proxy takes ready objects instead of Providers.
 */
package pl.evtario.medicover.d2;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import pl.evtario.medicover.api.AppsApiService;

public final class NetworkModule_ProvideAppsApiServiceFactory implements Factory<AppsApiService> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<ObjectMapper> objectMapperProvider;

  public NetworkModule_ProvideAppsApiServiceFactory(NetworkModule module, Provider<OkHttpClient> clientProvider, Provider<ObjectMapper> objectMapperProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.objectMapperProvider = objectMapperProvider;
  }

  @Override
  public AppsApiService get() {
    // Both Providers are read on every call, and nothing is cached here. A null service from the
    // module throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideAppsApiService(clientProvider.get(), objectMapperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvideAppsApiServiceFactory create(NetworkModule module, Provider<OkHttpClient> clientProvider, Provider<ObjectMapper> objectMapperProvider) {
    return new NetworkModule_ProvideAppsApiServiceFactory(module, clientProvider, objectMapperProvider);
  }

  /**
   * Calls the module directly with the given client and mapper, under the same null rule as get().
   */
  public static AppsApiService proxyProvideAppsApiService(NetworkModule instance, OkHttpClient client, ObjectMapper objectMapper) {
    return Preconditions.checkNotNull(
        instance.provideAppsApiService(client, objectMapper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
