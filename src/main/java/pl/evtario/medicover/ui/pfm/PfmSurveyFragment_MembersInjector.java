/*
 * Fills the injected fields of a PfmSurveyFragment from four providers: RxBus, AccountContainer,
 * FirebaseAnalytics and MedicoverApiService. A caller builds it with the constructor or create,
 * then calls injectMembers once per fragment instance. injectMembers works from the base types
 * down. It calls the BaseHeadLessFragment, BaseFragment and ActionProcessor injectors first, then
 * the two static setters this class exposes for the fragment's own fields.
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

public final class PfmSurveyFragment_MembersInjector implements MembersInjector<PfmSurveyFragment> {

    /**
     * Each provider is read on every injectMembers call, and nothing it returns is kept in this
     * class.
     */
    private final Provider<RxBus> rxBusProvider;

    private final Provider<AccountContainer> accountContainerProvider;

    private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

    private final Provider<MedicoverApiService> medicoverApiServiceProvider;

    public PfmSurveyFragment_MembersInjector(Provider<RxBus> rxBusProvider,
                                             Provider<AccountContainer> accountContainerProvider, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
                                             Provider<MedicoverApiService> medicoverApiServiceProvider) {
        this.rxBusProvider = rxBusProvider;
        this.accountContainerProvider = accountContainerProvider;
        this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
        this.medicoverApiServiceProvider = medicoverApiServiceProvider;
    }

    public static MembersInjector<PfmSurveyFragment> create(Provider<RxBus> rxBusProvider,
                                                            Provider<AccountContainer> accountContainerProvider, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
                                                            Provider<MedicoverApiService> medicoverApiServiceProvider) {
        return new PfmSurveyFragment_MembersInjector(
                rxBusProvider,
                accountContainerProvider, mFirebaseAnalyticsProvider, medicoverApiServiceProvider);
    }

    /**
     * Every get() call is a separate request, so RxBus is asked for twice and AccountContainer
     * three times per fragment. Whether those calls return one shared object depends on how each
     * provider is bound.
     */
    @Override
    public void injectMembers(PfmSurveyFragment instance) {

        BaseHeadLessFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
        BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
        BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
        BaseFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
        BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
        ActionProcessor_MembersInjector.injectMedicoverApiService(instance, medicoverApiServiceProvider.get());
        // The fragment's own MedicoverApiService and AccountContainer fields are assigned last,
        // after all inherited fields are set.
        injectMedicoverApiService(instance, medicoverApiServiceProvider.get());
        injectAccountContainer(instance, accountContainerProvider.get());
    }

    /**
     * Writes the field directly, so the field must be visible to this package. No null check is
     * done.
     */
    public static void injectMedicoverApiService(PfmSurveyFragment instance, MedicoverApiService medicoverApiService) {
        instance.medicoverApiService = medicoverApiService;
    }

    public static void injectAccountContainer(PfmSurveyFragment instance, AccountContainer accountContainer) {
        instance.accountContainer = accountContainer;
    }
}
