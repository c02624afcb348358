/*
 * Injects a SimpleMessageDialog's members from three providers supplied when it is built.
 * injectMembers runs the BaseHeadLessFragment and then the BaseFragment member injectors before
 * assigning the dialog's own rxBus, so the subclass field is written last.
 */
package pl.evtario.medicover.ui.dialogs;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.base.BaseFragment_MembersInjector;
import pl.evtario.medicover.base.BaseHeadLessFragment_MembersInjector;
import pl.evtario.medicover.events.RxBus;

public final class SimpleMessageDialog_MembersInjector implements MembersInjector<SimpleMessageDialog> {
  /**
   * These are held as providers, so each value is obtained only when injectMembers runs.
   */
  private final Provider<RxBus> rxBusProvider;

  private final Provider<AccountContainer> accountContainerProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  public SimpleMessageDialog_MembersInjector(
      Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    this.rxBusProvider = rxBusProvider;
    this.accountContainerProvider = accountContainerProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
  }

  public static MembersInjector<SimpleMessageDialog> create(
      Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    return new SimpleMessageDialog_MembersInjector(
        rxBusProvider, accountContainerProvider, mFirebaseAnalyticsProvider);
  }

  /**
   * Every get() is its own provider request: three for rxBus and two for the account container per
   * call.
   */
  @Override
  public void injectMembers(SimpleMessageDialog instance) {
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
   * Sets the field by direct assignment, relying on SimpleMessageDialog.rxBus having package
   * access within this same package.
   */
  public static void injectRxBus(SimpleMessageDialog instance, RxBus rxBus) {
    instance.rxBus = rxBus;
  }
}
