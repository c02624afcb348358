/*
 * Dagger members injector for VisitsListPagerFragment, holding seven providers. injectMembers
 * first applies the base-class setters for RxBus, AccountContainer and FirebaseAnalytics in the
 * same order used for VisitsFragment. It then assigns the fragment's own API services, account
 * container and notification status through the public static inject methods, each of which writes
 * one field directly. Every setter pulls its value with a separate get(), so the account container
 * provider is asked three times per injection.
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

public final class VisitsListPagerFragment_MembersInjector implements MembersInjector<VisitsListPagerFragment> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<AccountContainer> accountContainerProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<MobileApiService> mobileApiServiceProvider;

  private final Provider<MedicoverApiService> medicoverApiServiceProvider;

  private final Provider<NotificationsStatus> notificationsStatusProvider;

  private final Provider<InstitutionsApiService> institutionsApiServiceProvider;

  /**
   * The providers are only stored here. No get() happens until injectMembers runs.
   */
  public VisitsListPagerFragment_MembersInjector(
      Provider<RxBus> rxBusProvider,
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
   * This is a factory with the same parameter order as the constructor, so callers must pass the
   * providers in this exact sequence.
   */
  public static MembersInjector<VisitsListPagerFragment> create(
      Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<MobileApiService> mobileApiServiceProvider,
      Provider<MedicoverApiService> medicoverApiServiceProvider,
      Provider<NotificationsStatus> notificationsStatusProvider,
      Provider<InstitutionsApiService> institutionsApiServiceProvider) {
    return new VisitsListPagerFragment_MembersInjector(
        rxBusProvider,
        accountContainerProvider,
        mFirebaseAnalyticsProvider,
        mobileApiServiceProvider,
        medicoverApiServiceProvider,
        notificationsStatusProvider,
        institutionsApiServiceProvider);
  }

  @Override
  public void injectMembers(VisitsListPagerFragment instance) {
    BaseHeadLessFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseHeadLessFragment_MembersInjector.injectAccountContainer(
        instance, accountContainerProvider.get());
    // The base fragment setters run after the headless base setters. When both write the same
    // field, the later value is the one that remains.
    BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
    // The fragment's own fields are set only after every inherited field is in place.
    injectMobileApiService(instance, mobileApiServiceProvider.get());
    injectMedicoverApiService(instance, medicoverApiServiceProvider.get());
    // The fragment's own accountContainer setter comes after both base setters, so this is the
    // last account container assignment of the injection.
    injectAccountContainer(instance, accountContainerProvider.get());
    injectNotificationsStatus(instance, notificationsStatusProvider.get());
    injectInstitutionsApiService(instance, institutionsApiServiceProvider.get());
  }

  /**
   * The static inject methods can be called outside injectMembers to set a single field on an
   * existing instance. Each performs one plain assignment with no check for null.
   */
  public static void injectMobileApiService(
      VisitsListPagerFragment instance, MobileApiService mobileApiService) {
    instance.mobileApiService = mobileApiService;
  }

  public static void injectMedicoverApiService(
      VisitsListPagerFragment instance, MedicoverApiService medicoverApiService) {
    instance.medicoverApiService = medicoverApiService;
  }

  public static void injectAccountContainer(
      VisitsListPagerFragment instance, AccountContainer accountContainer) {
    instance.accountContainer = accountContainer;
  }

  public static void injectNotificationsStatus(
      VisitsListPagerFragment instance, NotificationsStatus notificationsStatus) {
    instance.notificationsStatus = notificationsStatus;
  }

  public static void injectInstitutionsApiService(
      VisitsListPagerFragment instance, InstitutionsApiService institutionsApiService) {
    instance.institutionsApiService = institutionsApiService;
  }
}
