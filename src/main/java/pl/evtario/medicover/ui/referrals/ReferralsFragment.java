/*
 * Loads the patient's referrals from the mobile API for the past twelve months and shows them on a
 * two-page pager, commissioned referrals first and completed ones second. onStart starts a load
 * when nothing is held yet; onNext filters the response into referralDetails, sortData groups
 * entries by referral id and splits the groups into two lists, and prepareAdapter re-attaches the
 * pager adapter so both pages are rebuilt. Search events from the bus update the phrase given back
 * to the toolbar, and the search menu item opens ReferralsSearchFragment.
 */
package pl.evtario.medicover.ui.referrals;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import pl.evtario.medicover.Animations;
import pl.evtario.medicover.R;
import pl.evtario.medicover.api.MobileApiService;
import pl.evtario.medicover.api.mobile.request.GetReferralsRequest;
import pl.evtario.medicover.api.mobile.response.GetReferralsResponse;
import pl.evtario.medicover.api.mobile.response.ReferralDetails;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.events.SearchInputEvent;
import pl.evtario.medicover.events.ToolbarMenuItemClickEvent;
import pl.evtario.medicover.utils.ObservableTransformations;
import pl.evtario.medicover.utils.ToolbarConfiguration;
import pl.evtario.medicover.views.ViewPagerSimplePageStrip;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ReferralsFragment extends BaseFragment {
    private static final String RX_SEARCH = "RX_SEARCH";

    private static final String ARG_PAGE = "ARG_PAGE";

    @Inject
    MobileApiService mobileApiService;

    @Bind(R.id.simple_page_strip)
    ViewPagerSimplePageStrip simplePageStrip;

    @Bind(R.id.view_pager)
    ViewPager viewPager;

    @Bind(R.id.loading_indicator)
    View loading;

    private ReferralsAdapter referralsAdapter;

    private ArrayList<ReferralsGroup> commissioned;

    private ArrayList<ReferralsGroup> completed;

    /**
     * Entries keyed by referral id, so several ReferralDetails sharing an id end up in one group.
     */
    private HashMap<Long, List<ReferralDetails>> referralGroups;

    private List<ReferralDetails> referralDetails;

    private String searchPhrase;

    private Integer initialPage;

    public ReferralsFragment() {
        this.viewResId = R.layout.fragment_referrals;
        this.transitionAnimationDisabled = true;
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected ToolbarConfiguration toolbarConfiguration() {
        return ToolbarConfiguration.builder()
                .title(getString(R.string.referrals))
                .uuid(uuid)
                .menuRes(R.menu.referrals_menu)
                .searchHint(getString(R.string.hint_visits))
                .searchPhrase(searchPhrase)
                .build();
    }

    public static ReferralsFragment newInstance(int page) {
        ReferralsFragment fragment = new ReferralsFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PAGE, page);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when the fragment was built through newInstance, which this line
        // relies on.
        initialPage = getArguments().getInt(ARG_PAGE);
        // Resolves to the private pager adapter nested below, which shadows the package's
        // RecyclerView ReferralsAdapter of the same name.
        referralsAdapter = new ReferralsAdapter();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Returning to a fragment that already holds referrals does not call the API again, while
        // an empty result is fetched again on every start.
        if (referralDetails == null || (referralDetails != null && referralDetails.size() == 0)) {
            loadData();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        simplePageStrip.setButtonLabels(R.string.commissioned_referrals, R.string.completed_referrals);
        viewPager.addOnAdapterChangeListener(simplePageStrip);
        viewPager.addOnPageChangeListener(simplePageStrip);
        viewPager.setAdapter(referralsAdapter);
    }

    @Override
    protected void rxEvents() {
        addSubscription(RX_SEARCH, rxBus.observeEvents(SearchInputEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SearchInputEvent>() {
                    @Override
                    public void call(SearchInputEvent searchInputEvent) {
                        // Search events from toolbars with another uuid are ignored.
                        if (!searchInputEvent.getUuid().equals(uuid)) return;
                        // Only stored here; toolbarConfiguration hands the phrase back to the
                        // toolbar when it is built.
                        searchPhrase = searchInputEvent.getPhrase();
                    }
                }));

        addSubscription("TOOLBAR_MENU_ITEM_CLICK", rxBus.observeEvents(ToolbarMenuItemClickEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ToolbarMenuItemClickEvent>() {
                    @Override
                    public void call(ToolbarMenuItemClickEvent toolbarMenuItemClickEvent) {
                        if (toolbarMenuItemClickEvent.getMenuItemId() == R.id.search_local) {
                            openSearch();
                        }
                    }
                }));
    }

    private void openSearch() {
        // The search screen receives the current page index and both group lists as built by the
        // last sortData call; both lists are null until the first response has been sorted.
        getBaseActivity().replaceFragment(ReferralsSearchFragment.newInstance(viewPager.getCurrentItem(), commissioned, completed), true);
    }

    private void loadData() {
        showLoading();

        // Referrals from the last 12 months, starting at midnight
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        // Going back twelve months and zeroing the time fields makes the start midnight of the
        // same calendar day a year ago, so a request made at 14:30 also covers that whole first
        // day.
        cal.add(Calendar.MONTH, -12);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        final GetReferralsRequest getReferralsRequest = GetReferralsRequest.builder()
                .MRN(getPatientMRNBasedOnMode())
                .ticketId(accountContainer.getLoginResponse().getTicketId())
                .startDate(cal.getTime())
                .build();

        // The result goes through applySchedulers and is retried according to the base class retry
        // logic, and the subscription is registered under "GET_REFERRALS".
        Subscription subscription = mobileApiService.getReferrals(getReferralsRequest)
                .compose(ObservableTransformations.<GetReferralsResponse>applySchedulers())
                .retryWhen(getRetryLogic(getBaseActivity()))
                .subscribe(new ErrorHandlingSubscriber<GetReferralsResponse>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(GetReferralsResponse referralDetailsResponse) {
                        List<ReferralDetails> tempReferralDetails = referralDetailsResponse.getReferralDetails();
                        // The list is reused and cleared rather than appended to, so a second
                        // response replaces the first instead of adding duplicates.
                        if (referralDetails == null) {
                            referralDetails = new ArrayList<>();
                        } else {
                            referralDetails.clear();
                        }
                        if (tempReferralDetails != null && tempReferralDetails.size() > 0) {
                            // The loop variable shadows the field, which is why the field is
                            // reached through ReferralsFragment.this below.
                            for (ReferralDetails referralDetails : tempReferralDetails) {
                                // Skip expired referrals that were never carried out
                                if (referralDetails.getExpirationDate().before(new Date()) && (referralDetails.getReferralStatus().equals("Zlecone") || referralDetails.getReferralStatus().equals("Pending"))) {
                                    continue;
                                }
                                ReferralsFragment.this.referralDetails.add(referralDetails);
                            }
                        }
                        // sortData runs even for an empty or null response, so the pager is still
                        // shown, with empty pages.
                        sortData();
                    }

                });

        addSubscription("GET_REFERRALS", subscription);
    }

    private void sortData() {
        referralGroups = new HashMap<>();
        // For ids 7, 7, 9 this gives a group of two entries for 7 and a group of one for 9;
        // HashMap keeps no order, so groups reach the lists in hash order rather than response
        // order.
        for (ReferralDetails referralDetails : referralDetails) {
            long referralId = referralDetails.getReferralId();
            if (referralGroups.containsKey(referralId)) {
                List<ReferralDetails> details = referralGroups.get(referralId);
                if (details == null) {
                    details = new ArrayList<>();
                }
                details.add(referralDetails);
            } else {
                List<ReferralDetails> details = new ArrayList<>();
                details.add(referralDetails);
                referralGroups.put(referralId, details);
            }
        }

        commissioned = new ArrayList<>();
        completed = new ArrayList<>();
        Collection<List<ReferralDetails>> values = referralGroups.values();
        for (List<ReferralDetails> referralDetailsList : values) {
            // Status is judged on the first entry only: a group whose first entry is "Anulowane"
            // is dropped whatever its other entries say.
            if (isCancelled(referralDetailsList)) {
                continue;
            }
            // Any group that is neither cancelled nor commissioned goes to completed, including
            // one whose first entry has status "Pending" and has not expired.
            if (isCommissionedGroup(referralDetailsList)) {
                ReferralsGroup referralsGroup = new ReferralsGroup();
                referralsGroup.setReferralDetails(referralDetailsList);
                commissioned.add(referralsGroup);
            } else {
                ReferralsGroup referralsGroup = new ReferralsGroup();
                referralsGroup.setReferralDetails(referralDetailsList);
                completed.add(referralsGroup);
            }
        }

        prepareAdapter();
    }

    private void prepareAdapter() {
        // Setting the adapter again makes the pager drop its pages and call getItem anew, so the
        // new pages receive the lists just rebuilt by sortData.
        viewPager.setAdapter(referralsAdapter);
        if (initialPage != null) {
            viewPager.setCurrentItem(initialPage);
            initialPage = null;
        }
        showData();
        Animations.animateViewPagerSimplePageStrip(simplePageStrip);
    }

    private boolean isCommissionedGroup(List<ReferralDetails> group) {
        ReferralDetails referralDetails = group.get(0);
        // Commissioned needs status "Zlecone" on the first entry and an expiration date still
        // after now.
        return referralDetails.getReferralStatus().equals("Zlecone") && referralDetails.getExpirationDate().after(new Date());
    }

    private boolean isCancelled(List<ReferralDetails> group) {
        ReferralDetails referralDetails = group.get(0);
        return referralDetails.getReferralStatus().equals("Anulowane");
    }

    private void showLoading() {
        loading.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.GONE);
        simplePageStrip.setVisibility(View.GONE);
    }

    private void showData() {
        loading.setVisibility(View.GONE);
        viewPager.setVisibility(View.VISIBLE);
        simplePageStrip.setVisibility(View.VISIBLE);
    }

    /**
     * Uses the child fragment manager, so the two list pages are nested fragments owned by this
     * fragment.
     */
    private class ReferralsAdapter extends FragmentStatePagerAdapter {

        public ReferralsAdapter() {
            super(getChildFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            // Page 0 shows commissioned groups and page 1 completed ones; getCount is 2, so the
            // pager asks for no other position and the null return is not reached.
            switch (position) {
                case 0:
                    return ReferralsListPagerFragment.newInstance(ReferralsListPagerFragment.Mode.COMMISSIONED_REFERRALS, commissioned);

                case 1:
                    return ReferralsListPagerFragment.newInstance(ReferralsListPagerFragment.Mode.COMPLETED_REFERRALS, completed);
            }

            return null;
        }

        @Override
        public int getCount() {
            return 2;
        }

    }

}
