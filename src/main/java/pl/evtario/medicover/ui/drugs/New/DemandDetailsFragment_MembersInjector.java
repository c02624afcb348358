/*
 * Fills the dependency fields of a DemandDetailsFragment from four providers. injectMembers sets
 * the BaseHeadLessFragment fields first, then the BaseFragment fields including analytics, then
 * the fragment's own account container and API service. create builds the same object as the
 * constructor.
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

public final class DemandDetailsFragment_MembersInjector implements MembersInjector<DemandDetailsFragment> {
  /**
   * Each provider is asked again on every injection; the account provider is asked three times per
   * injectMembers call.
   */
  private final Provider<RxBus> rxBusProvider;

  private final Provider<AccountContainer> accountContainerProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<MedicoverApiService> medicoverApiServiceProvider;

  public DemandDetailsFragment_MembersInjector(
      Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<MedicoverApiService> medicoverApiServiceProvider) {
    this.rxBusProvider = rxBusProvider;
    this.accountContainerProvider = accountContainerProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.medicoverApiServiceProvider = medicoverApiServiceProvider;
  }

  public static MembersInjector<DemandDetailsFragment> create(
      Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<MedicoverApiService> medicoverApiServiceProvider) {
    return new DemandDetailsFragment_MembersInjector(
        rxBusProvider,
        accountContainerProvider,
        mFirebaseAnalyticsProvider,
        medicoverApiServiceProvider);
  }

  /**
   * Base-class fields are set from the topmost class down before this fragment's fields, so
   * setters later in the order run on a populated base.
   */
  @Override
  public void injectMembers(DemandDetailsFragment instance) {
    BaseHeadLessFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseHeadLessFragment_MembersInjector.injectAccountContainer(
        instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(
        instance, mFirebaseAnalyticsProvider.get());
    // This value comes from its own get() call, separate from the base-class account calls.
    injectAccountContainer(instance, accountContainerProvider.get());
    injectMedicoverApiService(instance, medicoverApiServiceProvider.get());
  }

  /**
   * Writes the field directly with no null check; the static form lets each field be set on its
   * own.
   */
  public static void injectAccountContainer(
      DemandDetailsFragment instance, AccountContainer accountContainer) {
    instance.accountContainer = accountContainer;
  }

  public static void injectMedicoverApiService(
      DemandDetailsFragment instance, MedicoverApiService medicoverApiService) {
    instance.medicoverApiService = medicoverApiService;
  }
}
