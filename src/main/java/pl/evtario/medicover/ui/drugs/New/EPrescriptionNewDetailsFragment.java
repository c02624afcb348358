/*
 * Shows one e-prescription's details and lets the user download its PDF, add its drugs to the
 * basket, or open a pharmacy search. newInstance wraps the prescription into the fragment
 * arguments and onCreate unwraps it into the field that every later step reads. onViewCreated
 * calls bindData to fill the header and the drug rows, then attaches listeners to the three
 * buttons. The download and basket paths run through Rx streams registered with addSubscription
 * and report results in dialogs. The loading indicator appears when a download starts and is
 * hidden on completion, on error and after the file is saved.
 */
package pl.evtario.medicover.ui.drugs.New;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.io.FileOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import butterknife.Bind;
import okhttp3.ResponseBody;

import org.parceler.Parcels;

import pl.evtario.medicover.R;
import pl.evtario.medicover.Utils;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.api.medicover.response.EPrescriptionsListResponse;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.events.UpdateBasketEvent;
import pl.evtario.medicover.ui.dialogs.ObservableDialogs;
import pl.evtario.medicover.ui.dialogs.SimpleMessageDialog;
import pl.evtario.medicover.ui.dialogs.YesNoMessageDialog;
import pl.evtario.medicover.ui.drugs.FindPharmacyFragment;
import pl.evtario.medicover.utils.LanguageUtils;
import pl.evtario.medicover.utils.ObservableTransformations;
import pl.evtario.medicover.utils.ToolbarConfiguration;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class EPrescriptionNewDetailsFragment extends BaseFragment {
    /**
     * Tag used in the error log lines of the download path.
     */
    public static final String FRAGMENT_TAG = "EPrescriptionNewDetails";
    /**
     * Argument key shared by newInstance, which writes the wrapped prescription, and onCreate,
     * which reads it back.
     */
    public static final String ARG_PRESCRIPTION_ITEM = "ARG_PRESCRIPTION_ITEM";

    /**
     * Each tap on download registers its stream under this same key.
     */
    private static final String RX_DOWNLOAD = "RX_DOWNLOAD";

    @Bind(R.id.code)
    TextView code;
    @Bind(R.id.doctor)
    TextView doctor;
    @Bind(R.id.date)
    TextView date;
    @Bind(R.id.download)
    Button download;
    @Bind(R.id.order_again)
    Button orderAgain;
    @Bind(R.id.drugs_container)
    LinearLayout drugsContainer;
    @Bind(R.id.book_in_pharmacy)
    Button bookInPharmacy;
    @Bind(R.id.loading_indicator)
    View loadingIndicator;

    @Inject
    MedicoverApiService medicoverApiService;

    @Inject
    BasketDrugManager basketDrugManager;

    /**
     * Set once in onCreate. bindData and all three button listeners read it.
     */
    private EPrescriptionViewItem prescription;
    /**
     * Built from the fragment's context in onCreate. bindData uses it to inflate one row per drug.
     */
    private LayoutInflater layoutInflater;

    public EPrescriptionNewDetailsFragment() {
        // Picks the details layout through the inherited viewResId field.
        viewResId = R.layout.fragment_eprescription_details;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments built by newInstance: with no arguments, getArguments() is null and
        // this line throws.
        this.prescription = Parcels.unwrap(getArguments().getParcelable(ARG_PRESCRIPTION_ITEM));
        layoutInflater = LayoutInflater.from(getContext());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills the views before any listener can run, so the prescription is shown as soon as the
        // view exists.
        bindData();
        this.download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The indicator is shown before anything else runs, and the permission request and
                // download are posted through a Handler to a later pass of the current thread's
                // loop.
                showLoading();
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        // Chain: ask for storage write permission, fetch the PDF, turn any failure
                        // into a null body, then save and open the file in onNext.
                        addSubscription(RX_DOWNLOAD, RxPermissions.getInstance(getContext())
                                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .flatMap(new Func1<Boolean, Observable<ResponseBody>>() {
                                    @Override
                                    public Observable<ResponseBody> call(Boolean aBoolean) {

                                        // Long.valueOf parses the patient MRN string. Only the
                                        // first DMS document is fetched. If that list is empty,
                                        // get(0) throws inside flatMap, and Rx delivers the
                                        // exception to onErrorReturn below.
                                        return medicoverApiService.getNewEPrescriptionPdf(Long.valueOf(getPatientMRNBasedOnMode()),
                                                (prescription.getEPrescription().getDmsDocumentsXPins().get(0).getDmsDocumentId()))
                                                .compose(ObservableTransformations.applySchedulers());
                                    }
                                })
                                .onErrorReturn(new Func1<Throwable, ResponseBody>() {
                                    @Override
                                    public ResponseBody call(Throwable throwable) {
                                        // Reports the failure, hides the indicator and emits null
                                        // instead of an error, so the stream ends through
                                        // onNext(null) and onCompleted rather than onError.
                                        Log.e(FRAGMENT_TAG, "exception saving file", throwable);
                                        ObservableDialogs.showTextDialog(getContext(),
                                                getString(R.string.error_download_failed))
                                                .subscribe();
                                        hideLoading();
                                        return null;
                                    }
                                })
                                .compose(ObservableTransformations.applySchedulers())
                                .subscribe(new ErrorHandlingSubscriber<ResponseBody>() {
                                    @Override
                                    public void onCompleted() {
                                        hideLoading();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // Receives only the errors that onErrorReturn above did
                                        // not turn into a null value.
                                        Log.e(FRAGMENT_TAG, "exception saving file", e);
                                        ObservableDialogs.showTextDialog(getContext(),
                                                getString(R.string.error_download_failed))
                                                .subscribe();
                                        hideLoading();
                                    }

                                    @SuppressLint("NewApi")
                                    @Override
                                    public void onNext(ResponseBody body) {
                                        // A null body is the marker emitted by onErrorReturn. The
                                        // dialog and the indicator were already handled there.
                                        if (body == null)
                                            return;
                                        FileOutputStream fileOutputStream = null;
                                        // Pads the document id on the left with zeros so at least
                                        // four digits exist: id 57 gives "000057", and id 123456
                                        // gives "0000123456".
                                        String id = "0000" + prescription.getEPrescription().getDmsDocumentsXPins().get(0).getDmsDocumentId();

                                        // Keeps the last four characters: "000057" gives
                                        // "e-Recepta-0057.pdf", and "0000123456" gives
                                        // "e-Recepta-3456.pdf".
                                        String name = "e-Recepta-".concat(id.substring(id.length()-4)).concat(".pdf");
                                        try {
                                            // Concatenating with an empty string turns the
                                            // Downloads directory File into its path string.
                                            String downloadsPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "";
                                            boolean exists = new File(downloadsPath, name).exists();
                                            String tempName = name;
                                            // With counter at 0, the first pass checks the plain
                                            // name. Each later pass builds a numbered name.
                                            int counter = 0;

                                            // find a file name not yet taken in Downloads, appending "(n)" when needed
                                            do {
                                                if (counter>0)
                                                    if (name.length()>0) {
                                                        String baseName = name.substring(0, name.lastIndexOf("."));
                                                        // replace(baseName, "") leaves only the extension,
                                                        // so counter 1 turns "e-Recepta-0057.pdf" into
                                                        // "e-Recepta-0057(1).pdf", and counter 2 gives
                                                        // "e-Recepta-0057(2).pdf".
                                                        tempName = baseName + "(" + counter + ")" + name.replace(baseName, "");
                                                    }
                                                exists = new File(downloadsPath, tempName).exists();
                                                counter++;
                                            } while (exists);

                                            File file = new File(downloadsPath, tempName);
                                            // Writes the response bytes to the first free name the
                                            // loop found.
                                            fileOutputStream = new FileOutputStream(file);
                                            Utils.copy(body.byteStream(), fileOutputStream);

                                            DownloadManager dm = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                                            // Registers the saved file with the system
                                            // DownloadManager, marking it media-scannable, giving
                                            // the findings string as its description and asking
                                            // for a notification. The returned id is used below
                                            // for the content URI on older systems.
                                            long downloadId = dm.addCompletedDownload(name, getString(R.string.findings), true, "application/pdf", file.getAbsolutePath(), file.length(), true);

                                            Intent intent = new Intent(Intent.ACTION_VIEW);
                                            // Above API 23 the file is shared through the app's
                                            // FileProvider authority, which must match a provider
                                            // declared in the manifest. At API 23 and below, the
                                            // DownloadManager URI for the registered download is
                                            // used instead.
                                            intent.setDataAndType(Build.VERSION.SDK_INT > Build.VERSION_CODES.M ? FileProvider.getUriForFile(getActivity(), "pl.evtario.medicover.fileProvider", file) : dm.getUriForDownloadedFile(downloadId), "application/pdf");
                                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M)
                                                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NO_HISTORY);
                                            else
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                            // When no installed app handles PDF viewing, this
                                            // throws ActivityNotFoundException, which the first
                                            // catch below reports with its own message.
                                            startActivity(intent);

                                        } catch (ActivityNotFoundException e) {
                                            ObservableDialogs.showTextDialog(getContext(), getString(R.string.error_no_app_to_handle_request)).subscribe();
                                        } catch (Exception e) {
                                            Log.e(FRAGMENT_TAG, "exception saving file", e);
                                            ObservableDialogs.showTextDialog(getContext(), getString(R.string.error_download_failed)).subscribe();
                                        } finally {
                                            // Runs on success and on every caught failure, so the
                                            // indicator never stays visible after onNext.
                                            hideLoading();
                                        }
                                    }
                                }));
                    }
                });
            }
        });

        orderAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Splits the prescribed drugs into those with an unavailable reason, which are
                // only listed by name, and the rest, which are put into the basket.
                List<String> unavailableDrugNames = new ArrayList<>();
                List<String> drugNames = new ArrayList<>();
                List<BasketDrugItem> items = new ArrayList<>();
                boolean unavailableExist = false;

                for (EPrescriptionsListResponse.PrescribedDrug drug : prescription.getEPrescription().getPrescribedDrugs()) {
                    if (drug.getUnavailableReason() != null) {
                        unavailableExist = true;
                        unavailableDrugNames.add(drug.getDrugName());
                    } else {

                        drugNames.add(drug.getDrugName());
                        BasketDrugItem item = new BasketDrugItem();
                        item.setPrescribedDrug(drug);
                        item.setMrn(getPatientMRNBasedOnMode());
                        item.setQuantity(1);
                        // Each available drug goes into the current patient's basket with quantity
                        // 1 as the loop reaches it, before any dialog is shown.
                        basketDrugManager.addItemToBasket(item, getPatientMRNBasedOnMode());
                    }

                }
                if (unavailableExist) {
                    StringBuilder builder = new StringBuilder();
                    String drugs = "";

                    // The names are joined only when both lists have entries, and the last ", " is
                    // cut off: ["A", "B"] builds "A, B, " and becomes "A, B".
                    if (unavailableDrugNames.size() > 0 && drugNames.size() > 0) {
                        for (String unavailableDrugName : unavailableDrugNames) {
                            drugs = drugs.concat(unavailableDrugName + ", ");
                        }
                        builder.append(drugs.substring(0, drugs.length() - 2));
                    }
                    // The basket event is posted on both branches, so listeners refresh even when
                    // nothing was added.
                    rxBus.post(new UpdateBasketEvent());
                    // When every drug is unavailable, nothing was added, and a plain message
                    // replaces the choice of going to the basket.
                    if (drugNames.isEmpty())
                        addSubscription("RX_DRUG_MONIT", SimpleMessageDialog.getObservable(getBaseActivity(),
                                getString(R.string.cannot_order_any_drug_monit_title),
                                getString(R.string.cannot_order_any_drug_monit_body))
                                .compose(ObservableTransformations.applySchedulers())
                                .subscribe(new Action1<Boolean>() {
                                    @Override
                                    public void call(Boolean aBoolean) {
                                    }
                                }));
                    else addSubscription("RX_DRUG_MONIT", YesNoMessageDialog.getObservable(getBaseActivity(),
                            getString(R.string.ordering_drugs_monit_title),
                            getString(R.string.cannot_order_some_drugs_monit, builder.toString()),
                            getString(R.string.nurse_questionare_next), getString(R.string.cancel))
                            .compose(ObservableTransformations.applySchedulers())
                            .subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean usedOk) {
                                    // Only a positive answer opens the basket screen. Cancel
                                    // leaves the user on this screen.
                                    if (usedOk) {
                                        getBaseActivity().replaceFragment(new BasketDrugsFragment(), true);
                                    }
                                }
                            }));
                } else {
                    StringBuilder builder = new StringBuilder();
                    // The body lists each added drug on its own line between the two fixed
                    // strings. With no prescribed drugs it stays empty, and the dialog shows only
                    // its title.
                    if (drugNames.size() > 0) {
                        builder.append(getString(R.string.added_to_order_drugs)).append("\n\n");
                        for (String drugName : drugNames) {
                            builder.append(drugName).append("\n");
                        }
                        builder.append("\n").append(getString(R.string.to_order_go_to_cart)).append("\n");
                    }

                    addSubscription("RX_DRUG_MONIT", SimpleMessageDialog.getObservable(getBaseActivity(),
                            getString(R.string.ordering_drugs_monit_title), builder.toString())
                            .compose(ObservableTransformations.applySchedulers())
                            .subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean aBoolean) {
                                }
                            }));
                    rxBus.post(new UpdateBasketEvent());
                }
            }
        });

        this.bookInPharmacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The guard keeps the comma trimming below from running on an empty string.
                if (prescription.getEPrescription().getPrescribedDrugs() != null &&
                        !prescription.getEPrescription().getPrescribedDrugs().isEmpty()) {
                    String eanCodes = "";
                    String eanCodesWithQuantity = "";

                    for (EPrescriptionsListResponse.PrescribedDrug drug : prescription.getEPrescription().getPrescribedDrugs()) {
                        // For EANs 590 and 591 this builds "590,591," and "590x1,591x1,", where
                        // each code carries a quantity of 1.
                        eanCodes = eanCodes + drug.getEaN13Code() + ",";
                        eanCodesWithQuantity = eanCodesWithQuantity + drug.getEaN13Code() + "x1,";
                    }

                    // Drops the trailing comma. The guard above ensures at least one comma exists,
                    // so "590,591," becomes "590,591".
                    eanCodes = new StringBuilder(eanCodes.substring(0, eanCodes.length() - 1)).toString();
                    eanCodesWithQuantity = new StringBuilder(eanCodesWithQuantity.substring(0, eanCodesWithQuantity.length() - 1)).toString();

                    Bundle data = new Bundle();
                    String pharmacyZoneCountKey = getString(R.string.fb_pharmacy_drugs_count);
                    // The analytics bundle carries the drug count, the fixed source path and the
                    // EAN list with quantities.
                    data.putString(pharmacyZoneCountKey, String.valueOf(prescription.getEPrescription().getPrescribedDrugs().size()));

                    String pharmacyZoneClickSourceKey = getString(R.string.fb_pharmacy_click_source);
                    String pharmacySourceValue = "/prescriptions/details";
                    data.putString(pharmacyZoneClickSourceKey, pharmacySourceValue );

                    String pharmacyZoneRawDataKey = getString(R.string.fb_pharmacy_drugs_raw);
                    data.putString(pharmacyZoneRawDataKey,eanCodesWithQuantity);

                    String pharmacyZoneViewTrackingName = getString(R.string.fb_pharmacy_zone_view);
                    trackFirebaseEvent(pharmacyZoneViewTrackingName, data);

                    // The pharmacy search gets the plain comma-separated EANs, without quantities.
                    getBaseActivity().replaceFragment(FindPharmacyFragment.newInstance(eanCodes), true);
                }
            }
        });

    }

    /**
     * Parcels.wrap lets the plain view item travel in a Bundle. onCreate reverses this with
     * Parcels.unwrap.
     */
    public static EPrescriptionNewDetailsFragment newInstance(EPrescriptionViewItem item) {
        EPrescriptionNewDetailsFragment fragment = new EPrescriptionNewDetailsFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PRESCRIPTION_ITEM, Parcels.wrap(item));
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        // Fills the API service and the basket manager fields through the activity's component.
        activityComponent.inject(this);
    }

    @Override
    protected ToolbarConfiguration toolbarConfiguration() {
        // The toolbar shows the details title and carries the inherited uuid.
        return ToolbarConfiguration.builder()
                .title(getString(R.string.prescription_details_title))
                .uuid(uuid)
                .build();
    }

    /**
     * Fills the header and drug rows from the prescription. The doctor name is read from index 0
     * of getPrescribedDrugs() when that list has an entry.
     */
    public void bindData() {
        // The pattern expects a timestamp such as year-month-day, a literal T, then
        // hours:minutes:seconds, with no time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        if (prescription != null && prescription.getEPrescription() != null) {

            // Booking in a pharmacy is offered only when the current language is Polish.
            if (LanguageUtils.isCurrentPL()) {
                this.bookInPharmacy.setVisibility(View.VISIBLE);
            } else {
                this.bookInPharmacy.setVisibility(View.GONE);
            }


            if (prescription.getEPrescription().getDmsDocumentsXPins().size()>0)
            {
                // A PIN of 0 shows the placeholder string. Any other PIN is padded and keeps its
                // last four digits: 42 gives "000042", shown as "0042".
                if(prescription.getEPrescription().getDmsDocumentsXPins().get(0).getPin()==0)
                {
                  code.setText(getString(R.string.null_prescription_pin));
                }
                else {
                    String pin = "0000" +prescription.getEPrescription().getDmsDocumentsXPins().get(0).getPin();
                    pin = pin.substring(pin.length()-4);
                    this.code.setText(pin);
                }
            }
            else {
                code.setText(getString(R.string.null_prescription_pin));
            }
            if (prescription.getEPrescription().getPrescribedDrugs() != null && !prescription.getEPrescription().getPrescribedDrugs().isEmpty())
                this.doctor.setText(prescription.getEPrescription().getPrescribedDrugs().get(0).getDoctorName());

            try {
                // If the date cannot be parsed, the stack trace is printed and the date view keeps
                // whatever text it already had.
                Date finalDate = dateFormat.parse(prescription.getEPrescription().getPrescriptionDate());
                this.date.setText(Utils.extractDateWithShortDayAndTime(requireContext(), finalDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            if (prescription.getEPrescription().getPrescribedDrugs() != null && !prescription.getEPrescription().getPrescribedDrugs().isEmpty()) {

                // Clearing first means a repeated bindData call replaces the rows instead of
                // adding a second copy.
                drugsContainer.removeAllViews();
                for (EPrescriptionsListResponse.PrescribedDrug prescribedDrug : prescription.getEPrescription().getPrescribedDrugs()) {
                    // Inflating with the container as parent but without attaching gives the row
                    // the container's layout params. addView below attaches it.
                    LinearLayout drugLayout = (LinearLayout) layoutInflater.inflate(R.layout.list_item_prescribed_drug_in_prescription, drugsContainer, false);
                    ((TextView) drugLayout.findViewById(R.id.name)).setText(prescribedDrug.getDrugName());
                    ((TextView) drugLayout.findViewById(R.id.form)).setText(prescribedDrug.getDrugFormName());
                    ((TextView) drugLayout.findViewById(R.id.dosage)).setText(prescribedDrug.getDosage());
                    ((TextView) drugLayout.findViewById(R.id.dose)).setText(prescribedDrug.getDrugDose());
                    ((TextView) drugLayout.findViewById(R.id.pack)).setText(prescribedDrug.getPackName());

                    drugsContainer.addView(drugLayout);
                }

            }
            List<EPrescriptionDrugViewItem> items = new ArrayList<>();
            // Starts true, and any drug without an unavailable reason clears it. A null or empty
            // drug list therefore also leaves order-again dimmed.
            boolean unavailableDrugs = true;
            if (prescription.getEPrescription().getPrescribedDrugs() != null)
            for (EPrescriptionsListResponse.PrescribedDrug drug : prescription.getEPrescription().getPrescribedDrugs()) {
                items.add(new EPrescriptionDrugViewItem(drug));
                if(drug.getUnavailableReason()==null)unavailableDrugs = false;
            }
            if (unavailableDrugs) {
                // Half opacity only signals that no drug can be ordered. The button stays
                // clickable, and its listener then shows the cannot-order message.
                orderAgain.setAlpha(0.5f);
            } else {
                orderAgain.setAlpha(1f);
            }
        }
    }

    private void showLoading() {
        loadingIndicator.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        // GONE rather than INVISIBLE, so the hidden indicator takes no layout space.
        loadingIndicator.setVisibility(View.GONE);
    }
}
