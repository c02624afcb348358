/*
 * Fills the injectable fields that TutorialPageFragment inherits from its base fragment classes.
 * The page declares no injected fields of its own, so it holds only the three base-class
 * providers. injectMembers calls the BaseHeadLessFragment helpers first and the BaseFragment
 * helpers second, asking the RxBus and AccountContainer providers once for each helper that takes
 * them.
 */
package pl.evtario.medicover.ui.account;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.base.BaseFragment_MembersInjector;
import pl.evtario.medicover.base.BaseHeadLessFragment_MembersInjector;
import pl.evtario.medicover.events.RxBus;

public final class TutorialPageFragment_MembersInjector implements MembersInjector<TutorialPageFragment> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<AccountContainer> accountContainerProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  public TutorialPageFragment_MembersInjector(Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {  
    this.rxBusProvider = rxBusProvider;
    this.accountContainerProvider = accountContainerProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
  }

  /**
   * Static factory equivalent to the constructor, typed as the MembersInjector interface so
   * callers need not know the concrete class.
   */
  public static MembersInjector<TutorialPageFragment> create(Provider<RxBus> rxBusProvider,
      Provider<AccountContainer> accountContainerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {  
      return new TutorialPageFragment_MembersInjector(rxBusProvider, accountContainerProvider, mFirebaseAnalyticsProvider);
  }

  @Override
  public void injectMembers(TutorialPageFragment instance) {  
    BaseHeadLessFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseHeadLessFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    BaseFragment_MembersInjector.injectAccountContainer(instance, accountContainerProvider.get());
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
  }
}
