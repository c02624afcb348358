/*
 * Fragment for the second step of a selector flow. It lists subsections and, when present, a
 * second list of section settings. newInstance packs a title, a region id and both lists into
 * arguments, and onCreate reads them back. onViewCreated attaches the two adapters to the bound
 * RecyclerViews, and onStart refills the adapters each time the fragment starts. The fragment is
 * the click listener for both adapters: a subsection opens the third stage, while a section
 * setting is dispatched on the type of its first button, to a modal, an infectious survey, a visit
 * booking or an external link.
 */
package pl.evtario.medicover.ui.home.selector;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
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
import pl.evtario.medicover.ui.pfm.PfmSurveyFragment;
import pl.evtario.medicover.ui.visits.PlanVisitFragment;
import pl.evtario.medicover.utils.ToolbarConfiguration;

import rx.functions.Action1;

public class SelectorSecondStageFragment extends BaseFragment
        implements SubSectionAdapter.SubSectionAdapterListener,
        SectionSettingsAdapter.SectionSettingsAdapterListener {
    private static final String TAG = "SelectorSecondStage";

    private SubSectionAdapter adapter;
    private SectionSettingsAdapter settingsAdapter;

    /**
     * These view fields are package-visible so the generated ViewBinder can assign them, and they
     * are null again after unbind.
     */
    View loadingIndicator;

    LinearLayout mainLayout;

    RecyclerView recyclerView;

    RecyclerView optionRecyclerView;

    NestedScrollView scrollView;

    private String toolbarTitle;
    private long regionId;
    /**
     * The empty lists are only defaults. onCreate replaces them with the lists unwrapped from the
     * arguments.
     */
    List<GetSelectedGroupResponse.SubSection> subSections = new ArrayList<>();
    List<GetSelectedGroupResponse.SectionSetting> sectionSettings = new ArrayList<>();

    /**
     * Sets base-class state used when the view is inflated: the layout to use and whether
     * transition animation stays on.
     */
    public SelectorSecondStageFragment() {
        viewResId = R.layout.fragment_selector_second_stage;
        transitionAnimationDisabled = false;
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected ToolbarConfiguration toolbarConfiguration() {
        // toolbarTitle is null until onCreate has read it from the arguments.
        return ToolbarConfiguration.builder().title(toolbarTitle).menuRes(R.menu.clean_menu).uuid(uuid).build();
    }

    /**
     * The bundle keys here must match those read in onCreate. Parcels.wrap lets the lists, which
     * are not Parcelable themselves, go into the Bundle.
     */
    public static SelectorSecondStageFragment newInstance(String toolbarTitle,
                                                         List<GetSelectedGroupResponse.SubSection> subSections,
                                                         List<GetSelectedGroupResponse.SectionSetting> sectionSettings,
                                                         long regionId) {
        SelectorSecondStageFragment fragment = new SelectorSecondStageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("toolbarTitle", toolbarTitle);
        bundle.putLong("regionId", regionId);
        bundle.putParcelable("subSections", Parcels.wrap(subSections));
        bundle.putParcelable("sectionSettings", Parcels.wrap(sectionSettings));
        fragment.setArguments(bundle);
        return  fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Assumes the fragment was built through newInstance. Without arguments, getArguments() is
        // null and these reads fail.
        toolbarTitle = getArguments().getString("toolbarTitle");
        regionId = getArguments().getLong("regionId");
        subSections = Parcels.unwrap(getArguments().getParcelable("subSections"));
        sectionSettings = Parcels.unwrap(getArguments().getParcelable("sectionSettings"));

        // The adapters are created once per fragment instance, so they survive view recreation and
        // are reattached in onViewCreated.
        adapter = new SubSectionAdapter(this, getContext());
        settingsAdapter = new SectionSettingsAdapter(this, getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        optionRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        optionRecyclerView.setAdapter(settingsAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clearing before addAll keeps repeated onStart calls from stacking duplicate rows.
        adapter.clear();
        adapter.addAll(subSections);
        // A null or empty settings list hides the option list. The settings adapter is only
        // cleared on the non-empty path.
        if (sectionSettings != null && sectionSettings.size() > 0) {
            settingsAdapter.clear();
            settingsAdapter.addAll(sectionSettings);
            optionRecyclerView.setVisibility(View.VISIBLE);
        } else {
            optionRecyclerView.setVisibility(View.GONE);
        }
    }

    private void showLoading() {
        loadingIndicator.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
    }

    private void hideLoading() {
        loadingIndicator.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClicked(final GetSelectedGroupResponse.SubSection item) {
        // Passes the clicked subsection's own settings and the same region id on to the third
        // stage.
        getBaseActivity().replaceFragment(SelectorThirdStageFragment.newInstance(item.getName(), item.getSectionSettings(), regionId), true);
    }

    @Override
    public void onItemClicked(GetSelectedGroupResponse.SectionSetting item) {
        // Only the first button setting decides the action. An empty list, or a type other than
        // the three exact, case-sensitive strings below, leaves the click with no effect.
        if (item.getButtonSettings().size() > 0) {
            final GetSelectedGroupResponse.ButtonSetting buttonSetting = item.getButtonSettings().get(0);
            if (buttonSetting.getButtonType().equals("Modal")) {
                // The modal receives the whole button list, not just the first entry.
                getBaseActivity().replaceFragment(SelectorModalFragment.newInstance(item.getTitle(), item.getButtonSettings(), regionId), true);
            } else if (buttonSetting.getButtonType().equals("OtherDate")) {
                if (buttonSetting.isInfectiousSurvey()) {
                    //Show infectious survey for the given list of specialties

                    final List<String> specialistIds = new ArrayList<>();
                    // For example, modal groups A (first-button) and B with ids 5 and 7 yield [5,
                    // 7]: specialties from groups flagged as first-button are left out.
                    if (buttonSetting.getModalSpecialties() != null && buttonSetting.getModalSpecialties().size() > 0) { //If there are modalSpecialties make list based on them
                        for (GetSelectedGroupResponse.ModalSpeciality el : buttonSetting.getModalSpecialties()) {
                            if (!el.isFirstButtonSpecialty()) {
                                for (GetSelectedGroupResponse.ButtonSpecialty specialty : el.getSpecialties()) specialistIds.add(specialty.getCisSpecId());
                            }
                        }
                    } else { //Else make list based on buttonSpecialties
                        for (GetSelectedGroupResponse.ButtonSpecialty specialty : buttonSetting.getSpecialties()) specialistIds.add(specialty.getCisSpecId());
                    }
                    // Unlike the other navigations here, this one passes false as the second
                    // argument.
                    getBaseActivity().replaceFragment(
                            PfmSurveyFragment.newInstance(specialistIds, true, true, regionId)
                    , false);
                } else { //Ordinary booking

                    //Get CisSpecIds separated by '|' sign
                    String selectedSpecialties = "";
                    // Builds the ids joined by '|', then drops the trailing separator. For
                    // example, "12" and "34" give "12|34|" and then "12|34". This path needs at
                    // least one specialty, since the substring and the get(0) below both assume a
                    // non-empty list.
                    for (GetSelectedGroupResponse.ButtonSpecialty specialty : buttonSetting.getSpecialties()) {
                        selectedSpecialties += specialty.getCisSpecId() + "|";
                    }
                    selectedSpecialties = selectedSpecialties.substring(0, selectedSpecialties.length() - 1);

                    //Creating filters for booking
                    Action.Filters filters = new Action.Filters();
                    // The long region id is narrowed to int for the filter.
                    filters.setRegionId((int) regionId);
                    filters.setBookingTypeId(2);
                    // The first specialty's id must be numeric text, or Integer.valueOf throws
                    // NumberFormatException.
                    filters.setSpecializationId(Integer.valueOf(buttonSetting.getSpecialties().get(0).getCisSpecId()));
                    filters.setSelectedSpecialties(selectedSpecialties);

                    getBaseActivity().replaceFragment(
                            PlanVisitFragment.newInstance(filters, getString(R.string.plan_advice))
                    , true);
                }

            } else if (buttonSetting.getButtonType().equals("Link")) {
                // The browser intent is only started when the callback receives true. A false
                // value ends the click with nothing opened.
                getBaseActivity().goToWebAddress(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (!aBoolean) return;
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(buttonSetting.getUrl()));
                        startActivity(browserIntent);
                    }
                });

            }
        }
    }
}
