/*
 * Copies dependencies into an OpinionsAndSuggestionsFragment by writing its fields directly. This
 * works only because the fragment's @Inject fields are package-private and this class sits in the
 * same package. injectMembers fills the fields known to the two base fragment injectors before the
 * fragment's own medicoverApiService and accountContainer, reading a value from the matching
 * Provider for each write. Nothing is cached between calls, so injecting the same fragment twice
 * fetches and assigns everything again.
 */
package pl.evtario.medicover.ui.contact;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.base.BaseFragment_MembersInjector;
import pl.evtario.medicover.base.BaseHeadLessFragment_MembersInjector;
import pl.evtario.medicover.events.RxBus;

public final class OpinionsAndSuggestionsFragment_MembersInjector
        implements MembersInjector<OpinionsAndSuggestionsFragment> {
    /**
     * Providers are stored unresolved, and get() is deferred until injectMembers runs.
     */
    private final Provider<RxBus> rxBusProvider;

    private final Provider<AccountContainer> accountContainerProvider;

    private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

    private final Provider<MedicoverApiService> medicoverApiServiceProvider;

    public OpinionsAndSuggestionsFragment_MembersInjector(
            Provider<RxBus> rxBusProvider,
            Provider<AccountContainer> accountContainerProvider,
            Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
            Provider<MedicoverApiService> medicoverApiServiceProvider) {
        this.rxBusProvider = rxBusProvider;
        this.accountContainerProvider = accountContainerProvider;
        this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
        this.medicoverApiServiceProvider = medicoverApiServiceProvider;
    }

    /**
     * Takes the same arguments in the same order as the constructor and returns the result as the
     * MembersInjector interface.
     */
    public static MembersInjector<OpinionsAndSuggestionsFragment> create(
            Provider<RxBus> rxBusProvider,
            Provider<AccountContainer> accountContainerProvider,
            Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
            Provider<MedicoverApiService> medicoverApiServiceProvider) {
        return new OpinionsAndSuggestionsFragment_MembersInjector(
                rxBusProvider,
                accountContainerProvider,
                mFirebaseAnalyticsProvider,
                medicoverApiServiceProvider);
    }

    @Override
    public void injectMembers(OpinionsAndSuggestionsFragment instance) {
        BaseHeadLessFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
        BaseHeadLessFragment_MembersInjector.injectAccountContainer(
                instance, accountContainerProvider.get());
        BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
        BaseFragment_MembersInjector.injectAccountContainer(
                instance, accountContainerProvider.get());
        BaseFragment_MembersInjector.injectMFirebaseAnalytics(
                instance, mFirebaseAnalyticsProvider.get());
        // Written after all base-class fields, so assignment runs from the topmost base class down
        // to this fragment.
        injectMedicoverApiService(instance, medicoverApiServiceProvider.get());
        injectAccountContainer(instance, accountContainerProvider.get());
    }

    public static void injectMedicoverApiService(
            OpinionsAndSuggestionsFragment instance, MedicoverApiService medicoverApiService) {
        instance.medicoverApiService = medicoverApiService;
    }

    /**
     * Sets only the fragment's own accountContainer field. The base-class fields of the same type
     * are set by the base injectors inside injectMembers.
     */
    public static void injectAccountContainer(
            OpinionsAndSuggestionsFragment instance, AccountContainer accountContainer) {
        instance.accountContainer = accountContainer;
    }
}
