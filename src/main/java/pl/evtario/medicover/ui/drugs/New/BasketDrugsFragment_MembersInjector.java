/*
 * Fills the dependency fields of a BasketDrugsFragment from five providers. The constructor and
 * the static create factory both just store the providers. injectMembers asks them for values and
 * sets fields in order: first the BaseHeadLessFragment fields, then the BaseFragment fields, then
 * the fragment's own. The fragment needs no call order beyond having injectMembers run before
 * those fields are read.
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

public final class BasketDrugsFragment_MembersInjector implements MembersInjector<BasketDrugsFragment> {
  /**
   * Each field is read only inside injectMembers, and every get() there is a separate request, so
   * one injection asks the account provider three times and the RxBus provider twice.
   */
  private final Provider<RxBus> rxBusProvider;

  private final Provider<AccountContainer> accountContainerProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<MedicoverApiService> medicoverApiServiceProvider;

  private final Provider<BasketDrugManager> basketDrugManagerProvider;

  public BasketDrugsFragment_MembersInjector(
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

  /**
   * Returns the same object the public constructor would build, typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<BasketDrugsFragment> create(
      Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<MedicoverApiService> medicoverApiServiceProvider,
      Provider<BasketDrugManager> basketDrugManagerProvider) {
    return new BasketDrugsFragment_MembersInjector(
        rxBusProvider,
        accountContainerProvider,
        mFirebaseAnalyticsProvider,
        medicoverApiServiceProvider,
        basketDrugManagerProvider);
  }

  @Override
  public void injectMembers(BasketDrugsFragment instance) {
    // Superclass fields go first, from the topmost class down, so subclass setters run last on a
    // fully populated base.
    BaseHeadLessFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseHeadLessFragment_MembersInjector.injectAccountContainer(
        instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(
        instance, mFirebaseAnalyticsProvider.get());
    injectMedicoverApiService(instance, medicoverApiServiceProvider.get());
    injectBasketDrugManager(instance, basketDrugManagerProvider.get());
    // The fragment's own accountContainer field is set from its own get() call, separate from the
    // two base-class calls above; it is the same instance only if the provider returns one.
    injectAccountContainer(instance, accountContainerProvider.get());
  }

  /**
   * Assigns the field directly with no null check, so the field must be visible from this package,
   * and a null argument is stored as is.
   */
  public static void injectMedicoverApiService(
      BasketDrugsFragment instance, MedicoverApiService medicoverApiService) {
    instance.medicoverApiService = medicoverApiService;
  }

  public static void injectBasketDrugManager(
      BasketDrugsFragment instance, BasketDrugManager basketDrugManager) {
    instance.basketDrugManager = basketDrugManager;
  }

  public static void injectAccountContainer(
      BasketDrugsFragment instance, AccountContainer accountContainer) {
    instance.accountContainer = accountContainer;
  }
}
