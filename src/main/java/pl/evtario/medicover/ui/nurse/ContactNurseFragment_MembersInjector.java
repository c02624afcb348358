/*
 * Fills the fragment's injected fields from four providers, one class level at a time.
 * injectMembers first sets the fields declared for BaseHeadLessFragment, then those for
 * BaseFragment, then the fragment's own apiService and accountContainer. The rxBus and
 * accountContainer providers are called once for each level that declares such a field. So each
 * injection calls accountContainerProvider.get() three times and rxBusProvider.get() twice.
 */
package pl.evtario.medicover.ui.nurse;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.base.BaseFragment_MembersInjector;
import pl.evtario.medicover.base.BaseHeadLessFragment_MembersInjector;
import pl.evtario.medicover.events.RxBus;

public final class ContactNurseFragment_MembersInjector implements MembersInjector<ContactNurseFragment> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<AccountContainer> accountContainerProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<MedicoverApiService> apiServiceProvider;

  public ContactNurseFragment_MembersInjector(
      Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<MedicoverApiService> apiServiceProvider) {
    this.rxBusProvider = rxBusProvider;
    this.accountContainerProvider = accountContainerProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Static factory with the same effect as the constructor; the providers are stored, and none is
   * called until injectMembers runs.
   */
  public static MembersInjector<ContactNurseFragment> create(
      Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<MedicoverApiService> apiServiceProvider) {
    return new ContactNurseFragment_MembersInjector(rxBusProvider, accountContainerProvider, mFirebaseAnalyticsProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(ContactNurseFragment instance) {
    BaseHeadLessFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
    injectApiService(instance, apiServiceProvider.get());
    injectAccountContainer(instance, accountContainerProvider.get());
  }

  /**
   * Static so other injectors can call it, the way this one calls the base-class setters.
   */
  public static void injectApiService(ContactNurseFragment instance,
      MedicoverApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectAccountContainer(ContactNurseFragment instance,
      AccountContainer accountContainer) {
    instance.accountContainer = accountContainer;
  }
}
