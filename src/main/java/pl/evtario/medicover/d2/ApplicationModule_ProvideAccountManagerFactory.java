/*
 * Dagger factory that builds AccountManager by pulling seven dependencies from their Providers and
 * passing them to ApplicationModule.provideAccountManager. The constructor and create() only store
 * the providers, so no dependency is fetched until get() runs. The static proxy skips providers
 * for callers that already hold the objects. Both paths throw if the module method returns null.
 */
package pl.evtario.medicover.d2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.evtario.medicover.Profiles;
import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.AccountManager;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.api.MobileApiService;
import pl.evtario.medicover.api.TouchIDApiService;
import pl.evtario.medicover.events.RxBus;
import pl.evtario.medicover.ui.drugs.New.BasketDrugManager;

public final class ApplicationModule_ProvideAccountManagerFactory
    implements Factory<AccountManager> {
  private final ApplicationModule module;

  /**
   * Providers are held, not values, so each get() asks them again; whether that yields a fresh or
   * a shared object depends on how each binding is scoped.
   */
  private final Provider<MedicoverApiService> medicoverApiServiceProvider;

  private final Provider<MobileApiService> mobileApiServiceProvider;

  /**
   * Supplies the AccountContainer that lands in provideAccountManager's loginManager parameter.
   */
  private final Provider<AccountContainer> loginManagerProvider;

  private final Provider<TouchIDApiService> touchIDApiServiceProvider;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<Profiles> profilesProvider;

  private final Provider<BasketDrugManager> basketDrugManagerProvider;

  /**
   * Stores the providers without calling them, so building the factory triggers no dependency
   * creation.
   */
  public ApplicationModule_ProvideAccountManagerFactory(
      ApplicationModule module,
      Provider<MedicoverApiService> medicoverApiServiceProvider,
      Provider<MobileApiService> mobileApiServiceProvider,
      Provider<AccountContainer> loginManagerProvider,
      Provider<TouchIDApiService> touchIDApiServiceProvider,
      Provider<RxBus> rxBusProvider,
      Provider<Profiles> profilesProvider,
      Provider<BasketDrugManager> basketDrugManagerProvider) {
    this.module = module;
    this.medicoverApiServiceProvider = medicoverApiServiceProvider;
    this.mobileApiServiceProvider = mobileApiServiceProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.touchIDApiServiceProvider = touchIDApiServiceProvider;
    this.rxBusProvider = rxBusProvider;
    this.profilesProvider = profilesProvider;
    this.basketDrugManagerProvider = basketDrugManagerProvider;
  }

  @Override
  public AccountManager get() {
    // Providers are called in parameter order, medicoverApiService first and basketDrugManager
    // last, so an exception from one leaves the later ones unrequested. This factory does not
    // cache: every call builds a new AccountManager through the module.
    return Preconditions.checkNotNull(
        module.provideAccountManager(
            medicoverApiServiceProvider.get(),
            mobileApiServiceProvider.get(),
            loginManagerProvider.get(),
            touchIDApiServiceProvider.get(),
            rxBusProvider.get(),
            profilesProvider.get(),
            basketDrugManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor; its argument order follows provideAccountManager's
   * parameters.
   */
  public static ApplicationModule_ProvideAccountManagerFactory create(
      ApplicationModule module,
      Provider<MedicoverApiService> medicoverApiServiceProvider,
      Provider<MobileApiService> mobileApiServiceProvider,
      Provider<AccountContainer> loginManagerProvider,
      Provider<TouchIDApiService> touchIDApiServiceProvider,
      Provider<RxBus> rxBusProvider,
      Provider<Profiles> profilesProvider,
      Provider<BasketDrugManager> basketDrugManagerProvider) {
    return new ApplicationModule_ProvideAccountManagerFactory(
        module,
        medicoverApiServiceProvider,
        mobileApiServiceProvider,
        loginManagerProvider,
        touchIDApiServiceProvider,
        rxBusProvider,
        profilesProvider,
        basketDrugManagerProvider);
  }

  /**
   * Takes ready objects instead of providers, forwards them unchanged and applies the same null
   * check as get().
   */
  public static AccountManager proxyProvideAccountManager(
      ApplicationModule instance,
      MedicoverApiService medicoverApiService,
      MobileApiService mobileApiService,
      AccountContainer loginManager,
      TouchIDApiService touchIDApiService,
      RxBus rxBus,
      Profiles profiles,
      BasketDrugManager basketDrugManager) {
    return Preconditions.checkNotNull(
        instance.provideAccountManager(
            medicoverApiService,
            mobileApiService,
            loginManager,
            touchIDApiService,
            rxBus,
            profiles,
            basketDrugManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
