/*
 * Fills the dependency fields of a PlannedVisitDetailsFragment from seven providers, implementing
 * Dagger's MembersInjector interface. The providers are fixed at construction, directly or through
 * create, and injectMembers then asks them for values. It fills the fields owned by the base
 * classes first, through the BaseHeadLessFragment and BaseFragment injectors, then the five fields
 * the fragment declares itself. Each static inject method writes one field and can also be called
 * alone with a ready value.
 */
package pl.evtario.medicover.ui.visits;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.InstitutionsApiService;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.api.MobileApiService;
import pl.evtario.medicover.base.BaseFragment_MembersInjector;
import pl.evtario.medicover.base.BaseHeadLessFragment_MembersInjector;
import pl.evtario.medicover.events.RxBus;
import pl.evtario.medicover.utils.NotificationsStatus;

public final class PlannedVisitDetailsFragment_MembersInjector implements MembersInjector<PlannedVisitDetailsFragment> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<AccountContainer> accountContainerProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<MobileApiService> mobileApiServiceProvider;

  private final Provider<MedicoverApiService> medicoverApiServiceProvider;

  private final Provider<NotificationsStatus> notificationsStatusProvider;

  private final Provider<InstitutionsApiService> institutionsApiServiceProvider;

  /**
   * Only stores the providers and calls none of them; no dependency is requested until
   * injectMembers runs, so a failing provider fails only at injection time.
   */
  public PlannedVisitDetailsFragment_MembersInjector(Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<MobileApiService> mobileApiServiceProvider,
      Provider<MedicoverApiService> medicoverApiServiceProvider,
      Provider<NotificationsStatus> notificationsStatusProvider,
      Provider<InstitutionsApiService> institutionsApiServiceProvider) {
    this.rxBusProvider = rxBusProvider;
    this.accountContainerProvider = accountContainerProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.mobileApiServiceProvider = mobileApiServiceProvider;
    this.medicoverApiServiceProvider = medicoverApiServiceProvider;
    this.notificationsStatusProvider = notificationsStatusProvider;
    this.institutionsApiServiceProvider = institutionsApiServiceProvider;
  }

  /**
   * Same as calling the constructor; all seven provider types differ, so passing them in the wrong
   * order does not compile.
   */
  public static MembersInjector<PlannedVisitDetailsFragment> create(
      Provider<RxBus> rxBusProvider, Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<MobileApiService> mobileApiServiceProvider,
      Provider<MedicoverApiService> medicoverApiServiceProvider,
      Provider<NotificationsStatus> notificationsStatusProvider,
      Provider<InstitutionsApiService> institutionsApiServiceProvider) {
    return new PlannedVisitDetailsFragment_MembersInjector(rxBusProvider, accountContainerProvider, mFirebaseAnalyticsProvider, mobileApiServiceProvider, medicoverApiServiceProvider, notificationsStatusProvider, institutionsApiServiceProvider);
  }

  @Override
  public void injectMembers(PlannedVisitDetailsFragment instance) {
    // Base-class fields are written first, the headless base before BaseFragment, and the
    // fragment's own fields last. Each get() is a separate request, so rxBusProvider is asked
    // twice and accountContainerProvider three times in this method; whether those calls return
    // one shared object depends on how the providers are scoped.
    BaseHeadLessFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
    injectMobileApiService(instance, mobileApiServiceProvider.get());
    injectMedicoverApiService(instance, medicoverApiServiceProvider.get());
    // The fragment's own accountContainer field gets a third value from the same provider that
    // already served both base-class injectors above.
    injectAccountContainer(instance, accountContainerProvider.get());
    injectNotificationsStatus(instance, notificationsStatusProvider.get());
    injectInstitutionsApiService(instance, institutionsApiServiceProvider.get());
  }

  /**
   * Each static inject method assigns one field directly with no null check, so passing null
   * leaves that field null.
   */
  public static void injectMobileApiService(PlannedVisitDetailsFragment instance,
      MobileApiService mobileApiService) {
    instance.mobileApiService = mobileApiService;
  }

  public static void injectMedicoverApiService(PlannedVisitDetailsFragment instance,
      MedicoverApiService medicoverApiService) {
    instance.medicoverApiService = medicoverApiService;
  }

  public static void injectAccountContainer(PlannedVisitDetailsFragment instance,
      AccountContainer accountContainer) {
    instance.accountContainer = accountContainer;
  }

  public static void injectNotificationsStatus(PlannedVisitDetailsFragment instance,
      NotificationsStatus notificationsStatus) {
    instance.notificationsStatus = notificationsStatus;
  }

  public static void injectInstitutionsApiService(PlannedVisitDetailsFragment instance,
      InstitutionsApiService institutionsApiService) {
    instance.institutionsApiService = institutionsApiService;
  }
}
