/*
 * Fills the dependency fields of a VisitPreparationFragment through Dagger's MembersInjector
 * interface, using three providers stored by the constructor or by create. The fragment declares
 * no injected fields of its own, so injectMembers writes only the inherited fields. It does this
 * by delegating first to the BaseHeadLessFragment injector and then to the BaseFragment injector.
 */
package pl.evtario.medicover.ui.visits;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.base.BaseFragment_MembersInjector;
import pl.evtario.medicover.base.BaseHeadLessFragment_MembersInjector;
import pl.evtario.medicover.events.RxBus;

public final class VisitPreparationFragment_MembersInjector implements MembersInjector<VisitPreparationFragment> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<AccountContainer> accountContainerProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  public VisitPreparationFragment_MembersInjector(Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    this.rxBusProvider = rxBusProvider;
    this.accountContainerProvider = accountContainerProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
  }

  /**
   * Equivalent to the constructor; the three provider types differ, so a swapped order fails to
   * compile.
   */
  public static MembersInjector<VisitPreparationFragment> create(Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    return new VisitPreparationFragment_MembersInjector(rxBusProvider, accountContainerProvider, mFirebaseAnalyticsProvider);
  }

  @Override
  public void injectMembers(VisitPreparationFragment instance) {
    // The headless base is filled before BaseFragment. rxBusProvider and accountContainerProvider
    // are each asked once per base injector, so each gets two get() calls.
    BaseHeadLessFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
  }
}
