/*
 * Shows a visit's preparation instructions in a single TextView under a toolbar titled with the
 * how-to-prepare label. newInstance puts the text into the arguments, onCreate reads it back, and
 * onStart writes it into the view that the fragment's view binder bound.
 */
package pl.evtario.medicover.ui.visits;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.utils.ToolbarConfiguration;

public class VisitPreparationFragment extends BaseFragment {

    private String howToPrepare;

    TextView howToPrepareTV;

    public static String TAG = "VisitPreparationFragment";



    public VisitPreparationFragment() {
        viewResId = R.layout.fragment_visit_preparation;
        transitionAnimationDisabled = true;
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected ToolbarConfiguration toolbarConfiguration() {
        return ToolbarConfiguration.builder()
                .title(getString(R.string.how_to_prepare_label))
                .uuid(uuid)
                .build();
    }

    /**
     * Creates the fragment with its text. onCreate reads getArguments() with no null check, so an
     * instance made with the plain constructor and no arguments fails there.
     */
    public static VisitPreparationFragment newInstance(String howToPrepare) {
        VisitPreparationFragment fragment = new VisitPreparationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("howToPrepare", howToPrepare);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        howToPrepare = getArguments().getString("howToPrepare");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the text is written again each time the fragment starts;
        // howToPrepareTV must already be bound by then.
        bindData();
    }

    private void bindData() {
        howToPrepareTV.setText(howToPrepare);
    }
}
