/*
 * Dagger member injector that fills the injectable fields of a ClinicDetailsFragment from four
 * providers. The base-class static injectors set the inherited fields, then the fragment's own
 * institutionsApiService field is set. It works on an already-built instance and never constructs
 * the fragment.
 */
package pl.evtario.medicover.ui.clinics;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.InstitutionsApiService;
import pl.evtario.medicover.base.BaseFragment_MembersInjector;
import pl.evtario.medicover.base.BaseHeadLessFragment_MembersInjector;
import pl.evtario.medicover.events.RxBus;

public final class ClinicDetailsFragment_MembersInjector implements MembersInjector<ClinicDetailsFragment> {
  /**
   * The RxBus and AccountContainer providers are each read twice per injection, once per
   * base-class injector.
   */
  private final Provider<RxBus> rxBusProvider;

  private final Provider<AccountContainer> accountContainerProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<InstitutionsApiService> institutionsApiServiceProvider;

  public ClinicDetailsFragment_MembersInjector(Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<InstitutionsApiService> institutionsApiServiceProvider) {
    this.rxBusProvider = rxBusProvider;
    this.accountContainerProvider = accountContainerProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.institutionsApiServiceProvider = institutionsApiServiceProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<ClinicDetailsFragment> create(Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<InstitutionsApiService> institutionsApiServiceProvider) {
    return new ClinicDetailsFragment_MembersInjector(rxBusProvider, accountContainerProvider, mFirebaseAnalyticsProvider, institutionsApiServiceProvider);
  }

  @Override
  public void injectMembers(ClinicDetailsFragment instance) {
    // Each get() is a separate provider call, so the two base injectors may receive different
    // objects unless the binding is scoped.
    BaseHeadLessFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    // Analytics is only handed to the BaseFragment injector.
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
    // The fragment's own field is set after all inherited fields.
    injectInstitutionsApiService(instance, institutionsApiServiceProvider.get());
  }

  /**
   * Plain field assignment with no null check, so a null service is stored as given.
   */
  public static void injectInstitutionsApiService(ClinicDetailsFragment instance,
      InstitutionsApiService institutionsApiService) {
    instance.institutionsApiService = institutionsApiService;
  }
}
