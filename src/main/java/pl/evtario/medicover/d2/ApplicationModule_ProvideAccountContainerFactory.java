/*
 * Dagger factory exposing ApplicationModule.provideAccountContainer as a Provider. get() and the
 * static proxy both call the module method and reject a null result.
 */
package pl.evtario.medicover.d2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.evtario.medicover.api.AccountContainer;

public final class ApplicationModule_ProvideAccountContainerFactory
    implements Factory<AccountContainer> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideAccountContainerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public AccountContainer get() {
    // Throws NullPointerException with this message if the module returns null; no caching is done
    // here.
    return Preconditions.checkNotNull(
        module.provideAccountContainer(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideAccountContainerFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideAccountContainerFactory(module);
  }

  /**
   * Static variant that takes the module directly, for callers that hold no factory instance.
   */
  public static AccountContainer proxyProvideAccountContainer(ApplicationModule instance) {
    return Preconditions.checkNotNull(
        instance.provideAccountContainer(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
