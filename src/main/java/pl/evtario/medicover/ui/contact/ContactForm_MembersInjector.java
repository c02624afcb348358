/*
 * Fills the injectable fields of a ContactForm. The constructor (or create) stores four providers,
 * and injectMembers takes a value from each and assigns it to the form. The RxBus,
 * AccountContainer and FirebaseAnalytics fields belong to the BaseHeadLessFragment and
 * BaseFragment levels and are set first by those classes' injectors. The form's own
 * MedicoverApiService and AccountContainer fields are set after them.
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

public final class ContactForm_MembersInjector implements MembersInjector<ContactForm> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<AccountContainer> accountContainerProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<MedicoverApiService> medicoverApiServiceProvider;

  public ContactForm_MembersInjector(Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<MedicoverApiService> medicoverApiServiceProvider) {
    this.rxBusProvider = rxBusProvider;
    this.accountContainerProvider = accountContainerProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.medicoverApiServiceProvider = medicoverApiServiceProvider;
  }

  public static MembersInjector<ContactForm> create(Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<MedicoverApiService> medicoverApiServiceProvider) {
    return new ContactForm_MembersInjector(rxBusProvider, accountContainerProvider, mFirebaseAnalyticsProvider, medicoverApiServiceProvider);
  }

  /**
   * accountContainerProvider.get() runs three times here, once for each class level that receives
   * an account container. The order matches ClinicsSearchFragment's injector: base levels first,
   * then the form's own fields.
   */
  @Override
  public void injectMembers(ContactForm instance) {
    BaseHeadLessFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
    injectMedicoverApiService(instance, medicoverApiServiceProvider.get());
    // This is the form's own accountContainer field, separate from the base-class account
    // container set earlier.
    injectAccountContainer(instance, accountContainerProvider.get());
  }

  /**
   * Writes the field directly, so ContactForm must keep medicoverApiService visible from this
   * package.
   */
  public static void injectMedicoverApiService(ContactForm instance,
      MedicoverApiService medicoverApiService) {
    instance.medicoverApiService = medicoverApiService;
  }

  public static void injectAccountContainer(ContactForm instance,
      AccountContainer accountContainer) {
    instance.accountContainer = accountContainer;
  }
}
