/*
 * Dagger members injector for the fragment. It holds one provider per dependency, and
 * injectMembers fills the inherited fields of BaseHeadLessFragment, then those of BaseFragment,
 * then this class's three own fields. Each own field is set by a static method that writes the
 * package-private field directly, so any one field can be set on its own.
 */
package pl.evtario.medicover.ui.askdoctor;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.MobileApiService;
import pl.evtario.medicover.base.BaseFragment_MembersInjector;
import pl.evtario.medicover.base.BaseHeadLessFragment_MembersInjector;
import pl.evtario.medicover.events.RxBus;
import pl.evtario.medicover.utils.NotificationsStatus;

public final class AskDoctorMessageFragment_MembersInjector implements MembersInjector<AskDoctorMessageFragment> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<AccountContainer> accountContainerProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<MobileApiService> mobileApiServiceProvider;

  private final Provider<NotificationsStatus> notificationsStatusProvider;

  /**
   * The providers are only stored here; nothing is fetched until injectMembers runs.
   */
  public AskDoctorMessageFragment_MembersInjector(Provider<RxBus> rxBusProvider, Provider<AccountContainer> accountContainerProvider, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider, Provider<MobileApiService> mobileApiServiceProvider, Provider<NotificationsStatus> notificationsStatusProvider) {
    this.rxBusProvider = rxBusProvider;
    this.accountContainerProvider = accountContainerProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.mobileApiServiceProvider = mobileApiServiceProvider;
    this.notificationsStatusProvider = notificationsStatusProvider;
  }

  /**
   * Static factory with the same effect as calling the constructor.
   */
  public static MembersInjector<AskDoctorMessageFragment> create(Provider<RxBus> rxBusProvider, Provider<AccountContainer> accountContainerProvider, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider, Provider<MobileApiService> mobileApiServiceProvider, Provider<NotificationsStatus> notificationsStatusProvider) {  
      return new AskDoctorMessageFragment_MembersInjector(rxBusProvider, accountContainerProvider, mFirebaseAnalyticsProvider, mobileApiServiceProvider, notificationsStatusProvider);
  }

  @Override
  public void injectMembers(AskDoctorMessageFragment instance) {  
    // Each get() asks its provider again, so the account container is requested three times and
    // the bus twice. Whether those calls return one shared instance depends on how the providers
    // are scoped.
    BaseHeadLessFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
    // This class's own fields are filled last, after every base-class field.
    injectMobileApiService(instance, mobileApiServiceProvider.get());
    injectAccountContainer(instance, accountContainerProvider.get());
    injectNotificationsStatus(instance, notificationsStatusProvider.get());
  }

  /**
   * The direct write to a package-private field works only because this class sits in the
   * fragment's package.
   */
  public static void injectMobileApiService(AskDoctorMessageFragment instance, MobileApiService mobileApiService) {  
    instance.mobileApiService = mobileApiService;
  }

  public static void injectAccountContainer(AskDoctorMessageFragment instance, AccountContainer accountContainer) {  
    instance.accountContainer = accountContainer;
  }

  public static void injectNotificationsStatus(AskDoctorMessageFragment instance, NotificationsStatus notificationsStatus) {  
    instance.notificationsStatus = notificationsStatus;
  }
}
