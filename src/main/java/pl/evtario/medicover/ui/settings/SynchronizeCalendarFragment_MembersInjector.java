/*
 * Fills the injected fields of SynchronizeCalendarFragment from four providers. injectMembers
 * first sets the fields of the BaseHeadLessFragment level, then those of BaseFragment, and last
 * the fragment's own settings field. Each assignment makes its own get() call, so rxBus and
 * accountContainer are each requested twice and match only if their providers return a shared
 * instance.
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

public final class SynchronizeCalendarFragment_MembersInjector implements MembersInjector<SynchronizeCalendarFragment> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<AccountContainer> accountContainerProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<Settings> settingsProvider;

  /**
   * Stores the providers only; nothing is fetched until injectMembers runs.
   */
  public SynchronizeCalendarFragment_MembersInjector(Provider<RxBus> rxBusProvider, Provider<AccountContainer> accountContainerProvider, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider, Provider<Settings> settingsProvider) {
    this.rxBusProvider = rxBusProvider;
    this.accountContainerProvider = accountContainerProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Static factory equivalent to the constructor, returned as the MembersInjector interface.
   */
  public static MembersInjector<SynchronizeCalendarFragment> create(Provider<RxBus> rxBusProvider, Provider<AccountContainer> accountContainerProvider, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider, Provider<Settings> settingsProvider) {
    return new SynchronizeCalendarFragment_MembersInjector(rxBusProvider, accountContainerProvider, mFirebaseAnalyticsProvider, settingsProvider);
  }

  @Override
  public void injectMembers(SynchronizeCalendarFragment instance) {
    BaseHeadLessFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
    injectSettings(instance, settingsProvider.get());
  }

  /**
   * Writes the package-private settings field directly with no null check; it can be called
   * without any provider.
   */
  public static void injectSettings(SynchronizeCalendarFragment instance, Settings settings) {
    instance.settings = settings;
  }
}
