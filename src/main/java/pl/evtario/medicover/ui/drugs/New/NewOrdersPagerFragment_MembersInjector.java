/*
 * Fills a NewOrdersPagerFragment's inherited dependencies from three providers: the event bus, the
 * account container and the analytics instance. The providers are only stored at construction;
 * injectMembers queries them, handing the values to the base-class injectors, the headless base
 * first and then the fragment base. Each assignment calls get() separately, so a provider that
 * creates new objects yields a separate instance for each call.
 */
package pl.evtario.medicover.ui.drugs.New;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.base.BaseFragment_MembersInjector;
import pl.evtario.medicover.base.BaseHeadLessFragment_MembersInjector;
import pl.evtario.medicover.events.RxBus;

public final class NewOrdersPagerFragment_MembersInjector implements MembersInjector<NewOrdersPagerFragment> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<AccountContainer> accountContainerProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  public NewOrdersPagerFragment_MembersInjector(Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    this.rxBusProvider = rxBusProvider;
    this.accountContainerProvider = accountContainerProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
  }

  /**
   * Only forwards to the constructor; no provider is queried until injectMembers runs.
   */
  public static MembersInjector<NewOrdersPagerFragment> create(Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    return new NewOrdersPagerFragment_MembersInjector(rxBusProvider, accountContainerProvider, mFirebaseAnalyticsProvider);
  }

  @Override
  public void injectMembers(NewOrdersPagerFragment instance) {
    BaseHeadLessFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    // Passes the bus and account container again through the fragment-level injector after the
    // headless one, so these assignments are made last.
    BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
  }
}
