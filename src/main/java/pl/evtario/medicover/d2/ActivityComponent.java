/*
 * Declares the activity-scoped Dagger subcomponent that fills the @Inject members of the listed UI
 * classes and of CalendarService. An instance comes from ApplicationComponent.extendToActivity
 * with an ActivityModule, and Dagger generates the implementation. That implementation resolves
 * each dependency either from that module or from the parent application graph. Each method takes
 * an object that already exists, assigns its injectable fields and calls its @Inject methods;
 * until the matching method runs, those fields keep their Java defaults. Bindings marked
 * @ActivityLevel are built at most once per subcomponent instance, so two extendToActivity calls
 * yield separate copies.
 */
package pl.evtario.medicover.d2;

import dagger.Subcomponent;

import pl.evtario.medicover.CalendarService;
import pl.evtario.medicover.SimpleWebViewFragment;
import pl.evtario.medicover.TestFragment;
import pl.evtario.medicover.ui.account.ChangePasswordFragment;
import pl.evtario.medicover.ui.account.LoginFragment;
import pl.evtario.medicover.ui.account.RulesFragment;
import pl.evtario.medicover.ui.account.TutorialFragment;
import pl.evtario.medicover.ui.account.TutorialPageFragment;
import pl.evtario.medicover.ui.account.WebViewLoginFragment;
import pl.evtario.medicover.ui.activity.AccountActivity;
import pl.evtario.medicover.ui.activity.MainActivity;
import pl.evtario.medicover.ui.activity.SplashActivity;
import pl.evtario.medicover.ui.askdoctor.AskDoctorFragment;
import pl.evtario.medicover.ui.askdoctor.AskDoctorMessageFragment;
import pl.evtario.medicover.ui.askdoctor.AskDoctorPhoneFragment;
import pl.evtario.medicover.ui.clinics.ClinicDetailsFragment;
import pl.evtario.medicover.ui.clinics.ClinicsFragment;
import pl.evtario.medicover.ui.clinics.ClinicsListPagerFragment;
import pl.evtario.medicover.ui.clinics.ClinicsMapPagerFragment;
import pl.evtario.medicover.ui.clinics.ClinicsSearchFragment;
import pl.evtario.medicover.ui.contact.ContactForm;
import pl.evtario.medicover.ui.contact.ContactFragment;
import pl.evtario.medicover.ui.contact.ContactWithMedicoverPagerFragment;
import pl.evtario.medicover.ui.contact.OpinionsAndSuggestionsFragment;
import pl.evtario.medicover.ui.dialogs.ErrorHandlingDialog;
import pl.evtario.medicover.ui.dialogs.RatingDialog;
import pl.evtario.medicover.ui.dialogs.ScrollableMessageDialog;
import pl.evtario.medicover.ui.dialogs.SimpleMessageDialog;
import pl.evtario.medicover.ui.dialogs.TouchIDDialog;
import pl.evtario.medicover.ui.dialogs.YesNoMessageDialog;
import pl.evtario.medicover.ui.drugs.DrugDetailFragment;
import pl.evtario.medicover.ui.drugs.DrugPrescriptionDetailFragment;
import pl.evtario.medicover.ui.drugs.DrugsFragment;
import pl.evtario.medicover.ui.drugs.DrugsSearchFragment;
import pl.evtario.medicover.ui.drugs.FindPharmacyFragment;
import pl.evtario.medicover.ui.drugs.HistoryDrugSearchFragment;
import pl.evtario.medicover.ui.drugs.HistoryDrugsListFragment;
import pl.evtario.medicover.ui.drugs.New.ActiveDemandsPagerFragment;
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
import pl.evtario.medicover.ui.drugs.OrderPrescriptionFragment;
import pl.evtario.medicover.ui.drugs.PrescribedDrugSearchFragment;
import pl.evtario.medicover.ui.drugs.PrescribedDrugsListFragment;
import pl.evtario.medicover.ui.exercise.ExerciseFragment;
import pl.evtario.medicover.ui.exercise.PlaylistFragment;
import pl.evtario.medicover.ui.findings.PatientDetailedFindingsFragment;
import pl.evtario.medicover.ui.findings.PatientFindingsFragment;
import pl.evtario.medicover.ui.home.HomeFragment;
import pl.evtario.medicover.ui.home.MessageCardFragment;
import pl.evtario.medicover.ui.home.New.HomeNewFragment;
import pl.evtario.medicover.ui.home.New.MediClubFragment;
import pl.evtario.medicover.ui.home.New.VisitsScopeFragment;
import pl.evtario.medicover.ui.home.NotificationCardFragment;
import pl.evtario.medicover.ui.home.PersonAppointmentCardFragment;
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
import pl.evtario.medicover.ui.messages.MessageNewThreadFragment;
import pl.evtario.medicover.ui.messages.MessageThreadFragment;
import pl.evtario.medicover.ui.messages.MessagesThreadsListFragment;
import pl.evtario.medicover.ui.notifications.NotificationDetailsFragment;
import pl.evtario.medicover.ui.notifications.NotificationsListFragment;
import pl.evtario.medicover.ui.nurse.ContactNurseFragment;
import pl.evtario.medicover.ui.pfm.MolWebViewFragment;
import pl.evtario.medicover.ui.pfm.PfmStageOneFragment;
import pl.evtario.medicover.ui.pfm.PfmStageTwoFragment;
import pl.evtario.medicover.ui.pfm.PfmSurveyFragment;
import pl.evtario.medicover.ui.pfm.PfmWebViewFragment;
import pl.evtario.medicover.ui.profiles.ProfilePageFragment;
import pl.evtario.medicover.ui.profiles.ProfilesFragment;
import pl.evtario.medicover.ui.referrals.ReferralDetailFragment;
import pl.evtario.medicover.ui.referrals.ReferralsFragment;
import pl.evtario.medicover.ui.referrals.ReferralsListPagerFragment;
import pl.evtario.medicover.ui.referrals.ReferralsSearchFragment;
import pl.evtario.medicover.ui.referrals.ReferralsSearchPagerFragment;
import pl.evtario.medicover.ui.schedules.ScheduleFilterFragment;
import pl.evtario.medicover.ui.schedules.ScheduleListFragment;
import pl.evtario.medicover.ui.settings.LanguageSelectFragment;
import pl.evtario.medicover.ui.settings.SettingsFragment;
import pl.evtario.medicover.ui.settings.SynchronizeCalendarFragment;
import pl.evtario.medicover.ui.stomatology.TreatmentPlanDetailsFragment;
import pl.evtario.medicover.ui.stomatology.TreatmentPlansFragment;
import pl.evtario.medicover.ui.user.CardRangePagerFragment;
import pl.evtario.medicover.ui.user.ServiceDetailsFragment;
import pl.evtario.medicover.ui.user.UserAccountFragment;
import pl.evtario.medicover.ui.user.YourDataPagerFragment;
import pl.evtario.medicover.ui.visits.ChatRecordFragment;
import pl.evtario.medicover.ui.visits.CompletedVisitDetailsFragment;
import pl.evtario.medicover.ui.visits.ConfirmBookAdHocFragment;
import pl.evtario.medicover.ui.visits.ConfirmBookFragment;
import pl.evtario.medicover.ui.visits.ConfirmVisitFragment;
import pl.evtario.medicover.ui.visits.PlanVisitFragment;
import pl.evtario.medicover.ui.visits.PlanVisitListFragment;
import pl.evtario.medicover.ui.visits.PlannedVisitDetailsFragment;
import pl.evtario.medicover.ui.visits.RescheduleFragment;
import pl.evtario.medicover.ui.visits.VisitPreparationFragment;
import pl.evtario.medicover.ui.visits.VisitsFragment;
import pl.evtario.medicover.ui.visits.VisitsListPagerFragment;

/**
 * ActivityModule supplies the bindings owned by this graph. Because this is a subcomponent, every
 * binding of ApplicationComponent is visible as well, so an injected class may depend on types
 * from both. A dependency that neither graph binds makes Dagger fail at compile time rather than
 * at run time.
 */
@Subcomponent(modules = {ActivityModule.class})
@ActivityLevel
public interface ActivityComponent {
    // Members injection: Dagger never constructs the object here. The call writes its non-private
    // @Inject fields and invokes its @Inject methods, including those inherited from superclasses,
    // and returns nothing, so anything read before this call is still null.
    void inject(AccountActivity accountActivity);

    // Overloads are picked by the argument's static type. A subclass of ProfilesFragment passed
    // here gets only the members declared on ProfilesFragment and its superclasses, not the
    // subclass's own. So every class with its own @Inject members needs its own method.
    void inject(ProfilesFragment profilesFragment);
    void inject(DrugDetailFragment drugDetailFragment);
    void inject(ClinicsSearchFragment clinicsSearchFragment);
    void inject(OpinionsAndSuggestionsFragment opinionsAndSuggestionsFragment);
    void inject(DocumentationResultsListFragment documentationResultsListFragment);
    void inject(DrugPrescriptionDetailFragment drugPrescriptionDetailFragment);
    void inject(NewDrugDetailsFragment newDrugDetailsFragment);
    void inject(TreatmentPlansFragment treatmentPlansFragment);
    void inject(MessageThreadFragment messageThreadFragment);
    void inject(SynchronizeCalendarFragment synchronizeCalendarFragment);
    // Dialogs are injected the same way: nothing here creates the dialog, so some code must pass
    // the dialog object to this method before its injected members are used.
    void inject(RatingDialog ratingDialog);
    void inject(ClinicsFragment clinicsFragment);
    void inject(ScheduleListFragment scheduleListFragment);
    void inject(NotificationsListFragment notificationsListFragment);
    void inject(NotificationDetailsFragment notificationDetailsFragment);
    void inject(UserAccountFragment userAccountFragment);
    void inject(CardRangePagerFragment cardRangePagerFragment);
    void inject(YourDataPagerFragment yourDataPagerFragment);
    void inject(PatientFindingsFragment patientFindingsFragment);
    void inject(LanguageSelectFragment languageSelectFragment);
    void inject(WebViewLoginFragment webViewLoginFragment);
    void inject(AskDoctorFragment askDoctorFragment);
    void inject(ConfirmVisitFragment confirmVisitFragment);
    // HomeNewFragment and HomeFragment have separate overloads because Dagger matches exact
    // declared types. One entry covers the other only if one extends the other, and even then the
    // supertype's entry injects only the supertype's members.
    void inject(HomeNewFragment homeNewFragment);
    void inject(DocumentationVisitsSearchCriteriaFragment documentationVisitsSearchCriteriaFragment);
    // @ActivityLevel objects are shared between MainActivity and the objects it hosts only when
    // all of them are injected from the same ActivityComponent instance. Injecting them from
    // different extendToActivity results gives each one its own copies.
    void inject(MainActivity mainActivity);
    void inject(ContactFragment contactFragment);
    void inject(ContactWithMedicoverPagerFragment contactWithMedicoverPagerFragment);
    void inject(DocumentationVisitsListFragment documentationVisitsListFragment);
    void inject(SettingsFragment settingsFragment);
    void inject(SimpleMessageDialog simpleMessageDialog);
    void inject(TutorialFragment tutorialFragment);
    void inject(ErrorHandlingDialog errorHandlingDialog);
    void inject(ClinicDetailsFragment clinicDetailsFragment);
    void inject(AskDoctorMessageFragment askDoctorMessageFragment);
    void inject(ReferralDetailFragment referralDetailFragment);
    void inject(PlanVisitListFragment planVisitListFragment);
    void inject(DocumentationFragment documentationFragment);
    void inject(YesNoMessageDialog yesNoMessageDialog);
    void inject(RulesFragment rulesFragment);
    void inject(NotificationCardFragment notificationCardFragment);
    void inject(ChangePasswordFragment changePasswordFragment);
    void inject(ReferralsListPagerFragment referralsListPagerFragment);
    void inject(ServiceDetailsFragment serviceDetailsFragment);
    void inject(EPrescriptionsNewFragment ePrescriptionsNewFragment);
    void inject(PfmStageOneFragment pfmStageOneFragment);
    void inject(PfmWebViewFragment pfmWebViewFragment);
    // ContactForm shows that a listed class need not be a fragment. Any class with non-private
    // @Inject members can appear here, as long as each of its dependencies is bound in this graph
    // or its parent.
    void inject(ContactForm contactForm);
    void inject(TreatmentPlanDetailsFragment treatmentPlanDetailsFragment);
    void inject(ReferralsFragment referralsFragment);
    void inject(PersonAppointmentCardFragment personAppointmentCardFragment);
    void inject(TutorialPageFragment tutorialPageFragment);
    void inject(HistoryDrugsListFragment historyDrugsListFragment);
    void inject(SplashActivity splashActivity);
    void inject(PatientDetailedFindingsFragment patientDetailedFindingsFragment);
    void inject(FiltersNewDrugFragment filtersNewDrugFragment);
    void inject(DemandDetailsFragment demandDetailsFragment);
    void inject(VisitsListPagerFragment visitsListPagerFragment);
    void inject(DrugsSearchFragment drugsSearchFragment);
    void inject(MediClubFragment mediClubFragment);
    void inject(VisitsScopeFragment visitsScopeFragment);
    void inject(ContactNurseFragment contactNurseFragment);
    void inject(DocumentationPickupSummaryFragment documentationPickupSummaryFragment);
    void inject(ConfirmBookFragment confirmBookFragment);
    void inject(AskDoctorPhoneFragment askDoctorPhoneFragment);
    void inject(ConfirmBookAdHocFragment confirmBookAdHocFragment);
    void inject(RejectedDemandsPagerFragment rejectedDemandsPagerFragment);
    void inject(PrescribedDrugSearchFragment prescribedDrugSearchFragment);
    void inject(NewDrugsFragment newDrugsFragment);
    void inject(ReferralsSearchPagerFragment referralsSearchPagerFragment);
    void inject(MessagesThreadsListFragment messagesThreadsListFragment);
    void inject(PlanVisitFragment planVisitFragment);
    void inject(CompletedVisitDetailsFragment completedVisitDetailsFragment);
    // A listed class may declare Provider<T> or Lazy<T> for any binding here instead of T.
    // Creation of the object is then deferred until get() is called.
    void inject(SelectorModalFragment selectorModalFragment);
    void inject(HistoryDrugSearchFragment historyDrugSearchFragment);
    // CalendarService also has an overload in ApplicationComponent, and it is filled from
    // whichever graph the caller uses. For the parent's overload to compile, every dependency
    // CalendarService declares must resolve from the application graph alone. Through this
    // overload the same dependencies resolve with ActivityModule's bindings also in view.
    void inject(CalendarService calendarService);
    void inject(TouchIDDialog touchIDDialog);
    void inject(PlaylistFragment playlistFragment);
    void inject(HomeFragment homeFragment);
    void inject(ActiveDemandsPagerFragment activeDemandsPagerFragment);
    void inject(PlannedVisitDetailsFragment plannedVisitDetailsFragment);
    void inject(DrugsFragment drugsFragment);
    void inject(PrescribedDrugsListFragment prescribedDrugsListFragment);
    void inject(LoginFragment loginFragment);
    void inject(FindPharmacyFragment findPharmacyFragment);
    // Injection does not cascade. Objects an injected class creates, or holds in fields without
    // @Inject, are left untouched and need their own inject call.
    void inject(SelectorSubSectionPager selectorSubSectionPager);
    void inject(SelectorQuickPager selectorQuickPager);
    void inject(NewOrdersPagerFragment newOrdersPagerFragment);
    void inject(SelectorSecondStageFragment selectorSecondStageFragment);
    void inject(SimpleWebViewFragment simpleWebViewFragment);
    void inject(ScheduleFilterFragment scheduleFilterFragment);
    void inject(SelectorThirdStageFragment selectorThirdStageFragment);
    void inject(RescheduleFragment rescheduleFragment);
    void inject(ChatRecordFragment chatRecordFragment);
    void inject(ClinicsMapPagerFragment clinicsMapPagerFragment);
    void inject(MessageCardFragment messageCardFragment);
    void inject(ClinicsListPagerFragment clinicsListPagerFragment);
    void inject(ProfilePageFragment profilePageFragment);
    void inject(PfmStageTwoFragment pfmStageTwoFragment);
    void inject(VisitsFragment visitsFragment);
    void inject(OrderPrescriptionFragment orderPrescriptionFragment);
    void inject(EPrescriptionNewDetailsFragment ePrescriptionNewDetailsFragment);
    void inject(ReferralsSearchFragment referralsSearchFragment);
    void inject(ScrollableMessageDialog scrollableMessageDialog);
    void inject(ExerciseFragment exerciseFragment);
    void inject(MessageNewThreadFragment messageNewThreadFragment);
    void inject(NewPrescribedDrugsFragment newPrescribedDrugsFragment);
    void inject(BasketDrugsFragment basketDrugsFragment);
    // Every method is named inject and differs only by parameter type, so listing a type twice is
    // a duplicate-method compile error. Removing an entry makes calls with that type either fall
    // back to a supertype overload or fail to compile.
    void inject(TestFragment testFragment);
    void inject(PfmSurveyFragment pfmSurveyFragment);
    void inject(DocumentationPickupDetailsFragment documentationPickupDetailsFragment);

    // Declaration order has no effect; Dagger generates one injector per overload wherever it sits
    // in the list.
    void inject(SelectorFirstStageFragment selectorFirstStageFragment);

    // Calling inject twice on the same object reassigns its fields. Unscoped dependencies are
    // replaced by new instances, while @ActivityLevel ones stay identical if the same component
    // instance is used.
    void inject(MolWebViewFragment molWebViewFragment);

    // To add a class, import it and declare another overload here. Its @Inject fields must not be
    // private, because the generated injector assigns them directly.
    void inject(VisitPreparationFragment visitPreparationFragment);
}
