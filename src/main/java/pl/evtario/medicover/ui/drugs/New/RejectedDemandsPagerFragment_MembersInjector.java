/*
 * Fills the fragment's injected fields from four providers. The bus, the account container and
 * analytics are set through the two base classes' static injectors, and the API service is set on
 * the fragment's own field last. Each injectMembers call asks the providers again. The bus and
 * account providers are each called twice, once for each base class setter, so a provider that
 * does not return a single shared instance gives the two levels different objects.
 */
package pl.evtario.medicover.ui.drugs.New;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.base.BaseFragment_MembersInjector;
import pl.evtario.medicover.base.BaseHeadLessFragment_MembersInjector;
import pl.evtario.medicover.events.RxBus;

public final class RejectedDemandsPagerFragment_MembersInjector implements MembersInjector<RejectedDemandsPagerFragment> {
    private final Provider<RxBus> rxBusProvider;
    private final Provider<AccountContainer> accountContainerProvider;
    private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;
    private final Provider<MedicoverApiService> medicoverApiServiceProvider;

    public RejectedDemandsPagerFragment_MembersInjector(Provider<RxBus> rxBusProvider, Provider<AccountContainer> accountContainerProvider, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider, Provider<MedicoverApiService> medicoverApiServiceProvider) {
        this.rxBusProvider = rxBusProvider;
        this.accountContainerProvider = accountContainerProvider;
        this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
        this.medicoverApiServiceProvider = medicoverApiServiceProvider;
    }

    /**
     * Static factory that mirrors the constructor and takes the same four providers in the same
     * order.
     */
    public static MembersInjector<RejectedDemandsPagerFragment> create(Provider<RxBus> rxBusProvider, Provider<AccountContainer> accountContainerProvider, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider, Provider<MedicoverApiService> medicoverApiServiceProvider) {
        return new RejectedDemandsPagerFragment_MembersInjector(rxBusProvider, accountContainerProvider, mFirebaseAnalyticsProvider, medicoverApiServiceProvider);
    }

    @Override
    public void injectMembers(RejectedDemandsPagerFragment instance) {
        // Base class fields are set first, and the fragment's own field is set last.
        BaseHeadLessFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
        BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
        BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
        BaseFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
        BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
        injectMedicoverApiService(instance, medicoverApiServiceProvider.get());
    }

    /**
     * Writes the package-visible field directly, which requires this class to be in the fragment's
     * package.
     */
    public static void injectMedicoverApiService(RejectedDemandsPagerFragment instance, MedicoverApiService medicoverApiService) {
        instance.medicoverApiService = medicoverApiService;
    }
}
