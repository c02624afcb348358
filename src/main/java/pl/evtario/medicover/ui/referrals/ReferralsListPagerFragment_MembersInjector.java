/*
 * Sets the fragment's injected fields from four providers: first through the two base classes'
 * injectors, then its own. injectMembers asks a provider again for each assignment, so the account
 * container is requested three times and the bus twice. Whether those requests return the same
 * instance depends on how the providers are scoped. The static inject methods write straight into
 * the fragment's fields, which therefore cannot be private.
 */
package pl.evtario.medicover.ui.referrals;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.MobileApiService;
import pl.evtario.medicover.base.BaseFragment_MembersInjector;
import pl.evtario.medicover.base.BaseHeadLessFragment_MembersInjector;
import pl.evtario.medicover.events.RxBus;

public final class ReferralsListPagerFragment_MembersInjector implements MembersInjector<ReferralsListPagerFragment> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<AccountContainer> accountContainerProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<MobileApiService> mobileApiServiceProvider;

  public ReferralsListPagerFragment_MembersInjector(Provider<RxBus> rxBusProvider, Provider<AccountContainer> accountContainerProvider, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider, Provider<MobileApiService> mobileApiServiceProvider) {
    this.rxBusProvider = rxBusProvider;
    this.accountContainerProvider = accountContainerProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.mobileApiServiceProvider = mobileApiServiceProvider;
  }

  /**
   * Builds the injector while leaving all four providers unresolved until injectMembers runs.
   */
  public static MembersInjector<ReferralsListPagerFragment> create(Provider<RxBus> rxBusProvider, Provider<AccountContainer> accountContainerProvider, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider, Provider<MobileApiService> mobileApiServiceProvider) {
      return new ReferralsListPagerFragment_MembersInjector(rxBusProvider, accountContainerProvider, mFirebaseAnalyticsProvider, mobileApiServiceProvider);
  }

  @Override
  public void injectMembers(ReferralsListPagerFragment instance) {
    // The ancestor injectors run before the fragment's own two fields are set. Each call takes its
    // value from the provider at that moment.
    BaseHeadLessFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
    // The same account container provider feeds both the base class fields and this fragment's own
    // field.
    injectAccountContainer(instance, accountContainerProvider.get());
    injectMobileApiService(instance, mobileApiServiceProvider.get());
  }

  public static void injectAccountContainer(ReferralsListPagerFragment instance, AccountContainer accountContainer) {
    instance.accountContainer = accountContainer;
  }

  public static void injectMobileApiService(ReferralsListPagerFragment instance, MobileApiService mobileApiService) {
    instance.mobileApiService = mobileApiService;
  }
}
