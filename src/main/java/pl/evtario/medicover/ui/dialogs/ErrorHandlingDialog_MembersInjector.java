/*
 * Dagger MembersInjector that fills the fields an ErrorHandlingDialog inherits from its base
 * fragment classes. It holds one Provider per dependency. injectMembers asks the providers for
 * values and passes them to the BaseHeadLessFragment and BaseFragment injectors in turn.
 */
package pl.evtario.medicover.ui.dialogs;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.base.BaseFragment_MembersInjector;
import pl.evtario.medicover.base.BaseHeadLessFragment_MembersInjector;
import pl.evtario.medicover.events.RxBus;

public final class ErrorHandlingDialog_MembersInjector
    implements MembersInjector<ErrorHandlingDialog> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<AccountContainer> accountContainerProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  public ErrorHandlingDialog_MembersInjector(
      Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    this.rxBusProvider = rxBusProvider;
    this.accountContainerProvider = accountContainerProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
  }

  /**
   * Static factory with the same effect as calling the constructor.
   */
  public static MembersInjector<ErrorHandlingDialog> create(
      Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    return new ErrorHandlingDialog_MembersInjector(
        rxBusProvider, accountContainerProvider, mFirebaseAnalyticsProvider);
  }

  /**
   * RxBus and AccountContainer are requested from their providers twice, once for each base
   * class's injector. Whether both calls return the same instance depends on how each provider is
   * scoped.
   */
  @Override
  public void injectMembers(ErrorHandlingDialog instance) {
    BaseHeadLessFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
  }
}
