/*
 * Dagger members injector that fills ActiveDemandsPagerFragment's injectable fields from four
 * providers. create only stores the providers. injectMembers then takes values from them and
 * passes those values to the two base-class injectors and to injectMedicoverApiService. Because
 * the providers are queried only inside injectMembers, each injection asks them anew.
 */
package pl.evtario.medicover.ui.drugs.New;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.base.BaseFragment_MembersInjector;
import pl.evtario.medicover.base.BaseHeadLessFragment_MembersInjector;
import pl.evtario.medicover.events.RxBus;

public final class ActiveDemandsPagerFragment_MembersInjector implements MembersInjector<ActiveDemandsPagerFragment> {
  /**
   * The RxBus and account container providers are each queried twice per injection, once for each
   * base class's setter.
   */
  private final Provider<RxBus> rxBusProvider;

  private final Provider<AccountContainer> accountContainerProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<MedicoverApiService> medicoverApiServiceProvider;

  public ActiveDemandsPagerFragment_MembersInjector(Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<MedicoverApiService> medicoverApiServiceProvider) {
    this.rxBusProvider = rxBusProvider;
    this.accountContainerProvider = accountContainerProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.medicoverApiServiceProvider = medicoverApiServiceProvider;
  }

  public static MembersInjector<ActiveDemandsPagerFragment> create(
      Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<MedicoverApiService> medicoverApiServiceProvider) {
    return new ActiveDemandsPagerFragment_MembersInjector(
      rxBusProvider, accountContainerProvider, mFirebaseAnalyticsProvider, medicoverApiServiceProvider);
  }

  @Override
  public void injectMembers(ActiveDemandsPagerFragment instance) {
    // Fields are set in a fixed order: the headless base class first, then the fragment base
    // class, then the fragment's own API service field. Per the Provider contract, each get() may
    // return a separate instance unless the binding is scoped.
    BaseHeadLessFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
    injectMedicoverApiService(instance, medicoverApiServiceProvider.get());
  }

  /**
   * Writes the field directly, so medicoverApiService must stay visible to this class in the same
   * package.
   */
  public static void injectMedicoverApiService(ActiveDemandsPagerFragment instance, MedicoverApiService medicoverApiService) {
    instance.medicoverApiService = medicoverApiService;
  }
}
