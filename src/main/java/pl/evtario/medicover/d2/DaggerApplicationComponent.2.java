package pl.evtario.medicover.d2;
import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import pl.evtario.medicover.Profiles;
import pl.evtario.medicover.Settings;
import pl.evtario.medicover.TestFragment;
import pl.evtario.medicover.TestFragment_MembersInjector;
import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.AccountManager;
import pl.evtario.medicover.api.AppsApiService;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.api.MobileApiService;
import pl.evtario.medicover.base.BaseActivity_MembersInjector;
import pl.evtario.medicover.base.BaseFragment_MembersInjector;
import pl.evtario.medicover.base.BaseHeadLessFragment_MembersInjector;
import pl.evtario.medicover.events.RxBus;
import pl.evtario.medicover.ui.account.LoginFragment;
import pl.evtario.medicover.ui.account.LoginFragment_MembersInjector;
import pl.evtario.medicover.ui.account.TutorialFragment;
import pl.evtario.medicover.ui.account.TutorialPageFragment;
import pl.evtario.medicover.ui.activity.AccountActivity;
import pl.evtario.medicover.ui.activity.AccountActivity_MembersInjector;
import pl.evtario.medicover.ui.activity.MainActivity;
import pl.evtario.medicover.ui.activity.MainActivity_MembersInjector;
import pl.evtario.medicover.ui.activity.SplashActivity;
import pl.evtario.medicover.ui.dialogs.ScrollableMessageDialog;
import pl.evtario.medicover.ui.drugs.New.ActiveDemandsPagerFragment;
import pl.evtario.medicover.ui.drugs.New.BasketDrugManager;
import pl.evtario.medicover.ui.drugs.New.BasketDrugsFragment;
import pl.evtario.medicover.ui.drugs.New.DemandDetailsFragment;
import pl.evtario.medicover.ui.drugs.New.EPrescriptionNewDetailsFragment;
import pl.evtario.medicover.ui.drugs.New.EPrescriptionsNewFragment;
import pl.evtario.medicover.ui.drugs.New.FiltersNewDrugFragment;
import pl.evtario.medicover.ui.drugs.New.NewDrugDetailsFragment;
import pl.evtario.medicover.ui.drugs.New.NewDrugsFragment;
import pl.evtario.medicover.ui.drugs.New.NewOrdersPagerFragment;
import pl.evtario.medicover.ui.drugs.New.NewPrescribedDrugsFragment;
import pl.evtario.medicover.ui.drugs.New.RejectedDemandsPagerFragment;
import pl.evtario.medicover.ui.exercise.ExerciseFragment;
import pl.evtario.medicover.ui.exercise.PlaylistFragment;
import pl.evtario.medicover.ui.home.New.HomeNewFragment;
import pl.evtario.medicover.ui.home.New.MediClubFragment;
import pl.evtario.medicover.ui.home.selector.SelectorFirstStageFragment;
import pl.evtario.medicover.ui.home.selector.SelectorModalFragment;
import pl.evtario.medicover.ui.home.selector.SelectorQuickPager;
import pl.evtario.medicover.ui.home.selector.SelectorSecondStageFragment;
import pl.evtario.medicover.ui.home.selector.SelectorSubSectionPager;
import pl.evtario.medicover.ui.home.selector.SelectorThirdStageFragment;
import pl.evtario.medicover.ui.medical_documentation.DocumentationFragment;
import pl.evtario.medicover.ui.medical_documentation.DocumentationPickupDetailsFragment;
import pl.evtario.medicover.ui.medical_documentation.DocumentationPickupSummaryFragment;
import pl.evtario.medicover.ui.medical_documentation.DocumentationResultsListFragment;
import pl.evtario.medicover.ui.medical_documentation.DocumentationVisitsListFragment;
import pl.evtario.medicover.ui.medical_documentation.DocumentationVisitsSearchCriteriaFragment;
import pl.evtario.medicover.ui.pfm.MolWebViewFragment;
import pl.evtario.medicover.ui.pfm.PfmStageOneFragment;
import pl.evtario.medicover.ui.pfm.PfmStageTwoFragment;
import pl.evtario.medicover.ui.pfm.PfmSurveyFragment;
import pl.evtario.medicover.ui.pfm.PfmWebViewFragment;
import pl.evtario.medicover.ui.profiles.ProfilePageFragment;
import pl.evtario.medicover.ui.profiles.ProfilesFragment;
import pl.evtario.medicover.ui.referrals.ReferralsSearchFragment;
import pl.evtario.medicover.ui.referrals.ReferralsSearchPagerFragment;
import pl.evtario.medicover.ui.settings.LanguageSelectFragment;
import pl.evtario.medicover.ui.settings.SynchronizeCalendarFragment;
import pl.evtario.medicover.ui.stomatology.TreatmentPlanDetailsFragment;
import pl.evtario.medicover.ui.stomatology.TreatmentPlansFragment;
import pl.evtario.medicover.ui.visits.ChatRecordFragment;
import pl.evtario.medicover.ui.visits.ConfirmBookAdHocFragment;
import pl.evtario.medicover.ui.visits.ConfirmBookFragment;
import pl.evtario.medicover.ui.visits.ConfirmVisitFragment;
import pl.evtario.medicover.ui.visits.RescheduleFragment;
import pl.evtario.medicover.ui.visits.VisitPreparationFragment;
import pl.evtario.medicover.utils.NotificationsStatus;

/**
 * Root Dagger component. Each field is read through get() at the moment of injection, so every
 * provider field must be assigned before any inject call reaches it; a field still null throws
 * NullPointerException on get().
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<AccountContainer> provideAccountContainerProvider;

  private Provider<RxBus> provideRxBusProvider;

  private Provider<Settings> provideSettingsProvider;

  private Provider<AccountManager> provideAccountManagerProvider;

  private Provider<MedicoverApiService> provideMedicoverApiServiceProvider;

  private Provider<MobileApiService> provideMobileApiServiceProvider;

  private Provider<AppsApiService> provideAppsApiServiceProvider;

  private Provider<NotificationsStatus> provideNotificationsStatusProvider;

  private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

  private Provider<BasketDrugManager> basketDrugManagerProvider;

  private Provider<Profiles> provideProfilesProvider;

  private Provider<OkHttpClient> provideHttpClientProvider;

  /**
   * Non-static inner class, so every instance reads the provider fields of the enclosing component
   * and must be created from one. All ActivityComponentImpl instances of one component share the
   * same providers.
   */
  private final class ActivityComponentImpl implements ActivityComponent {
    /**
     * The overload is chosen by the argument's compile-time type. A fragment held in a variable of
     * a base type binds to that type's overload (or fails to compile if there is none), so
     * subtype-only members would stay unset.
     */
    @Override
    public void inject(ReferralsSearchFragment fragment) {
      injectReferralsSearchFragment(fragment);
    }

    @Override
    public void inject(ReferralsSearchPagerFragment fragment) {
      injectReferralsSearchPagerFragment(fragment);
    }

    @Override
    public void inject(ScrollableMessageDialog dialog) {
      injectScrollableMessageDialog(dialog);
    }

    @Override
    public void inject(TutorialFragment fragment) {
      injectTutorialFragment(fragment);
    }

    @Override
    public void inject(TutorialPageFragment fragment) {
      injectTutorialPageFragment(fragment);
    }

    @Override
    public void inject(PfmStageOneFragment fragment) {
      injectPfmStageOneFragment(fragment);
    }

    @Override
    public void inject(PfmStageTwoFragment fragment) {
      injectPfmStageTwoFragment(fragment);
    }

    @Override
    public void inject(PfmWebViewFragment fragment) {
      injectPfmWebViewFragment(fragment);
    }

    @Override
    public void inject(ProfilesFragment fragment) {
      injectProfilesFragment(fragment);
    }

    @Override
    public void inject(ProfilePageFragment fragment) {
      injectProfilePageFragment(fragment);
    }

    @Override
    public void inject(RescheduleFragment fragment) {
      injectRescheduleFragment(fragment);
    }

    @Override
    public void inject(MolWebViewFragment fragment) {
      injectMolWebViewFragment(fragment);
    }

    @Override
    public void inject(NewDrugsFragment fragment) {
      injectNewDrugsFragment(fragment);
    }

    @Override
    public void inject(NewOrdersPagerFragment fragment) {
      injectNewOrdersPagerFragment(fragment);
    }

    @Override
    public void inject(ActiveDemandsPagerFragment fragment) {
      injectActiveDemandsPagerFragment(fragment);
    }

    @Override
    public void inject(RejectedDemandsPagerFragment fragment) {
      injectRejectedDemandsPagerFragment(fragment);
    }

    @Override
    public void inject(EPrescriptionsNewFragment fragment) {
      injectEPrescriptionsNewFragment(fragment);
    }

    @Override
    public void inject(NewPrescribedDrugsFragment fragment) {
      injectNewPrescribedDrugsFragment(fragment);
    }

    @Override
    public void inject(BasketDrugsFragment fragment) {
      injectBasketDrugsFragment(fragment);
    }

    @Override
    public void inject(NewDrugDetailsFragment fragment) {
      injectNewDrugDetailsFragment(fragment);
    }

    @Override
    public void inject(FiltersNewDrugFragment fragment) {
      injectFiltersNewDrugFragment(fragment);
    }

    @Override
    public void inject(PfmSurveyFragment fragment) {
      injectPfmSurveyFragment(fragment);
    }

    @Override
    public void inject(DocumentationFragment fragment) {
      injectDocumentationFragment(fragment);
    }

    @Override
    public void inject(DocumentationVisitsListFragment fragment) {
      injectDocumentationVisitsListFragment(fragment);
    }

    @Override
    public void inject(DocumentationResultsListFragment fragment) {
      injectDocumentationResultsListFragment(fragment);
    }

    @Override
    public void inject(DocumentationPickupDetailsFragment fragment) {
      injectDocumentationPickupDetailsFragment(fragment);
    }

    @Override
    public void inject(DocumentationPickupSummaryFragment fragment) {
      injectDocumentationPickupSummaryFragment(fragment);
    }

    @Override
    public void inject(DocumentationVisitsSearchCriteriaFragment fragment) {
      injectDocumentationVisitsSearchCriteriaFragment(fragment);
    }

    @Override
    public void inject(DemandDetailsFragment fragment) {
      injectDemandDetailsFragment(fragment);
    }

    @Override
    public void inject(ChatRecordFragment fragment) {
      injectChatRecordFragment(fragment);
    }

    @Override
    public void inject(LanguageSelectFragment fragment) {
      injectLanguageSelectFragment(fragment);
    }

    @Override
    public void inject(TreatmentPlansFragment fragment) {
      injectTreatmentPlansFragment(fragment);
    }

    @Override
    public void inject(TreatmentPlanDetailsFragment fragment) {
      injectTreatmentPlanDetailsFragment(fragment);
    }

    @Override
    public void inject(HomeNewFragment fragment) {
      injectHomeNewFragment(fragment);
    }

    @Override
    public void inject(ExerciseFragment fragment) {
      injectExerciseFragment(fragment);
    }

    @Override
    public void inject(PlaylistFragment fragment) {
      injectPlaylistFragment(fragment);
    }

    @Override
    public void inject(SynchronizeCalendarFragment fragment) {
      injectSynchronizeCalendarFragment(fragment);
    }

    @Override
    public void inject(VisitPreparationFragment fragment) {
      injectVisitPreparationFragment(fragment);
    }

    @Override
    public void inject(SelectorFirstStageFragment fragment) {
      injectSelectorFirstStageFragment(fragment);
    }

    @Override
    public void inject(SelectorSecondStageFragment fragment) {
      injectSelectorSecondStageFragment(fragment);
    }

    @Override
    public void inject(SelectorThirdStageFragment fragment) {
      injectSelectorThirdStageFragment(fragment);
    }

    @Override
    public void inject(SelectorModalFragment fragment) {
      injectSelectorModalFragment(fragment);
    }

    @Override
    public void inject(ConfirmVisitFragment fragment) {
      injectConfirmVisitFragment(fragment);
    }

    /**
     * Pagers go through the same delegation as the fragments, so they follow the same compile-time
     * overload rule.
     */
    @Override
    public void inject(SelectorQuickPager pager) {
      injectSelectorQuickPager(pager);
    }

    @Override
    public void inject(SelectorSubSectionPager pager) {
      injectSelectorSubSectionPager(pager);
    }

    @Override
    public void inject(EPrescriptionNewDetailsFragment fragment) {
      injectEPrescriptionNewDetailsFragment(fragment);
    }

    @Override
    public void inject(MediClubFragment fragment) {
      injectMediClubFragment(fragment);
    }

    @Override
    public void inject(ConfirmBookFragment fragment) {
      injectConfirmBookFragment(fragment);
    }

    @Override
    public void inject(ConfirmBookAdHocFragment fragment) {
      injectConfirmBookAdHocFragment(fragment);
    }

    /**
     * Only BaseActivity members are set here. Each call invokes get() on its own, so whether two
     * injected objects share one instance depends on the provider's scope, not on this method.
     * Returns the same instance it was given.
     */
    private SplashActivity injectSplashActivity(SplashActivity instance) {
      // Supertype members are injected before subtype members.
      BaseActivity_MembersInjector.injectRxBus(instance, provideRxBusProvider.get());
      BaseActivity_MembersInjector.injectAccountManager(
          instance, provideAccountManagerProvider.get());
      BaseActivity_MembersInjector.injectApiManager(
          instance, provideMedicoverApiServiceProvider.get());
      BaseActivity_MembersInjector.injectMFirebaseAnalytics(
          instance, provideFirebaseAnalyticsProvider.get());
      BaseActivity_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      return instance;
    }

    /**
     * The BaseActivity injector runs first, then the AccountActivity one. The MedicoverApiService
     * and AccountContainer providers are each read twice, once for the base field and once for the
     * subtype field. The two fields hold the same object only if the provider returns the same
     * instance on repeated get() calls.
     */
    private AccountActivity injectAccountActivity(AccountActivity instance) {
      BaseActivity_MembersInjector.injectRxBus(instance, provideRxBusProvider.get());
      BaseActivity_MembersInjector.injectAccountManager(
          instance, provideAccountManagerProvider.get());
      BaseActivity_MembersInjector.injectApiManager(
          instance, provideMedicoverApiServiceProvider.get());
      BaseActivity_MembersInjector.injectMFirebaseAnalytics(
          instance, provideFirebaseAnalyticsProvider.get());
      BaseActivity_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      // The AccountActivity field gets its own provider call, separate from the one that filled
      // the BaseActivity field above.
      AccountActivity_MembersInjector.injectApiManager(
          instance, provideMedicoverApiServiceProvider.get());
      AccountActivity_MembersInjector.injectAppsApiService(
          instance, provideAppsApiServiceProvider.get());
      AccountActivity_MembersInjector.injectSettings(instance, provideSettingsProvider.get());
      AccountActivity_MembersInjector.injectProfiles(instance, provideProfilesProvider.get());
      AccountActivity_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      return instance;
    }

    /**
     * Same pattern as AccountActivity. AccountContainer, AccountManager, MedicoverApiService and
     * RxBus each fill both a BaseActivity field and a MainActivity field, through separate get()
     * calls.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      BaseActivity_MembersInjector.injectRxBus(instance, provideRxBusProvider.get());
      BaseActivity_MembersInjector.injectAccountManager(
          instance, provideAccountManagerProvider.get());
      BaseActivity_MembersInjector.injectApiManager(
          instance, provideMedicoverApiServiceProvider.get());
      BaseActivity_MembersInjector.injectMFirebaseAnalytics(
          instance, provideFirebaseAnalyticsProvider.get());
      BaseActivity_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      // From here on, the fields are declared on MainActivity itself. They are set after every
      // BaseActivity field, so none of them depends on the base fields being unset.
      MainActivity_MembersInjector.injectSettings(instance, provideSettingsProvider.get());
      // Unlike the other fields of this class, this one is read from basketDrugManagerProvider,
      // the only provider whose name lacks the "provide" prefix.
      MainActivity_MembersInjector.injectBasketDrugManager(instance, basketDrugManagerProvider.get());
      MainActivity_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      MainActivity_MembersInjector.injectAccountManager(
          instance, provideAccountManagerProvider.get());
      MainActivity_MembersInjector.injectMobileApiService(
          instance, provideMobileApiServiceProvider.get());
      MainActivity_MembersInjector.injectMedicoverApiService(
          instance, provideMedicoverApiServiceProvider.get());
      MainActivity_MembersInjector.injectNotificationsStatus(
          instance, provideNotificationsStatusProvider.get());
      MainActivity_MembersInjector.injectProfiles(instance, provideProfilesProvider.get());
      MainActivity_MembersInjector.injectRxBus(instance, provideRxBusProvider.get());
      // The HTTP client goes only to MainActivity among the targets in this class.
      MainActivity_MembersInjector.injectOkHttpClient(instance, provideHttpClientProvider.get());
      return instance;
    }

    /**
     * Three injector layers run in supertype-first order: BaseHeadLessFragment, then BaseFragment,
     * then LoginFragment. Calling each layer's injector with this instance means LoginFragment is
     * assignable to both base types. RxBus and AccountContainer each reach two fields through
     * separate get() calls.
     */
    private LoginFragment injectLoginFragment(LoginFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(instance, provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      // The BaseFragment layer repeats RxBus and AccountContainer for its own fields. These calls
      // must stay after the BaseHeadLessFragment ones to keep the supertype-first order.
      BaseFragment_MembersInjector.injectRxBus(instance, provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(
          instance, provideFirebaseAnalyticsProvider.get());
      // Only the subtype-specific members follow: AccountManager and Settings.
      LoginFragment_MembersInjector.injectAccountManager(
          instance, provideAccountManagerProvider.get());
      LoginFragment_MembersInjector.injectSettings(instance, provideSettingsProvider.get());
      return instance;
    }

    /**
     * Same three-layer order as LoginFragment, followed by the TestFragment members.
     */
    private TestFragment injectTestFragment(TestFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(instance, provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(instance, provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(
          instance, provideFirebaseAnalyticsProvider.get());
      TestFragment_MembersInjector.injectMedicoverApiService(
          instance, provideMedicoverApiServiceProvider.get());
      TestFragment_MembersInjector.injectMobileApiService(
          instance, provideMobileApiServiceProvider.get());
      // The field behind injectLoginManager is filled from the AccountContainer provider, not the
      // AccountManager one. Changing either the field type or this argument requires keeping the
      // two in step.
      TestFragment_MembersInjector.injectLoginManager(instance, provideAccountContainerProvider.get());
      // TestFragment receives RxBus a third time, after the BaseHeadLessFragment and BaseFragment
      // layers, again through a separate get() call.
      TestFragment_MembersInjector.injectRxBus(instance, provideRxBusProvider.get());
      return instance;
    }
  }
}
