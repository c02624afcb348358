/*
 * Dagger MembersInjector that fills a FiltersNewDrugFragment's injected fields. It holds five
 * providers and pulls values from them only when injectMembers runs. That method sets the headless
 * base class's fields first, then BaseFragment's, then the fragment's own API service and basket
 * manager. Each get() call is a separate request, so RxBus and AccountContainer are requested
 * twice; whether both calls give the same object depends on how those bindings are scoped.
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

public final class FiltersNewDrugFragment_MembersInjector
    implements MembersInjector<FiltersNewDrugFragment> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<AccountContainer> accountContainerProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<MedicoverApiService> medicoverApiServiceProvider;

  private final Provider<BasketDrugManager> basketDrugManagerProvider;

  /**
   * Only stores the providers; nothing is created until injectMembers.
   */
  public FiltersNewDrugFragment_MembersInjector(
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

  public static MembersInjector<FiltersNewDrugFragment> create(
      Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<MedicoverApiService> medicoverApiServiceProvider,
      Provider<BasketDrugManager> basketDrugManagerProvider) {
    return new FiltersNewDrugFragment_MembersInjector(
        rxBusProvider,
        accountContainerProvider,
        mFirebaseAnalyticsProvider,
        medicoverApiServiceProvider,
        basketDrugManagerProvider);
  }

  @Override
  public void injectMembers(FiltersNewDrugFragment instance) {
    // Superclass fields are set first, from the root class down, and the fragment's own fields
    // last.
    BaseHeadLessFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
    injectMedicoverApiService(instance, medicoverApiServiceProvider.get());
    injectBasketDrugManager(instance, basketDrugManagerProvider.get());
  }

  public static void injectMedicoverApiService(
      FiltersNewDrugFragment instance, MedicoverApiService medicoverApiService) {
    instance.medicoverApiService = medicoverApiService;
  }

  /**
   * Used by injectMembers, and callable on its own to replace just the basket manager.
   */
  public static void injectBasketDrugManager(
      FiltersNewDrugFragment instance, BasketDrugManager basketDrugManager) {
    instance.basketDrugManager = basketDrugManager;
  }
}
