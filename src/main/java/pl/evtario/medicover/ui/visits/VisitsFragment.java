/*
 * Shows visits on two pages, planned and completed, in a ViewPager with a labelled page strip,
 * under a toolbar with a visits menu and a search field. newInstance stores the starting page,
 * onCreate reads it and builds the adapter, and onViewCreated wires the strip, pager and adapter
 * together and applies that page. rxEvents listens on the bus for search input and menu clicks
 * from this fragment's toolbar. It remembers the search phrase and opens PfmStageOneFragment when
 * plan_visit is tapped.
 */
package pl.evtario.medicover.ui.visits;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import pl.evtario.medicover.Animations;
import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.events.SearchInputEvent;
import pl.evtario.medicover.events.ToolbarMenuItemClickEvent;
import pl.evtario.medicover.ui.pfm.PfmStageOneFragment;
import pl.evtario.medicover.utils.ToolbarConfiguration;
import pl.evtario.medicover.views.ViewPagerSimplePageStrip;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class VisitsFragment extends BaseFragment {

    private static final String ARG_PAGE = "ARG_PAGE";

    ViewPagerSimplePageStrip simplePageStrip;

    ViewPager viewPager;

    /**
     * Index of the page to open first, 0 for planned and 1 for completed; set to null once
     * applied.
     */
    private Integer initialPage;

    private VisitsAdapter visitsAdapter;

    private static final String RX_SEARCH = "RX_SEARCH";
    private static final String RX_TOOLBAR_ICON_CLICK = "RX_TOOLBAR_ICON_CLICK";

    /**
     * Latest search text from this fragment's toolbar, passed back to toolbarConfiguration as
     * searchPhrase.
     */
    private String searchPhrase;

    public VisitsFragment() {
        viewResId = R.layout.fragment_visits;
        transitionAnimationDisabled = true;
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected ToolbarConfiguration toolbarConfiguration() {
        return ToolbarConfiguration.builder()
                .title(getString(R.string.visits))
                .menuRes(R.menu.visits_menu)
                .uuid(uuid)
                .searchHint(getString(R.string.hint_visits))
                .searchPhrase(searchPhrase)
                .magnifierIndexFromRight(1)
                .build();
    }

    public static VisitsFragment newInstance(int page) {
        VisitsFragment fragment = new VisitsFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PAGE, page);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getInt returns 0 when the key is missing, so the pager then starts on the planned page.
        // With no arguments at all, getArguments() is null and this line throws.
        this.initialPage = getArguments().getInt(ARG_PAGE);
        // Built once per fragment and reused by every view the fragment creates later.
        visitsAdapter = new VisitsAdapter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        simplePageStrip.setButtonLabels(R.string.visits_planned, R.string.visits_completed);
        // The strip is registered for adapter and page changes before setAdapter, so it is also
        // told when the adapter is set.
        viewPager.addOnAdapterChangeListener(simplePageStrip);
        viewPager.addOnPageChangeListener(simplePageStrip);
        viewPager.setAdapter(visitsAdapter);

        // The initial page is applied only once, on the first view creation
        if(initialPage != null) {
            viewPager.setCurrentItem(initialPage);
            initialPage = null;
        }

        Animations.animateViewPagerSimplePageStrip(simplePageStrip);
    }

    @Override
    protected void rxEvents() {
        addSubscription(RX_SEARCH, rxBus.observeEvents(SearchInputEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SearchInputEvent>() {
                    @Override
                    public void call(SearchInputEvent searchInputEvent) {
                        // Events whose uuid differs from the one this fragment gives its toolbar
                        // are ignored, so searches on other screens leave this phrase unchanged.
                        if(!searchInputEvent.getUuid().equals(uuid)) {
                            return;
                        }
                        searchPhrase = searchInputEvent.getPhrase();
                    }
                }));

        addSubscription(RX_TOOLBAR_ICON_CLICK, rxBus.observeEvents(ToolbarMenuItemClickEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ToolbarMenuItemClickEvent>() {
                    @Override
                    public void call(ToolbarMenuItemClickEvent toolbarMenuItemClickEvent) {
                        if(!toolbarMenuItemClickEvent.getUuid().equals(uuid)) {
                            return;
                        }

                        // Only the plan_visit item is handled; other item ids from this toolbar do
                        // nothing here.
                        if(toolbarMenuItemClickEvent.getMenuItemId() == R.id.plan_visit) {
                            getBaseActivity().replaceFragment(new PfmStageOneFragment(), true);
                        }
                    }
                }));
    }

    private class VisitsAdapter extends FragmentStatePagerAdapter {

        public VisitsAdapter() {
            // Uses the child fragment manager, so the page fragments are held by this fragment
            // rather than by the activity.
            super(getChildFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 matches the first strip label (planned) and 1 the second (completed).
            // getCount is 2 and the pager asks only for positions below it, so the null return is
            // not reached.
            switch (position) {
                case 0:
                    return VisitsListPagerFragment.newInstance(VisitsListPagerFragment.Mode.PLANNED_VISITS);
                case 1:
                    return VisitsListPagerFragment.newInstance(VisitsListPagerFragment.Mode.COMPLETED_VISITS);
            }
            return null;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

}
