/*
 * Fills the injectable fields of a ClinicsSearchFragment from Dagger providers. The constructor
 * (or create) keeps one provider per dependency, and injectMembers asks each provider for a value
 * and writes it into the fragment. Fields inherited from BaseHeadLessFragment and BaseFragment are
 * set first, through those classes' own injectors. The fragment's own fields are set after them.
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

/**
 * A single injector can fill any number of fragment instances, because it holds only providers and
 * no per-fragment state.
 */
public final class ClinicsSearchFragment_MembersInjector implements MembersInjector<ClinicsSearchFragment> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<AccountContainer> accountContainerProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<InstitutionsApiService> institutionsApiServiceProvider;

  private final Provider<MapDataManager> mapDataManagerProvider;

  public ClinicsSearchFragment_MembersInjector(Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<InstitutionsApiService> institutionsApiServiceProvider,
      Provider<MapDataManager> mapDataManagerProvider) {
    this.rxBusProvider = rxBusProvider;
    this.accountContainerProvider = accountContainerProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.institutionsApiServiceProvider = institutionsApiServiceProvider;
    this.mapDataManagerProvider = mapDataManagerProvider;
  }

  /**
   * Static entry point that only forwards its five providers to the constructor, in the same
   * order.
   */
  public static MembersInjector<ClinicsSearchFragment> create(Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<InstitutionsApiService> institutionsApiServiceProvider,
      Provider<MapDataManager> mapDataManagerProvider) {
    return new ClinicsSearchFragment_MembersInjector(rxBusProvider, accountContainerProvider, mFirebaseAnalyticsProvider, institutionsApiServiceProvider, mapDataManagerProvider);
  }

  @Override
  public void injectMembers(ClinicsSearchFragment instance) {
    // The order is headless base first, then BaseFragment, then this class. Each level makes its
    // own get() call, so accountContainerProvider is asked three times and rxBusProvider twice for
    // one fragment. Whether those calls return the same object depends on the provider's scoping.
    BaseHeadLessFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
    injectInstitutionsApiService(instance, institutionsApiServiceProvider.get());
    // Sets ClinicsSearchFragment's own accountContainer, in addition to the two base-class
    // assignments made above.
    injectAccountContainer(instance, accountContainerProvider.get());
    injectMapDataManager(instance, mapDataManagerProvider.get());
  }

  /**
   * The static setters write the fragment's fields directly, so those fields must be visible from
   * this package. injectMembers uses them, and so can any code that needs to set a single field.
   */
  public static void injectInstitutionsApiService(ClinicsSearchFragment instance,
      InstitutionsApiService institutionsApiService) {
    instance.institutionsApiService = institutionsApiService;
  }

  public static void injectAccountContainer(ClinicsSearchFragment instance,
      AccountContainer accountContainer) {
    instance.accountContainer = accountContainer;
  }

  public static void injectMapDataManager(ClinicsSearchFragment instance,
      MapDataManager mapDataManager) {
    instance.mapDataManager = mapDataManager;
  }
}
