/*
 * Runs the home dashboard: three paged cards (appointments, doctor-message threads and
 * notifications), a bottom bar of shortcuts, and a chain of first-launch prompts. On each onStart
 * a card either redraws from the list cached in this fragment or, when that list is missing, empty
 * or flagged by a HomeUpdateEvent, fetches two lists in parallel with Observable.zip, picks one
 * and hands it to a FragmentStatePagerAdapter. The prompts run in a fixed order: location
 * permission, a one-time calendar sync question, a one-time Bluetooth prompt, an offer to remember
 * the mrn as a profile, and then an offer to link a fingerprint. Subscriptions are stored through
 * addSubscription under string keys, and isSubscribed on a key stops a second copy of a pending
 * prompt. Rx bus events refresh the toolbar title and the card badges, and set the per-card reload
 * flags.
 */
package pl.evtario.medicover.ui.home;

import android.Manifest;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import pl.evtario.medicover.Animations;
import pl.evtario.medicover.CalendarService;
import pl.evtario.medicover.MedicoverApplication;
import pl.evtario.medicover.Profiles;
import pl.evtario.medicover.R;
import pl.evtario.medicover.Settings;
import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.AccountManager;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.api.MobileApiService;
import pl.evtario.medicover.api.medicover.response.Notification;
import pl.evtario.medicover.api.mobile.request.GetPatientDoctorMessageThreadsRequest;
import pl.evtario.medicover.api.mobile.request.GetPersonAppointmentsFilteredRequest;
import pl.evtario.medicover.api.mobile.response.Appointment;
import pl.evtario.medicover.api.mobile.response.GetPatientDoctorMessageThreadsResponse;
import pl.evtario.medicover.api.mobile.response.GetPersonAppointmentsFilteredResponse;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.events.HomeUpdateEvent;
import pl.evtario.medicover.events.LoadingPersonalDataFinished;
import pl.evtario.medicover.events.MenuItemPickedEvent;
import pl.evtario.medicover.events.NotificationsUpdateEvent;
import pl.evtario.medicover.events.RxBus;
import pl.evtario.medicover.events.SimpleMessageDialogDismissed;
import pl.evtario.medicover.events.ToolbarMenuItemClickEvent;
import pl.evtario.medicover.events.TouchIDCheckedChanged;
import pl.evtario.medicover.ui.activity.MainActivity;
import pl.evtario.medicover.ui.askdoctor.AskDoctorFragment;
import pl.evtario.medicover.ui.dialogs.RatingDialog;
import pl.evtario.medicover.ui.dialogs.SimpleMessageDialog;
import pl.evtario.medicover.ui.dialogs.YesNoMessageDialog;
import pl.evtario.medicover.ui.drugs.New.NewDrugsFragment;
import pl.evtario.medicover.ui.findings.PatientFindingsFragment;
import pl.evtario.medicover.ui.messages.MessagesThreadsListFragment;
import pl.evtario.medicover.ui.notifications.NotificationsListFragment;
import pl.evtario.medicover.ui.pfm.PfmStageOneFragment;
import pl.evtario.medicover.ui.visits.VisitsFragment;
import pl.evtario.medicover.utils.ConfigUtils;
import pl.evtario.medicover.utils.LanguageUtils;
import pl.evtario.medicover.utils.NotificationsStatus;
import pl.evtario.medicover.utils.ObservableTransformations;
import pl.evtario.medicover.utils.ToolbarConfiguration;
import pl.evtario.medicover.views.CardPagerView;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func2;

public class HomeFragment extends BaseFragment {

    private static final String PROFILE_SAVED_EVENT = "PROFILE_SAVED_EVENT";
    /**
     * Request code given to the "mrn remembered" dialog. When a dismissal event carries it,
     * rxEvents starts the fingerprint offer.
     */
    private static final int PROFILE_SAVED_REQUEST_CODE = 64826;

    /**
     * When a dismissal event carries this code, rxEvents runs
     * ConfigUtils.checkLocationPermissions.
     */
    private static final int ALL_DIALOGS_FINISHED_CODE = 24285;

    private static final String LOADING_PERSONAL_DATA_FINISHED_EVENT = "LOADING_PERSONAL_DATA_FINISHED_EVENT";
    /**
     * Keys under which subscriptions are stored with addSubscription. isSubscribed is checked for
     * the profile and calendar keys so that the same prompt is not shown twice while one is still
     * open.
     */
    private static final String RX_PERSON_APPOINTMENTS = "RX_PERSON_APPOINTMENTS";
    private static final String RX_NOTIFICATIONS = "RX_NOTIFICATIONS";
    private static final String RX_ADD_TOUCHID_TO_PROFILE = "RX_ADD_TOUCHID_TO_PROFILE";

    private static final String NOTIFICATIONS_UPDATE_EVENT = "NOTIFICATIONS_UPDATE_EVENT";

    private static final String RX_PERMISSIONS_CHECK = "RX_PERMISSIONS_CHECK";
    private static final String TOUCH_ID_CHECKED_CHANGED_EVENT = "TOUCH_ID_CHECKED_CHANGED_EVENT";

    /**
     * The injected fields are filled by component.inject(this) in inject() and are null until that
     * call.
     */
    @Inject
    Profiles profiles;
    @Inject
    RxBus rxBus;
    @Inject
    MedicoverApiService medicoverApiService;
    @Inject
    MobileApiService mobileApiService;
    @Inject
    NotificationsStatus notificationsStatus;
    @Inject
    AccountManager accountManager;
    @Inject
    Settings settings;
    @Inject
    AccountContainer accountContainer;

    /**
     * Package-private so that HomeFragment$$ViewBinder, in the same package, can set these fields
     * on bind and null them on unbind. They can be used only while the view exists.
     */
    CardPagerView appointmentsCard;
    CardPagerView messagesCard;
    CardPagerView notificationsCard;

    TextView bbPlanVisit;
    TextView bbAskDoctor;
    TextView bbDrugsAndPrescriptions;
    TextView bbFindings;

    LinearLayout bottomBar;

    /**
     * The adapters are created once in onCreate and reattached in onViewCreated, so they outlive a
     * recreated view.
     */
    private AppointmentsCardAdapter appointmentsCardAdapter;
    private MessagesCardAdapter messagesCardAdapter;
    private NotificationsCardAdapter notificationsCardAdapter;

    /**
     * Stops overlapping appointment loads from repeated onStart calls. It is cleared in onNext
     * and whenever the load ends or is cancelled.
     */
    private boolean isLoadingAppointments;

    /**
     * The last lists picked for each card. They are null until the first successful load, and
     * onStart reuses them instead of fetching again.
     */
    private List<Appointment> appointments;
    private List<GetPatientDoctorMessageThreadsResponse> threads;
    private List<Notification> notifications;

    /**
     * Set once the max-profiles dialog has been shown, so addProfileRequest shows it at most once
     * per fragment instance.
     */
    private boolean wasMaxMrnInfoShowed = false;

    /**
     * True when the appointments card shows completed visits because no planned ones came back. It
     * decides VisitsFragment's argument and whether the adapter sorts the list.
     */
    private boolean isCompleted = false;
    /**
     * Kept apart from addSubscription. It is replaced each time rxEvents runs and released only in
     * onDestroy, so HomeUpdateEvents set the reload flags for the whole life of the fragment.
     */
    private Subscription homeUpdateSubscription;

    /**
     * Each flag is set by a HomeUpdateEvent for its card and cleared only after that card's next
     * successful load. While a flag is set, onStart fetches again instead of using the cache, and
     * a failed load leaves the flag set.
     */
    private boolean isVisitsUpdateRequest;
    private boolean isMessagesUpdateRequest;
    private boolean isNotificationsUpdateRequest;
    private static final String RX_PATIENT_DOCTOR_MESSAGE_THREADS = "RX_PATIENT_DOCTOR_MESSAGE_THREADS";

    private static final String RX_ENABLE_TOUCH_ID = "RX_ENABLE_TOUCH_ID" ;

    private static final String RX_DO_YOU_NEED_CALENDAR_SYNC = "RX_DO_YOU_NEED_CALENDAR_SYNC";
    /**
     * True after the user was sent to system settings to enroll a fingerprint. It is saved in the
     * instance state, so the follow-up check in addTouchIDReqeust survives recreation of the
     * fragment.
     */
    private boolean wentToTouchIDSettings;

    private static final String RX_ADD_PROFILE = "RX_ADD_PROFILE";
    private static final String RX_BLUETOOTH = "RX_BLUETOOTH";

    public HomeFragment() {
        // Sets the layout and toolbar title resource fields inherited from BaseFragment.
        viewResId = R.layout.fragment_home;
        toolbarTitleResId = R.string.app_name;
    }


    void onPlanVisitClick() {

        // Planning a visit needs the personal data response. Until it has loaded, the user only
        // gets a please-wait toast.
        if (accountContainer.getGetPersonalDataResponse() == null) {
            getBaseActivity().pleaseWaitToast();
            return;
        }

        getBaseActivity().replaceFragment(new PfmStageOneFragment(), true);
        // Posted after the replacement, with the menu item id that matches the screen just opened.
        rxBus.post(MenuItemPickedEvent.builder().itemId(R.id.plan_visit).build());
    }

    void onAskDoctorClick() {
        // Dependent profiles over 18 are blocked from this feature: a message dialog is shown and
        // nothing is opened. The same check guards the messages card title and the toolbar items
        // in rxEvents.
        if (accountContainer.isDependentProfileMode() && accountContainer.isDependentOver18()) {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            SimpleMessageDialog.getInstance(this, 0, null, getString(R.string.dependent_feature_not_available)).show(fm, "SimpleMessageDialog");
        } else {
            getBaseActivity().replaceFragment(AskDoctorFragment.newInstance(), true);
            rxBus.post(MenuItemPickedEvent.builder().itemId(R.id.ask_doctor).build());
        }
    }

    void onDrugsAndPrescriptionsClick() {
        getBaseActivity().replaceFragment(new NewDrugsFragment(), true);
        rxBus.post(MenuItemPickedEvent.builder().itemId(R.id.drugs_and_prescriptions).build());
    }

    void onFindingsClick() {
        getBaseActivity().replaceFragment(new PatientFindingsFragment(), true);
        rxBus.post(MenuItemPickedEvent.builder().itemId(R.id.findings).build());
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected ToolbarConfiguration toolbarConfiguration() {
        String title;
        // The title greets by first name when the personal data and its first name are both
        // present; otherwise it falls back to the plain hello string. For a first name X,
        // hello_user is formatted with X.
        if (accountContainer.getGetPersonalDataResponse() != null) {
            String name = accountContainer.getGetPersonalDataResponse().getFirstName();
            if (name != null) {
                title = String.format(getString(R.string.hello_user), name);
            } else {
                title = getString(R.string.hello);
            }
        } else {
            title = getString(R.string.hello);
        }
        return ToolbarConfiguration.builder()
                .title(title)
                .menuRes(R.menu.home_menu)
                .uuid(uuid)
                .build();
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the flag under the same key that onSaveInstanceState writes.
        if (savedInstanceState != null) {
            wentToTouchIDSettings = savedInstanceState.getBoolean("WentToSettingsTouchID", false);
        }

        // Built here rather than in onViewCreated, so cards on a recreated view get the same
        // adapters back.
        appointmentsCardAdapter = new AppointmentsCardAdapter();
        messagesCardAdapter = new MessagesCardAdapter();
        notificationsCardAdapter = new NotificationsCardAdapter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // On tablets the bottom bar wraps its content, and the children at indexes 1, 4 and 7 are
        // hidden while those at 2, 5 and 8 are shown. The indexes follow the child order in
        // fragment_home, so changing that layout means updating them.
        if (getResources().getBoolean(R.bool.is_tablet)){
            LinearLayout.LayoutParams  layoutParams = (LinearLayout.LayoutParams) bottomBar.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            bottomBar.setLayoutParams(layoutParams);

            bottomBar.getChildAt(1).setVisibility(View.GONE);
            bottomBar.getChildAt(2).setVisibility(View.VISIBLE);

            bottomBar.getChildAt(4).setVisibility(View.GONE);
            bottomBar.getChildAt(5).setVisibility(View.VISIBLE);

            bottomBar.getChildAt(7).setVisibility(View.GONE);
            bottomBar.getChildAt(8).setVisibility(View.VISIBLE);

        }

        appointmentsCard.setIcon(R.drawable.ico_moje_wizyty);
        appointmentsCard.setTitle(R.string.my_visits);
        appointmentsCard.setOnTitleBarClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the visits list with 1 when the card is showing completed visits, and with
                // 0 otherwise.
                getBaseActivity().replaceFragment(VisitsFragment.newInstance(isCompleted ? 1 : 0), true);
            }
        });
        // Badge counts come from NotificationsStatus. The NotificationsUpdateEvent subscription in
        // rxEvents keeps them current later on.
        appointmentsCard.setNotification(notificationsStatus.getVisits());

        messagesCard.setNotification(notificationsStatus.getMessages());
        notificationsCard.setNotification(notificationsStatus.getNotifications());

        messagesCard.setIcon(R.drawable.ico_wiadomosci);
        messagesCard.setTitle(R.string.messages);
        messagesCard.setOnTitleBarClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (accountContainer.isDependentProfileMode() && accountContainer.isDependentOver18()) {
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    SimpleMessageDialog.getInstance(HomeFragment.this, 0, null, getString(R.string.dependent_feature_not_available)).show(fm, "SimpleMessageDialog");
                } else {
                    getBaseActivity().replaceFragment(MessagesThreadsListFragment.newInstance(), true);
                }
            }
        });

        notificationsCard.setIcon(R.drawable.ico_powiadomienia);
        notificationsCard.setTitle(R.string.drawer_notifications);
        notificationsCard.setOnTitleBarClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBaseActivity().replaceFragment(NotificationsListFragment.newInstance(), true);
            }
        });

        // The adapters may still hold data from an earlier view. onStart then redraws or reloads
        // each card.
        appointmentsCard.setAdapter(appointmentsCardAdapter);
        messagesCard.setAdapter(messagesCardAdapter);
        notificationsCard.setAdapter(notificationsCardAdapter);

        // Each card, and each bottom-bar item below, gets its own increasing index for its entry
        // animation.
        Animations.animateCardView(appointmentsCard, 3);
        Animations.animateCardView(messagesCard, 4);
        Animations.animateCardView(notificationsCard, 5);

        Animations.animateBottomBarItem(bbPlanVisit, 0);
        Animations.animateBottomBarItem(bbAskDoctor, 1);
        Animations.animateBottomBarItem(bbDrugsAndPrescriptions, 2);
        Animations.animateBottomBarItem(bbFindings, 3);

        // Increase app launches count
        Settings settings = new Settings(getContext());
        // A local Settings shadows the injected field for the rest of this method. Reading and
        // then pre-incrementing writes the next count back, so a stored 3 becomes 4.
        int appLaunchesCount = settings.LAUNCHES_COUNT_SINCE_LAST_PROMPT.read();
        settings.LAUNCHES_COUNT_SINCE_LAST_PROMPT.write(++appLaunchesCount);

        // Show rating dialog if requirements fulfilled
        if (RatingDialog.shouldBeDisplayed(getContext())) {
            // The rating dialog uses the activity's fragment manager, not the child manager that
            // the card adapters use.
            FragmentManager fragmentManager = getBaseActivity().getSupportFragmentManager();
            RatingDialog.getInstance().show(fragmentManager, "RatingDialog" );
        }
    }

    @Override
    public String getScreenTitle() {
        return "Dashboard";
    }

    @Override
    public void onStart() {
        super.onStart();

        ((MainActivity) getActivity()).updateNotificationsLoop();
        ((MainActivity) getActivity()).updateDoctorMessagesThreadLoop();

        // Each card reuses its cached list only when the list is non-empty and no HomeUpdateEvent
        // has flagged it; otherwise it fetches again. An empty cached list therefore always
        // triggers a new fetch.
        if (appointments != null && !appointments.isEmpty() && !isVisitsUpdateRequest) {
            updateAppointmentsCard(appointments, isCompleted);
        } else getPersonAppointments();

        if (threads != null && !threads.isEmpty() && !isMessagesUpdateRequest) {
            updateThreadsCard(threads);
        } else getPatientDoctorMessageThreads();

        if (notifications != null && !notifications.isEmpty() && !isNotificationsUpdateRequest) {
            updateNotificationsCard(notifications);
        } else getNotifications();

        // Called on every start. It returns early unless personal data, a stored mrn profile and
        // fingerprint hardware are all present.
        addTouchIDReqeust();

        // The calendar and profile prompt chain needs the first name and the credentials. When
        // they are not ready yet, the LoadingPersonalDataFinished event in rxEvents starts the
        // chain instead.
        if (accountContainer.getGetPersonalDataResponse() != null && accountContainer.getGetPersonalDataResponse().getFirstName() != null && accountContainer.getUserCredentials() != null) {
            firstLaunchCalendarSyncOn();
        }

        // The calendar service is started on every onStart while the app is in the foreground,
        // independent of the prompt chain.
        if (ConfigUtils.isMyAppInForeground(MedicoverApplication.getInstance())) {
            Intent calService = new Intent(getContext(), CalendarService.class);
            getContext().startService(calService);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The key must match the one read in onCreate.
        outState.putBoolean("WentToSettingsTouchID", wentToTouchIDSettings);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        // onStart runs before onResume, so the addTouchIDReqeust call from onStart still sees the
        // flag set and takes the follow-up branch. This call comes after the flag has been
        // cleared, so it takes the normal branch.
        if (wentToTouchIDSettings) {
            wentToTouchIDSettings = false;
            addTouchIDReqeust();
        }

        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Null until rxEvents has run.
        if (homeUpdateSubscription != null) {
            homeUpdateSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    private void getPersonAppointments() {
        // A load already in flight makes later calls return at once, so repeated onStart calls do
        // not start overlapping loads.
        if (isLoadingAppointments) {
            return;
        }
        isLoadingAppointments = true;

        // Two requests for the same person and ticket, differing in appointmentType and page size
        // (10 and 5). They are zipped below as the planned and completed lists.
        GetPersonAppointmentsFilteredRequest requestPlanned = GetPersonAppointmentsFilteredRequest.builder()
                .appointmentType(0)
                .personId(getPersonIdBasedOnMode())
                .ticketId(accountContainer.getLoginResponse().getTicketId())
                .useUTCYN(true)
                .pageSize(10)
                .build();

        GetPersonAppointmentsFilteredRequest requestCompleted = GetPersonAppointmentsFilteredRequest.builder()
                .appointmentType(3)
                .personId(getPersonIdBasedOnMode())
                .ticketId(accountContainer.getLoginResponse().getTicketId())
                .useUTCYN(true)
                .pageSize(5)
                .build();

        // The spinner is shown before subscribing. onNext later swaps it for content or the
        // empty-state text.
        appointmentsCard.showLoading();

        // zip emits only once both responses have arrived, and a failure of either request fails
        // the pair. The base retry logic applies to the combined request.
        addSubscription(RX_PERSON_APPOINTMENTS, Observable.zip(
                mobileApiService.getPersonalAppointmentsFiltered(requestPlanned),
                mobileApiService.getPersonalAppointmentsFiltered(requestCompleted),
                new Func2<GetPersonAppointmentsFilteredResponse, GetPersonAppointmentsFilteredResponse, AppointmentsMultiResponse>() {
                    @Override
                    public AppointmentsMultiResponse call(GetPersonAppointmentsFilteredResponse planned, GetPersonAppointmentsFilteredResponse completed) {
                        return new AppointmentsMultiResponse(planned, completed);
                    }
                })
                .compose(ObservableTransformations.applySchedulers())
                .retryWhen(getRetryLogic(getBaseActivity()))
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        isLoadingAppointments = false;
                    }
                })
                .subscribe(new ErrorHandlingSubscriber<HomeFragment.AppointmentsMultiResponse>() {
                    @Override
                    public void onCompleted() {
                        isLoadingAppointments = false;
                    }

                    @Override
                    public void onNext(AppointmentsMultiResponse response) {

                        // Planned visits win whenever that list is non-empty. Example: planned
                        // empty and completed holding 3 gives isCompleted true with those 3
                        // visits. Both empty gives an empty list, which shows the no-visits text.
                        isCompleted = false;
                        GetPersonAppointmentsFilteredResponse selectedResponse;
                        if (response.getPlannedAppointments().getPaginatedAppointments() != null && !response.getPlannedAppointments().getPaginatedAppointments().isEmpty())
                            selectedResponse = response.getPlannedAppointments();
                        else if (response.getCompletedAppointments().getPaginatedAppointments() != null && !response.getCompletedAppointments().getPaginatedAppointments().isEmpty()) {
                            selectedResponse = response.getCompletedAppointments();
                            isCompleted = true;
                        } else
                            selectedResponse = null;
                        appointments = selectedResponse != null ? selectedResponse.getPaginatedAppointments() : new ArrayList<Appointment>();
                        if (!isCompleted) {
                            // Sorts by start time, ascending. Every planned appointment must have
                            // a non-null start time, or compareTo fails.
                            Collections.sort(appointments, new Comparator<Appointment>() {
                                public int compare(Appointment o1, Appointment o2) {
                                    return o1.getStartTime().compareTo(o2.getStartTime());
                                }
                            });
                            // Keeps at most the five earliest planned visits: 7 becomes 5, and 3
                            // stays 3. Completed lists are neither sorted, trimmed nor counted
                            // into the badge here.
                            appointments = appointments.subList(0, appointments.size() < 5 ? appointments.size() : 5);
                            // The visits badge is set to the number of planned visits shown.
                            notificationsStatus.setVisits(rxBus, appointments.size());
                        }
                        isLoadingAppointments = false;
                        updateAppointmentsCard(appointments, isCompleted);
                        // Cleared only after a successful update, so an interrupted load leaves
                        // the flag set and the next onStart fetches again.
                        isVisitsUpdateRequest = false;
                    }
                }));
    }

    private void updateAppointmentsCard(List<Appointment> appointments, boolean isCompleted) {
        // An empty list shows the info text and leaves the adapter with its old data.
        if (appointments.isEmpty()) {
            appointmentsCard.showInfo(R.string.no_planned_or_completed_visits);
            return;
        }
        appointmentsCardAdapter.setData(appointments, isCompleted);
        // The dots are rebuilt after setData, so their number matches the new page count.
        appointmentsCard.viewPagerDotsRebuild(appointmentsCardAdapter);
        appointmentsCard.showContent();
    }

    private void getPatientDoctorMessageThreads() {
        // The two requests differ only in viewUnreadMessages, and the zip below pairs them as
        // unread and all.
        GetPatientDoctorMessageThreadsRequest unreadReq = GetPatientDoctorMessageThreadsRequest.builder()
                .personId(getPersonIdBasedOnMode())
                .ticketId(accountContainer.getLoginResponse().getTicketId())
                .viewUnreadMessages(true)
                .build();
        GetPatientDoctorMessageThreadsRequest allReq = GetPatientDoctorMessageThreadsRequest.builder()
                .personId(getPersonIdBasedOnMode())
                .ticketId(accountContainer.getLoginResponse().getTicketId())
                .viewUnreadMessages(false)
                .build();

        messagesCard.showLoading();

        // The ticket id goes both as the call argument and inside each request body.
        addSubscription(RX_PATIENT_DOCTOR_MESSAGE_THREADS, Observable.zip(
                mobileApiService.getPatientDoctorMessageThreads(accountContainer.getLoginResponse().getTicketId(), unreadReq),
                mobileApiService.getPatientDoctorMessageThreads(accountContainer.getLoginResponse().getTicketId(), allReq),
                new Func2<List<GetPatientDoctorMessageThreadsResponse>, List<GetPatientDoctorMessageThreadsResponse>, ZippedThreads>() {
                    @Override
                    public ZippedThreads call(List<GetPatientDoctorMessageThreadsResponse> unread, List<GetPatientDoctorMessageThreadsResponse> all) {
                        return new ZippedThreads(unread, all);
                    }
                })
                .compose(ObservableTransformations.applySchedulers())
                .retryWhen(getRetryLogic(getBaseActivity()))
                .subscribe(new ErrorHandlingSubscriber<ZippedThreads>() {
                    @Override
                    public void onError(Throwable e) {
                        updateSelectedDependentProfileUI();
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(ZippedThreads zipped) {
                        // Unread threads win when any exist, and at most the first five are kept.
                        // Example: 2 unread gives those 2; 0 unread and 8 in total gives the first
                        // 5 of all. Copying the subList into a new ArrayList detaches the result
                        // from the response list.
                        if (!zipped.unread.isEmpty()) {
                            threads = new ArrayList<>(zipped.unread.size() > 0 ? zipped.unread.subList(0, zipped.unread.size() < 5 ? zipped.unread.size() : 5) : zipped.unread );
                        } else {
                            threads = new ArrayList<>(zipped.all.size() > 0 ? zipped.all.subList(0, zipped.all.size() < 5 ? zipped.all.size() : 5) : zipped.all);
                        }
                        updateThreadsCard(threads);
                        isMessagesUpdateRequest = false;
                    }
                }));
    }

    private void updateThreadsCard(List<GetPatientDoctorMessageThreadsResponse> threads) {
        if (threads.isEmpty()) {
            messagesCard.showInfo(R.string.no_messages);
            return;
        }
        messagesCardAdapter.setData(threads);
        messagesCard.viewPagerDotsRebuild(messagesCardAdapter);
        messagesCard.showContent();
    }

    private void getNotifications() {
        notificationsCard.showLoading();

        // Both calls ask for page 1 with 5 items, differing only in the boolean, and
        // MergedNotifications pairs them as unread and all. Unlike the other two cards there is no
        // retryWhen, and the plain Subscriber handles errors itself.
        addSubscription(RX_NOTIFICATIONS, Observable.zip(
                medicoverApiService.getNotificationsByPage(1, 5, true, LanguageUtils.getApiLangLong()),
                medicoverApiService.getNotificationsByPage(1, 5, false, LanguageUtils.getApiLangLong()),
                new Func2<List<Notification>, List<Notification>, MergedNotifications>() {
                    @Override
                    public MergedNotifications call(List<Notification> unread, List<Notification> all) {
                        return new MergedNotifications(unread, all);
                    }
                })
                .compose(ObservableTransformations.applySchedulers())
                .subscribe(new Subscriber<MergedNotifications>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the card redraws from the cached list, or shows the
                        // no-notifications text when nothing has been cached yet. The update flag
                        // stays set.
                        updateNotificationsCard(notifications);
                    }

                    @Override
                    public void onNext(MergedNotifications result) {
                        // Prefers a non-empty unread list; otherwise the all list is used as it
                        // is, even when it is null.
                        if (result.unread != null && !result.unread.isEmpty())
                            notifications = result.unread;
                        else
                            notifications = result.all;

                        updateNotificationsCard(notifications);
                        isNotificationsUpdateRequest = false;
                    }
                }));
    }

    private void updateNotificationsCard(List<Notification> notifications) {
        // Null is checked because both the all list and a never-loaded cache can be null.
        if (notifications == null || notifications.isEmpty()) {
            notificationsCard.showInfo(R.string.no_notifications);
            return;
        }
        notificationsCardAdapter.setData(notifications);
        notificationsCard.viewPagerDotsRebuild(notificationsCardAdapter);
        notificationsCard.showContent();
    }

    @Override
    protected void rxEvents() {
        addSubscription(LOADING_PERSONAL_DATA_FINISHED_EVENT, rxBus
                .observeEvents(LoadingPersonalDataFinished.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LoadingPersonalDataFinished>() {
                    @Override
                    public void call(LoadingPersonalDataFinished event) {
                        // Once personal data is ready, the toolbar title can greet by name and the
                        // prompt chain starts; its isSubscribed guard stops a second chain.
                        updateToolbar();
                        firstLaunchCalendarSyncOn();
                    }
                }));

        addSubscription(NOTIFICATIONS_UPDATE_EVENT, rxBus
                .observeEvents(NotificationsUpdateEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NotificationsUpdateEvent>() {
                    @Override
                    public void call(NotificationsUpdateEvent event) {
                        // Refreshes all three badges from the shared NotificationsStatus,
                        // whichever count changed.
                        appointmentsCard.setNotification(notificationsStatus.getVisits());
                        messagesCard.setNotification(notificationsStatus.getMessages());
                        notificationsCard.setNotification(notificationsStatus.getNotifications());
                    }
                }));

        addSubscription(PROFILE_SAVED_EVENT, rxBus
                .observeEvents(SimpleMessageDialogDismissed.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SimpleMessageDialogDismissed>() {
                    @Override
                    public void call(SimpleMessageDialogDismissed simpleMessageDialogDismissed) {
                        // Dismissals are routed by request code. Dialogs shown with code 0 fall
                        // through and do nothing here.
                        if (simpleMessageDialogDismissed.getRequestCode() == PROFILE_SAVED_REQUEST_CODE) {
                            addTouchIDReqeust();
                        } else if (simpleMessageDialogDismissed.getRequestCode() == ALL_DIALOGS_FINISHED_CODE) {
                            ConfigUtils.checkLocationPermissions(getContext(), getBaseActivity());
                        }
                    }
                }));

        addSubscription(TOUCH_ID_CHECKED_CHANGED_EVENT, rxBus
                .observeEvents(TouchIDCheckedChanged.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TouchIDCheckedChanged>() {
                    @Override
                    public void call(TouchIDCheckedChanged touchIDCheckedChanged) {
                        FragmentManager fm = getBaseActivity().getSupportFragmentManager();

                        // Confirms the new fingerprint state with one of two message texts.
                        if (touchIDCheckedChanged.isEnabled()) {
                            SimpleMessageDialog.getInstance(HomeFragment.this, 0, null, getString(R.string.touchid_was_set_for_mrn)).show(fm, "SimpleMessageDialog");
                        }else {
                            SimpleMessageDialog.getInstance(HomeFragment.this, 0, null, getString(R.string.touchid_was_unset_for_mrn)).show(fm, "SimpleMessageDialog");
                        }
                    }
                }));


        addSubscription("TOOLBAR_MENU_ITEM_CLICK", rxBus
                .observeEvents(ToolbarMenuItemClickEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ToolbarMenuItemClickEvent>() {
                    @Override
                    public void call(ToolbarMenuItemClickEvent event) {
                        // For dependent profiles over 18 every toolbar item is blocked. Otherwise
                        // only the tpm item opens a screen, AskDoctorFragment built with two true
                        // flags.
                        if (accountContainer.isDependentProfileMode() && accountContainer.isDependentOver18()) {
                            FragmentManager fm = getActivity().getSupportFragmentManager();
                            SimpleMessageDialog.getInstance(HomeFragment.this, 0, null, getString(R.string.dependent_feature_not_available)).show(fm, "SimpleMessageDialog");
                        } else if (event.getMenuItemId() == R.id.tpm) {
                            getBaseActivity().replaceFragment(AskDoctorFragment.newInstance(true, true), true);
                        }
                    }
                }));

        // The previous subscription is dropped so that repeated rxEvents calls keep only one
        // listener.
        if (homeUpdateSubscription != null)
            homeUpdateSubscription.unsubscribe();


        homeUpdateSubscription = rxBus
                .observeEvents(HomeUpdateEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<HomeUpdateEvent>() {
                    @Override
                    public void call(HomeUpdateEvent event) {
                        // The event's part code picks the card whose cache onStart must skip next
                        // time; any other code is ignored.
                        switch (event.getPartToUpdate()) {
                            case 0: // Appointments
                                isVisitsUpdateRequest = true;
                                break;
                            case 1: // Messages
                                isMessagesUpdateRequest = true;
                                break;
                            case 2: // Notifications
                                isNotificationsUpdateRequest = true;
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    public void updateSelectedDependentProfileUI() {
        // Messages are disabled for dependent profiles over 18: the card shows a notice, stops
        // taking clicks and tints its title bar with the font color.
        if (this.accountContainer.isDependentProfileMode() && this.accountContainer.isDependentOver18()) {
            messagesCard.showInfo(R.string.dependent_messages_disabled);
            messagesCard.setClickable(false);
            ((LinearLayout) messagesCard.findViewById(R.id.title_layout)).getBackground().setColorFilter(getResources().getColor(R.color.color_font), PorterDuff.Mode.SRC_IN);
        } else {
            // Re-enables the card with the navy tint. The empty list makes updateThreadsCard show
            // the no-messages text.
            messagesCard.setClickable(true);
            ((LinearLayout) messagesCard.findViewById(R.id.title_layout)).getBackground().setColorFilter(getResources().getColor(R.color.navy_blue), PorterDuff.Mode.SRC_IN);
            updateThreadsCard(new ArrayList<GetPatientDoctorMessageThreadsResponse>());
        }
    }

    private void addProfileRequest() {

        // Request bluetooth once on first launch
        if (!settings.FIRST_LAUNCH_BLUETOOTH_REQUESTED.read() && !ConfigUtils.isBluetoothOn()) {
            // The flag is written before the dialog, so the Bluetooth prompt appears at most once
            // even if the user leaves without answering. Declining calls this method again, and
            // this time it passes the check.
            settings.FIRST_LAUNCH_BLUETOOTH_REQUESTED.write(true);
            showBluetoothConfirmDialog();
            return;
        }

        // An mrn that has already been served (remembered, declined or marked at the profile
        // limit) is never offered again.
        if (profiles.isMrnServed(accountContainer.getUserCredentials().getMrn())) return;
        // While the yes/no dialog is pending, further calls do nothing.
        if (isSubscribed(RX_ADD_PROFILE)) return;

        // At the profile limit, the mrn is marked served so later launches skip it, and the info
        // dialog is shown once per fragment instance.
        if (profiles.isMaxProfiles()) {
            if (wasMaxMrnInfoShowed) return;
            wasMaxMrnInfoShowed = true;
            profiles.addToServedMrns(accountContainer.getUserCredentials().getMrn());
            FragmentManager fm = getBaseActivity().getSupportFragmentManager();
            SimpleMessageDialog.getInstance(HomeFragment.this, 0, null, getString(R.string.max_mrn_reached)).show(fm, "SimpleMessageDialog");
            return;
        }

        addSubscription(RX_ADD_PROFILE, YesNoMessageDialog
            .getObservable(getBaseActivity(), null, getString(R.string.do_you_want_to_remember_mrn), getString(R.string.yes), getString(R.string.no))
            .compose(ObservableTransformations.applySchedulers())
            .subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean isAccept) {
                    if (isAccept) {
                        // Saving reads the personal data response's first name. The confirmation
                        // dialog carries PROFILE_SAVED_REQUEST_CODE, so its dismissal leads on to
                        // the fingerprint offer through rxEvents.
                        profiles.addProfile(accountContainer.getGetPersonalDataResponse().getFirstName(), accountContainer.getUserCredentials().getMrn(), false);
                        FragmentManager fm = getBaseActivity().getSupportFragmentManager();
                        SimpleMessageDialog.getInstance(HomeFragment.this, PROFILE_SAVED_REQUEST_CODE, null, getString(R.string.mrn_remembered)).show(fm, "SimpleMessageDialog");
                    } else {
                        // Declining marks the mrn as served, so the offer is not repeated.
                        profiles.addToServedMrns(accountContainer.getUserCredentials().getMrn());
                        FragmentManager fm = getBaseActivity().getSupportFragmentManager();
                        SimpleMessageDialog.getInstance(HomeFragment.this, 0, null, getString(R.string.save_mrn_remember)).show(fm, "SimpleMessageDialog");
                    }
                }
            }));
    }


    public void showBluetoothConfirmDialog() {
        addSubscription(RX_BLUETOOTH, YesNoMessageDialog
                .getObservable(getBaseActivity(), null,
                        getString(R.string.bluetooth_permission_confrim),
                        getString(R.string.touchid_set_button),
                        getString(R.string.cancel))
                .compose(ObservableTransformations.applySchedulers())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isAccept) {
                        if (isAccept) {
                            // Accepting opens the Bluetooth settings screen and does not continue
                            // to the profile offer. That offer comes up the next time the prompt
                            // chain runs.
                            startActivityForResult(new Intent(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS), 0);
                        } else {
                            addProfileRequest();
                        }
                    }
                })
        );
    }

    private void addTouchIDReqeust() {
        // Offered only when personal data exists and this mrn is already stored as a profile; the
        // empty branch below just lets that case continue.
        if (accountContainer.getGetPersonalDataResponse() == null) return;
        if (accountContainer.getGetPersonalDataResponse() != null && profiles.isMrnExists(accountContainer.getUserCredentials().getMrn())) {
            // Ask
        }else return;

        // The fingerprint API used below needs API level 23 (M) or higher.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        FingerprintManager fingerprintManager = getActivity().getSystemService(FingerprintManager.class);
        // Stops when there is no fingerprint hardware, or when any stored mrn is already linked,
        // so at most one link is offered per device.
        if (fingerprintManager == null || !fingerprintManager.isHardwareDetected() || profiles.isAnyMrnTouchIDLinked()) {
            return;
        }

        // This branch runs on the first onStart after the user was sent to enroll a fingerprint.
        // It checks the enrollment again instead of repeating the opening question.
        if (wentToTouchIDSettings) {
            // Fingerprint still not enrolled

            if (!fingerprintManager.hasEnrolledFingerprints()) {
                addSubscription(RX_ENABLE_TOUCH_ID, YesNoMessageDialog
                        .getObservable(getBaseActivity(), null,
                                getString(R.string.touchid_is_not_set_monit),
                                getString(R.string.touchid_set_button),
                                getString(R.string.touchid_cancel_button))
                        .compose(ObservableTransformations.applySchedulers())
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean isAccept) {
                                if (isAccept) {
                                    // When the lowercased manufacturer matches the literal below,
                                    // the general settings screen is opened instead of the
                                    // security settings screen.
                                    String manufacturer = Build.MANUFACTURER;
                                    startActivityForResult(
                                            new Intent((manufacturer.toLowerCase().equals("huawei")) ? android.provider.Settings.ACTION_SETTINGS : android.provider.Settings.ACTION_SECURITY_SETTINGS),0);
                                    // Set after leaving for settings, so the next onStart
                                    // re-checks enrollment in the branch above.
                                    wentToTouchIDSettings = true;
                                } else {
                                    FragmentManager fm = getBaseActivity().getSupportFragmentManager();
                                    SimpleMessageDialog.getInstance(HomeFragment.this, 0, null, getString(R.string.touchid_function_in_settings)).show(fm, "SimpleMessageDialog");
                                            // Declining clears the flag and ends the follow-up.
                                            wentToTouchIDSettings = false;
                                }
                            }
                        })
                );
            }else {
                //Fingerprint exists

                if (settings.TOUCH_ID_UUID.read() == null || "".equals(settings.TOUCH_ID_UUID.read())) {
                     // The device id is generated once, when it is missing or empty, and reused
                     // after that.
                     settings.TOUCH_ID_UUID.write(UUID.randomUUID().toString());
                }
                // Registers this device under the stored id.
                accountManager.registerTouchIDForDevice(settings.TOUCH_ID_UUID.read());

            }
        } else {
            // The question is asked at most once per mrn, because the mrn is marked at the end of
            // the answer handler whatever the answer was.
            if (profiles.isMrnServedTouchID(accountContainer.getUserCredentials().getMrn())) return;


            addSubscription(RX_ADD_TOUCHID_TO_PROFILE, YesNoMessageDialog
                    .getObservable(getBaseActivity(), null,
                            getString(R.string.touchid_want_to_set_monit),
                            getString(R.string.yes),
                            getString(R.string.no))
                    .compose(ObservableTransformations.applySchedulers())
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean isAccept) {

                                if (isAccept) {

                                    // With no fingerprint enrolled, the user is first sent to
                                    // settings, and registration waits for the check on return.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !fingerprintManager.hasEnrolledFingerprints()) {
                                        addSubscription(RX_ENABLE_TOUCH_ID, YesNoMessageDialog
                                                .getObservable(getBaseActivity(), null,
                                                        getString(R.string.touchid_is_not_set_monit),
                                                        getString(R.string.touchid_set_button),
                                                        getString(R.string.touchid_cancel_button))
                                                .compose(ObservableTransformations.applySchedulers())
                                                .subscribe(new Action1<Boolean>() {
                                                    @Override
                                                    public void call(Boolean isAccept) {
                                                        if (isAccept) {
                                                            String manufacturer = Build.MANUFACTURER;
                                                            startActivityForResult(
                                                                    new Intent((manufacturer.toLowerCase().equals("huawei")) ? android.provider.Settings.ACTION_SETTINGS : android.provider.Settings.ACTION_SECURITY_SETTINGS),0);
                                                                    wentToTouchIDSettings = true;

                                                        } else {
                                                            FragmentManager fm = getBaseActivity().getSupportFragmentManager();
                                                            SimpleMessageDialog.getInstance(HomeFragment.this, 0, null, getString(R.string.touchid_function_in_settings)).show(fm, "SimpleMessageDialog");
                                                            wentToTouchIDSettings = false;
                                                        }
                                                    }
                                                })
                                        );
                                    }else {
                                // Same rule as the follow-up branch: a stored id is reused, and a
                                // new random one is written only when none is stored.
                                if (settings.TOUCH_ID_UUID.read() == null || "".equals(settings.TOUCH_ID_UUID.read())) {
                                    settings.TOUCH_ID_UUID.write(UUID.randomUUID().toString());
                            }
                            accountManager.registerTouchIDForDevice(settings.TOUCH_ID_UUID.read());
                        }
                    }else {
                        // Declining points the user to the setting where the feature can be turned
                        // on later.
                        FragmentManager fm = getBaseActivity().getSupportFragmentManager();
                        SimpleMessageDialog.getInstance(HomeFragment.this, 0, null,getString(R.string.touchid_function_in_settings)).show(fm, "SimpleMessageDialog");
                    }
                      // Runs for both answers, which together with the check above limits the
                      // question to once per mrn.
                      profiles.addToServedTouchIDs(accountContainer.getUserCredentials().getMrn());
                }
            }));
        }
    }

    private void firstLaunchCalendarSyncOn() {

        // A pending calendar question means a chain is already running.
        if (isSubscribed(RX_DO_YOU_NEED_CALENDAR_SYNC)) {
            return;
        }

        // The callback comes from onCompleted of the location request, so it runs once the request
        // finishes, whether or not the permissions were granted.
        checkLocationPermissions(new PermissionResult() {
            @Override
            void onPermissionGranted() {
                // The calendar question is shown 500 ms after the location request completes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The calendar question is asked only once, and the flag is written right
                        // after any answer. Once it is set, the chain skips straight to the profile
                        // prompt.
                        if (!settings.FIRST_LAUNCH_CALENDAR_ACCESS_REQUESTED.read()) {

                            addSubscription(RX_DO_YOU_NEED_CALENDAR_SYNC , YesNoMessageDialog
                                    .getObservable(getBaseActivity(), null,
                                            getString(R.string.app_needs_permissions_for_calendar_title),
                                            getString(R.string.yes),
                                            getString(R.string.no))
                                    .compose(ObservableTransformations.applySchedulers())
                                    .subscribe(new Action1<Boolean>() {
                                                   @Override
                                                   public void call(Boolean isAccept) {
                                                       if (isAccept) {
                                                           // Accepting asks for calendar read and write access.
                                                           // Sync and notifications are switched on only if
                                                           // that is granted.
                                                           checkPermissions(new PermissionResult() {
                                                               @Override
                                                               void onPermissionGranted() {
                                                                   settings.IS_CALENDAR_SYNC.write(true);
                                                                   settings.IS_NOTIFICATIONS.write(true);
                                                                   // 150 ms later the profile offer starts and, while
                                                                   // sync is on, the calendar service starts as well.
                                                                   new Handler().postDelayed(new Runnable() {
                                                                       @Override
                                                                       public void run() {
                                                                           addProfileRequest();

                                                                           if (settings.IS_CALENDAR_SYNC.read()) {
                                                                               Intent calService = new Intent(getContext(), CalendarService.class);
                                                                               getContext().startService(calService);
                                                                           }
                                                                       }
                                                                   } , 150);
                                                               }
                                                           });
                                                       }else {
                                                           // Declining skips the calendar setup and goes on to
                                                           // the profile offer after the same 150 ms delay.
                                                           new Handler().postDelayed(new Runnable() {
                                                               @Override
                                                               public void run() {
                                                                   addProfileRequest();
                                                               }
                                                           }, 150);
                                                       }

                                                       // Written synchronously, before any of the delayed
                                                       // callbacks run.
                                                       settings.FIRST_LAUNCH_CALENDAR_ACCESS_REQUESTED.write(true);

                                                   }
                                               }

                                    ));
                        } else {
                            addProfileRequest();
                        }
                    }
                }, 500);
            }
        });
    }

    /**
     * A single callback used by both permission checks below.
     */
    abstract class PermissionResult {
        abstract void onPermissionGranted();
    }

    /**
     * Stores its subscription under the same RX_PERMISSIONS_CHECK key as the location check.
     */
    private void checkPermissions(final PermissionResult permissionResult) {
        RxPermissions rxPermissions = RxPermissions.getInstance(getContext());
        addSubscription(RX_PERMISSIONS_CHECK, rxPermissions
                .request(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR)
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean granted) {
                        // The callback runs only when access is granted. A denial or an error does
                        // nothing, so on that path the chain stops before the profile offer.
                        if (granted) {
                            permissionResult.onPermissionGranted();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }));
    }

    /**
     * Asks for fine and coarse location. The grant values are ignored, and completion alone drives
     * the callback.
     */
    private void checkLocationPermissions(final PermissionResult permissionResult) {
        RxPermissions rxPermissions = RxPermissions.getInstance(getContext());
        addSubscription(RX_PERMISSIONS_CHECK, rxPermissions
                .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        permissionResult.onPermissionGranted();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {

                    }
                }));
    }

    /**
     * Pages appointment cards through the child fragment manager, each page built from one
     * appointment and the completed flag.
     */
    private class AppointmentsCardAdapter extends FragmentStatePagerAdapter {

        private List<Appointment> data;
        private boolean isCompleted;

        public AppointmentsCardAdapter() {
            super(getChildFragmentManager());
        }

        public void setData(List<Appointment> data, boolean isCompleted) {
            // Copies the given list, so later changes to the caller's list do not affect the
            // pages. Planned lists are sorted again by start time; completed lists keep their
            // order.
            this.data = new ArrayList<>(data);
            if (!isCompleted) {
                Collections.sort(this.data, new Comparator<Appointment>() {
                    public int compare(Appointment o1, Appointment o2) {
                        return o1.getStartTime().compareTo(o2.getStartTime());
                    }
                });
            }
            this.isCompleted = isCompleted;
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            // Builds a new card fragment for the appointment at this position.
            return PersonAppointmentCardFragment.newInstance(data.get(position), isCompleted);
        }

        @Override
        public int getCount() {
            // Reports no pages before the first setData.
            return data != null ? data.size() : 0;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager drop and rebuild every page on
            // notifyDataSetChanged, so new data replaces the old pages.
            return POSITION_NONE;
        }
    }

    /**
     * Same pattern as the appointments adapter, for message threads: it copies the data on setData
     * and rebuilds all pages on every change.
     */
    private class MessagesCardAdapter extends FragmentStatePagerAdapter {

        private List<GetPatientDoctorMessageThreadsResponse> data;

        public MessagesCardAdapter() {
            super(getChildFragmentManager());
        }

        public void setData(List<GetPatientDoctorMessageThreadsResponse> data) {
            this.data = new ArrayList<>(data);
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            return MessageCardFragment.newInstance(data.get(position));
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return data != null ? data.size() : 0;
        }
    }

    /**
     * Same pattern again for notifications, one card fragment per notification.
     */
    private class NotificationsCardAdapter extends FragmentStatePagerAdapter {

        private List<Notification> data;

        public NotificationsCardAdapter() {
            super(getChildFragmentManager());
        }

        public void setData(List<Notification> data) {
            this.data = new ArrayList<>(data);
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            return NotificationCardFragment.newInstance(data.get(position));
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return data != null ? data.size() : 0;
        }
    }

    /**
     * Pairs the planned and completed responses produced by the zip in getPersonAppointments.
     */
    class AppointmentsMultiResponse {
        GetPersonAppointmentsFilteredResponse plannedAppointments;
        GetPersonAppointmentsFilteredResponse completedAppointments;

        /**
         * The second argument is stored as the completed response.
         */
        public AppointmentsMultiResponse(GetPersonAppointmentsFilteredResponse plannedAppointments, GetPersonAppointmentsFilteredResponse notPlannedAppointments) {
            this.plannedAppointments = plannedAppointments;
            this.completedAppointments = notPlannedAppointments;
        }

        public GetPersonAppointmentsFilteredResponse getPlannedAppointments() {
            return plannedAppointments;
        }

        public GetPersonAppointmentsFilteredResponse getCompletedAppointments() {
            return completedAppointments;
        }
    }

}
