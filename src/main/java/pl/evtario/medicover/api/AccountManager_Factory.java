/*
 * Builds AccountManager instances for dependency injection by holding one Provider per constructor
 * argument and pulling a fresh value from each when an instance is needed. The static create
 * method only wraps the constructor, and no caching of instances happens here.
 */
package pl.evtario.medicover.api;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.evtario.medicover.Profiles;
import pl.evtario.medicover.events.RxBus;
import pl.evtario.medicover.ui.drugs.New.BasketDrugManager;

/**
 * Each field maps one to one to an AccountManager constructor parameter, kept in the same order.
 */
public final class AccountManager_Factory implements Factory<AccountManager> {
  private final Provider<MedicoverApiService> medicoverApiServiceProvider;

  private final Provider<MobileApiService> mobileApiServiceProvider;

  private final Provider<AccountContainer> accountContainerProvider;

  private final Provider<TouchIDApiService> touchIDApiServiceProvider;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<Profiles> profilesProvider;

  private final Provider<BasketDrugManager> basketDrugManagerProvider;

  public AccountManager_Factory(
      Provider<MedicoverApiService> medicoverApiServiceProvider,
      Provider<MobileApiService> mobileApiServiceProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<TouchIDApiService> touchIDApiServiceProvider,
      Provider<RxBus> rxBusProvider,
      Provider<Profiles> profilesProvider,
      Provider<BasketDrugManager> basketDrugManagerProvider) {
    this.medicoverApiServiceProvider = medicoverApiServiceProvider;
    this.mobileApiServiceProvider = mobileApiServiceProvider;
    this.accountContainerProvider = accountContainerProvider;
    this.touchIDApiServiceProvider = touchIDApiServiceProvider;
    this.rxBusProvider = rxBusProvider;
    this.profilesProvider = profilesProvider;
    this.basketDrugManagerProvider = basketDrugManagerProvider;
  }

  /**
   * Makes a new AccountManager on every call, asking each provider for its dependency in
   * constructor order; whether providers return shared or new objects is up to them.
   */
  @Override
  public AccountManager get() {
    return new AccountManager(
        medicoverApiServiceProvider.get(),
        mobileApiServiceProvider.get(),
        accountContainerProvider.get(),
        touchIDApiServiceProvider.get(),
        rxBusProvider.get(),
        profilesProvider.get(),
        basketDrugManagerProvider.get());
  }

  /**
   * Static helper equal to calling the constructor with the same providers.
   */
  public static AccountManager_Factory create(
      Provider<MedicoverApiService> medicoverApiServiceProvider,
      Provider<MobileApiService> mobileApiServiceProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<TouchIDApiService> touchIDApiServiceProvider,
      Provider<RxBus> rxBusProvider,
      Provider<Profiles> profilesProvider,
      Provider<BasketDrugManager> basketDrugManagerProvider) {
    return new AccountManager_Factory(
        medicoverApiServiceProvider,
        mobileApiServiceProvider,
        accountContainerProvider,
        touchIDApiServiceProvider,
        rxBusProvider,
        profilesProvider,
        basketDrugManagerProvider);
  }
}
