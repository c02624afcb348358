/*
 * Sets the dependencies of a YourDataPagerFragment from six providers: first the inherited base
 * fields, then its account container, mobile api service, Medicover api service and profiles. As a
 * result, the account container provider is asked three times and assigned through three
 * injectors, the last being this class's own injectAccountContainer. The four static methods each
 * write one package-visible field directly, so any of them can also be called on its own to set a
 * single dependency without running the others.
 */
package pl.evtario.medicover.ui.user;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.evtario.medicover.Profiles;
import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.api.MobileApiService;
import pl.evtario.medicover.base.BaseFragment_MembersInjector;
import pl.evtario.medicover.base.BaseHeadLessFragment_MembersInjector;
import pl.evtario.medicover.events.RxBus;

public final class YourDataPagerFragment_MembersInjector implements MembersInjector<YourDataPagerFragment> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<AccountContainer> accountContainerProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<MobileApiService> mobileApiServiceProvider;

  private final Provider<MedicoverApiService> medicoverApiServiceProvider;

  private final Provider<Profiles> profilesProvider;

  /**
   * The providers are only stored here; none is queried until injectMembers runs.
   */
  public YourDataPagerFragment_MembersInjector(Provider<RxBus> rxBusProvider, Provider<AccountContainer> accountContainerProvider, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider, Provider<MobileApiService> mobileApiServiceProvider, Provider<MedicoverApiService> medicoverApiServiceProvider, Provider<Profiles> profilesProvider) {
    this.rxBusProvider = rxBusProvider;
    this.accountContainerProvider = accountContainerProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.mobileApiServiceProvider = mobileApiServiceProvider;
    this.medicoverApiServiceProvider = medicoverApiServiceProvider;
    this.profilesProvider = profilesProvider;
  }

  public static MembersInjector<YourDataPagerFragment> create(Provider<RxBus> rxBusProvider, Provider<AccountContainer> accountContainerProvider, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider, Provider<MobileApiService> mobileApiServiceProvider, Provider<MedicoverApiService> medicoverApiServiceProvider, Provider<Profiles> profilesProvider) {
    return new YourDataPagerFragment_MembersInjector(rxBusProvider, accountContainerProvider, mFirebaseAnalyticsProvider, mobileApiServiceProvider, medicoverApiServiceProvider, profilesProvider);
  }

  @Override
  public void injectMembers(YourDataPagerFragment instance) {
    BaseHeadLessFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
    // This assigns instance.accountContainer once more, after the base injectors, with a fresh get
    // from the same provider.
    injectAccountContainer(instance, accountContainerProvider.get());
    // The two api services come from separate providers and go to separate fields.
    injectMobileApiService(instance, mobileApiServiceProvider.get());
    injectMedicoverApiService(instance, medicoverApiServiceProvider.get());
    injectProfiles(instance, profilesProvider.get());
  }

  /**
   * Each of these setters writes its field with no null check, so a null argument is stored as is.
   */
  public static void injectAccountContainer(YourDataPagerFragment instance,
      AccountContainer accountContainer) {
    instance.accountContainer = accountContainer;
  }

  public static void injectMobileApiService(YourDataPagerFragment instance,
      MobileApiService mobileApiService) {
    instance.mobileApiService = mobileApiService;
  }

  public static void injectMedicoverApiService(YourDataPagerFragment instance,
      MedicoverApiService medicoverApiService) {
    instance.medicoverApiService = medicoverApiService;
  }

  /**
   * Profiles is set last, after both api services.
   */
  public static void injectProfiles(YourDataPagerFragment instance, Profiles profiles) {
    instance.profiles = profiles;
  }
}
