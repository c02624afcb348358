/*
 * Gives Dagger the application Context from ApplicationModule, either through a Factory instance
 * that holds the module or through a static proxy that takes the module on each call.
 */
package pl.evtario.medicover.d2;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the @ForApplication Context from ApplicationModule. Keeps no instance: each get() asks
 * the module again.
 */
public final class ApplicationModule_ProvideAppContextFactory implements Factory<Context> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideAppContextFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    // A null from provideAppContext throws NullPointerException with this message instead of
    // reaching an injection site.
    return Preconditions.checkNotNull(
        module.provideAppContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideAppContextFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideAppContextFactory(module);
  }

  /**
   * Runs the same null check as get(), against the module passed in rather than the stored one.
   */
  public static Context proxyProvideAppContext(ApplicationModule instance) {
    return Preconditions.checkNotNull(
        instance.provideAppContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
