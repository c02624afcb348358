/*
 * Fills the injected fields of an AskDoctorFragment from three providers when the activity
 * component's inject call runs. injectMembers sets the fields through BaseHeadLessFragment's
 * injector first and then through BaseFragment's. It asks the rx bus and account container
 * providers again for each of those calls, and sets the analytics field once.
 */
package pl.evtario.medicover.ui.askdoctor;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.base.BaseFragment_MembersInjector;
import pl.evtario.medicover.base.BaseHeadLessFragment_MembersInjector;
import pl.evtario.medicover.events.RxBus;

public final class AskDoctorFragment_MembersInjector implements MembersInjector<AskDoctorFragment> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<AccountContainer> accountContainerProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  public AskDoctorFragment_MembersInjector(Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    this.rxBusProvider = rxBusProvider;
    this.accountContainerProvider = accountContainerProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
  }

  /**
   * Equivalent to the constructor. The providers are kept and queried only when injectMembers
   * runs, so each injection receives whatever instances the providers return at that moment.
   */
  public static MembersInjector<AskDoctorFragment> create(Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    return new AskDoctorFragment_MembersInjector(rxBusProvider, accountContainerProvider,
        mFirebaseAnalyticsProvider);
  }

  @Override
  public void injectMembers(AskDoctorFragment instance) {
    BaseHeadLessFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
  }
}
