/*
 * Dagger factory wrapping ApplicationModule.provideFirebaseAnalytics. get() and the static proxy
 * call it on every use and throw if it returns null.
 */
package pl.evtario.medicover.d2;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideFirebaseAnalyticsFactory
    implements Factory<FirebaseAnalytics> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideFirebaseAnalyticsFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public FirebaseAnalytics get() {
    // No caching happens here; each call goes through the module to FirebaseAnalytics.getInstance,
    // and one-per-component sharing comes from the component's scoping.
    return Preconditions.checkNotNull(
        module.provideFirebaseAnalytics(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideFirebaseAnalyticsFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideFirebaseAnalyticsFactory(module);
  }

  /**
   * Static variant for callers that hold the module rather than this factory.
   */
  public static FirebaseAnalytics proxyProvideFirebaseAnalytics(ApplicationModule instance) {
    return Preconditions.checkNotNull(
        instance.provideFirebaseAnalytics(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
