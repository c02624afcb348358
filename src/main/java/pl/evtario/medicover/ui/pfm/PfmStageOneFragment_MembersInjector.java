/*
 * Builds a Dagger MembersInjector that fills the injectable fields of a PfmStageOneFragment from
 * five providers. The providers are stored when the injector is built, and nothing is resolved
 * until injectMembers runs. injectMembers writes the fields in class-hierarchy order: first the
 * BaseHeadLessFragment fields, then the BaseFragment fields, then the ActionProcessor field, and
 * finally the fragment's own fields. The static inject methods write one field each and can be
 * called on their own.
 */
package pl.evtario.medicover.ui.pfm;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.evtario.medicover.Profiles;
import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.base.BaseFragment_MembersInjector;
import pl.evtario.medicover.base.BaseHeadLessFragment_MembersInjector;
import pl.evtario.medicover.events.RxBus;

/**
 * Each provider field matches one injected dependency. The account container and API service
 * providers each feed more than one field.
 */
public final class PfmStageOneFragment_MembersInjector implements MembersInjector<PfmStageOneFragment> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<AccountContainer> accountContainerProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<MedicoverApiService> medicoverApiServiceProvider;

  private final Provider<Profiles> profilesProvider;

  /**
   * Only stores the providers. No get() call happens here, so a dependency is created only when
   * injectMembers asks for it.
   */
  public PfmStageOneFragment_MembersInjector(Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<MedicoverApiService> medicoverApiServiceProvider,
      Provider<Profiles> profilesProvider) {
    this.rxBusProvider = rxBusProvider;
    this.accountContainerProvider = accountContainerProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.medicoverApiServiceProvider = medicoverApiServiceProvider;
    this.profilesProvider = profilesProvider;
  }

  /**
   * Static factory with the same argument order as the constructor. Callers pass providers in the
   * order RxBus, AccountContainer, FirebaseAnalytics, API service, Profiles.
   */
  public static MembersInjector<PfmStageOneFragment> create(
      Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<MedicoverApiService> medicoverApiServiceProvider,
      Provider<Profiles> profilesProvider) {
    return new PfmStageOneFragment_MembersInjector(
        rxBusProvider,
        accountContainerProvider,
        mFirebaseAnalyticsProvider,
        medicoverApiServiceProvider,
        profilesProvider);
  }

  @Override
  public void injectMembers(PfmStageOneFragment instance) {
    // Every field gets its own provider.get() call. The bus, account and API providers are each
    // asked more than once, so whether those fields share one object depends on how the provider
    // is scoped.
    BaseHeadLessFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
    // The API service is written twice, first through the ActionProcessor injector and then
    // through this class's own setter, so both fields are set.
    ActionProcessor_MembersInjector.injectMedicoverApiService(instance, medicoverApiServiceProvider.get());
    injectMedicoverApiService(instance, medicoverApiServiceProvider.get());
    injectAccountContainer(instance, accountContainerProvider.get());
    injectProfiles(instance, profilesProvider.get());
  }

  /**
   * Writes the field directly as seen through PfmStageOneFragment. This requires that field not to
   * be private and this class to sit in the same package.
   */
  public static void injectMedicoverApiService(
      PfmStageOneFragment instance, MedicoverApiService medicoverApiService) {
    instance.medicoverApiService = medicoverApiService;
  }

  public static void injectAccountContainer(
      PfmStageOneFragment instance, AccountContainer accountContainer) {
    instance.accountContainer = accountContainer;
  }

  /**
   * Profiles is the only dependency the stage-two injector does not supply.
   */
  public static void injectProfiles(PfmStageOneFragment instance, Profiles profiles) {
    instance.profiles = profiles;
  }
}
