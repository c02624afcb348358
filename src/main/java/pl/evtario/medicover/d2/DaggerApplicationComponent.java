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
import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.AccountManager;
import pl.evtario.medicover.api.AppsApiService;
import pl.evtario.medicover.api.InstitutionsApiService;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.api.MobileApiService;
import pl.evtario.medicover.api.TouchIDApiService;
import pl.evtario.medicover.events.RxBus;
import pl.evtario.medicover.ui.account.ChangePasswordFragment;
import pl.evtario.medicover.ui.account.LoginFragment;
import pl.evtario.medicover.ui.account.RulesFragment;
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
import pl.evtario.medicover.ui.clinics.MapDataManager;
import pl.evtario.medicover.ui.clinics.MapDataManager_Factory;
import pl.evtario.medicover.ui.contact.ContactForm;
import pl.evtario.medicover.ui.contact.ContactFragment;
import pl.evtario.medicover.ui.contact.ContactWithMedicoverPagerFragment;
import pl.evtario.medicover.ui.contact.OpinionsAndSuggestionsFragment;
import pl.evtario.medicover.ui.dialogs.ErrorHandlingDialog;
import pl.evtario.medicover.ui.dialogs.RatingDialog;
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
import pl.evtario.medicover.ui.drugs.New.BasketDrugManager;
import pl.evtario.medicover.ui.drugs.New.BasketDrugManager_Factory;
import pl.evtario.medicover.ui.drugs.OrderPrescriptionFragment;
import pl.evtario.medicover.ui.drugs.PrescribedDrugSearchFragment;
import pl.evtario.medicover.ui.drugs.PrescribedDrugsListFragment;
import pl.evtario.medicover.ui.findings.PatientDetailedFindingsFragment;
import pl.evtario.medicover.ui.findings.PatientFindingsFragment;
import pl.evtario.medicover.ui.home.HomeFragment;
import pl.evtario.medicover.ui.home.MessageCardFragment;
import pl.evtario.medicover.ui.home.NotificationCardFragment;
import pl.evtario.medicover.ui.home.PersonAppointmentCardFragment;
import pl.evtario.medicover.ui.messages.MessageNewThreadFragment;
import pl.evtario.medicover.ui.messages.MessageThreadFragment;
import pl.evtario.medicover.ui.messages.MessagesThreadsListFragment;
import pl.evtario.medicover.ui.notifications.NotificationDetailsFragment;
import pl.evtario.medicover.ui.notifications.NotificationsListFragment;
import pl.evtario.medicover.ui.nurse.ContactNurseFragment;
import pl.evtario.medicover.ui.referrals.ReferralDetailFragment;
import pl.evtario.medicover.ui.referrals.ReferralsFragment;
import pl.evtario.medicover.ui.referrals.ReferralsListPagerFragment;
import pl.evtario.medicover.ui.schedules.ScheduleFilterFragment;
import pl.evtario.medicover.ui.schedules.ScheduleListFragment;
import pl.evtario.medicover.ui.settings.SettingsFragment;
import pl.evtario.medicover.ui.user.CardRangePagerFragment;
import pl.evtario.medicover.ui.user.ServiceDetailsFragment;
import pl.evtario.medicover.ui.user.UserAccountFragment;
import pl.evtario.medicover.ui.user.YourDataPagerFragment;
import pl.evtario.medicover.ui.visits.CompletedVisitDetailsFragment;
import pl.evtario.medicover.ui.visits.PlanVisitFragment;
import pl.evtario.medicover.ui.visits.PlanVisitListFragment;
import pl.evtario.medicover.ui.visits.PlanVisitManager;
import pl.evtario.medicover.ui.visits.PlannedVisitDetailsFragment;
import pl.evtario.medicover.ui.visits.VisitsFragment;
import pl.evtario.medicover.ui.visits.VisitsListPagerFragment;
import pl.evtario.medicover.utils.NetworkReceiver;
import pl.evtario.medicover.utils.NetworkReceiver_MembersInjector;
import pl.evtario.medicover.utils.NotificationsStatus;

/**
 * Application-wide object graph: each dependency below is built lazily on first use and then
 * shared by every class this component or its activity components inject.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * All provider fields are assigned once, in initialize, during construction; they are not final
   * only because that assignment happens outside the constructor body.
   */
  private Provider<RxBus> provideRxBusProvider;

  /**
   * Kept as the bare factory rather than wrapped in DoubleCheck, so every get() asks the module
   * for the context again instead of caching the first result.
   */
  private ApplicationModule_ProvideAppContextFactory provideAppContextProvider;

  private Provider<Settings> provideSettingsProvider;

  private Provider<AccountContainer> provideAccountContainerProvider;

  private Provider<ObjectMapper> provideObjectMapperProvider;

  private Provider<ErrorParsingInterceptor> errorParsingInterceptorProvider;

  private Provider<OkHttpClient> provideHttpClientProvider;

  private Provider<MobileApiService> provideMobileApiServiceProvider;

  private Provider<Profiles> provideProfilesProvider;

  private Provider<MedicoverApiService> provideMedicoverApiServiceProvider;

  private Provider<TouchIDApiService> provideTouchIDApiServiceProvider;

  private Provider<BasketDrugManager> basketDrugManagerProvider;

  private Provider<AccountManager> provideAccountManagerProvider;

  private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

  private Provider<AppsApiService> provideAppsApiServiceProvider;

  private Provider<NotificationsStatus> provideNotificationsStatusProvider;

  private Provider<InstitutionsApiService> provideInstitutionsApiServiceProvider;

  /**
   * Private so instances come only from Builder.build(), which has already checked that an
   * ApplicationModule was supplied.
   */
  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns a new {@link Builder} to create {@link ApplicationComponent} instance.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each factory captures the provider references passed to create(), so a
   * provider must be assigned before any later line that passes it on. Moving a line above its
   * dependencies would hand that factory a null provider, which fails only when get() is first
   * called.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck makes the provider build the RxBus once, on the first get(), and return that
    // same instance afterwards, also across threads.
    this.provideRxBusProvider = DoubleCheck.provider(ApplicationModule_ProvideRxBusFactory.create(builder.applicationModule));

    this.provideAppContextProvider =
        ApplicationModule_ProvideAppContextFactory.create(builder.applicationModule);

    // Settings depends on the uncached context provider, but being wrapped in DoubleCheck it asks
    // for the context only once.
    this.provideSettingsProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideSettingsFactory.create(
                builder.applicationModule, provideAppContextProvider));

    this.provideAccountContainerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideAccountContainerFactory.create(builder.applicationModule));

    // One ObjectMapper serves both the error interceptor and every API service below, so they all
    // parse JSON with the same configuration.
    this.provideObjectMapperProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideObjectMapperFactory.create(builder.networkModule));

    this.errorParsingInterceptorProvider =
        DoubleCheck.provider(
            ErrorParsingInterceptor_Factory.create(provideObjectMapperProvider));

    // Needs the settings, account container and interceptor providers assigned above. The single
    // cached client is shared by all five API services.
    this.provideHttpClientProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideHttpClientFactory.create(
                builder.networkModule,
                provideAppContextProvider,
                provideSettingsProvider,
                provideAccountContainerProvider,
                errorParsingInterceptorProvider));

    // The five API service providers all take the same client and mapper, so they can be created
    // in any order among themselves, as long as they come after those two.
    this.provideMobileApiServiceProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideMobileApiServiceFactory.create(
                builder.networkModule, provideHttpClientProvider, provideObjectMapperProvider));

    this.provideProfilesProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideProfilesFactory.create(
                builder.applicationModule, provideAppContextProvider));

    this.provideMedicoverApiServiceProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideMedicoverApiServiceFactory.create(
                builder.networkModule, provideHttpClientProvider, provideObjectMapperProvider));

    this.provideTouchIDApiServiceProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideTouchIDApiServiceFactory.create(
                builder.networkModule, provideHttpClientProvider, provideObjectMapperProvider));

    // Must come after the profiles and Medicover API providers it captures, and before the account
    // manager that consumes it.
    this.basketDrugManagerProvider =
        DoubleCheck.provider(
            BasketDrugManager_Factory.create(
                provideProfilesProvider, provideMedicoverApiServiceProvider));

    // Assigned last among the account dependencies because it captures seven providers set above.
    // The basket manager it receives is the same cached instance that any other consumer gets.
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

    this.provideFirebaseAnalyticsProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideFirebaseAnalyticsFactory.create(builder.applicationModule));

    this.provideAppsApiServiceProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideAppsApiServiceFactory.create(
                builder.networkModule, provideHttpClientProvider, provideObjectMapperProvider));

    this.provideNotificationsStatusProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideNotificationsStatusFactory.create(builder.applicationModule));

    this.provideInstitutionsApiServiceProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideInstitutionsApiServiceFactory.create(
                builder.networkModule, provideHttpClientProvider, provideObjectMapperProvider));
  }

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
   * Each call builds a new activity-level component. Singletons from this component are shared
   * with it, while its own scoped objects such as MapDataManager are not.
   */
  @Override
  public ActivityComponent extendToActivity(ActivityModule module) {
    return new ActivityComponentImpl(module);
  }

  /**
   * Calling get() here may create the RxBus or Settings if this is their first use. The same
   * instances also go to NetworkReceiver, CalendarService and BeaconService.
   */
  private MedicoverApplication injectMedicoverApplication(MedicoverApplication instance) {
    MedicoverApplication_MembersInjector.injectRxBus(instance, provideRxBusProvider.get());
    MedicoverApplication_MembersInjector.injectSettings(instance, provideSettingsProvider.get());
    return instance;
  }

  /**
   * Also reached from the activity component, so CalendarService gets identical dependencies
   * whichever component injects it.
   */
  private CalendarService injectCalendarService(CalendarService instance) {
    CalendarService_MembersInjector.injectSettings(instance, provideSettingsProvider.get());
    CalendarService_MembersInjector.injectAccountContainer(
        instance, provideAccountContainerProvider.get());
    CalendarService_MembersInjector.injectMobileApiService(
        instance, provideMobileApiServiceProvider.get());
    return instance;
  }

  private NetworkReceiver injectNetworkReceiver(NetworkReceiver instance) {
    NetworkReceiver_MembersInjector.injectRxBus(instance, provideRxBusProvider.get());
    return instance;
  }

  /**
   * Asking for the mobile API service first creates the shared HTTP client and object mapper if
   * nothing else has needed them yet.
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
    private ApplicationModule applicationModule;

    private NetworkModule networkModule;

    private Builder() {}

    /**
     * Fails fast without an ApplicationModule because no default can be built for it. A missing
     * NetworkModule is replaced by a new default instance.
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
     * A null argument is rejected here with a NullPointerException rather than later inside
     * build().
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * Optional: if this is never called, build() falls back to a new NetworkModule.
     */
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }
  }

  /**
   * Inner (non-static) class, so it reads the outer component's cached providers directly and
   * shares their instances instead of creating its own.
   */
  private final class ActivityComponentImpl implements ActivityComponent {
    private Provider<MapDataManager> mapDataManagerProvider;

    private final ActivityModule activityModule;

    private ActivityComponentImpl(ActivityModule activityModule) {
      // A null module is rejected immediately. The field is assigned before initialize() runs.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      initialize();
    }

    /**
     * Not cached: every call creates a new PlanVisitManager, though the API service and account
     * container passed to it are the outer component's shared singletons.
     */
    private PlanVisitManager getPlanVisitManager() {
      return new PlanVisitManager(
          DaggerApplicationComponent.this.provideMobileApiServiceProvider.get(),
          DaggerApplicationComponent.this.provideAccountContainerProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // Cached per activity component, so two components from separate extendToActivity calls hold
      // two different MapDataManager instances.
      this.mapDataManagerProvider = DoubleCheck.provider(MapDataManager_Factory.create());
    }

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
     * Uses the outer component's method, so the injected fields match those set by the
     * application-level inject(CalendarService).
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
  }
}
