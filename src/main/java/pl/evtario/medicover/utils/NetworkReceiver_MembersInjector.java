/*
 * Dagger members injector for NetworkReceiver. injectMembers takes an RxBus from the provider and
 * assigns it to the receiver's package-private rxBus field.
 */
package pl.evtario.medicover.utils;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.evtario.medicover.events.RxBus;

public final class NetworkReceiver_MembersInjector implements MembersInjector<NetworkReceiver> {
  private final Provider<RxBus> rxBusProvider;

  public NetworkReceiver_MembersInjector(Provider<RxBus> rxBusProvider) {
    this.rxBusProvider = rxBusProvider;
  }

  public static MembersInjector<NetworkReceiver> create(Provider<RxBus> rxBusProvider) {
    return new NetworkReceiver_MembersInjector(rxBusProvider);
  }

  @Override
  public void injectMembers(NetworkReceiver instance) {
    // Each call asks the provider again. Whether the same bus comes back depends on how the
    // provider is scoped.
    injectRxBus(instance, rxBusProvider.get());
  }

  /**
   * Static, so the assignment can also be made without an injector instance. It must live in the
   * receiver's package to reach the field.
   */
  public static void injectRxBus(NetworkReceiver instance, RxBus rxBus) {
    instance.rxBus = rxBus;
  }
}
