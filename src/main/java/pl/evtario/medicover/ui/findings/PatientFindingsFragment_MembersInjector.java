/*
 * Fills the injectable fields of a PatientFindingsFragment from four Dagger Providers. The
 * BaseHeadLessFragment fields are set first, then the BaseFragment fields, then the fragment's own
 * mobileApiService and accountContainer. create or the constructor stores the providers once, and
 * each provider is queried again for every field written. One injectMembers call therefore reads
 * the account container provider three times.
 */
package pl.evtario.medicover.ui.findings;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.MobileApiService;
import pl.evtario.medicover.base.BaseFragment_MembersInjector;
import pl.evtario.medicover.base.BaseHeadLessFragment_MembersInjector;
import pl.evtario.medicover.events.RxBus;

public final class PatientFindingsFragment_MembersInjector implements MembersInjector<PatientFindingsFragment> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<AccountContainer> accountContainerProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  /**
   * Supplies the mobileApiService field that getFindings uses to request the list.
   */
  private final Provider<MobileApiService> mobileApiServiceProvider;

  public PatientFindingsFragment_MembersInjector(Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<MobileApiService> mobileApiServiceProvider) {
    this.rxBusProvider = rxBusProvider;
    this.accountContainerProvider = accountContainerProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.mobileApiServiceProvider = mobileApiServiceProvider;
  }

  public static MembersInjector<PatientFindingsFragment> create(
      Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<MobileApiService> mobileApiServiceProvider) {
    return new PatientFindingsFragment_MembersInjector(rxBusProvider, accountContainerProvider, mFirebaseAnalyticsProvider, mobileApiServiceProvider);
  }

  /**
   * Must complete before onStart calls getFindings, which dereferences both mobileApiService and
   * accountContainer.
   */
  @Override
  public void injectMembers(PatientFindingsFragment instance) {
    BaseHeadLessFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
    injectMobileApiService(instance, mobileApiServiceProvider.get());
    injectAccountContainer(instance, accountContainerProvider.get());
  }

  public static void injectMobileApiService(PatientFindingsFragment instance,
      MobileApiService mobileApiService) {
    instance.mobileApiService = mobileApiService;
  }

  public static void injectAccountContainer(PatientFindingsFragment instance,
      AccountContainer accountContainer) {
    instance.accountContainer = accountContainer;
  }
}
