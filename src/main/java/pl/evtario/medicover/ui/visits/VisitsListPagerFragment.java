/*
 * Shows one tab of a person's appointments, planned or completed, as a paged list, and runs
 * cancelling, QR display and self check-in from the rows. getData fetches pages into appointments.
 * search filters them by the current phrase into appointmentsAfterSearch. bindData then picks the
 * empty, no-results or list state and hands the filtered list to AppointmentsAdapter through
 * updateItems. Self check-in runs from performSelfCheckIn through a beacon match or a location
 * check (waitForLocation, getClinics) to the confirmation dialog and checkInAppointment.
 * Cancelling and check-in both remove the appointment from the held list and call search again.
 */
package pl.evtario.medicover.ui.visits;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.paginate.Paginate;

import io.github.inflationx.calligraphy3.CalligraphyUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.inject.Inject;

import pl.evtario.medicover.Animations;
import pl.evtario.medicover.CalendarService;
import pl.evtario.medicover.MedicoverApplication;
import pl.evtario.medicover.R;
import pl.evtario.medicover.Utils;
import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.BeaconForService;
import pl.evtario.medicover.api.InstitutionsApiService;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.api.MobileApiService;
import pl.evtario.medicover.api.institutions.Institution;
import pl.evtario.medicover.api.institutions.InstitutionsRequest;
import pl.evtario.medicover.api.medicover.request.GetPersonAppointmentsFilteredTeleRequest;
import pl.evtario.medicover.api.medicover.request.PriceForServiceRequest;
import pl.evtario.medicover.api.medicover.response.Action;
import pl.evtario.medicover.api.medicover.response.LateCancellationInfoResponse;
import pl.evtario.medicover.api.medicover.response.PriceForServiceResponse;
import pl.evtario.medicover.api.medicover.response.QrClinicsResponse;
import pl.evtario.medicover.api.medicover.response.QrCodeResponse;
import pl.evtario.medicover.api.medicover.response.SurveyStatusResponse;
import pl.evtario.medicover.api.mobile.request.CancelAppointmentRequest;
import pl.evtario.medicover.api.mobile.request.CheckInAppointmentReqeust;
import pl.evtario.medicover.api.mobile.request.GetPersonAppointmentsFilteredRequest;
import pl.evtario.medicover.api.mobile.response.Appointment;
import pl.evtario.medicover.api.mobile.response.CancelAppointmentResponse;
import pl.evtario.medicover.api.mobile.response.CheckInAppointmentResponse;
import pl.evtario.medicover.api.mobile.response.ClinicBeacon;
import pl.evtario.medicover.api.mobile.response.GetPersonAppointmentsFilteredResponse;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.events.HomeUpdateEvent;
import pl.evtario.medicover.events.LocationChangedEvent;
import pl.evtario.medicover.events.SearchInputEvent;
import pl.evtario.medicover.ui.activity.MainActivity;
import pl.evtario.medicover.ui.clinics.ClinicDetailsFragment;
import pl.evtario.medicover.ui.dialogs.CustomDialog;
import pl.evtario.medicover.ui.dialogs.ObservableDialogs;
import pl.evtario.medicover.ui.dialogs.SimpleMessageDialog;
import pl.evtario.medicover.ui.dialogs.YesNoMessageDialog;
import pl.evtario.medicover.utils.ConfigUtils;
import pl.evtario.medicover.utils.CustomLoadingListItemCreator;
import pl.evtario.medicover.utils.LanguageUtils;
import pl.evtario.medicover.utils.NotificationsStatus;
import pl.evtario.medicover.utils.ObservableTransformations;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * Implements both the Play services and the platform location listener interfaces, so the single
 * onLocationChanged method receives updates from whichever source performSelfCheckIn started. It
 * is also the Paginate callback that drives page loading.
 */
public class VisitsListPagerFragment extends BaseFragment
    implements Paginate.Callbacks,  GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener, LocationListener,android.location.LocationListener {

  private static final String TAG = "VisitsListPagerFragment";
  /**
   * Bundle key under which newInstance stores the Mode and onCreate reads it back.
   */
  private static final String ARG_MODE = "ARG_MODE";
  /**
   * Subscription key used by the list fetch in getData and also by the QR fetch in the scan button
   * handler.
   */
  private static final String RX_APPOINTMENTS = "RX_APPOINTMENTS";
  private static final String RX_SEARCH = "RX_SEARCH";

  /**
   * Result codes emitted by the custom dialogs: showConfirmationCheckInDialog emits CONFIRM or
   * CANCEL, and showCheckInConfirmedDialog emits OK.
   */
  private static final int OK = 1;
  private static final int CANCEL = 2;
  private static final int CONFIRM = 3;

  public static final String RX_CHECK_IN_APPOINTMENT = "RX_CHECK_IN_APPOINTMENT";
  public static final String RX_CANCEL_APPOINTMENT = "RX_CANCEL_APPOINTMENT";
  public static final String RX_CANCEL_APPOINTMENT_DIALOG = "RX_CANCEL_APPOINTMENT_DIALOG";

  /**
   * Each mode's value is sent as the appointmentType of the list requests. The mode also chooses
   * between the single and the merged fetch in getData, and the row layout in onBindViewHolder.
   */
  public enum Mode {PLANNED_VISITS(0), COMPLETED_VISITS(3);

    int value;

    public int getValue() {
      return value;
    }

    Mode(int value) {
      this.value = value;
    }

  }

  /**
   * bindData switches these three views between the list, the no-data text and the loading view.
   */
  RecyclerView recyclerView;
  TextView noData;
  View loadingIndicator;

  private Paginate paginate;
  private AppointmentsAdapter appointmentsAdapter;
  private MainActivity theActivity;

  /**
   * Page size for completed visits, used for both the regular and the teleconsultation page
   * requests.
   */
  private final int ITEMS_ON_PAGE = 10;
  /**
   * Larger page size used only for planned-visit requests, so one request returns up to 50 planned
   * appointments.
   */
  private final int ITEMS_PLANNED_MORE_THAN_ALL = 50;

  /**
   * Zero-based page index for the regular appointment source. onStart resets it to 0 for planned
   * visits, and the response handlers in getData advance it.
   */
  private int pageNr;
  /**
   * Full unfiltered list built up across pages. search copies from it, and both cancelling and
   * check-in remove from it.
   */
  private List<Appointment> appointments = new ArrayList<>();
  /**
   * Result of the last search call; the adapter only ever works on a copy of this list taken in
   * updateItems.
   */
  private List<Appointment> appointmentsAfterSearch = new ArrayList<>();
  /**
   * Price results added as each per-row price request in bindData finishes; the adapter takes a
   * snapshot of them in updateItems.
   */
  private List<PriceForServiceResponse> pricesForServiceList = new ArrayList<>();

  private Mode mode;

  /**
   * Separate page index for the teleconsultation source in completed mode, so each of the two
   * sources can run out of pages on its own.
   */
  private int pageNrTele = 0;
  /**
   * Set once no source has further pages. Paginate reads it through hasLoadedAllItems and then
   * stops calling onLoadMore.
   */
  private boolean isNoMoreItems;
  /**
   * Makes bindData run the list entry animation once after each onViewCreated.
   */
  private boolean isOpeningAnimation;
  /**
   * Blocks getData from starting overlapping requests. While it is set, bindData changes none of
   * the three display states.
   */
  private boolean isLoadingData;
  /**
   * True from the start of cancelAppointment until its response arrives. Meanwhile it blocks
   * pagination and new cancel taps, and the affected row shows its spinner.
   */
  private boolean isCancelingVisit;
  /**
   * Current filter text taken from SearchInputEvent; an empty phrase means every held appointment
   * is shown.
   */
  private String searchPhrase = "";

  /**
   * Index into appointments, the full list rather than the filtered one, of the appointment being
   * cancelled. The cancel button sets it before calling cancelAppointment.
   */
  private int canceledAppointmentPosition;

  private float screenX;

  @Inject
  NotificationsStatus notificationsStatus;
  @Inject
  AccountContainer accountContainer;
  @Inject
  InstitutionsApiService institutionsApiService;
  @Inject
  MobileApiService mobileApiService;
  @Inject
  MedicoverApiService medicoverApiService;

  private GoogleApiClient mGoogleApiClient;
  private LocationRequest mLocationRequest;
  /**
   * Last accepted location. Only onLocationChanged assigns it, so a location stays available to
   * later check-in attempts in the same fragment instance.
   */
  private Location locationn;
  private LocationManager locationManager;

  /**
   * Clinic and appointment of the last check-in attempt. They are kept in fields because
   * getClinics runs asynchronously and reads them only when the institution list arrives.
   */
  int clickedClinicId = 0;
  Appointment clickedAppointment = null;

  {
    // Configures the base fragment with this pager page's layout and with its transition animation
    // turned off.
    viewResId = R.layout.fragment_pager_visits_list;
    transitionAnimationDisabled = true;
  }

  @Override protected void inject(ActivityComponent component) {
    component.inject(this);
  }

  /**
   * Puts the mode into the fragment arguments, so the mode survives the system re-creating the
   * fragment.
   */
  public static VisitsListPagerFragment newInstance(Mode mode) {
    VisitsListPagerFragment result = new VisitsListPagerFragment();
    Bundle args = new Bundle();
    args.putSerializable(ARG_MODE, mode);
    result.setArguments(args);
    return result;
  }


  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle args = getArguments();
    theActivity = (MainActivity) getBaseActivity();
    // Relies on the arguments set by newInstance; if the fragment is created another way,
    // getArguments returns null and this line throws.
    mode = (Mode) args.getSerializable(ARG_MODE);
    // The adapter is created once here rather than in onViewCreated, so the rows it holds outlive
    // a re-created view.
    appointmentsAdapter = new AppointmentsAdapter();

    Display display = getActivity().getWindowManager().getDefaultDisplay();
    Point size = new Point();
    display.getSize(size);
    screenX = size.x;

    // The Play services client is built only when Play services report success. Otherwise
    // mGoogleApiClient stays null, and every check-in path falls back to the platform
    // LocationManager providers.
    GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
    int result = googleAPI.isGooglePlayServicesAvailable(getContext());
    if (result == ConnectionResult.SUCCESS) {
      mGoogleApiClient = new GoogleApiClient.Builder(getContext()).addApi(LocationServices.API)
          .addConnectionCallbacks(this)
          .addOnConnectionFailedListener(this)
          .build();
    }
    locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

  }

  /**
   * Paginate calls this as the user nears the end of the list; getData ignores the call while a
   * fetch is still running.
   */
  @Override public void onLoadMore() {
    getData();
  }

  /**
   * Reporting a running cancellation as loading keeps Paginate from requesting another page in the
   * middle of a cancel.
   */
  @Override public boolean isLoading() {
    return isLoadingData || isCancelingVisit;
  }

  @Override public boolean hasLoadedAllItems() {
    return isNoMoreItems;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ((MainActivity) getActivity()).getSurveyStatus();

    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerView.setAdapter(appointmentsAdapter);

    // Pagination is attached only while more pages may exist. Once everything is loaded, a
    // re-created view shows the list without the trailing loading row.
    if (!isNoMoreItems) {
      // A trigger threshold of 2 makes Paginate request the next page when the user scrolls within
      // two items of the end. The custom creator supplies the loading row shown at the bottom.
      paginate = Paginate.with(recyclerView, this)
          .setLoadingTriggerThreshold(2)
          .addLoadingListItem(true)
          .setLoadingListItemCreator(new CustomLoadingListItemCreator())
          .build();
    }

    isOpeningAnimation = true;

    // When the view is re-created while data is already held, the list is rebound from memory
    // instead of being fetched again.
    if (appointments.size() > 0 || isNoMoreItems) {
      search();
    }
  }

  @Override public void onStart() {
    super.onStart();
    // Planned visits are reloaded from page 0 on every start, so the list is rebuilt from the
    // server each time. Completed visits keep the pages they have and grow only through
    // pagination.
    if (mode != Mode.COMPLETED_VISITS) {
      appointments.clear();
      appointmentsAdapter.clearItems();
      pageNr = 0;
      isNoMoreItems = false;
      getData();
    }
  }

  @Override public void onDestroyView() {
    // Detaches Paginate from the recycler view before the view is torn down. The holder list is
    // emptied afterwards because those holders belonged to the destroyed view.
    releasePagedList(paginate, recyclerView);
    super.onDestroyView();
    appointmentsAdapter.viewHolders.clear();
  }

  @Override public void onStop() {
    super.onStop();
    // Stops both location sources that performSelfCheckIn may have started, so no updates arrive
    // while the fragment is stopped.
    if (mGoogleApiClient != null) {
      mGoogleApiClient.disconnect();
    }
    locationManager.removeUpdates(this);
    // Clears the busy flags, so a request left unfinished at stop cannot block getData or
    // cancelling after the next start.
    isLoadingData = false;
    isCancelingVisit = false;
  }

  /**
   * Loads the next page for the current mode and ends by calling search, which rebinds the list.
   * The isLoadingData check turns repeated onLoadMore calls into no-ops until a response handler
   * clears the flag in onNext or onCompleted.
   */
  private void getData() {

    if (!isLoadingData) {

      isLoadingData = true;

      // Completed visits come from two paged endpoints, regular appointments and
      // teleconsultations. Each endpoint has its own page counter.
      if (mode == Mode.COMPLETED_VISITS) {
        GetPersonAppointmentsFilteredTeleRequest teleRequest =
            GetPersonAppointmentsFilteredTeleRequest.builder()
                .appointmentType(mode.getValue())
                .personId(getPersonIdBasedOnMode())
                .ticketId(accountContainer.getLoginResponse().getTicketId())
                .useUTCYN(true)
                .pageNo(pageNrTele)
                .pageSize(ITEMS_ON_PAGE)
                .build();

        GetPersonAppointmentsFilteredRequest mvcRequest =
            GetPersonAppointmentsFilteredRequest.builder()
                .appointmentType(mode.getValue())
                .personId(getPersonIdBasedOnMode())
                .ticketId(accountContainer.getLoginResponse().getTicketId())
                .useUTCYN(true)
                .pageNo(pageNr)
                .pageSize(ITEMS_ON_PAGE)
                .build();

        // zipWith waits for one response from each endpoint and passes both to onNext as a pair,
        // so every page step requests both sources together. retryWhen applies the activity's
        // shared retry policy to the combined request.
        addSubscription(RX_APPOINTMENTS, mobileApiService.getPersonalAppointmentsFiltered(mvcRequest)
            .zipWith(mobileApiService.getPersonalTeleAppointmentsFiltered(teleRequest),
                new Func2<GetPersonAppointmentsFilteredResponse, GetPersonAppointmentsFilteredResponse, Pair<GetPersonAppointmentsFilteredResponse, GetPersonAppointmentsFilteredResponse>>() {
                  @Override public Pair<GetPersonAppointmentsFilteredResponse, GetPersonAppointmentsFilteredResponse> call(
                      GetPersonAppointmentsFilteredResponse mvcResponse,
                      GetPersonAppointmentsFilteredResponse teleResponse) {
                    return new Pair<>(mvcResponse, teleResponse);
                  }
                })
            .compose(ObservableTransformations.applySchedulers())
            .retryWhen(getRetryLogic(getBaseActivity()))
            .subscribe(new ErrorHandlingSubscriber<Pair<GetPersonAppointmentsFilteredResponse, GetPersonAppointmentsFilteredResponse>>() {
              @Override public void onCompleted() {
                isLoadingData = false;
              }

              @Override public void onNext(
                  Pair<GetPersonAppointmentsFilteredResponse, GetPersonAppointmentsFilteredResponse> response) {
                boolean isNoMoreItemsMvcResponse = false;
                boolean isNoMoreItemsTeleResponse = false;
                // A source advances only if it returned rows and this was not its last page.
                // Example: totalPages 3 and pageNr 2 gives 3 == 3, so the regular source is marked
                // exhausted and pageNr stays 2.
                if (response.first.getTotalPages() != pageNr + 1 && !response.first
                    .getPaginatedAppointments()
                    .isEmpty()) {
                  pageNr++;
                } else {
                  isNoMoreItemsMvcResponse = true;
                }
                if (response.second.getTotalPages() != pageNrTele + 1
                    && !response.second.getPaginatedTeleconsultations().isEmpty()) {
                  pageNrTele++;
                } else {
                  isNoMoreItemsTeleResponse = true;
                }

                // The list ends only when both sources are exhausted. If one still has pages, the
                // exhausted one is requested again at its last page index on each step, and the
                // contains checks below skip its repeated rows.
                if (isNoMoreItemsMvcResponse && isNoMoreItemsTeleResponse) {
                  isNoMoreItems = true;
                }

                // Null and empty pages are skipped. contains uses Appointment.equals to drop rows
                // that are already held.
                if (response.first.getPaginatedAppointments() != null
                    && !response.first.getPaginatedAppointments().isEmpty()) {
                  for (Appointment appointment : response.first.getPaginatedAppointments()) {
                    if (!appointments.contains(appointment)) {
                      appointments.add(appointment);
                    }
                  }
                }
                if (response.second.getPaginatedTeleconsultations() != null
                    && !response.second.getPaginatedTeleconsultations().isEmpty()) {
                  for (Appointment appointment : response.second.getPaginatedTeleconsultations()) {
                    if (!appointments.contains(appointment)) {
                      appointments.add(appointment);
                    }
                  }
                }

                //Workaround in case appointments appears twice
                appointments = new ArrayList<>(new LinkedHashSet<>(appointments));
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                  appointments.stream().distinct().collect(Collectors.toList());
                }

                // Cleared before search, because bindData treats a set flag as still fetching and
                // would then show neither the list nor an empty text.
                isLoadingData = false;

                // Sort appointments by date, latest first
                Collections.sort(appointments, new Comparator<Appointment>() {
                  // The parameters are declared as (o2, o1), so comparing o1 to o2 reverses the
                  // natural order and puts the latest first. Each side's sort key is its
                  // teleconsultation date when present, otherwise its start time, so both kinds of
                  // visit interleave by date.
                  @Override public int compare(Appointment o2, Appointment o1) {
                    if(o1.getTeleconsultationDate() == null && o2.getTeleconsultationDate() == null){
                      return o1.getStartTime().compareTo(o2.getStartTime());
                    }
                    else if(o1.getTeleconsultationDate() != null && o2.getTeleconsultationDate() == null){
                      return o1.getTeleconsultationDate().compareTo(o2.getStartTime());
                    }
                    else if(o1.getTeleconsultationDate() == null && o2.getTeleconsultationDate() != null){
                      return o1.getStartTime().compareTo(o2.getTeleconsultationDate());
                    }
                    else{
                      return o1.getTeleconsultationDate().compareTo(o2.getTeleconsultationDate());
                    }
                  }
                });

                search();
              }
            }));
      }
      else{
        // Planned visits use a single source with a page size of 50.
        GetPersonAppointmentsFilteredRequest mvcRequest =
            GetPersonAppointmentsFilteredRequest.builder()
                .appointmentType(mode.getValue())
                .personId(getPersonIdBasedOnMode())
                .ticketId(accountContainer.getLoginResponse().getTicketId())
                .useUTCYN(true)
                .pageNo(pageNr)
                .pageSize(mode == Mode.PLANNED_VISITS ? ITEMS_PLANNED_MORE_THAN_ALL : ITEMS_ON_PAGE)
                .build();
        isLoadingData = true;
        addSubscription(RX_APPOINTMENTS,
            mobileApiService.getPersonalAppointmentsFiltered(mvcRequest)
                .compose(ObservableTransformations.applySchedulers())
                .retryWhen(getRetryLogic(getBaseActivity()))
                .subscribe(new ErrorHandlingSubscriber<GetPersonAppointmentsFilteredResponse>() {
                  @Override public void onCompleted() {
                    isLoadingData = false;
                  }

                  @Override public void onNext(GetPersonAppointmentsFilteredResponse response) {
                    // The if branch is empty; only the else has an effect. The list ends when this
                    // was the last page or the page came back empty. Example: totalPages 1 and
                    // pageNr 0 gives 1 == 1, so isNoMoreItems is set after the first page.
                    if (response.getTotalPages() != pageNr + 1
                        && !response.getPaginatedAppointments().isEmpty()) {
                    } else {
                      isNoMoreItems = true;
                    }

                    // Unlike completed mode, pageNr advances after every response here, including
                    // the last one.
                    pageNr++;

                    appointments.addAll(response.getPaginatedAppointments());

                    isLoadingData = false;

                    // Planned visits are ordered earliest first, by start time only.
                    if (mode == Mode.PLANNED_VISITS) {
                      Collections.sort(appointments, new Comparator<Appointment>() {
                        @Override public int compare(Appointment o1, Appointment o2) {
                          return o1.getStartTime().compareTo(o2.getStartTime());
                        }
                      });
                    }

                    // Passes the number of held appointments and the rx bus to
                    // notificationsStatus. cancelAppointment and checkInAppointment later lower
                    // the same count by one.
                    notificationsStatus.setVisits(rxBus, appointments.size());
                    search();
                  }
                }));
      }
    }
  }

  /**
   * Rebuilds appointmentsAfterSearch from the full list on every call and then rebinds. A row
   * matches on a case-insensitive substring test against its translated specialty, doctor name or
   * region name, and null fields are skipped. Example: the phrase "CARD" matches the specialty
   * "Cardiology" because both sides are lower-cased first.
   */
  private void search() {
    appointmentsAfterSearch = new ArrayList<>();

    if (searchPhrase.isEmpty()) {
      appointmentsAfterSearch.addAll(appointments);
    } else {
      for (Appointment appointment : appointments) {
        if ((appointment.getSpecialtyNameTranslated() != null
            && appointment.getSpecialtyNameTranslated().toLowerCase().contains(searchPhrase.toLowerCase()))
            || (appointment.getDoctorName() != null
            && appointment.getDoctorName().toLowerCase().contains(searchPhrase.toLowerCase()))
            || (appointment.getRegionPublicName() != null
            && appointment.getRegionPublicName().toLowerCase().contains(searchPhrase.toLowerCase()))) {
          appointmentsAfterSearch.add(appointment);
        }
      }
    }

    bindData();
  }

  /**
   * Picks one of three states, and only when no fetch is running. Nothing held at all shows the
   * mode's no-visits text. Held data with no match shows the no-search-results text. Otherwise the
   * list is shown. While loading, none of the branches run and the current views stay as they are.
   */
  private void bindData() {

    if (appointments.isEmpty() && appointmentsAfterSearch.isEmpty() && !isLoadingData) {
      if (mode == Mode.PLANNED_VISITS) {
        noData.setText(R.string.no_planned_visits);
      } else {
        noData.setText(R.string.no_visits);
      }

      recyclerView.setVisibility(View.GONE);
      noData.setVisibility(View.VISIBLE);
      loadingIndicator.setVisibility(View.GONE);
    } else if (appointmentsAfterSearch.isEmpty() && !isLoadingData) {
      noData.setText(R.string.no_search_results);

      recyclerView.setVisibility(View.GONE);
      noData.setVisibility(View.VISIBLE);
      loadingIndicator.setVisibility(View.GONE);
    } else if (!isLoadingData) {
      noData.setVisibility(View.GONE);
      recyclerView.setVisibility(View.VISIBLE);

      // For planned visits the adapter is not updated directly. Each finished price request calls
      // updateItems, so the rows refresh once per appointment as prices arrive.
      if (mode == Mode.PLANNED_VISITS) {
        SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat formatMinute = new SimpleDateFormat("HH:mm:ss");

        // flatMap starts one price request for each filtered appointment. Each emits a single true
        // once its first price entry has been stored.
        Observable<Boolean> getPricesObservable = Observable.from(appointmentsAfterSearch)
            .flatMap(new Func1<Appointment, Observable<Boolean>>() {
              @Override public Observable<Boolean> call(Appointment appointment) {

                // The request asks for one service whose id is the appointment's specialty id.
                // onBindViewHolder later uses that same id to match the price to its row.
                List<Long> servicesIdList = new ArrayList<>();
                servicesIdList.add((long) appointment.getSpecialtyId());

                // serviceDeliveryDate joins the two patterns with a literal T into the
                // yyyy-MM-ddTHH:mm:ss form, in the device time zone. serviceType is 2 for a
                // positive specialty id and 1 otherwise.
                PriceForServiceRequest requestBody = PriceForServiceRequest.builder()
                    .clinicId(appointment.getClinicId())
                    .serviceDeliveryDate(formatDate.format(appointment.getAppointmentDate()) + "T" + formatMinute.format(appointment.getAppointmentDate()))
                    .serviceIds(servicesIdList)
                    .serviceType(appointment.getSpecialtyId() > 0 ? 2 : 1)
                    .oHPanelGroupId(appointment.getOhPanelGroupId())
                    .build();

                // A failed request becomes a one-entry list marked as an error, with the specialty
                // id as its service id. The row then shows the price error text, and the remaining
                // requests are not affected.
                return medicoverApiService.getPriceForService(requestBody)
                    .onErrorReturn(
                        new Func1<Throwable, List<PriceForServiceResponse>>() {
                          @Override
                          public List<PriceForServiceResponse> call(Throwable throwable) {
                            PriceForServiceResponse temp = new PriceForServiceResponse();
                            temp.setError(true);
                            temp.setServiceId(appointment.getSpecialtyId());
                            List<PriceForServiceResponse> errPricesList = new ArrayList<>();
                            errPricesList.add(temp);
                            return errPricesList;
                          }
                        })
                    .flatMap(new Func1<List<PriceForServiceResponse>, Observable<Boolean>>() {
                      @Override public Observable<Boolean> call(List<PriceForServiceResponse> prices) {
                        // Only the first entry of each response is stored.
                        pricesForServiceList.add(prices.get(0));
                        return Observable.just(true);
                      }
                    });
              }
            });

        // Each emission refreshes the adapter with a snapshot of the current filtered list and of
        // all prices gathered so far.
        getPricesObservable.compose(ObservableTransformations.applySchedulers())
            .subscribe(new Action1<Boolean>() {
                         @Override public void call(Boolean pricesCollected) {
                           appointmentsAdapter.updateItems();
                         }
                       },
                new Action1<Throwable>() {
                  @Override public void call(Throwable throwable) {

                  }
                });
      } else {
        appointmentsAdapter.updateItems();
      }
      loadingIndicator.setVisibility(View.GONE);

      // The optician footer is added only for planned visits. It needs at least one filtered
      // appointment whose region is in Utils.optitian_footer_regions, no filtered appointment
      // whose specialty is in Utils.optitian_specialtys, and an adult current user.
      if (mode == Mode.PLANNED_VISITS) {

        boolean appointmentsContainsOptician = false;
        boolean appointmentsContainsTestsAndOperations = false;

        for (Appointment appointment : appointmentsAfterSearch) {
          if (Arrays.asList(Utils.optitian_footer_regions).contains(appointment.getRegionId())) {
            appointmentsContainsOptician = true;
          }
        }
        if (appointmentsContainsOptician) {

          for (Appointment appointment : appointmentsAfterSearch) {
            if (Arrays.asList(Utils.optitian_specialtys).contains(appointment.getSpecialtyId())) {
              appointmentsContainsTestsAndOperations = true;
            }
          }
          // The footer row is a new Appointment flagged through setOptitianFooter and added to the
          // filtered list only. The adapter draws it as a booking prompt, and item clicks ignore
          // it.
          if (!appointmentsContainsTestsAndOperations && isCurrentUserOver18()) {
            Appointment tempOptitian = new Appointment();
            tempOptitian.setOptitianFooter(true);
            appointmentsAfterSearch.add(tempOptitian);
            appointmentsAdapter.updateItems();
          }
        }
      }
    }

    // Runs after any of the three states, once per view creation.
    if (isOpeningAnimation) {
      Animations.animateRecyclerView(recyclerView);
      isOpeningAnimation = false;
    }
  }

  /**
   * Adult means at least 18. For a dependent profile the stored flag decides; otherwise the age is
   * computed from the account holder's date of birth, so exactly 18 counts as adult.
   */
  private boolean isCurrentUserOver18() {
    if (accountContainer.isDependentProfileMode()) {
      return accountContainer.isDependentOver18();
    } else {
      return (Utils.calculateUserAge(accountContainer.getGetPersonalDataResponse().getDateOfBirth())
          >= 18);
    }
  }

  /**
   * Each search event replaces the phrase and filters the held list again on the main thread,
   * without fetching.
   */
  @Override protected void rxEvents() {
    addSubscription(RX_SEARCH, rxBus.observeEvents(SearchInputEvent.class)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<SearchInputEvent>() {
          @Override public void call(SearchInputEvent event) {
            searchPhrase = event.getPhrase();
            search();
          }
        }));
  }

  /**
   * Offers the system Bluetooth settings when check-in needs a beacon but Bluetooth is off.
   * Declining shows the check-in-not-confirmed message.
   */
  public void showBluetoothConfirmDialog() {
    addSubscription("RX_BLUETOOTH",
        YesNoMessageDialog.getObservable(theActivity, null, getString(R.string.bluetooth_permission_confrim), getString(R.string.touchid_set_button), getString(R.string.cancel))
        .compose(ObservableTransformations.applySchedulers())
        .subscribe(new Action1<Boolean>() {
      @Override public void call(Boolean ok) {
        if (ok) {
          Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
          startActivityForResult(intent, 0);
        } else {
          FragmentManager fragmentManager = getBaseActivity().getSupportFragmentManager();
          SimpleMessageDialog.getInstance(VisitsListPagerFragment.this, 0, null,
              getString(R.string.checkin_visit_not_confirmed))
              .show(fragmentManager, "SimpleMessageDialog");
        }
      }
    }));
  }

  /**
   * Offers the system location settings when check-in needs a location but GPS is off. Declining
   * shows the check-in-not-confirmed message.
   */
  public void showLocalizationConfirmDialog() {
    addSubscription("RX_LOCALIZATION", YesNoMessageDialog.getObservable(theActivity, null,
        getString(R.string.checkin_localization_message), getString(R.string.touchid_set_button),
        getString(R.string.cancel))
        .compose(ObservableTransformations.applySchedulers())
        .subscribe(new Action1<Boolean>() {
          @Override public void call(Boolean ok) {
            if (ok) {
              Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
              startActivityForResult(intent, 0);
            } else {
              FragmentManager fragmentManager = getBaseActivity().getSupportFragmentManager();
              SimpleMessageDialog.getInstance(VisitsListPagerFragment.this, 0, null,
                  getString(R.string.checkin_visit_not_confirmed))
                  .show(fragmentManager, "SimpleMessageDialog");
            }
          }
        }));
  }

  /**
   * Decides how presence at the clinic is proven. If a known beacon belongs to the appointment's
   * clinic, Bluetooth must be on and the entered beacon is matched against it. Otherwise, or when
   * the beacon does not match, a location is obtained and getClinics checks the distance. Both
   * routes need location permission and GPS on, and both end in the guardian prompt or in
   * showConfirmationCheckInDialog.
   */
  private void performSelfCheckIn(Appointment appointment) {

    Bundle params = new Bundle();
    params.putString(getString(R.string.fb_action), getString(R.string.fb_click));
    trackFirebaseEvent(getString(R.string.fb_self_checkin), params);

    theActivity.getCurrentlyEnteredBeaconFromService();

    // Stored for getClinics, which reads them once the institution list arrives.
    clickedClinicId = appointment.getClinicId();
    clickedAppointment = appointment;

    // True if any beacon in the activity's clinicBeacons list has this clinic id; a null list
    // counts as no beacon.
    boolean clinicContainsBeaconID = false;
    if (theActivity.clinicBeacons != null) {
      for (ClinicBeacon currentClinicBeacon : theActivity.clinicBeacons) {
        if (currentClinicBeacon.getClinicId() == (clickedClinicId)) {
          clinicContainsBeaconID = true;
          break;
        }
        else{
          clinicContainsBeaconID = false;
        }
      }
    }

    if (!clinicContainsBeaconID) {
          //No beacon covering that clinic ID checkin with localization
          if (ConfigUtils.checkLocationPermissions(theActivity, theActivity)) {
            if (ConfigUtils.isGPSEnabled(theActivity)) {
              // No beacon is entered, so location is the only proof. Beacon monitoring is started
              // anyway, a location source is started, and the check waits for a location if none
              // is held yet.
              if (theActivity.currentlyEnteredBeacon == null) {
                theActivity.startMonitoringBeacons();
                // The fused client, when present, delivers updates to onLocationChanged once
                // onConnected runs. Otherwise each available platform provider is asked for
                // updates at most every 10000 ms and after 500 m of movement.
                if (mGoogleApiClient != null) {
                  mGoogleApiClient.connect();
                } else {
                  if (locationManager.getAllProviders().contains(LocationManager.GPS_PROVIDER)) {
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 10000, 500,
                        this);
                  }
                  if (locationManager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER)) {
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 10000,
                        500, this);
                  }
                }
                // With a held location, getClinics runs at once, even if that location came from
                // an earlier attempt. Otherwise waitForLocation polls until one arrives.
                if (locationn == null) {
                  waitForLocation();
                } else {
                  getClinics();
                }
              } else {

                // A beacon is entered, so the code looks for a clinic beacon whose major matches
                // one of the entered beacons.
                boolean clinicContainsBeaconID2 = false;
                boolean currentBeaconPressedCurrentClinic = false;
                for (ClinicBeacon currentClinicBeacon2 : theActivity.clinicBeacons) {
                  // Each clinic beacon GUID is split on ':' and its second segment is compared as
                  // text with an entered beacon's major, so every GUID has to contain at least one
                  // ':'.
                  String currentClinicBeaconString2 = currentClinicBeacon2.getBeaconGUID().split(":")[1];
                  String currentlyEntredBeacon2 = theActivity.currentlyEnteredBeacon.getProximityUUID()
                      .toString()
                      .toLowerCase();
                  for (BeaconForService entredBeaconForService : theActivity.currentlyEnteredBeacons) {
                    // A match needs both the major match and the entered beacon's proximity UUID
                    // equal to the activity's expected UUID, ignoring case. Example: a GUID "x:42"
                    // matches an entered beacon with major 42. The match counts for this
                    // appointment only if that clinic beacon's clinic id equals the appointment's
                    // clinic id.
                    if (currentlyEntredBeacon2.equals(theActivity.medicoverBeaconUUID.toLowerCase())
                        && String.valueOf(entredBeaconForService.getMajor())
                        .equals(currentClinicBeaconString2)) {
                      if (String.valueOf(currentClinicBeacon2.getClinicId())
                          .equals(String.valueOf(appointment.getClinicId()))) {
                        currentBeaconPressedCurrentClinic = true;
                        clinicContainsBeaconID2 = true;
                        // break leaves only the inner loop and the outer loop continues, but
                        // currentBeaconPressedCurrentClinic stays true once it has been set.
                        break;
                      }
                      clinicContainsBeaconID2 = true;
                    }
                  }
                }

                // Goes on to confirmation only when the beacon belongs to this appointment's
                // clinic. A beacon of another clinic, or no match, falls back to the location
                // check.
                if (clinicContainsBeaconID2 && currentBeaconPressedCurrentClinic) {
                  // An account holder under 18, or a dependent profile not over 18, is first asked
                  // whether the person checking in is the guardian. Yes continues to confirmation;
                  // no shows the not-guardian message.
                  if (!accountContainer.isDependentProfileMode()) {
                    if (Utils.calculateUserAge(accountContainer.getGetPersonalDataResponse()
                        .getDateOfBirth()) < 18) {
                      addSubscription("RX_LEGAL_GUADIAN_MONIT",
                          YesNoMessageDialog.getObservable(getBaseActivity(), null,
                              getString(R.string.legal_guardian_child_monit),
                              getString(R.string.yes), getString(R.string.no))
                              .compose(ObservableTransformations.applySchedulers())
                              .subscribe(new Action1<Boolean>() {
                                @Override public void call(Boolean userTryingToCheckInIsOwner) {
                                  if (userTryingToCheckInIsOwner) {
                                    showConfirmationCheckInDialog(appointment);
                                  } else {
                                    FragmentManager fragmentManager =
                                        getBaseActivity().getSupportFragmentManager();
                                    SimpleMessageDialog.getInstance(VisitsListPagerFragment.this, 0,
                                        null,
                                        getString(R.string.not_child_guardian_monit))
                                        .show(fragmentManager, "SimpleMessageDialog");
                                  }
                                }
                              }));
                    } else {
                      showConfirmationCheckInDialog(appointment);
                    }
                  } else {
                    if (!accountContainer.isDependentOver18()) {
                      addSubscription("RX_LEGAL_GUADIAN_MONIT",
                          YesNoMessageDialog.getObservable(getBaseActivity(), null,
                              getString(R.string.legal_guardian_child_monit),
                              getString(R.string.yes), getString(R.string.no))
                              .compose(ObservableTransformations.applySchedulers())
                              .subscribe(new Action1<Boolean>() {
                                @Override public void call(Boolean userTryingToCheckInIsOwner) {
                                  if (userTryingToCheckInIsOwner) {
                                    showConfirmationCheckInDialog(appointment);
                                  } else {
                                    FragmentManager fragmentManager =
                                        getBaseActivity().getSupportFragmentManager();
                                    SimpleMessageDialog.getInstance(VisitsListPagerFragment.this, 0,
                                        null,
                                        getString(R.string.not_child_guardian_monit))
                                        .show(fragmentManager, "SimpleMessageDialog");
                                  }
                                }
                              }));
                    } else {
                      showConfirmationCheckInDialog(appointment);
                    }
                  }
                } else {
                  // Same location fallback as in the no-beacon case above, used when the entered
                  // beacon belongs to another clinic or nothing matched.
                  theActivity.startMonitoringBeacons();
                  if (mGoogleApiClient != null) {
                    mGoogleApiClient.connect();
                  } else {
                    if (locationManager.getAllProviders().contains(LocationManager.GPS_PROVIDER)) {
                      locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 10000, 500,
                          this);
                    }
                    if (locationManager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER)) {
                      locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 10000,
                          500, this);
                    }
                  }
                  if (locationn == null) {
                    waitForLocation();
                  } else {
                    getClinics();
                  }
                }
              }
            } else {
              // GPS is off, so the user is offered the system location settings instead of
              // proceeding.
              showLocalizationConfirmDialog();
            }
          } else {
            // Permission is missing. Yes opens this app's details page in the system settings,
            // addressed by a package URI built from the package name; no does nothing more.
            addSubscription("RX_CANCEL_APPOINTMENT_DIALOG",
                YesNoMessageDialog.getObservable(getBaseActivity(), null,
                    getString(R.string.provide_location_force), getString(R.string.set_location_string),
                    getString(R.string.cancel_location_string))
                    .compose(ObservableTransformations.applySchedulers())
                    .subscribe(new Observer<Boolean>() {
                      @Override public void onNext(Boolean ok) {
                        if (ok) {
                          Intent intent = new Intent(
                              android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                          intent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
                          startActivity(intent);
                        }
                      }

                      @Override public void onCompleted() {

                      }

                      @Override public void onError(Throwable e) {

                      }
                    }));
          }
    } else {
      // The clinic has a beacon, so Bluetooth is checked before location permission.
      if (!ConfigUtils.isBluetoothOn()) {
        showBluetoothConfirmDialog();
      } else if (ConfigUtils.checkLocationPermissions(theActivity, theActivity)) {
        if (ConfigUtils.isGPSEnabled(theActivity)) {
          // Same sequence as in the no-beacon case: without an entered beacon, the location check
          // is used.
          if (theActivity.currentlyEnteredBeacon == null) {
            theActivity.startMonitoringBeacons();
            if (mGoogleApiClient != null) {
              mGoogleApiClient.connect();
            } else {
              if (locationManager.getAllProviders().contains(LocationManager.GPS_PROVIDER)) {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 10000, 500,
                    this);
              }
              if (locationManager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER)) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 10000,
                    500, this);
              }
            }
            if (locationn == null) {
              waitForLocation();
            } else {
              getClinics();
            }
          } else {

            // Same beacon match as in the no-beacon case, with the same single-segment GUID rule
            // and the same sticky clinic flag.
            boolean clinicContainsBeaconID2 = false;
            boolean currentBeaconPressedCurrentClinic = false;
            for (ClinicBeacon currentClinicBeacon2 : theActivity.clinicBeacons) {
              String currentClinicBeaconString2 = currentClinicBeacon2.getBeaconGUID().split(":")[1];
              String currentlyEntredBeacon2 = theActivity.currentlyEnteredBeacon.getProximityUUID()
                  .toString()
                  .toLowerCase();
              for (BeaconForService entredBeaconForService : theActivity.currentlyEnteredBeacons) {
                if (currentlyEntredBeacon2.equals(theActivity.medicoverBeaconUUID.toLowerCase())
                    && String.valueOf(entredBeaconForService.getMajor())
                    .equals(currentClinicBeaconString2)) {
                  if (String.valueOf(currentClinicBeacon2.getClinicId())
                      .equals(String.valueOf(appointment.getClinicId()))) {
                    currentBeaconPressedCurrentClinic = true;
                    clinicContainsBeaconID2 = true;
                    break;
                  }
                  clinicContainsBeaconID2 = true;
                }
              }
            }

            if(clinicContainsBeaconID2 && currentBeaconPressedCurrentClinic) {
              // Same guardian rule as above for underage account holders and dependents not over
              // 18.
              if (!accountContainer.isDependentProfileMode()) {
                if (Utils.calculateUserAge(accountContainer.getGetPersonalDataResponse()
                    .getDateOfBirth()) < 18) {
                  addSubscription("RX_LEGAL_GUADIAN_MONIT",
                      YesNoMessageDialog.getObservable(getBaseActivity(), null,
                          getString(R.string.legal_guardian_child_monit),
                          getString(R.string.yes), getString(R.string.no))
                          .compose(ObservableTransformations.applySchedulers())
                          .subscribe(new Action1<Boolean>() {
                            @Override public void call(Boolean userTryingToCheckInIsOwner) {
                              if (userTryingToCheckInIsOwner) {
                                showConfirmationCheckInDialog(appointment);
                              } else {
                                FragmentManager fragmentManager =
                                    getBaseActivity().getSupportFragmentManager();
                                SimpleMessageDialog.getInstance(VisitsListPagerFragment.this, 0, null,
                                    getString(R.string.not_child_guardian_monit))
                                    .show(fragmentManager, "SimpleMessageDialog");
                              }
                            }
                          }));
                } else {
                  showConfirmationCheckInDialog(appointment);
                }
              } else {
                if (!accountContainer.isDependentOver18()) {
                  addSubscription("RX_LEGAL_GUADIAN_MONIT",
                      YesNoMessageDialog.getObservable(getBaseActivity(), null,
                          getString(R.string.legal_guardian_child_monit),
                          getString(R.string.yes), getString(R.string.no))
                          .compose(ObservableTransformations.applySchedulers())
                          .subscribe(new Action1<Boolean>() {
                            @Override public void call(Boolean userTryingToCheckInIsOwner) {
                              if (userTryingToCheckInIsOwner) {
                                showConfirmationCheckInDialog(appointment);
                              } else {
                                FragmentManager fragmentManager =
                                    getBaseActivity().getSupportFragmentManager();
                                SimpleMessageDialog.getInstance(VisitsListPagerFragment.this, 0, null,
                                    getString(R.string.not_child_guardian_monit))
                                    .show(fragmentManager, "SimpleMessageDialog");
                              }
                            }
                          }));
                } else {
                  showConfirmationCheckInDialog(appointment);
                }
              }
            } else {
              //Currently entered beacon belongs to other clinic checkin with localization
              theActivity.startMonitoringBeacons();
              if (mGoogleApiClient != null) {
                mGoogleApiClient.connect();
              } else {
                if (locationManager.getAllProviders().contains(LocationManager.GPS_PROVIDER)) {
                  locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 10000, 500,
                      this);
                }
                if (locationManager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER)) {
                  locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 10000,
                      500, this);
                }
              }
              if (locationn == null) {
                waitForLocation();
              } else {
                getClinics();
              }
            }
          }
        } else {
          showLocalizationConfirmDialog();
        }
      } else {
        // Same settings prompt as in the no-beacon case when location permission is missing.
        addSubscription("RX_CANCEL_APPOINTMENT_DIALOG",
            YesNoMessageDialog.getObservable(getBaseActivity(), null,
                getString(R.string.provide_location_force), getString(R.string.set_location_string),
                getString(R.string.cancel_location_string))
                .compose(ObservableTransformations.applySchedulers())
                .subscribe(new Observer<Boolean>() {
                  @Override public void onNext(Boolean ok) {
                    if (ok) {
                      Intent intent = new Intent(
                          android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                      intent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
                      startActivity(intent);
                    }
                  }

                  @Override public void onCompleted() {

                  }

                  @Override public void onError(Throwable e) {

                  }
                }));
      }
    }
  }

  /**
   * Polls locationn once per second instead of waiting for a callback. The source emits and
   * completes if a location is held, and fails otherwise. retryWhen pairs each failure with a
   * count from 1 to 15, waits one second and resubscribes for counts 1 to 14, and turns the 15th
   * failure into a timeout error. That makes at most 15 checks over about 14 seconds. Success
   * calls getClinics; a timeout shows the must-be-in-clinic message.
   */
  public void waitForLocation(){

    addSubscription("RX_WAIT_FOR_LOCATION",
        Observable.create(new Observable.OnSubscribe<Void>() {
          @Override public void call(Subscriber<? super Void> s) {
            if (locationn != null) {
              s.onNext(null);
              s.onCompleted();
            } else {
              s.onError(new Exception());
            }
          }
        })
            .compose(ObservableTransformations.applySchedulers())
            .retryWhen(
                new Func1<Observable<? extends Throwable>, Observable<?>>() {
                  @Override
                  public Observable<?> call(Observable<? extends Throwable> attempts) {
                    // range(1, 15) limits the pairing to 15 failures, and each count is logged
                    // before the flatMap decides between waiting and the timeout.
                    return attempts.zipWith(Observable.range(1, 15), new Func2<Throwable, Integer, Integer>() {
                      @Override public Integer call(Throwable throwable, Integer integer) {
                        Log.d(TAG, "try" +  integer);
                        return integer;
                      }
                    }).flatMap(new Func1<Integer, Observable<?>>(){
                      @Override public Observable<?> call(Integer retryCount) {
                        if(retryCount == 15){
                          return Observable.error(new RuntimeException("timout waiting for location"));
                        } else {
                          return Observable.timer(1, TimeUnit.SECONDS);
                        }
                      }
                    });
                  }
                })
            .subscribe(new Subscriber<Void>() {
              @Override public void onCompleted() {

              }

              @Override public void onError(Throwable e) {
                FragmentManager fragmentManager =
                    getBaseActivity().getSupportFragmentManager();
                SimpleMessageDialog.getInstance(VisitsListPagerFragment.this, 0, null,
                    getString(R.string.to_confirm_need_to_be_in_clinic))
                    .show(fragmentManager, "SimpleMessageDialog");
              }

              @Override public void onNext(Void aVoid) {
                getClinics();
              }
            })
    );
  }

  /**
   * Fetches institutions near the held location and checks that the clicked clinic is among them
   * and within 500 metres. The request sends distance 50 and zero for the other filters; with no
   * location the coordinates are sent as 0.0. Example: a measured 320 m passes on to the guardian
   * prompt or confirmation, while 620 m or a clinic missing from the list shows the
   * must-be-in-clinic message.
   */
  private void getClinics() {

    InstitutionsRequest agreementsRequest = InstitutionsRequest.builder()
        .agencyTypeId(0)
        .city(0)
        .distance(50)
        .latitude(locationn != null ? locationn.getLatitude() : 0.0)
        .longtitude(locationn != null ? locationn.getLongitude() : 0.0)
        .consultation(0)
        .service(0)
        .build();
    addSubscription("RX_INSTITUTIONS_DATA",
        institutionsApiService.getInstitutions(1, 10000, agreementsRequest)
            .compose(ObservableTransformations.applySchedulers())
            .retryWhen(getRetryLogic(getBaseActivity()))
            .subscribe(new ErrorHandlingSubscriber<List<Institution>>() {
              @Override public void onCompleted() {

              }

              @Override public void onNext(List<Institution> institution) {

                if (institution.isEmpty()) {
                  FragmentManager fragmentManager =
                      getBaseActivity().getSupportFragmentManager();
                  SimpleMessageDialog.getInstance(VisitsListPagerFragment.this, 0, null,
                      getString(R.string.to_confirm_need_to_be_in_clinic))
                      .show(fragmentManager, "SimpleMessageDialog");
                } else {

                  Institution purposeClinic = null;

                  // The clinic is matched by its cis clinic id against clickedClinicId, and the
                  // first match wins.
                  for (Institution currentInstitution : institution) {
                    if (currentInstitution.getCisClinicId() == clickedClinicId) {
                      purposeClinic = currentInstitution;
                      break;
                    }
                  }

                  // Location.distanceBetween writes the distance in metres into results[0]; the
                  // array is filled only when the clinic was found.
                  float[] results = new float[10];
                  if (purposeClinic != null) {
                    Location.distanceBetween(locationn.getLatitude(), locationn.getLongitude(),
                        purposeClinic.getLocalizationLatitude(),
                        purposeClinic.getLocalizationLongtitude(), results);
                  }

                  if (purposeClinic != null && results[0] < 500) {
                    // Same guardian rule as in performSelfCheckIn, but it confirms the stored
                    // clickedAppointment.
                    if (!accountContainer.isDependentProfileMode()) {
                      if (Utils.calculateUserAge(accountContainer.getGetPersonalDataResponse()
                          .getDateOfBirth()) < 18) {
                        addSubscription("RX_LEGAL_GUADIAN_MONIT",
                            YesNoMessageDialog.getObservable(getBaseActivity(), null,
                                getString(R.string.legal_guardian_child_monit),
                                getString(R.string.yes), getString(R.string.no))
                                .compose(ObservableTransformations.applySchedulers())
                                .subscribe(new Action1<Boolean>() {
                                  @Override public void call(Boolean userTryingToCheckInIsOwner) {
                                    if (userTryingToCheckInIsOwner) {
                                      showConfirmationCheckInDialog(clickedAppointment);
                                    } else {
                                      FragmentManager fragmentManager =
                                          getBaseActivity().getSupportFragmentManager();
                                      SimpleMessageDialog.getInstance(VisitsListPagerFragment.this, 0, null,
                                          getString(R.string.not_child_guardian_monit))
                                          .show(fragmentManager, "SimpleMessageDialog");
                                    }
                                  }
                                }));
                      } else {
                        showConfirmationCheckInDialog(clickedAppointment);
                      }
                    } else {
                      if (!accountContainer.isDependentOver18()) {
                        addSubscription("RX_LEGAL_GUADIAN_MONIT",
                            YesNoMessageDialog.getObservable(getBaseActivity(), null,
                                getString(R.string.legal_guardian_child_monit),
                                getString(R.string.yes), getString(R.string.no))
                                .compose(ObservableTransformations.applySchedulers())
                                .subscribe(new Action1<Boolean>() {
                                  @Override public void call(Boolean userTryingToCheckInIsOwner) {
                                    if (userTryingToCheckInIsOwner) {
                                      showConfirmationCheckInDialog(clickedAppointment);
                                    } else {
                                      FragmentManager fragmentManager =
                                          getBaseActivity().getSupportFragmentManager();
                                      SimpleMessageDialog.getInstance(VisitsListPagerFragment.this, 0, null,
                                          getString(R.string.not_child_guardian_monit))
                                          .show(fragmentManager, "SimpleMessageDialog");
                                    }
                                  }
                                }));
                      } else {
                        showConfirmationCheckInDialog(clickedAppointment);
                      }
                    }
                  } else {
                    FragmentManager fragmentManager =
                        getBaseActivity().getSupportFragmentManager();
                    SimpleMessageDialog.getInstance(VisitsListPagerFragment.this, 0, null,
                        getString(R.string.to_confirm_need_to_be_in_clinic))
                        .show(fragmentManager, "SimpleMessageDialog");
                  }
                }
              }
            }));

  }

  /**
   * Cancels the appointment at canceledAppointmentPosition in the full list, which the cancel
   * button sets before calling. The flag and the data set refresh come first, so onBindViewHolder
   * swaps that row's cancel button for its spinner while the request runs.
   */
  private void cancelAppointment() {
    isCancelingVisit = true;
    appointmentsAdapter.notifyDataSetChanged();
    // The id, the item and its specialty are read now, because the success branch removes the item
    // while the messages still need its specialty.
    int appointmentId = appointments.get(canceledAppointmentPosition).getAppointmentId();
    Appointment currentAppointment = appointments.get(canceledAppointmentPosition);
    String currentAppointmentSpecialty = appointments.get(canceledAppointmentPosition).getSpecialtyNameTranslated();

    // The application type id is a fixed string. The panel group id and appointment id are sent as
    // strings too.
    CancelAppointmentRequest body = CancelAppointmentRequest.builder()
        .applicationTypeId("33")
        .ohPanelGroupId(String.valueOf(appointments.get(canceledAppointmentPosition).getOhPanelGroupId()))
        .appointmentId(String.valueOf(appointmentId))
        .ticketId(accountContainer.getLoginResponse().getTicketId())
        .build();

    // The key includes the appointment id, so each cancellation gets its own subscription key.
    addSubscription(RX_CANCEL_APPOINTMENT + "_" + appointmentId,
        mobileApiService.cancelAppointment(body)
            .compose(ObservableTransformations.applySchedulers())
            .retryWhen(getRetryLogic(getBaseActivity()))
            .subscribe(
                new ErrorHandlingSubscriber<CancelAppointmentResponse>() {
                  @Override
                  public void onCompleted() {

                  }

                  @Override
                  public void onNext(CancelAppointmentResponse response) {

                    isCancelingVisit = false;

                    // On failure isCancelingVisit is already false, so notifyItemChanged redraws
                    // the row with its cancel button again. The message variant depends on whether
                    // the translated specialty contains "telefoniczna" or "telephone".
                    if (!response.isSuccessful()) {
                      final FragmentManager fragmentManager = getBaseActivity().getSupportFragmentManager();

                      String cancelVisitErrorMessage;

                      if (currentAppointmentSpecialty.contains("telefoniczna") || currentAppointmentSpecialty.contains("telephone")) {
                        cancelVisitErrorMessage = getString(R.string.cancel_appointment_failed_advice);
                      } else {
                        cancelVisitErrorMessage = getString(R.string.cancel_appointment_failed);
                      }

                      SimpleMessageDialog.getInstance(VisitsListPagerFragment.this, 0, null, cancelVisitErrorMessage)
                              .show(fragmentManager, "SimpleMessageDialog");
                      appointmentsAdapter.notifyItemChanged(canceledAppointmentPosition);
                    } else {

                      // On success the result message comes from getLateCancellationInfo and the
                      // visit count drops by one. CalendarService is started with the appointment
                      // id under deleteAppointment, a HomeUpdateEvent is posted, and the item is
                      // removed before filtering again.
                      getLateCancellationInfo(currentAppointment, currentAppointmentSpecialty);

                      notificationsStatus.setVisits(rxBus, notificationsStatus.visits - 1);

                      Intent cancelAppointment = new Intent(getContext(), CalendarService.class);
                      cancelAppointment.putExtra("deleteAppointment", appointmentId);
                      getContext().startService(cancelAppointment);

                      rxBus.post(new HomeUpdateEvent(0));

                      // remove(int) removes by position, so canceledAppointmentPosition has to
                      // point at the same item it did when the cancel started.
                      appointments.remove(canceledAppointmentPosition);
                      search();
                    }
                  }
                }));
  }

  /**
   * Sends the appointment time to the late-cancellation endpoint and shows the cancellation
   * success message in either outcome. Appointments with a non-zero teleconsultation id use their
   * teleconsultation date; others use their start time.
   */
  private void getLateCancellationInfo(Appointment appointment, String currentAppointmentSpecialty) {
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
    Date currentAppointmentDate;
    if(appointment.getTeleconsultationId() != 0){
      //Kliniki telefoniczne lub czat
      currentAppointmentDate = appointment.getTeleconsultationDate();
    }
    else{
      currentAppointmentDate = appointment.getStartTime();
    }
    // The pattern ends in a literal 'Z', which the substring then drops. The sent text therefore
    // has the form yyyy-MM-ddTHH:mm:ss, in the device's default time zone.
    String currentAppointmentDateString = formatter.format(currentAppointmentDate);
    currentAppointmentDateString = currentAppointmentDateString.substring(0, currentAppointmentDateString.length() - 1);

    String finalCurrentAppointmentSpecialty = currentAppointmentSpecialty;

    addSubscription("RX_LATE_CANCELLATION",
        medicoverApiService.getLateCancellationInfo(currentAppointmentDateString)
            .compose(ObservableTransformations.applySchedulers())
            .subscribe(new Subscriber<LateCancellationInfoResponse>() {
              @Override
              public void onCompleted() {

              }

              // If the request fails, the success message is still shown, only without the
              // late-cancellation note.
              @Override
              public void onError(Throwable e) {
                FragmentManager fragmentManager = getBaseActivity().getSupportFragmentManager();

                String successfullyCanceledVisitMessage;

                if(finalCurrentAppointmentSpecialty.contains("telefoniczna") || finalCurrentAppointmentSpecialty.contains("telephone")){
                  successfullyCanceledVisitMessage = getString(R.string.cancel_appointment_success_advice);
                }
                else{
                  successfullyCanceledVisitMessage = getString(R.string.cancel_appointment_success);
                }

                SimpleMessageDialog.getInstance(VisitsListPagerFragment.this, 0, null, successfullyCanceledVisitMessage)
                    .show(fragmentManager, "SimpleMessageDialog");

              }

              @Override
              public void onNext(LateCancellationInfoResponse lateCancellationInfoResponse) {
                FragmentManager fragmentManager =
                    getBaseActivity().getSupportFragmentManager();

                String successfullyCanceledVisitMessage;

                if(finalCurrentAppointmentSpecialty.contains("telefoniczna") || finalCurrentAppointmentSpecialty.contains("telephone")){
                  successfullyCanceledVisitMessage = getString(R.string.cancel_appointment_success_advice);
                }
                else{
                  successfullyCanceledVisitMessage = getString(R.string.cancel_appointment_success);
                }

                // When the response asks for it, the late-cancellation notice with the returned
                // hour count is added after a blank line.
                if(lateCancellationInfoResponse.isShowLateCancellationMessage()){
                  successfullyCanceledVisitMessage += "\n\n" + getString(R.string.late_cancellation_monit, String.valueOf(lateCancellationInfoResponse.getLateCancellationHours()));
                }

                SimpleMessageDialog.getInstance(VisitsListPagerFragment.this, 0, null, successfullyCanceledVisitMessage)
                    .show(fragmentManager, "SimpleMessageDialog");
              }
            })
    );
  }

  /**
   * Renders a snapshot of the fragment's filtered list and prices. Binding never reads
   * appointmentsAfterSearch directly, so changes show only after updateItems or clearItems.
   * Binding does read the fragment's mode, isCancelingVisit and the full appointments list.
   */
  public class AppointmentsAdapter extends RecyclerView.Adapter<AppointmentsAdapter.CustomViewHolder> {
    private List<Appointment> items = new ArrayList<>();
    /**
     * Every holder created is recorded here; the fragment empties this list in onDestroyView.
     */
    private List<CustomViewHolder> viewHolders = new ArrayList<>();
    private List<PriceForServiceResponse> prices = new ArrayList<>();

    /**
     * Holds the row views and wires their click handlers once, at creation. The handlers look up
     * the current item through getAdapterPosition, so they act on whichever item the recycled
     * holder shows at the moment.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder {

      /**
       * Set on each bind from the activity's popup list. The cancel and reschedule handlers read
       * it to choose their text and flags.
       */
      public boolean isPhoneVisit = false;

      protected TextView date;
      protected TextView dayOfWeekAndHour;
      protected TextView doctorSpeciality;
      protected LinearLayout adHocLayout;
      protected TextView adHocComment;
      protected TextView doctorName;
      protected TextView clinicName;
      protected ImageView arrow;
      protected FrameLayout loadingIndicator;
      protected TextView confirmButton;
      protected TextView cancelButton;
      protected TextView nonShow;
      protected View separator;
      protected FrameLayout movableLayout;
      protected LinearLayout scanLayout;
      protected TextView scanButton;
      protected LinearLayout rescheduleLayout;
      protected TextView rescheduleButton;
      protected LinearLayout confirmLayout;
      protected LinearLayout cancelLayout;
      protected FrameLayout buttonsLayout;
      protected LinearLayout priceLayout;
      protected LinearLayout priceLayoutReferral;
      protected TextView priceLabel;
      protected TextView priceTag;
      protected TextView priceSuffix;
      protected TextView priceError;
      protected TextView priceTagReferralOn;
      protected TextView priceTagReferralOff;
      protected ImageView qrImage;
      protected TextView pharmacy;
      protected TextView optitian;
      protected TextView optitian_and_pharmacy;
      protected FrameLayout appointment_item;
      protected FrameLayout optitian_footer;
      protected Button book_optitian;
      protected View divider;

      /**
       * initialViewTranslation is the resting position that collapseSwipe returns the sliding
       * layout to.
       */
      private float initialX, initialViewTranslation, leftSlideTranslation, buttonLayoutWidth,
          initialTouchX;
      private boolean positionChanged, isSwiped;

      public CustomViewHolder(View view) {
        super(view);
        date = (TextView) view.findViewById(R.id.date);
        dayOfWeekAndHour = (TextView) view.findViewById(R.id.day_of_week_and_hour);
        doctorSpeciality = (TextView) view.findViewById(R.id.title);
        adHocLayout = (LinearLayout) view.findViewById(R.id.adhoc_layout);
        adHocComment = (TextView) view.findViewById(R.id.adhoc_comment);
        doctorName = (TextView) view.findViewById(R.id.doctor_name);
        clinicName = (TextView) view.findViewById(R.id.lastRow);
        arrow = (ImageView) view.findViewById(R.id.arrow);
        loadingIndicator = (FrameLayout) view.findViewById(R.id.loading_indicator);
        confirmButton = (TextView) view.findViewById(R.id.confirm_button);
        cancelButton = (TextView) view.findViewById(R.id.cancel_button);
        nonShow = (TextView) view.findViewById(R.id.nonshow);
        separator = view.findViewById(R.id.separator);
        movableLayout = (FrameLayout) view.findViewById(R.id.movable_layout);
        scanLayout = (LinearLayout) view.findViewById(R.id.scan_layout);
        scanButton = (TextView) view.findViewById(R.id.scan_button);
        rescheduleLayout = (LinearLayout) view.findViewById(R.id.reschedule_layout);
        rescheduleButton = (TextView) view.findViewById(R.id.reschedule_button);
        confirmLayout = (LinearLayout) view.findViewById(R.id.confirm_layout);
        cancelLayout = (LinearLayout) view.findViewById(R.id.cancel_layout);
        buttonsLayout = (FrameLayout) view.findViewById(R.id.buttons_layout);
        priceLayout = (LinearLayout) view.findViewById(R.id.price_layout);
        priceLayoutReferral = (LinearLayout) view.findViewById(R.id.price_layout_referral);
        priceLabel = (TextView) view.findViewById(R.id.price_label);
        priceTag = (TextView) view.findViewById(R.id.price_tag);
        priceSuffix = (TextView) view.findViewById(R.id.price_suffix);
        priceError = (TextView) view.findViewById(R.id.error_price);
        priceTagReferralOn = (TextView) view.findViewById(R.id.price_tag_refferal_on);
        priceTagReferralOff = (TextView) view.findViewById(R.id.price_tag_refferal_off);
        qrImage = (ImageView) view.findViewById(R.id.qr_image);
        pharmacy = (TextView) view.findViewById(R.id.pharmacy);
        optitian = (TextView) view.findViewById(R.id.optitian);
        optitian_and_pharmacy = (TextView) view.findViewById(R.id.optitian_pharmacy);
        appointment_item = (FrameLayout) view.findViewById(R.id.appointment_item);
        optitian_footer = (FrameLayout) view.findViewById(R.id.optitian_footer);
        book_optitian = (Button) view.findViewById(R.id.book_optitian);
        divider = view.findViewById(R.id.divider);

        view.setClickable(true);
        // Captured once when the holder is created, not on each bind.
        initialViewTranslation = movableLayout.getX();

        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Ignores taps while the holder has no adapter position, for example while it is being
            // removed.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;

            // A planned row opens its details unless it is the optician footer. Completed rows are
            // blocked for a dependent profile over 18. Teleconsultations always open, while other
            // completed visits open only when they are not marked as non-show.
            if (mode == Mode.PLANNED_VISITS) {
              if(!items.get(getAdapterPosition()).isOptitianFooter()){
                getBaseActivity().replaceFragment(
                    PlannedVisitDetailsFragment.newInstance(items.get(getAdapterPosition())), true);
              }
            } else if (mode == Mode.COMPLETED_VISITS) {
              if (accountContainer.isDependentProfileMode() && accountContainer.isDependentOver18()) {
                final FragmentManager fragmentManager = getBaseActivity().getSupportFragmentManager();
                SimpleMessageDialog.getInstance(VisitsListPagerFragment.this, 0, null, getString(R.string.dependent_feature_not_available))
                    .show(fragmentManager, "SimpleMessageDialog");
              } else {
                if (items.get(getAdapterPosition()).getTeleconsultationId() > 0){
                  getBaseActivity().replaceFragment(
                      CompletedVisitDetailsFragment.newInstance(items.get(getAdapterPosition())), true);
                }
                else {
                  if(!items.get(getAdapterPosition()).isNonShow()) {
                    getBaseActivity().replaceFragment(
                        CompletedVisitDetailsFragment.newInstance(items.get(getAdapterPosition())),
                        true);
                  }
                }
              }
            }
          }
        });

        scanButton.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;

            Appointment currentAppointment = items.get(getAdapterPosition());

            // Fetches a base64-encoded QR image for the patient and the row's clinic, decodes it
            // into a bitmap and shows it in a dialog that only the close button dismisses. The
            // swipe collapses at once, before the response arrives.
            addSubscription(RX_APPOINTMENTS, medicoverApiService.getQrCode(
               getPatientMRNBasedOnMode(), currentAppointment.getClinicId())
            .compose(ObservableTransformations.applySchedulers())
            .retryWhen(getRetryLogic(getBaseActivity()))
            .subscribe(new ErrorHandlingSubscriber<QrCodeResponse>() {
              @Override public void onCompleted() {

              }

              @Override public void onNext(QrCodeResponse qrCodeResponse) {
                byte[] rawImage = Base64.decode(qrCodeResponse.getQrCode(), Base64.DEFAULT);
                Bitmap loadedBitmap =
                    BitmapFactory.decodeByteArray(rawImage, 0, rawImage.length);
                addSubscription("SHOW_QR_IMAGE", ObservableDialogs.showCustomDialog(getActivity(),
                    R.layout.dialog_qr_available, new CustomDialog.DialogSetup() {
                      @Override
                      public void setup(Dialog dialog, Subscriber<Integer> subscriber) {
                        dialog.setCancelable(false);
                        TextView okClicked = (TextView) dialog.findViewById(R.id.close);
                        ImageView qrImage = (ImageView) dialog.findViewById(R.id.qr_image);

                        qrImage.setImageBitmap(loadedBitmap);

                        okClicked.setOnClickListener(new View.OnClickListener() {
                          @Override public void onClick(View v) {
                            dialog.dismiss();
                          }
                        });
                      }
                    }).subscribe(new Action1<Integer>() {
                  @Override
                  public void call(Integer result) {
                  }
                }));
              }
            }));
            collapseSwipe();
          }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {

            // Ignored while a page is loading or another cancellation is running, so
            // canceledAppointmentPosition only ever refers to one cancellation at a time.
            if (!isLoadingData && !isCancelingVisit) {
              String visitCancelQuestion;

              // Phone visits get their own cancel question text.
              if(isPhoneVisit){
                visitCancelQuestion = getString(R.string.cancel_appointment_question_advice);
              }
              else{
                visitCancelQuestion = getString(R.string.cancel_appointment_question);
              }

              addSubscription(RX_CANCEL_APPOINTMENT_DIALOG,
                  YesNoMessageDialog.getObservable(getBaseActivity(), null,
                      visitCancelQuestion, null, null)
                      .compose(ObservableTransformations.applySchedulers())
                      .subscribe(new Observer<Boolean>() {
                        @Override public void onNext(Boolean ok) {
                          if (ok) {
                            // Adapter positions refer to the filtered list, map back to the full list
                            int adapterPosition = getAdapterPosition();
                            int index = appointments.indexOf(items.get(adapterPosition));
                            // Example: if the filter shows only the third held appointment, at
                            // adapter position 0, indexOf returns 2 and the cancel acts on
                            // appointments index 2. The adapter position is used only when the
                            // item is not found in the full list.
                            canceledAppointmentPosition = index >= 0 ? index : adapterPosition;
                            cancelAppointment();
                            collapseSwipe();
                          }
                        }

                        @Override public void onCompleted() {

                        }

                        @Override public void onError(Throwable e) {

                        }
                      }));
            }
          }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            // Starts the check-in flow for the row's appointment and slides the row back.
            Appointment currentAppointment = items.get(getAdapterPosition());
            performSelfCheckIn(currentAppointment);
            collapseSwipe();
          }
        });

        rescheduleButton.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;

            Appointment appointment = items.get(getAdapterPosition());

            // Rows that may not be rebooked show a message. Others open the booking screen for
            // this appointment with the reschedule flag and the row's phone-visit flag.
            if (!appointment.isAllowGoToBooking()) {
              final FragmentManager fragmentManager = getBaseActivity().getSupportFragmentManager();
              SimpleMessageDialog.getInstance(VisitsListPagerFragment.this, 0, null, getString(R.string.not_allow_go_to_booking))
                  .show(fragmentManager, "SimpleMessageDialog");
            } else {
              getBaseActivity().replaceFragment(
                  PlanVisitFragment.newInstance(appointment, true, isPhoneVisit, null, null),
                  true);
            }
          }
        });

        pharmacy.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            Appointment currentAppointment = items.get(getAdapterPosition());
            // Only the id is set on the Institution; Utils looks it up from the appointment's
            // clinic id before the clinic details screen opens.
            Institution pharmacy = new Institution();

            pharmacy.setId(Utils.getPharmacyIdFromClinic(currentAppointment.getClinicId()));

            getBaseActivity().replaceFragment(ClinicDetailsFragment.newInstance(pharmacy, null, true), true);
          }
        });

        book_optitian.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {

            // The footer's button opens the booking screen with preset filters built from fixed
            // values.
            Action.Filters currentFilters = new Action.Filters();
            currentFilters.setBookingTypeId(2);
            currentFilters.setSpecializationId(Integer.parseInt("19054"));
            currentFilters.setSelectedSpecialties("19054");

            getBaseActivity().replaceFragment(PlanVisitFragment.newInstance(
                currentFilters, getString(R.string.plan_visit)), true);
          }
        });
      }

      /**
       * Animates the sliding layout back to its resting position over 300 ms with an overshoot and
       * clears the swipe state. Does nothing if the layout is already there.
       */
      public void collapseSwipe() {
        if (movableLayout.getTranslationX() != initialViewTranslation) {
          movableLayout.animate()
              .translationX(initialViewTranslation)
              .setDuration(300)
              .setInterpolator(new OvershootInterpolator())
              .start();
          isSwiped = false;
          positionChanged = false;
        }
      }
    }

    /**
     * Copies the fragment's current filtered list and prices, so later changes to those lists do
     * not reach the adapter until the next call.
     */
    public void updateItems() {
      items = new ArrayList<>(appointmentsAfterSearch);
      prices = new ArrayList<>(pricesForServiceList);
      notifyDataSetChanged();
    }

    /**
     * Empties items, prices and the holder list; onStart calls this before a planned-visit reload.
     */
    public void clearItems() {
      items = new ArrayList<>();
      viewHolders = new ArrayList<>();
      prices = new ArrayList<>();
      notifyDataSetChanged();
    }

    @Override public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      View view = inflater.inflate(R.layout.item_list_visit, parent, false);
      CustomViewHolder result = new CustomViewHolder(view);
      viewHolders.add(result);
      return result;
    }


    /**
     * Every visibility is set again on each bind, because holders are recycled between footer rows
     * and visit rows. Returns early while the fragment has no context.
     */
    @Override public void onBindViewHolder(final CustomViewHolder holder, final int position) {

      if(getContext() == null) return;

      Appointment appointment = items.get(position);

      holder.optitian_footer.setVisibility(View.GONE);

      holder.appointment_item.setVisibility(View.VISIBLE);
      holder.divider.setVisibility(View.VISIBLE);

      // The footer placeholder hides the appointment layout and the divider and shows only the
      // booking prompt.
      if(mode == Mode.PLANNED_VISITS && appointment.isOptitianFooter() ){
        holder.optitian_footer.setVisibility(View.VISIBLE);
        holder.appointment_item.setVisibility(View.GONE);
        holder.divider.setVisibility(View.GONE);
      }
      else{
        // Teleconsultations show their teleconsultation date; other rows show their start time.
        if (appointment.getTeleconsultationId() > 0){
          holder.date.setText(Utils.extractDateWithShortCapsMonth(getContext(), appointment.getTeleconsultationDate()));
          holder.dayOfWeekAndHour.setText(Utils.extractDayOfWeekAsText(getContext(), appointment.getTeleconsultationDate()) + ", " + Utils.extractSimpleTime(appointment.getTeleconsultationDate()));
        }
        else {
          holder.date.setText(Utils.extractDateWithShortCapsMonth(getContext(), appointment.getStartTime()));
          holder.dayOfWeekAndHour.setText(Utils.extractDayOfWeekAsText(getContext(), appointment.getStartTime()) + ", " + Utils.extractSimpleTime(appointment.getStartTime()));
        }

        // The phone-visit check uses the activity's popup list and the specialty id; phone visits
        // hide the clinic name below.
        if(checkIfItPhoneVisit(((MainActivity) getActivity()).popupsList, appointment.getSpecialtyId())){
          holder.isPhoneVisit = true;
        }
        else{
          holder.isPhoneVisit = false;
        }

        holder.doctorSpeciality.setText(appointment.getSpecialtyNameTranslated());
        holder.doctorName.setText(appointment.getDoctorName());
        holder.clinicName.setText(appointment.getClinicPublicName());

        if(holder.isPhoneVisit){
          holder.clinicName.setVisibility(View.GONE);
        }
        else{
          holder.clinicName.setVisibility(View.VISIBLE);
        }

        if (mode == Mode.PLANNED_VISITS) {

          // Takes the first price whose service id equals the row's specialty id. The result is
          // null if none has arrived yet, which hides the price area further down.
          PriceForServiceResponse currentPriceObject = null;
          if(prices != null) {
            for (PriceForServiceResponse currentPrice : prices) {
              if (currentPrice != null) {
                if (currentPrice.getServiceId() == appointment.getSpecialtyId()) {
                  currentPriceObject = currentPrice;
                  break;
                }
              }
            }
          }

          // Ad hoc visits replace the doctor name with a tooltip text. Its #-marked part is drawn
          // bold and coloured through the span, and tapping the span does nothing.
          if(appointment.getAdHoc() != null && appointment.getAdHoc() > 0) {
            holder.adHocLayout.setVisibility(View.VISIBLE);
            ClickableSpan clickableSpan = new ClickableSpan() {
              @Override
              public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(requireContext().getResources().getColor(R.color.navy_blue));
                ds.setFakeBoldText(true);
                ds.setUnderlineText(false);
              }
              @Override
              public void onClick(@NonNull View widget) {

              }
            };
            holder.adHocComment.setText(getSpannedText(getString(R.string.ad_hoc_visit_tooltip_info), clickableSpan));
            holder.doctorName.setVisibility(View.GONE);
          } else {
            holder.adHocLayout.setVisibility(View.GONE);
            holder.doctorName.setVisibility(View.VISIBLE);
          }

          CalligraphyUtils.applyFontToTextView(getContext(), holder.date,
              "fonts/OpenSans-Semibold.ttf");
          holder.date.setTypeface(null, Typeface.BOLD);
          holder.date.setTextColor(ContextCompat.getColor(getContext(), R.color.navy_blue));

          CalligraphyUtils.applyFontToTextView(getContext(), holder.dayOfWeekAndHour,
              "fonts/OpenSans-Semibold.ttf");
          holder.dayOfWeekAndHour.setTypeface(null, Typeface.BOLD);
          holder.dayOfWeekAndHour.setTextColor(ContextCompat.getColor(getContext(), R.color.navy_blue));

          holder.arrow.setVisibility(View.GONE);

          // Specialty names containing "telefoniczna" or "czat" are never offered the confirm
          // action.
          boolean consultationFalgTeleconsultation = appointment.getSpecialtyName().contains("telefoniczna");
          boolean consultationFalgOnline = appointment.getSpecialtyName().contains("czat");

          int todayValue = 0;
          if(!consultationFalgTeleconsultation && !consultationFalgOnline){
            // Comparing yyyyMMdd strings in the device time zone tests for the same calendar day,
            // whatever the time.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
            String today = formatter.format(new Date());
            String appointmentDate = formatter.format(appointment.getAppointmentDate());
            todayValue = today.equals(appointmentDate) ? 1 : 0;
          }
          if(todayValue == 1){
            // Even on the day of the visit, confirm stays hidden for specialties in
            // Utils.non_confirm_ids or Utils.stomatology_ids, for clinics in
            // Utils.non_confirm_clinics, and for Utils.clinic_piaseczno.
            if(!Arrays.asList(Utils.non_confirm_ids).contains(appointment.getSpecialtyId()) && !Arrays.asList(Utils.stomatology_ids).contains(appointment.getSpecialtyId()) && !Arrays.asList(Utils.non_confirm_clinics).contains(appointment.getClinicId()) && appointment.getClinicId() != Utils.clinic_piaseczno){
              holder.confirmLayout.setVisibility(View.VISIBLE);
            }
            else{
              holder.confirmLayout.setVisibility(View.GONE);
            }
          }
          else{
            holder.confirmLayout.setVisibility(View.GONE);
          }

          holder.cancelLayout.setVisibility(View.VISIBLE);
          holder.rescheduleLayout.setVisibility(View.VISIBLE);

          // Rows that may be rebooked get the navy colour on the reschedule button; others get the
          // plain font colour.
          if (appointment.isAllowGoToBooking()) {
            holder.rescheduleButton.setTextColor(getResources().getColor(R.color.navy_blue));
          } else {
            holder.rescheduleButton.setTextColor(getResources().getColor(R.color.color_font));
          }

          // The QR option follows checkIfQRAvailable, which depends on the activity's clinic list
          // and survey status.
          if (checkIfQRAvailable(appointment)) {
            holder.scanLayout.setVisibility(View.VISIBLE);
            holder.qrImage.setVisibility(View.VISIBLE);
          } else {
            holder.scanLayout.setVisibility(View.GONE);
            holder.qrImage.setVisibility(View.GONE);
          }

          boolean pharmacyResult = false;
          for (int currentId : Utils.pharmacy_clinics) {
            if (appointment.getClinicId() == currentId) {
              pharmacyResult = true;
              break;
            }
          }

          boolean optitianResult = false;
          for (int currentId : Utils.optitian_clinics) {
            if (appointment.getClinicId() == currentId) {
              optitianResult = true;
              break;
            }
          }

          holder.optitian_and_pharmacy.setVisibility(View.GONE);
          holder.pharmacy.setVisibility(View.GONE);
          holder.optitian.setVisibility(View.GONE);

          // Phone visits show none of the pharmacy or optician links.
          if(holder.isPhoneVisit){
            holder.pharmacy.setVisibility(View.GONE);
            holder.optitian.setVisibility(View.GONE);
            holder.optitian_and_pharmacy.setVisibility(View.GONE);
          }
          else{
            // When LanguageUtils.isCurrentPL is true, separate pharmacy and optician links are
            // shown. Otherwise a clinic that has both shows the single combined link, and a clinic
            // with one shows that one.
            if (LanguageUtils.isCurrentPL()) {
              if (pharmacyResult) {
                holder.pharmacy.setVisibility(View.VISIBLE);
              } else {
                holder.pharmacy.setVisibility(View.GONE);
              }
              if (optitianResult) {
                holder.optitian.setVisibility(View.VISIBLE);
              } else {
                holder.optitian.setVisibility(View.GONE);
              }
              holder.optitian_and_pharmacy.setVisibility(View.GONE);
            } else {
              if (pharmacyResult && optitianResult) {
                holder.optitian_and_pharmacy.setVisibility(View.VISIBLE);
              } else {
                if (pharmacyResult) {
                  holder.pharmacy.setVisibility(View.VISIBLE);
                }
                if (optitianResult) {
                  holder.optitian.setVisibility(View.VISIBLE);
                }
              }
            }
          }

          // Compares appointment ids, because items holds the filtered list while
          // canceledAppointmentPosition indexes the full list.
          if (isCancelingVisit && items.get(position).getAppointmentId()
              == appointments.get(canceledAppointmentPosition).getAppointmentId()) {
            holder.loadingIndicator.setVisibility(View.VISIBLE);
            holder.cancelButton.setVisibility(View.GONE);
          } else {
            holder.loadingIndicator.setVisibility(View.GONE);
            holder.cancelButton.setVisibility(View.VISIBLE);
          }

          // A price error shows only the error text. A positive total shows the label, amount and
          // suffix; for example, 120.5 formatted with "%.2f" becomes 120.50, with the decimal
          // separator of the default locale. Zero, a negative total or no result hides the price
          // area.
          if (currentPriceObject != null){
            if(currentPriceObject.isError()){
              holder.priceLayout.setVisibility(View.VISIBLE);
              holder.priceError.setVisibility(View.VISIBLE);
              holder.priceLayoutReferral.setVisibility(View.GONE);
              holder.priceLabel.setVisibility(View.GONE);
              holder.priceTag.setVisibility(View.GONE);
              holder.priceSuffix.setVisibility(View.GONE);
            }
            else if (currentPriceObject.getTotal() > 0) {
              holder.priceLayout.setVisibility(View.VISIBLE);
              holder.priceLayoutReferral.setVisibility(View.GONE);
              holder.priceError.setVisibility(View.GONE);
              holder.priceLabel.setVisibility(View.VISIBLE);
              holder.priceTag.setVisibility(View.VISIBLE);
              holder.priceSuffix.setVisibility(View.VISIBLE);
              holder.priceTag.setText(String.format("%.2f", currentPriceObject.getTotal()));
            }
            else {
              holder.priceLayout.setVisibility(View.GONE);
              holder.priceLayoutReferral.setVisibility(View.GONE);
            }
          }
          else {
            holder.priceLayout.setVisibility(View.GONE);
            holder.priceLayoutReferral.setVisibility(View.GONE);
          }

          holder.confirmLayout.setVisibility(View.GONE);
          holder.cancelLayout.setVisibility(View.GONE);
          holder.rescheduleLayout.setVisibility(View.GONE);
          holder.scanLayout.setVisibility(View.GONE);

        } else if (mode == Mode.COMPLETED_VISITS) {

          boolean consultationFalgTeleconsultation = appointment.getSpecialtyName().contains("telefoniczna");
          boolean consultationFalgOnline = appointment.getSpecialtyName().contains("czat");

          // Rows whose clinic name is "e-wizyta" or "e-visit", or whose specialty contains
          // "telefoniczna" or "czat", hide the clinic name.
          if (appointment.getClinicPublicName().equals("e-wizyta") || appointment.getClinicPublicName().equals("e-visit") || consultationFalgTeleconsultation || consultationFalgOnline) {
            holder.clinicName.setVisibility(View.GONE);
          } else {
            holder.clinicName.setVisibility(View.VISIBLE);
          }

          boolean isNonShow;

          // Teleconsultations are never shown as non-show. Other rows use the appointment's flag.
          if (appointment.getTeleconsultationId() > 0){
            isNonShow = false;
          }
          else {
            isNonShow = appointment.isNonShow();
          }

          // A non-show row is drawn at half opacity, loses its arrow and shows the non-show label;
          // item clicks on it are ignored.
          float alpha = isNonShow ? 0.5f : 1.0f;
          holder.date.setAlpha(alpha);
          holder.dayOfWeekAndHour.setAlpha(alpha);
          holder.doctorSpeciality.setAlpha(alpha);
          holder.doctorName.setAlpha(alpha);
          holder.clinicName.setAlpha(alpha);
          holder.separator.setAlpha(alpha);

          // Completed ad hoc visits show a fixed label in place of the doctor name instead of the
          // tooltip used for planned visits.
          if (appointment.getAdHoc() != null && appointment.getAdHoc() > 0) {
            holder.adHocLayout.setVisibility(View.GONE);
            holder.doctorName.setVisibility(View.VISIBLE);
            holder.doctorName.setText(getString(R.string.ad_hoc_visit_label));
          } else {
            holder.adHocLayout.setVisibility(View.GONE);
            holder.doctorName.setVisibility(View.VISIBLE);
          }

          CalligraphyUtils.applyFontToTextView(getContext(), holder.date,
              "fonts/OpenSans-Regular.ttf");
          holder.date.setTypeface(null, Typeface.NORMAL);
          holder.date.setTextColor(ContextCompat.getColor(getContext(), R.color.color_font));

          CalligraphyUtils.applyFontToTextView(getContext(), holder.dayOfWeekAndHour,
              "fonts/OpenSans-Regular.ttf");
          holder.dayOfWeekAndHour.setTypeface(null, Typeface.NORMAL);
          holder.dayOfWeekAndHour.setTextColor(ContextCompat.getColor(getContext(), R.color.color_font));

          CalligraphyUtils.applyFontToTextView(getContext(), holder.doctorSpeciality,
              "fonts/OpenSans-Regular.ttf");
          holder.doctorSpeciality.setTypeface(null, Typeface.NORMAL);

          holder.arrow.setVisibility(isNonShow ? View.GONE : View.VISIBLE);
          holder.loadingIndicator.setVisibility(View.GONE);
          holder.cancelButton.setVisibility(View.GONE);
          holder.nonShow.setVisibility(isNonShow ? View.VISIBLE: View.GONE);

          holder.confirmLayout.setVisibility(View.GONE);
          holder.cancelLayout.setVisibility(View.GONE);
          holder.rescheduleLayout.setVisibility(View.GONE);
          holder.qrImage.setVisibility(View.GONE);
          holder.scanLayout.setVisibility(View.GONE);
          holder.pharmacy.setVisibility(View.GONE);
          holder.optitian.setVisibility(View.GONE);
          holder.optitian_and_pharmacy.setVisibility(View.GONE);

        }
      }
    }

    @Override public int getItemCount() {
      return items != null ? items.size() : 0;
    }
  }


  /**
   * The QR option needs four things: the clinic is in the activity's QR clinic list; the
   * activity's survey status exists, is not positive and was recently answered; the specialty name
   * contains neither "telefoniczna" nor "czat". Without a QR clinic list the answer is false.
   */
  private boolean checkIfQRAvailable(Appointment appointment) {
    boolean clinicWithQr = false;
    QrClinicsResponse clinics = ((MainActivity)getActivity()).qrClinicsResponse;
    if(clinics != null){
      for(Long qrClinic : clinics.getQrClinics()){
        // Comparing the Long with an int unboxes it, so ids are compared by value.
        if(qrClinic == appointment.getClinicId()){
          clinicWithQr = true;
          break;
        }
      }
    } else {
      return false;
    }
    SurveyStatusResponse statuses = ((MainActivity)getActivity()).surveyStatusResponse;

    boolean appointmentSpecializationTypeIsTele;
    boolean appointmentSpecializationTypeIsOnline;

    appointmentSpecializationTypeIsTele = appointment.getSpecialtyName().contains("telefoniczna");
    appointmentSpecializationTypeIsOnline = appointment.getSpecialtyName().contains("czat");

    return clinicWithQr && statuses != null && !statuses.isSurveyResponsePositive() && statuses.isSurveyRecentlyAnswered() && !appointmentSpecializationTypeIsTele && !appointmentSpecializationTypeIsOnline;
  }

  /**
   * Shows the check-in details, always taken from the start time, and waits for the user. CONFIRM
   * sends the check-in; CANCEL shows the not-confirmed message.
   */
  private void showConfirmationCheckInDialog(Appointment appointment) {
    addSubscription(RX_CHECK_IN_APPOINTMENT, ObservableDialogs.showCustomDialog(getActivity(),
        R.layout.dialog_confirm_checkin, new CustomDialog.DialogSetup() {
          @Override
          public void setup(Dialog dialog, Subscriber<Integer> subscriber) {

            TextView date = (TextView) dialog.findViewById(R.id.date_text);
            TextView dayHour = (TextView) dialog.findViewById(R.id.day_hour_text);
            TextView specialty = (TextView) dialog.findViewById(R.id.specialty);
            TextView doctor = (TextView) dialog.findViewById(R.id.doctor);
            TextView centre = (TextView) dialog.findViewById(R.id.centre);

            CalligraphyUtils.applyFontToTextView(getContext(), date,
                "fonts/OpenSans-Semibold.ttf");
            date.setTypeface(null, Typeface.BOLD);
            date.setTextColor(ContextCompat.getColor(getContext(), R.color.navy_blue));
            CalligraphyUtils.applyFontToTextView(getContext(), dayHour,
                "fonts/OpenSans-Semibold.ttf");
            dayHour.setTypeface(null, Typeface.BOLD);
            dayHour.setTextColor(ContextCompat.getColor(getContext(), R.color.navy_blue));

            date.setText(Utils.extractDateWithShortCapsMonth(getContext(), appointment.getStartTime()));
            dayHour.setText(Utils.extractDayOfWeekAsText(getContext(), appointment.getStartTime()) + ", " +
                Utils.extractSimpleTime(appointment.getStartTime()));
            specialty.setText(appointment.getSpecialtyName());
            doctor.setText(appointment.getDoctorName());
            centre.setText(appointment.getClinicPublicName());

            dialog.findViewById(R.id.confirm_btt).setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                // Emitting and then completing ends the dialog's observable with exactly one
                // result.
                subscriber.onNext(CONFIRM);
                subscriber.onCompleted();
              }
            });

            dialog.findViewById(R.id.cancel_btt).setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                subscriber.onNext(CANCEL);
                subscriber.onCompleted();
              }
            });
          }
        }).subscribe(new Action1<Integer>() {
      @Override
      public void call(Integer result) {
        switch (result) {
          case CANCEL: {
            FragmentManager fragmentManager = getBaseActivity().getSupportFragmentManager();
            SimpleMessageDialog.getInstance(VisitsListPagerFragment.this, 0, null,
                getString(R.string.checkin_visit_not_confirmed))
                .show(fragmentManager, "SimpleMessageDialog");
            break;
          }
          case CONFIRM: {
            checkInAppointment(appointment);
            break;
          }
        }
      }
    }));
  }

  /**
   * Shows the outcome of a confirmed check-in and closes on OK; the emitted result is not used.
   */
  private void showCheckInConfirmedDialog(CheckInAppointmentResponse response, Appointment appointment) {
    addSubscription(RX_CHECK_IN_APPOINTMENT, ObservableDialogs.showCustomDialog(getActivity(),
        R.layout.dialog_checkin_confirmed, new CustomDialog.DialogSetup() {
          @Override
          public void setup(Dialog dialog, Subscriber<Integer> subscriber) {

            TextView roomNumber = (TextView) dialog.findViewById(R.id.room_number);
            // Collection point specialties show a message instead of a room number
            if (appointment.getSpecialtyId() == 52106 || appointment.getSpecialtyId() == 52108 || appointment.getSpecialtyId() == 52110) {
              // For these specialties the room number comes from the appointment and is embedded
              // in the message, not taken from the response.
              roomNumber.setVisibility(View.GONE);
              TextView additionalText = (TextView) dialog.findViewById(R.id.additional_info);
              additionalText.setVisibility(View.GONE);
              TextView messageBody = (TextView) dialog.findViewById(R.id.body);
              ClickableSpan pointSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                  // The colour is read only while the fragment is attached, because getResources
                  // needs an attached fragment.
                  if (isAdded()) {
                    ds.setColor(getResources().getColor(R.color.color_font));
                    ds.setFakeBoldText(true);
                    ds.setUnderlineText(false);
                  }
                }

                @Override
                public void onClick(@NonNull View widget) {

                }
              };
              messageBody.setText(getSpannedText(getString(R.string.collection_point_checkin_message, appointment.getConsultationRoomNumber()), pointSpan));


            } else {
              // Other visits show the room number from the check-in response, an extra-visit note
              // when the appointment is flagged, and a delay notice.
              roomNumber.setText(getString(R.string.checkin_confirmed_room_number, response.getConsulationRoomNumber()));
              TextView additionalInfo = (TextView) dialog.findViewById(R.id.additional_info);
              if (appointment != null && appointment.isExtraYN()) {
                additionalInfo.setVisibility(View.VISIBLE);
                additionalInfo.setText(getString(R.string.additional_visit_message));
              }

              TextView doctorDelay = (TextView) dialog.findViewById(R.id.delay_info);
              if (response.getDoctorDelayDuration() != null && !response.getDoctorDelayDuration().isEmpty()) {
                doctorDelay.setVisibility(View.VISIBLE);

                // Only "10", "15" and ">15" show a delay text. Any other non-empty value hides it,
                // and a null or empty value leaves the view as the layout defines it.
                switch (response.getDoctorDelayDuration()) {
                  case "10": {
                    doctorDelay.setText(getString(R.string.visit_delayed_10));
                    break;
                  }
                  case "15": {
                    doctorDelay.setText(getString(R.string.visit_delayed_15));
                    break;
                  }
                  case ">15": {
                    doctorDelay.setText(getString(R.string.visit_delayed_over_15));
                    break;
                  }
                  default: {
                    doctorDelay.setVisibility(View.GONE);
                    break;
                  }
                }
              }
            }

            // OK emits OK and completes, which ends the dialog observable with that single result.
            dialog.findViewById(R.id.ok_btt).setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                subscriber.onNext(OK);
                subscriber.onCompleted();
              }
            });
          }
        }).subscribe(new Action1<Integer>() {
      @Override
      public void call(Integer result) {

      }
    }));
  }

  /**
   * Removes every '#' from the resource text and applies the span to the part that was between the
   * first and last '#'. Example: "Ask #here# now" has '#' at 4 and 9, the text becomes "Ask here
   * now", and the span covers 4 to 8, which is "here". The end is lastIndexOf minus one because
   * the first '#' is gone before it, so the text needs two '#' marks.
   */
  public SpannableString getSpannedText(int idResource, Object span) {
    String message = getString(idResource);
    int startPoint = message.indexOf("#");
    int endPoint = message.lastIndexOf("#")-1;
    String newMessage = message.replaceAll("#", "");
    SpannableString spannableString = new SpannableString(newMessage);
    spannableString.setSpan(span, startPoint, endPoint, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    return spannableString;
  }

  /**
   * Same marking rule for text that is already resolved, such as a formatted string with
   * arguments.
   */
  public SpannableString getSpannedText(String newMessage, Object span) {

    int startPoint = newMessage.indexOf("#");
    int endPoint = newMessage.lastIndexOf("#")-1;
    String messageWithoutSigns = newMessage.replaceAll("#", "");
    SpannableString spannableString = new SpannableString(messageWithoutSigns);
    spannableString.setSpan(span, startPoint, endPoint, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    return spannableString;
  }

  /**
   * Shows the fragment's loading view, sends the check-in with empty notes, and hides the view
   * when the request completes or fails. Only a confirmed response changes any state; an
   * unconfirmed one only hides the loading view.
   */
  private void checkInAppointment(Appointment appointment) {
    loadingIndicator.setVisibility(View.VISIBLE);

    CheckInAppointmentReqeust checkInAppointmentReqeust = CheckInAppointmentReqeust.builder()
        .appointmentId(appointment.getAppointmentId())
        .notes("")
        .ticketId(accountContainer.getLoginResponse().getTicketId())
        .build();

    // The key includes the appointment id, so each check-in request has its own subscription key.
    addSubscription(
        "RX_CHECKIN_APPOINTMENT" + "_" + String.valueOf(appointment.getAppointmentId()),
        mobileApiService.checkInAppointment(checkInAppointmentReqeust)
            .compose(ObservableTransformations.applySchedulers())
            .subscribe(new Subscriber<CheckInAppointmentResponse>() {
              @Override public void onCompleted() {
                loadingIndicator.setVisibility(View.GONE);
              }

              @Override public void onError(Throwable e) {
                FragmentManager fragmentManager = getBaseActivity().getSupportFragmentManager();
                SimpleMessageDialog.getInstance(VisitsListPagerFragment.this, 0, null,
                    getString(R.string.checkin_not_confirmed_error))
                    .show(fragmentManager, "SimpleMessageDialog");
                loadingIndicator.setVisibility(View.GONE);
              }

              @Override
              public void onNext(final CheckInAppointmentResponse response) {
                // A confirmed check-in becomes the visible floating reminder for the current
                // patient MRN in the application-wide reminder list. An existing reminder for that
                // MRN is updated in place; otherwise a new one is added.
                if (response.isConfirmed()) {
                  // check if patient mrn object is on the list
                  if (MedicoverApplication.getInstance().reminders.size() > 0) {
                    boolean patientExistsInReminders = false;
                    for (VisitReminder reminder : MedicoverApplication.getInstance().reminders) {
                      if (reminder.getMrn().equals(getPatientMRNBasedOnMode())) {
                        patientExistsInReminders = true;
                        reminder.setAppointment(appointment);
                        reminder.setAppointmentResponse(response);
                        theActivity.visibleReminder = reminder;
                        break;
                      }
                    }
                    if (!patientExistsInReminders) {
                      VisitReminder reminder = VisitReminder.builder()
                          .mrn(getPatientMRNBasedOnMode())
                          .appointmentResponse(response)
                          .appointment(appointment)
                          .build();
                      theActivity.visibleReminder = reminder;
                      MedicoverApplication.getInstance().reminders.add(reminder);
                    }
                  } else if (MedicoverApplication.getInstance().reminders.size() == 0) {
                    // With an empty reminder list, a new reminder is created and added, just as in
                    // the no-match case above.
                    VisitReminder reminder = VisitReminder.builder()
                        .mrn(getPatientMRNBasedOnMode())
                        .appointmentResponse(response)
                        .appointment(appointment)
                        .build();
                    theActivity.visibleReminder = reminder;
                    MedicoverApplication.getInstance().reminders.add(reminder);
                  }
                  theActivity.updateFloatingReminder();

                  // Then the appointment leaves the list, the visit count drops by one, a home
                  // update is posted, and the room dialog opens.
                  appointmentsAdapter.notifyDataSetChanged();
                  // remove(Object) here matches through Appointment.equals, unlike the positional
                  // removal in cancelAppointment.
                  appointments.remove(appointment);
                  search();

                  notificationsStatus.setVisits(rxBus, notificationsStatus.visits - 1);
                  rxBus.post(new HomeUpdateEvent(0));

                  showCheckInConfirmedDialog(response, appointment);
                }
              }
            }));
  }

  @Override
  public void onConnected(@Nullable Bundle bundle) {
    // The fused request asks for high-accuracy updates every 1000 ms, delivered to
    // onLocationChanged.
    mLocationRequest = LocationRequest.create();
    mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    mLocationRequest.setInterval(1000);

    // Updates are requested only with fine location permission; without it, or on a
    // SecurityException, removeAllSubscriptions is called instead.
    try {
      // Request location updates
      if (ContextCompat.checkSelfPermission(getContext(),
          Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
        LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest,
            this);
      } else {
        removeAllSubscriptions();
      }
    } catch (SecurityException e) {
      removeAllSubscriptions();
    }
  }

  /**
   * A suspended Play services connection also leads to removeAllSubscriptions.
   */
  @Override public void onConnectionSuspended(int i) {
    removeAllSubscriptions();
  }

  /**
   * A failed Play services connection is handled the same way as a suspension.
   */
  @Override public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    removeAllSubscriptions();
  }

  @Override
  public void onLocationChanged(Location location) {
    // A network-provider location never replaces a location from another provider. Example: with a
    // GPS location held, a network update is ignored; with a network location held, any new update
    // replaces it. The first update of any kind is always taken. Each accepted location is also
    // posted as a LocationChangedEvent.
    if (locationn == null || !"network".equals(location.getProvider()) || "network".equals(
        locationn.getProvider())) {
      locationn = location;
      rxBus.post(new LocationChangedEvent(location));
    }
  }
  @Override public void onStatusChanged(String s, int i, Bundle bundle) {
    // unused
  }

  @Override public void onProviderEnabled(String s) {
    // unused
  }

  @Override public void onProviderDisabled(String s) {
    // unused
  }
}
