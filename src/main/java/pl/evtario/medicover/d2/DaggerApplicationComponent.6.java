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
import pl.evtario.medicover.ui.account.WebViewLoginFragment;
import pl.evtario.medicover.ui.account.WebViewLoginFragment_MembersInjector;
import pl.evtario.medicover.ui.contact.ContactForm;
import pl.evtario.medicover.ui.contact.ContactForm_MembersInjector;
import pl.evtario.medicover.ui.contact.ContactFragment;
import pl.evtario.medicover.ui.contact.ContactWithMedicoverPagerFragment;
import pl.evtario.medicover.ui.contact.ContactWithMedicoverPagerFragment_MembersInjector;
import pl.evtario.medicover.ui.contact.OpinionsAndSuggestionsFragment;
import pl.evtario.medicover.ui.contact.OpinionsAndSuggestionsFragment_MembersInjector;
import pl.evtario.medicover.ui.messages.MessageNewThreadFragment;
import pl.evtario.medicover.ui.messages.MessageNewThreadFragment_MembersInjector;
import pl.evtario.medicover.ui.notifications.NotificationDetailsFragment;
import pl.evtario.medicover.ui.notifications.NotificationDetailsFragment_MembersInjector;
import pl.evtario.medicover.ui.notifications.NotificationsListFragment;
import pl.evtario.medicover.ui.notifications.NotificationsListFragment_MembersInjector;
import pl.evtario.medicover.ui.nurse.ContactNurseFragment;
import pl.evtario.medicover.ui.nurse.ContactNurseFragment_MembersInjector;
import pl.evtario.medicover.ui.schedules.ScheduleFilterFragment;
import pl.evtario.medicover.ui.schedules.ScheduleFilterFragment_MembersInjector;
import pl.evtario.medicover.ui.user.CardRangePagerFragment;
import pl.evtario.medicover.ui.user.CardRangePagerFragment_MembersInjector;
import pl.evtario.medicover.ui.user.ServiceDetailsFragment;
import pl.evtario.medicover.ui.user.ServiceDetailsFragment_MembersInjector;
import pl.evtario.medicover.ui.user.YourDataPagerFragment;
import pl.evtario.medicover.ui.user.YourDataPagerFragment_MembersInjector;
import pl.evtario.medicover.utils.NotificationsStatus;

/**
 * Holds one Provider per application-wide dependency. The nested activity component reads these
 * fields directly rather than keeping its own copies. Every field must be assigned before any
 * inject method runs, otherwise the first get() on it throws NullPointerException.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<RxBus> provideRxBusProvider;

  private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

  private Provider<AccountContainer> provideAccountContainerProvider;

  private Provider<MedicoverApiService> provideMedicoverApiServiceProvider;

  private Provider<AccountManager> provideAccountManagerProvider;

  private Provider<Settings> provideSettingsProvider;

  private Provider<Profiles> provideProfilesProvider;

  private Provider<MobileApiService> provideMobileApiServiceProvider;

  private Provider<NotificationsStatus> provideNotificationsStatusProvider;

  /**
   * This is a non-static inner class, so it can only be created through an outer instance. Every
   * lookup goes through DaggerApplicationComponent.this, so activity-level injection shares the
   * same providers as the application component.
   */
  private final class ActivityComponentImpl implements ActivityComponent {

    /**
     * Every inject method here fills fields in the same fixed order: BaseHeadLessFragment members,
     * then BaseFragment members, then the type's own members. It returns the same instance it was
     * given. A new type should keep this order so its own members are set after the base ones.
     */
    private CardRangePagerFragment injectCardRangePagerFragment(CardRangePagerFragment fragment) {
      // Each field gets its own get() call. The RxBus and AccountContainer values written at the
      // different levels are one object only if the provider returns the same instance on every
      // call.
      BaseHeadLessFragment_MembersInjector.injectRxBus(fragment,
          DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(fragment,
          DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      // The RxBus provider is asked again for the BaseFragment field instead of reusing the value
      // passed just above.
      BaseFragment_MembersInjector.injectRxBus(fragment,
          DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(fragment,
          DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(fragment,
          DaggerApplicationComponent.this.provideFirebaseAnalyticsProvider.get());
      // Besides the base fields, this type needs MedicoverApiService and its own AccountContainer
      // field.
      CardRangePagerFragment_MembersInjector.injectMedicoverApiService(fragment,
          DaggerApplicationComponent.this.provideMedicoverApiServiceProvider.get());
      CardRangePagerFragment_MembersInjector.injectAccountContainer(fragment,
          DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      return fragment;
    }

    /**
     * This type needs both API services and Profiles. It is the only method here that injects
     * Profiles.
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
      // Profiles is set last. Moving it does not change the result, because each call writes an
      // independent field.
      YourDataPagerFragment_MembersInjector.injectProfiles(fragment,
          DaggerApplicationComponent.this.provideProfilesProvider.get());
      return fragment;
    }

    /**
     * The own members are the same pair as in the card-range method: MedicoverApiService, then
     * AccountContainer.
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
     * This is the only method in this component that supplies AccountManager and Settings.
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
      // AccountContainer is written a third time here, for this type's own field, from a separate
      // get() call.
      WebViewLoginFragment_MembersInjector.injectAccountContainer(fragment,
          DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      WebViewLoginFragment_MembersInjector.injectSettings(fragment,
          DaggerApplicationComponent.this.provideSettingsProvider.get());
      return fragment;
    }

    /**
     * The own members are MedicoverApiService and AccountContainer, with no MobileApiService. This
     * differs from the details screen below.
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
     * This is the only method that injects NotificationsStatus, and it is set after both API
     * services and the AccountContainer.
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
     * No type-specific members are set here; only the three base dependencies (RxBus,
     * AccountContainer, FirebaseAnalytics) are written.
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
     * The own members are MedicoverApiService and AccountContainer, set after the base fields.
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
     * This follows the same own-member pair as the other contact screens: MedicoverApiService,
     * then AccountContainer.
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
     * The parameter is named form, but the method follows the same three-stage order as the
     * fragment methods and returns the instance it received.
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
     * This type needs both MobileApiService and MedicoverApiService, and MobileApiService is set
     * first.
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
      // MedicoverApiService reaches this type through a setter named injectApiService, unlike the
      // other types, which use injectMedicoverApiService.
      ContactNurseFragment_MembersInjector.injectApiService(fragment,
          DaggerApplicationComponent.this.provideMedicoverApiServiceProvider.get());
      ContactNurseFragment_MembersInjector.injectAccountContainer(fragment,
          DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      return fragment;
    }

    /**
     * MedicoverApiService is the only own member. Unlike the other types that take an API service,
     * this one gets no AccountContainer beyond the base-class fields.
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
  }
}
