/*
 * Builds a Dagger MembersInjector that fills a PfmStageTwoFragment's inherited fields from four
 * providers. injectMembers writes the BaseHeadLessFragment fields, then the BaseFragment fields,
 * then the ActionProcessor API service. Unlike the stage-one injector, it sets no fields declared
 * on the fragment itself and takes no Profiles provider.
 */
package pl.evtario.medicover.ui.pfm;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.base.BaseFragment_MembersInjector;
import pl.evtario.medicover.base.BaseHeadLessFragment_MembersInjector;
import pl.evtario.medicover.events.RxBus;

public final class PfmStageTwoFragment_MembersInjector
    implements MembersInjector<PfmStageTwoFragment> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<AccountContainer> accountContainerProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<MedicoverApiService> medicoverApiServiceProvider;

  /**
   * Only stores the providers. Each dependency is fetched when injectMembers runs.
   */
  public PfmStageTwoFragment_MembersInjector(
      Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<MedicoverApiService> medicoverApiServiceProvider) {
    this.rxBusProvider = rxBusProvider;
    this.accountContainerProvider = accountContainerProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.medicoverApiServiceProvider = medicoverApiServiceProvider;
  }

  public static MembersInjector<PfmStageTwoFragment> create(
      Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<MedicoverApiService> medicoverApiServiceProvider) {
    return new PfmStageTwoFragment_MembersInjector(
        rxBusProvider,
        accountContainerProvider,
        mFirebaseAnalyticsProvider,
        medicoverApiServiceProvider);
  }

  /**
   * Each field calls get() on its own provider, so the bus and account providers are each asked
   * twice. Whether those calls return one shared object depends on the providers' scope.
   */
  @Override
  public void injectMembers(PfmStageTwoFragment instance) {
    BaseHeadLessFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
    // The API service used by the inherited processAction is the last field written.
    ActionProcessor_MembersInjector.injectMedicoverApiService(instance, medicoverApiServiceProvider.get());
  }
}
