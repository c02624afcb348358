/*
 * Dagger Factory for the OkHttpClient from NetworkModule.provideHttpClient. It holds the module
 * plus four Providers: Context, Settings, AccountContainer and ErrorParsingInterceptor. At each
 * get() it reads all four, in that argument order, and passes them to the module, rejecting a null
 * client. create builds the factory. The static proxy makes the same call with ready objects on a
 * given module instance.
 */
package pl.evtario.medicover.d2;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import pl.evtario.medicover.Settings;
import pl.evtario.medicover.api.AccountContainer;

public final class NetworkModule_ProvideHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Settings> settingsProvider;

  /**
   * The AccountContainer obtained at get() time is the one the header interceptor captures, and it
   * reads tokens from that object on each request.
   */
  private final Provider<AccountContainer> loginManagerProvider;

  private final Provider<ErrorParsingInterceptor> errorParsingInterceptorProvider;

  public NetworkModule_ProvideHttpClientFactory(NetworkModule module, Provider<Context> contextProvider, Provider<Settings> settingsProvider, Provider<AccountContainer> loginManagerProvider, Provider<ErrorParsingInterceptor> errorParsingInterceptorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.errorParsingInterceptorProvider = errorParsingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Every call asks the module for a new client with a freshly built interceptor chain; nothing
    // is cached at this level. A null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideHttpClient(contextProvider.get(), settingsProvider.get(), loginManagerProvider.get(), errorParsingInterceptorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvideHttpClientFactory create(NetworkModule module, Provider<Context> contextProvider, Provider<Settings> settingsProvider, Provider<AccountContainer> loginManagerProvider, Provider<ErrorParsingInterceptor> errorParsingInterceptorProvider) {
    return new NetworkModule_ProvideHttpClientFactory(module, contextProvider, settingsProvider, loginManagerProvider, errorParsingInterceptorProvider);
  }

  /**
   * Skips the Providers entirely; the caller supplies every dependency, and the null check is the
   * same as in get().
   */
  public static OkHttpClient proxyProvideHttpClient(NetworkModule instance, Context context, Settings settings, AccountContainer loginManager, ErrorParsingInterceptor errorParsingInterceptor) {
    return Preconditions.checkNotNull(
        instance.provideHttpClient(context, settings, loginManager, errorParsingInterceptor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
