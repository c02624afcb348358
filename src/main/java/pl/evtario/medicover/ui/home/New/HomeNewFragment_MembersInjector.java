/*
 * Fills HomeNewFragment's injected fields from a fixed set of providers, in the Dagger
 * members-injector style. The constructor or create only store the providers; nothing is fetched
 * until injectMembers runs. injectMembers then calls get on each provider and writes the results,
 * first into the fields of the two base fragment classes and then into this fragment's own fields
 * through the static setters. The setters assign a single field each and can also be called on
 * their own.
 */
package pl.evtario.medicover.ui.home.New;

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

public final class HomeNewFragment_MembersInjector implements MembersInjector<HomeNewFragment> {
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
   * Storing the providers does not call them, so dependencies are resolved per injection and not
   * when the injector is built.
   */
  public HomeNewFragment_MembersInjector(Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<MedicoverApiService> medicoverApiServiceProvider,
      Provider<MobileApiService> mobileApiServiceProvider,
      Provider<NotificationsStatus> notificationsStatusProvider,
      Provider<AccountManager> accountManagerProvider, Provider<Settings> settingsProvider,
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
   * The static factory passes all nine providers straight to the constructor, in the same order.
   */
  public static MembersInjector<HomeNewFragment> create(Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<MedicoverApiService> medicoverApiServiceProvider,
      Provider<MobileApiService> mobileApiServiceProvider,
      Provider<NotificationsStatus> notificationsStatusProvider,
      Provider<AccountManager> accountManagerProvider, Provider<Settings> settingsProvider,
      Provider<Profiles> profilesProvider) {
    return new HomeNewFragment_MembersInjector(rxBusProvider, accountContainerProvider,
        mFirebaseAnalyticsProvider, medicoverApiServiceProvider, mobileApiServiceProvider, notificationsStatusProvider, accountManagerProvider, settingsProvider, profilesProvider);
  }

  /**
   * Base classes are filled first: BaseHeadLessFragment's fields, then BaseFragment's, then this
   * fragment's. Every get is a separate call; rxBus is fetched twice and accountContainer three
   * times. Whether those calls return one shared instance or separate instances depends on how
   * each binding is scoped.
   */
  @Override
  public void injectMembers(HomeNewFragment instance) {
    BaseHeadLessFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
    injectMedicoverApiService(instance, medicoverApiServiceProvider.get());
    injectMobileApiService(instance, mobileApiServiceProvider.get());
    injectNotificationsStatus(instance, notificationsStatusProvider.get());
    // This sets the accountContainer field through this injector's own setter, separately from the
    // base-class setters above.
    injectAccountContainer(instance, accountContainerProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectProfiles(instance, profilesProvider.get());
  }

  /**
   * Each static setter is a plain field assignment with no checks, so a null argument leaves the
   * field null.
   */
  public static void injectMedicoverApiService(HomeNewFragment instance,
      MedicoverApiService medicoverApiService) {
    instance.medicoverApiService = medicoverApiService;
  }

  public static void injectMobileApiService(HomeNewFragment instance,
      MobileApiService mobileApiService) {
    instance.mobileApiService = mobileApiService;
  }

  public static void injectNotificationsStatus(HomeNewFragment instance,
      NotificationsStatus notificationsStatus) {
    instance.notificationsStatus = notificationsStatus;
  }

  public static void injectAccountContainer(HomeNewFragment instance,
      AccountContainer accountContainer) {
    instance.accountContainer = accountContainer;
  }

  public static void injectAccountManager(HomeNewFragment instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectSettings(HomeNewFragment instance, Settings settings) {
    instance.settings = settings;
  }

  public static void injectProfiles(HomeNewFragment instance, Profiles profiles) {
    instance.profiles = profiles;
  }
}
