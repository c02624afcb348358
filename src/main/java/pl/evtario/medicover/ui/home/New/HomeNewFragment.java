/*
 * Drives the patient's home dashboard. On each start it fires parallel requests for visits, recent
 * test results, notifications, doctor message threads, booking popups, regions and
 * e-prescriptions, and fills horizontal lists, toolbar badges and indicator dots from the replies.
 * A region picker and a service search panel share the screen with the dashboard scroll view; the
 * show methods near the end switch which one is visible and hide the toolbar while a chooser is
 * open. Adapter callbacks and click handlers route the user to other screens through the host
 * activity and post menu-selection events on the bus. Once personal data is loaded, a chain of
 * prompts can follow in order: location permission, calendar sync offer, Bluetooth settings,
 * remembering the MRN as a profile, and fingerprint login setup.
 */
package pl.evtario.medicover.ui.home.New;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tbruyelle.rxpermissions.RxPermissions;

import butterknife.Bind;
import butterknife.OnClick;
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.apmem.tools.layouts.FlowLayout;
import org.parceler.Parcels;

import pl.evtario.medicover.Animations;
import pl.evtario.medicover.CalendarService;
import pl.evtario.medicover.MedicoverApplication;
import pl.evtario.medicover.Profiles;
import pl.evtario.medicover.R;
import pl.evtario.medicover.Settings;
import pl.evtario.medicover.Utils;
import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.AccountManager;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.api.MobileApiService;
import pl.evtario.medicover.api.institutions.Institution;
import pl.evtario.medicover.api.medicover.request.GetAvailableKeywordsBody;
import pl.evtario.medicover.api.medicover.request.GetPersonAppointmentsFilteredTeleRequest;
import pl.evtario.medicover.api.medicover.response.Action;
import pl.evtario.medicover.api.medicover.response.AppointmentBookNotificationsResponse;
import pl.evtario.medicover.api.medicover.response.EPrescriptionBaseResponse;
import pl.evtario.medicover.api.medicover.response.EPrescriptionsListResponse;
import pl.evtario.medicover.api.medicover.response.GetAvailableKeywordsResponse;
import pl.evtario.medicover.api.medicover.response.GetDiagnosticProceduresResponse;
import pl.evtario.medicover.api.medicover.response.InitialFiltersDataResponse;
import pl.evtario.medicover.api.medicover.response.IsNonShowTeleResponse;
import pl.evtario.medicover.api.medicover.response.Notification;
import pl.evtario.medicover.api.medicover.response.QrCodeResponse;
import pl.evtario.medicover.api.mobile.request.GetDashboardDataRequest;
import pl.evtario.medicover.api.mobile.request.GetPatientDoctorMessageThreadsRequest;
import pl.evtario.medicover.api.mobile.request.GetPatientFindingsLiteRequest;
import pl.evtario.medicover.api.mobile.request.GetPersonAppointmentsFilteredRequest;
import pl.evtario.medicover.api.mobile.response.Appointment;
import pl.evtario.medicover.api.mobile.response.GetDashboardDataResponse;
import pl.evtario.medicover.api.mobile.response.GetPatientDoctorMessageThreadsResponse;
import pl.evtario.medicover.api.mobile.response.GetPatientFindingsResponse;
import pl.evtario.medicover.api.mobile.response.GetPersonAppointmentsFilteredResponse;
import pl.evtario.medicover.api.mobile.response.PatientFindings;
import pl.evtario.medicover.api.mobile.response.ReferralDetails;
import pl.evtario.medicover.api.selector.SearchObject;
import pl.evtario.medicover.base.BackPressHandler;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.events.HomeUpdateEvent;
import pl.evtario.medicover.events.LoadingPersonalDataFinished;
import pl.evtario.medicover.events.MenuItemPickedEvent;
import pl.evtario.medicover.events.NotificationsUpdateEvent;
import pl.evtario.medicover.events.PendingReferralsEvent;
import pl.evtario.medicover.events.SimpleMessageDialogDismissed;
import pl.evtario.medicover.events.ToolbarMenuItemClickEvent;
import pl.evtario.medicover.events.TouchIDCheckedChanged;
import pl.evtario.medicover.ui.activity.MainActivity;
import pl.evtario.medicover.ui.askdoctor.AskDoctorFragment;
import pl.evtario.medicover.ui.clinics.ClinicDetailsFragment;
import pl.evtario.medicover.ui.dialogs.CustomDialog;
import pl.evtario.medicover.ui.dialogs.ObservableDialogs;
import pl.evtario.medicover.ui.dialogs.RatingDialog;
import pl.evtario.medicover.ui.dialogs.SimpleMessageDialog;
import pl.evtario.medicover.ui.dialogs.YesNoMessageDialog;
import pl.evtario.medicover.ui.drugs.New.EPrescriptionViewItem;
import pl.evtario.medicover.ui.drugs.New.NewDrugsFragment;
import pl.evtario.medicover.ui.findings.PatientDetailedFindingsFragment;
import pl.evtario.medicover.ui.findings.PatientFindingsFragment;
import pl.evtario.medicover.ui.home.selector.SelectorFirstStageFragment;
import pl.evtario.medicover.ui.messages.MessagesThreadsListFragment;
import pl.evtario.medicover.ui.notifications.NotificationsListFragment;
import pl.evtario.medicover.ui.pfm.MolWebViewFragment;
import pl.evtario.medicover.ui.pfm.holder.CovidMrnItem;
import pl.evtario.medicover.ui.referrals.ReferralsFragment;
import pl.evtario.medicover.ui.settings.SynchronizeCalendarFragment;
import pl.evtario.medicover.ui.visits.CompletedVisitDetailsFragment;
import pl.evtario.medicover.ui.visits.PlanVisitFragment;
import pl.evtario.medicover.ui.visits.PlannedVisitDetailsFragment;
import pl.evtario.medicover.ui.visits.VisitsFragment;
import pl.evtario.medicover.utils.ConfigUtils;
import pl.evtario.medicover.utils.LanguageUtils;
import pl.evtario.medicover.utils.NotificationsStatus;
import pl.evtario.medicover.utils.ObservableTransformations;
import pl.evtario.medicover.utils.ToolbarConfiguration;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.Func3;

/**
 * Implements the item listener of each of the five adapters it creates, so every tap in the quick
 * contact row, visits row, results row, region list and service list arrives in one of the
 * onItemClicked overloads or the QR and pharmacy callbacks here. BackPressHandler lets a back
 * press close an open chooser panel instead of leaving the screen.
 */
public class HomeNewFragment extends BaseFragment implements ContactDoctorAdapter.ContactDoctorAdapterListener, AppointmentsNewAdapter.AppointmentAdapterListener, TestResultsNewAdapter.FindingsAdapterListener, RegionAdapter.RegionAdapterListener, ServiceAdapter.ServiceAdapterListener, BackPressHandler {

    /**
     * Keys passed to addSubscription for the request of the same name: RX_PERSON_APPOINTMENTS is
     * used by getPersonAppointments, RX_PERSON_FINDINGS by getFindings and RX_NOTIFICATIONS by
     * getNotifications.
     */
    private static final String RX_PERSON_APPOINTMENTS = "RX_PERSON_APPOINTMENTS";
    private static final String RX_PERSON_FINDINGS = "RX_PERSON_FINDINGS";
    private static final String RX_NOTIFICATIONS = "RX_NOTIFICATIONS";
    /**
     * Shared by checkPermissions and checkLocationPermissions, so the calendar and location
     * permission requests are registered under the same key. The calendar request made from the
     * sync dialog therefore reuses the key of the location request that started the chain.
     */
    private static final String RX_PERMISSIONS_CHECK = "RX_PERMISSIONS_CHECK";
    /**
     * Key for the yes/no dialog that asks whether to set up fingerprint login for the current MRN.
     */
    private static final String RX_ADD_TOUCHID_TO_PROFILE = "RX_ADD_TOUCHID_TO_PROFILE";

    /**
     * Registers the listener for SimpleMessageDialogDismissed events, which reacts to both request
     * codes below rather than to a separate profile event.
     */
    private static final String PROFILE_SAVED_EVENT = "PROFILE_SAVED_EVENT";
    private static final String NOTIFICATIONS_UPDATE_EVENT = "NOTIFICATIONS_UPDATE_EVENT";
    /**
     * Request code given to the dialog confirming that the MRN was remembered. When a dismissal
     * reports this code, rxEvents continues with addTouchIDReqeust.
     */
    private static final int PROFILE_SAVED_REQUEST_CODE = 64826;
    private static final String TOUCH_ID_CHECKED_CHANGED_EVENT = "TOUCH_ID_CHECKED_CHANGED_EVENT";
    /**
     * Key of the LoadingPersonalDataFinished listener, which rebuilds the toolbar greeting and
     * starts the first-launch prompt chain.
     */
    private static final String LOADING_PERSONAL_DATA_FINISHED_EVENT = "LOADING_PERSONAL_DATA_FINISHED_EVENT";
    /**
     * Request code that, when a dismissed message dialog reports it, makes rxEvents run the
     * location permission check from ConfigUtils.
     */
    private static final int ALL_DIALOGS_FINISHED_CODE = 24285;

    /**
     * The fields below are filled by component.inject(this) in inject(ActivityComponent); the
     * requests in this class read them directly.
     */
    @Inject
    MedicoverApiService medicoverApiService;

    @Inject
    AccountContainer accountContainer;

    /**
     * Injected settings store. onViewCreated declares a local Settings of its own for the launch
     * counter, while addProfileRequest, addTouchIDReqeust and firstLaunchCalendarSyncOn use this
     * field.
     */
    @Inject
    Settings settings;

    @Inject
    AccountManager accountManager;

    @Inject
    NotificationsStatus notificationsStatus;

    @Inject
    MobileApiService mobileApiService;

    /**
     * Queried and updated below for remembered MRN profiles, served-prompt markers, recent
     * searches, cached e-prescriptions and COVID alert entries.
     */
    @Inject
    Profiles profiles;

    /**
     * Views bound by id from the layout. The visits and results sections each have a list, a
     * loading frame, an empty-state view and an 'all' link, and the show methods near the end
     * switch each group together.
     */
    @Bind(R.id.recycler_view_appointments)
    RecyclerView recyclerViewVisits;
    @Bind(R.id.loading_view_appointments)
    FrameLayout loadingVisits;
    @Bind(R.id.no_view_appointments)
    TextView noVisits;
    @Bind(R.id.recycler_view_test_results)
    RecyclerView recyclerViewTestResults;
    @Bind(R.id.loading_view_test_results)
    FrameLayout loadingTestResults;
    @Bind(R.id.no_view_test_results)
    FrameLayout noTestResults;
    @Bind(R.id.all_results_text_view)
    TextView allTestResults;
    @Bind(R.id.all_visits_text_view)
    TextView allVisits;
    /**
     * Dots on the bottom bar. The prescriptions dot marks a recent e-prescription and the
     * referrals dot a recent referral. updateDrugsIcon and updateReferralsIcon skip them when they
     * are null.
     */
    @Bind(R.id.drugs_indicator)
    ImageView prescriptionIndicator;
    @Bind(R.id.referrals_indicator)
    ImageView referralIndicator;

    @Bind(R.id.bottom_bar)
    LinearLayout bottomBar;

    /**
     * Dashboard content. After any of showDashboard, showRegionChooser, showServiceChooser or
     * showCovidAlert, exactly one of this view, the two chooser panels and the COVID alert layout
     * is visible.
     */
    @Bind(R.id.home_new_fragment_scroll_view)
    ScrollView mainScrollView;

    /**
     * Bottom bar items, animated in onViewCreated with position indices 0 to 3 and wired to the
     * OnClick handlers further down.
     */
    @Bind(R.id.bb_cancel_visit)
    LinearLayout bbCancelVisit;
    @Bind(R.id.bb_drugs_and_prescriptions)
    LinearLayout bbDrugsAndPrescriptions;
    @Bind(R.id.bb_referrals)
    LinearLayout bbReferrals;
    @Bind(R.id.bb_chat)
    LinearLayout bbChat;

    /**
     * Closes the COVID alert layout by switching back to the dashboard view.
     */
    @Bind(R.id.covid_alert_button)
    Button covidAlertButton;

    @Bind(R.id.covid_alert_layout)
    LinearLayout covidAlertLayout;

    @Bind(R.id.location_layout)
    LinearLayout regionChooser;
    /**
     * Shows the chosen region name. Its text watcher reloads the service list on any non-empty
     * change, so every setText on it also starts a services request when a region id is known.
     */
    @Bind(R.id.region_name)
    TextView regionEditText;
    @Bind(R.id.region_recycler_view)
    RecyclerView regionRecyclerView;
    @Bind(R.id.loading_region)
    View loadingRegion;

    @Bind(R.id.service_layout)
    LinearLayout serviceChooser;
    /**
     * Search field in the service chooser. Each edit re-filters availableServices into the list
     * and may record the typed text as a search phrase.
     */
    @Bind(R.id.service_autocomplete)
    EditText serviceAutocomplete;
    @Bind(R.id.specialty_name_text_view)
    TextView specialtyEditText;
    @Bind(R.id.service_recycler_view)
    RecyclerView serviceRecyclerView;
    @Bind(R.id.loading_service)
    View loadingService;
    @Bind(R.id.no_services)
    FrameLayout noServices;

    /**
     * Recent searches section with a flow layout of chips. It is rebuilt after each services load
     * from the stored searches that still match an offered service.
     */
    @Bind(R.id.recent_searches_layout)
    LinearLayout recentSearchesLayout;
    @Bind(R.id.recent_searches_fl)
    FlowLayout recentSearchesFl;
    
    /**
     * Banner image that depends on the app language and opens an external registration page
     * through MainActivity.
     */
    @Bind(R.id.mediclub)
    ImageView mediClubIV;

    /**
     * Visits in the visits row, at most five; after trimming it is a subList view of a larger
     * list. The 'all visits' link scans it, and it is assigned before showVisits reveals that
     * link.
     */
    private List<Appointment> appointments;

    /**
     * Created once in onCreate and kept across view recreation. getDashboardDataActual replaces
     * appointmentsNewAdapter with a new one on every call, so the visits row starts empty.
     */
    private AppointmentsNewAdapter appointmentsNewAdapter;
    private TestResultsNewAdapter testResultsNewAdapter;
    private RegionAdapter regionAdapter;
    private ServiceAdapter serviceAdapter;
    private ContactDoctorAdapter contactDoctorAdapter;

    /**
     * Up to five test results in the results row, held as a subList view of the reply's list.
     */
    private List<PatientFindings> findings;

    /**
     * Last zipped pair of notification lists, one with the unread flag true and one with it false;
     * updateNotificationIcon reads it one second after each load.
     */
    private MergedResultNotifications notifications;

    /**
     * Flags set by HomeUpdateEvent parts 0, 3 and 2 for visits, findings and notifications. Each
     * is set back to false after the matching data has been shown.
     */
    private boolean isVisitsUpdateRequest;
    private boolean isFindingsUpdateRequest;
    private boolean isNotificationsUpdateRequest;

    /**
     * Findings window set by setDatesForTestResults on each start and read by getFindings. The
     * dashboard requests build their own local windows under the same names.
     */
    private Date endDate;
    private Date startDate;

    /**
     * True once the user has been sent to system settings to enroll a fingerprint. It is stored in
     * the saved instance state and acted on in onResume.
     */
    private boolean wentToTouchIDSettings;
    /**
     * Up to five unread message threads, read only to colour the envelope icon.
     */
    private List<GetPatientDoctorMessageThreadsResponse> threads;

    /**
     * Kept outside addSubscription. rxEvents unsubscribes the previous one before creating a new
     * one, and onDestroy releases and clears it.
     */
    private Subscription homeUpdateSubscription;
    /**
     * Limits the 'maximum MRNs reached' message to once per fragment instance.
     */
    private boolean wasMaxMrnInfoShowed;

    /**
     * Latest dashboard reply; each of the three dashboard handlers overwrites it.
     */
    private GetDashboardDataResponse dashboardData;
    /**
     * Set by getPersonAppointments when it falls back from planned to past visits, then passed to
     * the adapter so the row is drawn as completed.
     */
    private boolean isCompleted = false;

    /**
     * Empty until the first initial-filters reply. While it is empty, every getInitialFiltersData
     * call fetches again; once it is filled, only the region remembered on MainActivity is
     * applied.
     */
    private List<InitialFiltersDataResponse.FiltersDataRegion> regionList = new ArrayList<>();
    /**
     * Region id used for service requests and booking filters. 0 means no region yet, and
     * getAvailableServices returns without a request on 0.
     */
    private long currentRegionId;

    /**
     * Chosen region object; onSpecialtyTextClick refuses to open the service chooser while it is
     * null.
     */
    private InitialFiltersDataResponse.FiltersDataRegion currentRegion;
    /**
     * Booking notifications from getAdditionalInfoForPopups, or null after an error. The
     * ADVICE_BOOK tile reads specialties from it.
     */
    private AppointmentBookNotificationsResponse[] popupsList;

    /**
     * All services for the current region, merged from keywords and diagnostic procedures and
     * sorted by text. searchedServices is the filtered subset, rebuilt on each edit of the search
     * field.
     */
    private List<ServiceDashboardObject> availableServices = new ArrayList<>();
    private List<ServiceDashboardObject> searchedServices = new ArrayList<>();

    /**
     * Inflater kept from onCreate for building the recent search chips.
     */
    private LayoutInflater layoutInflater;

    /**
     * One-element array, so the anonymous listeners can replace the list inside it. It collects
     * phrases typed in the service field, is reset when the chooser opens or the field is cleared,
     * and is joined into the analytics event sent when a service is picked.
     */
    final List<String>[] searchFrases = new List[] { new ArrayList<String>() };


    /**
     * Dismissed in onDestroy when set.
     */
    SimpleTooltip simpleTooltip = null;

    /**
     * Handles taps on the five quick contact tiles. Each branch logs an analytics event, then
     * opens a dialog, a permission flow or another screen according to the tile's
     * ContactDoctorType.
     */
    @Override
    public void onItemClicked(ContactDoctorScreenItem item) {
        switch (item.getType()) {
            case AD_HOC_ADVICE:
                Bundle bundle = new Bundle();
                bundle.putString(getString(R.string.fb_action), getString(R.string.fb_click));
                trackFirebaseEvent(getString(R.string.fb_dashboard_tpm), bundle);
                // The confirm dialog comes first, and the CALL_PHONE runtime request follows only
                // after 'ok'. 'Cancel' maps to an empty stream, which completes without onNext, so
                // neither a call nor a toast follows.
                addSubscription("RX_CALL_YES_NO", YesNoMessageDialog.getObservable(getBaseActivity(), getString(R.string.warning), getString(R.string.home_new_contact_with_doctor_phone), getString(R.string.ok), getString(R.string.cancel))
                        .compose(ObservableTransformations.applySchedulers())
                        .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                            @Override
                            public Observable<Boolean> call(Boolean aBoolean) {
                                if (aBoolean) {
                                    return RxPermissions.getInstance(getContext()).request(Manifest.permission.CALL_PHONE);
                                }
                                return Observable.empty();
                            }
                        })
                        .subscribe(new Subscriber<Boolean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Any error from the dialog or the permission request ends here
                                // with the 'permission not granted' toast.
                                Toast.makeText(getContext(), R.string.call_phone_permission_not_granted, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                // ACTION_CALL places the call directly and needs CALL_PHONE. The
                                // SecurityException catch covers a refusal by the system when the
                                // activity starts, and a denied permission gets the same toast.
                                if (aBoolean) {
                                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                                    callIntent.setData(Uri.parse("tel:555 555 555"));
                                    try {
                                        getContext().startActivity(callIntent);
                                    } catch (SecurityException e) {
                                        Toast.makeText(getContext(), R.string.call_phone_permission_not_granted, Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(getContext(), R.string.call_phone_permission_not_granted, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }));
                break;
            case CHAT:
                bundle = new Bundle();
                bundle.putString(getString(R.string.fb_action), getString(R.string.fb_click));
                trackFirebaseEvent(getString(R.string.fb_dashboard_chat_with_doctor), bundle);
                ((MainActivity)getActivity()).clearBackStack();
                // The back stack is cleared before the permission check. The web chat screen is
                // pushed, under the tag MolWebViewFragment, only from the callback handed to
                // checkAudioVideoPermissions.
                ConfigUtils.checkAudioVideoPermissions((MainActivity) getActivity(), getBaseActivity(), new Runnable() {
                    @Override
                    public void run() {
                        ((MainActivity) getActivity()).replaceFragment(MolWebViewFragment.newInstance(), true, "MolWebViewFragment");

                    }
                });
                break;
            case ADVICE_BOOK:
                bundle = new Bundle();
                bundle.putString(getString(R.string.fb_action), getString(R.string.fb_click));
                trackFirebaseEvent(getString(R.string.fb_dashboard_book_telephone_advice), bundle);
                // Specialties come from the last popup notification that lists any, because the
                // loop does not stop at a match. For example, with three notifications where the
                // first and third carry specialties, the third's array is used. With none, or a
                // null popupsList, the plain booking screen opens.
                int[] specialties = null;
                if (popupsList != null && popupsList.length > 0) {
                    for (AppointmentBookNotificationsResponse appointment : popupsList) {
                        if (appointment.getConditions() != null && appointment.getConditions().getSpecialtys() != null && appointment.getConditions().getSpecialtys().length > 0) {
                            specialties = appointment.getConditions().getSpecialtys();
                        }
                    }
                }
                if (specialties != null) {
                    getBaseActivity().replaceFragment(PlanVisitFragment.newInstance(true, specialties), true);
                } else {
                    getBaseActivity().replaceFragment(PlanVisitFragment.newInstance(false), true);
                }

                break;
            case ASK_DOCTOR:
                bundle = new Bundle();
                bundle.putString(getString(R.string.fb_action), getString(R.string.fb_click));
                trackFirebaseEvent(getString(R.string.fb_dashboard_ask_doctor), bundle);
                // Dependent profiles over 18 get a message dialog instead of the ask-doctor
                // screen. The return skips both the navigation and the menu event.
                if (accountContainer.isDependentProfileMode() && accountContainer.isDependentOver18()) {
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    SimpleMessageDialog.getInstance(HomeNewFragment.this,
                            0, null, getString(R.string.dependent_feature_not_available))
                            .show(fragmentManager, "SimpleMessageDialog");
                    return;
                }
                getBaseActivity().replaceFragment(AskDoctorFragment.newInstance(), true);
                // Posts on the bus the id of the menu entry matching the opened screen, as the
                // other navigation paths in this class do.
                rxBus.post(MenuItemPickedEvent.builder().itemId(R.id.ask_doctor).build());
                break;
            case PRESCRIPTION:
                getBaseActivity().replaceFragment(NewDrugsFragment.newInstance(1), true);
                rxBus.post(MenuItemPickedEvent.builder().itemId(R.id.drugs_and_prescriptions).build());
                // In this branch the analytics event is logged after navigation, and with the
                // download action instead of click.
                bundle = new Bundle();
                bundle.putString(getString(R.string.fb_action), getString(R.string.fb_download));
                trackFirebaseEvent(getString(R.string.fb_dashboard_prescriptions), bundle);
                break;
        }
    }

    /**
     * Completed visits open their details unless marked non-show, in which case the tap does
     * nothing. Planned visits always open the planned details screen. Both paths post the
     * my-visits menu id.
     */
    @Override
    public void onItemClicked(Appointment appointment) {
        Bundle bundle = new Bundle();
        bundle.putString(getString(R.string.fb_action), getString(R.string.fb_click));
        trackFirebaseEvent(getString(R.string.fb_dashboard_visit), bundle);

        if (appointment.isCompletedVisit()) {
            if (appointment.isNonShow())
                return;

            getBaseActivity().replaceFragment(CompletedVisitDetailsFragment.newInstance(appointment), true);
            rxBus.post(MenuItemPickedEvent.builder().itemId(R.id.my_visits).build());
        } else {
            getBaseActivity().replaceFragment(PlannedVisitDetailsFragment.newInstance(appointment), true);
            rxBus.post(MenuItemPickedEvent.builder().itemId(R.id.my_visits).build());
        }
    }

    /**
     * Fetches a QR image for the current patient MRN and the visit's clinic and decodes it from
     * base64 into a bitmap. It is shown in a dialog that cannot be cancelled by back or outside
     * taps, only closed by its close text.
     */
    @Override
    public void onQrClicked(Appointment appointment) {
        addSubscription("DIALOG_QR_CODE", medicoverApiService.getQrCode(getPatientMRNBasedOnMode(), appointment.getClinicId())
                .compose(ObservableTransformations.applySchedulers())
                .retryWhen(getRetryLogic(getBaseActivity()))
                .subscribe(new ErrorHandlingSubscriber<QrCodeResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(QrCodeResponse qrCodeResponse) {
                        // Base64.decode throws IllegalArgumentException on malformed input.
                        // decodeByteArray returns null when the bytes are not an image, and the
                        // dialog then opens with an empty image view.
                        byte[] decodedString = Base64.decode(qrCodeResponse.getQrCode(), Base64.DEFAULT);

                        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

                        // The integer emitted by the dialog observable is not used; the close
                        // listener dismisses the dialog itself.
                        addSubscription("SHOW_QR_IMAGE", ObservableDialogs.showCustomDialog(getActivity(), R.layout.dialog_qr_available, new CustomDialog.DialogSetup() {
                            @Override
                            public void setup(Dialog dialog, Subscriber<Integer> subscriber) {
                                dialog.setCancelable(false);
                                TextView close = dialog.findViewById(R.id.close);
                                ImageView qrImage = dialog.findViewById(R.id.qr_image);
                                qrImage.setImageBitmap(decodedByte);
                                close.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        }).subscribe(new Action1<Integer>() {
                            @Override
                            public void call(Integer integer) {

                            }
                        }));
                    }
                }));
    }

    /**
     * Builds an Institution carrying only the pharmacy id that Utils derives from the visit's
     * clinic id, and opens the clinic details screen for it.
     */
    @Override
    public void onPharmacyClicked(Appointment appointment) {
        Institution institution = new Institution();
        institution.setId(Utils.getPharmacyIdFromClinic(appointment.getClinicId()));
        getBaseActivity().replaceFragment(ClinicDetailsFragment.newInstance(institution, null, true), true);
    }

    /**
     * homeUpdateSubscription is not registered through addSubscription, so it is released here by
     * hand and the field cleared.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (simpleTooltip != null) simpleTooltip.dismiss();
        if (homeUpdateSubscription != null) {
            homeUpdateSubscription.unsubscribe();
            homeUpdateSubscription = null;
        }
    }

    /**
     * Passes the publication date preformatted as day.month.year, the referral id and the whole
     * finding wrapped with Parcels as arguments of the detail screen.
     */
    @Override
    public void onItemClicked(PatientFindings patientFindings) {
        Bundle bundle = new Bundle();
        bundle.putString(getString(R.string.fb_action), getString(R.string.fb_click));
        trackFirebaseEvent(getString(R.string.fb_dashboard_results), bundle);
        Fragment fragment = new PatientDetailedFindingsFragment();
        Bundle b = new Bundle();
        b.putString("date", android.text.format.DateFormat.format("dd.MM.yyyy", patientFindings.getPublicationDate()).toString());
        b.putLong("referralId", patientFindings.getReferralId());
        b.putParcelable("findings", Parcels.wrap(patientFindings));
        fragment.setArguments(b);
        getBaseActivity().replaceFragment(fragment, true);
    }

    /**
     * Keeps the pick both here and on MainActivity, where getInitialFiltersData finds it on later
     * starts. Setting the label fires the region watcher, which reloads the services for the new
     * id before the dashboard shows again. A null region is ignored.
     */
    @Override
    public void onItemClicked(InitialFiltersDataResponse.FiltersDataRegion region) {
        if (region != null) {
            currentRegion = region;
            currentRegionId = region.getId();
            ((MainActivity) getActivity()).currentSelectedRegion = region;
            regionEditText.setText(region.getText());
            showDashboard();
        }
    }

    /**
     * Stores the pick as a recent search for the current MRN and language and logs the typed
     * phrases with the chosen item. It then opens the visit planner for a diagnostic procedure, or
     * the first selector stage for a keyword. A null item does nothing.
     */
    @Override
    public void onItemClicked(ServiceDashboardObject item) {
        if (item != null) {
            showDashboard();
            if (item.isDiagnostic) {
                // Diagnostic procedures go straight to planning with the region, booking type 1
                // and the procedure as service id. The long ids are cast to int, and the back
                // stack is cleared first.
                Action.Filters filters = new Action.Filters();
                filters.setRegionId((int) currentRegionId);
                filters.setBookingTypeId(1);
                filters.setServiceId((int) item.id);
                getBaseActivity().clearBackStack();

                SearchObject searchObject = new SearchObject();
                searchObject.setDiagnostic(true);
                searchObject.setDiagnosticId(item.getId());
                searchObject.setMrn(getPatientMRNBasedOnMode());
                searchObject.setPL(LanguageUtils.isCurrentPL());

                profiles.addToSearchObjects(searchObject);

                // Phrases are joined with commas and the trailing comma is cut; for example the
                // phrases ab and abcd give 'ab,abcd'. With no phrases nothing is cut and the two
                // search-term keys are left out of the bundle, while the region and keyword keys
                // are always sent.
                String terms = "";
                for (String fraze : searchFrases[0]) {
                    terms = terms + fraze + ",";
                }
                if (!terms.isEmpty()) {
                    terms = terms.substring(0, terms.length() - 1);
                }

                Bundle bundle = new Bundle();
                if (!terms.isEmpty()) {
                    bundle.putString(getString(R.string.fb_all_used_search_terms), terms);
                    bundle.putString(getString(R.string.fb_selector_search_term), serviceAutocomplete.getText().toString());
                }

                bundle.putString(getString(R.string.fb_selector_region_id), String.valueOf(currentRegionId));
                bundle.putString(getString(R.string.fb_selector_keyword_id), String.valueOf(item.getId()));
                bundle.putString(getString(R.string.fb_selector_keyword_name), item.text);

                trackFirebaseEvent(getString(R.string.fb_selector_search_keyword_pick), bundle);

                getBaseActivity().replaceFragment(
                        PlanVisitFragment.newInstance(filters, getString(R.string.plan_visit)),
                        true);
            } else {
                // Keyword services keep the string keyword as their id and continue to the
                // selector with the keyword, region id and display text. The analytics bundle is
                // built the same way as in the diagnostic branch.
                SearchObject searchObject = new SearchObject();
                searchObject.setDiagnostic(false);
                searchObject.setId(item.getKeyword());
                searchObject.setMrn(getPatientMRNBasedOnMode());
                searchObject.setPL(LanguageUtils.isCurrentPL());
                profiles.addToSearchObjects(searchObject);

                String terms = "";
                for (String fraze : searchFrases[0]) {
                    terms = terms + fraze + ",";
                }
                if (!terms.isEmpty()) {
                    terms = terms.substring(0, terms.length() - 1);
                }

                Bundle bundle = new Bundle();
                if (!terms.isEmpty()) {
                    bundle.putString(getString(R.string.fb_all_used_search_terms), terms);
                    bundle.putString(getString(R.string.fb_selector_search_term), serviceAutocomplete.getText().toString());
                }

                bundle.putString(getString(R.string.fb_selector_region_id), String.valueOf(currentRegionId));
                bundle.putString(getString(R.string.fb_selector_keyword_id), item.getKeyword());
                bundle.putString(getString(R.string.fb_selector_keyword_name), item.text);

                trackFirebaseEvent(getString(R.string.fb_selector_search_keyword_pick), bundle);
                getBaseActivity().replaceFragment(SelectorFirstStageFragment.newInstance(item.keyword, currentRegionId, item.text), true);
            }
        }
    }

    /**
     * Opens the region panel filled by getInitialFiltersData.
     */
    @OnClick(R.id.region_name)
    void onRegionTextClick() {
        showRegionChooser();
    }

    /**
     * Without a region, only a text prompt is shown. Otherwise the phrase log is reset before the
     * service chooser opens, so earlier phrases are not reported with the next pick.
     */
    @OnClick(R.id.specialty_name_text_view)
    void onSpecialtyTextClick() {
        if (currentRegion == null) {
            ObservableDialogs.showTextDialog(getContext(), getString(R.string.choose_city)).subscribe();
            return;
        }
        searchFrases[0] = new ArrayList<>();
        showServiceChooser();
    }

    @OnClick(R.id.region_back_button)
    void onRegionBackClick() {
        getBaseActivity().hideKeyboard();
        showDashboard();
    }

    /**
     * While either chooser panel is visible, consumes the back press by hiding the keyboard and
     * returning to the dashboard. Otherwise it returns false and leaves the press to the caller.
     */
    @Override
    public boolean backPressed() {
        if (regionChooser.getVisibility() == View.VISIBLE || serviceChooser.getVisibility() == View.VISIBLE) {
            getBaseActivity().hideKeyboard();
            showDashboard();
            return true;
        }
        return false;
    }

    /**
     * Needs personal data to be loaded; until then only the base activity's please-wait toast
     * appears. Index 0 is the same VisitsFragment index the 'all visits' link uses when a planned
     * visit is shown.
     */
    @OnClick(R.id.bb_cancel_visit)
    void onCancelVisitClick() {
        Bundle bundle = new Bundle();
        bundle.putString(getString(R.string.fb_action), getString(R.string.fb_click));
        trackFirebaseEvent(getString(R.string.fb_bottom_menu_cancel_appointment), bundle);
        if (accountContainer.getGetPersonalDataResponse() == null) {
            getBaseActivity().pleaseWaitToast();
            return;
        }

        getBaseActivity().replaceFragment(VisitsFragment.newInstance(0), true);
        rxBus.post(MenuItemPickedEvent.builder().itemId(R.id.cancel_visit).build());
    }

    @OnClick(R.id.bb_drugs_and_prescriptions)
    void onDrugsAndPrescriptionsClick() {
        Bundle bundle = new Bundle();
        bundle.putString(getString(R.string.fb_action), getString(R.string.fb_click));
        trackFirebaseEvent(getString(R.string.fb_bottom_menu_prescriptions), bundle);
        getBaseActivity().replaceFragment(new NewDrugsFragment(), true);
        rxBus.post(MenuItemPickedEvent.builder().itemId(R.id.drugs_and_prescriptions).build());
    }

    @OnClick(R.id.bb_referrals)
    void onFindingsClick() {
        Bundle bundle = new Bundle();
        bundle.putString(getString(R.string.fb_action), getString(R.string.fb_click));
        trackFirebaseEvent(getString(R.string.fb_bottom_menu_referrals), bundle);
        getBaseActivity().replaceFragment(ReferralsFragment.newInstance(0), true);
        rxBus.post(MenuItemPickedEvent.builder().itemId(R.id.referrals).build());
    }


    /**
     * Same flow as the CHAT tile: the back stack is cleared, then the web chat opens from the
     * permission callback.
     */
    @OnClick(R.id.bb_chat)
    void onChatWithDoctorClick() {
        Bundle bundle = new Bundle();
        bundle.putString(getString(R.string.fb_action), getString(R.string.fb_click));
        trackFirebaseEvent(getString(R.string.fb_dashboard_chat_with_doctor), bundle);
        ((MainActivity)getActivity()).clearBackStack();
        ConfigUtils.checkAudioVideoPermissions((MainActivity) getActivity(), getBaseActivity(), new Runnable() {
            @Override
            public void run() {
                ((MainActivity) getActivity()).replaceFragment(MolWebViewFragment.newInstance(), true, "MolWebViewFragment");

            }
        });
    }


    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    /**
     * Greets the user by first name once personal data has loaded, and falls back to the plain
     * greeting otherwise. The LoadingPersonalDataFinished listener calls updateToolbar, so the
     * name can appear later.
     */
    @Override
    protected ToolbarConfiguration toolbarConfiguration() {
        String title;

        if (accountContainer.getGetPersonalDataResponse() != null) {
            String firstName = accountContainer.getGetPersonalDataResponse().getFirstName();
            if (firstName != null) {
                title = String.format(getString(R.string.hello_user), firstName);
            } else {
                title = getString(R.string.hello);
            }
        } else {
            title = getString(R.string.hello);
        }

        return ToolbarConfiguration.builder().title(title).menuRes(R.menu.home_menu_new).uuid(uuid).build();
    }

    /**
     * Sets the layout and title resource ids on inherited fields. The public no-argument
     * constructor is what the system uses to recreate a fragment.
     */
    public HomeNewFragment() {
        viewResId = R.layout.fragment_home_new;
        toolbarTitleResId = R.string.app_name;
    }

    public static HomeNewFragment newInstance() {
        return new HomeNewFragment();
    }

    /**
     * The adapters and the inflater are built here, once per fragment instance, so the lists get
     * the same adapters back when only the view is recreated. The fingerprint-settings flag is
     * read back under the key that onSaveInstanceState writes.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contactDoctorAdapter = new ContactDoctorAdapter(this, getContext());
        appointmentsNewAdapter = new AppointmentsNewAdapter(this, getContext());
        testResultsNewAdapter = new TestResultsNewAdapter(this, getContext());
        regionAdapter = new RegionAdapter(this, getContext());
        serviceAdapter = new ServiceAdapter(this, getContext());

        layoutInflater = LayoutInflater.from(getContext());
        if (savedInstanceState != null) {
            wentToTouchIDSettings = savedInstanceState.getBoolean("WentToSettingsTouchID", false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each bottom bar item is animated with its position, 0 to 3.
        Animations.animateBottomBarItem(bbCancelVisit, 0);
        Animations.animateBottomBarItem(bbDrugsAndPrescriptions, 1);
        Animations.animateBottomBarItem(bbReferrals, 2);
        Animations.animateBottomBarItem(bbChat, 3);

        // The visits and results rows scroll horizontally; the region and service lists get
        // default vertical managers.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewVisits.setLayoutManager(linearLayoutManager);
        recyclerViewVisits.setAdapter(appointmentsNewAdapter);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewTestResults.setLayoutManager(linearLayoutManager1);
        recyclerViewTestResults.setAdapter(testResultsNewAdapter);

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getContext());
        regionRecyclerView.setLayoutManager(linearLayoutManager2);
        regionRecyclerView.setAdapter(regionAdapter);

        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(getContext());
        serviceRecyclerView.setLayoutManager(linearLayoutManager3);
        serviceRecyclerView.setAdapter(serviceAdapter);

        // Increments the launch counter on every view creation through a local Settings instance,
        // before RatingDialog.shouldBeDisplayed decides whether to show the rating dialog.
        final Settings settings = new Settings(getContext());
        settings.LAUNCHES_COUNT_SINCE_LAST_PROMPT.write(settings.LAUNCHES_COUNT_SINCE_LAST_PROMPT.read() + 1);

        if (RatingDialog.shouldBeDisplayed(getContext())) {
            FragmentManager fragmentManager = getBaseActivity().getSupportFragmentManager();
            RatingDialog.getInstance().show(fragmentManager, "RatingDialog");
        }

        covidAlertButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDashboard();
            }
        });

        // Opens the visits screen on index 0 when any shown visit is still planned, and on index 1
        // when every shown visit is completed; the loop stops at the first planned one. The link
        // only becomes visible through showVisits, after appointments has been assigned.
        allVisits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString(getString(R.string.fb_action), getString(R.string.fb_click));
                trackFirebaseEvent(getString(R.string.fb_dashboard_all_visits), bundle);
                boolean isAnyPlannedVisit = false;
                for (Appointment appointment : appointments) {
                    if (!appointment.isCompletedVisit()) {
                        isAnyPlannedVisit = true;
                        break;
                    }
                }

                if (!isAnyPlannedVisit) {
                    getBaseActivity().replaceFragment(VisitsFragment.newInstance(1), true);
                } else {
                    getBaseActivity().replaceFragment(VisitsFragment.newInstance(0), true);
                }
                rxBus.post(MenuItemPickedEvent.builder().itemId(R.id.my_visits).build());
            }
        });

        allTestResults.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString(getString(R.string.fb_action), getString(R.string.fb_click));
                trackFirebaseEvent(getString(R.string.fb_dashboard_all_results), bundle);
                getBaseActivity().clearBackStack();
                getBaseActivity().replaceFragment(new PatientFindingsFragment(), true);
                rxBus.post(MenuItemPickedEvent.builder().itemId(R.id.findings).build());
            }
        });

        regionEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Empty text is ignored, so clearing the label never starts a services request.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().isEmpty()) return;
                getAvailableServices();
            }
        });

        serviceAutocomplete.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                // Records the text as a phrase only when start minus count is even. Typing letter
                // by letter, the first letter gives start 0 and count 1, so -1 % 2 is -1 and
                // nothing is logged. The second gives start 1 and count 1, so 0, and the
                // two-letter text is logged with an analytics event.
                if ((start - count)%2 == 0) {
                    searchFrases[0].add(s.toString());

                    Bundle bundle = new Bundle();
                    bundle.putString(getString(R.string.fb_selector_term), s.toString());
                    trackFirebaseEvent(getString(R.string.fb_selector_search), bundle);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rebuilds the list on every edit. Empty text shows all available services; any
                // other text keeps services whose text contains it, compared in lower case, so
                // 'CARD' and 'card' match the same entries. If nothing matches, the no-services
                // view replaces the list.
                serviceAdapter.clear();
                if (s.toString().isEmpty()) {
                    serviceRecyclerView.setVisibility(View.VISIBLE);
                    noServices.setVisibility(View.GONE);
                    serviceAdapter.addAll(availableServices);
                } else {
                    searchedServices.clear();
                    for(ServiceDashboardObject serviceDashboardObject : availableServices) {
                        if(serviceDashboardObject.getText().toLowerCase().contains(s.toString().toLowerCase())){
                            searchedServices.add(serviceDashboardObject);
                        }
                    }
                    if (searchedServices.isEmpty()) {
                        noServices.setVisibility(View.VISIBLE);
                        serviceRecyclerView.setVisibility(View.GONE);
                    } else {
                        serviceRecyclerView.setVisibility(View.VISIBLE);
                        noServices.setVisibility(View.GONE);
                        serviceAdapter.addAll(searchedServices);
                    }
                }

                // Clearing the field also drops the phrase log, so phrases from an abandoned
                // search are not sent with the next pick.
                if (s.toString().isEmpty()) {
                    searchFrases[0] = new ArrayList<>();
                }
            }
        });

        // The banner drawable follows the current app language.
        if (LanguageUtils.isCurrentPL()) {
            mediClubIV.setImageDrawable( getResources().getDrawable(R.drawable.mediclub_new_pl));
        } else {
            mediClubIV.setImageDrawable( getResources().getDrawable(R.drawable.mediclub_new_en));
        }

        mediClubIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // MainActivity.goToWebAddress receives this callback. The browser opens only when
                // the callback reports true, with a registration address chosen by the current
                // language.
                Action1<Boolean> callback = new Action1<Boolean>() {
                    @Override
                    public void call(Boolean status) {
                        if(status){
                            trackFirebaseEvent(getString(R.string.fb_medi_club), null);

                            if (LanguageUtils.isCurrentPL()) {
                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.store.example/auth/register?sourceId=mob_banner&utm_source=MOB&utm_medium=banner_MediClub&utm_campaign=MediClub_mcov_MOB_banner&utm_term=banner_pl"));
                                startActivity(browserIntent);
                            } else  {
                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.store.example/en/auth/register?sourceId=mob_banner_EN&utm_source=MOB&utm_medium=banner_MediClub&utm_campaign=MediClub_mcov_MOB_banner&utm_term=banner_en"));
                                startActivity(browserIntent);
                            }
                        }
                    }
                };
                ((MainActivity) getActivity()).goToWebAddress(callback);
            }
        });
    }

    /**
     * Sets a window from three calendar months ago to now. Calendar.add clamps the day when the
     * target month is shorter, so starting on the 31st gives the last day of that earlier month
     * when it has fewer days.
     */
    private void setDatesForTestResults() {
        Calendar calendar = Calendar.getInstance();
        endDate = calendar.getTime();
        calendar.add(Calendar.MONTH, -3);
        startDate = calendar.getTime();
    }

    /**
     * Shows the red bell when the unread list is non-empty and the plain bell otherwise. It
     * returns without change when the fragment has no activity or the toolbar menu has no
     * notifications item; data itself must be non-null.
     */
    private void updateNotificationIcon(MergedResultNotifications data) {
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity == null) {
            return;
        }
        Toolbar toolbar = mainActivity.toolbar;
        if (toolbar != null) {
            MenuItem menuItem = toolbar.getMenu().findItem(R.id.notifications);
            if (menuItem == null) {
                return;
            }

            if (data.unread != null && !data.unread.isEmpty()) {
                menuItem.setIcon(R.drawable.bell_new_red);
            } else {
                menuItem.setIcon(R.drawable.bell_new);
            }
        }
    }

    /**
     * Same pattern for the envelope icon: red when the unread thread list is non-null and
     * non-empty.
     */
    private void updateThreadsIcon(List<GetPatientDoctorMessageThreadsResponse> unreadThreads) {
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity == null) {
            return;
        }
        Toolbar toolbar = mainActivity.toolbar;
        if (toolbar != null) {
            MenuItem menuItem = toolbar.getMenu().findItem(R.id.messages);
            if (menuItem == null) {
                return;
            }

            if (unreadThreads != null && !unreadThreads.isEmpty()) {
                menuItem.setIcon(R.drawable.envelope_red);
            } else {
                menuItem.setIcon(R.drawable.envelope);
            }
        }
    }

    /**
     * Every start calls MainActivity's notification and message update loops and fires all
     * dashboard loads again, so returning from another screen refreshes the whole dashboard.
     */
    @Override
    public void onStart() {
        super.onStart();
        ((MainActivity)getActivity()).updateNotificationsLoop();
        ((MainActivity)getActivity()).updateDoctorMessagesThreadLoop();

        // Sets the findings window before any findings request reads startDate and endDate.
        setDatesForTestResults();

        getDashboardDataActual();
        getNotifications();
        getPatientDoctorMessageThreads();
        loadQuickContactWithDoctorItems();
        getAdditionalInfoForPopups();
        getInitialFiltersData();
        addTouchIDReqeust();
        // The calendar-sync prompt chain starts here only when the first name and credentials are
        // already loaded. Otherwise the LoadingPersonalDataFinished listener starts it.
        if (accountContainer.getGetPersonalDataResponse() == null
                || accountContainer.getGetPersonalDataResponse().getFirstName() == null
                || accountContainer.getUserCredentials() == null) {
            //don't ask
        } else {
            firstLaunchCalendarSyncOn();
        }
        // startService is called only while the app is in the foreground. From Android 8 on, a
        // background app calling it gets an IllegalStateException.
        if (ConfigUtils.isMyAppInForeground(MedicoverApplication.getInstance())) {
            Intent intent = new Intent(getContext(), CalendarService.class);
            getContext().startService(intent);
        }
        // One second after start, the referrals dot is drawn from the activity's pending referrals
        // and the e-prescriptions are checked. The activity is null-checked first, because
        // getActivity returns null once the fragment is detached.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MainActivity mainActivity = ((MainActivity) getActivity());
                if (mainActivity != null) {
                    updateReferralsIcon(mainActivity.pendingReferrals);
                }
                loadPatientEPrescriptions();
            }
        }, 1000);
    }

    /**
     * Fetches the region list once per fragment instance. Later calls reuse regionList and only
     * reapply the region remembered on MainActivity, or show the 'choose city' label when none is
     * remembered.
     */
    private void getInitialFiltersData() {
        if (regionList.isEmpty()) {
            showLoadingRegion();
            addSubscription("RX_INITIAL_FILTERS", medicoverApiService.getInitialFiltersData()
                    .compose(ObservableTransformations.applySchedulers())
                    .subscribe(new Subscriber<InitialFiltersDataResponse>() {
                        @Override
                        public void onCompleted() {
                            hideLoadingRegion();
                        }

                        @Override
                        public void onError(Throwable e) {
                            hideLoadingRegion();
                        }

                        @Override
                        public void onNext(InitialFiltersDataResponse i) {
                            // The reply's home location is the default region, but a region the
                            // user picked earlier on MainActivity overrides it when its id is
                            // still in the list. A remembered region missing from the list shows
                            // the 'choose location' label, while currentRegion and currentRegionId
                            // keep the home location.
                            currentRegionId = i.getHomeLocationId();
                            regionList = i.getRegions();

                            // Replaces the adapter's content rather than appending to it, so a
                            // repeated reply does not duplicate regions.
                            regionAdapter.clear();
                            regionAdapter.addAll(regionList);

                            for (InitialFiltersDataResponse.FiltersDataRegion item : regionList) {
                                if (item.getId() == currentRegionId) {
                                    currentRegion = item;
                                }
                            }

                            if (((MainActivity) getActivity()).currentSelectedRegion != null) {
                                boolean hasGotCurrentRegionFromList = false;
                                for (InitialFiltersDataResponse.FiltersDataRegion item : regionList) {
                                    if (item.getId() == ((MainActivity) getActivity()).currentSelectedRegion.getId()) {
                                        currentRegion = ((MainActivity) getActivity()).currentSelectedRegion;
                                        currentRegionId = ((MainActivity) getActivity()).currentSelectedRegion.getId();
                                        hasGotCurrentRegionFromList = true;
                                        break;
                                    }
                                }
                                if (hasGotCurrentRegionFromList) {
                                    // Each setText on the label fires the region watcher, which
                                    // starts a services request when currentRegionId is non-zero.
                                    regionEditText.setText(currentRegion.getText());
                                } else {
                                    regionEditText.setText(getString(R.string.selector_choose_localization));
                                }
                            } else {
                                if (currentRegion != null) {
                                    regionEditText.setText(currentRegion.getText());
                                } else {
                                    regionEditText.setText(getString(R.string.selector_choose_localization));
                                }
                            }
                            // Loading is hidden in onNext as well as in onCompleted and onError.
                            // Calling it twice is harmless, because it only sets visibilities.
                            hideLoadingRegion();
                        }
                    }));
        } else {
            // Cached list: the remembered region is applied without checking it against
            // regionList, and its id replaces currentRegionId.
            if (((MainActivity) getActivity()).currentSelectedRegion != null) {
                currentRegionId = ((MainActivity) getActivity()).currentSelectedRegion.getId();
                currentRegion = ((MainActivity) getActivity()).currentSelectedRegion;
                regionEditText.setText(currentRegion.getText());
            } else {
                regionEditText.setText(getString(R.string.choose_city));
            }
        }
    }
    /**
     * Loads the region's keywords and the diagnostic procedures in parallel and merges them into
     * one sorted service list. It then rebuilds the recent search chips from stored searches that
     * still match an offered service. Returns at once while currentRegionId is 0.
     */
    private void getAvailableServices() {
        if (currentRegionId == 0) {
            return;
        }
        showLoadingService();
        GetAvailableKeywordsBody body = GetAvailableKeywordsBody.builder().regionId(currentRegionId).build();
        // Each request swaps an error for an empty result, so one failed request does not cancel
        // the other's entries in the zip.
        Observable<GetAvailableKeywordsResponse> get1 = medicoverApiService.getAvailableKeywords(body)
                .onErrorReturn(new Func1<Throwable, GetAvailableKeywordsResponse>() {
                    @Override
                    public GetAvailableKeywordsResponse call(Throwable throwable) {
                        return new GetAvailableKeywordsResponse();
                    }
                });
        Observable<List<GetDiagnosticProceduresResponse>> get2 = medicoverApiService.getDiagnosticProcedures()
                .onErrorReturn(new Func1<Throwable, List<GetDiagnosticProceduresResponse>>() {
                    @Override
                    public List<GetDiagnosticProceduresResponse> call(Throwable throwable) {
                        return new ArrayList<>();
                    }
                });

        Observable<Pair<GetAvailableKeywordsResponse, List<GetDiagnosticProceduresResponse>>> zipped = Observable.zip(get1, get2, new Func2<GetAvailableKeywordsResponse, List<GetDiagnosticProceduresResponse>, Pair<GetAvailableKeywordsResponse, List<GetDiagnosticProceduresResponse>>>() {
            @Override
            public Pair<GetAvailableKeywordsResponse, List<GetDiagnosticProceduresResponse>> call(GetAvailableKeywordsResponse getAvailableKeywordsResponse, List<GetDiagnosticProceduresResponse> getDiagnosticProceduresResponses) {
                return new Pair<>(getAvailableKeywordsResponse, getDiagnosticProceduresResponses);
            }
        });

        addSubscription("RX_GET_SERVICES", zipped
                .compose(ObservableTransformations.applySchedulers())
                .subscribe(new Subscriber<Pair<GetAvailableKeywordsResponse, List<GetDiagnosticProceduresResponse>>>() {

                    @Override
                    public void onCompleted() {
                        hideLoadingService();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same reset as in onNext, followed by the empty-state view instead of a
                        // list.
                        serviceAutocomplete.setText("");
                        availableServices.clear();
                        serviceAdapter.clear();
                        noServices.setVisibility(View.VISIBLE);
                        serviceRecyclerView.setVisibility(View.GONE);
                        hideLoadingService();
                    }

                    @Override
                    public void onNext(Pair<GetAvailableKeywordsResponse, List<GetDiagnosticProceduresResponse>> data) {
                        // Clearing the search field runs its watcher, which refills the adapter
                        // from the old availableServices and resets the phrase log. Both lists are
                        // then cleared before the new entries go in.
                        serviceAutocomplete.setText("");
                        availableServices.clear();
                        serviceAdapter.clear();
                        // Keywords become non-diagnostic entries keyed by their string id; a reply
                        // without a keyword list contributes nothing.
                        if (data.first.getKeywords() != null) {
                            for (GetAvailableKeywordsResponse.AvailableKeyword keyword : data.first.getKeywords()) {
                                ServiceDashboardObject o = new ServiceDashboardObject();
                                o.keyword = keyword.getId();
                                o.text = keyword.getValue();
                                o.isDiagnostic = false;
                                availableServices.add(o);
                            }
                        }
                        // Procedures become diagnostic entries keyed by their numeric value.
                        for (GetDiagnosticProceduresResponse procedure : data.second) {
                            ServiceDashboardObject o = new ServiceDashboardObject();
                            o.text = procedure.getText();
                            o.id = procedure.getValue();
                            o.isDiagnostic = true;
                            availableServices.add(o);
                        }

                        // Sorted by display text with String.compareTo, which is case-sensitive.
                        // For example, 'Zeta' comes before 'alpha' because uppercase letters have
                        // lower character codes.
                        Collections.sort(availableServices, new Comparator<ServiceDashboardObject>() {
                            @Override
                            public int compare(ServiceDashboardObject serviceDashboardObject, ServiceDashboardObject t1) {
                                return serviceDashboardObject.getText().compareTo(t1.getText());
                            }
                        });

                        serviceAdapter.addAll(availableServices);


                        // Stored searches for the current MRN are matched against the fresh list.
                        // A chip appears only for an entry offered in this region, and takes its
                        // label from that entry.
                        List<SearchObject> searchObjects = profiles.get5ItemsFromSearchObjectsForUser(getPatientMRNBasedOnMode());

                        List<SearchObject> searchObjectList = new ArrayList<>();
                        if (!searchObjects.isEmpty()) {
                            for(SearchObject obj : searchObjects){
                                // Only searches saved under the current language flag are kept.
                                // Diagnostic searches are matched by procedure id and keyword
                                // searches by keyword string. A stored search that matches several
                                // entries is added once per match.
                                if (LanguageUtils.isCurrentPL()) {
                                    if(obj.isPL()) {
                                        if (obj.isDiagnostic()) {
                                            for (ServiceDashboardObject sdo : availableServices) {
                                                if (sdo.isDiagnostic && sdo.id == obj.getDiagnosticId()) {
                                                    obj.setDisplayName(sdo.text);
                                                    searchObjectList.add(obj);
                                                }
                                            }
                                        } else {
                                            for (ServiceDashboardObject sdo : availableServices) {
                                                if (!sdo.isDiagnostic && sdo.keyword.equals(obj.getId())) {
                                                    obj.setDisplayName(sdo.text);
                                                    searchObjectList.add(obj);
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    if(!obj.isPL()) {
                                        if (obj.isDiagnostic()) {
                                            for (ServiceDashboardObject sdo : availableServices) {
                                                if (sdo.isDiagnostic && sdo.id == obj.getDiagnosticId()) {
                                                    obj.setDisplayName(sdo.text);
                                                    searchObjectList.add(obj);
                                                }
                                            }
                                        } else {
                                            for (ServiceDashboardObject sdo : availableServices) {
                                                if (!sdo.isDiagnostic && sdo.keyword.equals(obj.getId())) {
                                                    obj.setDisplayName(sdo.text);
                                                    searchObjectList.add(obj);
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // If no stored search matches, the whole section is hidden.
                            if (searchObjectList.isEmpty()) {
                                recentSearchesLayout.setVisibility(View.GONE);
                            } else {
                                recentSearchesLayout.setVisibility(View.VISIBLE);
                                // Old chips are removed first, so repeated loads do not stack
                                // them.
                                recentSearchesFl.removeAllViews();
                                for(SearchObject so : searchObjectList) {
                                    LinearLayout layout = (LinearLayout) layoutInflater.inflate(R.layout.item_recent_search, recentSearchesFl, false);
                                    TextView title = layout.findViewById(R.id.recent_search_title);
                                    title.setText(so.getDisplayName());
                                    layout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            showDashboard();
                                            // Chip taps follow the same two paths as
                                            // onItemClicked(ServiceDashboardObject), but do not
                                            // store a new recent search, and the diagnostic path
                                            // logs no analytics event.
                                            if (so.isDiagnostic()) {
                                                Action.Filters filters = new Action.Filters();
                                                filters.setRegionId((int) currentRegionId);
                                                filters.setBookingTypeId(1);
                                                filters.setServiceId((int) so.getDiagnosticId());
                                                getBaseActivity().clearBackStack();

                                                getBaseActivity().replaceFragment(
                                                        PlanVisitFragment.newInstance(filters, getString(R.string.plan_visit)),
                                                        true);
                                            } else {

                                                Bundle bundle = new Bundle();
                                                bundle.putString(getString(R.string.fb_selector_region_id), String.valueOf(currentRegionId));
                                                bundle.putString(getString(R.string.fb_selector_keyword_id), so.getId());
                                                bundle.putString(getString(R.string.fb_selector_keyword_name), so.getDisplayName());

                                                trackFirebaseEvent(getString(R.string.fb_selector_search_keyword_pick), bundle);
                                                getBaseActivity().replaceFragment(SelectorFirstStageFragment.newInstance(so.getId(), currentRegionId, so.getDisplayName()), true);
                                            }
                                        }
                                    });
                                    recentSearchesFl.addView(layout);
                                }
                            }
                        } else {
                            // No stored searches for this MRN hides the section.
                            recentSearchesLayout.setVisibility(View.GONE);
                        }
                        hideLoadingService();
                    }
                }));
    }

    /**
     * Shows the prescriptions dot when any of the first four e-prescriptions is dated inside the
     * window built below. The server is asked for page 1 only when Profiles holds no
     * prescriptions; otherwise the stored list is checked directly with the same logic.
     */
    private void loadPatientEPrescriptions() {
        if (profiles.getPrescriptions().isEmpty()) {
            // parseLong on the MRN throws NumberFormatException for a null or non-numeric value,
            // before any request is made.
            addSubscription("RX_PATIENT_EPRESCRIPTIONS", medicoverApiService.getEPrescriptionsList(Long.parseLong(getPatientMRNBasedOnMode()), null, 1)
                    .compose(ObservableTransformations.applySchedulers())
                    .retryWhen(getRetryLogic(getBaseActivity()))
                    .flatMap(new Func1<EPrescriptionBaseResponse<EPrescriptionsListResponse>, Observable<EPrescriptionsListResponse.EPrescription>>() {
                        @Override
                        public Observable<EPrescriptionsListResponse.EPrescription> call(EPrescriptionBaseResponse<EPrescriptionsListResponse> baseResponse) {
                            // A reply without a value emits no items, so toList produces an empty
                            // list and the dot is hidden.
                            if (baseResponse.getValue() == null) {
                                return Observable.empty();
                            } else {
                                return Observable.from(baseResponse.getValue().getEPrescriptions());
                            }
                        }
                    })
                    .map(new Func1<EPrescriptionsListResponse.EPrescription, EPrescriptionViewItem>() {
                        @Override
                        public EPrescriptionViewItem call(EPrescriptionsListResponse.EPrescription ePrescription) {
                            return new EPrescriptionViewItem(ePrescription);
                        }
                    })
                    .toList()
                    .subscribe(new ErrorHandlingSubscriber<List<EPrescriptionViewItem>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onNext(List<EPrescriptionViewItem> ePrescriptions) {
                            // Dates are parsed in the device's default time zone. A date that does
                            // not fit the pattern raises ParseException and is skipped, and the
                            // loop goes on.
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                            SimpleDateFormat dateFormat2 = new SimpleDateFormat("dd.MM.yyyy");
                            boolean isAnyPrescriptionActual = false;
                            for (int i = 0; i < ePrescriptions.size(); i++) {
                                // Only indices 0 to 3 are checked; reaching index 4 ends the loop.
                                if (i == 4) {
                                    break;
                                } else {
                                    try {
                                        Date d = dateFormat.parse(ePrescriptions.get(i).getEPrescription().getPrescriptionDate());
                                        Calendar c = Calendar.getInstance();
                                        c.setTime(d);
                                        Date date = c.getTime();

                                        Date currentTime = new Date();
                                        Calendar actualTimeWithoutHours = Calendar.getInstance();
                                        actualTimeWithoutHours.setTime(currentTime);
                                        // The upper bound is today with the hour set to 23, and
                                        // the lower bound two days earlier with the hour set to 0;
                                        // minutes and seconds keep their current values. At
                                        // 14:25:10 the window runs from 00:25:10 two days back to
                                        // 23:25:10 today, so a prescription at 00:10 two days back
                                        // falls outside.
                                        actualTimeWithoutHours.set(Calendar.HOUR_OF_DAY, 23);
                                        Date actualTimeWithoutHoursDate = actualTimeWithoutHours.getTime();


                                        actualTimeWithoutHours.set(Calendar.HOUR_OF_DAY, 0);
                                        actualTimeWithoutHours.add(Calendar.DATE, -2);
                                        Date beforeTimeWithoutHours = actualTimeWithoutHours.getTime();

                                        if (date.compareTo(beforeTimeWithoutHours) >= 0
                                                && date.compareTo(actualTimeWithoutHoursDate) <= 0) {
                                            isAnyPrescriptionActual = true;
                                            break;
                                        }
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // The dot is hidden when nothing qualifies, including for an empty
                            // list.
                            updateDrugsIcon(isAnyPrescriptionActual);
                        }
                    }));
        } else {
            // Cached path: the same four-item window test, run on the list from Profiles.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            SimpleDateFormat dateFormat2 = new SimpleDateFormat("dd.MM.yyyy");
            boolean isAnyPrescriptionActual = false;
            for (int i = 0; i < profiles.getPrescriptions().size(); i++) {
                if (i == 4) {
                    break;
                } else {
                    try {
                        Date d = dateFormat.parse(profiles.getPrescriptions().get(i).getEPrescription().getPrescriptionDate());
                        Calendar c = Calendar.getInstance();
                        c.setTime(d);
                        Date date = c.getTime();

                        Date currentTime = new Date();
                        Calendar actualTimeWithoutHours = Calendar.getInstance();
                        actualTimeWithoutHours.setTime(currentTime);
                        actualTimeWithoutHours.set(Calendar.HOUR_OF_DAY, 23);
                        Date actualTimeWithoutHoursDate = actualTimeWithoutHours.getTime();


                        actualTimeWithoutHours.set(Calendar.HOUR_OF_DAY, 0);
                        actualTimeWithoutHours.add(Calendar.DATE, -2);
                        Date beforeTimeWithoutHours = actualTimeWithoutHours.getTime();

                        if (date.compareTo(beforeTimeWithoutHours) >= 0
                                && date.compareTo(actualTimeWithoutHoursDate) <= 0) {
                            isAnyPrescriptionActual = true;
                            break;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
            updateDrugsIcon(isAnyPrescriptionActual);
        }
    }

    private void updateDrugsIcon(boolean isAnyPrescriptionActual) {
        if (prescriptionIndicator != null) {
            prescriptionIndicator.setVisibility(isAnyPrescriptionActual ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shows the referrals dot when any referral's creation date falls inside a window from three
     * days back to today, with the same hour-only trimming as the prescriptions check. A null or
     * empty list hides it.
     */
    private void updateReferralsIcon(List<ReferralDetails> referrals) {
        if (referrals == null || referrals.isEmpty()) {
            if (referralIndicator != null) {
                referralIndicator.setVisibility(View.GONE);
            }
        } else {
            boolean is3daysAgo = false;
            for (int i = 0; i < referrals.size(); i++) {

                // Catching Exception, not only a parse error, also covers a referral without a
                // creation date. Calendar.setTime throws NullPointerException on null, so that
                // referral is skipped and the loop continues.
                try {
                    Date d = referrals.get(i).getCreationDate();
                    Calendar c = Calendar.getInstance();
                    c.setTime(d);
                    Date date = c.getTime();

                    Date currentTime = new Date();
                    Calendar actualTimeWithoutHours = Calendar.getInstance();
                    actualTimeWithoutHours.setTime(currentTime);
                    actualTimeWithoutHours.set(Calendar.HOUR_OF_DAY, 23);
                    Date actualTimeWithoutHoursDate = actualTimeWithoutHours.getTime();


                    actualTimeWithoutHours.set(Calendar.HOUR_OF_DAY, 0);
                    // At 09:40 the window runs from 00:40 three days back to 23:40 today.
                    actualTimeWithoutHours.add(Calendar.DATE, -3);
                    Date beforeTimeWithoutHours = actualTimeWithoutHours.getTime();

                    if (date.compareTo(beforeTimeWithoutHours) >= 0
                            && date.compareTo(actualTimeWithoutHoursDate) <= 0) {
                        is3daysAgo = true;
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            if (referralIndicator != null) {
                referralIndicator.setVisibility(is3daysAgo ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Requests message threads twice for the same person and ticket, once with viewUnreadMessages
     * true and once with false, and zips the replies. Only the unread list is kept, and it colours
     * the envelope icon.
     */
    private void getPatientDoctorMessageThreads() {
        GetPatientDoctorMessageThreadsRequest requestBodyUnread = GetPatientDoctorMessageThreadsRequest.builder()
                .personId(getPersonIdBasedOnMode())
                .ticketId(accountContainer.getLoginResponse().getTicketId())
                .viewUnreadMessages(true)
                .build();
        GetPatientDoctorMessageThreadsRequest requestBodyRead = GetPatientDoctorMessageThreadsRequest.builder()
                .personId(getPersonIdBasedOnMode())
                .ticketId(accountContainer.getLoginResponse().getTicketId())
                .viewUnreadMessages(false)
                .build();

        Observable<List<GetPatientDoctorMessageThreadsResponse>> observableUnread = mobileApiService.getPatientDoctorMessageThreads(accountContainer.getLoginResponse().getTicketId(), requestBodyUnread);
        Observable<List<GetPatientDoctorMessageThreadsResponse>> observableRead = mobileApiService.getPatientDoctorMessageThreads(accountContainer.getLoginResponse().getTicketId(), requestBodyRead);

        // zip emits only after both replies arrive. A failure that ends the stream reaches the
        // empty onError and leaves the icon as it was.
        addSubscription("RX_PATIENT_DOCTOR_MESSAGE_THREADS", Observable
                .zip(observableUnread, observableRead, new Func2<List<GetPatientDoctorMessageThreadsResponse>, List<GetPatientDoctorMessageThreadsResponse>, ThreadsZipped>() {
                    @Override
                    public ThreadsZipped call(List<GetPatientDoctorMessageThreadsResponse> getPatientDoctorMessageThreadsResponses, List<GetPatientDoctorMessageThreadsResponse> getPatientDoctorMessageThreadsResponseList) {
                        return new ThreadsZipped(getPatientDoctorMessageThreadsResponses, getPatientDoctorMessageThreadsResponseList);
                    }
                })
                .compose(ObservableTransformations.applySchedulers())
                .retryWhen(getRetryLogic(getBaseActivity()))
                .subscribe(new ErrorHandlingSubscriber<ThreadsZipped>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ThreadsZipped threadsZipped) {
                        Bundle bundle = new Bundle();
                        bundle.putString(getString(R.string.fb_action), getString(R.string.fb_download));
                        trackFirebaseEvent(getString(R.string.fb_dashboard_messages), bundle);
                        // The list is copied into a new ArrayList so threads does not hold a
                        // view of the response, and it is capped at five. For example, 8
                        // unread threads keep the first 5, and 3 keep all 3; none leaves it empty.
                        threads = new ArrayList<>(threadsZipped.unread.size() > 0 ? threadsZipped.unread.subList(0, threadsZipped.unread.size() < 5 ? threadsZipped.unread.size() : 5) : threadsZipped.unread);
                        updateThreadsIcon(threads);
                    }
                }));
    }

    /**
     * Five fixed tiles in display order; the ContactDoctorType of each picks its branch in
     * onItemClicked. The adapter is cleared first because this runs on every start.
     */
    private void loadQuickContactWithDoctorItems() {
        List<ContactDoctorScreenItem> items = new ArrayList<>();
        items.add(new ContactDoctorScreenItem(R.drawable.phone_advice_quick, getString(R.string.home_new_quick_call), ContactDoctorType.AD_HOC_ADVICE));
        items.add(new ContactDoctorScreenItem(R.drawable.chat_with_a_specialist_quick, getString(R.string.home_new_chat), ContactDoctorType.CHAT));
        items.add(new ContactDoctorScreenItem(R.drawable.book_phone_advice_quick, getString(R.string.home_new_book_advice), ContactDoctorType.ADVICE_BOOK));
        items.add(new ContactDoctorScreenItem(R.drawable.ask_doctor_quick, getString(R.string.ask_doctor), ContactDoctorType.ASK_DOCTOR));
        items.add(new ContactDoctorScreenItem(R.drawable.e_prescriptions_quick, getString(R.string.home_new_quick_prescription), ContactDoctorType.PRESCRIPTION));
        contactDoctorAdapter.clear();
        contactDoctorAdapter.addAll(items);
    }

    /**
     * Kinds of quick contact tiles; onItemClicked(ContactDoctorScreenItem) switches on these
     * values.
     */
    public enum ContactDoctorType {
        AD_HOC_ADVICE,
        CHAT,
        ADVICE_BOOK,
        ASK_DOCTOR,
        PRESCRIPTION
    }

    /**
     * Writes the flag before calling super, under the key that onCreate reads.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("WentToSettingsTouchID", wentToTouchIDSettings);
        super.onSaveInstanceState(outState);
    }

    /**
     * On return from the security settings, the flag is cleared and addTouchIDReqeust runs again.
     * Because the flag is already false, that call takes the branch that checks whether the MRN
     * was already offered fingerprint setup.
     */
    @Override
    public void onResume() {
        if (wentToTouchIDSettings) {
            wentToTouchIDSettings = false;
            addTouchIDReqeust();
        }
        super.onResume();
    }

    /**
     * Loads findings for the three-month window in one page of up to 10000 entries and shows the
     * first five. An error shows the empty results state.
     */
    private void getFindings() {
        showTestResultsLoading();
        GetPatientFindingsLiteRequest requestBody = GetPatientFindingsLiteRequest.builder()
                .notes(null)
                .personId(getPersonIdBasedOnMode())
                .ticketId(accountContainer.getLoginResponse().getTicketId())
                .startDate(startDate)
                .endDate(endDate)
                .pageSize(10000)
                .pageNo(0).build();

        Observable<GetPatientFindingsResponse> o = mobileApiService.getPatientFindingsLite(requestBody);

        addSubscription(RX_PERSON_FINDINGS, o
                .compose(ObservableTransformations.applySchedulers())
                .retryWhen(getRetryLogic(getBaseActivity()))
                .subscribe(new ErrorHandlingSubscriber<GetPatientFindingsResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showNoTestResults();
                    }

                    @Override
                    public void onNext(GetPatientFindingsResponse response) {
                        Bundle bundle = new Bundle();
                        bundle.putString(getString(R.string.fb_action), getString(R.string.fb_download));
                        trackFirebaseEvent(getString(R.string.fb_dashboard_all_results), bundle);
                        findings = response.getFindings();
                        // Keeps a view of the first five; for example 12 findings keep indices 0
                        // to 4, and 3 findings keep all three.
                        findings = findings.subList(0, findings.size() < 5 ? findings.size() : 5);
                        testResultsNewAdapter.clear();
                        testResultsNewAdapter.addAll(findings);
                        isFindingsUpdateRequest = false;
                        if (findings == null || (findings != null && findings.isEmpty())) {
                            showNoTestResults();
                        } else {
                            showTestResults();
                        }
                    }
                }));
    }

    /**
     * Loads planned visits for a window from 18 months back to 2 months ahead, page size 5,
     * together with recent test results. If the server reports more than five planned items, it
     * re-requests with the full count. If nothing planned remains, it falls back to
     * getDashboardDataCompleted for past visits.
     */
    private void getDashboardDataActual() {
        showVisitsLoading();
        showTestResultsLoading();
        // A new adapter on each call drops visits from the previous load before the loading views
        // appear.
        appointmentsNewAdapter = new AppointmentsNewAdapter(this, requireContext());
        recyclerViewVisits.setAdapter(appointmentsNewAdapter);

        // View object codes are sent unchanged; the completed-visits request sends only 1 and 5.
        List<Integer> viewObjectsArray = new ArrayList<>();
        viewObjectsArray.add(1);
        viewObjectsArray.add(2);
        viewObjectsArray.add(4);
        viewObjectsArray.add(5);

        // These locals shadow the startDate and endDate fields, which belong to the findings
        // request.
        Calendar calendar = new GregorianCalendar();
        Calendar calendar1 = new GregorianCalendar();
        calendar.add(Calendar.MONTH, 2);
        calendar1.add(Calendar.MONTH, -18);

        Date endDate = calendar.getTime();
        Date startDate = calendar1.getTime();

        // The person id falls back to 0 when it is unknown. A null or non-numeric MRN makes
        // parseLong throw before the request is built.
        GetDashboardDataRequest body = GetDashboardDataRequest.builder()
                .appointmentType(0)
                .mrn(Long.parseLong(getPatientMRNBasedOnMode()))
                .pageNo(0)
                .pageSize(5)
                .personId(getPersonIdBasedOnMode() != null ? Long.valueOf(getPersonIdBasedOnMode()) : 0)
                .ticketId(accountContainer.getLoginResponse().getTicketId())
                .viewObject(viewObjectsArray)
                .startDate(startDate)
                .endDate(endDate)
                .useUTCYN(true)
                .build();

        // Same key as the follow-up request in getDashboardDataActualMaxItems.
        addSubscription("GET_DASHBOARD", mobileApiService.getDashboardData(body)
                .compose(ObservableTransformations.applySchedulers())
                .retryWhen(getRetryLogic(getBaseActivity()))
                .subscribe(new Subscriber<GetDashboardDataResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.getMessage();
                        showNoVisits();
                        showNoTestResults();
                    }

                    @Override
                    public void onNext(GetDashboardDataResponse dashboardDataResponse) {
                        // Empties the previous list before the new reply is processed.
                        if (appointments != null) {
                            appointments.clear();
                        }
                        // dashboardData is overwritten by every dashboard reply, including the
                        // follow-up ones.
                        dashboardData = dashboardDataResponse;
                        // more planned items than one page: reload with the full count
                        if (HomeNewFragment.this.dashboardData.getAppointments() != null
                                && HomeNewFragment.this.dashboardData.getAppointments().getTotalResults()
                                > 5) {
                            // For example, a total of 8 re-requests with pageSize 8 and returns
                            // here. The loading views stay until that reply fills both rows.
                            getDashboardDataActualMaxItems(HomeNewFragment.this.dashboardData
                                    .getAppointments().getTotalResults());
                            return;
                        }
                        if (HomeNewFragment.this.dashboardData.getAppointments() != null
                                && HomeNewFragment.this.dashboardData.getAppointments().getPaginatedAppointments() != null
                                && HomeNewFragment.this.dashboardData.getAppointments().getPaginatedAppointments().size() > 0
                                ||
                                HomeNewFragment.this.dashboardData.getTeleConsultations() != null
                                        && HomeNewFragment.this.dashboardData.getTeleConsultations().getPaginatedTeleconsultations() != null
                                        && HomeNewFragment.this.dashboardData.getTeleConsultations().getPaginatedTeleconsultations().size() > 0
                        ) {
                            appointments = appointmentsOf(HomeNewFragment.this.dashboardData);
                            if (HomeNewFragment.this.dashboardData.getTeleConsultations() != null
                                    && HomeNewFragment.this.dashboardData.getTeleConsultations().getPaginatedTeleconsultations() != null
                                    && HomeNewFragment.this.dashboardData.getTeleConsultations().getPaginatedTeleconsultations().size() > 0) {
                                // Only teleconsultations that are not completed are merged in this
                                // pass; completed ones are handled by getDashboardDataCompleted.
                                for (Appointment item : HomeNewFragment.this.dashboardData.getTeleConsultations().getPaginatedTeleconsultations()) {
                                    if (!item.isCompletedVisit()) {
                                        appointments.add(item);
                                    }
                                }
                            }
                            // Each item is ordered by its teleconsultation date when present and
                            // otherwise by its start time, earliest first. For example, a visit at
                            // 10:00 and a teleconsultation dated 09:30 put the teleconsultation
                            // first.
                            Collections.sort(appointments, new Comparator<Appointment>() {
                                @Override
                                public int compare(Appointment o1, Appointment o2) {
                                    if (o1.getTeleconsultationDate() == null && o2.getTeleconsultationDate() == null)
                                        return o1.getStartTime().compareTo(o2.getStartTime());
                                    else if (o1.getTeleconsultationDate() != null && o2.getTeleconsultationDate() == null)
                                        return o1.getTeleconsultationDate().compareTo(o2.getStartTime());
                                    else if (o1.getTeleconsultationDate() == null && o2.getTeleconsultationDate() != null)
                                        return o1.getStartTime().compareTo(o2.getTeleconsultationDate());
                                    else
                                        return o1.getTeleconsultationDate().compareTo(o2.getTeleconsultationDate());
                                }
                            });
                            // Keeps at most five; for example 8 merged items keep the first 5.
                            appointments = appointments.subList(0, appointments.size() < 5 ? appointments.size() : 5);
                            if (appointments != null && appointments.size() > 0) {
                                appointmentsNewAdapter.clear();
                                appointmentsNewAdapter.setIsCompleted(false);
                                appointmentsNewAdapter.addAll(appointments);
                                isVisitsUpdateRequest = false;
                                showVisits();
                            } else {
                                // Reached when the only entries were completed teleconsultations,
                                // which this pass drops, leaving nothing planned.
                                getDashboardDataCompleted();
                            }
                        } else {
                            getDashboardDataCompleted();
                        }
                        // Test results come from the same reply; an absent or empty section shows
                        // the empty results state.
                        if (dashboardData.getPersonResults() != null
                                && dashboardData.getPersonResults().getPersonResults() != null
                                && dashboardData.getPersonResults().getPersonResults().size() > 0) {
                            findings = dashboardData.getPersonResults().getPersonResults();
                            findings = findings.subList(0, findings.size() < 5 ? findings.size() : 5);
                            testResultsNewAdapter.clear();
                            testResultsNewAdapter.addAll(findings);
                            isFindingsUpdateRequest = false;
                            if (findings == null || (findings != null && findings.isEmpty())) {
                                showNoTestResults();
                            } else {
                                showTestResults();
                            }
                        } else {
                            showNoTestResults();
                        }
                    }
                }));
    }

    /**
     * Repeats the planned-visit request with pageSize set to the total from the first reply, so
     * all planned items are sorted before the first five are kept. It does not compare the total
     * again, so it never triggers another follow-up.
     */
    private void getDashboardDataActualMaxItems(int maxItems) {
        showVisitsLoading();
        showTestResultsLoading();
        List<Integer> viewObjectsArray = new ArrayList<>();
        viewObjectsArray.add(1);
        viewObjectsArray.add(2);
        viewObjectsArray.add(4);
        viewObjectsArray.add(5);
        Calendar calendar = new GregorianCalendar();
        Calendar calendar1 = new GregorianCalendar();
        calendar.add(Calendar.MONTH, 2);
        calendar1.add(Calendar.MONTH, -18);
        Date endDate = calendar.getTime();
        Date startDate = calendar1.getTime();
        GetDashboardDataRequest body = GetDashboardDataRequest.builder()
                .appointmentType(0)
                .mrn(Long.parseLong(getPatientMRNBasedOnMode()))
                .pageNo(0)
                .pageSize(maxItems)
                .personId(getPersonIdBasedOnMode() != null ? Long.valueOf(getPersonIdBasedOnMode()) : 0)
                .ticketId(accountContainer.getLoginResponse().getTicketId())
                .viewObject(viewObjectsArray)
                .startDate(startDate)
                .endDate(endDate)
                .useUTCYN(true)
                .build();

        addSubscription("GET_DASHBOARD", mobileApiService.getDashboardData(body)
                .compose(ObservableTransformations.applySchedulers())
                .retryWhen(getRetryLogic(getBaseActivity()))
                .subscribe(new Subscriber<GetDashboardDataResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.getMessage();
                        showNoVisits();
                        showNoTestResults();
                    }

                    @Override
                    public void onNext(GetDashboardDataResponse dashboardDataResponse) {
                        if (appointments != null) {
                            appointments.clear();
                        }
                        dashboardData = dashboardDataResponse;
                        if ((dashboardData.getAppointments() != null
                                && dashboardData.getAppointments().getPaginatedAppointments() != null
                                && dashboardData.getAppointments().getPaginatedAppointments().size() > 0)
                                ||
                                (dashboardData.getTeleConsultations() != null
                                        && dashboardData.getTeleConsultations().getPaginatedTeleconsultations() != null
                                        && dashboardData.getTeleConsultations().getPaginatedTeleconsultations().size() > 0)
                        ) {
                            appointments = appointmentsOf(dashboardData);
                            if (dashboardData.getTeleConsultations() != null && dashboardData.getTeleConsultations().getPaginatedTeleconsultations() != null && dashboardData.getTeleConsultations().getPaginatedTeleconsultations().size() > 0) {
                                for (Appointment item : dashboardData.getTeleConsultations().getPaginatedTeleconsultations()) {
                                    if (!item.isCompletedVisit()) {
                                        appointments.add(item);
                                    }
                                }
                            }
                            Collections.sort(appointments, new Comparator<Appointment>() {
                                @Override
                                public int compare(Appointment o1, Appointment o2) {
                                    if (o1.getTeleconsultationDate() == null && o2.getTeleconsultationDate() == null)
                                        return o1.getStartTime().compareTo(o2.getStartTime());
                                    else if (o1.getTeleconsultationDate() != null && o2.getTeleconsultationDate() == null)
                                        return o1.getTeleconsultationDate().compareTo(o2.getStartTime());
                                    else if (o1.getTeleconsultationDate() == null && o2.getTeleconsultationDate() != null)
                                        return o1.getStartTime().compareTo(o2.getTeleconsultationDate());
                                    else
                                        return o1.getTeleconsultationDate().compareTo(o2.getTeleconsultationDate());
                                }
                            });
                            appointments = appointments.subList(0, appointments.size() < 5 ? appointments.size() : 5);
                            if (appointments != null && appointments.size() > 0) {
                                appointmentsNewAdapter.clear();
                                appointmentsNewAdapter.setIsCompleted(false);
                                appointmentsNewAdapter.addAll(appointments);
                                isVisitsUpdateRequest = false;
                                showVisits();
                            } else {
                                // As in getDashboardDataActual, completed teleconsultations alone
                                // leave nothing planned, so past visits are loaded instead.
                                getDashboardDataCompleted();
                            }
                        } else {
                            getDashboardDataCompleted();
                        }
                        if (dashboardData.getPersonResults() != null
                                && dashboardData.getPersonResults().getPersonResults() != null
                                && dashboardData.getPersonResults().getPersonResults().size() > 0) {
                            findings = dashboardData.getPersonResults().getPersonResults();

                            findings = findings.subList(0, findings.size() < 5 ? findings.size() : 5);
                            testResultsNewAdapter.clear();
                            testResultsNewAdapter.addAll(findings);
                            isFindingsUpdateRequest = false;
                            if (findings == null || (findings != null && findings.isEmpty()))
                                showNoTestResults();
                            else showTestResults();
                        } else {
                            showNoTestResults();
                        }
                    }
                }));
    }

    /**
     * Asks for appointment type 3 with view objects 1 and 5, in the same window from 18 months
     * back to 2 months ahead and without the UTC flag. It shows the five most recent entries,
     * drawn as completed. Only the visits row is updated here.
     */
    private void getDashboardDataCompleted() {
        List<Integer> viewObjectsArray = new ArrayList<>();
        viewObjectsArray.add(1);
        viewObjectsArray.add(5);
        Calendar calendar = new GregorianCalendar();
        Calendar calendar1 = new GregorianCalendar();
        calendar.add(Calendar.MONTH, 2);
        calendar1.add(Calendar.MONTH, -18);
        Date endDate = calendar.getTime();
        Date startDate = calendar1.getTime();

        GetDashboardDataRequest body = GetDashboardDataRequest.builder()
                .appointmentType(3)
                .mrn(Long.parseLong(getPatientMRNBasedOnMode()))
                .pageNo(0)
                .pageSize(5)
                .personId(getPersonIdBasedOnMode() != null ? Long.valueOf(getPersonIdBasedOnMode()) : 0)
                .ticketId(accountContainer.getLoginResponse().getTicketId())
                .viewObject(viewObjectsArray)
                .startDate(startDate)
                .endDate(endDate)
                .build();

        // Uses its own key, GET_DASHBOARD_ACTUAL, separate from the planned-visit requests.
        addSubscription("GET_DASHBOARD_ACTUAL", mobileApiService.getDashboardData(body)
                .compose(ObservableTransformations.applySchedulers())
                .retryWhen(getRetryLogic(getBaseActivity()))
                .subscribe(new Subscriber<GetDashboardDataResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.getMessage();
                        // Only the visits row changes on error; the results row was already set
                        // from the caller's reply.
                        showNoVisits();
                    }

                    @Override
                    public void onNext(GetDashboardDataResponse dashboardDataResponse) {
                        if (appointments != null) {
                            appointments.clear();
                        }
                        dashboardData = dashboardDataResponse;
                        if ((dashboardData.getAppointments() != null
                                && dashboardData.getAppointments().getPaginatedAppointments() != null
                                && dashboardData.getAppointments().getPaginatedAppointments().size() > 0)
                                ||
                                (dashboardData.getTeleConsultations() != null
                                        && dashboardData.getTeleConsultations().getPaginatedTeleconsultations() != null
                                        && dashboardData.getTeleConsultations().getPaginatedTeleconsultations().size() > 0)
                        ) {
                            appointments = appointmentsOf(dashboardData);
                            if (dashboardData.getTeleConsultations() != null && dashboardData.getTeleConsultations().getPaginatedTeleconsultations() != null && dashboardData.getTeleConsultations().getPaginatedTeleconsultations().size() > 0) {
                                for (Appointment item : dashboardData.getTeleConsultations().getPaginatedTeleconsultations()) {
                                    // Here the filter is inverted: only completed
                                    // teleconsultations are merged.
                                    if (item.isCompletedVisit()) {
                                        appointments.add(item);
                                    }
                                }
                            }
                            // newest first
                            Collections.sort(appointments, new Comparator<Appointment>() {
                                @Override
                                public int compare(Appointment o1, Appointment o2) {
                                    // Comparing o2 to o1 reverses the earliest-first order used in
                                    // getDashboardDataActual; for example items on day 3 and day
                                    // 10 of a month show day 10 first.
                                    if (o2.getTeleconsultationDate() == null && o1.getTeleconsultationDate() == null)
                                        return o2.getStartTime().compareTo(o1.getStartTime());
                                    else if (o2.getTeleconsultationDate() != null && o1.getTeleconsultationDate() == null)
                                        return o2.getTeleconsultationDate().compareTo(o1.getStartTime());
                                    else if (o2.getTeleconsultationDate() == null && o1.getTeleconsultationDate() != null)
                                        return o2.getStartTime().compareTo(o1.getTeleconsultationDate());
                                    else
                                        return o2.getTeleconsultationDate().compareTo(o1.getTeleconsultationDate());
                                }
                            });
                            appointments = appointments.subList(0, appointments.size() < 5 ? appointments.size() : 5);
                            if (appointments != null && appointments.size() > 0) {
                                appointmentsNewAdapter.clear();
                                // Marks the adapter as showing completed visits, so the items are
                                // drawn as past ones.
                                appointmentsNewAdapter.setIsCompleted(true);
                                appointmentsNewAdapter.addAll(appointments);
                                isVisitsUpdateRequest = false;
                                showVisits();
                            } else {
                                showNoVisits();
                            }
                        } else {
                            showNoVisits();
                        }
                    }
                }));
    }

    /**
     * Zips three appointment requests: planned with page size 10, completed with 5, and completed
     * teleconsultations with 5. It shows up to five: planned visits earliest first when any exist,
     * otherwise completed visits and teleconsultations together, newest first.
     */
    private void getPersonAppointments() {
        // Empties the visits row at once, before the loading view is shown.
        appointmentsNewAdapter.clear();
        GetPersonAppointmentsFilteredRequest requestBody = GetPersonAppointmentsFilteredRequest.builder()
                .appointmentType(0)
                .personId(getPersonIdBasedOnMode())
                .ticketId(accountContainer.getLoginResponse().getTicketId())
                .useUTCYN(true)
                .pageSize(10).build();

        GetPersonAppointmentsFilteredRequest requestBody1 = GetPersonAppointmentsFilteredRequest.builder()
                .appointmentType(3)
                .personId(getPersonIdBasedOnMode())
                .ticketId(accountContainer.getLoginResponse().getTicketId())
                .useUTCYN(true)
                .pageSize(5).build();

        GetPersonAppointmentsFilteredTeleRequest requestBody2 = GetPersonAppointmentsFilteredTeleRequest.builder()
                .appointmentType(3)
                .personId(getPersonIdBasedOnMode())
                .ticketId(accountContainer.getLoginResponse().getTicketId())
                .useUTCYN(true)
                .pageSize(5).build();

        showVisitsLoading();

        addSubscription(RX_PERSON_APPOINTMENTS, Observable.zip(mobileApiService.getPersonalAppointmentsFiltered(requestBody),
                mobileApiService.getPersonalAppointmentsFiltered(requestBody1),
                mobileApiService.getPersonalTeleAppointmentsFiltered(requestBody2),
                new Func3<GetPersonAppointmentsFilteredResponse, GetPersonAppointmentsFilteredResponse, GetPersonAppointmentsFilteredResponse, AppointmentsMultiResponse>() {
                    @Override
                    public AppointmentsMultiResponse call(GetPersonAppointmentsFilteredResponse plannedAppointmentsResponse, GetPersonAppointmentsFilteredResponse completedAppointmentsResponse, GetPersonAppointmentsFilteredResponse teleAppointmentsFilteredResponse) {
                        // The analytics event is logged inside the zip function, once per combined
                        // reply.
                        Bundle bundle = new Bundle();
                        bundle.putString(getString(R.string.fb_action), getString(R.string.fb_download));
                        trackFirebaseEvent(getString(R.string.fb_dashboard_all_visits), bundle);
                        return new AppointmentsMultiResponse(plannedAppointmentsResponse, completedAppointmentsResponse, teleAppointmentsFilteredResponse);
                    }
                })
                .flatMap(new Func1<AppointmentsMultiResponse, Observable<Appointment>>() {
                    @Override
                    public Observable<Appointment> call(AppointmentsMultiResponse appointmentsResponse) {
                        // Reset for each reply, and set to true whenever the fallback path finds
                        // completed visits, teleconsultations or both.
                        isCompleted = false;
                        GetPersonAppointmentsFilteredResponse completedVisits;
                        // Planned visits win outright; the completed lists are not used when at
                        // least one planned visit exists.
                        if (appointmentsResponse.getPlannedAppointments().getPaginatedAppointments() != null && !appointmentsResponse.getPlannedAppointments().getPaginatedAppointments().isEmpty()) {
                            completedVisits = appointmentsResponse.getPlannedAppointments();
                        } else {
                            // no planned visits: fall back to completed visits and teleconsultations
                            if (appointmentsResponse.getCompletedAppointments().getPaginatedAppointments() != null && !appointmentsResponse.getCompletedAppointments().getPaginatedAppointments().isEmpty()) {
                                completedVisits = appointmentsResponse.getCompletedAppointments();
                                isCompleted = true;
                            } else {
                                completedVisits = null;
                            }
                            if (appointmentsResponse.getTeleAppointments().getPaginatedTeleconsultations() != null && !appointmentsResponse.getTeleAppointments().getPaginatedTeleconsultations().isEmpty()) {
                                isCompleted = true;
                                // Without completed visits, the tele reply becomes the holder.
                                // With them, the teleconsultations are appended to the completed
                                // reply's list.
                                if (completedVisits == null) {
                                    completedVisits = appointmentsResponse.getTeleAppointments();
                                    completedVisits.setPaginatedAppointments(appointmentsResponse.getTeleAppointments().getPaginatedAppointments());
                                } else {
                                    completedVisits.getPaginatedAppointments().addAll(appointmentsResponse.teleAppointments.getPaginatedTeleconsultations());
                                }
                            }
                        }

                        // With neither planned nor fallback data the list is empty, which ends in
                        // the empty visits state.
                        appointments = completedVisits != null ? completedVisits.getPaginatedAppointments() : new ArrayList<>();

                        if (!isCompleted) {
                            Collections.sort(appointments, new Comparator<Appointment>() {
                                @Override
                                public int compare(Appointment o1, Appointment o2) {
                                    return o1.getStartTime().compareTo(o2.getStartTime());
                                }
                            });
                            // Reports the planned count before trimming; for example 7 planned
                            // visits report 7 while the row shows 5.
                            notificationsStatus.setVisits(rxBus, appointments.size());
                        } else {
                            Collections.sort(appointments, new Comparator<Appointment>() {
                                @Override
                                public int compare(Appointment o1, Appointment o2) {
                                    if (o2.getTeleconsultationDate() == null && o1.getTeleconsultationDate() == null)
                                        return o2.getStartTime().compareTo(o1.getStartTime());
                                    else if (o2.getTeleconsultationDate() != null && o1.getTeleconsultationDate() == null)
                                        return o2.getTeleconsultationDate().compareTo(o1.getStartTime());
                                    else if (o2.getTeleconsultationDate() == null && o1.getTeleconsultationDate() != null)
                                        return o2.getStartTime().compareTo(o1.getTeleconsultationDate());
                                    else
                                        return o2.getTeleconsultationDate().compareTo(o1.getTeleconsultationDate());
                                }
                            });
                        }

                        // Trims to five after sorting, so the earliest planned visits or the
                        // newest past ones remain.
                        appointments = appointments.subList(0, appointments.size() < 5 ? appointments.size() : 5);

                        return Observable.from(appointments);
                    }
                }).toList()
                .compose(ObservableTransformations.applySchedulers())
                .subscribe(new Subscriber<List<Appointment>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showNoVisits();
                    }

                    @Override
                    public void onNext(List<Appointment> appointments) {
                        // The parameter shadows the field, hence HomeNewFragment.this. The field
                        // is set only for a non-empty list.
                        if (appointments != null && appointments.size() > 0) {
                            HomeNewFragment.this.appointments = appointments;
                            appointmentsNewAdapter.clear();
                            appointmentsNewAdapter.setIsCompleted(isCompleted);
                            appointmentsNewAdapter.addAll(HomeNewFragment.this.appointments);
                            isVisitsUpdateRequest = false;
                            showVisits();
                        } else {
                            showNoVisits();
                        }
                    }
                }));
    }

    /**
     * For each appointment that starts no later than three hours from now and has a
     * teleconsultation id, asks the server for its non-show state by start time and specialty. A
     * reply marks the appointment as a tele non-show, sets the non-show flag to the inverse of
     * isDelayedNonShow, and refreshes the visits adapter.
     */
    private void getIsNonShowForTele(List<Appointment> appointments) {
        Calendar calendar = Calendar.getInstance();
        // The cutoff is now plus three hours; at 12:00 a visit at 14:59 is checked and one at
        // 15:01 is not.
        calendar.add(Calendar.HOUR, 3);
        final Date currentBuffor = calendar.getTime();

        if (appointments != null && appointments.size() > 0) {
            Observable.from(appointments).flatMap(new Func1<Appointment, Observable<Boolean>>() {
                @Override
                public Observable<Boolean> call(Appointment appointment) {
                    // The start time is formatted in the device's default time zone, with no zone
                    // suffix.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    String date = dateFormat.format(appointment.getStartTime());
                    if (!appointment.getStartTime().after(currentBuffor)) {
                        if (appointment.getTeleconsultationId() != 0) {
                            // Each lookup times out after 2000 ms and is resubscribed up to five
                            // times after a failure or timeout.
                            return medicoverApiService.getIsNonShowForTele(date, true, appointment.getSpecialtyId())
                                    .timeout(2000, TimeUnit.MILLISECONDS)
                                    .retry(5)
                                    .onErrorReturn(new Func1<Throwable, IsNonShowTeleResponse>() {
                                        @Override
                                        public IsNonShowTeleResponse call(Throwable throwable) {
                                            // An error that remains after the retries becomes
                                            // null, which the filter removes, so a failed lookup
                                            // leaves the appointment unchanged.
                                            return null;
                                        }
                                    })
                                    .filter(new Func1<IsNonShowTeleResponse, Boolean>() {
                                        @Override
                                        public Boolean call(IsNonShowTeleResponse isNonShowTeleResponse) {
                                            return isNonShowTeleResponse != null;
                                        }
                                    })
                                    .flatMap(new Func1<IsNonShowTeleResponse, Observable<Boolean>>() {
                                        @Override
                                        public Observable<Boolean> call(IsNonShowTeleResponse isNonShowTeleResponse) {
                                            appointment.setTeleNonShow(true);
                                            appointment.setNonShowForTele(!isNonShowTeleResponse.isDelayedNonShow());
                                            appointmentsNewAdapter.notifyDataSetChanged();
                                            return Observable.just(true);
                                        }
                                    });
                        }
                    }
                    // Appointments outside the cutoff or without a teleconsultation id emit false.
                    // The subscriber ignores all values; the only effect is the flags set on the
                    // appointments.
                    return Observable.just(false);
                }
            }).compose(ObservableTransformations.applySchedulers()).subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean aBoolean) {

                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {

                }
            });
        }
    }

    /**
     * Zips page 1 with five notifications and the unread flag true with page 1 with five and the
     * flag false, in the current API language. Only the first list affects the bell. Errors are
     * dropped by the empty onError.
     */
    private void getNotifications() {
        addSubscription(RX_NOTIFICATIONS, Observable.zip(
                medicoverApiService.getNotificationsByPage(1, 5, true, LanguageUtils.getApiLangLong()),
                medicoverApiService.getNotificationsByPage(1, 5, false, LanguageUtils.getApiLangLong()),
                new Func2<List<Notification>, List<Notification>, MergedResultNotifications>() {
                    @Override
                    public MergedResultNotifications call(List<Notification> unread, List<Notification> all) {
                        return new MergedResultNotifications(unread, all);
                    }
                })
                .compose(ObservableTransformations.applySchedulers())
                .subscribe(new Subscriber<MergedResultNotifications>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(MergedResultNotifications data) {
                        Bundle bundle = new Bundle();
                        bundle.putString(getString(R.string.fb_action), getString(R.string.fb_download));
                        trackFirebaseEvent(getString(R.string.fb_dashboard_notifications), bundle);
                        notifications = data;
                        // The bell update runs one second later and reads the notifications field
                        // at that time, so a newer reply arriving in between is the one shown.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                updateNotificationIcon(notifications);
                            }
                        }, 1000);
                        isNotificationsUpdateRequest = false;
                    }
                }));
    }

    /**
     * Registers bus listeners for referrals, personal-data loading, notification updates, dialog
     * dismissals, fingerprint toggles, toolbar menu taps and home update requests. Each observes
     * on the Android main thread because it touches views or shows dialogs.
     */
    @Override
    protected void rxEvents() {
        addSubscription("PENDING_REFERRALS_EVENT", rxBus.observeEvents(PendingReferralsEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PendingReferralsEvent>() {
                    @Override
                    public void call(PendingReferralsEvent pendingReferralsEvent) {
                        MainActivity mainActivity = ((MainActivity) getActivity());
                        if (mainActivity != null) {
                            updateReferralsIcon(mainActivity.pendingReferrals);
                        }
                    }
                }));
        addSubscription(LOADING_PERSONAL_DATA_FINISHED_EVENT, rxBus.observeEvents(LoadingPersonalDataFinished.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LoadingPersonalDataFinished>() {
                    @Override
                    public void call(LoadingPersonalDataFinished loadingPersonalDataFinished) {
                        // Rebuilds the toolbar greeting with the loaded name, then starts the
                        // prompt chain that onStart skips while personal data is missing.
                        updateToolbar();
                        firstLaunchCalendarSyncOn();
                    }
                }));
        addSubscription(NOTIFICATIONS_UPDATE_EVENT, rxBus.observeEvents(NotificationsUpdateEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NotificationsUpdateEvent>() {
                    @Override
                    public void call(NotificationsUpdateEvent notificationsUpdateEvent) {
                        // Reloads the bell and both dashboard rows.
                        getNotifications();
                        getDashboardDataActual();
                    }
                }));
        addSubscription(PROFILE_SAVED_EVENT, rxBus.observeEvents(SimpleMessageDialogDismissed.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SimpleMessageDialogDismissed>() {
                    @Override
                    public void call(SimpleMessageDialogDismissed simpleMessageDialogDismissed) {
                        // Dismissing the remembered-MRN dialog continues to fingerprint setup, and
                        // ALL_DIALOGS_FINISHED_CODE leads to the location permission check. Other
                        // codes, such as the 0 passed by the plain message dialogs here, are
                        // ignored.
                        if (simpleMessageDialogDismissed.getRequestCode() == PROFILE_SAVED_REQUEST_CODE) {
                            addTouchIDReqeust();
                        } else if (simpleMessageDialogDismissed.getRequestCode() == ALL_DIALOGS_FINISHED_CODE) {
                            ConfigUtils.checkLocationPermissions(getContext(), getBaseActivity());
                        }

                    }
                }));

        addSubscription(TOUCH_ID_CHECKED_CHANGED_EVENT, rxBus.observeEvents(TouchIDCheckedChanged.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TouchIDCheckedChanged>() {
                    @Override
                    public void call(TouchIDCheckedChanged touchIDCheckedChanged) {
                        FragmentManager fragmentManager = getBaseActivity().getSupportFragmentManager();
                        // Confirms the new fingerprint state for the MRN with a plain message
                        // dialog using code 0.
                        if (touchIDCheckedChanged.isEnabled()) {
                            SimpleMessageDialog.getInstance(HomeNewFragment.this,
                                    0, null, getString(R.string.touchid_was_set_for_mrn))
                                    .show(fragmentManager, "SimpleMessageDialog");
                        } else {
                            SimpleMessageDialog.getInstance(HomeNewFragment.this,
                                    0, null, getString(R.string.touchid_was_unset_for_mrn))
                                    .show(fragmentManager, "SimpleMessageDialog");
                        }
                    }
                }));
        addSubscription("TOOLBAR_MENU_ITEM_CLICK", rxBus.observeEvents(ToolbarMenuItemClickEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ToolbarMenuItemClickEvent>() {
                    @Override
                    public void call(ToolbarMenuItemClickEvent toolbarMenuItemClickEvent) {
                        // Both menu ids are checked independently. For dependent profiles over 18,
                        // the messages branch shows a message instead and returns early.
                        if (toolbarMenuItemClickEvent.getMenuItemId() == R.id.messages) {
                            Bundle bundle = new Bundle();
                            bundle.putString(getString(R.string.fb_action), getString(R.string.fb_click));
                            trackFirebaseEvent(getString(R.string.fb_dashboard_messages), bundle);
                            if (accountContainer.isDependentProfileMode() && accountContainer.isDependentOver18()) {
                                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                SimpleMessageDialog.getInstance(HomeNewFragment.this,
                                        0, null, getString(R.string.dependent_feature_not_available))
                                        .show(fragmentManager, "SimpleMessageDialog");
                                return;
                            }
                            getBaseActivity().replaceFragment(new MessagesThreadsListFragment(), true);
                        }

                        if (toolbarMenuItemClickEvent.getMenuItemId() == R.id.notifications) {
                            Bundle bundle = new Bundle();
                            bundle.putString(getString(R.string.fb_action), getString(R.string.fb_click));
                            trackFirebaseEvent(getString(R.string.fb_dashboard_notifications), bundle);
                            getBaseActivity().replaceFragment(NotificationsListFragment.newInstance(), true);
                        }
                    }
                }));

        // The previous listener is unsubscribed first, so a repeated rxEvents call replaces it
        // rather than adding a second one.
        if (homeUpdateSubscription != null) {
            homeUpdateSubscription.unsubscribe();
        }
        homeUpdateSubscription = rxBus.observeEvents(HomeUpdateEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<HomeUpdateEvent>() {
                    @Override
                    public void call(HomeUpdateEvent homeUpdateEvent) {
                        // Parts 0, 3 and 2 set the visits, findings and notifications flags; other
                        // values are ignored.
                        switch (homeUpdateEvent.getPartToUpdate()) {
                            case 0:
                                isVisitsUpdateRequest = true;
                                break;
                            case 3:
                                isFindingsUpdateRequest = true;
                                break;
                            case 2:
                                isNotificationsUpdateRequest = true;
                                break;
                        }
                    }
                });
    }

    /**
     * Step of the first-launch chain after the calendar offer. On the first run with Bluetooth
     * off, it offers Bluetooth settings instead, and that dialog comes back here on decline or
     * error. Otherwise, if this MRN has not been served yet, it asks whether to remember it, or at
     * the profile limit says once that the maximum is reached.
     */
    private void addProfileRequest() {
        if (!settings.FIRST_LAUNCH_BLUETOOTH_REQUESTED.read() && !ConfigUtils.isBluetoothOn()) {
            // The flag is written before the dialog, so Bluetooth is offered at most once. The
            // call coming back from the dialog then falls through to the MRN branch.
            settings.FIRST_LAUNCH_BLUETOOTH_REQUESTED.write(true);
            showBluetoothConfirmDialog();
        } else if (!profiles.isMrnServed(accountContainer.getUserCredentials().getMrn())) {
            // Skips the prompt while a subscription under RX_ADD_PROFILE is reported active, so
            // repeated starts do not stack dialogs.
            if (!isSubscribed("RX_ADD_PROFILE")) {
                if (!profiles.isMaxProfiles()) {
                    addSubscription("RX_ADD_PROFILE", YesNoMessageDialog.getObservable(getBaseActivity(), null, getBaseActivity().getString(R.string.do_you_want_to_remember_mrn),
                            getBaseActivity().getString(R.string.yes),
                            getBaseActivity().getString(R.string.no))
                            .compose(ObservableTransformations.applySchedulers())
                            .doOnError(new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                }
                            })
                            .subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean addAccount) {
                                    // 'Yes' stores a profile with the first name and MRN and shows
                                    // a dialog with PROFILE_SAVED_REQUEST_CODE, whose dismissal
                                    // leads to fingerprint setup. 'No' marks the MRN as served and
                                    // shows a plain message with code 0.
                                    if (addAccount) {
                                        profiles.addProfile(accountContainer.getGetPersonalDataResponse().getFirstName(), accountContainer.getUserCredentials().getMrn(), false);
                                        FragmentManager fragmentManager = getBaseActivity().getSupportFragmentManager();
                                        SimpleMessageDialog.getInstance(HomeNewFragment.this,
                                                PROFILE_SAVED_REQUEST_CODE, null, getString(R.string.mrn_remembered))
                                                .show(fragmentManager, "SimpleMessageDialog");
                                    } else {
                                        profiles.addToServedMrns(accountContainer.getUserCredentials().getMrn());
                                        FragmentManager fragmentManager = getBaseActivity().getSupportFragmentManager();
                                        SimpleMessageDialog.getInstance(HomeNewFragment.this,
                                                0, null, getString(R.string.save_mrn_remember))
                                                .show(fragmentManager, "SimpleMessageDialog");
                                    }
                                }
                            }));
                } else if (!wasMaxMrnInfoShowed) {
                    // At the profile limit the MRN is marked as served, and the message is shown
                    // once per fragment instance.
                    wasMaxMrnInfoShowed = true;
                    profiles.addToServedMrns(accountContainer.getUserCredentials().getMrn());
                    FragmentManager fragmentManager = getBaseActivity().getSupportFragmentManager();
                    SimpleMessageDialog.getInstance(HomeNewFragment.this,
                            0, null, getString(R.string.max_mrn_reached))
                            .show(fragmentManager, "SimpleMessageDialog");
                }
            }
        }
    }


    /**
     * Confirming opens the system Bluetooth settings; declining or a dialog error moves on to
     * addProfileRequest. The texts come from the application instance rather than from the
     * fragment.
     */
    public void showBluetoothConfirmDialog() {
        addSubscription("RX_BLUETOOTH", YesNoMessageDialog.getObservable(
                getBaseActivity(),
                null,
                MedicoverApplication.getInstance().getString(R.string.bluetooth_permission_confrim),
                MedicoverApplication.getInstance().getString(R.string.touchid_set_button),
                MedicoverApplication.getInstance().getString(R.string.cancel))
                .compose(ObservableTransformations.applySchedulers())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        addProfileRequest();
                    }
                })
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            Intent intent = new Intent(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS);
                            startActivityForResult(intent, 0);
                        } else {
                            addProfileRequest();
                        }
                    }
                }));
    }

    /**
     * The dashboard's own appointments list, which the teleconsultations are merged into, or a new
     * empty list when the response has no appointments section or list.
     */
    private static List<Appointment> appointmentsOf(GetDashboardDataResponse data) {
        return data.getAppointments() != null && data.getAppointments().getPaginatedAppointments() != null
                ? data.getAppointments().getPaginatedAppointments() : new ArrayList<Appointment>();
    }

    /**
     * Offers fingerprint login for the current MRN on API 23 and later, when the device has a
     * sensor and no profile has fingerprint linked yet. After a return from settings, it registers
     * the device if a fingerprint is now enrolled and asks again if not. Otherwise it asks once
     * per MRN and marks the MRN as served whatever the answer.
     */
    private void addTouchIDReqeust() {
        // The condition comes down to three checks: personal data is loaded, user credentials are
        // loaded and the current MRN is already stored as a profile.
        if (accountContainer.getGetPersonalDataResponse() != null && (accountContainer.getUserCredentials() != null && profiles.isMrnExists(accountContainer.getUserCredentials().getMrn()))) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // FingerprintManager only exists from API 23, hence the version check.
                // getSystemService returns null when the service is absent, and the prompt is then
                // skipped.
                FingerprintManager fingerprintManager = getActivity().getSystemService(FingerprintManager.class);
                if (fingerprintManager != null && fingerprintManager.isHardwareDetected()) {
                    if (!profiles.isAnyMrnTouchIDLinked()) {
                        if (wentToTouchIDSettings) {
                            if (!fingerprintManager.hasEnrolledFingerprints()) {
                                addSubscription("RX_ENABLE_TOUCH_ID", YesNoMessageDialog.getObservable(
                                        getBaseActivity(),
                                        null,
                                        getString(R.string.touchid_is_not_set_monit),
                                        getString(R.string.touchid_set_button),
                                        getString(R.string.touchid_cancel_button))
                                        .compose(ObservableTransformations.applySchedulers())
                                        .subscribe(new Action1<Boolean>() {
                                            @Override
                                            public void call(Boolean aBoolean) {
                                                if (aBoolean) {
                                                    // The manufacturer name is lower-cased and compared
                                                    // with one fixed value. That manufacturer gets the
                                                    // general settings screen and all others the
                                                    // security settings screen. The flag set right after
                                                    // is what onResume acts on when the user returns.
                                                    String manufacturer = Build.MANUFACTURER;
                                                    Intent intent;
                                                    if (manufacturer.toLowerCase().equals("huawei")) {
                                                        intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                                                    } else {
                                                        intent = new Intent(android.provider.Settings.ACTION_SECURITY_SETTINGS);
                                                    }
                                                    startActivityForResult(intent, 0);
                                                    wentToTouchIDSettings = true;
                                                    return;
                                                } else {
                                                    FragmentManager fragmentManager = getBaseActivity().getSupportFragmentManager();
                                                    SimpleMessageDialog.getInstance(HomeNewFragment.this, 0, null, getString(R.string.touchid_function_in_settings)).show(fragmentManager, "SimpleMessageDialog");
                                                    // Declining shows a hint message and clears the
                                                    // flag, so onResume does nothing further.
                                                    wentToTouchIDSettings = false;
                                                }
                                            }
                                        }));

                            } else {
                                // A device UUID is generated the first time and stored, and later
                                // registrations reuse it. Null and empty both count as missing.
                                if (settings.TOUCH_ID_UUID.read() == null || settings.TOUCH_ID_UUID.read().isEmpty()) {
                                    settings.TOUCH_ID_UUID.write(UUID.randomUUID().toString());
                                }
                                accountManager.registerTouchIDForDevice(settings.TOUCH_ID_UUID.read());
                            }
                            return;
                        } else {
                            // Asks only for an MRN not yet marked as served for fingerprint.
                            if (!profiles.isMrnServedTouchID(accountContainer.getUserCredentials().getMrn())) {
                                addSubscription(RX_ADD_TOUCHID_TO_PROFILE, YesNoMessageDialog.getObservable(
                                        getBaseActivity(),
                                        null,
                                        getString(R.string.touchid_want_to_set_monit),
                                        getString(R.string.yes),
                                        getString(R.string.no))
                                        .compose(ObservableTransformations.applySchedulers())
                                        .subscribe(new Action1<Boolean>() {
                                            @Override
                                            public void call(Boolean aBoolean) {
                                                if (aBoolean) {
                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                        if (!fingerprintManager.hasEnrolledFingerprints()) {
                                                            addSubscription("RX_ENABLE_TOUCH_ID", YesNoMessageDialog.getObservable(
                                                                    getBaseActivity(),
                                                                    null,
                                                                    getString(R.string.touchid_is_not_set_monit),
                                                                    getString(R.string.touchid_set_button),
                                                                    getString(R.string.touchid_cancel_button))
                                                                    .compose(ObservableTransformations.applySchedulers())
                                                                    .subscribe(new Action1<Boolean>() {
                                                                        @Override
                                                                        public void call(Boolean aBoolean) {
                                                                            if (aBoolean) {
                                                                                String manufacturer = Build.MANUFACTURER;
                                                                                Intent intent;
                                                                                if (manufacturer.toLowerCase().equals("huawei")) {
                                                                                    intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                                                                                } else {
                                                                                    intent = new Intent(android.provider.Settings.ACTION_SECURITY_SETTINGS);
                                                                                }
                                                                                startActivityForResult(intent, 0);
                                                                                wentToTouchIDSettings = true;
                                                                                return;
                                                                            } else {
                                                                                FragmentManager fragmentManager = getBaseActivity().getSupportFragmentManager();
                                                                                SimpleMessageDialog.getInstance(HomeNewFragment.this, 0, null, getString(R.string.touchid_function_in_settings)).show(fragmentManager, "SimpleMessageDialog");
                                                                                wentToTouchIDSettings = false;
                                                                            }
                                                                        }
                                                                    }));

                                                        } else {
                                                            if (settings.TOUCH_ID_UUID.read() == null || settings.TOUCH_ID_UUID.read().isEmpty()) {
                                                                settings.TOUCH_ID_UUID.write(UUID.randomUUID().toString());
                                                            }
                                                            accountManager.registerTouchIDForDevice(settings.TOUCH_ID_UUID.read());
                                                        }
                                                    } else {
                                                        if (settings.TOUCH_ID_UUID.read() == null || settings.TOUCH_ID_UUID.read().isEmpty()) {
                                                            settings.TOUCH_ID_UUID.write(UUID.randomUUID().toString());
                                                        }
                                                        accountManager.registerTouchIDForDevice(settings.TOUCH_ID_UUID.read());
                                                    }
                                                } else {
                                                    FragmentManager fragmentManager = getBaseActivity().getSupportFragmentManager();
                                                    SimpleMessageDialog.getInstance(HomeNewFragment.this, 0, null, getString(R.string.touchid_function_in_settings)).show(fragmentManager, "SimpleMessageDialog");
                                                }
                                                // Runs after either answer, including when the user
                                                // was sent to settings to enroll.
                                                profiles.addToServedTouchIDs(accountContainer.getUserCredentials().getMrn());
                                            }
                                        }));

                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts the first-launch prompt chain once the location permission request completes. Half a
     * second later it offers calendar sync on the first run, and otherwise goes straight to
     * addProfileRequest.
     */
    private void firstLaunchCalendarSyncOn() {
        // Returns early while the calendar-sync dialog subscription is reported active, since both
        // onStart and the LoadingPersonalDataFinished listener call this method.
        if (isSubscribed("RX_DO_YOU_NEED_CALENDAR_SYNC")) return;
        checkLocationPermissions(new PermissionResult() {
            @Override
            void onPermissionGranted() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!settings.FIRST_LAUNCH_CALENDAR_ACCESS_REQUESTED.read()) {
                            addSubscription("RX_DO_YOU_NEED_CALENDAR_SYNC", YesNoMessageDialog.getObservable(getBaseActivity(),
                                    null,
                                    getString(R.string.app_needs_permissions_for_calendar_title),
                                    getString(R.string.yes),
                                    getString(R.string.no))
                                    .compose(ObservableTransformations.applySchedulers())
                                    .subscribe(new Action1<Boolean>() {
                                        @Override
                                        public void call(Boolean aBoolean) {
                                            // 'Yes' requests calendar permissions and, only if
                                            // they are granted, turns notifications on and opens
                                            // the sync screen 150 ms later, without continuing to
                                            // addProfileRequest. 'No' continues to
                                            // addProfileRequest after 150 ms.
                                            if (aBoolean) {
                                                checkPermissions(new PermissionResult() {
                                                    @Override
                                                    void onPermissionGranted() {
                                                        settings.IS_NOTIFICATIONS.write(true);
                                                        new Handler().postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                ((MainActivity) getActivity()).replaceFragment(SynchronizeCalendarFragment.newInstance(), true, "SynchronizeCalendarFragment");
                                                            }
                                                        }, 150);
                                                    }
                                                });
                                            } else {
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        addProfileRequest();
                                                    }
                                                }, 150);
                                            }
                                            // The asked-once flag is written after either answer,
                                            // so the calendar offer is made only once.
                                            settings.FIRST_LAUNCH_CALENDAR_ACCESS_REQUESTED.write(true);
                                        }
                                    }));
                        } else {
                            addProfileRequest();
                        }
                    }
                }, 500);
            }
        });
    }

    /**
     * Callback for the permission helpers below: checkPermissions calls it on a grant, and
     * checkLocationPermissions on completion.
     */
    abstract class PermissionResult {
        abstract void onPermissionGranted();
    }

    /**
     * Requests both calendar permissions together. RxPermissions emits one boolean that is true
     * only when all are granted, and only then is the callback run.
     */
    private void checkPermissions(final PermissionResult permissionResult) {
        addSubscription(RX_PERMISSIONS_CHECK, com.tbruyelle.rxpermissions.RxPermissions.getInstance(getContext())
                .request(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR)
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            permissionResult.onPermissionGranted();
                        }
                    }
                }));
    }

    /**
     * Requests both location permissions under the same key as checkPermissions. An error skips
     * the callback, which stops the prompt chain at this step.
     */
    private void checkLocationPermissions(final PermissionResult permissionResult) {
        addSubscription(RX_PERMISSIONS_CHECK, com.tbruyelle.rxpermissions.RxPermissions.getInstance(getContext())
                .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onError(Throwable e) {

                    }

                    // continues whether or not the permissions were granted
                    @Override
                    public void onCompleted() {
                        permissionResult.onPermissionGranted();
                    }

                    @Override
                    public void onNext(Boolean granted) {
                    }
                }));
        
    }

    /**
     * Visits row states: loading, list or empty. The 'all visits' link is visible only with the
     * list.
     */
    private void showVisitsLoading() {
        loadingVisits.setVisibility(View.VISIBLE);
        recyclerViewVisits.setVisibility(View.GONE);
        noVisits.setVisibility(View.GONE);
        allVisits.setVisibility(View.GONE);
    }

    private void showVisits() {
        loadingVisits.setVisibility(View.GONE);
        recyclerViewVisits.setVisibility(View.VISIBLE);
        noVisits.setVisibility(View.GONE);
        allVisits.setVisibility(View.VISIBLE);
    }

    private void showNoVisits() {
        loadingVisits.setVisibility(View.GONE);
        recyclerViewVisits.setVisibility(View.GONE);
        noVisits.setVisibility(View.VISIBLE);
        allVisits.setVisibility(View.GONE);
    }

    /**
     * Results row states, matching the visits ones.
     */
    private void showTestResultsLoading() {
        loadingTestResults.setVisibility(View.VISIBLE);
        recyclerViewTestResults.setVisibility(View.GONE);
        noTestResults.setVisibility(View.GONE);
        allTestResults.setVisibility(View.GONE);
    }

    private void showTestResults() {
        loadingTestResults.setVisibility(View.GONE);
        recyclerViewTestResults.setVisibility(View.VISIBLE);
        noTestResults.setVisibility(View.GONE);
        allTestResults.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike the visits empty state, the 'all results' link stays visible here, so the full
     * results screen can still be opened.
     */
    private void showNoTestResults() {
        loadingTestResults.setVisibility(View.GONE);
        recyclerViewTestResults.setVisibility(View.GONE);
        noTestResults.setVisibility(View.VISIBLE);
        allTestResults.setVisibility(View.VISIBLE);
    }

    /**
     * Fixed, untranslated screen name.
     */
    @Override
    public String getScreenTitle() {
        return "Dashboard";
    }

    /**
     * Holds the two thread lists from the zip in getPatientDoctorMessageThreads: first the unread
     * list, then the list from the request with viewUnreadMessages false.
     */
    class ThreadsZipped {
        List<GetPatientDoctorMessageThreadsResponse> unread;
        List<GetPatientDoctorMessageThreadsResponse> all;

        public ThreadsZipped(List<GetPatientDoctorMessageThreadsResponse> unread, List<GetPatientDoctorMessageThreadsResponse> all) {
            this.unread = unread;
            this.all = all;
        }
    }

    /**
     * Holds the two notification lists from the zip in getNotifications; updateNotificationIcon
     * reads only unread.
     */
    class MergedResultNotifications {
        public List<Notification> unread;
        public List<Notification> all;

        public MergedResultNotifications(List<Notification> unread, List<Notification> all) {
            this.unread = unread;
            this.all = all;
        }
    }

    /**
     * Holds the three replies zipped in getPersonAppointments, in planned, completed and
     * teleconsultation order.
     */
    class AppointmentsMultiResponse {
        GetPersonAppointmentsFilteredResponse plannedAppointments;
        GetPersonAppointmentsFilteredResponse completedAppointments;
        GetPersonAppointmentsFilteredResponse teleAppointments;

        public AppointmentsMultiResponse(GetPersonAppointmentsFilteredResponse plannedAppointments, GetPersonAppointmentsFilteredResponse completedAppointments, GetPersonAppointmentsFilteredResponse teleAppointments) {
            this.plannedAppointments = plannedAppointments;
            this.completedAppointments = completedAppointments;
            this.teleAppointments = teleAppointments;
        }

        public GetPersonAppointmentsFilteredResponse getPlannedAppointments() {
            return plannedAppointments;
        }

        public GetPersonAppointmentsFilteredResponse getCompletedAppointments() {
            return completedAppointments;
        }

        public GetPersonAppointmentsFilteredResponse getTeleAppointments() {
            return teleAppointments;
        }
    }
    
    /**
     * Loads booking notifications into popupsList, which the ADVICE_BOOK tile reads. onErrorReturn
     * sits before retryWhen, so an upstream error becomes a null value that onNext stores, and the
     * retry logic never sees it.
     */
    private void getAdditionalInfoForPopups() {
        addSubscription("SHOW_ADDITIONAL_INFO", medicoverApiService.getAppointmentBookNotifications()
                .compose(ObservableTransformations.applySchedulers())
                .onErrorReturn(new Func1<Throwable, AppointmentBookNotificationsResponse[]>() {
                    @Override
                    public AppointmentBookNotificationsResponse[] call(Throwable throwable) {
                        popupsList = null;
                        return null;
                    }
                })
                .retryWhen(getRetryLogic(getBaseActivity()))
                .subscribe(new ErrorHandlingSubscriber<AppointmentBookNotificationsResponse[]>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(final AppointmentBookNotificationsResponse[] appointmentBookResponse) {
                        popupsList = appointmentBookResponse;
                    }
                }));
    }

    /**
     * Shows the COVID alert for the current MRN on its first appearance, or when the stored
     * showing is at least 14 days old, then stores today as the showing date; otherwise the
     * dashboard stays. For example, a stored showing 13 days ago keeps the dashboard, and one 14
     * days ago shows the alert.
     */
    private void toggleCovidAlertForMrn() {
        String currentMrn = getPatientMRNBasedOnMode();
        CovidMrnItem covidMrnItem = new CovidMrnItem();
        covidMrnItem.setMrn(currentMrn);
        covidMrnItem.setDateShowed(new Date());
        if (profiles.isItemInCovidMrnItems(currentMrn)) {
            CovidMrnItem covidMrnItemFromPreferences = profiles.getCovidMrnItemByMrn(currentMrn);
            if (covidMrnItemFromPreferences != null) {
                int daysBetweenTwoDates = Utils.calculateDaysBetween(covidMrnItemFromPreferences.getDateShowed());
                if (daysBetweenTwoDates >= 14) {
                    showCovidAlert();
                    profiles.addToCovidMrnItems(covidMrnItem);
                } else {
                    showDashboard();
                }
            } else {
                showDashboard();
            }
        } else {
            showCovidAlert();
            profiles.addToCovidMrnItems(covidMrnItem);
        }
    }

    private void showCovidAlert() {
        mainScrollView.setVisibility(View.GONE);
        regionChooser.setVisibility(View.GONE);
        serviceChooser.setVisibility(View.GONE);
        covidAlertLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Also restores the toolbar hidden by the choosers and hides the keyboard.
     */
    private void showDashboard() {
        mainScrollView.setVisibility(View.VISIBLE);
        regionChooser.setVisibility(View.GONE);
        serviceChooser.setVisibility(View.GONE);
        covidAlertLayout.setVisibility(View.GONE);
        Toolbar toolbar = ((MainActivity)getActivity()).toolbar;
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
        }
        getBaseActivity().hideKeyboard();
    }

    /**
     * The region panel replaces the dashboard, and the toolbar stays hidden until showDashboard
     * restores it.
     */
    private void showRegionChooser() {
        mainScrollView.setVisibility(View.GONE);
        regionChooser.setVisibility(View.VISIBLE);
        serviceChooser.setVisibility(View.GONE);
        covidAlertLayout.setVisibility(View.GONE);
        Toolbar toolbar = ((MainActivity)getActivity()).toolbar;
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }
    }

    /**
     * The service panel replaces the dashboard and hides the toolbar the same way.
     */
    private void showServiceChooser() {
        mainScrollView.setVisibility(View.GONE);
        regionChooser.setVisibility(View.GONE);
        serviceChooser.setVisibility(View.VISIBLE);
        covidAlertLayout.setVisibility(View.GONE);
        Toolbar toolbar = ((MainActivity)getActivity()).toolbar;
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }
    }

    /**
     * The region list reappears when loading ends, also after an error, showing whatever it held
     * before.
     */
    private void showLoadingRegion() {
        loadingRegion.setVisibility(View.VISIBLE);
        regionRecyclerView.setVisibility(View.GONE);
    }

    private void hideLoadingRegion() {
        loadingRegion.setVisibility(View.GONE);
        regionRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Loading toggles for the service list, run at the start and end of each services request.
     */
    private void showLoadingService() {
        loadingService.setVisibility(View.VISIBLE);
        serviceRecyclerView.setVisibility(View.GONE);
    }

    private void hideLoadingService() {
        loadingService.setVisibility(View.GONE);
        serviceRecyclerView.setVisibility(View.VISIBLE);
    }

}
