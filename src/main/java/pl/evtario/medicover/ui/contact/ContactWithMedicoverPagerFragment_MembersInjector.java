/*
 * Fills the dependency fields of a ContactWithMedicoverPagerFragment from four Providers that it
 * keeps from construction. injectMembers writes the fields of the headless base fragment first,
 * then those of the base fragment, and last the fragment's own API service and account container,
 * so a later write to the same field wins. Each field write calls Provider.get() on its own, so
 * the account container provider is read three times and the bus provider twice. Whether those
 * calls return one shared object depends on how each binding is scoped.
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

public final class ContactWithMedicoverPagerFragment_MembersInjector
        implements MembersInjector<ContactWithMedicoverPagerFragment> {
    /**
     * Each provider is stored, not its value, so values are fetched only when injectMembers runs.
     */
    private final Provider<RxBus> rxBusProvider;

    private final Provider<AccountContainer> accountContainerProvider;

    private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

    private final Provider<MedicoverApiService> medicoverApiServiceProvider;

    public ContactWithMedicoverPagerFragment_MembersInjector(Provider<RxBus> rxBusProvider,
            Provider<AccountContainer> accountContainerProvider,
            Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
            Provider<MedicoverApiService> medicoverApiServiceProvider) {
        this.rxBusProvider = rxBusProvider;
        this.accountContainerProvider = accountContainerProvider;
        this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
        this.medicoverApiServiceProvider = medicoverApiServiceProvider;
    }

    /**
     * Static factory that takes the same arguments in the same order as the constructor and
     * returns the injector typed as its interface.
     */
    public static MembersInjector<ContactWithMedicoverPagerFragment> create(
            Provider<RxBus> rxBusProvider,
            Provider<AccountContainer> accountContainerProvider,
            Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
            Provider<MedicoverApiService> medicoverApiServiceProvider) {
        return new ContactWithMedicoverPagerFragment_MembersInjector(
                rxBusProvider,
                accountContainerProvider,
                mFirebaseAnalyticsProvider,
                medicoverApiServiceProvider);
    }

    @Override
    public void injectMembers(ContactWithMedicoverPagerFragment instance) {
        BaseHeadLessFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
        BaseHeadLessFragment_MembersInjector.injectAccountContainer(
                instance, accountContainerProvider.get());
        BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
        BaseFragment_MembersInjector.injectAccountContainer(
                instance, accountContainerProvider.get());
        BaseFragment_MembersInjector.injectMFirebaseAnalytics(
                instance, mFirebaseAnalyticsProvider.get());
        // The fragment's own fields are set only after every base-class field, keeping the order
        // from superclass to subclass.
        injectMedicoverApiService(instance, medicoverApiServiceProvider.get());
        injectAccountContainer(instance, accountContainerProvider.get());
    }

    /**
     * Public and static, so a caller that already holds a MedicoverApiService can set this one
     * field without building the injector or a Provider.
     */
    public static void injectMedicoverApiService(
            ContactWithMedicoverPagerFragment instance, MedicoverApiService medicoverApiService) {
        instance.medicoverApiService = medicoverApiService;
    }

    public static void injectAccountContainer(
            ContactWithMedicoverPagerFragment instance, AccountContainer accountContainer) {
        instance.accountContainer = accountContainer;
    }
}
