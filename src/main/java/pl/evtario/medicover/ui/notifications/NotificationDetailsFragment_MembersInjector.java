/*
 * Fills NotificationDetailsFragment's injected fields from Dagger providers. The constructor or
 * the equivalent static create keeps one Provider per dependency. injectMembers pulls a value from
 * each provider and writes it into the fragment: first the fields that BaseHeadLessFragment and
 * BaseFragment declare, through their own injectors, then the fragment's own four. The static
 * inject methods write a single field directly, so those fields must stay visible to this package.
 */
package pl.evtario.medicover.ui.notifications;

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

public final class NotificationDetailsFragment_MembersInjector implements MembersInjector<NotificationDetailsFragment> {
    /**
     * One provider per dependency, shared by the base-class fields and the fragment's own fields.
     */
    private final Provider<RxBus> rxBusProvider;
    private final Provider<AccountContainer> accountContainerProvider;
    private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;
    private final Provider<MobileApiService> mobileApiServiceProvider;
    private final Provider<MedicoverApiService> medicoverApiServiceProvider;
    private final Provider<NotificationsStatus> notificationsStatusProvider;

    public NotificationDetailsFragment_MembersInjector(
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

    public static MembersInjector<NotificationDetailsFragment> create(
        Provider<RxBus> rxBusProvider,
            Provider<AccountContainer> accountContainerProvider,
            Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
            Provider<MobileApiService> mobileApiServiceProvider,
            Provider<MedicoverApiService> medicoverApiServiceProvider,
            Provider<NotificationsStatus> notificationsStatusProvider) {  return new NotificationDetailsFragment_MembersInjector(
        rxBusProvider,
            accountContainerProvider,
            mFirebaseAnalyticsProvider,
            mobileApiServiceProvider,
            medicoverApiServiceProvider,
            notificationsStatusProvider);
  }

  @Override
  public void injectMembers(NotificationDetailsFragment instance) {
    // Each get() call is made separately, so AccountContainer is requested three times and RxBus
    // twice. Whether these calls return one instance or several depends on the scope of the
    // provider's binding.
    BaseHeadLessFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    // BaseFragment's injector sets RxBus and AccountContainer again after BaseHeadLessFragment's
    // injector has set them, each with a fresh get() result.
    BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    // The Firebase analytics provider feeds only this base-class field, not any field of the
    // fragment itself.
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
    // The fragment's own fields are set last, after every base-class field is already in place.
    injectMobileApiService(instance, mobileApiServiceProvider.get());
    injectMedicoverApiService(instance, medicoverApiServiceProvider.get());
    injectAccountContainer(instance, accountContainerProvider.get());
    injectNotificationsStatus(instance, notificationsStatusProvider.get());
  }

  /**
   * Assigns the package-private field directly, which is why the fragment's injected fields cannot
   * be private.
   */
  public static void injectMobileApiService(NotificationDetailsFragment instance, MobileApiService mobileApiService) {
    instance.mobileApiService = mobileApiService;
  }

  public static void injectMedicoverApiService(NotificationDetailsFragment instance, MedicoverApiService medicoverApiService) {
    instance.medicoverApiService = medicoverApiService;
  }

  public static void injectAccountContainer(NotificationDetailsFragment instance, AccountContainer accountContainer) {
    instance.accountContainer = accountContainer;
  }

  public static void injectNotificationsStatus(NotificationDetailsFragment instance, NotificationsStatus notificationsStatus) {
    instance.notificationsStatus = notificationsStatus;
  }
}
