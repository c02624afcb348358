/*
 * Shows one referral's detailed test results and doctor comments, and lets the user download the
 * related documents as a zip. onViewCreated sends two requests that share one request object and
 * zips their answers; onNext then renders the comments, followed by one section per distinct
 * service name with a row per finding. applyData also works out, from findings and the unwrapped
 * argumentFindings, whether any document ids exist, stores that in hasReportToDownload and
 * refreshes the toolbar. A download-report toolbar click arrives over rxBus and requests a
 * permission, then downloadReport fetches the zip, saves it to the cache and to Downloads, and
 * opens it.
 */
package pl.evtario.medicover.ui.findings;

import android.Manifest;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import org.parceler.Parcels;

import pl.evtario.medicover.R;
import pl.evtario.medicover.Utils;
import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.api.MobileApiService;
import pl.evtario.medicover.api.medicover.request.ProcessAndGetDocumentRequest;
import pl.evtario.medicover.api.medicover.response.MedicalDocumentationResponse;
import pl.evtario.medicover.api.mobile.request.GetPatientDetailedFindingsRequest;
import pl.evtario.medicover.api.mobile.response.DetailedFindings;
import pl.evtario.medicover.api.mobile.response.DetailedFindingsComment;
import pl.evtario.medicover.api.mobile.response.GetPatientDetailedFindingsCommentResponse;
import pl.evtario.medicover.api.mobile.response.GetPatientDetailedFindingsResponse;
import pl.evtario.medicover.api.mobile.response.PatientFindings;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.events.ToolbarMenuItemClickEvent;
import pl.evtario.medicover.ui.dialogs.ObservableDialogs;
import pl.evtario.medicover.ui.dialogs.ScrollableMessageDialog;
import pl.evtario.medicover.utils.ConfigUtils;
import pl.evtario.medicover.utils.ObservableTransformations;
import pl.evtario.medicover.utils.ToolbarConfiguration;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;

public class PatientDetailedFindingsFragment extends BaseFragment {
    public static final String TAG = "PatientDetailedFindings";
    public static final String RX_PATIENT_DETAILED_FINDINGS = "RX_PATIENT_DETAILED_FINDINGS";
    public static final String RX_PATIENT_DETAILED_FINDINGS_REPORT = "RX_PATIENT_DETAILED_FINDINGS_REPORT";
    /**
     * Longest value or reference range shown inline: a 30-character range shows its first 25
     * characters plus "..." and a button that shows the full text.
     */
    public static final int MAX_LENGTH = 25;
    @Inject
    MobileApiService mobileApiService;
    @Inject
    MedicoverApiService medicoverApiService;
    @Inject
    AccountContainer accountContainer;
    @Bind(R.id.examination_date)
    TextView examinationDate;
    @Bind(R.id.detailed_findings_container)
    LinearLayout findingsContainer;
    @Bind(R.id.content)
    View content;
    @Bind(R.id.loading_indicator)
    View loadingIndicator;
    @Bind(R.id.no_data)
    TextView noData;
    @Bind(R.id.doctor_comments)
    LinearLayout doctorsComments;
    /**
     * Holds the findings from the last successful response; makeSingleExamination and
     * downloadReport both read it.
     */
    private List<DetailedFindings> findings;
    /**
     * Unwrapped from the "findings" argument; combined with findings to work out which document
     * ids can be downloaded.
     */
    private PatientFindings argumentFindings;
    /**
     * Read by toolbarConfiguration to show or hide the download item; applyData sets it before
     * calling updateToolbar.
     */
    private boolean hasReportToDownload = false;
    /**
     * Captured in onCreate and used to show ScrollableMessageDialog for long values.
     */
    private FragmentManager fragmentManager;

    public PatientDetailedFindingsFragment() {
        // Picks the layout through the inherited viewResId field.
        viewResId = R.layout.fragment_patient_detailed_findings;
    }

    @Override
    protected ToolbarConfiguration toolbarConfiguration() {
        return ToolbarConfiguration.builder()
                .title(getString(R.string.examination_details))
                .menuRes(R.menu.findings_details_menu)
                .uuid(uuid)
                .showDownloadReport(hasReportToDownload)
                .build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentManager = getBaseActivity().getSupportFragmentManager();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getFindingsData(getArguments().getLong("referralId"));
        argumentFindings = Parcels.unwrap(getArguments().getParcelable("findings"));
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    /**
     * Get list with data
     */
    private void getFindingsData(long referralId) {
        showLoading();
        GetPatientDetailedFindingsRequest request = GetPatientDetailedFindingsRequest.builder()
                .notes(null)
                .ticketId(accountContainer.getLoginResponse().getTicketId())
                .referralId(referralId)
                .build();
        Observable<GetPatientDetailedFindingsResponse> findingsObservable = mobileApiService.getPatientDetailedFindings(request)
                .compose(ObservableTransformations.<GetPatientDetailedFindingsResponse>applySchedulers())
                .retryWhen(getRetryLogic(getBaseActivity()));
        Observable<GetPatientDetailedFindingsCommentResponse> commentsObservable = mobileApiService.getPatientDetailedFindingsComments(request)
                .compose(ObservableTransformations.<GetPatientDetailedFindingsCommentResponse>applySchedulers())
                .retryWhen(getRetryLogic(getBaseActivity()));

        addSubscription(RX_PATIENT_DETAILED_FINDINGS, Observable.zip(
                findingsObservable, commentsObservable,
                new Func2<GetPatientDetailedFindingsResponse, GetPatientDetailedFindingsCommentResponse, GetPatientDetailedFindingsResponse>() {
                    @Override
                    public GetPatientDetailedFindingsResponse call(GetPatientDetailedFindingsResponse getPatientDetailedFindingsResponse, GetPatientDetailedFindingsCommentResponse getPatientDetailedFindingsCommentResponse) {
                        // Attaches the comments to the findings response so onNext gets both in a
                        // single object.
                        getPatientDetailedFindingsResponse.setDoctorComments(getPatientDetailedFindingsCommentResponse.getComments());
                        return getPatientDetailedFindingsResponse;
                    }
                })
                .subscribe(new ErrorHandlingSubscriber<GetPatientDetailedFindingsResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showNoData();
                    }

                    @Override
                    public void onNext(GetPatientDetailedFindingsResponse getPatientDetailedFindingsResponse) {
                        // Comments are rendered before applyData, which ends by switching to the
                        // data state.
                        fillComments(getPatientDetailedFindingsResponse.getDoctorComments());
                        findings = getPatientDetailedFindingsResponse.getDetailedFindings();
                        applyData(findings);
                    }
                }));
    }

    /**
     * Clears the comments container first, so a second call replaces the rows instead of appending
     * to them. Each comment gets a fresh holder and inflated row. The row text is the translated
     * action name, plus a space and the comment when the comment is non-null and non-empty:
     * "Result" with "ok" gives "Result ok", while "Result" with "" gives "Result".
     */
    private void fillComments(List<DetailedFindingsComment> doctorComments) {
        CommentViewHolder holder;
        View view;
        DetailedFindingsComment comment;
        doctorsComments.removeAllViews();
        for (int i = 0; i < doctorComments.size(); i++) {
            comment = doctorComments.get(i);
            holder = new CommentViewHolder();
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_comments, null);
            ButterKnife.bind(holder, view);
            holder.comment.setText(comment.getAbnormalActionNameTranslated() + ((comment.getComment() != null) && !comment.getComment().isEmpty() ? " " + comment.getComment() : ""));
            holder.doctor.setText(comment.getDoctorName());
            holder.date.setText(Utils.extractNumericDate(comment.getActionDate()));
            doctorsComments.addView(view);
        }
    }

    /**
     * Fills the examination date from the "date" argument, adds one section per distinct service
     * name, then sets hasReportToDownload and shows the content.
     */
    private void applyData(List<DetailedFindings> findings) {
        // show date first
        examinationDate.setText(getArguments().getString("date"));

        // The HashSet removes duplicate names, so [A, B, A] yields sections A and B; its iteration
        // order decides the section order, which need not match the response order.
        final HashSet<String> names = new HashSet<>(getServiceNames(findings));

        // one section per distinct service name
        for (String string : names) {
            this.makeSingleExamination(string);
        }

        // first holds numeric document ids and second holds external string ids; the download item
        // is shown when either list is non-null and non-empty.
        Pair<List<Long>, List<String>> downloadIds = PatientFindings.getDownloadDocumentIds(findings, argumentFindings);

        if ((downloadIds.first != null && !downloadIds.first.isEmpty())
                || (downloadIds.second != null && !downloadIds.second.isEmpty())) {
            hasReportToDownload = true;
        } else {
            hasReportToDownload = false;
        }

        // Called after the flag is set because toolbarConfiguration reads hasReportToDownload.
        updateToolbar();
        showData();
    }

    /**
     * Get names of tests
     */
    private List<String> getServiceNames(List<DetailedFindings> findings) {
        List<String> serviceNames = new ArrayList<>(findings.size());
        for (DetailedFindings detailedFindings : findings) {
            serviceNames.add(detailedFindings.getServiceName());
        }

        return serviceNames;
    }

    /**
     * Collect examination result data
     */
    private void makeSingleExamination(final String serviceName) {
        LinearLayout container = (LinearLayout) LayoutInflater
                .from(getContext())
                .inflate(R.layout.item_examination, null);

        TextView examinationName = (TextView) container.findViewById(R.id.examination_name);
        // This local view inside the section shadows the examinationDate field that holds the
        // screen-level date.
        TextView examinationDate = (TextView) container.findViewById(R.id.examination_date);

        examinationName.setText(serviceName);

        for (final DetailedFindings examination : findings) {
            if (examination.getServiceName().equals(serviceName)) {
                examinationDate.setText(Utils.extractNumericDate(examination.getDateCompleted()));

                // On the first match the section has no parent yet; on later matches it is removed
                // and then added again at 318, so it appears once in findingsContainer.
                if (container.getParent() != null) {
                    findingsContainer.removeView(container);
                }
                makeSingleExaminationResult(container, examination);
                findingsContainer.addView(container);
            }
        }
    }

    /**
     * Inflates a row with the section as parent but attachToRoot false, so the row gets the
     * section's layout params and is then added explicitly at the end.
     */
    private void makeSingleExaminationResult(LinearLayout container, final DetailedFindings examination) {
        LinearLayout item = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_examination_result, container, false);

        TextView name = (TextView) item.findViewById(R.id.examination_result_name);
        TextView value = (TextView) item.findViewById(R.id.examination_result_value);
        TextView norm = (TextView) item.findViewById(R.id.examination_result_norm);
        View normMore = item.findViewById(R.id.load_more_norm_holder);
        View valueMore = item.findViewById(R.id.load_more_value_holder);

        setValueData(getResult(examination), value, valueMore);
        name.setText(examination.getServiceResultName());
        // Green for a result flagged as normal, red otherwise.
        value.setTextColor(ContextCompat.getColor(getContext(), examination.isNormalYN()
                ? R.color.green_dark
                : R.color.red_dark));

        // The same truncation rule as setValueData, but the full reference range opens in a plain
        // text dialog instead of the scrollable one.
        if (examination.getReferenceRange().length() > MAX_LENGTH) {
            norm.setText(examination.getReferenceRange().substring(0, MAX_LENGTH).concat("..."));
            normMore.setVisibility(View.VISIBLE);
            normMore.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ObservableDialogs.showTextDialog(getContext(), examination.getReferenceRange()).subscribe();
                        }
                    }
            );
        } else {
            norm.setText(examination.getReferenceRange());
        }

        container.addView(item);
    }

    /**
     * Picks the first usable form of the result in this order: numeric value, integer value, memo,
     * string, and finally the boolean text. Numeric value "5.2" with unit "mmol/l" gives "5.2
     * mmol/l". A numeric or integer value that does not parse, or parses to 0 or less, falls
     * through to the next check. Memo and string values count only when they are not blank after
     * trimming.
     */
    private String getResult(DetailedFindings detailedFindings) {
        if (getFloat(detailedFindings.getNumericValue()) > 0) {
            return detailedFindings.getNumericValue() + " " + detailedFindings.getUnitOfMeasure();
        } else if (getInteger(detailedFindings.getIntegerValue()) > 0) {
            return detailedFindings.getIntegerValue() + " " + detailedFindings.getUnitOfMeasure();
        } else if (detailedFindings.getMemoValue() != null && detailedFindings.getMemoValue().trim().length() > 0) {
            return detailedFindings.getMemoValue();
        } else if (detailedFindings.getStringValue() != null && detailedFindings.getStringValue().trim().length() > 0) {
            return detailedFindings.getStringValue();
        } else {
            return getString(detailedFindings.isBooleanValue()
                    ? R.string.test_result_boolean_true
                    : R.string.test_result_boolean_false);
        }
    }

    /**
     * Returns 0 for null or unparsable input, because every exception is caught; getResult then
     * treats the value as absent.
     */
    float getFloat(String value) {
        try {
            return Float.valueOf(value);
        } catch (Exception e) {
            return 0.0f;
        }
    }

    /**
     * Same fallback as getFloat: null or non-integer text such as "5.2" gives 0.
     */
    int getInteger(String value) {
        try {
            return Integer.valueOf(value);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Skrócenie teksty wartosci jeśli jest za duży oraz udostępnienie podglądu danej wartości
     */
    private void setValueData(final String value, TextView valueText, View button) {
        if (value.length() > MAX_LENGTH) {
            valueText.setText(value.substring(0, MAX_LENGTH).concat("..."));
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ScrollableMessageDialog.getInstance(PatientDetailedFindingsFragment.this, 0, null, value)
                                    .show(fragmentManager, "ScrollableMessageDialog");
                        }
                    }
            );
        } else {
            valueText.setText(value);
        }
    }

    /**
     * Display state - loading
     */
    private void showLoading() {
        noData.setVisibility(View.GONE);
        loadingIndicator.setVisibility(View.VISIBLE);
        content.setVisibility(View.GONE);
    }

    /**
     * Display state - no data
     */
    private void showNoData() {
        noData.setVisibility(View.VISIBLE);
        loadingIndicator.setVisibility(View.GONE);
        content.setVisibility(View.GONE);
    }

    /**
     * Display state - data loaded
     */
    private void showData() {
        noData.setVisibility(View.GONE);
        loadingIndicator.setVisibility(View.GONE);
        content.setVisibility(View.VISIBLE);
    }

    @Override
    protected void rxEvents() {
        addSubscription("TOOLBAR_MENU_ITEM_CLICK", rxBus.observeEvents(ToolbarMenuItemClickEvent.class)
                .flatMap(new Func1<ToolbarMenuItemClickEvent, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(ToolbarMenuItemClickEvent event) {
                        if (event.getMenuItemId() == R.id.download_report) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                return RxPermissions.getInstance(getContext()).request(Manifest.permission.READ_MEDIA_IMAGES);
                            } else {
                                return RxPermissions.getInstance(getContext()).request(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            }
                        }

                        return Observable.never();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        showErrorDialog();
                    }

                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            downloadReport();
                        } else {
                            showErrorDialog();
                        }
                    }

                    private void showErrorDialog() {
                        ObservableDialogs.showTextDialog(getContext(), getString(R.string.permission_denied_pdf)).subscribe();
                    }
                }));
    }

    /**
     * The storage check in ConfigUtils runs the Runnable, which recomputes the document ids from
     * findings and argumentFindings and asks for them as a single "Zip" export for the patient's
     * MRN. The loading state covers the request, and every outcome returns to the data state
     * because the findings are still on screen.
     */
    private void downloadReport() {
        ConfigUtils.checkExternalStoragePermissions(
            getActivity(),
            getBaseActivity(),
            new Runnable() {
                @Override
                public void run() {
                    showLoading();
                    Pair<List<Long>, List<String>> ids = PatientFindings.getDownloadDocumentIds(findings, argumentFindings);
                    ProcessAndGetDocumentRequest request = ProcessAndGetDocumentRequest.builder()
                        .mrn(getPatientMRNBasedOnMode())
                        .documentIds(ids.first)
                        .documentExternalIds(ids.second)
                        .exportType("Zip")
                        .build();

                    addSubscription("RX_DOWNLOAD", medicoverApiService.processAndGetDocuments(request)
                        .compose(ObservableTransformations.<MedicalDocumentationResponse>applySchedulers())
                        .subscribe(new ErrorHandlingSubscriber<MedicalDocumentationResponse>() {
                            @Override
                            public void onCompleted() {
                                showData();
                            }

                            @Override
                            public void onNext(MedicalDocumentationResponse medicalDocumentationResponse) {
                                showData();
                                // The random UUID keeps repeated downloads of the same referral
                                // from colliding; referral 123 gives
                                // "Medicover-medical_documentation-<uuid>-123.zip".
                                final String fileName = "Medicover"
                                    .concat("-medical_documentation-")
                                    .concat(UUID.randomUUID().toString() + "-")
                                    .concat(String.valueOf(argumentFindings.getReferralId()))
                                    .concat(".zip");

                                try {
                                    File fileInCache = new File(getBaseActivity().getCacheDir(), fileName);
                                    FileOutputStream stream = new FileOutputStream(fileInCache);
                                    // The Base64 payload is decoded in full and written to the
                                    // cache file, and the finally block closes the stream even if
                                    // the write fails.
                                    try {
                                        stream.write(Base64.decode(medicalDocumentationResponse.getFile(), Base64.DEFAULT));
                                    } finally {
                                        stream.close();
                                    }

                                    File fileInDownloads = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);

                                    // The copy in the public Downloads folder is the file that is
                                    // registered with DownloadManager and then opened.
                                    Utils.copy(fileInCache, fileInDownloads);

                                    DownloadManager downloadManager = ((DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE));

                                    // Registers the already-written file as a finished download,
                                    // marked scannable by the media scanner and with a
                                    // notification, and returns the id that the older-API branch
                                    // uses to get its URI.
                                    long downloadedFileId = downloadManager.addCompletedDownload(
                                        fileName,
                                        getString(R.string.medical_documentation_title),
                                        true,
                                        "application/zip",
                                        fileInDownloads.getAbsolutePath(),
                                        fileInDownloads.length(),
                                        true
                                    );

                                    Intent target = new Intent(Intent.ACTION_VIEW);

                                    Uri uri;
                                    // Above Android M, a FileProvider content URI is used and read
                                    // access is granted to the viewer through
                                    // FLAG_GRANT_READ_URI_PERMISSION; on M and below,
                                    // DownloadManager's own URI for the registered download is
                                    // used.
                                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                                        uri = FileProvider.getUriForFile(getActivity(), "pl.evtario.medicover.fileProvider", fileInDownloads);
                                    } else {
                                        uri = downloadManager.getUriForDownloadedFile(downloadedFileId);
                                    }
                                    Log.d(TAG, "URI:" + uri);

                                    target.setDataAndType(uri, "application/zip");
                                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                                        target.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NO_HISTORY);
                                    } else {
                                        target.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                    }

                                    startActivity(target);
                                } catch (ActivityNotFoundException e) {
                                    ObservableDialogs.showTextDialog(getContext(), getString(R.string.error_no_app_to_handle_request)).subscribe();
                                } catch (Exception e) {
                                    Log.e(TAG, "exception saving file", e);
                                    ObservableDialogs.showTextDialog(getContext(), getString(R.string.error_download_failed)).subscribe();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Network or API failures land here; file-writing failures are
                                // handled inside onNext.
                                showData();
                                Log.e(TAG, "exception saving file", e);
                                ObservableDialogs.showTextDialog(getContext(), getString(R.string.error_download_failed)).subscribe();
                            }
                        })
                    );
                }
            });
    }

    /**
     * A throwaway holder filled by ButterKnife.bind in fillComments: one holder per comment row,
     * not kept after the row is filled.
     */
    static class CommentViewHolder {
        @Bind(R.id.comment_doctor)
        TextView doctor;
        @Bind(R.id.comment_date)
        TextView date;
        @Bind(R.id.comment)
        TextView comment;
    }
}
