/*
 * Fills a RulesFragment's injected fields from four Dagger providers. The constructor and create
 * only keep the providers. injectMembers asks each provider for a value and assigns it, base-class
 * fields first and the fragment's own two fields last.
 */
package pl.evtario.medicover.ui.account;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.evtario.medicover.Settings;
import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.base.BaseFragment_MembersInjector;
import pl.evtario.medicover.base.BaseHeadLessFragment_MembersInjector;
import pl.evtario.medicover.events.RxBus;

public final class RulesFragment_MembersInjector implements MembersInjector<RulesFragment> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<AccountContainer> accountContainerProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<Settings> settingsProvider;

  public RulesFragment_MembersInjector(
      Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<Settings> settingsProvider) {
    this.rxBusProvider = rxBusProvider;
    this.accountContainerProvider = accountContainerProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<RulesFragment> create(
      Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<Settings> settingsProvider) {
    // Equivalent to the constructor, returned as the MembersInjector interface.
    return new RulesFragment_MembersInjector(
        rxBusProvider, accountContainerProvider, mFirebaseAnalyticsProvider, settingsProvider);
  }

  @Override
  public void injectMembers(RulesFragment instance) {
    // accountContainerProvider is asked three times: once for each base injector and once for the
    // field RulesFragment declares itself. Each field gets its own call, and the binding's scope
    // decides whether the three values are the same object.
    BaseHeadLessFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
    injectAccountContainer(instance, accountContainerProvider.get());
    injectSettings(instance, settingsProvider.get());
  }

  /**
   * Static setters, so a single field can be assigned without an injector instance.
   */
  public static void injectAccountContainer(RulesFragment instance, AccountContainer accountContainer) {
    instance.accountContainer = accountContainer;
  }

  public static void injectSettings(RulesFragment instance, Settings settings) {
    instance.settings = settings;
  }
}
