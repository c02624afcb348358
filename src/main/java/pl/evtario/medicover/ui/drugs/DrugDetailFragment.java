/*
 * Shows the details of one prescribed drug and lets the user start ordering it. The fragment
 * either receives the full response in its arguments or only the drug id; in the id case onStart
 * fetches the details from the mobile API using the ticket id of the stored login. While fetching,
 * the screen switches between loading, no-data and content states. bindData fills the text views
 * and shows the order button only when both the argument flag and the response allow it. An order
 * click hands the response to OrderPrescriptionFragment, or returns to one already on the back
 * stack. Injection must happen before onStart, because the fetch uses the injected services.
 */
package pl.evtario.medicover.ui.drugs;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import javax.inject.Inject;

import butterknife.Bind;
import butterknife.OnClick;

import org.parceler.Parcels;

import pl.evtario.medicover.R;
import pl.evtario.medicover.Utils;
import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.MobileApiService;
import pl.evtario.medicover.api.mobile.request.GetPatientPrescribedDrugDetailRequest;
import pl.evtario.medicover.api.mobile.response.GetPatientPrescribedDrugDetailResponse;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.ui.dialogs.ObservableDialogs;
import pl.evtario.medicover.utils.ObservableTransformations;
import pl.evtario.medicover.utils.ToolbarConfiguration;

public class DrugDetailFragment extends BaseFragment {
    public static final String FRAGMENT_TAG = "DrugDetailFragment";

    /**
     * Key under which the detail request's subscription is registered through addSubscription.
     */
    private static final String RX_PATIENT_PRESCRIPTION_DETAILS = "RX_PATIENT_PRESCRIPTION_DETAILS";
    /**
     * Argument key for the flag that, together with the response's availability, decides whether
     * the order button is shown.
     */
    public static final String ARG_ALLOW_TO_ORDER_RECIPE = "ARG_ALLOW_TO_ORDER_RECIPE";

    @Inject MobileApiService mobileApiService;
    @Inject AccountContainer accountContainer;

    @Bind(R.id.no_data) TextView noData;
    @Bind(R.id.loading_indicator) View loadingIndicator;
    @Bind(R.id.content) View content;

    @Bind(R.id.drug_name) TextView drugName;
    @Bind(R.id.drug_trade_name) TextView drugTradeName;
    @Bind(R.id.form) TextView form;
    @Bind(R.id.dose) TextView dose;
    @Bind(R.id.dosage) TextView dosage;
    @Bind(R.id.pack) TextView pack;
    @Bind(R.id.prescription_date) TextView prescriptionDate;
    @Bind(R.id.doctor_name) TextView doctorName;
    @Bind(R.id.order_prescription) Button orderPrescription;

    /**
     * Read from the arguments in onCreate and sent as the id in the detail request.
     */
    private long personXPrescribedDrugId;
    private boolean allowToOrderRecipe;
    /**
     * Null until a response is passed in or loaded; onStart uses null to decide whether to fetch,
     * and orderPrescriptionClicked reads it.
     */
    private GetPatientPrescribedDrugDetailResponse data;

    public DrugDetailFragment() {
        viewResId = R.layout.fragment_drug_detail;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null for a fragment built without arguments, so instances must come
        // from one of the newInstance factories.
        personXPrescribedDrugId = getArguments().getLong("personXPrescribedDrugId");
        allowToOrderRecipe = getArguments().getBoolean(ARG_ALLOW_TO_ORDER_RECIPE);
        // Only the response-based factory stores "data"; with the id-only factory this stays null
        // and onStart triggers a fetch.
        if(getArguments().containsKey("data")) {
            data = Parcels.unwrap(getArguments().getParcelable("data"));
        }
    }

    public static DrugDetailFragment newInstance(long personXPrescribedDrugId, boolean allowToOrderRecipe) {
        DrugDetailFragment fragment = new DrugDetailFragment();
        Bundle args = new Bundle();
        args.putLong("personXPrescribedDrugId", personXPrescribedDrugId);
        args.putBoolean(ARG_ALLOW_TO_ORDER_RECIPE, allowToOrderRecipe);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The response is wrapped with Parceler so it fits in a Bundle, and its own id is stored too,
     * so both factories leave personXPrescribedDrugId set.
     */
    public static Fragment newInstance(GetPatientPrescribedDrugDetailResponse data, boolean allowToOrderRecipe) {
        DrugDetailFragment fragment = new DrugDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("data", Parcels.wrap(data));
        args.putLong("personXPrescribedDrugId", data.getPersonXPrescribedDrugId());
        args.putBoolean(ARG_ALLOW_TO_ORDER_RECIPE, allowToOrderRecipe);
        fragment.setArguments(args);
        return fragment;
    }

    @Override protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override protected ToolbarConfiguration toolbarConfiguration() {
        return ToolbarConfiguration.builder()
                .title(getString(R.string.drug_detail))
                .uuid(uuid)
                .build();
    }

    /**
     * Runs on every start. With no response yet it requests one; otherwise it rebinds the cached
     * response without a network call.
     */
    @Override public void onStart() {
        super.onStart();
        if(data == null) {
            loadPrescriptionDetails();
        } else {
            bindData(data);
        }
    }

    private void loadPrescriptionDetails() {
        showLoading();

        GetPatientPrescribedDrugDetailRequest request = GetPatientPrescribedDrugDetailRequest.builder()
                .ticketId(accountContainer.getLoginResponse().getTicketId())
                .personXPrescribedDrugId(personXPrescribedDrugId)
                .build();

        // retryWhen sits before subscribe, so a failed call first goes through getRetryLogic;
        // onError below runs only once that logic stops retrying.
        addSubscription(RX_PATIENT_PRESCRIPTION_DETAILS, mobileApiService.getPatientPrescribedDrugDetail(request)
                .compose(ObservableTransformations.applySchedulers())
                .retryWhen(getRetryLogic(getBaseActivity()))
                .subscribe(new ErrorHandlingSubscriber<GetPatientPrescribedDrugDetailResponse>() {
                    @Override public void onNext(GetPatientPrescribedDrugDetailResponse data) {
                        // The result is cached in the field so a later onStart rebinds without a
                        // new request and the order click has data to send.
                        DrugDetailFragment.this.data = data;
                        showData();
                        bindData(data);
                    }

                    @Override public void onError(Throwable e) {
                        // After the base error handling, the no-data view replaces the loading
                        // indicator.
                        super.onError(e);
                        showNoData();
                    }

                    // Nothing to do on completion; the single response is handled in onNext.
                    @Override public void onCompleted() {
                    }
                }));
    }

    private void bindData(GetPatientPrescribedDrugDetailResponse data) {
        drugName.setText(data.getDrugName());
        drugTradeName.setText(data.getDrugTradeName());
        prescriptionDate.setText(Utils.extractNumericDate(data.getPrescriptionDate()));
        doctorName.setText(data.getDoctorName());
        form.setText(data.getDrugFormName());
        dose.setText(data.getDrugDose());
        dosage.setText(data.getDosage());
        pack.setText(data.getPack());

        // Both conditions must hold: with allowToOrderRecipe true but isAvailableYN() false, the
        // button is GONE.
        orderPrescription.setVisibility(allowToOrderRecipe && data.isAvailableYN() ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.order_prescription) public void orderPrescriptionClicked() {
        // With a null or empty list of prescribing doctors, a text dialog is shown and nothing is
        // opened; the dialog's observable is subscribed only to show it.
        if(data.getPrescribingDoctors() == null || data.getPrescribingDoctors().isEmpty()) {
            ObservableDialogs.showTextDialog(getContext(), getString(R.string.cannot_order_drug_no_doctor)).subscribe();
            return;
        }

        // With flags 0, popBackStackImmediate pops entries above the named one and leaves it on
        // top, returning true if found, so an order screen already on the stack is reused instead
        // of a second one being pushed.
        boolean isFragmentAtStack = getBaseActivity().getSupportFragmentManager()
                .popBackStackImmediate("OrderPrescriptionFragment", 0);
        if(isFragmentAtStack) {
            return;
        }

        // newInstanceData takes a list, so the single response goes into a one-element list; this
        // local shadows the field, hence this.data.
        ArrayList<GetPatientPrescribedDrugDetailResponse> data = new ArrayList<>();
        data.add(this.data);

        // The name string must stay equal to the one looked up with popBackStackImmediate above
        // for the reuse path to find this screen.
        getBaseActivity().replaceFragment(OrderPrescriptionFragment.newInstanceData(data), true, "OrderPrescriptionFragment");
    }

    /**
     * Each of these three helpers makes exactly one of noData, loadingIndicator and content
     * visible and hides the other two.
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
