/*
 * Dagger member injector for the fragment: it holds four providers, and injectMembers fills the
 * fields declared on the two base fragment classes first, then this fragment's own API service and
 * account container.
 */
package pl.evtario.medicover.ui.notifications;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.base.BaseFragment_MembersInjector;
import pl.evtario.medicover.base.BaseHeadLessFragment_MembersInjector;
import pl.evtario.medicover.events.RxBus;

public final class NotificationsListFragment_MembersInjector implements MembersInjector<NotificationsListFragment> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<AccountContainer> accountContainerProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<MedicoverApiService> medicoverApiServiceProvider;

  /**
   * Providers are only stored here; no value is requested until injectMembers runs.
   */
  public NotificationsListFragment_MembersInjector(
      Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<MedicoverApiService> medicoverApiServiceProvider) {
    this.rxBusProvider = rxBusProvider;
    this.accountContainerProvider = accountContainerProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.medicoverApiServiceProvider = medicoverApiServiceProvider;
  }

  /**
   * Static factory that builds an injector from the same four providers as the constructor.
   */
  public static MembersInjector<NotificationsListFragment> create(
      Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<MedicoverApiService> medicoverApiServiceProvider) {
    return new NotificationsListFragment_MembersInjector(rxBusProvider, accountContainerProvider, mFirebaseAnalyticsProvider, medicoverApiServiceProvider);
  }

  @Override
  public void injectMembers(NotificationsListFragment instance) {
    // get() is called separately for each assignment, so the account container provider is asked
    // three times and the bus provider twice; whether those calls return one shared instance
    // depends on how the providers are bound.
    BaseHeadLessFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
    // The fragment's own fields are set last, after every inherited field.
    injectMedicoverApiService(instance, medicoverApiServiceProvider.get());
    injectAccountContainer(instance, accountContainerProvider.get());
  }

  /**
   * Static so it can set just this field on a fragment without an injector instance.
   */
  public static void injectMedicoverApiService(NotificationsListFragment instance,
      MedicoverApiService medicoverApiService) {
    instance.medicoverApiService = medicoverApiService;
  }

  public static void injectAccountContainer(NotificationsListFragment instance,
      AccountContainer accountContainer) {
    instance.accountContainer = accountContainer;
  }
}
