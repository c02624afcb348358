/*
 * Fills the injectable fields of a CardRangePagerFragment from four providers, for the Dagger
 * MembersInjector contract. injectMembers first writes the fields of both base fragment levels,
 * through their injectors' static helpers, and then sets the fragment's own API service and
 * account container. The AccountContainer provider is queried three times, once for each level
 * that declares such a field, and RxBus twice, so each field holds the result of its own get()
 * call.
 */
package pl.evtario.medicover.ui.user;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.base.BaseFragment_MembersInjector;
import pl.evtario.medicover.base.BaseHeadLessFragment_MembersInjector;
import pl.evtario.medicover.events.RxBus;

/**
 * Holds only the providers; nothing is resolved until injectMembers runs.
 */
public final class CardRangePagerFragment_MembersInjector implements MembersInjector<CardRangePagerFragment> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<AccountContainer> accountContainerProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<MedicoverApiService> medicoverApiServiceProvider;

  public CardRangePagerFragment_MembersInjector(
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
   * Static factory, equivalent to the constructor but returning the interface type.
   */
  public static MembersInjector<CardRangePagerFragment> create(Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<MedicoverApiService> medicoverApiServiceProvider) {
    return new CardRangePagerFragment_MembersInjector(rxBusProvider, accountContainerProvider, mFirebaseAnalyticsProvider, medicoverApiServiceProvider);
  }

  /**
   * Parent levels are written before child fields, in hierarchy order.
   */
  @Override
  public void injectMembers(CardRangePagerFragment instance) {
    BaseHeadLessFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
    injectMedicoverApiService(instance, medicoverApiServiceProvider.get());
    // The fragment declares its own accountContainer field, so besides the two base-level copies
    // it needs this separate assignment.
    injectAccountContainer(instance, accountContainerProvider.get());
  }

  /**
   * Static and public so that other generated code can set the field without an injector instance;
   * there is no null check.
   */
  public static void injectMedicoverApiService(CardRangePagerFragment instance,
      MedicoverApiService medicoverApiService) {
    instance.medicoverApiService = medicoverApiService;
  }

  /**
   * Writes the fragment's own accountContainer field, which is separate from the base-class fields
   * written through the base injectors.
   */
  public static void injectAccountContainer(CardRangePagerFragment instance,
      AccountContainer accountContainer) {
    instance.accountContainer = accountContainer;
  }
}
