/*
 * Sets the dependencies of a SplashActivity. No SplashActivity fields are assigned here:
 * injectMembers passes five provider values to BaseActivity_MembersInjector, which sets the
 * base-class fields. The constructor and create only store the providers, and the values are
 * fetched when injectMembers is called.
 */
package pl.evtario.medicover.ui.activity;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.AccountManager;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.base.BaseActivity_MembersInjector;
import pl.evtario.medicover.events.RxBus;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<MedicoverApiService> apiManagerProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<AccountContainer> accountContainerProvider;

  /**
   * Stores the providers without calling get() or checking them for null, so nothing is created
   * until injectMembers runs.
   */
  public SplashActivity_MembersInjector(
      Provider<RxBus> rxBusProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<MedicoverApiService> apiManagerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<AccountContainer> accountContainerProvider) {
    this.rxBusProvider = rxBusProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.apiManagerProvider = apiManagerProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.accountContainerProvider = accountContainerProvider;
  }

  /**
   * Static factory that passes the same five providers to the constructor in the same order.
   */
  public static MembersInjector<SplashActivity> create(
      Provider<RxBus> rxBusProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<MedicoverApiService> apiManagerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<AccountContainer> accountContainerProvider) {
    return new SplashActivity_MembersInjector(
        rxBusProvider,
        accountManagerProvider,
        apiManagerProvider,
        mFirebaseAnalyticsProvider,
        accountContainerProvider);
  }

  /**
   * Each provider's get() is called once per injection, in the order shown. A provider that throws
   * leaves the later base fields unset.
   */
  @Override
  public void injectMembers(SplashActivity instance) {
    BaseActivity_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseActivity_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
    BaseActivity_MembersInjector.injectApiManager(instance, apiManagerProvider.get());
    BaseActivity_MembersInjector.injectMFirebaseAnalytics(
        instance, mFirebaseAnalyticsProvider.get());
    BaseActivity_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
  }
}
