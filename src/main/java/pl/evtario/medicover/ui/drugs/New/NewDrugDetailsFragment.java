/*
 * Shows one prescribed drug's details and lets the user add it to the basket. The drug id arrives
 * through the arguments. onStart either fetches details for the current patient and caches the
 * response, or rebinds the cached copy. bindData fills the text fields, formats the prescription
 * date and sets the order button's visibility from availability. The order tap refuses drugs with
 * no prescribing doctor and returns to an open order screen if one is on the back stack. Otherwise
 * it builds a basket item from the cached details.
 */
package pl.evtario.medicover.ui.drugs.New;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.text.SimpleDateFormat;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import pl.evtario.medicover.R;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.api.medicover.response.EPrescriptionBaseResponse;
import pl.evtario.medicover.api.medicover.response.EPrescriptionDrugDetailsResponse;
import pl.evtario.medicover.api.medicover.response.EPrescriptionsListResponse;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.ui.dialogs.ObservableDialogs;
import pl.evtario.medicover.utils.ObservableTransformations;
import pl.evtario.medicover.utils.ToolbarConfiguration;

public class NewDrugDetailsFragment extends BaseFragment {

  public static final String FRAGMENT_TAG = "NewDrugDetailsFragment";

  @Inject MedicoverApiService medicoverApiService;

  @Inject BasketDrugManager basketDrugManager;

  private static final String RX_DRUG_DETAILS = "RX_DRUG_DETAILS";

  /**
   * Read from the arguments in onCreate; getLong gives 0 when the key is missing.
   */
  private long drugId;

  TextView noData;
  View loadingIndicator;
  View content;

  TextView drugName;
  TextView drugTradeName;
  TextView form;
  TextView dose;
  TextView dosage;
  TextView pack;
  TextView prescriptionDate;
  Button orderPrescription;

  /**
   * Cached response: set on the first successful fetch, reused by onStart on later starts, and
   * read by orderPrescriptionClicked.
   */
  private EPrescriptionBaseResponse<EPrescriptionDrugDetailsResponse> data;

  public NewDrugDetailsFragment() {
    viewResId = R.layout.fragment_drug_detail;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // getArguments() is null unless the fragment came from newInstance, and this line then throws.
    drugId = getArguments().getLong("drugId");
  }

  public static NewDrugDetailsFragment newInstance(long drugId) {
    NewDrugDetailsFragment mFragment = new NewDrugDetailsFragment();
    Bundle bundle = new Bundle();
    bundle.putLong("drugId", drugId);
    mFragment.setArguments(bundle);

    return mFragment;
  }

  @Override protected void inject(ActivityComponent component) {
    component.inject(this);
  }

  @Override protected ToolbarConfiguration toolbarConfiguration() {
    return ToolbarConfiguration.builder()//
      .title(getString(R.string.drug_detail))
      .uuid(uuid)
      .build();
  }

  @Override public void onStart() {
    super.onStart();
    // Only a start with no cached response goes to the network; later starts rebind from data
    // without a request.
    if (data == null) {
      loadDrugDetails();
    } else {
      bindData(data);
    }
  }

  private void loadDrugDetails() {
    showLoading();
    // Long.valueOf throws NumberFormatException before the request is made if the patient MRN is
    // not numeric.
    addSubscription(RX_DRUG_DETAILS,
      medicoverApiService.getNewDrugDetails(Long.valueOf(getPatientMRNBasedOnMode()), drugId).compose(ObservableTransformations.applySchedulers())
        .retryWhen(getRetryLogic(getBaseActivity()))
        .subscribe(new ErrorHandlingSubscriber<EPrescriptionBaseResponse<EPrescriptionDrugDetailsResponse>>() {
          @Override public void onNext(EPrescriptionBaseResponse<EPrescriptionDrugDetailsResponse> response) {
            // Cached before binding so that later starts and the order button work from this
            // response.
            data = response;
            showData();
            bindData(response);
          }

          @Override public void onError(Throwable e) {
            super.onError(e);
            showNoData();
          }

          @Override public void onCompleted() {

          }
        })
    );
  }

  private void bindData(EPrescriptionBaseResponse<EPrescriptionDrugDetailsResponse> response) {
    SimpleDateFormat inputApi = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    SimpleDateFormat output = new SimpleDateFormat("dd.MM.yyyy");
    {
      // Every line here assumes getValue() and getPrescribedDrugDetails() are non-null; a response
      // without them throws on the first call.
      drugName.setText(response.getValue().getPrescribedDrugDetails().getDrugName());
      drugTradeName.setText(response.getValue().getPrescribedDrugDetails().getDrugTradeName());
      // The API string must carry milliseconds and a numeric offset; without them DateTime.parse
      // throws IllegalArgumentException. The parsed instant is shown as day.month.year in the
      // device's default zone, so a time near midnight can show a different day than the server's
      // own.
      DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
      String out = DateTime.parse(response.getValue().getPrescribedDrugDetails().getPrescriptionDate(), formatter).toString("dd.MM.yyyy");

      prescriptionDate.setText(out);

      form.setText(response.getValue().getPrescribedDrugDetails().getDrugFormName());
      dose.setText(response.getValue().getPrescribedDrugDetails().getDrugDose());
      dosage.setText(response.getValue().getPrescribedDrugDetails().getDosage());
      pack.setText(response.getValue().getPrescribedDrugDetails().getPackName());
      orderPrescription.setVisibility(response.getValue().getPrescribedDrugDetails().isAvailable() ? View.VISIBLE : View.GONE);

    }
  }

  public void orderPrescriptionClicked() {
    // Reads the cached data, so a fetch must have completed. A null or empty doctor list shows an
    // explanatory dialog and stops here.
    if (data.getValue().getPrescribedDrugDetails().getPrescribingDoctors() == null || //
      data.getValue().getPrescribedDrugDetails().getPrescribingDoctors().isEmpty()) {
      ObservableDialogs.showTextDialog(getContext(), getString(R.string.cannot_order_drug_no_doctor)).subscribe();
      return;
    }

    // Go back to an open order screen if there is one, otherwise add the drug to the basket
    if (!getBaseActivity().getSupportFragmentManager().popBackStackImmediate("OrderPrescriptionFragment", 0)) {
      // New basket items start at quantity 1. Only form, ids, name, dosage and pack are copied.
      // Dose and trade name are not carried into the basket.
      BasketDrugItem item = new BasketDrugItem();
      EPrescriptionsListResponse.PrescribedDrug drug = new EPrescriptionsListResponse.PrescribedDrug();
      drug.setPrescribedDrugId(data.getValue().getPrescribedDrugDetails().getPrescribedDrugId());
      drug.setDrugFormName(data.getValue().getPrescribedDrugDetails().getDrugFormName());
      drug.setDrugId(data.getValue().getPrescribedDrugDetails().getDrugId());
      drug.setDrugName(data.getValue().getPrescribedDrugDetails().getDrugName());
      drug.setDosage(data.getValue().getPrescribedDrugDetails().getDosage());
      drug.setPackName(data.getValue().getPrescribedDrugDetails().getPackName());
      item.setPrescribedDrug(drug);
      item.setMrn(getPatientMRNBasedOnMode());
      item.setQuantity(1);
      basketDrugManager.addItemToBasket(item, getPatientMRNBasedOnMode());
    }
  }

  /**
   * Each of the three state methods leaves exactly one of noData, loadingIndicator and content
   * visible.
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
