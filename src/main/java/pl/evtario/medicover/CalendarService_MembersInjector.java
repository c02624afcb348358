/*
 * A Dagger members injector that fills CalendarService's three @Inject fields. It holds one
 * Provider per field. injectMembers calls each provider's get() in order (settings, account
 * container, API service) and hands the value to a static helper that assigns the field directly.
 * Those fields are therefore package-visible rather than private. create is a static factory that
 * does the same as the constructor.
 */
package pl.evtario.medicover;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.MobileApiService;

public final class CalendarService_MembersInjector implements MembersInjector<CalendarService> {
  private final Provider<Settings> settingsProvider;

  private final Provider<AccountContainer> accountContainerProvider;

  private final Provider<MobileApiService> mobileApiServiceProvider;

  public CalendarService_MembersInjector(Provider<Settings> settingsProvider, Provider<AccountContainer> accountContainerProvider, Provider<MobileApiService> mobileApiServiceProvider) {  
    this.settingsProvider = settingsProvider;
    this.accountContainerProvider = accountContainerProvider;
    this.mobileApiServiceProvider = mobileApiServiceProvider;
  }

  public static MembersInjector<CalendarService> create(Provider<Settings> settingsProvider, Provider<AccountContainer> accountContainerProvider, Provider<MobileApiService> mobileApiServiceProvider) {  
      return new CalendarService_MembersInjector(settingsProvider, accountContainerProvider, mobileApiServiceProvider);
  }

  @Override
  public void injectMembers(CalendarService instance) {  
        // get() is called on each injection, so whether a fresh instance or a shared one is handed
        // out depends on how the provider is scoped.
        injectSettings(instance, settingsProvider.get());  
        injectAccountContainer(instance, accountContainerProvider.get());  
        injectMobileApiService(instance, mobileApiServiceProvider.get());  
  }

  public static void injectSettings(CalendarService instance, Settings settings) {
    instance.settings = settings;
  }

  public static void injectAccountContainer(CalendarService instance, AccountContainer accountContainer) {
    instance.accountContainer = accountContainer;
  }

  public static void injectMobileApiService(CalendarService instance, MobileApiService mobileApiService) {
    instance.mobileApiService = mobileApiService;
  }
}
