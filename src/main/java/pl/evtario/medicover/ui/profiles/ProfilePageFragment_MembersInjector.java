/*
 * Dagger member injector that fills the @Inject fields of a ProfilePageFragment, including fields
 * declared in its base classes, from four providers. create only wraps the providers.
 * injectMembers assigns values from the topmost base class down to the fragment itself, and the
 * two static inject methods are public so they can set the fragment's own fields without an
 * injector instance.
 */
package pl.evtario.medicover.ui.profiles;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.evtario.medicover.Profiles;
import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.base.BaseFragment_MembersInjector;
import pl.evtario.medicover.base.BaseHeadLessFragment_MembersInjector;
import pl.evtario.medicover.events.RxBus;

public final class ProfilePageFragment_MembersInjector implements MembersInjector<ProfilePageFragment> {
  /**
   * The providers are kept for the injector's lifetime, and get is called on them for every
   * injection.
   */
  private final Provider<RxBus> rxBusProvider;
  private final Provider<AccountContainer> accountContainerProvider;
  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;
  private final Provider<Profiles> profilesProvider;

  public ProfilePageFragment_MembersInjector(
      Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<Profiles> profilesProvider) {
    this.rxBusProvider = rxBusProvider;
    this.accountContainerProvider = accountContainerProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.profilesProvider = profilesProvider;
  }

  public static MembersInjector<ProfilePageFragment> create(
      Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<Profiles> profilesProvider) {
    return new ProfilePageFragment_MembersInjector(
        rxBusProvider, accountContainerProvider, mFirebaseAnalyticsProvider, profilesProvider);
  }

  @Override
  public void injectMembers(ProfilePageFragment instance) {
    // Base class fields are set before subclass fields. Each call asks the provider again, so
    // whether the three rxBus assignments share one instance depends on the provider's scope.
    BaseHeadLessFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
    // ProfilePageFragment declares its own rxBus field, which hides the base class field, so it
    // needs its own assignment.
    injectRxBus(instance, rxBusProvider.get());
    injectProfiles(instance, profilesProvider.get());
  }

  public static void injectRxBus(ProfilePageFragment instance, RxBus rxBus) {
    instance.rxBus = rxBus;
  }

  public static void injectProfiles(ProfilePageFragment instance, Profiles profiles) {
    instance.profiles = profiles;
  }
}
