/*
 * Adapts ApplicationModule's NotificationsStatus provider method to Dagger's Factory interface.
 * get() asks the stored module for a value and turns a null result into an error. create and the
 * static proxy offer the same call, the proxy on a module instance passed in directly.
 */
package pl.evtario.medicover.d2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.evtario.medicover.utils.NotificationsStatus;

public final class ApplicationModule_ProvideNotificationsStatusFactory implements Factory<NotificationsStatus> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideNotificationsStatusFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public NotificationsStatus get() {
    // Nothing is cached here, so each get() calls provideNotificationsStatus again; a null result
    // makes checkNotNull throw a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideNotificationsStatus(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideNotificationsStatusFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideNotificationsStatusFactory(module);
  }

  /**
   * Bypasses any factory instance and calls the given module directly, with the same null rule as
   * get().
   */
  public static NotificationsStatus proxyProvideNotificationsStatus(ApplicationModule instance) {
    return Preconditions.checkNotNull(
        instance.provideNotificationsStatus(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
