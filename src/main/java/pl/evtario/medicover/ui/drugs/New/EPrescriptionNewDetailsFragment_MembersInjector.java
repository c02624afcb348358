/*
 * Fills the dependency fields of an EPrescriptionNewDetailsFragment from five Dagger providers.
 * The constructor, or the equivalent static create, only stores the providers. Each injectMembers
 * call pulls fresh values from them and assigns them: first the fields of the two base fragment
 * types through their own injectors, then the fragment's two own fields through the static helpers
 * below. Each get() call is separate, so whether repeated calls yield the same object depends on
 * how the provider is scoped.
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

public final class EPrescriptionNewDetailsFragment_MembersInjector implements MembersInjector<EPrescriptionNewDetailsFragment> {
  /**
   * Supplies the event bus. It is read once for each of the two base-class injectors.
   */
  private final Provider<RxBus> rxBusProvider;

  private final Provider<AccountContainer> accountContainerProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<MedicoverApiService> medicoverApiServiceProvider;

  private final Provider<BasketDrugManager> basketDrugManagerProvider;

  /**
   * Only stores the providers. No provider is called until injectMembers runs.
   */
  public EPrescriptionNewDetailsFragment_MembersInjector(Provider<RxBus> rxBusProvider,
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

  public static MembersInjector<EPrescriptionNewDetailsFragment> create(
      Provider<RxBus> rxBusProvider, Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<MedicoverApiService> medicoverApiServiceProvider,
      Provider<BasketDrugManager> basketDrugManagerProvider) {
    // A static factory with the same effect as the constructor, exposing the result only as the
    // MembersInjector interface.
    return new EPrescriptionNewDetailsFragment_MembersInjector(rxBusProvider, accountContainerProvider, mFirebaseAnalyticsProvider, medicoverApiServiceProvider, basketDrugManagerProvider);
  }

  @Override
  public void injectMembers(EPrescriptionNewDetailsFragment instance) {
    // Base-class fields are set before the fragment's own fields. The head-less base and the
    // regular base each receive their own get() result for the bus and the account container.
    BaseHeadLessFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
    injectMedicoverApiService(instance, medicoverApiServiceProvider.get());
    injectBasketDrugManager(instance, basketDrugManagerProvider.get());
  }

  /**
   * Assigns the field directly rather than through a setter. The fragment must therefore declare
   * medicoverApiService as non-private and visible from this package.
   */
  public static void injectMedicoverApiService(EPrescriptionNewDetailsFragment instance,
      MedicoverApiService medicoverApiService) {
    instance.medicoverApiService = medicoverApiService;
  }

  /**
   * Works the same way as injectMedicoverApiService. Being public and static, it can be called for
   * a single field without building a full injector.
   */
  public static void injectBasketDrugManager(EPrescriptionNewDetailsFragment instance,
      BasketDrugManager basketDrugManager) {
    instance.basketDrugManager = basketDrugManager;
  }
}
