/*
 * Fills a SelectorThirdStageFragment's injected dependencies from three providers: an RxBus, an
 * AccountContainer and a FirebaseAnalytics instance. It does not set fields itself. Instead it
 * passes each value to the static inject helpers of BaseHeadLessFragment and BaseFragment, so the
 * fragment's inherited fields are set at both levels of its hierarchy.
 */
package pl.evtario.medicover.ui.home.selector;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.events.RxBus;

public final class SelectorThirdStageFragment_MembersInjector implements MembersInjector<SelectorThirdStageFragment> {
    /**
     * Each provider is queried on every injectMembers call, never cached here.
     */
    private final Provider<RxBus> rxBusProvider;
    private final Provider<AccountContainer> accountContainerProvider;
    private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

    public SelectorThirdStageFragment_MembersInjector(
        Provider<RxBus> rxBusProvider,
        Provider<AccountContainer> accountContainerProvider,
        Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
        this.rxBusProvider = rxBusProvider;
        this.accountContainerProvider = accountContainerProvider;
        this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    }

    /**
     * Static factory taking the same three providers as the constructor.
     */
    public static MembersInjector<SelectorThirdStageFragment> create(
        Provider<RxBus> rxBusProvider,
        Provider<AccountContainer> accountContainerProvider,
        Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
        return new SelectorThirdStageFragment_MembersInjector(
            rxBusProvider, accountContainerProvider, mFirebaseAnalyticsProvider);
    }

    @Override
    public void injectMembers(SelectorThirdStageFragment instance) {
        // The head-less base level is filled before the BaseFragment level. RxBus and
        // AccountContainer are fetched separately for each level, so whether both levels share one
        // instance depends on the provider's scoping.
        pl.evtario.medicover.base.BaseHeadLessFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
        pl.evtario.medicover.base.BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
        pl.evtario.medicover.base.BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
        pl.evtario.medicover.base.BaseFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
        pl.evtario.medicover.base.BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
    }
}
