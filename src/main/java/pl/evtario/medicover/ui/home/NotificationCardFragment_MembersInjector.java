/*
 * Injects a NotificationCardFragment through three Dagger providers, all serving base-class fields
 * only. injectMembers hands RxBus and AccountContainer to the BaseHeadLessFragment injector and
 * then the BaseFragment injector, and FirebaseAnalytics to the BaseFragment injector alone.
 * NotificationCardFragment's own declared fields are not touched here.
 */
package pl.evtario.medicover.ui.home;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.base.BaseFragment_MembersInjector;
import pl.evtario.medicover.base.BaseHeadLessFragment_MembersInjector;
import pl.evtario.medicover.events.RxBus;

public final class NotificationCardFragment_MembersInjector implements MembersInjector<NotificationCardFragment> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<AccountContainer> accountContainerProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  /**
   * Keeps the providers without calling them, so building the injector fetches no dependencies.
   */
  public NotificationCardFragment_MembersInjector(
      Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    this.rxBusProvider = rxBusProvider;
    this.accountContainerProvider = accountContainerProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
  }

  /**
   * Forwards to the constructor unchanged and returns the injector as the MembersInjector
   * interface, with the same parameter order as the constructor.
   */
  public static MembersInjector<NotificationCardFragment> create(
      Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    return new NotificationCardFragment_MembersInjector(
        rxBusProvider, accountContainerProvider, mFirebaseAnalyticsProvider);
  }

  /**
   * Assignment order runs from the top base class down. rxBusProvider and accountContainerProvider
   * are each read twice per call, so each assignment gets its own get() result.
   */
  @Override
  public void injectMembers(NotificationCardFragment instance) {
    BaseHeadLessFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
  }
}
