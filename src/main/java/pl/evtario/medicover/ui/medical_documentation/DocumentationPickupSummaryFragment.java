/*
 * Shows a confirmation screen with the pickup place and date, both passed in as ready-made text,
 * and lets the user leave by popping the back stack.
 */
package pl.evtario.medicover.ui.medical_documentation;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.utils.ToolbarConfiguration;

public class DocumentationPickupSummaryFragment extends BaseFragment {

    TextView pickupPlace;
    TextView pickupDate;

    {
        viewResId = R.layout.fragment_documentation_pickup_summary;
    }

    /**
     * Both values arrive already formatted, so this screen only displays them; the details screen
     * passes the clinic name and a text-month date.
     */
    public static DocumentationPickupSummaryFragment newInstance(String place, String date) {
        Bundle args = new Bundle();
        args.putString("place", place);
        args.putString("date", date);
        DocumentationPickupSummaryFragment instance = new DocumentationPickupSummaryFragment();
        instance.setArguments(args);
        return instance;
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected ToolbarConfiguration toolbarConfiguration() {
        // Unlike the details screen, this toolbar also carries a menu resource.
        return ToolbarConfiguration.builder()
                .title(getString(R.string.medical_documentation_title))
                .menuRes(R.menu.medical_documentation_menu)
                .uuid(uuid)
                .build();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Reads the arguments each time the view is built, so the texts come back after the view
        // is recreated.
        pickupPlace.setText(getArguments().getString("place"));
        pickupDate.setText(getArguments().getString("date"));
    }

    void close() {
        getBaseActivity().popBackStack();
    }
}
