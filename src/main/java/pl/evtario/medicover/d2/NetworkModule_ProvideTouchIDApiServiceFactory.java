/*
 * Supplies TouchIDApiService instances to Dagger through NetworkModule.provideTouchIDApiService,
 * feeding it an OkHttpClient and an ObjectMapper taken from providers. The arrangement is the same
 * as the mobile API factory: get resolves both dependencies on every call and keeps no instance
 * itself. A null from the module method is turned into a failure by Preconditions.checkNotNull.
 * The static create method builds the factory, and the static proxy method invokes the module with
 * already-resolved arguments under the same check.
 */
package pl.evtario.medicover.d2;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import pl.evtario.medicover.api.TouchIDApiService;

public final class NetworkModule_ProvideTouchIDApiServiceFactory
    implements Factory<TouchIDApiService> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<ObjectMapper> objectMapperProvider;

  public NetworkModule_ProvideTouchIDApiServiceFactory(
      NetworkModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<ObjectMapper> objectMapperProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.objectMapperProvider = objectMapperProvider;
  }

  @Override
  public TouchIDApiService get() {
    // Each call fetches a fresh client and mapper from the providers and then calls the module, so
    // how often instances are shared is decided outside this class.
    return Preconditions.checkNotNull(
        module.provideTouchIDApiService(clientProvider.get(), objectMapperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvideTouchIDApiServiceFactory create(
      NetworkModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<ObjectMapper> objectMapperProvider) {
    return new NetworkModule_ProvideTouchIDApiServiceFactory(
        module, clientProvider, objectMapperProvider);
  }

  /** Proxies {@link NetworkModule#provideTouchIDApiService(OkHttpClient, ObjectMapper)}. */
  public static TouchIDApiService proxyProvideTouchIDApiService(
      NetworkModule instance, OkHttpClient client, ObjectMapper objectMapper) {
    // The caller's arguments go straight to the module, so this skips the providers but keeps the
    // non-null rule.
    return Preconditions.checkNotNull(
        instance.provideTouchIDApiService(client, objectMapper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
