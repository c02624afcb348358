/*
 * Fills a MessageThreadFragment's injected fields from five Dagger providers. injectMembers sets
 * the inherited fields first, through the static helpers of the two base-class injectors, and then
 * sets the fragment's own fields through this class's static helpers. A separate get() call is
 * made for every field written, so the RxBus and AccountContainer providers are each asked several
 * times for a single fragment. The static inject methods write the fields directly, which is why
 * those fields must be visible to this package.
 */
package pl.evtario.medicover.ui.messages;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.MobileApiService;
import pl.evtario.medicover.base.BaseFragment_MembersInjector;
import pl.evtario.medicover.base.BaseHeadLessFragment_MembersInjector;
import pl.evtario.medicover.events.RxBus;
import pl.evtario.medicover.utils.NotificationsStatus;

/**
 * Holds only providers, so one injector can serve many fragment instances; no fragment state is
 * kept between calls.
 */
public final class MessageThreadFragment_MembersInjector
    implements MembersInjector<MessageThreadFragment> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<AccountContainer> accountContainerProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<MobileApiService> mobileApiServiceProvider;

  private final Provider<NotificationsStatus> notificationsStatusProvider;

  public MessageThreadFragment_MembersInjector(
      Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<MobileApiService> mobileApiServiceProvider,
      Provider<NotificationsStatus> notificationsStatusProvider) {
    this.rxBusProvider = rxBusProvider;
    this.accountContainerProvider = accountContainerProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.mobileApiServiceProvider = mobileApiServiceProvider;
    this.notificationsStatusProvider = notificationsStatusProvider;
  }

  /**
   * Static factory that does the same as the constructor and takes the providers in the same
   * order.
   */
  public static MembersInjector<MessageThreadFragment> create(
      Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<MobileApiService> mobileApiServiceProvider,
      Provider<NotificationsStatus> notificationsStatusProvider) {
    return new MessageThreadFragment_MembersInjector(
        rxBusProvider,
        accountContainerProvider,
        mFirebaseAnalyticsProvider,
        mobileApiServiceProvider,
        notificationsStatusProvider);
  }

  /**
   * Inherited fields are written before the subclass's own, matching the class hierarchy from the
   * head-less base, through BaseFragment, to this fragment.
   */
  @Override
  public void injectMembers(MessageThreadFragment instance) {
    BaseHeadLessFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseHeadLessFragment_MembersInjector.injectAccountContainer(
        instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(
        instance, mFirebaseAnalyticsProvider.get());
    injectMobileApiService(instance, mobileApiServiceProvider.get());
    // The fragment declares its own accountContainer field, so the container is written a third
    // time, from a fresh get() call.
    injectAccountContainer(instance, accountContainerProvider.get());
    injectNotificationsStatus(instance, notificationsStatusProvider.get());
  }

  /**
   * Plain field assignment with no null check, so a null argument is stored as is.
   */
  public static void injectMobileApiService(
      MessageThreadFragment instance, MobileApiService mobileApiService) {
    instance.mobileApiService = mobileApiService;
  }

  public static void injectAccountContainer(
      MessageThreadFragment instance, AccountContainer accountContainer) {
    instance.accountContainer = accountContainer;
  }

  public static void injectNotificationsStatus(
      MessageThreadFragment instance, NotificationsStatus notificationsStatus) {
    instance.notificationsStatus = notificationsStatus;
  }
}
