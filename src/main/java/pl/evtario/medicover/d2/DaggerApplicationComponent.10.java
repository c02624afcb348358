package pl.evtario.medicover.d2;

import com.google.firebase.analytics.FirebaseAnalytics;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import pl.evtario.medicover.Settings;
import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.api.MobileApiService;
import pl.evtario.medicover.base.BaseFragment_MembersInjector;
import pl.evtario.medicover.base.BaseHeadLessFragment_MembersInjector;
import pl.evtario.medicover.events.RxBus;
import pl.evtario.medicover.ui.drugs.New.BasketDrugManager;
import pl.evtario.medicover.ui.drugs.New.EPrescriptionNewDetailsFragment;
import pl.evtario.medicover.ui.drugs.New.EPrescriptionNewDetailsFragment_MembersInjector;
import pl.evtario.medicover.ui.exercise.ExerciseFragment;
import pl.evtario.medicover.ui.exercise.ExerciseFragment_MembersInjector;
import pl.evtario.medicover.ui.exercise.PlaylistFragment;
import pl.evtario.medicover.ui.exercise.PlaylistFragment_MembersInjector;
import pl.evtario.medicover.ui.home.New.MediClubFragment;
import pl.evtario.medicover.ui.home.selector.SelectorFirstStageFragment;
import pl.evtario.medicover.ui.home.selector.SelectorFirstStageFragment_MembersInjector;
import pl.evtario.medicover.ui.home.selector.SelectorModalFragment;
import pl.evtario.medicover.ui.home.selector.SelectorQuickPager;
import pl.evtario.medicover.ui.home.selector.SelectorQuickPager_MembersInjector;
import pl.evtario.medicover.ui.home.selector.SelectorSecondStageFragment;
import pl.evtario.medicover.ui.home.selector.SelectorSubSectionPager;
import pl.evtario.medicover.ui.home.selector.SelectorThirdStageFragment;
import pl.evtario.medicover.ui.settings.SynchronizeCalendarFragment;
import pl.evtario.medicover.ui.settings.SynchronizeCalendarFragment_MembersInjector;
import pl.evtario.medicover.ui.visits.ConfirmBookAdHocFragment;
import pl.evtario.medicover.ui.visits.ConfirmBookAdHocFragment_MembersInjector;
import pl.evtario.medicover.ui.visits.ConfirmBookFragment;
import pl.evtario.medicover.ui.visits.ConfirmBookFragment_MembersInjector;
import pl.evtario.medicover.ui.visits.ConfirmVisitFragment;
import pl.evtario.medicover.ui.visits.ConfirmVisitFragment_MembersInjector;
import pl.evtario.medicover.ui.visits.VisitPreparationFragment;
import pl.evtario.medicover.utils.NotificationsStatus;

/**
 * Application-wide component. It holds one Provider per shared dependency, and the nested
 * ActivityComponentImpl reads these providers to fill fragment fields.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * The injector methods call get() on each provider at the moment of injection. Whether repeated
   * calls return one shared object or new ones depends on the provider, not on this class.
   */
  private Provider<MedicoverApiService> provideMedicoverApiServiceProvider;

  private Provider<RxBus> provideRxBusProvider;

  private Provider<AccountContainer> provideAccountContainerProvider;

  private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

  private Provider<MobileApiService> provideMobileApiServiceProvider;

  private Provider<Settings> provideSettingsProvider;

  private Provider<NotificationsStatus> provideNotificationsStatusProvider;

  private Provider<BasketDrugManager> basketDrugManagerProvider;

  /**
   * This is an inner (non-static) class, so it can only exist alongside an enclosing
   * DaggerApplicationComponent and reads that instance's provider fields directly.
   */
  private final class ActivityComponentImpl implements ActivityComponent {
    /**
     * Each inject method fills the fragment's fields in place and returns the same instance it was
     * given, so callers can wrap construction in one expression.
     */
    private VisitPreparationFragment injectVisitPreparationFragment(
        VisitPreparationFragment instance) {
      // Injection order is BaseHeadLessFragment members first, then BaseFragment members, then the
      // concrete fragment's own members. New dependencies for a fragment belong after the shared
      // base calls.
      BaseHeadLessFragment_MembersInjector.injectRxBus(instance, provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance,
          provideAccountContainerProvider.get());
      // RxBus and AccountContainer are requested a second time here, through the BaseFragment
      // injector, with a separate get() call. If the provider is unscoped, the two injectors can
      // receive different objects.
      BaseFragment_MembersInjector.injectRxBus(instance, provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(instance,
          provideAccountContainerProvider.get());
      // Every fragment handled here receives FirebaseAnalytics through BaseFragment, even those
      // with no members of their own.
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance,
          provideFirebaseAnalyticsProvider.get());
      return instance;
    }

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
      // This is the only fragment-specific dependency; the other selector stages (second, third,
      // modal, sub-section pager) receive just the base members.
      SelectorFirstStageFragment_MembersInjector.injectMedicoverApiService(instance,
          provideMedicoverApiServiceProvider.get());
      return instance;
    }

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
     * This is the only selector screen that also takes MobileApiService, in addition to
     * MedicoverApiService.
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
      // BasketDrugManager comes from its own provider rather than a module "provide" method. This
      // is the only injection site for it shown here.
      EPrescriptionNewDetailsFragment_MembersInjector.injectBasketDrugManager(instance,
          basketDrugManagerProvider.get());
      return instance;
    }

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
     * ConfirmBookFragment and ConfirmBookAdHocFragment take the same four extra dependencies in
     * the same order. Keep the two methods in step when one changes.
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
      // NotificationsStatus and Settings are injected only after both API services. The order
      // matters only if an injector method reads an earlier field.
      ConfirmBookFragment_MembersInjector.injectNotificationsStatus(instance,
          provideNotificationsStatusProvider.get());
      ConfirmBookFragment_MembersInjector.injectSettings(instance, provideSettingsProvider.get());
      return instance;
    }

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
     * ExerciseFragment receives AccountContainer three times: through both base injectors and
     * through its own injector, each with a separate get() call.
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

  /**
   * Collects the modules needed to create the component. ApplicationModule is required, and
   * NetworkModule is optional.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private NetworkModule networkModule;

    /**
     * The constructor is private, so a Builder cannot be created with new from outside this class.
     */
    private Builder() {
    }

    /**
     * Validates the modules and creates a new component on each call. Calling build() twice yields
     * two components.
     */
    public ApplicationComponent build() {
      // Without an ApplicationModule, build() fails with IllegalStateException, and the message
      // names the module's canonical class name.
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      // A missing NetworkModule is replaced with a no-argument instance stored back into the
      // builder. A later build() on the same builder reuses that same NetworkModule object.
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      // The builder passes itself, so the component takes its modules from the values set at this
      // point.
      return new DaggerApplicationComponent(this);
    }

    /**
     * A null argument is rejected immediately by Preconditions.checkNotNull with a
     * NullPointerException, rather than being deferred to build(). Calling this again replaces the
     * earlier module.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * A null argument is rejected here as well, so a null NetworkModule can never reach build().
     * Omitting the call is the way to get the default module.
     */
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }
  }
}
