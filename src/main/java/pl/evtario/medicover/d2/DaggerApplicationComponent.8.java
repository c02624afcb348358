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
import pl.evtario.medicover.ui.drugs.New.ActiveDemandsPagerFragment;
import pl.evtario.medicover.ui.drugs.New.ActiveDemandsPagerFragment_MembersInjector;
import pl.evtario.medicover.ui.drugs.New.BasketDrugManager;
import pl.evtario.medicover.ui.drugs.New.BasketDrugsFragment;
import pl.evtario.medicover.ui.drugs.New.BasketDrugsFragment_MembersInjector;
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
import pl.evtario.medicover.ui.pfm.MolWebViewFragment;
import pl.evtario.medicover.ui.pfm.MolWebViewFragment_MembersInjector;
import pl.evtario.medicover.ui.profiles.ProfilePageFragment;
import pl.evtario.medicover.ui.profiles.ProfilePageFragment_MembersInjector;
import pl.evtario.medicover.ui.profiles.ProfilesFragment;
import pl.evtario.medicover.ui.profiles.ProfilesFragment_MembersInjector;
import pl.evtario.medicover.ui.visits.RescheduleFragment;
import pl.evtario.medicover.ui.visits.RescheduleFragment_MembersInjector;

/**
 * Application-level component that holds one Provider per binding and fills fragment members by
 * calling each provider at injection time. ActivityComponentImpl is an inner class, so every
 * activity component reads these same provider fields and cannot exist without an instance of this
 * class.
 */
public final class DaggerApplicationComponent implements ApplicationComponent{
  /**
   * Every provider field must be assigned before any inject method runs. An inject method
   * dereferences the field directly, so a provider that is still null throws NullPointerException
   * at the first fragment that needs it.
   */
  private Provider<MedicoverApiService> provideMedicoverApiServiceProvider;

  private Provider<AccountManager> provideAccountManagerProvider;

  private Provider<MobileApiService> provideMobileApiServiceProvider;

  private Provider<Settings> provideSettingsProvider;

  private Provider<RxBus> provideRxBusProvider;

  private Provider<AccountContainer> provideAccountContainerProvider;

  private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

  private Provider<Profiles> provideProfilesProvider;

  /**
   * Six drug fragments read this provider: new drugs, e-prescriptions, prescribed drugs, basket,
   * drug details and filters. They share one basket only if this provider returns the same object
   * on every get().
   */
  private Provider<BasketDrugManager> basketDrugManagerProvider;

  /**
   * Activity-scoped component. Its inject methods take an existing fragment, write its members in
   * place and return the same object, so a call can be chained or used as an expression.
   */
  private final class ActivityComponentImpl implements ActivityComponent {

    /**
     * Members are written in type order: BaseHeadLessFragment first, then BaseFragment, then the
     * fragment's own class. Every inject method below follows this order, so the fragment's own
     * members are always written last.
     */
    private ProfilesFragment injectProfilesFragment(ProfilesFragment instance) {
      // RxBus and AccountContainer are requested twice, once per base injector. Each get() is a
      // separate request, so the two base types hold equal objects only if the binding hands out
      // one instance.
      BaseHeadLessFragment_MembersInjector.injectRxBus(instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      // Analytics is injected only through BaseFragment. BaseHeadLessFragment receives just the
      // bus and the account container.
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, (FirebaseAnalytics) DaggerApplicationComponent.this.provideFirebaseAnalyticsProvider.get());
      // Profiles and the account manager are written after the base members. Code in this fragment
      // that runs during injection must not rely on them before this point.
      ProfilesFragment_MembersInjector.injectProfiles(instance, DaggerApplicationComponent.this.provideProfilesProvider.get());
      ProfilesFragment_MembersInjector.injectAccountManager(instance, DaggerApplicationComponent.this.provideAccountManagerProvider.get());
      return instance;
    }

    private ProfilePageFragment injectProfilePageFragment(ProfilePageFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, (FirebaseAnalytics) DaggerApplicationComponent.this.provideFirebaseAnalyticsProvider.get());
      // RxBus is requested a third time here, for ProfilePageFragment's own member. Whether this
      // matches the base-class bus depends on how provideRxBusProvider is bound.
      ProfilePageFragment_MembersInjector.injectRxBus(instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      ProfilePageFragment_MembersInjector.injectProfiles(instance, DaggerApplicationComponent.this.provideProfilesProvider.get());
      return instance;
    }

    /**
     * Needs both API services and Settings on top of the base members. Moving a get() before the
     * base calls would change the order in which the providers are first asked for objects.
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
     * AccountContainer reaches this fragment three times: through both base injectors and once
     * more through its own injector.
     */
    private MolWebViewFragment injectMolWebViewFragment(MolWebViewFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, (FirebaseAnalytics) DaggerApplicationComponent.this.provideFirebaseAnalyticsProvider.get());
      // This is the only member MolWebViewFragment adds. It duplicates the type already given to
      // both base classes.
      MolWebViewFragment_MembersInjector.injectAccountContainer(instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      return instance;
    }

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
     * This fragment adds no members of its own, so only the shared base members are written.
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
     * The active and rejected demand pagers take the same extra member, MedicoverApiService.
     * Changes to one binding affect both.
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
     * Three members are added on top of the base set. RxBus is requested again for this class even
     * though both base types already received one.
     */
    private EPrescriptionsNewFragment injectEPrescriptionsNewFragment(EPrescriptionsNewFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, (FirebaseAnalytics) DaggerApplicationComponent.this.provideFirebaseAnalyticsProvider.get());
      EPrescriptionsNewFragment_MembersInjector.injectMedicoverApiService(instance, DaggerApplicationComponent.this.provideMedicoverApiServiceProvider.get());
      EPrescriptionsNewFragment_MembersInjector.injectBasketDrugManager(instance, DaggerApplicationComponent.this.basketDrugManagerProvider.get());
      // This is a separate get() from the two base-class RxBus requests above. The fragment sees
      // one bus across all three fields only if the provider is single-instance.
      EPrescriptionsNewFragment_MembersInjector.injectRxBus(instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      return instance;
    }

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
     * The basket screen takes the API service, the shared basket manager and its own
     * AccountContainer. The container is the third one requested for this object.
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
     * Drug details and the drug list take the same pair of extra members, in the order basket
     * manager then API service.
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
     * The filters fragment takes the API service and the basket manager. This is the same pair
     * used by the details fragment, but requested in the opposite order.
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

    }
  }
