/*
 * Fills the injectable fields of a TreatmentPlansFragment from four providers, for the Dagger
 * MembersInjector contract. The injector instance only holds the providers; each call to
 * injectMembers pulls fresh values and writes them in a fixed order. It first fills the fields
 * that both base fragment levels declare, through their injectors' static helpers, and then sets
 * the fragment's own API service. The RxBus and AccountContainer providers are each asked twice,
 * once per base level, so each level gets whatever its own get() call returns.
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

public final class TreatmentPlansFragment_MembersInjector
    implements MembersInjector<TreatmentPlansFragment> {
  /**
   * The providers are stored unresolved so that nothing is fetched until injectMembers runs.
   */
  private final Provider<RxBus> rxBusProvider;

  private final Provider<AccountContainer> accountContainerProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<MedicoverApiService> medicoverApiServiceProvider;

  public TreatmentPlansFragment_MembersInjector(
      Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<MedicoverApiService> medicoverApiServiceProvider) {
    this.rxBusProvider = rxBusProvider;
    this.accountContainerProvider = accountContainerProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.medicoverApiServiceProvider = medicoverApiServiceProvider;
  }

  /**
   * Static factory that is equivalent to the constructor, so callers can obtain the injector as
   * the MembersInjector interface type.
   */
  public static MembersInjector<TreatmentPlansFragment> create(
      Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<MedicoverApiService> medicoverApiServiceProvider) {
    return new TreatmentPlansFragment_MembersInjector(
        rxBusProvider, accountContainerProvider, mFirebaseAnalyticsProvider, medicoverApiServiceProvider);
  }

  /**
   * The base-class fields are written before the subclass field, which keeps the same order as the
   * class hierarchy, from parent to child.
   */
  @Override
  public void injectMembers(TreatmentPlansFragment instance) {
    // The BaseHeadLessFragment helpers run first and the BaseFragment helpers follow; each takes a
    // separate provider result.
    BaseHeadLessFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
    // Only this field belongs to TreatmentPlansFragment itself; the fields above come from its
    // superclasses.
    injectMedicoverApiService(instance, medicoverApiServiceProvider.get());
  }

  /**
   * Static and public so that other generated code can set the field directly without building an
   * injector; it writes the package-visible field with no null check.
   */
  public static void injectMedicoverApiService(
      TreatmentPlansFragment instance, MedicoverApiService medicoverApiService) {
    instance.medicoverApiService = medicoverApiService;
  }
}
