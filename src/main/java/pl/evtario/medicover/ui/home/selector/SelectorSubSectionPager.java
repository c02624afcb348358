/*
 * Builds a scrollable list of selector rows from a selected-group response passed in the
 * arguments, and turns a tap on a row into navigation. newInstance packs the keyword, region,
 * toolbar title and the Parceler-wrapped response into a Bundle, and onCreate unpacks them.
 * onViewCreated then calls bindData, which sorts by order value and inflates a title row per
 * subsection plus one clickable row per setting into mainLayout. A tap reaches
 * onSingleSubSectionClicked, which reads only the first button, logs a Firebase event, and opens a
 * modal, a survey, a visit list or an external link.
 */
package pl.evtario.medicover.ui.home.selector;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.parceler.Parcels;

import pl.evtario.medicover.R;
import pl.evtario.medicover.api.medicover.response.Action;
import pl.evtario.medicover.api.medicover.response.GetSelectedGroupResponse;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.ui.pfm.PfmSurveyFragment;
import pl.evtario.medicover.ui.visits.PlanVisitListFragment;

import rx.functions.Action1;

public class SelectorSubSectionPager extends BaseFragment {

    private static final String TAG = "SelectorSubSectionPager";

    /**
     * Set by the view binder and cleared again by its unbind.
     */
    View loadingIndicator;
    ScrollView scrollView;
    LinearLayout mainLayout;

    /**
     * Unwrapped from the arguments in onCreate. bindData sorts its lists in place, so this object
     * keeps the sorted order afterwards.
     */
    private GetSelectedGroupResponse currentSelectedGroupResponse;
    private String keyword, toolbarTitle;
    private long regionId;
    /**
     * Starts empty. Each planned-visit tap replaces it with a fresh array holding the parsed id of
     * every specialty of the tapped button.
     */
    private long[] mappedSpecialties = new long[]{};

    /**
     * Created from the fragment's context in onCreate and reused for every row that bindData
     * inflates.
     */
    private LayoutInflater layoutInflater;

    SelectorSubSectionPager currentFragment;

    /**
     * Only sets the inherited layout id and turns off the transition animation; all data arrives
     * through the arguments Bundle.
     */
    public SelectorSubSectionPager() {
        this.viewResId = R.layout.pager_subsection_selector;
        this.transitionAnimationDisabled = true;
    }


    /**
     * The keys written here must match the ones read in onCreate. The response goes through
     * Parcels.wrap because a Bundle stores Parcelable values.
     */
    public static SelectorSubSectionPager newInstance(String keyword, long regionId, String toolbarTitle, GetSelectedGroupResponse selectedGroupResponse) {
        SelectorSubSectionPager selectorPager = new SelectorSubSectionPager();
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        bundle.putLong("regionId", regionId);
        bundle.putString("toolbarTitle", toolbarTitle);
        bundle.putParcelable("selectedGroup", Parcels.wrap(selectedGroupResponse));
        selectorPager.setArguments(bundle);

        return selectorPager;
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        currentFragment = this;

        // getArguments is null unless the fragment was built through newInstance, so these reads
        // depend on that factory.
        keyword = getArguments().getString("keyword");
        regionId = getArguments().getLong("regionId");
        toolbarTitle = getArguments().getString("toolbarTitle");
        currentSelectedGroupResponse = Parcels.unwrap(getArguments().getParcelable("selectedGroup"));
        layoutInflater = LayoutInflater.from(getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // bindData appends rows to mainLayout without clearing it, so it runs once per created
        // view; running it again on the same layout would duplicate every row.
        bindData(currentSelectedGroupResponse);
    }

    @Override
    public void onStart() {
        super.onStart();


    }

    /**
     * The sorting changes the response's own lists in place. Only sections with type id 2 add
     * rows; any other section is sorted but adds nothing. For subsections A then B, mainLayout
     * receives A's title, then A's settings in ascending order, then B's title and B's settings.
     */
    private void bindData(GetSelectedGroupResponse getSelectedGroupResponse) {

        // Order values are compared as numbers, so an order of 9 sorts before 10.
        Collections.sort(getSelectedGroupResponse.getSections(), new Comparator<GetSelectedGroupResponse.Section>() {
            @Override
            public int compare(GetSelectedGroupResponse.Section o1, GetSelectedGroupResponse.Section o2) {
                return Integer.compare(o1.getOrder(), o2.getOrder());
            }
        });

        for (final GetSelectedGroupResponse.Section section : getSelectedGroupResponse.getSections()) {

            // Null or empty settings lists are skipped. This sort reorders the section-level
            // list; each subsection's own list is sorted below before its rows are built.
            if (section.getSectionSettings() != null && section.getSectionSettings().size() > 0) {
                Collections.sort(section.getSectionSettings(), new Comparator<GetSelectedGroupResponse.SectionSetting>() {
                    @Override
                    public int compare(GetSelectedGroupResponse.SectionSetting o1, GetSelectedGroupResponse.SectionSetting o2) {
                        return Integer.compare(o1.getOrder(), o2.getOrder());
                    }
                });
            }

            if (section.getSectionTypeId() == 2) {
                for (GetSelectedGroupResponse.SubSection subSection : section.getSubSections()) {

                    // Inflating against mainLayout with attachToRoot false gives the row the
                    // parent's layout params without attaching it. The explicit addView then
                    // places it after the earlier rows.
                    LinearLayout titleView = (LinearLayout) layoutInflater.inflate(R.layout.item_selector_section_title, mainLayout, false);
                    ((TextView) titleView.findViewById(R.id.title)).setText(subSection.getName());

                    mainLayout.addView(titleView);

                    // Settings with equal order values keep their server order, because
                    // Collections.sort is stable.
                    Collections.sort(subSection.getSectionSettings(), new Comparator<GetSelectedGroupResponse.SectionSetting>() {
                        @Override
                        public int compare(GetSelectedGroupResponse.SectionSetting o1, GetSelectedGroupResponse.SectionSetting o2) {
                            return Integer.compare(o1.getOrder(), o2.getOrder());
                        }
                    });

                    // The loop variable is final so the click listener can capture this exact
                    // setting; each row's click therefore dispatches its own setting.
                    for (final GetSelectedGroupResponse.SectionSetting sectionSetting : subSection.getSectionSettings()) {
                        FrameLayout subsectionView = (FrameLayout) layoutInflater.inflate(R.layout.item_selector_sub_section, mainLayout, false);

                        ((TextView) subsectionView.findViewById(R.id.title)).setText(sectionSetting.getTitle());
                        ((TextView) subsectionView.findViewById(R.id.description)).setText(sectionSetting.getDescription());

                        subsectionView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onSingleSubSectionClicked(sectionSetting);
                            }
                        });

                        mainLayout.addView(subsectionView);
                    }
                }
            }
        }

    }

    /**
     * Only the first button decides the action. An empty button list, or a type other than Modal,
     * OtherDate or Link, makes the tap do nothing. The type match is exact and case-sensitive.
     */
    public void onSingleSubSectionClicked(GetSelectedGroupResponse.SectionSetting sectionSetting) {
        if (sectionSetting.getButtonSettings().size() > 0) {

            //for button 0
            final GetSelectedGroupResponse.ButtonSetting buttonSetting = sectionSetting.getButtonSettings().get(0);
            if (buttonSetting.getButtonType().equals("Modal")) {

                // Every branch logs the same event name with four keys: the group name from the
                // toolbar title, the path from the button name, a path type of planned, and an
                // operation type that varies by branch. The operation type is modal for Modal and
                // the survey, book for the visit list, and link for Link.
                Bundle bundle = new Bundle();
                bundle.putString(getString(R.string.fb_selector_group_name), toolbarTitle);
                bundle.putString(getString(R.string.fb_selector_path), buttonSetting.getButtonName());
                bundle.putString(getString(R.string.fb_selector_path_type), getString(R.string.fb_selector_planned_path));
                bundle.putString(getString(R.string.fb_selector_operation_type), getString(R.string.fb_selector_operation_type_modal_centrum));
                trackFirebaseEvent(getString(R.string.fb_selector_path_operation), bundle);

                // The modal receives the whole button list, not just button 0, together with the
                // setting title and the region.
                getBaseActivity().replaceFragment(SelectorModalFragment.newInstance(sectionSetting.getTitle(), sectionSetting.getButtonSettings(), regionId), true);
            } else if (buttonSetting.getButtonType().equals("OtherDate")) {

                // For the survey, specialty ids come from the modal specialties when that list is
                // non-empty, skipping any flagged as a first-button specialty; otherwise they come
                // from the button's own specialties. Example: modal specialties [first-button {1},
                // other {2, 3}] give [2, 3].
                if (buttonSetting.isInfectiousSurvey()) {

                    List<String> specialtyIds = new ArrayList<>();

                    if(buttonSetting.getModalSpecialties() != null && buttonSetting.getModalSpecialties().size() > 0){

                        for (GetSelectedGroupResponse.ModalSpeciality modalSpeciality : buttonSetting.getModalSpecialties()) {
                            if (!modalSpeciality.isFirstButtonSpecialty()) {
                                for (GetSelectedGroupResponse.ButtonSpecialty buttonSpecialty : modalSpeciality.getSpecialties()) {
                                    specialtyIds.add(buttonSpecialty.getCisSpecId());
                                }
                            }
                        }
                    } else {

                        for (GetSelectedGroupResponse.ButtonSpecialty buttonSpecialty : buttonSetting.getSpecialties()) {
                            specialtyIds.add(buttonSpecialty.getCisSpecId());
                        }
                    }

                    Bundle bundle = new Bundle();
                    bundle.putString(getString(R.string.fb_selector_group_name), toolbarTitle);
                    bundle.putString(getString(R.string.fb_selector_path), buttonSetting.getButtonName());
                    bundle.putString(getString(R.string.fb_selector_path_type), getString(R.string.fb_selector_planned_path));
                    bundle.putString(getString(R.string.fb_selector_operation_type), getString(R.string.fb_selector_operation_type_modal_centrum));
                    trackFirebaseEvent(getString(R.string.fb_selector_path_operation), bundle);

                    // This is the only navigation call in the method that passes false as
                    // replaceFragment's second argument.
                    getBaseActivity().replaceFragment(PfmSurveyFragment.newInstance(specialtyIds, true, true, regionId), false);
                } else {

                    // Builds a pipe-joined id string by appending each id plus a pipe, then
                    // cutting the last character. Ids 5 and 7 give 5|7| and then 5|7.
                    String selectedSpecialties = "";
                    for (GetSelectedGroupResponse.ButtonSpecialty buttonSpecialty : buttonSetting.getSpecialties()) {
                        selectedSpecialties += buttonSpecialty.getCisSpecId() + "|";
                    }
                    selectedSpecialties = selectedSpecialties.substring(0, selectedSpecialties.length() - 1);

                    Action.Filters filters = new Action.Filters();
                    // Booking type 2 is used, with the first specialty's id as the main
                    // specialization; regionId is narrowed to int for the filter.
                    filters.setRegionId((int) regionId);
                    filters.setBookingTypeId(2);
                    filters.setSpecializationId(Integer.valueOf(buttonSetting.getSpecialties().get(0).getCisSpecId()));
                    filters.setSelectedSpecialties(selectedSpecialties);

                    // The first specialty is parsed again here as a long. With ids 5 and 7 this
                    // gives 5, and mappedSpecialties becomes {5, 7}.
                    long specializationId = Long.valueOf(buttonSetting.getSpecialties().get(0).getCisSpecId());
                    Date date = new Date();
                    boolean fastSearch = false;

                    mappedSpecialties = new long[buttonSetting.getSpecialties().size()];

                    for (int i = 0; i < buttonSetting.getSpecialties().size(); i++) {
                        mappedSpecialties[i] = Long.valueOf(buttonSetting.getSpecialties().get(i).getCisSpecId());
                    }

                    // Doctor, family, member and service are passed as zero, the date is the
                    // current time, and the region list holds only this fragment's region.
                    long doctorId = 0;
                    long familyId = 0;
                    long memberId = 0;
                    long serviceId = 0;
                    long[] mappedRegionId = new long[1];
                    mappedRegionId[0] = regionId;
                    boolean fast = false;
                    boolean pfmSurcey = false;
                    boolean memberSelector = false;

                    Bundle bundle = new Bundle();
                    bundle.putString(getString(R.string.fb_selector_group_name), toolbarTitle);
                    bundle.putString(getString(R.string.fb_selector_path), buttonSetting.getButtonName());
                    bundle.putString(getString(R.string.fb_selector_path_type), getString(R.string.fb_selector_planned_path));
                    bundle.putString(getString(R.string.fb_selector_operation_type), getString(R.string.fb_selector_operation_type_book));
                    trackFirebaseEvent(getString(R.string.fb_selector_path_operation), bundle);

                    // The visit list is also given the tag PlanVisitListFragment as the third
                    // argument.
                    getBaseActivity().replaceFragment(PlanVisitListFragment.newInstance(doctorId, familyId, memberId, regionId, serviceId, specializationId, date, fastSearch, mappedSpecialties, mappedRegionId, fast, filters, pfmSurcey, memberSelector, true, null), true, "PlanVisitListFragment");
                }


            } else if (buttonSetting.getButtonType().equals("Link")) {


                // Navigation waits for the activity's callback. Only a true answer logs the link
                // event and opens the button URL with an ACTION_VIEW intent; a false answer leaves
                // the screen as it is. Unlike the other branches, the event is logged only after
                // that answer.
                getBaseActivity().goToWebAddress(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {

                            Bundle bundle = new Bundle();
                            bundle.putString(getString(R.string.fb_selector_group_name), toolbarTitle);
                            bundle.putString(getString(R.string.fb_selector_path), buttonSetting.getButtonName());
                            bundle.putString(getString(R.string.fb_selector_path_type), getString(R.string.fb_selector_planned_path));
                            bundle.putString(getString(R.string.fb_selector_operation_type), getString(R.string.fb_selector_operation_type_link));
                            trackFirebaseEvent(getString(R.string.fb_selector_path_operation), bundle);

                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(buttonSetting.getUrl()));
                            startActivity(intent);
                        }
                    }
                });
            }
        }
    }
}
