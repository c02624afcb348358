/*
 * Fills a PlanVisitListFragment's injected fields from six providers. injectMembers first writes
 * the fields of the two base fragments through their own injectors, then this fragment's four
 * fields through the static inject methods below, so values for this class are written last. Each
 * inject call asks its provider again: the account container provider is asked three times and the
 * bus provider twice per injection. Whether those calls return one shared object depends on how
 * each provider is scoped.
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
import pl.evtario.medicover.utils.NotificationsStatus;

public final class PlanVisitListFragment_MembersInjector implements MembersInjector<PlanVisitListFragment> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<AccountContainer> accountContainerProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<MobileApiService> mobileApiServiceProvider;

  private final Provider<MedicoverApiService> medicoverApiServiceProvider;

  private final Provider<NotificationsStatus> notificationsStatusProvider;

  public PlanVisitListFragment_MembersInjector(
      Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<MobileApiService> mobileApiServiceProvider,
      Provider<MedicoverApiService> medicoverApiServiceProvider,
      Provider<NotificationsStatus> notificationsStatusProvider) {
    this.rxBusProvider = rxBusProvider;
    this.accountContainerProvider = accountContainerProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.mobileApiServiceProvider = mobileApiServiceProvider;
    this.medicoverApiServiceProvider = medicoverApiServiceProvider;
    this.notificationsStatusProvider = notificationsStatusProvider;
  }

  /**
   * Static factory taking the same six providers in the same order as the constructor; it adds
   * nothing but the construction.
   */
  public static MembersInjector<PlanVisitListFragment> create(
      Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<MobileApiService> mobileApiServiceProvider,
      Provider<MedicoverApiService> medicoverApiServiceProvider,
      Provider<NotificationsStatus> notificationsStatusProvider) {
    return new PlanVisitListFragment_MembersInjector(
        rxBusProvider,
        accountContainerProvider,
        mFirebaseAnalyticsProvider,
        mobileApiServiceProvider,
        medicoverApiServiceProvider,
        notificationsStatusProvider);
  }

  @Override
  public void injectMembers(PlanVisitListFragment instance) {
    // The BaseHeadLessFragment injectors run first, then the BaseFragment ones, and each is handed
    // its own get() result rather than one shared value.
    BaseHeadLessFragment_MembersInjector.injectRxBus(instance,
        rxBusProvider.get());
    BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance,
        accountContainerProvider.get());
    BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseFragment_MembersInjector.injectAccountContainer(instance,
        accountContainerProvider.get());
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance,
        mFirebaseAnalyticsProvider.get());
	// The account container is written once more for this class's own field; after this call that
	// field holds the third object taken from the provider in this method.
	injectAccountContainer(instance, accountContainerProvider.get());
	injectMobileApiService(instance, mobileApiServiceProvider.get());
	injectMedicoverApiService(instance, medicoverApiServiceProvider.get());
	injectNotificationsStatus(instance, notificationsStatusProvider.get());
  }

  /**
   * The static inject methods assign fields directly, so those fields must stay at least
   * package-visible for this class in the same package to reach them.
   */
  public static void injectAccountContainer(PlanVisitListFragment instance,
      AccountContainer accountContainer) {
    instance.accountContainer = accountContainer;
  }

  public static void injectMobileApiService(PlanVisitListFragment instance,
      MobileApiService mobileApiService) {
    instance.mobileApiService = mobileApiService;
  }

  public static void injectMedicoverApiService(PlanVisitListFragment instance,
      MedicoverApiService medicoverApiService) {
    instance.medicoverApiService = medicoverApiService;
  }

  public static void injectNotificationsStatus(PlanVisitListFragment instance,
      NotificationsStatus notificationsStatus) {
    instance.notificationsStatus = notificationsStatus;
  }
}
