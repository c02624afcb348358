/*
 * Shows a summary of one chosen free slot before the user commits, then books that slot or moves
 * an existing appointment to it. onCreate unpacks the factory arguments, and buildView fills the
 * labels and switches sections for phone, ad hoc or standard visits, the conscience clause,
 * specialty notes, price and clinic type. The confirm button leads to planVisit, which books
 * through the mobile API, or to rescheduleVisit, which sends a canonical reschedule request and
 * then polls a synchronization endpoint on a Timer until a completion or error event arrives. On
 * success, both paths fetch payment information and replace this screen with ConfirmVisitFragment.
 */
package pl.evtario.medicover.ui.visits;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.FragmentManager;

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

import butterknife.Bind;
import butterknife.OnClick;

import org.parceler.Parcels;

import pl.evtario.medicover.CalendarService;
import pl.evtario.medicover.R;
import pl.evtario.medicover.Settings;
import pl.evtario.medicover.Utils;
import pl.evtario.medicover.api.ApiErrorException;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.api.MobileApiService;
import pl.evtario.medicover.api.errors.ApiError;
import pl.evtario.medicover.api.errors.ErrorStrings;
import pl.evtario.medicover.api.medicover.request.RegulationAcceptanceBody;
import pl.evtario.medicover.api.medicover.request.RescheduleRequest;
import pl.evtario.medicover.api.medicover.request.SkippedSurveyRequest;
import pl.evtario.medicover.api.medicover.request.ToCanonicalRequest;
import pl.evtario.medicover.api.medicover.response.AppointmentBookNotificationsResponse;
import pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse;
import pl.evtario.medicover.api.medicover.response.PaymentInformation;
import pl.evtario.medicover.api.medicover.response.PriceForServiceResponse;
import pl.evtario.medicover.api.medicover.response.QrClinicsResponse;
import pl.evtario.medicover.api.medicover.response.RescheduleEventResponse;
import pl.evtario.medicover.api.medicover.response.ToCanonicalResponse;
import pl.evtario.medicover.api.mobile.request.ConfirmAppointmentRequest;
import pl.evtario.medicover.api.mobile.request.SavePersonMobilePhoneRequest;
import pl.evtario.medicover.api.mobile.response.ConfirmAppointmentResponse;
import pl.evtario.medicover.api.mobile.response.ConscienceDoctor;
import pl.evtario.medicover.api.mobile.response.GetFreeSlotsResponse;
import pl.evtario.medicover.api.mobile.response.PersonData;
import pl.evtario.medicover.api.mobile.response.SavePersonMobilePhoneResponse;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.events.HomeUpdateEvent;
import pl.evtario.medicover.ui.activity.MainActivity;
import pl.evtario.medicover.ui.dialogs.CustomDialog;
import pl.evtario.medicover.ui.dialogs.ObservableDialogs;
import pl.evtario.medicover.ui.dialogs.SimpleMessageDialog;
import pl.evtario.medicover.ui.home.New.HomeNewFragment;
import pl.evtario.medicover.utils.JacksonMapper;
import pl.evtario.medicover.utils.LanguageUtils;
import pl.evtario.medicover.utils.NotificationsStatus;
import pl.evtario.medicover.utils.ObservableTransformations;
import pl.evtario.medicover.utils.ToolbarConfiguration;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Booking and rescheduling share this screen. isReschedule, read from the arguments, decides the
 * confirm action, the toolbar title and which summary overload is used at the end. The host must
 * be MainActivity, because onCreate and checkIfQRAvailable cast getActivity() to it.
 */
public class ConfirmBookFragment extends BaseFragment {

    private static final String TAG = "ConfirmBookFragment";

    /**
     * Bundle keys for the factory arguments. The booking factory writes no ADHOC_FROM_ARG,
     * RESCHEDULE_ARG, OLD_APP_ARG or REGION_ARG, and the reschedule factory writes no PRICE_ARG.
     * onCreate reads the missing boolean keys as false and the missing region as 0.
     */
    private static final String SLOT_ARG = "SLOT_ARG";
    private static final String PHONE_ARG = "PHONE_ARG";
    private static final String ADHOC_ARG = "ADHOC_ARG";
    private static final String ADHOC_FROM_ARG = "ADHOC_FROM_ARG";
    private static final String CONSCIENCE_ARG = "CONSCIENCE_ARG";
    private static final String PERSON_DATA_ARG = "PERSON_DATA_ARG";
    private static final String PRICE_ARG = "PRICE_ARG";
    private static final String RESCHEDULE_ARG = "RESCHEDULE_ARG";
    private static final String OLD_APP_ARG = "OLD_APP_ARG";
    private static final String REGION_ARG = "REGION_ARG";

    /**
     * Integer codes shared with the dialogs. PLAN_VISIT is the request code given to the
     * conscience clause dialog, and YES is what the OK button of the additional information dialog
     * emits.
     */
    private static final int PLAN_VISIT = 0;
    private static final int CANCEL = 1;
    private static final int YES = 2;
    private static final int NO = 3;

    @Bind(R.id.doctor)
    TextView doctor;
    @Bind(R.id.doctorLabel)
    TextView doctorLabel;
    @Bind(R.id.centre_seperator)
    View centreSeparator;
    @Bind(R.id.centre_label)
    TextView centre_label;
    @Bind(R.id.centre)
    TextView centre;
    @Bind(R.id.doctor_seperator)
    View doctorSeparator;
    @Bind(R.id.specialty_label)
    TextView specialtyLabel;
    @Bind(R.id.speciality)
    TextView speciality;
    @Bind(R.id.date_label)
    TextView date_label;
    @Bind(R.id.date)
    TextView date;
    @Bind(R.id.confirmButton)
    Button confirmButton;

    @Bind(R.id.mainContainer)
    LinearLayout mainContainer;
    @Bind(R.id.loadingIndicator)
    View loadingIndicator;
    @Bind(R.id.loadingText)
    TextView loadingText;
    @Bind(R.id.scroll)
    ScrollView scroll;

    @Bind(R.id.adhoc_layout)
    LinearLayout adHocLayout;

    LinearLayout adHocInfoLayout;

    @Bind(R.id.adhoc_info_1)
    TextView adhocInfo1;

    @Bind(R.id.adhoc_info_2)
    TextView adhocInfo3;

    @Bind(R.id.adhoc_info_4)
    TextView adhocInfo4;

    @Bind(R.id.price_layout)
    LinearLayout priceLayout;

    @Bind(R.id.error_price)
    TextView error_price;

    @Bind(R.id.non_mc_layout)
    LinearLayout nonMcLayout;

    @Bind(R.id.non_mc_description)
    TextView nonMcDescription;

    @Bind(R.id.non_mc_text_2)
    TextView nonMcText2;

    @Bind(R.id.price_label)
    TextView priceLabel;

    @Bind(R.id.adhoc_phone_layout)
    LinearLayout adHocPhoneLayout;

    /**
     * Shown only when rescheduling, with separate wording for phone visits and other visits.
     */
    @Bind(R.id.appointment_synchronizer_info)
    TextView rescheduleComment;

    /**
     * Phone number entry for phone visits. Its watcher accepts exactly nine digits and enables or
     * disables phoneRegulationsCheck to match.
     */
    @Bind(R.id.edit_text)
    EditText phoneEditText;

    @Bind(R.id.phone_edit_subtext)
    TextView phoneEditSubtext;

    @Bind(R.id.phone_edit_description)
    TextView phoneEditDescription;

    /**
     * Regulations consent for phone visits. Ticking it enables the confirm button and unticking
     * disables it. While the number field is shown, the watcher disables this box for any value
     * that is not nine digits.
     */
    @Bind(R.id.phoneRegulationsCheck)
    CheckBox phoneRegulationsCheck;

    /**
     * Same consent role for ad hoc visits, driven by the watcher on phoneEditTextAdhoc.
     */
    @Bind(R.id.phoneRegulationsCheckAdhoc)
    CheckBox phoneRegulationsCheckAdhoc;

    @Bind(R.id.phoneRegulationsLayout)
    LinearLayout phoneRegulationsLayout;

    @Bind(R.id.phoneRegulationsBody)
    TextView phoneRegulationsBody;

    @Bind(R.id.phone_edit_text_adhoc)
    EditText phoneEditTextAdhoc;

    @Bind(R.id.phone_edit_subtext_adhoc)
    TextView phoneEditSubtextAdhoc;

    @Bind(R.id.phone_edit_description_adhoc)
    TextView phoneEditDescriptionAdhoc;

    @Bind(R.id.phoneRegulationsBodyAdhoc)
    TextView phoneRegulationsBodyAdhoc;

    @Bind(R.id.conscience_clause_layout)
    LinearLayout conscienceClauseLayout;

    @Bind(R.id.conscience_clause_title)
    TextView conscienceClauseTitle;

    @Bind(R.id.conscience_clause_text)
    TextView conscienceClauseText;


    @Bind(R.id.adnotation_layout)
    LinearLayout adnotationFrame;

    @Bind(R.id.adnotation_text)
    TextView adnotationText;

    /**
     * Supplied through inject(ActivityComponent) from the activity component.
     */
    @Inject
    Settings settings;

    @Inject
    MobileApiService mobileApiService;

    @Inject
    NotificationsStatus notificationsStatus;

    @Inject
    MedicoverApiService medicoverApiService;

    /**
     * Tick counter for the synchronization poll. It selects the loading message and grows by one
     * on each tick, and stopping the poll does not reset it.
     */
    private int counter = 1;
    /**
     * Non-null exactly while polling is scheduled. startTimerTryGetSynchronized creates it only
     * when it is null, and stopTimerTryGetSynchronized cancels it and sets it back to null.
     * onPause reads it to decide whether to restart polling.
     */
    private Timer timerTryGetSynchronized;
    /**
     * Task run by the timer. A fresh one is built for each new Timer, because a TimerTask that has
     * been scheduled once cannot be scheduled again.
     */
    private TimerTask timerTaskTryGetSynchronized;
    /**
     * Appointment being rescheduled. It is set only when the reschedule reply reports
     * ReschedulePending. The poll reads its AppointmentId attribute and showQRDialog hands it to
     * the reschedule summary, so both depend on it being set first.
     */
    AppointmentGetSynchronizedResponse.SynchroAppointment synchroAppointment;
    /**
     * Appointment to move, unwrapped from OLD_APP_ARG. Its id addresses the reschedule request.
     */
    private AppointmentGetSynchronizedResponse.SynchroAppointment oldAppointment;

    /**
     * Chosen slot. Its doctor, clinic, specialty, service and date drive both the view and every
     * request. It is used without a null check, so each factory must be given one.
     */
    private GetFreeSlotsResponse slot;
    /**
     * Visit mode flags. buildView and toolbarConfiguration test isPhoneVisit before isAdHoc, so
     * when both are true the phone layout and title win.
     */
    private boolean isPhoneVisit;
    private boolean isAdHoc;
    private boolean isAdHocFrom;
    private boolean isReschedule;

    /**
     * Patient data. Its mobile number pre-fills the phone fields, and the object is passed on to
     * the summary screen.
     */
    private PersonData personData;
    /**
     * Doctors carrying a conscience clause flag. buildView shows the clause section when the
     * slot's doctor is flagged in this list.
     */
    private List<ConscienceDoctor> conscienceDoctors;
    /**
     * Region id sent as the Region item of the canonical translation. It is 0 when the booking
     * factory was used.
     */
    long regionId;

    /**
     * Price for the service. Null hides the price section, and only the booking factory stores
     * one.
     */
    private PriceForServiceResponse price;
    boolean wasRescheduleStared = false;
    /**
     * Set by onPause when a poll timer was running, so that onResume restarts polling once and
     * then clears the flag.
     */
    private boolean resumePolling = false;
    /**
     * Booking notifications taken from MainActivity in onCreate. planVisit matches their specialty
     * conditions and tryShowAdditionalInfo matches their doctor conditions against the slot.
     */
    private AppointmentBookNotificationsResponse[] popupsList = null;

    /**
     * Only stores the layout id for the base class. Create instances through the newInstance
     * factories, so the arguments are kept when the system recreates the fragment.
     */
    public ConfirmBookFragment() {
        viewResId = R.layout.fragment_confirm_book;
    }

    /**
     * Builds a fragment for a new booking. Each object is wrapped with Parceler so the Bundle can
     * hold it. No reschedule arguments are stored, so isReschedule reads false.
     */
    public static ConfirmBookFragment newInstance(GetFreeSlotsResponse slot, boolean isPhoneVisit, boolean isAdHoc, List<ConscienceDoctor> conscienceDoctors, PersonData personData, PriceForServiceResponse price) {
        ConfirmBookFragment fragment = new ConfirmBookFragment();
        Bundle args = new Bundle();
        args.putParcelable(SLOT_ARG, Parcels.wrap(slot));
        args.putBoolean(PHONE_ARG, isPhoneVisit);
        args.putBoolean(ADHOC_ARG, isAdHoc);
        args.putParcelable(CONSCIENCE_ARG, Parcels.wrap(conscienceDoctors));
        args.putParcelable(PERSON_DATA_ARG, Parcels.wrap(personData));
        args.putParcelable(PRICE_ARG, Parcels.wrap(price));
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds a fragment that also carries the appointment to move and its region. No price is
     * stored, so the price section stays hidden. regionId later becomes the Region item of the
     * canonical translation.
     */
    public static ConfirmBookFragment newInstance(GetFreeSlotsResponse newSlot, boolean isPhoneVisit, boolean isAdHoc, boolean isAdHocFrom, List<ConscienceDoctor> conscienceDoctors, PersonData personData, boolean isReschedule, AppointmentGetSynchronizedResponse.SynchroAppointment synchroAppointment, long regionId) {
        ConfirmBookFragment fragment = new ConfirmBookFragment();
        Bundle args = new Bundle();
        args.putParcelable(SLOT_ARG, Parcels.wrap(newSlot));
        args.putBoolean(PHONE_ARG, isPhoneVisit);
        args.putBoolean(ADHOC_ARG, isAdHoc);
        args.putBoolean(ADHOC_FROM_ARG, isAdHocFrom);
        args.putBoolean(RESCHEDULE_ARG, isReschedule);
        args.putParcelable(CONSCIENCE_ARG, Parcels.wrap(conscienceDoctors));
        args.putParcelable(PERSON_DATA_ARG, Parcels.wrap(personData));
        args.putParcelable(OLD_APP_ARG, Parcels.wrap(synchroAppointment));
        args.putLong(REGION_ARG, regionId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Self reference used as the target of the conscience clause dialog. Inside the anonymous
     * ClickableSpan, "this" would refer to the span, not the fragment.
     */
    ConfirmBookFragment currentFragment;

    /**
     * Restores every field from the arguments, so a recreated fragment is rebuilt the same way.
     * getArguments() is read without a null check, so a fragment created without arguments throws
     * here.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentFragment = this;
        slot = Parcels.unwrap(getArguments().getParcelable(SLOT_ARG));
        isPhoneVisit = getArguments().getBoolean(PHONE_ARG, false);
        isAdHoc = getArguments().getBoolean(ADHOC_ARG, false);
        isAdHocFrom = getArguments().getBoolean(ADHOC_FROM_ARG, false);
        conscienceDoctors = Parcels.unwrap(getArguments().getParcelable(CONSCIENCE_ARG));
        personData = Parcels.unwrap(getArguments().getParcelable(PERSON_DATA_ARG));
        // Copies MainActivity's array reference as it is now, so assigning a new array there later
        // is not seen here. A host of any other class throws ClassCastException.
        popupsList=((MainActivity)getActivity()).popupsList;

        price = Parcels.unwrap(getArguments().getParcelable(PRICE_ARG));
        isReschedule = getArguments().getBoolean(RESCHEDULE_ARG, false);

        oldAppointment = Parcels.unwrap(getArguments().getParcelable(OLD_APP_ARG));
        regionId = getArguments().getLong(REGION_ARG);
    }

    /**
     * View setup happens here, after the layout exists, so the bound views can be filled.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        buildView();
    }

    /**
     * Picks the toolbar title by mode, testing phone first, then ad hoc, then standard. An ad hoc
     * reschedule gets the reschedule title only when isAdHocFrom is also set. Otherwise it keeps
     * the ad hoc booking title even though it is rescheduling.
     */
    @Override
    protected ToolbarConfiguration toolbarConfiguration() {
        if(isPhoneVisit) {
            if (isReschedule) {
                return ToolbarConfiguration.builder().title(getString(R.string.reschedule_confirm_new_title_advice)).uuid(uuid).build();
            }
            return ToolbarConfiguration.builder().title(getString(R.string.confirm_advice_title)).uuid(uuid).build();
        }else if(isAdHoc) {
            if(isReschedule && isAdHocFrom) {
                return ToolbarConfiguration.builder().title(getString(R.string.reschedule_confirm_new_title)).uuid(uuid).build();
            }else {
                return ToolbarConfiguration.builder().title(getString(R.string.ad_hoc_book_title)).uuid(uuid).build();
            }
        }else {
            if (isReschedule) {
                return ToolbarConfiguration.builder().title(getString(R.string.reschedule_confirm_new_title)).uuid(uuid).build();
            }
            return ToolbarConfiguration.builder().title(getString(R.string.confirm_visit_title)).uuid(uuid).build();
        }
    }

    /**
     * Polling stops whenever the fragment pauses, so no poll touches the views while it is in the
     * background, and starts again when the fragment resumes.
     */
    @Override
    public void onPause() {
        boolean wasPolling = timerTryGetSynchronized != null;
        stopTimerTryGetSynchronized();
        resumePolling = wasPolling;
        super.onPause();
    }

    /**
     * Restarts polling only if onPause found a running timer. The flag is cleared before starting,
     * so it triggers one restart per pause.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (resumePolling) {
            resumePolling = false;
            startTimerTryGetSynchronized();
        }
    }

    /**
     * Fills the summary and configures the mode-specific sections in this order: slot labels;
     * phone, ad hoc or standard controls; conscience clause; specialty note; price; reschedule
     * note; clinic type note. It relies on slot, personData and the mode flags restored in
     * onCreate, and on every bound view being present.
     */
    private void buildView() {
        doctor.setText(slot.getDoctorName());
        centre.setText(slot.getClinicPublicName());
        speciality.setText(slot.getSpecialtyName());
        // Date and time formatted separately by Utils from the same appointment date and joined
        // with a comma.
        date.setText(Utils.extractDateWithShortCapsMonth(getContext(), slot.getAppointmentDate()) + ", " + Utils.extractSimpleTime(slot.getAppointmentDate()));
        // Phone visit. The confirm button starts disabled, and in this mode only the regulations
        // checkbox listener can enable it.
        if (isPhoneVisit) {
            // Cleared before its listener is attached below, so this reset does not call
            // toggleConfirmButton.
            phoneRegulationsCheck.setChecked(false);

            toggleConfirmButton(false);
            toggleAdhoc(false);
            togglePhone(true);


            // A dependent profile over 18 gets no number field, only a fixed note.
            // onConfirmButtonClicked saves a number only from a visible field, so nothing is saved
            // for these profiles.
            if (accountContainer.isDependentProfileMode() && accountContainer.isDependentOver18()) {
                phoneEditText.setVisibility(View.GONE);
                phoneEditSubtext.setVisibility(View.GONE);
                phoneEditDescription.setText(getString(R.string.phone_edit_subprofile_over_18));
                phoneEditDescription.setTextColor(getResources().getColor(R.color.black));
            } else {
                phoneEditText.setVisibility(View.VISIBLE);
                phoneEditSubtext.setVisibility(View.VISIBLE);
                phoneEditDescription.setText(getString(R.string.phone_edit_description));
                phoneEditDescription.setTextColor(getResources().getColor(R.color.color_font));
                // Validates on every edit. Empty and malformed input share the red error style.
                // Only exactly nine digits, with no spaces or prefix, gets the normal style and
                // enables the checkbox. For example, "123 456 789" fails and "123456789" passes.
                phoneEditText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        if (editable.toString().isEmpty()) {
                            phoneEditText.setBackground(getResources().getDrawable(R.drawable.shape_rounded_red_input));
                            phoneEditSubtext.setText(getString(R.string.phone_edit_error));
                            phoneEditSubtext.setTextColor(getResources().getColor(R.color.red));
                            phoneRegulationsCheck.setEnabled(false);
                        } else if (editable.toString().matches("[0-9]{9}")) {
                            phoneEditText.setBackground(getResources().getDrawable(R.drawable.shape_rounded_blue_input));
                            phoneEditSubtext.setText(getString(R.string.phone_edit_subtext));
                            phoneEditSubtext.setTextColor(getResources().getColor(R.color.color_font));
                            phoneRegulationsCheck.setEnabled(true);
                        } else {
                            phoneEditText.setBackground(getResources().getDrawable(R.drawable.shape_rounded_red_input));
                            phoneEditSubtext.setText(getString(R.string.phone_edit_error));
                            phoneEditSubtext.setTextColor(getResources().getColor(R.color.red));
                            phoneRegulationsCheck.setEnabled(false);
                        }
                    }
                });

                // Pre-fills the stored number with its spaces removed. The watcher is attached
                // first, so this setText runs validation and sets the checkbox state. A null
                // stored number throws here.
                phoneEditText.setText(personData.getMobilePhoneNo().replaceAll(" ", "").trim());
            }

            // Link span for the regulations text. goToWebAddress reports through its callback
            // whether to leave the app. Only on true is the browser opened, on the Polish or
            // English regulations page chosen by LanguageUtils.isCurrentPL.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    getBaseActivity().goToWebAddress(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean go) {
                            if (go) {
                                String url = LanguageUtils.isCurrentPL() ? "https://mob.clinic.example/regulations/mob_telemedicine_regulations_pl.html" : "https://mob.clinic.example/regulations/mob_telemedicine_regulations_en.html";
                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(browserIntent);
                            }
                        }
                    });

                }

                // Styles the link navy without an underline. The isAdded check avoids calling
                // getResources on a detached fragment, which would throw IllegalStateException.
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    if (isAdded()) {
                        ds.setColor(getResources().getColor(R.color.navy_blue));
                        ds.setUnderlineText(false);
                    }
                }
            };

            // The resource marks the link text with two '#' characters, as getSpannedText
            // requires.
            SpannableString spannedRegulationsText = getSpannedText(R.string.phone_regulations_text, clickableSpan);
            phoneRegulationsBody.setText(spannedRegulationsText);
            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
            phoneRegulationsBody.setMovementMethod(LinkMovementMethod.getInstance());

            // The confirm button's enabled state follows this checkbox exactly.
            phoneRegulationsCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        toggleConfirmButton(true);
                    } else {
                        toggleConfirmButton(false);
                    }
                }
            });
            // The ad hoc phone section stays hidden; phone visits use the regulations block
            // instead.
            adHocPhoneLayout.setVisibility(View.GONE);
            toggleDoctor(true);
            toggleCentre(false);
        } else if (isAdHoc) {
            toggleAdhoc(true);
            toggleDoctor(false);
            toggleCentre(true);
            togglePhone(false);

            toggleConfirmButton(true);

            // Same dependent-over-18 rule as the phone branch, applied to the ad hoc number field.
            if (accountContainer.isDependentProfileMode() && accountContainer.isDependentOver18()) {
                phoneEditTextAdhoc.setVisibility(View.GONE);
                phoneEditSubtextAdhoc.setVisibility(View.GONE);
                phoneEditDescriptionAdhoc.setText(getString(R.string.phone_edit_subprofile_over_18));
                phoneEditDescriptionAdhoc.setTextColor(getResources().getColor(R.color.black));
            } else {
                phoneEditTextAdhoc.setVisibility(View.VISIBLE);
                phoneEditSubtextAdhoc.setVisibility(View.VISIBLE);
                phoneEditDescriptionAdhoc.setText(getString(R.string.ad_hoc_booking_phone_info));
                phoneEditDescriptionAdhoc.setTextColor(getResources().getColor(R.color.color_font));

                // Same nine-digit rule as the phone watcher, here enabling or disabling
                // phoneRegulationsCheckAdhoc.
                phoneEditTextAdhoc.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        if (editable.toString().isEmpty()) {
                            phoneEditTextAdhoc.setBackground(getResources().getDrawable(R.drawable.shape_rounded_red_input));
                            phoneEditSubtextAdhoc.setText(getString(R.string.phone_edit_error));
                            phoneEditSubtextAdhoc.setTextColor(getResources().getColor(R.color.red));
                            phoneRegulationsCheckAdhoc.setEnabled(false);
                        } else if (editable.toString().matches("[0-9]{9}")) {
                            phoneEditTextAdhoc.setBackground(getResources().getDrawable(R.drawable.shape_rounded_blue_input));
                            phoneEditSubtextAdhoc.setText(getString(R.string.phone_edit_subtext));
                            phoneEditSubtextAdhoc.setTextColor(getResources().getColor(R.color.color_font));
                            phoneRegulationsCheckAdhoc.setEnabled(true);
                        } else {
                            phoneEditTextAdhoc.setBackground(getResources().getDrawable(R.drawable.shape_rounded_red_input));
                            phoneEditSubtextAdhoc.setText(getString(R.string.phone_edit_error));
                            phoneEditSubtextAdhoc.setTextColor(getResources().getColor(R.color.red));
                            phoneRegulationsCheckAdhoc.setEnabled(false);
                        }
                    }
                });

                // The pre-fill runs after the watcher is attached, so the ad hoc checkbox gets its
                // enabled state from the stored number.
                phoneEditTextAdhoc.setText(personData.getMobilePhoneNo().replaceAll(" ", "").trim());
            }

            // Ticking enables and unticking disables the confirm button, overriding the enabled
            // state it started with.
            phoneRegulationsCheckAdhoc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        toggleConfirmButton(true);
                    } else {
                        toggleConfirmButton(false);
                    }
                }
            });

            // Navy, non-underlined span over the marked part of the first ad hoc info text. A tap
            // calls goToWebAddress.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    getBaseActivity().goToWebAddress(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {

                        }
                    });
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    if (isAdded()) {
                        ds.setColor(getResources().getColor(R.color.navy_blue));
                        ds.setUnderlineText(false);
                    }
                }
            };

            adhocInfo1.setText(getSpannedText(R.string.ad_hoc_planned_info_1, clickableSpan));
            // Rendered from HTML in legacy mode, so the markup in the string becomes styled text.
            adhocInfo3.setText(HtmlCompat.fromHtml(getString(R.string.ad_hoc_planned_info_3), HtmlCompat.FROM_HTML_MODE_LEGACY));

            ClickableSpan clickableSpan2 = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    getBaseActivity().goToWebAddress(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {

                        }
                    });
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    if (isAdded()) {
                        ds.setColor(getResources().getColor(R.color.navy_blue));
                        ds.setUnderlineText(false);
                    }
                }
            };

            // Second navy span, used for the marked part of the fourth ad hoc info text.
            adhocInfo4.setText(getSpannedText(R.string.ad_hoc_planned_info_4, clickableSpan2));

            adHocPhoneLayout.setVisibility(View.VISIBLE);
        } else {
            toggleAdhoc(false);
            togglePhone(false);
            toggleCentre(true);
            toggleDoctor(true);

            toggleConfirmButton(true);
            adHocPhoneLayout.setVisibility(View.GONE);
        }

        // Finds the first entry whose employee id equals the slot's doctor id and whose clause
        // flag is set; message keeps that entry's translated text. A null or empty list leaves
        // hasConscienceClause false, and the section is left untouched.
        boolean hasConscienceClause = false;
        String message = null;
        if (conscienceDoctors != null && conscienceDoctors.size() > 0) {
            for (ConscienceDoctor item : conscienceDoctors) {
                if (item.getEmployeeId() == slot.getDoctorId() && item.isConscienceClause()) {
                    hasConscienceClause = true;
                    message = item.getMessageTranslated();
                    break;
                }
            }
        }

        if (hasConscienceClause) {
            conscienceClauseLayout.setVisibility(View.VISIBLE);
            conscienceClauseTitle.setVisibility(View.VISIBLE);
            conscienceClauseText.setVisibility(View.VISIBLE);

            // Copied into an effectively final local so that the anonymous span can capture it.
            String finalMessage = message;
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    // Opens the clause message in a SimpleMessageDialog, with this fragment as
                    // target and PLAN_VISIT as request code.
                    FragmentManager ft = getActivity().getSupportFragmentManager();
                    SimpleMessageDialog dialog = SimpleMessageDialog.getInstance(currentFragment, PLAN_VISIT, null, finalMessage);
                    dialog.show(ft, "SimpleMessageDialog");
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // White underlined link text, with the same isAdded guard as the other spans.
                    if (isAdded()) {
                        ds.setColor(getResources().getColor(R.color.white));
                        ds.setUnderlineText(true);
                    }
                }
            };

            conscienceClauseTitle.setText(getSpannedText(R.string.conscience_clause_title_new, clickableSpan));
            conscienceClauseTitle.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // These specialty IDs get an extra annotation box. The two musculoskeletal ids fall through
        // to the last branch below.
        if (slot.getSpecialtyId() == Settings.OPTOMETRY_ID_1 || slot.getSpecialtyId() == Settings.OPTOMETRY_ID_2 || slot.getSpecialtyId() == Settings.OPTOMETRY_ID_3 || slot.getSpecialtyId() == Settings.OPTOMETRY_ID_4 || slot.getSpecialtyId() == Settings.OPTOMETRY_ID_5 || slot.getSpecialtyId() == Settings.BACK_PAIN_CLINIC_ID || slot.getSpecialtyId() == Settings.MUSCULOSKELETAL_CHILD_CLINIC_ID || slot.getSpecialtyId() == Settings.MUSCULOSKELETAL_CLINIC_ID) {
            // Each of the eight specialty ids listed in the condition shows the note box. The
            // branches below pick which note string appears.
            adnotationFrame.setVisibility(View.VISIBLE);
            // The bold span covers the first n characters, where n is the length of
            // adnotation_warning. It lines up with the warning only when the chosen note begins
            // with that text. A note shorter than n makes setSpan throw.
            int spanStart = 0;
            int spanStop = getString(R.string.adnotation_warning).length();
            if (slot.getSpecialtyId() == Settings.OPTOMETRY_ID_1) {
                SpannableString spannableString = new SpannableString(getString(R.string.adnotation_optometrist));
                StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                spannableString.setSpan(boldSpan, spanStart, spanStop, 0);
                this.adnotationText.setText(spannableString);
            } else if (slot.getSpecialtyId() == Settings.OPTOMETRY_ID_3 || slot.getSpecialtyId() == Settings.OPTOMETRY_ID_5) {
                SpannableString spannableString = new SpannableString(getString(R.string.adnotation_optometrist_2));
                this.adnotationText.setText(spannableString);
            } else if (slot.getSpecialtyId() == Settings.OPTOMETRY_ID_4 || slot.getSpecialtyId() == Settings.OPTOMETRY_ID_2) {
                SpannableString spannableString = new SpannableString(getString(R.string.adnotation_optometrist_3));
                StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                spannableString.setSpan(boldSpan, spanStart, spanStop, 0);
                this.adnotationText.setText(spannableString);
            } else if (slot.getSpecialtyId() == Settings.BACK_PAIN_CLINIC_ID ) {
                SpannableString spannableString = new SpannableString(getString(R.string.adnotation_back_pain_clinic));
                StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                spannableString.setSpan(boldSpan, spanStart, spanStop, 0);
                this.adnotationText.setText(spannableString);
            } else {
                SpannableString spannableString = new SpannableString(getString(R.string.adnotation_musculoskeletal_clinic));
                StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                spannableString.setSpan(boldSpan, spanStart, spanStop, 0);
                this.adnotationText.setText(spannableString);
            }

        }

        // Price section. It is hidden when there is no price or when the total is 0 or less. An
        // error result shows the error line instead of a total.
        if (this.price != null) {
            if (this.price.isError()) {

                priceLayout.setVisibility(View.VISIBLE);
                error_price.setVisibility(View.VISIBLE);
            } else {
                if (this.price.getTotal() > 0) {
                    priceLayout.setVisibility(View.VISIBLE);
                    error_price.setVisibility(View.GONE);
                    priceLabel.setVisibility(View.VISIBLE);
                    if (isPhoneVisit) {
                        // The total is formatted with two decimals in the default locale, so 150.5
                        // becomes 150.50, or 150,50 in a locale with a decimal comma. It is then
                        // inserted into the phone or standard price string.
                        priceLabel.setText(getString(R.string.ad_hoc_booking_price_advice, String.format("%.2f", this.price.getTotal())));
                    } else {
                        priceLabel.setText(getString(R.string.ad_hoc_booking_price, String.format("%.2f", this.price.getTotal())));
                    }
                } else {
                    priceLayout.setVisibility(View.GONE);
                }

            }
        } else {
            priceLayout.setVisibility(View.GONE);
        }


        if (this.isReschedule) {
            this.rescheduleComment.setVisibility(View.VISIBLE);
            if (isPhoneVisit) {
                this.rescheduleComment.setText(getString(R.string.reschedule_check_visit_comment_advice));
            } else {
                this.rescheduleComment.setText(getString(R.string.reschedule_check_visit_comment));
            }
        } else {
            this.rescheduleComment.setVisibility(View.GONE);
        }

        // Extra note for clinics with sysClinicTypeId 4 or with the clinic id held in
        // Utils.clinic_piaseczno. Any other clinic hides the note.
        if (slot.getSysClinicTypeId() == 4 || slot.getClinicId() == Utils.clinic_piaseczno) {
            nonMcLayout.setVisibility(View.VISIBLE);

            // Both spans only style the marked text black and bold. Their onClick bodies are
            // empty, and no movement method is set on these views.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View v) {
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    if (isAdded()) {
                        ds.setColor(getResources().getColor(R.color.black));
                        ds.setFakeBoldText(true);
                        ds.setUnderlineText(false);
                    }
                }
            };
            ClickableSpan clickableSpan2 = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View v) {
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    if (isAdded()) {
                        ds.setColor(getResources().getColor(R.color.black));
                        ds.setFakeBoldText(true);
                        ds.setUnderlineText(false);
                    }
                }
            };
            nonMcDescription.setText(getSpannedText(R.string.non_mc_text_4, clickableSpan));
            nonMcText2.setText(getSpannedText(R.string.non_mc_text_2, clickableSpan2));
        }else{
            nonMcLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Starts the reschedule or the booking first. Then, in phone and ad hoc modes, it saves the
     * entered number as a separate request. Neither request waits for the other.
     */
    @OnClick(R.id.confirmButton)
    public void onConfirmButtonClicked() {
        if (isReschedule) {
            rescheduleVisit(oldAppointment, slot);
        } else {
            planVisit(slot, price);
        }

        if (isPhoneVisit) {
            // The summary names the number the doctor will call: the one entered here, when the field is shown.
            if (phoneEditText.getVisibility() == View.VISIBLE) {
                savePersonMobilePhone(phoneEditText.getText().toString());
                personData.setMobilePhoneNo(phoneEditText.getText().toString());
            }
        } else if (isAdHoc) {
            // The ad hoc number is saved on the server but not copied into personData.
            if (phoneEditTextAdhoc.getVisibility() == View.VISIBLE) {
                savePersonMobilePhone(phoneEditTextAdhoc.getText().toString());
            }
        }
    }

    /**
     * Sends the number for the current profile's MRN, along with the login ticket. The result is
     * not used: errors become null through onErrorReturn, and every callback is empty.
     * Long.parseLong throws NumberFormatException before any request if the MRN is not numeric.
     */
    private void savePersonMobilePhone(String phoneNumber) {

        SavePersonMobilePhoneRequest request = SavePersonMobilePhoneRequest.builder()
                .mobilePhoneNumber(phoneNumber)
                .mrn(Long.parseLong(getPatientMRNBasedOnMode()))
                .notes(null)
                .ticketId(accountContainer.getLoginResponse().getTicketId())
                .build();

        addSubscription("SAVE_PHONE_REQUEST", mobileApiService.savePersonMobilePhone(request).
                compose(ObservableTransformations.applySchedulers()).onErrorReturn(new Func1<Throwable, SavePersonMobilePhoneResponse>() {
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
            public void onNext(SavePersonMobilePhoneResponse savePersonMobilePhoneResponse) {

            }
        }));

    }

    /**
     * Marks the span with two '#' characters in the string resource. Both are removed, and the
     * span covers the text between them. The end index is lastIndexOf('#') - 1 because removing
     * the first marker shifts the later text one place left. Example: "ab#cd#ef" gives spanFrom 2
     * and spanTo 4, so "cd" is spanned in "abcdef". The resource must hold exactly two markers. With
     * none, both indexes are negative and setSpan throws IndexOutOfBoundsException.
     */
    public SpannableString getSpannedText(int source, Object o) {
        String s = getString(source);
        int spanFrom = s.indexOf('#');
        int spanTo = s.lastIndexOf('#') - 1;
        s = s.replaceAll("#", "");
        SpannableString spannableString = new SpannableString(s);
        spannableString.setSpan(o, spanFrom, spanTo, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Same '#' marker rule as the resource overload, applied to a string that is already at hand.
     */
    public SpannableString getSpannedText(String s, Object o) {
        int spanFrom = s.indexOf('#');
        int spanTo = s.lastIndexOf('#') - 1;
        s = s.replaceAll("#", "");
        SpannableString spannableString = new SpannableString(s);
        spannableString.setSpan(o, spanFrom, spanTo, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Books the slot through the mobile API. A thrown exception becomes an error dialog plus a
     * null item, which onNext ignores. Otherwise the reply is judged by its error code: 0 means
     * booked, and any other value is shown as a mapped error.
     */
    private void planVisit(GetFreeSlotsResponse slot, PriceForServiceResponse price) {
        showLoading("");

        // The MRN and person id come from the BaseFragment helpers that follow the current profile
        // mode.
        ConfirmAppointmentRequest.Input input = ConfirmAppointmentRequest.Input.builder()
                .doctorId(slot.getDoctorId())
                .MRN(getPatientMRNBasedOnMode())
                .specialtyId(slot.getSpecialtyId())
                .personId(getPersonIdBasedOnMode())
                .applicationTypeId((long) 33)
                .build();
        ConfirmAppointmentRequest request = ConfirmAppointmentRequest.builder()
                .input(input)
                .slot(slot)
                .build();

        addSubscription("CONFIRM_APPOINTMENT", mobileApiService.confirmAppointment(request, accountContainer.getLoginResponse().getTicketId())
                .compose(ObservableTransformations.applySchedulers())
                .onErrorReturn(new Func1<Throwable, ConfirmAppointmentResponse>() {
                    // Replaces onError for this chain. It hides loading, shows the mapped message
                    // for an ApiErrorException or the connection message for anything else, and
                    // emits null.
                    @Override
                    public ConfirmAppointmentResponse call(Throwable throwable) {
                        hideLoading();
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
                    public void onNext(ConfirmAppointmentResponse confirmAppointmentResponse) {
                        // Null is the value produced by onErrorReturn, whose dialog has already
                        // been shown.
                        if (confirmAppointmentResponse == null) {
                            return;
                        }
                        int messageResponse = confirmAppointmentResponse.getConfirmAppointmentObjectResult().getErrorCode();
                        switch (messageResponse) {
                            // -1 and the default branch act the same: build an ApiError from the
                            // reply's text and code and show its mapped message.
                            case -1:
                                hideLoading();
                                ApiError apiError = new ApiError(confirmAppointmentResponse.getConfirmAppointmentObjectResult().getErrorText(), confirmAppointmentResponse.getConfirmAppointmentObjectResult().getErrorCode());
                                showError(getString(ErrorStrings.getErrorString(apiError, isPhoneVisit)));
                                break;
                            // Booked. The notification lookup, counters, calendar sync, tracking,
                            // regulations and survey calls all start here. Only
                            // tryShowAdditionalInfo moves on to the next screen.
                            case 0:
                                boolean hasSpecialty = false;
                                hideLoading();

                                // Sets hasSpecialty if any notification lists the slot's
                                // specialty. The break leaves only the inner loop, so the
                                // remaining notifications are still scanned, which cannot change
                                // the result.
                                if (popupsList != null && popupsList.length > 0) {
                                    for (AppointmentBookNotificationsResponse item : popupsList) {
                                        if (item != null && item.getConditions() != null && item.getConditions().getSpecialtys() != null && item.getConditions().getSpecialtys().length > 0) {
                                            for (long l : item.getConditions().getSpecialtys()) {
                                                if (slot.getSpecialtyId() == l) {
                                                    hasSpecialty = true;
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }

                                // A specialty match selects SPECIALTIES, which
                                // tryShowAdditionalInfo sends straight to the confirmation.
                                // Otherwise DOCTORS lets a doctor-matched notification appear
                                // first.
                                PlanVisitListFragment.Mode mode = hasSpecialty ? PlanVisitListFragment.Mode.SPECIALTIES : PlanVisitListFragment.Mode.DOCTORS;
                                tryShowAdditionalInfo(slot, confirmAppointmentResponse, mode, price);
                                // Raises the stored visit count by one; rxBus is passed along with
                                // the new value.
                                notificationsStatus.setVisits(rxBus, notificationsStatus.visits + 1);

                                // Starts CalendarService with no extras. The reschedule path
                                // passes deleteAppointment instead.
                                Intent intent = new Intent(getContext(), CalendarService.class);
                                getContext().startService(intent);

                                // Asks the home screen to refresh.
                                rxBus.post(new HomeUpdateEvent(0));

                                Utils.trackAFEvent(getContext(), "UserDidReserveVisit",null);

                                // Phone visits also record the regulations acceptance, keyed by
                                // the new appointment id with source CIS. Only errors from that
                                // request are looked at, and they are just logged.
                                if (isPhoneVisit) {
                                    // The pattern gives local time with milliseconds and a numeric
                                    // offset such as +0100.
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
                                    RegulationAcceptanceBody regulationAcceptanceBody = RegulationAcceptanceBody.builder()
                                            .appointmentDate(simpleDateFormat.format(slot.getAppointmentDate()))
                                            .appointmentId(confirmAppointmentResponse.getConfirmAppointmentObjectResult().getAppointmentId())
                                            .appointmentIdSource("CIS")
                                            .specialtyId(slot.getSpecialtyId())
                                            .doctorId(slot.getDoctorId())
                                            .build();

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

                                // The survey skip is posted for every successful booking, phone or
                                // not.
                                postSkippedSurveyAppointment(confirmAppointmentResponse.getConfirmAppointmentObjectResult().getAppointmentId());

                                break;
                            default:
                                hideLoading();

                                ApiError e = new ApiError(confirmAppointmentResponse.getConfirmAppointmentObjectResult().getErrorText(), confirmAppointmentResponse.getConfirmAppointmentObjectResult().getErrorCode());
                                showError(getString(ErrorStrings.getErrorString(e, isPhoneVisit)));
                                break;
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }

    /**
     * Decides whether a booking notification dialog appears before the confirmation. With no
     * notifications, or in SPECIALTIES mode, it goes straight to showConfirmation. In DOCTORS
     * mode, the first notification with doctor conditions decides: a match goes to
     * showAdditionalInfoDialog, and no match goes to the confirmation. If no notification has
     * doctor conditions, the confirmation follows as well.
     */
    private void tryShowAdditionalInfo(GetFreeSlotsResponse slot, ConfirmAppointmentResponse response, PlanVisitListFragment.Mode mode, PriceForServiceResponse price) {

        if (popupsList != null && popupsList.length > 0) {

            switch (mode) {
                case DOCTORS:
                    // Only the first notification with doctor conditions is checked
                    boolean isMatchFounded = false;
                    boolean hasDoctorsCondition = false;
                    for (AppointmentBookNotificationsResponse item : popupsList) {
                        if (item != null && item.getConditions() != null && item.getConditions().getDoctors() != null && item.getConditions().getDoctors().length > 0) {
                            hasDoctorsCondition = true;
                            for (long l : item.getConditions().getDoctors()) {
                                if (slot.getDoctorId() == l) {
                                    showAdditionalInfoDialog(price,item, slot, response, true);
                                    isMatchFounded = true;
                                    break;
                                }
                            }
                            if(isMatchFounded) {
                                break;
                            }else {
                                showConfirmation(slot, response, price);
                                break;
                            }
                        }
                    }
                    // Handles the case where the loop met no doctor conditions at all, so
                    // showConfirmation has not been called yet.
                    if (!hasDoctorsCondition) {
                        showConfirmation(slot, response, price);
                        break;
                    }
                    break;

                default:
                    showConfirmation(slot, response, price);
                    break;
            }
        } else {
            showConfirmation(slot, response, price);
        }
    }

    /**
     * Shows the notification only while now lies between its start and end dates, both inclusive;
     * a missing date counts as outside. On OK, the confirmation follows when show is true, and the
     * back stack is cleared when it is false. Outside the window, no dialog appears and show alone
     * decides whether to continue. The only caller in this class passes true.
     */
    private void showAdditionalInfoDialog(PriceForServiceResponse price,AppointmentBookNotificationsResponse notification,GetFreeSlotsResponse slot, ConfirmAppointmentResponse response, boolean show) {
        Date currentDate = new Date();
        if (notification.getStartDateFormated() != null && notification.getEndDateFormated() != null && currentDate.getTime() >= notification.getStartDateFormated().getTime() && currentDate.getTime() <= notification.getEndDateFormated().getTime()) {
            addSubscription("ADDITIONAL_INFO", ObservableDialogs.showCustomDialog(getActivity(), R.layout.dialog_simple_message, new CustomDialog.DialogSetup() {
                @Override
                public void setup(Dialog dialog, Subscriber<Integer> subscriber) {
                    // The title is shown only when the notification says it has one.
                    if (notification.isHasTitle()) {
                        ((TextView) dialog.findViewById(R.id.title)).setText(notification.getTitleTranslated());
                    } else {
                        dialog.findViewById(R.id.title).setVisibility(View.GONE);
                    }
                    ((TextView) dialog.findViewById(R.id.message)).setText(notification.getMessageTranslated());
                    // OK emits YES and then completes, so the Action1 below runs once.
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
                    if (show) {
                        showConfirmation(slot, response, price);
                    } else {
                        getBaseActivity().clearBackStack();
                    }
                }

            }));
        } else {
            if (show)
                showConfirmation(slot, response, price);
        }
    }

    /**
     * Reschedule counterpart of showConfirmation. It fetches payment information for the new slot
     * and passes it to showQRDialog. The work is posted to the UI thread because it shows loading;
     * the caller in the poll already runs there.
     */
    private void showConfirmation(GetFreeSlotsResponse slot, RescheduleEventResponse response) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The first reschedule loading message stays up while payment information loads.
                showLoading(getString(R.string.reschedule_loading_monit_1));
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                // A service id of -1 selects the consultation query by specialty. Any other id is
                // queried as a diagnostic by service id. The date is sent as yyyy-MM-dd.
                if (slot.getServiceId() == -1) {
                    addSubscription("PAYMENT_APPOINTMENT_INFO", medicoverApiService.getPaymentAppointmentInfoForConsultation(slot.getClinicId(), slot.getSpecialtyId(), simpleDateFormat.format(slot.getAppointmentDate())).
                            compose(ObservableTransformations.applySchedulers()).onErrorReturn(new Func1<Throwable, PaymentInformation>() {
                        @Override
                        public PaymentInformation call(Throwable throwable) {
                            // A failed request does not stop the flow. It continues with no
                            // payment information and the error flag set, so the user still
                            // reaches the summary.
                            hideLoading();
                            showQRDialog(slot, response, null, true);
                            return null;
                        }
                    }).subscribe(new ErrorHandlingSubscriber<PaymentInformation>() {
                        @Override
                        public void onCompleted() {
                            hideLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            hideLoading();
                        }

                        @Override
                        public void onNext(PaymentInformation paymentInformation) {
                            // Null only comes from the error fallback, which has already called
                            // showQRDialog, so skipping it avoids a second call.
                            if (paymentInformation == null) return;
                            showQRDialog(slot, response, paymentInformation, false);
                        }
                    }));
                } else {
                    addSubscription("PAYMENT_APPOINTMENT_INFO", medicoverApiService.getPaymentAppointmentInfoForDiagnostic(slot.getClinicId(), slot.getServiceId(), simpleDateFormat.format(slot.getAppointmentDate())).
                            compose(ObservableTransformations.applySchedulers()).onErrorReturn(new Func1<Throwable, PaymentInformation>() {
                        @Override
                        public PaymentInformation call(Throwable throwable) {

                            showQRDialog(slot, response, null, true);
                            hideLoading();
                            return null;
                        }
                    }).subscribe(new ErrorHandlingSubscriber<PaymentInformation>() {
                        @Override
                        public void onCompleted() {
                            hideLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            hideLoading();
                        }

                        @Override
                        public void onNext(PaymentInformation paymentInformation) {
                            if (paymentInformation == null) return;
                            showQRDialog(slot, response, paymentInformation, false);
                        }
                    }));
                }
            }
        });
    }

    /**
     * Shows the QR code notice first when checkIfQRAvailable allows it, then opens the reschedule
     * summary either way. The summary is built from the synchroAppointment field set in
     * rescheduleVisit.
     */
    private void showQRDialog(GetFreeSlotsResponse slot, RescheduleEventResponse response, PaymentInformation paymentInformation, boolean isError) {
        if (checkIfQRAvailable(slot)) {
            addSubscription("DIALOG_QR_MESSAGE", SimpleMessageDialog.getObservable(getBaseActivity(), getString(R.string.title_book_visit_qr_code), getString(R.string.book_visit_qr_code_message))
                    .compose(ObservableTransformations.applySchedulers())
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            showConfirmationDialog(slot, synchroAppointment, paymentInformation, isError, price);
                        }
                    }));
        } else {
            showConfirmationDialog(slot, synchroAppointment, paymentInformation, isError, price);
        }
    }

    /**
     * Booking counterpart. It fetches payment information for the booked slot with retry logic,
     * then passes the result, or the error flag, to the QR step. It uses the same -1 service id
     * rule as the reschedule version.
     */
    private void showConfirmation(GetFreeSlotsResponse slot, ConfirmAppointmentResponse confirmAppointmentResponse, PriceForServiceResponse price) {
        showLoading("");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        if (slot.getServiceId() == -1) {
            addSubscription("PAYMENT_APPOINTMENT_INFO", medicoverApiService.getPaymentAppointmentInfoForConsultation(slot.getClinicId(), slot.getSpecialtyId(), simpleDateFormat.format(slot.getAppointmentDate())).
                    compose(ObservableTransformations.applySchedulers()).onErrorReturn(new Func1<Throwable, PaymentInformation>() {
                @Override
                public PaymentInformation call(Throwable throwable) {
                    // Errors are not fatal here: the summary opens with null payment information
                    // and isError true.
                    hideLoading();
                    showLastPFM48HoursDialog(slot, confirmAppointmentResponse, null, true, price);
                    return null;
                }
            }).retryWhen(getRetryLogic(getBaseActivity())).subscribe(new ErrorHandlingSubscriber<PaymentInformation>() {
                @Override
                public void onCompleted() {
                    hideLoading();
                }

                @Override
                public void onNext(PaymentInformation paymentInformation) {
                    // Skips the null emitted by the error fallback, which has already moved on by
                    // itself.
                    if (paymentInformation == null) return;
                    showLastPFM48HoursDialog(slot, confirmAppointmentResponse, paymentInformation, false, price);
                }
            }));
        } else {
            addSubscription("PAYMENT_APPOINTMENT_INFO", medicoverApiService.getPaymentAppointmentInfoForDiagnostic(slot.getClinicId(), slot.getServiceId(), simpleDateFormat.format(slot.getAppointmentDate())).
                    compose(ObservableTransformations.applySchedulers()).onErrorReturn(new Func1<Throwable, PaymentInformation>() {
                @Override
                public PaymentInformation call(Throwable throwable) {
                    showLastPFM48HoursDialog(slot, confirmAppointmentResponse, null, true, price);
                    hideLoading();
                    return null;
                }
            }).retryWhen(getRetryLogic(getBaseActivity())).subscribe(new ErrorHandlingSubscriber<PaymentInformation>() {
                @Override
                public void onCompleted() {
                    hideLoading();
                }

                @Override
                public void onNext(PaymentInformation paymentInformation) {
                    if (paymentInformation == null) return;
                    showLastPFM48HoursDialog(slot, confirmAppointmentResponse, paymentInformation, false, price);
                }
            }));
        }
    }

    /**
     * Passes its arguments unchanged to the QR step and adds no logic of its own.
     */
    private void showLastPFM48HoursDialog(GetFreeSlotsResponse slot, ConfirmAppointmentResponse response, PaymentInformation paymentInformation, boolean isError, PriceForServiceResponse price) {
        showQrAvailabilityDialog(slot, response, paymentInformation, isError, price);
    }

    /**
     * Booking version of showQRDialog: an optional QR notice, then the booking summary built with
     * the reply from the confirm call.
     */
    private void showQrAvailabilityDialog(GetFreeSlotsResponse slot, ConfirmAppointmentResponse response, PaymentInformation paymentInformation, boolean isError, PriceForServiceResponse price) {
        if (checkIfQRAvailable(slot)) {
            addSubscription("DIALOG_QR_MESSAGE", SimpleMessageDialog.getObservable(getBaseActivity(), getString(R.string.title_book_visit_qr_code), getString(R.string.book_visit_qr_code_message))
                    .compose(ObservableTransformations.applySchedulers())
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            showConfirmationDialog(slot, response, paymentInformation, isError, price);
                        }
                    }));
        } else {
            showConfirmationDialog(slot, response, paymentInformation, isError, price);
        }
    }

    /**
     * Returns true when the host's QR clinic list is loaded and contains the slot's clinic, the
     * appointment starts no later than two days from now, and the visit is not by phone. Example:
     * checked on Monday at 10:00, a Wednesday 10:00 appointment qualifies and Wednesday 10:01 does
     * not. Past dates also pass the date test, and a null list gives false.
     */
    private boolean checkIfQRAvailable(GetFreeSlotsResponse slot) {

        // This cast also requires a MainActivity host.
        QrClinicsResponse qrClinicsResponse = ((MainActivity) getActivity()).qrClinicsResponse;

        if (qrClinicsResponse != null) {
            boolean isClinicOnQRList = false;
            // A response whose clinic array is null throws here.
            for (long item : qrClinicsResponse.getQrClinics()) {
                if (item == slot.getClinicId()) {
                    isClinicOnQRList = true;
                    break;
                }
            }
            // Now plus two calendar days at the same time of day; Calendar rolls over month and
            // year ends.
            Date currentDate = new Date();
            Calendar c = Calendar.getInstance();
            c.setTime(currentDate);
            c.add(Calendar.DAY_OF_YEAR, 2);
            Date currentDatePlusTwoDays = c.getTime();

            if (isClinicOnQRList && slot.getAppointmentDate().getTime() <= currentDatePlusTwoDays.getTime() && !isPhoneVisit) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clears the back stack, then replaces this screen with the summary. The last argument is
     * false here and true in the reschedule overload, and serviceId > 0 is passed as a flag.
     */
    private void showConfirmationDialog(GetFreeSlotsResponse slot, ConfirmAppointmentResponse response, PaymentInformation paymentInformation, boolean isPaymentInfoError, PriceForServiceResponse price) {
        getBaseActivity().clearBackStack();
        getBaseActivity().replaceFragment(ConfirmVisitFragment.newInstance(response, slot, paymentInformation, isPaymentInfoError, price, isPhoneVisit, personData, slot.getServiceId() > 0, false), false);
    }

    /**
     * Reschedule summary. It matches the booking overload except that it passes the
     * SynchroAppointment and true as the last argument.
     */
    private void showConfirmationDialog(GetFreeSlotsResponse slot, AppointmentGetSynchronizedResponse.SynchroAppointment response, PaymentInformation paymentInformation, boolean isPaymentInfoError, PriceForServiceResponse price) {
        getBaseActivity().clearBackStack();
        getBaseActivity().replaceFragment(ConfirmVisitFragment.newInstance(response, slot, paymentInformation, isPaymentInfoError, price, isPhoneVisit, personData, slot.getServiceId() > 0, true), false);
    }

    /**
     * Shows err in a text dialog, using the unknown error string when err is null. The dialog's
     * result is only logged.
     */
    private void showError(String err) {
        if (err == null) err = getString(R.string.unknown_error);
        addSubscription("ERROR", ObservableDialogs.showTextDialog(getActivity(), err).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                Log.d(TAG, "return" + integer);
            }
        }));
    }

    /**
     * Reports a skipped survey for the new appointment id. The result is not used: failures are
     * logged and turned into null, so nothing reaches the user.
     */
    private void postSkippedSurveyAppointment(Long appointmentId) {
        SkippedSurveyRequest skippedSurveyRequest = SkippedSurveyRequest.builder()
                .appointmentId(appointmentId)
                .build();

        addSubscription("SKIPPED_SURVEY_APPOINTMENT", medicoverApiService.postSkippedSurveyAppointment(skippedSurveyRequest)
                .compose(ObservableTransformations.applySchedulers())
                .onErrorReturn(new Func1<Throwable, String>() {
                    @Override
                    public String call(Throwable throwable) {
                        Log.e("SKIPPED_SURVEY_APP", "Error while sending skipping information");
                        return null;
                    }
                }).retryWhen(getRetryLogic(getBaseActivity())).subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("SKIPPED_SURVEY_APP", "Error while sending skipping information");
                    }

                    @Override
                    public void onNext(String jsonURLResponse) {
                        Log.e("SKIPPED_SURVEY_APP", "Request completed succesfully");
                    }
                }));
    }

    /**
     * Can be called from any thread, because the work is posted to the UI thread; the poll calls
     * it from the Timer thread. An empty text hides the label. Exceptions are swallowed, such as a
     * null getActivity() after detaching, so a late call does nothing.
     */
    private void showLoading(String loadingText) {
        try {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        loadingIndicator.setVisibility(View.VISIBLE);
                        if (!loadingText.isEmpty()) {
                            // The parameter shadows the loadingText view field, which is why the
                            // field is written as ConfirmBookFragment.this.loadingText.
                            ConfirmBookFragment.this.loadingText.setVisibility(View.VISIBLE);
                        } else {
                            ConfirmBookFragment.this.loadingText.setVisibility(View.GONE);
                        }
                        ConfirmBookFragment.this.loadingText.setText(loadingText);
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Hides the spinner and label and shows the content and the confirm button. It is posted to
     * the UI thread and swallows exceptions in the same way as showLoading.
     */
    private void hideLoading() {
        try {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        loadingIndicator.setVisibility(View.GONE);
                        loadingText.setVisibility(View.GONE);
                        scroll.setVisibility(View.VISIBLE);
                        confirmButton.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * The disabled state is drawn at half opacity; the enabled flag is what actually blocks
     * clicks.
     */
    private void toggleConfirmButton(boolean visible) {
        confirmButton.setAlpha(visible ? 1f : 0.5f);
        confirmButton.setEnabled(visible);
    }

    /**
     * Label, value and separator change together, so no empty row or stray divider is left behind.
     */
    private void toggleCentre(boolean visible) {
        centre_label.setVisibility(visible ? View.VISIBLE : View.GONE);
        centre.setVisibility(visible ? View.VISIBLE : View.GONE);
        centreSeparator.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void toggleDoctor(boolean visible) {
        doctorLabel.setVisibility(visible ? View.VISIBLE : View.GONE);
        doctor.setVisibility(visible ? View.VISIBLE : View.GONE);
        doctorSeparator.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void toggleAdhoc(boolean visible) {
        adHocLayout.setVisibility(View.GONE);
    }

    /**
     * Shows or hides the whole regulations block used by phone visits.
     */
    private void togglePhone(boolean visible) {
        phoneRegulationsLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    /**
     * Moves oldAppointment to newAppointment in three steps. It translates the new slot's region,
     * doctor, specialty, clinic and type ids into canonical codes, sends a reschedule request
     * built from those codes, and accepts only a reply in state ReschedulePending. After that,
     * polling starts and the outcome comes from the task built in
     * initializeTimerTryGetSynchronized. Any failure along the way shows an error dialog.
     */
    private void rescheduleVisit(final AppointmentGetSynchronizedResponse.SynchroAppointment oldAppointment, final GetFreeSlotsResponse newAppointment) {
        wasRescheduleStared = true;
        showLoading("");

        // The whole new slot is serialised to JSON and sent as the JSON attribute of the target
        // appointment.
        String json = JacksonMapper.toString(newAppointment);
        for (int i = 0; i < oldAppointment.getAttributes().size(); i++) {
            if (oldAppointment.getAttributes().get(i).getName().equals("AppointmentId")) {
                oldAppointment.getAttributes().get(i).getValue();
                break;
            }
        }

        ArrayList<RescheduleRequest.AttributeModel> attributeModels = new ArrayList<>();
        attributeModels.add(new RescheduleRequest.AttributeModel("JSON", json));

        String formatedDate;
        SimpleDateFormat timeFormater = new SimpleDateFormat("HH:mm:ss");
        timeFormater.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The duration becomes a clock string: minutes are converted to milliseconds from the
        // epoch and formatted in UTC, so 90 minutes gives 01:30:00. Only the time of day is
        // printed, so durations must be under 24 hours to come out correctly.
        long time = TimeUnit.MINUTES.toMillis(newAppointment.getDuration());
        Timestamp ts = new Timestamp(time);
        Date date = new Date(ts.getTime());
        formatedDate = timeFormater.format(date);

        // Local ids to translate, each given as a dictionary type and a value.
        ArrayList<RescheduleRequest.CanonicalTypeModel> canonicalTypeModels = new ArrayList<>();
        String regionID = String.valueOf(regionId);
        RescheduleRequest.CanonicalTypeModel canonicalTypeModel = new RescheduleRequest.CanonicalTypeModel("Region", regionID);
        canonicalTypeModels.add(canonicalTypeModel);
        String doctorID = String.valueOf(newAppointment.getDoctorId());
        RescheduleRequest.CanonicalTypeModel doctorCanonical = new RescheduleRequest.CanonicalTypeModel("Doctor", doctorID);
        canonicalTypeModels.add(doctorCanonical);
        // The specialty code is K plus the specialty id when that id is non-zero, otherwise D plus
        // the service id. Example: specialty 12 gives K12, and specialty 0 with service 45 gives
        // D45.
        String specialtyID = newAppointment.getSpecialtyId() != 0 ? "K" + String.valueOf(newAppointment.getSpecialtyId()) : "D" + String.valueOf(newAppointment.getServiceId());
        RescheduleRequest.CanonicalTypeModel specialtyCanonical = new RescheduleRequest.CanonicalTypeModel("Specialty", specialtyID);
        canonicalTypeModels.add(specialtyCanonical);
        String clinicId = String.valueOf(newAppointment.getClinicId());
        RescheduleRequest.CanonicalTypeModel clinicCanonical = new RescheduleRequest.CanonicalTypeModel("Clinic", clinicId);
        canonicalTypeModels.add(clinicCanonical);
        String typeId = String.valueOf(newAppointment.getSysVisitTypeId());
        RescheduleRequest.CanonicalTypeModel typeIdCanonical = new RescheduleRequest.CanonicalTypeModel("AppointmentType", typeId);
        canonicalTypeModels.add(typeIdCanonical);


        // Translation request carrying the vendor type, the app's API language and the items
        // above.
        ToCanonicalRequest toCanonicalRequest = ToCanonicalRequest.builder()
                .vendorType("Medicover")
                .languageCode(LanguageUtils.getApiLangLong())
                .dictionaryItems(canonicalTypeModels)
                .build();

        // Chain order: translate, reschedule, check the state, move to the main thread, turn
        // errors into a dialog and a null item, then start polling in onNext.
        addSubscription("RESCHEDULE_APPOINTMENT", medicoverApiService.translateToCanonical(toCanonicalRequest)
                .flatMap(new Func1<ToCanonicalResponse, Observable<AppointmentGetSynchronizedResponse>>() {
                    @Override
                    public Observable<AppointmentGetSynchronizedResponse> call(ToCanonicalResponse toCanonicalResponse) {
                        // A null or empty translation becomes an error and ends in the error
                        // dialog.
                        if (toCanonicalResponse != null && (toCanonicalResponse == null || (!toCanonicalResponse.getDictionaryItems().isEmpty()))) {
                            RescheduleRequest.TypeModel regionTypeModel = new RescheduleRequest.TypeModel();
                            RescheduleRequest.TypeModel doctorTypeModel = new RescheduleRequest.TypeModel();
                            RescheduleRequest.TypeModel specialtyTypeModel = new RescheduleRequest.TypeModel();
                            RescheduleRequest.TypeModel clinicTypeModel = new RescheduleRequest.TypeModel();

                            for (AppointmentGetSynchronizedResponse.TypeModel item : toCanonicalResponse.getDictionaryItems()) {
                                switch (item.getDictionaryType()) {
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
                            RescheduleRequest.ToAppointment toAppointment = new RescheduleRequest.ToAppointment(null, null, attributeModels, "Available", null, newAppointment.getAppointmentDateForReschedule(), formatedDate
                                    , "0001-01-01T00:00:00Z", "Medicover", regionTypeModel, doctorTypeModel, specialtyTypeModel, clinicTypeModel, new RescheduleRequest.TypeModel("AppointmentType", String.valueOf(newAppointment.getSysVisitTypeId()), "null")
                            );

                            // The request is addressed by the old appointment's id, with attribute
                            // and errors left null.
                            RescheduleRequest rescheduleRequest = RescheduleRequest.builder()
                                    .id(oldAppointment.getId())
                                    .attribute(null)
                                    .errors(null)
                                    .toAppointment(toAppointment)
                                    .build();
                            return medicoverApiService.rescheduleAppointment(rescheduleRequest);

                        } else {
                            Throwable throwable = new Throwable();
                            return Observable.error(throwable);
                        }
                    }
                })
                .flatMap(new Func1<AppointmentGetSynchronizedResponse, Observable<AppointmentGetSynchronizedResponse>>() {
                    @Override
                    public Observable<AppointmentGetSynchronizedResponse> call(AppointmentGetSynchronizedResponse appointmentGetSynchronizedResponse) {
                        // Only the ReschedulePending state counts as accepted; anything else,
                        // including a null appointment, becomes an error. Acceptance also stores
                        // oldAppointment in synchroAppointment, which both the poll and
                        // showQRDialog need.
                        if (appointmentGetSynchronizedResponse != null && appointmentGetSynchronizedResponse.getAppointment() != null && appointmentGetSynchronizedResponse.getAppointment().getState().equals("ReschedulePending")) {
                            synchroAppointment = oldAppointment;
                            return Observable.just(appointmentGetSynchronizedResponse);
                        } else {
                            Throwable throwable = new Throwable();
                            return Observable.error(throwable);
                        }
                    }
                })
                .compose(ObservableTransformations.applySchedulers())
                .onErrorReturn(new Func1<Throwable, AppointmentGetSynchronizedResponse>() {
                    @Override
                    public AppointmentGetSynchronizedResponse call(Throwable throwable) {

                        // Unlike planVisit, the message here is mapped without the phone visit
                        // flag.
                        hideLoading();
                        if (throwable instanceof ApiErrorException) {
                            showError(getString(ErrorStrings.getErrorString(((ApiErrorException) throwable).getError())));
                        } else {
                            showError(getString(R.string.error_message_internet));
                        }
                        return null;
                    }
                })
                .retryWhen(getRetryLogic(getBaseActivity()))
                .subscribe(new ErrorHandlingSubscriber<AppointmentGetSynchronizedResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        showError(getString(R.string.error_message_internet));
                    }

                    @Override
                    public void onNext(AppointmentGetSynchronizedResponse rescheduleEventResponse) {
                        // A null item is the error fallback and starts nothing; an accepted reply
                        // starts the poll.
                        if (rescheduleEventResponse != null && rescheduleEventResponse.getAppointment() != null) {
                            startTimerTryGetSynchronized();
                        }

                    }
                }));
    }

    /**
     * Schedules the poll only when no timer exists, so repeated calls do not stack timers. The
     * first tick comes after 2 seconds and then every 3 seconds, on the Timer's own background
     * thread.
     */
    public void startTimerTryGetSynchronized() {
        if (timerTryGetSynchronized == null) {
            timerTryGetSynchronized = new Timer();
            initializeTimerTryGetSynchronized();
            timerTryGetSynchronized.schedule(timerTaskTryGetSynchronized, 2000, 3000);
        }
    }

    /**
     * Builds the poll task. Each tick refreshes the loading text, reads the AppointmentId
     * attribute of synchroAppointment and requests events with the stored correlation id. A
     * RescheduleComplete event ends polling and opens the summary. An
     * ErrorOccuredWhileRescheduling event ends polling and returns home. Any other reply leaves
     * the timer running.
     */
    public void initializeTimerTryGetSynchronized() {
        timerTaskTryGetSynchronized = new TimerTask() {
            public void run() {

                if (counter == 0) {
                    showLoading(getString(R.string.reschedule_loading_monit_1));
                } else if (counter == 1) {
                    showLoading(getString(R.string.reschedule_loading_monit_2));
                } else {
                    showLoading(getString(R.string.reschedule_loading_monit_2));
                }
                counter++;
                // Stays null if no attribute is named AppointmentId; the success path then fails
                // when it parses the id.
                String appointmentId = null;
                for (int i = 0; i < synchroAppointment.getAttributes().size(); i++) {
                    if (synchroAppointment.getAttributes().get(i).getName().equals("AppointmentId")) {
                        appointmentId = synchroAppointment.getAttributes().get(i).getValue();
                        break;
                    }
                }

                String finalAppointmentId = appointmentId;
                // This chain applies no scheduler transform, so the UI work in its callbacks is
                // posted with runOnUiThread. Each tick adds its subscription under the same key.
                addSubscription("SYNCHRONIZE_APPOINTMENT", medicoverApiService.getAppointmentSynchronized(
                        settings.CORRELATION_ID.read())
                        .subscribe(new ErrorHandlingSubscriber<RescheduleEventResponse>() {
                            @Override
                            public void onCompleted() {

                            }

                            // Any request error stops polling for good and shows the connection
                            // message.
                            @Override
                            public void onError(Throwable e) {
                                hideLoading();
                                showError(getString(R.string.error_message_internet));
                                stopTimerTryGetSynchronized();
                            }

                            @Override
                            public void onNext(RescheduleEventResponse rescheduleEventResponse) {
                                // A null reply or an empty event list leaves the timer running for
                                // the next tick.
                                if (rescheduleEventResponse != null) {
                                    if (rescheduleEventResponse.getEvents() != null && rescheduleEventResponse.getEvents().size() > 0) {
                                        boolean isSuccess = false;
                                        boolean isError = false;

                                        // Completion is checked before error, so a reply holding
                                        // both events counts as a success.
                                        for (RescheduleEventResponse.Event item : rescheduleEventResponse.getEvents()) {
                                            if (item.getEventType().equals("RescheduleComplete")) {
                                                isSuccess = true;
                                                break;
                                            }
                                        }
                                        for (RescheduleEventResponse.Event item : rescheduleEventResponse.getEvents()) {
                                            if (item.getEventType().equals("ErrorOccuredWhileRescheduling")) {
                                                isError = true;
                                                break;
                                            }
                                        }
                                        // Stores the first event's correlation id for the next
                                        // tick's request, whatever the outcome.
                                        settings.CORRELATION_ID.write(rescheduleEventResponse.getEvents().get(0).getCorrelationId());

                                        try {
                                            if (isSuccess) {
                                                getActivity().runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        try {
                                                            // Stopped first so that no later tick handles the
                                                            // same result again.
                                                            stopTimerTryGetSynchronized();
                                                            hideLoading();

                                                            Intent intent = new Intent(getContext(), CalendarService.class);
                                                            // The old appointment's ID is handed to
                                                            // CalendarService under "deleteAppointment".
                                                            // Integer.decode throws on a null or non-numeric ID,
                                                            // and then only this calendar update is skipped.
                                                            try {
                                                                intent.putExtra("deleteAppointment", Integer.decode(finalAppointmentId));
                                                                getContext().startService(intent);
                                                            } catch (Exception ignored) {
                                                            }

                                                            // Fetches payment information for the new slot and
                                                            // then opens the reschedule summary.
                                                            showConfirmation(slot, rescheduleEventResponse);

                                                            rxBus.post(new HomeUpdateEvent(0));

                                                            // Records regulations acceptance against the id read
                                                            // from the attributes, with source AppointmentHub. A
                                                            // null or non-numeric id makes parseLong throw; the
                                                            // surrounding catch swallows it, and the tracking
                                                            // call below is skipped.
                                                            if (isPhoneVisit) {
                                                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
                                                                RegulationAcceptanceBody regulationAcceptanceBody = RegulationAcceptanceBody.builder()
                                                                        .appointmentDate(simpleDateFormat.format(slot.getAppointmentDate()))
                                                                        .appointmentId(Long.parseLong(finalAppointmentId))
                                                                        .appointmentIdSource("AppointmentHub")
                                                                        .specialtyId(slot.getSpecialtyId())
                                                                        .doctorId(slot.getDoctorId())
                                                                        .build();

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
                                                            // Same tracking event as a new booking.
                                                            Utils.trackAFEvent(getContext(), "UserDidReserveVisit",null);
                                                        } catch (Exception e) {

                                                        }
                                                    }
                                                });
                                            } else if (isError) {
                                                // Error outcome. After the user dismisses the
                                                // message, home is refreshed, the back stack is
                                                // cleared and HomeNewFragment replaces this screen.
                                                getActivity().runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        try {
                                                            stopTimerTryGetSynchronized();
                                                            hideLoading();

                                                            // Phone visits get their own error wording.
                                                            String errorText = isPhoneVisit ? getString(R.string.error_while_reschedule_monit_advice) : getString(R.string.error_while_reschedule_monit);

                                                            addSubscription("SIMPLE_LOGIN_MONIT", SimpleMessageDialog.getObservable(getBaseActivity(), null, errorText)
                                                                    .compose(ObservableTransformations.applySchedulers())
                                                                    .subscribe(new Action1<Boolean>() {
                                                                        @Override
                                                                        public void call(Boolean aBoolean) {
                                                                            rxBus.post(new HomeUpdateEvent(0));
                                                                            getBaseActivity().clearBackStack();
                                                                            getBaseActivity().replaceFragment(HomeNewFragment.newInstance(), false);
                                                                        }
                                                                    }));

                                                        } catch (Exception e) {

                                                        }
                                                    }
                                                });
                                            }
                                        } catch (Exception e) {

                                        }

                                    }
                                }
                            }
                        }));
            }
        };
    }

    /**
     * Cancels the timer and clears the field, so a later start builds a new Timer and task. Cancel
     * does not interrupt a tick that is already running, so that tick may still finish its
     * request.
     */
    public void stopTimerTryGetSynchronized() {
        if (timerTryGetSynchronized != null) {
            timerTryGetSynchronized.cancel();
            timerTryGetSynchronized = null;
        }
    }
}
