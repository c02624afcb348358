/*
 * Sets the inherited dependencies of a UserAccountFragment. The RxBus and AccountContainer are set
 * through both the BaseHeadLessFragment and BaseFragment injectors, and FirebaseAnalytics through
 * the BaseFragment one. The fragment has no injected fields of its own, so there is no per-field
 * method here. injectMembers only forwards provider results in that fixed order.
 */
package pl.evtario.medicover.ui.user;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.base.BaseFragment_MembersInjector;
import pl.evtario.medicover.base.BaseHeadLessFragment_MembersInjector;
import pl.evtario.medicover.events.RxBus;

public final class UserAccountFragment_MembersInjector implements MembersInjector<UserAccountFragment> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<AccountContainer> accountContainerProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  public UserAccountFragment_MembersInjector(Provider<RxBus> rxBusProvider, Provider<AccountContainer> accountContainerProvider, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    this.rxBusProvider = rxBusProvider;
    this.accountContainerProvider = accountContainerProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
  }

  /**
   * A static factory that takes the providers in the constructor's order.
   */
  public static MembersInjector<UserAccountFragment> create(Provider<RxBus> rxBusProvider, Provider<AccountContainer> accountContainerProvider, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    return new UserAccountFragment_MembersInjector(rxBusProvider, accountContainerProvider, mFirebaseAnalyticsProvider);
  }

  @Override
  public void injectMembers(UserAccountFragment instance) {
    // Each get is a separate call, so the two base injectors receive whatever the provider returns
    // on each call.
    BaseHeadLessFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
  }
}
