/*
 * Fills the injected fields of LanguageSelectFragment from four providers. injectMembers first
 * sets the fields of the BaseHeadLessFragment level, then those of BaseFragment, and finally the
 * fragment's own settings field. Each assignment makes its own get() call, so rxBus and
 * accountContainer are each fetched twice. Both fetches give the same object only if the provider
 * returns a shared instance.
 */
package pl.evtario.medicover.ui.settings;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.evtario.medicover.Settings;
import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.base.BaseFragment_MembersInjector;
import pl.evtario.medicover.base.BaseHeadLessFragment_MembersInjector;
import pl.evtario.medicover.events.RxBus;

public final class LanguageSelectFragment_MembersInjector implements MembersInjector<LanguageSelectFragment> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<AccountContainer> accountContainerProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<Settings> settingsProvider;

  /**
   * Only stores the providers; no dependency is requested until injectMembers runs, and each
   * injection asks the providers again.
   */
  public LanguageSelectFragment_MembersInjector(Provider<RxBus> rxBusProvider, Provider<AccountContainer> accountContainerProvider, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider, Provider<Settings> settingsProvider) {
    this.rxBusProvider = rxBusProvider;
    this.accountContainerProvider = accountContainerProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Static factory that does the same as the constructor and returns the injector as the
   * MembersInjector interface.
   */
  public static MembersInjector<LanguageSelectFragment> create(Provider<RxBus> rxBusProvider, Provider<AccountContainer> accountContainerProvider, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider, Provider<Settings> settingsProvider) {
    return new LanguageSelectFragment_MembersInjector(rxBusProvider, accountContainerProvider, mFirebaseAnalyticsProvider, settingsProvider);
  }

  @Override
  public void injectMembers(LanguageSelectFragment instance) {
    BaseHeadLessFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
    injectSettings(instance, settingsProvider.get());
  }

  /**
   * Writes the package-private settings field directly with no null check, so null leaves the
   * field null; it can be called without any provider.
   */
  public static void injectSettings(LanguageSelectFragment instance, Settings settings) {
    instance.settings = settings;
  }
}
