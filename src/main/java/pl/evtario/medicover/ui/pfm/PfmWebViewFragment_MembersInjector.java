/*
 * Fills the injected fields of a PfmWebViewFragment from four providers. It uses the same order as
 * the survey injector: the BaseHeadLessFragment, BaseFragment and ActionProcessor fields first,
 * then the fragment's own AccountContainer field. This fragment has no MedicoverApiService setter
 * of its own here, so that provider feeds only the ActionProcessor injector.
 */
package pl.evtario.medicover.ui.pfm;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.base.BaseFragment_MembersInjector;
import pl.evtario.medicover.base.BaseHeadLessFragment_MembersInjector;
import pl.evtario.medicover.events.RxBus;

/**
 * Callers use create or the constructor, then call injectMembers once per fragment. The providers
 * are held as given and read on each call.
 */
public final class PfmWebViewFragment_MembersInjector implements MembersInjector<PfmWebViewFragment> {

    private final Provider<RxBus> rxBusProvider;

    private final Provider<AccountContainer> accountContainerProvider;

    private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

    private final Provider<MedicoverApiService> medicoverApiServiceProvider;

    public PfmWebViewFragment_MembersInjector(Provider<RxBus> rxBusProvider,
                                              Provider<AccountContainer> accountContainerProvider, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
                                              Provider<MedicoverApiService> medicoverApiServiceProvider) {
        this.rxBusProvider = rxBusProvider;
        this.accountContainerProvider = accountContainerProvider;
        this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
        this.medicoverApiServiceProvider = medicoverApiServiceProvider;
    }

    public static MembersInjector<PfmWebViewFragment> create(Provider<RxBus> rxBusProvider,
                                                             Provider<AccountContainer> accountContainerProvider, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
                                                             Provider<MedicoverApiService> medicoverApiServiceProvider) {
        return new PfmWebViewFragment_MembersInjector(
                rxBusProvider,
                accountContainerProvider, mFirebaseAnalyticsProvider, medicoverApiServiceProvider);
    }

    @Override
    public void injectMembers(PfmWebViewFragment instance) {
        // AccountContainer is requested three times and RxBus twice. Each get() may return a new
        // object or a shared one, depending on the provider's binding.
        BaseHeadLessFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
        BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
        BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
        BaseFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
        BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
        ActionProcessor_MembersInjector.injectMedicoverApiService(instance, medicoverApiServiceProvider.get());
        // Runs last, so the fragment's own accountContainer field is assigned after the inherited
        // ones.
        injectAccountContainer(instance, accountContainerProvider.get());
    }

    /**
     * Direct field write from the same package, with no null check.
     */
    public static void injectAccountContainer(PfmWebViewFragment instance, AccountContainer accountContainer) {
        instance.accountContainer = accountContainer;
    }
}
