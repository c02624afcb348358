/*
 * Sets the event bus and account container fields declared on BaseHeadLessFragment from two
 * providers, taking one value from each per injectMembers call.
 */
package pl.evtario.medicover.base;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.events.RxBus;

public final class BaseHeadLessFragment_MembersInjector
    implements MembersInjector<BaseHeadLessFragment> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<AccountContainer> accountContainerProvider;

  /**
   * The providers are only stored here and are queried later, when injectMembers runs.
   */
  public BaseHeadLessFragment_MembersInjector(
      Provider<RxBus> rxBusProvider, Provider<AccountContainer> accountContainerProvider) {
    this.rxBusProvider = rxBusProvider;
    this.accountContainerProvider = accountContainerProvider;
  }

  public static MembersInjector<BaseHeadLessFragment> create(
      Provider<RxBus> rxBusProvider, Provider<AccountContainer> accountContainerProvider) {
    return new BaseHeadLessFragment_MembersInjector(rxBusProvider, accountContainerProvider);
  }

  @Override
  public void injectMembers(BaseHeadLessFragment instance) {
    injectRxBus(instance, rxBusProvider.get());
    injectAccountContainer(instance, accountContainerProvider.get());
  }

  /**
   * Static setters write the parent class's fields directly; BaseFragment_MembersInjector calls
   * them because BaseFragment's same-named fields hide these.
   */
  public static void injectRxBus(BaseHeadLessFragment instance, RxBus rxBus) {
    instance.rxBus = rxBus;
  }

  public static void injectAccountContainer(
      BaseHeadLessFragment instance, AccountContainer accountContainer) {
    instance.accountContainer = accountContainer;
  }
}
