/*
 * Hosts a two-page swipe view of active and rejected/cancelled demands with a tab strip above it
 * and an order button. The view binder fills the three view fields before onViewCreated runs,
 * onCreate builds the adapter once per fragment instance, and onViewCreated wires the strip to the
 * pager, attaches the adapter and jumps to the page passed to newInstance. Pager scrolling and the
 * order button reach the rest of the app only by posting events on the injected rxBus.
 */
package pl.evtario.medicover.ui.drugs.New;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.events.DrugsUpdateEvent;
import pl.evtario.medicover.events.GoToDrugsEvent;
import pl.evtario.medicover.views.ViewPagerDemandsStrip;

public class NewOrdersPagerFragment extends BaseFragment {

    // Bound by NewOrdersPagerFragment$$ViewBinder
    ViewPagerDemandsStrip demandsPageStrip;

    ViewPager viewPager;

    Button orderButton;

    private NewOrdersPagerAdapter adapter;

    /**
     * Stays 0, the active-demands page, unless a "page" argument is read in setProperStartPage.
     */
    private int startPagerPage = 0;

    /**
     * Hold the most recently created child pages; assigned only inside the adapter's getItem, so
     * each stays null until the pager first asks for that position.
     */
    private ActiveDemandsPagerFragment activeDemandsPagerFragment;
    private RejectedDemandsPagerFragment rejectedDemandsPagerFragment;

    public NewOrdersPagerFragment() {
        viewResId = R.layout.fragment_pager_orders_new;
    }

    public static NewOrdersPagerFragment newInstance(int page) {
        NewOrdersPagerFragment fragment = new NewOrdersPagerFragment();

        Bundle bundle = new Bundle();
        // The key must match the one read in setProperStartPage; for example, newInstance(1) opens
        // on the rejected/cancelled tab.
        bundle.putInt("page", page);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new NewOrdersPagerAdapter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        demandsPageStrip.setButtonLabels(R.string.tab_active_demands, R.string.tab_rejected_cancelled_demands);

        // The strip listens both for adapter changes and for page changes, and is registered
        // before setAdapter so it sees the adapter arrive and then follows later swipes.
        viewPager.addOnAdapterChangeListener(demandsPageStrip);
        viewPager.addOnPageChangeListener(demandsPageStrip);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Fires on every scroll callback, so a single swipe posts many update events
                // rather than one per selected page.
                rxBus.post(DrugsUpdateEvent.builder().build());
            }

            @Override
            public void onPageSelected(int position) {
                // empty impl
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // empty impl
            }
        });
        viewPager.setAdapter(adapter);
        // Runs after setAdapter because setCurrentItem needs the adapter's page count to place the
        // requested page.
        setProperStartPage();

        orderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxBus.post(new GoToDrugsEvent());
            }
        });
    }

    private class NewOrdersPagerAdapter extends FragmentStatePagerAdapter {

        public NewOrdersPagerAdapter() {
            // The child fragment manager ties the page fragments' lifecycle to this fragment
            // rather than to the activity.
            super(getChildFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    activeDemandsPagerFragment = ActiveDemandsPagerFragment.newInstance();
                    return activeDemandsPagerFragment;
                case 1:
                    rejectedDemandsPagerFragment = RejectedDemandsPagerFragment.newInstance();
                    return rejectedDemandsPagerFragment;
                default:
                    // Not reached while getCount returns 2, since the pager asks only for
                    // positions 0 and 1.
                    return null;
            }
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    private void setProperStartPage() {
        if (getArguments() != null) {
            // getInt yields 0 when the key is absent, which keeps the first page.
            startPagerPage = getArguments().getInt("page");
        }

        viewPager.setCurrentItem(startPagerPage);
    }
}
