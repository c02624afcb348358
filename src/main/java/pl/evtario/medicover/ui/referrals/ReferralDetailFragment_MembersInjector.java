/*
 * Fills a ReferralDetailFragment's injected fields from four Dagger providers. create or the
 * constructor stores the providers, and injectMembers sets the inherited fields through the two
 * base-class injectors before setting this class's own account container and API service. Every
 * set call takes a fresh get() from its provider, so rxBus is fetched twice and the account
 * container three times. The static inject methods set a single field and can be called on their
 * own.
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

public final class ReferralDetailFragment_MembersInjector implements MembersInjector<ReferralDetailFragment> {
  private final Provider<RxBus> rxBusProvider;
  private final Provider<AccountContainer> accountContainerProvider;
  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;
  private final Provider<MobileApiService> mobileApiServiceProvider;

  public ReferralDetailFragment_MembersInjector(
      Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<MobileApiService> mobileApiServiceProvider) {
    this.rxBusProvider = rxBusProvider;
    this.accountContainerProvider = accountContainerProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.mobileApiServiceProvider = mobileApiServiceProvider;
  }

  public static MembersInjector<ReferralDetailFragment> create(
      Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<MobileApiService> mobileApiServiceProvider) {
    return new ReferralDetailFragment_MembersInjector(
        rxBusProvider,
        accountContainerProvider,
        mFirebaseAnalyticsProvider,
        mobileApiServiceProvider);
  }

  @Override
  public void injectMembers(ReferralDetailFragment instance) {
    BaseHeadLessFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseHeadLessFragment_MembersInjector.injectAccountContainer(
        instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
    injectAccountContainer(instance, accountContainerProvider.get());
    injectMobileApiService(instance, mobileApiServiceProvider.get());
  }

  /**
   * Sets the fragment's own accountContainer field, which loadData reads for the ticket id.
   */
  public static void injectAccountContainer(
      ReferralDetailFragment instance, AccountContainer accountContainer) {
    instance.accountContainer = accountContainer;
  }

  /**
   * Sets the API service that loadData uses to fetch diagnostics.
   */
  public static void injectMobileApiService(
      ReferralDetailFragment instance, MobileApiService mobileApiService) {
    instance.mobileApiService = mobileApiService;
  }
}
