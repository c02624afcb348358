/*
 * Shows a search screen with the same two tabs as DrugsFragment, prescribed drugs and order
 * history, and each tab holds its own search page. The tab to open comes from the "position"
 * argument. It is updated on every page selection and saved with the instance state, so a
 * recreated screen returns to the last tab the user chose.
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
import pl.evtario.medicover.utils.ToolbarConfiguration;
import pl.evtario.medicover.views.ViewPagerSimplePageStrip;

public class DrugsSearchFragment extends BaseFragment {

    @Bind(R.id.simple_page_strip) ViewPagerSimplePageStrip simplePageStrip;
    @Bind(R.id.view_pager) ViewPager viewPager;

    private DrugsPagerAdapter adapter;
    private int position;

    public DrugsSearchFragment() {
        // Uses the same layout as DrugsFragment, which supplies the strip and the pager bound
        // below.
        viewResId = R.layout.fragment_drugs;
    }

    public static DrugsSearchFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        DrugsSearchFragment fragment = new DrugsSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override protected ToolbarConfiguration toolbarConfiguration() {
        // Only a title is set, so this screen has no menu.
        return ToolbarConfiguration.builder()
                .title(getString(R.string.search)).uuid(uuid).build();
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new DrugsPagerAdapter();

        // Arguments must be present, as newInstance provides them. A saved position takes
        // precedence: a screen opened on tab 0, swiped to tab 1 and then recreated reopens on tab
        // 1.
        position = getArguments().getInt("position");
        if (savedInstanceState != null) {
            position = savedInstanceState.getInt("position");
        }

    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("position", position);
    }

    @Override protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        simplePageStrip.setButtonLabels(R.string.prescribed_drugs, R.string.orders_history);
        viewPager.addOnAdapterChangeListener(simplePageStrip);
        viewPager.addOnPageChangeListener(simplePageStrip);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override public void onPageSelected(int selectedPosition) {
                // Keeps position current so that onSaveInstanceState stores the tab now on screen.
                position = selectedPosition;
            }

            @Override public void onPageScrollStateChanged(int state) {
            }
        });
        viewPager.setAdapter(adapter);
        // Set after setAdapter, because the pager needs an adapter before it can move to a page.
        viewPager.setCurrentItem(position);
    }

    private class DrugsPagerAdapter extends FragmentStatePagerAdapter {

        public DrugsPagerAdapter() {
            super(getChildFragmentManager());
        }

        /**
         * The position parameter shadows the fragment's position field. Each call builds a new
         * page, and positions other than 0 and 1 yield null.
         */
        @Override public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = new PrescribedDrugSearchFragment();
                    break;
                case 1:
                    fragment = new HistoryDrugSearchFragment();
                    break;
            }
            // The pages live in the child fragment manager, so they take no target from the
            // activity's manager (the fragment library refuses one), and none of them reads it.
            return fragment;
        }

        @Override public int getCount() {
            return 2;
        }
    }


}
