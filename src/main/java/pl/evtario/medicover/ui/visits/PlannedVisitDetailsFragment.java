/*
 * Shows one booked appointment and lets the user reschedule it, cancel it or check in for it on
 * the day. The appointment arrives as a Parceler-wrapped argument. onViewCreated fills the labels
 * and sets which buttons show, and onStart fetches preparation notes. Cancelling asks first, calls
 * the mobile API, then asks the late-cancellation API which message to show before leaving the
 * screen. Check-in needs proof of presence: either a clinic beacon matched through the activity's
 * beacon state, or a location fix within 500 m of the clinic fetched from the institutions API.
 * Either way an age or guardian question may come next, then a confirm dialog and the check-in
 * call, which updates the app-wide visit reminders. Every async step is registered with
 * addSubscription under a string key.
 */
package pl.evtario.medicover.ui.visits;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import io.github.inflationx.calligraphy3.CalligraphyUtils;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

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
import pl.evtario.medicover.api.medicover.response.Action.Filters;
import pl.evtario.medicover.api.medicover.response.LateCancellationInfoResponse;
import pl.evtario.medicover.api.mobile.request.CancelAppointmentRequest;
import pl.evtario.medicover.api.mobile.request.CheckInAppointmentReqeust;
import pl.evtario.medicover.api.mobile.request.GetVisitPreparationReqeust;
import pl.evtario.medicover.api.mobile.response.Appointment;
import pl.evtario.medicover.api.mobile.response.CancelAppointmentResponse;
import pl.evtario.medicover.api.mobile.response.CheckInAppointmentResponse;
import pl.evtario.medicover.api.mobile.response.ClinicBeacon;
import pl.evtario.medicover.api.mobile.response.GetVisitPreparationResponse;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.events.HomeUpdateEvent;
import pl.evtario.medicover.events.LocationChangedEvent;
import pl.evtario.medicover.ui.activity.MainActivity;
import pl.evtario.medicover.ui.dialogs.CustomDialog;
import pl.evtario.medicover.ui.dialogs.ObservableDialogs;
import pl.evtario.medicover.ui.dialogs.SimpleMessageDialog;
import pl.evtario.medicover.ui.dialogs.YesNoMessageDialog;
import pl.evtario.medicover.utils.ConfigUtils;
import pl.evtario.medicover.utils.LanguageUtils;
import pl.evtario.medicover.utils.NotificationsStatus;
import pl.evtario.medicover.utils.ToolbarConfiguration;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;

import static org.parceler.Parcels.unwrap;
import static org.parceler.Parcels.wrap;
import static pl.evtario.medicover.Utils.calculateUserAge;
import static pl.evtario.medicover.Utils.clinic_piaseczno;
import static pl.evtario.medicover.Utils.extractDateWithShortCapsMonth;
import static pl.evtario.medicover.Utils.extractDateWithShortDayAndTime;
import static pl.evtario.medicover.Utils.extractDayOfWeekAsText;
import static pl.evtario.medicover.Utils.extractSimpleTime;
import static pl.evtario.medicover.Utils.non_confirm_clinics;
import static pl.evtario.medicover.Utils.non_confirm_ids;
import static pl.evtario.medicover.Utils.non_reschedule_ids;
import static pl.evtario.medicover.Utils.stomatology_ids;
import static pl.evtario.medicover.utils.ConfigUtils.isBluetoothOn;
import static pl.evtario.medicover.utils.ObservableTransformations.applySchedulers;

/**
 * Implements both the Play services LocationListener and the framework
 * android.location.LocationListener. A single onLocationChanged therefore receives fixes from the
 * fused client and from LocationManager, and `this` is passed to both as the listener.
 */
public class PlannedVisitDetailsFragment extends BaseFragment implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener, android.location.LocationListener {

    /**
     * Keys passed to addSubscription. The cancel-request key gets "_" plus the appointment id
     * appended. The check-in key is shared by the confirm dialog and the confirmed dialog.
     */
    public static final String RX_CANCEL_APPOINTMENT_DIALOG = "RX_CANCEL_APPOINTMENT_DIALOG";
    public static final String RX_CANCEL_APPOINTMENT = "RX_CANCEL_APPOINTMENT";
    public static final String RX_CHECK_IN_APPOINTMENT = "RX_CHECK_IN_APPOINTMENT";

    /**
     * Bundle key under which newInstance stores the wrapped appointment and onCreate reads it
     * back.
     */
    public static final String ARG_APPOINTMENT = "ARG_APPOINTMENT";

    public static final String TAG = "PlannedVisitDetails";

    @Inject
    InstitutionsApiService institutionsApiService;
    @Inject
    MedicoverApiService medicoverApiService;
    @Inject
    NotificationsStatus notificationsStatus;
    @Inject
    AccountContainer accountContainer;
    @Inject
    MobileApiService mobileApiService;

    /**
     * View fields filled by the matching ViewBinder's bind and set to null by its unbind, so they
     * are usable only between onViewCreated and view destruction.
     */
    TextView date;
    TextView clinicName;
    TextView doctorSpeciality;
    TextView doctorName;
    LinearLayout howToPrepareLayout;
    TextView howToPrepare;
    Button rescheduleButton;
    Button cancelButton;
    Button confirmButton;
    LinearLayout mainContainer;
    View loadingIndicator;
    ScrollView scrollView;
    LinearLayout adHocInfoLayout;
    TextView adhocInfo1;
    TextView adhocInfo3;
    TextView adhocInfo4;
    LinearLayout adHocFooter;
    TextView doctorLabel;
    View doctorSeparator;


    /**
     * Appointment shown on screen. It is unwrapped in onCreate and read by every action method.
     */
    private Appointment appointment;
    private boolean isCanceled;
    /**
     * Set to true when a cancel request starts and back to false when its response arrives.
     */
    private boolean isCancelingVisit;
    /**
     * Stays null when Play services are unavailable. The check-in code then requests updates from
     * LocationManager's "gps" and "network" providers instead of connecting this client.
     */
    private GoogleApiClient mGoogleApiClient;
    private LocationRequest mLocationRequest;
    private MainActivity theActivity;

    private LocationManager locationManager;
    /**
     * Latest accepted location fix, written only by onLocationChanged. waitForLocation polls it,
     * and getClinics reads its coordinates.
     */
    private Location locationn;
    /**
     * Snapshot of the appointment's clinic id and the appointment itself, taken when check-in
     * starts. getClinics uses them once a location arrives.
     */
    int clickedClinicId;
    Appointment clickedAppointment;
    /**
     * Result codes the custom dialogs emit to their subscribers: OK from the confirmed dialog,
     * CONFIRM or CANCEL from the check-in confirmation dialog.
     */
    private static final int OK = 1;
    private static final int CANCEL = 2;
    private static final int CONFIRM = 3;
    /**
     * Preparation text opened by the how-to-prepare link. It stays "" until getVisitPreparations
     * receives non-empty text.
     */
    private String visitPreparation;


    {
        // Instance initializer that runs before any constructor body. It sets the base fragment's
        // layout and disables its transition animation, and resets the check-in snapshot and
        // preparation text.
        viewResId = R.layout.fragment_planned_visit_details;
        transitionAnimationDisabled = true;
        clickedClinicId = 0;
        clickedAppointment = null;
        visitPreparation = "";
    }


    @Override
    protected void inject(ActivityComponent injector) {
        injector.inject(this);
    }

    @Override
    protected ToolbarConfiguration toolbarConfiguration() {
        return ToolbarConfiguration.builder()
                .title(getString(R.string.appointment_details))
                .uuid(uuid)
                .build();
    }

    /**
     * Wraps the appointment with Parceler and stores it in the arguments bundle rather than a
     * field. The framework keeps arguments when it recreates the fragment, so onCreate can always
     * read them back.
     */
    public static PlannedVisitDetailsFragment newInstance(Appointment appointment) {
        PlannedVisitDetailsFragment fragment = new PlannedVisitDetailsFragment();
        Bundle arguments = new Bundle();

        arguments.putParcelable(ARG_APPOINTMENT, wrap(appointment));
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments must hold ARG_APPOINTMENT, which newInstance guarantees. A fragment created
        // any other way has no arguments here.
        appointment = (Appointment) unwrap(getArguments().getParcelable(ARG_APPOINTMENT));

        // The location client is built only when Play services report SUCCESS. It is not connected
        // here: connect is called only from the check-in path.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getContext()) == ConnectionResult.SUCCESS) {

            mGoogleApiClient = new GoogleApiClient.Builder(getContext())
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this).build();
        }
        // The LocationManager is always obtained, even when the fused client exists, because
        // onStop calls removeUpdates on it unconditionally.
        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The hosting activity must be a MainActivity. The check-in code reads its beacon lists
        // and reminder state through this reference.
        theActivity = (MainActivity) getBaseActivity();

        // Fills the four labels from the appointment before showControls decides which rows and
        // buttons are visible.
        date.setText(extractDateWithShortDayAndTime(getContext(), appointment.getStartTime()));
        clinicName.setText(appointment.getClinicPublicName());
        doctorSpeciality.setText(appointment.getSpecialtyNameTranslated());
        doctorName.setText(appointment.getDoctorName());

        rescheduleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rescheduleAppointment();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelAppointment();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmAppointment();
            }
        });

        // Opens the preparation screen with whatever visitPreparation holds at click time. The
        // layout holding this view is shown only after a non-empty response, so the text is
        // normally set by then.
        howToPrepare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getBaseActivity().replaceFragment(VisitPreparationFragment.newInstance(visitPreparation), true);
            }
        });
        // Runs once per view creation and sets button visibility from the appointment's date,
        // specialty, clinic and ad hoc flag.
        showControls();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start, so returning to this screen fetches the preparation notes again.
        getVisitPreparations();
    }

    @Override
    public void onStop() {
        // Stops both location sources when the fragment stops: disconnecting the fused client ends
        // its updates, and removeUpdates detaches this listener from LocationManager. Either
        // source starts again only through a new check-in attempt.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
        locationManager.removeUpdates(this);
        super.onStop();
    }

    public void getVisitPreparations() {
        // Builds the request from the appointment's doctor and specialty and the session ticket
        // from the login response, so a logged-in account is required.
        GetVisitPreparationReqeust request = GetVisitPreparationReqeust.builder()
                .doctorId(appointment.getDoctorId())
                .specialtyId(appointment.getSpecialtyId())
                .tickedId(accountContainer.getLoginResponse().getTicketId())
                .notes(null)
                .build();

        // Network failures go through the base retry logic before ErrorHandlingSubscriber handles
        // them. The loading view is hidden when the stream completes.
        addSubscription(
                "RX_GET_PREPARATION",
                mobileApiService.getVisitPreparation(request)
                        .compose(applySchedulers())
                        .retryWhen(getRetryLogic(getBaseActivity()))
                        .subscribe(new ErrorHandlingSubscriber<GetVisitPreparationResponse>() {
                                       @Override
                                       public void onCompleted() {
                                           hideLoading();
                                       }

                                       @Override
                                       public void onNext(GetVisitPreparationResponse getVisitPreparationResponse) {
                                           // The how-to-prepare row is shown only when the
                                           // local-language text is non-empty. The English text is
                                           // then used for any non-Polish UI language, even if it
                                           // is empty.
                                           if (getVisitPreparationResponse != null && !getVisitPreparationResponse.getVisitPreparationLocal().isEmpty()) {
                                               if (LanguageUtils.isCurrentPL()) {
                                                   visitPreparation = getVisitPreparationResponse.getVisitPreparationLocal();
                                               } else {
                                                   visitPreparation = getVisitPreparationResponse.getVisitPreparationEn();

                                               }
                                               howToPrepareLayout.setVisibility(View.VISIBLE);
                                           } else {
                                               howToPrepareLayout.setVisibility(View.GONE);
                                           }

                                       }
                                   }
                        ));
    }

    /**
     * Asks the user to turn on Bluetooth, which beacon check-in needs. Yes opens the system
     * Bluetooth settings, with request code 0. No shows the "visit not confirmed" message. Either
     * way the check-in stops here, and the user has to press confirm again.
     */
    public void showBluetoothConfirmDialog() {
        addSubscription("RX_BLUETOOTH",
                YesNoMessageDialog.getObservable(
                        theActivity,
                        null,
                        getString(R.string.bluetooth_permission_confrim),
                        getString(R.string.touchid_set_button),
                        getString(R.string.cancel))
                        .compose(applySchedulers())
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean val) {

                                if (val) {
                                    startActivityForResult(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS), 0);
                                } else {
                                    FragmentManager fm = getBaseActivity().getSupportFragmentManager();
                                    SimpleMessageDialog.getInstance(PlannedVisitDetailsFragment.this, 0, null, getString(R.string.checkin_visit_not_confirmed))
                                            .show(fm, "SimpleMessageDialog");


                                }
                            }
                        }));
    }

    /**
     * Same pattern as the Bluetooth prompt, for the device location switch. Yes opens location
     * source settings, and no shows the "visit not confirmed" message.
     */
    public void showLocalizationConfirmDialog() {
        addSubscription("RX_LOCALIZATION",
                YesNoMessageDialog.getObservable(
                        theActivity,
                        null,
                        getString(R.string.checkin_localization_message),
                        getString(R.string.touchid_set_button),
                        getString(R.string.cancel))
                        .compose(applySchedulers())
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean val) {

                                if (val) {
                                    startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 0);
                                } else {
                                    FragmentManager fm = getBaseActivity().getSupportFragmentManager();
                                    SimpleMessageDialog.getInstance(PlannedVisitDetailsFragment.this, 0, null, getString(R.string.checkin_visit_not_confirmed))
                                            .show(fm, "SimpleMessageDialog");


                                }
                            }
                        }));
    }

    /**
     * Asks before cancelling. Only a yes answer sends the request: a no answer, completion or
     * error of the question dialog do nothing.
     */
    private void cancelAppointment() {
        addSubscription(
                RX_CANCEL_APPOINTMENT_DIALOG,
                YesNoMessageDialog.getObservable(
                        getBaseActivity(),
                        null,
                        getString(R.string.cancel_appointment_question),
                        null,
                        null)
                        .compose(applySchedulers())
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Boolean value) {
                                if (value) {
                                    showLoading();
                                    isCancelingVisit = true;

                                    // Copies the id, appointment and translated specialty name
                                    // into finals, because the response callbacks below use them
                                    // after this method returns.
                                    final int id = appointment.getAppointmentId();
                                    final Appointment cancelAppointment = appointment;
                                    final String name = appointment.getSpecialtyNameTranslated();

                                    CancelAppointmentRequest request = CancelAppointmentRequest.builder()
                                            .applicationTypeId("33")
                                            .ohPanelGroupId(String.valueOf(appointment.getOhPanelGroupId()))
                                            .appointmentId(String.valueOf(id))
                                            .ticketId(accountContainer.getLoginResponse().getTicketId())
                                            .build();

                                    // The subscription key includes the appointment id, for
                                    // example RX_CANCEL_APPOINTMENT_5 for id 5.
                                    addSubscription(
                                            RX_CANCEL_APPOINTMENT.concat("_").concat(String.valueOf(id)),
                                            mobileApiService.cancelAppointment(request)
                                                    .compose(applySchedulers())
                                                    .retryWhen(getRetryLogic(getBaseActivity()))
                                                    .subscribe(new ErrorHandlingSubscriber<CancelAppointmentResponse>() {
                                                        @Override
                                                        public void onCompleted() {
                                                            hideLoading();
                                                        }

                                                        @Override
                                                        public void onNext(CancelAppointmentResponse response) {
                                                            isCancelingVisit = false;

                                                            // A response that is not successful shows a failure
                                                            // message. Appointments whose translated specialty
                                                            // contains "telefoniczna" or "telephone" get the
                                                            // variant with advice instead of the plain one.
                                                            if (!response.isSuccessful()) {
                                                                FragmentManager fm = getBaseActivity().getSupportFragmentManager();
                                                                String message;
                                                                if (!name.contains("telefoniczna") && !name.contains("telephone")) {
                                                                    message = getString(R.string.cancel_appointment_failed);
                                                                } else {
                                                                    message = getString(R.string.cancel_appointment_failed_advice);
                                                                }
                                                                SimpleMessageDialog.getInstance(PlannedVisitDetailsFragment.this, 0, null, message)
                                                                        .show(fm, "SimpleMessageDialog");
                                                            } else {
                                                                // On success, the late-cancellation lookup decides
                                                                // the final message. The home visit counter drops by
                                                                // one, CalendarService is asked to delete the
                                                                // appointment by id, and the home screen gets an
                                                                // update event.
                                                                getLateCancellationInfo(cancelAppointment, name);

                                                                notificationsStatus.setVisits(rxBus, notificationsStatus.visits - 1);

                                                                Intent intent = new Intent(getContext(), CalendarService.class);
                                                                intent.putExtra("deleteAppointment", id);
                                                                getContext().startService(intent);

                                                                rxBus.post(new HomeUpdateEvent(0));
                                                            }

                                                            // Hides the loading view here as well as in
                                                            // onCompleted, so it is hidden whether or not the
                                                            // stream completes after this response.
                                                            hideLoading();
                                                        }
                                                    }));
                                }
                            }
                        }));
    }

    /**
     * Asks the late-cancellation endpoint about this visit, then shows a result message whose OK
     * button calls onBackPressed on the activity and leaves the screen. Both the error and the
     * success callbacks end with that same dialog, so a cancelled visit always leads away from
     * this screen.
     */
    private void getLateCancellationInfo(Appointment cancelAppointment, String name) {
        // The pattern writes a literal Z but formats in the device's default time zone.
        // Teleconsultations use their teleconsultation date, and other visits use their start
        // time.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        String visitDate = (cancelAppointment.getTeleconsultationId() == 0) ? simpleDateFormat.format(cancelAppointment.getStartTime()) : simpleDateFormat.format(cancelAppointment.getTeleconsultationDate());
        // Drops the trailing literal Z, so the string ends with the seconds field, for example
        // "...T14:30:00".
        String teleconsultationString = visitDate.substring(0, visitDate.length() - 1);

        addSubscription("RX_LATE_CANCELLATION",
                medicoverApiService.getLateCancellationInfo(teleconsultationString)
                .compose(applySchedulers())
                .subscribe(new Subscriber<LateCancellationInfoResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // If the lookup fails, the message is chosen without late-cancellation
                        // data. Phone visits get the success-with-advice text. Otherwise,
                        // specialties in Utils.new_stomatology_ids get a 24-hour message, and all
                        // others get the plain success text.
                        FragmentManager fm = getBaseActivity().getSupportFragmentManager();
                        String message;
                        if (!name.contains("telefoniczna") && !name.contains("telephone")) {
                            Boolean newStomatologyClinic = Arrays.asList(Utils.new_stomatology_ids).contains(cancelAppointment.getSpecialtyId());
                            if (newStomatologyClinic) {
                                Date visitDate = new Date();
                                Date appoitnmentDate = (cancelAppointment.getTeleconsultationId() == 0) ? cancelAppointment.getStartTime() : cancelAppointment.getTeleconsultationDate();
                                // Absolute time between now and the visit. For example, a visit 30
                                // hours away gives 108,000,000 ms, which is more than 86,400,000
                                // ms (24 hours), so the after-24-hours text is used. A visit 3
                                // hours away gives the before-24-hours text.
                                long millisLeft = Math.abs((visitDate.getTime() - appoitnmentDate.getTime()));
                                boolean more24H = millisLeft > 86400000L;

                                if (more24H) {
                                    message = getString(R.string.cancel_visit_after_24_h);
                                } else {
                                    message = getString(R.string.cancel_visit_before_24_h);
                                }
                            } else {
                                message = getString(R.string.cancel_appointment_success);
                            }
                        } else {
                            message = getString(R.string.cancel_appointment_success_advice);
                        }
                        addSubscription("SIMPLE_MONIT_DRUGS",
                                SimpleMessageDialog.getObservable(getBaseActivity(),
                                        null,message,
                                        getString(R.string.ok))
                                        .compose(applySchedulers())
                                        .subscribe(new Action1<Boolean>() {
                                            @Override
                                            public void call(Boolean aBoolean) {
                                                theActivity.onBackPressed();
                                            }
                                        }));
                    }

                    @Override
                    public void onNext(LateCancellationInfoResponse lateCancellationInfoResponse) {
                        FragmentManager fm = getBaseActivity().getSupportFragmentManager();
                        String message;
                        // On success the stomatology check comes first, so those specialties never
                        // get the late-cancellation note. Other visits take the phone or plain
                        // success text and then add the note.
                        Boolean newStomatologyClinic = Arrays.asList(Utils.new_stomatology_ids).contains(cancelAppointment.getSpecialtyId());
                        if (newStomatologyClinic) {
                            Date visitDate = new Date();
                            Date appoitnmentDate = (cancelAppointment.getTeleconsultationId() == 0) ? cancelAppointment.getStartTime() : cancelAppointment.getTeleconsultationDate();
                            long millisLeft = Math.abs((visitDate.getTime() - appoitnmentDate.getTime()));
                            boolean more24H = millisLeft > 86400000L;

                            if (more24H) {
                                message = getString(R.string.cancel_visit_after_24_h);
                            } else {
                                message = getString(R.string.cancel_visit_before_24_h);
                            }
                        } else {
                            if (!name.contains("telefoniczna") && !name.contains("telephone")) {
                                message = getString(R.string.cancel_appointment_success);
                            } else {
                                message = getString(R.string.cancel_appointment_success_advice);
                            }

                            // When the response asks for it, the late-cancellation note is
                            // appended after a blank line, with the response's hour count filled
                            // in.
                            if (lateCancellationInfoResponse.isShowLateCancellationMessage()) {
                                message += "\n\n" + getString(R.string.late_cancellation_monit, String.valueOf(lateCancellationInfoResponse.getLateCancellationHours()));
                            }
                        }
                        addSubscription("SIMPLE_MONIT_DRUGS",
                                SimpleMessageDialog.getObservable(getBaseActivity(),
                                        null,message,
                                        getString(R.string.ok))
                                        .compose(applySchedulers())
                                        .subscribe(new Action1<Boolean>() {
                                            @Override
                                            public void call(Boolean aBoolean) {
                                                theActivity.onBackPressed();
                                            }
                                        }));


                    }
                }));
    }

    /**
     * Visits that do not allow booking only show a message. Otherwise the booking screen opens
     * pre-filtered to this visit's specialty, region, doctor and clinic, in rescheduling mode.
     */
    private void rescheduleAppointment() {

        if (!appointment.isAllowGoToBooking()) {

            FragmentManager fm = getBaseActivity().getSupportFragmentManager();
            SimpleMessageDialog.getInstance(PlannedVisitDetailsFragment.this, 0, null, getString(R.string.not_allow_go_to_booking))
                    .show(fm, "SimpleMessageDialog");


        } else {
            // checkIfItPhoneVisit reads the activity's popupsList with the specialty id, so the
            // host must be a MainActivity here too.
            boolean isPhoneVisit = checkIfItPhoneVisit(((MainActivity) getActivity()).popupsList, appointment.getSpecialtyId());
            Filters filters = new Filters();
            // The same Filters object is passed twice to the booking fragment.
            filters.setBookingTypeId(2);
            filters.setSpecializationId(appointment.getSpecialtyId());
            filters.setSelectedSpecialties(String.valueOf(appointment.getSpecialtyId()));
            filters.setRegionId(appointment.getRegionId());
            filters.setDoctorId(appointment.getDoctorId());
            filters.setClinicId(appointment.getClinicId());


            // Ad hoc appointments, meaning a non-null adHoc value above 0, use the ad hoc factory,
            // which takes an extra true flag.
            if (appointment.getAdHoc() != null && appointment.getAdHoc() > 0) {
                getBaseActivity().replaceFragment(
                        PlanVisitFragment.newInstanceAdHoc(
                                appointment,
                                true,
                                isPhoneVisit,
                                true,
                                filters,
                                filters), true);
            } else {
                getBaseActivity().replaceFragment(
                        PlanVisitFragment.newInstance(
                                appointment,
                                true,
                                isPhoneVisit,
                                filters,
                                filters), true);
            }
        }
    }

    /**
     * Self check-in. Every path hides the loading view before it returns. The path with a clinic
     * beacon first requires Bluetooth. Both paths then require the location permission and GPS. If
     * a beacon of this clinic is currently seen, the flow goes straight to the guardian and age
     * checks. Otherwise it starts beacon monitoring and location updates, and goes to getClinics,
     * which checks the user is within 500 m of the clinic. The confirm dialog and check-in request
     * follow only after these checks pass.
     */
    private void confirmAppointment() {
        showLoading();

        Bundle params = new Bundle();
        params.putString(getString(R.string.fb_action), getString(R.string.fb_click));
        trackFirebaseEvent(getString(R.string.fb_self_checkin), params);

        // This call on the activity comes before currentlyEnteredBeacon and
        // currentlyEnteredBeacons are read further down.
        theActivity.getCurrentlyEnteredBeaconFromService();

        // Stored in fields because getClinics may run later from waitForLocation, after this
        // method has returned.
        this.clickedClinicId = appointment.getClinicId();
        this.clickedAppointment = appointment;

        boolean isThereAnyClinicBeaconSet = false;

        // Scans the activity's clinic beacon list for an entry with this clinic's id. A null list
        // counts as no beacon, which selects the location-only branch.
        if (theActivity.clinicBeacons != null) {
            boolean tmp = false;
            for (ClinicBeacon clinicBeacon : theActivity.clinicBeacons) {
                if (clinicBeacon.getClinicId() == clickedClinicId) {
                    tmp = true;
                    break;
                }
            }
            isThereAnyClinicBeaconSet = tmp;

        }

        // Branch for clinics with no beacon entry. Bluetooth is not checked here.
        if (!isThereAnyClinicBeaconSet) {

            //FIRST AND EASIEST CHECK - IS DEVICE SETTINGS SETTED SO THAT CONFIRMATION CAN BE DONE:

            //Location permissions are granted in settings:
            if (!ConfigUtils.checkLocationPermissions(theActivity, theActivity)) {
                // The permission prompt's yes answer opens this app's details page in system
                // settings. The check-in does not continue afterwards. This subscription reuses
                // the cancel-dialog key.
                addSubscription("RX_CANCEL_APPOINTMENT_DIALOG",
                        YesNoMessageDialog.getObservable(
                                getBaseActivity(),
                                null,
                                getString(R.string.provide_location_force),
                                getString(R.string.set_location_string),
                                getString(R.string.cancel_location_string))
                                .compose(applySchedulers())
                                .subscribe(new Observer<Boolean>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onNext(Boolean value) {
                                        if (value) {
                                            Intent intent = new Intent();
                                            intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
                                            intent.setData(uri);
                                            startActivity(intent);
                                        }
                                    }
                                }));

                hideLoading();
                return;
            }

            // A disabled GPS switch triggers the localization prompt and ends this attempt.
            if (!ConfigUtils.isGPSEnabled(theActivity)) {
                showLocalizationConfirmDialog();
                hideLoading();
                return;
            }


            // With no beacon currently entered, this starts the beacon scan and a location source.
            // It then uses the current fix if one exists, or polls for one through
            // waitForLocation.
            if (theActivity.currentlyEnteredBeacon == null) {

                //If app is not working in background need to start scaner here:
                theActivity.startMonitoringBeacons();
                // The fused client delivers fixes to onLocationChanged once onConnected runs.
                // Without it, each LocationManager provider that exists ("gps", "network") is
                // asked for updates every 10 s or 500 m.
                if (mGoogleApiClient != null) {
                    mGoogleApiClient.connect();
                } else {
                    if (locationManager.getAllProviders().contains("gps")) {
                        locationManager.requestLocationUpdates("gps",
                                10000L, 500.0f, this);
                    }
                    if (locationManager.getAllProviders().contains("network")) {
                        locationManager.requestLocationUpdates("network",
                                10000L, 500.0f, this);
                    }
                }
                if (this.locationn == null) {
                    waitForLocation();
                } else {
                    getClinics();

                }

                // Hides the loading view right away. getClinics shows it again when the
                // location-based check actually runs.
                hideLoading();
                return;
            }

            // Two flags: the first says the entered beacon has the service's beacon UUID. The
            // second says an entered beacon's major matches a beacon registered for this
            // appointment's clinic.
            boolean currentBeaconEnteredAndMedicoverBeacon = false;
            boolean currentClinicEnteredTheBeacon = false;

            for (ClinicBeacon clinicBeacon : theActivity.clinicBeacons) {
                String convertString = clinicBeacon.getBeaconGUID();
                // Each GUID must contain at least one ":" and the major is the second field. For
                // example, "uuid:12:3" gives "12", which is compared with the entered beacon's
                // major as text.
                String[] beaconUUID_MajorMinor = convertString.split(":");
                String major = beaconUUID_MajorMinor[1];
                String currentlyBeaconUUID = theActivity.currentlyEnteredBeacon.getProximityUUID().toString().toLowerCase();

                for (BeaconForService beaconForService : theActivity.currentlyEnteredBeacons) {

                    if (currentlyBeaconUUID.equals(theActivity.medicoverBeaconUUID.toLowerCase())) {
                        currentBeaconEnteredAndMedicoverBeacon = true;

                        if (String.valueOf(beaconForService.getMajor()).equals(major)) {

                            if (String.valueOf(clinicBeacon.getClinicId()).equals(String.valueOf(appointment.getClinicId()))) {
                                currentClinicEnteredTheBeacon = true;
                                // The break leaves only the inner loop. The outer loop keeps
                                // checking other clinic beacons, but a true flag is never reset.
                                break;
                            }

                        }
                    }
                }
            }

            // If no entered beacon matches this clinic, this falls back to the same location-based
            // check as when no beacon is entered at all.
            if (!currentBeaconEnteredAndMedicoverBeacon || !currentClinicEnteredTheBeacon) {
                theActivity.startMonitoringBeacons();
                if (mGoogleApiClient != null) {
                    mGoogleApiClient.connect();
                } else {
                    if (locationManager.getAllProviders().contains("gps")) {
                        locationManager.requestLocationUpdates("gps",
                                10000L, 500.0f, this);
                    }
                    if (locationManager.getAllProviders().contains("network")) {
                        locationManager.requestLocationUpdates("network",
                                10000L, 500.0f, this);
                    }
                }
                if (this.locationn == null) {
                    waitForLocation();
                } else {
                    getClinics();

                }
                hideLoading();
                return;
            }


            // Guardian check. On the user's own profile, an account holder under 18 is asked
            // whether they are with a legal guardian. In dependent mode the question comes when
            // the dependent is not over 18. Yes opens the confirm dialog, and no shows a refusal
            // message.
            if (!accountContainer.isDependentProfileMode()) {

                if (calculateUserAge(accountContainer.getGetPersonalDataResponse().getDateOfBirth()) < 18) {
                    addSubscription("RX_LEGAL_GUADIAN_MONIT",
                            YesNoMessageDialog.getObservable(getBaseActivity(), null,
                                                             getString(R.string.legal_guardian_child_monit),
                                                             getString(R.string.yes),
                                                             getString(R.string.no))
                                    .compose(applySchedulers())
                                    .subscribe(new Action1<Boolean>() {
                                        @Override
                                        public void call(Boolean value) {
                                            if (value) {
                                                showConfirmationCheckInDialog(appointment);
                                            } else {
                                                FragmentManager fm = getBaseActivity().getSupportFragmentManager();
                                                SimpleMessageDialog.getInstance(PlannedVisitDetailsFragment.this, 0, null,
                                                            getString(R.string.not_child_guardian_monit))
                                                        .show(fm, "SimpleMessageDialog");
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
                                                             getString(R.string.yes),
                                                             getString(R.string.no))
                                    .compose(applySchedulers())
                                    .subscribe(new Action1<Boolean>() {
                                        @Override
                                        public void call(Boolean value) {
                                            if (value) {
                                                showConfirmationCheckInDialog(appointment);
                                            } else {
                                                FragmentManager fm = getBaseActivity().getSupportFragmentManager();
                                                SimpleMessageDialog.getInstance(PlannedVisitDetailsFragment.this, 0, null,
                                                                getString(R.string.not_child_guardian_monit))
                                                        .show(fm, "SimpleMessageDialog");
                                            }
                                        }
                                    }));
                } else {
                    showConfirmationCheckInDialog(appointment);
                }
            }
            hideLoading();

        } else {

            // Beacon branch: Bluetooth must be on before the permission and GPS checks, which
            // follow the same order as in the branch above.
            if (!isBluetoothOn()) {
                showBluetoothConfirmDialog();
                hideLoading();
                return;
            }
            //Location permissions are granted in settings:
            if (!ConfigUtils.checkLocationPermissions(theActivity, theActivity)) {
                // Unlike the earlier permission prompt, this observer also hides the loading view
                // when the dialog answers, completes or errors.
                addSubscription("RX_CANCEL_APPOINTMENT_DIALOG",
                        YesNoMessageDialog.getObservable(
                                getBaseActivity(),
                                null,
                                getString(R.string.provide_location_force),
                                getString(R.string.set_location_string),
                                getString(R.string.cancel_location_string))
                                .compose(applySchedulers())
                                .subscribe(new Observer<Boolean>() {
                                    @Override
                                    public void onCompleted() {
                                        hideLoading();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        hideLoading();
                                    }

                                    @Override
                                    public void onNext(Boolean value) {
                                        if (value) {
                                            Intent intent = new Intent();
                                            intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
                                            intent.setData(uri);
                                            startActivity(intent);
                                        }
                                        hideLoading();
                                    }
                                }));

                hideLoading();
                return;
            }

            if (!ConfigUtils.isGPSEnabled(theActivity)) {
                showLocalizationConfirmDialog();
                hideLoading();
                return;
            }
            //Bluetooth is enabled


            if (theActivity.currentlyEnteredBeacon == null) {

                //If app is not working in background need to start scaner here:
                theActivity.startMonitoringBeacons();
                if (mGoogleApiClient != null) {
                    mGoogleApiClient.connect();
                } else {
                    if (locationManager.getAllProviders().contains("gps")) {
                        locationManager.requestLocationUpdates("gps",
                                                               10000L, 500.0f, this);
                    }
                    if (locationManager.getAllProviders().contains("network")) {
                        locationManager.requestLocationUpdates("network",
                                                               10000L, 500.0f, this);
                    }
                }
                if (this.locationn == null) {
                    waitForLocation();
                } else {
                    getClinics();

                }

                hideLoading();
                return;
            }

            boolean currentBeaconEnteredAndMedicoverBeacon = false;
            boolean currentClinicEnteredTheBeacon = false;

            // Same beacon-to-clinic match as above, applied to the clinic beacon list that this
            // branch already found non-null.
            for (ClinicBeacon clinicBeacon : theActivity.clinicBeacons) {
                String convertString = clinicBeacon.getBeaconGUID();
                String[] array = convertString.split(":");
                String major = array[1];
                String currentlyBeaconUUID = theActivity.currentlyEnteredBeacon.getProximityUUID().toString().toLowerCase();

                for (BeaconForService beaconForService : theActivity.currentlyEnteredBeacons) {

                    if (currentlyBeaconUUID.equals(theActivity.medicoverBeaconUUID.toLowerCase())) {
                        currentBeaconEnteredAndMedicoverBeacon = true;

                        if (String.valueOf(beaconForService.getMajor()).equals(major)) {

                            if (String.valueOf(clinicBeacon.getClinicId()).equals(String.valueOf(appointment.getClinicId()))) {
                                currentClinicEnteredTheBeacon = true;
                                break;
                            }
                        }
                    }
                }
            }

            // No matching beacon: falls back to the location and distance check.
            if (!currentBeaconEnteredAndMedicoverBeacon || !currentClinicEnteredTheBeacon) {
                theActivity.startMonitoringBeacons();
                if (mGoogleApiClient != null) {
                    mGoogleApiClient.connect();
                } else {
                    if (locationManager.getAllProviders().contains("gps")) {
                        locationManager.requestLocationUpdates("gps",
                                               10000L, 500.0f, this);
                    }
                    if (locationManager.getAllProviders().contains("network")) {
                        locationManager.requestLocationUpdates("network",
                                               10000L, 500.0f, this);
                    }
                }
                if (this.locationn == null) {
                    waitForLocation();
                } else {
                    getClinics();

                }

                hideLoading();
                return;
            }

            // Beacon matched: the guardian and age checks run, then the confirm dialog.
            if (!accountContainer.isDependentProfileMode()) {

                if (calculateUserAge(accountContainer.getGetPersonalDataResponse().getDateOfBirth()) < 18) {
                    addSubscription("RX_LEGAL_GUADIAN_MONIT",
                            YesNoMessageDialog.getObservable(getBaseActivity(), null,
                                                             getString(R.string.legal_guardian_child_monit),
                                                             getString(R.string.yes),
                                                             getString(R.string.no))
                                    .compose(applySchedulers())
                                    .subscribe(new Action1<Boolean>() {
                                        @Override
                                        public void call(Boolean value) {
                                            if (value) {
                                                showConfirmationCheckInDialog(appointment);
                                            } else {
                                                FragmentManager fm = getBaseActivity().getSupportFragmentManager();
                                                SimpleMessageDialog.getInstance(PlannedVisitDetailsFragment.this, 0, null,
                                                                getString(R.string.not_child_guardian_monit))
                                                        .show(fm, "SimpleMessageDialog");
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
                                                             getString(R.string.yes),
                                                             getString(R.string.no))
                                    .compose(applySchedulers())
                                    .subscribe(new Action1<Boolean>() {
                                        @Override
                                        public void call(Boolean value) {
                                            if (value) {
                                                showConfirmationCheckInDialog(appointment);
                                            } else {
                                                FragmentManager fm = getBaseActivity().getSupportFragmentManager();
                                                SimpleMessageDialog.getInstance(PlannedVisitDetailsFragment.this, 0, null,
                                                                getString(R.string.not_child_guardian_monit))
                                                        .show(fm, "SimpleMessageDialog");
                                            }
                                        }
                                    }));
                } else {
                    showConfirmationCheckInDialog(appointment);
                }
            }
            hideLoading();

        }
    }

    /**
     * Polls locationn about once a second. The source emits a value when a fix exists and an error
     * when not. retryWhen pairs each error with a count from 1 to 15: counts 1 to 14 wait one
     * second and resubscribe, and count 15 fails. So there are at most 15 checks over roughly 14
     * seconds before the "need to be in clinic" message. The first successful check calls
     * getClinics.
     */
    public void waitForLocation() {
        addSubscription("RX_WAIT_FOR_LOCATION", Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> s) {
                // locationn is read at each resubscription, so a fix that onLocationChanged stores
                // between attempts is seen on the next one.
                if (locationn != null) {
                    s.onNext(null); // produces value
                    s.onCompleted(); // stop sending values now
                } else {
                    s.onError(new Exception()); // terminate now
                }
            }
        })
                .compose(applySchedulers())
                .retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
                    @Override
                    public Observable<?> call(Observable<? extends Throwable> notification) {
                        return notification
                                // pair each failure with a retry number from 1 to 15
                                .zipWith(Observable.range(1, 15), new Func2<Throwable, Integer, Integer>() {
                                    @Override
                                    public Integer call(Throwable n, Integer i) {
                                        Log.d(TAG, "try" + i);
                                        return i;
                                    }
                                })
                                .flatMap(new Func1<Integer, Observable<?>>() {
                                    @Override
                                    public Observable<?> call(Integer retryCount) {
                                        if (retryCount == 15) {
                                            return Observable.error(new RuntimeException("timout waiting for location")); // give up
                                        }
                                        return Observable.timer(1, TimeUnit.SECONDS);
                                    }
                                });
                    }
                })
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Shown when the 15th check still finds no location, or if the stream errors
                    // for any other reason.
                    @Override
                    public void onError(Throwable e) {
                        FragmentManager fm = getBaseActivity().getSupportFragmentManager();
                        SimpleMessageDialog.getInstance(PlannedVisitDetailsFragment.this, 0, null, getString(R.string.to_confirm_need_to_be_in_clinic))
                                .show(fm, "SimpleMessageDialog");
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        getClinics();
                    }
                }));
        // Runs right after subscribing, not when polling ends, so the screen stays usable while
        // waiting.
        hideLoading();


    }

    /**
     * Confirms presence by distance. It fetches institutions within 50 of the current fix and
     * finds the one whose CIS clinic id equals clickedClinicId. If the straight-line distance is
     * under 500 m, it runs the guardian check and then the confirm dialog for clickedAppointment.
     * An empty list, a missing clinic or a greater distance all show the "need to be in clinic"
     * message. Callers reach this only when locationn is set, which the distance step relies on.
     */
    private void getClinics() {
        showLoading();

        // The null checks send 0 coordinates if no fix is set. Both callers call this only after
        // locationn is non-null.
        InstitutionsRequest request = InstitutionsRequest.builder()
                .agencyTypeId(0)
                .city(0)
                .distance(50F)
                .latitude(locationn != null ? locationn.getLatitude() : 0)
                .longtitude(locationn != null ? locationn.getLongitude() : 0)
                .consultation(0)
                .service(0)
                .build();

        addSubscription(
                "RX_INSTITUTIONS_DATA",
                institutionsApiService.getInstitutions(1, 10000, request)
                        .compose(applySchedulers())
                        .retryWhen(getRetryLogic(getBaseActivity()))
                        .subscribe(new ErrorHandlingSubscriber<List<Institution>>() {
                            @Override
                            public void onCompleted() {
                                hideLoading();
                            }

                            @Override
                            public void onNext(List<Institution> institutions) {

                                // An empty result returns early without calling hideLoading here.
                                // The loading view is then hidden by onCompleted.
                                if (institutions.isEmpty()) {
                                    FragmentManager fm = getBaseActivity().getSupportFragmentManager();
                                    SimpleMessageDialog.getInstance(PlannedVisitDetailsFragment.this, 0, null, getString(R.string.to_confirm_need_to_be_in_clinic))
                                            .show(fm, "SimpleMessageDialog");
                                    return;
                                } else {

                                    Institution clinic = null;
                                    for (Institution mInstitution : institutions) {
                                        if (mInstitution.getCisClinicId() == clickedClinicId) {
                                            clinic = mInstitution;
                                            break;
                                        }

                                    }

                                    // distanceBetween writes the distance in metres to results[0].
                                    // For example, 320.5 passes the 500 m test, and 812.0 fails
                                    // and shows the clinic message.
                                    float[] results = new float[10];

                                    if (clinic != null) {
                                        Location.distanceBetween(locationn.getLatitude(), locationn.getLongitude(),
                                                clinic.getLocalizationLatitude(), clinic.getLocalizationLongtitude(),
                                                results);
                                    }

                                    // clinic != null is checked first, so results[0] is read only
                                    // after distanceBetween has filled it.
                                    if (clinic != null && results[0] < 500) {
                                        if (!accountContainer.isDependentProfileMode()) {

                                            if (calculateUserAge(accountContainer.getGetPersonalDataResponse().getDateOfBirth()) < 18) {

                                                addSubscription("RX_LEGAL_GUADIAN_MONIT",
                                                        YesNoMessageDialog.getObservable(getBaseActivity(), null,
                                                                                         getString(R.string.legal_guardian_child_monit),
                                                                                         getString(R.string.yes),
                                                                                         getString(R.string.no))
                                                                .compose(applySchedulers())
                                                                .subscribe(new Action1<Boolean>() {
                                                                    @Override
                                                                    public void call(Boolean value) {
                                                                        if (value) {
                                                                            showConfirmationCheckInDialog(clickedAppointment);
                                                                        } else {
                                                                            FragmentManager fm = getBaseActivity().getSupportFragmentManager();
                                                                            SimpleMessageDialog.getInstance(PlannedVisitDetailsFragment.this, 0, null,
                                                                                            getString(R.string.not_child_guardian_monit))
                                                                                    .show(fm, "SimpleMessageDialog");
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
                                                                                         getString(R.string.yes),
                                                                                         getString(R.string.no))
                                                                .compose(applySchedulers())
                                                                .subscribe(new Action1<Boolean>() {
                                                                    @Override
                                                                    public void call(Boolean value) {
                                                                        if (value) {
                                                                            showConfirmationCheckInDialog(clickedAppointment);
                                                                        } else {
                                                                            FragmentManager fm = getBaseActivity().getSupportFragmentManager();
                                                                            SimpleMessageDialog.getInstance(PlannedVisitDetailsFragment.this, 0, null,
                                                                                            getString(R.string.not_child_guardian_monit))
                                                                                    .show(fm, "SimpleMessageDialog");
                                                                        }
                                                                    }
                                                                }));
                                            } else {
                                                showConfirmationCheckInDialog(clickedAppointment);
                                            }
                                        }

                                    } else {
                                        FragmentManager fm = getBaseActivity().getSupportFragmentManager();
                                        SimpleMessageDialog.getInstance(PlannedVisitDetailsFragment.this, 0, null, getString(R.string.to_confirm_need_to_be_in_clinic))
                                                .show(fm, "SimpleMessageDialog");
                                    }
                                    hideLoading();
                                }

                            }
                        }));
    }

    /**
     * Shows the check-in confirmation dialog with the visit's date, weekday and time, specialty,
     * doctor and clinic. The dialog emits CONFIRM or CANCEL and then completes. CONFIRM sends the
     * check-in request. CANCEL shows the "visit not confirmed" message. The appointment comes in
     * as a parameter because getClinics passes clickedAppointment rather than the field.
     */
    private void showConfirmationCheckInDialog(final Appointment appointment) {
        addSubscription(RX_CHECK_IN_APPOINTMENT,
                        ObservableDialogs.showCustomDialog(getActivity(), R.layout.dialog_confirm_checkin, new CustomDialog.DialogSetup() {
                            @Override
                            public void setup(Dialog dialog, final Subscriber<Integer> subscriber) {
                                TextView date = (TextView) dialog.findViewById(R.id.date_text);
                                TextView dayHour = (TextView) dialog.findViewById(R.id.day_hour_text);
                                TextView specialty = (TextView) dialog.findViewById(R.id.specialty);
                                TextView doctor = (TextView) dialog.findViewById(R.id.doctor);
                                TextView centre = (TextView) dialog.findViewById(R.id.centre);

                                // Date and day-hour labels get the semibold font asset, bold style
                                // and navy colour.
                                CalligraphyUtils.applyFontToTextView(getContext(), date, "fonts/OpenSans-Semibold.ttf");
                                date.setTypeface(null, Typeface.BOLD);
                                date.setTextColor(ContextCompat.getColor(getContext(), R.color.navy_blue));

                                CalligraphyUtils.applyFontToTextView(getContext(), dayHour, "fonts/OpenSans-Semibold.ttf");
                                dayHour.setTypeface(null, Typeface.BOLD);
                                dayHour.setTextColor(ContextCompat.getColor(getContext(), R.color.navy_blue));

                                date.setText(extractDateWithShortCapsMonth(getContext(), appointment.getStartTime()));
                                dayHour.setText(extractDayOfWeekAsText(getContext(), appointment.getStartTime()) + ", " + extractSimpleTime(appointment.getStartTime()));
                                specialty.setText(appointment.getSpecialtyName());
                                doctor.setText(appointment.getDoctorName());
                                centre.setText(appointment.getClinicPublicName());

                                // Each button emits its code and completes the stream, so the
                                // subscriber below receives exactly one value per dialog.
                                dialog.findViewById(R.id.confirm_btt).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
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
                        })
                        .subscribe(new Action1<Integer>() {
                            @Override
                            public void call(Integer which) {

                                switch (which) {
                                    case CONFIRM:
                                        checkInAppointment(appointment);
                                        break;
                                    case CANCEL:
                                        FragmentManager fm = getBaseActivity().getSupportFragmentManager();
                                        SimpleMessageDialog.getInstance(PlannedVisitDetailsFragment.this, 0, null, getString(R.string.checkin_visit_not_confirmed))
                                                .show(fm, "SimpleMessageDialog");
                                        break;
                                }

                            }
                        })
        );

    }

    /**
     * Shows the check-in result. Collection-point specialties get a message with a clickable link
     * that calls onBackPressed. Other visits get the consultation room number, an extra-visit note
     * when isExtraYN is set, and a doctor-delay line. Any dismissal of the dialog calls
     * onBackPressed, so closing it always leaves this screen.
     */
    private void showCheckInConfirmedDialog(CheckInAppointmentResponse checkInAppointmentResponse, Appointment appointment) {
        addSubscription(RX_CHECK_IN_APPOINTMENT,
                        ObservableDialogs.showCustomDialog(getActivity(), R.layout.dialog_checkin_confirmed, new CustomDialog.DialogSetup() {
                            @Override
                            public void setup(Dialog dialog, final Subscriber<Integer> subscriber) {
                                TextView roomNumber = (TextView) dialog.findViewById(R.id.room_number);

                                // collection point specialties show a message instead of a room number
                                if (appointment.getSpecialtyId() == 52106 ||
                                        appointment.getSpecialtyId() == 52108 ||
                                        appointment.getSpecialtyId() == 52110) {
                                    roomNumber.setVisibility(View.GONE);
                                    TextView additionalInfo = (TextView) dialog.findViewById(R.id.additional_info);
                                    additionalInfo.setVisibility(View.GONE);
                                    TextView body = (TextView) dialog.findViewById(R.id.body);

                                    ClickableSpan clickableSpan = new ClickableSpan() {
                                        @Override
                                        public void onClick(View view) {
                                            theActivity.onBackPressed();
                                        }


                                        @Override
                                        public void updateDrawState(TextPaint ds) {
                                            if (isAdded()) {
                                                ds.setColor(getResources().getColor(R.color.color_font));
                                                ds.setFakeBoldText(true);
                                                ds.setUnderlineText(false);
                                            }
                                        }
                                    };
                                    // The collection-point text uses the room number from the
                                    // appointment, not from the check-in response. The string must
                                    // contain a pair of '#' markers, which getSpannedText turns
                                    // into the clickable part.
                                    body.setText(getSpannedText(getString(R.string.collection_point_checkin_message, appointment.getConsultationRoomNumber()), clickableSpan));
                                } else {
                                    // For other visits the room number comes from the check-in
                                    // response.
                                    roomNumber.setText(getString(R.string.checkin_confirmed_room_number, checkInAppointmentResponse.getConsulationRoomNumber()));
                                    TextView additionalInfo = (TextView) dialog.findViewById(R.id.additional_info);
                                    if (appointment != null && appointment.isExtraYN()) {
                                        additionalInfo.setVisibility(View.VISIBLE);
                                        additionalInfo.setText(getString(R.string.additional_visit_message));
                                    }
                                    TextView delayInfo = (TextView) dialog.findViewById(R.id.delay_info);
                                    // A null or empty delay leaves the delay line as the layout
                                    // defines it. "10", "15" and ">15" each choose their message,
                                    // and any other value hides the line.
                                    if (checkInAppointmentResponse.getDoctorDelayDuration() != null &&
                                            !checkInAppointmentResponse.getDoctorDelayDuration().isEmpty()) {
                                        delayInfo.setVisibility(View.VISIBLE);
                                        switch (checkInAppointmentResponse.getDoctorDelayDuration()) {
                                            case "10":
                                                delayInfo.setText(getString(R.string.visit_delayed_10));
                                                break;
                                            case "15":
                                                delayInfo.setText(getString(R.string.visit_delayed_15));
                                                break;
                                            case ">15":
                                                delayInfo.setText(getString(R.string.visit_delayed_over_15));
                                                break;
                                            default:
                                                delayInfo.setVisibility(View.GONE);
                                                break;
                                        }
                                    }
                                }


                                // OK only emits and completes. Leaving the screen comes from the
                                // dismiss listener below.
                                dialog.findViewById(R.id.ok_btt).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        subscriber.onNext(OK);
                                        subscriber.onCompleted();
                                    }
                                });

                                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        theActivity.onBackPressed();
                                    }
                                });
                            }
                        })
                        .subscribe(new Action1<Integer>() {
                            @Override
                            public void call(Integer which) {

                            }
                        })
        );
    }

    /**
     * Removes every '#' and puts the span over the text between the first two markers. For
     * example, "ab#cd#e" gives firstIndex 2 and lastIndex 5 - 1 = 4, so the text "abcde" gets the
     * span over [2, 4), which is "cd". The minus one accounts for the first marker being removed.
     * The text needs a pair of markers for the indices to be valid.
     */
    public SpannableString getSpannedText(int res, Object span) {
        String value = getString(res);
        int firstIndex = value.indexOf('#');
        int lastIndex = value.lastIndexOf('#') - 1;
        value = value.replaceAll("#", "");
        SpannableString ss = new SpannableString(value);
        ss.setSpan(span, firstIndex, lastIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Same marker handling for text that is already resolved, such as a formatted string with
     * arguments filled in.
     */
    public SpannableString getSpannedText(String value, Object span) {
        int firstIndex = value.indexOf('#');
        int lastIndex = value.lastIndexOf('#') - 1;
        value = value.replaceAll("#", "");
        SpannableString ss = new SpannableString(value);
        ss.setSpan(span, firstIndex, lastIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Sends the check-in request. Only the loading indicator is toggled here, and the scroll view
     * stays visible. Any error shows the check-in failure message. A confirmed response records or
     * updates the app-wide visit reminder for the current patient, refreshes the floating
     * reminder, lowers the visit count, posts a home update and shows the confirmed dialog.
     */
    private void checkInAppointment(final Appointment appointment) {
        loadingIndicator.setVisibility(View.VISIBLE);

        CheckInAppointmentReqeust request = CheckInAppointmentReqeust.builder()
                .appointmentId(appointment.getAppointmentId())
                .notes("")
                .ticketId(accountContainer.getLoginResponse().getTicketId())
                .build();

        // The key includes the appointment id, for example RX_CHECKIN_APPOINTMENT_5. Unlike the
        // other API calls here, this one has no retry logic.
        addSubscription(
                "RX_CHECKIN_APPOINTMENT".concat("_").concat(String.valueOf(appointment.getAppointmentId())),
                mobileApiService.checkInAppointment(request)
                        .compose(applySchedulers())
                        .subscribe(new Subscriber<CheckInAppointmentResponse>() {
                            @Override
                            public void onCompleted() {
                                loadingIndicator.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError(Throwable e) {
                                FragmentManager fm = getBaseActivity().getSupportFragmentManager();
                                SimpleMessageDialog.getInstance(PlannedVisitDetailsFragment.this, 0, null, getString(R.string.checkin_not_confirmed_error))
                                        .show(fm, "SimpleMessageDialog");
                                loadingIndicator.setVisibility(View.GONE);
                            }

                            @Override
                            public void onNext(CheckInAppointmentResponse checkInAppointmentResponse) {

                                if (checkInAppointmentResponse.isConfirmed()) {

                                    // Keeps one reminder per patient MRN. If one exists for the
                                    // current MRN it is updated in place, and otherwise a new one
                                    // is added. Either way the activity's visibleReminder points
                                    // at it.
                                    if (MedicoverApplication.getInstance().reminders.size() > 0) {
                                        boolean done = false;
                                        for (VisitReminder reminder : MedicoverApplication.getInstance().reminders) {
                                            if (reminder.getMrn().equals(getPatientMRNBasedOnMode())) {
                                                reminder.setAppointment(appointment);
                                                reminder.setAppointmentResponse(checkInAppointmentResponse);
                                                done = true;
                                                theActivity.visibleReminder = reminder;
                                                break;
                                            }
                                        }
                                        if (!done) {
                                            VisitReminder reminder = VisitReminder.builder()
                                                    .mrn(getPatientMRNBasedOnMode())
                                                    .appointmentResponse(checkInAppointmentResponse)
                                                    .appointment(appointment)
                                                    .build();
                                            theActivity.visibleReminder = reminder;
                                            MedicoverApplication.getInstance().reminders.add(reminder);
                                        }

                                    } else if (MedicoverApplication.getInstance().reminders.size() == 0) {
                                        // Empty list: the first reminder is built and added the
                                        // same way.
                                        VisitReminder reminder = VisitReminder.builder()
                                                .mrn(getPatientMRNBasedOnMode())
                                                .appointmentResponse(checkInAppointmentResponse)
                                                .appointment(appointment)
                                                .build();
                                        theActivity.visibleReminder = reminder;
                                        MedicoverApplication.getInstance().reminders.add(reminder);
                                    }

                                    final Appointment tempAppointment = appointment;
                                    // The activity refreshes its floating reminder only after
                                    // visibleReminder is set above.
                                    theActivity.updateFloatingReminder();
                                    notificationsStatus.setVisits(rxBus, notificationsStatus.visits - 1);
                                    rxBus.post(new HomeUpdateEvent(0));

                                    showCheckInConfirmedDialog(checkInAppointmentResponse, tempAppointment);
                                }
                            }
                        }));
    }

    /**
     * Sets which controls show for the appointment. The confirm button appears only on the visit's
     * calendar day for in-person visits outside the excluded specialty and clinic lists. Ad hoc
     * visits swap the doctor rows for the ad hoc info. Reschedule colour follows
     * isAllowGoToBooking, and the button is hidden for non_reschedule_ids.
     */
    private void showControls() {

        // Reads the untranslated specialty name. Names containing "telefoniczna" or "czat" count
        // as remote visits and never get the confirm button.
        boolean telephoneOrChat = ((appointment.getSpecialtyName().contains("telefoniczna")) || (appointment.getSpecialtyName().contains("czat")));

        boolean isTodayAppoinment = false;

        if (!telephoneOrChat) {

            // Compares calendar days as yyyyMMdd strings in the default time zone. A visit later
            // on the same local day matches, and one on the next day does not.
            SimpleDateFormat df2 = new SimpleDateFormat("yyyyMMdd");
            if (df2.format(new Date()).equals(df2.format(appointment.getAppointmentDate()))) {
                isTodayAppoinment = true;
            }
        }

        if (isTodayAppoinment) {
            // All four conditions must hold: the specialty is in neither non_confirm_ids nor
            // stomatology_ids, the clinic is not in non_confirm_clinics, and it is not
            // clinic_piaseczno.
            boolean showConfirmButtton = (!Arrays.asList(non_confirm_ids).contains(appointment.getSpecialtyId())) &&
                    (!Arrays.asList(stomatology_ids).contains(appointment.getSpecialtyId())) &&
                    (!Arrays.asList(non_confirm_clinics).contains(appointment.getClinicId())) &&
                    (appointment.getClinicId() != clinic_piaseczno);

            if (showConfirmButtton) {
                confirmButton.setVisibility(View.VISIBLE);
            } else {
                confirmButton.setVisibility(View.GONE);
            }

        } else {
            confirmButton.setVisibility(View.GONE);
        }

        // Ad hoc means a non-null adHoc value above 0.
        if (appointment.getAdHoc() != null && appointment.getAdHoc() > 0) {

            doctorLabel.setVisibility(View.GONE);
            doctorName.setVisibility(View.GONE);
            doctorSeparator.setVisibility(View.GONE);

            adHocInfoLayout.setVisibility(View.VISIBLE);
            adHocFooter.setVisibility(View.VISIBLE);

            // Both ad hoc links call goToWebAddress with an empty callback. Their draw state is
            // styled only while isAdded, because getResources needs an attached fragment.
            ClickableSpan clickableSpan1 = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    getBaseActivity().goToWebAddress(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {

                        }
                    });
                }


                @Override
                public void updateDrawState(TextPaint ds) {
                    if (isAdded()) {
                        ds.setColor(getResources().getColor(R.color.navy_blue));
                        ds.setUnderlineText(false);
                    }
                }
            };
            // These strings must carry a pair of '#' markers around the link text. Info 3 is
            // rendered as legacy HTML instead.
            adhocInfo1.setText(getSpannedText(R.string.ad_hoc_planned_info_1, clickableSpan1));
            adhocInfo3.setText(HtmlCompat.fromHtml(getString(R.string.ad_hoc_planned_info_3), HtmlCompat.FROM_HTML_MODE_LEGACY));
            ClickableSpan clickableSpan2 = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    getBaseActivity().goToWebAddress(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {

                        }
                    });
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    if (isAdded()) {
                        ds.setColor(getResources().getColor(R.color.navy_blue));
                        ds.setUnderlineText(false);
                    }
                }
            };
            adhocInfo4.setText(getSpannedText(R.string.ad_hoc_planned_info_4, clickableSpan2));

            // For an ad hoc visit on its day the confirm button is greyed and disabled. It stays
            // visible only if the visibility checks above showed it.
            if (isTodayAppoinment) {
                confirmButton.setBackground(getResources().
                                                    getDrawable(R.drawable.shape_big_btn_bcg_blue_stroke));
                confirmButton.setTextColor(getResources().getColor(R.color.navy_blue));
                confirmButton.setAlpha(0.5f);
                confirmButton.setEnabled(false);
            }
        } else {
            doctorLabel.setVisibility(View.VISIBLE);
            doctorName.setVisibility(View.VISIBLE);
            doctorSeparator.setVisibility(View.VISIBLE);

            adHocInfoLayout.setVisibility(View.GONE);
            adHocFooter.setVisibility(View.GONE);
        }


        // Only the colour reflects isAllowGoToBooking. The button stays clickable, and
        // rescheduleAppointment shows the refusal message.
        if (appointment.isAllowGoToBooking()) {
            rescheduleButton.setTextColor(getResources().getColor(R.color.navy_blue));
        } else {
            rescheduleButton.setTextColor(getResources().getColor(R.color.color_font));
        }
        if (Arrays.asList(non_reschedule_ids).contains(appointment.getSpecialtyId())) {
            rescheduleButton.setVisibility(View.GONE);
        } else {
            rescheduleButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Switches between the full-screen loading indicator and the scrolling content. Every call
     * path pairs showLoading with a later hideLoading.
     */
    private void showLoading() {
        loadingIndicator.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
    }

    private void hideLoading() {
        loadingIndicator.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
    }

    /**
     * Starts high-accuracy fused updates every 1000 ms once the client connects, sending fixes to
     * onLocationChanged. If fine location permission is missing, or the request throws
     * SecurityException, removeAllSubscriptions is called instead.
     */
    @Override
    public void onConnected(@Nullable Bundle connectionHint) {

        mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(1000);

        try {
            if (ContextCompat.checkSelfPermission(getContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
            } else {
                removeAllSubscriptions();
            }
        } catch (SecurityException e) {
            removeAllSubscriptions();
        }
    }

    /**
     * A suspended or failed connection also calls removeAllSubscriptions.
     */
    @Override
    public void onConnectionSuspended(int i) {
        removeAllSubscriptions();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

        removeAllSubscriptions();
    }

    /**
     * Filters fixes from both sources. For example, with a gps fix stored, a later network fix is
     * ignored and a new gps fix replaces it. With a network fix stored, any new fix is taken. The
     * first fix is always taken. Each accepted fix is also posted on rxBus as a
     * LocationChangedEvent.
     */
    @Override
    public void onLocationChanged(Location location) {
        // a network fix does not replace an existing non-network fix
        if (this.locationn == null
                || !LocationManager.NETWORK_PROVIDER.equals(location.getProvider())
                || LocationManager.NETWORK_PROVIDER.equals(this.locationn.getProvider())) {
            this.locationn = location;
            rxBus.post(new LocationChangedEvent(location));
        }
    }

    /**
     * Provider status callbacks required by the framework listener. They are left empty because
     * only onLocationChanged feeds the check-in flow.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }
}
