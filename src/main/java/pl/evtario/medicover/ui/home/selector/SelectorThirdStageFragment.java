/*
 * Shows a list of section settings in a RecyclerView and navigates when one is tapped. newInstance
 * stores the toolbar title, the region and the Parceler-wrapped settings list. onCreate restores
 * them and creates a SectionSettingsAdapter with this fragment as its listener, onViewCreated
 * attaches that adapter with a linear layout manager, and onStart refills it. Taps come back
 * through onItemClicked, which dispatches on the first button's type like the subsection pager but
 * logs no analytics event.
 */
package pl.evtario.medicover.ui.home.selector;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

import pl.evtario.medicover.R;
import pl.evtario.medicover.api.medicover.response.Action;
import pl.evtario.medicover.api.medicover.response.GetSelectedGroupResponse;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.ui.visits.PlanVisitFragment;
import pl.evtario.medicover.utils.ToolbarConfiguration;

import rx.functions.Action1;

public class SelectorThirdStageFragment extends BaseFragment implements SectionSettingsAdapter.SectionSettingsAdapterListener {

    private static final String TAG = "SelectorThirdStage";
    View loadingIndicator;
    LinearLayout mainLayout;
    RecyclerView recyclerView;

    private SectionSettingsAdapter adapter;

    private long regionId;

    private String toolbarTitle;
    /**
     * Starts as an empty list so it is not null before onCreate, where the list from the arguments
     * replaces it.
     */
    List<GetSelectedGroupResponse.SectionSetting> sectionSettings;

    public SelectorThirdStageFragment() {
        viewResId = R.layout.fragment_selector_third_stage;
        transitionAnimationDisabled = false;
        sectionSettings = new ArrayList<>();
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected ToolbarConfiguration toolbarConfiguration() {
        // The title is null until onCreate has read it from the arguments.
        return ToolbarConfiguration
                .builder()
                .title(toolbarTitle)
                .menuRes(R.menu.clean_menu)
                .uuid(uuid)
                .build();
    }

    public static SelectorThirdStageFragment newInstance(String toolbarTitle, List<GetSelectedGroupResponse.SectionSetting> sectionSettings, long regionId) {
        SelectorThirdStageFragment fragment = new SelectorThirdStageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("toolbarTitle", toolbarTitle);
        bundle.putLong("regionId", regionId);
        bundle.putParcelable("sectionSettings", Parcels.wrap(sectionSettings));
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        toolbarTitle = getArguments().getString("toolbarTitle");
        regionId = getArguments().getLong("regionId");
        // These reads need the arguments set by newInstance; built any other way, getArguments is
        // null.
        sectionSettings = Parcels.unwrap(getArguments().getParcelable("sectionSettings"));

        adapter = new SectionSettingsAdapter(this, getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();

        // onStart can run more than once for one instance, so the adapter is cleared first to keep
        // repeated starts from stacking copies of the list.
        adapter.clear();
        adapter.addAll(sectionSettings);

    }

    /**
     * Swaps visibility between the indicator and the main layout; hideLoading does the reverse.
     */
    private void showLoading() {
        loadingIndicator.setVisibility(View.VISIBLE);
        mainLayout.setVisibility(View.GONE);
    }

    private void hideLoading() {
        loadingIndicator.setVisibility(View.GONE);
        mainLayout.setVisibility(View.VISIBLE);
    }


    @Override
    public void onItemClicked(GetSelectedGroupResponse.SectionSetting sectionSetting) {
        // Only button 0 is acted on. An empty button list or an unmatched type does nothing.
        if (sectionSetting.getButtonSettings().size() > 0) {

            //for button 0
            final GetSelectedGroupResponse.ButtonSetting buttonSetting = sectionSetting.getButtonSettings().get(0);
            if (buttonSetting.getButtonType().equals("Modal")) {
                // The modal receives every button of the setting, not only the first.
                getBaseActivity().replaceFragment(SelectorModalFragment.newInstance(sectionSetting.getTitle(), sectionSetting.getButtonSettings(), regionId), true);
            } else if (buttonSetting.getButtonType().equals("OtherDate")) {
                // Ids 5 and 7 become 5|7|, and then 5|7 once the last pipe is cut; 5 is also used
                // as the specialization id.
                String selectedSpecialties = "";
                for (GetSelectedGroupResponse.ButtonSpecialty buttonSpecialty : buttonSetting.getSpecialties()) {
                    selectedSpecialties += buttonSpecialty.getCisSpecId() + "|";
                }
                selectedSpecialties = selectedSpecialties.substring(0, selectedSpecialties.length() - 1);

                Action.Filters filters = new Action.Filters();
                filters.setRegionId((int) regionId);
                filters.setBookingTypeId(2);
                filters.setSpecializationId(Integer.valueOf(buttonSetting.getSpecialties().get(0).getCisSpecId()));
                filters.setSelectedSpecialties(selectedSpecialties);

                // Unlike the pager, this opens the plan-visit screen with only the filters and the
                // plan_advice string.
                getBaseActivity().replaceFragment(PlanVisitFragment.newInstance(filters, getString(R.string.plan_advice)), true);
            } else if (buttonSetting.getButtonType().equals("Link")) {
                // The URL is opened only if the activity's callback reports true.
                getBaseActivity().goToWebAddress(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(buttonSetting.getUrl()));
                            startActivity(intent);
                        }
                    }
                });
            }
        }
    }


}
