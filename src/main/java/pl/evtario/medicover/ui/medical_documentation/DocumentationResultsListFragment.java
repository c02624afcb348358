/*
 * Shows the signed-in person's medical documentation findings in a selectable list and lets the
 * user download or order up to ten of them at once. The full list is fetched once from the mobile
 * API and then narrowed by results handed back from the search criteria screen. bindData decides
 * which layout is visible (preparing, empty, no results or list) from the shared flags and lists.
 * The selection lives in checkedFindings, which the fragment and its adapter rows share, and it
 * drives the enabled state of the download and order buttons. A download goes through a storage
 * permission check and the documentation API, is saved as a zip in the public Downloads folder and
 * is opened with a view intent.
 */
package pl.evtario.medicover.ui.medical_documentation;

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
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import javax.inject.Inject;

import org.parceler.Parcels;

import pl.evtario.medicover.Animations;
import pl.evtario.medicover.R;
import pl.evtario.medicover.Utils;
import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.api.MobileApiService;
import pl.evtario.medicover.api.medicover.request.ProcessAndGetDocumentRequest;
import pl.evtario.medicover.api.medicover.response.MedicalDocumentationResponse;
import pl.evtario.medicover.api.mobile.request.GetPatientFindingsLiteRequest;
import pl.evtario.medicover.api.mobile.response.GetPatientFindingsResponse;
import pl.evtario.medicover.api.mobile.response.PatientFindings;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.events.ToolbarMenuItemClickEvent;
import pl.evtario.medicover.ui.dialogs.ObservableDialogs;
import pl.evtario.medicover.utils.ConfigUtils;
import pl.evtario.medicover.utils.DefaultRecyclerViewDividerItemDecoration;
import pl.evtario.medicover.utils.NotificationsStatus;
import pl.evtario.medicover.utils.ObservableTransformations;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class DocumentationResultsListFragment extends BaseFragment implements SearchResultsListener {

    public static final String TAG = "DocResultsListFragment";
    public static final String RX_DOWNLOAD = "RX_DOWNLOAD";
    private static final String RX_SEARCH = "RX_SEARCH";
    private static final String RX_PATIENT_FINDINGS = "RX_PATIENT_FINDINGS";
    /**
     * Cap on the selection size: onChecked refuses an eleventh item, and updateInfoText switches
     * its message once ten are checked.
     */
    private static final int MAXIMAL_NUMBER_OF_DOCUMENTS = 10;

    /**
     * This field and the other non-injected view fields are filled by the fragment's view binder
     * and nulled on unbind, so they are usable only between those points.
     */
    TextView noData;

    View loadingIndicator;

    RecyclerView recyclerView;

    View dataLayout;

    View preparingDocumentationLayout;

    /**
     * Set by inject() from the activity component.
     */
    @Inject
    AccountContainer accountContainer;

    @Inject
    MobileApiService mobileApiService;

    @Inject
    MedicoverApiService medicoverApiService;

    @Inject
    NotificationsStatus notificationsStatus;
    /**
     * Date range of the findings query, set by setDates just before each fetch.
     */
    private Date startDate;
    private Date endDate;
    /**
     * True while the findings request is in flight; while it is set and no download runs, bindData
     * changes no visibility.
     */
    private boolean isLoadingData;
    private FindingsAdapter findingsAdapter;
    TextView documentationInfo;
    Button downloadDocumentation;
    Button orderDocumentation;

    private boolean downloadingDocumentation;
    /**
     * Full list from the last successful fetch; the search screen always receives this list, not
     * the filtered one.
     */
    private List<PatientFindings> findings = new ArrayList<>();
    /**
     * Filtered list from the search screen, or null while no search has been applied; search()
     * prefers it over findings.
     */
    private List<PatientFindings> findingsResults = null;
    /**
     * The list the adapter actually shows after the last search() call.
     */
    private List<PatientFindings> findingsAfterSearch = new ArrayList<>();
    private SearchParamsResults searchParams = null;
    /**
     * Set when the server returned no findings, so onViewCreated reuses the empty result instead
     * of fetching again.
     */
    private boolean isNoMoreItems;
    /**
     * Makes bindData animate the list once per view creation.
     */
    private boolean isOpeningAnimation;
    /**
     * Findings picked by the user, at most ten; cleared whenever new search results arrive.
     */
    private Set<PatientFindings> checkedFindings = new HashSet<>();


    public DocumentationResultsListFragment() {
        viewResId = R.layout.fragment_pager_documentation_list;
        transitionAnimationDisabled = true;
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created once per fragment instance, not per view, so it survives view
        // recreation and is reattached in onViewCreated.
        findingsAdapter = new FindingsAdapter();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DefaultRecyclerViewDividerItemDecoration(getContext()));
        recyclerView.setAdapter(findingsAdapter);

        isOpeningAnimation = true;
        // On the first view creation with nothing loaded, the data is fetched from the server.
        // Otherwise the cached lists are reused, and search() applies any results stored by
        // setSearchResults while the view was gone.
        if (findings.size() <= 0 && !isNoMoreItems) {
            getData();
        } else {
            search();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing the flag on stop keeps a request cut short by the stop from leaving bindData
        // stuck with no visibility changes.
        isLoadingData = false;
    }

    private void getData() {
        isLoadingData = true;
        setDates();

        // Requests page 0 with size 10000, so the whole date range comes back in one response.
        GetPatientFindingsLiteRequest request = GetPatientFindingsLiteRequest
                .builder()
                .notes(null)
                .personId(getPersonIdBasedOnMode())
                .ticketId(accountContainer.getLoginResponse().getTicketId())
                .startDate(startDate)
                .endDate(endDate)
                .pageNo(0)
                .pageSize(10000)
                .build();

        // The request goes through the shared scheduler transform and is retried under the base
        // activity's retry logic before any error reaches onError.
        addSubscription(RX_PATIENT_FINDINGS, mobileApiService.getPatientFindingsLite(request)
                .compose(ObservableTransformations.applySchedulers())
                .retryWhen(getRetryLogic(getBaseActivity()))
                .subscribe(new ErrorHandlingSubscriber<GetPatientFindingsResponse>() {
                    @Override
                    public void onNext(GetPatientFindingsResponse response) {
                        // An empty response marks the list as exhausted, so a later view creation
                        // skips the refetch.
                        findings = response.getFindings();
                        if (response.getFindings().size() == 0) {
                            isNoMoreItems = true;
                        }
                        isLoadingData = false;
                        search();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After the base error handling, bindData runs with no findings and so
                        // shows the no-data message.
                        super.onError(e);
                        isLoadingData = false;
                        bindData();
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }

    /**
     * The range runs from new Date(0), the Unix epoch, to the current time, so no finding is
     * excluded by date.
     */
    private void setDates() {
        Calendar calendar = Calendar.getInstance();
        endDate = calendar.getTime();
        startDate = new Date(0);

    }


    /**
     * Results from the search screen take priority; when there are none, the unfiltered list is
     * shown as is.
     */
    private void search() {
        if (findingsResults != null) {
            findingsAfterSearch = findingsResults;
        } else {
            findingsAfterSearch = findings;
        }

        bindData();
    }

    /**
     * The branches are checked in order. An active download wins over everything, then an empty
     * full list shows the no-data text, then an empty filtered list shows the no-search-results
     * text, and otherwise the list is shown. Example: findings has 5 items and the search returned
     * 0, so the second branch fails on findings and the third shows no_search_results.
     */
    private void bindData() {
        if(downloadingDocumentation) {
            preparingDocumentationLayout.setVisibility(View.VISIBLE);
            dataLayout.setVisibility(View.GONE);
            noData.setVisibility(View.GONE);
            loadingIndicator.setVisibility(View.GONE);
        }
        else if (findings.isEmpty() && findingsAfterSearch.isEmpty() && !isLoadingData) {
            preparingDocumentationLayout.setVisibility(View.GONE);
            noData.setText(R.string.no_data);
            dataLayout.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
            loadingIndicator.setVisibility(View.GONE);
        } else if (findingsAfterSearch.isEmpty() && !isLoadingData) {
            preparingDocumentationLayout.setVisibility(View.GONE);
            noData.setText(R.string.no_search_results);
            dataLayout.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
            loadingIndicator.setVisibility(View.GONE);
        } else if (!isLoadingData) {
            preparingDocumentationLayout.setVisibility(View.GONE);
            noData.setVisibility(View.GONE);
            dataLayout.setVisibility(View.VISIBLE);
            findingsAdapter.updateItems();
            loadingIndicator.setVisibility(View.GONE);
            updateInfoText();
        }

        // The opening animation runs once after onViewCreated, whichever branch bindData took.
        if (isOpeningAnimation) {
            Animations.animateRecyclerView(recyclerView);
            isOpeningAnimation = false;
        }
    }

    @Override
    protected void rxEvents() {
        addSubscription("TOOLBAR_MENU_ITEM_CLICK", rxBus.observeEvents(ToolbarMenuItemClickEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ToolbarMenuItemClickEvent>() {
                    @Override
                    public void call(ToolbarMenuItemClickEvent toolbarMenuItemClickEvent) {
                        // Only the search_local menu item is handled, and only when this fragment
                        // reports itself visible to the user, so a fragment that is not showing
                        // ignores the event.
                        if (toolbarMenuItemClickEvent.getMenuItemId() == R.id.search_local) {
                            if (getUserVisibleHint()) {
                                DocumentationResultsSearchCriteriaFragment fragment = new DocumentationResultsSearchCriteriaFragment();
                                Bundle args = new Bundle();

                                // The criteria screen gets the unfiltered findings plus the
                                // previous search parameters, if any. Its results come back
                                // through setSearchResults because this fragment is set as its
                                // listener.
                                args.putParcelable("findings", Parcels.wrap(findings));
                                if (searchParams != null) {
                                    args.putParcelable("searchParams", Parcels.wrap(searchParams));
                                }
                                fragment.setArguments(args);
                                fragment.setListener(DocumentationResultsListFragment.this);
                                getBaseActivity().replaceFragment(fragment, true);
                            }
                        }
                    }
                }));
    }

    /**
     * With nothing checked, both actions are disabled. Otherwise ordering is always enabled, and
     * downloading requires every checked item to be electronic. Example: 10 checked shows
     * documents_limit_reached, while 3 checked keeps the only_x_documents_at_once text with 10.
     */
    private void updateInfoText() {
        if (checkedFindings.size() == 0) {
            downloadDocumentation.setEnabled(false);
            orderDocumentation.setEnabled(false);
            documentationInfo.setText(getString(R.string.only_x_documents_at_once, MAXIMAL_NUMBER_OF_DOCUMENTS));
        } else {
            documentationInfo.setText(checkedFindings.size() >= MAXIMAL_NUMBER_OF_DOCUMENTS ? getString(R.string.documents_limit_reached) : getString(R.string.only_x_documents_at_once, MAXIMAL_NUMBER_OF_DOCUMENTS));
            downloadDocumentation.setEnabled(!isNonElectronicDocumentsChecked());
            orderDocumentation.setEnabled(true);
        }
    }

    /**
     * Returns true on the first checked finding that is not electronic; an empty selection gives
     * false.
     */
    private boolean isNonElectronicDocumentsChecked() {
        for (PatientFindings findings : checkedFindings) {
            if (!isDocumentElectronic(findings)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A finding counts as electronic when it has a non-zero DMS document id, or when any of its
     * service ids carries at least one DMS document id or external document id. A dmsDocumentId of
     * null or 0 falls through to the service id check.
     */
    private boolean isDocumentElectronic(PatientFindings document) {
        if (document.getDmsDocumentId() != null && document.getDmsDocumentId() != 0) {
            return true;
        }

        List<PatientFindings.ServiceId> serviceIds = document.getServiceIds();
        for (PatientFindings.ServiceId id : serviceIds) {
            if (id.getDmsDocumentIds() != null && id.getDmsDocumentIds().size() > 0) {
                return true;
            }
            if (id.getDocumentExternalIds() != null && id.getDocumentExternalIds().size() > 0) {
                return true;
            }
        }
        return false;
    }


    private void checkedFindingsChanged() {
        updateInfoText();
    }


    /**
     * Adapter over a snapshot of findingsAfterSearch. As an inner class, it reads the fragment's
     * checkedFindings and helper methods directly.
     */
    public class FindingsAdapter extends RecyclerView.Adapter<FindingsAdapter.CustomViewHolder> {
        private List<PatientFindings> items = new ArrayList<>();

        public void updateItems() {
            // Because the list is copied, reassigning findingsAfterSearch changes nothing on
            // screen until bindData calls updateItems again.
            items = new ArrayList<>(findingsAfterSearch);
            notifyDataSetChanged();
        }

        @Override
        public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.item_list_visit_documentation, parent, false);
            return new CustomViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final CustomViewHolder holder, int position) {
            // Binding is skipped while the fragment has no context, since the date formatting
            // needs one.
            if (getContext() == null) {
                return;
            }
            PatientFindings item = items.get(position);

            holder.date.setText(Utils.extractDateWithShortCapsMonth(getContext(), item.getPublicationDate()));
            holder.title.setText(item.getServiceNames());
            holder.doctorName.setText(String.format(holder.itemView
                    .getContext().getString(R.string.doctor_fullname), item.getDoctorFirstName(), item.getDoctorLastName()));
            holder.lastRow.setText(item.getSpecialtyNameTranslated());

            // The check mark is derived from the shared set on every bind, so a recycled row never
            // carries another row's state.
            holder.checkedTextView.setChecked(checkedFindings.contains(item));

            boolean isDocumentElectronic = isDocumentElectronic(item);
            // Rows without electronic documents show the notice in place of the per-row download
            // button.
            holder.noElectronicDocumentation.setVisibility(isDocumentElectronic ? View.GONE : View.VISIBLE);
            holder.download.setVisibility(isDocumentElectronic ? View.VISIBLE : View.GONE);
        }

        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }


        public class CustomViewHolder extends RecyclerView.ViewHolder {
            protected TextView date;

            protected TextView title;

            protected TextView doctorName;

            protected TextView lastRow;

            protected CheckedTextView checkedTextView;

            protected Button download;

            protected TextView noElectronicDocumentation;


            public CustomViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }

            /**
             * Downloads just this row's finding, independent of the current selection.
             */
            void download() {
                int position = getAdapterPosition();
                PatientFindings item = items.get(position);
                downloadDocumentation(item);
            }

            /**
             * Toggles the row in the selection. Adding when ten are already checked is ignored,
             * but the info text and the row are still refreshed. Example: with 10 checked, tapping
             * an unchecked row leaves the set at 10 and redraws the row unchecked.
             */
            public void onChecked() {
                int position = getAdapterPosition();
                PatientFindings item = items.get(position);

                if (checkedFindings.contains(item)) {
                    checkedFindings.remove(item);
                } else {
                    if (checkedFindings.size() < MAXIMAL_NUMBER_OF_DOCUMENTS) {
                        checkedFindings.add(item);
                    }
                }

                checkedFindingsChanged();
                notifyItemChanged(position);
            }

        }
    }

    void onDownloadDocumentationClicked() {
        // The set is copied so the request works on a fixed list even if the selection changes
        // during the download.
        downloadDocumentation(new ArrayList<>(checkedFindings));
    }

    private void downloadDocumentation(PatientFindings item) {
        Log.d(TAG, "download: " + item);
        downloadDocumentation(Arrays.asList(item));
    }

    /**
     * The work runs inside the Runnable passed to the storage permission check. Setting
     * downloadingDocumentation before bindData switches the screen to the preparing layout until
     * the finally block or onError clears the flag.
     */
    public void downloadDocumentation(final List<PatientFindings> items) {
        ConfigUtils.checkExternalStoragePermissions(getActivity(), getBaseActivity(), new Runnable() {
            @Override
            public void run() {
                downloadingDocumentation = true;
                bindData();
                // The helper splits the chosen findings into two id lists, the first for document
                // ids and the second for external ids, which fill the two request fields.
                Pair documentIDs = PatientFindings.getDownloadDocumentIds(new ArrayList<>(), items.toArray(new PatientFindings[0]));
                ProcessAndGetDocumentRequest request = ProcessAndGetDocumentRequest.builder()
                        .mrn(getPatientMRNBasedOnMode())
                        .documentIds((List) documentIDs.first)
                        .documentExternalIds((List) documentIDs.second)
                        .build();
                addSubscription(RX_DOWNLOAD, medicoverApiService.processAndGetDocuments(request)
                        .compose(ObservableTransformations.applySchedulers())
                        .subscribe(new ErrorHandlingSubscriber<MedicalDocumentationResponse>() {
                            @Override
                            public void onNext(MedicalDocumentationResponse response) {
                                // A random UUID plus the current time in milliseconds keeps each
                                // zip name unique, so a repeated download does not overwrite an
                                // earlier file.
                                final String filename = "Medicover"
                                        .concat("-medical_documentation-")
                                        .concat(UUID.randomUUID().toString() + "-")
                                        .concat(String.valueOf(System.currentTimeMillis()))
                                        .concat(".zip");
                                try {
                                    // The response carries the zip as Base64 text. It is decoded
                                    // into the cache directory first and then copied to the public
                                    // Downloads folder.
                                    File tempFile = new File(getBaseActivity().getCacheDir(), filename);
                                    try (FileOutputStream fos = new FileOutputStream(tempFile)) {
                                        fos.write(Base64.decode(response.getFile(), Base64.DEFAULT));
                                    }
                                    File destFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), filename);
                                    Utils.copy(tempFile, destFile);
                                    DownloadManager downloadManager = (DownloadManager)getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                                    // Registering the finished file with the download manager
                                    // lists it among system downloads. The returned id is used for
                                    // the URI on API 23 and below.
                                    long id = downloadManager.addCompletedDownload(filename, getString(R.string.medical_documentation_title), true, "application/zip", destFile.getAbsolutePath(), destFile.length(), true);
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    Uri uri;
                                    // Above API 23, a FileProvider content URI with a read grant
                                    // is used. On 23 and below, the download manager supplies the
                                    // URI and no grant flag is set.
                                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                                        uri = FileProvider.getUriForFile(getActivity(), "pl.evtario.medicover.fileProvider", destFile);
                                    } else {
                                        uri = downloadManager.getUriForDownloadedFile(id);
                                    }
                                    Log.d(TAG, "URI:" + uri);
                                    intent.setDataAndType(uri, "application/zip");
                                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    } else {
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                    }
                                    startActivity(intent);

                                } catch (ActivityNotFoundException ex) {
                                    ObservableDialogs.showTextDialog(getContext(), getString(R.string.error_no_app_to_handle_request))
                                            .subscribe();
                                } catch (Exception e) {
                                    Log.e(TAG, "exception saving file", e);
                                    ObservableDialogs.showTextDialog(getContext(), getString(R.string.error_download_failed))
                                            .subscribe();
                                } finally {
                                    // Runs on success and on every caught failure, so the
                                    // preparing layout always gives way to the normal layouts
                                    // again.
                                    downloadingDocumentation = false;
                                    bindData();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A request failure gets the same failure dialog and flag reset as
                                // a file error in onNext.
                                Log.e(TAG, "exception saving file", e);
                                ObservableDialogs.showTextDialog(getContext(), getString(R.string.error_download_failed))
                                        .subscribe();
                                downloadingDocumentation = false;
                                bindData();
                            }

                            @Override
                            public void onCompleted() {

                            }
                        }));
            }
        });
    }

    void onOrderDocumentationClicked() {
        orderDocumentation(new ArrayList<>(checkedFindings));
    }

    public void orderDocumentation(final List<PatientFindings> items) {
        // Each finding contributes its referral id in list order. For the selection, that order
        // comes from a set copy and is not defined. The pickup screen gets an empty first array.
        long[] referralIds = new long[items.size()];
        for(int i = 0; i < items.size(); i++) {
            referralIds[i] = items.get(i).getReferralId();
        }
        getBaseActivity().replaceFragment(
                DocumentationPickupDetailsFragment
                        .newInstance(
                                new long[]{},
                                referralIds
                        ),
                true);
    }


    @Override
    public void setSearchResults(List<PatientFindings> findings, SearchParamsResults searchParamsResult) {
        // Only stores the results. They are applied by the next search() call, which onViewCreated
        // makes when the view is recreated with data already loaded.
        findingsResults = findings;
        searchParams = searchParamsResult;
        checkedFindings.clear();
    }
}
