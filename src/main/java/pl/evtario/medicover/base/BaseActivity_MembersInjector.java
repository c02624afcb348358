/*
 * Fills the dependency fields of a BaseActivity from five providers: the event bus, the account
 * manager, the API service, the Firebase analytics tracker and the account container. The
 * providers are handed in once, through the constructor or create, and kept for the injector's
 * lifetime. Each injectMembers call asks every provider for a value and writes it straight into
 * the activity's fields through the static setters. BaseFragment.getRetryLogic later reads the bus
 * and account container fields through the activity.
 */
package pl.evtario.medicover.base;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.AccountManager;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.events.RxBus;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<MedicoverApiService> apiManagerProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<AccountContainer> accountContainerProvider;

  public BaseActivity_MembersInjector(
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
   * Static factory equivalent to the constructor; no provider is queried yet, so building the
   * injector creates no dependency.
   */
  public static MembersInjector<BaseActivity> create(
      Provider<RxBus> rxBusProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<MedicoverApiService> apiManagerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<AccountContainer> accountContainerProvider) {
    return new BaseActivity_MembersInjector(
        rxBusProvider,
        accountManagerProvider,
        apiManagerProvider,
        mFirebaseAnalyticsProvider,
        accountContainerProvider);
  }

  /**
   * Each call queries every provider afresh, so whether the activity gets shared or new instances
   * depends on how each provider is scoped; no value is checked for null.
   */
  @Override
  public void injectMembers(BaseActivity instance) {
    injectRxBus(instance, rxBusProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
    injectApiManager(instance, apiManagerProvider.get());
    injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
    injectAccountContainer(instance, accountContainerProvider.get());
  }

  /**
   * Each static setter writes one field directly, so a single dependency can be set without the
   * others.
   */
  public static void injectRxBus(BaseActivity instance, RxBus rxBus) {
    instance.rxBus = rxBus;
  }

  public static void injectAccountManager(
      BaseActivity instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectApiManager(BaseActivity instance, MedicoverApiService apiManager) {
    instance.apiManager = apiManager;
  }

  public static void injectMFirebaseAnalytics(
      BaseActivity instance, FirebaseAnalytics mFirebaseAnalytics) {
    instance.mFirebaseAnalytics = mFirebaseAnalytics;
  }

  public static void injectAccountContainer(
      BaseActivity instance, AccountContainer accountContainer) {
    instance.accountContainer = accountContainer;
  }
}
