package pl.evtario.medicover.d2;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;
import pl.evtario.medicover.Profiles;
import pl.evtario.medicover.Settings;
import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.AccountManager;
import pl.evtario.medicover.api.InstitutionsApiService;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.api.MobileApiService;
import pl.evtario.medicover.base.BaseFragment_MembersInjector;
import pl.evtario.medicover.base.BaseHeadLessFragment_MembersInjector;
import pl.evtario.medicover.events.RxBus;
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
import pl.evtario.medicover.ui.dialogs.ErrorHandlingDialog;
import pl.evtario.medicover.ui.dialogs.RatingDialog;
import pl.evtario.medicover.ui.dialogs.RatingDialog_MembersInjector;
import pl.evtario.medicover.ui.dialogs.SimpleMessageDialog;
import pl.evtario.medicover.ui.dialogs.SimpleMessageDialog_MembersInjector;
import pl.evtario.medicover.ui.dialogs.TouchIDDialog;
import pl.evtario.medicover.ui.dialogs.TouchIDDialog_MembersInjector;
import pl.evtario.medicover.ui.dialogs.YesNoMessageDialog;
import pl.evtario.medicover.ui.drugs.DrugsFragment;
import pl.evtario.medicover.ui.drugs.HistoryDrugsListFragment;
import pl.evtario.medicover.ui.drugs.HistoryDrugsListFragment_MembersInjector;
import pl.evtario.medicover.ui.drugs.PrescribedDrugsListFragment;
import pl.evtario.medicover.ui.drugs.PrescribedDrugsListFragment_MembersInjector;
import pl.evtario.medicover.ui.settings.SettingsFragment;
import pl.evtario.medicover.ui.settings.SettingsFragment_MembersInjector;

/**
 * Generated dependency injection component. Its activity-level component
 * implementation injects the shared providers into clinic, settings, dialog and
 * drug fragments and dialogs.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * The providers below belong to the application component and are shared by every activity
   * component created from it. Whether get() returns one object or a new one each time depends on
   * each provider, not on these fields.
   */
  private Provider<AccountContainer> provideAccountContainerProvider;

  private Provider<AccountManager> provideAccountManagerProvider;

  private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

  private Provider<InstitutionsApiService> provideInstitutionsApiServiceProvider;

  private Provider<MedicoverApiService> provideMedicoverApiServiceProvider;

  private Provider<MobileApiService> provideMobileApiServiceProvider;

  private Provider<Profiles> provideProfilesProvider;

  private Provider<RxBus> provideRxBusProvider;

  private Provider<Settings> provideSettingsProvider;

  /**
   * Inner, not static, so that each activity component reads the application-wide providers
   * through DaggerApplicationComponent.this. Every inject method fills fields in the same order:
   * BaseHeadLessFragment level first, then BaseFragment, then the concrete class. The concrete
   * class's own values are therefore written last.
   */
  private final class ActivityComponentImpl implements ActivityComponent {
    /**
     * Unlike the other providers, this one lives in each activity component instance, not in the
     * application component. Clinic fragments injected through different activity components read
     * different provider instances.
     */
    private Provider<MapDataManager> mapDataManagerProvider;

    private ClinicsFragment injectClinicsFragment(ClinicsFragment instance) {
      // Each injector class fills the fields declared at its own level of the hierarchy. That is
      // why RxBus and AccountContainer are supplied again for BaseFragment and for
      // ClinicsFragment. Dropping one of these calls leaves that level's field unset even when
      // another level has it.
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
      // ClinicsFragment's own fields come after all base-class fields, so they are set only once
      // the base levels are complete.
      ClinicsFragment_MembersInjector.injectInstitutionsApiService(
          instance, DaggerApplicationComponent.this.provideInstitutionsApiServiceProvider.get());
      ClinicsFragment_MembersInjector.injectAccountContainer(
          instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      ClinicsFragment_MembersInjector.injectRxBus(
          instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      // Reads the activity-scoped provider, not an application one. The map, list and search
      // fragments in this component use this same provider.
      ClinicsFragment_MembersInjector.injectMapDataManager(instance, mapDataManagerProvider.get());
      return instance;
    }

    /**
     * The map pager receives only the base fields and the MapDataManager, with no API service.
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
      // Same activity-level provider as in injectClinicsFragment, so the map pager and the clinics
      // fragment draw from one source within this component.
      ClinicsMapPagerFragment_MembersInjector.injectMapDataManager(
          instance, mapDataManagerProvider.get());
      return instance;
    }

    /**
     * Mirrors injectClinicsMapPagerFragment. The list and map pagers differ only in their concrete
     * type.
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
     * The search fragment gets the institutions API and the MapDataManager, but its own level has
     * no RxBus, unlike ClinicsFragment.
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
     * The details fragment gets no MapDataManager, so it reads only application-level providers
     * and does not depend on the activity component's provider.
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
     * SettingsFragment is the only target here that receives Settings, Profiles and
     * AccountManager.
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
      // Its own level receives four values, written after the three base levels, in this order:
      // Settings, Profiles, AccountContainer, AccountManager.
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
     * Dialogs go through the same two base levels as fragments, so SimpleMessageDialog is set up
     * exactly like a fragment before its own RxBus field.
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
     * ErrorHandlingDialog has no injector of its own, so only the base-level fields are filled.
     * Any field it declares with injection would stay unset.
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
     * Same as ErrorHandlingDialog: only the BaseHeadLessFragment and BaseFragment fields are
     * filled.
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
     * RatingDialog adds only an RxBus field at its own level, read from the same provider as the
     * base levels.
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
     * TouchIDDialog is set up the same way as RatingDialog: base fields, then its own RxBus.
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
     * DrugsFragment receives only base-level fields. Its child list fragments below are injected
     * separately and get their own API services.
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
     * The prescribed list gets the mobile API service only. The history list below also gets the
     * Medicover API service.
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
     * The history list is the only target here that receives MedicoverApiService, alongside
     * MobileApiService and AccountContainer at its own level.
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
      // Written last, after all base and other own-level fields.
      HistoryDrugsListFragment_MembersInjector.injectMedicoverApiService(
          instance, DaggerApplicationComponent.this.provideMedicoverApiServiceProvider.get());
      return instance;
    }
  }
}
