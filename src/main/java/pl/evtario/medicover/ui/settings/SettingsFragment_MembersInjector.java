/*
 * Fills the injected fields of SettingsFragment from six providers. injectMembers first sets the
 * fields of the BaseHeadLessFragment level, then those of BaseFragment, and then the fragment's
 * own fields: settings, profiles, accountContainer and accountManager. Every assignment makes a
 * fresh get() call. The accountContainer provider is therefore asked three times, and all three
 * writes hold one object only if that provider returns a shared instance.
 */
package pl.evtario.medicover.ui.settings;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.evtario.medicover.Profiles;
import pl.evtario.medicover.Settings;
import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.AccountManager;
import pl.evtario.medicover.base.BaseFragment_MembersInjector;
import pl.evtario.medicover.base.BaseHeadLessFragment_MembersInjector;
import pl.evtario.medicover.events.RxBus;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<AccountContainer> accountContainerProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<Profiles> profilesProvider;

  private final Provider<AccountManager> accountManagerProvider;

  /**
   * Stores the providers only; nothing is created until injectMembers runs.
   */
  public SettingsFragment_MembersInjector(Provider<RxBus> rxBusProvider, Provider<AccountContainer> accountContainerProvider, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider, Provider<Settings> settingsProvider, Provider<Profiles> profilesProvider, Provider<AccountManager> accountManagerProvider) {
    this.rxBusProvider = rxBusProvider;
    this.accountContainerProvider = accountContainerProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.settingsProvider = settingsProvider;
    this.profilesProvider = profilesProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  /**
   * Static factory equivalent to the constructor, returned as the MembersInjector interface.
   */
  public static MembersInjector<SettingsFragment> create(Provider<RxBus> rxBusProvider, Provider<AccountContainer> accountContainerProvider, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider, Provider<Settings> settingsProvider, Provider<Profiles> profilesProvider, Provider<AccountManager> accountManagerProvider) {
    return new SettingsFragment_MembersInjector(rxBusProvider, accountContainerProvider, mFirebaseAnalyticsProvider, settingsProvider, profilesProvider, accountManagerProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    BaseHeadLessFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
    // The fragment's own fields are set only after every base-class field, so these values are the
    // last written.
    injectSettings(instance, settingsProvider.get());
    injectProfiles(instance, profilesProvider.get());
    // Third get() on the same provider; this call fills SettingsFragment's own accountContainer
    // field, separate from the two base-level assignments above.
    injectAccountContainer(instance, accountContainerProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
  }

  /**
   * Each static setter below writes one package-private field of SettingsFragment with no null
   * check, and can be used on its own without the providers.
   */
  public static void injectSettings(SettingsFragment instance, Settings settings) {
    instance.settings = settings;
  }

  public static void injectProfiles(SettingsFragment instance, Profiles profiles) {
    instance.profiles = profiles;
  }

  public static void injectAccountContainer(SettingsFragment instance, AccountContainer accountContainer) {
    instance.accountContainer = accountContainer;
  }

  public static void injectAccountManager(SettingsFragment instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }
}
