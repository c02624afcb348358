package pl.evtario.medicover.d2;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the ObjectMapper from NetworkModule. Each get() builds a new mapper, so sharing one
 * comes from the DoubleCheck the component wraps around this factory.
 */
public final class NetworkModule_ProvideObjectMapperFactory implements Factory<ObjectMapper> {
  private final NetworkModule module;

  public NetworkModule_ProvideObjectMapperFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public ObjectMapper get() {
    return Preconditions.checkNotNull(
        module.provideObjectMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvideObjectMapperFactory create(NetworkModule module) {
    return new NetworkModule_ProvideObjectMapperFactory(module);
  }

  public static ObjectMapper proxyProvideObjectMapper(NetworkModule instance) {
    return Preconditions.checkNotNull(
        instance.provideObjectMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
