/*
 * Dagger members injector that fills a SelectorQuickPager's injectable fields from five providers
 * held since construction. Each call to injectMembers first fills the fields declared in
 * BaseHeadLessFragment, then those in BaseFragment, and last the pager's own two API service
 * fields. The static helpers at the bottom write straight into the pager's package-visible fields,
 * so other injectors can reuse them without holding an instance of this class.
 */
package pl.evtario.medicover.ui.home.selector;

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
 * Holds one provider per distinct dependency type, even where the same type feeds several fields
 * across the class hierarchy.
 */
public final class SelectorQuickPager_MembersInjector implements MembersInjector<SelectorQuickPager> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<AccountContainer> accountContainerProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<MedicoverApiService> medicoverApiServiceProvider;

  private final Provider<MobileApiService> mobileApiServiceProvider;

  public SelectorQuickPager_MembersInjector(
      Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<MedicoverApiService> medicoverApiServiceProvider,
      Provider<MobileApiService> mobileApiServiceProvider) {
    this.rxBusProvider = rxBusProvider;
    this.accountContainerProvider = accountContainerProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.medicoverApiServiceProvider = medicoverApiServiceProvider;
    this.mobileApiServiceProvider = mobileApiServiceProvider;
  }

  /**
   * Static factory that does the same as the constructor and returns the injector as the
   * MembersInjector interface type.
   */
  public static MembersInjector<SelectorQuickPager> create(
      Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<MedicoverApiService> medicoverApiServiceProvider,
      Provider<MobileApiService> mobileApiServiceProvider) {
    return new SelectorQuickPager_MembersInjector(
        rxBusProvider,
        accountContainerProvider,
        mFirebaseAnalyticsProvider,
        medicoverApiServiceProvider,
        mobileApiServiceProvider);
  }

  /**
   * Base-class fields are set before the pager's own ones. The RxBus and AccountContainer
   * providers are each queried twice, once for each base class. An unscoped javax.inject Provider
   * may hand out a different object on each get(), so the two copies of a field are not guaranteed
   * to be the same instance.
   */
  @Override
  public void injectMembers(SelectorQuickPager instance) {
    BaseHeadLessFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
    injectMedicoverApiService(instance, medicoverApiServiceProvider.get());
    injectMobileApiService(instance, mobileApiServiceProvider.get());
  }

  /**
   * Plain field assignment with no null check. Whatever is passed, including null, ends up in the
   * pager.
   */
  public static void injectMedicoverApiService(
      SelectorQuickPager instance, MedicoverApiService medicoverApiService) {
    instance.medicoverApiService = medicoverApiService;
  }

  /**
   * Counterpart of injectMedicoverApiService for the mobile API service field, with the same
   * direct-assignment behaviour.
   */
  public static void injectMobileApiService(
      SelectorQuickPager instance, MobileApiService mobileApiService) {
    instance.mobileApiService = mobileApiService;
  }
}
