/*
 * Supplies PlanVisitFragment with its dependencies. Five providers are stored at construction, and
 * injectMembers reads each one and writes the results into the fragment, starting with the
 * BaseHeadLessFragment and BaseFragment fields. The fragment's own manager, medicoverApiService
 * and accountContainer fields follow, each set through a public static method that can also be
 * called on its own.
 */
package pl.evtario.medicover.ui.visits;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.base.BaseFragment_MembersInjector;
import pl.evtario.medicover.base.BaseHeadLessFragment_MembersInjector;
import pl.evtario.medicover.events.RxBus;

public final class PlanVisitFragment_MembersInjector implements MembersInjector<PlanVisitFragment> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<AccountContainer> accountContainerProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  /**
   * Supplies the fragment's manager field; among the injectors shown, no other one uses a
   * PlanVisitManager.
   */
  private final Provider<PlanVisitManager> managerProvider;

  private final Provider<MedicoverApiService> medicoverApiServiceProvider;

  public PlanVisitFragment_MembersInjector(Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<PlanVisitManager> managerProvider,
      Provider<MedicoverApiService> medicoverApiServiceProvider) {
    this.rxBusProvider = rxBusProvider;
    this.accountContainerProvider = accountContainerProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.managerProvider = managerProvider;
    this.medicoverApiServiceProvider = medicoverApiServiceProvider;
  }

  public static MembersInjector<PlanVisitFragment> create(Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<PlanVisitManager> managerProvider,
      Provider<MedicoverApiService> medicoverApiServiceProvider) {  
      return new PlanVisitFragment_MembersInjector(rxBusProvider, accountContainerProvider, mFirebaseAnalyticsProvider, managerProvider, medicoverApiServiceProvider);
  }

  @Override
  public void injectMembers(PlanVisitFragment instance) {
    BaseHeadLessFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
    // The fragment's own fields are set only after all base fields are done, in the order manager,
    // API service, account container.
    injectManager(instance, managerProvider.get());
    injectMedicoverApiService(instance, medicoverApiServiceProvider.get());
    // accountContainerProvider is asked a third time, here for the fragment's own accountContainer
    // field. Since this call comes after the two base calls, it is the last account-container
    // write in this method.
    injectAccountContainer(instance, accountContainerProvider.get());
  }

  /**
   * Stores the reference directly with no check, so the fragment uses exactly the object the
   * provider returned.
   */
  public static void injectManager(PlanVisitFragment instance, PlanVisitManager manager) {
    instance.manager = manager;
  }

  public static void injectMedicoverApiService(PlanVisitFragment instance,
      MedicoverApiService medicoverApiService) {
    instance.medicoverApiService = medicoverApiService;
  }

  /**
   * Unlike BaseFragment_MembersInjector.injectAccountContainer, this method takes a
   * PlanVisitFragment and assigns that type's accountContainer field.
   */
  public static void injectAccountContainer(PlanVisitFragment instance,
      AccountContainer accountContainer) {
    instance.accountContainer = accountContainer;
  }
}
