/*
 * Fills a BaseFragment's dependencies from three providers: the event bus, the account container
 * and the Firebase analytics tracker. BaseFragment redeclares rxBus and accountContainer, hiding
 * the parent fields of the same names. For that reason injectMembers first sets the parent copies
 * through BaseHeadLessFragment_MembersInjector and then sets this class's copies, each from its
 * own provider call.
 */
package pl.evtario.medicover.base;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.events.RxBus;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<AccountContainer> accountContainerProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  public BaseFragment_MembersInjector(
      Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    this.rxBusProvider = rxBusProvider;
    this.accountContainerProvider = accountContainerProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
  }

  public static MembersInjector<BaseFragment> create(
      Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    return new BaseFragment_MembersInjector(
        rxBusProvider, accountContainerProvider, mFirebaseAnalyticsProvider);
  }

  /**
   * Parent fields first, then this class's; skipping either pair of calls would leave that class's
   * copies null.
   */
  @Override
  public void injectMembers(BaseFragment instance) {
    BaseHeadLessFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseHeadLessFragment_MembersInjector.injectAccountContainer(
        instance, accountContainerProvider.get());
    injectRxBus(instance, rxBusProvider.get());
    injectAccountContainer(instance, accountContainerProvider.get());
    injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
  }

  public static void injectRxBus(BaseFragment instance, RxBus rxBus) {
    instance.rxBus = rxBus;
  }

  public static void injectAccountContainer(
      BaseFragment instance, AccountContainer accountContainer) {
    instance.accountContainer = accountContainer;
  }

  /**
   * Only BaseFragment declares the analytics field, so it is set once.
   */
  public static void injectMFirebaseAnalytics(
      BaseFragment instance, FirebaseAnalytics mFirebaseAnalytics) {
    instance.mFirebaseAnalytics = mFirebaseAnalytics;
  }
}
