/*
 * Fills a DocumentationFragment's injected dependencies from three providers: an RxBus, an
 * AccountContainer and a FirebaseAnalytics instance. It passes each value to the static inject
 * helpers of BaseHeadLessFragment and then BaseFragment, so the fragment's inherited fields are
 * set at both levels of its hierarchy.
 */
package pl.evtario.medicover.ui.medical_documentation;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.events.RxBus;

public final class DocumentationFragment_MembersInjector implements MembersInjector<DocumentationFragment> {
    /**
     * Each provider is queried on every injectMembers call, never cached here.
     */
    private final Provider<RxBus> rxBusProvider;
    private final Provider<AccountContainer> accountContainerProvider;
    private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

    public DocumentationFragment_MembersInjector(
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
    public static MembersInjector<DocumentationFragment> create(
        Provider<RxBus> rxBusProvider,
        Provider<AccountContainer> accountContainerProvider,
        Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
        return new DocumentationFragment_MembersInjector(
            rxBusProvider, accountContainerProvider, mFirebaseAnalyticsProvider);
    }

    @Override
    public void injectMembers(DocumentationFragment instance) {
        // The head-less base level is filled first. RxBus and AccountContainer are fetched again
        // for the BaseFragment level, so instance sharing between levels depends on the provider's
        // scoping.
        pl.evtario.medicover.base.BaseHeadLessFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
        pl.evtario.medicover.base.BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
        pl.evtario.medicover.base.BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
        pl.evtario.medicover.base.BaseFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
        pl.evtario.medicover.base.BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
    }
}
