package pl.evtario.medicover.d2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.evtario.medicover.events.RxBus;

/**
 * Supplies RxBus from ApplicationModule. Each get() calls the module again, so the one shared bus
 * comes from the DoubleCheck the component wraps around this factory.
 */
public final class ApplicationModule_ProvideRxBusFactory implements Factory<RxBus> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideRxBusFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public RxBus get() {
    return Preconditions.checkNotNull(
        module.provideRxBus(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideRxBusFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideRxBusFactory(module);
  }

  public static RxBus proxyProvideRxBus(ApplicationModule instance) {
    return Preconditions.checkNotNull(
        instance.provideRxBus(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
