/*
 * Lists free appointment slots for a search passed in through the fragment arguments, then takes a
 * tapped slot through price lookup, limit and reschedule checks, and on to a booking or reschedule
 * screen. Paginate calls onLoadMore, which runs loadData or loadDataForTele; both read and advance
 * the shared window fields startDate, endDate, initialEndDate and currentPageNumber, and
 * resetCounter rewinds them. When the stationary search finds nothing before its stop limit,
 * stationaryEmpty is set and later loads go to the tele search, which also changes the no-data
 * panel that determineProperNoData picks. Booking notifications, conscience-clause doctors, person
 * data and survey status are fetched in the background and read only later, in the booking and
 * no-data steps. The last confirmation's data is kept in the bundle fields so it can be shown
 * again after a resume or recreation.
 */
package pl.evtario.medicover.ui.visits;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.util.ISO8601DateFormat;
import com.paginate.Paginate;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import org.parceler.Parcels;

import pl.evtario.medicover.Animations;
import pl.evtario.medicover.CalendarService;
import pl.evtario.medicover.R;
import pl.evtario.medicover.Utils;
import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.ApiErrorException;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.api.MobileApiService;
import pl.evtario.medicover.api.errors.ApiError;
import pl.evtario.medicover.api.errors.ErrorStrings;
import pl.evtario.medicover.api.medicover.request.AppointmentDailyLimitRequest;
import pl.evtario.medicover.api.medicover.request.PriceForServiceRequest;
import pl.evtario.medicover.api.medicover.request.RegulationAcceptanceBody;
import pl.evtario.medicover.api.medicover.request.RescheduleRequest;
import pl.evtario.medicover.api.medicover.request.RescheduleSearchRequest;
import pl.evtario.medicover.api.medicover.request.SkippedSurveyRequest;
import pl.evtario.medicover.api.medicover.response.Action;
import pl.evtario.medicover.api.medicover.response.AppointmentBookNotificationsResponse;
import pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse;
import pl.evtario.medicover.api.medicover.response.PaymentInformation;
import pl.evtario.medicover.api.medicover.response.PriceForServiceResponse;
import pl.evtario.medicover.api.medicover.response.QrClinicsResponse;
import pl.evtario.medicover.api.medicover.response.RescheduleSearchResponse;
import pl.evtario.medicover.api.medicover.response.SurveyStatusResponse;
import pl.evtario.medicover.api.mobile.request.ConfirmAppointmentRequest;
import pl.evtario.medicover.api.mobile.request.DiagnosticLimitRequest;
import pl.evtario.medicover.api.mobile.request.GetFreeSlotsRequest;
import pl.evtario.medicover.api.mobile.request.GetPersonAppointmentsFilteredRequest;
import pl.evtario.medicover.api.mobile.request.LoadPersonDataRequest;
import pl.evtario.medicover.api.mobile.request.SavePersonMobilePhoneRequest;
import pl.evtario.medicover.api.mobile.response.Appointment;
import pl.evtario.medicover.api.mobile.response.ConfirmAppointmentResponse;
import pl.evtario.medicover.api.mobile.response.ConscienceDoctor;
import pl.evtario.medicover.api.mobile.response.DiagnosticLimitResponse;
import pl.evtario.medicover.api.mobile.response.GetFreeSlotsResponse;
import pl.evtario.medicover.api.mobile.response.GetPersonAppointmentsFilteredResponse;
import pl.evtario.medicover.api.mobile.response.PersonData;
import pl.evtario.medicover.api.mobile.response.SavePersonMobilePhoneResponse;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.events.HomeUpdateEvent;
import pl.evtario.medicover.events.MenuItemPickedEvent;
import pl.evtario.medicover.events.ToolbarMenuItemClickEvent;
import pl.evtario.medicover.ui.activity.MainActivity;
import pl.evtario.medicover.ui.askdoctor.AskDoctorFragment;
import pl.evtario.medicover.ui.dialogs.CustomDialog;
import pl.evtario.medicover.ui.dialogs.ObservableDialogs;
import pl.evtario.medicover.ui.dialogs.SimpleMessageDialog;
import pl.evtario.medicover.ui.dialogs.YesNoMessageDialog;
import pl.evtario.medicover.ui.pfm.MolWebViewFragment;
import pl.evtario.medicover.ui.visits.holder.ExceededModel;
import pl.evtario.medicover.utils.ConfigUtils;
import pl.evtario.medicover.utils.CustomLoadingListItemCreator;
import pl.evtario.medicover.utils.DefaultRecyclerViewDividerItemDecoration;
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
import rx.schedulers.Schedulers;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static pl.evtario.medicover.Utils.chat_specialty_ids;
import static pl.evtario.medicover.Utils.endocrinologist_id;
import static pl.evtario.medicover.Utils.internists_ids;
import static pl.evtario.medicover.Utils.shiftDateByDays;
import static pl.evtario.medicover.Utils.telecentre_ids_to_add;

/**
 * Serves as the Paginate callback source and as the adapter's listener, so a plan tap on a row
 * arrives in onPlanClicked.
 */
public class PlanVisitListFragment extends BaseFragment implements Paginate.Callbacks, PlanVisitsAdapter.PlanVisitsListener {

    /**
     * Also used as the tag for the debug log in showError.
     */
    public static final String TAG = "PlanVisitListFragment";
    /**
     * Sent as the page size with every free-slot request. A response of exactly 100 rows means the
     * same date window may hold more, so the next call asks for the next page. Fewer rows mean the
     * window is used up and the next call moves to the following week.
     */
    private static final int PAGE_SIZE = 100;
    private static final int PLAN_VISIT = 0;
    private static final int CANCEL = 1;
    /**
     * The value the additional-info dialog emits when its OK button is tapped.
     */
    private static final int YES = 2;
    private static final int NO = 3;
    RecyclerView recyclerView;
    View loadingIndicator;
    ScrollView noData;
    @Inject
    AccountContainer accountContainer;
    @Inject
    MedicoverApiService medicoverApiService;
    @Inject
    MobileApiService mobileApiService;
    @Inject
    NotificationsStatus notificationsStatus;
    /**
     * Created once in onCreate rather than in onViewCreated, so rows already loaded stay in place
     * when the view is rebuilt. The loaders use getItemCount() == 0 to tell a first result apart
     * from later ones.
     */
    private PlanVisitsAdapter adapter;
    /**
     * Returned to Paginate through isLoading(). It is set true when a request is built and false
     * when the request ends, except when one empty window chains straight into the next request;
     * then it stays true so Paginate does not start a second request in parallel.
     */
    private boolean isLoading;
    /**
     * Returned by hasLoadedAllItems(). Once it is true Paginate stops calling onLoadMore;
     * resetCounter sets it false again.
     */
    private boolean loadedAll;

    /**
     * Built in onViewCreated, so it is null before the view exists. resetCounter and the response
     * handlers call it directly.
     */
    private Paginate paginate;
    /**
     * Page inside the current date window. It goes up by one after a full page and returns to 0
     * whenever the window moves or resetCounter runs.
     */
    private int currentPageNumber = 0;

    // Search filters
    private long clinicId;
    /**
     * A zero doctor or clinic id means no filter: the request then sends null in place of a
     * one-element array.
     */
    private long doctorId;
    /**
     * Zero sends an empty language list rather than a one-element list.
     */
    private long languageId;
    /**
     * Base region. Whenever fewer than two regions were mapped, the region list is rebuilt from
     * this id, with the telecentre region added when needed.
     */
    private long regionId;
    /**
     * Goes into serviceIds only for diagnostic searches. The stationary request always sends it as
     * the single serviceId; the tele request leaves it out.
     */
    private long serviceId;
    /**
     * Used when no specialties were mapped, and as the id that picks the no-data panel in several
     * places.
     */
    private long specialtyId;
    /**
     * End of the first date window. The search stops on an empty window once endDate reaches this
     * value plus 100 days. onCreate sets it to startDate plus four days and resetCounter to
     * startDate plus seven days.
     */
    private Date initialEndDate;
    /**
     * onCreate replaces this default with initialEndDate, so it only matters if a request ran
     * before onCreate.
     */
    private Date endDate = new Date(System.currentTimeMillis() + Utils.MS_7_DAYS); // one week in the future
    /**
     * Start of the current window. After each finished window it becomes the old endDate, and
     * resetCounter sets it back to the argument value.
     */
    private Date startDate;
    /**
     * Makes the list animation run once, for the first response that reaches the end of onNext.
     */
    private boolean isOpeningAnimation;
    /**
     * Switches requests from specialty ids to service ids, and the limit checks from the daily and
     * whole limits to the diagnostic limit.
     */
    private boolean isDiagnostic;
    /**
     * Set when the list was opened for an existing appointment. tryDoRescheduleVisit then keeps
     * only the appointment whose id is appIdFromMyVisits, and skips the old-or-new question when
     * both limits are exceeded.
     */
    private boolean isFromMyVisits;
    private int appIdFromMyVisits;
    private boolean wasFirstLoading = true;
    /**
     * Set once the stationary search ends empty. From then on onLoadMore and onViewCreated use
     * loadDataForTele, showData shows the tele labels, and determineProperNoData picks the
     * no-stationary panel.
     */
    private boolean stationaryEmpty = false;
    /**
     * Records which kind of search the screen opened with. isPhoneVisit can turn true later, after
     * a tele fallback, so rxEvents reads this flag to decide which filter screen title to use.
     */
    private boolean startedStationary = false;
    /**
     * Copied from the arguments and may be null. loadData and loadDataForTele can replace it with
     * a one-element array, which sends later pages through the branch for a given specialty list.
     */
    private long[] mappedSpecialties = new long[0];
    /**
     * Copied from the arguments. It is rebuilt from regionId whenever fewer than two regions were
     * passed, and the rebuilt list is then reused by later pages.
     */
    private long[] mappedRegions = new long[0];
    /**
     * Passed back to the filter selector when the toolbar filters item is clicked.
     */
    private Action.Filters filters;

    TextView callTelemedicine;
    TextView useEMedicine;
    TextView typeToDoctor;
    TextView callDoctorNoStationary;
    TextView typeToDoctorNoStationary;
    TextView adnotationNoStationary;
    TextView labelNoStationary;
    LinearLayout noDataNormal;
    LinearLayout noDataNoStationary;

    TextView noDataTitle;
    LinearLayout noDataLastMinute;
    LinearLayout noDataInternist;
    LinearLayout noDataEndocrinologist;
    TextView noDataInternistPhonePlan;
    TextView noDataInternistPhoneCall;
    TextView noDataInternistChat;
    TextView noDataInternistMessage;
    TextView noDataInternistFooter;
    TextView noDataEndrocrinologistPhonePlan;
    TextView noDataEndrocrinologistPhoneCall;
    TextView noDataEndrocrinologistChat;
    TextView noDataEndrocrinologistMessage;
    TextView noDataEndrocrinologistFooter;
    TextView noDataEndrocrinologistContactInternist;

    TextView noDataNoStationaryText;

    /**
     * Chooses titles, error strings and how the adapter renders rows. loadDataForTele sets it true
     * once tele slots arrive.
     */
    private boolean isPhoneVisit;

    /**
     * In a reschedule search, an empty stationary result shows the no-stationary panel instead of
     * falling back to the tele search.
     */
    private boolean isReschedule;

    /**
     * The selector's current filters, handed back to the selector along with filters.
     */
    private Action.Filters currentSelectedFilters;

    PlanVisitListFragment currentFragment;

    /**
     * Refreshed on every onResume and read by checkIfQRAvailable.
     */
    private SurveyStatusResponse surveyStatusResponse = null;
    /**
     * Filled by loadPersonData and passed to the booking and confirmation screens. It is null
     * until that response arrives.
     */
    private PersonData personData;

    /**
     * Blocks a second plan tap while the price and reschedule checks run. Every end of
     * tryDoRescheduleVisit's chain clears it.
     */
    private boolean wasPlanClicked = false;
    /**
     * Kept apart from the keyed subscriptions so onDestroyView can unsubscribe it by itself.
     */
    private Subscription rescheduleCheck;
    /**
     * Passed to the booking confirmation screens. It is null until the list arrives or after the
     * request fails.
     */
    private List<ConscienceDoctor> conscienceDoctors;

    // Saved state of the last booking confirmation
    private GetFreeSlotsResponse slotBundle = null;
    private ConfirmAppointmentResponse oBundle = null;
    private PaymentInformation piBundle = null;
    private PriceForServiceResponse priceBundle = null;
    /**
     * True when the payment info lookup failed and the confirmation goes on without payment info.
     */
    private boolean isErrorBundle = false;

    /**
     * When true, a booking that succeeds in planVisit reports its appointment id through
     * postSkippedSurveyAppointment.
     */
    private boolean skippedSurvey = false;

    /**
     * Restricts the search to today: endDate becomes today at 23:59, and a single response ends
     * paging whether or not it holds slots.
     */
    private boolean isLastMinute = false;

    /**
     * Copied onto every hub appointment that tryDoRescheduleVisit matches to a user appointment.
     */
    private boolean isAdHoc = false;

    /**
     * Adds the selector menu to the toolbar.
     */
    private boolean isFromSelector = false;

    /**
     * Builds one of four configurations. isFromSelector decides whether selector_plan_menu is
     * added, and isPhoneVisit decides between the plan_advice and plan_visit titles.
     */
    @Override
    protected ToolbarConfiguration toolbarConfiguration() {
        if (isFromSelector) {
            if (isPhoneVisit) {
                return ToolbarConfiguration.builder()
                        .menuRes(R.menu.selector_plan_menu)
                        .title(getString(R.string.plan_advice))
                        .uuid(uuid)
                        .build();
            } else {
                return ToolbarConfiguration.builder()
                        .menuRes(R.menu.selector_plan_menu)
                        .title(getString(R.string.plan_visit))
                        .uuid(uuid)
                        .build();
            }
        } else {
            if (isPhoneVisit) {
                return ToolbarConfiguration.builder()
                        .title(getString(R.string.plan_advice))
                        .uuid(uuid)
                        .build();
            } else {
                return ToolbarConfiguration.builder()
                        .title(getString(R.string.plan_visit))
                        .uuid(uuid)
                        .build();
            }
        }

    }

    /**
     * Basic factory. Keys it does not set read back in onCreate as false, 0 or null, so
     * isReschedule, isLastMinute, isAdHoc and isFromSelector stay off. startDate must not be null,
     * because onCreate derives initialEndDate from it.
     */
    public static PlanVisitListFragment newInstance(long previousClinicId,
                                                    long previousDoctorId,
                                                    long previousDoctorLanguageId,
                                                    long previousRegionId,
                                                    long previousServiceId,
                                                    long previousSpecialtyId,
                                                    Date startDate,
                                                    boolean isDiagnostic,
                                                    long[] mappedSpecialties,
                                                    long[] mappedRegions,
                                                    boolean isPhoneVisit) {
        // These keys must match the ones onCreate reads; a misspelled key silently reads back as
        // its default.
        Bundle args = new Bundle();

        args.putLong("clinicId", previousClinicId);
        args.putLong("doctorId", previousDoctorId);
        args.putLong("languageId", previousDoctorLanguageId);
        args.putLong("regionId", previousRegionId);
        args.putLong("serviceId", previousServiceId);
        args.putLong("specialtyId", previousSpecialtyId);
        args.putSerializable("startDate", startDate);
        args.putBoolean("isDiagnostic", isDiagnostic);
        args.putLongArray("mappedSpecialties", mappedSpecialties);
        args.putLongArray("mappedRegions", mappedRegions);
        args.putBoolean("isPhoneVisit", isPhoneVisit);

        PlanVisitListFragment fragment = new PlanVisitListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Adds the filters, the skipped-survey flag and last-minute mode for a new search.
     */
    public static PlanVisitListFragment newInstance(long previousClinicId,
                                                    long previousDoctorId,
                                                    long previousDoctorLanguageId,
                                                    long previousRegionId,
                                                    long previousServiceId,
                                                    long previousSpecialtyId,
                                                    Date startDate,
                                                    boolean isDiagnostic,
                                                    long[] mappedSpecialties,
                                                    long[] mappedRegions,
                                                    boolean isPhoneVisit, Action.Filters filters, boolean skippedSurvey, boolean isLastMinute) {
        Bundle args = new Bundle();

        args.putLong("clinicId", previousClinicId);
        args.putLong("doctorId", previousDoctorId);
        args.putLong("languageId", previousDoctorLanguageId);
        args.putLong("regionId", previousRegionId);
        args.putLong("serviceId", previousServiceId);
        args.putLong("specialtyId", previousSpecialtyId);
        args.putSerializable("startDate", startDate);
        args.putBoolean("isDiagnostic", isDiagnostic);
        args.putLongArray("mappedSpecialties", mappedSpecialties);
        args.putLongArray("mappedRegions", mappedRegions);
        args.putBoolean("isPhoneVisit", isPhoneVisit);
        args.putSerializable("filters", filters);
        args.putBoolean("skippedSurvey", skippedSurvey);
        args.putBoolean("isLastMinute", isLastMinute);

        PlanVisitListFragment fragment = new PlanVisitListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Variant for a list opened from an existing appointment. isFromMyVisits and the appointment
     * id narrow the reschedule check to that one appointment.
     */
    public static PlanVisitListFragment newInstance(long previousClinicId,
                                                    long previousDoctorId,
                                                    long previousDoctorLanguageId,
                                                    long previousRegionId,
                                                    long previousServiceId,
                                                    long previousSpecialtyId,
                                                    Date startDate,
                                                    boolean isDiagnostic,
                                                    boolean isFromMyVisits,
                                                    int appIdFromMyVisits,
                                                    long[] mappedSpecialties,
                                                    long[] mappedRegions,
                                                    boolean isPhoneVisit) {
        Bundle args = new Bundle();

        args.putLong("clinicId", previousClinicId);
        args.putLong("doctorId", previousDoctorId);
        args.putLong("languageId", previousDoctorLanguageId);
        args.putLong("regionId", previousRegionId);
        args.putLong("serviceId", previousServiceId);
        args.putLong("specialtyId", previousSpecialtyId);
        args.putSerializable("startDate", startDate);
        args.putBoolean("isDiagnostic", isDiagnostic);
        args.putBoolean("isFromMyVisits", isFromMyVisits);
        // Stored under appointmentId and read back into appIdFromMyVisits, with 0 when absent.
        args.putInt("appointmentId", appIdFromMyVisits);
        args.putLongArray("mappedSpecialties", mappedSpecialties);
        args.putLongArray("mappedRegions", mappedRegions);
        args.putBoolean("isPhoneVisit", isPhoneVisit);

        PlanVisitListFragment fragment = new PlanVisitListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The only factory that sets isAdHoc; it also carries isReschedule.
     */
    public static PlanVisitListFragment newInstance(long previousClinicId,
                                                    long previousDoctorId,
                                                    long previousDoctorLanguageId,
                                                    long previousRegionId,
                                                    long previousServiceId,
                                                    long previousSpecialtyId,
                                                    Date startDate,
                                                    boolean isDiagnostic,
                                                    boolean isFromMyVisits,
                                                    int appIdFromMyVisits,
                                                    long[] mappedSpecialties,
                                                    long[] mappedRegions,
                                                    boolean isPhoneVisit, Action.Filters filters, boolean isReschedule, boolean skippedSurvey, boolean isLastMinute, boolean isAdHoc) {
        Bundle args = new Bundle();

        args.putLong("clinicId", previousClinicId);
        args.putLong("doctorId", previousDoctorId);
        args.putLong("languageId", previousDoctorLanguageId);
        args.putLong("regionId", previousRegionId);
        args.putLong("serviceId", previousServiceId);
        args.putLong("specialtyId", previousSpecialtyId);
        args.putSerializable("startDate", startDate);
        args.putBoolean("isDiagnostic", isDiagnostic);
        args.putBoolean("isFromMyVisits", isFromMyVisits);
        args.putInt("appointmentId", appIdFromMyVisits);
        args.putLongArray("mappedSpecialties", mappedSpecialties);
        args.putLongArray("mappedRegions", mappedRegions);
        args.putBoolean("isPhoneVisit", isPhoneVisit);
        args.putSerializable("filters", filters);
        args.putBoolean("isReschedule", isReschedule);
        args.putBoolean("skippedSurvey", skippedSurvey);
        args.putBoolean("isLastMinute", isLastMinute);
        args.putBoolean("isAdHoc", isAdHoc);

        PlanVisitListFragment fragment = new PlanVisitListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Variant for reopening the list from the filter selector. It also carries isReschedule and
     * the selector's current filters.
     */
    public static PlanVisitListFragment newInstance(long previousClinicId,
                                                    long previousDoctorId,
                                                    long previousDoctorLanguageId,
                                                    long previousRegionId,
                                                    long previousServiceId,
                                                    long previousSpecialtyId,
                                                    Date startDate,
                                                    boolean isDiagnostic,
                                                    boolean isFromMyVisits,
                                                    int appIdFromMyVisits,
                                                    long[] mappedSpecialties,
                                                    long[] mappedRegions,
                                                    boolean isPhoneVisit, Action.Filters filters, boolean isReschedule, boolean skippedSurvey, boolean isLastMinute, boolean isFromSelector, Action.Filters currentFilters) {
        Bundle args = new Bundle();

        args.putLong("clinicId", previousClinicId);
        args.putLong("doctorId", previousDoctorId);
        args.putLong("languageId", previousDoctorLanguageId);
        args.putLong("regionId", previousRegionId);
        args.putLong("serviceId", previousServiceId);
        args.putLong("specialtyId", previousSpecialtyId);
        args.putSerializable("startDate", startDate);
        args.putBoolean("isDiagnostic", isDiagnostic);
        args.putBoolean("isFromMyVisits", isFromMyVisits);
        args.putInt("appointmentId", appIdFromMyVisits);
        args.putLongArray("mappedSpecialties", mappedSpecialties);
        args.putLongArray("mappedRegions", mappedRegions);
        args.putBoolean("isPhoneVisit", isPhoneVisit);
        args.putSerializable("filters", filters);
        args.putBoolean("isReschedule", isReschedule);
        args.putBoolean("skippedSurvey", skippedSurvey);
        args.putBoolean("isLastMinute", isLastMinute);
        args.putBoolean("isFromSelector", isFromSelector);
        args.putSerializable("currentFilters", currentFilters);
        PlanVisitListFragment fragment = new PlanVisitListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Selector variant without the My Visits and reschedule values, which then read back as false
     * and 0.
     */
    public static PlanVisitListFragment newInstance(long previousClinicId,
                                                    long previousDoctorId,
                                                    long previousDoctorLanguageId,
                                                    long previousRegionId,
                                                    long previousServiceId,
                                                    long previousSpecialtyId,
                                                    Date startDate,
                                                    boolean isDiagnostic,
                                                    long[] mappedSpecialties,
                                                    long[] mappedRegions,
                                                    boolean isPhoneVisit, Action.Filters filters, boolean skippedSurvey, boolean isLastMinute, boolean isFromSelector, Action.Filters currentFilters) {
        Bundle args = new Bundle();

        args.putLong("clinicId", previousClinicId);
        args.putLong("doctorId", previousDoctorId);
        args.putLong("languageId", previousDoctorLanguageId);
        args.putLong("regionId", previousRegionId);
        args.putLong("serviceId", previousServiceId);
        args.putLong("specialtyId", previousSpecialtyId);
        args.putSerializable("startDate", startDate);
        args.putBoolean("isDiagnostic", isDiagnostic);
        args.putLongArray("mappedSpecialties", mappedSpecialties);
        args.putLongArray("mappedRegions", mappedRegions);
        args.putBoolean("isPhoneVisit", isPhoneVisit);
        args.putSerializable("filters", filters);
        args.putBoolean("skippedSurvey", skippedSurvey);
        args.putBoolean("isLastMinute", isLastMinute);
        args.putBoolean("isFromSelector", isFromSelector);
        args.putSerializable("currentFilters", currentFilters);
        PlanVisitListFragment fragment = new PlanVisitListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Fragments need a public constructor with no arguments so the system can recreate them. All
     * search state therefore comes from the arguments set by the newInstance factories.
     */
    public PlanVisitListFragment() {
        viewResId = R.layout.fragment_plan_visit_list;
    }

    /**
     * Reads every argument back into fields, creates the adapter, and sets the first date window.
     * If a saved confirmation exists, it shows that confirmation again.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        currentFragment = this;
        clinicId = getArguments().getLong("clinicId");
        doctorId = getArguments().getLong("doctorId");
        languageId = getArguments().getLong("languageId");
        regionId = getArguments().getLong("regionId");
        serviceId = getArguments().getLong("serviceId");
        specialtyId = getArguments().getLong("specialtyId");
        // A missing startDate makes the getTime call a few lines below throw.
        startDate = (Date) getArguments().getSerializable("startDate");
        isDiagnostic = getArguments().getBoolean("isDiagnostic");
        isFromMyVisits = getArguments().getBoolean("isFromMyVisits", false);
        appIdFromMyVisits = getArguments().getInt("appointmentId", 0);
        // May be null here; loadData and loadDataForTele treat null the same as an empty array.
        mappedSpecialties = getArguments().getLongArray("mappedSpecialties");
        mappedRegions = getArguments().getLongArray("mappedRegions");
        isPhoneVisit = getArguments().getBoolean("isPhoneVisit", false);
        filters = (Action.Filters) getArguments().getSerializable("filters");
        isReschedule = getArguments().getBoolean("isReschedule", false);
        skippedSurvey = getArguments().getBoolean("skippedSurvey", false);
        isLastMinute = getArguments().getBoolean("isLastMinute", false);
        isFromSelector = getArguments().getBoolean("isFromSelector", false);
        isAdHoc = getArguments().getBoolean("isAdHoc", false);
        currentSelectedFilters = (Action.Filters) getArguments().getSerializable("currentFilters");

        // Created here rather than in onViewCreated, so rows survive a rebuilt view.
        adapter = new PlanVisitsAdapter(this, requireContext());
        isOpeningAnimation = true;

        // The 100-day stop limit in loadData counts from this point, not from startDate.
        initialEndDate = new Date(startDate.getTime() + Utils.MS_4_DAYS); // four days in the future
        endDate = initialEndDate;

        // The key is present only when onSaveInstanceState found all four bundle values set.
        if (savedInstanceState != null && savedInstanceState.containsKey("SLOT_BUNDLE")) {
            // Any failure while reading the state back or showing it is swallowed. Fields assigned
            // before the failure keep their new values.
            try {
                this.slotBundle = savedInstanceState.getParcelable("SLOT_BUNDLE");
                this.oBundle = savedInstanceState.getParcelable("O_BUNDLE");
                this.piBundle = savedInstanceState.getParcelable("PI_BUNDLE");
                this.isErrorBundle = savedInstanceState.getBoolean("IS_ERROR_BUNDLE");
                this.priceBundle = savedInstanceState.getParcelable("PRICE_BUNDLE");
                // Runs the QR and confirmation step again with the restored values.
                showLastPFM48HoursDialog(slotBundle, oBundle, piBundle, isErrorBundle, priceBundle);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    /**
     * Wires the list and paging first, then the click handlers, then starts the background fetches
     * and the first slot request, so Paginate exists before any response arrives.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DefaultRecyclerViewDividerItemDecoration(getContext()));

        // Set before setAdapter, so the first rows bind in the right mode.
        adapter.setIsPhoneVisit(isPhoneVisit);
        recyclerView.setAdapter(adapter);

        // Paginate asks isLoading and hasLoadedAllItems, then calls onLoadMore when the user
        // scrolls within two items of the end. addLoadingListItem shows the custom loading row
        // while more data can come.
        paginate = Paginate.with(recyclerView, this)
                .setLoadingTriggerThreshold(2)
                .addLoadingListItem(true)
                .setLoadingListItemCreator(
                        new CustomLoadingListItemCreator()
                ).build();

        // Shared call handler. It asks a yes/no question, requests CALL_PHONE only on yes, and
        // then places the call.
        View.OnClickListener callPhone = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keyed RX_CALL_YES_NO; the call links in the no-data panels reuse the same key.
                addSubscription("RX_CALL_YES_NO", YesNoMessageDialog.getObservable(getBaseActivity(), null, String.format(getString(R.string.call_number_question), "500 900 510"), getString(R.string.yes), getString(R.string.no))
                        .compose(ObservableTransformations.applySchedulers())
                        .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                            @Override
                            public Observable<Boolean> call(Boolean aBoolean) {
                                // A no answer returns an empty stream, so neither a permission
                                // request nor a toast follows.
                                if (aBoolean)
                                    return RxPermissions.getInstance(getContext()).request(Manifest.permission.CALL_PHONE);
                                else return Observable.empty();
                            }
                        })
                        .subscribe(new Subscriber<Boolean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failure in the dialog or in the permission request ends in the
                                // same toast as a refused permission.
                                Toast.makeText(getContext(), R.string.call_phone_permission_not_granted, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                // At this point aBoolean is the permission result, not the dialog
                                // answer.
                                if (aBoolean) {
                                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                                    callIntent.setData(Uri.parse("tel:500 900 510"));
                                    // ACTION_CALL needs the CALL_PHONE permission at run time, and
                                    // startActivity throws SecurityException when it is missing,
                                    // so that case is turned into a toast.
                                    try {
                                        getContext().startActivity(callIntent);
                                    } catch (SecurityException ignored) {
                                        Toast.makeText(getContext(), R.string.call_phone_permission_not_granted, Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(getContext(), R.string.call_phone_permission_not_granted, Toast.LENGTH_SHORT).show();
                                }

                            }

                        }));
            }
        };
        // The same handler serves both call entry points.
        callTelemedicine.setOnClickListener(callPhone);
        noDataInternistPhoneCall.setOnClickListener(callPhone);
        useEMedicine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The web view opens only through the runnable handed to
                // checkAudioVideoPermissions.
                ConfigUtils.checkAudioVideoPermissions(getBaseActivity(), getBaseActivity(), new Runnable() {
                    @Override
                    public void run() {
                        getBaseActivity().clearBackStack();
                        getBaseActivity().replaceFragment(MolWebViewFragment.newInstance(), true, "MolWebViewFragment");
                    }
                });

            }
        });
        // Both ask-doctor links clear the back stack before replacing, like the other links that
        // leave this list.
        typeToDoctor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBaseActivity().clearBackStack();
                getBaseActivity().replaceFragment(AskDoctorFragment.newInstance(), true);
            }
        });

        typeToDoctorNoStationary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBaseActivity().clearBackStack();
                getBaseActivity().replaceFragment(AskDoctorFragment.newInstance(), true);
            }
        });

        // Records the kind of search the screen opened with. isPhoneVisit may change later, but
        // startedStationary keeps this first value.
        if (isPhoneVisit) {
            startedStationary = false;
            noDataTitle.setText(R.string.visits_already_reserved1_advice);
        } else {
            startedStationary = true;
            noDataTitle.setText(R.string.visits_already_reserved1);
        }

        // Three background fetches run next to the first slot request. Their results are read only
        // later, when a slot is booked or a no-data link is tapped.
        getAdditionalInfoForPopups();
        getConscienceClauseDoctors();
        loadPersonData();
        // On first creation stationaryEmpty is false. It is true only when the view is rebuilt
        // after the stationary search had already ended empty; loading then goes on with the tele
        // search.
        if (stationaryEmpty) {
            loadDataForTele();
        } else loadData();
    }

    /**
     * Opens the filter selector when the toolbar filters item is clicked.
     */
    @Override
    protected void rxEvents() {
        addSubscription("TOOLBAR_MENU_ITEM_CLICK",
                rxBus.observeEvents(ToolbarMenuItemClickEvent.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<ToolbarMenuItemClickEvent>() {
                            @Override
                            public void call(ToolbarMenuItemClickEvent event) {
                                if (event.getMenuItemId() == R.id.filters) {
                                    // getUserVisibleHint keeps the click from being handled when
                                    // this fragment is not the one the user sees.
                                    if (getUserVisibleHint()) {
                                        // A stationary search that fell back to tele has
                                        // isPhoneVisit true but startedStationary true, so it
                                        // still opens the plan_visit selector with the phone flag
                                        // false.
                                        if (isPhoneVisit && !startedStationary) {
                                            getBaseActivity().replaceFragment(PlanVisitFragment.newInstanceSelector(filters, getString(R.string.plan_advice), true, true, isLastMinute, PlanVisitListFragment.this.currentSelectedFilters), true);
                                        } else {
                                            getBaseActivity().replaceFragment(PlanVisitFragment.newInstanceSelector(filters, getString(R.string.plan_visit), true, false, isLastMinute, PlanVisitListFragment.this.currentSelectedFilters), true);
                                        }
                                    }
                                }
                            }
                        }));
    }

    /**
     * Saves the last confirmation only when slot, booking response, payment info and price are all
     * set; Parcels.wrap turns them into Parcelables. After a failed payment lookup piBundle is
     * null, so that state is not saved.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (priceBundle != null && slotBundle != null && oBundle != null && piBundle != null) {
            outState.putParcelable("SLOT_BUNDLE", Parcels.wrap(slotBundle));
            outState.putParcelable("O_BUNDLE", Parcels.wrap(oBundle));
            outState.putParcelable("PI_BUNDLE", Parcels.wrap(piBundle));
            outState.putBoolean("IS_ERROR_BUNDLE", isErrorBundle);
            outState.putParcelable("PRICE_BUNDLE", Parcels.wrap(priceBundle));
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * A booking check still running when the view goes is dropped with it.
     */
    @Override
    public void onDestroyView() {
        // Ends the reschedule chain before the view and list go away.
        if (rescheduleCheck != null) {
            rescheduleCheck.unsubscribe();
        }
        releasePagedList(paginate, recyclerView);
        super.onDestroyView();
    }

    /**
     * Shows the stored confirmation again whenever the screen resumes while all four values are
     * set. It then refreshes the survey status that checkIfQRAvailable reads.
     */
    @Override
    public void onResume() {
        if (priceBundle != null && slotBundle != null && oBundle != null && piBundle != null) {
            showLastPFM48HoursDialog(slotBundle, oBundle, piBundle, isErrorBundle, priceBundle);
        }

        getSurveyStatus();

        super.onResume();
    }

    /**
     * Returns today at 23:59:00.000 in local time, the end of a last-minute window. Zeroing
     * seconds and milliseconds keeps the value the same for every call within the day.
     */
    public static Date GetDateMidnight() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * Builds one stationary free-slot request for the current window and page. The response then
     * moves the window, asks for the next page, falls back to tele, or stops the search.
     */
    private void loadData() {
        isLoading = true;
        // One-element arrays, so that a zero id can be sent as null below.
        long[] scheduleClinicIds = new long[]{clinicId};
        long[] doctorIds = new long[]{doctorId};
        long[] serviceIds = new long[]{serviceId};
        GetFreeSlotsRequest resultGetFreeSlotsAPICall;

        // Recomputed on every call, so a last-minute search ends tonight even if it started before
        // midnight.
        if (isLastMinute) {
            endDate = GetDateMidnight();
        }

        // If multiple specialties were selected
        if (mappedSpecialties != null && mappedSpecialties.length > 0) {

            // If multiple regions were selected
            if (mappedRegions != null && mappedRegions.length > 1) {
                // Two or more regions were given: they are sent unchanged, with no telecentre
                // check.
                resultGetFreeSlotsAPICall =
                        GetFreeSlotsRequest.builder()
                                .clinicIds(scheduleClinicIds[0] == 0 ? null : scheduleClinicIds)
                                .doctorIds(doctorIds[0] == 0 ? null : doctorIds)
                                .doctorLanguagesIds(languageId != 0 ? new long[]{languageId} : new long[0])
                                .regionIds(mappedRegions)
                                .serviceIds(isDiagnostic ? serviceIds : new long[]{})
                                .serviceId(serviceId)
                                .specialtyIds(isDiagnostic ? new long[]{} : mappedSpecialties)
                                .startDate(startDate)
                                .ticketId(accountContainer.getLoginResponse().getTicketId())
                                .pageNo(currentPageNumber)
                                .pageSize(PAGE_SIZE)
                                .personId(getPersonIdBasedOnMode())
                                .endDate(endDate)
                                .languageId(LanguageUtils.getApiLangId())
                                .sysApplicationTypeId(33)
                                .build();
            } else {
                // Add the telecentre region when a specialty requires it
                boolean found = false;
                // Adds Utils.telecentre_id as a second region when any selected specialty is in
                // telecentre_ids_to_add. For example, with regionId 5 and one such specialty the
                // regions become {5, telecentre_id}; otherwise they become {5}.
                for (long item : mappedSpecialties) {
                    if (Arrays.asList(telecentre_ids_to_add).contains(item)) {
                        found = true;
                        break;
                    }
                }

                // Writes the field, so later pages reuse this list. With two entries, the next
                // call takes the multi-region branch above.
                if (found) {
                    mappedRegions = new long[2];
                    mappedRegions[0] = regionId;
                    mappedRegions[1] = Utils.telecentre_id;
                } else {
                    mappedRegions = new long[1];
                    mappedRegions[0] = regionId;
                }

                resultGetFreeSlotsAPICall =
                        GetFreeSlotsRequest.builder()
                                .clinicIds(scheduleClinicIds[0] == 0 ? null : scheduleClinicIds)
                                .doctorIds(doctorIds[0] == 0 ? null : doctorIds)
                                .doctorLanguagesIds(languageId != 0 ? new long[]{languageId} : new long[0])
                                .regionIds(mappedRegions)
                                .serviceIds(isDiagnostic ? serviceIds : new long[]{})
                                .serviceId(serviceId)
                                .specialtyIds(isDiagnostic ? new long[]{} : mappedSpecialties)
                                .startDate(startDate)
                                .ticketId(accountContainer.getLoginResponse().getTicketId())
                                .pageNo(currentPageNumber)
                                .pageSize(PAGE_SIZE)
                                .personId(getPersonIdBasedOnMode())
                                .endDate(endDate)
                                .languageId(LanguageUtils.getApiLangId())
                                .sysApplicationTypeId(33)
                                .build();
            }

        } else if (mappedRegions != null && mappedRegions.length > 1) {
            // No specialties but several regions: the single specialtyId is wrapped and stored, so
            // later pages take the first branch.
            mappedSpecialties = new long[1];
            mappedSpecialties[0] = specialtyId;
            resultGetFreeSlotsAPICall = GetFreeSlotsRequest.builder()
                    .clinicIds(scheduleClinicIds[0] == 0 ? null : scheduleClinicIds)
                    .doctorIds(doctorIds[0] == 0 ? null : doctorIds)
                    .doctorLanguagesIds(languageId != 0 ? new long[]{languageId} : new long[0])
                    .regionIds(mappedRegions)
                    .serviceIds(isDiagnostic ? serviceIds : new long[]{})
                    .serviceId(serviceId)
                    .specialtyIds(isDiagnostic ? new long[]{} : mappedSpecialties)
                    .startDate(startDate)
                    .ticketId(accountContainer.getLoginResponse().getTicketId())
                    .pageNo(currentPageNumber)
                    .pageSize(PAGE_SIZE)
                    .personId(getPersonIdBasedOnMode())
                    .endDate(endDate)
                    .languageId(LanguageUtils.getApiLangId())
                    .sysApplicationTypeId(33)
                    .build();
        } else {
            // Add the telecentre region when the specialty requires it
            if (Arrays.asList(telecentre_ids_to_add).contains(specialtyId)) {
                // Single region and no mapped specialties: the region list is built from
                // specialtyId in the same way, and specialtyId becomes the stored specialty list.
                mappedRegions = new long[2];
                mappedRegions[0] = regionId;
                mappedRegions[1] = Utils.telecentre_id;
            } else {
                mappedRegions = new long[1];
                mappedRegions[0] = regionId;
            }
            mappedSpecialties = new long[1];
            mappedSpecialties[0] = specialtyId;

            resultGetFreeSlotsAPICall = GetFreeSlotsRequest.builder()
                    .clinicIds(scheduleClinicIds[0] == 0 ? null : scheduleClinicIds)
                    .doctorIds(doctorIds[0] == 0 ? null : doctorIds)
                    .doctorLanguagesIds(languageId != 0 ? new long[]{languageId} : new long[0])
                    .regionIds(mappedRegions)
                    .serviceIds(isDiagnostic ? serviceIds : new long[]{})
                    .serviceId(serviceId)
                    .specialtyIds(isDiagnostic ? new long[]{} : mappedSpecialties)
                    .startDate(startDate)
                    .ticketId(accountContainer.getLoginResponse().getTicketId())
                    .pageNo(currentPageNumber)
                    .pageSize(PAGE_SIZE)
                    .personId(getPersonIdBasedOnMode())
                    .endDate(endDate)
                    .languageId(LanguageUtils.getApiLangId())
                    .sysApplicationTypeId(33)
                    .build();
        }

        // Failures go through getRetryLogic first. The key GET_FREE_SLOTS is shared with
        // loadDataForTele.
        addSubscription("GET_FREE_SLOTS", mobileApiService.getFreeSlots(resultGetFreeSlotsAPICall)
                .compose(ObservableTransformations.applySchedulers())
                .retryWhen(getRetryLogic(getBaseActivity()))
                .subscribe(new ErrorHandlingSubscriber<List<GetFreeSlotsResponse>>() {
                    @Override
                    public void onCompleted() {
                        isLoading = false;
                    }

                    // ErrorHandlingSubscriber reports the error; the list keeps whatever it showed
                    // before.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        isLoading = false;
                    }

                    @Override
                    public void onNext(List<GetFreeSlotsResponse> getFreeSlotsResponses) {
                        // Last-minute mode makes exactly one request. Whether slots come back or
                        // not, paging stops afterwards.
                        if (isLastMinute) {
                            if (getFreeSlotsResponses != null && !getFreeSlotsResponses.isEmpty()) {
                                // Rows are added only into an empty list. A list that already
                                // holds rows keeps them and only ends paging.
                                if (adapter.getItemCount() == 0) {
                                    showData();
                                    // resetCounter turns paging back on, so it must run before the
                                    // lines below that set loadedAll and switch paging off again.
                                    resetCounter();
                                    // We got data

                                    adapter.addAll(getFreeSlotsResponses);
                                    loadedAll = true;
                                    paginate.setHasMoreDataToLoad(false);
                                    isLoading = false;
                                } else {
                                    showData();
                                    resetCounter();
                                    loadedAll = true;
                                    paginate.setHasMoreDataToLoad(false);
                                    isLoading = false;
                                }
                            } else {
                                showNoData(specialtyId);
                                loadedAll = true;
                                paginate.setHasMoreDataToLoad(false);
                                isLoading = false;
                            }
                            // Leaves out the animation and the final isLoading reset, which this
                            // branch has already done.
                            return;
                        } else {
                            // Partial page of 1 to 99 rows: this window is used up, so the next
                            // window starts where this one ended. With the window ending at day 4,
                            // the next request covers days 4 to 11.
                            if (getFreeSlotsResponses != null && !getFreeSlotsResponses.isEmpty() && getFreeSlotsResponses.size() < PAGE_SIZE) {
                                startDate = endDate;
                                endDate = new Date(endDate.getTime() + Utils.MS_7_DAYS); // one week in the future
                                currentPageNumber = 0;
                                showData();
                                adapter.addAll(getFreeSlotsResponses);
                            } else if (getFreeSlotsResponses != null && !getFreeSlotsResponses.isEmpty() && getFreeSlotsResponses.size() == PAGE_SIZE) {
                                // Full page of 100 rows: the window may hold more, so the next
                                // onLoadMore asks for the next page with the same dates.
                                currentPageNumber++;
                                showData();
                                adapter.addAll(getFreeSlotsResponses);
                            } else if (getFreeSlotsResponses != null && getFreeSlotsResponses.isEmpty()) {
                                // The stop limit is 100 days past initialEndDate. Only an empty
                                // response reaches this check. Windows that returned some slots
                                // still move the window forward, but they never end the search.
                                // With the four-day first window set in onCreate and one-week
                                // steps, endDate passes the limit on the 15th step (7 * 15 = 105 ≥
                                // 100). The stationary search therefore covers about 4 + 105 = 109
                                // days from startDate before it gives up.
                                if (endDate.getTime() >= (initialEndDate.getTime() + Utils.MS_100_DAYS)) {
                                    // We did not find any slots in 100 days
                                    if (adapter.getItemCount() == 0) {
                                        // A reschedule search never falls back to tele. Setting
                                        // stationaryEmpty makes determineProperNoData choose the
                                        // no-stationary panel.
                                        if (isReschedule) {
                                            stationaryEmpty = true;
                                            if (mappedSpecialties != null && mappedSpecialties.length > 0) {
                                                showNoData(mappedSpecialties[0]);
                                            } else {
                                                showNoData(specialtyId);
                                            }
                                        } else {
                                            if (!isPhoneVisit) {
                                                // Start search with E-Konsultacje
                                                stationaryEmpty = true;
                                                // Restarts the window from the argument startDate so
                                                // the tele search covers the same days. Paging stays
                                                // on, so Paginate goes on asking for tele pages.
                                                resetCounter();

                                                loadDataForTele();
                                                // Returns before loadedAll is set, leaving paging
                                                // open; isLoading stays true while loadDataForTele's
                                                // request runs.
                                                return;
                                            } else {
                                                // Show no data screen
                                                stationaryEmpty = true;

                                                // stationaryEmpty is now true, so
                                                // determineProperNoData shows the no-stationary
                                                // panel unless the search is last-minute. The id
                                                // passed here matters only for that last-minute
                                                // case.
                                                if (mappedSpecialties != null && mappedSpecialties.length > 0) {
                                                    showNoData(mappedSpecialties[0]);
                                                } else {
                                                    showNoData(specialtyId);
                                                }
                                            }
                                        }
                                    }

                                    // Also reached when the limit is hit while earlier windows
                                    // already listed rows; then paging only stops.
                                    loadedAll = true;
                                    paginate.setHasMoreDataToLoad(false);
                                    isLoading = false;
                                    return;
                                } else {
                                    // Empty window before the limit: the window moves one week on
                                    // and the next request is sent at once, without waiting for
                                    // Paginate. Returning early keeps isLoading true for the
                                    // chained request.
                                    startDate = endDate;
                                    endDate = new Date(endDate.getTime() + Utils.MS_7_DAYS); // one week in the future
                                    currentPageNumber = 0;
                                    loadData();
                                    // Keeps the list visible while the next window loads.
                                    showData();
                                    return;
                                }
                            }
                        }

                        // A null response falls through every branch above and ends here.
                        if (isOpeningAnimation) {
                            Animations.animateRecyclerView(recyclerView);
                            isOpeningAnimation = false;
                        }

                        isLoading = false;
                    }
                }));

    }

    /**
     * Resets paging and reopens the window at the argument startDate, this time with a seven-day
     * first window. The stop limit is then startDate plus 107 days: with one-week steps, endDate
     * reaches 7 + 7k ≥ 107 at k = 15, so about 112 days are searched.
     */
    private void resetCounter() {
        loadedAll = false;
        paginate.setHasMoreDataToLoad(true);
        currentPageNumber = 0;

        startDate = (Date) getArguments().getSerializable("startDate");
        initialEndDate = new Date(startDate.getTime() + Utils.MS_7_DAYS); // one week in the future
        endDate = initialEndDate;
    }


    /**
     * Maps the selected specialties to tele specialty ids and sends a free-slot request without
     * service ids. Responses are handled much as in loadData, but tele rows switch the screen to
     * phone-visit mode and there is no further fallback.
     */
    private void loadDataForTele() {
        isLoading = true;
        long[] telesToSearch;
        long teleId = 0;

        // If multiple specialties were selected
        if (mappedSpecialties != null && mappedSpecialties.length > 0) {
            // Zero ids from the mapping are dropped, so a mapping that gives only zeros leaves the
            // list empty.
            List<Long> allTelesList = new ArrayList<>();
            for (long id : mappedSpecialties) {
                long[] telesList = Utils.getMappedTeleIds(id, accountContainer);
                for (Long item : telesList) {
                    if (item != 0) {
                        allTelesList.add(item);
                    }
                }
            }

            telesToSearch = new long[allTelesList.size()];
            for (int i = 0; i < allTelesList.size(); i++) {
                telesToSearch[i] = allTelesList.get(i);
            }
        } else {
            // A single specialty's mapping is kept as returned, zeros included.
            telesToSearch = Utils.getMappedTeleIds(specialtyId, accountContainer);
        }

        // teleId is set only when exactly one id is left. With several it stays 0 and all of them
        // are sent together.
        if (telesToSearch != null && telesToSearch.length == 1) teleId = telesToSearch[0];
        final long specialtyTele = teleId;

        // No usable tele id: the no-data panel is shown at once and paging stops. A single
        // specialty mapped to {0} gets here, because teleId is 0 and the first entry is 0.
        if (teleId == 0 && (telesToSearch.length == 0 || telesToSearch[0] == 0)) {
            // No tele found for selected specialty
            if (mappedSpecialties != null && mappedSpecialties.length > 0) {
                showNoData(mappedSpecialties[0]);
            } else {
                showNoData(specialtyId);
            }
            loadedAll = true;
            paginate.setHasMoreDataToLoad(false);
            isLoading = false;

            return;
        }

        long[] scheduleClinicIds = new long[]{clinicId};
        long[] doctorIds = new long[]{doctorId};

        // Recomputed here too, so a last-minute tele search also ends tonight.
        if (isLastMinute) {
            endDate = GetDateMidnight();
        }

        GetFreeSlotsRequest resultGetFreeSlotsAPICall;
        // Several tele ids: they are sent together as the specialty list.
        if (teleId == 0) {
            // If multiple regions were selected
            if (mappedRegions != null && mappedRegions.length > 1) {
                resultGetFreeSlotsAPICall = GetFreeSlotsRequest.builder()
                        .clinicIds(scheduleClinicIds[0] == 0 ? null : scheduleClinicIds)
                        .doctorIds(doctorIds[0] == 0 ? null : doctorIds)
                        .doctorLanguagesIds(languageId != 0 ? new long[]{languageId} : new long[0])
                        .regionIds(mappedRegions)
                        .specialtyIds(telesToSearch)
                        .startDate(startDate)
                        .ticketId(accountContainer.getLoginResponse().getTicketId())
                        .pageNo(currentPageNumber)
                        .pageSize(PAGE_SIZE)
                        .personId(getPersonIdBasedOnMode())
                        .endDate(endDate)
                        .languageId(LanguageUtils.getApiLangId())
                        .sysApplicationTypeId(33)
                        .build();
            } else {
                // Add the telecentre region when a specialty requires it
                boolean found = false;
                // Adds the telecentre region when any of the tele ids needs it, like the
                // stationary check in loadData.
                for (long item : telesToSearch) {
                    if (Arrays.asList(telecentre_ids_to_add).contains(item)) {
                        found = true;
                        break;
                    }
                }

                if (found) {
                    mappedRegions = new long[2];
                    mappedRegions[0] = regionId;
                    mappedRegions[1] = Utils.telecentre_id;
                } else {
                    mappedRegions = new long[1];
                    mappedRegions[0] = regionId;
                }

                resultGetFreeSlotsAPICall = GetFreeSlotsRequest.builder()
                        .clinicIds(scheduleClinicIds[0] == 0 ? null : scheduleClinicIds)
                        .doctorIds(doctorIds[0] == 0 ? null : doctorIds)
                        .doctorLanguagesIds(languageId != 0 ? new long[]{languageId} : new long[0])
                        .regionIds(mappedRegions)
                        .specialtyIds(telesToSearch)
                        .startDate(startDate)
                        .ticketId(accountContainer.getLoginResponse().getTicketId())
                        .pageNo(currentPageNumber)
                        .pageSize(PAGE_SIZE)
                        .personId(getPersonIdBasedOnMode())
                        .endDate(endDate)
                        .languageId(LanguageUtils.getApiLangId())
                        .sysApplicationTypeId(33)
                        .build();
            }
        } else {
            // Add the telecentre region when the specialty requires it
            if (Arrays.asList(telecentre_ids_to_add).contains(teleId)) {
                // One tele id: it replaces mappedSpecialties and decides the telecentre region.
                // mappedRegions was rebuilt just above, so the length check below sees two entries
                // only when teleId needs the telecentre region.
                mappedRegions = new long[2];
                mappedRegions[0] = regionId;
                mappedRegions[1] = Utils.telecentre_id;
            } else {
                mappedRegions = new long[1];
                mappedRegions[0] = regionId;
            }
            mappedSpecialties = new long[1];
            mappedSpecialties[0] = teleId;

            // If multiple regions were selected
            if (mappedRegions != null && mappedRegions.length > 1) {
                resultGetFreeSlotsAPICall = GetFreeSlotsRequest.builder()
                        .clinicIds(scheduleClinicIds[0] == 0 ? null : scheduleClinicIds)
                        .doctorIds(doctorIds[0] == 0 ? null : doctorIds)
                        .doctorLanguagesIds(languageId != 0 ? new long[]{languageId} : new long[0])
                        .regionIds(mappedRegions)
                        .specialtyIds(mappedSpecialties)
                        .startDate(startDate)
                        .ticketId(accountContainer.getLoginResponse().getTicketId())
                        .pageNo(currentPageNumber)
                        .pageSize(PAGE_SIZE)
                        .personId(getPersonIdBasedOnMode())
                        .endDate(endDate)
                        .languageId(LanguageUtils.getApiLangId())
                        .sysApplicationTypeId(33)
                        .build();
            } else {
                // Add the telecentre region when a specialty requires it
                boolean found = false;
                for (long item : mappedSpecialties) {
                    if (Arrays.asList(telecentre_ids_to_add).contains(item)) {
                        found = true;
                        break;
                    }
                }

                if (found) {
                    mappedRegions = new long[2];
                    mappedRegions[0] = regionId;
                    mappedRegions[1] = Utils.telecentre_id;
                } else {
                    mappedRegions = new long[1];
                    mappedRegions[0] = regionId;
                }

                resultGetFreeSlotsAPICall = GetFreeSlotsRequest.builder()
                        .clinicIds(scheduleClinicIds[0] == 0 ? null : scheduleClinicIds)
                        .doctorIds(doctorIds[0] == 0 ? null : doctorIds)
                        .doctorLanguagesIds(languageId != 0 ? new long[]{languageId} : new long[0])
                        .regionIds(mappedRegions)
                        .specialtyIds(mappedSpecialties)
                        .startDate(startDate)
                        .ticketId(accountContainer.getLoginResponse().getTicketId())
                        .pageNo(currentPageNumber)
                        .pageSize(PAGE_SIZE)
                        .personId(getPersonIdBasedOnMode())
                        .endDate(endDate)
                        .languageId(LanguageUtils.getApiLangId())
                        .sysApplicationTypeId(33)
                        .build();
            }
        }


        // Same key as the stationary request.
        addSubscription("GET_FREE_SLOTS", mobileApiService.getFreeSlots(resultGetFreeSlotsAPICall)
                .compose(ObservableTransformations.applySchedulers())
                .retryWhen(getRetryLogic(getBaseActivity()))
                .subscribe(new ErrorHandlingSubscriber<List<GetFreeSlotsResponse>>() {
                    @Override
                    public void onCompleted() {

                        isLoading = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Unlike the stationary path, an error here also makes the list visible.
                        showData();
                        isLoading = false;
                    }

                    @Override
                    public void onNext(List<GetFreeSlotsResponse> getFreeSlotsResponses) {

                        // Last-minute: a single request. Rows are appended even when the list
                        // already has rows, and then paging ends.
                        if (isLastMinute) {
                            if (getFreeSlotsResponses != null && !getFreeSlotsResponses.isEmpty()) {
                                showData();
                                // resetCounter must come before the lines below that switch paging
                                // off.
                                resetCounter();
                                // We got data
                                adapter.addAll(getFreeSlotsResponses);
                                loadedAll = true;
                                paginate.setHasMoreDataToLoad(false);
                                isLoading = false;
                            } else {
                                showNoData(specialtyId);
                                loadedAll = true;
                                paginate.setHasMoreDataToLoad(false);
                                isLoading = false;
                            }
                            return;
                        } else {
                            // Partial page: the tele window moves one week on, as in loadData.
                            if (getFreeSlotsResponses != null && !getFreeSlotsResponses.isEmpty() && getFreeSlotsResponses.size() < PAGE_SIZE) {
                                // We got data

                                startDate = endDate;
                                endDate = new Date(endDate.getTime() + Utils.MS_7_DAYS); // one week in the future
                                currentPageNumber = 0;
                                showData();
                                // Any tele row switches the screen to phone-visit mode, so the
                                // adapter, error texts and booking screens treat these slots as
                                // phone visits.
                                isPhoneVisit = true;
                                adapter.setIsPhoneVisit(isPhoneVisit);
                                adapter.addAll(getFreeSlotsResponses);
                            } else if (getFreeSlotsResponses != null && !getFreeSlotsResponses.isEmpty() && getFreeSlotsResponses.size() == PAGE_SIZE) {
                                // We got data
                                currentPageNumber++;
                                showData();
                                isPhoneVisit = true;
                                adapter.setIsPhoneVisit(isPhoneVisit);
                                adapter.addAll(getFreeSlotsResponses);
                            } else if (getFreeSlotsResponses != null && getFreeSlotsResponses.isEmpty()) {

                                // Empty window: the search stops once endDate reaches
                                // initialEndDate plus 100 days. After resetCounter that means
                                // startDate plus 107 days.
                                if (endDate.getTime() >= (initialEndDate.getTime() + Utils.MS_100_DAYS)) {
                                    // We did not find any slots in 100 days
                                    if (adapter.getItemCount() == 0) {
                                        // Both inner branches pass the first tele id when one was
                                        // mapped, and specialtyTele otherwise.
                                        if (specialtyTele != 0 || (telesToSearch != null && telesToSearch.length > 0)) {
                                            if (telesToSearch != null && telesToSearch.length > 0) {
                                                showNoData(telesToSearch[0]);
                                            } else {
                                                showNoData(specialtyTele);
                                            }

                                        } else {
                                            showNoData(specialtyTele);
                                        }

                                    } else {
                                        // Rows from earlier windows stay visible.
                                        showData();
                                    }
                                    loadedAll = true;
                                    paginate.setHasMoreDataToLoad(false);
                                    isLoading = false;
                                    return;
                                } else {
                                    // Moves one week on and chains the next request. Unlike
                                    // loadData, it does not call showData here.
                                    startDate = endDate;
                                    endDate = new Date(endDate.getTime() + Utils.MS_7_DAYS); // one week in the future
                                    currentPageNumber = 0;
                                    loadDataForTele();
                                    return;
                                }
                            }
                        }

                        if (isOpeningAnimation) {
                            Animations.animateRecyclerView(recyclerView);
                            isOpeningAnimation = false;
                        }

                        isLoading = false;
                    }
                }));

    }

    /**
     * Swaps the list for the no-data panel and hides the tele labels. The panel's content comes
     * from determineProperNoData.
     */
    private void showNoData(long specialty) {
        if (noData != null) {
            noData.setVisibility(VISIBLE);

            determineProperNoData(specialty);
        }

        if (recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
        }

        if (loadingIndicator != null) {
            loadingIndicator.setVisibility(View.GONE);
        }

        adnotationNoStationary.setVisibility(GONE);
        labelNoStationary.setVisibility(GONE);
    }

    /**
     * Picks one of six no-data variants in order: last-minute, empty stationary search, internist
     * ids, chat specialty ids, endocrinologist, then any other specialty. Every linked line goes
     * through getSpannedText, so each string needs its # markers.
     */
    private void determineProperNoData(long specialty) {
        if (isLastMinute) {
            noDataLastMinute.setVisibility(VISIBLE);
            noDataNoStationary.setVisibility(GONE);
            noDataNormal.setVisibility(GONE);
            noDataEndocrinologist.setVisibility(GONE);

            noDataInternist.setVisibility(GONE);
            noDataInternistChat.setVisibility(GONE);
        } else if (stationaryEmpty) {
            noDataLastMinute.setVisibility(GONE);
            noDataNoStationary.setVisibility(VISIBLE);
            noDataNormal.setVisibility(GONE);
            noDataEndocrinologist.setVisibility(GONE);
            noDataInternist.setVisibility(GONE);
            noDataInternistChat.setVisibility(GONE);

            // The phone-visit wording is used when the search ran as a phone visit from the start
            // or was switched to it by tele rows.
            if (isPhoneVisit) {
                noDataNoStationaryText.setText(R.string.all_advices_already_booked);
            } else {
                noDataNoStationaryText.setText(R.string.no_data_search_no_stationary);
            }

            // Same flow as the callPhone handler in onViewCreated: question, permission, then the
            // call.
            ClickableSpan phoneCallSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    addSubscription("RX_CALL_YES_NO", YesNoMessageDialog.getObservable(getBaseActivity(), null, String.format(getString(R.string.call_number_question), "500 900 510"), getString(R.string.yes), getString(R.string.no))
                            .compose(ObservableTransformations.applySchedulers())
                            .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                                @Override
                                public Observable<Boolean> call(Boolean aBoolean) {
                                    if (aBoolean)
                                        return RxPermissions.getInstance(getContext()).request(Manifest.permission.CALL_PHONE);
                                    else return Observable.empty();
                                }
                            })
                            .subscribe(new Subscriber<Boolean>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    Toast.makeText(getContext(), R.string.call_phone_permission_not_granted, Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onNext(Boolean aBoolean) {
                                    if (aBoolean) {
                                        Intent callIntent = new Intent(Intent.ACTION_CALL);
                                        callIntent.setData(Uri.parse("tel:500 900 510"));
                                        try {
                                            getContext().startActivity(callIntent);
                                        } catch (SecurityException ignored) {
                                            Toast.makeText(getContext(), R.string.call_phone_permission_not_granted, Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(getContext(), R.string.call_phone_permission_not_granted, Toast.LENGTH_SHORT).show();
                                    }

                                }

                            }));
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Fragment.getResources throws when the fragment is not attached, so styling
                    // is skipped then.
                    if (isAdded()) {
                        ds.setColor(getResources().getColor(R.color.navy_blue));
                        ds.setFakeBoldText(true);
                        ds.setUnderlineText(false);
                    }
                }
            };

            String callMessageTemp = getString(R.string.no_data_internist_phone_call);
            // Only the #-marked part of the text becomes the link.
            SpannableString callMessageToDoctorSpan = getSpannedText(callMessageTemp, phoneCallSpan);


            callDoctorNoStationary.setText(callMessageToDoctorSpan);
            // LinkMovementMethod makes the spans in the text clickable.
            callDoctorNoStationary.setMovementMethod(LinkMovementMethod.getInstance());
        } else if (Arrays.asList(internists_ids).contains(specialty)) {
            // Internist specialties get the internist panel with the chat line shown.
            noDataLastMinute.setVisibility(GONE);
            noDataNormal.setVisibility(GONE);
            noDataEndocrinologist.setVisibility(GONE);
            noDataNoStationary.setVisibility(GONE);
            noDataInternist.setVisibility(VISIBLE);
            noDataInternistChat.setVisibility(View.VISIBLE);

            // Does nothing if notifications have not loaded or none of them lists specialties;
            // otherwise only the first such notification is used.
            ClickableSpan phonePlanSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    // Builds a specialty filter from the first notification that lists specialties,
                    // joining the ids with '|'. The navigation runs once.
                    if (popupsList != null && popupsList.length > 0) {
                        for (AppointmentBookNotificationsResponse item : popupsList) {
                            if (item != null && item.getConditions() != null && item.getConditions().getSpecialtys() != null && item.getConditions().getSpecialtys().length > 0) {
                                int[] specialtys = item.getConditions().getSpecialtys();

                                String finalSpecialtys = "";
                                for (int id : specialtys) {
                                    finalSpecialtys += (id + "|");
                                }
                                // Drops the trailing '|': specialtys {12, 34} gives "12|34|",
                                // trimmed to "12|34".
                                finalSpecialtys = finalSpecialtys.substring(0, finalSpecialtys.length() - 1);
                                Action.Filters newFilters = new Action.Filters();
                                newFilters.setBookingTypeId(2);
                                newFilters.setSelectedSpecialties(finalSpecialtys);

                                //Navigate to Plan Visit
                                getBaseActivity().clearBackStack();
                                // Opens the plan screen, titled plan_advice, with these filters
                                // after the back stack is cleared.
                                getBaseActivity().replaceFragment(PlanVisitFragment.newInstance(newFilters, getString(R.string.plan_advice)), true);
                                // Posts the menu-picked event for R.id.plan_visit alongside the
                                // navigation.
                                rxBus.post(MenuItemPickedEvent.builder()
                                        .itemId(R.id.plan_visit)
                                        .build());
                                // Stops after the first notification that lists specialties, so
                                // navigation happens only once.
                                break;
                            }
                        }
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    if (isAdded()) {
                        ds.setColor(getResources().getColor(R.color.navy_blue));
                        ds.setFakeBoldText(true);
                        ds.setUnderlineText(true);
                    }
                }
            };

            // Same call flow as the callPhone handler in onViewCreated.
            ClickableSpan phoneCallSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    addSubscription("RX_CALL_YES_NO", YesNoMessageDialog.getObservable(getBaseActivity(), null, String.format(getString(R.string.call_number_question), "500 900 510"), getString(R.string.yes), getString(R.string.no))
                            .compose(ObservableTransformations.applySchedulers())
                            .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                                @Override
                                public Observable<Boolean> call(Boolean aBoolean) {
                                    if (aBoolean)
                                        return RxPermissions.getInstance(getContext()).request(Manifest.permission.CALL_PHONE);
                                    else return Observable.empty();
                                }
                            })
                            .subscribe(new Subscriber<Boolean>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    Toast.makeText(getContext(), R.string.call_phone_permission_not_granted, Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onNext(Boolean aBoolean) {
                                    if (aBoolean) {
                                        Intent callIntent = new Intent(Intent.ACTION_CALL);
                                        callIntent.setData(Uri.parse("tel:500 900 510"));
                                        try {
                                            getContext().startActivity(callIntent);
                                        } catch (SecurityException ignored) {
                                            Toast.makeText(getContext(), R.string.call_phone_permission_not_granted, Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(getContext(), R.string.call_phone_permission_not_granted, Toast.LENGTH_SHORT).show();
                                    }

                                }

                            }));
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    if (isAdded()) {
                        ds.setColor(getResources().getColor(R.color.navy_blue));
                        ds.setFakeBoldText(true);
                        ds.setUnderlineText(false);
                    }
                }
            };

            // Opens the web view only after checkAudioVideoPermissions runs the runnable.
            ClickableSpan chatSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    ConfigUtils.checkAudioVideoPermissions(getBaseActivity(), getBaseActivity(), new Runnable() {
                        @Override
                        public void run() {
                            getBaseActivity().clearBackStack();
                            getBaseActivity().replaceFragment(MolWebViewFragment.newInstance(), true, "MolWebViewFragment");
                        }
                    });

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    if (isAdded()) {
                        ds.setColor(getResources().getColor(R.color.navy_blue));
                        ds.setFakeBoldText(true);
                        ds.setUnderlineText(true);
                    }
                }
            };

            ClickableSpan messageSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    getBaseActivity().clearBackStack();
                    getBaseActivity().replaceFragment(AskDoctorFragment.newInstance(), true);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    if (isAdded()) {
                        ds.setColor(getResources().getColor(R.color.navy_blue));
                        ds.setFakeBoldText(true);
                        ds.setUnderlineText(true);
                    }
                }
            };

            // The click does nothing; this span only styles the marked footer words in bold black.
            ClickableSpan footerSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    if (isAdded()) {
                        ds.setColor(getResources().getColor(R.color.black));
                        ds.setFakeBoldText(true);
                        ds.setUnderlineText(false);
                    }
                }
            };

            // The same five texts serve the internist, chat and endocrinologist panels; only the
            // target views differ.
            String phonePlanMessageTemp = getString(R.string.no_data_internist_phone_plan);
            String phoneCallMessageTemp = getString(R.string.no_data_internist_phone_call);
            String chatMessageTemp = getString(R.string.no_data_internist_chat);
            String messageMessageTemp = getString(R.string.no_data_internist_message);
            String footerMessageTemp = getString(R.string.no_data_internist_footer);

            SpannableString callTeleplanMessageToDoctorSpan = getSpannedText(phonePlanMessageTemp, phonePlanSpan);
            SpannableString callPhoneMessageToDoctorSpan = getSpannedText(phoneCallMessageTemp, phoneCallSpan);
            SpannableString chatSpanMessageToDoctorSpan = getSpannedText(chatMessageTemp, chatSpan);
            SpannableString messageMessageToDoctorSpan = getSpannedText(messageMessageTemp, messageSpan);
            SpannableString footerMessageToDoctorSpan = getSpannedText(footerMessageTemp, footerSpan);


            noDataInternistPhonePlan.setText(callTeleplanMessageToDoctorSpan);
            noDataInternistPhonePlan.setMovementMethod(LinkMovementMethod.getInstance());

            noDataInternistPhoneCall.setText(callPhoneMessageToDoctorSpan);
            noDataInternistPhoneCall.setMovementMethod(LinkMovementMethod.getInstance());

            noDataInternistChat.setText(chatSpanMessageToDoctorSpan);
            noDataInternistChat.setMovementMethod(LinkMovementMethod.getInstance());

            noDataInternistMessage.setText(messageMessageToDoctorSpan);
            noDataInternistMessage.setMovementMethod(LinkMovementMethod.getInstance());

            noDataInternistFooter.setText(footerMessageToDoctorSpan);
            noDataInternistFooter.setMovementMethod(LinkMovementMethod.getInstance());
        } else if (Arrays.asList(chat_specialty_ids).contains(specialty)) {

            // Chat specialties get the same panel and links as the internist branch.
            noDataLastMinute.setVisibility(GONE);
            noDataNormal.setVisibility(GONE);
            noDataEndocrinologist.setVisibility(GONE);
            noDataNoStationary.setVisibility(GONE);
            noDataInternist.setVisibility(VISIBLE);
            noDataInternistChat.setVisibility(View.VISIBLE);

            ClickableSpan phonePlanSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    if (popupsList != null && popupsList.length > 0) {
                        for (AppointmentBookNotificationsResponse item : popupsList) {
                            if (item != null && item.getConditions() != null && item.getConditions().getSpecialtys() != null && item.getConditions().getSpecialtys().length > 0) {
                                int[] specialtys = item.getConditions().getSpecialtys();

                                String finalSpecialtys = "";
                                for (int id : specialtys) {
                                    finalSpecialtys += (id + "|");
                                }
                                finalSpecialtys = finalSpecialtys.substring(0, finalSpecialtys.length() - 1);
                                Action.Filters newFilters = new Action.Filters();
                                newFilters.setBookingTypeId(2);
                                newFilters.setSelectedSpecialties(finalSpecialtys);

                                //Navigate to Plan Visit
                                getBaseActivity().clearBackStack();
                                getBaseActivity().replaceFragment(PlanVisitFragment.newInstance(newFilters, getString(R.string.plan_advice)), true);
                                rxBus.post(MenuItemPickedEvent.builder()
                                        .itemId(R.id.plan_visit)
                                        .build());
                                break;
                            }
                        }
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    if (isAdded()) {
                        ds.setColor(getResources().getColor(R.color.navy_blue));
                        ds.setFakeBoldText(true);
                        ds.setUnderlineText(true);
                    }
                }
            };

            ClickableSpan phoneCallSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    addSubscription("RX_CALL_YES_NO", YesNoMessageDialog.getObservable(getBaseActivity(), null, String.format(getString(R.string.call_number_question), "500 900 510"), getString(R.string.yes), getString(R.string.no))
                            .compose(ObservableTransformations.applySchedulers())
                            .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                                @Override
                                public Observable<Boolean> call(Boolean aBoolean) {
                                    if (aBoolean)
                                        return RxPermissions.getInstance(getContext()).request(Manifest.permission.CALL_PHONE);
                                    else return Observable.empty();
                                }
                            })
                            .subscribe(new Subscriber<Boolean>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    Toast.makeText(getContext(), R.string.call_phone_permission_not_granted, Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onNext(Boolean aBoolean) {
                                    if (aBoolean) {
                                        Intent callIntent = new Intent(Intent.ACTION_CALL);
                                        callIntent.setData(Uri.parse("tel:500 900 510"));
                                        try {
                                            getContext().startActivity(callIntent);
                                        } catch (SecurityException ignored) {
                                            Toast.makeText(getContext(), R.string.call_phone_permission_not_granted, Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(getContext(), R.string.call_phone_permission_not_granted, Toast.LENGTH_SHORT).show();
                                    }

                                }

                            }));
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    if (isAdded()) {
                        ds.setColor(getResources().getColor(R.color.navy_blue));
                        ds.setFakeBoldText(true);
                        ds.setUnderlineText(false);
                    }
                }
            };

            ClickableSpan chatSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {

                    ConfigUtils.checkAudioVideoPermissions(getBaseActivity(), getBaseActivity(), new Runnable() {
                        @Override
                        public void run() {
                            getBaseActivity().clearBackStack();
                            getBaseActivity().replaceFragment(MolWebViewFragment.newInstance(), true, "MolWebViewFragment");
                        }
                    });

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    if (isAdded()) {
                        ds.setColor(getResources().getColor(R.color.navy_blue));
                        ds.setFakeBoldText(true);
                        ds.setUnderlineText(true);
                    }
                }
            };

            ClickableSpan messageSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    getBaseActivity().clearBackStack();
                    getBaseActivity().replaceFragment(AskDoctorFragment.newInstance(), true);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    if (isAdded()) {
                        ds.setColor(getResources().getColor(R.color.navy_blue));
                        ds.setFakeBoldText(true);
                        ds.setUnderlineText(true);
                    }
                }
            };

            ClickableSpan footerSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    if (isAdded()) {
                        ds.setColor(getResources().getColor(R.color.black));
                        ds.setFakeBoldText(true);
                        ds.setUnderlineText(false);
                    }
                }
            };

            String phonePlanMessageTemp = getString(R.string.no_data_internist_phone_plan);
            String phoneCallMessageTemp = getString(R.string.no_data_internist_phone_call);
            String chatMessageTemp = getString(R.string.no_data_internist_chat);
            String messageMessageTemp = getString(R.string.no_data_internist_message);
            String footerMessageTemp = getString(R.string.no_data_internist_footer);

            SpannableString callTeleplanMessageToDoctorSpan = getSpannedText(phonePlanMessageTemp, phonePlanSpan);
            SpannableString callPhoneMessageToDoctorSpan = getSpannedText(phoneCallMessageTemp, phoneCallSpan);
            SpannableString chatSpanMessageToDoctorSpan = getSpannedText(chatMessageTemp, chatSpan);
            SpannableString messageMessageToDoctorSpan = getSpannedText(messageMessageTemp, messageSpan);
            SpannableString footerMessageToDoctorSpan = getSpannedText(footerMessageTemp, footerSpan);


            noDataInternistPhonePlan.setText(callTeleplanMessageToDoctorSpan);
            noDataInternistPhonePlan.setMovementMethod(LinkMovementMethod.getInstance());

            noDataInternistPhoneCall.setText(callPhoneMessageToDoctorSpan);
            noDataInternistPhoneCall.setMovementMethod(LinkMovementMethod.getInstance());

            noDataInternistChat.setText(chatSpanMessageToDoctorSpan);
            noDataInternistChat.setMovementMethod(LinkMovementMethod.getInstance());

            noDataInternistMessage.setText(messageMessageToDoctorSpan);
            noDataInternistMessage.setMovementMethod(LinkMovementMethod.getInstance());

            noDataInternistFooter.setText(footerMessageToDoctorSpan);
            noDataInternistFooter.setMovementMethod(LinkMovementMethod.getInstance());

        } else if (specialty == endocrinologist_id) {
            // Endocrinologist panel. This branch does not touch noDataNoStationary or
            // noDataInternistChat.
            noDataLastMinute.setVisibility(GONE);
            noDataNormal.setVisibility(GONE);
            noDataEndocrinologist.setVisibility(VISIBLE);
            noDataInternist.setVisibility(GONE);

            ClickableSpan phonePlanSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    if (popupsList != null && popupsList.length > 0) {
                        for (AppointmentBookNotificationsResponse item : popupsList) {
                            if (item != null && item.getConditions() != null && item.getConditions().getSpecialtys() != null && item.getConditions().getSpecialtys().length > 0) {
                                int[] specialtys = item.getConditions().getSpecialtys();

                                String finalSpecialtys = "";
                                for (int id : specialtys) {
                                    finalSpecialtys += (id + "|");
                                }
                                finalSpecialtys = finalSpecialtys.substring(0, finalSpecialtys.length() - 1);
                                Action.Filters newFilters = new Action.Filters();
                                newFilters.setBookingTypeId(2);
                                newFilters.setSelectedSpecialties(finalSpecialtys);

                                //Navigate to Plan Visit
                                getBaseActivity().clearBackStack();
                                getBaseActivity().replaceFragment(PlanVisitFragment.newInstance(newFilters, getString(R.string.plan_advice)), true);
                                rxBus.post(MenuItemPickedEvent.builder()
                                        .itemId(R.id.plan_visit)
                                        .build());
                                break;
                            }
                        }
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    if (isAdded()) {
                        ds.setColor(getResources().getColor(R.color.navy_blue));
                        ds.setFakeBoldText(true);
                        ds.setUnderlineText(true);
                    }
                }
            };

            ClickableSpan phoneCallSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    addSubscription("RX_CALL_YES_NO", YesNoMessageDialog.getObservable(getBaseActivity(), null, String.format(getString(R.string.call_number_question), "500 900 510"), getString(R.string.yes), getString(R.string.no))
                            .compose(ObservableTransformations.applySchedulers())
                            .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                                @Override
                                public Observable<Boolean> call(Boolean aBoolean) {
                                    if (aBoolean)
                                        return RxPermissions.getInstance(getContext()).request(Manifest.permission.CALL_PHONE);
                                    else return Observable.empty();
                                }
                            })
                            .subscribe(new Subscriber<Boolean>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    Toast.makeText(getContext(), R.string.call_phone_permission_not_granted, Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onNext(Boolean aBoolean) {
                                    if (aBoolean) {
                                        Intent callIntent = new Intent(Intent.ACTION_CALL);
                                        callIntent.setData(Uri.parse("tel:500 900 510"));
                                        try {
                                            getContext().startActivity(callIntent);
                                        } catch (SecurityException ignored) {
                                            Toast.makeText(getContext(), R.string.call_phone_permission_not_granted, Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(getContext(), R.string.call_phone_permission_not_granted, Toast.LENGTH_SHORT).show();
                                    }

                                }

                            }));
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    if (isAdded()) {
                        ds.setColor(getResources().getColor(R.color.navy_blue));
                        ds.setFakeBoldText(true);
                        ds.setUnderlineText(false);
                    }
                }
            };

            ClickableSpan chatSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    ConfigUtils.checkAudioVideoPermissions(getBaseActivity(), getBaseActivity(), new Runnable() {
                        @Override
                        public void run() {
                            getBaseActivity().clearBackStack();
                            getBaseActivity().replaceFragment(MolWebViewFragment.newInstance(), true, "MolWebViewFragment");
                        }
                    });
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    if (isAdded()) {
                        ds.setColor(getResources().getColor(R.color.navy_blue));
                        ds.setFakeBoldText(true);
                        ds.setUnderlineText(true);
                    }
                }
            };

            ClickableSpan messageSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    getBaseActivity().clearBackStack();
                    getBaseActivity().replaceFragment(AskDoctorFragment.newInstance(), true);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    if (isAdded()) {
                        ds.setColor(getResources().getColor(R.color.navy_blue));
                        ds.setFakeBoldText(true);
                        ds.setUnderlineText(true);
                    }
                }
            };

            ClickableSpan footerSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    if (isAdded()) {
                        ds.setColor(getResources().getColor(R.color.black));
                        ds.setFakeBoldText(true);
                        ds.setUnderlineText(false);
                    }
                }
            };

            String phonePlanMessageTemp = getString(R.string.no_data_internist_phone_plan);
            String phoneCallMessageTemp = getString(R.string.no_data_internist_phone_call);
            String chatMessageTemp = getString(R.string.no_data_internist_chat);
            String messageMessageTemp = getString(R.string.no_data_internist_message);
            String footerMessageTemp = getString(R.string.no_data_internist_footer);

            SpannableString callTeleplanMessageToDoctorSpan = getSpannedText(phonePlanMessageTemp, phonePlanSpan);
            SpannableString callPhoneMessageToDoctorSpan = getSpannedText(phoneCallMessageTemp, phoneCallSpan);
            SpannableString chatSpanMessageToDoctorSpan = getSpannedText(chatMessageTemp, chatSpan);
            SpannableString messageMessageToDoctorSpan = getSpannedText(messageMessageTemp, messageSpan);
            SpannableString footerMessageToDoctorSpan = getSpannedText(footerMessageTemp, footerSpan);

            // Same five texts, placed in the endocrinologist views.
            noDataEndrocrinologistPhonePlan.setText(callTeleplanMessageToDoctorSpan);
            noDataEndrocrinologistPhonePlan.setMovementMethod(LinkMovementMethod.getInstance());

            noDataEndrocrinologistPhoneCall.setText(callPhoneMessageToDoctorSpan);
            noDataEndrocrinologistPhoneCall.setMovementMethod(LinkMovementMethod.getInstance());

            noDataEndrocrinologistChat.setText(chatSpanMessageToDoctorSpan);
            noDataEndrocrinologistChat.setMovementMethod(LinkMovementMethod.getInstance());

            noDataEndrocrinologistMessage.setText(messageMessageToDoctorSpan);
            noDataEndrocrinologistMessage.setMovementMethod(LinkMovementMethod.getInstance());

            noDataEndrocrinologistFooter.setText(footerMessageToDoctorSpan);
            noDataEndrocrinologistFooter.setMovementMethod(LinkMovementMethod.getInstance());

        } else {
            // Any other specialty: the internist panel without the chat line, and no chat text is
            // set.
            noDataLastMinute.setVisibility(GONE);
            noDataNormal.setVisibility(GONE);
            noDataEndocrinologist.setVisibility(GONE);
            noDataNoStationary.setVisibility(GONE);
            noDataInternist.setVisibility(VISIBLE);
            noDataInternistChat.setVisibility(View.GONE);

            ClickableSpan phonePlanSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    if (popupsList != null && popupsList.length > 0) {
                        for (AppointmentBookNotificationsResponse item : popupsList) {
                            if (item != null && item.getConditions() != null && item.getConditions().getSpecialtys() != null && item.getConditions().getSpecialtys().length > 0) {
                                int[] specialtys = item.getConditions().getSpecialtys();

                                String finalSpecialtys = "";
                                for (int id : specialtys) {
                                    finalSpecialtys += (id + "|");
                                }
                                finalSpecialtys = finalSpecialtys.substring(0, finalSpecialtys.length() - 1);
                                Action.Filters newFilters = new Action.Filters();
                                newFilters.setBookingTypeId(2);
                                newFilters.setSelectedSpecialties(finalSpecialtys);

                                //Navigate to Plan Visit
                                getBaseActivity().clearBackStack();
                                getBaseActivity().replaceFragment(PlanVisitFragment.newInstance(newFilters, getString(R.string.plan_advice)), true);
                                rxBus.post(MenuItemPickedEvent.builder()
                                        .itemId(R.id.plan_visit)
                                        .build());
                                break;
                            }
                        }
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    if (isAdded()) {
                        ds.setColor(getResources().getColor(R.color.navy_blue));
                        ds.setFakeBoldText(true);
                        ds.setUnderlineText(true);
                    }
                }
            };

            ClickableSpan phoneCallSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    addSubscription("RX_CALL_YES_NO", YesNoMessageDialog.getObservable(getBaseActivity(), null, String.format(getString(R.string.call_number_question), "500 900 510"), getString(R.string.yes), getString(R.string.no))
                            .compose(ObservableTransformations.applySchedulers())
                            .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                                @Override
                                public Observable<Boolean> call(Boolean aBoolean) {
                                    if (aBoolean)
                                        return RxPermissions.getInstance(getContext()).request(Manifest.permission.CALL_PHONE);
                                    else return Observable.empty();
                                }
                            })
                            .subscribe(new Subscriber<Boolean>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    Toast.makeText(getContext(), R.string.call_phone_permission_not_granted, Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onNext(Boolean aBoolean) {
                                    if (aBoolean) {
                                        Intent callIntent = new Intent(Intent.ACTION_CALL);
                                        callIntent.setData(Uri.parse("tel:500 900 510"));
                                        try {
                                            getContext().startActivity(callIntent);
                                        } catch (SecurityException ignored) {
                                            Toast.makeText(getContext(), R.string.call_phone_permission_not_granted, Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(getContext(), R.string.call_phone_permission_not_granted, Toast.LENGTH_SHORT).show();
                                    }

                                }

                            }));
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    if (isAdded()) {
                        ds.setColor(getResources().getColor(R.color.navy_blue));
                        ds.setFakeBoldText(true);
                        ds.setUnderlineText(false);
                    }
                }
            };

            ClickableSpan messageSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    getBaseActivity().clearBackStack();
                    getBaseActivity().replaceFragment(AskDoctorFragment.newInstance(), true);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    if (isAdded()) {
                        ds.setColor(getResources().getColor(R.color.navy_blue));
                        ds.setFakeBoldText(true);
                        ds.setUnderlineText(true);
                    }
                }
            };

            ClickableSpan footerSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    if (isAdded()) {
                        ds.setColor(getResources().getColor(R.color.black));
                        ds.setFakeBoldText(true);
                        ds.setUnderlineText(false);
                    }
                }
            };

            // Four texts; no chat text is built, because its line is hidden.
            String phonePlanMessageTemp = getString(R.string.no_data_internist_phone_plan);
            String phoneCallMessageTemp = getString(R.string.no_data_internist_phone_call);
            String messageMessageTemp = getString(R.string.no_data_internist_message);
            String footerMessageTemp = getString(R.string.no_data_internist_footer);

            SpannableString callTeleplanMessageToDoctorSpan = getSpannedText(phonePlanMessageTemp, phonePlanSpan);
            SpannableString callPhoneMessageToDoctorSpan = getSpannedText(phoneCallMessageTemp, phoneCallSpan);
            SpannableString messageMessageToDoctorSpan = getSpannedText(messageMessageTemp, messageSpan);
            SpannableString footerMessageToDoctorSpan = getSpannedText(footerMessageTemp, footerSpan);


            noDataInternistPhonePlan.setText(callTeleplanMessageToDoctorSpan);
            noDataInternistPhonePlan.setMovementMethod(LinkMovementMethod.getInstance());

            noDataInternistPhoneCall.setText(callPhoneMessageToDoctorSpan);
            noDataInternistPhoneCall.setMovementMethod(LinkMovementMethod.getInstance());

            noDataInternistMessage.setText(messageMessageToDoctorSpan);
            noDataInternistMessage.setMovementMethod(LinkMovementMethod.getInstance());

            noDataInternistFooter.setText(footerMessageToDoctorSpan);
            noDataInternistFooter.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Shows the list and shows or hides the tele labels according to stationaryEmpty, so results
     * found after a fallback are marked.
     */
    private void showData() {
        if (noData != null) {
            noData.setVisibility(View.GONE);
        }

        if (recyclerView != null) {
            recyclerView.setVisibility(VISIBLE);
        }

        if (loadingIndicator != null) {
            loadingIndicator.setVisibility(View.GONE);
        }

        if (stationaryEmpty) {
            if (adnotationNoStationary != null && labelNoStationary != null) {
                adnotationNoStationary.setVisibility(VISIBLE);
                labelNoStationary.setVisibility(VISIBLE);
            }
        } else {
            if (adnotationNoStationary != null && labelNoStationary != null) {
                adnotationNoStationary.setVisibility(GONE);
                labelNoStationary.setVisibility(GONE);
            }
        }
    }

    /**
     * Full-screen loading state used while booking steps run; the list and the no-data panel are
     * hidden.
     */
    private void showLoading() {
        if (noData != null) {
            noData.setVisibility(View.GONE);
        }

        if (recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
        }

        if (loadingIndicator != null) {
            loadingIndicator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadMore() {
        // Routes to the tele search once the stationary search has ended empty.
        if (stationaryEmpty) loadDataForTele();
        else loadData();
    }

    @Override
    public boolean isLoading() {
        return isLoading;
    }

    @Override
    public boolean hasLoadedAllItems() {
        return loadedAll;
    }

    /**
     * Starts booking for a tapped slot: it looks up the slot's price, then hands slot and price to
     * tryDoRescheduleVisit. A failed price lookup still goes on, with an error-flagged price.
     */
    @Override
    public void onPlanClicked(GetFreeSlotsResponse getFreeSlotsResponse) {
        // Ignores taps until wasPlanClicked is cleared at the end of tryDoRescheduleVisit.
        if (!wasPlanClicked) {
            wasPlanClicked = true;
            SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat hourFormater = new SimpleDateFormat("HH:mm:ss");

            List<Long> serviceId = new ArrayList<>();
            // The price is looked up by specialty when the slot has one, otherwise by service.
            // serviceType follows the same choice: 2 for a specialty, 1 for a service.
            serviceId.add(getFreeSlotsResponse.getSpecialtyId() > 0 ? getFreeSlotsResponse.getSpecialtyId() : getFreeSlotsResponse.getServiceId());
            // serviceDeliveryDate joins date and time with a literal T, giving yyyy-MM-ddTHH:mm:ss
            // in the device's default time zone.
            PriceForServiceRequest request = PriceForServiceRequest.builder()
                    .clinicId(getFreeSlotsResponse.getClinicId())
                    .serviceDeliveryDate(formater.format(getFreeSlotsResponse.getAppointmentDate()) + "T" + hourFormater.format(getFreeSlotsResponse.getAppointmentDate()))
                    .serviceIds(serviceId)
                    .serviceType(getFreeSlotsResponse.getSpecialtyId() > 0 ? 2 : 1)
                    .build();

            addSubscription("GET_PRICE_FOR_SERVICE", medicoverApiService.getPriceForService(request)
                    .compose(ObservableTransformations.applySchedulers())
                    .subscribe(new Subscriber<List<PriceForServiceResponse>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed lookup still lets booking go on, with a response whose
                            // error flag is set.
                            PriceForServiceResponse priceForServiceResponse = new PriceForServiceResponse();
                            priceForServiceResponse.setError(true);
                            tryDoRescheduleVisit(getFreeSlotsResponse, priceForServiceResponse);
                        }

                        @Override
                        public void onNext(List<PriceForServiceResponse> price) {
                            // Only the first price in the list is used.
                            tryDoRescheduleVisit(getFreeSlotsResponse, price.get(0));
                        }
                    }));
        }
    }


    /**
     * Selects the check in tryShowAdditionalInfo: DOCTORS matches the slot's doctor against
     * notifications, SPECIALTIES goes straight to confirmation.
     */
    public enum Mode {
        DOCTORS,
        SPECIALTIES
    }


    /**
     * Row taps are ignored; booking starts only through onPlanClicked.
     */
    @Override
    public void onItemClicked(GetFreeSlotsResponse getFreeSlotsResponse) {
    }


    /**
     * Turns the text between the first and last # into a span and removes every #. For "Call #now#
     * please", start is 5 and lastIndexOf is 9, so end is 8. The text becomes "Call now please",
     * and the span [5, 8) covers "now".
     */
    public SpannableString getSpannedText(final int messageResourceId, Object span) {
        String message = getString(messageResourceId);
        int start = message.indexOf("#");
        // Minus one because removing the opening # moves the closing marker's position back by
        // one.
        int end = message.lastIndexOf("#") - 1;
        message = message.replaceAll("#", "");

        final SpannableString sb = new SpannableString(message);
        sb.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return sb;
    }

    /**
     * Same as above, for a string that is already resolved.
     */
    public SpannableString getSpannedText(String message, Object span) {
        int start = message.indexOf("#");
        int end = message.lastIndexOf("#") - 1;
        message = message.replaceAll("#", "");

        final SpannableString sb = new SpannableString(message);
        sb.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return sb;
    }

    /**
     * Opens the ad hoc confirm screen in reschedule mode with the first hub appointment and the
     * whole candidate list.
     */
    private void showConfirmVisitDialogRescheduleAdHoc(GetFreeSlotsResponse getFreeSlotsResponse, PriceForServiceResponse price, AppointmentGetSynchronizedResponse.SynchroAppointment appointment, List<AppointmentGetSynchronizedResponse.SynchroAppointment> appointmentsToReschedule, long regionId) {
        getBaseActivity().replaceFragment(ConfirmBookAdHocFragment.newInstance(getFreeSlotsResponse, isPhoneVisit, true, true, conscienceDoctors, personData, true, appointment, regionId, appointmentsToReschedule), true);
    }

    /**
     * Normal booking: ad hoc slots open the ad hoc confirm screen, other slots the regular one.
     * Both receive the conscience doctors, person data and price loaded so far.
     */
    private void showConfirmVisitDialog(GetFreeSlotsResponse getFreeSlotsResponse, PriceForServiceResponse price) {
        if (getFreeSlotsResponse.isAdHocYN()) {
            getBaseActivity().replaceFragment(ConfirmBookAdHocFragment.newInstance(getFreeSlotsResponse, isPhoneVisit, true, conscienceDoctors, personData, price), true);
        } else {
            getBaseActivity().replaceFragment(ConfirmBookFragment.newInstance(getFreeSlotsResponse, isPhoneVisit, false, conscienceDoctors, personData, price), true);
        }
    }

    /**
     * Saves the patient's mobile number and ignores the outcome: errors become null and every
     * callback is empty.
     */
    private void savePersonMobilePhone(String number) {
        // Long.parseLong throws if the MRN string is not numeric.
        SavePersonMobilePhoneRequest request = SavePersonMobilePhoneRequest.builder()
                .mobilePhoneNumber(number)
                .mrn(Long.parseLong(getPatientMRNBasedOnMode()))
                .notes(null)
                .ticketId(accountContainer.getLoginResponse().getTicketId())
                .build();

        addSubscription("SAVE_PHONE_REQUEST", mobileApiService.savePersonMobilePhone(request)
                .compose(ObservableTransformations.applySchedulers())
                .onErrorReturn(new Func1<Throwable, SavePersonMobilePhoneResponse>() {
                    @Override
                    public SavePersonMobilePhoneResponse call(Throwable throwable) {
                        return null;
                    }
                })
                .subscribe(new Subscriber<SavePersonMobilePhoneResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(SavePersonMobilePhoneResponse savePersonMobilePhoneResponse) {
                    }
                }));
    }

    /**
     * Books the slot directly. It confirms the appointment, reports errors by code, and on success
     * shows notification and payment steps and fires the booking side effects.
     */
    private void planVisit(GetFreeSlotsResponse getFreeSlotsResponse, PriceForServiceResponse price) {
        showLoading();

        ConfirmAppointmentRequest.Input input = ConfirmAppointmentRequest.Input.builder()
                .doctorId(getFreeSlotsResponse.getDoctorId())
                .MRN(getPatientMRNBasedOnMode())
                .specialtyId(getFreeSlotsResponse.getSpecialtyId())
                .personId(getPersonIdBasedOnMode())
                .applicationTypeId(33L)
                .build();

        ConfirmAppointmentRequest request = ConfirmAppointmentRequest.builder()
                .input(input)
                .slot(getFreeSlotsResponse)
                .build();

        // Errors become a shown error plus a null response before the retry step, so onNext then
        // receives null.
        addSubscription("CONFIRM_APPOINTMENT", mobileApiService.confirmAppointment(request, accountContainer.getLoginResponse().getTicketId())
                .compose(ObservableTransformations.applySchedulers())
                .onErrorReturn(new Func1<Throwable, ConfirmAppointmentResponse>() {
                    @Override
                    public ConfirmAppointmentResponse call(Throwable throwable) {
                        showData();

                        if (throwable instanceof ApiErrorException) {
                            showError(getString(ErrorStrings.getErrorString(((ApiErrorException) throwable).getError(), isPhoneVisit)));
                        } else {
                            showError(getString(R.string.error_message_internet));
                        }
                        return null;
                    }
                })
                .retryWhen(getRetryLogic(getBaseActivity()))
                .subscribe(new ErrorHandlingSubscriber<ConfirmAppointmentResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(ConfirmAppointmentResponse confirmAppointmentResponse) {
                        showData();

                        if (confirmAppointmentResponse == null) {
                            // The error was already shown
                            return;
                        }

                        // Code 0 is success. -1 and any other nonzero code both show the mapped
                        // error string.
                        if (confirmAppointmentResponse.getConfirmAppointmentObjectResult().getErrorCode() != -1) {
                            if (confirmAppointmentResponse.getConfirmAppointmentObjectResult().getErrorCode() != 0) {
                                ApiError restApiError = new ApiError(confirmAppointmentResponse.getConfirmAppointmentObjectResult().getErrorText(),
                                        confirmAppointmentResponse.getConfirmAppointmentObjectResult().getErrorCode());
                                showError(getString(ErrorStrings.getErrorString(restApiError, isPhoneVisit)));
                            } else {
                                // Checks whether the slot's specialty is in any notification's
                                // specialty list. The break leaves only the inner loop, but a
                                // match found earlier stays true.
                                boolean showPopup = false;
                                if (popupsList != null && popupsList.length > 0) {

                                    for (AppointmentBookNotificationsResponse item : popupsList) {
                                        if (item != null && item.getConditions() != null && item.getConditions().getSpecialtys() != null && item.getConditions().getSpecialtys().length > 0) {
                                            int[] specialtys = item.getConditions().getSpecialtys();

                                            for (int specialty : specialtys) {
                                                if (getFreeSlotsResponse.getSpecialtyId() == specialty) {
                                                    showPopup = true;
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }

                                // A specialty match selects SPECIALTIES, which skips the doctor
                                // popup and shows the confirmation at once.
                                tryShowAdditionalInfo(getFreeSlotsResponse, confirmAppointmentResponse, showPopup ? Mode.SPECIALTIES : Mode.DOCTORS, price);

                                // Counts one more visit, starts CalendarService, and asks the home
                                // screen to refresh.
                                notificationsStatus.setVisits(rxBus, notificationsStatus.visits + 1);
                                Intent intent = new Intent(getContext(), CalendarService.class);
                                getContext().startService(intent);

                                // Invoke home screen update
                                rxBus.post(new HomeUpdateEvent(0));

                                Utils.trackAFEvent(getContext(), "UserDidReserveVisit", null);
                                if (isPhoneVisit) {
                                    // Z gives a numeric offset such as +0100, after a timestamp
                                    // with milliseconds.
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
                                    RegulationAcceptanceBody regulationAcceptanceBody = RegulationAcceptanceBody.builder()
                                            .appointmentDate(simpleDateFormat.format(getFreeSlotsResponse.getAppointmentDate()))
                                            .appointmentId(confirmAppointmentResponse.getConfirmAppointmentObjectResult().getAppointmentId())
                                            .appointmentIdSource("CIS")
                                            .specialtyId(getFreeSlotsResponse.getSpecialtyId())
                                            .doctorId(getFreeSlotsResponse.getDoctorId())
                                            .build();

                                    // A failure here is only logged; the booking stands.
                                    addSubscription("RX_REGULATION_ACCEPTANCE", medicoverApiService.saveRegulationAcceptance(regulationAcceptanceBody)
                                            .compose(ObservableTransformations.applySchedulers())
                                            .subscribe(new Subscriber<String>() {
                                                @Override
                                                public void onCompleted() {

                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    Log.e("acceptance_reg_error", e.getMessage());
                                                }

                                                @Override
                                                public void onNext(String s) {

                                                }
                                            }));
                                }

                                if (skippedSurvey) {
                                    postSkippedSurveyAppointment(confirmAppointmentResponse.getConfirmAppointmentObjectResult().getAppointmentId());
                                }
                            }
                        } else {
                            ApiError restApiError = new ApiError(confirmAppointmentResponse.getConfirmAppointmentObjectResult().getErrorText(),
                                    confirmAppointmentResponse.getConfirmAppointmentObjectResult().getErrorCode());
                            showError(getString(ErrorStrings.getErrorString(restApiError, isPhoneVisit)));
                        }
                    }
                }));
    }

    /**
     * Reports the booked appointment id as one made after a skipped survey. Failures are only
     * logged, and the error mapping turns them into a null onNext.
     */
    private void postSkippedSurveyAppointment(Long appointmentId) {
        SkippedSurveyRequest request = SkippedSurveyRequest.builder()
                .appointmentId(appointmentId)
                .build();

        addSubscription("SKIPPED_SURVEY_APPOINTMENT", medicoverApiService.postSkippedSurveyAppointment(request)
                .compose(ObservableTransformations.applySchedulers())
                .onErrorReturn(new Func1<Throwable, String>() {
                    @Override
                    public String call(Throwable throwable) {
                        Log.e("SKIPPED_SURVEY_APP", "Error while sending skipping information");
                        return null;
                    }
                })
                .retryWhen(getRetryLogic(getBaseActivity()))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("SKIPPED_SURVEY_APP", "Error while sending skipping information");
                    }

                    @Override
                    public void onNext(String s) {
                        Log.e("SKIPPED_SURVEY_APP", "Request completed succesfully");
                    }
                }));
    }

    /**
     * Shows a text dialog with the message; a null message falls back to unknown_error. The
     * dialog's return code is only logged.
     */
    private void showError(String errorMessage) {
        if (errorMessage == null) {
            errorMessage = getString(R.string.unknown_error);
        }

        addSubscription("ERROR",
                ObservableDialogs.showTextDialog(getActivity(), errorMessage).subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer returnCode) {
                        Log.d(PlanVisitListFragment.TAG, "return" + returnCode);
                    }
                }));
    }

    /**
     * Decides whether a notification popup comes before the payment and confirmation step. Every
     * path calls showConfirmation once, either at once or after the popup.
     */
    private void tryShowAdditionalInfo(GetFreeSlotsResponse getFreeSlotsResponse, ConfirmAppointmentResponse confirmAppointmentResponse, Mode mode, PriceForServiceResponse price) {
        boolean showPopupForUser = false;
        if (popupsList != null && popupsList.length > 0) {
            switch (mode) {
                case DOCTORS:
                    // Only the first notification with doctor conditions is considered
                    boolean doctorsConditionFound = false;
                    // Only the first notification that lists doctors decides; later notifications
                    // are not checked.
                    for (AppointmentBookNotificationsResponse item : popupsList) {
                        if (item != null && item.getConditions() != null && item.getConditions().getDoctors() != null && item.getConditions().getDoctors().length > 0) {
                            doctorsConditionFound = true;
                            int[] doctors = item.getConditions().getDoctors();

                            for (int doctorId : doctors) {
                                if (getFreeSlotsResponse.getDoctorId() == doctorId) {
                                    showPopupForUser = true;
                                    break;
                                }
                            }

                            if (showPopupForUser) {
                                showAdditionalInfoDialog(price, item, getFreeSlotsResponse, confirmAppointmentResponse, true);
                            } else {
                                showConfirmation(getFreeSlotsResponse, confirmAppointmentResponse, price);
                            }
                            break;
                        }
                    }

                    if (!doctorsConditionFound) {
                        showConfirmation(getFreeSlotsResponse, confirmAppointmentResponse, price);
                    }
                    break;
                // SPECIALTIES goes straight to confirmation.
                default:
                    showConfirmation(getFreeSlotsResponse, confirmAppointmentResponse, price);
                    break;
            }

        } else {
            showConfirmation(getFreeSlotsResponse, confirmAppointmentResponse, price);
        }
    }

    /**
     * Fetches payment info for the booked slot and passes it on to the confirmation chain. A
     * serviceId of -1 marks a consultation, looked up by specialty; any other id is looked up as a
     * diagnostic service.
     */
    private void showConfirmation(GetFreeSlotsResponse getFreeSlotsResponse, ConfirmAppointmentResponse confirmAppointmentResponse, PriceForServiceResponse price) {
        showLoading();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        if (getFreeSlotsResponse.getServiceId() == -1) {
            addSubscription("PAYMENT_APPOINTMENT_INFO", medicoverApiService.getPaymentAppointmentInfoForConsultation(getFreeSlotsResponse.getClinicId(),
                    getFreeSlotsResponse.getSpecialtyId(),
                    dateFormat.format(getFreeSlotsResponse.getAppointmentDate()))
                    .compose(ObservableTransformations.applySchedulers())
                    .onErrorReturn(new Func1<Throwable, PaymentInformation>() {
                        @Override
                        public PaymentInformation call(Throwable throwable) {
                            showData();
                            showLastPFM48HoursDialog(getFreeSlotsResponse, confirmAppointmentResponse, null, true, price);
                            return null;
                        }
                    }).retryWhen(getRetryLogic(getBaseActivity()))
                    .subscribe(new ErrorHandlingSubscriber<PaymentInformation>() {
                        @Override
                        public void onCompleted() {
                            showData();
                        }

                        @Override
                        public void onNext(PaymentInformation paymentInformation) {
                            showLastPFM48HoursDialog(getFreeSlotsResponse, confirmAppointmentResponse, paymentInformation, false, price);
                        }

                    }));
        } else {
            addSubscription("PAYMENT_APPOINTMENT_INFO", medicoverApiService.getPaymentAppointmentInfoForDiagnostic(getFreeSlotsResponse.getClinicId(),
                    getFreeSlotsResponse.getServiceId(),
                    dateFormat.format(getFreeSlotsResponse.getAppointmentDate()))
                    .compose(ObservableTransformations.applySchedulers())
                    .onErrorReturn(new Func1<Throwable, PaymentInformation>() {
                        @Override
                        public PaymentInformation call(Throwable throwable) {

                            showLastPFM48HoursDialog(getFreeSlotsResponse, confirmAppointmentResponse, null, true, price);
                            showData();
                            return null;
                        }
                    }).retryWhen(getRetryLogic(getBaseActivity()))
                    .subscribe(new ErrorHandlingSubscriber<PaymentInformation>() {
                        @Override
                        public void onCompleted() {
                            showData();
                        }

                        @Override
                        public void onNext(PaymentInformation paymentInformation) {
                            showLastPFM48HoursDialog(getFreeSlotsResponse, confirmAppointmentResponse, paymentInformation, false, price);
                        }

                    }));
        }
    }

    /**
     * Shows a notification before confirmation, but only while the notification is active.
     */
    private void showAdditionalInfoDialog(
            final PriceForServiceResponse price,
            final AppointmentBookNotificationsResponse item,
            final GetFreeSlotsResponse getFreeSlotsResponse,
            final ConfirmAppointmentResponse confirmAppointmentResponse,
            final boolean show) {
        // Show the notification only while it is active
        Date currentDate = new Date();
        // The notification counts as active only when both dates exist and now lies between them,
        // both ends included. A notification without dates is skipped.
        if (item.getStartDateFormated() != null &&
                item.getEndDateFormated() != null &&
                currentDate.getTime() >= item.getStartDateFormated().getTime() &&
                currentDate.getTime() <= item.getEndDateFormated().getTime()) {
            final AppointmentBookNotificationsResponse finalItem = item;
            addSubscription("ADDITIONAL_INFO", ObservableDialogs.showCustomDialog(getActivity(), R.layout.dialog_simple_message, new CustomDialog.DialogSetup() {
                @Override
                public void setup(Dialog dialog, final Subscriber<Integer> subscriber) {
                    // Pick title
                    if (finalItem.isHasTitle()) {
                        TextView titleView = dialog.findViewById(R.id.title);
                        titleView.setText(finalItem.getTitleTranslated());
                    } else {
                        dialog.findViewById(R.id.title).setVisibility(View.GONE);
                    }

                    // Pick text (message)
                    TextView messageView = dialog.findViewById(R.id.message);
                    messageView.setText(finalItem.getMessageTranslated());

                    // OK emits YES and then completes, which runs the subscriber below.
                    dialog.findViewById(R.id.ok_button).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            subscriber.onNext(YES);
                            subscriber.onCompleted();
                        }
                    });
                }
            }).subscribe(new Action1<Integer>() {
                @Override
                public void call(Integer integer) {
                    // With show false, the OK tap clears the back stack instead;
                    // tryShowAdditionalInfo always passes true.
                    if (show) showConfirmation(getFreeSlotsResponse, confirmAppointmentResponse, price);
                    else getBaseActivity().clearBackStack();
                }
            }));
        } else {
            if (show) showConfirmation(getFreeSlotsResponse, confirmAppointmentResponse, price);
        }
    }

    /**
     * Clears the back stack, then opens the final confirmation screen with slot, booking result,
     * payment info and flags.
     */
    private void showConfirmationDialog(GetFreeSlotsResponse getFreeSlotsResponse, ConfirmAppointmentResponse confirmAppointmentResponse, PaymentInformation paymentInformation, boolean error, PriceForServiceResponse price) {
        getBaseActivity().clearBackStack();
        getBaseActivity().replaceFragment(ConfirmVisitFragment.newInstance(confirmAppointmentResponse, getFreeSlotsResponse, paymentInformation, error, price, isPhoneVisit, personData, isDiagnostic, false), false);
    }

    /**
     * True when the slot's clinic is on the host activity's QR clinic list, the visit starts
     * within two days from now, the survey response is not positive, and the visit is not by
     * phone.
     */
    private boolean checkIfQRAvailable(GetFreeSlotsResponse getFreeSlotsResponse) {

        // The host activity must be MainActivity. A null QR list gives false.
        QrClinicsResponse qrClinicsResponse = ((MainActivity) getActivity()).qrClinicsResponse;

        if (qrClinicsResponse != null) {
            boolean found = false;
            for (Long clinicId : qrClinicsResponse.getQrClinics()) {
                if (clinicId.longValue() == getFreeSlotsResponse.getClinicId()) {
                    found = true;
                    break;
                }
            }

            Date currentDate = new Date();
            Calendar cal = Calendar.getInstance();
            cal.setTime(currentDate);
            // The window is now plus two calendar days: a slot 47 hours away qualifies, one 49
            // hours away does not.
            cal.add(Calendar.DAY_OF_YEAR, 2);
            Date dateAfterTwoDays = cal.getTime();

            return found && (getFreeSlotsResponse.getAppointmentDate().getTime() <= dateAfterTwoDays.getTime()) && !surveyStatusResponse.isSurveyResponsePositive() && !isPhoneVisit;
        }

        return false;
    }


    private void getSurveyStatus() {
        // The MRN must be numeric for Long.parseLong. A failed request clears the stored status.
        addSubscription("RX_SURVEY_STATUS", medicoverApiService.getSurveyStatus(Long.parseLong(getPatientMRNBasedOnMode())).compose(ObservableTransformations.applySchedulers())
                .onErrorReturn(new Func1<Throwable, SurveyStatusResponse>() {
                    @Override
                    public SurveyStatusResponse call(Throwable throwable) {
                        surveyStatusResponse = null;
                        return null;
                    }
                })
                .subscribe(new Subscriber<SurveyStatusResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        surveyStatusResponse = null;
                    }

                    @Override
                    public void onNext(SurveyStatusResponse response) {
                        surveyStatusResponse = response;
                    }
                }));
    }

    /**
     * In dependent mode the account's stored flag decides; otherwise the age is computed from the
     * date of birth. For example, age 17 gives false and age 18 gives true.
     */
    private boolean isCurrentUserOver18() {
        if (accountContainer.isDependentProfileMode()) {
            return accountContainer.isDependentOver18();
        } else {
            int age = Utils.calculateUserAge(accountContainer.getGetPersonalDataResponse().getDateOfBirth());
            return age >= 18;
        }
    }

    /**
     * Booking notifications. Null until they load or after an error. The no-data links, planVisit
     * and tryShowAdditionalInfo read them.
     */
    private AppointmentBookNotificationsResponse[] popupsList = null;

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
                    public void onNext(AppointmentBookNotificationsResponse[] items) {
                        popupsList = items;
                    }
                }));
    }

    // Visit reschedule logic

    private Observable<Boolean> checkDailyLimitForAppointment(final Appointment appointmentToExceed, boolean shouldIgnoreItself) {
        // Asks whether the appointment's day would exceed the daily limit. With shouldIgnoreItself
        // the appointment's own id is excluded, so it does not count against itself. Null input
        // gives an empty stream, and any zip fed by it then emits nothing.
        if (appointmentToExceed == null) return Observable.empty();

        return Observable.just(appointmentToExceed)
                .flatMap(new Func1<Appointment, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Appointment appointment) {

                        AppointmentDailyLimitRequest appointmentDailyLimitRequest = shouldIgnoreItself ? AppointmentDailyLimitRequest.builder()
                                .ticketId(accountContainer.getLoginResponse().getTicketId())
                                .mrn(Long.parseLong(getPatientMRNBasedOnMode()))
                                .personId(Long.parseLong(getPersonIdBasedOnMode()))
                                .secTicket(accountContainer.getLoginResponse().getSec_ticketId())
                                .isMediPartnerUser(accountContainer.getLoginResponse().isMediPartner())
                                .specialityId(appointment.getSpecialtyId())
                                .regionId(appointment.getRegionId())
                                .appointmentDate(appointment.getAppointmentDateForReschedule())
                                .appointmentIdToIgnore(appointment.getAppointmentId())
                                .build() :
                                AppointmentDailyLimitRequest.builder()
                                        .ticketId(accountContainer.getLoginResponse().getTicketId())
                                        .mrn(Long.parseLong(getPatientMRNBasedOnMode()))
                                        .personId(Long.parseLong(getPersonIdBasedOnMode()))
                                        .secTicket(accountContainer.getLoginResponse().getSec_ticketId())
                                        .isMediPartnerUser(accountContainer.getLoginResponse().isMediPartner())
                                        .specialityId(appointment.getSpecialtyId())
                                        .regionId(appointment.getRegionId())
                                        .appointmentDate(appointment.getAppointmentDateForReschedule())
                                        .build();

                        return medicoverApiService.checkAppointmentDailyLimit(appointmentDailyLimitRequest)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .onErrorReturn(new Func1<Throwable, Boolean>() {
                                    @Override
                                    public Boolean call(Throwable throwable) {
                                        // A failed check counts as exceeded.
                                        return true;
                                    }
                                })
                                .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                                    @Override
                                    public Observable<Boolean> call(Boolean dailyLimitExceeded) {
                                        // Passes the value through unchanged.
                                        return Observable.just(dailyLimitExceeded);
                                    }
                                });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same check for a new slot. regionId arrives as a string and is parsed with Long.decode, so
     * "5" from String.valueOf gives 5. The specialty id is cast to int.
     */
    private Observable<Boolean> checkDailyLimitForAppointment(final GetFreeSlotsResponse slot, String regionId) {
        if (slot == null) return Observable.empty();

        return Observable.just(slot)
                .flatMap(new Func1<GetFreeSlotsResponse, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(GetFreeSlotsResponse slot) {

                        AppointmentDailyLimitRequest appointmentDailyLimitRequest = AppointmentDailyLimitRequest.builder()
                                .ticketId(accountContainer.getLoginResponse().getTicketId())
                                .mrn(Long.parseLong(getPatientMRNBasedOnMode()))
                                .personId(Long.parseLong(getPersonIdBasedOnMode()))
                                .secTicket(accountContainer.getLoginResponse().getSec_ticketId())
                                .isMediPartnerUser(accountContainer.getLoginResponse().isMediPartner())
                                .specialityId((int) slot.getSpecialtyId())
                                .regionId(Long.decode(regionId))
                                .appointmentDate(slot.getAppointmentDateForReschedule())
                                .build();

                        return medicoverApiService.checkAppointmentDailyLimit(appointmentDailyLimitRequest)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .onErrorReturn(new Func1<Throwable, Boolean>() {
                                    @Override
                                    public Boolean call(Throwable throwable) {
                                        return true;
                                    }
                                })
                                .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                                    @Override
                                    public Observable<Boolean> call(Boolean dailyLimitExceeded) {
                                        return Observable.just(dailyLimitExceeded);
                                    }
                                });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Checks the overall appointment limit, with the same request as the daily check.
     */
    private Observable<Boolean> checkAppointmentsWholeLimit(final Appointment appointmentToExceed, boolean shouldIgnoreItself) {
        if (appointmentToExceed == null) return Observable.empty();

        return Observable.just(appointmentToExceed)
                .flatMap(new Func1<Appointment, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Appointment appointment) {

                        AppointmentDailyLimitRequest appointmentDailyLimitRequest = shouldIgnoreItself ? AppointmentDailyLimitRequest.builder()
                                .ticketId(accountContainer.getLoginResponse().getTicketId())
                                .mrn(Long.parseLong(getPatientMRNBasedOnMode()))
                                .personId(Long.parseLong(getPersonIdBasedOnMode()))
                                .secTicket(accountContainer.getLoginResponse().getSec_ticketId())
                                .isMediPartnerUser(accountContainer.getLoginResponse().isMediPartner())
                                .specialityId(appointment.getSpecialtyId())
                                .regionId(appointment.getRegionId())
                                .appointmentDate(appointment.getAppointmentDateForReschedule())
                                .appointmentIdToIgnore(appointment.getAppointmentId())
                                .build() :
                                AppointmentDailyLimitRequest.builder()
                                        .ticketId(accountContainer.getLoginResponse().getTicketId())
                                        .mrn(Long.parseLong(getPatientMRNBasedOnMode()))
                                        .personId(Long.parseLong(getPersonIdBasedOnMode()))
                                        .secTicket(accountContainer.getLoginResponse().getSec_ticketId())
                                        .isMediPartnerUser(accountContainer.getLoginResponse().isMediPartner())
                                        .specialityId(appointment.getSpecialtyId())
                                        .regionId(appointment.getRegionId())
                                        .appointmentDate(appointment.getAppointmentDateForReschedule())
                                        .build();

                        return medicoverApiService.checkAppointmentsWholeLimit(appointmentDailyLimitRequest)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .onErrorReturn(new Func1<Throwable, Boolean>() {
                                    @Override
                                    public Boolean call(Throwable throwable) {
                                        // A failed check counts as not exceeded, the opposite of
                                        // the daily check.
                                        return false;
                                    }
                                })
                                .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                                    @Override
                                    public Observable<Boolean> call(Boolean dailyLimitExceeded) {
                                        return Observable.just(dailyLimitExceeded);
                                    }
                                });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Whole-limit check for a new slot, with the region parsed as in the daily slot check.
     */
    private Observable<Boolean> checkAppointmentsWholeLimit(final GetFreeSlotsResponse slot, String regionId) {
        if (slot == null) return Observable.empty();

        return Observable.just(slot)
                .flatMap(new Func1<GetFreeSlotsResponse, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(GetFreeSlotsResponse slot) {

                        AppointmentDailyLimitRequest appointmentDailyLimitRequest = AppointmentDailyLimitRequest.builder()
                                .ticketId(accountContainer.getLoginResponse().getTicketId())
                                .mrn(Long.parseLong(getPatientMRNBasedOnMode()))
                                .personId(Long.parseLong(getPersonIdBasedOnMode()))
                                .secTicket(accountContainer.getLoginResponse().getSec_ticketId())
                                .isMediPartnerUser(accountContainer.getLoginResponse().isMediPartner())
                                .specialityId((int) slot.getSpecialtyId())
                                .regionId(Long.decode(regionId))
                                .appointmentDate(slot.getAppointmentDateForReschedule())
                                .build();

                        return medicoverApiService.checkAppointmentsWholeLimit(appointmentDailyLimitRequest)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .onErrorReturn(new Func1<Throwable, Boolean>() {
                                    @Override
                                    public Boolean call(Throwable throwable) {
                                        return false;
                                    }
                                })
                                .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                                    @Override
                                    public Observable<Boolean> call(Boolean dailyLimitExceeded) {
                                        return Observable.just(dailyLimitExceeded);
                                    }
                                });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Diagnostic limit for an existing appointment. Its specialty id is sent as the service id,
     * and appointmentId is left out of the count. engYN is the negation of isCurrentPL().
     */
    private Observable<Boolean> checkDiagnosticWholeLimit(final Appointment appointmentToExceed, long appointmentId) {
        if (appointmentToExceed == null) return Observable.empty();

        return Observable.just(appointmentToExceed)
                .flatMap(new Func1<Appointment, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Appointment appointment) {

                        DiagnosticLimitRequest diagnosticLimitRequest = DiagnosticLimitRequest.builder()
                                .AppointmentIdToIgnore(appointmentId)
                                .engYN(!LanguageUtils.isCurrentPL())
                                .personId(Long.parseLong(getPersonIdBasedOnMode()))
                                .serviceId(appointmentToExceed.getSpecialtyId())
                                .ticketId(accountContainer.getLoginResponse().getTicketId())
                                .build();

                        return mobileApiService.checkIfBookAppExceedDiagnosticLimit(diagnosticLimitRequest)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .onErrorReturn(new Func1<Throwable, DiagnosticLimitResponse>() {
                                    @Override
                                    public DiagnosticLimitResponse call(Throwable throwable) {
                                        return null;
                                    }
                                })
                                .flatMap(new Func1<DiagnosticLimitResponse, Observable<Boolean>>() {
                                    @Override
                                    public Observable<Boolean> call(DiagnosticLimitResponse diagnosticLimitResponse) {
                                        // A null or failed response counts as not exceeded.
                                        return Observable.just(diagnosticLimitResponse != null ? diagnosticLimitResponse.isWillExceedYN() : false);
                                    }
                                });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same check for a new slot, using the slot's service id.
     */
    private Observable<Boolean> checkDiagnosticWholeLimit(final GetFreeSlotsResponse slot, long appointmentId) {
        if (slot == null) return Observable.empty();

        return Observable.just(slot)
                .flatMap(new Func1<GetFreeSlotsResponse, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(GetFreeSlotsResponse slot) {

                        DiagnosticLimitRequest diagnosticLimitRequest = DiagnosticLimitRequest.builder()
                                .AppointmentIdToIgnore(appointmentId)
                                .engYN(!LanguageUtils.isCurrentPL())
                                .personId(Long.parseLong(getPersonIdBasedOnMode()))
                                .serviceId(slot.getServiceId())
                                .ticketId(accountContainer.getLoginResponse().getTicketId())
                                .build();

                        return mobileApiService.checkIfBookAppExceedDiagnosticLimit(diagnosticLimitRequest)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .onErrorReturn(new Func1<Throwable, DiagnosticLimitResponse>() {
                                    @Override
                                    public DiagnosticLimitResponse call(Throwable throwable) {
                                        return null;
                                    }
                                })
                                .flatMap(new Func1<DiagnosticLimitResponse, Observable<Boolean>>() {
                                    @Override
                                    public Observable<Boolean> call(DiagnosticLimitResponse diagnosticLimitResponse) {
                                        return Observable.just(diagnosticLimitResponse != null ? diagnosticLimitResponse.isWillExceedYN() : false);
                                    }
                                });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Looks up each appointment in the synchronized appointment search and keeps the first match
     * for each one. A null or empty list emits a single null.
     */
    private Observable<List<AppointmentGetSynchronizedResponse.SynchroAppointment>> checkAreAppointmentsInHub(List<Appointment> appointmentsToCheck) {
        if (appointmentsToCheck == null || appointmentsToCheck.size() <= 0)
            return Observable.just(null);

        return Observable.from(appointmentsToCheck)
                .flatMap(new Func1<Appointment, Observable<RescheduleSearchResponse>>() {
                    @Override
                    public Observable<RescheduleSearchResponse> call(Appointment appointment) {
                        final Format formatter = new ISO8601DateFormat();

                        // The search runs from one day before to one day after the appointment
                        // start, formatted as ISO 8601 by Jackson's ISO8601DateFormat.
                        String yesterday = formatter.format(shiftDateByDays(appointment.getStartTime(), -1));
                        String tomorrow = formatter.format(shiftDateByDays(appointment.getStartTime(), 1));

                        // Matches on the AppointmentId attribute and the patient's member number.
                        // Only reserved appointments, the first 25 results, with hidden slots
                        // included.
                        RescheduleRequest.AttributeModel[] attributes = new RescheduleRequest.AttributeModel[]{new RescheduleRequest.AttributeModel("AppointmentId", String.valueOf(appointment.getAppointmentId()))};
                        RescheduleRequest.PatientIdentifier[] patientIdentifiers = new RescheduleRequest.PatientIdentifier[]{new RescheduleRequest.PatientIdentifier("Medicover_MemberNumber", getPatientMRNBasedOnMode())};

                        RescheduleSearchRequest searchRequest = RescheduleSearchRequest.builder()
                                .targetVendors(new String[]{"Medicover"})
                                .startDate(yesterday)
                                .endDate(tomorrow)
                                .appointmentState(new String[]{"Reserved"})
                                .patient(new RescheduleRequest.PatientModel(patientIdentifiers))
                                .dictionaryBasedCriteria(null)
                                .attributes(attributes)
                                .pageNumber(0)
                                .pageSize(25)
                                .includeHiddenSlots(true)
                                .maskingMode("All")
                                .build();

                        return medicoverApiService.searchSynchronizedAppointments(searchRequest)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .onErrorReturn(new Func1<Throwable, RescheduleSearchResponse>() {
                                    @Override
                                    public RescheduleSearchResponse call(Throwable throwable) {
                                        // A failed search becomes null.
                                        return null;
                                    }
                                })
                                .flatMap(new Func1<RescheduleSearchResponse, Observable<RescheduleSearchResponse>>() {
                                    @Override
                                    public Observable<RescheduleSearchResponse> call(RescheduleSearchResponse appointmentsInHubResponse) {
                                        if (appointmentsInHubResponse == null) {
                                            return Observable.just(null);
                                        } else {
                                            return Observable.just(appointmentsInHubResponse);
                                        }
                                    }
                                });


                    }

                })
                .flatMap(new Func1<RescheduleSearchResponse, Observable<AppointmentGetSynchronizedResponse.SynchroAppointment>>() {
                    @Override
                    public Observable<AppointmentGetSynchronizedResponse.SynchroAppointment> call(RescheduleSearchResponse synchroAppointment) {
                        // Keeps only the first appointment in each response.
                        return synchroAppointment.getAppointments() != null ? Observable.just(synchroAppointment.getAppointments().get(0)) : null;
                    }
                })
                .toList();
    }

    private ArrayList<AppointmentGetSynchronizedResponse.SynchroAppointment> appointmentsToReschedule = new ArrayList<>();

    /**
     * Builds one ExceededModel with the limit flags for each appointment. flatMap does not keep
     * input order, so every model carries its appointment id for matching later.
     */
    private Observable<List<ExceededModel>> getAppointmentsToSearch(final ArrayList<Appointment> appointmentsWhichCanBeExceeded) {
        if (isDiagnostic) {
            return Observable.from(appointmentsWhichCanBeExceeded)
                    .flatMap(new Func1<Appointment, Observable<MergedExceeds>>() {
                        @Override
                        public Observable<MergedExceeds> call(final Appointment appointment) {
                            // Diagnostic: the diagnostic result is stored as the daily flag, and
                            // the whole-limit flag is always false.
                            return Observable.zip(checkDiagnosticWholeLimit(appointment, appointment.getAppointmentId()), Observable.just(false), new Func2<Boolean, Boolean, MergedExceeds>() {
                                @Override
                                public MergedExceeds call(Boolean diagnosticLimitExceeded, Boolean noLimitExceeded) {
                                    // The diagnostic limit is carried as the daily limit
                                    return new MergedExceeds(diagnosticLimitExceeded, noLimitExceeded, String.valueOf(appointment.getAppointmentId()));
                                }
                            });
                        }
                    })
                    .flatMap(new Func1<MergedExceeds, Observable<ExceededModel>>() {
                        @Override
                        public Observable<ExceededModel> call(MergedExceeds mergedExceeds) {
                            ExceededModel exceededModel = new ExceededModel();
                            exceededModel.setAppointmentId(mergedExceeds.appointmentId);
                            exceededModel.setDailyLimitExceeded(mergedExceeds.dailyLimitExceeded);
                            exceededModel.setWholeLimitExceeded(mergedExceeds.wholeLimitExceeded);
                            return Observable.just(exceededModel);
                        }
                    })
                    .toList();
        } else {
            return Observable.from(appointmentsWhichCanBeExceeded)
                    .flatMap(new Func1<Appointment, Observable<MergedExceeds>>() {
                        @Override
                        public Observable<MergedExceeds> call(final Appointment appointment) {
                            // The daily and whole checks run side by side and zip pairs their
                            // single results. If either check is empty, no model is made for that
                            // appointment.
                            return Observable.zip(checkDailyLimitForAppointment(appointment, true), checkAppointmentsWholeLimit(appointment, true), new Func2<Boolean, Boolean, MergedExceeds>() {
                                @Override
                                public MergedExceeds call(Boolean dailyLimitExceeded, Boolean wholeLimitExceeded) {
                                    return new MergedExceeds(dailyLimitExceeded, wholeLimitExceeded, String.valueOf(appointment.getAppointmentId()));
                                }
                            });
                        }
                    })
                    .flatMap(new Func1<MergedExceeds, Observable<ExceededModel>>() {
                        @Override
                        public Observable<ExceededModel> call(MergedExceeds mergedExceeds) {
                            ExceededModel exceededModel = new ExceededModel();
                            exceededModel.setAppointmentId(mergedExceeds.appointmentId);
                            exceededModel.setDailyLimitExceeded(mergedExceeds.dailyLimitExceeded);
                            exceededModel.setWholeLimitExceeded(mergedExceeds.wholeLimitExceeded);
                            return Observable.just(exceededModel);
                        }
                    })
                    .toList();
        }
    }

    /**
     * Computes the limit flags for the slot about to be booked. The diagnostic path ignores
     * appointmentId in the count; the other path checks the daily and whole limits for the given
     * region.
     */
    private Observable<ExceededModel> getNewSlotExceeded(final GetFreeSlotsResponse slot, final String regionId, long appointmentId) {
        if (isDiagnostic) {
            return Observable.just(slot)
                    .flatMap(new Func1<GetFreeSlotsResponse, Observable<MergedExceeds>>() {
                        @Override
                        public Observable<MergedExceeds> call(GetFreeSlotsResponse slot) {
                            return Observable.zip(checkDiagnosticWholeLimit(slot, appointmentId), Observable.just(false), new Func2<Boolean, Boolean, MergedExceeds>() {
                                @Override
                                public MergedExceeds call(Boolean diagnosticLimitExceeded, Boolean noLimitExceeded) {
                                    // The diagnostic limit is carried as the daily limit
                                    return new MergedExceeds(diagnosticLimitExceeded, noLimitExceeded);
                                }
                            });
                        }
                    })
                    .flatMap(new Func1<MergedExceeds, Observable<ExceededModel>>() {
                        @Override
                        public Observable<ExceededModel> call(MergedExceeds mergedExceeds) {
                            ExceededModel exceededModel = new ExceededModel();
                            exceededModel.setDailyLimitExceeded(mergedExceeds.dailyLimitExceeded);
                            exceededModel.setWholeLimitExceeded(mergedExceeds.wholeLimitExceeded);
                            return Observable.just(exceededModel);
                        }
                    });
        }

        return Observable.just(slot)
                .flatMap(new Func1<GetFreeSlotsResponse, Observable<MergedExceeds>>() {
                    @Override
                    public Observable<MergedExceeds> call(GetFreeSlotsResponse slot) {
                        return Observable.zip(checkDailyLimitForAppointment(slot, regionId), checkAppointmentsWholeLimit(slot, regionId), new Func2<Boolean, Boolean, MergedExceeds>() {
                            @Override
                            public MergedExceeds call(Boolean dailyLimitExceeded, Boolean wholeLimitExceeded) {
                                return new MergedExceeds(dailyLimitExceeded, wholeLimitExceeded);
                            }
                        });
                    }
                })
                .flatMap(new Func1<MergedExceeds, Observable<ExceededModel>>() {
                    @Override
                    public Observable<ExceededModel> call(MergedExceeds mergedExceeds) {
                        ExceededModel exceededModel = new ExceededModel();
                        exceededModel.setDailyLimitExceeded(mergedExceeds.dailyLimitExceeded);
                        exceededModel.setWholeLimitExceeded(mergedExceeds.wholeLimitExceeded);
                        return Observable.just(exceededModel);
                    }
                });
    }

    /**
     * Decides whether a tapped slot should move an existing visit or be booked as new. It loads
     * the person's appointments in the same specialty, checks their limits, finds them in the
     * synchronized search, checks the new slot's limits, and then opens the reschedule flow, a
     * diagnostic warning, or normal booking.
     */
    private void tryDoRescheduleVisit(GetFreeSlotsResponse selectedSlot, PriceForServiceResponse price) {
        // Locals the closures below fill in as the chain runs.
        ArrayList<Appointment> userAppointments = new ArrayList<>();
        ArrayList<AppointmentGetSynchronizedResponse.SynchroAppointment> appointmentsToReschedule = new ArrayList<>();
        showLoading();

        // Passed as the target of the diagnostic warning dialog.
        final PlanVisitListFragment instance = this;

        rescheduleCheck = Observable.just(selectedSlot)
                .flatMap(new Func1<GetFreeSlotsResponse, Observable<ArrayList<Appointment>>>() {
                    @Override
                    public Observable<ArrayList<Appointment>> call(GetFreeSlotsResponse slot) {

                        // Reads the first 25 of the person's appointments in the slot's specialty,
                        // or in its service when the specialty id is 0.
                        GetPersonAppointmentsFilteredRequest request = GetPersonAppointmentsFilteredRequest.builder()
                                .appointmentType(0)
                                .personId(getPersonIdBasedOnMode())
                                .specialityId(slot.getSpecialtyId() == 0 ? slot.getServiceId() : slot.getSpecialtyId())
                                .ticketId(accountContainer.getLoginResponse().getTicketId())
                                .useUTCYN(true)
                                .pageNo(0)
                                .pageSize(25)
                                .build();

                        return mobileApiService.getPersonalAppointmentsFiltered(request)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .onErrorReturn(new Func1<Throwable, GetPersonAppointmentsFilteredResponse>() {
                                    @Override
                                    public GetPersonAppointmentsFilteredResponse call(Throwable throwable) {
                                        return null;
                                    }
                                })
                                .flatMap(new Func1<GetPersonAppointmentsFilteredResponse, Observable<ArrayList<Appointment>>>() {
                                    @Override
                                    public Observable<ArrayList<Appointment>> call(GetPersonAppointmentsFilteredResponse personAppointmentsResponse) {
                                        ArrayList<Appointment> appointments = new ArrayList<>();
                                        appointments.addAll(personAppointmentsResponse.getPaginatedAppointments());

                                        // Sorted by start time, earliest first.
                                        Collections.sort(appointments, new Comparator<Appointment>() {
                                            @Override
                                            public int compare(Appointment slot, Appointment slot2) {
                                                return slot.getStartTime().compareTo(slot2.getStartTime());
                                            }
                                        });

                                        // Opened for one appointment: every other appointment is
                                        // dropped.
                                        if (isFromMyVisits) {
                                            Iterator<Appointment> iter = appointments.iterator();
                                            while (iter.hasNext()) {
                                                Appointment tempApp = iter.next();
                                                if (tempApp.getAppointmentId() != appIdFromMyVisits) {
                                                    iter.remove();
                                                }
                                            }
                                        }

                                        return Observable.just(appointments);
                                    }
                                });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<ArrayList<Appointment>, Observable<List<ExceededModel>>>() {
                    @Override
                    public Observable<List<ExceededModel>> call(ArrayList<Appointment> appointments) {
                        if (appointments != null) {
                            userAppointments.addAll(appointments);
                        }

                        return userAppointments != null ? getAppointmentsToSearch(appointments) : Observable.empty();
                    }
                })
                .flatMap(new Func1<List<ExceededModel>, Observable<List<Appointment>>>() {
                    @Override
                    public Observable<List<Appointment>> call(List<ExceededModel> exceeded) {
                        // Keeps only appointments that could be moved: for diagnostic searches
                        // those whose diagnostic limit is not exceeded, otherwise those where the
                        // daily or whole limit is exceeded. An appointment with no model stays in
                        // the list.
                        Iterator<Appointment> iter = userAppointments.iterator();
                        while (iter.hasNext()) {
                            Appointment appointment = iter.next();
                            for (ExceededModel exceededModel : exceeded) {
                                if (isDiagnostic) {
                                    if (String.valueOf(appointment.getAppointmentId()).equals(exceededModel.getAppointmentId()) && exceededModel.isDailyLimitExceeded()) {
                                        iter.remove();
                                    }
                                } else {
                                    if (String.valueOf(appointment.getAppointmentId()).equals(exceededModel.getAppointmentId()) && !exceededModel.isDailyLimitExceeded() && !exceededModel.isWholeLimitExceeded()) {
                                        iter.remove();
                                    }
                                }
                            }
                        }

                        return Observable.just(userAppointments);
                    }
                })
                .flatMap(new Func1<List<Appointment>, Observable<List<AppointmentGetSynchronizedResponse.SynchroAppointment>>>() {
                    @Override
                    public Observable<List<AppointmentGetSynchronizedResponse.SynchroAppointment>> call(List<Appointment> appointmentsToCheck) {
                        return checkAreAppointmentsInHub(appointmentsToCheck);
                    }
                })
                .flatMap(new Func1<List<AppointmentGetSynchronizedResponse.SynchroAppointment>, Observable<ExceededModel>>() {
                    @Override
                    public Observable<ExceededModel> call(List<AppointmentGetSynchronizedResponse.SynchroAppointment> synchroAppointments) {
                        // Ends up holding the AppointmentId attribute of the last hub appointment
                        // examined; that id is passed to getNewSlotExceeded.
                        String appIdValue = null;

                        if (synchroAppointments != null && synchroAppointments.size() > 0) {
                            // Copies clinic, doctor and specialty names and the ad hoc flag from
                            // the matching user appointment onto each hub appointment, for display
                            // on the next screen.
                            for (AppointmentGetSynchronizedResponse.SynchroAppointment appItem : synchroAppointments) {

                                for (Appointment appointment : userAppointments) {

                                    for (int i = 0; i < appItem.getAttributes().size(); i++) {
                                        if (appItem.getAttributes().get(i).getName().equals("AppointmentId")) {
                                            appIdValue = appItem.getAttributes().get(i).getValue();
                                            break;
                                        }
                                    }

                                    if (appIdValue.equals(String.valueOf(appointment.getAppointmentId()))) {
                                        appItem.getClinic().setDescription(appointment.getClinicPublicName());
                                        appItem.getDoctor().setDescription(appointment.getDoctorName());
                                        appItem.getSpecialty().setDescription(appointment.getSpecialtyNameTranslated());
                                        appItem.setAdHocYN(isAdHoc);

                                    }
                                }
                            }

                            appointmentsToReschedule.addAll(synchroAppointments);

                            // Checks the new slot's limits in regionId, leaving appIdValue out of
                            // the diagnostic count.
                            return getNewSlotExceeded(selectedSlot, String.valueOf(regionId), Long.parseLong(appIdValue));
                        } else {
                            // No hub match: the null makes the next step fail, and onErrorReturn
                            // then opens normal booking.
                            return Observable.just(null);
                        }
                    }
                })
                .flatMap(new Func1<ExceededModel, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(ExceededModel exceededModel) {
                        if (exceededModel != null) {
                            // Both limits exceeded: the user chooses between moving the old visit
                            // and booking a new one, except from My Visits, where moving is chosen
                            // without asking. Every other case goes straight on with true.
                            if (exceededModel.isDailyLimitExceeded() && exceededModel.isWholeLimitExceeded()) {
                                if (isFromMyVisits) {
                                    return Observable.just(true);
                                }
                                String message;
                                String answerNo;
                                if (isPhoneVisit) {
                                    message = getString(R.string.reschedule_new_or_change_question_advice);
                                    answerNo = getString(R.string.reschedule_old_btt_advice);
                                } else {
                                    message = getString(R.string.reschedule_new_or_change_question);
                                    answerNo = getString(R.string.reschedule_old_btt);
                                }
                                // As in the call prompts, the fourth argument labels the true
                                // answer, so the old-visit button emits true and the new-visit
                                // button emits false.
                                return YesNoMessageDialog.getObservable(getBaseActivity(), null, message, answerNo,
                                        getString(R.string.reschedule_new_btt));
                            } else {
                                return Observable.just(true);
                            }
                        } else {
                            // The error reaches onErrorReturn, which opens normal booking.
                            return Observable.error(new Throwable());
                        }
                    }
                })
                .onErrorReturn(new Func1<Throwable, Boolean>() {
                    @Override
                    public Boolean call(Throwable throwable) {
                        // Clears the tap guard and opens normal booking on any failure in the
                        // chain.
                        wasPlanClicked = false;
                        showConfirmVisitDialog(selectedSlot, price);
                        showData();

                        return null;
                    }
                })
                .subscribe(new Subscriber<Boolean>() {
                    // Every end of the chain clears wasPlanClicked and shows the list again.
                    @Override
                    public void onCompleted() {
                        wasPlanClicked = false;
                        showData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        wasPlanClicked = false;
                        showData();
                    }

                    @Override
                    public void onNext(Boolean shouldShowReschedule) {
                        wasPlanClicked = false;

                        // True opens the reschedule flow; false opens normal booking.
                        if (shouldShowReschedule) {
                            showData();
                            // Pick reschedule flow
                            if (isDiagnostic) {
                                // Diagnostic searches do not reschedule here; a warning dialog is
                                // shown instead.
                                FragmentManager fm = getBaseActivity().getSupportFragmentManager();
                                SimpleMessageDialog messageDialog =
                                        SimpleMessageDialog.getInstance(instance, 0, getString(R.string.warning), getString(R.string.cannot_book_diagnostic_limit));
                                messageDialog.show(fm, "SimpleMessageDialog");
                            } else {
                                // Ad hoc slots reschedule through the ad hoc confirm screen, with
                                // the first hub appointment as the one being moved.
                                if (selectedSlot.isAdHocYN()) {
                                    showConfirmVisitDialogRescheduleAdHoc(selectedSlot, price, appointmentsToReschedule.get(0), appointmentsToReschedule, regionId);
                                } else {
                                    getBaseActivity().replaceFragment(RescheduleFragment.newInstance(appointmentsToReschedule, selectedSlot, regionId, isFromMyVisits, isPhoneVisit), true);
                                }
                            }
                        } else {
                            showConfirmVisitDialog(selectedSlot, price);
                        }
                    }
                });
    }

    /**
     * Pairs the two limit flags, plus the appointment id when existing appointments are checked.
     * The two-argument form, used for the new slot, leaves the id null.
     */
    private class MergedExceeds {
        String appointmentId;
        boolean dailyLimitExceeded;
        boolean wholeLimitExceeded;

        public MergedExceeds(boolean dailyLimitExceeded, boolean wholeLimitExceeded, String appointmentId) {
            this.appointmentId = appointmentId;
            this.dailyLimitExceeded = dailyLimitExceeded;
            this.wholeLimitExceeded = wholeLimitExceeded;
        }

        public MergedExceeds(boolean dailyLimitExceeded, boolean wholeLimitExceeded) {
            this.dailyLimitExceeded = dailyLimitExceeded;
            this.wholeLimitExceeded = wholeLimitExceeded;
        }
    }

    // Get conscience clause doctors
    private void getConscienceClauseDoctors() {
        // Fetches the conscience-clause doctors once per view; a failed request stores null.
        addSubscription("GET_CONSCIENCE_DOCTORS", mobileApiService.getDoctorsConscienceList()
                .compose(ObservableTransformations.applySchedulers())
                .onErrorReturn(new Func1<Throwable, List<ConscienceDoctor>>() {
                    @Override
                    public List<ConscienceDoctor> call(Throwable throwable) {
                        conscienceDoctors = null;
                        return null;
                    }
                })
                .retryWhen(getRetryLogic(getBaseActivity()))
                .subscribe(new ErrorHandlingSubscriber<List<ConscienceDoctor>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(List<ConscienceDoctor> conscienceClauseList) {
                        conscienceDoctors = conscienceClauseList;
                    }
                }));
    }

    /**
     * Records the confirmation state, then shows the QR message first when checkIfQRAvailable
     * allows it, and the confirmation screen after the dialog returns.
     */
    private void showQrAvailabilityDialog(final GetFreeSlotsResponse getFreeSlotsResponse, final ConfirmAppointmentResponse confirmAppointmentResponse, final PaymentInformation paymentInformation, final boolean error, PriceForServiceResponse price) {
        slotBundle = getFreeSlotsResponse;
        oBundle = confirmAppointmentResponse;
        piBundle = paymentInformation;
        isErrorBundle = error;
        priceBundle = price;

        if (checkIfQRAvailable(getFreeSlotsResponse)) {
            addSubscription("DIALOG_QR_MESSAGE", SimpleMessageDialog.getObservable(getBaseActivity(), getString(R.string.title_book_visit_qr_code), getString(R.string.book_visit_qr_code_message))
                    .compose(ObservableTransformations.applySchedulers())
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            showConfirmationDialog(getFreeSlotsResponse, confirmAppointmentResponse, paymentInformation, error, price);
                        }
                    }));
        } else {
            showConfirmationDialog(getFreeSlotsResponse, confirmAppointmentResponse, paymentInformation, error, price);

        }

    }

    /**
     * Records the confirmation state for saving and resuming, then goes on to the QR step. Both
     * the payment success path and the payment error path come through here.
     */
    private void showLastPFM48HoursDialog(GetFreeSlotsResponse getFreeSlotsResponse, ConfirmAppointmentResponse confirmAppointmentResponse, PaymentInformation paymentInformation, boolean error, PriceForServiceResponse price) {
        slotBundle = getFreeSlotsResponse;
        oBundle = confirmAppointmentResponse;
        piBundle = paymentInformation;
        isErrorBundle = error;
        priceBundle = price;
        showQrAvailabilityDialog(getFreeSlotsResponse, confirmAppointmentResponse, paymentInformation, error, price);
    }

    /**
     * Loads the patient's person data for the confirmation screens. Until it arrives personData
     * stays null.
     */
    private void loadPersonData() {
        LoadPersonDataRequest request = LoadPersonDataRequest.builder()
                .mrn(getPatientMRNBasedOnMode())
                .ticketId(accountContainer.getLoginResponse().getTicketId())
                .build();

        addSubscription("GET_PERSON_DATA", mobileApiService.loadPersonData(request)
                .compose(ObservableTransformations.applySchedulers())
                .subscribe(new ErrorHandlingSubscriber<PersonData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(PersonData personData) {
                        PlanVisitListFragment.this.personData = personData;
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                }));
    }
}
