/*
 * Hosts two tabs, prescribed drugs and order history, in a ViewPager driven by a page strip, and
 * opens the tab given at creation. The toolbar menu follows the current tab: each page selection
 * rebuilds the toolbar, and toolbarConfiguration picks the menu from the pager's current item.
 * Toolbar menu clicks arrive on the event bus and lead either to the drug search for the current
 * tab or to the pharmacy finder.
 */
package pl.evtario.medicover.ui.drugs;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.events.ToolbarMenuItemClickEvent;
import pl.evtario.medicover.utils.ToolbarConfiguration;
import pl.evtario.medicover.views.ViewPagerSimplePageStrip;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class DrugsFragment extends BaseFragment {

    /**
     * The page index is stored under "page" and is read back by setProperStartPage when the view
     * is created.
     */
    public static Fragment newInstance(int page) {
        DrugsFragment fragment = new DrugsFragment();
        Bundle args = new Bundle();
        args.putInt("page", page);
        fragment.setArguments(args);
        return fragment;
    }

    @Bind(R.id.simple_page_strip) ViewPagerSimplePageStrip simplePageStrip;
    @Bind(R.id.view_pager) ViewPager viewPager;

    /**
     * These are set only when the pager adapter creates a page, so each holds the latest fragment
     * made for its tab.
     */
    private HistoryDrugsListFragment historyDrugsFragment;
    private PrescribedDrugsListFragment prescribedDrugsFragment;
    private DrugsPagerAdapter adapter;
    /**
     * Stays 0 when there are no arguments, so the first tab opens.
     */
    private int startPagerPage = 0;

    public DrugsFragment() {
        viewResId = R.layout.fragment_drugs;
    }

    @Override protected ToolbarConfiguration toolbarConfiguration() {
        // Page 0 gets the prescribed-drugs menu and any other page gets the history menu. This
        // reads viewPager, so it needs the view to be bound already.
        return ToolbarConfiguration.builder()
                .title(getString(R.string.drugs_and_prescriptions))
                .menuRes((viewPager.getCurrentItem() == 0) ? R.menu.drugs_fragment_menu : R.menu.drugs_history_fragment_menu)
                .uuid(uuid)
                .build();
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance and reused whenever the view is rebuilt.
        adapter = new DrugsPagerAdapter();
    }

    @Override protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        simplePageStrip.setButtonLabels(R.string.prescribed_drugs, R.string.orders_history);
        // The strip is registered before setAdapter so that it hears about the adapter being
        // attached, and it also follows page changes.
        viewPager.addOnAdapterChangeListener(simplePageStrip);
        viewPager.addOnPageChangeListener(simplePageStrip);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override public void onPageSelected(int position) {
                updateToolbar();
            }

            @Override public void onPageScrollStateChanged(int state) {
            }
        });
        // The start page is set after the adapter, because the pager does not move to a page while
        // it has no adapter.
        viewPager.setAdapter(adapter);
        setProperStartPage();
    }

    private void setProperStartPage() {
        if (getArguments() != null) {
            // getInt returns 0 when the key is missing.
            startPagerPage = getArguments().getInt("page");
        }
        viewPager.setCurrentItem(startPagerPage);
    }

    @Override protected void rxEvents() {
        addSubscription("TOOLBAR_MENU_ITEM_CLICK",
                rxBus.observeEvents(ToolbarMenuItemClickEvent.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<ToolbarMenuItemClickEvent>() {
                            @Override public void call(ToolbarMenuItemClickEvent toolbarMenuItemClickEvent) {
                                if (toolbarMenuItemClickEvent.getMenuItemId() == R.id.search_local) {
                                    openSearch();
                                } else if (toolbarMenuItemClickEvent.getMenuItemId() == R.id.pharmacies) {
                                    getBaseActivity().replaceFragment(new FindPharmacyFragment(), true);
                                }
                            }
                        }));
    }

    private void openSearch() {
        // The current tab is passed so the search opens on the same tab, and this fragment is set
        // as the search fragment's target.
        Fragment fragment = DrugsSearchFragment.newInstance(viewPager.getCurrentItem());
        fragment.setTargetFragment(this, 0);
        getBaseActivity().replaceFragment(fragment, true);
    }

    private class DrugsPagerAdapter extends FragmentStatePagerAdapter {

        public DrugsPagerAdapter() {
            super(getChildFragmentManager());
        }

        @Override public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    // Each call creates a fresh fragment. getCount caps the positions at 2, so the
                    // pager never reaches the null return.
                    prescribedDrugsFragment = PrescribedDrugsListFragment.newInstance();
                    return prescribedDrugsFragment;
                case 1:
                    historyDrugsFragment = HistoryDrugsListFragment.newInstance();
                    return historyDrugsFragment;
            }
            return null;
        }

        @Override public int getCount() {
            return 2;
        }
    }
}
