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
import pl.evtario.medicover.ui.account.ChangePasswordFragment;
import pl.evtario.medicover.ui.account.ChangePasswordFragment_MembersInjector;
import pl.evtario.medicover.ui.account.RulesFragment;
import pl.evtario.medicover.ui.account.RulesFragment_MembersInjector;
import pl.evtario.medicover.ui.account.TutorialFragment;
import pl.evtario.medicover.ui.account.TutorialFragment_MembersInjector;
import pl.evtario.medicover.ui.account.TutorialPageFragment;
import pl.evtario.medicover.ui.askdoctor.AskDoctorFragment;
import pl.evtario.medicover.ui.askdoctor.AskDoctorMessageFragment;
import pl.evtario.medicover.ui.askdoctor.AskDoctorMessageFragment_MembersInjector;
import pl.evtario.medicover.ui.askdoctor.AskDoctorPhoneFragment;
import pl.evtario.medicover.ui.askdoctor.AskDoctorPhoneFragment_MembersInjector;
import pl.evtario.medicover.ui.dialogs.ScrollableMessageDialog;
import pl.evtario.medicover.ui.dialogs.ScrollableMessageDialog_MembersInjector;
import pl.evtario.medicover.ui.pfm.ActionProcessor_MembersInjector;
import pl.evtario.medicover.ui.pfm.PfmStageOneFragment;
import pl.evtario.medicover.ui.pfm.PfmStageOneFragment_MembersInjector;
import pl.evtario.medicover.ui.pfm.PfmStageTwoFragment;
import pl.evtario.medicover.ui.pfm.PfmWebViewFragment;
import pl.evtario.medicover.ui.pfm.PfmWebViewFragment_MembersInjector;
import pl.evtario.medicover.ui.referrals.ReferralsFragment;
import pl.evtario.medicover.ui.referrals.ReferralsFragment_MembersInjector;
import pl.evtario.medicover.ui.referrals.ReferralsSearchFragment;
import pl.evtario.medicover.ui.referrals.ReferralsSearchPagerFragment;
import pl.evtario.medicover.utils.NotificationsStatus;

/**
 * Root component that holds one Provider per shared dependency. Its inner activity component reads
 * them to fill fragment fields. Every inject method keeps one order: BaseHeadLessFragment fields
 * first, then BaseFragment fields, then the fragment's own, so a fragment-level field is always
 * written last.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Every inject method reads this at least twice, once per base injector.
   * AskDoctorMessageFragment, RulesFragment, AskDoctorPhoneFragment, PfmStageOneFragment and
   * PfmWebViewFragment read it a third time for their own field.
   */
  private Provider<AccountContainer> provideAccountContainerProvider;

  private Provider<MedicoverApiService> provideMedicoverApiServiceProvider;

  private Provider<MobileApiService> provideMobileApiServiceProvider;

  private Provider<AccountManager> provideAccountManagerProvider;

  /**
   * Reaches fragments only through BaseFragment_MembersInjector; no fragment-level injector in
   * this component asks for it.
   */
  private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

  /**
   * Read only when injecting AskDoctorMessageFragment.
   */
  private Provider<NotificationsStatus> provideNotificationsStatusProvider;

  /**
   * Read only by RulesFragment, ChangePasswordFragment and TutorialFragment.
   */
  private Provider<Settings> provideSettingsProvider;

  /**
   * Read only when injecting PfmStageOneFragment.
   */
  private Provider<Profiles> provideProfilesProvider;

  /**
   * Read twice per fragment through the two base injectors; ScrollableMessageDialog reads it a
   * third time for its own field.
   */
  private Provider<RxBus> provideRxBusProvider;

  /**
   * Non-static, so every lookup goes through DaggerApplicationComponent.this. An activity
   * component can only exist inside the application component that made it, and it shares that
   * component's providers.
   */
  private final class ActivityComponentImpl implements ActivityComponent {

    /**
     * Fills the inherited fields and then the fragment's own MobileApiService. The same instance
     * is returned, so a caller can inject and use it in one expression.
     */
    private ReferralsFragment injectReferralsFragment(ReferralsFragment instance) {
      // Each get() here is a separate call. Whether both base classes end up holding one shared
      // RxBus or two depends on how the provider is scoped, not on this method.
      BaseHeadLessFragment_MembersInjector.injectRxBus(instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, DaggerApplicationComponent.this.provideFirebaseAnalyticsProvider.get());
      ReferralsFragment_MembersInjector.injectMobileApiService(instance, DaggerApplicationComponent.this.provideMobileApiServiceProvider.get());
      return instance;
    }

    /**
     * AskDoctorFragment has no injector of its own in this component, so only the inherited base
     * fields are filled.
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
     * After the base fields, this sets the fragment's own MobileApiService, AccountContainer and
     * NotificationsStatus.
     */
    private AskDoctorMessageFragment injectAskDoctorMessageFragment(
        AskDoctorMessageFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, DaggerApplicationComponent.this.provideFirebaseAnalyticsProvider.get());
      AskDoctorMessageFragment_MembersInjector.injectMobileApiService(instance, DaggerApplicationComponent.this.provideMobileApiServiceProvider.get());
      // This is a third write of AccountContainer, made after both base injectors, so this
      // fragment's own field is set last.
      AskDoctorMessageFragment_MembersInjector.injectAccountContainer(instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      AskDoctorMessageFragment_MembersInjector.injectNotificationsStatus(instance, DaggerApplicationComponent.this.provideNotificationsStatusProvider.get());
      return instance;
    }

    /**
     * After the base fields, this sets RulesFragment's own AccountContainer and Settings.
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
     * After the base fields, this sets AccountManager, MobileApiService and Settings on the
     * fragment itself.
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
     * AskDoctorPhoneFragment takes the MedicoverApiService, unlike the other ask-doctor fragment,
     * which takes MobileApiService. It also gets its own AccountContainer.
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
     * Only inherited base fields are filled; there is no pager-specific injector here.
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
     * Only inherited base fields are filled; there is no search-specific injector here.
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
     * The dialog goes through both base injectors, so it must be assignable to both base fragment
     * types.
     */
    private ScrollableMessageDialog injectScrollableMessageDialog(ScrollableMessageDialog instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, DaggerApplicationComponent.this.provideFirebaseAnalyticsProvider.get());
      // This is a third RxBus write, made after both base injectors, and it goes into the dialog's
      // own field.
      ScrollableMessageDialog_MembersInjector.injectRxBus(instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      return instance;
    }

    /**
     * After the base fields, this sets Settings and MobileApiService on TutorialFragment itself.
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
     * Each tutorial page gets only the inherited base fields, none of the TutorialFragment extras.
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
     * Runs the ActionProcessor injector between the base injectors and the fragment's own, so the
     * fragment-level fields are written last.
     */
    private PfmStageOneFragment injectPfmStageOneFragment(PfmStageOneFragment instance) {
      BaseHeadLessFragment_MembersInjector.injectRxBus(instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectRxBus(instance, DaggerApplicationComponent.this.provideRxBusProvider.get());
      BaseFragment_MembersInjector.injectAccountContainer(instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, DaggerApplicationComponent.this.provideFirebaseAnalyticsProvider.get());
      ActionProcessor_MembersInjector.injectMedicoverApiService(instance, DaggerApplicationComponent.this.provideMedicoverApiServiceProvider.get());
      // The fragment keeps its own MedicoverApiService next to the ActionProcessor one, and each
      // comes from a separate get() call.
      PfmStageOneFragment_MembersInjector.injectMedicoverApiService(instance, DaggerApplicationComponent.this.provideMedicoverApiServiceProvider.get());
      PfmStageOneFragment_MembersInjector.injectAccountContainer(instance, DaggerApplicationComponent.this.provideAccountContainerProvider.get());
      PfmStageOneFragment_MembersInjector.injectProfiles(instance, DaggerApplicationComponent.this.provideProfilesProvider.get());
      return instance;
    }

    /**
     * Gets the ActionProcessor field but has no injector of its own, unlike stage one.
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
     * Runs the base injectors, then the ActionProcessor one, then the fragment's own
     * AccountContainer, in that order.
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
  }
}
