/*
 * Fills the dependency fields of ConfirmBookFragment for Dagger. The seven providers are stored at
 * construction, and each injectMembers call asks them for values and writes those into an existing
 * instance. Fields declared by BaseHeadLessFragment and BaseFragment are set first through their
 * own injectors, then this fragment's four fields through the static methods below.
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

public final class ConfirmBookFragment_MembersInjector implements MembersInjector<ConfirmBookFragment> {
  /**
   * Providers are kept instead of values, so values are fetched at each injectMembers call rather
   * than once at construction, and one injector can serve many fragment instances.
   */
  private final Provider<RxBus> rxBusProvider;

  private final Provider<AccountContainer> accountContainerProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<MedicoverApiService> medicoverApiServiceProvider;

  private final Provider<MobileApiService> mobileApiServiceProvider;

  private final Provider<NotificationsStatus> notificationsStatusProvider;

  private final Provider<Settings> settingsProvider;

  public ConfirmBookFragment_MembersInjector(Provider<RxBus> rxBusProvider,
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
   * Static factory that does the same as the constructor, but returns the MembersInjector
   * interface so callers need not depend on this class.
   */
  public static MembersInjector<ConfirmBookFragment> create(Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<MedicoverApiService> medicoverApiServiceProvider,
      Provider<MobileApiService> mobileApiServiceProvider,
      Provider<NotificationsStatus> notificationsStatusProvider,
      Provider<Settings> settingsProvider) {  
      return new ConfirmBookFragment_MembersInjector(rxBusProvider, accountContainerProvider, mFirebaseAnalyticsProvider, medicoverApiServiceProvider, mobileApiServiceProvider, notificationsStatusProvider, settingsProvider);
  }

  @Override
  public void injectMembers(ConfirmBookFragment instance) {
    // rxBus and accountContainer are each fetched twice, once for the BaseHeadLessFragment fields
    // and once for the BaseFragment ones. Every get() is a separate request, so the two fields
    // share one object only if the provider returns the same one each time.
    BaseHeadLessFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
    // The fragment's own fields come after the base ones. Each get() runs before its inject call,
    // so a provider that throws leaves the earlier fields set and the later ones untouched.
    injectMedicoverApiService(instance, medicoverApiServiceProvider.get());
    injectMobileApiService(instance, mobileApiServiceProvider.get());
    injectNotificationsStatus(instance, notificationsStatusProvider.get());
    injectSettings(instance, settingsProvider.get());
  }

  /**
   * Public and static so this single field can be set without a whole injector, the same way the
   * base-class injectors are called above.
   */
  public static void injectMedicoverApiService(ConfirmBookFragment instance,
      MedicoverApiService medicoverApiService) {
    instance.medicoverApiService = medicoverApiService;
  }

  public static void injectMobileApiService(ConfirmBookFragment instance,
      MobileApiService mobileApiService) {
    instance.mobileApiService = mobileApiService;
  }

  public static void injectNotificationsStatus(ConfirmBookFragment instance,
      NotificationsStatus notificationsStatus) {
    instance.notificationsStatus = notificationsStatus;
  }

  public static void injectSettings(ConfirmBookFragment instance, Settings settings) {
    instance.settings = settings;
  }
}
