/*
 * Dagger factory for MapDataManager: one shared factory instance whose get() builds a new
 * MapDataManager on every call.
 */
package pl.evtario.medicover.ui.clinics;

import dagger.internal.Factory;

public final class MapDataManager_Factory implements Factory<MapDataManager> {
  private static final MapDataManager_Factory INSTANCE = new MapDataManager_Factory();

  @Override
  public MapDataManager get() {
    return new MapDataManager();
  }

  public static MapDataManager_Factory create() {
    return INSTANCE;
  }
}
