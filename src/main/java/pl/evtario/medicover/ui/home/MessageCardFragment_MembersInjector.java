/*
 * Injects a MessageCardFragment through three Dagger providers. All three serve only base-class
 * fields: injectMembers passes RxBus and AccountContainer to both the BaseHeadLessFragment and
 * BaseFragment injectors, and FirebaseAnalytics to the BaseFragment injector only. No field
 * declared in MessageCardFragment itself is set here.
 */
package pl.evtario.medicover.ui.home;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.base.BaseFragment_MembersInjector;
import pl.evtario.medicover.base.BaseHeadLessFragment_MembersInjector;
import pl.evtario.medicover.events.RxBus;

public final class MessageCardFragment_MembersInjector implements MembersInjector<MessageCardFragment> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<AccountContainer> accountContainerProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  /**
   * Stores the providers unread; nothing is fetched until injectMembers runs.
   */
  public MessageCardFragment_MembersInjector(
      Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    this.rxBusProvider = rxBusProvider;
    this.accountContainerProvider = accountContainerProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
  }

  /**
   * Forwards to the constructor in the same parameter order and returns the injector as the
   * MembersInjector interface.
   */
  public static MembersInjector<MessageCardFragment> create(
      Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    return new MessageCardFragment_MembersInjector(
        rxBusProvider, accountContainerProvider, mFirebaseAnalyticsProvider);
  }

  /**
   * Each get() call is separate, so rxBusProvider and accountContainerProvider are each queried
   * twice per fragment. The BaseHeadLessFragment fields are set before the BaseFragment fields.
   */
  @Override
  public void injectMembers(MessageCardFragment instance) {
    BaseHeadLessFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
  }
}
