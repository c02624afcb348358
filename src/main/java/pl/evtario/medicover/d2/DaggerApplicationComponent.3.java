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
import pl.evtario.medicover.ui.home.HomeFragment;
import pl.evtario.medicover.ui.home.HomeFragment_MembersInjector;
import pl.evtario.medicover.ui.home.MessageCardFragment;
import pl.evtario.medicover.ui.home.NotificationCardFragment;
import pl.evtario.medicover.ui.home.PersonAppointmentCardFragment;
import pl.evtario.medicover.ui.home.PersonAppointmentCardFragment_MembersInjector;
import pl.evtario.medicover.ui.messages.MessageThreadFragment;
import pl.evtario.medicover.ui.messages.MessageThreadFragment_MembersInjector;
import pl.evtario.medicover.ui.messages.MessagesThreadsListFragment;
import pl.evtario.medicover.ui.messages.MessagesThreadsListFragment_MembersInjector;
import pl.evtario.medicover.ui.visits.CompletedVisitDetailsFragment;
import pl.evtario.medicover.ui.visits.CompletedVisitDetailsFragment_MembersInjector;
import pl.evtario.medicover.ui.visits.PlanVisitFragment;
import pl.evtario.medicover.ui.visits.PlanVisitFragment_MembersInjector;
import pl.evtario.medicover.ui.visits.PlanVisitListFragment;
import pl.evtario.medicover.ui.visits.PlanVisitListFragment_MembersInjector;
import pl.evtario.medicover.ui.visits.PlannedVisitDetailsFragment;
import pl.evtario.medicover.ui.visits.PlannedVisitDetailsFragment_MembersInjector;
import pl.evtario.medicover.ui.visits.VisitsFragment;
import pl.evtario.medicover.ui.visits.VisitsListPagerFragment;
import pl.evtario.medicover.ui.visits.VisitsListPagerFragment_MembersInjector;
import pl.evtario.medicover.utils.NotificationsStatus;

/**
 * Application component. Its activity component injects dependencies into
 * fragments, reading the shared providers of the application component.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Every injection method below dereferences these provider fields with no null check. All of
   * them must be assigned before the first fragment is injected, or that injection throws a
   * NullPointerException.
   */
  private Provider<AccountManager> provideAccountManagerProvider;

  private Provider<MobileApiService> provideMobileApiServiceProvider;

  private Provider<MedicoverApiService> provideMedicoverApiServiceProvider;

  private Provider<InstitutionsApiService> provideInstitutionsApiServiceProvider;

  private Provider<AccountContainer> provideAccountContainerProvider;

  private Provider<Settings> provideSettingsProvider;

  private Provider<Profiles> provideProfilesProvider;

  private Provider<RxBus> provideRxBusProvider;

  private Provider<NotificationsStatus> provideNotificationsStatusProvider;

  private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

  /**
   * Non-static inner class, so every injection reads the provider fields of the enclosing
   * component. A provider swapped there is seen by the next injection without rebuilding this
   * object.
   */
  private final class ActivityComponentImpl implements ActivityComponent {
    /**
     * Fills members in place and returns the same instance it was given. Superclass injectors run
     * before any subclass injector, so a subclass setter can rely on the base members already
     * being set. Keep this order when adding members to any fragment here.
     */
    private VisitsFragment injectVisitsFragment(VisitsFragment instance) {
      // BaseHeadLessFragment members come first, then BaseFragment members. Each class level has
      // its own injector. That is why RxBus and AccountContainer are passed twice, once per level.
      BaseHeadLessFragment_MembersInjector.injectRxBus(
          instance, provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      // Each get() is a separate call. Whether the two RxBus values are the same object depends on
      // how the provider is scoped, not on anything in this method.
      BaseFragment_MembersInjector.injectRxBus(
          instance, provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(
          instance, provideFirebaseAnalyticsProvider.get());
      return instance;
    }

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
      // The fragment's own injector runs last. Its AccountContainer is a third request to the same
      // provider, after the two base-level ones.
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
     * Receives the five base members plus only the mobile API, Medicover API and account
     * container. Unlike the planned-details fragment, it gets no NotificationsStatus and no
     * InstitutionsApiService. Code that moves between these two screens must not expect those
     * fields here.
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
     * The widest set of members in this component: the base five plus eight of its own. It is the
     * only fragment here that receives AccountManager, Settings and Profiles.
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
      // HomeFragment declares its own RxBus and AccountContainer injection points as well. With
      // the base ones, RxBus is requested three times for one instance. Dropping this line would
      // leave the HomeFragment-level field unset even though the base fields are filled.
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
      // The manager comes from this component's getPlanVisitManager(), not from a provider field.
      // Unlike every other dependency here, it is not read through a shared Provider.
      PlanVisitFragment_MembersInjector.injectManager(
          instance, getPlanVisitManager());
      PlanVisitFragment_MembersInjector.injectMedicoverApiService(
          instance, provideMedicoverApiServiceProvider.get());
      PlanVisitFragment_MembersInjector.injectAccountContainer(
          instance, provideAccountContainerProvider.get());
      return instance;
    }

    /**
     * The mobile and Medicover API services and NotificationsStatus are set after the
     * fragment-level AccountContainer. Only the base members are guaranteed to be present before
     * any of these four.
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
     * The thread list gets only the mobile API and the account container beyond the base set.
     * MessageThreadFragment below adds NotificationsStatus on top of those.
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
     * Card fragments get only the five base members and declare no injection points of their own.
     * Anything such a card needs beyond those must be added here and to its own injector together.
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
     * The only card fragment with a member of its own, the Medicover API service. It is set after
     * the base five.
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
  }
}
