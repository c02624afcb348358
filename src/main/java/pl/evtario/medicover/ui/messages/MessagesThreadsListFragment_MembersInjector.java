/*
 * Fills a MessagesThreadsListFragment's injected fields from four Dagger providers. injectMembers
 * first writes the fields inherited from the head-less base fragment and from BaseFragment,
 * through those classes' static injectors, and then writes the list fragment's own
 * MobileApiService and AccountContainer. Each field assignment makes its own get() call, so the
 * RxBus provider is asked twice and the AccountContainer provider three times for every fragment.
 */
package pl.evtario.medicover.ui.messages;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.MobileApiService;
import pl.evtario.medicover.base.BaseFragment_MembersInjector;
import pl.evtario.medicover.base.BaseHeadLessFragment_MembersInjector;
import pl.evtario.medicover.events.RxBus;

/**
 * Holds no per-fragment state, so one instance can inject any number of fragments.
 */
public final class MessagesThreadsListFragment_MembersInjector
    implements MembersInjector<MessagesThreadsListFragment> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<AccountContainer> accountContainerProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<MobileApiService> mobileApiServiceProvider;

  public MessagesThreadsListFragment_MembersInjector(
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
   * Static factory that does the same as the constructor, with the providers in the same order.
   */
  public static MembersInjector<MessagesThreadsListFragment> create(
      Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<MobileApiService> mobileApiServiceProvider) {
    return new MessagesThreadsListFragment_MembersInjector(
        rxBusProvider,
        accountContainerProvider,
        mFirebaseAnalyticsProvider,
        mobileApiServiceProvider);
  }

  /**
   * Base-class fields come first, so the fragment's inherited RxBus and account container are set
   * before its own fields.
   */
  @Override
  public void injectMembers(MessagesThreadsListFragment instance) {
    BaseHeadLessFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseHeadLessFragment_MembersInjector.injectAccountContainer(
        instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(
        instance, mFirebaseAnalyticsProvider.get());
    injectMobileApiService(instance, mobileApiServiceProvider.get());
    // The subclass's own accountContainer field is written separately from the inherited one.
    injectAccountContainer(instance, accountContainerProvider.get());
  }

  /**
   * Writes the package-visible field directly, without a null check.
   */
  public static void injectMobileApiService(
      MessagesThreadsListFragment instance, MobileApiService mobileApiService) {
    instance.mobileApiService = mobileApiService;
  }

  /**
   * Same direct write for the fragment's own account container field.
   */
  public static void injectAccountContainer(
      MessagesThreadsListFragment instance, AccountContainer accountContainer) {
    instance.accountContainer = accountContainer;
  }
}
