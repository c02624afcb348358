/*
 * Fills the dependency fields of a RescheduleFragment from six providers through Dagger's
 * MembersInjector interface. The providers are stored by the constructor or by create, and
 * injectMembers pulls one value per field. It writes the base-class fields first via the
 * BaseHeadLessFragment and BaseFragment injectors, then the fragment's own medicoverApiService,
 * mobileApiService and settings. The static inject methods each write a single field, and
 * injectMembers calls them in that order.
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

public final class RescheduleFragment_MembersInjector implements MembersInjector<RescheduleFragment> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<AccountContainer> accountContainerProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<MedicoverApiService> medicoverApiServiceProvider;

  private final Provider<MobileApiService> mobileApiServiceProvider;

  private final Provider<Settings> settingsProvider;

  /**
   * Only stores the providers; nothing is requested from them until injectMembers.
   */
  public RescheduleFragment_MembersInjector(Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<MedicoverApiService> medicoverApiServiceProvider,
      Provider<MobileApiService> mobileApiServiceProvider, Provider<Settings> settingsProvider) {
    this.rxBusProvider = rxBusProvider;
    this.accountContainerProvider = accountContainerProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.medicoverApiServiceProvider = medicoverApiServiceProvider;
    this.mobileApiServiceProvider = mobileApiServiceProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Same as calling the constructor; all six provider types differ, so a wrong argument order does
   * not compile.
   */
  public static MembersInjector<RescheduleFragment> create(Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<MedicoverApiService> medicoverApiServiceProvider,
      Provider<MobileApiService> mobileApiServiceProvider, Provider<Settings> settingsProvider) {
    return new RescheduleFragment_MembersInjector(rxBusProvider, accountContainerProvider, mFirebaseAnalyticsProvider, medicoverApiServiceProvider, mobileApiServiceProvider, settingsProvider);
  }

  @Override
  public void injectMembers(RescheduleFragment instance) {
    // rxBusProvider and accountContainerProvider are each asked twice, once per base-class
    // injector; whether both calls yield one shared object depends on the providers' scope.
    BaseHeadLessFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
    // The fragment's own fields are written only after every base-class field is set.
    injectMedicoverApiService(instance, medicoverApiServiceProvider.get());
    injectMobileApiService(instance, mobileApiServiceProvider.get());
    injectSettings(instance, settingsProvider.get());
  }

  public static void injectMedicoverApiService(RescheduleFragment instance,
      MedicoverApiService medicoverApiService) {
    instance.medicoverApiService = medicoverApiService;
  }

  public static void injectMobileApiService(RescheduleFragment instance,
      MobileApiService mobileApiService) {
    instance.mobileApiService = mobileApiService;
  }

  /**
   * Assigns the field directly with no null check; injectMembers calls it last, after the two API
   * services.
   */
  public static void injectSettings(RescheduleFragment instance, Settings settings) {
    instance.settings = settings;
  }
}
