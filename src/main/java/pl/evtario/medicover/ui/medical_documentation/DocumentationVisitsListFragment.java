/*
 * Drives the completed-visits documentation page. getData fetches every completed visit once,
 * search() picks either that cache or the last search result, and bindData chooses the layout to
 * show and refreshes the adapter. Row taps toggle entries in checkedAppointments, and
 * updateInfoText keeps both buttons and the info line in step with that selection. A download
 * passes a storage permission check, then a server request that returns the zip as Base64, a copy
 * into the public Downloads folder and an ACTION_VIEW intent. An order opens
 * DocumentationPickupDetailsFragment with the checked appointment ids.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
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
import pl.evtario.medicover.api.mobile.request.GetPersonAppointmentsFilteredRequest;
import pl.evtario.medicover.api.mobile.response.Appointment;
import pl.evtario.medicover.api.mobile.response.GetPersonAppointmentsFilteredResponse;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.events.ToolbarMenuItemClickEvent;
import pl.evtario.medicover.ui.dialogs.ObservableDialogs;
import pl.evtario.medicover.ui.visits.VisitsListPagerFragment;
import pl.evtario.medicover.utils.ConfigUtils;
import pl.evtario.medicover.utils.DefaultRecyclerViewDividerItemDecoration;
import pl.evtario.medicover.utils.NotificationsStatus;
import pl.evtario.medicover.utils.ObservableTransformations;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Shows the patient's completed visits and lets the user check up to MAXIMAL_NUMBER_OF_DOCUMENTS
 * of them. The checked visits can be downloaded as one zip when all have an electronic document,
 * or ordered for pickup whatever their documents. Search results come back through
 * setSearchResults.
 */
public class DocumentationVisitsListFragment extends BaseFragment implements SearchVisitsListener {

    public static final String TAG = "DocVisitsListFragment";
    /**
     * Keys under which addSubscription tracks the download request and the appointments request.
     */
    public static final String RX_DOWNLOAD = "RX_DOWNLOAD";
    private static final String RX_APPOINTMENTS = "RX_APPOINTMENTS";
    /**
     * Cap on the selection. onChecked refuses a new check once this many are checked, and
     * updateInfoText switches to the limit message at the same count.
     */
    private static final int MAXIMAL_NUMBER_OF_DOCUMENTS = 10;

    /**
     * The views from here on are filled by DocumentationVisitsListFragment$$ViewBinder, so they
     * are null before binding and after unbind.
     */
    TextView noData;

    View loadingIndicator;

    RecyclerView recyclerView;

    View dataLayout;

    View preparingDocumentationLayout;

    @Inject
    AccountContainer accountContainer;

    @Inject
    MobileApiService mobileApiService;

    @Inject
    MedicoverApiService medicoverApiService;

    @Inject
    NotificationsStatus notificationsStatus;
    /**
     * True from the start of getData until its response or error, and reset by onStop. While it is
     * set, bindData changes no views unless a download is being prepared.
     */
    private boolean isLoadingData;
    /**
     * Created once in onCreate, so the same adapter and its items outlive view recreation while
     * the fragment instance lives.
     */
    private AppointmentsAdapter appointmentsAdapter;
    /**
     * Bound by the view binder; updateInfoText sets their text and enabled state from the
     * selection.
     */
    TextView documentationInfo;
    Button downloadDocumentation;
    Button orderDocumentation;

    /**
     * True while a download request is running. bindData then shows only the preparing layout.
     */
    private boolean downloadingDocumentation;
    /**
     * appointments is the full server list. appointmentsResults is the last search result and
     * stays null until a search has run. appointmentsAfterSearch is the list that is displayed.
     * checkedAppointments is a list, so matching a row to a checked visit uses Appointment.equals.
     */
    private List<Appointment> appointments = new ArrayList<>();
    private List<Appointment> appointmentsResults = null;
    private List<Appointment> appointmentsAfterSearch = new ArrayList<>();
    /**
     * The last search criteria, handed back to the search screen so it can restore them; null
     * until setSearchResults has run.
     */
    private SearchParamsVisits searchParams = null;
    /**
     * Set only when the server returned no visits and never cleared here, so later view creations
     * show the cache instead of fetching again.
     */
    private boolean isNoMoreItems;
    /**
     * Set in onViewCreated so that the next bindData animates the list once and then clears it.
     */
    private boolean isOpeningAnimation;
    /**
     * Emptied by setSearchResults, so a new search drops the current selection.
     */
    private List<Appointment> checkedAppointments = new ArrayList<>();


    /**
     * Sets the inherited layout id and disables the transition animation before any view exists.
     */
    public DocumentationVisitsListFragment() {
        viewResId = R.layout.fragment_pager_documentation_list;
        transitionAnimationDisabled = true;
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        // Fills the @Inject fields of this fragment from the activity component.
        activityComponent.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter exists before any view, so onViewCreated can attach it to each new
        // RecyclerView.
        appointmentsAdapter = new AppointmentsAdapter();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Set up on every view creation, because each recreated view brings a new RecyclerView
        // without a layout manager or adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DefaultRecyclerViewDividerItemDecoration(getContext()));
        recyclerView.setAdapter(appointmentsAdapter);

        isOpeningAnimation = true;
        // Fetch only if nothing is cached and the server has not already returned an empty list.
        // Otherwise rebind the cached visits with any search result applied.
        if (appointments.size() <= 0 && !isNoMoreItems) {
            getData();
        } else {
            search();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        isLoadingData = false;
    }

    /**
     * All completed visits are fetched in one page of 10000, so no further page is requested.
     */
    private void getData() {
        // Set before the request, so any bindData that runs before the response leaves the views
        // alone instead of showing an empty state.
        isLoadingData = true;

        // Asks for the completed visits of the person from getPersonIdBasedOnMode, page 0 of size
        // 10000, authorised by the login ticket id.
        GetPersonAppointmentsFilteredRequest request = GetPersonAppointmentsFilteredRequest
                .builder()
                .appointmentType(VisitsListPagerFragment.Mode.COMPLETED_VISITS.getValue())
                .personId(getPersonIdBasedOnMode())
                .ticketId(accountContainer.getLoginResponse().getTicketId())
                .useUTCYN(true)
                .pageNo(0)
                .pageSize(10000)
                .build();

        // applySchedulers sets the threads, and failures are first retried with the base
        // activity's retry logic before they reach onError.
        addSubscription(RX_APPOINTMENTS, mobileApiService.getPersonalAppointmentsFiltered(request)
                .compose(ObservableTransformations.applySchedulers())
                .retryWhen(getRetryLogic(getBaseActivity()))
                .subscribe(new ErrorHandlingSubscriber<GetPersonAppointmentsFilteredResponse>() {
                    @Override
                    public void onNext(GetPersonAppointmentsFilteredResponse response) {
                        // Replaces the cache, and the search() call below then shows either this
                        // list or a search result already stored.
                        appointments = response.getPaginatedAppointments();
                        if (response.getPaginatedAppointments().size() == 0) {
                            // An empty result is remembered so onViewCreated does not fetch again.
                            isNoMoreItems = true;
                        }
                        isLoadingData = false;
                        search();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The cache keeps its previous list, and bindData runs without search(),
                        // so nothing cached gives the no_data message.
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
     * A search result takes precedence even when it is an empty list. Only null means no search
     * has been applied.
     */
    private void search() {
        if (appointmentsResults != null) {
            // The displayed list is the result or the cache itself, not a copy; updateItems makes
            // the adapter's own copy.
            appointmentsAfterSearch = appointmentsResults;
        } else {
            appointmentsAfterSearch = appointments;
        }

        bindData();
    }

    /**
     * The display states are checked in priority order: preparing a download, no visits at all,
     * search with no hits, then the list.
     */
    private void bindData() {
        if(downloadingDocumentation) {
            preparingDocumentationLayout.setVisibility(View.VISIBLE);
            dataLayout.setVisibility(View.GONE);
            noData.setVisibility(View.GONE);
            loadingIndicator.setVisibility(View.GONE);
        }
        else if (appointments.isEmpty() && appointmentsAfterSearch.isEmpty() && !isLoadingData) {
            preparingDocumentationLayout.setVisibility(View.GONE);
            noData.setText(R.string.no_data);
            dataLayout.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
            loadingIndicator.setVisibility(View.GONE);
        } else if (appointmentsAfterSearch.isEmpty() && !isLoadingData) {
            preparingDocumentationLayout.setVisibility(View.GONE);
            noData.setText(R.string.no_search_results);
            dataLayout.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
            loadingIndicator.setVisibility(View.GONE);
        } else if (!isLoadingData) {
            preparingDocumentationLayout.setVisibility(View.GONE);
            noData.setVisibility(View.GONE);
            dataLayout.setVisibility(View.VISIBLE);
            appointmentsAdapter.updateItems();
            loadingIndicator.setVisibility(View.GONE);
            updateInfoText();
        }

        // This runs whichever branch was taken, so the animation plays on the first bindData after
        // onViewCreated.
        if (isOpeningAnimation) {
            Animations.animateRecyclerView(recyclerView);
            isOpeningAnimation = false;
        }
    }

    @Override
    protected void rxEvents() {
        // RxBus delivers on the posting thread, so observeOn moves handling to the main thread
        // before any fragment transaction.
        addSubscription("TOOLBAR_MENU_ITEM_CLICK", rxBus.observeEvents(ToolbarMenuItemClickEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ToolbarMenuItemClickEvent>() {
                    @Override
                    public void call(ToolbarMenuItemClickEvent toolbarMenuItemClickEvent) {
                        if (toolbarMenuItemClickEvent.getMenuItemId() == R.id.search_local) {
                            // Only the page visible to the user opens the search screen. It gets
                            // the full list plus the previous params to restore its criteria.
                            if (getUserVisibleHint()) {
                                DocumentationVisitsSearchCriteriaFragment fragment = new DocumentationVisitsSearchCriteriaFragment();
                                Bundle args = new Bundle();

                                // The full cache is passed, not the filtered list, so each new
                                // search works over every visit.
                                args.putParcelable("appointments", Parcels.wrap(appointments));
                                if (searchParams != null) {
                                    args.putParcelable("searchParams", Parcels.wrap(searchParams));
                                }
                                fragment.setArguments(args);
                                // The search screen reports back through setSearchResults on this
                                // fragment, and the result is applied when this view is created
                                // again.
                                fragment.setListener(DocumentationVisitsListFragment.this);
                                getBaseActivity().replaceFragment(fragment, true);
                            }
                        }
                    }
                }));
    }

    /**
     * With nothing checked, both buttons are off. Download needs every checked visit to have an
     * electronic document, while ordering accepts any selection.
     */
    private void updateInfoText() {
        if (checkedAppointments.size() == 0) {
            downloadDocumentation.setEnabled(false);
            orderDocumentation.setEnabled(false);
            documentationInfo.setText(getString(R.string.only_x_documents_at_once, MAXIMAL_NUMBER_OF_DOCUMENTS));
        } else {
            // Example: with 9 checked, the text still states the limit of 10. The tenth check
            // switches it to documents_limit_reached.
            documentationInfo.setText(checkedAppointments.size() >= MAXIMAL_NUMBER_OF_DOCUMENTS ? getString(R.string.documents_limit_reached) : getString(R.string.only_x_documents_at_once, MAXIMAL_NUMBER_OF_DOCUMENTS));
            // A single checked visit without a DMS document id disables downloading for the whole
            // selection.
            downloadDocumentation.setEnabled(!isNonElectronicDocumentsChecked());
            orderDocumentation.setEnabled(true);
        }
    }

    private boolean isNonElectronicDocumentsChecked() {
        // Returns true at the first checked visit that is not electronic; an empty selection gives
        // false.
        for (Appointment appointment : checkedAppointments) {
            if (!isDocumentElectronic(appointment)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Electronic means the visit has a DMS document id, the id Appointment.getDownloadDocumentIds
     * collects.
     */
    private boolean isDocumentElectronic(Appointment appointment) {
        return appointment.getDmsDocumentId() != null;
    }


    /**
     * Called by onChecked after each toggle to refresh the buttons and the info text.
     */
    private void checkedAppointmentsChanged() {
        updateInfoText();
    }


    /**
     * An inner class, so rows read the fragment's selection and call its download method directly.
     */
    public class AppointmentsAdapter extends RecyclerView.Adapter<AppointmentsAdapter.CustomViewHolder> {
        private List<Appointment> items = new ArrayList<>();

        public void updateItems() {
            // A copy of the displayed list, so later reassignments do not alter the rows until the
            // next updateItems; notifyDataSetChanged rebinds every row.
            items = new ArrayList<>(appointmentsAfterSearch);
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
            // Skipped when the fragment is detached, because the date formatting needs a Context.
            if (getContext() == null) {
                return;
            }
            Appointment item = items.get(position);

            holder.date.setText(Utils.extractDateWithShortCapsMonth(getContext(), item.getAppointmentDate()));
            holder.title.setText(item.getSpecialtyNameTranslated());
            holder.doctorName.setText(item.getDoctorName());
            holder.lastRow.setText(item.getClinicPublicName());

            // The check state is reset on every bind, because a recycled holder may still show
            // another visit's state.
            holder.checkedTextView.setChecked(checkedAppointments.contains(item));

            boolean isDocumentElectronic = isDocumentElectronic(item);
            // Electronic rows get a download button, and other rows show a notice in its place.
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
                // Binding also attaches the onChecked and download click handlers to this holder's
                // views.
                ButterKnife.bind(this, view);
            }

            void download() {
                // The current adapter position picks the visit now shown in this row.
                int position = getAdapterPosition();
                Appointment item = items.get(position);
                // Downloads just this visit, through the same path as the button for the checked
                // visits.
                downloadDocumentation(item);
            }

            /**
             * Toggles the row. At the limit a new check is silently ignored, but the info text and
             * the row are still refreshed.
             */
            public void onChecked() {
                int position = getAdapterPosition();
                Appointment item = items.get(position);

                // Example: with 10 checked, tapping a checked row removes it and leaves 9, while
                // tapping an unchecked row leaves the count at 10.
                if (checkedAppointments.contains(item)) {
                    checkedAppointments.remove(item);
                } else {
                    if (checkedAppointments.size() < MAXIMAL_NUMBER_OF_DOCUMENTS) {
                        checkedAppointments.add(item);
                    }
                }

                checkedAppointmentsChanged();
                // Only this row is rebound, since no other row's check state changed.
                notifyItemChanged(position);
            }

        }
    }

    void onDownloadDocumentationClicked() {
        // A copy is passed, so later taps on rows do not change the list the deferred request
        // reads.
        downloadDocumentation(new ArrayList<>(checkedAppointments));
    }

    private void downloadDocumentation(Appointment item) {
        Log.d(TAG, "download: " + item);
        // Wraps the single visit in a fixed-size list for the shared download path.
        downloadDocumentation(Arrays.asList(item));
    }

    public void downloadDocumentation(final List<Appointment> items) {
        // All the work sits in a Runnable handed to checkExternalStoragePermissions, so no request
        // is sent unless that helper runs it.
        ConfigUtils.checkExternalStoragePermissions(getActivity(), getBaseActivity(), new Runnable() {
            @Override
            public void run() {
                // Set before the request, so bindData shows the preparing layout until the finally
                // block in onNext or onError clears it.
                downloadingDocumentation = true;
                bindData();
                // Document ids come from Appointment.getDownloadDocumentIds, and the external ids
                // are sent as an empty list.
                ProcessAndGetDocumentRequest request = ProcessAndGetDocumentRequest.builder()
                        .mrn(getPatientMRNBasedOnMode())
                        .documentIds(Appointment.getDownloadDocumentIds(items))
                        .documentExternalIds(new ArrayList<String>())
                        .build();
                addSubscription(RX_DOWNLOAD, medicoverApiService.processAndGetDocuments(request)
                        .compose(ObservableTransformations.applySchedulers())
                        .subscribe(new ErrorHandlingSubscriber<MedicalDocumentationResponse>() {
                            @Override
                            public void onNext(MedicalDocumentationResponse response) {
                                // The name joins a random UUID and the current milliseconds, so
                                // repeated downloads get distinct file names.
                                final String filename = "Medicover"
                                        .concat("-medical_documentation-")
                                        .concat(UUID.randomUUID().toString() + "-")
                                        .concat(String.valueOf(System.currentTimeMillis()))
                                        .concat(".zip");
                                try {
                                    // The Base64 payload is decoded into the app cache first, then
                                    // copied to the public Downloads folder.
                                    File tempFile = new File(getBaseActivity().getCacheDir(), filename);
                                    try (FileOutputStream fos = new FileOutputStream(tempFile)) {
                                        fos.write(Base64.decode(response.getFile(), Base64.DEFAULT));
                                    }
                                    File destFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), filename);
                                    Utils.copy(tempFile, destFile);
                                    DownloadManager downloadManager = (DownloadManager)getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                                    // Registers the copied file with DownloadManager so it appears
                                    // among the user's downloads, with a notification and media
                                    // scanning enabled.
                                    long id = downloadManager.addCompletedDownload(filename, getString(R.string.medical_documentation_title), true, "application/zip", destFile.getAbsolutePath(), destFile.length(), true);
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    Uri uri;
                                    // Above API 23 the file is shared through the FileProvider,
                                    // and read permission is granted below. At 23 and lower, the
                                    // DownloadManager uri is used.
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
                                    // Opens the zip in another app; if no app handles
                                    // application/zip, the catch below shows a dialog instead.
                                    startActivity(intent);

                                } catch (ActivityNotFoundException ex) {
                                    ObservableDialogs.showTextDialog(getContext(), getString(R.string.error_no_app_to_handle_request))
                                            .subscribe();
                                } catch (Exception e) {
                                    Log.e(TAG, "exception saving file", e);
                                    ObservableDialogs.showTextDialog(getContext(), getString(R.string.error_download_failed))
                                            .subscribe();
                                } finally {
                                    // The finally block clears the preparing state after a success
                                    // and after either failure, so the list comes back in all
                                    // three cases.
                                    downloadingDocumentation = false;
                                    bindData();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // This request has no retry, so a failed call ends here with the
                                // same download_failed dialog as a file error.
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
        orderDocumentation(new ArrayList<>(checkedAppointments));
    }

    /**
     * Only consultation (appointment) ids are passed, with an empty second array.
     */
    public void orderDocumentation(final List<Appointment> items) {
        // Example: checked visits with appointment ids 5 and 8 give [5, 8]. Visits without an
        // electronic document are included, since no document id is checked.
        long[] appointmentIds = new long[items.size()];
        for(int i = 0; i < items.size(); i++) {
            appointmentIds[i] = items.get(i).getAppointmentId();
        }
        getBaseActivity().replaceFragment(
                DocumentationPickupDetailsFragment
                        .newInstance(
                                appointmentIds,
                                new long[]{}
                        ),
                true);
    }


    @Override
    public void setSearchResults(List<Appointment> appointments, SearchParamsVisits searchParamsVisits) {
        // Only stores the result; search() applies it when the view is next created.
        appointmentsResults = appointments;
        searchParams = searchParamsVisits;
        // The selection is cleared, since checked visits may be missing from the new result.
        checkedAppointments.clear();
    }
}
