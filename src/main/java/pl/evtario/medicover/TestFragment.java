/*
 * Fragment with a layout but no behaviour of its own. It sets its layout id, is built by
 * newInstance without arguments, and asks the activity component to inject it, which fills the
 * bus, both API services and the account container held as loginManager.
 */
package pl.evtario.medicover;

import android.os.Bundle;
import android.view.View;

import javax.inject.Inject;

import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.api.MobileApiService;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.events.RxBus;

public class TestFragment extends BaseFragment {

    /**
     * This field hides the inherited rxBus; the members injector sets both the inherited field and
     * this one.
     */
    @Inject
    RxBus rxBus;

    @Inject
    MedicoverApiService medicoverApiService;

    @Inject
    MobileApiService mobileApiService;

    @Inject
    AccountContainer loginManager;

    public TestFragment() {
        viewResId = R.layout.fragment_test;
    }

    public static TestFragment newInstance() {
        return new TestFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void inject(ActivityComponent injectionComponent) {
        injectionComponent.inject(this);
    }
}
