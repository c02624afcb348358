/*
 * Dagger members injector for CompletedVisitDetailsFragment. injectMembers first fills the fields
 * of the headless base and BaseFragment through their static injectors, then sets the fragment's
 * own mobile API service, Medicover API service and account container. The static inject methods
 * at the end set one of those three fields at a time, doing the same as the matching lines in
 * injectMembers.
 */
package pl.evtario.medicover.ui.visits;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.api.MobileApiService;
import pl.evtario.medicover.base.BaseFragment_MembersInjector;
import pl.evtario.medicover.base.BaseHeadLessFragment_MembersInjector;
import pl.evtario.medicover.events.RxBus;

public final class CompletedVisitDetailsFragment_MembersInjector implements MembersInjector<CompletedVisitDetailsFragment> {
  /**
   * One provider per dependency; the account container provider serves three separate assignments.
   */
  private final Provider<RxBus> rxBusProvider;

  private final Provider<AccountContainer> accountContainerProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<MobileApiService> mobileApiServiceProvider;

  private final Provider<MedicoverApiService> medicoverApiServiceProvider;

  public CompletedVisitDetailsFragment_MembersInjector(
      Provider<RxBus> rxBusProvider,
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

  @Override
  public void injectMembers(CompletedVisitDetailsFragment instance) {
    // Base classes are filled before the fragment's own fields, headless base first.
    BaseHeadLessFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
    // The fragment's own fields are set directly, so they need to be accessible from this package.
    instance.mobileApiService = mobileApiServiceProvider.get();
    instance.medicoverApiService = medicoverApiServiceProvider.get();
    // A third account container is requested for the fragment's own field; without scoping it may
    // differ from the ones given to the base classes.
    instance.accountContainer = accountContainerProvider.get();
  }

  /**
   * Factory taking the same five providers in constructor order.
   */
  public static MembersInjector<CompletedVisitDetailsFragment> create(
      Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<MobileApiService> mobileApiServiceProvider,
      Provider<MedicoverApiService> medicoverApiServiceProvider) {
    return new CompletedVisitDetailsFragment_MembersInjector(
        rxBusProvider,
        accountContainerProvider,
        mFirebaseAnalyticsProvider,
        mobileApiServiceProvider,
        medicoverApiServiceProvider);
  }

  /**
   * Sets only the mobile API service, as in injectMembers.
   */
  public static void injectMobileApiService(
      CompletedVisitDetailsFragment instance, MobileApiService mobileApiService) {
    instance.mobileApiService = mobileApiService;
  }

  /**
   * Sets only the Medicover API service.
   */
  public static void injectMedicoverApiService(
      CompletedVisitDetailsFragment instance, MedicoverApiService medicoverApiService) {
    instance.medicoverApiService = medicoverApiService;
  }

  /**
   * Sets only the fragment's own account container, not the base-class ones.
   */
  public static void injectAccountContainer(
      CompletedVisitDetailsFragment instance, AccountContainer accountContainer) {
    instance.accountContainer = accountContainer;
  }
}
