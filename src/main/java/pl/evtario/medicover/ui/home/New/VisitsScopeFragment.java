/*
 * Defines a fragment that sets its layout resource in the constructor, asks the activity's Dagger
 * component to inject it, and builds a toolbar with a title from string resources and no drawer
 * icon. Its onCreate and onViewCreated overrides only delegate to the superclass.
 */
package pl.evtario.medicover.ui.home.New;

import android.os.Bundle;
import android.view.View;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.utils.ToolbarConfiguration;

public class VisitsScopeFragment extends BaseFragment {
    public static final String TAG = "VisitsScopeFragment";

    public VisitsScopeFragment() {
        // viewResId is inherited and is assigned in the constructor, so it holds the layout id
        // before any lifecycle callback runs.
        this.viewResId = R.layout.fragment_visits_scope;
    }

    @Override
    protected void inject(ActivityComponent daggerComponent) {
        daggerComponent
                .inject(this);
    }

    public static VisitsScopeFragment newInstance() {
        return new VisitsScopeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected ToolbarConfiguration toolbarConfiguration() {
        // uuid is also inherited; dontShowDrawerIcon(true) hides the drawer icon on this screen.
        return ToolbarConfiguration.builder().title(getString(R.string.scope_visits_displayed_title)).uuid(uuid).dontShowDrawerIcon(true).build();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }
}
