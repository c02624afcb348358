/*
 * Fills the injectable fields of a PatientDetailedFindingsFragment from five Dagger Providers held
 * by one injector instance. create or the constructor stores the providers, and injectMembers asks
 * each one for a value at call time and writes it into the fragment. The BaseHeadLessFragment
 * fields are set first, then the BaseFragment fields, and then the fragment's own three fields
 * through the static setters here. Those setters also let other code assign a single field without
 * building an injector.
 */
package pl.evtario.medicover.ui.findings;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.api.MobileApiService;
import pl.evtario.medicover.base.BaseFragment_MembersInjector;
import pl.evtario.medicover.base.BaseHeadLessFragment_MembersInjector;
import pl.evtario.medicover.events.RxBus;

public final class PatientDetailedFindingsFragment_MembersInjector implements MembersInjector<PatientDetailedFindingsFragment> {
    /**
     * Queried twice per injectMembers call, once for each base-class injector.
     */
    private final Provider<RxBus> rxBusProvider;

    /**
     * Queried three times per injectMembers call: once for each base class and once for this
     * fragment's own field. Whether those calls return one shared instance depends on the
     * provider's scope, not on this class.
     */
    private final Provider<AccountContainer> accountContainerProvider;

    private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

    private final Provider<MobileApiService> mobileApiServiceProvider;

    private final Provider<MedicoverApiService> medicoverApiServiceProvider;

    public PatientDetailedFindingsFragment_MembersInjector(Provider<RxBus> rxBusProvider,
            Provider<AccountContainer> accountContainerProvider,
            Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
            Provider<MobileApiService> mobileApiServiceProvider,
            Provider<MedicoverApiService> medicoverApiServiceProvider) {
        this.rxBusProvider = rxBusProvider;
        this.accountContainerProvider = accountContainerProvider;
        this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
        this.mobileApiServiceProvider = mobileApiServiceProvider;
        this.medicoverApiServiceProvider = medicoverApiServiceProvider;
    }

    public static MembersInjector<PatientDetailedFindingsFragment> create(
            Provider<RxBus> rxBusProvider,
            Provider<AccountContainer> accountContainerProvider,
            Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
            Provider<MobileApiService> mobileApiServiceProvider,
            Provider<MedicoverApiService> medicoverApiServiceProvider) {
        return new PatientDetailedFindingsFragment_MembersInjector(rxBusProvider,
                accountContainerProvider, mFirebaseAnalyticsProvider, mobileApiServiceProvider,
                medicoverApiServiceProvider);
    }

    @Override
    public void injectMembers(PatientDetailedFindingsFragment instance) {
        // Order matters only in that later writes land last. The base-class fields come first and
        // this fragment's own fields last, and each provider is queried again for every write.
        BaseHeadLessFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
        BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance,
                accountContainerProvider.get());
        BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
        BaseFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
        BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance,
                mFirebaseAnalyticsProvider.get());
        injectMobileApiService(instance, mobileApiServiceProvider.get());
        injectMedicoverApiService(instance, medicoverApiServiceProvider.get());
        // This third accountContainer write targets the field reached as instance.accountContainer
        // from this package.
        injectAccountContainer(instance, accountContainerProvider.get());
    }

    /**
     * This is a plain field assignment with no null check. The target field must be visible from
     * this package, so it cannot be private.
     */
    public static void injectMobileApiService(PatientDetailedFindingsFragment instance,
                                              MobileApiService mobileApiService) {
        instance.mobileApiService = mobileApiService;
    }

    public static void injectMedicoverApiService(PatientDetailedFindingsFragment instance,
            MedicoverApiService medicoverApiService) {
        instance.medicoverApiService = medicoverApiService;
    }

    public static void injectAccountContainer(PatientDetailedFindingsFragment instance,
            AccountContainer accountContainer) {
        instance.accountContainer = accountContainer;
    }
}
