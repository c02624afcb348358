package pl.evtario.medicover.d2;
import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;
import pl.evtario.medicover.Profiles;
import pl.evtario.medicover.Settings;
import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.AccountManager;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.api.MobileApiService;
import pl.evtario.medicover.base.BaseFragment_MembersInjector;
import pl.evtario.medicover.base.BaseHeadLessFragment_MembersInjector;
import pl.evtario.medicover.events.RxBus;
import pl.evtario.medicover.ui.drugs.New.DemandDetailsFragment;
import pl.evtario.medicover.ui.drugs.New.DemandDetailsFragment_MembersInjector;
import pl.evtario.medicover.ui.home.New.HomeNewFragment;
import pl.evtario.medicover.ui.home.New.HomeNewFragment_MembersInjector;
import pl.evtario.medicover.ui.medical_documentation.DocumentationFragment;
import pl.evtario.medicover.ui.medical_documentation.DocumentationPickupDetailsFragment;
import pl.evtario.medicover.ui.medical_documentation.DocumentationPickupDetailsFragment_MembersInjector;
import pl.evtario.medicover.ui.medical_documentation.DocumentationPickupSummaryFragment;
import pl.evtario.medicover.ui.medical_documentation.DocumentationResultsListFragment;
import pl.evtario.medicover.ui.medical_documentation.DocumentationResultsListFragment_MembersInjector;
import pl.evtario.medicover.ui.medical_documentation.DocumentationVisitsListFragment;
import pl.evtario.medicover.ui.medical_documentation.DocumentationVisitsListFragment_MembersInjector;
import pl.evtario.medicover.ui.medical_documentation.DocumentationVisitsSearchCriteriaFragment;
import pl.evtario.medicover.ui.pfm.ActionProcessor_MembersInjector;
import pl.evtario.medicover.ui.pfm.PfmSurveyFragment;
import pl.evtario.medicover.ui.pfm.PfmSurveyFragment_MembersInjector;
import pl.evtario.medicover.ui.settings.LanguageSelectFragment;
import pl.evtario.medicover.ui.settings.LanguageSelectFragment_MembersInjector;
import pl.evtario.medicover.ui.stomatology.TreatmentPlanDetailsFragment;
import pl.evtario.medicover.ui.stomatology.TreatmentPlanDetailsFragment_MembersInjector;
import pl.evtario.medicover.ui.stomatology.TreatmentPlansFragment;
import pl.evtario.medicover.ui.stomatology.TreatmentPlansFragment_MembersInjector;
import pl.evtario.medicover.ui.visits.ChatRecordFragment;
import pl.evtario.medicover.utils.NotificationsStatus;

/**
 * Application-wide Dagger component. Its nested activity component injects the shared
 * providers' instances into the members of the fragments.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Each provider field must be assigned before any inject method below runs, because every method
   * dereferences these fields and a null one fails with a NullPointerException on get().
   */
  private Provider<AccountContainer> provideAccountContainerProvider;

  private Provider<AccountManager> provideAccountManagerProvider;

  private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

  private Provider<MedicoverApiService> provideMedicoverApiServiceProvider;

  private Provider<MobileApiService> provideMobileApiServiceProvider;

  private Provider<NotificationsStatus> provideNotificationsStatusProvider;

  private Provider<Profiles> provideProfilesProvider;

  private Provider<RxBus> provideRxBusProvider;

  private Provider<Settings> provideSettingsProvider;

  /**
   * Every method here fills the members of an already created fragment in place and returns the
   * same object it was given. None of them create fragments or copy them.
   */
  private final class ActivityComponentImpl implements ActivityComponent {
    /**
     * Calls run from the most general injector to the most specific: BaseHeadLessFragment, then
     * BaseFragment, then ActionProcessor, and finally the fragment's own injector. Where two
     * levels write the same member, the later call's value is the one that stays.
     */
    private PfmSurveyFragment injectPfmSurveyFragment(PfmSurveyFragment instance) {
      // Each get() is a separate call, and no value is cached between injectors. Two members end
      // up holding one shared RxBus only if the provider returns the same instance on every call.
      BaseHeadLessFragment_MembersInjector.injectRxBus(
          instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(
          instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      // The RxBus and AccountContainer are requested again for BaseFragment's injector even though
      // BaseHeadLessFragment's injector just received them. Keep both pairs of calls, since each
      // injector sets only its own level's members.
      BaseFragment_MembersInjector.injectRxBus(
          instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(
          instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(
          instance, DaggerApplicationComponent.this.provideFirebaseAnalyticsProvider.get());
      // ActionProcessor's injector runs between the base injectors and PfmSurveyFragment's own.
      // The MedicoverApiService is therefore requested twice, once for each injector, before the
      // AccountContainer is requested a third time.
      ActionProcessor_MembersInjector.injectMedicoverApiService(
          instance, DaggerApplicationComponent.this.provideMedicoverApiServiceProvider.get());
      PfmSurveyFragment_MembersInjector.injectMedicoverApiService(
          instance, DaggerApplicationComponent.this.provideMedicoverApiServiceProvider.get());
      PfmSurveyFragment_MembersInjector.injectAccountContainer(
          instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      // The caller gets back the same fragment it passed in, now with all members set.
      return instance;
    }

    /**
     * This fragment gets only the five base members: RxBus and AccountContainer for
     * BaseHeadLessFragment, then RxBus, AccountContainer and FirebaseAnalytics for BaseFragment.
     * Any further dependency it declares needs its own injector call added here.
     */
    private DocumentationFragment injectDocumentationFragment(DocumentationFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(
          instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(
          instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(
          instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(
          instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(
          instance, DaggerApplicationComponent.this.provideFirebaseAnalyticsProvider.get());
      return instance;
    }

    /**
     * The fragment's own injector receives both API services, AccountContainer and
     * NotificationsStatus after the base members. So AccountContainer is requested three times in
     * this method.
     */
    private DocumentationVisitsListFragment injectDocumentationVisitsListFragment(
        DocumentationVisitsListFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(
          instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(
          instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(
          instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(
          instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(
          instance, DaggerApplicationComponent.this.provideFirebaseAnalyticsProvider.get());
      // Fragment-specific calls come after the base ones, so anything they overwrite keeps the
      // fragment's value.
      DocumentationVisitsListFragment_MembersInjector.injectMobileApiService(
          instance, DaggerApplicationComponent.this.provideMobileApiServiceProvider.get());
      DocumentationVisitsListFragment_MembersInjector.injectMedicoverApiService(
          instance, DaggerApplicationComponent.this.provideMedicoverApiServiceProvider.get());
      DocumentationVisitsListFragment_MembersInjector.injectAccountContainer(
          instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      DocumentationVisitsListFragment_MembersInjector.injectNotificationsStatus(
          instance, DaggerApplicationComponent.this.provideNotificationsStatusProvider.get());
      return instance;
    }

    /**
     * This method mirrors the visits list above call for call. If a dependency is added to one of
     * the two fragments, check whether the other needs it too.
     */
    private DocumentationResultsListFragment injectDocumentationResultsListFragment(
        DocumentationResultsListFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(
          instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(
          instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(
          instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(
          instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(
          instance, DaggerApplicationComponent.this.provideFirebaseAnalyticsProvider.get());
      DocumentationResultsListFragment_MembersInjector.injectMobileApiService(
          instance, DaggerApplicationComponent.this.provideMobileApiServiceProvider.get());
      DocumentationResultsListFragment_MembersInjector.injectMedicoverApiService(
          instance, DaggerApplicationComponent.this.provideMedicoverApiServiceProvider.get());
      DocumentationResultsListFragment_MembersInjector.injectAccountContainer(
          instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      DocumentationResultsListFragment_MembersInjector.injectNotificationsStatus(
          instance, DaggerApplicationComponent.this.provideNotificationsStatusProvider.get());
      return instance;
    }

    /**
     * Only MedicoverApiService is added on top of the base members.
     */
    private DocumentationPickupDetailsFragment injectDocumentationPickupDetailsFragment(
        DocumentationPickupDetailsFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(
          instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(
          instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(
          instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(
          instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(
          instance, DaggerApplicationComponent.this.provideFirebaseAnalyticsProvider.get());
      DocumentationPickupDetailsFragment_MembersInjector.injectMedicoverApiService(
          instance, DaggerApplicationComponent.this.provideMedicoverApiServiceProvider.get());
      return instance;
    }

    /**
     * This method receives only the base members, like DocumentationFragment.
     */
    private DocumentationPickupSummaryFragment injectDocumentationPickupSummaryFragment(
        DocumentationPickupSummaryFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(
          instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(
          instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(
          instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(
          instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(
          instance, DaggerApplicationComponent.this.provideFirebaseAnalyticsProvider.get());
      return instance;
    }

    /**
     * This method also receives only the base members.
     */
    private DocumentationVisitsSearchCriteriaFragment injectDocumentationVisitsSearchCriteriaFragment(
        DocumentationVisitsSearchCriteriaFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(
          instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(
          instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(
          instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(
          instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(
          instance, DaggerApplicationComponent.this.provideFirebaseAnalyticsProvider.get());
      return instance;
    }

    /**
     * DemandDetailsFragment's own injector sets AccountContainer before MedicoverApiService, which
     * is the reverse of the visits list order. The order matters only if one of these setters
     * reads another member.
     */
    private DemandDetailsFragment injectDemandDetailsFragment(DemandDetailsFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(
          instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(
          instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(
          instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(
          instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(
          instance, DaggerApplicationComponent.this.provideFirebaseAnalyticsProvider.get());
      DemandDetailsFragment_MembersInjector.injectAccountContainer(
          instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      DemandDetailsFragment_MembersInjector.injectMedicoverApiService(
          instance, DaggerApplicationComponent.this.provideMedicoverApiServiceProvider.get());
      return instance;
    }

    /**
     * Only the base members are set here. The fragment's own injector is never called.
     */
    private ChatRecordFragment injectChatRecordFragment(ChatRecordFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(
          instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(
          instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(
          instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(
          instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(
          instance, DaggerApplicationComponent.this.provideFirebaseAnalyticsProvider.get());
      return instance;
    }

    /**
     * Settings is the only member beyond the base set, and it comes from the same provider that
     * HomeNewFragment uses.
     */
    private LanguageSelectFragment injectLanguageSelectFragment(LanguageSelectFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(
          instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(
          instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(
          instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(
          instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(
          instance, DaggerApplicationComponent.this.provideFirebaseAnalyticsProvider.get());
      LanguageSelectFragment_MembersInjector.injectSettings(
          instance, DaggerApplicationComponent.this.provideSettingsProvider.get());
      return instance;
    }

    /**
     * This method adds MedicoverApiService after the base members, as TreatmentPlanDetailsFragment
     * does below.
     */
    private TreatmentPlansFragment injectTreatmentPlansFragment(TreatmentPlansFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(
          instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(
          instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(
          instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(
          instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(
          instance, DaggerApplicationComponent.this.provideFirebaseAnalyticsProvider.get());
      TreatmentPlansFragment_MembersInjector.injectMedicoverApiService(
          instance, DaggerApplicationComponent.this.provideMedicoverApiServiceProvider.get());
      return instance;
    }

    private TreatmentPlanDetailsFragment injectTreatmentPlanDetailsFragment(
        TreatmentPlanDetailsFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(
          instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(
          instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(
          instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(
          instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(
          instance, DaggerApplicationComponent.this.provideFirebaseAnalyticsProvider.get());
      TreatmentPlanDetailsFragment_MembersInjector.injectMedicoverApiService(
          instance, DaggerApplicationComponent.this.provideMedicoverApiServiceProvider.get());
      return instance;
    }

    /**
     * This fragment depends on the most providers. It is the only one here that receives
     * AccountManager and Profiles, and it also takes both API services, NotificationsStatus,
     * Settings and AccountContainer.
     */
    private HomeNewFragment injectHomeNewFragment(HomeNewFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(
          instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(
          instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(
          instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(
          instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(
          instance, DaggerApplicationComponent.this.provideFirebaseAnalyticsProvider.get());
      // From here down, the fragment's own injector sets its members in this order:
      // MedicoverApiService, MobileApiService, NotificationsStatus, AccountContainer,
      // AccountManager, Settings, Profiles. Moving a call matters only if a setter depends on a
      // member set before it.
      HomeNewFragment_MembersInjector.injectMedicoverApiService(
          instance, DaggerApplicationComponent.this.provideMedicoverApiServiceProvider.get());
      HomeNewFragment_MembersInjector.injectMobileApiService(
          instance, DaggerApplicationComponent.this.provideMobileApiServiceProvider.get());
      HomeNewFragment_MembersInjector.injectNotificationsStatus(
          instance, DaggerApplicationComponent.this.provideNotificationsStatusProvider.get());
      // AccountContainer is requested a third time in this method. Any member shared with the base
      // levels ends up with this call's value because it runs last.
      HomeNewFragment_MembersInjector.injectAccountContainer(
          instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      HomeNewFragment_MembersInjector.injectAccountManager(
          instance, DaggerApplicationComponent.this.provideAccountManagerProvider.get());
      HomeNewFragment_MembersInjector.injectSettings(
          instance, DaggerApplicationComponent.this.provideSettingsProvider.get());
      HomeNewFragment_MembersInjector.injectProfiles(
          instance, DaggerApplicationComponent.this.provideProfilesProvider.get());
      return instance;
    }

  }
}
