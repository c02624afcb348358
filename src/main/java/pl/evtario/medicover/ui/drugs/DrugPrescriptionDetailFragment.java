/*
 * Shows the details of one prescription demand and lets the user cancel it or download its
 * e-prescription PDF. The DrugHistory passed to newInstance supplies the demand id. onStart either
 * binds a detail response already held in data or fetches one, and it moves the screen between
 * loading, no-data and content states through showLoading, showNoData and showData. The fetched
 * response is kept in data, so a later onStart rebinds it without a new request. Cancel asks for
 * confirmation, sends the cancel request, and on success marks the DrugHistory cancelled and pops
 * the back stack. Download writes the PDF to the public Downloads folder, registers it with
 * DownloadManager and opens it in a viewer.
 */
package pl.evtario.medicover.ui.drugs;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.parceler.Parcels;

import pl.evtario.medicover.R;
import pl.evtario.medicover.Utils;
import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.api.MobileApiService;
import pl.evtario.medicover.api.mobile.request.CancelPrescriptionDemandRequest;
import pl.evtario.medicover.api.mobile.request.GetPatientPrescribedDrugDetailRequestEReceipt;
import pl.evtario.medicover.api.mobile.response.CancelPrescriptionDemandResponse;
import pl.evtario.medicover.api.mobile.response.DrugHistory;
import pl.evtario.medicover.api.mobile.response.GetPatientPrescriptionDemandDetailResponse;
import pl.evtario.medicover.api.mobile.response.SYS_STATUS;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.ui.dialogs.CustomDialog;
import pl.evtario.medicover.ui.dialogs.ObservableDialogs;
import pl.evtario.medicover.utils.ConfigUtils;
import pl.evtario.medicover.utils.EPrescriptionUtils;
import pl.evtario.medicover.utils.ObservableTransformations;
import pl.evtario.medicover.utils.ToolbarConfiguration;

import rx.Subscriber;
import rx.functions.Action1;

public class DrugPrescriptionDetailFragment extends BaseFragment {


    /**
     * Keys that tag the subscriptions handed to addSubscription in the base class.
     */
    private static final String RX_PATIENT_PRESCRIPTION_DETAILS = "RX_PATIENT_PRESCRIPTION_DETAILS";
    private static final String RX_DOWNLOAD = "RX_DOWNLOAD";
    public static final String FRAGMENT_TAG = "DrugPrescriptionDetailFragment";
    @Inject
    AccountContainer accountContainer;
    @Inject
    MobileApiService mobileApiService;
    @Inject
    MedicoverApiService medicoverApiService;
    /**
     * These view fields are set by the ViewBinder in bind and nulled in unbind, so they can be
     * used only while the fragment's view exists.
     */
    TextView noData;
    View loadingIndicator;
    View content;
    TextView status;
    TextView cancelRemarks;
    TextView doctorRemarksLabel;
    View doctorRemarksSeparator;
    TextView drugName;
    TextView form;
    TextView dose;
    TextView pack;
    TextView doctorName;
    TextView numberOfPackages;
    TextView receivePlace;
    TextView prescriptionPlannedDate;
    TextView prescriptionOrderDate;
    View cancelHolder;
    Button downloadBtt;
    Button cancelBtt;
    /**
     * Detail response. It comes either from the "data" argument or from the first successful
     * fetch. Null means onStart still has to load it.
     */
    private GetPatientPrescriptionDemandDetailResponse data;
    /**
     * Copied from drug in onCreate. It identifies the demand in the detail, cancel and PDF
     * requests.
     */
    private long prescriptionDemandId;
    /**
     * Unwrapped from the "drug" argument. Its creation date goes into the PDF request, and its
     * status is set to CANCELLED after a successful cancel.
     */
    private DrugHistory drug;

    public static final String TAG = "DrugPrescriptionDetail";

    public DrugPrescriptionDetailFragment() {
        // Every id bound by the ViewBinder is a required lookup, so each one must exist in this
        // layout.
        viewResId = R.layout.fragment_drug_prescription_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the "drug" argument that newInstance puts in; the demand id is copied out at
        // once.
        drug = Parcels.unwrap(getArguments().getParcelable("drug"));
        prescriptionDemandId = drug.getPrescriptionDemandId();
        Bundle args = getArguments();
        // "data" is optional. newInstance never sets it, so it is present only when something else
        // adds it to the arguments; otherwise data stays null and onStart fetches.
        if (args.containsKey("data"))
            data = Parcels.unwrap(getArguments().getParcelable("data"));
    }

    /**
     * Only the DrugHistory is wrapped with Parceler, so a fragment created here starts with data
     * null and loads its details in onStart.
     */
    public static DrugPrescriptionDetailFragment newInstance(DrugHistory item) {
        DrugPrescriptionDetailFragment fragment = new DrugPrescriptionDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("drug", Parcels.wrap(item));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected ToolbarConfiguration toolbarConfiguration() {
        // The title is a fixed string resource; uuid comes from the base class.
        return ToolbarConfiguration.builder()
                .title(getString(R.string.prescription_details))
                .uuid(uuid)
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start. Returning to the fragment rebinds the cached response instead of
        // sending another request; only a start with data still null fetches.
        if (data == null)
            loadPrescriptionDetails();
        else
            bindData(data);
    }

    private void loadPrescriptionDetails() {
        // Hides both content and the no-data message while the request is in flight.
        showLoading();

        GetPatientPrescribedDrugDetailRequestEReceipt request = GetPatientPrescribedDrugDetailRequestEReceipt.builder()
                .prescriptionDemandId(prescriptionDemandId)
                .build();

        // The request runs on the schedulers set by applySchedulers, is retried by the base
        // activity's retry logic, and is registered under a key with the base class.
        addSubscription(RX_PATIENT_PRESCRIPTION_DETAILS, medicoverApiService.getPatientPrescriptionDemandDetailEReceipt(request)
                .compose(ObservableTransformations.applySchedulers())
                .retryWhen(getRetryLogic(getBaseActivity()))
                .subscribe(new ErrorHandlingSubscriber<GetPatientPrescriptionDemandDetailResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(GetPatientPrescriptionDemandDetailResponse response) {
                        // Caching the response before binding means the next onStart skips the
                        // network.
                        data = response;
                        showData();
                        bindData(response);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The base handler deals with the error first; then the screen switches to
                        // the no-data message.
                        super.onError(t);
                        showNoData();
                    }
                }));
    }

    /**
     * Fills every text field from the response and decides which optional rows and buttons are
     * shown. Both callers pass a non-null response: onStart passes the cached data, and onNext
     * passes the fetched one.
     */
    private void bindData(GetPatientPrescriptionDemandDetailResponse response) {
        drugName.setText(response.getDrugName());
        // Both dates pass through Utils.extractNumericDate before they are displayed.
        prescriptionOrderDate.setText(Utils.extractNumericDate(response.getPrescriptionDate()));
        prescriptionPlannedDate.setText(Utils.extractNumericDate(response.getDeliveryDueDate()));
        doctorName.setText(response.getDoctorName());
        form.setText(response.getDrugFormName());
        dose.setText(response.getDrugDose());
        // For an e-prescription the pickup place shows a fixed label instead of the clinic
        // pharmacy name.
        if(response.getIsEPrescription()){
            receivePlace.setText(getString(R.string.e_prescription));
        } else {
            receivePlace.setText(response.getClinicPharmaName());
        }

        // String.valueOf turns the pack count into text, because an int passed straight to setText
        // would be read as a string resource id.
        numberOfPackages.setText(String.valueOf(response.getPackNo()));
        pack.setText(response.getPack());
        // The status label comes from the string resource held by the SYS_STATUS constant.
        status.setText(getString(response.getSysStatusId().stringRes));

        // The remarks, their label and their separator are shown only for non-null, non-empty
        // remarks. For example, "" hides all three.
        if (response.getDoctorRemarks() != null && !response.getDoctorRemarks().isEmpty()) {
            cancelRemarks.setVisibility(View.VISIBLE);
            doctorRemarksLabel.setVisibility(View.VISIBLE);
            doctorRemarksSeparator.setVisibility(View.VISIBLE);

            cancelRemarks.setText(response.getDoctorRemarks());
        } else {
            cancelRemarks.setVisibility(View.GONE);
            doctorRemarksLabel.setVisibility(View.GONE);
            doctorRemarksSeparator.setVisibility(View.GONE);
        }

        cancelRemarks.setText(response.getDoctorRemarks());

        // The button row is visible when either button is. A WAITING demand that cannot be
        // downloaded shows the row with only cancel. A downloadable demand in another status shows
        // the row with only download. With both conditions false, the whole row is hidden.
        cancelHolder.setVisibility(response.getSysStatusId() == SYS_STATUS.WAITING || response.getIsEPrescriptionAvailableToDownload() ? View.VISIBLE : View.GONE);
        cancelBtt.setVisibility(response.getSysStatusId() == SYS_STATUS.WAITING ? View.VISIBLE : View.GONE);
        downloadBtt.setVisibility(response.getIsEPrescriptionAvailableToDownload() ? View.VISIBLE : View.GONE);
    }

    /**
     * Each of the three state methods makes exactly one of noData, loadingIndicator and content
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

    /**
     * Opens a yes/no dialog. Only the yes button emits a value, so cancelPrescription runs only
     * after confirmation; no just dismisses the dialog and emits nothing.
     */
    public void onCancelClick() {
        addSubscription(RX_PATIENT_PRESCRIPTION_DETAILS, ObservableDialogs.showCustomDialog(getContext(), R.layout.dialog_yes_no, new CustomDialog.DialogSetup() {
            @Override
            public void setup(Dialog dialog, Subscriber<Integer> subscriber) {
                TextView title = (TextView) dialog.findViewById(R.id.title);
                title.setText(R.string.prescription_cancel_prompt);

                dialog.findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Emits and then completes. The Action1 below receives this 0 but ignores
                        // its value.
                        subscriber.onNext(0);
                        subscriber.onCompleted();
                    }
                });
                dialog.findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        })
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        cancelPrescription();
                    }
                }));
    }

    public void onDownloadClick() {
        // The download work is passed as a Runnable to checkExternalStoragePermissions, because it
        // writes into shared external storage.
        ConfigUtils.checkExternalStoragePermissions(getActivity(), getBaseActivity(), new Runnable() {
            @Override
            public void run() {
                showLoading();
                // The PDF request takes the demand id and the drug's creation date formatted by
                // EPrescriptionUtils. Unlike the detail and cancel requests, no retry logic is
                // attached.
                addSubscription(RX_DOWNLOAD, medicoverApiService.getEPrescriptionPdf(prescriptionDemandId, EPrescriptionUtils.formatDate(drug.getCreationDate()))
                        .compose(ObservableTransformations.applySchedulers())
                        .subscribe(new ErrorHandlingSubscriber<ResponseBody>() {
                            @Override
                            public void onCompleted() {
                                // showData also runs in onNext and onError, so the loading state
                                // is cleared whatever the outcome.
                                showData();
                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                showData();
                                // The name is built from the demand id; for example, id 1234 gives
                                // e-Recepta-1234.pdf. Downloading the same demand again overwrites
                                // that file, since FileOutputStream truncates it.
                                String fileName = "e-Recepta-".concat(String.valueOf(prescriptionDemandId)).concat(".pdf");
                                try {

                                    File pdfFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
                                    FileOutputStream fos = new FileOutputStream(pdfFile);

                                    // Copies the response body into the file. This must finish
                                    // first, because the DownloadManager entry below records
                                    // pdfFile.length().
                                    Utils.copy(responseBody.byteStream(), fos);
                                    DownloadManager dm = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                                    // Registers the already written file as a completed download.
                                    // It is media-scannable (third argument) and shows a
                                    // notification (last argument), and the returned id identifies
                                    // the entry.
                                    long id = dm.addCompletedDownload(fileName, getString(R.string.findings), true, "application/pdf", pdfFile.getAbsolutePath()
                                            , pdfFile.length(), true);

                                    Intent i = new Intent(Intent.ACTION_VIEW);

                                    Uri uri;
                                    // Above M the file is shared through a FileProvider content
                                    // URI. At M and below, DownloadManager's URI for the new entry
                                    // id is used instead.
                                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                                        uri = FileProvider.getUriForFile(getActivity(), "pl.evtario.medicover.fileProvider", pdfFile);
                                    } else {
                                        uri = dm.getUriForDownloadedFile(id);
                                    }

                                    Log.d(TAG, "URI:" + uri);

                                    i.setDataAndType(uri, "application/pdf");

                                    // A FileProvider URI needs FLAG_GRANT_READ_URI_PERMISSION so
                                    // the viewer can read it. NO_HISTORY keeps the viewer out of
                                    // the back stack once the user leaves it.
                                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                                        i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NO_HISTORY);
                                    } else {
                                        i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                    }

                                    startActivity(i);
                                } catch (ActivityNotFoundException e) {
                                    ObservableDialogs.showTextDialog(getContext(), getString(R.string.error_no_app_to_handle_request)).subscribe();
                                } catch (Exception e) {
                                    Log.e(TAG, "exception saving file", e);
                                    ObservableDialogs.showTextDialog(getContext(), getString(R.string.error_download_failed)).subscribe();
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                // A failed request restores the content before showing the
                                // download error dialog.
                                showData();
                                Log.e(TAG, "exception saving file", t);
                                ObservableDialogs.showTextDialog(getContext(), getString(R.string.error_download_failed)).subscribe();
                            }
                        }));
            }
        });
    }

    /**
     * Sends the cancel request. It needs a stored login response, because the ticket id is read
     * from it.
     */
    private void cancelPrescription() {
        showLoading();
        String ticketId = accountContainer.getLoginResponse().getTicketId();

        CancelPrescriptionDemandRequest request = CancelPrescriptionDemandRequest.builder()
                .ticketId(ticketId)
                .prescriptionDemandId(prescriptionDemandId)
                .build();

        addSubscription("CANCEL_PRESCRIPTION", mobileApiService.cancelPrescriptionDemand(request)
                .compose(ObservableTransformations.applySchedulers())
                .retryWhen(getRetryLogic(getBaseActivity()))
                .subscribe(new ErrorHandlingSubscriber<CancelPrescriptionDemandResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(CancelPrescriptionDemandResponse cancelPrescriptionDemandResponse) {
                        // On success, once the confirmation dialog emits, the DrugHistory is
                        // marked CANCELLED and the fragment is popped. The loading state stays
                        // until then.
                        if (cancelPrescriptionDemandResponse.isSuccessYN()) {
                            ObservableDialogs.showTextDialog(getContext(), getString(R.string.prescription_cancel_success)).subscribe(new ErrorHandlingSubscriber<Integer>() {
                                @Override
                                public void onNext(Integer integer) {
                                    drug.setSysStatusId(SYS_STATUS.CANCELLED);
                                    getBaseActivity().getSupportFragmentManager().popBackStack();
                                }
                            });
                        } else {
                            // The server reported a failure: its error text is shown, or a generic
                            // message when the text is null, and then the content is restored.
                            String errorText = cancelPrescriptionDemandResponse.getErrorText();
                            if (errorText == null) {
                                errorText = getString(R.string.unknown_error);
                            }
                            ObservableDialogs.showTextDialog(getContext(), errorText).subscribe();
                            showData();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Transport errors go to the base handler, and the content is shown again
                        // so the user can try once more.
                        super.onError(t);
                        showData();
                    }
                }));
    }
}
