/*
 * Dagger member injector for the drug search fragment. It keeps one provider per dependency.
 * injectMembers first fills the fields the fragment inherits from its base classes, then its own
 * accountContainer and mobileApiService. Each assignment calls get() on its provider separately,
 * so whether one AccountContainer or RxBus instance reaches every field depends on how those
 * providers are scoped. The public static inject methods each set one field without the full
 * injector.
 */
package pl.evtario.medicover.ui.drugs;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.MobileApiService;
import pl.evtario.medicover.base.BaseFragment_MembersInjector;
import pl.evtario.medicover.base.BaseHeadLessFragment_MembersInjector;
import pl.evtario.medicover.events.RxBus;

public final class HistoryDrugSearchFragment_MembersInjector implements MembersInjector<HistoryDrugSearchFragment> {
    /**
     * Providers are stored and only read in injectMembers, so nothing is fetched until injection
     * happens.
     */
    private final Provider<AccountContainer> accountContainerProvider;

    private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

    private final Provider<MobileApiService> mobileApiServiceProvider;

    private final Provider<RxBus> rxBusProvider;

    /**
     * The parameter order here differs from the field declaration order; callers must pass
     * arguments in this constructor's order.
     */
    public HistoryDrugSearchFragment_MembersInjector(
            Provider<RxBus> rxBusProvider,
            Provider<AccountContainer> accountContainerProvider,
            Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
            Provider<MobileApiService> mobileApiServiceProvider) {
        this.rxBusProvider = rxBusProvider;
        this.accountContainerProvider = accountContainerProvider;
        this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
        this.mobileApiServiceProvider = mobileApiServiceProvider;
    }

    /**
     * Factory that matches the constructor, with the same parameter order.
     */
    public static MembersInjector<HistoryDrugSearchFragment> create(
            Provider<RxBus> rxBusProvider,
            Provider<AccountContainer> accountContainerProvider,
            Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
            Provider<MobileApiService> mobileApiServiceProvider) {
        return new HistoryDrugSearchFragment_MembersInjector(
                rxBusProvider,
                accountContainerProvider,
                mFirebaseAnalyticsProvider,
                mobileApiServiceProvider);
    }

    @Override
    public void injectMembers(HistoryDrugSearchFragment instance) {
        // Fields declared in the base classes are set first, using each base class's own injector
        // methods.
        BaseHeadLessFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
        BaseHeadLessFragment_MembersInjector.injectAccountContainer(
                instance, accountContainerProvider.get());
        BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
        BaseFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
        BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
        // The fragment's own accountContainer field gets a separate get() call from the base-class
        // fields.
        injectAccountContainer(instance, accountContainerProvider.get());
        injectMobileApiService(instance, mobileApiServiceProvider.get());
    }

    public static void injectAccountContainer(
            HistoryDrugSearchFragment instance, AccountContainer accountContainer) {
        // Sets only this one field on the given fragment.
        instance.accountContainer = accountContainer;
    }

    public static void injectMobileApiService(
            HistoryDrugSearchFragment instance, MobileApiService mobileApiService) {
        instance.mobileApiService = mobileApiService;
    }
}
