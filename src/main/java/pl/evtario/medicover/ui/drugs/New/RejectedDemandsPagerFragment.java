/*
 * Pages through the patient's e-prescription demands and lists only those that are rejected or
 * cancelled. onCreate reads the optional drug and doctor ids and builds the adapter. onViewCreated
 * attaches the adapter to the RecyclerView together with a Paginate helper. onStart, and any
 * DrugsUpdateEvent from the bus, restart the list from page 1. Each page request runs under one
 * subscription key, and its result either appends a full page and moves to the next page number or
 * marks the end of data. isLoading, loadedAll and currentPageNumber are the shared state that
 * Paginate reads through its callbacks, and tapping a row opens the demand details.
 */
package pl.evtario.medicover.ui.drugs.New;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.paginate.Paginate;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import pl.evtario.medicover.R;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.api.medicover.response.EPrescriptionBaseResponse;
import pl.evtario.medicover.api.medicover.response.EPrescriptionDemandsListResponse;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.events.DrugsUpdateEvent;
import pl.evtario.medicover.utils.CustomLoadingListItemCreator;
import pl.evtario.medicover.utils.ObservableTransformations;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class RejectedDemandsPagerFragment extends BaseFragment implements Paginate.Callbacks, RejectedDemandsAdapter.RejectedDemandsAdapterListener {

    private static final String TAG = "RejectedDemandsPager";

    /**
     * Key for the single page request; cancelling by this key in reloadFromFirstPage stops a
     * response for the old list from arriving.
     */
    private static final String RX_PATIENT_DEMANDS = "RX_PATIENT_DEMANDS_REJECTED";

    private Paginate paginate;

    private boolean loadedAll;
    /**
     * Next page to request, counted from 1; raised only after a full page arrives.
     */
    private int currentPageNumber = 1;
    /**
     * A page of exactly this many filtered items counts as full, and a smaller non-empty page
     * counts as the last.
     */
    private int pageSize = 15;
    /**
     * Blocks a second request while one is running; cleared on every result and on every error.
     */
    private boolean isLoading;
    private RejectedDemandsAdapter demandsAdapter;
    private long drugId;
    private long doctorId;

    TextView noData;

    RecyclerView recyclerView;

    View loadingIndicator;

    View content;

    @Inject
    MedicoverApiService medicoverApiService;


    /**
     * Stores both ids in the arguments bundle; onCreate reads them back with -1 as the default.
     */
    public static RejectedDemandsPagerFragment newInstance(long drugId, long doctorId) {
        Bundle args = new Bundle();
        args.putLong("drugId", drugId);
        args.putLong("doctorId", doctorId);
        RejectedDemandsPagerFragment fragment = new RejectedDemandsPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static RejectedDemandsPagerFragment newInstance() {
        // -1 for both ids matches the default that onCreate falls back to.
        return newInstance(-1, -1);
    }

    public RejectedDemandsPagerFragment() {
        // Chooses the layout through the base class field viewResId.
        viewResId = R.layout.fragment_pager_rejected_demands;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        drugId = getArguments().getLong("drugId", -1);
        doctorId = getArguments().getLong("doctorId", -1);
        // The adapter is created before any view exists, so it outlives view recreation and is
        // attached again in onViewCreated.
        demandsAdapter = new RejectedDemandsAdapter(this, getContext());
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void rxEvents() {
        // Any drug update reloads from page 1; onErrorReturn turns a bus error into a null event,
        // so the subscriber still runs one last reload instead of receiving onError.
        addSubscription("UPDATE_BASKET_EVENT",
                rxBus.observeEvents(DrugsUpdateEvent.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .onErrorReturn(new Func1<Throwable, DrugsUpdateEvent>() {
                            @Override
                            public DrugsUpdateEvent call(Throwable throwable) {
                                return null;
                            }
                        })
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                reloadFromFirstPage();
                            }
                        }));
    }

    @Override
    public void onDestroyView() {
        // Detaches the pager helper from the list before the base class tears the view down.
        releasePagedList(paginate, recyclerView);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(demandsAdapter);

        // Paginate calls onLoadMore when the list is scrolled to within 2 items of its end, unless
        // isLoading or hasLoadedAllItems returns true, and shows a CustomLoadingListItemCreator
        // row in the meantime.
        paginate = Paginate.with(recyclerView, this)
                .setLoadingTriggerThreshold(2)
                .addLoadingListItem(true)
                .setLoadingListItemCreator(new CustomLoadingListItemCreator())
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back to this screen fetches page 1 again and replaces the
        // list.
        reloadFromFirstPage();
    }

    /**
     * Empties the list, drops a page request still running and loads again from page 1.
     */
    private void reloadFromFirstPage() {
        // Clearing and cancelling come before the flags are reset, so a late response cannot
        // append to the fresh list, and isLoading cannot stay true because of a request whose
        // handler will never run.
        demandsAdapter.clear();
        cancelSubscription(RX_PATIENT_DEMANDS);
        isLoading = false;
        loadedAll = false;
        // The null check covers a call made before onViewCreated has built the helper.
        if (paginate != null) {
            paginate.setHasMoreDataToLoad(true);
        }
        currentPageNumber = 1;
        loadPatientDemands();
    }


    private void showNoData() {
        noData.setVisibility(View.VISIBLE);
        content.setVisibility(View.GONE);
    }

    private void showData() {
        noData.setVisibility(View.GONE);
        content.setVisibility(View.VISIBLE);

    }

    private void loadPatientDemands() {

        // Requests only while the fragment is visible and has the user-visible hint set; otherwise
        // nothing is loaded and isLoading stays false.
        if (isVisible() && getUserVisibleHint()) {
            // status ids requested from the API
            List<Integer> statuses = new ArrayList<>();
            statuses.add(126);
            statuses.add(127);

            /**
             * skip if a page is already loading
             */
            if (isLoading) {
                return;
            }
            isLoading = true;

            addSubscription(RX_PATIENT_DEMANDS, medicoverApiService.getEPrescriptionDemandsList(Long.parseLong(getPatientMRNBasedOnMode()), statuses, currentPageNumber, null)
                    .compose(ObservableTransformations.<EPrescriptionBaseResponse<EPrescriptionDemandsListResponse>>applySchedulers())
                    .retryWhen(getRetryLogic(getBaseActivity()))
                    .flatMap(new Func1<EPrescriptionBaseResponse<EPrescriptionDemandsListResponse>, Observable<EPrescriptionDemandsListResponse.EPrescriptionDemand>>() {
                        @Override
                        public Observable<EPrescriptionDemandsListResponse.EPrescriptionDemand> call(EPrescriptionBaseResponse<EPrescriptionDemandsListResponse> response) {
                            // A missing value or a missing demand list yields no items; toList
                            // turns that into an empty list, which onNext treats as the end of
                            // data.
                            if (response.getValue() == null) {
                                return Observable.empty();
                            } else if (response.getValue().getPrescriptionDemands() == null) {
                                return Observable.empty();
                            } else {
                                return Observable.from(response.getValue().getPrescriptionDemands());
                            }
                        }
                    })
                    .filter(new Func1<EPrescriptionDemandsListResponse.EPrescriptionDemand, Boolean>() {
                        @Override
                        public Boolean call(EPrescriptionDemandsListResponse.EPrescriptionDemand demand) {
                            // Filtering runs on the client after the page is fetched, so the size
                            // compared with pageSize below counts matching demands, not the
                            // demands the server returned.
                            return demand.isRejectedOrCancelled();
                        }
                    })
                    .map(new Func1<EPrescriptionDemandsListResponse.EPrescriptionDemand, RejectedDemandViewItem>() {
                        @Override
                        public RejectedDemandViewItem call(EPrescriptionDemandsListResponse.EPrescriptionDemand demand) {
                            return new RejectedDemandViewItem(demand);
                        }
                    })
                    .toList()
                    .subscribe(new ErrorHandlingSubscriber<List<RejectedDemandViewItem>>() {
                        @Override
                        public void onCompleted() {
                            cancelSubscription(RX_PATIENT_DEMANDS);
                        }

                        @Override
                        public void onNext(List<RejectedDemandViewItem> items) {
                            // With pageSize 15, 9 items are appended and end paging; 15 items are
                            // appended and move currentPageNumber from 1 to 2; 0 items end paging
                            // and show the empty view only if no rows were loaded earlier.
                            if (items != null && !items.isEmpty() && items.size() < pageSize) {
                                /**
                                 * we have received a page which is smaller than page size - it is the last page
                                 */
                                currentPageNumber = 1;
                                demandsAdapter.addAll(items);
                                showData();
                                loadedAll = true;
                                paginate.setHasMoreDataToLoad(false);
                            } else if (items != null && !items.isEmpty() && items.size() == pageSize) {
                                currentPageNumber++;
                                showData();
                                demandsAdapter.addAll(items);
                            } else if (items != null && items.isEmpty()) {
                                if (demandsAdapter.getItemCount() == 0) {
                                    showNoData();
                                } else {
                                    showData();
                                }
                                loadedAll = true;
                                paginate.setHasMoreDataToLoad(false);
                            }
                            // Cleared after every branch, so a result that matches none of them
                            // still allows the next request.
                            isLoading = false;
                            cancelSubscription(RX_PATIENT_DEMANDS);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // After an error the empty view appears only if the list has no rows,
                            // so existing rows stay visible; currentPageNumber is unchanged, so
                            // the next onLoadMore asks for the same page again.
                            if (demandsAdapter.getItemCount() == 0) {
                                showNoData();
                            } else {
                                showData();
                            }
                            isLoading = false;
                            cancelSubscription(RX_PATIENT_DEMANDS);
                        }
                    }));

        }
    }

    @Override
    public void onLoadMore() {
        // Paginate's trigger; loadPatientDemands itself ignores the call while a page is loading.
        loadPatientDemands();
    }

    @Override
    public boolean isLoading() {
        return isLoading;
    }

    @Override
    public boolean hasLoadedAllItems() {
        return loadedAll;
    }

    @Override
    public void onItemClicked(RejectedDemandViewItem rejectedDemandViewItem) {
        // Replaces the current screen with the details for the tapped demand's id.
        getBaseActivity().replaceFragment(DemandDetailsFragment.newInstance(rejectedDemandViewItem.getDemand().getPrescriptionDemandId(), false), true);
    }

    @Override
    public void onOrderClicked(RejectedDemandViewItem rejectedDemandViewItem) {

    }


}
