/*
 * Adapts ApplicationModule's Settings provider method, which needs an Android Context, to Dagger's
 * Factory interface. get() pulls a Context from the injected Provider, passes it to
 * provideSettings and rejects null. create and the static proxy give the same call, the proxy on
 * an explicit module and Context.
 */
package pl.evtario.medicover.d2;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.evtario.medicover.Settings;

public final class ApplicationModule_ProvideSettingsFactory implements Factory<Settings> {
  private final ApplicationModule module;

  /**
   * Queried on every get(), so the Context used is whatever the Provider yields at that moment.
   */
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideSettingsFactory(ApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Settings get() {
    // No caching here: each call runs provideSettings again, and a null Settings throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideSettings(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideSettingsFactory create(ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideSettingsFactory(module, contextProvider);
  }

  /**
   * Same null-checked call as get(), but on a module and Context passed in directly.
   */
  public static Settings proxyProvideSettings(ApplicationModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideSettings(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
