/*
 * Fills the fragment's injected fields from Dagger providers. The constructor, or create, stores
 * five providers. injectMembers then sets the fields declared in the base classes, and after them
 * this fragment's own MedicoverApiService and BasketDrugManager. Each own field is set by a static
 * helper that writes the package-visible field directly.
 */
package pl.evtario.medicover.ui.drugs.New;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.base.BaseFragment_MembersInjector;
import pl.evtario.medicover.base.BaseHeadLessFragment_MembersInjector;
import pl.evtario.medicover.events.RxBus;

public final class NewPrescribedDrugsFragment_MembersInjector
    implements MembersInjector<NewPrescribedDrugsFragment> {
  /**
   * The providers are queried only when injectMembers runs, not at construction, so the fields
   * receive whatever the graph supplies at that moment.
   */
  private final Provider<RxBus> rxBusProvider;

  private final Provider<AccountContainer> accountContainerProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<MedicoverApiService> medicoverApiServiceProvider;

  private final Provider<BasketDrugManager> basketDrugManagerProvider;

  public NewPrescribedDrugsFragment_MembersInjector(
      Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<MedicoverApiService> medicoverApiServiceProvider,
      Provider<BasketDrugManager> basketDrugManagerProvider) {
    this.rxBusProvider = rxBusProvider;
    this.accountContainerProvider = accountContainerProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.medicoverApiServiceProvider = medicoverApiServiceProvider;
    this.basketDrugManagerProvider = basketDrugManagerProvider;
  }

  public static MembersInjector<NewPrescribedDrugsFragment> create(
      Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<MedicoverApiService> medicoverApiServiceProvider,
      Provider<BasketDrugManager> basketDrugManagerProvider) {
    return new NewPrescribedDrugsFragment_MembersInjector(
        rxBusProvider,
        accountContainerProvider,
        mFirebaseAnalyticsProvider,
        medicoverApiServiceProvider,
        basketDrugManagerProvider);
  }

  @Override
  public void injectMembers(NewPrescribedDrugsFragment instance) {
    // get is called once per assignment, so RxBus and AccountContainer are each requested twice;
    // unless their bindings are scoped, the two base-class injectors may receive different
    // instances.
    BaseHeadLessFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
    injectMedicoverApiService(instance, medicoverApiServiceProvider.get());
    injectBasketDrugManager(instance, basketDrugManagerProvider.get());
  }

  /**
   * Static, so the field can be set directly from an instance and a value; the value is stored as
   * given, with no null check.
   */
  public static void injectMedicoverApiService(
      NewPrescribedDrugsFragment instance, MedicoverApiService medicoverApiService) {
    instance.medicoverApiService = medicoverApiService;
  }

  public static void injectBasketDrugManager(
      NewPrescribedDrugsFragment instance, BasketDrugManager basketDrugManager) {
    instance.basketDrugManager = basketDrugManager;
  }
}
