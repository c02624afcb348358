/*
 * Dagger members injector for ExerciseFragment. It holds one provider per dependency, and
 * injectMembers fills the fields of the base fragment classes before the fragment's own
 * mobileApiService and accountContainer. Every field gets its own get call, so the account
 * container provider is asked three times and the RxBus provider twice. The static inject methods
 * set a single field each and can be called on their own.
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

public final class ExerciseFragment_MembersInjector implements MembersInjector<ExerciseFragment> {
  private final Provider<RxBus> rxBusProvider;
  private final Provider<AccountContainer> accountContainerProvider;
  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;
  private final Provider<MobileApiService> mobileApiServiceProvider;

  public ExerciseFragment_MembersInjector(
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
   * A static factory that builds the same injector as the constructor from the four providers.
   */
  public static MembersInjector<ExerciseFragment> create(
      Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<MobileApiService> mobileApiServiceProvider) {
    return new ExerciseFragment_MembersInjector(
        rxBusProvider, accountContainerProvider, mFirebaseAnalyticsProvider, mobileApiServiceProvider);
  }

  @Override
  public void injectMembers(ExerciseFragment instance) {
    // The fields of the base fragment classes are filled first, then those declared in
    // ExerciseFragment itself.
    BaseHeadLessFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
    injectMobileApiService(instance, mobileApiServiceProvider.get());
    // ExerciseFragment declares its own accountContainer field, so it is set here as well as
    // through the base-class injectors.
    injectAccountContainer(instance, accountContainerProvider.get());
  }

  /**
   * This writes the package-private field directly, so the injector has to stay in the fragment's
   * package.
   */
  public static void injectMobileApiService(ExerciseFragment instance, MobileApiService mobileApiService) {
    instance.mobileApiService = mobileApiService;
  }

  public static void injectAccountContainer(ExerciseFragment instance, AccountContainer accountContainer) {
    instance.accountContainer = accountContainer;
  }
}
