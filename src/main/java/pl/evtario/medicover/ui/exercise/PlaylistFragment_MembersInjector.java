/*
 * Dagger members injector for PlaylistFragment. It keeps one provider per dependency, and
 * injectMembers fills the base fragment classes' fields first, then the fragment's
 * mobileApiService. The account container provider is used only for the base-class fields, since
 * PlaylistFragment declares no field of its own for it. injectMobileApiService sets just that one
 * field and can be called on its own.
 */
package pl.evtario.medicover.ui.exercise;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.MobileApiService;
import pl.evtario.medicover.base.BaseFragment_MembersInjector;
import pl.evtario.medicover.base.BaseHeadLessFragment_MembersInjector;
import pl.evtario.medicover.events.RxBus;

public final class PlaylistFragment_MembersInjector implements MembersInjector<PlaylistFragment> {
  private final Provider<RxBus> rxBusProvider;
  private final Provider<AccountContainer> accountContainerProvider;
  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;
  private final Provider<MobileApiService> mobileApiServiceProvider;

  public PlaylistFragment_MembersInjector(
      Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<MobileApiService> mobileApiServiceProvider) {
    this.rxBusProvider = rxBusProvider;
    this.accountContainerProvider = accountContainerProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.mobileApiServiceProvider = mobileApiServiceProvider;
  }

  public static MembersInjector<PlaylistFragment> create(
      Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<MobileApiService> mobileApiServiceProvider) {
    return new PlaylistFragment_MembersInjector(
        rxBusProvider, accountContainerProvider, mFirebaseAnalyticsProvider, mobileApiServiceProvider);
  }

  @Override
  public void injectMembers(PlaylistFragment instance) {
    // The RxBus provider is asked twice and the account container provider twice, once for each
    // base-class field they fill.
    BaseHeadLessFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
    injectMobileApiService(instance, mobileApiServiceProvider.get());
  }

  /**
   * This writes the package-private field directly, so the injector has to stay in the fragment's
   * package.
   */
  public static void injectMobileApiService(PlaylistFragment instance, MobileApiService mobileApiService) {
    instance.mobileApiService = mobileApiService;
  }
}
