/*
 * Shows the details of one prescription demand, chosen by an id passed in the fragment arguments.
 * newInstance writes the arguments, and onCreate reads them and creates the adapter. onViewCreated
 * attaches the adapter to the list. On each onStart the fragment either requests the details for
 * the patient's MRN or, if a response is already cached, rebinds it without a request. Three
 * helper methods switch between the loading, no-data and content views, and only one is visible at
 * a time.
 */
package pl.evtario.medicover.ui.drugs.New;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import pl.evtario.medicover.R;
import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.api.medicover.response.EPrescriptionBaseResponse;
import pl.evtario.medicover.api.medicover.response.EPrescriptionDemandDetailsResponse;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.utils.ObservableTransformations;
import pl.evtario.medicover.utils.ToolbarConfiguration;

public class DemandDetailsFragment extends BaseFragment{

    public static final String FRAGMENT_TAG = "DemandDetailsFragment";
    /**
     * Key under which the details request subscription is registered with the base class.
     */
    private final static String RX_PATIENT_DEMAND_DETAILS = "RX_PATIENT_DEMAND_DETAILS";
    public static final String ARG_ALLOW_TO_ORDER_RECIPE = "ARG_ALLOW_TO_ORDER_RECIPE";

    @Inject
    MedicoverApiService medicoverApiService;

    @Inject
    AccountContainer accountContainer;

    /**
     * Assigned by the ViewBinder; null before binding and after unbinding, so the show* methods
     * need a bound view.
     */
    TextView noData;
    View loadingIndicator;
    View content;
    RecyclerView recyclerView;

    private DemandDetailsAdapter demandDetailsAdapter;
    /**
     * Cached after the first successful load, so later onStart calls rebind it without a network
     * request.
     */
    private EPrescriptionDemandDetailsResponse response;
    private long prescriptionDemandId;
    private boolean allowToOrderRecipe;

    public DemandDetailsFragment() {
        // The base class uses this layout resource to build the fragment's view.
        viewResId = R.layout.fragment_details_demand;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null, so the fragment needs arguments like those newInstance
        // sets. A missing key reads as 0 or false, which are Bundle's defaults.
        prescriptionDemandId = getArguments().getLong("prescriptionDemandId");
        allowToOrderRecipe = getArguments().getBoolean(ARG_ALLOW_TO_ORDER_RECIPE);
        demandDetailsAdapter = new DemandDetailsAdapter(getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(demandDetailsAdapter);
    }

    /**
     * The argument keys must match what onCreate reads, including the "prescriptionDemandId"
     * literal.
     */
    public static DemandDetailsFragment newInstance(long prescriptionDemandId, boolean allowToOrderRecipe) {
        DemandDetailsFragment fragment = new DemandDetailsFragment();
        Bundle args = new Bundle();
        args.putLong("prescriptionDemandId", prescriptionDemandId);
        args.putBoolean(ARG_ALLOW_TO_ORDER_RECIPE, allowToOrderRecipe);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        // Runs the members injector, which fills medicoverApiService and accountContainer along
        // with the base-class fields.
        activityComponent.inject(this);
    }

    @Override
    protected ToolbarConfiguration toolbarConfiguration() {
        return ToolbarConfiguration.builder()
                .title(getString(R.string.drug_detail))
                .uuid(uuid)
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Both branches clear first, because bindData appends; returning to the fragment without
        // clearing would show the one demand as two rows.
        if (response == null) {
            demandDetailsAdapter.clear();
            loadPrescriptionDetails();
        } else {
            demandDetailsAdapter.clear();
            bindData(response);
        }
    }

    private void loadPrescriptionDetails() {

        showLoading();

        // The MRN must be a numeric string: Long.parseLong throws NumberFormatException here,
        // before any subscription exists, so that failure never reaches onError.
        String patientMRN = getPatientMRNBasedOnMode();

        // Retries follow the base class's retry logic; onError runs only after it gives up.
        addSubscription(RX_PATIENT_DEMAND_DETAILS, medicoverApiService.getEPrescriptionDemandDetails(Long.parseLong(patientMRN), prescriptionDemandId)
                .compose(ObservableTransformations.<EPrescriptionBaseResponse<EPrescriptionDemandDetailsResponse>>applySchedulers())
                .retryWhen(getRetryLogic(getBaseActivity()))
                .subscribe(new ErrorHandlingSubscriber<EPrescriptionBaseResponse<EPrescriptionDemandDetailsResponse>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(EPrescriptionBaseResponse<EPrescriptionDemandDetailsResponse> response) {
                        // Caches the unwrapped value so the next onStart can skip the request.
                        DemandDetailsFragment.this.response = response.getValue();
                        bindData(DemandDetailsFragment.this.response);
                        showData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base subscriber handles the error first; the screen then switches to
                        // the no-data view.
                        super.onError(e);
                        showNoData();
                    }
                }));
    }

    /**
     * The whole response becomes exactly one adapter row.
     */
    private void bindData(EPrescriptionDemandDetailsResponse response) {

        List<DemandDetailsViewItem> items = new ArrayList<>();


        DemandDetailsViewItem item = new DemandDetailsViewItem();
        item.setDemand(response);
        items.add(item);

        demandDetailsAdapter.addAll(items);

        showData();
    }

    /**
     * Each of these three helpers makes one of noData, loadingIndicator and content visible and
     * sets the other two to GONE.
     */
    private void showLoading() {
        noData.setVisibility(View.GONE);
        loadingIndicator.setVisibility(View.VISIBLE);
        content.setVisibility(View.GONE);
    }

    private void showNoData() {
        noData.setVisibility(View.VISIBLE);
        loadingIndicator.setVisibility(View.GONE);
        content.setVisibility(View.GONE);
    }

    private void showData() {
        noData.setVisibility(View.GONE);
        loadingIndicator.setVisibility(View.GONE);
        content.setVisibility(View.VISIBLE);
    }


}
