/*
 * Fills the injectable fields of a TutorialFragment from five providers held since construction.
 * injectMembers first sets the fields declared on the base fragment classes through their static
 * helpers, then the two fields of TutorialFragment itself. Each provider's get is called once for
 * each field it feeds, so the RxBus and AccountContainer providers are each asked twice per
 * injection. The static inject methods let a single field be set directly.
 */
package pl.evtario.medicover.ui.account;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.evtario.medicover.Settings;
import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.MobileApiService;
import pl.evtario.medicover.base.BaseFragment_MembersInjector;
import pl.evtario.medicover.base.BaseHeadLessFragment_MembersInjector;
import pl.evtario.medicover.events.RxBus;

public final class TutorialFragment_MembersInjector implements MembersInjector<TutorialFragment> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<AccountContainer> accountContainerProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<MobileApiService> mobileApiServiceProvider;

  public TutorialFragment_MembersInjector(Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<Settings> settingsProvider,
      Provider<MobileApiService> mobileApiServiceProvider) {  
    this.rxBusProvider = rxBusProvider;
    this.accountContainerProvider = accountContainerProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.settingsProvider = settingsProvider;
    this.mobileApiServiceProvider = mobileApiServiceProvider;
  }

  /**
   * Factory equivalent to the constructor, returning the instance typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<TutorialFragment> create(Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<Settings> settingsProvider,
      Provider<MobileApiService> mobileApiServiceProvider) {  
      return new TutorialFragment_MembersInjector(rxBusProvider, accountContainerProvider, mFirebaseAnalyticsProvider, settingsProvider, mobileApiServiceProvider);
  }

  @Override
  public void injectMembers(TutorialFragment instance) {  
    // Inherited fields are filled before the subclass fields. Whether the two RxBus or
    // AccountContainer fields receive the same object depends on how each provider is scoped.
    BaseHeadLessFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
    // These two helpers set the package-visible fields that TutorialFragment marks with Inject,
    // which it uses in onCreate and getTutorialData.
    injectSettings(instance, settingsProvider.get());
    injectMobileApiService(instance, mobileApiServiceProvider.get());
  }

  public static void injectSettings(TutorialFragment instance, Settings settings) {
    instance.settings = settings;
  }

  public static void injectMobileApiService(TutorialFragment instance, MobileApiService mobileApiService) {
    instance.mobileApiService = mobileApiService;
  }
}
