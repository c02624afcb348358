/*
 * Shows the user's existing appointments next to a chosen free slot, lets the user pick one
 * appointment with single-choice radio rows, and on the button tap hands the pair to
 * ConfirmBookFragment. When the view is created it starts independent requests for service prices
 * (whose reply builds the list adapter), booking notifications, person data, survey status and the
 * conscience-clause doctor list, each storing its result in a field that later steps read.
 * rescheduleVisit runs a separate flow: it translates the slot into canonical codes, sends the
 * reschedule request, and when the appointment is pending saves it in synchroAppointment and
 * starts a timer that polls the synchronized endpoint. Polling reads and rewrites the correlation
 * id kept in Settings and stops on a completion or error event, on a request failure, or in
 * onPause.
 */
package pl.evtario.medicover.ui.visits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.parceler.Parcels;

import pl.evtario.medicover.CalendarService;
import pl.evtario.medicover.R;
import pl.evtario.medicover.Settings;
import pl.evtario.medicover.Utils;
import pl.evtario.medicover.api.ApiErrorException;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.api.MobileApiService;
import pl.evtario.medicover.api.errors.ErrorStrings;
import pl.evtario.medicover.api.medicover.request.PriceForServiceRequest;
import pl.evtario.medicover.api.medicover.request.RegulationAcceptanceBody;
import pl.evtario.medicover.api.medicover.request.RescheduleRequest;
import pl.evtario.medicover.api.medicover.request.ToCanonicalRequest;
import pl.evtario.medicover.api.medicover.response.AppointmentBookNotificationsResponse;
import pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse;
import pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse.SynchroAppointment;
import pl.evtario.medicover.api.medicover.response.PaymentInformation;
import pl.evtario.medicover.api.medicover.response.PriceForServiceResponse;
import pl.evtario.medicover.api.medicover.response.QrClinicsResponse;
import pl.evtario.medicover.api.medicover.response.RescheduleEventResponse;
import pl.evtario.medicover.api.medicover.response.SurveyStatusResponse;
import pl.evtario.medicover.api.medicover.response.ToCanonicalResponse;
import pl.evtario.medicover.api.mobile.request.LoadPersonDataRequest;
import pl.evtario.medicover.api.mobile.request.SavePersonMobilePhoneRequest;
import pl.evtario.medicover.api.mobile.response.ConscienceDoctor;
import pl.evtario.medicover.api.mobile.response.GetFreeSlotsResponse;
import pl.evtario.medicover.api.mobile.response.PersonData;
import pl.evtario.medicover.api.mobile.response.SavePersonMobilePhoneResponse;
import pl.evtario.medicover.base.BackPressHandler;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.events.HomeUpdateEvent;
import pl.evtario.medicover.ui.activity.MainActivity;
import pl.evtario.medicover.ui.dialogs.ObservableDialogs;
import pl.evtario.medicover.ui.dialogs.SimpleMessageDialog;
import pl.evtario.medicover.ui.home.New.HomeNewFragment;
import pl.evtario.medicover.ui.visits.holder.BaseRescheduleItem;
import pl.evtario.medicover.ui.visits.holder.RescheduleItem;
import pl.evtario.medicover.ui.visits.holder.RescheduleItemViewHolder;
import pl.evtario.medicover.ui.visits.holder.RescheduleToItem;
import pl.evtario.medicover.ui.visits.holder.RescheduleToItemViewHolder;
import pl.evtario.medicover.utils.DefaultRecyclerViewDividerItemDecoration;
import pl.evtario.medicover.utils.JacksonMapper;
import pl.evtario.medicover.utils.LanguageUtils;
import pl.evtario.medicover.utils.ObservableTransformations;
import pl.evtario.medicover.utils.ToolbarConfiguration;
import pl.evtario.medicover.views.typed_recyclerview.TypedViewHolderAdapter;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Acts as the radio listener for the appointment rows, and as a back-press handler that sends the
 * user to the home screen once a reschedule has started.
 */
public class RescheduleFragment extends BaseFragment implements
        RescheduleItemViewHolder.RadioClickListener,
        BackPressHandler {

    @Inject
    MedicoverApiService medicoverApiService;
    @Inject
    MobileApiService mobileApiService;
    @Inject
    Settings settings;

    /**
     * Argument keys shared by newInstance and onCreate; the phone-visit flag uses the literal key
     * "isPhoneVisit" instead, which both sides must keep identical.
     */
    private static final String APPOINTMENTS_ARG = "APPOINTMENTS_ARG";
    private static final String SLOT_ARG = "SLOT_ARG";
    private static final String REGION_ARG = "REGION_ARG";
    private static final String FROM_MY_VISITS_ARG = "FROM_MY_VISITS_ARG";

    /**
     * Assigned by the generated view binder; null before binding and after unbind.
     */
    RecyclerView recyclerView;
    View loadingIndicator;
    TextView loadingText;
    TextView rescheduleMonit;
    TextView rescheduleBtt;

    /**
     * Appointments passed in through newInstance; loadData copies them into appointments before
     * building rows.
     */
    private List<AppointmentGetSynchronizedResponse.SynchroAppointment> response;
    private GetFreeSlotsResponse slot;
    private long regionId;
    private boolean isFromMyVisits;
    private TypedViewHolderAdapter<BaseRescheduleItem> adapter;
    /**
     * Null until the doctor list arrives, and null again after a failed load.
     */
    private List<ConscienceDoctor> conscienceDoctors;
    /**
     * Null until loadPersonData succeeds; passed as it stands to the confirmation screen.
     */
    private PersonData personData;
    /**
     * The timer is non-null only while polling runs, which is how startTimerTryGetSynchronized
     * avoids starting a second one.
     */
    private Timer timerTryGetSynchronized;
    private TimerTask timerTaskTryGetSynchronized;
    private final static String TAG = "RescheduleFragment";
    /**
     * Saved-state keys; the five values are written together and read back together, and only when
     * SLOT_BUNDLE is present.
     */
    private static final String SLOT_BUNDLE = "SLOT_BUNDLE";
    private static final String O_BUNDLE = "O_BUNDLE";
    private static final String PI_BUNDLE = "PI_BUNDLE";
    private static final String IS_ERROR_BUNDLE = "IS_ERROR_BUNDLE";
    private static final String PRICE_BUNDLE = "PRICE_BUNDLE";
    private GetFreeSlotsResponse slotBundle = null;
    private RescheduleEventResponse oBundle = null;
    private PaymentInformation piBundle = null;
    private boolean isErrorBundle = false;
    private PriceForServiceResponse priceBundle = null;
    private static final int CHANGE_VISIT = 0;
    private static final int CANCEL = 1;
    private static final int YES = 2;
    private static final int NO = 3;
    /**
     * Booking notifications loaded at startup; null until the reply arrives and after a failure.
     */
    private AppointmentBookNotificationsResponse[] popupsList = null;
    /**
     * Adapter rows: one RescheduleItem per appointment in input order, then one RescheduleToItem
     * for the target slot, so a row's list index equals its adapter position.
     */
    private List<BaseRescheduleItem> finalRescheduleList = new ArrayList<>();
    /**
     * Price results handed to both view holder factories; loadData either replaces this list or
     * appends an error entry to it before rebuilding the adapter.
     */
    private List<PriceForServiceResponse> priceForServiceList = new ArrayList<>();
    RescheduleFragment currentFragment;
    /**
     * Appointment being rescheduled; set by rescheduleVisit once the server reports it pending,
     * and read on each polling tick for its AppointmentId.
     */
    SynchroAppointment synchroAppointment;
    /**
     * Set from the checked row just before the confirmation screen opens.
     */
    SynchroAppointment currentSelectedAppointment;
    private ArrayList<SynchroAppointment> appointments = new ArrayList<>();
    /**
     * Chooses the polling loading message; incremented on each tick and never reset in this class.
     */
    private int counter                                = 1;

    /**
     * The layout id is set in the constructor because fragments need a public no-argument
     * constructor for re-creation by the framework.
     */
    public RescheduleFragment()
    {
        viewResId = R.layout.fragment_reschedule;
    }

    @Override
    protected void inject(ActivityComponent appComponent) {
        appComponent.inject(this);
    }

    /**
     * Phone visits get the advice title; isPhoneVisit comes from the arguments in onCreate, so the
     * choice is only meaningful after that runs.
     */
    @Override
    protected ToolbarConfiguration toolbarConfiguration() {
        if(isPhoneVisit) {
            return ToolbarConfiguration.builder()
                    .title(getString(R.string.reschedule_title_advice)).uuid(uuid)
                    .build();
        }
        return ToolbarConfiguration.builder()
                .title(getString(R.string.reschedule_title)).uuid(uuid)
                .build();
    }

    /**
     * Leaves out FROM_MY_VISITS_ARG, so onCreate defaults isFromMyVisits to false. The
     * appointments and the slot are stored through Parceler wrappers, so their types must be
     * Parceler-compatible.
     */
    public static RescheduleFragment newInstance(List<AppointmentGetSynchronizedResponse.SynchroAppointment> response, GetFreeSlotsResponse slot, long regionId, boolean isPhoneVisit) {
        RescheduleFragment fragment = new RescheduleFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable(APPOINTMENTS_ARG, Parcels.wrap(response));
        bundle.putParcelable(SLOT_ARG, Parcels.wrap(slot));
        bundle.putLong(REGION_ARG, regionId);
        bundle.putBoolean("isPhoneVisit", isPhoneVisit);

        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Same bundle as the four-argument factory plus the from-my-visits flag, which switches the
     * notice text in onViewCreated.
     */
    public static RescheduleFragment newInstance(List<AppointmentGetSynchronizedResponse.SynchroAppointment> response, GetFreeSlotsResponse slot, long regionId, boolean isFromMyVisits, boolean isPhoneVisit) {
        RescheduleFragment fragment = new RescheduleFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable(APPOINTMENTS_ARG, Parcels.wrap(response));
        bundle.putParcelable(SLOT_ARG, Parcels.wrap(slot));
        bundle.putLong(REGION_ARG, regionId);
        bundle.putBoolean(FROM_MY_VISITS_ARG, isFromMyVisits);
        bundle.putBoolean("isPhoneVisit", isPhoneVisit);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() must be non-null, which holds when the fragment comes from newInstance; a
        // missing boolean key falls back to false.
        response = Parcels.unwrap(getArguments().getParcelable(APPOINTMENTS_ARG));
        slot = Parcels.unwrap(getArguments().getParcelable(SLOT_ARG));
        regionId = getArguments().getLong(REGION_ARG);
        isFromMyVisits = getArguments().getBoolean(FROM_MY_VISITS_ARG, false);
        isPhoneVisit = getArguments().getBoolean("isPhoneVisit", false);
        currentFragment = this;

        // Restores the saved pricing state only when onSaveInstanceState wrote it, which it does
        // only when slotBundle, oBundle and piBundle were all non-null.
        if(savedInstanceState!=null)
        {
            if (savedInstanceState.containsKey(SLOT_BUNDLE)) {
                slotBundle = savedInstanceState.getParcelable(SLOT_BUNDLE);
                oBundle = savedInstanceState.getParcelable(O_BUNDLE);
                piBundle = savedInstanceState.getParcelable(PI_BUNDLE);
                isErrorBundle = savedInstanceState.getBoolean(IS_ERROR_BUNDLE);
                priceBundle = savedInstanceState.getParcelable(PRICE_BUNDLE);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Writes all five values or none; priceBundle and isErrorBundle are saved alongside the
        // three that gate the write.
        if(slotBundle != null && oBundle != null && piBundle != null)
        {
            outState.putParcelable(SLOT_BUNDLE, Parcels.wrap(slotBundle));
            outState.putParcelable(O_BUNDLE, Parcels.wrap(oBundle));
            outState.putParcelable(PI_BUNDLE, Parcels.wrap(piBundle));
            outState.putBoolean(IS_ERROR_BUNDLE, isErrorBundle);
            outState.putParcelable(PRICE_BUNDLE, Parcels.wrap(priceBundle));
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Sets up the list, button and notice, then starts the data loads. The adapter is still null
     * here unless an earlier price reply built one; loadData's callbacks attach a fresh adapter.
     * The loads run independently, and their results land in fields that the button and the
     * confirmation flow read later.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DefaultRecyclerViewDividerItemDecoration(getContext()));
        recyclerView.setAdapter(adapter);
        if(isPhoneVisit)
        {
            rescheduleBtt.setText(getString(R.string.reschedule_title_advice));
        }
        // Takes the first checked appointment row in list order; with no checked row the tap does
        // nothing. Comparing exact class names skips the trailing RescheduleToItem and any
        // subclass of RescheduleItem.
        rescheduleBtt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SynchroAppointment synchroAppointmentAux = null;
                for(BaseRescheduleItem baseRescheduleItem : finalRescheduleList)
                {
                    if(baseRescheduleItem.getClass().getName().equals(RescheduleItem.class.getName()))
                    {
                        RescheduleItem rescheduleItem = (RescheduleItem) baseRescheduleItem;
                        if(rescheduleItem.isChecked())
                        {
                            synchroAppointmentAux = rescheduleItem.getData();
                            break;
                        }
                    }
                }
                if(synchroAppointmentAux!=null)
                {
                    currentSelectedAppointment = synchroAppointmentAux;
                    showConscienceClauseDialog(synchroAppointmentAux, slot);
                }
            }
        });
        // Draws the '#'-marked part of the notice bold and black, and its click does nothing.
        // isAdded guards getResources, which needs the fragment attached to an activity.
        ClickableSpan singleClickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                if(isAdded())
                {
                    ds.setColor(getResources().getColor(R.color.black));
                    ds.setFakeBoldText(true);
                }
            }

            @Override
            public void onClick(View widget) {
            }
        };
        // Coming from the visits list shows a plain notice; otherwise the notice carries the
        // styled span. In both cases phone visits use the advice wording.
        if(isFromMyVisits)
        {
            if(isPhoneVisit)
            {
                rescheduleMonit.setText(getString(R.string.cannot_plan_visit_monit_from_my_visits_advice));
            }
            else
            {
                rescheduleMonit.setText(getString(R.string.cannot_plan_visit_monit_from_my_visits));
            }
        }
        else
        {
            if(isPhoneVisit)
            {
                rescheduleMonit.setText(getSpannedText(R.string.cannot_plan_visit_monit_advice, singleClickableSpan));
            }
            else
            {
                rescheduleMonit.setText(getSpannedText(R.string.cannot_plan_visit_monit, singleClickableSpan));
            }
        }
        // loadData starts the price request that builds the adapter, hideLoading reveals the list
        // area at once, and the remaining calls only fill fields.
        loadData();
        hideLoading();
        getAdditionalInfoForPopups();
        loadPersonData();
        getSurveyStatus();
        getConscienceClauseDoctors();
    }

    /**
     * Stops polling when the fragment leaves the foreground, so no new ticks post UI work to a
     * paused screen.
     */
    @Override
    public void onPause() {
        stopTimerTryGetSynchronized();
        super.onPause();
    }

    /**
     * Creates a timer only when none exists, so repeated calls while polling do not stack timers.
     * The first tick runs after 2000 ms and later ones 3000 ms after the previous run
     * (java.util.Timer fixed-delay scheduling), e.g. at about 2 s, 5 s and 8 s.
     */
    public void startTimerTryGetSynchronized() {
        if (timerTryGetSynchronized == null) {
            timerTryGetSynchronized = new Timer();
            this.initializeTimerTryGetSynchronized();
            timerTryGetSynchronized.schedule(timerTaskTryGetSynchronized, 2000, 3000);
        }
    }

    /**
     * Builds the task that each tick runs on the timer's background thread: refresh the loading
     * text, find the AppointmentId attribute of synchroAppointment, and request the synchronized
     * events for the stored correlation id. synchroAppointment must be set before the timer
     * starts, which rescheduleVisit does in its second flatMap, before its onNext starts polling.
     */
    public void initializeTimerTryGetSynchronized() {
        timerTaskTryGetSynchronized = new TimerTask() {
            public void run() {

                // showLoading posts its view changes to the UI thread, so calling it from the
                // timer thread is allowed.
                switch (counter)
                {
                    case 0:
                        showLoading(getString(R.string.reschedule_loading_monit_1));
                        break;
                    case 1:
                        showLoading(getString(R.string.reschedule_loading_monit_2));
                        break;
                    default:
                        showLoading(getString(R.string.reschedule_loading_monit_2));
                        break;
                }
                counter = counter + 1;
                String appointmentId = null;
                // If the saved appointment has no AppointmentId attribute, appointmentId stays
                // null. The decode in the completion branch then throws, and its catch logs
                // the exception.
                for(int a=0;a<synchroAppointment.getAttributes().size();a++)
                {
                    if(synchroAppointment.getAttributes().get(a).getName().equals("AppointmentId"))
                    {
                        appointmentId = synchroAppointment.getAttributes().get(a).getValue();
                        break;
                    }
                }

                // Copied into a final local so the callbacks below can capture it. No scheduler
                // transformer is applied to this request, unlike the others here, so the
                // completion and error branches post their UI work through runOnUiThread.
                final String appointmentIdForSynchro = appointmentId;

                // GET SYNCHRO
                addSubscription("SYNCHRONIZE_APPOINTMENT", medicoverApiService
                        .getAppointmentSynchronized(settings.CORRELATION_ID.read())
                        .subscribe(new ErrorHandlingSubscriber<RescheduleEventResponse>() {

                            // Any request failure ends polling and shows the connection error.
                            @Override
                            public void onError(Throwable e) {
                                hideLoading();
                                showError(getString(R.string.error_message_internet));
                                stopTimerTryGetSynchronized();
                            }

                            @Override
                            public void onNext(RescheduleEventResponse response) {
                                // A null or empty event list leaves polling running, so the next
                                // tick asks again.
                                if(response!=null && response.getEvents()!=null && response.getEvents().size()>0)
                                {
                                    // A completion event takes precedence: when both event kinds
                                    // are present, only the completion branch runs.
                                    boolean hasMark = false;
                                    boolean hasError = false;

                                    for(RescheduleEventResponse.Event event : response.getEvents())
                                    {
                                        if(event.getEventType().equals("RescheduleComplete"))
                                        {
                                            hasMark = true;
                                            break;
                                        }
                                    }

                                    for(RescheduleEventResponse.Event event : response.getEvents())
                                    {
                                        if(event.getEventType().equals("ErrorOccuredWhileRescheduling"))
                                        {
                                            hasError = true;
                                            break;
                                        }
                                    }
                                    // The first event's correlation id replaces the stored one, so
                                    // the next tick queries with the latest id.
                                    settings.CORRELATION_ID.write(response.getEvents().get(0).getCorrelationId());
                                    // getActivity() returns null once the fragment is detached;
                                    // the resulting exception is swallowed here and the tick ends
                                    // without action.
                                    try
                                    {

                                        if(hasMark)
                                        {
                                            // Completion: stop polling, hide the loader, ask
                                            // CalendarService to delete the old appointment's
                                            // entry, refresh home, and for phone visits record
                                            // regulation acceptance for the new slot.
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try
                                                    {
                                                        stopTimerTryGetSynchronized();
                                                        hideLoading();
                                                        try
                                                        {
                                                            Intent intent = new Intent(getContext(), CalendarService.class);
                                                            // Integer.decode also accepts hex or octal prefixes.
                                                            // A value beyond int range throws, and the catch
                                                            // below logs it.
                                                            intent.putExtra("deleteAppointment", Integer.decode(appointmentIdForSynchro));
                                                            Context context = getContext();

                                                            context.startService(intent);
                                                        }
                                                        catch (Exception e)
                                                        {
                                                            Log.e(TAG, "Calendar update failed", e);
                                                        }

                                                        rxBus.post(new HomeUpdateEvent(0));
                                                        if(isPhoneVisit)
                                                        {
                                                            // The Z pattern writes a numeric offset such as
                                                            // +0100, taken from the device's default time zone.
                                                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
                                                            String appointmentDate = formatter.format(slot.getAppointmentDate());
                                                            // Long.parseLong throws on a null or non-numeric id;
                                                            // the surrounding catch logs it, and the analytics
                                                            // call further down is then skipped.
                                                            RegulationAcceptanceBody regulationAcceptanceBody = RegulationAcceptanceBody.builder()
                                                                    .appointmentDate(appointmentDate)
                                                                    .appointmentId(Long.parseLong(appointmentIdForSynchro))
                                                                    .appointmentIdSource("AppointmentHub")
                                                                    .specialtyId(slot.getSpecialtyId())
                                                                    .doctorId(slot.getDoctorId())
                                                                    .build();

                                                            // The result and completion are ignored; only
                                                            // failures are logged.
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
                                                        Utils.trackAFEvent(getContext(), "UserDidReserveVisit", null);
                                                    }
                                                    catch (Exception e)
                                                    {
                                                        Log.e(TAG, "Reschedule completion handling failed", e);
                                                    }
                                                }
                                            });
                                        }
                                        else if(hasError)
                                        {
                                            // Reschedule error: stop polling and show a message;
                                            // confirming it refreshes home, clears the back stack
                                            // and replaces the screen with the home fragment.
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try{
                                                        stopTimerTryGetSynchronized();
                                                        hideLoading();
                                                        String message = isPhoneVisit ? getString(R.string.error_while_reschedule_monit_advice) :
                                                                getString(R.string.error_while_reschedule_monit);
                                                        addSubscription("SIMPLE_LOGIN_MONIT",
                                                                SimpleMessageDialog.getObservable(getBaseActivity(), null,
                                                                        message)
                                                                        .compose(ObservableTransformations.applySchedulers())
                                                                        .subscribe(new Action1<Boolean>() {
                                                                            @Override
                                                                            public void call(Boolean pressedOk) {
                                                                                rxBus.post(new HomeUpdateEvent(0));
                                                                                getBaseActivity().clearBackStack();
                                                                                getBaseActivity().replaceFragment(HomeNewFragment.newInstance(), false);
                                                                            }
                                                                        }));
                                                    }
                                                    catch (Exception ignored)
                                                    {

                                                    }
                                                }
                                            });
                                        }
                                    }
                                    catch (Exception ignored)
                                    {

                                    }
                                }
                            }

                            @Override
                            public void onCompleted() {
                            }
                        }));
            }
        };
    }

    /**
     * Cancels and drops the timer so that a later start creates a new one; does nothing when no
     * timer is running.
     */
    public void stopTimerTryGetSynchronized()
    {
        if(timerTryGetSynchronized!=null)
        {
            timerTryGetSynchronized.cancel();
            timerTryGetSynchronized = null;
        }
    }

    /**
     * Builds the row list and requests prices for every row. Returns without building anything
     * when there are no appointments or no slot, which leaves the adapter unset.
     */
    private void loadData() {
        if (response == null || response.size() <= 0 || slot == null) {
            return;
        }
        appointments.clear();
        appointments.addAll(response);
        finalRescheduleList.clear();
        // With one appointment both flags are true; with several, only row 0 gets the second flag.
        // The index a gives each row its position.
        for(int a=0;a<appointments.size();a++)
        {
            if(appointments.size()==1)
            {
                finalRescheduleList.add(new RescheduleItem(true, true, a, appointments.get(a)));
            }
            else
            {
                if(a==0)
                {
                    finalRescheduleList.add(new RescheduleItem(false, true, a, appointments
                            .get(a)));
                }
                else
                {
                    finalRescheduleList.add(new RescheduleItem(false, false, a, appointments
                            .get(a)));
                }
            }
        }
        // The slot row goes after all appointment rows.
        finalRescheduleList.add(new RescheduleToItem(slot));
        SimpleDateFormat appointmentDateSdf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat appointmentTimeSdf = new SimpleDateFormat(("HH:mm:ss"));
        List<Long> serviceIdsList = new ArrayList<>();
        // Collects one service id per row in row order, e.g. two appointments and the slot give
        // three ids. Exact-class checks keep the two row types apart.
        for(BaseRescheduleItem element : finalRescheduleList)
        {
            if(element.getClass().equals(RescheduleToItem.class))
            {
                RescheduleToItem item = (RescheduleToItem) element;
                // The slot row uses specialtyId when it is positive, else serviceId; e.g.
                // specialtyId 0 and serviceId 55 give 55.
                long id = item.getData().getSpecialtyId() >0 ? item.getData().getSpecialtyId()
                        : item.getData().getServiceId();
                serviceIdsList.add(id);
            }
            else if(element.getClass().equals(RescheduleItem.class))
            {
                RescheduleItem item = (RescheduleItem) element;
                // Codes starting with "[" lose their first four characters and other codes their
                // first one; e.g. "K123" yields 123. What remains must be a decimal number, or
                // Long.parseLong throws and no price request is made.
                boolean isServiceId = item.getData()
                        .getSpecialty().getCode().startsWith("[");
                if(isServiceId) {
                    String servicesIdString = item.getData()
                            .getSpecialty().getCode().substring(4,item.getData()
                                    .getSpecialty().getCode().length()) ;
                    serviceIdsList.add(Long.parseLong(servicesIdString));
                }
                else
                {
                    String specifityIdString = item.getData()
                            .getSpecialty().getCode().substring(1, item.getData()
                                    .getSpecialty().getCode().length());
                    serviceIdsList.add(Long.parseLong(specifityIdString));
                }
            }
        }
        // serviceType is 2 when the slot has a positive specialtyId and 1 otherwise, the same test
        // used above to choose the slot's id.
        int serviceType = slot.getSpecialtyId() > 0 ? 2 : 1;
        // The delivery date is the slot time written as date, "T", then time, in the device time
        // zone and with no offset.
        PriceForServiceRequest request = PriceForServiceRequest.builder()
                .clinicId(slot.getClinicId())
                .serviceDeliveryDate(appointmentDateSdf.format(slot.getAppointmentDate())+"T"+appointmentTimeSdf.format(slot.getAppointmentDate()))
                .serviceIds(serviceIdsList)
                .serviceType(serviceType)
                .build();

        addSubscription("GET_PRICE_FOR_SERVICE",
                medicoverApiService.getPriceForService(request)
                        .compose(ObservableTransformations.applySchedulers())
                        .subscribe(new Subscriber<List<PriceForServiceResponse>>() {
                            @Override
                            public void onCompleted() {

                            }

                            // On failure one error-flagged entry is added and the adapter is still
                            // built, so the rows appear with that entry available to their
                            // holders.
                            @Override
                            public void onError(Throwable e) {
                                PriceForServiceResponse errorResponse = new PriceForServiceResponse();
                                errorResponse.setError(true);
                                priceForServiceList.add(errorResponse);
                                initializeRecyclerView();
                                adapter.setData(finalRescheduleList);
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onNext(List<PriceForServiceResponse> priceForServiceResponses) {
                                // The new list must be assigned before initializeRecyclerView,
                                // because createAdapter hands the current list reference to the
                                // factories.
                                priceForServiceList = priceForServiceResponses;
                                initializeRecyclerView();
                                adapter.setData(finalRescheduleList);
                                adapter.notifyDataSetChanged();
                            }
                        }));
    }

    /**
     * Replaces both the adapter and the layout manager on each call; the new adapter captures the
     * current priceForServiceList reference and isPhoneVisit value.
     */
    private void initializeRecyclerView() {
        adapter = createAdapter();
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Removes every '#' and spans the text between the first and last marker. The end is
     * lastIndexOf('#') - 1 because removing the opening marker shifts later characters left by
     * one; e.g. "ab#cd#e" gives start 2 and end 4, spanning "cd" in "abcde". The string needs two
     * markers: without any, the indexes are -1 and -2 and setSpan throws.
     */
    public SpannableString getSpannedText(int id, Object span) {
        String strWithHash = getString(id);
        int sIndex = strWithHash.indexOf('#');
        int lIndex = strWithHash.lastIndexOf('#') - 1;
        String cleanText = strWithHash.replaceAll("#", "");
        SpannableString spannable = new SpannableString(cleanText);
        spannable.setSpan(span, sIndex, lIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
    /**
     * Same as the resource overload, for a string already in hand.
     */
    public SpannableString getSpannedText(String strWithHash, Object span) {
        int sIndex = strWithHash.indexOf('#');
        int lIndex = strWithHash.lastIndexOf('#') - 1;
        String cleanText = strWithHash.replaceAll("#", "");
        SpannableString spannable = new SpannableString(cleanText);
        spannable.setSpan(span, sIndex, lIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Callable from any thread, since the view changes are posted to the UI thread. An empty
     * message hides the text line, and the list is hidden while loading. Exceptions from a null
     * activity, null views or a null message are swallowed, so calls after detachment do nothing.
     */
    private void showLoading(final String loadingMessage) {
        try {

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try
                {
                    loadingIndicator.setVisibility(View.VISIBLE);
                    if (!loadingMessage.isEmpty()) {
                        loadingText.setVisibility(View.VISIBLE);
                    } else {
                        loadingText.setVisibility(View.GONE);
                    }
                    loadingText.setText(loadingMessage);
                    recyclerView.setVisibility(View.GONE);
                }
                catch (Exception ignored){}
            }
        });

        }catch (Exception ignored){}
    }

    /**
     * Counterpart of showLoading: hides the indicator and text and shows the list, with the same
     * posting and exception swallowing.
     */
    private void hideLoading() {
        try{
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try
                {
                    loadingIndicator.setVisibility(View.GONE);
                    loadingText.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
                catch (Exception ignored){}
            }
        });
        }catch (Exception ignored){}
    }

    /**
     * One factory per row type; both get this fragment's price list and phone-visit flag, and the
     * appointment-row factory also gets this fragment as radio listener and the from-my-visits
     * flag.
     */
    private TypedViewHolderAdapter<BaseRescheduleItem> createAdapter() {
        return new TypedViewHolderAdapter.Builder<BaseRescheduleItem>()
                .addFactory(RescheduleItemViewHolder.factory(this, isFromMyVisits, priceForServiceList, isPhoneVisit))
                .addFactory(RescheduleToItemViewHolder.factory(priceForServiceList, isPhoneVisit))
                .build();
    }

    /**
     * Reschedules oldAppointment into slot. Marks the reschedule as started for backPressed, shows
     * the loader, then chains: translate region, doctor, specialty, clinic and appointment type
     * into canonical codes; send the reschedule request; accept only a ReschedulePending reply,
     * saving oldAppointment for the poller; start polling on success. Any failure in the chain
     * becomes an error dialog and a null value, so polling does not start.
     */
    private void rescheduleVisit(final SynchroAppointment oldAppointment, GetFreeSlotsResponse slot) {
        wasRescheduleStared = true;
        showLoading(getString(R.string.reschedule_loading_monit_1));

        // The whole slot is sent as a JSON attribute of the target appointment.
        String json = JacksonMapper.toString(slot);
        String appId = "";
        for(int a=0;a<oldAppointment.getAttributes().size();a++)
        {
            if(oldAppointment.getAttributes().get(a).getName().equals("AppointmentId"))
            {
                appId = oldAppointment.getAttributes().get(a).getValue();
                break;
            }
        }
        ArrayList<RescheduleRequest.AttributeModel> rescheduleAttrList = new ArrayList<>();
        RescheduleRequest.AttributeModel attributeModel = new RescheduleRequest.AttributeModel("JSON", json);
        rescheduleAttrList.add(attributeModel);

        // Formats the slot length in minutes as a UTC time of day; e.g. 30 gives "00:30:00" and 90
        // gives "01:30:00". Lengths of 24 hours or more wrap, since HH is the hour of the day.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        long duration = TimeUnit.MINUTES.toMillis(slot.getDuration());
        Timestamp timestamp = new Timestamp(duration);
        Date d = new Date(timestamp.getTime());

        String appointmentDuration = sdf.format(d);

        ArrayList<RescheduleRequest.CanonicalTypeModel> canonicalTypeModelArrayList = new ArrayList<>();
        RescheduleRequest.CanonicalTypeModel regionCanonicalModel = new RescheduleRequest.CanonicalTypeModel("Region",  String.valueOf(regionId));
        canonicalTypeModelArrayList.add(regionCanonicalModel);
        RescheduleRequest.CanonicalTypeModel doctorCanonicalModel = new RescheduleRequest.CanonicalTypeModel("Doctor",  String.valueOf(slot.getDoctorId()));
        canonicalTypeModelArrayList.add(doctorCanonicalModel);
        // Specialty slots are sent as "K" plus the specialty id and others as "D" plus the service
        // id; e.g. specialtyId 12 gives "K12", and specialtyId 0 with serviceId 7 gives "D7".
        String specialty = slot.getSpecialtyId()!=0 ? ("K" + String.valueOf(slot.getSpecialtyId())) : ("D" + String.valueOf(slot.getServiceId()));
        RescheduleRequest.CanonicalTypeModel specialtyCanonicalModel = new RescheduleRequest.CanonicalTypeModel("Specialty",  specialty);
        canonicalTypeModelArrayList.add(specialtyCanonicalModel);
        RescheduleRequest.CanonicalTypeModel clinicCanonicalModel = new RescheduleRequest.CanonicalTypeModel("Clinic",  String.valueOf(slot.getClinicId()));
        canonicalTypeModelArrayList.add(clinicCanonicalModel);
        RescheduleRequest.CanonicalTypeModel appointmentTypeCanonicalModel = new RescheduleRequest.CanonicalTypeModel("AppointmentType",  String.valueOf(slot.getSysVisitTypeId()));
        canonicalTypeModelArrayList.add(appointmentTypeCanonicalModel);

        ToCanonicalRequest toCanonicalRequest = ToCanonicalRequest.builder()
                .vendorType("Medicover")
                .languageCode(LanguageUtils.getApiLangLong())
                .dictionaryItems(canonicalTypeModelArrayList)
                .build();
        addSubscription("RESCHEDULE_APPOINTMENT", medicoverApiService.translateToCanonical(toCanonicalRequest)
                .flatMap(new Func1<ToCanonicalResponse, Observable<AppointmentGetSynchronizedResponse>>() {
                    @Override
                    public Observable<AppointmentGetSynchronizedResponse> call(ToCanonicalResponse response) {
                        // A null reply or an empty item list aborts the chain with an error, which
                        // onErrorReturn below handles.
                        if (response == null || response.getDictionaryItems().isEmpty())
                        {
                            return Observable.error(new Throwable());
                        }
                        RescheduleRequest.TypeModel regionTypeModel = new RescheduleRequest.TypeModel();
                        RescheduleRequest.TypeModel doctorTypeModel = new RescheduleRequest.TypeModel();
                        RescheduleRequest.TypeModel specialtyTypeModel = new RescheduleRequest.TypeModel();
                        RescheduleRequest.TypeModel clinicTypeModel = new RescheduleRequest.TypeModel();
                        for(AppointmentGetSynchronizedResponse.TypeModel item : response.getDictionaryItems())
                        {
                            switch (item.getDictionaryType())
                            {
                                case "Region":
                                    regionTypeModel.setDictionaryType(item.getDictionaryType());
                                    regionTypeModel.setCode(item.getCode());
                                case "Doctor":
                                    doctorTypeModel.setDictionaryType(item.getDictionaryType());
                                    doctorTypeModel.setCode(item.getCode());
                                case "Specialty":
                                    specialtyTypeModel.setDictionaryType(item.getDictionaryType());
                                    specialtyTypeModel.setCode(item.getCode());
                                case "Clinic":
                                    clinicTypeModel.setDictionaryType(item.getDictionaryType());
                                    clinicTypeModel.setCode(item.getCode());
                                default:
                                    break;
                            }
                        }
                        // The request targets oldAppointment's id; the new time, duration and
                        // canonical models describe the slot, and the appointment type is taken
                        // straight from the slot rather than from the translation.
                        RescheduleRequest request = RescheduleRequest.builder()
                                .id(oldAppointment.getId())
                                .attribute(null)
                                .errors(null)
                                .toAppointment(new RescheduleRequest.ToAppointment(null,
                                        null,
                                        rescheduleAttrList,
                                        "Available",
                                        null,
                                        slot.getAppointmentDateForReschedule(),
                                        appointmentDuration,
                                        "0001-01-01T00:00:00Z",
                                        "Medicover",
                                        regionTypeModel,
                                        doctorTypeModel,
                                        specialtyTypeModel,
                                        clinicTypeModel,
                                        new RescheduleRequest.TypeModel("AppointmentType", String.valueOf(slot.getSysVisitTypeId()) ,"null")))
                                .build();
                        return medicoverApiService.rescheduleAppointment(request);
                    }
                })
                .flatMap(new Func1<AppointmentGetSynchronizedResponse, Observable<AppointmentGetSynchronizedResponse>>() {
                    @Override
                    public Observable<AppointmentGetSynchronizedResponse> call(AppointmentGetSynchronizedResponse response) {
                        // Only the ReschedulePending state lets the chain continue;
                        // synchroAppointment is set here, before onNext starts the timer whose
                        // ticks read it.
                        if(response!=null && response.getAppointment()!=null && response.getAppointment().getState().equals("ReschedulePending"))
                        {
                            //SAVE VALUE
                            synchroAppointment = oldAppointment;
                            return Observable.just(response);
                        }
                        else
                        {
                            return Observable.error(new Throwable());
                        }
                    }
                })
                .compose(ObservableTransformations.applySchedulers())
                .onErrorReturn(new Func1<Throwable, AppointmentGetSynchronizedResponse>() {
                    @Override
                    public AppointmentGetSynchronizedResponse call(Throwable throwable) {
                        hideLoading();
                        Throwable apiError = throwable;
                        if (apiError instanceof ApiErrorException) {
                            showError(getString(ErrorStrings.getErrorString(((ApiErrorException) apiError).getError())));
                        } else {
                            showError(getString(R.string.error_message_internet));
                        }
                        return null;
                    }
                }).retryWhen(
                        getRetryLogic(getBaseActivity())
                )
                .subscribe(new ErrorHandlingSubscriber<AppointmentGetSynchronizedResponse>() {

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        showError(getString(R.string.error_message_internet));
                    }

                    @Override
                    public void onNext(final AppointmentGetSynchronizedResponse response) {

                        // A null value from onErrorReturn stops here without polling.
                        if(response!=null && response.getAppointment()!=null)
                        {
                            startTimerTryGetSynchronized();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }

    /**
     * Loads the doctor list passed to the confirmation screen. On failure the field is set to null
     * and null is emitted, so the screen receives null; a tap before the reply arrives passes null
     * as well.
     */
    private void getConscienceClauseDoctors(){
        addSubscription("GET_CONSCIENCE_DOCTORS", mobileApiService.getDoctorsConscienceList()
                .compose(ObservableTransformations.applySchedulers())
                .onErrorReturn(new Func1<Throwable, List<ConscienceDoctor>>() {
                    @Override
                    public List<ConscienceDoctor> call(Throwable throwable) {
                        conscienceDoctors = null;
                        return null;
                    }
                }).retryWhen(
                        getRetryLogic(getBaseActivity())
                )
                .subscribe(new ErrorHandlingSubscriber<List<ConscienceDoctor>>() {
                    @Override
                    public void onNext(List<ConscienceDoctor> doctors) {
                        conscienceDoctors = doctors;
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }

    /**
     * Opens the confirmation screen with the chosen appointment and slot, passing both ad-hoc
     * flags and the fields loaded at startup as they currently stand.
     */
    private void showConscienceClauseDialog(SynchroAppointment appointment, GetFreeSlotsResponse slotToBook) {
        getBaseActivity().replaceFragment(ConfirmBookFragment.newInstance(
                slotToBook,
                isPhoneVisit,
                slotToBook.isAdHocYN(),
                appointment.isAdHocYN(),
                conscienceDoctors,
                personData,
                true, appointment, regionId
        ), true);
    }

    /**
     * Sends the phone number for the current patient's MRN and ignores the outcome: errors become
     * null and every callback is empty. The MRN must be numeric, or Long.parseLong throws in the
     * caller before any request is made.
     */
    private void savePersonMobilePhone(String phoneNumber) {
        SavePersonMobilePhoneRequest savePersonMobilePhoneRequest = SavePersonMobilePhoneRequest.builder()
                .mobilePhoneNumber(phoneNumber)
                .mrn(Long.parseLong(getPatientMRNBasedOnMode()))
                .notes(null)
                .ticketId(accountContainer.getLoginResponse().getTicketId())
                .build();

        addSubscription("SAVE_PHONE_REQUEST", mobileApiService.savePersonMobilePhone(savePersonMobilePhoneRequest)
                .compose(ObservableTransformations.applySchedulers())
                .onErrorReturn(new Func1<Throwable, SavePersonMobilePhoneResponse>() {
                    @Override
                    public SavePersonMobilePhoneResponse call(Throwable throwable) {
                        return null;
                    }
                }).subscribe(new Subscriber<SavePersonMobilePhoneResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(SavePersonMobilePhoneResponse response) {

                    }
                }));
    }


    /**
     * True only when the host activity has QR clinic data, the slot's clinic is in that list, the
     * slot starts no later than two days from now, the survey response is not positive and the
     * visit is not by phone. The host must be a MainActivity for the cast to succeed.
     */
    private boolean checkIfQRAvailable(GetFreeSlotsResponse slot) {

        QrClinicsResponse response = ((MainActivity)getActivity()).qrClinicsResponse;
        if(response!=null)
        {
            boolean isClinicMatching = false;
            for(long qrClinicId : response.getQrClinics())
            {
                if(qrClinicId==slot.getClinicId())
                {
                    isClinicMatching = true;
                    break;
                }
            }

            Date nowDate = new Date();
            Calendar c = Calendar.getInstance();
            c.setTime(nowDate); // Now use today date.
            c.add(Calendar.DAY_OF_YEAR, 2); // Adding 2 days
            Date limitDate = c.getTime();

            if(isClinicMatching
                    && (slot.getAppointmentDate().getTime() <= limitDate.getTime())
                    && !surveyStatusResponse.isSurveyResponsePositive()
                    && !isPhoneVisit)
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Fetches the survey status that checkIfQRAvailable reads; on failure the field is set to
     * null.
     */
    private void getSurveyStatus(){
        addSubscription("RX_SURVEY_STATUS", medicoverApiService.getSurveyStatus(Long.parseLong(getPatientMRNBasedOnMode()))
                .compose(ObservableTransformations.applySchedulers())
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
     * Shows the message in a dialog, falling back to the unknown-error text for null; the dialog's
     * result is only logged.
     */
    private void showError(String error) {
        String errorMessageToShow = error;
        if (errorMessageToShow == null) {
            errorMessageToShow = getString(R.string.unknown_error);
        }

        addSubscription("ERROR", ObservableDialogs
                .showTextDialog(getActivity(), errorMessageToShow)
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        Log.d(TAG, "return" + integer);
                    }
                }));

    }

    /**
     * Loads the booking notifications into popupsList; success, failure and completion each hide
     * the loader, and a failure sets the list to null.
     */
    private void getAdditionalInfoForPopups() {
        addSubscription("SHOW_ADDITIONAL_INFO", medicoverApiService.getAppointmentBookNotifications()
                .compose(ObservableTransformations.applySchedulers())
                .onErrorReturn(new Func1<Throwable, AppointmentBookNotificationsResponse[]>() {
                    @Override
                    public AppointmentBookNotificationsResponse[] call(Throwable throwable) {
                        hideLoading();
                        popupsList = null;
                        return null;
                    }
                }).retryWhen(
                        getRetryLogic(getBaseActivity())
                )
                .subscribe(new ErrorHandlingSubscriber<AppointmentBookNotificationsResponse[]>() {
                    @Override
                    public void onNext(AppointmentBookNotificationsResponse[] popups) {
                        popupsList = popups;
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        hideLoading();
                        popupsList = null;
                    }

                    @Override
                    public void onCompleted() {
                        hideLoading();
                    }
                }));
    }

    /**
     * Dependent profiles use the stored over-18 flag; otherwise the age from the birth date must
     * be at least 18, e.g. 18 gives true and 17 gives false.
     */
    private boolean isCurrentUserOver18() {
        if (accountContainer.isDependentProfileMode()) {
            return accountContainer.isDependentOver18();
        } else {
            return 18 <= Utils.calculateUserAge(accountContainer.getGetPersonalDataResponse().getDateOfBirth());
        }
    }

    /**
     * Keeps one appointment row checked. List index and adapter position coincide because the
     * adapter shows finalRescheduleList in order. position must refer to an appointment row, since
     * the slot row would fail the cast.
     */
    @Override
    public void onRadioBttClicked(int position) {
        // Every row is unchecked in the model. Rows whose view is attached at their adapter
        // position also have their radio button updated.
        for (int a = 0;a<finalRescheduleList.size();a++)
        {
            if (finalRescheduleList.get(a).getClass().getName().equals(RescheduleItem.class.getName()))
            {
                RescheduleItem item = (RescheduleItem) finalRescheduleList.get(a);
                item.setChecked(false);
                View child = recyclerView != null ? recyclerView.getLayoutManager().findViewByPosition(a) : null;
                if(child!=null)
                {
                    RadioButton bttView = (RadioButton) child.findViewById(R.id.radio_btt);
                    bttView.setChecked(false);
                }
            }
        }

        ((RescheduleItem) finalRescheduleList.get(position)).setChecked(true);
        // The view is updated only if it is attached at this position.
        View selectedView = recyclerView.getLayoutManager().findViewByPosition(position);
        if(selectedView!=null)
        {
            RadioButton bttView = (RadioButton) selectedView.findViewById(R.id.radio_btt);
            bttView.setChecked(true);
        }
    }

    /**
     * Set when rescheduleVisit starts; backPressed reads and clears it.
     */
    boolean wasRescheduleStared = false;
    /**
     * After a reschedule has started, back clears the stack and opens the home screen, consuming
     * the press and resetting the flag; otherwise it returns false and leaves the press unhandled
     * here.
     */
    @Override
    public boolean backPressed() {
        if(wasRescheduleStared)
        {
            wasRescheduleStared = false;
            getBaseActivity().clearBackStack();
            getBaseActivity().replaceFragment(HomeNewFragment.newInstance(), false);
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Read from the arguments in onCreate; false until then.
     */
    private boolean isPhoneVisit = false;
    private SurveyStatusResponse surveyStatusResponse = null;

    /**
     * Loads the patient's person data for the confirmation screen; failures go to the base
     * subscriber's handler and leave personData unchanged.
     */
    private void loadPersonData(){
        LoadPersonDataRequest request = LoadPersonDataRequest.builder()
                .mrn(getPatientMRNBasedOnMode())
                .ticketId(accountContainer.getLoginResponse().getTicketId())
                .build();
        addSubscription("GET_PERSON_DATA", mobileApiService.loadPersonData(request)
                .compose(ObservableTransformations.applySchedulers())
                .subscribe(new ErrorHandlingSubscriber<PersonData>() {
                    @Override
                    public void onNext(PersonData personDataAux) {
                        personData = personDataAux;

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onCompleted() {
                    }
                }));
    }
}
