/*
 * Fills the two injected fields of the application from Dagger providers. It stores a provider for
 * each field and, when injectMembers runs, takes one value from each and writes it straight into
 * the field.
 */
package pl.evtario.medicover;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.evtario.medicover.events.RxBus;

public final class MedicoverApplication_MembersInjector implements MembersInjector<MedicoverApplication> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<Settings> settingsProvider;

  public MedicoverApplication_MembersInjector(Provider<RxBus> rxBusProvider,
      Provider<Settings> settingsProvider) {
    this.rxBusProvider = rxBusProvider;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<MedicoverApplication> create(Provider<RxBus> rxBusProvider,
      Provider<Settings> settingsProvider) {
    return new MedicoverApplication_MembersInjector(rxBusProvider, settingsProvider);
  }

  @Override
  public void injectMembers(MedicoverApplication instance) {
    // Each provider is queried once per injection, and rxBus is assigned before settings.
    injectRxBus(instance, rxBusProvider.get());
    injectSettings(instance, settingsProvider.get());
  }

  /**
   * Writes the field directly, so that field must stay non-private and in the same package.
   */
  public static void injectRxBus(MedicoverApplication instance, RxBus rxBus) {
    instance.rxBus = rxBus;
  }

  public static void injectSettings(MedicoverApplication instance, Settings settings) {
    instance.settings = settings;
  }
}
