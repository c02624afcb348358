/*
 * Dagger members injector for SelectorSecondStageFragment. The fragment declares no injected
 * fields of its own, so injectMembers only fills the fields of its two base classes,
 * BaseHeadLessFragment first and then BaseFragment, from three providers held since construction.
 */
package pl.evtario.medicover.ui.home.selector;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.base.BaseFragment_MembersInjector;
import pl.evtario.medicover.base.BaseHeadLessFragment_MembersInjector;
import pl.evtario.medicover.events.RxBus;

public final class SelectorSecondStageFragment_MembersInjector implements MembersInjector<SelectorSecondStageFragment> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<AccountContainer> accountContainerProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  public SelectorSecondStageFragment_MembersInjector(
      Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    this.rxBusProvider = rxBusProvider;
    this.accountContainerProvider = accountContainerProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
  }

  /**
   * Static factory that does the same as the constructor and returns the injector as the
   * MembersInjector interface type.
   */
  public static MembersInjector<SelectorSecondStageFragment> create(
      Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    return new SelectorSecondStageFragment_MembersInjector(
        rxBusProvider, accountContainerProvider, mFirebaseAnalyticsProvider);
  }

  /**
   * The RxBus and AccountContainer providers are each queried twice, once per base class. An
   * unscoped javax.inject Provider may return a different object on each get(), so the fields in
   * the two base classes may not share one instance.
   */
  @Override
  public void injectMembers(SelectorSecondStageFragment instance) {
    BaseHeadLessFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
  }
}
