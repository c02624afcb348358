/*
 * Injects dependencies into a ClinicsFragment. It holds five providers and resolves none of them
 * until injectMembers runs. injectMembers then pulls values from the providers and writes them
 * into the fragment's fields. It fills the BaseHeadLessFragment fields first, then the
 * BaseFragment fields, and finally the fragment's own fields through the static inject methods at
 * the bottom.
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

public final class ClinicsFragment_MembersInjector implements MembersInjector<ClinicsFragment> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<AccountContainer> accountContainerProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<InstitutionsApiService> institutionsApiServiceProvider;

  private final Provider<MapDataManager> mapDataManagerProvider;

  public ClinicsFragment_MembersInjector(
      Provider<RxBus> rxBusProvider,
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
   * Static factory that only forwards to the constructor, so creating the injector resolves no
   * provider.
   */
  public static MembersInjector<ClinicsFragment> create(
      Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<InstitutionsApiService> institutionsApiServiceProvider,
      Provider<MapDataManager> mapDataManagerProvider) {
    return new ClinicsFragment_MembersInjector(
        rxBusProvider,
        accountContainerProvider,
        mFirebaseAnalyticsProvider,
        institutionsApiServiceProvider,
        mapDataManagerProvider);
  }

  @Override
  public void injectMembers(ClinicsFragment instance) {
    BaseHeadLessFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseHeadLessFragment_MembersInjector.injectAccountContainer(
        instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(
        instance, mFirebaseAnalyticsProvider.get());
    injectInstitutionsApiService(instance, institutionsApiServiceProvider.get());
    injectAccountContainer(instance, accountContainerProvider.get());
    injectRxBus(instance, rxBusProvider.get());
    injectMapDataManager(instance, mapDataManagerProvider.get());
  }

  /**
   * These setters assign the fragment's fields directly, so those fields must stay non-private and
   * keep these exact names.
   */
  public static void injectInstitutionsApiService(
      ClinicsFragment instance, InstitutionsApiService institutionsApiService) {
    instance.institutionsApiService = institutionsApiService;
  }

  public static void injectAccountContainer(
      ClinicsFragment instance, AccountContainer accountContainer) {
    instance.accountContainer = accountContainer;
  }

  public static void injectRxBus(ClinicsFragment instance, RxBus rxBus) {
    instance.rxBus = rxBus;
  }

  public static void injectMapDataManager(
      ClinicsFragment instance, MapDataManager mapDataManager) {
    instance.mapDataManager = mapDataManager;
  }
}
