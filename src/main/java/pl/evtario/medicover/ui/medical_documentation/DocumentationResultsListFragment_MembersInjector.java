/*
 * Fills the injectable fields of a DocumentationResultsListFragment through Dagger's
 * MembersInjector contract. The constructor or create stores six providers. injectMembers then
 * asks each provider for a value and writes the values in class order: first through the
 * BaseHeadLessFragment and BaseFragment injectors, then through this class's own static setters.
 * Each static inject method sets one field and can be called on its own.
 */
package pl.evtario.medicover.ui.medical_documentation;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.api.MobileApiService;
import pl.evtario.medicover.base.BaseFragment_MembersInjector;
import pl.evtario.medicover.base.BaseHeadLessFragment_MembersInjector;
import pl.evtario.medicover.events.RxBus;
import pl.evtario.medicover.utils.NotificationsStatus;

public final class DocumentationResultsListFragment_MembersInjector implements MembersInjector<DocumentationResultsListFragment> {
  /**
   * Only the providers are kept, not their values, so nothing is fetched until injectMembers runs,
   * and each injectMembers call asks them again.
   */
  private final Provider<RxBus> rxBusProvider;

  private final Provider<AccountContainer> accountContainerProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<MobileApiService> mobileApiServiceProvider;

  private final Provider<MedicoverApiService> medicoverApiServiceProvider;

  private final Provider<NotificationsStatus> notificationsStatusProvider;

  public DocumentationResultsListFragment_MembersInjector(
      Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<MobileApiService> mobileApiServiceProvider,
      Provider<MedicoverApiService> medicoverApiServiceProvider,
      Provider<NotificationsStatus> notificationsStatusProvider) {
    this.rxBusProvider = rxBusProvider;
    this.accountContainerProvider = accountContainerProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.mobileApiServiceProvider = mobileApiServiceProvider;
    this.medicoverApiServiceProvider = medicoverApiServiceProvider;
    this.notificationsStatusProvider = notificationsStatusProvider;
  }

  /**
   * Does the same as the constructor with the providers in the same order, but returns the
   * injector as the MembersInjector interface type.
   */
  public static MembersInjector<DocumentationResultsListFragment> create(
      Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<MobileApiService> mobileApiServiceProvider,
      Provider<MedicoverApiService> medicoverApiServiceProvider,
      Provider<NotificationsStatus> notificationsStatusProvider) {
    return new DocumentationResultsListFragment_MembersInjector(rxBusProvider, accountContainerProvider, mFirebaseAnalyticsProvider, mobileApiServiceProvider, medicoverApiServiceProvider, notificationsStatusProvider);
  }

  /**
   * Superclass fields are written before the fragment's own, so base-level values are in place
   * first. rxBusProvider.get() is called twice and accountContainerProvider.get() three times.
   * Whether those calls return one shared object or separate ones depends on how the providers are
   * scoped.
   */
  @Override
  public void injectMembers(DocumentationResultsListFragment instance) {
    BaseHeadLessFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
    // From here on the fields belong to DocumentationResultsListFragment itself. The account
    // container is written here for the third time, by this class's own setter.
    injectMobileApiService(instance, mobileApiServiceProvider.get());
    injectMedicoverApiService(instance, medicoverApiServiceProvider.get());
    injectAccountContainer(instance, accountContainerProvider.get());
    injectNotificationsStatus(instance, notificationsStatusProvider.get());
  }

  /**
   * Each setter assigns one package-visible field directly with no check, so whatever is passed,
   * null included, is what the fragment holds.
   */
  public static void injectMobileApiService(
      DocumentationResultsListFragment instance, MobileApiService mobileApiService) {
    instance.mobileApiService = mobileApiService;
  }

  public static void injectMedicoverApiService(
      DocumentationResultsListFragment instance, MedicoverApiService medicoverApiService) {
    instance.medicoverApiService = medicoverApiService;
  }

  public static void injectAccountContainer(
      DocumentationResultsListFragment instance, AccountContainer accountContainer) {
    instance.accountContainer = accountContainer;
  }

  public static void injectNotificationsStatus(
      DocumentationResultsListFragment instance, NotificationsStatus notificationsStatus) {
    instance.notificationsStatus = notificationsStatus;
  }
}
