/*
 * Sets BasketDrugManager's two injectable fields on an existing instance. injectMembers fetches
 * one value from each stored provider and passes it to the static setters. The factory also calls
 * these setters directly after constructing a manager.
 */
package pl.evtario.medicover.ui.drugs.New;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.evtario.medicover.Profiles;
import pl.evtario.medicover.api.MedicoverApiService;

public final class BasketDrugManager_MembersInjector implements MembersInjector<BasketDrugManager> {
  private final Provider<Profiles> profilesProvider;

  private final Provider<MedicoverApiService> medicoverApiServiceProvider;

  public BasketDrugManager_MembersInjector(Provider<Profiles> profilesProvider,
      Provider<MedicoverApiService> medicoverApiServiceProvider) {
    this.profilesProvider = profilesProvider;
    this.medicoverApiServiceProvider = medicoverApiServiceProvider;
  }

  public static MembersInjector<BasketDrugManager> create(
      Provider<Profiles> profilesProvider,
      Provider<MedicoverApiService> medicoverApiServiceProvider) {
    return new BasketDrugManager_MembersInjector(profilesProvider, medicoverApiServiceProvider);
  }

  @Override
  public void injectMembers(BasketDrugManager instance) {
    injectProfiles(instance, profilesProvider.get());
    injectMedicoverApiService(instance, medicoverApiServiceProvider.get());
  }

  /**
   * Assigns the field directly with no null check. The target fields must therefore stay visible
   * to this class in the same package.
   */
  public static void injectProfiles(BasketDrugManager instance, Profiles profiles) {
    instance.profiles = profiles;
  }

  public static void injectMedicoverApiService(BasketDrugManager instance, MedicoverApiService medicoverApiService) {
    instance.medicoverApiService = medicoverApiService;
  }
}
