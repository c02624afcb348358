/*
 * Shows the patient's drug-prescription history page by page, optionally filtered by drug name,
 * doctor and status taken from the arguments. onCreate reads the filters and creates the adapter.
 * onViewCreated attaches the adapter and a Paginate helper, which calls onLoadMore near the list
 * end and consults isLoading and hasLoadedAllItems. Each load asks for page currentPageNumber of
 * PAGE_SIZE records. A non-empty page advances the page number and is appended; an empty page
 * marks the list complete. Tapping a row opens its detail screen and sets a flag that onStart
 * checks when the user comes back.
 */
package pl.evtario.medicover.ui.drugs;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.paginate.Paginate;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import pl.evtario.medicover.R;
import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.api.MobileApiService;
import pl.evtario.medicover.api.mobile.request.GetPatientPrescriptionDemandsRequest;
import pl.evtario.medicover.api.mobile.response.DrugHistory;
import pl.evtario.medicover.api.mobile.response.SYS_STATUS;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.utils.CustomLoadingListItemCreator;
import pl.evtario.medicover.utils.DefaultRecyclerViewDividerItemDecoration;
import pl.evtario.medicover.utils.ObservableTransformations;
import pl.evtario.medicover.utils.ToolbarConfiguration;

public class HistoryDrugsListFragment extends BaseFragment implements HistoryDrugsAdapter.HistoryDrugsAdapterListener, Paginate.Callbacks {

    private static final String TAG = "HistoryDrugsListFragmen";
    /**
     * Sent as the page size. Paging ends only on an empty reply, not on a short one.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Key passed to addSubscription for every page load.
     */
    private static final String RX_PATIENT_PRESCRIBED_HISTORY_DRUGS = "RX_PATIENT_PRESCRIBED_HISTORY_DRUGS";

    /**
     * Starts at 1 and advances only after a page arrives with at least one record, so a failed
     * request is retried for the same page.
     */
    private int currentPageNumber = 1;
    private HistoryDrugsAdapter drugAdapter;
    private String drugName;
    /**
     * -1 means no doctor filter; the request then carries null.
     */
    private long doctorId;
    private SYS_STATUS status;
    private Paginate paginate;
    /**
     * loadedAll and isLoadingDrugs answer the Paginate callbacks hasLoadedAllItems and isLoading.
     */
    private boolean loadedAll;
    private boolean isLoadingDrugs;
    /**
     * A value of 0 or below keeps the default toolbar title.
     */
    private int titleRes;
    /**
     * Set when a row opens the detail screen and never reset.
     */
    private boolean returnedToFragment = false;

    @Inject
    AccountContainer accountContainer;

    @Inject
    MobileApiService mobileApiService;

    @Inject
    MedicoverApiService medicoverApiService;

    @Bind(R.id.no_data)
    TextView noData;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    public HistoryDrugsListFragment() {
        viewResId = R.layout.fragment_history_drugs_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must be non-null, so the fragment has to be built through newInstance. The
        // -1 defaults match what the no-filter newInstance stores.
        this.drugName = getArguments().getString("drugName");
        this.doctorId = getArguments().getLong("doctorId", -1);
        this.titleRes = getArguments().getInt("titleRes", -1);
        this.status = (SYS_STATUS) getArguments().getSerializable("status");

        // Created here rather than with the view, so records loaded so far stay in the adapter
        // when the view is destroyed and rebuilt.
        drugAdapter = new HistoryDrugsAdapter(this, getContext());
    }

    public static HistoryDrugsListFragment newInstance() {
        // No filters: null name and status, -1 for doctor and title.
        return newInstance(null, -1, null, -1);
    }

    public static HistoryDrugsListFragment newInstance(String drugName, long doctorId, SYS_STATUS status, int titleRes) {

        Bundle bundle = new Bundle();
        bundle.putString("drugName", drugName);
        bundle.putLong("doctorId", doctorId);
        bundle.putSerializable("status", status);
        bundle.putInt("titleRes", titleRes);

        HistoryDrugsListFragment fragment = new HistoryDrugsListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(HistoryDrugsListFragment.this);
    }

    @Override
    public void onDestroyView() {
        releasePagedList(paginate, recyclerView);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DefaultRecyclerViewDividerItemDecoration(getContext()));
        recyclerView.setAdapter(drugAdapter);

        // With a threshold of 2, the next page is requested when the list end comes within two
        // items. The loading row appears at the end while more data is expected.
        paginate = Paginate.with(recyclerView, this)
                .setLoadingTriggerThreshold(2)
                .addLoadingListItem(true)
                .setLoadingListItemCreator(new CustomLoadingListItemCreator())
                .build();

    }

    @Override
    public void onStart() {
        super.onStart();
        // After a return from the detail screen, the rebuilt Paginate helper is told no more data
        // is expected, since the adapter still holds the earlier pages. onLoadMore sets this back
        // to true if another load is triggered.
        if (returnedToFragment) {
            paginate.setHasMoreDataToLoad(false);
        }

    }

    private void loadPatientPrescribedDrugs() {
        // Set before the request so isLoading blocks a second trigger while this page is in
        // flight.
        isLoadingDrugs = true;
        GetPatientPrescriptionDemandsRequest request = GetPatientPrescriptionDemandsRequest.builder()
                .dateFrom(new Date((System.currentTimeMillis() - 100L * 31536000000L)))//100 years ago
                .dateTo(new Date((System.currentTimeMillis() + 100L * 31536000000L))) //100 years forward
                .pageNumber(currentPageNumber)
                .pageSize(PAGE_SIZE)
                .ticketId(accountContainer.getLoginResponse().getTicketId())
                .drugName(drugName)
                .doctorId(doctorId < 0 ? null : doctorId)
                .statusId(status != null ? status.statusId : null)
                .mrn(getPatientMRNBasedOnMode())
                .build();

        // The request goes through the shared scheduler transformation and the base class's retry
        // logic before the subscriber sees it.
        addSubscription(RX_PATIENT_PRESCRIBED_HISTORY_DRUGS,
                medicoverApiService.getPatientPrescriptionDemandsEReceipt(request)
                        .compose(ObservableTransformations.applySchedulers())
                        .retryWhen(getRetryLogic(getBaseActivity()))
                        .subscribe(new ErrorHandlingSubscriber<List<DrugHistory>>() {
                            @Override
                            public void onCompleted() {
                                // The loading flag is cleared only on completion, after onNext has
                                // appended the page.
                                isLoadingDrugs = false;
                            }

                            @Override
                            public void onNext(List<DrugHistory> nextDrugs) {
                                // Example: page 1 with 10 records moves currentPageNumber to 2 and
                                // adds rows 0 to 9. The list is made visible before appending in
                                // case the empty state was showing.
                                if (nextDrugs != null && !nextDrugs.isEmpty()) {
                                    currentPageNumber++;
                                    showData();
                                    drugAdapter.addAll(nextDrugs);
                                } else {
                                    // A null or empty page ends paging. The empty-state text
                                    // appears only when nothing was ever loaded.
                                    if (drugAdapter.getItemCount() == 0) {
                                        showNoData();
                                    }
                                    loadedAll = true;
                                    paginate.setHasMoreDataToLoad(false);
                                }

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Clearing the flag after the shared error handling lets Paginate
                                // trigger the same page again.
                                super.onError(e);
                                isLoadingDrugs = false;
                            }
                        }));

    }

    private void showNoData() {
        noData.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    private void showData() {
        noData.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadMore() {
        Log.d(TAG, "loadMore PageNumber" + currentPageNumber);

        // paginate is assigned only when Paginate.with(...).build() returns, hence the null check
        // before re-enabling the loading row.
        if (paginate != null) {
            paginate.setHasMoreDataToLoad(true);
        }
        loadPatientPrescribedDrugs();
    }

    @Override
    public boolean isLoading() {
        return isLoadingDrugs;
    }

    @Override
    public boolean hasLoadedAllItems() {
        return loadedAll;
    }

    @Override
    public void onItemClicked(DrugHistory item) {
        returnedToFragment = true;
        // The flag is set before navigating, so onStart sees it when the user returns.
        getBaseActivity().replaceFragment(DrugPrescriptionDetailFragment.newInstance(item), true);

    }

    @Override
    protected ToolbarConfiguration toolbarConfiguration() {
        // Only a positive resource id replaces the base toolbar configuration.
        if (titleRes > 0) {
            return ToolbarConfiguration.builder()
                    .title(getString(titleRes))
                    .uuid(uuid)
                    .build();
        }

        return super.toolbarConfiguration();


    }
}
