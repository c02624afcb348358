/*
 * Sets the login fragment's injected fields from five providers. injectMembers first fills the
 * base class fields through the base injectors, then the fragment's own account manager, account
 * container and settings. Each field asks its provider with a separate get call. The static inject
 * methods each set a single field of this fragment.
 */
package pl.evtario.medicover.ui.account;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.evtario.medicover.Settings;
import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.AccountManager;
import pl.evtario.medicover.base.BaseFragment_MembersInjector;
import pl.evtario.medicover.base.BaseHeadLessFragment_MembersInjector;
import pl.evtario.medicover.events.RxBus;

public final class WebViewLoginFragment_MembersInjector
    implements MembersInjector<WebViewLoginFragment> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<AccountContainer> accountContainerProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<Settings> settingsProvider;

  public WebViewLoginFragment_MembersInjector(
      Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<Settings> settingsProvider) {
    this.rxBusProvider = rxBusProvider;
    this.accountContainerProvider = accountContainerProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<WebViewLoginFragment> create(
      Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<Settings> settingsProvider) {
    return new WebViewLoginFragment_MembersInjector(
        rxBusProvider,
        accountContainerProvider,
        mFirebaseAnalyticsProvider,
        accountManagerProvider,
        settingsProvider);
  }

  @Override
  public void injectMembers(WebViewLoginFragment instance) {
    // The rxBus and accountContainer providers are each asked more than once here, and the
    // fragment's own accountContainer field (set below) takes yet another get. Whether these are
    // the same object depends on the provider's scope.
    BaseHeadLessFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseHeadLessFragment_MembersInjector.injectAccountContainer(
        instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
    // Fragment fields are set after the base class fields, so the fragment's members are filled
    // last.
    instance.accountManager = accountManagerProvider.get();
    instance.accountContainer = accountContainerProvider.get();
    instance.settings = settingsProvider.get();
  }

  /**
   * Each static method sets one field directly, without consulting any provider.
   */
  public static void injectAccountManager(
      WebViewLoginFragment instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectAccountContainer(
      WebViewLoginFragment instance, AccountContainer accountContainer) {
    instance.accountContainer = accountContainer;
  }

  public static void injectSettings(
      WebViewLoginFragment instance, Settings settings) {
    instance.settings = settings;
  }
}
