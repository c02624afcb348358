/*
 * Dagger members injector that fills an ActionProcessor's injected fields from four providers.
 * injectMembers first runs the field injections of the base classes, BaseHeadLessFragment and then
 * BaseFragment, and sets the processor's own medicoverApiService last. Each provider is queried
 * anew for every field it feeds. So RxBus and AccountContainer are each fetched twice, and whether
 * both fetches yield one object depends on how the providers are scoped.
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

public final class ActionProcessor_MembersInjector implements MembersInjector<ActionProcessor> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<AccountContainer> accountContainerProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<MedicoverApiService> medicoverApiServiceProvider;

  /**
   * The providers are only stored here; no get() happens until injectMembers runs.
   */
  public ActionProcessor_MembersInjector(Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<MedicoverApiService> medicoverApiServiceProvider) {
    this.rxBusProvider = rxBusProvider;
    this.accountContainerProvider = accountContainerProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.medicoverApiServiceProvider = medicoverApiServiceProvider;
  }

  public static MembersInjector<ActionProcessor> create(Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<MedicoverApiService> medicoverApiServiceProvider) {
    return new ActionProcessor_MembersInjector(
        rxBusProvider,
        accountContainerProvider,
        mFirebaseAnalyticsProvider,
        medicoverApiServiceProvider);
  }

  @Override
  public void injectMembers(ActionProcessor instance) {
    // Superclass fields are set before the subclass field, so medicoverApiService is the last one
    // assigned.
    BaseHeadLessFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseHeadLessFragment_MembersInjector.injectAccountContainer(
        instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(
        instance, mFirebaseAnalyticsProvider.get());
    injectMedicoverApiService(instance, medicoverApiServiceProvider.get());
  }

  /**
   * Static so it can set this single field without the rest. It writes the field directly, which
   * needs the field to be visible from this package.
   */
  public static void injectMedicoverApiService(
      ActionProcessor instance, MedicoverApiService medicoverApiService) {
    instance.medicoverApiService = medicoverApiService;
  }
}
