/*
 * Fills every injected field of a ConfirmBookAdHocFragment from a set of dependency providers. The
 * inherited fields are set first, through the static setters of the BaseHeadLessFragment and
 * BaseFragment injectors. After them come this fragment's two API services, its notifications
 * status and its settings, through the setters in this class. The providers are kept from
 * construction and queried on each injectMembers call, so the instances handed out depend on how
 * each provider is scoped.
 */
package pl.evtario.medicover.ui.visits;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.evtario.medicover.Settings;
import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.api.MobileApiService;
import pl.evtario.medicover.base.BaseFragment_MembersInjector;
import pl.evtario.medicover.base.BaseHeadLessFragment_MembersInjector;
import pl.evtario.medicover.events.RxBus;
import pl.evtario.medicover.utils.NotificationsStatus;

public final class ConfirmBookAdHocFragment_MembersInjector
    implements MembersInjector<ConfirmBookAdHocFragment> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<AccountContainer> accountContainerProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<MedicoverApiService> medicoverApiServiceProvider;

  private final Provider<MobileApiService> mobileApiServiceProvider;

  private final Provider<NotificationsStatus> notificationsStatusProvider;

  private final Provider<Settings> settingsProvider;

  public ConfirmBookAdHocFragment_MembersInjector(
      Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<MedicoverApiService> medicoverApiServiceProvider,
      Provider<MobileApiService> mobileApiServiceProvider,
      Provider<NotificationsStatus> notificationsStatusProvider,
      Provider<Settings> settingsProvider) {
    this.rxBusProvider = rxBusProvider;
    this.accountContainerProvider = accountContainerProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.medicoverApiServiceProvider = medicoverApiServiceProvider;
    this.mobileApiServiceProvider = mobileApiServiceProvider;
    this.notificationsStatusProvider = notificationsStatusProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Static factory, equivalent to calling the constructor with the same providers in the same
   * order.
   */
  public static MembersInjector<ConfirmBookAdHocFragment> create(
      Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<MedicoverApiService> medicoverApiServiceProvider,
      Provider<MobileApiService> mobileApiServiceProvider,
      Provider<NotificationsStatus> notificationsStatusProvider,
      Provider<Settings> settingsProvider) {
    return new ConfirmBookAdHocFragment_MembersInjector(
        rxBusProvider,
        accountContainerProvider,
        mFirebaseAnalyticsProvider,
        medicoverApiServiceProvider,
        mobileApiServiceProvider,
        notificationsStatusProvider,
        settingsProvider);
  }

  @Override
  public void injectMembers(ConfirmBookAdHocFragment instance) {
    // rxBus and accountContainer are each requested twice, once for each base-class injector, with
    // a separate get() per call. Whether both levels receive the same object depends on the
    // provider's scope.
    BaseHeadLessFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseHeadLessFragment_MembersInjector.injectAccountContainer(
        instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(
        instance, mFirebaseAnalyticsProvider.get());
    // This fragment's own fields are set after all the inherited ones.
    injectMedicoverApiService(instance, medicoverApiServiceProvider.get());
    injectMobileApiService(instance, mobileApiServiceProvider.get());
    injectNotificationsStatus(instance, notificationsStatusProvider.get());
    injectSettings(instance, settingsProvider.get());
  }

  /**
   * These static setters assign the fragment's package-private fields directly, which requires
   * this class to sit in the fragment's package. Each one can also be called on its own to set a
   * single dependency.
   */
  public static void injectMedicoverApiService(
      ConfirmBookAdHocFragment instance, MedicoverApiService medicoverApiService) {
    instance.medicoverApiService = medicoverApiService;
  }

  public static void injectMobileApiService(
      ConfirmBookAdHocFragment instance, MobileApiService mobileApiService) {
    instance.mobileApiService = mobileApiService;
  }

  public static void injectNotificationsStatus(
      ConfirmBookAdHocFragment instance, NotificationsStatus notificationsStatus) {
    instance.notificationsStatus = notificationsStatus;
  }

  public static void injectSettings(ConfirmBookAdHocFragment instance, Settings settings) {
    instance.settings = settings;
  }
}
