/*
 * Shows a scrolling, paged list of the patient's prescribed drugs, optionally filtered by a drug
 * id and a doctor id. Paginate calls onLoadMore near the end of the list.
 * loadPatientPrescribedDrugs then requests the current page, turns each Drug into a DrugViewItem
 * and appends the page to the adapter. Paginate reads the isLoadingDrugs and loadedAll flags
 * through isLoading and hasLoadedAllItems to decide when to ask for more. Tapping a drug opens its
 * detail screen; the order button sends the selected drugs' ids to the order screen.
 */
package pl.evtario.medicover.ui.drugs;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.paginate.Paginate;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import pl.evtario.medicover.R;
import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.MobileApiService;
import pl.evtario.medicover.api.mobile.request.GetPatientPrescribedDrugsRequest;
import pl.evtario.medicover.api.mobile.response.Drug;
import pl.evtario.medicover.api.mobile.response.GetPatientPrescribedDrugsResponse;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.ui.dialogs.ObservableDialogs;
import pl.evtario.medicover.utils.CustomLoadingListItemCreator;
import pl.evtario.medicover.utils.DefaultRecyclerViewDividerItemDecoration;
import pl.evtario.medicover.utils.ObservableTransformations;
import pl.evtario.medicover.utils.ToolbarConfiguration;

import rx.Observable;
import rx.functions.Func1;

public class PrescribedDrugsListFragment extends BaseFragment implements DrugsAdapter.DrugsAdapterListener,
        Paginate.Callbacks {

    private static final String TAG = "PrescribedDrugsListFrag";
    /**
     * Number of drugs asked for in each request; a page shorter than this does not end paging,
     * only an empty page does.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Key under which the drugs request subscription is registered with addSubscription.
     */
    private static final String RX_PATIENT_PRESCRIBED_DRUGS = "RX_PATIENT_PRESCRIBED_DRUGS";

    // Bound by PrescribedDrugsListFragment$$ViewBinder
    TextView noData;

    RecyclerView recyclerView;

    View content;

    @Inject
    MobileApiService mobileApiService;

    @Inject
    AccountContainer accountContainer;

    private DrugsAdapter drugAdapter;

    private Paginate paginate;
    private long drugId;
    private long doctorId;
    private int titleRes;
    /**
     * Pages are numbered from 1, and the number advances only after a page that returned at least
     * one drug.
     */
    private int currentPageNumber = 1;
    private boolean isLoadingDrugs;
    private boolean loadedAll;

    // Set when a drug detail screen is opened; stops pagination from loading again on return
    private boolean returnedToFragment = false;

    /**
     * A negative drugId or doctorId means no filter, because loadPatientPrescribedDrugs sends null
     * for values below zero. A titleRes of zero or less keeps the base toolbar title.
     */
    public static PrescribedDrugsListFragment newInstance(long drugId, long doctorId, int titleRes) {
        Bundle bundle = new Bundle();
        bundle.putLong("drugId", drugId);
        bundle.putLong("doctorId", doctorId);
        bundle.putInt("titleRes", titleRes);

        PrescribedDrugsListFragment fragment = new PrescribedDrugsListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static PrescribedDrugsListFragment newInstance() {
        // Passing -1 for all three gives the unfiltered list with the default toolbar title.
        return newInstance(-1, -1, -1);
    }

    {
        // Instance initializer: it runs on every construction, so the layout id is set before any
        // lifecycle callback.
        viewResId = R.layout.fragment_prescribed_drugs_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The -1 defaults match the no-filter convention used when the request is built.
        drugId = getArguments().getLong("drugId", -1);
        doctorId = getArguments().getLong("doctorId", -1);
        titleRes = getArguments().getInt("titleRes", -1);

        // The adapter lives as long as the fragment rather than its view, so drugs already loaded
        // stay when the view is rebuilt after coming back from another screen.
        drugAdapter = new DrugsAdapter(this, getContext());
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void onDestroyView() {
        // A new Paginate is built for each view in onViewCreated, so the one tied to the old
        // RecyclerView is released here.
        releasePagedList(paginate, recyclerView);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DefaultRecyclerViewDividerItemDecoration(getContext()));
        recyclerView.setAdapter(drugAdapter);

        // Paginate asks for more once the user scrolls within two items of the end, and shows the
        // custom loading row while isLoading returns true.
        paginate = Paginate.with(recyclerView, this)
                .setLoadingTriggerThreshold(2)
                .addLoadingListItem(true)
                .setLoadingListItemCreator(new CustomLoadingListItemCreator())
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Prevent loading a further page when coming back from the drug detail screen
        if(returnedToFragment)
            paginate.setHasMoreDataToLoad(false);
    }

    private void loadPatientPrescribedDrugs() {
        // Set before the request so that isLoading reports true and Paginate does not start a
        // second load of the same page while this one is in flight.
        isLoadingDrugs = true;

        GetPatientPrescribedDrugsRequest request = GetPatientPrescribedDrugsRequest.builder()
                .dateFrom(new Date(0))
                .dateTo(new Date())
                .pageNumber(currentPageNumber)
                .pageSize(PAGE_SIZE)
                .ticketId(accountContainer.getLoginResponse().getTicketId())
                .mrn(getPatientMRNBasedOnMode())
                .drugId(this.drugId >= 0 ? this.drugId : null)
                .doctorId(this.doctorId >= 0 ? this.doctorId : null)
                .build();

        addSubscription(RX_PATIENT_PRESCRIBED_DRUGS,
                mobileApiService.getPatientPrescribedDrugs(request)
                .compose(ObservableTransformations.<GetPatientPrescribedDrugsResponse>applySchedulers())
                .retryWhen(getRetryLogic(getBaseActivity()))
                .flatMap(new Func1<GetPatientPrescribedDrugsResponse, Observable<Drug>>() {
                    @Override
                    public Observable<Drug> call(GetPatientPrescribedDrugsResponse getPatientPrescribedDrugsResponse) {
                        // Each Drug in the response becomes its own emission, so the map below
                        // builds one view item per drug.
                        return Observable.from(getPatientPrescribedDrugsResponse);
                    }
                })
                .map(new Func1<Drug, DrugViewItem>() {
                    @Override
                    public DrugViewItem call(Drug drug) {
                        return new DrugViewItem(drug, false);
                    }
                })
                .toList()
                .subscribe(new ErrorHandlingSubscriber<List<DrugViewItem>>() {
                    @Override
                    public void onCompleted() {
                        isLoadingDrugs = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Clearing the flag after an error lets Paginate call onLoadMore again,
                        // and the same page number is retried, since loadedAll stays false.
                        super.onError(e);
                        isLoadingDrugs = false;
                    }

                    @Override
                    public void onNext(List<DrugViewItem> drugs) {
                        // An empty page ends paging. The no-data view shows only if nothing was
                        // ever loaded. With 23 drugs, pages 1 to 3 return 10, 10 and 3, the page
                        // number reaches 4, and the empty page 4 sets loadedAll.
                        if(drugs == null || drugs.isEmpty()) {
                            if (drugAdapter.getItemCount() == 0)
                                showNoData();
                            loadedAll = true;
                            paginate.setHasMoreDataToLoad(false);
                            return;
                        }
                        // The page number advances before the items are added, so the next
                        // onLoadMore asks for the following page.
                        currentPageNumber++;
                        showData();
                        drugAdapter.addAll(drugs);
                    }
                })
        );
    }

    private void showNoData() {
        noData.setVisibility(View.VISIBLE);
        content.setVisibility(View.GONE);
    }

    private void showData() {
        noData.setVisibility(View.GONE);
        content.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClicked(DrugViewItem item) {
        // Recorded before navigating so that onStart, on return, stops Paginate from starting
        // another load.
        returnedToFragment = true;
        getBaseActivity().replaceFragment(DrugDetailFragment.newInstance(item.getDrug().getPersonXPrescribedDrugId(), true), true, "DrugDetailFragment");
    }

    @Override
    public void onLoadMore() {
        Log.d(TAG, "loadMore PageNumber" + currentPageNumber);
        // This undoes the setHasMoreDataToLoad(false) that onStart applies after returning from a
        // detail screen.
        if(paginate != null) paginate.setHasMoreDataToLoad(true);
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

    public void orderPrescription() {
        List<DrugViewItem> selectedDrugs = drugAdapter.getSelectedDrugs();
        // With nothing selected, a dialog asks the user to choose a drug and no navigation
        // happens.
        if(selectedDrugs.isEmpty()) {
            ObservableDialogs.showTextDialog(getContext(), getString(R.string.error_select_drug)).subscribe();
        } else {
            ArrayList<Long> selectedIds = new ArrayList<>();
            for (DrugViewItem item : selectedDrugs) {
                // The ids passed on are each selected drug's getPersonXPrescribedDrugId value, in
                // the adapter's selection order.
                selectedIds.add(item.getDrug().getPersonXPrescribedDrugId());
            }
            getBaseActivity().replaceFragment(OrderPrescriptionFragment.newInstance(selectedIds), true, "OrderPrescriptionFragment");
        }
    }

    @Override
    protected ToolbarConfiguration toolbarConfiguration() {
        ToolbarConfiguration toolbarConfiguration;
        // Only a positive resource id sets a custom title; the -1 default falls through to the
        // base configuration.
        if(titleRes > 0) {
            toolbarConfiguration = ToolbarConfiguration.builder()
                    .title(getString(titleRes))
                    .uuid(uuid)
                    .build();
        } else {
            toolbarConfiguration = super.toolbarConfiguration();
        }
        return toolbarConfiguration;
    }
}
