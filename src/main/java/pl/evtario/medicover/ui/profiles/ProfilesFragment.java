/*
 * Hosts a swipeable pager with one ProfilePageFragment per stored profile, a dots indicator, and a
 * button to log in with another account. onStart stops the logout timer, carries out a pending
 * logout, and rebuilds the pager wiring. onResume waits 700 ms and then asks the current page to
 * offer fingerprint login, unless a static flag suppresses it once. Bus events keep the pager in
 * step with the data: a removal reloads profiles and returns to the first page, and a push for a
 * known mrn jumps to that profile's page.
 */
package pl.evtario.medicover.ui.profiles;

import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import javax.inject.Inject;

import pl.evtario.medicover.MedicoverApplication;
import pl.evtario.medicover.Profiles;
import pl.evtario.medicover.R;
import pl.evtario.medicover.api.AccountManager;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.events.MrnFromPushEvent;
import pl.evtario.medicover.events.ProfileRemovedEvent;
import pl.evtario.medicover.ui.account.WebViewLoginFragment;
import pl.evtario.medicover.views.ViewPagerDots;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ProfilesFragment extends BaseFragment {

    public static final String TAG = "ProfilesFragment";

    @Inject
    Profiles profiles;

    @Inject
    AccountManager accountManager;

    ViewPager viewPager;

    ViewPagerDots viewPagerDots;

    private ProfilesAdapter profilesAdapter;

    public ProfilesFragment() {
        viewResId = R.layout.fragment_profiles;
        transitionAnimationDisabled = true;

    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    public static ProfilesFragment newInstance() {
        return new ProfilesFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created once per fragment instance and reattached on every onStart by
        // updateAdapter.
        profilesAdapter = new ProfilesAdapter();
    }

    @Override
    public void onStart() {
        super.onStart();

        MedicoverApplication.getInstance().stopLogoutTimer();

        MedicoverApplication application = ((MedicoverApplication) (getActivity().getApplication()));
        // The flag is cleared before the logout so that a later onStart does not log out again.
        if (application.isNeedsToLogout()) {
            application.setNeedsToLogout(false);
            accountManager.logoutUser(getContext());
        }
        updateAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The runnable can fire after the view is gone, so it checks viewPager for null and
        // swallows any exception.
        Handler mHandler = new Handler(getContext().getMainLooper());
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // The flag works as a one-shot switch: when it is true, this resume skips the
                    // prompt and flips it back to false, so the next resume shows the prompt.
                    if (!MedicoverApplication.dontShowTouchIDOnStart) {
                        if (profiles != null && profiles.getData() != null && profiles.getData().size() > 0 && viewPager != null) {
                            // FragmentStatePagerAdapter's instantiateItem returns the fragment
                            // already attached at that position, or creates one.
                            ProfilePageFragment profilePageFragment = (ProfilePageFragment) profilesAdapter.instantiateItem(viewPager, viewPager.getCurrentItem());
                            if (profilePageFragment != null) {
                                profilePageFragment.showTouchID();
                            }
                        }
                    } else {
                        MedicoverApplication.dontShowTouchIDOnStart = ! MedicoverApplication.dontShowTouchIDOnStart;
                    }
                } catch (Exception e) {
                    ;
                }

            }
        }, 700);
    }

    private void updateAdapter() {
        // updateAdapter runs on every onStart. Page listeners are cleared, and the dots' adapter
        // listener is removed before it is added again, so repeated starts do not stack duplicate
        // listeners; clearOnPageChangeListeners does not touch adapter listeners.
        viewPager.clearOnPageChangeListeners();
        viewPager.setAdapter(profilesAdapter);
        viewPager.removeOnAdapterChangeListener(viewPagerDots);
        viewPager.addOnAdapterChangeListener(viewPagerDots);
        viewPager.addOnPageChangeListener(viewPagerDots);
        viewPager.addOnPageChangeListener((new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int currentPage) {

                // Selecting a page prompts fingerprint login for that page's profile if its icon
                // is visible.
                ProfilePageFragment profilePageFragment = (ProfilePageFragment) profilesAdapter.instantiateItem(viewPager, currentPage);
                if (profilePageFragment != null) {
                    profilePageFragment.showTouchID();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        }));
        // The dots are rebuilt again after the pager moves to the first item when profiles exist.
        viewPagerDots.rebuild(profilesAdapter);
        if (profiles.getData() != null && profiles.getData().size() > 0) {
            viewPager.setCurrentItem(0);
            viewPagerDots.rebuild(profilesAdapter);
        }
    }

    @Override
    protected void rxEvents() {


        addSubscription("PROFILE_REMOVED", rxBus.observeEvents(ProfileRemovedEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ProfileRemovedEvent>() {
                    @Override
                    public void call(ProfileRemovedEvent profileRemovedEvent) {
                        // Reloads the profile list, and notifyDataSetChanged then rebuilds every
                        // page because getItemPosition returns POSITION_NONE.
                        profiles.load();
                        profilesAdapter.notifyDataSetChanged();
                        viewPagerDots.rebuild(profilesAdapter);
                        viewPager.setCurrentItem(0);
                    }
                }));


        addSubscription("MRN_FROM_PUSH", rxBus.observeEvents(MrnFromPushEvent.class)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<MrnFromPushEvent>() {
                @Override
                public void call(MrnFromPushEvent event) {
                    // Mrns are compared by their string form, and the first match wins; an unknown
                    // or unmatched mrn leaves the current page unchanged.
                    if (profiles.isMrnExists(event.getMrn())) {
                        for (int i = 0; i < profiles.getData().size(); i++) {
                            if (profiles.getData().get(i).getMrn().toString().equals(event.getMrn().toString())) {
                                viewPager.setCurrentItem(i);
                                return;
                            }
                        }
                    }
                }
            }));

    }

    /**
     * Opens a login with no mrn so the user can add another profile.
     */
    void onOtherClick() {
        getBaseActivity().replaceFragment(new WebViewLoginFragment(), true);
    }

    /**
     * The adapter reads profiles.getData on each call, so page count and content follow the
     * current list.
     */
    private class ProfilesAdapter extends FragmentStatePagerAdapter {

        public ProfilesAdapter() {
            super(getChildFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets the name and mrn at its index; for example, index 1 of a
            // three-profile list builds the page for the second profile.
            return ProfilePageFragment.newInstance(
                    profiles.getData().get(position).getName(),
                    profiles.getData().get(position).getMrn(),
                    position);
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return profiles.getData() != null ? profiles.getData().size() : 0;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager destroy and recreate every page on
            // notifyDataSetChanged. For example, after removing the middle of three profiles, the
            // count drops to two and both pages are rebuilt from the new list instead of keeping
            // stale pages.
            return POSITION_NONE;
        }



    }


}
