/*
 * Hosts a two-page pager of referral search forms, with commissioned referrals on page 0 and
 * completed ones on page 1. newInstance packs the start page and both referral lists into
 * arguments, and onCreate unpacks them and creates the adapter. onViewCreated wires the pager to
 * the page strip and jumps to the remembered page. A page-change listener keeps the position field
 * current, so onSaveInstanceState can store it and a later onCreate can restore it over the
 * argument value.
 */
package pl.evtario.medicover.ui.referrals;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

import org.parceler.Parcels;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.utils.ToolbarConfiguration;
import pl.evtario.medicover.views.ViewPagerSimplePageStrip;

public class ReferralsSearchFragment extends BaseFragment {
    ViewPagerSimplePageStrip simplePageStrip;
    ViewPager viewPager;

    private ReferralsPagerAdapter adapter;
    private int position;

    private List<ReferralsGroup> referralsComissioned;
    private List<ReferralsGroup> referralsCompleted;

    /**
     * The lists are wrapped with Parceler so they fit in a Bundle; the keys must match those read
     * in onCreate, spelling included.
     */
    public static ReferralsSearchFragment newInstance(int position,
                                                      List<ReferralsGroup> referralsComissioned,
                                                      List<ReferralsGroup> referralsCompleted) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putParcelable("referrals_commisioned", Parcels.wrap(referralsComissioned));
        bundle.putParcelable("referrals_completed", Parcels.wrap(referralsCompleted));
        ReferralsSearchFragment referralsSearchFragment = new ReferralsSearchFragment();
        referralsSearchFragment.setArguments(bundle);
        return referralsSearchFragment;
    }

    public ReferralsSearchFragment() {
        viewResId = R.layout.fragment_referrals;
    }

    @Override
    protected ToolbarConfiguration toolbarConfiguration() {
        return ToolbarConfiguration.builder()
                .title(getString(R.string.search))
                .uuid(uuid)
                .build();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new ReferralsPagerAdapter();
        // The argument value is only the default; after recreation the saved value wins, so the
        // user returns to the page last shown.
        position = getArguments().getInt("position");
        if (savedInstanceState != null) {
            position = savedInstanceState.getInt("position");
        }
        referralsComissioned = Parcels.unwrap(getArguments().getParcelable("referrals_commisioned"));
        referralsCompleted = Parcels.unwrap(getArguments().getParcelable("referrals_completed"));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("position", position);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        // Labels are given in page order, matching getItem's cases 0 and 1.
        simplePageStrip.setButtonLabels(R.string.commissioned_referrals, R.string.completed_referrals);
        viewPager.addOnAdapterChangeListener(simplePageStrip);
        viewPager.addOnPageChangeListener(simplePageStrip);
        // Copies each selected page into the position field; without it onSaveInstanceState would
        // only ever save the initial page.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int pos) {
                position = pos;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The adapter must be set first, because ViewPager ignores setCurrentItem while it has no
        // adapter or no pages.
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    private class ReferralsPagerAdapter extends FragmentStatePagerAdapter {

        public ReferralsPagerAdapter() {
            super(getChildFragmentManager());
        }

        @Override
        public Fragment getItem(final int position) {
            Fragment fragment = null;
            switch (position) {
                case 0: {
                    // Each page receives its own index, which it later uses to choose commissioned
                    // or completed mode for the list it opens.
                    fragment = ReferralsSearchPagerFragment.newInstance(referralsComissioned, position);
                    break;
                }
                case 1: {
                    fragment = ReferralsSearchPagerFragment.newInstance(referralsCompleted, position);
                    break;
                }
            }
            // Forwards this fragment's target and request code, so each page reports to the same
            // target as the host.
            fragment.setTargetFragment(getTargetFragment(), getTargetRequestCode());
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }


}
