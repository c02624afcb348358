/*
 * Fills an OrderPrescriptionFragment's injected fields from five providers. injectMembers first
 * sets fields through the injectors of the two base fragment classes, then the fragment's own
 * account container and both API services. Every assignment makes its own provider call. The
 * account container provider is called three times and the event-bus provider twice, so a provider
 * that does not cache hands out separate instances.
 */
package pl.evtario.medicover.ui.drugs;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.api.MobileApiService;
import pl.evtario.medicover.base.BaseFragment_MembersInjector;
import pl.evtario.medicover.base.BaseHeadLessFragment_MembersInjector;
import pl.evtario.medicover.events.RxBus;

public final class OrderPrescriptionFragment_MembersInjector
    implements MembersInjector<OrderPrescriptionFragment> {
  /**
   * Values are taken from these providers only when injectMembers runs, not when the injector is
   * built.
   */
  private final Provider<RxBus> rxBusProvider;

  private final Provider<AccountContainer> accountContainerProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<MobileApiService> mobileApiServiceProvider;

  private final Provider<MedicoverApiService> medicoverApiServiceProvider;

  public OrderPrescriptionFragment_MembersInjector(
      Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<MobileApiService> mobileApiServiceProvider,
      Provider<MedicoverApiService> medicoverApiServiceProvider) {
    this.rxBusProvider = rxBusProvider;
    this.accountContainerProvider = accountContainerProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.mobileApiServiceProvider = mobileApiServiceProvider;
    this.medicoverApiServiceProvider = medicoverApiServiceProvider;
  }

  /**
   * Builds the same injector as the constructor, from the same five providers in the same order.
   */
  public static MembersInjector<OrderPrescriptionFragment> create(
      Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<MobileApiService> mobileApiServiceProvider,
      Provider<MedicoverApiService> medicoverApiServiceProvider) {
    return new OrderPrescriptionFragment_MembersInjector(
        rxBusProvider,
        accountContainerProvider,
        mFirebaseAnalyticsProvider,
        mobileApiServiceProvider,
        medicoverApiServiceProvider);
  }

  @Override
  public void injectMembers(OrderPrescriptionFragment instance) {
    // The order is head-less base class, then fragment base class, then this class's own fields.
    BaseHeadLessFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseHeadLessFragment_MembersInjector.injectAccountContainer(
        instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    // The analytics provider is used only for the base-class field. This class adds no analytics
    // field of its own.
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(
        instance, mFirebaseAnalyticsProvider.get());
    // The three fields set last belong to OrderPrescriptionFragment itself and are assigned
    // directly.
    injectAccountContainer(instance, accountContainerProvider.get());
    injectMobileApiService(instance, mobileApiServiceProvider.get());
    injectMedicoverApiService(instance, medicoverApiServiceProvider.get());
  }

  /**
   * Static and public, so a single field can be set without building the injector.
   */
  public static void injectAccountContainer(
      OrderPrescriptionFragment instance, AccountContainer accountContainer) {
    instance.accountContainer = accountContainer;
  }

  public static void injectMobileApiService(
      OrderPrescriptionFragment instance, MobileApiService mobileApiService) {
    instance.mobileApiService = mobileApiService;
  }

  /**
   * Assigns the field directly, with no null check on either argument.
   */
  public static void injectMedicoverApiService(
      OrderPrescriptionFragment instance,
      MedicoverApiService medicoverApiService) {
    instance.medicoverApiService = medicoverApiService;
  }
}
