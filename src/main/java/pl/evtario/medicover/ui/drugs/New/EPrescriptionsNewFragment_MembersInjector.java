/*
 * Fills the fragment's injected fields from five Dagger providers. injectMembers first sets the
 * fields declared by the two base fragment classes through their injectors, then this class's own
 * API service, basket manager and event bus. create is a factory over the constructor, and each
 * static inject method assigns one package-private field of the fragment directly.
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

public final class EPrescriptionsNewFragment_MembersInjector implements MembersInjector<EPrescriptionsNewFragment> {
  /**
   * Providers are only stored here; values are requested from them each time injectMembers runs.
   */
  private final Provider<RxBus> rxBusProvider;
  private final Provider<AccountContainer> accountContainerProvider;
  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;
  private final Provider<MedicoverApiService> medicoverApiServiceProvider;
  private final Provider<BasketDrugManager> basketDrugManagerProvider;
  public EPrescriptionsNewFragment_MembersInjector(Provider<RxBus> rxBusProvider,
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

  public static MembersInjector<EPrescriptionsNewFragment> create(
      Provider<RxBus> rxBusProvider, Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<MedicoverApiService> medicoverApiServiceProvider,
      Provider<BasketDrugManager> basketDrugManagerProvider) {
    return new EPrescriptionsNewFragment_MembersInjector(rxBusProvider, accountContainerProvider, mFirebaseAnalyticsProvider, medicoverApiServiceProvider, basketDrugManagerProvider);
  }

  @Override
  public void injectMembers(EPrescriptionsNewFragment instance) {
    // The RxBus provider is queried three times and the AccountContainer provider twice, once per
    // class that declares such a field; whether those calls return the same instance depends on
    // the provider's scope.
    BaseHeadLessFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
    // The fragment's own fields are set last, after every base class field is in place.
    injectMedicoverApiService(instance, medicoverApiServiceProvider.get());
    injectBasketDrugManager(instance, basketDrugManagerProvider.get());
    injectRxBus(instance, rxBusProvider.get());
  }

  /**
   * Static so the field can be set for a given fragment without building an injector; the field is
   * package-private, so this class in the same package can assign it.
   */
  public static void injectMedicoverApiService(EPrescriptionsNewFragment instance,
      MedicoverApiService medicoverApiService) {
    instance.medicoverApiService = medicoverApiService;
  }

  public static void injectBasketDrugManager(EPrescriptionsNewFragment instance,
      BasketDrugManager basketDrugManager) {
    instance.basketDrugManager = basketDrugManager;
  }

  public static void injectRxBus(EPrescriptionsNewFragment instance, RxBus rxBus) {
    instance.rxBus = rxBus;
  }
}
