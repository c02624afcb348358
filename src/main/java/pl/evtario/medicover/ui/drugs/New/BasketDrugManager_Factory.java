/*
 * Dagger factory that builds a BasketDrugManager with the no-argument constructor. It then sets
 * the manager's profiles and API service fields from two providers, using the members injector's
 * static setters. newBasketDrugManager instead returns an instance with both fields still unset.
 */
package pl.evtario.medicover.ui.drugs.New;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.evtario.medicover.Profiles;
import pl.evtario.medicover.api.MedicoverApiService;

public final class BasketDrugManager_Factory implements Factory<BasketDrugManager> {
  private final Provider<Profiles> profilesProvider;

  private final Provider<MedicoverApiService> medicoverApiServiceProvider;

  public BasketDrugManager_Factory(Provider<Profiles> profilesProvider,
                                   Provider<MedicoverApiService> medicoverApiServiceProvider) {
    this.profilesProvider = profilesProvider;
    this.medicoverApiServiceProvider = medicoverApiServiceProvider;
  }

  public static BasketDrugManager_Factory create(Provider<Profiles> profilesProvider,
                                                 Provider<MedicoverApiService> medicoverApiServiceProvider) {
    return new BasketDrugManager_Factory(profilesProvider, medicoverApiServiceProvider);
  }

  @Override
  public BasketDrugManager get() {
    // The fields are filled after construction because they are field-injected, not constructor
    // parameters. get() itself creates a new instance on every call.
    BasketDrugManager instance = new BasketDrugManager();
    BasketDrugManager_MembersInjector.injectProfiles(instance, profilesProvider.get());
    BasketDrugManager_MembersInjector.injectMedicoverApiService(instance, medicoverApiServiceProvider.get());
    return instance;
  }

  public static BasketDrugManager newBasketDrugManager() {
    return new BasketDrugManager();
  }
}
