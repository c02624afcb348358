package pl.evtario.medicover.d2;
import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;
import pl.evtario.medicover.SimpleWebViewFragment;
import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.api.MobileApiService;
import pl.evtario.medicover.base.BaseFragment_MembersInjector;
import pl.evtario.medicover.base.BaseHeadLessFragment_MembersInjector;
import pl.evtario.medicover.events.RxBus;
import pl.evtario.medicover.ui.drugs.DrugDetailFragment;
import pl.evtario.medicover.ui.drugs.DrugDetailFragment_MembersInjector;
import pl.evtario.medicover.ui.drugs.DrugPrescriptionDetailFragment;
import pl.evtario.medicover.ui.drugs.DrugPrescriptionDetailFragment_MembersInjector;
import pl.evtario.medicover.ui.drugs.DrugsSearchFragment;
import pl.evtario.medicover.ui.drugs.FindPharmacyFragment;
import pl.evtario.medicover.ui.drugs.HistoryDrugSearchFragment;
import pl.evtario.medicover.ui.drugs.HistoryDrugSearchFragment_MembersInjector;
import pl.evtario.medicover.ui.drugs.OrderPrescriptionFragment;
import pl.evtario.medicover.ui.drugs.OrderPrescriptionFragment_MembersInjector;
import pl.evtario.medicover.ui.drugs.PrescribedDrugSearchFragment;
import pl.evtario.medicover.ui.drugs.PrescribedDrugSearchFragment_MembersInjector;
import pl.evtario.medicover.ui.findings.PatientDetailedFindingsFragment;
import pl.evtario.medicover.ui.findings.PatientDetailedFindingsFragment_MembersInjector;
import pl.evtario.medicover.ui.findings.PatientFindingsFragment;
import pl.evtario.medicover.ui.findings.PatientFindingsFragment_MembersInjector;
import pl.evtario.medicover.ui.referrals.ReferralDetailFragment;
import pl.evtario.medicover.ui.referrals.ReferralDetailFragment_MembersInjector;
import pl.evtario.medicover.ui.referrals.ReferralsListPagerFragment;
import pl.evtario.medicover.ui.referrals.ReferralsListPagerFragment_MembersInjector;
import pl.evtario.medicover.ui.schedules.ScheduleListFragment;
import pl.evtario.medicover.ui.schedules.ScheduleListFragment_MembersInjector;
import pl.evtario.medicover.ui.user.UserAccountFragment;

/*
 * Generated component class: the activity-level injector implementation hands
 * the shared providers (RxBus, account container, analytics and API services)
 * to each fragment's members injector.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * The provider fields are read on every injection and never checked for null, so all five must
   * be set before any fragment is injected. An unset one fails with a NullPointerException at the
   * first get() call.
   */
  private Provider<AccountContainer> provideAccountContainerProvider;

  private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

  private Provider<MedicoverApiService> provideMedicoverApiServiceProvider;

  private Provider<MobileApiService> provideMobileApiServiceProvider;

  private Provider<RxBus> provideRxBusProvider;

  /**
   * This is an inner (non-static) class, so every instance belongs to one outer component and uses
   * that component's providers. It has no providers of its own.
   */
  private final class ActivityComponentImpl implements ActivityComponent {

    /**
     * This method fills the fields in a fixed order: first the BaseHeadLessFragment members, then
     * the BaseFragment members, then the fragment's own members. It returns the same instance it
     * was given. The other inject methods below follow the same order.
     */
    private OrderPrescriptionFragment injectOrderPrescriptionFragment(
        OrderPrescriptionFragment instance) {
      // Each field gets its own get() call, even where two fields hold the same type. Whether they
      // end up holding one shared object depends on how the provider is scoped, not on this
      // method.
      BaseHeadLessFragment_MembersInjector.injectRxBus(
          instance, provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      // RxBus and AccountContainer are injected again here for a second set of fields. Dropping
      // either pair would leave those fields unset, even though the earlier call ran.
      BaseFragment_MembersInjector.injectRxBus(instance, provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(
          instance, provideFirebaseAnalyticsProvider.get());
      // AccountContainer is requested a third time, for this fragment's own field. A fragment
      // declaring its own injected field gets a separate get() call for it.
      OrderPrescriptionFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      OrderPrescriptionFragment_MembersInjector.injectMobileApiService(
          instance, provideMobileApiServiceProvider.get());
      // Only four fragments receive MedicoverApiService: this one, DrugPrescriptionDetailFragment,
      // ScheduleListFragment and PatientDetailedFindingsFragment. Adding an injected field of that
      // type to another fragment needs a matching call in its method.
      OrderPrescriptionFragment_MembersInjector.injectMedicoverApiService(
          instance, provideMedicoverApiServiceProvider.get());
      return instance;
    }

    private DrugDetailFragment injectDrugDetailFragment(DrugDetailFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(
          instance, provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(instance, provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(
          instance, provideFirebaseAnalyticsProvider.get());
      // Unlike OrderPrescriptionFragment, this fragment gets MobileApiService but no
      // MedicoverApiService.
      DrugDetailFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      DrugDetailFragment_MembersInjector.injectMobileApiService(
          instance, provideMobileApiServiceProvider.get());
      return instance;
    }

    /**
     * This fragment only receives the shared base members: RxBus, AccountContainer and
     * FirebaseAnalytics. It has no injector calls of its own type.
     */
    private FindPharmacyFragment injectFindPharmacyFragment(FindPharmacyFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(
          instance, provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(instance, provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(
          instance, provideFirebaseAnalyticsProvider.get());
      return instance;
    }

    private DrugPrescriptionDetailFragment injectDrugPrescriptionDetailFragment(
        DrugPrescriptionDetailFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(
          instance, provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(instance, provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(
          instance, provideFirebaseAnalyticsProvider.get());
      DrugPrescriptionDetailFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      DrugPrescriptionDetailFragment_MembersInjector.injectMobileApiService(
          instance, provideMobileApiServiceProvider.get());
      DrugPrescriptionDetailFragment_MembersInjector.injectMedicoverApiService(
          instance, provideMedicoverApiServiceProvider.get());
      return instance;
    }

    /**
     * Like FindPharmacyFragment, this fragment only gets the shared base members and nothing of
     * its own.
     */
    private DrugsSearchFragment injectDrugsSearchFragment(DrugsSearchFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(
          instance, provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(instance, provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(
          instance, provideFirebaseAnalyticsProvider.get());
      return instance;
    }

    private PrescribedDrugSearchFragment injectPrescribedDrugSearchFragment(
        PrescribedDrugSearchFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(
          instance, provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(instance, provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(
          instance, provideFirebaseAnalyticsProvider.get());
      PrescribedDrugSearchFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      PrescribedDrugSearchFragment_MembersInjector.injectMobileApiService(
          instance, provideMobileApiServiceProvider.get());
      return instance;
    }

    private HistoryDrugSearchFragment injectHistoryDrugSearchFragment(
        HistoryDrugSearchFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(
          instance, provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(instance, provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(
          instance, provideFirebaseAnalyticsProvider.get());
      HistoryDrugSearchFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      HistoryDrugSearchFragment_MembersInjector.injectMobileApiService(
          instance, provideMobileApiServiceProvider.get());
      return instance;
    }

    /**
     * ScheduleListFragment is the only fragment here that gets MedicoverApiService without
     * MobileApiService.
     */
    private ScheduleListFragment injectScheduleListFragment(ScheduleListFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(
          instance, provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(instance, provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(
          instance, provideFirebaseAnalyticsProvider.get());
      ScheduleListFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      ScheduleListFragment_MembersInjector.injectMedicoverApiService(
          instance, provideMedicoverApiServiceProvider.get());
      return instance;
    }

    /**
     * SimpleWebViewFragment only gets the shared base members.
     */
    private SimpleWebViewFragment injectSimpleWebViewFragment(SimpleWebViewFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(
          instance, provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(instance, provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(
          instance, provideFirebaseAnalyticsProvider.get());
      return instance;
    }

    private ReferralsListPagerFragment injectReferralsListPagerFragment(
        ReferralsListPagerFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(
          instance, provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(instance, provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(
          instance, provideFirebaseAnalyticsProvider.get());
      ReferralsListPagerFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      ReferralsListPagerFragment_MembersInjector.injectMobileApiService(
          instance, provideMobileApiServiceProvider.get());
      return instance;
    }

    private ReferralDetailFragment injectReferralDetailFragment(
        ReferralDetailFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(
          instance, provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(instance, provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(
          instance, provideFirebaseAnalyticsProvider.get());
      ReferralDetailFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      ReferralDetailFragment_MembersInjector.injectMobileApiService(
          instance, provideMobileApiServiceProvider.get());
      return instance;
    }

    private PatientFindingsFragment injectPatientFindingsFragment(
        PatientFindingsFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(
          instance, provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(instance, provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(
          instance, provideFirebaseAnalyticsProvider.get());
      // Here MobileApiService is injected before AccountContainer, the reverse of most other
      // methods. Each call sets a different field, and the method returns only after all of them
      // have run.
      PatientFindingsFragment_MembersInjector.injectMobileApiService(
          instance, provideMobileApiServiceProvider.get());
      PatientFindingsFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      return instance;
    }

    private PatientDetailedFindingsFragment injectPatientDetailedFindingsFragment(
        PatientDetailedFindingsFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(
          instance, provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(instance, provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(
          instance, provideFirebaseAnalyticsProvider.get());
      // This fragment gets both API services plus its own AccountContainer field, so it makes
      // three calls of its own on top of the five shared ones.
      PatientDetailedFindingsFragment_MembersInjector.injectMobileApiService(
          instance, provideMobileApiServiceProvider.get());
      PatientDetailedFindingsFragment_MembersInjector.injectMedicoverApiService(
          instance, provideMedicoverApiServiceProvider.get());
      PatientDetailedFindingsFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      return instance;
    }

    /**
     * UserAccountFragment only gets the shared base members. If it gains an injected field of its
     * own, that field stays unset until a call for it is added here.
     */
    private UserAccountFragment injectUserAccountFragment(UserAccountFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(
          instance, provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(instance, provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(
          instance, provideFirebaseAnalyticsProvider.get());
      return instance;
    }
  }
}
