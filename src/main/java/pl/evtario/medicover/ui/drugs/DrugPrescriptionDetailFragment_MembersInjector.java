/*
 * Injects DrugPrescriptionDetailFragment's dependencies. It holds one provider per dependency
 * type, and injectMembers first fills the fields reached through the BaseHeadLessFragment and
 * BaseFragment injectors, then the three fields this fragment declares. Every field gets its own
 * get() call, so whether two fields share an instance depends on how each provider is scoped.
 */
package pl.evtario.medicover.ui.drugs;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.api.MobileApiService;
import pl.evtario.medicover.base.BaseFragment_MembersInjector;
import pl.evtario.medicover.base.BaseHeadLessFragment_MembersInjector;
import pl.evtario.medicover.events.RxBus;

/**
 * RxBus and AccountContainer providers each serve several fields across the class hierarchy; the
 * others serve one field each.
 */
public final class DrugPrescriptionDetailFragment_MembersInjector implements MembersInjector<DrugPrescriptionDetailFragment> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<AccountContainer> accountContainerProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<MobileApiService> mobileApiServiceProvider;

  private final Provider<MedicoverApiService> medicoverApiServiceProvider;

  /**
   * create only forwards to this constructor. The providers are stored unresolved, so nothing is
   * obtained until injectMembers runs.
   */
  public DrugPrescriptionDetailFragment_MembersInjector(Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<MobileApiService> mobileApiServiceProvider,
      Provider<MedicoverApiService> medicoverApiServiceProvider) {
    this.rxBusProvider = rxBusProvider;
    this.accountContainerProvider = accountContainerProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.mobileApiServiceProvider = mobileApiServiceProvider;
    this.medicoverApiServiceProvider = medicoverApiServiceProvider;
  }

  public static MembersInjector<DrugPrescriptionDetailFragment> create(
      Provider<RxBus> rxBusProvider, Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<MobileApiService> mobileApiServiceProvider,
      Provider<MedicoverApiService> medicoverApiServiceProvider) {
    return new DrugPrescriptionDetailFragment_MembersInjector(rxBusProvider, accountContainerProvider, mFirebaseAnalyticsProvider, mobileApiServiceProvider, medicoverApiServiceProvider);
  }

  @Override
  public void injectMembers(DrugPrescriptionDetailFragment instance) {
    // Base-class fields are filled first and this class's fields last.
    // accountContainerProvider.get() is called three times, once for each of the three setters
    // that take it.
    BaseHeadLessFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
    injectAccountContainer(instance, accountContainerProvider.get());
    injectMobileApiService(instance, mobileApiServiceProvider.get());
    injectMedicoverApiService(instance, medicoverApiServiceProvider.get());
  }

  public static void injectAccountContainer(DrugPrescriptionDetailFragment instance,
      AccountContainer accountContainer) {
    instance.accountContainer = accountContainer;
  }

  public static void injectMobileApiService(DrugPrescriptionDetailFragment instance,
      MobileApiService mobileApiService) {
    instance.mobileApiService = mobileApiService;
  }

  public static void injectMedicoverApiService(DrugPrescriptionDetailFragment instance,
      MedicoverApiService medicoverApiService) {
    instance.medicoverApiService = medicoverApiService;
  }
}
