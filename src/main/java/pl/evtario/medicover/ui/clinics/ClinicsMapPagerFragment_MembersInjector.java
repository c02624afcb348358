/*
 * Dagger member injector for the abstract map page, filling its injected fields from four
 * providers. injectMembers sets the fields of the two base fragment classes first, through their
 * own injectors, and then sets mapDataManager. A separate get call serves each assignment, so the
 * RxBus and AccountContainer providers are each asked twice per injection.
 */
package pl.evtario.medicover.ui.clinics;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.base.BaseFragment_MembersInjector;
import pl.evtario.medicover.base.BaseHeadLessFragment_MembersInjector;
import pl.evtario.medicover.events.RxBus;

public final class ClinicsMapPagerFragment_MembersInjector implements MembersInjector<ClinicsMapPagerFragment> {
  /**
   * Providers are stored unresolved; none is called until injectMembers runs.
   */
  private final Provider<RxBus> rxBusProvider;

  private final Provider<AccountContainer> accountContainerProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<MapDataManager> mapDataManagerProvider;

  public ClinicsMapPagerFragment_MembersInjector(Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<MapDataManager> mapDataManagerProvider) {
    this.rxBusProvider = rxBusProvider;
    this.accountContainerProvider = accountContainerProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.mapDataManagerProvider = mapDataManagerProvider;
  }

  /**
   * Static factory that gives the same result as calling the constructor.
   */
  public static MembersInjector<ClinicsMapPagerFragment> create(Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<MapDataManager> mapDataManagerProvider) {
    return new ClinicsMapPagerFragment_MembersInjector(rxBusProvider, accountContainerProvider, mFirebaseAnalyticsProvider, mapDataManagerProvider);
  }

  @Override
  public void injectMembers(ClinicsMapPagerFragment instance) {
    // Order matters only in that base-class fields are filled before this class's own field.
    BaseHeadLessFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
    injectMapDataManager(instance, mapDataManagerProvider.get());
  }

  /**
   * Static so another injector can assign this package-private field without going through
   * injectMembers.
   */
  public static void injectMapDataManager(ClinicsMapPagerFragment instance,
      MapDataManager mapDataManager) {
    instance.mapDataManager = mapDataManager;
  }
}
