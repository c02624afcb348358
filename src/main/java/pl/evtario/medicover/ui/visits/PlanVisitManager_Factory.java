/*
 * Builds a PlanVisitManager from an API service provider and an account container provider.
 */
package pl.evtario.medicover.ui.visits;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.MobileApiService;

public final class PlanVisitManager_Factory implements Factory<PlanVisitManager> {
  private final Provider<MobileApiService> apiProvider;

  private final Provider<AccountContainer> accountContainerProvider;

  public PlanVisitManager_Factory(
      Provider<MobileApiService> apiProvider,
      Provider<AccountContainer> accountContainerProvider) {
    this.apiProvider = apiProvider;
    this.accountContainerProvider = accountContainerProvider;
  }

  /**
   * Each call constructs a new manager with fresh get() results from both providers; no instance
   * is kept here, so any reuse has to come from whoever holds this factory.
   */
  @Override
  public PlanVisitManager get() {
    return new PlanVisitManager(apiProvider.get(), accountContainerProvider.get());
  }

  public static PlanVisitManager_Factory create(
      Provider<MobileApiService> apiProvider,
      Provider<AccountContainer> accountContainerProvider) {
    return new PlanVisitManager_Factory(apiProvider, accountContainerProvider);
  }
}
