/*
 * Fills a MainActivity's dependency fields from eleven providers. The constructor and create only
 * store the providers. injectMembers then calls get() on each one, first handing five values to
 * BaseActivity_MembersInjector for the base-class fields and then assigning MainActivity's own
 * fields through the static inject methods. The account manager, account container, Medicover API
 * service and RxBus providers are each read twice, so the base field and the MainActivity field
 * share one instance only if that provider returns the same object on every get().
 */
package pl.evtario.medicover.ui.activity;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import pl.evtario.medicover.Profiles;
import pl.evtario.medicover.Settings;
import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.AccountManager;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.api.MobileApiService;
import pl.evtario.medicover.base.BaseActivity_MembersInjector;
import pl.evtario.medicover.events.RxBus;
import pl.evtario.medicover.ui.drugs.New.BasketDrugManager;
import pl.evtario.medicover.utils.NotificationsStatus;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<AccountManager> accountManagerProvider;

  /**
   * This single provider feeds two fields: the base-class API manager and MainActivity's
   * medicoverApiService.
   */
  private final Provider<MedicoverApiService> apiManagerAndMedicoverApiServiceProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<AccountContainer> accountContainerProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<BasketDrugManager> basketDrugManagerProvider;

  private final Provider<MobileApiService> mobileApiServiceProvider;

  private final Provider<NotificationsStatus> notificationsStatusProvider;

  private final Provider<Profiles> profilesProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Only stores the providers. No dependency is obtained until injectMembers runs, and no argument
   * is checked for null here.
   */
  public MainActivity_MembersInjector(
      Provider<RxBus> rxBusProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<MedicoverApiService> apiManagerAndMedicoverApiServiceProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<Settings> settingsProvider,
      Provider<BasketDrugManager> basketDrugManagerProvider,
      Provider<MobileApiService> mobileApiServiceProvider,
      Provider<NotificationsStatus> notificationsStatusProvider,
      Provider<Profiles> profilesProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.rxBusProvider = rxBusProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.apiManagerAndMedicoverApiServiceProvider = apiManagerAndMedicoverApiServiceProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.accountContainerProvider = accountContainerProvider;
    this.settingsProvider = settingsProvider;
    this.basketDrugManagerProvider = basketDrugManagerProvider;
    this.mobileApiServiceProvider = mobileApiServiceProvider;
    this.notificationsStatusProvider = notificationsStatusProvider;
    this.profilesProvider = profilesProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  /**
   * Static factory that passes the providers to the constructor in the same order. Each has a
   * distinct type, so a swapped pair fails to compile.
   */
  public static MembersInjector<MainActivity> create(
      Provider<RxBus> rxBusProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<MedicoverApiService> apiManagerAndMedicoverApiServiceProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<Settings> settingsProvider,
      Provider<BasketDrugManager> basketDrugManagerProvider,
      Provider<MobileApiService> mobileApiServiceProvider,
      Provider<NotificationsStatus> notificationsStatusProvider,
      Provider<Profiles> profilesProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new MainActivity_MembersInjector(
        rxBusProvider,
        accountManagerProvider,
        apiManagerAndMedicoverApiServiceProvider,
        mFirebaseAnalyticsProvider,
        accountContainerProvider,
        settingsProvider,
        basketDrugManagerProvider,
        mobileApiServiceProvider,
        notificationsStatusProvider,
        profilesProvider,
        okHttpClientProvider);
  }

  /**
   * Base-class fields are set first, then MainActivity's own fields. Each get() is called at the
   * moment of its assignment, so a provider that throws leaves the fields that follow it unset.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    BaseActivity_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseActivity_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
    BaseActivity_MembersInjector.injectApiManager(
        instance, apiManagerAndMedicoverApiServiceProvider.get());
    BaseActivity_MembersInjector.injectMFirebaseAnalytics(
        instance, mFirebaseAnalyticsProvider.get());
    BaseActivity_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    // From here on, the values go into MainActivity's own fields rather than the base-class ones.
    injectSettings(instance, settingsProvider.get());
    injectBasketDrugManager(instance, basketDrugManagerProvider.get());
    // accountContainerProvider.get() is called again here instead of reusing the value handed to
    // the base injector above. Whether both fields then hold one object depends on the provider's
    // scope.
    injectAccountContainer(instance, accountContainerProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
    injectMobileApiService(instance, mobileApiServiceProvider.get());
    injectMedicoverApiService(instance, apiManagerAndMedicoverApiServiceProvider.get());
    injectNotificationsStatus(instance, notificationsStatusProvider.get());
    injectProfiles(instance, profilesProvider.get());
    injectRxBus(instance, rxBusProvider.get());
    injectOkHttpClient(instance, okHttpClientProvider.get());
  }

  /**
   * Each static setter is a bare field assignment with no null check. It works only because the
   * target fields are visible to this class in the same package.
   */
  public static void injectSettings(MainActivity instance, Settings settings) {
    instance.settings = settings;
  }

  public static void injectBasketDrugManager(
      MainActivity instance, BasketDrugManager basketDrugManager) {
    instance.basketDrugManager = basketDrugManager;
  }

  public static void injectAccountContainer(
      MainActivity instance, AccountContainer accountContainer) {
    instance.accountContainer = accountContainer;
  }

  public static void injectAccountManager(MainActivity instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectMobileApiService(
      MainActivity instance, MobileApiService mobileApiService) {
    instance.mobileApiService = mobileApiService;
  }

  public static void injectMedicoverApiService(
      MainActivity instance, MedicoverApiService medicoverApiService) {
    instance.medicoverApiService = medicoverApiService;
  }

  public static void injectNotificationsStatus(
      MainActivity instance, NotificationsStatus notificationsStatus) {
    instance.notificationsStatus = notificationsStatus;
  }

  public static void injectProfiles(MainActivity instance, Profiles profiles) {
    instance.profiles = profiles;
  }

  /**
   * Sets rxBus as resolved on the MainActivity type. injectMembers calls it after the base
   * injector's own RxBus step, with a second get() from the same provider.
   */
  public static void injectRxBus(MainActivity instance, RxBus rxBus) {
    instance.rxBus = rxBus;
  }

  /**
   * The last setter in injectMembers' order; the client is stored as given.
   */
  public static void injectOkHttpClient(MainActivity instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
