/*
 * Lists the ButtonSetting choices passed in at creation. When a button is tapped, it opens either
 * a survey or a visit planner for the specialties tied to that button. newInstance stores the
 * title, region id and Parceler-wrapped settings in the arguments. onCreate reads them back and
 * builds the adapter, onViewCreated attaches the adapter to the recycler view, and onStart refills
 * it. Each click handler filters the setting's ModalSpeciality entries by isFirstButtonSpecialty,
 * true for the first button and false for the second. It then replaces the current fragment with
 * PfmSurveyFragment or PlanVisitListFragment.
 */
package pl.evtario.medicover.ui.home.selector;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.parceler.Parcels;

import pl.evtario.medicover.R;
import pl.evtario.medicover.api.medicover.response.Action;
import pl.evtario.medicover.api.medicover.response.GetSelectedGroupResponse;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.ui.activity.MainActivity;
import pl.evtario.medicover.ui.pfm.PfmSurveyFragment;
import pl.evtario.medicover.ui.visits.PlanVisitListFragment;
import pl.evtario.medicover.utils.ToolbarConfiguration;

public class SelectorModalFragment extends BaseFragment implements SelectorModalAdapter.SelectorModalAdapterListener {

    private static final String TAG = "SelectorModalFrag";

    private String toolbarTitle;
    private long regionId;
    /**
     * Replaced in onCreate by the list unwrapped from the arguments, so this empty initial list
     * matters only before then.
     */
    List<GetSelectedGroupResponse.ButtonSetting> buttonSettings = new ArrayList<>();

    private SelectorModalAdapter adapter;

    View loadingIndicator;
    LinearLayout mainLayout;
    RecyclerView recyclerView;

    /**
     * Overwritten on each non-survey click with the numeric ids of the chosen specialties.
     */
    private long[] mappedSpecialties = new long[]{};

    public SelectorModalFragment() {
        viewResId = R.layout.fragment_selector_second_stage;
        transitionAnimationDisabled = false;
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected ToolbarConfiguration toolbarConfiguration() {
        return ToolbarConfiguration.builder()
                .title(toolbarTitle)
                .menuRes(R.menu.clean_menu)
                .uuid(uuid)
                .build();
    }

    /**
     * The data travels only through the arguments Bundle, so the keys written here must match
     * those read in onCreate.
     */
    public static SelectorModalFragment newInstance(String toolbarTitle, List<GetSelectedGroupResponse.ButtonSetting> buttonSettings, long regionId) {
        SelectorModalFragment fragment = new SelectorModalFragment();
        Bundle args = new Bundle();
        args.putString("toolbarTitle", toolbarTitle);
        args.putLong("regionId", regionId);
        args.putParcelable("buttonSettings", Parcels.wrap(buttonSettings));
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        toolbarTitle = args.getString("toolbarTitle");
        regionId = args.getLong("regionId");
        // Restores the list wrapped in newInstance; getArguments must be non-null, which holds
        // when the fragment was built through newInstance.
        buttonSettings = Parcels.unwrap(getArguments().getParcelable("buttonSettings"));
        adapter = new SelectorModalAdapter(this, getContext());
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
        // Clearing first keeps entries from being added twice when onStart runs again, for example
        // after the user returns to this fragment.
        adapter.clear();
        adapter.addAll(buttonSettings);
    }


    private void showLoading() {
        loadingIndicator.setVisibility(View.VISIBLE);
        mainLayout.setVisibility(View.GONE);
    }

    private void hideLoading() {
        loadingIndicator.setVisibility(View.GONE);
        mainLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFirstItemClicked(GetSelectedGroupResponse.ButtonSetting buttonSetting) {

        // The survey branch collects every first-button specialty id as a string and opens the
        // survey with them; the other branch builds visit search filters.
        boolean isFirstButtonSurvey = buttonSetting.isFirstButtonIsInfectiousSurvey();
        if (isFirstButtonSurvey) {
            List<String> ids = new ArrayList<>();
            for (GetSelectedGroupResponse.ModalSpeciality specialty : buttonSetting.getModalSpecialties()) {
                boolean isFirstSpec = specialty.isFirstButtonSpecialty();
                if (isFirstSpec) {
                    List<GetSelectedGroupResponse.ButtonSpecialty> specialties = specialty.getSpecialties();
                    for (GetSelectedGroupResponse.ButtonSpecialty buttonSpecialty : specialties) {
                        ids.add(buttonSpecialty.getCisSpecId());
                    }
                }
            }
            // The survey path calls replaceFragment with false and no tag, while both visit-list
            // paths pass true and the tag PlanVisitListFragment.
            getBaseActivity().replaceFragment(PfmSurveyFragment.newInstance(ids, true, true, regionId), false);
        } else {
            List<GetSelectedGroupResponse.ButtonSpecialty> specialties = new ArrayList<>();

            String selectedSpecialties = "";
            String firstCisSpecId = "";

            for (GetSelectedGroupResponse.ModalSpeciality specialty : buttonSetting.getModalSpecialties()) {
                boolean isFirstSpec = specialty.isFirstButtonSpecialty();
                if (isFirstSpec) {
                    // Only the last matching ModalSpeciality's list is kept here, while
                    // selectedSpecialties accumulates ids from every matching entry.
                    specialties = specialty.getSpecialties();
                    for (GetSelectedGroupResponse.ButtonSpecialty buttonSpecialty : specialty.getSpecialties()) {
                        String cisSpecId = buttonSpecialty.getCisSpecId();
                        // Ids are joined with pipes: ids 12 and 34 give 12|34| here, which becomes
                        // 12|34 once the trailing pipe is cut.
                        selectedSpecialties += cisSpecId + "|";

                        // Takes the first non-empty id seen; if an id is an empty string, the next
                        // id replaces it.
                        if (firstCisSpecId.isEmpty()) {
                            firstCisSpecId = buttonSpecialty.getCisSpecId();
                        }
                    }
                }
            }
            // Nothing opens when no first-button specialty was found, since there would be no id
            // to search with.
            if (selectedSpecialties.isEmpty() || specialties.isEmpty()) {
                return;
            }
            // drop the trailing separator
            selectedSpecialties = selectedSpecialties.substring(0, selectedSpecialties.length() - 1);

            Action.Filters filters = new Action.Filters();
            // regionId is narrowed to int for the filters, while the long value is passed to the
            // visit list separately.
            filters.setRegionId((int) regionId);
            filters.setBookingTypeId(2);
            // Integer.valueOf throws NumberFormatException when firstCisSpecId is empty or not
            // numeric.
            filters.setSpecializationId(Integer.valueOf(firstCisSpecId));
            filters.setSelectedSpecialties(selectedSpecialties);

            // The first entry of the kept list gives the main specialty id; Long.valueOf throws
            // NumberFormatException if it is not numeric.
            long specialityId = Long.valueOf(specialties.get(0).getCisSpecId());
            Date date = new Date();
            // Each id of the kept list is parsed into the array; for example, the strings 12 and
            // 34 become the longs 12 and 34.
            mappedSpecialties = new long[specialties.size()];
            for (int i = 0; i < specialties.size(); ++i) {
                mappedSpecialties[i] = Long.valueOf(specialties.get(i).getCisSpecId());
            }
            long[] regionIds = {regionId};
            // The hosting activity must be a MainActivity, or the cast throws. Its popupsList and
            // the specialty id decide the consultation flag passed on.
            boolean consultation = checkIfItPhoneVisit(((MainActivity)getActivity()).popupsList, (int)specialityId);

            getBaseActivity().replaceFragment(PlanVisitListFragment.newInstance(0, 0, 0, regionId, 0, specialityId, date, false, mappedSpecialties, regionIds, consultation, filters, false, false, true, null), true, "PlanVisitListFragment");
        }
    }

    @Override
    public void onSecondItemClicked(GetSelectedGroupResponse.ButtonSetting buttonSetting) {

        // Follows the same flow as onFirstItemClicked, but selects the ModalSpeciality entries
        // whose isFirstButtonSpecialty is false.
        boolean isSecondButtonSurvey = buttonSetting.isSecondButtonIsInfectiousSurvey();
        if (isSecondButtonSurvey) {
            List<String> ids = new ArrayList<>();
            for (GetSelectedGroupResponse.ModalSpeciality specialty : buttonSetting.getModalSpecialties()) {
                boolean isFirstSpec = specialty.isFirstButtonSpecialty();
                if (!isFirstSpec) {
                    List<GetSelectedGroupResponse.ButtonSpecialty> specialties = specialty.getSpecialties();
                    for (GetSelectedGroupResponse.ButtonSpecialty buttonSpecialty : specialties) {
                        ids.add(buttonSpecialty.getCisSpecId());
                    }
                }
            }
            getBaseActivity().replaceFragment(PfmSurveyFragment.newInstance(ids, true, true, regionId), false);
        } else {
            List<GetSelectedGroupResponse.ButtonSpecialty> specialties = new ArrayList<>();

            String selectedSpecialties = "";
            String firstCisSpecId = "";

            for (GetSelectedGroupResponse.ModalSpeciality specialty : buttonSetting.getModalSpecialties()) {
                boolean isFirstSpec = specialty.isFirstButtonSpecialty();
                if (!isFirstSpec) {
                    specialties = specialty.getSpecialties();
                    for (GetSelectedGroupResponse.ButtonSpecialty buttonSpecialty : specialty.getSpecialties()) {
                        String cisSpecId = buttonSpecialty.getCisSpecId();
                        selectedSpecialties += cisSpecId + "|";

                        if (firstCisSpecId.isEmpty()) {
                            firstCisSpecId = buttonSpecialty.getCisSpecId();
                        }
                    }
                }
            }

            // Returns without opening anything when the button has no second-button specialties.
            if (selectedSpecialties.isEmpty() || specialties.isEmpty()) {
                return;
            }
            // drop the trailing separator
            selectedSpecialties = selectedSpecialties.substring(0, selectedSpecialties.length() - 1);

            Action.Filters filters = new Action.Filters();
            filters.setRegionId((int) regionId);
            filters.setBookingTypeId(2);
            // Same parsing rule as for the first button: an empty or non-numeric first id throws
            // NumberFormatException here.
            filters.setSpecializationId(Integer.valueOf(firstCisSpecId));
            filters.setSelectedSpecialties(selectedSpecialties);

            long specialityId = Long.valueOf(specialties.get(0).getCisSpecId());
            Date date = new Date();
            mappedSpecialties = new long[specialties.size()];
            for (int i = 0; i < specialties.size(); ++i) {
                mappedSpecialties[i] = Long.valueOf(specialties.get(i).getCisSpecId());
            }
            long[] regionIds = {regionId};

            // Unlike the first button, this path fixes the consultation argument to false and does
            // no popup check.
            getBaseActivity().replaceFragment(PlanVisitListFragment.newInstance(0, 0, 0, regionId, 0, specialityId, date, false, mappedSpecialties, regionIds, false, filters, false, false, true, null), true, "PlanVisitListFragment");
        }
    }
}
