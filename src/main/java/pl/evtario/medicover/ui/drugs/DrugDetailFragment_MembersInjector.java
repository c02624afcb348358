/*
 * Fills the drug detail fragment's injected fields from four providers. injectMembers first sets
 * the fields declared on the two base fragment classes through their own static helpers, then the
 * fragment's own accountContainer and mobileApiService. Every assignment calls get() again, so
 * whether base and subclass fields receive the same instance depends on how the providers are
 * scoped.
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

public final class DrugDetailFragment_MembersInjector implements MembersInjector<DrugDetailFragment> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<AccountContainer> accountContainerProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<MobileApiService> mobileApiServiceProvider;

  public DrugDetailFragment_MembersInjector(Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<MobileApiService> mobileApiServiceProvider) {
    this.rxBusProvider = rxBusProvider;
    this.accountContainerProvider = accountContainerProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.mobileApiServiceProvider = mobileApiServiceProvider;
  }

  /**
   * Static factory that only forwards the providers to the constructor.
   */
  public static MembersInjector<DrugDetailFragment> create(Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<MobileApiService> mobileApiServiceProvider) {
    return new DrugDetailFragment_MembersInjector(rxBusProvider, accountContainerProvider, mFirebaseAnalyticsProvider, mobileApiServiceProvider);
  }

  @Override
  public void injectMembers(DrugDetailFragment instance) {
    // BaseHeadLessFragment and BaseFragment each have their own rxBus and accountContainer
    // setters, so those two providers are asked twice here.
    BaseHeadLessFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
    // The fragment's own accountContainer field, separate from the base classes' fields, is set
    // last from yet another get() call.
    injectAccountContainer(instance, accountContainerProvider.get());
    injectMobileApiService(instance, mobileApiServiceProvider.get());
  }

  /**
   * The static setters write the fields directly, which works because they are package-private and
   * this class is in the same package.
   */
  public static void injectAccountContainer(DrugDetailFragment instance,
      AccountContainer accountContainer) {
    instance.accountContainer = accountContainer;
  }

  public static void injectMobileApiService(DrugDetailFragment instance,
      MobileApiService mobileApiService) {
    instance.mobileApiService = mobileApiService;
  }
}
