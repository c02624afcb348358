/*
 * Screen for starting a new message thread with the doctor of one Appointment, which newInstance
 * wraps with Parceler and onCreate unwraps. On each start it shows the doctor's earliest schedule
 * date that is not today as the expected response date. It fetches the schedule and keeps any
 * non-null result in doctorResponseDate. When no usable date exists, the inputs and send button
 * are hidden. Pressing send validates topic and message, posts the new thread, and on success pops
 * the back stack and opens the returned thread.
 */
package pl.evtario.medicover.ui.messages;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

import org.parceler.Parcels;

import pl.evtario.medicover.R;
import pl.evtario.medicover.Utils;
import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.api.MobileApiService;
import pl.evtario.medicover.api.ScheduleResponse;
import pl.evtario.medicover.api.mobile.request.GetDoctorScheduleRequest;
import pl.evtario.medicover.api.mobile.request.NewPatientDoctorMessageThreadRequest;
import pl.evtario.medicover.api.mobile.response.Appointment;
import pl.evtario.medicover.api.mobile.response.GetPatientDoctorMessageThreadsResponse;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.ui.dialogs.ObservableDialogs;
import pl.evtario.medicover.utils.LanguageUtils;
import pl.evtario.medicover.utils.ObservableTransformations;
import pl.evtario.medicover.utils.ToolbarConfiguration;

public class MessageNewThreadFragment extends BaseFragment {
    /**
     * Bundle key for the Parceler-wrapped Appointment written by newInstance and read in onCreate.
     */
    private static final String ARG_APPOINTMENT = "ARG_APPOINTMENT";

    /**
     * Keys under which the schedule request and the new-thread request are passed to
     * addSubscription.
     */
    private static final String RX_DOCTOR_SCHEDULE = "RX_DOCTOR_SCHEDULE";
    private static final String RX_NEW_THREAD = "RX_NEW_THREAD";

    /**
     * Character limits that createThread checks against the topic and message text.
     */
    private static final int MAX_TITLE_LENGTH = 100;
    private static final int MAX_MESSAGE_LENGTH = 1000;

    @Inject
    MedicoverApiService medicoverApiService;
    @Inject
    MobileApiService mobileApiService;
    @Inject
    AccountContainer accountContainer;

    // Views are bound by MessageNewThreadFragment$$ViewBinder
    View loadingIndicator;
    ScrollView contentContainer;

    TextView doctorName;
    TextView responseDate;
    EditText topic;
    TextView send;
    EditText message;

    /**
     * Set in onCreate. It supplies the doctor's name and id, and the appointment id for the new
     * thread.
     */
    private Appointment appointment;
    /**
     * Null until the schedule arrives, and still null if it held no date other than today. In that
     * case the next onStart queries again.
     */
    private Date doctorResponseDate;

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    /**
     * Wraps the appointment so it can be read back from the fragment's arguments. A fragment
     * created any other way has null arguments, and onCreate then fails.
     */
    public static MessageNewThreadFragment newInstance(Appointment appointment) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_APPOINTMENT, Parcels.wrap(appointment));

        MessageNewThreadFragment fragment = new MessageNewThreadFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets the layout resource and disables the transition animation through fields inherited from
     * the base class.
     */
    public MessageNewThreadFragment() {
        this.viewResId = R.layout.fragment_new_message_thread;
        this.transitionAnimationDisabled = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.appointment = Parcels.unwrap(getArguments().getParcelable(ARG_APPOINTMENT));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        doctorName.setText(appointment.getDoctorName());
    }

    @Override
    public void onStart() {
        super.onStart();

        // The response date stays hidden until bindResponseDate shows it, either at once from the
        // cached date or after the schedule request returns.
        responseDate.setVisibility(View.GONE);
        if (doctorResponseDate == null) {
            getDoctorScheduleForResponseDate();

        } else {
            bindResponseDate();
        }

        // The content is shown right away, even while the schedule request is still running.
        showData();
    }

    @Override
    protected ToolbarConfiguration toolbarConfiguration() {
        return ToolbarConfiguration.builder()
                .title(getString(R.string.write_message))
                .uuid(uuid)
                .build();
    }

    void onSendMessageClick() {
        createThread();
    }

    /**
     * Checks run in a fixed order: topic empty, topic too long, message empty, message too long.
     * The first failure marks its field, shows a dialog and stops, so only one problem is reported
     * per press.
     */
    private void createThread() {
        // Resets both backgrounds, so a field marked on an earlier press is cleared once it
        // passes.
        clearErrors();

        // Whitespace-only input counts as empty; for example, a topic of three spaces trims to an
        // empty string.
        if (this.topic.getText().toString().trim().isEmpty()) {
            markError(topic);
            ObservableDialogs.showTextDialog(getContext(), getString(R.string.pls_fill_message_topic))
                    .subscribe();
            return;
        }
        // For example, a 101-character topic is rejected and a 100-character one passes.
        if (this.topic.getText().toString().length() > MAX_TITLE_LENGTH) {
            markError(topic);
            ObservableDialogs.showTextDialog(getContext(), getString(R.string.message_topic_max_reached))
                    .subscribe();
            return;
        }
        if (this.message.getText().toString().trim().isEmpty()) {
            markError(message);
            ObservableDialogs.showTextDialog(getContext(), getString(R.string.pls_fill_message_content))
                    .subscribe();
            return;
        }
        if (this.message.getText().toString().length() > MAX_MESSAGE_LENGTH) {
            markError(message);
            ObservableDialogs.showTextDialog(getContext(), getString(R.string.message_content_max_reached))
                    .subscribe();
            return;
        }

        // Both texts are sent trimmed, and the ticket id comes from the account container's login
        // response.
        NewPatientDoctorMessageThreadRequest request =
                NewPatientDoctorMessageThreadRequest.builder()
                        .appointmentId(appointment.getAppointmentId())
                        .doctorId(appointment.getDoctorId())
                        .messageText(message.getText().toString().trim())
                        .personId(getPersonIdBasedOnMode())
                        .threadText(topic.getText().toString().trim())
                        .ticketId(accountContainer.getLoginResponse().getTicketId())
                        .build();

        // Hides the form behind the loading indicator while the request runs.
        showLoading();

        addSubscription(
                RX_NEW_THREAD,
                mobileApiService.newPatientDoctorMessageThread(request)
                        .compose(ObservableTransformations.applySchedulers())
                        .retryWhen(getRetryLogic(getBaseActivity()))
                        .subscribe(new ErrorHandlingSubscriber<GetPatientDoctorMessageThreadsResponse>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onNext(GetPatientDoctorMessageThreadsResponse threadsResponse) {
                                // Pops the back stack first, then opens a MessageThreadFragment
                                // built from the response.
                                getBaseActivity().popBackStack();
                                getBaseActivity().replaceFragment(
                                        MessageThreadFragment.newInstance(threadsResponse,
                                                getString(R.string.message)),
                                        true);
                            }
                        })
        );
    }

    /**
     * Asks for the doctor's schedule from now to now plus Utils.MS_100_DAYS and derives the
     * expected response date from it. The progress text set here stays unseen, because onStart hid
     * the field and only bindResponseDate shows it.
     */
    private void getDoctorScheduleForResponseDate() {
        responseDate.setText(String.format(
                getString(R.string.doctor_response_time_message),
                getString(R.string.checking_in_progress)
        ));
        GetDoctorScheduleRequest request = GetDoctorScheduleRequest.builder()
                .doctorId(appointment.getDoctorId())
                .startDate(new Date())
                .endDate(Utils.shiftDateByDays(new Date(), 90))
                .ticketId(accountContainer.getLoginResponse().getTicketId())
                .build();

        addSubscription(
                RX_DOCTOR_SCHEDULE,
                medicoverApiService.getSchedule(
                        Utils.dateToMedicoverApiDate(new Date()),
                        Utils.dateToMedicoverApiDate(new Date(System.currentTimeMillis() + Utils.MS_100_DAYS)),
                        null,
                        null,
                        null,
                        null,
                        (long) appointment.getDoctorId(),
                        1, Integer.MAX_VALUE,
                        LanguageUtils.getApiLangLong()
                )
                        .compose(ObservableTransformations.applySchedulers())
                        .retryWhen(getRetryLogic(getBaseActivity()))
                        .subscribe(new ErrorHandlingSubscriber<ScheduleResponse>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onNext(ScheduleResponse schedule) {
                                // Keeps the earliest schedule date that does not fall on today's
                                // calendar day, and skips entries without a date. For example,
                                // entries for today, today plus two days and today plus one day
                                // leave today plus one day.
                                Date minDate = null;
                                for (ScheduleResponse.Schedule scheduleItem : schedule) {
                                    Calendar itemCalendar = Calendar.getInstance();
                                    if (scheduleItem.getScheduleDate() == null) {
                                        continue;
                                    }
                                    Calendar todayCalendar = Calendar.getInstance();
                                    itemCalendar.setTime(scheduleItem.getScheduleDate());

                                    // Comparing year, month and day in the default calendar treats
                                    // every time today as the same day, whatever the hour.
                                    if (todayCalendar.get(Calendar.YEAR) != itemCalendar.get(Calendar.YEAR) ||
                                            todayCalendar.get(Calendar.MONTH) != itemCalendar.get(Calendar.MONTH) ||
                                            todayCalendar.get(Calendar.DAY_OF_MONTH) != itemCalendar.get(Calendar.DAY_OF_MONTH)) {
                                        // The first qualifying date seeds the minimum, and later
                                        // dates replace it only if strictly earlier.
                                        if (minDate == null) {
                                            minDate = scheduleItem.getScheduleDate();
                                        }

                                        if (scheduleItem.getScheduleDate().before(minDate)) {
                                            minDate = scheduleItem.getScheduleDate();
                                        }
                                    }
                                }

                                // Cached, so later starts of this fragment reuse it without
                                // another request.
                                doctorResponseDate = minDate;
                                bindResponseDate();
                            }
                        })
        );
    }

    /**
     * Shows either the response date together with the form, or the unavailable text with topic,
     * message and send hidden. The unavailable case covers both a missing date and a date already
     * earlier than now.
     */
    private void bindResponseDate() {
        if (doctorResponseDate != null) {
            if (doctorResponseDate.getTime() < new Date().getTime()) {
                responseDate.setText(getString(R.string.messages_doctor_unavailable_text_new));
                topic.setVisibility(View.GONE);
                message.setVisibility(View.GONE);
                send.setVisibility(View.GONE);
            } else {
                responseDate.setText(String.format(getString(R.string.messages_doctor_respond_date_new),
                        Utils.extractNumericDate(doctorResponseDate)));
                topic.setVisibility(View.VISIBLE);
                message.setVisibility(View.VISIBLE);
                send.setVisibility(View.VISIBLE);
            }
        } else {
            responseDate.setText(getString(R.string.messages_doctor_unavailable_text_new));
            topic.setVisibility(View.GONE);
            message.setVisibility(View.GONE);
            send.setVisibility(View.GONE);
        }

        // Runs in every branch and undoes the hiding done in onStart.
        responseDate.setVisibility(View.VISIBLE);
    }

    /**
     * showLoading and showData switch between the indicator and the content container, leaving
     * exactly one of them visible after each call.
     */
    private void showLoading() {
        loadingIndicator.setVisibility(View.VISIBLE);
        contentContainer.setVisibility(View.GONE);
    }

    private void showData() {
        loadingIndicator.setVisibility(View.GONE);
        contentContainer.setVisibility(View.VISIBLE);
    }

    private void clearErrors() {
        topic.setBackgroundResource(R.drawable.shape_new_message_input);
        message.setBackgroundResource(R.drawable.shape_new_message_input);
    }

    /**
     * Only swaps the background; clearErrors restores it on the next send attempt.
     */
    private void markError(EditText editText) {
        editText.setBackgroundResource(R.drawable.shape_new_message_input_error);
    }
}
