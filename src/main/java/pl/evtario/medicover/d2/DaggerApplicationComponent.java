/*
 * Builds the app-wide object graph and fills the injectable fields of the app's activities,
 * fragments, dialogs, services and network receiver. A Builder supplies the two modules.
 * initialize then creates one provider per dependency in dependency order, and all but the
 * app-context provider are wrapped in DoubleCheck, so each component caches one instance and hands
 * it to every consumer. Each inject method copies provider results into its target through that
 * class's MembersInjector helpers, base-class levels first. extendToActivity returns an inner
 * subcomponent that reads the same cached providers from the outer instance, adds its own
 * MapDataManager and builds a new PlanVisitManager per request.
 */
package pl.evtario.medicover.d2;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import pl.evtario.medicover.BeaconService;
import pl.evtario.medicover.BeaconService_MembersInjector;
import pl.evtario.medicover.CalendarService;
import pl.evtario.medicover.CalendarService_MembersInjector;
import pl.evtario.medicover.MedicoverApplication;
import pl.evtario.medicover.MedicoverApplication_MembersInjector;
import pl.evtario.medicover.Profiles;
import pl.evtario.medicover.Settings;
import pl.evtario.medicover.SimpleWebViewFragment;
import pl.evtario.medicover.TestFragment;
import pl.evtario.medicover.TestFragment_MembersInjector;
import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.AccountManager;
import pl.evtario.medicover.api.AppsApiService;
import pl.evtario.medicover.api.InstitutionsApiService;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.api.MobileApiService;
import pl.evtario.medicover.api.TouchIDApiService;
import pl.evtario.medicover.base.BaseActivity_MembersInjector;
import pl.evtario.medicover.base.BaseFragment_MembersInjector;
import pl.evtario.medicover.base.BaseHeadLessFragment_MembersInjector;
import pl.evtario.medicover.events.RxBus;
import pl.evtario.medicover.ui.account.ChangePasswordFragment;
import pl.evtario.medicover.ui.account.ChangePasswordFragment_MembersInjector;
import pl.evtario.medicover.ui.account.LoginFragment;
import pl.evtario.medicover.ui.account.LoginFragment_MembersInjector;
import pl.evtario.medicover.ui.account.RulesFragment;
import pl.evtario.medicover.ui.account.RulesFragment_MembersInjector;
import pl.evtario.medicover.ui.account.TutorialFragment;
import pl.evtario.medicover.ui.account.TutorialFragment_MembersInjector;
import pl.evtario.medicover.ui.account.TutorialPageFragment;
import pl.evtario.medicover.ui.account.WebViewLoginFragment;
import pl.evtario.medicover.ui.account.WebViewLoginFragment_MembersInjector;
import pl.evtario.medicover.ui.activity.AccountActivity;
import pl.evtario.medicover.ui.activity.AccountActivity_MembersInjector;
import pl.evtario.medicover.ui.activity.MainActivity;
import pl.evtario.medicover.ui.activity.MainActivity_MembersInjector;
import pl.evtario.medicover.ui.activity.SplashActivity;
import pl.evtario.medicover.ui.askdoctor.AskDoctorFragment;
import pl.evtario.medicover.ui.askdoctor.AskDoctorMessageFragment;
import pl.evtario.medicover.ui.askdoctor.AskDoctorMessageFragment_MembersInjector;
import pl.evtario.medicover.ui.askdoctor.AskDoctorPhoneFragment;
import pl.evtario.medicover.ui.askdoctor.AskDoctorPhoneFragment_MembersInjector;
import pl.evtario.medicover.ui.clinics.ClinicDetailsFragment;
import pl.evtario.medicover.ui.clinics.ClinicDetailsFragment_MembersInjector;
import pl.evtario.medicover.ui.clinics.ClinicsFragment;
import pl.evtario.medicover.ui.clinics.ClinicsFragment_MembersInjector;
import pl.evtario.medicover.ui.clinics.ClinicsListPagerFragment;
import pl.evtario.medicover.ui.clinics.ClinicsListPagerFragment_MembersInjector;
import pl.evtario.medicover.ui.clinics.ClinicsMapPagerFragment;
import pl.evtario.medicover.ui.clinics.ClinicsMapPagerFragment_MembersInjector;
import pl.evtario.medicover.ui.clinics.ClinicsSearchFragment;
import pl.evtario.medicover.ui.clinics.ClinicsSearchFragment_MembersInjector;
import pl.evtario.medicover.ui.clinics.MapDataManager;
import pl.evtario.medicover.ui.clinics.MapDataManager_Factory;
import pl.evtario.medicover.ui.contact.ContactForm;
import pl.evtario.medicover.ui.contact.ContactForm_MembersInjector;
import pl.evtario.medicover.ui.contact.ContactFragment;
import pl.evtario.medicover.ui.contact.ContactWithMedicoverPagerFragment;
import pl.evtario.medicover.ui.contact.ContactWithMedicoverPagerFragment_MembersInjector;
import pl.evtario.medicover.ui.contact.OpinionsAndSuggestionsFragment;
import pl.evtario.medicover.ui.contact.OpinionsAndSuggestionsFragment_MembersInjector;
import pl.evtario.medicover.ui.dialogs.ErrorHandlingDialog;
import pl.evtario.medicover.ui.dialogs.RatingDialog;
import pl.evtario.medicover.ui.dialogs.RatingDialog_MembersInjector;
import pl.evtario.medicover.ui.dialogs.ScrollableMessageDialog;
import pl.evtario.medicover.ui.dialogs.ScrollableMessageDialog_MembersInjector;
import pl.evtario.medicover.ui.dialogs.SimpleMessageDialog;
import pl.evtario.medicover.ui.dialogs.SimpleMessageDialog_MembersInjector;
import pl.evtario.medicover.ui.dialogs.TouchIDDialog;
import pl.evtario.medicover.ui.dialogs.TouchIDDialog_MembersInjector;
import pl.evtario.medicover.ui.dialogs.YesNoMessageDialog;
import pl.evtario.medicover.ui.drugs.DrugDetailFragment;
import pl.evtario.medicover.ui.drugs.DrugDetailFragment_MembersInjector;
import pl.evtario.medicover.ui.drugs.DrugPrescriptionDetailFragment;
import pl.evtario.medicover.ui.drugs.DrugPrescriptionDetailFragment_MembersInjector;
import pl.evtario.medicover.ui.drugs.DrugsFragment;
import pl.evtario.medicover.ui.drugs.DrugsSearchFragment;
import pl.evtario.medicover.ui.drugs.FindPharmacyFragment;
import pl.evtario.medicover.ui.drugs.HistoryDrugSearchFragment;
import pl.evtario.medicover.ui.drugs.HistoryDrugSearchFragment_MembersInjector;
import pl.evtario.medicover.ui.drugs.HistoryDrugsListFragment;
import pl.evtario.medicover.ui.drugs.HistoryDrugsListFragment_MembersInjector;
import pl.evtario.medicover.ui.drugs.New.ActiveDemandsPagerFragment;
import pl.evtario.medicover.ui.drugs.New.ActiveDemandsPagerFragment_MembersInjector;
import pl.evtario.medicover.ui.drugs.New.BasketDrugManager;
import pl.evtario.medicover.ui.drugs.New.BasketDrugManager_Factory;
import pl.evtario.medicover.ui.drugs.New.BasketDrugsFragment;
import pl.evtario.medicover.ui.drugs.New.BasketDrugsFragment_MembersInjector;
import pl.evtario.medicover.ui.drugs.New.DemandDetailsFragment;
import pl.evtario.medicover.ui.drugs.New.DemandDetailsFragment_MembersInjector;
import pl.evtario.medicover.ui.drugs.New.EPrescriptionNewDetailsFragment;
import pl.evtario.medicover.ui.drugs.New.EPrescriptionNewDetailsFragment_MembersInjector;
import pl.evtario.medicover.ui.drugs.New.EPrescriptionsNewFragment;
import pl.evtario.medicover.ui.drugs.New.EPrescriptionsNewFragment_MembersInjector;
import pl.evtario.medicover.ui.drugs.New.FiltersNewDrugFragment;
import pl.evtario.medicover.ui.drugs.New.FiltersNewDrugFragment_MembersInjector;
import pl.evtario.medicover.ui.drugs.New.NewDrugDetailsFragment;
import pl.evtario.medicover.ui.drugs.New.NewDrugDetailsFragment_MembersInjector;
import pl.evtario.medicover.ui.drugs.New.NewDrugsFragment;
import pl.evtario.medicover.ui.drugs.New.NewDrugsFragment_MembersInjector;
import pl.evtario.medicover.ui.drugs.New.NewOrdersPagerFragment;
import pl.evtario.medicover.ui.drugs.New.NewPrescribedDrugsFragment;
import pl.evtario.medicover.ui.drugs.New.NewPrescribedDrugsFragment_MembersInjector;
import pl.evtario.medicover.ui.drugs.New.RejectedDemandsPagerFragment;
import pl.evtario.medicover.ui.drugs.New.RejectedDemandsPagerFragment_MembersInjector;
import pl.evtario.medicover.ui.drugs.OrderPrescriptionFragment;
import pl.evtario.medicover.ui.drugs.OrderPrescriptionFragment_MembersInjector;
import pl.evtario.medicover.ui.drugs.PrescribedDrugSearchFragment;
import pl.evtario.medicover.ui.drugs.PrescribedDrugSearchFragment_MembersInjector;
import pl.evtario.medicover.ui.drugs.PrescribedDrugsListFragment;
import pl.evtario.medicover.ui.drugs.PrescribedDrugsListFragment_MembersInjector;
import pl.evtario.medicover.ui.exercise.ExerciseFragment;
import pl.evtario.medicover.ui.exercise.ExerciseFragment_MembersInjector;
import pl.evtario.medicover.ui.exercise.PlaylistFragment;
import pl.evtario.medicover.ui.exercise.PlaylistFragment_MembersInjector;
import pl.evtario.medicover.ui.findings.PatientDetailedFindingsFragment;
import pl.evtario.medicover.ui.findings.PatientDetailedFindingsFragment_MembersInjector;
import pl.evtario.medicover.ui.findings.PatientFindingsFragment;
import pl.evtario.medicover.ui.findings.PatientFindingsFragment_MembersInjector;
import pl.evtario.medicover.ui.home.HomeFragment;
import pl.evtario.medicover.ui.home.HomeFragment_MembersInjector;
import pl.evtario.medicover.ui.home.MessageCardFragment;
import pl.evtario.medicover.ui.home.New.HomeNewFragment;
import pl.evtario.medicover.ui.home.New.HomeNewFragment_MembersInjector;
import pl.evtario.medicover.ui.home.New.MediClubFragment;
import pl.evtario.medicover.ui.home.New.VisitsScopeFragment;
import pl.evtario.medicover.ui.home.NotificationCardFragment;
import pl.evtario.medicover.ui.home.PersonAppointmentCardFragment;
import pl.evtario.medicover.ui.home.PersonAppointmentCardFragment_MembersInjector;
import pl.evtario.medicover.ui.home.selector.SelectorFirstStageFragment;
import pl.evtario.medicover.ui.home.selector.SelectorFirstStageFragment_MembersInjector;
import pl.evtario.medicover.ui.home.selector.SelectorModalFragment;
import pl.evtario.medicover.ui.home.selector.SelectorQuickPager;
import pl.evtario.medicover.ui.home.selector.SelectorQuickPager_MembersInjector;
import pl.evtario.medicover.ui.home.selector.SelectorSecondStageFragment;
import pl.evtario.medicover.ui.home.selector.SelectorSubSectionPager;
import pl.evtario.medicover.ui.home.selector.SelectorThirdStageFragment;
import pl.evtario.medicover.ui.medical_documentation.DocumentationFragment;
import pl.evtario.medicover.ui.medical_documentation.DocumentationPickupDetailsFragment;
import pl.evtario.medicover.ui.medical_documentation.DocumentationPickupDetailsFragment_MembersInjector;
import pl.evtario.medicover.ui.medical_documentation.DocumentationPickupSummaryFragment;
import pl.evtario.medicover.ui.medical_documentation.DocumentationResultsListFragment;
import pl.evtario.medicover.ui.medical_documentation.DocumentationResultsListFragment_MembersInjector;
import pl.evtario.medicover.ui.medical_documentation.DocumentationVisitsListFragment;
import pl.evtario.medicover.ui.medical_documentation.DocumentationVisitsListFragment_MembersInjector;
import pl.evtario.medicover.ui.medical_documentation.DocumentationVisitsSearchCriteriaFragment;
import pl.evtario.medicover.ui.messages.MessageNewThreadFragment;
import pl.evtario.medicover.ui.messages.MessageNewThreadFragment_MembersInjector;
import pl.evtario.medicover.ui.messages.MessageThreadFragment;
import pl.evtario.medicover.ui.messages.MessageThreadFragment_MembersInjector;
import pl.evtario.medicover.ui.messages.MessagesThreadsListFragment;
import pl.evtario.medicover.ui.messages.MessagesThreadsListFragment_MembersInjector;
import pl.evtario.medicover.ui.notifications.NotificationDetailsFragment;
import pl.evtario.medicover.ui.notifications.NotificationDetailsFragment_MembersInjector;
import pl.evtario.medicover.ui.notifications.NotificationsListFragment;
import pl.evtario.medicover.ui.notifications.NotificationsListFragment_MembersInjector;
import pl.evtario.medicover.ui.nurse.ContactNurseFragment;
import pl.evtario.medicover.ui.nurse.ContactNurseFragment_MembersInjector;
import pl.evtario.medicover.ui.pfm.ActionProcessor_MembersInjector;
import pl.evtario.medicover.ui.pfm.MolWebViewFragment;
import pl.evtario.medicover.ui.pfm.MolWebViewFragment_MembersInjector;
import pl.evtario.medicover.ui.pfm.PfmStageOneFragment;
import pl.evtario.medicover.ui.pfm.PfmStageOneFragment_MembersInjector;
import pl.evtario.medicover.ui.pfm.PfmStageTwoFragment;
import pl.evtario.medicover.ui.pfm.PfmSurveyFragment;
import pl.evtario.medicover.ui.pfm.PfmSurveyFragment_MembersInjector;
import pl.evtario.medicover.ui.pfm.PfmWebViewFragment;
import pl.evtario.medicover.ui.pfm.PfmWebViewFragment_MembersInjector;
import pl.evtario.medicover.ui.profiles.ProfilePageFragment;
import pl.evtario.medicover.ui.profiles.ProfilePageFragment_MembersInjector;
import pl.evtario.medicover.ui.profiles.ProfilesFragment;
import pl.evtario.medicover.ui.profiles.ProfilesFragment_MembersInjector;
import pl.evtario.medicover.ui.referrals.ReferralDetailFragment;
import pl.evtario.medicover.ui.referrals.ReferralDetailFragment_MembersInjector;
import pl.evtario.medicover.ui.referrals.ReferralsFragment;
import pl.evtario.medicover.ui.referrals.ReferralsFragment_MembersInjector;
import pl.evtario.medicover.ui.referrals.ReferralsListPagerFragment;
import pl.evtario.medicover.ui.referrals.ReferralsListPagerFragment_MembersInjector;
import pl.evtario.medicover.ui.referrals.ReferralsSearchFragment;
import pl.evtario.medicover.ui.referrals.ReferralsSearchPagerFragment;
import pl.evtario.medicover.ui.schedules.ScheduleFilterFragment;
import pl.evtario.medicover.ui.schedules.ScheduleFilterFragment_MembersInjector;
import pl.evtario.medicover.ui.schedules.ScheduleListFragment;
import pl.evtario.medicover.ui.schedules.ScheduleListFragment_MembersInjector;
import pl.evtario.medicover.ui.settings.LanguageSelectFragment;
import pl.evtario.medicover.ui.settings.LanguageSelectFragment_MembersInjector;
import pl.evtario.medicover.ui.settings.SettingsFragment;
import pl.evtario.medicover.ui.settings.SettingsFragment_MembersInjector;
import pl.evtario.medicover.ui.settings.SynchronizeCalendarFragment;
import pl.evtario.medicover.ui.settings.SynchronizeCalendarFragment_MembersInjector;
import pl.evtario.medicover.ui.stomatology.TreatmentPlanDetailsFragment;
import pl.evtario.medicover.ui.stomatology.TreatmentPlanDetailsFragment_MembersInjector;
import pl.evtario.medicover.ui.stomatology.TreatmentPlansFragment;
import pl.evtario.medicover.ui.stomatology.TreatmentPlansFragment_MembersInjector;
import pl.evtario.medicover.ui.user.CardRangePagerFragment;
import pl.evtario.medicover.ui.user.CardRangePagerFragment_MembersInjector;
import pl.evtario.medicover.ui.user.ServiceDetailsFragment;
import pl.evtario.medicover.ui.user.ServiceDetailsFragment_MembersInjector;
import pl.evtario.medicover.ui.user.UserAccountFragment;
import pl.evtario.medicover.ui.user.YourDataPagerFragment;
import pl.evtario.medicover.ui.user.YourDataPagerFragment_MembersInjector;
import pl.evtario.medicover.ui.visits.ChatRecordFragment;
import pl.evtario.medicover.ui.visits.CompletedVisitDetailsFragment;
import pl.evtario.medicover.ui.visits.CompletedVisitDetailsFragment_MembersInjector;
import pl.evtario.medicover.ui.visits.ConfirmBookAdHocFragment;
import pl.evtario.medicover.ui.visits.ConfirmBookAdHocFragment_MembersInjector;
import pl.evtario.medicover.ui.visits.ConfirmBookFragment;
import pl.evtario.medicover.ui.visits.ConfirmBookFragment_MembersInjector;
import pl.evtario.medicover.ui.visits.ConfirmVisitFragment;
import pl.evtario.medicover.ui.visits.ConfirmVisitFragment_MembersInjector;
import pl.evtario.medicover.ui.visits.PlanVisitFragment;
import pl.evtario.medicover.ui.visits.PlanVisitFragment_MembersInjector;
import pl.evtario.medicover.ui.visits.PlanVisitListFragment;
import pl.evtario.medicover.ui.visits.PlanVisitListFragment_MembersInjector;
import pl.evtario.medicover.ui.visits.PlanVisitManager;
import pl.evtario.medicover.ui.visits.PlannedVisitDetailsFragment;
import pl.evtario.medicover.ui.visits.PlannedVisitDetailsFragment_MembersInjector;
import pl.evtario.medicover.ui.visits.RescheduleFragment;
import pl.evtario.medicover.ui.visits.RescheduleFragment_MembersInjector;
import pl.evtario.medicover.ui.visits.VisitPreparationFragment;
import pl.evtario.medicover.ui.visits.VisitsFragment;
import pl.evtario.medicover.ui.visits.VisitsListPagerFragment;
import pl.evtario.medicover.ui.visits.VisitsListPagerFragment_MembersInjector;
import pl.evtario.medicover.utils.NetworkReceiver;
import pl.evtario.medicover.utils.NetworkReceiver_MembersInjector;
import pl.evtario.medicover.utils.NotificationsStatus;

/**
 * Instances come only from Builder.build, because the constructor is private. Every app-level
 * dependency sits in the provider fields below. Two components built separately therefore hold two
 * separate sets of cached RxBus, OkHttpClient, AccountContainer and other objects, and targets
 * injected from different components share none of them.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Cached RxBus. The same object goes to MedicoverApplication, NetworkReceiver, the
   * AccountManager factory and the RxBus slots of every activity, fragment and dialog injected
   * here. Several targets receive it at two or three class levels in a row, each time the same
   * reference.
   */
  private Provider<RxBus> provideRxBusProvider;

  /**
   * Kept as the concrete factory type instead of a DoubleCheck-wrapped Provider, so this component
   * adds no caching of its own for the application context and each get() goes straight to the
   * factory. Only the Settings, HTTP client and Profiles factories read it.
   */
  private ApplicationModule_ProvideAppContextFactory provideAppContextProvider;

  /**
   * Cached Settings built from ApplicationModule and the app context. The one instance reaches
   * MedicoverApplication, both services, the HTTP client factory and every screen with a Settings
   * slot, so all of them hold a single shared object.
   */
  private Provider<Settings> provideSettingsProvider;

  /**
   * Cached AccountContainer, produced by ApplicationModule with no other inputs. It feeds the HTTP
   * client factory, AccountManager and each PlanVisitManager, and it is set on every activity and
   * fragment, often at two or three class levels of the same target, always from this one cached
   * object.
   */
  private Provider<AccountContainer> provideAccountContainerProvider;

  /**
   * Cached ObjectMapper from NetworkModule. The error-parsing interceptor and all five API service
   * factories capture this same provider, so they share one mapper instance and one configuration.
   */
  private Provider<ObjectMapper> provideObjectMapperProvider;

  /**
   * Cached ErrorParsingInterceptor, created by its own factory rather than by a module method,
   * with the shared ObjectMapper as its only input. Its sole consumer in this component is the
   * HTTP client factory.
   */
  private Provider<ErrorParsingInterceptor> errorParsingInterceptorProvider;

  /**
   * Cached OkHttpClient assembled from the app context, Settings, AccountContainer and the
   * interceptor. All five API services are built on this one client, and MainActivity is the only
   * target that also receives the client itself.
   */
  private Provider<OkHttpClient> provideHttpClientProvider;

  /**
   * Cached MobileApiService built over the shared client and mapper. Besides the screens that take
   * it directly, AccountManager is constructed with it, and each PlanVisitManager made by the
   * activity component wraps it.
   */
  private Provider<MobileApiService> provideMobileApiServiceProvider;

  /**
   * Cached Profiles built from ApplicationModule and the app context. BasketDrugManager and
   * AccountManager are constructed with this instance. BeaconService, AccountActivity,
   * MainActivity and several profile, settings, home and survey screens receive it as well.
   */
  private Provider<Profiles> provideProfilesProvider;

  /**
   * Cached MedicoverApiService over the shared client and mapper. BasketDrugManager and
   * AccountManager both depend on it. BaseActivity receives it under the apiManager name and
   * ContactNurseFragment under apiService, so the same object hides behind several field names.
   */
  private Provider<MedicoverApiService> provideMedicoverApiServiceProvider;

  /**
   * Cached TouchIDApiService. In this component it is passed only into the AccountManager factory;
   * no activity, fragment or dialog receives it directly, TouchIDDialog included.
   */
  private Provider<TouchIDApiService> provideTouchIDApiServiceProvider;

  /**
   * Cached BasketDrugManager, built by its own factory from Profiles and MedicoverApiService.
   * Being a per-component singleton, it gives AccountManager, MainActivity and every drug screen
   * with a basket slot the same basket object.
   */
  private Provider<BasketDrugManager> basketDrugManagerProvider;

  /**
   * Cached AccountManager, the widest constructor in this graph, with seven provider inputs
   * besides the module. Every activity receives it through BaseActivity, and the login, password,
   * settings, home and profile screens also take it at their own level.
   */
  private Provider<AccountManager> provideAccountManagerProvider;

  /**
   * Cached FirebaseAnalytics from ApplicationModule. Each activity and fragment helper passes it
   * to the base-class slot named mFirebaseAnalytics. No class-level injector in this component
   * asks for it.
   */
  private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

  /**
   * Cached AppsApiService over the shared client and mapper. AccountActivity is its only consumer
   * in this component.
   */
  private Provider<AppsApiService> provideAppsApiServiceProvider;

  /**
   * Cached NotificationsStatus with no inputs beyond ApplicationModule. MainActivity, both home
   * screens and several visit, message, documentation and booking screens share this one object,
   * and requesting it never touches the network graph.
   */
  private Provider<NotificationsStatus> provideNotificationsStatusProvider;

  /**
   * Cached InstitutionsApiService. Nothing else in the graph depends on it, and only the clinic
   * screens, the visit list pager and the planned-visit details screen receive it.
   */
  private Provider<InstitutionsApiService> provideInstitutionsApiServiceProvider;

  /**
   * Private so the only caller is Builder.build, which has already rejected a missing
   * applicationModule and filled in a default networkModule. initialize can therefore read both
   * module fields without checks.
   */
  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns a new {@link Builder} to create {@link ApplicationComponent} instance.
   */
  public static Builder builder() {
    // A fresh Builder per call, so module choices made on one builder never carry over to a
    // component built from another.
    return new Builder();
  }

  /**
   * Assigns each provider field once, in an order where every factory's inputs are already
   * assigned. Each create() call captures the current field values, so moving an assignment below
   * a line that reads it would hand that factory a null provider. No dependency object is
   * constructed here; DoubleCheck defers construction until the first get() on each cached
   * provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // RxBus has no inputs, so it can come first. DoubleCheck turns the factory into a lazy
    // singleton: the first get() builds the bus through ApplicationModule, and every later get()
    // returns that cached object.
    this.provideRxBusProvider = DoubleCheck.provider(ApplicationModule_ProvideRxBusFactory.create(builder.applicationModule));

    // The only field left unwrapped. It still has to be assigned before the Settings, HTTP client
    // and Profiles lines below, which capture it.
    this.provideAppContextProvider =
        ApplicationModule_ProvideAppContextFactory.create(builder.applicationModule);

    // Settings captures the app-context provider assigned just above, and it must itself precede
    // the HTTP client line, which captures Settings.
    this.provideSettingsProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideSettingsFactory.create(
                builder.applicationModule, provideAppContextProvider));

    // AccountContainer needs nothing but the module, but the HTTP client below captures it, so it
    // has to be assigned before that line.
    this.provideAccountContainerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideAccountContainerFactory.create(builder.applicationModule));

    // builder.networkModule cannot be null here, because build() substitutes a default. The mapper
    // must precede the interceptor and the five API service lines that capture it.
    this.provideObjectMapperProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideObjectMapperFactory.create(builder.networkModule));

    // The interceptor gets the cached mapper and is itself wrapped in DoubleCheck, so the HTTP
    // client factory always obtains one shared interceptor instance.
    this.errorParsingInterceptorProvider =
        DoubleCheck.provider(
            ErrorParsingInterceptor_Factory.create(provideObjectMapperProvider));

    // Hub of the network graph: it captures four earlier providers, and each of the five API
    // service providers after it captures this one. A MobileApiService thus depends, through the
    // client, on the context, Settings, AccountContainer, the interceptor and the mapper, all
    // assigned above this line.
    this.provideHttpClientProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideHttpClientFactory.create(
                builder.networkModule,
                provideAppContextProvider,
                provideSettingsProvider,
                provideAccountContainerProvider,
                errorParsingInterceptorProvider));

    // First of the API services. AccountManager captures it later, and the activity component's
    // PlanVisitManager reads it, so it must be assigned before the AccountManager line.
    this.provideMobileApiServiceProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideMobileApiServiceFactory.create(
                builder.networkModule, provideHttpClientProvider, provideObjectMapperProvider));

    // Profiles sits here among the network services because BasketDrugManager and AccountManager
    // below capture it. Its own inputs are only the module and the app context.
    this.provideProfilesProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideProfilesFactory.create(
                builder.applicationModule, provideAppContextProvider));

    // Must come before both BasketDrugManager and AccountManager, which capture this provider.
    this.provideMedicoverApiServiceProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideMedicoverApiServiceFactory.create(
                builder.networkModule, provideHttpClientProvider, provideObjectMapperProvider));

    // Assigned here so that the AccountManager factory, two statements below, can capture it.
    this.provideTouchIDApiServiceProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideTouchIDApiServiceFactory.create(
                builder.networkModule, provideHttpClientProvider, provideObjectMapperProvider));

    // BasketDrugManager takes Profiles and MedicoverApiService, both assigned above, and must
    // itself precede AccountManager, whose factory takes it as the last argument.
    this.basketDrugManagerProvider =
        DoubleCheck.provider(
            BasketDrugManager_Factory.create(
                provideProfilesProvider, provideMedicoverApiServiceProvider));

    // The last node with dependencies: it captures seven earlier providers, namely both main API
    // services, AccountContainer, TouchID, RxBus, Profiles and BasketDrugManager. Example: moving
    // the basketDrugManagerProvider assignment below this statement would pass null as the seventh
    // argument to this factory.
    this.provideAccountManagerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideAccountManagerFactory.create(
                builder.applicationModule,
                provideMedicoverApiServiceProvider,
                provideMobileApiServiceProvider,
                provideAccountContainerProvider,
                provideTouchIDApiServiceProvider,
                provideRxBusProvider,
                provideProfilesProvider,
                basketDrugManagerProvider));

    // Analytics needs only the module and nothing depends on it, so its position among the
    // remaining lines is free.
    this.provideFirebaseAnalyticsProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideFirebaseAnalyticsFactory.create(builder.applicationModule));

    // Apps service over the shared client and mapper, both assigned well above; no provider here
    // depends on it.
    this.provideAppsApiServiceProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideAppsApiServiceFactory.create(
                builder.networkModule, provideHttpClientProvider, provideObjectMapperProvider));

    // NotificationsStatus takes only the module and is read only by inject helpers, so its order
    // relative to the last line does not matter.
    this.provideNotificationsStatusProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideNotificationsStatusFactory.create(builder.applicationModule));

    // Final assignment. After it every provider field is non-null, and the component can serve
    // inject calls and extendToActivity.
    this.provideInstitutionsApiServiceProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideInstitutionsApiServiceFactory.create(
                builder.networkModule, provideHttpClientProvider, provideObjectMapperProvider));
  }

  /**
   * The four inject overloads on this outer component serve objects that live outside any
   * activity. Each forwards to a private helper that copies cached provider results into the
   * target and returns it.
   */
  @Override
  public void inject(MedicoverApplication application) {
    injectMedicoverApplication(application);
  }

  @Override
  public void inject(CalendarService service) {
    injectCalendarService(service);
  }

  @Override
  public void inject(NetworkReceiver receiver) {
    injectNetworkReceiver(receiver);
  }

  @Override
  public void inject(BeaconService service) {
    injectBeaconService(service);
  }

  /**
   * Each call builds a new ActivityComponentImpl, so each one has its own MapDataManager, while
   * everything it reads from the outer providers stays shared. A null module is rejected by
   * checkNotNull in the inner constructor with a NullPointerException.
   */
  @Override
  public ActivityComponent extendToActivity(ActivityModule module) {
    return new ActivityComponentImpl(module);
  }

  /**
   * Sets RxBus and Settings. Both are cached, so the application object holds exactly the
   * instances that activities and fragments later receive, and neither request needs the network
   * graph.
   */
  private MedicoverApplication injectMedicoverApplication(MedicoverApplication instance) {
    MedicoverApplication_MembersInjector.injectRxBus(instance, provideRxBusProvider.get());
    MedicoverApplication_MembersInjector.injectSettings(instance, provideSettingsProvider.get());
    return instance;
  }

  /**
   * Supplies Settings, AccountContainer and MobileApiService. The activity component's
   * inject(CalendarService) calls this same helper, so a service injected through either path gets
   * identical objects.
   */
  private CalendarService injectCalendarService(CalendarService instance) {
    CalendarService_MembersInjector.injectSettings(instance, provideSettingsProvider.get());
    CalendarService_MembersInjector.injectAccountContainer(
        instance, provideAccountContainerProvider.get());
    CalendarService_MembersInjector.injectMobileApiService(
        instance, provideMobileApiServiceProvider.get());
    return instance;
  }

  /**
   * NetworkReceiver gets only the shared RxBus, so injecting it never forces the network
   * singletons into existence.
   */
  private NetworkReceiver injectNetworkReceiver(NetworkReceiver instance) {
    NetworkReceiver_MembersInjector.injectRxBus(instance, provideRxBusProvider.get());
    return instance;
  }

  /**
   * Supplies MobileApiService, Settings, AccountContainer and Profiles. The MobileApiService
   * request needs the cached client, interceptor and mapper behind it, so if this runs before any
   * screen injection, this is where those network singletons are first built.
   */
  private BeaconService injectBeaconService(BeaconService instance) {
    BeaconService_MembersInjector.injectMobileApiService(
        instance, provideMobileApiServiceProvider.get());
    BeaconService_MembersInjector.injectSettings(instance, provideSettingsProvider.get());
    BeaconService_MembersInjector.injectAccountContainer(
        instance, provideAccountContainerProvider.get());
    BeaconService_MembersInjector.injectProfiles(instance, provideProfilesProvider.get());
    return instance;
  }

  /**
   * A builder for {@link DaggerApplicationComponent}.
   */
  public static final class Builder {
    /**
     * Required: build() throws IllegalStateException naming this module's canonical class when no
     * module was set.
     */
    private ApplicationModule applicationModule;

    /**
     * Optional: it stays null until build(), which substitutes a new NetworkModule and stores it
     * back on this builder, so a second build() from the same builder reuses that module object.
     */
    private NetworkModule networkModule;

    /**
     * Private; builders come only from DaggerApplicationComponent.builder().
     */
    private Builder() {}

    /**
     * Checks for a missing applicationModule here, since the setters reject only explicit nulls.
     * Each call creates a new component with its own provider caches, so two builds give two
     * independent singleton sets even when they share module objects.
     */
    public ApplicationComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException(
            ApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      return new DaggerApplicationComponent(this);
    }

    /**
     * checkNotNull throws NullPointerException on null, so the required module can be absent at
     * build() only if this setter was never called. Returns this for chaining.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * Replaces the default NetworkModule. A null argument throws NullPointerException here rather
     * than falling back to the default.
     */
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }
  }

  /**
   * Inner and non-static: both the DaggerApplicationComponent.this references and the bare
   * provider names used in its helpers resolve to the enclosing component's fields. Every activity
   * component made from one outer component therefore shares its singletons.
   */
  private final class ActivityComponentImpl implements ActivityComponent {
    /**
     * The only provider owned here. It is cached per ActivityComponentImpl, so the Clinics,
     * ClinicsMapPager, ClinicsListPager and ClinicsSearch fragments injected through one instance
     * share one MapDataManager, while another extendToActivity call gets a separate one.
     */
    private Provider<MapDataManager> mapDataManagerProvider;

    private final ActivityModule activityModule;

    /**
     * Validates the module before initialize, so extendToActivity(null) throws
     * NullPointerException before any provider is created.
     */
    private ActivityComponentImpl(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      initialize();
    }

    /**
     * Not cached: each call constructs a new PlanVisitManager from the shared MobileApiService and
     * AccountContainer. Example: two PlanVisitFragment injections yield two distinct managers that
     * wrap the same two service objects.
     */
    private PlanVisitManager getPlanVisitManager() {
      return new PlanVisitManager(
          DaggerApplicationComponent.this.provideMobileApiServiceProvider.get(),
          DaggerApplicationComponent.this.provideAccountContainerProvider.get());
    }

    /**
     * MapDataManager_Factory.create takes no inputs, so this is the whole per-activity setup. The
     * DoubleCheck wrapper is what makes the manager a singleton within this subcomponent.
     */
    @SuppressWarnings("unchecked")
    private void initialize() {

      this.mapDataManagerProvider = DoubleCheck.provider(MapDataManager_Factory.create());
    }

    /**
     * Activity entry points. Each override forwards to the private helper of the same name, which
     * fills the BaseActivity fields before the activity's own.
     */
    @Override
    public void inject(SplashActivity activity) {
      injectSplashActivity(activity);
    }

    @Override
    public void inject(AccountActivity activity) {
      injectAccountActivity(activity);
    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    /**
     * Fragment entry points follow. Every helper behind them fills the BaseHeadLessFragment and
     * BaseFragment fields first and then the class's own, in that fixed order.
     */
    @Override
    public void inject(LoginFragment fragment) {
      injectLoginFragment(fragment);
    }

    @Override
    public void inject(TestFragment fragment) {
      injectTestFragment(fragment);
    }

    @Override
    public void inject(HomeFragment fragment) {
      injectHomeFragment(fragment);
    }

    @Override
    public void inject(PersonAppointmentCardFragment fragment) {
      injectPersonAppointmentCardFragment(fragment);
    }

    @Override
    public void inject(MessageCardFragment fragment) {
      injectMessageCardFragment(fragment);
    }

    @Override
    public void inject(NotificationCardFragment fragment) {
      injectNotificationCardFragment(fragment);
    }

    @Override
    public void inject(MessagesThreadsListFragment fragment) {
      injectMessagesThreadsListFragment(fragment);
    }

    @Override
    public void inject(MessageThreadFragment fragment) {
      injectMessageThreadFragment(fragment);
    }

    @Override
    public void inject(VisitsFragment fragment) {
      injectVisitsFragment(fragment);
    }

    @Override
    public void inject(VisitsListPagerFragment fragment) {
      injectVisitsListPagerFragment(fragment);
    }

    @Override
    public void inject(PlannedVisitDetailsFragment fragment) {
      injectPlannedVisitDetailsFragment(fragment);
    }

    @Override
    public void inject(CompletedVisitDetailsFragment fragment) {
      injectCompletedVisitDetailsFragment(fragment);
    }

    @Override
    public void inject(PlanVisitFragment fragment) {
      injectPlanVisitFragment(fragment);
    }

    @Override
    public void inject(PlanVisitListFragment fragment) {
      injectPlanVisitListFragment(fragment);
    }

    @Override
    public void inject(ClinicsFragment fragment) {
      injectClinicsFragment(fragment);
    }

    @Override
    public void inject(ClinicsMapPagerFragment fragment) {
      injectClinicsMapPagerFragment(fragment);
    }

    @Override
    public void inject(ClinicsListPagerFragment fragment) {
      injectClinicsListPagerFragment(fragment);
    }

    @Override
    public void inject(ClinicsSearchFragment fragment) {
      injectClinicsSearchFragment(fragment);
    }

    @Override
    public void inject(ClinicDetailsFragment fragment) {
      injectClinicDetailsFragment(fragment);
    }

    @Override
    public void inject(SettingsFragment fragment) {
      injectSettingsFragment(fragment);
    }

    /**
     * Dialogs use the same fragment base injectors as screens, so they receive the same five base
     * fields.
     */
    @Override
    public void inject(SimpleMessageDialog dialog) {
      injectSimpleMessageDialog(dialog);
    }

    @Override
    public void inject(ErrorHandlingDialog dialog) {
      injectErrorHandlingDialog(dialog);
    }

    @Override
    public void inject(YesNoMessageDialog dialog) {
      injectYesNoMessageDialog(dialog);
    }

    @Override
    public void inject(RatingDialog dialog) {
      injectRatingDialog(dialog);
    }

    @Override
    public void inject(TouchIDDialog dialog) {
      injectTouchIDDialog(dialog);
    }

    /**
     * Drug screens from here through HistoryDrugSearchFragment take no BasketDrugManager; only the
     * screens later in the list receive it.
     */
    @Override
    public void inject(DrugsFragment fragment) {
      injectDrugsFragment(fragment);
    }

    @Override
    public void inject(PrescribedDrugsListFragment fragment) {
      injectPrescribedDrugsListFragment(fragment);
    }

    @Override
    public void inject(HistoryDrugsListFragment fragment) {
      injectHistoryDrugsListFragment(fragment);
    }

    @Override
    public void inject(OrderPrescriptionFragment fragment) {
      injectOrderPrescriptionFragment(fragment);
    }

    @Override
    public void inject(DrugDetailFragment fragment) {
      injectDrugDetailFragment(fragment);
    }

    @Override
    public void inject(FindPharmacyFragment fragment) {
      injectFindPharmacyFragment(fragment);
    }

    @Override
    public void inject(DrugPrescriptionDetailFragment fragment) {
      injectDrugPrescriptionDetailFragment(fragment);
    }

    @Override
    public void inject(DrugsSearchFragment fragment) {
      injectDrugsSearchFragment(fragment);
    }

    @Override
    public void inject(PrescribedDrugSearchFragment fragment) {
      injectPrescribedDrugSearchFragment(fragment);
    }

    @Override
    public void inject(HistoryDrugSearchFragment fragment) {
      injectHistoryDrugSearchFragment(fragment);
    }

    @Override
    public void inject(ScheduleListFragment fragment) {
      injectScheduleListFragment(fragment);
    }

    @Override
    public void inject(SimpleWebViewFragment fragment) {
      injectSimpleWebViewFragment(fragment);
    }

    @Override
    public void inject(ReferralsListPagerFragment fragment) {
      injectReferralsListPagerFragment(fragment);
    }

    @Override
    public void inject(ReferralDetailFragment fragment) {
      injectReferralDetailFragment(fragment);
    }

    @Override
    public void inject(PatientFindingsFragment fragment) {
      injectPatientFindingsFragment(fragment);
    }

    @Override
    public void inject(PatientDetailedFindingsFragment fragment) {
      injectPatientDetailedFindingsFragment(fragment);
    }

    @Override
    public void inject(UserAccountFragment fragment) {
      injectUserAccountFragment(fragment);
    }

    @Override
    public void inject(CardRangePagerFragment fragment) {
      injectCardRangePagerFragment(fragment);
    }

    @Override
    public void inject(YourDataPagerFragment fragment) {
      injectYourDataPagerFragment(fragment);
    }

    @Override
    public void inject(ScheduleFilterFragment fragment) {
      injectScheduleFilterFragment(fragment);
    }

    @Override
    public void inject(WebViewLoginFragment fragment) {
      injectWebViewLoginFragment(fragment);
    }

    @Override
    public void inject(NotificationsListFragment fragment) {
      injectNotificationsListFragment(fragment);
    }

    @Override
    public void inject(NotificationDetailsFragment fragment) {
      injectNotificationDetailsFragment(fragment);
    }

    /**
     * Not handled by a local helper: it calls the outer component's injectCalendarService, so the
     * service receives the same Settings, AccountContainer and MobileApiService whether injected
     * here or through the application component.
     */
    @Override
    public void inject(CalendarService service) {
      DaggerApplicationComponent.this.injectCalendarService(service);
    }

    @Override
    public void inject(ContactFragment fragment) {
      injectContactFragment(fragment);
    }

    @Override
    public void inject(ContactWithMedicoverPagerFragment fragment) {
      injectContactWithMedicoverPagerFragment(fragment);
    }

    @Override
    public void inject(OpinionsAndSuggestionsFragment fragment) {
      injectOpinionsAndSuggestionsFragment(fragment);
    }

    /**
     * ContactForm goes through the same fragment base injectors as the screens around it, then
     * gets MedicoverApiService and AccountContainer at its own level.
     */
    @Override
    public void inject(ContactForm form) {
      injectContactForm(form);
    }

    @Override
    public void inject(MessageNewThreadFragment fragment) {
      injectMessageNewThreadFragment(fragment);
    }

    @Override
    public void inject(ContactNurseFragment fragment) {
      injectContactNurseFragment(fragment);
    }

    @Override
    public void inject(ServiceDetailsFragment fragment) {
      injectServiceDetailsFragment(fragment);
    }

    @Override
    public void inject(ReferralsFragment fragment) {
      injectReferralsFragment(fragment);
    }

    @Override
    public void inject(AskDoctorFragment fragment) {
      injectAskDoctorFragment(fragment);
    }

    @Override
    public void inject(AskDoctorMessageFragment fragment) {
      injectAskDoctorMessageFragment(fragment);
    }

    @Override
    public void inject(AskDoctorPhoneFragment fragment) {
      injectAskDoctorPhoneFragment(fragment);
    }

    @Override
    public void inject(RulesFragment fragment) {
      injectRulesFragment(fragment);
    }

    @Override
    public void inject(ChangePasswordFragment fragment) {
      injectChangePasswordFragment(fragment);
    }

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

    /**
     * The stage and survey screens here also receive an ActionProcessor-level slot between their
     * base fields and their own fields.
     */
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

    /**
     * The drug-basket screens start here; most of them share the single BasketDrugManager that
     * AccountManager was built with.
     */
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

    /**
     * Selector stages; only the first stage, the quick pager and ConfirmVisitFragment reach the
     * API services.
     */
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
     * The two pagers also pass through the fragment base injectors; only the quick pager adds API
     * services of its own.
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
    public void inject(VisitsScopeFragment fragment) {
      injectVisitsScopeFragment(fragment);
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
     * Fills only the five BaseActivity fields. The apiManager slot takes the MedicoverApiService
     * singleton, and the AccountManager request pulls in all seven services it depends on if none
     * of them was requested before.
     */
    private SplashActivity injectSplashActivity(SplashActivity instance) {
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
     * After the five BaseActivity fields, AccountActivity's own injector sets apiManager and
     * accountContainer again, plus AppsApiService, Settings and Profiles. The repeated slots
     * receive the same cached objects as the base level, so both levels hold identical references
     * right after injection.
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
     * Fifteen injector calls, the most of any helper here: five at the BaseActivity level and ten
     * at the MainActivity level. AccountContainer, AccountManager and RxBus are set at both levels
     * from the same singletons.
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
      MainActivity_MembersInjector.injectSettings(instance, provideSettingsProvider.get());
      // The same BasketDrugManager that AccountManager was built with and that the drug-basket
      // fragments receive, so all of them act on one object.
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
      // MainActivity is the only target given the OkHttpClient itself; it is the very client all
      // five API services were built on.
      MainActivity_MembersInjector.injectOkHttpClient(instance, provideHttpClientProvider.get());
      return instance;
    }

    /**
     * Each fragment helper starts with the same five calls: BaseHeadLessFragment's RxBus and
     * AccountContainer, then BaseFragment's RxBus, AccountContainer and mFirebaseAnalytics.
     * LoginFragment then adds AccountManager and Settings, and the AccountManager request may be
     * what first builds the whole network graph.
     */
    private LoginFragment injectLoginFragment(LoginFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(instance, provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(instance, provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(
          instance, provideFirebaseAnalyticsProvider.get());
      LoginFragment_MembersInjector.injectAccountManager(
          instance, provideAccountManagerProvider.get());
      LoginFragment_MembersInjector.injectSettings(instance, provideSettingsProvider.get());
      return instance;
    }

    /**
     * After the base fields, TestFragment gets both API services, a loginManager slot and its own
     * RxBus slot.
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
      // The loginManager slot is filled from provideAccountContainerProvider, so it receives the
      // AccountContainer singleton; a change to that field's type has to be matched by the
      // provider read here.
      TestFragment_MembersInjector.injectLoginManager(instance, provideAccountContainerProvider.get());
      TestFragment_MembersInjector.injectRxBus(instance, provideRxBusProvider.get());
      return instance;
    }

    /**
     * Only the two base levels are filled. Of the app singletons it touches only RxBus,
     * AccountContainer and FirebaseAnalytics, none of which needs the network graph.
     */
    private VisitsFragment injectVisitsFragment(VisitsFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(
          instance, provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(
          instance, provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(
          instance, provideFirebaseAnalyticsProvider.get());
      return instance;
    }

    /**
     * Own-level set: MobileApiService, MedicoverApiService, a third AccountContainer slot,
     * NotificationsStatus and InstitutionsApiService. PlannedVisitDetailsFragment receives exactly
     * the same five, so the list and detail screens use the same service objects.
     */
    private VisitsListPagerFragment injectVisitsListPagerFragment(VisitsListPagerFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(
          instance, provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(
          instance, provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(
          instance, provideFirebaseAnalyticsProvider.get());
      VisitsListPagerFragment_MembersInjector.injectMobileApiService(
          instance, provideMobileApiServiceProvider.get());
      VisitsListPagerFragment_MembersInjector.injectMedicoverApiService(
          instance, provideMedicoverApiServiceProvider.get());
      VisitsListPagerFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      VisitsListPagerFragment_MembersInjector.injectNotificationsStatus(
          instance, provideNotificationsStatusProvider.get());
      VisitsListPagerFragment_MembersInjector.injectInstitutionsApiService(
          instance, provideInstitutionsApiServiceProvider.get());
      return instance;
    }

    /**
     * Same own-level dependencies as VisitsListPagerFragment, in the same order, all taken from
     * the outer singletons.
     */
    private PlannedVisitDetailsFragment injectPlannedVisitDetailsFragment(
        PlannedVisitDetailsFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(
          instance, provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(
          instance, provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(
          instance, provideFirebaseAnalyticsProvider.get());
      PlannedVisitDetailsFragment_MembersInjector.injectMobileApiService(
          instance, provideMobileApiServiceProvider.get());
      PlannedVisitDetailsFragment_MembersInjector.injectMedicoverApiService(
          instance, provideMedicoverApiServiceProvider.get());
      PlannedVisitDetailsFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      PlannedVisitDetailsFragment_MembersInjector.injectNotificationsStatus(
          instance, provideNotificationsStatusProvider.get());
      PlannedVisitDetailsFragment_MembersInjector.injectInstitutionsApiService(
          instance, provideInstitutionsApiServiceProvider.get());
      return instance;
    }

    /**
     * Takes both API services and AccountContainer but, unlike the planned-visit screen, neither
     * NotificationsStatus nor InstitutionsApiService.
     */
    private CompletedVisitDetailsFragment injectCompletedVisitDetailsFragment(
        CompletedVisitDetailsFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(
          instance, provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(
          instance, provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(
          instance, provideFirebaseAnalyticsProvider.get());
      CompletedVisitDetailsFragment_MembersInjector.injectMobileApiService(
          instance, provideMobileApiServiceProvider.get());
      CompletedVisitDetailsFragment_MembersInjector.injectMedicoverApiService(
          instance, provideMedicoverApiServiceProvider.get());
      CompletedVisitDetailsFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      return instance;
    }

    /**
     * Thirteen calls in total. HomeFragment's own level repeats RxBus and AccountContainer and
     * adds both API services, NotificationsStatus, AccountManager, Settings and Profiles, so one
     * home injection touches almost every app singleton.
     */
    private HomeFragment injectHomeFragment(HomeFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(
          instance, provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(
          instance, provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(
          instance, provideFirebaseAnalyticsProvider.get());
      HomeFragment_MembersInjector.injectMedicoverApiService(
          instance, provideMedicoverApiServiceProvider.get());
      HomeFragment_MembersInjector.injectMobileApiService(
          instance, provideMobileApiServiceProvider.get());
      HomeFragment_MembersInjector.injectNotificationsStatus(
          instance, provideNotificationsStatusProvider.get());
      HomeFragment_MembersInjector.injectRxBus(
          instance, provideRxBusProvider.get());
      HomeFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      HomeFragment_MembersInjector.injectAccountManager(
          instance, provideAccountManagerProvider.get());
      HomeFragment_MembersInjector.injectSettings(
          instance, provideSettingsProvider.get());
      HomeFragment_MembersInjector.injectProfiles(
          instance, provideProfilesProvider.get());
      return instance;
    }

    /**
     * Mixes shared singletons with one per-injection object: the manager slot is the only caller
     * of getPlanVisitManager anywhere in this component.
     */
    private PlanVisitFragment injectPlanVisitFragment(PlanVisitFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(
          instance, provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(
          instance, provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(
          instance, provideFirebaseAnalyticsProvider.get());
      // A new PlanVisitManager each time this helper runs. Injecting the same fragment again
      // replaces its manager with another fresh one built over the same services.
      PlanVisitFragment_MembersInjector.injectManager(
          instance, getPlanVisitManager());
      PlanVisitFragment_MembersInjector.injectMedicoverApiService(
          instance, provideMedicoverApiServiceProvider.get());
      PlanVisitFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      return instance;
    }

    /**
     * Own level: AccountContainer, both API services and NotificationsStatus. Unlike
     * PlanVisitFragment, it receives no PlanVisitManager, so it holds no per-injection object.
     */
    private PlanVisitListFragment injectPlanVisitListFragment(PlanVisitListFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(
          instance, provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(
          instance, provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(
          instance, provideFirebaseAnalyticsProvider.get());
      PlanVisitListFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      PlanVisitListFragment_MembersInjector.injectMobileApiService(
          instance, provideMobileApiServiceProvider.get());
      PlanVisitListFragment_MembersInjector.injectMedicoverApiService(
          instance, provideMedicoverApiServiceProvider.get());
      PlanVisitListFragment_MembersInjector.injectNotificationsStatus(
          instance, provideNotificationsStatusProvider.get());
      return instance;
    }

    /**
     * Beyond the base fields the thread list needs MobileApiService and AccountContainer; the
     * MobileApiService request depends on the shared client and mapper.
     */
    private MessagesThreadsListFragment injectMessagesThreadsListFragment(
        MessagesThreadsListFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(
          instance, provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(
          instance, provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(
          instance, provideFirebaseAnalyticsProvider.get());
      MessagesThreadsListFragment_MembersInjector.injectMobileApiService(
          instance, provideMobileApiServiceProvider.get());
      MessagesThreadsListFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      return instance;
    }

    /**
     * Takes the thread list's two own dependencies plus NotificationsStatus;
     * AskDoctorMessageFragment gets the same three.
     */
    private MessageThreadFragment injectMessageThreadFragment(MessageThreadFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(
          instance, provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(
          instance, provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(
          instance, provideFirebaseAnalyticsProvider.get());
      MessageThreadFragment_MembersInjector.injectMobileApiService(
          instance, provideMobileApiServiceProvider.get());
      MessageThreadFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      MessageThreadFragment_MembersInjector.injectNotificationsStatus(
          instance, provideNotificationsStatusProvider.get());
      return instance;
    }

    /**
     * Only base-level fields are filled, so this card needs no API service to be injected.
     */
    private MessageCardFragment injectMessageCardFragment(MessageCardFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(
          instance, provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(
          instance, provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(
          instance, provideFirebaseAnalyticsProvider.get());
      return instance;
    }

    /**
     * Like MessageCardFragment, only the base levels are filled here.
     */
    private NotificationCardFragment injectNotificationCardFragment(NotificationCardFragment
                                                                            instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(
          instance, provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(
          instance, provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(
          instance, provideFirebaseAnalyticsProvider.get());
      return instance;
    }

    /**
     * Adds only MedicoverApiService, the same object HomeFragment holds.
     */
    private PersonAppointmentCardFragment injectPersonAppointmentCardFragment(
        PersonAppointmentCardFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(
          instance, provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(
          instance, provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(
          instance, provideFirebaseAnalyticsProvider.get());
      PersonAppointmentCardFragment_MembersInjector.injectMedicoverApiService(
          instance, provideMedicoverApiServiceProvider.get());
      return instance;
    }

    /**
     * Reaches outer singletons through the explicit DaggerApplicationComponent.this qualifier,
     * which names the same fields the unqualified helpers use. Besides InstitutionsApiService,
     * AccountContainer and RxBus, it takes the per-activity MapDataManager.
     */
    private ClinicsFragment injectClinicsFragment(ClinicsFragment instance) {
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
      ClinicsFragment_MembersInjector.injectInstitutionsApiService(
          instance, DaggerApplicationComponent.this.provideInstitutionsApiServiceProvider.get());
      ClinicsFragment_MembersInjector.injectAccountContainer(
          instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      ClinicsFragment_MembersInjector.injectRxBus(
          instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      // mapDataManagerProvider belongs to this inner instance, so the clinic pager and search
      // fragments injected by the same activity component receive this exact manager.
      ClinicsFragment_MembersInjector.injectMapDataManager(instance, mapDataManagerProvider.get());
      return instance;
    }

    /**
     * Beyond the base fields it takes only the per-activity MapDataManager, the same instance
     * ClinicsFragment receives from this subcomponent.
     */
    private ClinicsMapPagerFragment injectClinicsMapPagerFragment(
        ClinicsMapPagerFragment instance) {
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
      ClinicsMapPagerFragment_MembersInjector.injectMapDataManager(
          instance, mapDataManagerProvider.get());
      return instance;
    }

    /**
     * Mirrors the map pager: base fields plus the per-activity MapDataManager, so list and map
     * views of one activity share the manager.
     */
    private ClinicsListPagerFragment injectClinicsListPagerFragment(
        ClinicsListPagerFragment instance) {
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
      ClinicsListPagerFragment_MembersInjector.injectMapDataManager(
          instance, mapDataManagerProvider.get());
      return instance;
    }

    /**
     * Takes InstitutionsApiService, AccountContainer and the per-activity MapDataManager, the same
     * manager the list and map pagers of that activity component hold.
     */
    private ClinicsSearchFragment injectClinicsSearchFragment(ClinicsSearchFragment instance) {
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
      ClinicsSearchFragment_MembersInjector.injectInstitutionsApiService(
          instance, DaggerApplicationComponent.this.provideInstitutionsApiServiceProvider.get());
      ClinicsSearchFragment_MembersInjector.injectAccountContainer(
          instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      ClinicsSearchFragment_MembersInjector.injectMapDataManager(
          instance, mapDataManagerProvider.get());
      return instance;
    }

    /**
     * Takes InstitutionsApiService but no MapDataManager, so it shares no per-activity state with
     * the other clinic screens.
     */
    private ClinicDetailsFragment injectClinicDetailsFragment(ClinicDetailsFragment instance) {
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
      ClinicDetailsFragment_MembersInjector.injectInstitutionsApiService(
          instance, DaggerApplicationComponent.this.provideInstitutionsApiServiceProvider.get());
      return instance;
    }

    /**
     * Own level: Settings, Profiles, AccountContainer and AccountManager, all app-wide singletons,
     * so it holds the same objects MainActivity holds.
     */
    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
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
      SettingsFragment_MembersInjector.injectSettings(
          instance, DaggerApplicationComponent.this.provideSettingsProvider.get());
      SettingsFragment_MembersInjector.injectProfiles(
          instance, DaggerApplicationComponent.this.provideProfilesProvider.get());
      SettingsFragment_MembersInjector.injectAccountContainer(
          instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      SettingsFragment_MembersInjector.injectAccountManager(
          instance, DaggerApplicationComponent.this.provideAccountManagerProvider.get());
      return instance;
    }

    /**
     * After the base fields SimpleMessageDialog sets its own RxBus slot, again to the shared bus.
     */
    private SimpleMessageDialog injectSimpleMessageDialog(SimpleMessageDialog instance) {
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
      SimpleMessageDialog_MembersInjector.injectRxBus(
          instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      return instance;
    }

    /**
     * Receives only base-level fields, so showing it never requires the network graph.
     */
    private ErrorHandlingDialog injectErrorHandlingDialog(ErrorHandlingDialog instance) {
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
     * Base-level fields only, unlike SimpleMessageDialog, which adds an RxBus slot.
     */
    private YesNoMessageDialog injectYesNoMessageDialog(YesNoMessageDialog instance) {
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
     * Adds its own RxBus slot, the same cached bus already set at both base levels.
     */
    private RatingDialog injectRatingDialog(RatingDialog instance) {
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
      RatingDialog_MembersInjector.injectRxBus(
          instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      return instance;
    }

    /**
     * Its own level receives only RxBus; TouchIDApiService is not injected here.
     */
    private TouchIDDialog injectTouchIDDialog(TouchIDDialog instance) {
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
      TouchIDDialog_MembersInjector.injectRxBus(
          instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      return instance;
    }

    /**
     * Base fields only; the drug sub-screens receive their services individually.
     */
    private DrugsFragment injectDrugsFragment(DrugsFragment instance) {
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
     * Own level: AccountContainer and MobileApiService.
     */
    private PrescribedDrugsListFragment injectPrescribedDrugsListFragment(
        PrescribedDrugsListFragment instance) {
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
      PrescribedDrugsListFragment_MembersInjector.injectAccountContainer(
          instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      PrescribedDrugsListFragment_MembersInjector.injectMobileApiService(
          instance, DaggerApplicationComponent.this.provideMobileApiServiceProvider.get());
      return instance;
    }

    /**
     * Takes the prescribed list's two dependencies plus MedicoverApiService.
     */
    private HistoryDrugsListFragment injectHistoryDrugsListFragment(
        HistoryDrugsListFragment instance) {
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
      HistoryDrugsListFragment_MembersInjector.injectAccountContainer(
          instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      HistoryDrugsListFragment_MembersInjector.injectMobileApiService(
          instance, DaggerApplicationComponent.this.provideMobileApiServiceProvider.get());
      HistoryDrugsListFragment_MembersInjector.injectMedicoverApiService(
          instance, DaggerApplicationComponent.this.provideMedicoverApiServiceProvider.get());
      return instance;
    }

    /**
     * AccountContainer and both API services, the same own-level set as
     * DrugPrescriptionDetailFragment and HistoryDrugsListFragment.
     */
    private OrderPrescriptionFragment injectOrderPrescriptionFragment(
        OrderPrescriptionFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(
          instance, provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(instance, provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(
          instance, provideFirebaseAnalyticsProvider.get());
      OrderPrescriptionFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      OrderPrescriptionFragment_MembersInjector.injectMobileApiService(
          instance, provideMobileApiServiceProvider.get());
      OrderPrescriptionFragment_MembersInjector.injectMedicoverApiService(
          instance, provideMedicoverApiServiceProvider.get());
      return instance;
    }

    /**
     * Own level: AccountContainer and MobileApiService, like the prescribed-drug list.
     */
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
      DrugDetailFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      DrugDetailFragment_MembersInjector.injectMobileApiService(
          instance, provideMobileApiServiceProvider.get());
      return instance;
    }

    /**
     * Base fields only; no API service is injected for this screen.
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

    /**
     * AccountContainer and both API services, matching OrderPrescriptionFragment.
     */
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
     * Base fields only, unlike the prescribed and history search screens below.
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

    /**
     * AccountContainer and MobileApiService, matching PrescribedDrugsListFragment.
     */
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

    /**
     * AccountContainer and MobileApiService only, without the MedicoverApiService that
     * HistoryDrugsListFragment receives.
     */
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
     * AccountContainer and MedicoverApiService; ScheduleFilterFragment gets the same pair in the
     * opposite order.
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
     * Base fields only; nothing network-related is injected.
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

    /**
     * Own level: AccountContainer and MobileApiService.
     */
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

    /**
     * The same two own-level dependencies as the referral list pager.
     */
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

    /**
     * Own level: MobileApiService and AccountContainer.
     */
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
      PatientFindingsFragment_MembersInjector.injectMobileApiService(
          instance, provideMobileApiServiceProvider.get());
      PatientFindingsFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      return instance;
    }

    /**
     * Adds MedicoverApiService to the findings list's pair.
     */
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
      PatientDetailedFindingsFragment_MembersInjector.injectMobileApiService(
          instance, provideMobileApiServiceProvider.get());
      PatientDetailedFindingsFragment_MembersInjector.injectMedicoverApiService(
          instance, provideMedicoverApiServiceProvider.get());
      PatientDetailedFindingsFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      return instance;
    }

    /**
     * Base fields only, while its sibling user screens take API services.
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

    /**
     * The parameter is named fragment rather than instance, with no change in behaviour. Own
     * level: MedicoverApiService and AccountContainer.
     */
    private CardRangePagerFragment injectCardRangePagerFragment(CardRangePagerFragment fragment) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(fragment,
          DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(fragment,
          DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(fragment,
          DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(fragment,
          DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(fragment,
          DaggerApplicationComponent.this.provideFirebaseAnalyticsProvider.get());
      CardRangePagerFragment_MembersInjector.injectMedicoverApiService(fragment,
          DaggerApplicationComponent.this.provideMedicoverApiServiceProvider.get());
      CardRangePagerFragment_MembersInjector.injectAccountContainer(fragment,
          DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      return fragment;
    }

    /**
     * AccountContainer, both API services and Profiles: the largest own-level set among the user
     * screens.
     */
    private YourDataPagerFragment injectYourDataPagerFragment(YourDataPagerFragment fragment) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(fragment,
          DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(fragment,
          DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(fragment,
          DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(fragment,
          DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(fragment,
          DaggerApplicationComponent.this.provideFirebaseAnalyticsProvider.get());
      YourDataPagerFragment_MembersInjector.injectAccountContainer(fragment,
          DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      YourDataPagerFragment_MembersInjector.injectMobileApiService(fragment,
          DaggerApplicationComponent.this.provideMobileApiServiceProvider.get());
      YourDataPagerFragment_MembersInjector.injectMedicoverApiService(fragment,
          DaggerApplicationComponent.this.provideMedicoverApiServiceProvider.get());
      YourDataPagerFragment_MembersInjector.injectProfiles(fragment,
          DaggerApplicationComponent.this.provideProfilesProvider.get());
      return fragment;
    }

    /**
     * MedicoverApiService and AccountContainer, matching ScheduleListFragment.
     */
    private ScheduleFilterFragment injectScheduleFilterFragment(ScheduleFilterFragment fragment) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(fragment,
          DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(fragment,
          DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(fragment,
          DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(fragment,
          DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(fragment,
          DaggerApplicationComponent.this.provideFirebaseAnalyticsProvider.get());
      ScheduleFilterFragment_MembersInjector.injectMedicoverApiService(fragment,
          DaggerApplicationComponent.this.provideMedicoverApiServiceProvider.get());
      ScheduleFilterFragment_MembersInjector.injectAccountContainer(fragment,
          DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      return fragment;
    }

    /**
     * AccountManager, AccountContainer and Settings: LoginFragment's own pair plus an own-level
     * AccountContainer.
     */
    private WebViewLoginFragment injectWebViewLoginFragment(WebViewLoginFragment fragment) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(fragment,
          DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(fragment,
          DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(fragment,
          DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(fragment,
          DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(fragment,
          DaggerApplicationComponent.this.provideFirebaseAnalyticsProvider.get());
      WebViewLoginFragment_MembersInjector.injectAccountManager(fragment,
          DaggerApplicationComponent.this.provideAccountManagerProvider.get());
      WebViewLoginFragment_MembersInjector.injectAccountContainer(fragment,
          DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      WebViewLoginFragment_MembersInjector.injectSettings(fragment,
          DaggerApplicationComponent.this.provideSettingsProvider.get());
      return fragment;
    }

    /**
     * Own level: MedicoverApiService and AccountContainer.
     */
    private NotificationsListFragment injectNotificationsListFragment(
        NotificationsListFragment fragment) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(fragment,
          DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(fragment,
          DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(fragment,
          DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(fragment,
          DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(fragment,
          DaggerApplicationComponent.this.provideFirebaseAnalyticsProvider.get());
      NotificationsListFragment_MembersInjector.injectMedicoverApiService(fragment,
          DaggerApplicationComponent.this.provideMedicoverApiServiceProvider.get());
      NotificationsListFragment_MembersInjector.injectAccountContainer(fragment,
          DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      return fragment;
    }

    /**
     * Both API services, AccountContainer and NotificationsStatus.
     */
    private NotificationDetailsFragment injectNotificationDetailsFragment(
        NotificationDetailsFragment fragment) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(fragment,
          DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(fragment,
          DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(fragment,
          DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(fragment,
          DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(fragment,
          DaggerApplicationComponent.this.provideFirebaseAnalyticsProvider.get());
      NotificationDetailsFragment_MembersInjector.injectMobileApiService(fragment,
          DaggerApplicationComponent.this.provideMobileApiServiceProvider.get());
      NotificationDetailsFragment_MembersInjector.injectMedicoverApiService(fragment,
          DaggerApplicationComponent.this.provideMedicoverApiServiceProvider.get());
      NotificationDetailsFragment_MembersInjector.injectAccountContainer(fragment,
          DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      NotificationDetailsFragment_MembersInjector.injectNotificationsStatus(fragment,
          DaggerApplicationComponent.this.provideNotificationsStatusProvider.get());
      return fragment;
    }

    /**
     * Base fields only; the contact sub-screens take MedicoverApiService individually.
     */
    private ContactFragment injectContactFragment(ContactFragment fragment) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(fragment,
          DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(fragment,
          DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(fragment,
          DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(fragment,
          DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(fragment,
          DaggerApplicationComponent.this.provideFirebaseAnalyticsProvider.get());
      return fragment;
    }

    /**
     * Own level: MedicoverApiService and AccountContainer.
     */
    private ContactWithMedicoverPagerFragment injectContactWithMedicoverPagerFragment(
        ContactWithMedicoverPagerFragment fragment) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(fragment,
          DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(fragment,
          DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(fragment,
          DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(fragment,
          DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(fragment,
          DaggerApplicationComponent.this.provideFirebaseAnalyticsProvider.get());
      ContactWithMedicoverPagerFragment_MembersInjector.injectMedicoverApiService(fragment,
          DaggerApplicationComponent.this.provideMedicoverApiServiceProvider.get());
      ContactWithMedicoverPagerFragment_MembersInjector.injectAccountContainer(fragment,
          DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      return fragment;
    }

    /**
     * The same own-level pair as the contact pager.
     */
    private OpinionsAndSuggestionsFragment injectOpinionsAndSuggestionsFragment(
        OpinionsAndSuggestionsFragment fragment) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(fragment,
          DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(fragment,
          DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(fragment,
          DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(fragment,
          DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(fragment,
          DaggerApplicationComponent.this.provideFirebaseAnalyticsProvider.get());
      OpinionsAndSuggestionsFragment_MembersInjector.injectMedicoverApiService(fragment,
          DaggerApplicationComponent.this.provideMedicoverApiServiceProvider.get());
      OpinionsAndSuggestionsFragment_MembersInjector.injectAccountContainer(fragment,
          DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      return fragment;
    }

    /**
     * The parameter is named form. Its own level receives MedicoverApiService and AccountContainer
     * like the other contact screens.
     */
    private ContactForm injectContactForm(ContactForm form) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(form,
          DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(form,
          DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(form,
          DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(form,
          DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(form,
          DaggerApplicationComponent.this.provideFirebaseAnalyticsProvider.get());
      ContactForm_MembersInjector.injectMedicoverApiService(form,
          DaggerApplicationComponent.this.provideMedicoverApiServiceProvider.get());
      ContactForm_MembersInjector.injectAccountContainer(form,
          DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      return form;
    }

    /**
     * Both API services and AccountContainer, one service more than the thread list.
     */
    private MessageNewThreadFragment injectMessageNewThreadFragment(
        MessageNewThreadFragment fragment) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(fragment,
          DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(fragment,
          DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(fragment,
          DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(fragment,
          DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(fragment,
          DaggerApplicationComponent.this.provideFirebaseAnalyticsProvider.get());
      MessageNewThreadFragment_MembersInjector.injectMobileApiService(fragment,
          DaggerApplicationComponent.this.provideMobileApiServiceProvider.get());
      MessageNewThreadFragment_MembersInjector.injectMedicoverApiService(fragment,
          DaggerApplicationComponent.this.provideMedicoverApiServiceProvider.get());
      MessageNewThreadFragment_MembersInjector.injectAccountContainer(fragment,
          DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      return fragment;
    }

    /**
     * The apiService slot receives MedicoverApiService, not MobileApiService; AccountContainer is
     * the other own-level field.
     */
    private ContactNurseFragment injectContactNurseFragment(ContactNurseFragment fragment) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(fragment,
          DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(fragment,
          DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(fragment,
          DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(fragment,
          DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(fragment,
          DaggerApplicationComponent.this.provideFirebaseAnalyticsProvider.get());
      ContactNurseFragment_MembersInjector.injectApiService(fragment,
          DaggerApplicationComponent.this.provideMedicoverApiServiceProvider.get());
      ContactNurseFragment_MembersInjector.injectAccountContainer(fragment,
          DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      return fragment;
    }

    /**
     * MedicoverApiService only.
     */
    private ServiceDetailsFragment injectServiceDetailsFragment(ServiceDetailsFragment fragment) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(fragment,
          DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(fragment,
          DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(fragment,
          DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(fragment,
          DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(fragment,
          DaggerApplicationComponent.this.provideFirebaseAnalyticsProvider.get());
      ServiceDetailsFragment_MembersInjector.injectMedicoverApiService(fragment,
          DaggerApplicationComponent.this.provideMedicoverApiServiceProvider.get());
      return fragment;
    }

    /**
     * MobileApiService only, whereas the referral list and detail screens also take
     * AccountContainer at their own level.
     */
    private ReferralsFragment injectReferralsFragment(ReferralsFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, DaggerApplicationComponent.this.provideFirebaseAnalyticsProvider.get());
      ReferralsFragment_MembersInjector.injectMobileApiService(instance, DaggerApplicationComponent.this.provideMobileApiServiceProvider.get());
      return instance;
    }

    /**
     * Base fields only; the message and phone variants below add their own services.
     */
    private AskDoctorFragment injectAskDoctorFragment(AskDoctorFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, DaggerApplicationComponent.this.provideFirebaseAnalyticsProvider.get());
      return instance;
    }

    /**
     * MobileApiService, AccountContainer and NotificationsStatus, the same trio as
     * MessageThreadFragment.
     */
    private AskDoctorMessageFragment injectAskDoctorMessageFragment(
        AskDoctorMessageFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, DaggerApplicationComponent.this.provideFirebaseAnalyticsProvider.get());
      AskDoctorMessageFragment_MembersInjector.injectMobileApiService(instance, DaggerApplicationComponent.this.provideMobileApiServiceProvider.get());
      AskDoctorMessageFragment_MembersInjector.injectAccountContainer(instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      AskDoctorMessageFragment_MembersInjector.injectNotificationsStatus(instance, DaggerApplicationComponent.this.provideNotificationsStatusProvider.get());
      return instance;
    }

    /**
     * Own level: AccountContainer and Settings.
     */
    private RulesFragment injectRulesFragment(RulesFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, DaggerApplicationComponent.this.provideFirebaseAnalyticsProvider.get());
      RulesFragment_MembersInjector.injectAccountContainer(instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      RulesFragment_MembersInjector.injectSettings(instance, DaggerApplicationComponent.this.provideSettingsProvider.get());
      return instance;
    }

    /**
     * AccountManager, MobileApiService and Settings. It has no own-level AccountContainer, which
     * it still gets at both base levels.
     */
    private ChangePasswordFragment injectChangePasswordFragment(ChangePasswordFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, DaggerApplicationComponent.this.provideFirebaseAnalyticsProvider.get());
      ChangePasswordFragment_MembersInjector.injectAccountManager(instance, DaggerApplicationComponent.this.provideAccountManagerProvider.get());
      ChangePasswordFragment_MembersInjector.injectMobileApiService(instance, DaggerApplicationComponent.this.provideMobileApiServiceProvider.get());
      ChangePasswordFragment_MembersInjector.injectSettings(instance, DaggerApplicationComponent.this.provideSettingsProvider.get());
      return instance;
    }

    /**
     * MedicoverApiService and AccountContainer, where the message variant uses MobileApiService.
     */
    private AskDoctorPhoneFragment injectAskDoctorPhoneFragment(AskDoctorPhoneFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, DaggerApplicationComponent.this.provideFirebaseAnalyticsProvider.get());
      AskDoctorPhoneFragment_MembersInjector.injectMedicoverApiService(instance, DaggerApplicationComponent.this.provideMedicoverApiServiceProvider.get());
      AskDoctorPhoneFragment_MembersInjector.injectAccountContainer(instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      return instance;
    }

    /**
     * Base fields only.
     */
    private ReferralsSearchPagerFragment injectReferralsSearchPagerFragment(
        ReferralsSearchPagerFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, DaggerApplicationComponent.this.provideFirebaseAnalyticsProvider.get());
      return instance;
    }

    /**
     * Base fields only, like its pager.
     */
    private ReferralsSearchFragment injectReferralsSearchFragment(ReferralsSearchFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, DaggerApplicationComponent.this.provideFirebaseAnalyticsProvider.get());
      return instance;
    }

    /**
     * Its own RxBus slot, like SimpleMessageDialog and RatingDialog.
     */
    private ScrollableMessageDialog injectScrollableMessageDialog(ScrollableMessageDialog instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, DaggerApplicationComponent.this.provideFirebaseAnalyticsProvider.get());
      ScrollableMessageDialog_MembersInjector.injectRxBus(instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      return instance;
    }

    /**
     * Own level: Settings and MobileApiService.
     */
    private TutorialFragment injectTutorialFragment(TutorialFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, DaggerApplicationComponent.this.provideFirebaseAnalyticsProvider.get());
      TutorialFragment_MembersInjector.injectSettings(instance, DaggerApplicationComponent.this.provideSettingsProvider.get());
      TutorialFragment_MembersInjector.injectMobileApiService(instance, DaggerApplicationComponent.this.provideMobileApiServiceProvider.get());
      return instance;
    }

    /**
     * Base fields only, while the enclosing TutorialFragment takes Settings and MobileApiService.
     */
    private TutorialPageFragment injectTutorialPageFragment(TutorialPageFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, DaggerApplicationComponent.this.provideFirebaseAnalyticsProvider.get());
      return instance;
    }

    /**
     * Between the base levels and the fragment's own fields sits an ActionProcessor-level
     * MedicoverApiService slot. The same service object is then set again at the fragment's level,
     * together with AccountContainer and Profiles.
     */
    private PfmStageOneFragment injectPfmStageOneFragment(PfmStageOneFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, DaggerApplicationComponent.this.provideFirebaseAnalyticsProvider.get());
      ActionProcessor_MembersInjector.injectMedicoverApiService(instance, DaggerApplicationComponent.this.provideMedicoverApiServiceProvider.get());
      PfmStageOneFragment_MembersInjector.injectMedicoverApiService(instance, DaggerApplicationComponent.this.provideMedicoverApiServiceProvider.get());
      PfmStageOneFragment_MembersInjector.injectAccountContainer(instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      PfmStageOneFragment_MembersInjector.injectProfiles(instance, DaggerApplicationComponent.this.provideProfilesProvider.get());
      return instance;
    }

    /**
     * Beyond the base fields it receives only the ActionProcessor-level MedicoverApiService.
     */
    private PfmStageTwoFragment injectPfmStageTwoFragment(PfmStageTwoFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, DaggerApplicationComponent.this.provideFirebaseAnalyticsProvider.get());
      ActionProcessor_MembersInjector.injectMedicoverApiService(instance, DaggerApplicationComponent.this.provideMedicoverApiServiceProvider.get());
      return instance;
    }

    /**
     * ActionProcessor-level MedicoverApiService, then AccountContainer at its own level.
     */
    private PfmWebViewFragment injectPfmWebViewFragment(PfmWebViewFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, DaggerApplicationComponent.this.provideFirebaseAnalyticsProvider.get());
      ActionProcessor_MembersInjector.injectMedicoverApiService(instance, DaggerApplicationComponent.this.provideMedicoverApiServiceProvider.get());
      PfmWebViewFragment_MembersInjector.injectAccountContainer(instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      return instance;
    }

    /**
     * Own level: Profiles and AccountManager, both app singletons.
     */
    private ProfilesFragment injectProfilesFragment(ProfilesFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, (FirebaseAnalytics) DaggerApplicationComponent.this.provideFirebaseAnalyticsProvider.get());
      ProfilesFragment_MembersInjector.injectProfiles(instance, DaggerApplicationComponent.this.provideProfilesProvider.get());
      ProfilesFragment_MembersInjector.injectAccountManager(instance, DaggerApplicationComponent.this.provideAccountManagerProvider.get());
      return instance;
    }

    /**
     * Its own RxBus slot plus Profiles.
     */
    private ProfilePageFragment injectProfilePageFragment(ProfilePageFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, (FirebaseAnalytics) DaggerApplicationComponent.this.provideFirebaseAnalyticsProvider.get());
      ProfilePageFragment_MembersInjector.injectRxBus(instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      ProfilePageFragment_MembersInjector.injectProfiles(instance, DaggerApplicationComponent.this.provideProfilesProvider.get());
      return instance;
    }

    /**
     * Both API services and Settings. Unlike PlanVisitFragment, it is given no PlanVisitManager.
     */
    private RescheduleFragment injectRescheduleFragment(RescheduleFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, (FirebaseAnalytics) DaggerApplicationComponent.this.provideFirebaseAnalyticsProvider.get());
      RescheduleFragment_MembersInjector.injectMedicoverApiService(instance, DaggerApplicationComponent.this.provideMedicoverApiServiceProvider.get());
      RescheduleFragment_MembersInjector.injectMobileApiService(instance, DaggerApplicationComponent.this.provideMobileApiServiceProvider.get());
      RescheduleFragment_MembersInjector.injectSettings(instance, DaggerApplicationComponent.this.provideSettingsProvider.get());
      return instance;
    }

    /**
     * MolWebViewFragment adds AccountContainer only.
     */
    private MolWebViewFragment injectMolWebViewFragment(MolWebViewFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, (FirebaseAnalytics) DaggerApplicationComponent.this.provideFirebaseAnalyticsProvider.get());
      MolWebViewFragment_MembersInjector.injectAccountContainer(instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      return instance;
    }

    /**
     * BasketDrugManager and MedicoverApiService. The manager is the component-wide singleton
     * shared with MainActivity and AccountManager.
     */
    private NewDrugsFragment injectNewDrugsFragment(NewDrugsFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, (FirebaseAnalytics) DaggerApplicationComponent.this.provideFirebaseAnalyticsProvider.get());
      NewDrugsFragment_MembersInjector.injectBasketDrugManager(instance, DaggerApplicationComponent.this.basketDrugManagerProvider.get());
      NewDrugsFragment_MembersInjector.injectMedicoverApiService(instance, DaggerApplicationComponent.this.provideMedicoverApiServiceProvider.get());
      return instance;
    }

    /**
     * Base fields only, unlike the demand pagers it sits beside.
     */
    private NewOrdersPagerFragment injectNewOrdersPagerFragment(NewOrdersPagerFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, (FirebaseAnalytics) DaggerApplicationComponent.this.provideFirebaseAnalyticsProvider.get());
      return instance;
    }

    /**
     * MedicoverApiService only.
     */
    private ActiveDemandsPagerFragment injectActiveDemandsPagerFragment(ActiveDemandsPagerFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, (FirebaseAnalytics) DaggerApplicationComponent.this.provideFirebaseAnalyticsProvider.get());
      ActiveDemandsPagerFragment_MembersInjector.injectMedicoverApiService(instance, DaggerApplicationComponent.this.provideMedicoverApiServiceProvider.get());
      return instance;
    }

    /**
     * The same single dependency as ActiveDemandsPagerFragment.
     */
    private RejectedDemandsPagerFragment injectRejectedDemandsPagerFragment(RejectedDemandsPagerFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, (FirebaseAnalytics) DaggerApplicationComponent.this.provideFirebaseAnalyticsProvider.get());
      RejectedDemandsPagerFragment_MembersInjector.injectMedicoverApiService(instance, DaggerApplicationComponent.this.provideMedicoverApiServiceProvider.get());
      return instance;
    }

    /**
     * MedicoverApiService, BasketDrugManager and its own RxBus slot.
     */
    private EPrescriptionsNewFragment injectEPrescriptionsNewFragment(EPrescriptionsNewFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, (FirebaseAnalytics) DaggerApplicationComponent.this.provideFirebaseAnalyticsProvider.get());
      EPrescriptionsNewFragment_MembersInjector.injectMedicoverApiService(instance, DaggerApplicationComponent.this.provideMedicoverApiServiceProvider.get());
      EPrescriptionsNewFragment_MembersInjector.injectBasketDrugManager(instance, DaggerApplicationComponent.this.basketDrugManagerProvider.get());
      EPrescriptionsNewFragment_MembersInjector.injectRxBus(instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      return instance;
    }

    /**
     * MedicoverApiService and the shared BasketDrugManager.
     */
    private NewPrescribedDrugsFragment injectNewPrescribedDrugsFragment(NewPrescribedDrugsFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, (FirebaseAnalytics) DaggerApplicationComponent.this.provideFirebaseAnalyticsProvider.get());
      NewPrescribedDrugsFragment_MembersInjector.injectMedicoverApiService(instance, DaggerApplicationComponent.this.provideMedicoverApiServiceProvider.get());
      NewPrescribedDrugsFragment_MembersInjector.injectBasketDrugManager(instance, DaggerApplicationComponent.this.basketDrugManagerProvider.get());
      return instance;
    }

    /**
     * MedicoverApiService, BasketDrugManager and AccountContainer.
     */
    private BasketDrugsFragment injectBasketDrugsFragment(BasketDrugsFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, (FirebaseAnalytics) DaggerApplicationComponent.this.provideFirebaseAnalyticsProvider.get());
      BasketDrugsFragment_MembersInjector.injectMedicoverApiService(instance, DaggerApplicationComponent.this.provideMedicoverApiServiceProvider.get());
      BasketDrugsFragment_MembersInjector.injectBasketDrugManager(instance, DaggerApplicationComponent.this.basketDrugManagerProvider.get());
      BasketDrugsFragment_MembersInjector.injectAccountContainer(instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      return instance;
    }

    /**
     * BasketDrugManager and MedicoverApiService.
     */
    private NewDrugDetailsFragment injectNewDrugDetailsFragment(NewDrugDetailsFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, (FirebaseAnalytics) DaggerApplicationComponent.this.provideFirebaseAnalyticsProvider.get());
      NewDrugDetailsFragment_MembersInjector.injectBasketDrugManager(instance, DaggerApplicationComponent.this.basketDrugManagerProvider.get());
      NewDrugDetailsFragment_MembersInjector.injectMedicoverApiService(instance, DaggerApplicationComponent.this.provideMedicoverApiServiceProvider.get());
      return instance;
    }

    /**
     * MedicoverApiService and BasketDrugManager, the same manager object the list and basket
     * screens hold.
     */
    private FiltersNewDrugFragment injectFiltersNewDrugFragment(FiltersNewDrugFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, (FirebaseAnalytics) DaggerApplicationComponent.this.provideFirebaseAnalyticsProvider.get());
      FiltersNewDrugFragment_MembersInjector.injectMedicoverApiService(instance, DaggerApplicationComponent.this.provideMedicoverApiServiceProvider.get());
      FiltersNewDrugFragment_MembersInjector.injectBasketDrugManager(instance, DaggerApplicationComponent.this.basketDrugManagerProvider.get());
      return instance;
    }

    /**
     * ActionProcessor-level MedicoverApiService, then MedicoverApiService and AccountContainer at
     * its own level: PfmStageOneFragment's pattern without Profiles.
     */
    private PfmSurveyFragment injectPfmSurveyFragment(PfmSurveyFragment instance) {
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
      ActionProcessor_MembersInjector.injectMedicoverApiService(
          instance, DaggerApplicationComponent.this.provideMedicoverApiServiceProvider.get());
      PfmSurveyFragment_MembersInjector.injectMedicoverApiService(
          instance, DaggerApplicationComponent.this.provideMedicoverApiServiceProvider.get());
      PfmSurveyFragment_MembersInjector.injectAccountContainer(
          instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      return instance;
    }

    /**
     * Base fields only.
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
     * Both API services, AccountContainer and NotificationsStatus;
     * DocumentationResultsListFragment receives the identical four.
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
     * The same four own-level dependencies as the visits list.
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
     * MedicoverApiService only.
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
     * Base fields only.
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
     * Base fields only.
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
     * AccountContainer and MedicoverApiService, with no BasketDrugManager.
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
     * Base fields only.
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
     * Settings only, the same object MedicoverApplication received at startup.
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
     * MedicoverApiService only.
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

    /**
     * The same single dependency as TreatmentPlansFragment.
     */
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
     * Twelve calls. HomeNewFragment's own level matches HomeFragment's except that it has no RxBus
     * slot of its own.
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
      HomeNewFragment_MembersInjector.injectMedicoverApiService(
          instance, DaggerApplicationComponent.this.provideMedicoverApiServiceProvider.get());
      HomeNewFragment_MembersInjector.injectMobileApiService(
          instance, DaggerApplicationComponent.this.provideMobileApiServiceProvider.get());
      HomeNewFragment_MembersInjector.injectNotificationsStatus(
          instance, DaggerApplicationComponent.this.provideNotificationsStatusProvider.get());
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

    /**
     * From here on the helpers use unqualified outer field names again; they resolve to the same
     * DaggerApplicationComponent fields as the qualified form. Base fields only.
     */
    private VisitPreparationFragment injectVisitPreparationFragment(
        VisitPreparationFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(instance, provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance,
          provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(instance, provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(instance,
          provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance,
          provideFirebaseAnalyticsProvider.get());
      return instance;
    }

    /**
     * MedicoverApiService only.
     */
    private SelectorFirstStageFragment injectSelectorFirstStageFragment(
        SelectorFirstStageFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(instance, provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance,
          provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(instance, provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(instance,
          provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance,
          provideFirebaseAnalyticsProvider.get());
      SelectorFirstStageFragment_MembersInjector.injectMedicoverApiService(instance,
          provideMedicoverApiServiceProvider.get());
      return instance;
    }

    /**
     * Base fields only.
     */
    private SelectorSecondStageFragment injectSelectorSecondStageFragment(
        SelectorSecondStageFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(instance, provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance,
          provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(instance, provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(instance,
          provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance,
          provideFirebaseAnalyticsProvider.get());
      return instance;
    }

    /**
     * Base fields only.
     */
    private SelectorThirdStageFragment injectSelectorThirdStageFragment(
        SelectorThirdStageFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(instance, provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance,
          provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(instance, provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(instance,
          provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance,
          provideFirebaseAnalyticsProvider.get());
      return instance;
    }

    /**
     * Base fields only.
     */
    private SelectorModalFragment injectSelectorModalFragment(SelectorModalFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(instance, provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance,
          provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(instance, provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(instance,
          provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance,
          provideFirebaseAnalyticsProvider.get());
      return instance;
    }

    /**
     * MedicoverApiService only.
     */
    private ConfirmVisitFragment injectConfirmVisitFragment(ConfirmVisitFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(instance, provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance,
          provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(instance, provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(instance,
          provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance,
          provideFirebaseAnalyticsProvider.get());
      ConfirmVisitFragment_MembersInjector.injectMedicoverApiService(instance,
          provideMedicoverApiServiceProvider.get());
      return instance;
    }

    /**
     * MedicoverApiService and MobileApiService.
     */
    private SelectorQuickPager injectSelectorQuickPager(SelectorQuickPager instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(instance, provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance,
          provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(instance, provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(instance,
          provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance,
          provideFirebaseAnalyticsProvider.get());
      SelectorQuickPager_MembersInjector.injectMedicoverApiService(instance,
          provideMedicoverApiServiceProvider.get());
      SelectorQuickPager_MembersInjector.injectMobileApiService(instance,
          provideMobileApiServiceProvider.get());
      return instance;
    }

    /**
     * Base fields only, unlike the quick pager.
     */
    private SelectorSubSectionPager injectSelectorSubSectionPager(
        SelectorSubSectionPager instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(instance, provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance,
          provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(instance, provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(instance,
          provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance,
          provideFirebaseAnalyticsProvider.get());
      return instance;
    }

    /**
     * MedicoverApiService and the shared BasketDrugManager.
     */
    private EPrescriptionNewDetailsFragment injectEPrescriptionNewDetailsFragment(
        EPrescriptionNewDetailsFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(instance, provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance,
          provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(instance, provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(instance,
          provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance,
          provideFirebaseAnalyticsProvider.get());
      EPrescriptionNewDetailsFragment_MembersInjector.injectMedicoverApiService(instance,
          provideMedicoverApiServiceProvider.get());
      EPrescriptionNewDetailsFragment_MembersInjector.injectBasketDrugManager(instance,
          basketDrugManagerProvider.get());
      return instance;
    }

    /**
     * Base fields only.
     */
    private MediClubFragment injectMediClubFragment(MediClubFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(instance, provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance,
          provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(instance, provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(instance,
          provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance,
          provideFirebaseAnalyticsProvider.get());
      return instance;
    }

    /**
     * VisitsScopeFragment declares no injected fields of its own, so only the base levels are set.
     */
    private VisitsScopeFragment injectVisitsScopeFragment(VisitsScopeFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(instance, provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance,
          provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(instance, provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(instance,
          provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance,
          provideFirebaseAnalyticsProvider.get());
      return instance;
    }

    /**
     * Both API services, NotificationsStatus and Settings; ConfirmBookAdHocFragment receives the
     * identical four in the same order.
     */
    private ConfirmBookFragment injectConfirmBookFragment(ConfirmBookFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(instance, provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance,
          provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(instance, provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(instance,
          provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance,
          provideFirebaseAnalyticsProvider.get());
      ConfirmBookFragment_MembersInjector.injectMedicoverApiService(instance,
          provideMedicoverApiServiceProvider.get());
      ConfirmBookFragment_MembersInjector.injectMobileApiService(instance,
          provideMobileApiServiceProvider.get());
      ConfirmBookFragment_MembersInjector.injectNotificationsStatus(instance,
          provideNotificationsStatusProvider.get());
      ConfirmBookFragment_MembersInjector.injectSettings(instance, provideSettingsProvider.get());
      return instance;
    }

    /**
     * The same four own-level dependencies as ConfirmBookFragment.
     */
    private ConfirmBookAdHocFragment injectConfirmBookAdHocFragment(
        ConfirmBookAdHocFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(instance, provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance,
          provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(instance, provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(instance,
          provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance,
          provideFirebaseAnalyticsProvider.get());
      ConfirmBookAdHocFragment_MembersInjector.injectMedicoverApiService(instance,
          provideMedicoverApiServiceProvider.get());
      ConfirmBookAdHocFragment_MembersInjector.injectMobileApiService(instance,
          provideMobileApiServiceProvider.get());
      ConfirmBookAdHocFragment_MembersInjector.injectNotificationsStatus(instance,
          provideNotificationsStatusProvider.get());
      ConfirmBookAdHocFragment_MembersInjector.injectSettings(instance,
          provideSettingsProvider.get());
      return instance;
    }

    /**
     * MobileApiService only.
     */
    private PlaylistFragment injectPlaylistFragment(PlaylistFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(instance, provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance,
          provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(instance, provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(instance,
          provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance,
          provideFirebaseAnalyticsProvider.get());
      PlaylistFragment_MembersInjector.injectMobileApiService(instance,
          provideMobileApiServiceProvider.get());
      return instance;
    }

    /**
     * Settings only, the same Settings object CalendarService receives.
     */
    private SynchronizeCalendarFragment injectSynchronizeCalendarFragment(
        SynchronizeCalendarFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(instance, provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance,
          provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(instance, provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(instance,
          provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance,
          provideFirebaseAnalyticsProvider.get());
      SynchronizeCalendarFragment_MembersInjector.injectSettings(instance,
          provideSettingsProvider.get());
      return instance;
    }

    /**
     * MobileApiService and AccountContainer.
     */
    private ExerciseFragment injectExerciseFragment(ExerciseFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(instance, provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance,
          provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(instance, provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(instance,
          provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance,
          provideFirebaseAnalyticsProvider.get());
      ExerciseFragment_MembersInjector.injectMobileApiService(instance,
          provideMobileApiServiceProvider.get());
      ExerciseFragment_MembersInjector.injectAccountContainer(instance,
          provideAccountContainerProvider.get());
      return instance;
    }
  }
}
