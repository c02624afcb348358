/*
 * Adapts ApplicationModule's Profiles provider method, which needs an Android Context, to Dagger's
 * Factory interface. The Context comes from an injected Provider that is read at each get().
 * create and the static proxy offer the same null-checked call, the proxy taking the module and
 * the Context as plain arguments.
 */
package pl.evtario.medicover.d2;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.evtario.medicover.Profiles;

public final class ApplicationModule_ProvideProfilesFactory implements Factory<Profiles> {
  private final ApplicationModule module;

  /**
   * Read at each get() rather than once in the constructor, so whatever this Provider yields at
   * call time is what reaches provideProfiles.
   */
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideProfilesFactory(ApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Profiles get() {
    // Each call fetches a Context and then asks the module for new Profiles; nothing is cached,
    // and a null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideProfiles(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideProfilesFactory create(ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideProfilesFactory(module, contextProvider);
  }

  /**
   * Takes the Context as given, with no Provider involved.
   */
  public static Profiles proxyProvideProfiles(ApplicationModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideProfiles(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
