/*
 * Fills a ScheduleFilterFragment's injected fields from Dagger providers. injectMembers first sets
 * the fields declared by the two base classes and then this class's own service and account
 * fields. It calls get on a provider once for each field, so an unscoped provider may hand out a
 * different object per field.
 */
package pl.evtario.medicover.ui.schedules;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.base.BaseFragment_MembersInjector;
import pl.evtario.medicover.base.BaseHeadLessFragment_MembersInjector;
import pl.evtario.medicover.events.RxBus;

public final class ScheduleFilterFragment_MembersInjector
    implements MembersInjector<ScheduleFilterFragment> {
  /**
   * The providers themselves are stored rather than their values, so nothing is obtained until
   * injectMembers runs.
   */
  private final Provider<RxBus> rxBusProvider;
  private final Provider<AccountContainer> accountContainerProvider;
  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;
  private final Provider<MedicoverApiService> medicoverApiServiceProvider;

  public ScheduleFilterFragment_MembersInjector(Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<MedicoverApiService> medicoverApiServiceProvider) {
    this.rxBusProvider = rxBusProvider;
    this.accountContainerProvider = accountContainerProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.medicoverApiServiceProvider = medicoverApiServiceProvider;
  }

  /**
   * Static factory that builds the same injector as the constructor.
   */
  public static MembersInjector<ScheduleFilterFragment> create(Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<MedicoverApiService> medicoverApiServiceProvider) {
    return new ScheduleFilterFragment_MembersInjector(rxBusProvider, accountContainerProvider,
        mFirebaseAnalyticsProvider, medicoverApiServiceProvider);
  }

  @Override
  public void injectMembers(ScheduleFilterFragment instance) {
    // Base classes are filled first in hierarchy order, so this class's own assignments come last.
    // accountContainerProvider is asked three times, once for each class that declares such a
    // field.
    BaseHeadLessFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance,
        accountContainerProvider.get());
    BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
    injectMedicoverApiService(instance, medicoverApiServiceProvider.get());
    injectAccountContainer(instance, accountContainerProvider.get());
  }

  /**
   * Sets this one field directly, without running a full injectMembers call.
   */
  public static void injectMedicoverApiService(ScheduleFilterFragment instance,
      MedicoverApiService medicoverApiService) {
    instance.medicoverApiService = medicoverApiService;
  }

  public static void injectAccountContainer(ScheduleFilterFragment instance,
      AccountContainer accountContainer) {
    instance.accountContainer = accountContainer;
  }
}
