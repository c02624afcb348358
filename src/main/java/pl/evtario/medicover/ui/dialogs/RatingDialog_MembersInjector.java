/*
 * Fills the injected members of a RatingDialog from three providers given at construction.
 * injectMembers first hands provider values to the BaseHeadLessFragment and BaseFragment member
 * injectors, then sets the dialog's own rxBus field last.
 */
package pl.evtario.medicover.ui.dialogs;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.base.BaseFragment_MembersInjector;
import pl.evtario.medicover.base.BaseHeadLessFragment_MembersInjector;
import pl.evtario.medicover.events.RxBus;

public final class RatingDialog_MembersInjector implements MembersInjector<RatingDialog> {
  /**
   * Providers are kept rather than values, so nothing is requested until injectMembers runs.
   */
  private final Provider<RxBus> rxBusProvider;

  private final Provider<AccountContainer> accountContainerProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  public RatingDialog_MembersInjector(
      Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    this.rxBusProvider = rxBusProvider;
    this.accountContainerProvider = accountContainerProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
  }

  public static MembersInjector<RatingDialog> create(
      Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    return new RatingDialog_MembersInjector(
        rxBusProvider, accountContainerProvider, mFirebaseAnalyticsProvider);
  }

  /**
   * Each get() is a separate request to its provider, so one call requests rxBus three times and
   * the account container twice.
   */
  @Override
  public void injectMembers(RatingDialog instance) {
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
   * Assigns the field directly, which needs RatingDialog.rxBus to stay non-private and this class
   * to stay in the same package.
   */
  public static void injectRxBus(RatingDialog instance, RxBus rxBus) {
    instance.rxBus = rxBus;
  }
}
