/*
 * Fills a FindPharmacyFragment's injected fields from three providers: the RxBus, the
 * AccountContainer and the FirebaseAnalytics instance. The values are assigned through the static
 * setters of BaseHeadLessFragment_MembersInjector and BaseFragment_MembersInjector, and create is
 * a static factory wrapping the constructor.
 */
package pl.evtario.medicover.ui.drugs;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.base.BaseFragment_MembersInjector;
import pl.evtario.medicover.base.BaseHeadLessFragment_MembersInjector;
import pl.evtario.medicover.events.RxBus;

public final class FindPharmacyFragment_MembersInjector implements MembersInjector<FindPharmacyFragment> {
    private final Provider<RxBus> rxBusProvider;
    private final Provider<AccountContainer> accountContainerProvider;
    private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

    public FindPharmacyFragment_MembersInjector(Provider<RxBus> rxBusProvider, Provider<AccountContainer> accountContainerProvider, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
        this.rxBusProvider = rxBusProvider;
        this.accountContainerProvider = accountContainerProvider;
        this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    }

    @Override
    public void injectMembers(FindPharmacyFragment instance) {
        // The headless-level setters run first, then the BaseFragment-level ones. Each get() is a
        // separate call, so whether both levels receive one shared RxBus and AccountContainer
        // depends on each provider's scope.
        BaseHeadLessFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
        BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());

        BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
        BaseFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
        BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
    }

    public static MembersInjector<FindPharmacyFragment> create(Provider<RxBus> rxBusProvider, Provider<AccountContainer> accountContainerProvider, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
        return new FindPharmacyFragment_MembersInjector(rxBusProvider, accountContainerProvider, mFirebaseAnalyticsProvider);
    }
}
