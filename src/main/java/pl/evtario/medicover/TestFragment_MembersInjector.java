/*
 * Fills TestFragment's inherited and own injected fields. injectMembers first runs the same
 * base-class steps as the SimpleWebViewFragment injector, then calls the four static injectors for
 * the fields TestFragment declares itself. A single AccountContainer provider serves both the base
 * classes' account container and loginManager, which is why its name joins the two. The static
 * inject methods write the package-private fields directly and can be called on their own, without
 * a provider.
 */
package pl.evtario.medicover;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.api.MobileApiService;
import pl.evtario.medicover.base.BaseFragment_MembersInjector;
import pl.evtario.medicover.base.BaseHeadLessFragment_MembersInjector;
import pl.evtario.medicover.events.RxBus;

public final class TestFragment_MembersInjector implements MembersInjector<TestFragment> {
  private final Provider<RxBus> rxBusProvider;

  /**
   * Queried three times in each injectMembers call: once per base class and once for loginManager.
   */
  private final Provider<AccountContainer> accountContainerAndLoginManagerProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<MedicoverApiService> medicoverApiServiceProvider;

  private final Provider<MobileApiService> mobileApiServiceProvider;

  public TestFragment_MembersInjector(Provider<RxBus> rxBusProvider, Provider<AccountContainer> accountContainerAndLoginManagerProvider, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider, Provider<MedicoverApiService> medicoverApiServiceProvider, Provider<MobileApiService> mobileApiServiceProvider) {
    this.rxBusProvider = rxBusProvider;
    this.accountContainerAndLoginManagerProvider = accountContainerAndLoginManagerProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.medicoverApiServiceProvider = medicoverApiServiceProvider;
    this.mobileApiServiceProvider = mobileApiServiceProvider;
  }

  public static MembersInjector<TestFragment> create(Provider<RxBus> rxBusProvider, Provider<AccountContainer> accountContainerAndLoginManagerProvider, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider, Provider<MedicoverApiService> medicoverApiServiceProvider, Provider<MobileApiService> mobileApiServiceProvider) {
    return new TestFragment_MembersInjector(rxBusProvider, accountContainerAndLoginManagerProvider, mFirebaseAnalyticsProvider, medicoverApiServiceProvider, mobileApiServiceProvider);
  }

  @Override
  public void injectMembers(TestFragment instance) {
    // Base-class fields are injected before the fields TestFragment declares itself.
    BaseHeadLessFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, accountContainerAndLoginManagerProvider.get());
    BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseFragment_MembersInjector.injectAccountContainer(instance, accountContainerAndLoginManagerProvider.get());
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
    injectMedicoverApiService(instance, medicoverApiServiceProvider.get());
    injectMobileApiService(instance, mobileApiServiceProvider.get());
    injectLoginManager(instance, accountContainerAndLoginManagerProvider.get());
    // Sets TestFragment's own rxBus, separate from the inherited field set above; this is the
    // third time rxBusProvider is queried in this call.
    injectRxBus(instance, rxBusProvider.get());
  }

  public static void injectMedicoverApiService(TestFragment instance, MedicoverApiService medicoverApiService) {
    instance.medicoverApiService = medicoverApiService;
  }

  public static void injectMobileApiService(TestFragment instance, MobileApiService mobileApiService) {
    instance.mobileApiService = mobileApiService;
  }

  public static void injectLoginManager(TestFragment instance, AccountContainer loginManager) {
    instance.loginManager = loginManager;
  }

  /**
   * Writes only TestFragment's rxBus. The inherited field with the same name is set by the
   * base-class injectors.
   */
  public static void injectRxBus(TestFragment instance, RxBus rxBus) {
    instance.rxBus = rxBus;
  }
}
