/*
 * Fills a ProfilesFragment's injected fields from five providers, following Dagger's
 * MembersInjector contract. The injector keeps one provider per dependency, and injectMembers
 * calls each provider's get() at injection time, so a fragment gets whatever each provider hands
 * out at that moment. The fields the fragment inherits are set through the two base-class
 * injectors, BaseHeadLessFragment first and then BaseFragment, and only after that are the
 * fragment's own profiles and accountManager fields set. The rxBus and accountContainer providers
 * are asked twice per injection, once for each base-class injector.
 */
package pl.evtario.medicover.ui.profiles;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.evtario.medicover.Profiles;
import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.AccountManager;
import pl.evtario.medicover.base.BaseFragment_MembersInjector;
import pl.evtario.medicover.base.BaseHeadLessFragment_MembersInjector;
import pl.evtario.medicover.events.RxBus;

public final class ProfilesFragment_MembersInjector implements MembersInjector<ProfilesFragment> {

    private final Provider<RxBus> rxBusProvider;

    private final Provider<AccountContainer> accountContainerProvider;

    private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

    private final Provider<Profiles> profilesProvider;

    private final Provider<AccountManager> accountManagerProvider;

    public ProfilesFragment_MembersInjector(
            Provider<RxBus> rxBusProvider,
            Provider<AccountContainer> accountContainerProvider,
            Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
            Provider<Profiles> profilesProvider,
            Provider<AccountManager> accountManagerProvider) {
        this.rxBusProvider = rxBusProvider;
        this.accountContainerProvider = accountContainerProvider;
        this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
        this.profilesProvider = profilesProvider;
        this.accountManagerProvider = accountManagerProvider;
    }

    /**
     * Static factory that builds an injector identical to what the constructor produces, keeping
     * the same provider order.
     */
    public static MembersInjector<ProfilesFragment> create(
            Provider<RxBus> rxBusProvider,
            Provider<AccountContainer> accountContainerProvider,
            Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
            Provider<Profiles> profilesProvider,
            Provider<AccountManager> accountManagerProvider) {
        return new ProfilesFragment_MembersInjector(
                rxBusProvider,
                accountContainerProvider,
                mFirebaseAnalyticsProvider,
                profilesProvider,
                accountManagerProvider);
    }

    /**
     * Base-class members are injected before this class's own fields, outermost base first; each
     * get() call fetches a value separately, so rxBus and accountContainer are each fetched twice.
     */
    @Override
    public void injectMembers(ProfilesFragment instance) {
        BaseHeadLessFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
        BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
        BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
        BaseFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
        BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
        injectProfiles(instance, profilesProvider.get());
        injectAccountManager(instance, accountManagerProvider.get());
    }

    /**
     * Static so the fragment's field can be set without an injector instance; it writes the field
     * directly, so that field must stay visible from this package.
     */
    public static void injectProfiles(ProfilesFragment instance, Profiles profiles) {
        instance.profiles = profiles;
    }

    /**
     * Same direct field write as injectProfiles, here for the AccountManager dependency.
     */
    public static void injectAccountManager(ProfilesFragment instance, AccountManager accountManager) {
        instance.accountManager = accountManager;
    }
}
