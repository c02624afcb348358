/*
 * Injects the fragment's dependencies from four providers given at construction. injectMembers
 * first fills the fields declared in the two base classes, through their injectors, then the two
 * fields declared on this fragment. Each field gets its own provider get() call, so
 * accountContainer is fetched three times and rxBus twice. The static inject methods do a single
 * field assignment each, and they can also be called directly.
 */
package pl.evtario.medicover.ui.askdoctor;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.base.BaseFragment_MembersInjector;
import pl.evtario.medicover.base.BaseHeadLessFragment_MembersInjector;
import pl.evtario.medicover.events.RxBus;

public final class AskDoctorPhoneFragment_MembersInjector
    implements MembersInjector<AskDoctorPhoneFragment> {
  /**
   * Holds one provider per dependency. All four are stored unchanged and only read in
   * injectMembers.
   */
  private final Provider<RxBus> rxBusProvider;

  private final Provider<AccountContainer> accountContainerProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<MedicoverApiService> medicoverApiServiceProvider;

  public AskDoctorPhoneFragment_MembersInjector(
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
   * A static factory that returns the same result as the constructor.
   */
  public static MembersInjector<AskDoctorPhoneFragment> create(
      Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<MedicoverApiService> medicoverApiServiceProvider) {
    return new AskDoctorPhoneFragment_MembersInjector(
        rxBusProvider,
        accountContainerProvider,
        mFirebaseAnalyticsProvider,
        medicoverApiServiceProvider);
  }

  @Override
  public void injectMembers(AskDoctorPhoneFragment instance) {
    // The headless base class's fields are injected before those of BaseFragment and this class.
    BaseHeadLessFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseHeadLessFragment_MembersInjector.injectAccountContainer(
        instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(
        instance, mFirebaseAnalyticsProvider.get());
    injectMedicoverApiService(instance, medicoverApiServiceProvider.get());
    // This fragment declares its own accountContainer field, which is injected separately from the
    // base class fields.
    injectAccountContainer(instance, accountContainerProvider.get());
  }

  public static void injectMedicoverApiService(
      AskDoctorPhoneFragment instance, MedicoverApiService medicoverApiService) {
    instance.medicoverApiService = medicoverApiService;
  }

  public static void injectAccountContainer(
      AskDoctorPhoneFragment instance, AccountContainer accountContainer) {
    instance.accountContainer = accountContainer;
  }
}
