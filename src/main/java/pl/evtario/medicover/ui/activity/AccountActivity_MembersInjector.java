/*
 * Dagger member injector for AccountActivity: it keeps one provider per dependency and, in
 * injectMembers, first fills the fields declared by BaseActivity and then those declared by
 * AccountActivity. The api service and account container providers are each asked twice, once for
 * the base field and once for the subclass field, so both fields hold the same object only if that
 * provider returns the same instance each time. The static inject methods set a single field and
 * are used by injectMembers.
 */
package pl.evtario.medicover.ui.activity;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.evtario.medicover.Profiles;
import pl.evtario.medicover.Settings;
import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.AccountManager;
import pl.evtario.medicover.api.AppsApiService;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.base.BaseActivity_MembersInjector;
import pl.evtario.medicover.events.RxBus;

public final class AccountActivity_MembersInjector implements MembersInjector<AccountActivity> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<MedicoverApiService> apiManagerProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<AccountContainer> accountContainerProvider;

  private final Provider<AppsApiService> appsApiServiceProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<Profiles> profilesProvider;

  public AccountActivity_MembersInjector(Provider<RxBus> rxBusProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<MedicoverApiService> apiManagerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<AppsApiService> appsApiServiceProvider, Provider<Settings> settingsProvider,
      Provider<Profiles> profilesProvider) {
    this.rxBusProvider = rxBusProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.apiManagerProvider = apiManagerProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.accountContainerProvider = accountContainerProvider;
    this.appsApiServiceProvider = appsApiServiceProvider;
    this.settingsProvider = settingsProvider;
    this.profilesProvider = profilesProvider;
  }

  /**
   * Static factory that does the same as the constructor; the provider order must match the
   * constructor's.
   */
  public static MembersInjector<AccountActivity> create(Provider<RxBus> rxBusProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<MedicoverApiService> apiManagerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<AppsApiService> appsApiServiceProvider, Provider<Settings> settingsProvider,
      Provider<Profiles> profilesProvider) {
    return new AccountActivity_MembersInjector(rxBusProvider, accountManagerProvider,
        apiManagerProvider, mFirebaseAnalyticsProvider, accountContainerProvider,
        appsApiServiceProvider, settingsProvider, profilesProvider);
  }

  /**
   * Base fields are set before the subclass fields; each get() is called at injection time, so
   * every injected activity receives whatever its providers return at that moment.
   */
  @Override public void injectMembers(AccountActivity instance) {
    BaseActivity_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseActivity_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
    BaseActivity_MembersInjector.injectApiManager(instance, apiManagerProvider.get());
    BaseActivity_MembersInjector.injectMFirebaseAnalytics(instance,
        mFirebaseAnalyticsProvider.get());
    BaseActivity_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    // A second get() on the same provider that filled the base class field just above.
    injectApiManager(instance, apiManagerProvider.get());
    injectAppsApiService(instance, appsApiServiceProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectProfiles(instance, profilesProvider.get());
    injectAccountContainer(instance, accountContainerProvider.get());
  }

  /**
   * Writes the package-visible field directly, which is why these helpers must live in the same
   * package as AccountActivity.
   */
  public static void injectApiManager(AccountActivity instance, MedicoverApiService apiManager) {
    instance.apiManager = apiManager;
  }

  public static void injectAppsApiService(AccountActivity instance,
      AppsApiService appsApiService) {
    instance.appsApiService = appsApiService;
  }

  public static void injectSettings(AccountActivity instance, Settings settings) {
    instance.settings = settings;
  }

  public static void injectProfiles(AccountActivity instance, Profiles profiles) {
    instance.profiles = profiles;
  }

  public static void injectAccountContainer(AccountActivity instance,
      AccountContainer accountContainer) {
    instance.accountContainer = accountContainer;
  }
}
