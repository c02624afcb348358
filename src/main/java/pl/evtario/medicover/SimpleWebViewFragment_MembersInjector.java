/*
 * Injects the fields SimpleWebViewFragment inherits from its base classes. injectMembers takes a
 * value from each provider and passes it to the static injectors, BaseHeadLessFragment's first and
 * then BaseFragment's; only BaseFragment's also receive the analytics instance. The RxBus and
 * AccountContainer providers are each asked twice, once per base class, so whether both classes
 * get the same object depends on how those providers are scoped. The providers are stored and
 * queried again on every injectMembers call, not at construction. create is equivalent to calling
 * the constructor.
 */
package pl.evtario.medicover;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.base.BaseFragment_MembersInjector;
import pl.evtario.medicover.base.BaseHeadLessFragment_MembersInjector;
import pl.evtario.medicover.events.RxBus;

public final class SimpleWebViewFragment_MembersInjector implements MembersInjector<SimpleWebViewFragment> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<AccountContainer> accountContainerProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  public SimpleWebViewFragment_MembersInjector(Provider<RxBus> rxBusProvider, Provider<AccountContainer> accountContainerProvider, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    this.rxBusProvider = rxBusProvider;
    this.accountContainerProvider = accountContainerProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
  }

  public static MembersInjector<SimpleWebViewFragment> create(Provider<RxBus> rxBusProvider, Provider<AccountContainer> accountContainerProvider, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    return new SimpleWebViewFragment_MembersInjector(rxBusProvider, accountContainerProvider, mFirebaseAnalyticsProvider);
  }

  @Override
  public void injectMembers(SimpleWebViewFragment instance) {
    BaseHeadLessFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
  }
}
