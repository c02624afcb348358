/*
 * Fills the dependency fields of a ServiceDetailsFragment from four providers. injectMembers first
 * sets the inherited fields through the BaseHeadLessFragment and BaseFragment injectors, then sets
 * the fragment's own api service, so base fields are in place before the subclass one. Each get is
 * a separate call, so the RxBus and AccountContainer providers are each asked twice. The two base
 * injectors receive whatever each call returns.
 */
package pl.evtario.medicover.ui.user;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.base.BaseFragment_MembersInjector;
import pl.evtario.medicover.base.BaseHeadLessFragment_MembersInjector;
import pl.evtario.medicover.events.RxBus;

public final class ServiceDetailsFragment_MembersInjector implements MembersInjector<ServiceDetailsFragment> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<AccountContainer> accountContainerProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<MedicoverApiService> medicoverApiServiceProvider;

  public ServiceDetailsFragment_MembersInjector(Provider<RxBus> rxBusProvider, Provider<AccountContainer> accountContainerProvider, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider, Provider<MedicoverApiService> medicoverApiServiceProvider) {
    this.rxBusProvider = rxBusProvider;
    this.accountContainerProvider = accountContainerProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.medicoverApiServiceProvider = medicoverApiServiceProvider;
  }

  /**
   * A static factory that takes the same providers as the constructor, in the same order.
   */
  public static MembersInjector<ServiceDetailsFragment> create(Provider<RxBus> rxBusProvider, Provider<AccountContainer> accountContainerProvider, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider, Provider<MedicoverApiService> medicoverApiServiceProvider) {
    return new ServiceDetailsFragment_MembersInjector(rxBusProvider, accountContainerProvider, mFirebaseAnalyticsProvider, medicoverApiServiceProvider);
  }

  @Override
  public void injectMembers(ServiceDetailsFragment instance) {
    BaseHeadLessFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
    // The fragment's own field is set last, after every inherited one.
    injectMedicoverApiService(instance, medicoverApiServiceProvider.get());
  }

  /**
   * The field is assigned directly from this class, so it must stay non-private for this line to
   * compile.
   */
  public static void injectMedicoverApiService(ServiceDetailsFragment instance, MedicoverApiService medicoverApiService) {
    instance.medicoverApiService = medicoverApiService;
  }
}
