/*
 * Dagger members injector for BeaconService. injectMembers takes one instance from each of four
 * providers and writes it into the matching package-private @Inject field of the service. The
 * static inject methods set single fields, and create builds an injector from the providers.
 */
package pl.evtario.medicover;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.MobileApiService;

public final class BeaconService_MembersInjector implements MembersInjector<BeaconService> {
  private final Provider<MobileApiService> mobileApiServiceProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<AccountContainer> accountContainerProvider;

  private final Provider<Profiles> profilesProvider;

  /**
   * Keeps the four providers; nothing is fetched from them until injectMembers runs.
   */
  public BeaconService_MembersInjector(
      Provider<MobileApiService> mobileApiServiceProvider,
      Provider<Settings> settingsProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<Profiles> profilesProvider) {
    this.mobileApiServiceProvider = mobileApiServiceProvider;
    this.settingsProvider = settingsProvider;
    this.accountContainerProvider = accountContainerProvider;
    this.profilesProvider = profilesProvider;
  }

  /**
   * Static factory with the same arguments as the constructor.
   */
  public static MembersInjector<BeaconService> create(
      Provider<MobileApiService> mobileApiServiceProvider,
      Provider<Settings> settingsProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<Profiles> profilesProvider) {
    return new BeaconService_MembersInjector(
        mobileApiServiceProvider, settingsProvider, accountContainerProvider, profilesProvider);
  }

  @Override
  public void injectMembers(BeaconService instance) {
    injectMobileApiService(instance, mobileApiServiceProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectAccountContainer(instance, accountContainerProvider.get());
    injectProfiles(instance, profilesProvider.get());
  }

  public static void injectMobileApiService(
      BeaconService instance, MobileApiService mobileApiService) {
    instance.mobileApiService = mobileApiService;
  }

  public static void injectSettings(BeaconService instance, Settings settings) {
    instance.settings = settings;
  }

  public static void injectAccountContainer(
      BeaconService instance, AccountContainer accountContainer) {
    instance.accountContainer = accountContainer;
  }

  public static void injectProfiles(BeaconService instance, Profiles profiles) {
    instance.profiles = profiles;
  }
}
