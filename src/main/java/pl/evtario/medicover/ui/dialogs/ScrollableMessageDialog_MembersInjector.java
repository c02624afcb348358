/*
 * Supplies a ScrollableMessageDialog with its injected members from three stored providers.
 * injectMembers calls the BaseHeadLessFragment injectors, then the BaseFragment ones (including
 * the analytics instance), and sets the dialog's own rxBus field last.
 */
package pl.evtario.medicover.ui.dialogs;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.base.BaseFragment_MembersInjector;
import pl.evtario.medicover.base.BaseHeadLessFragment_MembersInjector;
import pl.evtario.medicover.events.RxBus;

public final class ScrollableMessageDialog_MembersInjector implements MembersInjector<ScrollableMessageDialog> {
  /**
   * Only the providers are held; values are fetched afresh inside injectMembers.
   */
  private final Provider<RxBus> rxBusProvider;

  private final Provider<AccountContainer> accountContainerProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  public ScrollableMessageDialog_MembersInjector(
      Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    this.rxBusProvider = rxBusProvider;
    this.accountContainerProvider = accountContainerProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
  }

  /**
   * Takes the same three providers as the constructor and forwards them unchanged.
   */
  public static MembersInjector<ScrollableMessageDialog> create(
      Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    return new ScrollableMessageDialog_MembersInjector(
        rxBusProvider, accountContainerProvider, mFirebaseAnalyticsProvider);
  }

  /**
   * One call asks the rxBus provider three times and the account container provider twice, once
   * per assignment.
   */
  @Override
  public void injectMembers(ScrollableMessageDialog instance) {
    BaseHeadLessFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseHeadLessFragment_MembersInjector.injectAccountContainer(
        instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseFragment_MembersInjector.injectAccountContainer(
        instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(
        instance, mFirebaseAnalyticsProvider.get());
    injectRxBus(instance, rxBusProvider.get());
  }

  /**
   * This is a direct write to the field, so ScrollableMessageDialog.rxBus has to remain
   * package-visible for this class to compile.
   */
  public static void injectRxBus(ScrollableMessageDialog instance, RxBus rxBus) {
    instance.rxBus = rxBus;
  }
}
