/*
 * Fills the injectable fields of a HomeFragment from nine Dagger providers, held from construction
 * on. The static create method only forwards its arguments to the constructor. injectMembers sets
 * fields in order: first through the BaseHeadLessFragment and BaseFragment injectors, then
 * HomeFragment's own fields. The static inject methods each set one field on their own, apart from
 * the providers.
 */
package pl.evtario.medicover.ui.home;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.evtario.medicover.Profiles;
import pl.evtario.medicover.Settings;
import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.AccountManager;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.api.MobileApiService;
import pl.evtario.medicover.base.BaseFragment_MembersInjector;
import pl.evtario.medicover.base.BaseHeadLessFragment_MembersInjector;
import pl.evtario.medicover.events.RxBus;
import pl.evtario.medicover.utils.NotificationsStatus;

/**
 * Holds one provider per dependency and calls get() on it only at injection time, so the scope
 * behind each provider decides whether a fragment gets a shared or a fresh object.
 */
public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<AccountContainer> accountContainerProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<MedicoverApiService> medicoverApiServiceProvider;

  private final Provider<MobileApiService> mobileApiServiceProvider;

  private final Provider<NotificationsStatus> notificationsStatusProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<Profiles> profilesProvider;

  /**
   * Parameter order matches create and every caller, and several parameters share the Provider
   * type with only a different type argument, so a reorder must be made in all three places at
   * once.
   */
  public HomeFragment_MembersInjector(
      Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<MedicoverApiService> medicoverApiServiceProvider,
      Provider<MobileApiService> mobileApiServiceProvider,
      Provider<NotificationsStatus> notificationsStatusProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<Settings> settingsProvider,
      Provider<Profiles> profilesProvider) {
    this.rxBusProvider = rxBusProvider;
    this.accountContainerProvider = accountContainerProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.medicoverApiServiceProvider = medicoverApiServiceProvider;
    this.mobileApiServiceProvider = mobileApiServiceProvider;
    this.notificationsStatusProvider = notificationsStatusProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.settingsProvider = settingsProvider;
    this.profilesProvider = profilesProvider;
  }

  /**
   * Returns the injector typed as the MembersInjector interface, so callers depend only on
   * injectMembers and not on this class.
   */
  public static MembersInjector<HomeFragment> create(
      Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<MedicoverApiService> medicoverApiServiceProvider,
      Provider<MobileApiService> mobileApiServiceProvider,
      Provider<NotificationsStatus> notificationsStatusProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<Settings> settingsProvider,
      Provider<Profiles> profilesProvider) {
    return new HomeFragment_MembersInjector(
        rxBusProvider,
        accountContainerProvider,
        mFirebaseAnalyticsProvider,
        medicoverApiServiceProvider,
        mobileApiServiceProvider,
        notificationsStatusProvider,
        accountManagerProvider,
        settingsProvider,
        profilesProvider);
  }

  /**
   * Base-class fields are set before subclass fields, the same order as the class hierarchy from
   * the top down. The rxBus and accountContainer providers are each read three times, once in each
   * assignment, so each assignment takes its own get() result rather than one shared value.
   */
  @Override
  public void injectMembers(HomeFragment instance) {
    BaseHeadLessFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
    // These assignments reach HomeFragment's fields directly, so those fields cannot be private
    // and this class must stay in the same package as HomeFragment.
    instance.medicoverApiService = medicoverApiServiceProvider.get();
    instance.mobileApiService = mobileApiServiceProvider.get();
    instance.notificationsStatus = notificationsStatusProvider.get();
    instance.rxBus = rxBusProvider.get();
    instance.accountContainer = accountContainerProvider.get();
    instance.accountManager = accountManagerProvider.get();
    instance.settings = settingsProvider.get();
    instance.profiles = profilesProvider.get();
  }

  /**
   * Each static injector below sets exactly one field and reads no provider, so code that already
   * holds the dependency can assign it without building a full injector.
   */
  public static void injectMedicoverApiService(HomeFragment instance,
      MedicoverApiService medicoverApiService) {
    instance.medicoverApiService = medicoverApiService;
  }

  public static void injectMobileApiService(HomeFragment instance,
      MobileApiService mobileApiService) {
    instance.mobileApiService = mobileApiService;
  }

  public static void injectNotificationsStatus(HomeFragment instance,
      NotificationsStatus notificationsStatus) {
    instance.notificationsStatus = notificationsStatus;
  }

  /**
   * Sets only the HomeFragment field; the base-class rxBus assignment in injectMembers goes
   * through BaseFragment's own injector.
   */
  public static void injectRxBus(HomeFragment instance, RxBus rxBus) {
    instance.rxBus = rxBus;
  }

  /**
   * Sets only the HomeFragment field, like injectRxBus, without touching the assignments made
   * through the base-class injectors.
   */
  public static void injectAccountContainer(HomeFragment instance,
      AccountContainer accountContainer) {
    instance.accountContainer = accountContainer;
  }

  public static void injectAccountManager(HomeFragment instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectSettings(HomeFragment instance, Settings settings) {
    instance.settings = settings;
  }

  public static void injectProfiles(HomeFragment instance, Profiles profiles) {
    instance.profiles = profiles;
  }
}
