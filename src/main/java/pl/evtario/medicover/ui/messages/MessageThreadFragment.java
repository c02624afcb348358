/*
 * Shows one patient–doctor message thread, or a new-question screen when built from an
 * appointment, in a RecyclerView. The list holds a header, then one date row per day, each
 * followed by that day's messages. Either newInstance stores the thread or the appointment in the
 * arguments; onCreate unwraps them, and onStart either polls the thread's messages every 60
 * seconds or fetches the doctor's schedule. Both network paths write doctorResponseDate, the
 * schedule-in-progress flag and messagesData. Header binding reads these to pick the response-date
 * text and to show or hide the input row. Sending needs a thread, and a successful send clears the
 * input and reloads the messages.
 */
package pl.evtario.medicover.ui.messages;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.parceler.Parcels;

import pl.evtario.medicover.R;
import pl.evtario.medicover.Utils;
import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.MobileApiService;
import pl.evtario.medicover.api.mobile.request.GetDoctorScheduleRequest;
import pl.evtario.medicover.api.mobile.request.GetPatientDoctorMessagesRequest;
import pl.evtario.medicover.api.mobile.request.NewPatientDoctorMessageRequest;
import pl.evtario.medicover.api.mobile.response.Appointment;
import pl.evtario.medicover.api.mobile.response.GetDoctorScheduleResponse;
import pl.evtario.medicover.api.mobile.response.GetPatientDoctorMessageThreadsResponse;
import pl.evtario.medicover.api.mobile.response.GetPatientDoctorMessagesResponse;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.events.HomeUpdateEvent;
import pl.evtario.medicover.utils.NotificationsStatus;
import pl.evtario.medicover.utils.ObservableTransformations;
import pl.evtario.medicover.utils.ToolbarConfiguration;

import rx.Observable;
import rx.functions.Func1;

/**
 * Expects at least one of thread or appointment in its arguments. The schedule request and the
 * header binding read appointment first, else thread, and dereference thread when appointment is
 * null.
 */
public class MessageThreadFragment extends BaseFragment {

    /**
     * Filled by component.inject in inject(); the API, account and counter services are not usable
     * before that has run.
     */
    @Inject
    MobileApiService mobileApiService;
    @Inject
    AccountContainer accountContainer;
    @Inject
    NotificationsStatus notificationsStatus;

    private static final String ARG_THREAD = "ARG_THREAD";
    private static final String ARG_APPOINTMENT = "ARG_APPOINTMENT";
    private static final String ARG_TOOLBAR_TITLE = "ARG_TOOLBAR_TITLE";
    /**
     * Checked against the untrimmed text length, so 1001 characters are rejected even when some of
     * them are spaces.
     */
    private static final int MAX_MESSAGE_LENGTH = 1000;
    private GetPatientDoctorMessageThreadsResponse thread;
    private String toolbarTitle;
    /**
     * Last message list received from the server. It starts empty, so the schedule path can build
     * a header-only list before any messages arrive.
     */
    private List<GetPatientDoctorMessagesResponse> messagesData = new ArrayList<>();
    private MessagesAdapter messagesAdapter;
    private Appointment appointment;
    /**
     * Topic typed into the header while there is no thread. It is kept here so that a rebound
     * header shows the same draft.
     */
    private String userThreadName = "";
    private static final String RX_PATIENT_DOCTOR_MESSAGES = "RX_PATIENT_DOCTOR_MESSAGES";
    private static final String RX_NEW_MESSAGE = "RX_NEW_MESSAGE";
    private static final String RX_DOCTOR_SCHEDULE = "RX_DOCTOR_SCHEDULE";
    /**
     * The doctor's expected answer date shown in the header: the latest
     * nextPossibleMessageResponseDate across loaded messages, or else the earliest schedule slot.
     * Null means no date is known yet or none was found.
     */
    private Date doctorResponseDate;
    /**
     * True while a schedule request is running; the header then shows the checking text instead of
     * the unavailable text.
     */
    private boolean isDoctorResponseFromScheduleInProgress = false;
    private boolean isDoctorAvailable = true;
    /**
     * The topic EditText from the most recent header bind.
     */
    private EditText etUserThreadName;

    /**
     * These view fields are assigned by the view binder in bind and nulled in unbind. They are
     * package-private so that the binder can set them.
     */
    TextView noData;

    View loadingIndicator;

    RecyclerView recyclerView;

    EditText messageInput;

    FrameLayout sendingMessageIndicator;

    TextView sendMessage;

    LinearLayout messageInputContainer;

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    {
        // Instance initializer, so these values are set on every construction, including when the
        // system re-creates the fragment through its no-arg constructor.
        viewResId = R.layout.fragment_message_thread;
        transitionAnimationDisabled = true;
    }

    /**
     * Builds a fragment for an existing thread. The thread travels Parceler-wrapped in the
     * arguments bundle, so it is restored after the fragment is re-created.
     */
    public static MessageThreadFragment newInstance(
            final GetPatientDoctorMessageThreadsResponse response,
            final String title) {
        MessageThreadFragment fragment = new MessageThreadFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_THREAD, Parcels.wrap(response));
        bundle.putString(ARG_TOOLBAR_TITLE, title);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds a fragment for a new question to the appointment's doctor. With no thread, onStart
     * only fetches the schedule, and onSendMessageClick does nothing.
     */
    public static MessageThreadFragment newInstance(
            final Appointment appointment,
            final String title) {
        MessageThreadFragment fragment = new MessageThreadFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_APPOINTMENT, Parcels.wrap(appointment));
        bundle.putString(ARG_TOOLBAR_TITLE, title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        // newInstance sets only one of the two keys. The other is absent, getParcelable returns
        // null for it, and Parcels.unwrap passes that null through.
        thread = Parcels.unwrap(args.getParcelable(ARG_THREAD));
        appointment = Parcels.unwrap(args.getParcelable(ARG_APPOINTMENT));
        toolbarTitle = args.getString(ARG_TOOLBAR_TITLE);
        // Created in onCreate, not in onViewCreated, so its item lists outlive view re-creation;
        // onViewCreated only reattaches it.
        messagesAdapter = new MessagesAdapter();

        // The global message counter drops by one per opened thread with unread messages, not once
        // per unread message. For example, 3 unread messages and a counter of 5 give 4. This runs
        // in onCreate on the first creation only, so neither returning to the fragment through
        // onStart nor re-creating it decrements again.
        if (savedInstanceState == null && thread != null && thread.getNrOfUnreadMessagesByPatient() > 0) {
            notificationsStatus.setMessages(rxBus, notificationsStatus.messages - 1);
            rxBus.post(new HomeUpdateEvent(1));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new MenuItemDecoration());
        // With no item animator, the notifyItemChanged(0) on each poll redraws the header without
        // the default cross-fade. Message rows run their own entry animation in onBindViewHolder.
        recyclerView.setItemAnimator(null);

        recyclerView.setAdapter(messagesAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to the fragment loads again. With a thread, messages
        // are polled, and that path may itself fetch the schedule; without one, only the schedule
        // is fetched for the header.
        if (thread != null)
            getPatientDoctorMessages();
        else {
            getDoctorScheduleForResponseDate();
        }
    }

    @Override
    protected ToolbarConfiguration toolbarConfiguration() {
        return ToolbarConfiguration
                .builder()
                .title(thread != null ? toolbarTitle : getString(R.string.message_thread_new_question))
                .uuid(uuid)
                .build();
    }

    /**
     * Requests the thread's messages and emits a fresh list on every poll while the subscription
     * lives. Each list first updates doctorResponseDate, then is shown through prepareNewItems and
     * updateItems.
     */
    private void getPatientDoctorMessages() {
        GetPatientDoctorMessagesRequest request = GetPatientDoctorMessagesRequest
                .builder()
                .patientDoctorMessageThreadId(thread.getPatientDoctorMessageThreadId())
                .ticketId(accountContainer.getLoginResponse().getTicketId())
                .build();

        // retryWhen sits before repeatWhen, so a failed request is retried by the shared retry
        // logic before the next repeat is scheduled.
        addSubscription(RX_PATIENT_DOCTOR_MESSAGES, mobileApiService
                .getPatientDoctorMessages(request)
                .compose(ObservableTransformations.applySchedulers())
                .retryWhen(getRetryLogic(getBaseActivity()))
                // poll the thread again every 60 seconds
                .repeatWhen(new Func1<Observable<? extends Void>, Observable<?>>() {
                    @Override
                    public Observable<?> call(Observable<? extends Void> observable) {
                        // The delay shifts each completion notification by 60 seconds, and
                        // repeatWhen resubscribes when that delayed notification arrives. The gap
                        // therefore counts from the end of the previous response, not from the
                        // start of the previous request.
                        return observable.delay(60, TimeUnit.SECONDS);
                    }
                })
                // keep the latest possible response date; fall back to the doctor's schedule if none
                .flatMap(new Func1<List<GetPatientDoctorMessagesResponse>,
                        Observable<List<GetPatientDoctorMessagesResponse>>>() {
                    @Override
                    public Observable<List<GetPatientDoctorMessagesResponse>> call(
                            List<GetPatientDoctorMessagesResponse> messages) {
                        // Keeps the maximum date: messages dated the 10th, none and the 12th give
                        // the 12th. The field is only compared against and never reset, so later
                        // polls can move it forward but never back.
                        for (GetPatientDoctorMessagesResponse response : messages) {
                            if (response.getNextPossibleMessageResponseDate() != null) {
                                if (MessageThreadFragment.this.doctorResponseDate == null ||
                                        MessageThreadFragment.this.doctorResponseDate
                                                .before(response
                                                        .getNextPossibleMessageResponseDate()))
                                    MessageThreadFragment.this.doctorResponseDate = response
                                            .getNextPossibleMessageResponseDate();
                            }
                        }
                        // On every poll in which no message carries a date and none was found
                        // before, the schedule is requested again.
                        if (MessageThreadFragment.this.doctorResponseDate == null) {
                            getDoctorScheduleForResponseDate();
                        }
                        // Passes the list through unchanged; this flatMap is used only for the
                        // date side effect above.
                        return Observable.just(messages);
                    }
                })
                .subscribe(new ErrorHandlingSubscriber<List<GetPatientDoctorMessagesResponse>>() {
                    @Override
                    public void onNext(List<GetPatientDoctorMessagesResponse> patientDoctorMessagesResponse) {
                        // An empty response with nothing on screen gives the no-data view. Once
                        // the adapter holds anything, even a header from the schedule path, an
                        // empty response goes through the update path instead.
                        if (patientDoctorMessagesResponse.isEmpty() &&
                                messagesAdapter.getItemCount() == 0)
                            showNoData();
                        else {
                            showData();
                            messagesData = patientDoctorMessagesResponse;
                            // The header is rebound first so it shows the date computed above.
                            // Then the new items are built and diffed against the shown ones.
                            messagesAdapter.updateOnlyHeader();
                            // prepareNewItems sorts the passed list in place by creation date, so
                            // messagesData is left sorted as well.
                            messagesAdapter.prepareNewItems(patientDoctorMessagesResponse);
                            messagesAdapter.updateItems();
                            recyclerView.scrollToPosition(messagesAdapter.getItemCount() - 1);
                            // Sending mode ends here, so after a send the input is re-enabled only
                            // when the reloaded list arrives.
                            disableSendingMessageMode();
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }
                }));
    }

    /**
     * Requests the doctor's schedule from now to 90 days ahead and takes its earliest appointment
     * date as the response date. The doctor is taken from the appointment when there is one, else
     * from the thread.
     */
    private void getDoctorScheduleForResponseDate() {
        // Set before the request, so a header bound in the meantime shows the checking text and
        // keeps the input row hidden.
        isDoctorResponseFromScheduleInProgress = true;
        GetDoctorScheduleRequest request = GetDoctorScheduleRequest
                .builder()
                .doctorId(appointment != null ? appointment.getDoctorId() : thread.getDoctorId())
                .startDate(new Date())
                .endDate(Utils.shiftDateByDays(new Date(), 90))
                .ticketId(accountContainer.getLoginResponse().getTicketId())
                .build();

        addSubscription(RX_DOCTOR_SCHEDULE, mobileApiService
                .getDoctorSchedule(request)
                .compose(ObservableTransformations.applySchedulers())
                .retryWhen(getRetryLogic(getBaseActivity()))
                .subscribe(new ErrorHandlingSubscriber<List<GetDoctorScheduleResponse>>() {
                    @Override
                    public void onNext(List<GetDoctorScheduleResponse> getDoctorScheduleResponse) {
                        isDoctorResponseFromScheduleInProgress = false;
                        // earliest appointment date in the schedule
                        Date currentDate = null;
                        // Dates on the 5th, none and the 3rd: the 5th is taken first, then the 3rd
                        // is before it and wins. An empty or all-null list leaves null, which the
                        // header shows as unavailable.
                        for (GetDoctorScheduleResponse res : getDoctorScheduleResponse) {
                            if (res.getAppointmentDate() != null) {
                                if (currentDate == null)
                                    currentDate = res.getAppointmentDate();
                                if (res.getAppointmentDate().before(currentDate))
                                    currentDate = res.getAppointmentDate();
                            }
                        }

                        // Assigned outright, even to null, replacing whatever was there.
                        doctorResponseDate = currentDate;
                        showData();
                        // Builds the list only when nothing is shown yet. For a new question this
                        // gives just the header, because messagesData is still empty.
                        if (messagesAdapter.getItemCount() == 0) {
                            messagesAdapter.prepareNewItems(messagesData);
                            messagesAdapter.updateItems();
                        }
                        messagesAdapter.updateOnlyHeader();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed schedule lookup after retries hides the list and the input row.
                        showNoData();
                    }
                }));
    }

    /**
     * Validates the input, then posts it to the current thread. It reads thread without a check,
     * which is why onSendMessageClick calls it only when thread is set.
     */
    private void sendMessage() {
        // Whitespace counts as empty: three spaces trim to an empty string and are rejected with
        // the prompt error.
        if (messageInput.getText().toString().trim().isEmpty()) {
            setEditTextError(messageInput, getString(R.string.please_input_message));
            return;
        }
        if (messageInput.getText().toString().length() > MAX_MESSAGE_LENGTH) {
            setEditTextError(messageInput, getString(R.string.max_message_lenght, MAX_MESSAGE_LENGTH));
            return;
        }
        // Clears an error left by an earlier failed validation.
        messageInput.setError(null);
        NewPatientDoctorMessageRequest request = NewPatientDoctorMessageRequest
                .builder()
                .messageText(messageInput.getText().toString())
                .patientDoctorMessageThreadId(thread.getPatientDoctorMessageThreadId())
                .ticketId(accountContainer.getLoginResponse().getTicketId())
                .build();

        // Locks the input and swaps the button for the spinner before subscribing. The
        // message-list onNext undoes this through disableSendingMessageMode.
        setSendingMessageMode();
        addSubscription(RX_NEW_MESSAGE, mobileApiService
                .newPatientDoctorMessage(request)
                .compose(ObservableTransformations.applySchedulers())
                .retryWhen(getRetryLogic(getBaseActivity()))
                .subscribe(new ErrorHandlingSubscriber<GetPatientDoctorMessagesResponse>() {
                    @Override
                    public void onNext(GetPatientDoctorMessagesResponse patientDoctorMessagesResponse) {
                        // Only a non-null reply clears the input and triggers a reload.
                        if (patientDoctorMessagesResponse == null)
                            return;
                        messageInput.setText("");
                        // Reloads through the same subscription key that the polling uses.
                        getPatientDoctorMessages();
                    }

                    @Override
                    public void onCompleted() {
                    }
                }));
    }

    private void showLoading() {
        noData.setVisibility(View.GONE);
        loadingIndicator.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        messageInputContainer.setVisibility(View.GONE);
    }

    private void showNoData() {
        // Hides the list together with the input row. Header binding decides the input row's
        // visibility again once data is shown.
        noData.setVisibility(View.VISIBLE);
        loadingIndicator.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        messageInputContainer.setVisibility(View.GONE);
    }

    private void showData() {
        noData.setVisibility(View.GONE);
        loadingIndicator.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        messageInputContainer.setVisibility(View.VISIBLE);
    }

    private void setSendingMessageMode() {
        // Disabling the field keeps the text from being edited while its contents are being sent.
        messageInput.setEnabled(false);
        sendMessage.setVisibility(View.GONE);
        sendingMessageIndicator.setVisibility(View.VISIBLE);
    }

    private void disableSendingMessageMode() {
        messageInput.setEnabled(true);
        sendMessage.setVisibility(View.VISIBLE);
        sendingMessageIndicator.setVisibility(View.GONE);
    }

    /**
     * Click handler attached by the view binder. It does nothing for a fragment opened from an
     * appointment, since there is no thread id to post to.
     */
    void onSendMessageClick() {
        if (thread != null)
            sendMessage();
    }

    /**
     * Gives each row medium_space on the left, right and bottom, and only the first row, the
     * header, the same space on top. Rows are thus separated by one gap instead of two.
     */
    public class MenuItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = getResources().getDimensionPixelOffset(R.dimen.medium_space);
            outRect.top = 0;
            outRect.right = getResources().getDimensionPixelOffset(R.dimen.medium_space);
            outRect.bottom = getResources().getDimensionPixelOffset(R.dimen.medium_space);
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = getResources().getDimensionPixelOffset(R.dimen.medium_space);
            }
        }
    }

    /**
     * Holds two lists: newItems, rebuilt from each server response, and items, which the
     * RecyclerView shows. Items are matched across rebuilds by hashCode, so each Item subtype's
     * hashCode serves as its identity.
     */
    public class MessagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<Item> newItems = new ArrayList<>();
        public List<Item> items = new ArrayList<>();

        /**
         * Sorts the given list in place, oldest first. It then flattens it into a header followed,
         * for each day, by a DateItem and that day's MessageItems.
         */
        public void prepareNewItems(final List<GetPatientDoctorMessagesResponse> messagesData) {
            Collections.sort(messagesData, new Comparator<GetPatientDoctorMessagesResponse>() {
                @Override
                public int compare(GetPatientDoctorMessagesResponse lhs,
                                   GetPatientDoctorMessagesResponse rhs) {
                    return lhs.getCreationDate().compareTo(rhs.getCreationDate());
                }
            });
            newItems = new ArrayList<>();
            // The header carries the oldest message, or null when there are no messages.
            newItems.add(new HeaderItem(
                    thread,
                    messagesData != null && !messagesData.isEmpty() ? messagesData.get(0) : null));
            // group messages by day, each group preceded by a date item
            List<GetPatientDoctorMessagesResponse> messagesPerDate = new ArrayList<>();
            for (GetPatientDoctorMessagesResponse messageData : messagesData) {
                if (messagesPerDate.isEmpty()) {
                    messagesPerDate.add(messageData);
                    continue;
                }
                // A message joins the current group when its day-of-month and month, read through
                // a default-timezone Calendar, match the group's first message. For example, 9 May
                // 10:00 and 9 May 23:00 stay together, while 9 May and 10 May split.
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(messagesPerDate.get(0).getCreationDate());
                int day1 = calendar.get(Calendar.DATE);
                int month1 = calendar.get(Calendar.MONTH);

                calendar.setTime(messageData.getCreationDate());
                int day2 = calendar.get(Calendar.DATE);
                int month2 = calendar.get(Calendar.MONTH);

                if (day1 != day2 || month1 != month2) {
                    newItems.add(new DateItem(messagesPerDate.get(0).getCreationDate()));
                    for (GetPatientDoctorMessagesResponse m : messagesPerDate) {
                        newItems.add(new MessageItem(m));
                    }

                    messagesPerDate.clear();
                    messagesPerDate.add(messageData);
                } else {
                    messagesPerDate.add(messageData);
                }
            }
            // Flushes the last open group. Messages from the 1st, 1st and 2nd give header,
            // date(1st), m, m, date(2nd), m.
            if (!messagesPerDate.isEmpty()) {
                newItems.add(new DateItem(messagesPerDate.get(0).getCreationDate()));
                for (GetPatientDoctorMessagesResponse m : messagesPerDate) {
                    newItems.add(new MessageItem(m));
                }
            }
        }

        /**
         * The first call copies every item and fully refreshes. Later calls act only when the new
         * list is longer: they insert each new item whose hash is not shown yet, then remove shown
         * items whose hash is gone. A list of the same length or shorter leaves the display
         * unchanged.
         */
        public void updateItems() {
            if (items.isEmpty()) {
                items.addAll(newItems);
                notifyDataSetChanged();
                recyclerView.smoothScrollToPosition(items.size() - 1);
            } else {
                if (items.size() < newItems.size()) {
                    Map<Integer, Item> lut = new HashMap<>();
                    for (Item item : items) {
                        lut.put(item.hashCode(), item);
                    }

                    for (int i = 0; i < newItems.size(); i++) {
                        if (!lut.containsKey(newItems.get(i).hashCode())) {
                            // Inserting at i works because walking newItems in order keeps items
                            // aligned with it up to i. For example, shown [H, D1, m1] and new [H,
                            // D1, m1, m2] insert m2 at index 3.
                            items.add(i, newItems.get(i));
                            notifyItemInserted(i);
                        }
                    }

                    Map<Integer, Item> newLut = new HashMap<>();
                    for (Item item : newItems) {
                        newLut.put(item.hashCode(), item);
                    }

                    for (int i = 0; i < items.size(); i++) {
                        if (!newLut.containsKey(items.get(i).hashCode())) {
                            items.remove(i);
                            notifyItemRemoved(i);
                            // Steps back so the loop re-checks the index that the next item has
                            // just shifted into.
                            i--;
                        }
                    }

                    recyclerView.smoothScrollToPosition(items.size() - 1);
                }
            }
        }

        /**
         * Rebinds position 0 only, so the header picks up a changed response date and input
         * visibility without touching the message rows.
         */
        public void updateOnlyHeader() {
            notifyItemChanged(0);
        }

        /**
         * Marker type for the adapter rows; the type decides the view type, and the subclass
         * hashCode decides identity.
         */
        public abstract class Item {
        }

        public class HeaderItem extends Item {
            private GetPatientDoctorMessageThreadsResponse thread;
            private GetPatientDoctorMessagesResponse message;

            public HeaderItem(GetPatientDoctorMessageThreadsResponse thread, GetPatientDoctorMessagesResponse message) {
                this.thread = thread;
                this.message = message;
            }

            @Override
            public int hashCode() {
                // A constant 0 makes every header match the one already shown, so the diff never
                // inserts a second header.
                return 0;
            }
        }

        public class DateItem extends Item {
            public Date date;

            public DateItem(Date date) {
                this.date = date;
            }

            @Override
            public int hashCode() {
                // Negated because a DateItem holds the same Date as the first message of its day;
                // without the minus sign the two would share a key.
                return -date.hashCode();
            }
        }

        public class MessageItem extends Item {
            public GetPatientDoctorMessagesResponse message;

            public MessageItem(GetPatientDoctorMessagesResponse message) {
                this.message = message;
            }

            @Override
            public int hashCode() {
                // Identity is the creation time alone.
                return message.getCreationDate().hashCode();
            }
        }

        public class HeaderViewHolder extends RecyclerView.ViewHolder {
            protected LinearLayout container;
            protected TextView doctorName;
            protected TextView doctorSpeciality;
            protected TextView responseDate;
            protected EditText topic;

            public HeaderViewHolder(View itemView) {
                super(itemView);
                container = itemView.findViewById(R.id.container);
                doctorName = itemView.findViewById(R.id.doctor_name);
                doctorSpeciality = itemView.findViewById(R.id.title);
                responseDate = itemView.findViewById(R.id.response_date);
                topic = itemView.findViewById(R.id.topic);
                // Copies every edit into userThreadName, so a draft topic survives the header
                // being rebound.
                topic.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        userThreadName = s.toString();
                    }
                });
            }
        }

        public class DateViewHolder extends RecyclerView.ViewHolder {
            protected TextView date;

            public DateViewHolder(View itemView) {
                super(itemView);
                date = itemView.findViewById(R.id.date);
            }
        }

        public class PatientMessageViewHolder extends RecyclerView.ViewHolder {
            protected TextView time;
            protected TextView message;
            protected ImageView triangle;
            protected LinearLayout avatar;

            public PatientMessageViewHolder(View itemView) {
                super(itemView);
                time = itemView.findViewById(R.id.time);
                message = itemView.findViewById(R.id.message);
                triangle = itemView.findViewById(R.id.triangle);
                avatar = itemView.findViewById(R.id.avatar);
            }
        }

        public class DoctorMessageViewHolder extends RecyclerView.ViewHolder {
            protected TextView time;
            protected TextView message;
            protected ImageView triangle;
            protected LinearLayout avatar;

            public DoctorMessageViewHolder(View itemView) {
                super(itemView);
                time = itemView.findViewById(R.id.time);
                message = itemView.findViewById(R.id.message);
                triangle = itemView.findViewById(R.id.triangle);
                avatar = itemView.findViewById(R.id.avatar);
            }
        }

        /**
         * Returned by getItemViewType and switched on in onCreateViewHolder.
         */
        private static final int HEADER_VIEW_HOLDER = 0;
        private static final int DATE_VIEW_HOLDER = 1;
        private static final int PATIENT_MESSAGE_VIEW_HOLDER = 2;
        private static final int DOCTOR_MESSAGE_VIEW_HOLDER = 3;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            // A view type outside these four constants leaves viewHolder null.
            switch (viewType) {
                case HEADER_VIEW_HOLDER:
                    View view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_chat_header, parent, false);
                    viewHolder = new HeaderViewHolder(view);
                    break;
                case DATE_VIEW_HOLDER:
                    view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_chat_date, parent, false);
                    viewHolder = new DateViewHolder(view);
                    break;
                case PATIENT_MESSAGE_VIEW_HOLDER:
                    view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_chat_patient_response, parent, false);
                    viewHolder = new PatientMessageViewHolder(view);
                    break;
                case DOCTOR_MESSAGE_VIEW_HOLDER:
                    view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_chat_doctor_response, parent, false);
                    viewHolder = new DoctorMessageViewHolder(view);
                    break;
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final Item item = items.get(position);
            if (holder instanceof HeaderViewHolder) {
                final HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                // Appointment data wins over thread data for the doctor's name. The speciality
                // exists only on an appointment, so it is hidden without one.
                headerViewHolder.doctorName
                        .setText(appointment != null ?
                                appointment.getDoctorName() : thread.getDoctorName());
                headerViewHolder.doctorSpeciality
                        .setText(appointment != null ?
                                appointment.getSpecialtyNameTranslated() : "-");

                if (appointment == null) {
                    headerViewHolder.doctorSpeciality.setVisibility(View.GONE);
                }
                // The header also controls the input row. A response date in the past shows
                // unavailable and hides the input; a future date is shown formatted and the input
                // is shown. With no date, the header shows the checking text while the schedule is
                // pending, otherwise unavailable, with the input hidden in both cases. For
                // example, yesterday hides the input and tomorrow shows it.
                if (doctorResponseDate != null) {
                    if (doctorResponseDate.getTime() < new Date().getTime()) {
                        headerViewHolder.responseDate.setText(
                                getString(R.string.doctor_unavaible));
                        messageInputContainer.setVisibility(View.GONE);
                    } else {
                        headerViewHolder.responseDate.setText(String.format(
                                getString(R.string.doctor_response_time_message),
                                Utils.extractNumericDate(doctorResponseDate)));
                        messageInputContainer.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (isDoctorResponseFromScheduleInProgress) {
                        headerViewHolder.responseDate.setText(String.format(
                                getString(R.string.doctor_response_time_message),
                                getString(R.string.checking_in_progress)));
                        messageInputContainer.setVisibility(View.GONE);
                    } else {
                        headerViewHolder.responseDate.setText(getString(R.string.doctor_unavaible));
                        messageInputContainer.setVisibility(View.GONE);
                    }
                }

                MessageThreadFragment.this.etUserThreadName = headerViewHolder.topic;
                // An existing thread shows its topic read-only; a new question shows the user's
                // draft and stays editable.
                headerViewHolder.topic.setText(thread != null ? thread.getThreadText() : userThreadName);
                headerViewHolder.topic.setEnabled(thread == null);
            } else if (holder instanceof DateViewHolder) {
                DateViewHolder dateViewHolder = (DateViewHolder) holder;
                DateItem dateItem = (DateItem) item;
                // The DateItem's date is the creation date of the first message of that day.
                dateViewHolder.date.setText(Utils.extractDateWithShortCapsMonth(getContext(), dateItem.date));
            } else if (holder instanceof PatientMessageViewHolder) {
                PatientMessageViewHolder patientMessageViewHolder = (PatientMessageViewHolder) holder;
                MessageItem messageItem = (MessageItem) item;
                patientMessageViewHolder.message.setText(messageItem.message.getMessageText());
                patientMessageViewHolder.time.setText(Utils.extractSimpleTime(messageItem.message.getCreationDate()));
                // Runs on every bind, so the entry animation also replays when a row is rebound.
                setPatientMessageAnimation((PatientMessageViewHolder) holder);
            } else if (holder instanceof DoctorMessageViewHolder) {
                DoctorMessageViewHolder doctorMessageViewHolder = (DoctorMessageViewHolder) holder;
                MessageItem messageItem = (MessageItem) item;
                doctorMessageViewHolder.message.setText(messageItem.message.getMessageText());
                doctorMessageViewHolder.message.setText(messageItem.message.getMessageText());
                doctorMessageViewHolder.time.setText(Utils.extractSimpleTime(messageItem.message.getCreationDate()));
                setDoctorMessageAnimation((DoctorMessageViewHolder) holder);
            }
        }

        /**
         * The avatar and triangle grow from half size, and the message slides in from the left
         * (-100 px) while fading in, each with an overshoot over 300 ms. All three share one
         * random start delay of 30 to 229 ms, so rows bound together appear staggered.
         */
        private void setPatientMessageAnimation(PatientMessageViewHolder holder) {
            int delay = 30 + new Random().nextInt(200);
            holder.avatar.setAlpha(0);
            holder.avatar.setScaleX(0.5f);
            holder.avatar.setScaleY(0.5f);
            holder.avatar.animate().scaleX(1).scaleY(1).alpha(1)
                    .setInterpolator(new OvershootInterpolator())
                    .setDuration(300).setStartDelay(delay).start();
            holder.message.setAlpha(0);
            holder.message.setTranslationX(-100);
            holder.message.animate().translationX(0).alpha(1)
                    .setInterpolator(new OvershootInterpolator())
                    .setDuration(300).setStartDelay(delay).start();
            holder.triangle.setScaleX(0.5f);
            holder.triangle.setScaleY(0.5f);
            holder.triangle.animate().scaleX(1).scaleY(1)
                    .setInterpolator(new OvershootInterpolator())
                    .setDuration(300).setStartDelay(delay).start();
        }

        /**
         * Same as the patient animation, except that the message slides in from the right (+100
         * px).
         */
        private void setDoctorMessageAnimation(DoctorMessageViewHolder holder) {
            int delay = 30 + new Random().nextInt(200);
            holder.avatar.setAlpha(0);
            holder.avatar.setScaleX(0.5f);
            holder.avatar.setScaleY(0.5f);
            holder.avatar.animate().scaleX(1).scaleY(1).alpha(1)
                    .setInterpolator(new OvershootInterpolator())
                    .setDuration(300).setStartDelay(delay).start();
            holder.message.setAlpha(0);
            holder.message.setTranslationX(100);
            holder.message.animate().translationX(0).alpha(1)
                    .setInterpolator(new OvershootInterpolator())
                    .setDuration(300).setStartDelay(delay).start();
            holder.triangle.setScaleX(0.5f);
            holder.triangle.setScaleY(0.5f);
            holder.triangle.animate().scaleX(1).scaleY(1)
                    .setInterpolator(new OvershootInterpolator())
                    .setDuration(300).setStartDelay(delay).start();
        }

        private void setHeaderAnimation(HeaderViewHolder holder) {
            // Fades the header container in from transparent over 300 ms.
            holder.container.setAlpha(0);
            holder.container.animate().alpha(1).setDuration(300).start();
        }

        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Message rows are split by isPatientToDoctorMessage; -1 is returned only for an Item
            // of some other subtype.
            Item item = items.get(position);
            if (item instanceof HeaderItem) {
                return HEADER_VIEW_HOLDER;
            } else if (item instanceof DateItem) {
                return DATE_VIEW_HOLDER;
            } else if (item instanceof MessageItem &&
                    ((MessageItem) item).message.isPatientToDoctorMessage()) {
                return PATIENT_MESSAGE_VIEW_HOLDER;
            } else if (item instanceof MessageItem &&
                    !((MessageItem) item).message.isPatientToDoctorMessage()) {
                return DOCTOR_MESSAGE_VIEW_HOLDER;
            }
            return -1;
        }
    }

    private void setEditTextError(EditText editText, String text) {
        // Moving focus to the field makes the error visible next to it.
        editText.setError(text);
        editText.requestFocus();
    }
}
