/*
 * Fills a LoginFragment's injected fields from Dagger providers. create and the constructor only
 * store the five providers. injectMembers then calls get on each one and assigns the results,
 * first to fields declared up the class chain, then to the fragment's own accountManager and
 * settings through the static helpers.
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

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<AccountContainer> accountContainerProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<Settings> settingsProvider;

  public LoginFragment_MembersInjector(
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

  /**
   * Equivalent to calling the constructor, returned as the MembersInjector interface.
   */
  public static MembersInjector<LoginFragment> create(
      Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<Settings> settingsProvider) {
    return new LoginFragment_MembersInjector(
        rxBusProvider,
        accountContainerProvider,
        mFirebaseAnalyticsProvider,
        accountManagerProvider,
        settingsProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    // The rxBus and accountContainer providers are each asked twice, once per base injector;
    // whether both calls return the same object depends on how the binding is scoped. Base-class
    // fields are always filled before the fragment's own.
    BaseHeadLessFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
    injectSettings(instance, settingsProvider.get());
  }

  /**
   * Static, so a single field can be set without an injector instance, as injectMembers does for
   * the fragment's own two fields.
   */
  public static void injectAccountManager(LoginFragment instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectSettings(LoginFragment instance, Settings settings) {
    instance.settings = settings;
  }
}
