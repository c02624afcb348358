/*
 * Shows a two-page pager, personal data then card range, with a strip of tab buttons that follows
 * the pager. newInstance stores the requested start page, onCreate reads it and builds the
 * adapter, and onViewCreated wires the strip and pager and then picks the first page shown. In
 * dependent profile mode the start page is always forced to the second tab. For a dependent over
 * 18, any later move to the first tab is pushed back and a message is shown.
 */
package pl.evtario.medicover.ui.user;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import pl.evtario.medicover.Animations;
import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.ui.dialogs.SimpleMessageDialog;
import pl.evtario.medicover.utils.ToolbarConfiguration;
import pl.evtario.medicover.views.ViewPagerSimplePageStrip;

public class UserAccountFragment extends BaseFragment {


    /**
     * The page is stored with putSerializable as a boxed Integer and read back with getInt, which
     * returns the same value.
     */
    private static final String ARG_PAGE = "ARG_PAGE";

    ViewPagerSimplePageStrip simplePageStrip;

    ViewPager viewPager;


    /**
     * The page to show once at start. It is set to null after use so it is applied only once.
     */
    private Integer initialPage;

    private DataAdapter dataAdapter;


    public UserAccountFragment() {
        viewResId = R.layout.fragment_user_account;
        transitionAnimationDisabled = true;
    }


    @Override
    protected void inject(ActivityComponent injector) {
        injector.inject(this);
    }

    @Override
    protected ToolbarConfiguration toolbarConfiguration() {
        return ToolbarConfiguration.builder()
                .title(getString(R.string.drawer_my_account))
                .build();
    }

    public static UserAccountFragment newInstance(int page) {
        final UserAccountFragment fragment = new UserAccountFragment();

        Bundle args = new Bundle();
        args.putSerializable(ARG_PAGE, page);

        fragment.setArguments(args);
        return fragment;
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getInt returns a primitive, so this is never null here. For example, newInstance(1)
        // gives 1, and a missing key would give 0.
        initialPage = getArguments().getInt(ARG_PAGE);
        dataAdapter = new DataAdapter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        simplePageStrip.setButtonLabels(R.string.your_data, R.string.card_range);

        // The strip listens for both adapter and page changes. It is registered before setAdapter
        // so it sees the adapter arrive.
        viewPager.addOnAdapterChangeListener(simplePageStrip);
        viewPager.addOnPageChangeListener(simplePageStrip);
        viewPager.setAdapter(dataAdapter);


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int page) {
                // The keyboard is hidden on every page change, including the forced one below.
                getBaseActivity().hideKeyboard();
                // the first tab is not available for an adult dependent profile
                if (accountContainer.isDependentProfileMode() && accountContainer.isDependentOver18() && page == 0) {
                    // Moving to page 1 fires onPageSelected again with page 1, which fails the
                    // page check, so the bounce does not loop.
                    viewPager.setCurrentItem(1);
                    FragmentManager fm = getBaseActivity().getSupportFragmentManager();
                    SimpleMessageDialog.getInstance(UserAccountFragment.this, 0, null, getString(R.string.dependent_feature_not_available_log)).show(fm, "SimpleMessageDialog");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // set initial page
        if(accountContainer.isDependentProfileMode()){
            // Dependent mode overrides any requested page: the stored page is dropped and the
            // second tab is shown. For example, newInstance(0) in that mode still opens card
            // range.
            initialPage = null;
            viewPager.setCurrentItem(1);
        } else if (initialPage != null) {
            // An initial page of 0 still calls setCurrentItem(0), which matches the pager's
            // default position.
            viewPager.setCurrentItem(initialPage);
            initialPage = null;
        }




        Animations.animateViewPagerSimplePageStrip(simplePageStrip);

    }


    /**
     * getItem creates a new page fragment each time the state adapter asks for a position it does
     * not hold.
     */
    private class DataAdapter extends FragmentStatePagerAdapter {


        public DataAdapter() {
            // Uses the child fragment manager, so the pages belong to this fragment rather than to
            // the activity.
            super(getChildFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return YourDataPagerFragment.newInstance();
                case 1:
                    return CardRangePagerFragment.newInstance();
            }

            return null;
        }



        @Override
        public int getCount() {
            // This count must match the cases in getItem. Any position other than 0 or 1 would get
            // null.
            return 2;
        }
    }

}
