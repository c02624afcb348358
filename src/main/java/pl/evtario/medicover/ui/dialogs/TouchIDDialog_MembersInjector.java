/*
 * Fills the injected fields of a TouchIDDialog from three providers: first the fields handled by
 * the BaseHeadLessFragment and BaseFragment injectors, then the dialog's own rxBus. TouchIDDialog
 * declares its own rxBus field, and injectRxBus here writes that field, which is the one onDismiss
 * posts to. create is a static factory that does the same as the constructor.
 */
package pl.evtario.medicover.ui.dialogs;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.base.BaseFragment_MembersInjector;
import pl.evtario.medicover.base.BaseHeadLessFragment_MembersInjector;
import pl.evtario.medicover.events.RxBus;

public final class TouchIDDialog_MembersInjector implements MembersInjector<TouchIDDialog> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<AccountContainer> accountContainerProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  public TouchIDDialog_MembersInjector(
      Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    this.rxBusProvider = rxBusProvider;
    this.accountContainerProvider = accountContainerProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
  }

  public static MembersInjector<TouchIDDialog> create(
      Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    return new TouchIDDialog_MembersInjector(
        rxBusProvider, accountContainerProvider, mFirebaseAnalyticsProvider);
  }

  @Override
  public void injectMembers(TouchIDDialog instance) {
    // Provider.get is called separately for each field, so whether these rxBus fields share one
    // instance depends on how the provider is scoped.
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
   * Static, and writes the package-private field directly, which works because it sits in the same
   * package as the dialog.
   */
  public static void injectRxBus(TouchIDDialog instance, RxBus rxBus) {
    instance.rxBus = rxBus;
  }
}
