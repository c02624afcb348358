/*
 * Shows one selector group for a keyword and region: it fetches the group from the API, keeps each
 * type-1 section under the quick-consultation title, and folds all type-2 sections into one plan
 * section. The result feeds a two-page pager whose page strip appears only when both kinds of
 * section exist. Pages change from code rather than swipes, and landing on the plan page when it
 * holds a single setting skips the list and acts on that setting directly. The response field set
 * in the fetch callback is read by the adapter, the visibility logic and the click handling, so
 * the pager is built only after that field is assigned.
 */
package pl.evtario.medicover.ui.home.selector;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import pl.evtario.medicover.Animations;
import pl.evtario.medicover.R;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.api.medicover.request.GetSelectedGroupRequest;
import pl.evtario.medicover.api.medicover.response.Action;
import pl.evtario.medicover.api.medicover.response.GetSelectedGroupResponse;
import pl.evtario.medicover.api.medicover.response.SpecialtyMappingResponse;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.ui.activity.MainActivity;
import pl.evtario.medicover.ui.pfm.PfmSurveyFragment;
import pl.evtario.medicover.ui.visits.PlanVisitListFragment;
import pl.evtario.medicover.utils.ObservableTransformations;
import pl.evtario.medicover.utils.ToolbarConfiguration;
import pl.evtario.medicover.views.CustomViewPager;
import pl.evtario.medicover.views.ViewPagerSimplePageStrip;

import rx.Subscriber;
import rx.functions.Action1;

public class SelectorFirstStageFragment extends BaseFragment {

    private static final String TAG = "SelectorFirstStage";
    ViewPagerSimplePageStrip simplePageStrip;
    CustomViewPager view_pager;
    View loadingIndicator;
    /**
     * Filled through inject from the activity component, before any request is made.
     */
    @Inject
    MedicoverApiService medicoverApiService;
    SelectorFirstStageFragment currentFragment;
    GetSelectedGroupResponse selectedGroupResponse;
    /**
     * Set as a side effect of isSingleSubSection and read right after it by onPageSelected; it
     * holds the lone setting of the plan section when that section has exactly one.
     */
    GetSelectedGroupResponse.SectionSetting singleSectionSetting;

    private String keyword;
    private long regionId;
    private String toolbarTitle;
    /**
     * Starts as an empty array rather than null; the plan-visit branch refills it with one id per
     * specialty of the chosen button before passing it on.
     */
    private long[] mappedSpecialties = new long[0];

    private DataAdapter dataAdapter;

    /**
     * Assigns the layout resource and the transition flag held in BaseFragment fields; the
     * arguments are read later in onCreate.
     */
    public SelectorFirstStageFragment() {
        viewResId = R.layout.fragment_selector_first_stage;
        transitionAnimationDisabled = true;
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    /**
     * A title of 31 or more characters asks for the smaller icon. toolbarTitle must be non-null
     * here, so it comes from the arguments first and from the group name once the response
     * arrives.
     */
    @Override
    protected ToolbarConfiguration toolbarConfiguration() {
        return ToolbarConfiguration.builder()
                .title(toolbarTitle)
                .menuRes(R.menu.clean_menu)
                .uuid(uuid)
                .needSmallerIcon(toolbarTitle.length() > 30)
                .build();
    }

    /**
     * The Bundle keys written here must match the ones onCreate reads back, and arguments survive
     * fragment recreation, unlike constructor parameters.
     */
    public static SelectorFirstStageFragment newInstance(String keyword, long regionId, String toolbarTitle) {
        SelectorFirstStageFragment fragment = new SelectorFirstStageFragment();
        Bundle arguments = new Bundle();
        arguments.putString("keyword", keyword);
        arguments.putLong("regionId", regionId);
        arguments.putString("toolbarTitle", toolbarTitle);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentFragment = this;
        // getArguments is used directly, so the fragment must be created through newInstance.
        Bundle args = getArguments();
        keyword = args.getString("keyword");
        regionId = args.getLong("regionId");
        toolbarTitle = args.getString("toolbarTitle");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts only once the view exists, because showLoading writes to the bound views.
        getSelectedGroupData();
    }

    /**
     * Wires the strip as both adapter-change and page-change listener, attaches the adapter, and
     * picks the start page from the section types. It reads selectedGroupResponse, so it runs only
     * from the response callback after that field is set.
     */
    public void createViewPager() {
        dataAdapter = new DataAdapter();
        simplePageStrip.setButtonLabels(R.string.quick_consultation_pager, R.string.visit_in_centre_pager);
        view_pager.addOnAdapterChangeListener(simplePageStrip);
        view_pager.addOnPageChangeListener(simplePageStrip);
        view_pager.setAdapter(dataAdapter);
        //blocks scroll on viewpager
        view_pager.setPagingEnabled(false);
        // Consuming every touch event, together with the paging flag above, stops the pager from
        // reacting to swipes, so the page changes only through code.
        view_pager.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        //if select element on subsection then scroll left


        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                getBaseActivity().hideKeyboard();
                // Example: with one plan sub-section holding one setting, landing on page 1 jumps
                // back to page 0 and hands that setting to onSingleSubSectionClicked, so the plan
                // list is skipped. isSingleSubSection must run first, because it fills
                // singleSectionSetting.
                if (position == 1 && isSingleSubSection()) {
                    // scroll left and goto onSingleSubSectionClicked
                    view_pager.setCurrentItem(0);
                    onSingleSubSectionClicked(singleSectionSetting);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The sections are already regrouped at this point, so type 1 marks a quick-consultation
        // section and type 2 the single plan section.
        boolean hasQuick = false;
        for (GetSelectedGroupResponse.Section section : selectedGroupResponse.getSections()) {
            if (section.getSectionTypeId() == 1) {
                hasQuick = true;
                break;
            }
        }
        boolean hasPlan = false;
        for (GetSelectedGroupResponse.Section section : selectedGroupResponse.getSections()) {
            if (section.getSectionTypeId() == 2) {
                hasPlan = true;
                break;
            }
        }
        Animations.animateViewPagerSimplePageStrip(simplePageStrip);

        // Cases: types {1, 2} show the strip on page 0; {1} hides the strip on page 0; {2} or none
        // hides the strip and moves to page 1.
        if (hasQuick) {
            view_pager.setCurrentItem(0);
            if (!hasPlan)
                simplePageStrip.setVisibility(View.GONE);
        } else {
            simplePageStrip.setVisibility(View.GONE);
            view_pager.setCurrentItem(1);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * After regrouping, the sub-sections of the type-2 section are the original plan sections. The
     * result is true only when the server sent exactly one plan section with exactly one setting:
     * sub-sections [B] with settings [s] store s and return true, while [B, C] returns false and
     * leaves the stored setting unchanged.
     */
    public boolean isSingleSubSection() {
        for (GetSelectedGroupResponse.Section section : selectedGroupResponse.getSections()) {
            if (section.getSectionTypeId() == 2) {
                if (section.getSubSections().size() == 1) {
                    if (section.getSubSections().get(0).getSectionSettings().size() == 1) {
                        singleSectionSetting = section.getSubSections().get(0).getSectionSettings().get(0);
                        return true;
                    }
                }
            }

        }
        return false;
    }

    /**
     * Blanks the activity title to a single space while loading. The casts to MainActivity mean
     * the host activity must be of that class.
     */
    private void getSelectedGroupData() {
        ((MainActivity) getActivity()).toolbarTitle.setText(" ");
        showLoading();
        GetSelectedGroupRequest request = GetSelectedGroupRequest.builder()
                .keyWordId(keyword)
                .regionId(regionId)
                .build();

        // An error reaching onError closes the screen through onBackPressed, as a null response
        // does in onNext. hideLoading runs from both onNext and onCompleted and gives the same
        // visibility each time.
        addSubscription("RX_GET_SELECTED_GROUP",
                medicoverApiService.getSelectedGroup(request)
                        .compose(ObservableTransformations.applySchedulers())
                        .retryWhen(getRetryLogic(getBaseActivity()))
                        .subscribe(new Subscriber<GetSelectedGroupResponse>() {
                            @Override
                            public void onCompleted() {
                                hideLoading();
                            }

                            @Override
                            public void onError(Throwable e) {
                                getActivity().onBackPressed();
                            }

                            @Override
                            public void onNext(GetSelectedGroupResponse getSelectedGroupResponse) {
                                if (getSelectedGroupResponse != null) {
                                    ((MainActivity) getActivity()).toolbarTitle.setText(getSelectedGroupResponse.getGroupName());
                                    // toolbarTitle must change before updateToolbar, because
                                    // toolbarConfiguration reads it.
                                    toolbarTitle = getSelectedGroupResponse.getGroupName();
                                    updateToolbar();
                                    //przygotuj zakladke plan wizyte
                                    if (!getSelectedGroupResponse.getSections().isEmpty()) {
                                        List<GetSelectedGroupResponse.Section> sectionList = new ArrayList<>();

                                        GetSelectedGroupResponse.Section planFakeSection = null;
                                        List<GetSelectedGroupResponse.SubSection> fakeSubSections = new ArrayList<>();
                                        for (GetSelectedGroupResponse.Section s : getSelectedGroupResponse.getSections()) {
                                            if (s.getSectionTypeId() == 1) {
                                                s.setName(getString(R.string.section_title_quick));
                                                sectionList.add(s);
                                            } else if (s.getSectionTypeId() == 2) {
                                                // The wrapper is created only for the first type-2
                                                // section, so every type-2 section ends up under one
                                                // section with order 1 and type 2.
                                                if (planFakeSection == null) {
                                                    planFakeSection = new GetSelectedGroupResponse.Section();
                                                    planFakeSection.setName(getString(R.string.section_title_plan));
                                                    planFakeSection.setOrder(1);
                                                    planFakeSection.setSectionTypeId(2);
                                                }
                                                // Each original plan section becomes a sub-section
                                                // carrying its name, order, settings, nested
                                                // sub-sections and type; isSingleSubSection later
                                                // reads these settings through getSubSections.
                                                GetSelectedGroupResponse.SubSection fakeSub = new GetSelectedGroupResponse.SubSection();
                                                fakeSub.setName(s.getName());
                                                fakeSub.setOrder(s.getOrder());
                                                fakeSub.setSectionSettings(s.getSectionSettings());
                                                fakeSub.setSubSections(s.getSubSections());
                                                fakeSub.setSectionTypeId(s.getSectionTypeId());
                                                fakeSubSections.add(fakeSub);

                                            }
                                        }
                                        if (planFakeSection != null) {
                                            planFakeSection.setSubSections(fakeSubSections);
                                            sectionList.add(planFakeSection);
                                        }
                                        getSelectedGroupResponse.setSections(sectionList);
                                    }

                                    // The field is assigned before createViewPager and hideLoading
                                    // because both read it.
                                    selectedGroupResponse = getSelectedGroupResponse;
                                    createViewPager();
                                    hideLoading();
                                } else
                                    getActivity().onBackPressed();
                            }
                        }));

    }

    /**
     * Acts only on the first button of the setting. An empty button list does nothing, and so does
     * a button type other than Modal, OtherDate or Link. Each path taken logs an analytics event
     * with the group name, button name and planned path type before navigating.
     */
    public void onSingleSubSectionClicked(GetSelectedGroupResponse.SectionSetting setting) {
        // True whenever any quick section exists. Only the plan-visit navigation below passes it
        // to replaceFragment; the other paths pass true.
        boolean isQuickConsultation = false;
        for (GetSelectedGroupResponse.Section s : selectedGroupResponse.getSections()) {
            if (s.getSectionTypeId() == 1) {
                isQuickConsultation = true;
                break;
            }
        }
        if (setting.getButtonSettings().size() > 0) {
            final GetSelectedGroupResponse.ButtonSetting buttonSetting = setting.getButtonSettings().get(0);
            if (buttonSetting.getButtonType().equals("Modal")) {
                Bundle bundle = new Bundle();
                bundle.putString(getString(R.string.fb_selector_group_name), toolbarTitle);
                bundle.putString(getString(R.string.fb_selector_path), buttonSetting.getButtonName());
                bundle.putString(getString(R.string.fb_selector_path_type), getString(R.string.fb_selector_planned_path));
                bundle.putString(getString(R.string.fb_selector_operation_type), getString(R.string.fb_selector_operation_type_modal_centrum));
                trackFirebaseEvent(getString(R.string.fb_selector_path_operation), bundle);

                getBaseActivity().replaceFragment(SelectorModalFragment.newInstance(setting.getTitle(), setting.getButtonSettings(), regionId), true);
            } else if (buttonSetting.getButtonType().equals("OtherDate")) {
                // Modal specialty groups take priority for the infectious survey: groups A
                // (first-button, ids 1 and 2) and B (id 3) give [3]. With no modal groups, every
                // specialty of the button is used.
                if (buttonSetting.isInfectiousSurvey()) {
                    List<String> specialtyList = new ArrayList<>();
                    if (buttonSetting.getModalSpecialties() != null && buttonSetting.getModalSpecialties().size() > 0) {
                        for (GetSelectedGroupResponse.ModalSpeciality modalSpeciality : buttonSetting.getModalSpecialties()) {
                            if (!modalSpeciality.isFirstButtonSpecialty()) {
                                for (GetSelectedGroupResponse.ButtonSpecialty specialty : modalSpeciality.getSpecialties()) {
                                    specialtyList.add(specialty.getCisSpecId());
                                }
                            }
                        }
                    } else {
                        for (GetSelectedGroupResponse.ButtonSpecialty specialty : buttonSetting.getSpecialties()) {
                            specialtyList.add(specialty.getCisSpecId());
                        }
                    }

                    Bundle bundle = new Bundle();
                    bundle.putString(getString(R.string.fb_selector_group_name), toolbarTitle);
                    bundle.putString(getString(R.string.fb_selector_path), buttonSetting.getButtonName());
                    bundle.putString(getString(R.string.fb_selector_path_type), getString(R.string.fb_selector_planned_path));
                    bundle.putString(getString(R.string.fb_selector_operation_type), getString(R.string.fb_selector_operation_type_modal_centrum));
                    trackFirebaseEvent(getString(R.string.fb_selector_path_operation), bundle);


                    getBaseActivity().replaceFragment(PfmSurveyFragment.newInstance(specialtyList,
                            true, true, regionId), true);
                } else {
                    // Example: ids 12 and 34 build 12|34|, and the trailing pipe is then cut to
                    // give 12|34.
                    String selectedSpecialties = "";
                    for (GetSelectedGroupResponse.ButtonSpecialty s : buttonSetting.getSpecialties()) {
                        selectedSpecialties += s.getCisSpecId() + "|";
                    }
                    selectedSpecialties = selectedSpecialties.substring(0, selectedSpecialties.length() - 1);

                    Action.Filters tempFilters = new Action.Filters();
                    // The region id is narrowed to int for the filters, and the first specialty is
                    // parsed as the specialization, so ids must be numeric strings or
                    // Integer.valueOf throws.
                    tempFilters.setRegionId((int) regionId);
                    tempFilters.setBookingTypeId(2);
                    tempFilters.setSpecializationId(Integer.valueOf(buttonSetting.getSpecialties().get(0).getCisSpecId()));
                    tempFilters.setSelectedSpecialties(selectedSpecialties);

                    long specializationId = Long.valueOf(buttonSetting.getSpecialties().get(0).getCisSpecId());

                    Date date = new Date();


                    // The new array replaces the field: ids 12 and 34 give {12, 34}. It is then
                    // passed to the visit list as the mapped specialties.
                    mappedSpecialties = new long[buttonSetting.getSpecialties().size()];
                    for (int i = 0; i < buttonSetting.getSpecialties().size(); i++) {
                        mappedSpecialties[i] = Long.valueOf(buttonSetting.getSpecialties().get(i).getCisSpecId());
                    }

                    Bundle bundle = new Bundle();
                    bundle.putString(getString(R.string.fb_selector_group_name), toolbarTitle);
                    bundle.putString(getString(R.string.fb_selector_path), buttonSetting.getButtonName());
                    bundle.putString(getString(R.string.fb_selector_path_type), getString(R.string.fb_selector_planned_path));
                    bundle.putString(getString(R.string.fb_selector_operation_type), getString(R.string.fb_selector_operation_type_book));
                    trackFirebaseEvent(getString(R.string.fb_selector_path_operation), bundle);

                    // Unlike the other paths, this one passes isQuickConsultation and a fixed tag
                    // to replaceFragment.
                    getBaseActivity().replaceFragment(PlanVisitListFragment.newInstance(0,
                            0,
                            0,
                            regionId,
                            0,
                            specializationId,
                            date,
                            false,
                            mappedSpecialties,
                            new long[]{},
                            false,
                            tempFilters, false, false, true, null), isQuickConsultation, "PlanVisitListFragment");
                }
            } else if (buttonSetting.getButtonType().equals("Link")) {

                // The callback receives a flag. Only when it is true is the event logged and the
                // button URL opened with an ACTION_VIEW intent; otherwise nothing happens.
                getBaseActivity().goToWebAddress(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean webUrlAvailable) {
                        if (webUrlAvailable) {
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

    /**
     * Replaces mappedSpecialties with the server's mapped ids. An error, a null response or a null
     * or empty id list each reset it to an empty array, so this method never leaves the field
     * null.
     */
    private void getSpecialtyMappings(long regionId, long specialtyId) {
        addSubscription("GET_SPECIALTY_MAP",
                medicoverApiService.getSpecialtyMappings(regionId, specialtyId)
                        .compose(ObservableTransformations.applySchedulers())
                        .retryWhen(getRetryLogic(getBaseActivity()))
                        .subscribe(new Subscriber<SpecialtyMappingResponse>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                mappedSpecialties = new long[0];
                            }

                            @Override
                            public void onNext(SpecialtyMappingResponse specialtyMappingResponse) {
                                if (null != specialtyMappingResponse &&
                                        null != specialtyMappingResponse.getMappedSpecialtiesIds() &&
                                        !specialtyMappingResponse.getMappedSpecialtiesIds().isEmpty()) {

                                    mappedSpecialties = specialtyMappingResponse.toArray();

                                } else {
                                    mappedSpecialties = new long[0];
                                }
                            }
                        })
        );
    }

    /**
     * Always offers two pages, 0 for quick consultation and 1 for plan sub-sections, even when one
     * kind is absent; in that case the strip is hidden and the pager sits on the page that exists.
     * Using the child fragment manager makes the pages belong to this fragment.
     */
    private class DataAdapter extends FragmentStatePagerAdapter {

        public DataAdapter() {
            super(getChildFragmentManager());
        }

        @Override
        public Fragment getItem(int index) {
            switch (index) {
                case 0: {
                    return SelectorQuickPager.newInstance(keyword, regionId, toolbarTitle, selectedGroupResponse);
                }
                case 1: {
                    return SelectorSubSectionPager.newInstance(keyword, regionId, toolbarTitle, selectedGroupResponse);
                }
            }
            return null;
        }

        @Override
        public int getCount() {
            return 2;
        }


    }

    /**
     * Hides the strip and pager while the request runs. The views are used without null checks, so
     * this is called only while they are bound.
     */
    private void showLoading() {
        loadingIndicator.setVisibility(View.VISIBLE);
        simplePageStrip.setVisibility(View.GONE);
        view_pager.setVisibility(View.GONE);
    }

    /**
     * Repeats the strip rule from createViewPager, so the strip shows only when both quick and
     * plan sections exist, and then shows the pager again. The null checks let it run after unbind
     * has cleared the views.
     */
    private void hideLoading() {
        if (loadingIndicator != null)
            loadingIndicator.setVisibility(View.GONE);
        // the response may be missing when the server returned nothing
        if (simplePageStrip != null && selectedGroupResponse != null) {
            boolean hasQuick = false;
            for (GetSelectedGroupResponse.Section section : selectedGroupResponse.getSections()) {
                if (section.getSectionTypeId() == 1) {
                    hasQuick = true;
                    break;
                }
            }
            boolean hasPlan = false;
            for (GetSelectedGroupResponse.Section section : selectedGroupResponse.getSections()) {
                if (section.getSectionTypeId() == 2) {
                    hasPlan = true;
                    break;
                }
            }

            if (hasQuick) {
                if (hasPlan)
                    simplePageStrip.setVisibility(View.VISIBLE);
                else
                    simplePageStrip.setVisibility(View.GONE);
            } else {
                simplePageStrip.setVisibility(View.GONE);
            }
        }

        if (view_pager != null)
            view_pager.setVisibility(View.VISIBLE);

    }

}
