/*
 * Dagger MembersInjector that fills a MessageNewThreadFragment's injected fields from five
 * providers. injectMembers first sets the fields for the two base fragment classes, then the three
 * fields declared by this fragment. It calls get() on the provider again for each assignment. The
 * static inject methods each assign one field, and injectMembers calls them for this class's own
 * fields.
 */
package pl.evtario.medicover.ui.messages;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.api.MobileApiService;
import pl.evtario.medicover.base.BaseFragment_MembersInjector;
import pl.evtario.medicover.base.BaseHeadLessFragment_MembersInjector;
import pl.evtario.medicover.events.RxBus;

public final class MessageNewThreadFragment_MembersInjector implements MembersInjector<MessageNewThreadFragment> {
  /**
   * Supplies the event bus to both base-class levels.
   */
  private final Provider<RxBus> rxBusProvider;

  /**
   * Used three times: once for each base-class level and once for the fragment's own
   * accountContainer field.
   */
  private final Provider<AccountContainer> accountContainerProvider;

  /**
   * Supplies analytics to the BaseFragment level only.
   */
  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<MobileApiService> mobileApiServiceProvider;

  private final Provider<MedicoverApiService> medicoverApiServiceProvider;

  /**
   * Only stores the providers; nothing is fetched until injectMembers runs.
   */
  public MessageNewThreadFragment_MembersInjector(Provider<RxBus> rxBusProvider, Provider<AccountContainer> accountContainerProvider, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider, Provider<MobileApiService> mobileApiServiceProvider, Provider<MedicoverApiService> medicoverApiServiceProvider) {  
    this.rxBusProvider = rxBusProvider;
    this.accountContainerProvider = accountContainerProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.mobileApiServiceProvider = mobileApiServiceProvider;
    this.medicoverApiServiceProvider = medicoverApiServiceProvider;
  }

  public static MembersInjector<MessageNewThreadFragment> create(Provider<RxBus> rxBusProvider, Provider<AccountContainer> accountContainerProvider, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider, Provider<MobileApiService> mobileApiServiceProvider, Provider<MedicoverApiService> medicoverApiServiceProvider) {  
      return new MessageNewThreadFragment_MembersInjector(rxBusProvider, accountContainerProvider, mFirebaseAnalyticsProvider, mobileApiServiceProvider, medicoverApiServiceProvider);
  }

  @Override
  public void injectMembers(MessageNewThreadFragment instance) {  
    // Each get() is a separate call, so whether the two RxBus assignments and the three
    // AccountContainer assignments share one instance depends on how the providers are scoped.
    BaseHeadLessFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
    // These three fields are the services and account data that MessageNewThreadFragment reads for
    // its schedule request, its new-thread request and the ticket id.
    injectMobileApiService(instance, mobileApiServiceProvider.get());
    injectMedicoverApiService(instance, medicoverApiServiceProvider.get());
    injectAccountContainer(instance, accountContainerProvider.get());
  }

  public static void injectMobileApiService(MessageNewThreadFragment instance, MobileApiService mobileApiService) {
    instance.mobileApiService = mobileApiService;
  }

  public static void injectMedicoverApiService(MessageNewThreadFragment instance, MedicoverApiService medicoverApiService) {
    instance.medicoverApiService = medicoverApiService;
  }

  /**
   * Sets the field declared in MessageNewThreadFragment, from which both of its requests read the
   * ticket id.
   */
  public static void injectAccountContainer(MessageNewThreadFragment instance, AccountContainer accountContainer) {
    instance.accountContainer = accountContainer;
  }
}
