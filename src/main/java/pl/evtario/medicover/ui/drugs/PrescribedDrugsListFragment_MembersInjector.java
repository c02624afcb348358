/*
 * Fills a PrescribedDrugsListFragment's injected fields from four providers. The fields of
 * BaseHeadLessFragment and BaseFragment are set through their own injectors first, then this
 * fragment's accountContainer and mobileApiService.
 */
package pl.evtario.medicover.ui.drugs;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.MobileApiService;
import pl.evtario.medicover.base.BaseFragment_MembersInjector;
import pl.evtario.medicover.base.BaseHeadLessFragment_MembersInjector;
import pl.evtario.medicover.events.RxBus;

public final class PrescribedDrugsListFragment_MembersInjector
    implements MembersInjector<PrescribedDrugsListFragment> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<AccountContainer> accountContainerProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<MobileApiService> mobileApiServiceProvider;

  public PrescribedDrugsListFragment_MembersInjector(
      Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<MobileApiService> mobileApiServiceProvider) {
    this.rxBusProvider = rxBusProvider;
    this.accountContainerProvider = accountContainerProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.mobileApiServiceProvider = mobileApiServiceProvider;
  }

  /**
   * Static factory that does the same as the constructor, taking the providers in the same order.
   */
  public static MembersInjector<PrescribedDrugsListFragment> create(
      Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<MobileApiService> mobileApiServiceProvider) {
    return new PrescribedDrugsListFragment_MembersInjector(
        rxBusProvider, accountContainerProvider, mFirebaseAnalyticsProvider, mobileApiServiceProvider);
  }

  @Override
  public void injectMembers(PrescribedDrugsListFragment instance) {
    // Both base levels receive an RxBus and an AccountContainer. Each get() is a separate provider
    // call, so accountContainer is requested three times in this method.
    BaseHeadLessFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
    // The fragment's own fields are assigned last, after every base-class field is in place.
    instance.accountContainer = accountContainerProvider.get();
    instance.mobileApiService = mobileApiServiceProvider.get();
  }

  /**
   * Sets only accountContainer, without touching the other fields.
   */
  public static void injectAccountContainer(PrescribedDrugsListFragment instance, AccountContainer accountContainer) {
    instance.accountContainer = accountContainer;
  }

  /**
   * Sets only mobileApiService, which loadPatientPrescribedDrugs uses to fetch the drugs.
   */
  public static void injectMobileApiService(PrescribedDrugsListFragment instance, MobileApiService mobileApiService) {
    instance.mobileApiService = mobileApiService;
  }
}
