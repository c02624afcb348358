/*
 * Fills a TreatmentPlanDetailsFragment's dependencies from four providers. Fields declared on the
 * two base fragment types are set first, through their own injectors, and then the fragment's own
 * API service field is set. Each provider is read with get() at injection time, not when this
 * injector is built.
 */
package pl.evtario.medicover.ui.stomatology;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.base.BaseFragment_MembersInjector;
import pl.evtario.medicover.base.BaseHeadLessFragment_MembersInjector;
import pl.evtario.medicover.events.RxBus;

public final class TreatmentPlanDetailsFragment_MembersInjector implements MembersInjector<TreatmentPlanDetailsFragment> {
  /**
   * The rxBus and accountContainer providers each feed two base-type injectors, so get() is called
   * twice on each during one injection.
   */
  private final Provider<RxBus> rxBusProvider;

  private final Provider<AccountContainer> accountContainerProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<MedicoverApiService> medicoverApiServiceProvider;

  public TreatmentPlanDetailsFragment_MembersInjector(Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<MedicoverApiService> medicoverApiServiceProvider) {
    this.rxBusProvider = rxBusProvider;
    this.accountContainerProvider = accountContainerProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.medicoverApiServiceProvider = medicoverApiServiceProvider;
  }

  /**
   * Same as the constructor; it gives callers a factory method that returns the MembersInjector
   * interface type.
   */
  public static MembersInjector<TreatmentPlanDetailsFragment> create(
      Provider<RxBus> rxBusProvider, Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<MedicoverApiService> medicoverApiServiceProvider) {
    return new TreatmentPlanDetailsFragment_MembersInjector(rxBusProvider, accountContainerProvider, mFirebaseAnalyticsProvider, medicoverApiServiceProvider);
  }

  @Override
  public void injectMembers(TreatmentPlanDetailsFragment instance) {
    // Base-class fields come before the subclass field. If these providers are unscoped, the two
    // rxBus get() calls, and likewise the two accountContainer calls, may hand out different
    // instances.
    BaseHeadLessFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
    injectMedicoverApiService(instance, medicoverApiServiceProvider.get());
  }

  /**
   * Writes the field directly, so medicoverApiService must stay visible to this package; it is
   * static so other code can set that one field without a full injection.
   */
  public static void injectMedicoverApiService(TreatmentPlanDetailsFragment instance,
      MedicoverApiService medicoverApiService) {
    instance.medicoverApiService = medicoverApiService;
  }
}
