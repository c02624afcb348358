/*
 * Dagger MembersInjector for NewDrugDetailsFragment. Its five providers are only stored until
 * injectMembers runs. That method sets the headless base class's fields, then BaseFragment's, then
 * the fragment's basket manager and API service. RxBus and AccountContainer are each requested
 * twice, once per base class; whether both requests return one object depends on the bindings'
 * scope.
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

public final class NewDrugDetailsFragment_MembersInjector
    implements MembersInjector<NewDrugDetailsFragment> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<AccountContainer> accountContainerProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<BasketDrugManager> basketDrugManagerProvider;

  private final Provider<MedicoverApiService> medicoverApiServiceProvider;

  /**
   * The parameter order differs from the filter fragment's injector: here the basket manager
   * provider comes before the API service provider.
   */
  public NewDrugDetailsFragment_MembersInjector(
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

  public static MembersInjector<NewDrugDetailsFragment> create(
      Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<BasketDrugManager> basketDrugManagerProvider,
      Provider<MedicoverApiService> medicoverApiServiceProvider) {
    return new NewDrugDetailsFragment_MembersInjector(
        rxBusProvider,
        accountContainerProvider,
        mFirebaseAnalyticsProvider,
        basketDrugManagerProvider,
        medicoverApiServiceProvider);
  }

  /**
   * Base-class fields are filled first, and the fragment's own fields are written last, basket
   * manager before API service.
   */
  @Override
  public void injectMembers(NewDrugDetailsFragment instance) {
    BaseHeadLessFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
    injectBasketDrugManager(instance, basketDrugManagerProvider.get());
    injectMedicoverApiService(instance, medicoverApiServiceProvider.get());
  }

  public static void injectBasketDrugManager(
      NewDrugDetailsFragment instance, BasketDrugManager basketDrugManager) {
    instance.basketDrugManager = basketDrugManager;
  }

  /**
   * Also callable on its own to set only the API service, without touching the other fields.
   */
  public static void injectMedicoverApiService(
      NewDrugDetailsFragment instance, MedicoverApiService medicoverApiService) {
    instance.medicoverApiService = medicoverApiService;
  }
}
