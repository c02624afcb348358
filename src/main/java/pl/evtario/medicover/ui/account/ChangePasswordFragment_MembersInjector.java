/*
 * Fills a ChangePasswordFragment's injectable fields from one Provider per dependency.
 * injectMembers fetches each value and assigns it, first through the BaseHeadLessFragment and
 * BaseFragment static setters and then through this class's own three setters. The static create
 * method and the constructor build the same injector. The per-field static methods let a single
 * field be assigned without touching the others. Fields are written directly, so they must be
 * visible from this package.
 */
package pl.evtario.medicover.ui.account;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.evtario.medicover.Settings;
import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.AccountManager;
import pl.evtario.medicover.api.MobileApiService;
import pl.evtario.medicover.base.BaseFragment_MembersInjector;
import pl.evtario.medicover.base.BaseHeadLessFragment_MembersInjector;
import pl.evtario.medicover.events.RxBus;

public final class ChangePasswordFragment_MembersInjector implements MembersInjector<ChangePasswordFragment> {
    /**
     * Providers are kept rather than values, so each injectMembers call asks them again for every
     * dependency.
     */
    private final Provider<RxBus> rxBusProvider;

    private final Provider<AccountContainer> accountContainerProvider;

    private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

    private final Provider<AccountManager> accountManagerProvider;

    private final Provider<MobileApiService> mobileApiServiceProvider;

    private final Provider<Settings> settingsProvider;

    /**
     * Providers are stored in the order given, without null checks; a null provider fails only
     * when injectMembers calls get on it.
     */
    public ChangePasswordFragment_MembersInjector(Provider<RxBus> rxBusProvider, Provider<AccountContainer> accountContainerProvider, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider, Provider<AccountManager> accountManagerProvider, Provider<MobileApiService> mobileApiServiceProvider, Provider<Settings> settingsProvider) {

        this.rxBusProvider = rxBusProvider;
        this.accountContainerProvider = accountContainerProvider;
        this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.mobileApiServiceProvider = mobileApiServiceProvider;
        this.settingsProvider = settingsProvider;

    }

    public static MembersInjector<ChangePasswordFragment> create(Provider<RxBus> rxBusProvider, Provider<AccountContainer> accountContainerProvider, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider, Provider<AccountManager> accountManagerProvider, Provider<MobileApiService> mobileApiServiceProvider, Provider<Settings> settingsProvider) {

        return new ChangePasswordFragment_MembersInjector(rxBusProvider, accountContainerProvider, mFirebaseAnalyticsProvider, accountManagerProvider, mobileApiServiceProvider, settingsProvider);
    }

    @Override
    public void injectMembers(ChangePasswordFragment instance) {

        // rxBus and accountContainer are fetched twice, once for each base class setter. If a
        // provider returns a new instance on each get, the two writes receive different objects.
        BaseHeadLessFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
        BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
        BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
        BaseFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
        BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
        // The fragment's own fields are set last, after every inherited field has been assigned.
        injectAccountManager(instance, accountManagerProvider.get());
        injectMobileApiService(instance, mobileApiServiceProvider.get());
        injectSettings(instance, settingsProvider.get());

    }

    /**
     * No null check is made: a null value is stored as is and only fails when the fragment uses
     * it.
     */
    public static void injectAccountManager(ChangePasswordFragment instance, AccountManager accountManager) {

        instance.accountManager = accountManager;
    }

    public static void injectMobileApiService(ChangePasswordFragment instance, MobileApiService mobileApiService) {

        instance.mobileApiService = mobileApiService;
    }

    public static void injectSettings(ChangePasswordFragment instance, Settings settings) {

        instance.settings = settings;
    }
}
