/*
 * Dagger members injector for NewDrugsFragment. It keeps one provider per dependency and, in
 * injectMembers, reads each provider and writes the value into the fragment. The base-class
 * injectors run first, followed by this class's two static setters for the basket manager and the
 * API service.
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

public final class NewDrugsFragment_MembersInjector implements MembersInjector<NewDrugsFragment> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<AccountContainer> accountContainerProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<BasketDrugManager> basketDrugManagerProvider;

  private final Provider<MedicoverApiService> medicoverApiServiceProvider;

  /**
   * Providers are only stored here. Dependencies are resolved when injectMembers runs, not when
   * the injector is built.
   */
  public NewDrugsFragment_MembersInjector(
      Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<BasketDrugManager> basketDrugManagerProvider,
      Provider<MedicoverApiService> medicoverApiServiceProvider) {
    this.rxBusProvider = rxBusProvider;
    this.accountContainerProvider = accountContainerProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.basketDrugManagerProvider = basketDrugManagerProvider;
    this.medicoverApiServiceProvider = medicoverApiServiceProvider;
  }

  /**
   * Equivalent to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<NewDrugsFragment> create(
      Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<BasketDrugManager> basketDrugManagerProvider,
      Provider<MedicoverApiService> medicoverApiServiceProvider) {
    return new NewDrugsFragment_MembersInjector(
        rxBusProvider,
        accountContainerProvider,
        mFirebaseAnalyticsProvider,
        basketDrugManagerProvider,
        medicoverApiServiceProvider);
  }

  @Override
  public void injectMembers(NewDrugsFragment instance) {
    // The rx bus and account container providers are each read twice, once for each base-class
    // injector. Unless these providers are scoped, the two reads can return different instances,
    // and the later one is what the fields keep.
    BaseHeadLessFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseHeadLessFragment_MembersInjector.injectAccountContainer(
        instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(
        instance, mFirebaseAnalyticsProvider.get());
    injectBasketDrugManager(instance, basketDrugManagerProvider.get());
    injectMedicoverApiService(instance, medicoverApiServiceProvider.get());
  }

  /**
   * Writes directly to the package-private field, so the field must stay visible to this package.
   * The setter can also be called on its own, apart from injectMembers.
   */
  public static void injectBasketDrugManager(
      NewDrugsFragment instance, BasketDrugManager basketDrugManager) {
    instance.basketDrugManager = basketDrugManager;
  }

  public static void injectMedicoverApiService(
      NewDrugsFragment instance, MedicoverApiService medicoverApiService) {
    instance.medicoverApiService = medicoverApiService;
  }
}
