/*
 * Runs the main screen after login: a side drawer menu, a toolbar that each fragment configures, a
 * fragment container and a draggable check-in reminder bubble. onCreate binds the views, wires the
 * listeners, starts the beacon and push handling and fetches the beacon list. onStart and onResume
 * refresh server data and restart beacon monitoring, and onPause and onDestroy stop it. Shared
 * state lives in the injected account container and settings, and the event bus links this
 * activity with its fragments: bus events refresh the drawer, avatars and dependent-profile views,
 * and this class posts search, toolbar-menu, upload and profile-change events back. Entering a
 * beacon region triggers an appointment lookup, which shows either a dialog or a throttled local
 * notification.
 */
package pl.evtario.medicover.ui.activity;

import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.chuckerteam.chucker.api.Chucker;
import com.estimote.coresdk.observation.region.beacon.BeaconRegion;
import com.estimote.coresdk.recognition.packets.Beacon;
import com.estimote.coresdk.service.BeaconManager;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import pl.evtario.medicover.AppFeature;
import pl.evtario.medicover.BeaconService;
import pl.evtario.medicover.Config;
import pl.evtario.medicover.MedicoverApplication;
import pl.evtario.medicover.Profiles;
import pl.evtario.medicover.R;
import pl.evtario.medicover.Settings;
import pl.evtario.medicover.Utils;
import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.AccountManager;
import pl.evtario.medicover.api.BeaconForService;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.api.MobileApiService;
import pl.evtario.medicover.api.medicover.response.Advertisment;
import pl.evtario.medicover.api.medicover.response.AdvertismentsData;
import pl.evtario.medicover.api.medicover.response.AppointmentBookNotificationsResponse;
import pl.evtario.medicover.api.medicover.response.ExcludedClinicsResponse;
import pl.evtario.medicover.api.medicover.response.InitialFiltersDataResponse;
import pl.evtario.medicover.api.medicover.response.PersonalAgreement;
import pl.evtario.medicover.api.medicover.response.QrClinicsResponse;
import pl.evtario.medicover.api.medicover.response.SurveyStatusResponse;
import pl.evtario.medicover.api.mobile.request.GetAllBeaconsRequest;
import pl.evtario.medicover.api.mobile.request.GetAppointmentsForBeaconRequest;
import pl.evtario.medicover.api.mobile.request.GetPatientDoctorMessageThreadsRequest;
import pl.evtario.medicover.api.mobile.request.GetReferralsRequest;
import pl.evtario.medicover.api.mobile.response.Appointment;
import pl.evtario.medicover.api.mobile.response.AppontmentForBeacon;
import pl.evtario.medicover.api.mobile.response.CheckInAppointmentResponse;
import pl.evtario.medicover.api.mobile.response.ClinicBeacon;
import pl.evtario.medicover.api.mobile.response.DependentPatientProfile;
import pl.evtario.medicover.api.mobile.response.GetAllBeaconsResponse;
import pl.evtario.medicover.api.mobile.response.GetAppointmentsForBeaconResponse;
import pl.evtario.medicover.api.mobile.response.GetDependentPatientProfilesResponse;
import pl.evtario.medicover.api.mobile.response.GetPatientDoctorMessageThreadsResponse;
import pl.evtario.medicover.api.mobile.response.GetPersonalDataResponse;
import pl.evtario.medicover.api.mobile.response.GetReferralsResponse;
import pl.evtario.medicover.api.mobile.response.ReferralDetails;
import pl.evtario.medicover.base.BaseActivity;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.events.AvatarDependentUpdateEvent;
import pl.evtario.medicover.events.AvatarUpdateEvent;
import pl.evtario.medicover.events.Avatar_KITKAT_Gallery_Event;
import pl.evtario.medicover.events.ChangeLanguageEvent;
import pl.evtario.medicover.events.DependentProfileChangedEvent;
import pl.evtario.medicover.events.LoadingAvatarFinished;
import pl.evtario.medicover.events.LoadingDependentPatientProdilesFinished;
import pl.evtario.medicover.events.LoadingPersonalDataFinished;
import pl.evtario.medicover.events.MenuItemPickedEvent;
import pl.evtario.medicover.events.NotificationsUpdateEvent;
import pl.evtario.medicover.events.PFMModalEvent;
import pl.evtario.medicover.events.PendingReferralsEvent;
import pl.evtario.medicover.events.RxBus;
import pl.evtario.medicover.events.SearchInputEvent;
import pl.evtario.medicover.events.ShowFeatureDisabledMonitEvent;
import pl.evtario.medicover.events.ToolbarMenuItemClickEvent;
import pl.evtario.medicover.events.UploadFileEvent;
import pl.evtario.medicover.ui.askdoctor.AskDoctorFragment;
import pl.evtario.medicover.ui.clinics.ClinicsSearchFragment;
import pl.evtario.medicover.ui.contact.ContactFragment;
import pl.evtario.medicover.ui.dialogs.CustomDialog;
import pl.evtario.medicover.ui.dialogs.ObservableDialogs;
import pl.evtario.medicover.ui.dialogs.SimpleMessageDialog;
import pl.evtario.medicover.ui.dialogs.YesNoMessageDialog;
import pl.evtario.medicover.ui.drugs.New.BasketDrugManager;
import pl.evtario.medicover.ui.drugs.New.BasketDrugsFragment;
import pl.evtario.medicover.ui.drugs.New.NewDrugsFragment;
import pl.evtario.medicover.ui.exercise.ExerciseFragment;
import pl.evtario.medicover.ui.findings.PatientFindingsFragment;
import pl.evtario.medicover.ui.home.New.HomeNewFragment;
import pl.evtario.medicover.ui.medical_documentation.DocumentationFragment;
import pl.evtario.medicover.ui.nurse.ContactNurseFragment;
import pl.evtario.medicover.ui.pfm.MolWebViewFragment;
import pl.evtario.medicover.ui.pfm.PfmStageOneFragment;
import pl.evtario.medicover.ui.referrals.ReferralsFragment;
import pl.evtario.medicover.ui.schedules.ScheduleFilterFragment;
import pl.evtario.medicover.ui.settings.SettingsFragment;
import pl.evtario.medicover.ui.stomatology.TreatmentPlansFragment;
import pl.evtario.medicover.ui.user.UserAccountFragment;
import pl.evtario.medicover.ui.visits.VisitReminder;
import pl.evtario.medicover.ui.visits.VisitsFragment;
import pl.evtario.medicover.utils.ConfigUtils;
import pl.evtario.medicover.utils.ExpandCollapseAnimator;
import pl.evtario.medicover.utils.JacksonMapper;
import pl.evtario.medicover.utils.LanguageUtils;
import pl.evtario.medicover.utils.NotificationsStatus;
import pl.evtario.medicover.utils.ObservableTransformations;
import pl.evtario.medicover.utils.ToolbarConfiguration;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;

public class MainActivity extends BaseActivity
{
    /**
     * Intent extra keys. sendLocalNotification writes all three into the notification's intent,
     * and handlePushIntent reads PUSH_TYPE and PARAM_ID back from the intent that started or
     * re-entered this activity.
     */
    public static final String PUSH_TYPE = "PUSH_TYPE";
    public static final String PARAM_ID = "PARAM_ID";
    public static final String PARAM_STRING = "PARAM_STRING";

    /**
     * Window in milliseconds in which a second back press at the root of the back stack finishes
     * the activity instead of showing the exit toast again.
     */
    private static final long DOUBLE_CLICK_DELAY_TO_EXIT = 2000;

    /**
     * Keys under which the long-running subscriptions are registered with addSubscription, one key
     * per stream.
     */
    private static final String RX_OBSERVE_TEXT_CHANGES = "RX_OBSERVE_TEXT_CHANGES";
    private static final String UPDATE_NOTIFICATIONS_SUBSCRIPTION = "UPDATE_NOTIFICATIONS_SUBSCRIPTION";
    private static final String PROMOTIONS_DATA_SUBSCRIPTION = "PROMOTIONS_DATA_SUBSCRIPTION";
    private static final String WAIT_FOR_BANNER_DATA_SUBSCRIPTION = "WAIT_FOR_BANNER_DATA_SUBSCRIPTION";
    private static final String UPDATE_BANNER_SUBSCRIPTION = "UPDATE_BANNER_SUBSCRIPTION";

    /**
     * Keys for the event-bus subscriptions created in rxEvents, one per event type handled there.
     */
    private static final String LOADING_PERSONAL_DATA_FINISHED_EVENT = "LOADING_PERSONAL_DATA_FINISHED_EVENT";
    private static final String LOADING_DEPENDENT_PATIENT_PROFILES_FINISHED_EVENT = "LOADING_DEPENDENT_PATIENT_PROFILES_FINISHED_EVENT";
    private static final String DEPENDENT_PROFILE_CHANGED_EVENT = "DEPENDENT_PROFILE_CHANGED_EVENT";
    private static final String LOADING_AVATAR_FINISHED_EVENT = "LOADING_AVATAR_FINISHED_EVENT";
    private static final String MENU_ITEM_PICKED_EVENT = "MENU_ITEM_PICKED_EVENT";
    private static final String NOTIFICATIONS_UPDATE_EVENT = "NOTIFICATIONS_UPDATE_EVENT";
    private static final String UPDATE_AVATAR_EVENT = "UPDATE_AVATAR_EVENT";
    private static final String UPDATE_DEPENDENT_AVATAR_EVENT = "UPDATE_DEPENDENT_AVATAR_EVENT";
    private static final String GET_APPOINTMENTS_FOR_BEACON = "GET_APPOINTMENTS_FOR_BEACON";
    private static final String GET_ALL_BEACONS_SUBSCTIPTION = "GET_ALL_BEACONS_SUBSCTIPTION";
    private static final String TAG = "MainActivity";
    private static final String SHOW_FEATURE_DISABLED_MONIT = "SHOW_FEATURE_DISABLED_MONIT";

    /**
     * Event bus shared with the fragments. rxEvents listens on it, and this class posts search,
     * toolbar menu, upload, avatar, profile-change and menu-selection events to it.
     */
    @Inject
    RxBus rxBus;

    /**
     * Holds the login ticket, credentials, avatar, personal data and dependent-profile state read
     * throughout this class. The two close-dependent handlers reset its dependent fields directly.
     */
    @Inject
    AccountContainer accountContainer;

    /**
     * Loads personal data, dependent tokens and dependent data on request. It also performs the
     * logout used by the menu.
     */
    @Inject
    AccountManager accountManager;

    @Inject
    MedicoverApiService medicoverApiService;

    @Inject
    MobileApiService mobileApiService;

    /**
     * Stored profiles. They are used for the prescriptions that are cleared at start and on
     * profile change, for the avatar bitmaps saved per MRN and for the profile lookup in
     * handlePushIntent.
     */
    @Inject
    Profiles profiles;

    /**
     * Badge counts: the visits count feeds the my-visits row, and the message and notification
     * loops write their counts here together with the bus.
     */
    @Inject
    NotificationsStatus notificationsStatus;

    /**
     * Basket storage kept per patient MRN. updateCart reloads it before it shows the count.
     */
    @Inject
    BasketDrugManager basketDrugManager;

    /**
     * Persistent settings that hold the selected locale and the JSON copies of the entered beacons
     * and of the clinic beacon list.
     */
    @Inject
    Settings settings;

    @Inject
    OkHttpClient okHttpClient;

    @Bind(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    @Bind(R.id.toolbar)
    public Toolbar toolbar;

    @Bind(R.id.toolbar_title)
    public TextView toolbarTitle;

    @Bind(R.id.search_input)
    EditText searchInput;

    @Bind(R.id.fragment_container)
    FrameLayout fragmentContainer;

    @Bind(R.id.left_drawer)
    LinearLayout leftDrawer;

    @Bind(R.id.menu_recycler_view)
    RecyclerView menuRecyclerView;

    @Bind(R.id.user_avatar)
    ImageView userAvatar;

    @Bind(R.id.dependent_user_avatar)
    CircleImageView dependentUserAvatar;

    @Bind(R.id.dependent_profile_toolbar)
    LinearLayout dependentProfileToolbar;

    @Bind(R.id.dependent_name)
    TextView dependentName;

    @Bind(R.id.dependent_monit)
    TextView dependentMonit;

    @Bind(R.id.user_name)
    TextView userName;

    @Bind(R.id.user_mrn)
    TextView userMrn;

    @Bind(R.id.dependent_profiles_list)
    RecyclerView dependentProfilesList;

    @Bind(R.id.dependent_profiles_check)
    CheckBox dependentProfilesCheck;

    @Bind(R.id.close_dependent)
    ImageView closeDependent;

    @Bind(R.id.close_dependent_account)
    ImageView closeDependentAccount;

    @Bind(R.id.dependent_profiles_layout)
    LinearLayout dependentProfilesLayout;

    @Bind(R.id.dependent_profiles_content)
    LinearLayout dependentProfilesContent;

    /**
     * Progress view shown in the drawer header until personal data has arrived.
     */
    @Bind(R.id.user_data_indicator)
    FrameLayout userDataIndicator;

    @Bind(R.id.dependent_selected_avatar)
    CircleImageView dependentSelectedAvatar;

    @Bind(R.id.dependent_indicatior)
    FrameLayout dependentIndicator;

    @Bind(R.id.dependent_account_layout)
    FrameLayout dependentAccountLayout;

    @Bind(R.id.dependent_indicatior_layout)
    FrameLayout dependentIndicatorLayout;

    /**
     * Small arrow under the toolbar magnifier. configureToolbar sets its right margin.
     */
    @Bind(R.id.search_input_arrow)
    View searchInputArrow;

    /**
     * Main content that slides sideways while the phone drawer opens.
     */
    @Bind(R.id.content)
    LinearLayout content;

    @Bind(R.id.logger_button)
    Button loggerButton;

    /**
     * Set by the current fragment through setToolbarConfiguration and applied by configureToolbar.
     * While it is null the title and menu are empty, and the navigation button opens the drawer.
     */
    private ToolbarConfiguration toolbarConfiguration;

    /**
     * Drawer menu adapter. refereshMenuAdapter replaces it, which resets the highlight to the
     * first row.
     */
    private MenuAdapter menuAdapter;
    /**
     * Reminder the floating bubble stands for, chosen in updateFloatingReminder and cleared on
     * every profile change. A tap on the bubble reads its check-in response and appointment.
     */
    public VisitReminder visibleReminder;

    /**
     * Time in milliseconds of the back press that last showed the exit toast; it stays 0 until the
     * first such press.
     */
    private long mLastBackPressed;
    /**
     * Weak reference, so the second press can cancel the exit toast without this activity keeping
     * the toast alive.
     */
    private WeakReference<Toast> exitToastRef;

    /**
     * Offset of the previous drawer-slide frame. Only the pre-Honeycomb path uses it, so that each
     * TranslateAnimation starts where the last one ended.
     */
    private float lastTranslate = 0.0f;

    /**
     * Last appointment list returned by getAppointmentsForBeacon for the current beacon.
     */
    public ArrayList<AppontmentForBeacon> appointmentsForBeacon;
    /**
     * Clinic beacons from getAllBeacons. startMonitoringBeacons returns at once while this is null
     * or empty.
     */
    public ArrayList<ClinicBeacon> clinicBeacons;

    /**
     * True until the first onStart, so checkUpdate is skipped once right after creation.
     */
    private boolean firstTimeOnMain = true;

    public InitialFiltersDataResponse.FiltersDataRegion currentSelectedRegion = null;
    /**
     * Region and beacons from the latest region entry, cleared together on exit from the monitored
     * UUID. currentlyEnteredBeacon is always the first element of currentlyEnteredBeacons, and no
     * appointment lookup runs while it is null.
     */
    public BeaconRegion currentlyEnteredRegion = null;
    public List<BeaconForService> currentlyEnteredBeacons = null;
    public BeaconForService currentlyEnteredBeacon;
    /**
     * Set in the connect callback once the beacon service is ready. Teardown runs only while this
     * is true.
     */
    private boolean beaconManagerConnected = false;

    /**
     * Proximity UUID of the monitored region: the part of the first clinic beacon GUID before ':'.
     * It is null until getAllBeacons succeeds.
     */
    public String medicoverBeaconUUID;

    public long currentRegionId;

    /**
     * Replaced by a new instance in startMonitoringBeacons after each teardown, because teardown
     * sets it to null.
     */
    public BeaconManager beaconManager;

    /**
     * Bubble position and raw touch point captured on ACTION_DOWN; ACTION_MOVE adds the finger's
     * travel to them.
     */
    private float initialX;
    private float initialY;
    private float initialTouchX;
    private float initialTouchY;

    /**
     * Whether the current gesture moved the bubble 5 px or more. On ACTION_UP it decides between
     * snapping to a side and opening the check-in dialog.
     */
    private boolean bubblePostionChanged;

    /**
     * Usable screen size in pixels, with the status bar taken off the height. The bubble is
     * clamped to this area.
     */
    private float screenX;
    private float screenY;

    /**
     * Bubble size of 40 dp and margin of 20 dp, converted to pixels in onCreate.
     */
    private int floatBubbleSizeInPx;
    private int floatBubbleMargin;
    /**
     * Floating check-in reminder bubble. It is visible only while updateFloatingReminder finds a
     * reminder to show.
     */
    @Bind(R.id.floating_reminder)
    public ImageView floatingReminder;

    /**
     * Time of the last local notification, used to allow at most one notification per 15 minutes.
     */
    Date lastTimePushSent;

    /**
     * Stops updateNotificationsLoop from starting another request while one is in flight. Each
     * result, completion or error resets it.
     */
    private boolean isLoadingNotifications;

    /**
     * Ads picked by getPromotions. It stays null until both promotion requests succeed, and the
     * banner loops wait until it holds items.
     */
    private List<Advertisment.Ads> promotions;

    /**
     * Random banner position picked every 15 seconds by updateBannerUILoop.
     */
    private int currentBannerIndex;

    /**
     * Results of the start-up fetches, kept in public fields. A failed fetch leaves null here, or
     * an empty list for the excluded clinics and the referrals.
     */
    public AppointmentBookNotificationsResponse[] popupsList = null;

    public List<Integer> excludedClinics = new ArrayList<>();

    public List<ReferralDetails> pendingReferrals = new ArrayList<>();

    public SurveyStatusResponse surveyStatusResponse;

    /**
     * Alias of this, used inside anonymous listeners, where this refers to the listener itself.
     */
    private MainActivity activity;

    public QrClinicsResponse qrClinicsResponse;

    /**
     * Only stores the configuration; nothing on screen changes until configureToolbar runs.
     */
    public void setToolbarConfiguration(ToolbarConfiguration toolbarConfiguration)
    {
        this.toolbarConfiguration = toolbarConfiguration;
    }

    @Override
    protected void injectWith(ActivityComponent component)
    {
        component.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Stored before any listener below captures it.
        activity = this;

        // Applies the saved locale before the layout is inflated below.
        ConfigUtils.updateLanguageConfig(this, settings.LOCALE_SELECTED.read(), settings);

        // clear prescriptions when app starts
        profiles.clearPrescriptions();

        // Tablets get their own layout. The same is_tablet flag turns opening, closing and
        // querying the drawer into no-ops further down.
        if (getResources().getBoolean(R.bool.is_tablet))
        {
            setContentView(R.layout.activity_main_tablet);
        }
        else
        {
            setContentView(R.layout.activity_main);
        }
        // Binds the @Bind fields; no view field may be touched before this line.
        ButterKnife.bind(this);

        // Only on a fresh start. After recreation the fragment manager restores the earlier
        // fragments, and adding home again would put a second copy on top.
        if (savedInstanceState == null)
        {
            replaceFragment(HomeNewFragment.newInstance(), false);
        }

        // The keyboard's search action only hides the field and the keyboard. The text reaches
        // fragments through the debounced stream that onStart sets up.
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                if (actionId == EditorInfo.IME_ACTION_SEARCH)
                {
                    searchInput.setVisibility(View.GONE);
                    searchInputArrow.setVisibility(View.GONE);
                    hideKeyboard();
                    return true;
                }
                return false;
            }
        });

        // With a configuration that hides the drawer icon this button acts as back. Otherwise,
        // including when no configuration is set, it opens the drawer, which does nothing on
        // tablets.
        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (toolbarConfiguration != null)
                {
                    if (toolbarConfiguration.isDontShowDrawerIcon())
                    {
                        onBackPressed();
                    }
                    else
                    {
                        openDrawer();
                    }
                }
                else
                {
                    openDrawer();
                }
            }
        });

        // Phones only. Tablets get no drawer toggle, and their navigation icon is removed.
        if (!getResources().getBoolean(R.bool.is_tablet))
        {
            // ARGB 0x80FFFFFF: a white scrim at about half opacity over the content behind the
            // drawer.
            drawerLayout.setScrimColor(Color.parseColor("#80FFFFFF"));
            // Toggle built with no toolbar and no description strings. It is used only for its
            // slide callback.
            ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, null, 0, 0)
            {
                public void onDrawerSlide(View drawerView, float slideOffset)
                {
                    // The keyboard is hidden as soon as the drawer moves.
                    hideKeyboard();

                    // Shifts the content by half of the drawer's visible width. For a 600 px
                    // drawer at slideOffset 0.5 that is 600 * 0.5 / 2 = 150 px, and at full open
                    // 300 px.
                    float moveFactor = (activity.leftDrawer.getWidth() * slideOffset) / 2;

                    // From Honeycomb on, the view is moved directly. Older versions imitate this
                    // with a zero-length animation whose fillAfter keeps the view drawn at the end
                    // offset.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                    {
                        activity.content.setTranslationX(moveFactor);
                    }
                    else
                    {
                        TranslateAnimation anim = new TranslateAnimation(lastTranslate, moveFactor, 0.0f, 0.0f);
                        anim.setDuration(0);
                        anim.setFillAfter(true);
                        activity.content.startAnimation(anim);

                        lastTranslate = moveFactor;
                    }
                }
            };
            drawerLayout.setDrawerListener(actionBarDrawerToggle);
        }
        else
        {

            toolbar.setNavigationIcon(null);
        }

        // Handles drag and tap on the reminder bubble. Returning true on ACTION_DOWN is what makes
        // the view receive the later MOVE and UP events.
        floatingReminder.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Start point of the drag. The moved flag is cleared so that a tap without
                        // movement opens the dialog.
                        initialX = floatingReminder.getX();
                        initialY = floatingReminder.getY();
                        initialTouchX = event.getRawX();
                        initialTouchY = event.getRawY();

                        bubblePostionChanged = false;

                        return true;

                    case MotionEvent.ACTION_UP:
                        if(bubblePostionChanged)
                        {
                            bubblePostionChanged = false;

                            // Snaps to the nearer side. With screenX 1080, a 40 px margin and an
                            // 80 px bubble, an x of 540 - 40 = 500 or less animates translationX
                            // to 0; anything else animates it to 1080 - (80 + 40 + 40) = 920.
                            if(floatingReminder.getX() <= (screenX * 0.5) - floatBubbleMargin)
                            {
                                floatingReminder.animate().translationX(0).setDuration(300).setInterpolator(new OvershootInterpolator()).start();
                            }
                            else
                            {
                                floatingReminder.animate().translationX(screenX - (floatBubbleSizeInPx + floatBubbleMargin + floatBubbleMargin)).setDuration(300).setInterpolator(new OvershootInterpolator()).start();
                            }
                        }
                        else
                        {
                            // Plain tap: opens the check-in dialog for the shown reminder. The
                            // bubble is visible only while visibleReminder is set.
                            showCheckInConfirmedDialog(visibleReminder.getAppointmentResponse(), visibleReminder.getAppointment());
                        }

                        return true;

                    case MotionEvent.ACTION_MOVE:

                        // New position is the start position plus the finger's raw travel, cut to
                        // whole pixels by the int casts.
                        float newX = initialX + (int) (event.getRawX() - initialTouchX);
                        float newY = initialY + (int) (event.getRawY() - initialTouchY);

                        // Clamps x to [margin, screenX - size - margin]; with the numbers above
                        // that is [40, 960].
                        if(newX <= floatBubbleMargin)
                        {
                            floatingReminder.setX(floatBubbleMargin);
                        }
                        else if(newX >= screenX - (floatBubbleSizeInPx + floatBubbleMargin))
                        {
                            floatingReminder.setX(screenX - (floatBubbleSizeInPx + floatBubbleMargin));
                        }
                        else
                            floatingReminder.setX(newX);

                        // Clamps y to [0, screenY - size - margin], so the top edge has no margin.
                        if(newY <= 0)
                        {
                            floatingReminder.setY(0);
                        }
                        else if(newY >= screenY - (floatBubbleSizeInPx + floatBubbleMargin))
                        {
                            floatingReminder.setY(screenY - (floatBubbleSizeInPx + floatBubbleMargin));
                        }
                        else
                            floatingReminder.setY(newY);

                        // A drag shorter than 5 px on both axes still counts as a tap. The test
                        // uses the unclamped target position.
                        if(Math.abs(initialX -  newX)  < 5.0f && Math.abs(initialY -  newY)  < 5.0f)
                        {
                            bubblePostionChanged = false;
                        }
                        else
                            bubblePostionChanged = true;

                        return true;

                }
                // Other actions, such as ACTION_CANCEL, are not consumed.
                return false;
            }
        });

        // The new adapter highlights row 0 (home) at first, because its selected index starts at
        // 0.
        menuAdapter = new MenuAdapter();
        menuRecyclerView.setLayoutManager(new LinearLayoutManager(menuRecyclerView.getContext()));
        menuRecyclerView.addItemDecoration(new MenuItemDecoration());
        menuRecyclerView.setAdapter(menuAdapter);

        // Fills the drawer header from whatever avatar and personal data the account container
        // already holds. Bus events update it later.
        updateUserAvatarUI(false);
        updateUserDataUI();

        closeDependentAccount.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Leaves dependent-profile mode after a yes/no dialog. The dialog result is
                // observed through the shared scheduler transformer, so views are changed on the
                // thread it selects.
                addSubscription("RX_CLOSE_DEPENDENT_PROFILE", YesNoMessageDialog.getObservable(activity, null,
                        getString(R.string.dependent_go_back),
                        getString(R.string.ok),
                        getString(R.string.cancel))
                        .compose(ObservableTransformations.<Boolean>applySchedulers())
                        .subscribe(new Action1<Boolean>()
                        {
                            @Override
                            public void call(Boolean yes)
                            {
                                if(yes)
                                {
                                    // Unchecking here and checking again below fires
                                    // dependent_profiles_check twice, which collapses and then
                                    // expands the profile list.
                                    dependentProfilesCheck.setChecked(false);

                                    // Clears the selected dependent, its token and both mode
                                    // flags, so getters that depend on the mode return the main
                                    // account again.
                                    accountContainer.setSelectedDependentProfile(null);
                                    accountContainer.setAnemicToken(null);
                                    accountContainer.setDependentProfileMode(false);
                                    accountContainer.setDependentOver18(false);

                                    // Rows are rebound because blocked rows depend on dependent
                                    // mode.
                                    menuAdapter.notifyDataSetChanged();

                                    // The handler of this event in rxEvents reloads referrals and
                                    // personal data for the main MRN and resets the home screen.
                                    rxBus.post(new DependentProfileChangedEvent());
                                    if (dependentProfilesLayout.getVisibility() == View.GONE)
                                    {
                                        dependentProfilesLayout.setVisibility(View.VISIBLE);
                                    }
                                    // The list is rebound so that the previously selected
                                    // dependent, whose row was collapsed, shows again.
                                    dependentAdapter.notifyDataSetChanged();
                                    dependentProfilesCheck.setChecked(true);

                                    // The reminder belonged to the dependent;
                                    // updateFloatingReminder picks the main profile's reminder
                                    // again, if there is one.
                                    visibleReminder = null;

                                    updateFloatingReminder();
                                }
                            }
                        }));
            }
        });

        // This manager is connected later by startMonitoringBeacons, which does so only once
        // clinic beacons are known.
        beaconManager = new BeaconManager(getApplicationContext());

        beaconManager.setMonitoringListener(new BeaconManager.BeaconMonitoringListener()
        {
            @Override
            public void onEnteredRegion(BeaconRegion region, List<Beacon> beacons)
            {
                // Each entered beacon is copied into a serialisable object that keeps only its
                // major and proximity UUID.
                currentlyEnteredRegion = region;
                ArrayList<BeaconForService> list = new ArrayList<>();
                for(Beacon beacon : beacons)
                {
                    BeaconForService beaconForService = new BeaconForService();
                    beaconForService.setMajor(beacon.getMajor());
                    beaconForService.setProximityUUID(beacon.getProximityUUID());
                    list.add(beaconForService);
                }

                // When beacons were reported they are stored as JSON in settings and the first
                // becomes current. When none were reported, the lookup below uses whatever beacon
                // was current before, or returns if none was.
                if(list.size() > 0)
                {
                    try
                    {
                        settings.CURRENTLY_ENTERED_BEACONS.write(JacksonMapper.getObjectMapper().writeValueAsString(list));
                    }
                    catch (JsonProcessingException e)
                    {
                        e.printStackTrace();
                    }
                    // Assigned after the settings write, so a serialisation failure still updates
                    // the in-memory beacons.
                    currentlyEnteredBeacons = list;
                    currentlyEnteredBeacon = currentlyEnteredBeacons.get(0);
            }
                getAppointmentsForBeacon();
            }

            @Override
            public void onExitedRegion(BeaconRegion region)
            {
                // UUID.toString gives lowercase hex, so both sides are lowercased before the exit
                // is matched against the monitored UUID.
                if (region.getProximityUUID().toString().toLowerCase().equals(medicoverBeaconUUID.toLowerCase()))
                {
                    currentlyEnteredRegion = null;
                    currentlyEnteredBeacon = null;
                    currentlyEnteredBeacons = null;
                    // Writing null clears the stored beacons that
                    // getCurrentlyEnteredBeaconFromService reads.
                    settings.CURRENTLY_ENTERED_BEACONS.write(null);
                }
            }
        });

        // background scan period and wait time between scans
        beaconManager.setBackgroundScanPeriod(3 * 1000, 5 * 1000);

        // Beacon list fetch. When it succeeds it also runs the first appointment lookup and starts
        // monitoring.
        getAllBeacons();

        // Handles a launch from a local beacon notification. onNewIntent calls the same method for
        // later intents.
        handlePushIntent();

        // QR clinics are fetched once per creation; the other server data is refreshed in onStart.
        getQRClinics();

        // getSize gives the window size in pixels. The bubble bounds are derived from it.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        screenX = size.x;
        screenY = size.y - Utils.getStatusBarHeight(MainActivity.this);

        floatBubbleSizeInPx = Utils.convertDpToPx(getBaseContext(), 40);
        floatBubbleMargin = Utils.convertDpToPx(getBaseContext(), 20);

        // The bubble is evaluated once the sizes it is clamped to are known.
        updateFloatingReminder();

        // The HTTP inspector button is hidden; its listener matters only if the view is made
        // visible.
        loggerButton.setVisibility(View.GONE);
        loggerButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                MainActivity.this.startActivity(Chucker.getLaunchIntent(activity));
            }
        });
    }

    /**
     * Restores the current beacons from the JSON in settings. An empty list leaves both fields as
     * they are, so beacons cleared by a region exit stay cleared. An IOException from parsing is
     * printed and ignored.
     */
    public void getCurrentlyEnteredBeaconFromService()
    {
        try
        {
            String beaconsString = settings.CURRENTLY_ENTERED_BEACONS.read();
            ArrayList<BeaconForService> list = JacksonMapper.getObjectMapper().readValue(beaconsString, new TypeReference<ArrayList<BeaconForService>>()
            {
            });

            if(list != null && list.size() > 0)
            {
                currentlyEnteredBeacons = list;
                currentlyEnteredBeacon = currentlyEnteredBeacons.get(0);
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    private Timer timerGetAppForBeacon;
    private TimerTask timerTaskGetAppForBeacon;

    /**
     * Reruns the appointment lookup every 15 minutes (15*60*1000 = 900000 ms), with the first run
     * one period after the start. A second call while the timer exists does nothing.
     */
    public void startTimerGetAppForBeacon() {
        if(timerGetAppForBeacon == null)
        {
            timerGetAppForBeacon = new Timer();
            // A TimerTask can be scheduled only once, so each new Timer gets a freshly created
            // task before scheduling.
            initializeTimerTask();
            timerGetAppForBeacon.schedule(timerTaskGetAppForBeacon, 15*60*1000, 15*60*1000);
        }
    }

    public void initializeTimerTask() {
        timerTaskGetAppForBeacon = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's background thread, not the UI thread.
                getAppointmentsForBeacon();
            }
        };
    }

    /**
     * A cancelled Timer cannot schedule again, so the field is nulled and the next start creates a
     * new one.
     */
    public void stopTimerTaskGetAppForBeacon() {
        if(timerGetAppForBeacon != null)
        {
            timerGetAppForBeacon.cancel();
            timerGetAppForBeacon = null;
        }
    }

    private Timer timerCloseBubble;
    private TimerTask timerTaskCloseBubble;

    /**
     * Re-checks the bubble once a minute (60000 ms) while a reminder is shown.
     * updateFloatingReminder stops this timer once the reminder should no longer show.
     */
    public void startTimerCloseBubble() {
        if(timerCloseBubble == null)
        {
            timerCloseBubble = new Timer();
            initializeTimerTaskCloseBubble();
            timerCloseBubble.schedule(timerTaskCloseBubble, 1*60*1000, 1*60*1000);
        }
    }

    public void initializeTimerTaskCloseBubble() {
        timerTaskCloseBubble = new TimerTask() {
            @Override
            public void run() {
                // Also runs on a Timer thread, which is why updateFloatingReminder changes views
                // through runOnUiThread.
                if(visibleReminder != null)
                    updateFloatingReminder();
            }
        };
    }

    public void stopTimerTaskCloseBubble() {
        if(timerCloseBubble != null)
        {
            timerCloseBubble.cancel();
            timerCloseBubble = null;
        }
    }

    private Timer timerClearPrescriptions;
    private TimerTask timerTaskClearPrescriptions;

    /**
     * True when the reminder's MRN matches the active patient: the logged-in user's MRN outside
     * dependent mode, otherwise the MRN that getPatientMRNBasedOnMode returns.
     */
    private boolean isReminderMrnInProfiles(VisitReminder reminder)
    {
        if (!accountContainer.isDependentProfileMode())
        {
            return (accountContainer.getUserCredentials()
                    .getMrn()
                    .equals(reminder.getMrn())) ? true : false;
        }
        return (getPatientMRNBasedOnMode()
                .equals(reminder.getMrn())) ? true : false;
    }

    /**
     * Picks the reminder to show and updates the bubble. It may run on a Timer thread, so view
     * changes are posted with runOnUiThread and the calls that follow do not wait for them.
     */
    public void updateFloatingReminder()
    {
        if (MedicoverApplication.getInstance().reminders != null
                && MedicoverApplication.getInstance().reminders.size() > 0)
        {
            // Each matching reminder overwrites the previous one, so the last match wins: with
            // reminders for MRNs [1, 2, 1] and patient 1 active, the third is chosen. With no
            // match the earlier visibleReminder stays and is checked again below.
            for (VisitReminder reminder : MedicoverApplication.getInstance().reminders)
            {
                if (isReminderMrnInProfiles(reminder))
                {
                    visibleReminder = reminder;
                }
            }
        }

        // Local copy, so the checks below use one value even if the field changes meanwhile.
        final VisitReminder current = visibleReminder;
        if (current != null)
        {
            // Shown only while it still matches the active patient and showReminder() is true.
            // Otherwise the bubble is hidden and the minute timer is stopped.
            if ((isReminderMrnInProfiles(current)) && current.showReminder())
            {
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        floatingReminder.setVisibility(View.VISIBLE);
                    }
                });

                // Once the bubble is shown, the minute timer keeps checking whether it should
                // still show.
                startTimerCloseBubble();
            }
            else
            {
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        floatingReminder.setVisibility(View.GONE);
                        // Cleared on the UI thread after the bubble is hidden, so the next
                        // evaluation starts without a stale reminder.
                        visibleReminder = null;
                    }
                });

                stopTimerTaskCloseBubble();
            }
        }
        else
        {
            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    floatingReminder.setVisibility(View.GONE);
                    visibleReminder = null;
                }
            });
        }
    }

    /**
     * Shows the check-in confirmation with the consultation room from the response. The OK button
     * emits 1 and completes the dialog stream; the subscriber ignores the value.
     */
    private void showCheckInConfirmedDialog(final CheckInAppointmentResponse response, Appointment appointment)
    {
        addSubscription("RX_CHECK_IN_APPOINTMENT", ObservableDialogs.showCustomDialog(this, R.layout.dialog_checkin_confirmed, new CustomDialog.DialogSetup()
        {
            @Override
            public void setup(final Dialog dialog, final Subscriber<Integer> subscriber)
            {
                ((TextView) dialog.findViewById(R.id.room_number)).setText(getString(R.string.checkin_confirmed_room_number, response.getConsulationRoomNumber()));

                final TextView extraAppointment = (TextView) dialog.findViewById(R.id.additional_info);

                // A null appointment, or one not marked extra, leaves the extra-visit line as the
                // layout defines it.
                if (appointment != null)
                {
                    if (appointment.isExtraYN())
                    {
                        extraAppointment.setVisibility(View.VISIBLE);
                        extraAppointment.setText(getString(R.string.additional_visit_message));
                    }
                }

                dialog.findViewById(R.id.ok_btt).setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        subscriber.onNext(1);
                        subscriber.onCompleted();
                    }
                });
            }
        }).subscribe(new Action1<Integer>()
        {
            @Override
            public void call(Integer integer)
            {

            }
        }));
    }

    /**
     * Forwards every activity result to the bus as an UploadFileEvent after one second, whatever
     * the result code. A successful result that carries a data URI is also posted, after its own
     * one-second delay, as a gallery avatar event.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        final Handler handler = new Handler();

        if (resultCode == RESULT_OK)
        {
            handler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    UploadFileEvent event = UploadFileEvent.builder()
                            .intent(data)
                            .resultCode(resultCode)
                            .requestCode(requestCode)
                            .build();

                    rxBus.post(event);
                }
            }, 1000);

            // Only OK results are checked for a picked image URI.
            if (data != null)
            {
                final Uri seletcedImage = data.getData();

                if (seletcedImage != null)
                {
                    new Handler().postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            rxBus.post(new Avatar_KITKAT_Gallery_Event(seletcedImage));
                        }
                    }, 1000);
                }
            }
        }
        else
        {
            handler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    UploadFileEvent event = UploadFileEvent.builder()
                            .intent(data)
                            .resultCode(resultCode)
                            .requestCode(requestCode)
                            .build();

                    rxBus.post(event);
                }
            }, 1000);
        }
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);

        // setIntent makes getIntent return this new intent. Without it, handlePushIntent would
        // read the extras of the original launch again.
        setIntent(intent);

        handlePushIntent();
    }

    /**
     * Drawer calls do nothing on tablets, where no drawer toggle is set up.
     */
    public void openDrawer()
    {
        if (getResources().getBoolean(R.bool.is_tablet))
        {
            return;
        }

        drawerLayout.openDrawer(Gravity.LEFT);
    }

    public void closeDrawer()
    {
        if (getResources().getBoolean(R.bool.is_tablet))
        {
            return;
        }

        drawerLayout.closeDrawer(Gravity.LEFT);
    }

    /**
     * Reports false on tablets, so onBackPressed never tries to close a drawer there.
     */
    public boolean isDrawerOpened()
    {
        if (getResources().getBoolean(R.bool.is_tablet))
        {
            return false;
        }

        return drawerLayout.isDrawerOpen(Gravity.LEFT);
    }

    /**
     * The order matters. An open drawer is closed first. At the root of the back stack, a second
     * press inside DOUBLE_CLICK_DELAY_TO_EXIT finishes the activity. Popping the last entry also
     * moves the menu highlight to home.
     */
    @Override
    public void onBackPressed()
    {
        if (isDrawerOpened())
        {
            closeDrawer();
        }
        else
        if (getSupportFragmentManager().getBackStackEntryCount() == 0)
        {
            // Worked example: with mLastBackPressed at 0, a press at t = 10000 ms shows the toast
            // and stores 10000. A press at 11500 lies within 10000 + 2000, so the toast is
            // cancelled and the activity finishes. A press at 12500 instead would show the toast
            // again.
            if (System.currentTimeMillis() > mLastBackPressed + DOUBLE_CLICK_DELAY_TO_EXIT)
            {
                mLastBackPressed = System.currentTimeMillis();

                Toast toast = Toast.makeText(getBaseContext(), R.string.press_again_to_exit, Toast.LENGTH_SHORT);
                exitToastRef = new WeakReference<>(toast);
                toast.show();
            }
            else
            {
                // The toast may already have been collected, in which case there is nothing to
                // cancel.
                Toast toast = null;

                if (exitToastRef != null)
                {
                    toast = exitToastRef.get();
                }

                if (toast != null)
                {
                    toast.cancel();
                }

                finish();
            }
        }
        else
        if (getSupportFragmentManager().getBackStackEntryCount() == 1)
        {
            // One entry left means this pop returns to the home fragment, so the home row is
            // highlighted before popping.
            rxBus.post(MenuItemPickedEvent.builder().itemId(R.id.home).build());

            super.onBackPressed();
        }
        else
        {
            super.onBackPressed();
        }
    }

    /**
     * Starts the account activity and finishes this one, so back does not return here.
     */
    public void goToAccountActivity()
    {
        Intent intent = new Intent(MainActivity.this, AccountActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Applies toolbarConfiguration: navigation icon, hint, title, menu, click forwarding and the
     * position of the search arrow; then refreshes the basket badge and the report item. The
     * search field is reset to hidden and filled with the configuration's saved phrase. With no
     * configuration it clears title and menu and returns early, skipping the close-dependent
     * listener and the badge updates below.
     */
    public void configureToolbar()
    {
        searchInput.setText(toolbarConfiguration != null ? toolbarConfiguration.getSearchPhrase() : "");
        searchInput.setVisibility(View.GONE);
        searchInputArrow.setVisibility(View.GONE);

        if (toolbarConfiguration == null)
        {
            toolbarTitle.setText("");
            toolbar.getMenu().clear();
            return;
        }
        else
        {
            if (toolbarConfiguration.isDontShowDrawerIcon())
            {
                // The back icon matches the navigation listener from onCreate, which calls
                // onBackPressed for such a configuration.
                toolbar.setNavigationIcon(R.drawable.ico_back);
            }
            else
            {
                toolbar.setNavigationIcon(R.drawable.ico_menu);
            }

            searchInput.setHint(toolbarConfiguration.getSearchHint());
            toolbarTitle.setText(toolbarConfiguration.getTitle());
            toolbar.getMenu().clear();

            // A menu resource of 0 means the fragment has no toolbar menu.
            if (toolbarConfiguration.getMenuRes() != 0)
            {
                toolbar.inflateMenu(toolbarConfiguration.getMenuRes());
            }

            // Every menu click is posted with the configuration's uuid. The search item also
            // toggles the search field together with the keyboard.
            toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener()
            {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem)
                {
                    ToolbarMenuItemClickEvent event = ToolbarMenuItemClickEvent.builder()
                            .menuItemId(menuItem.getItemId())
                            .uuid(toolbarConfiguration.getUuid())
                            .build();

                    rxBus.post(event);

                    if (menuItem.getItemId() == R.id.search)
                    {
                        if (searchInput.getVisibility() == View.GONE)
                        {
                            searchInput.setVisibility(View.VISIBLE);
                            searchInputArrow.setVisibility(View.VISIBLE);
                            // Focus is requested before the keyboard is shown, so the keyboard
                            // opens for this field.
                            searchInput.requestFocus();
                            showKeyboard();
                        }
                        else
                        {
                            searchInput.setVisibility(View.GONE);
                            searchInputArrow.setVisibility(View.GONE);
                            hideKeyboard();
                        }
                    }

                    return true;
                }
            });

            // Title size in sp, because setTextSize with one argument uses scaled pixels.
            if (toolbarConfiguration.isNeedSmallerIcon())
            {
                toolbarTitle.setTextSize(14.0f);
            }
            else
            {
                toolbarTitle.setTextSize(18.0f);
            }

            // Places the search arrow under the magnifier icon: right margin = index from the
            // right * 48 dp + (48 dp - arrow width) / 2, and bottom margin -1 dp. At density 2
            // with index 1 and a 24 px arrow: 96 + (96 - 24) / 2 = 132 px, bottom -2 px.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) searchInputArrow.getLayoutParams();
            int hightItem = Utils.convertDpToPx(this, 48);
            int width = searchInputArrow.getWidth();
            int margin = Utils.convertDpToPx(this, 1);

            params.setMargins(0, 0, (toolbarConfiguration.getMagnifierIndexFromRight() * hightItem) + ((hightItem - width) / 2), -margin);
            searchInputArrow.setLayoutParams(params);
        }

        // Same confirmation and reset as the close button wired in onCreate, here for the
        // toolbar's close icon. The listener is set again on every configuration.
        closeDependent.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                addSubscription("RX_CLOSE_DEPENDENT_PROFILE", YesNoMessageDialog.getObservable(activity, null,
                        getString(R.string.dependent_go_back),
                        getString(R.string.ok),
                        getString(R.string.cancel))
                        .compose(ObservableTransformations.<Boolean>applySchedulers())
                        .subscribe(new Action1<Boolean>()
                        {
                            @Override
                            public void call(Boolean yes)
                            {
                                if(yes)
                                {
                                    dependentProfilesCheck.setChecked(true);

                                    accountContainer.setSelectedDependentProfile(null);
                                    accountContainer.setAnemicToken(null);
                                    accountContainer.setDependentProfileMode(false);
                                    accountContainer.setDependentOver18(false);

                                    menuAdapter.notifyDataSetChanged();

                                    rxBus.post(new DependentProfileChangedEvent());
                                    if (dependentProfilesLayout.getVisibility() == View.GONE)
                                    {
                                        dependentProfilesLayout.setVisibility(View.VISIBLE);
                                    }
                                    dependentAdapter.notifyDataSetChanged();
                                    dependentProfilesCheck.setChecked(true);

                                    visibleReminder = null;

                                    updateFloatingReminder();
                                }
                            }
                        }));
            }
        });

        // The menu was just re-inflated, so the basket and report items need their state applied
        // again.
        updateCart();
        updateDownloadReport();
    }

    /**
     * Shows the report item only when the configuration asks for it. It reads toolbarConfiguration
     * without a null check, so it needs one to be set.
     */
    public void updateDownloadReport()
    {
        if (toolbar != null)
        {
            MenuItem item = toolbar.getMenu().findItem(R.id.download_report);

            if (item != null)
            {
                item.setVisible(toolbarConfiguration.isShowDownloadReport());
            }
        }
    }

    /**
     * Refreshes the basket action view. The badge shows the item count for the active patient's
     * MRN and hides at 0, and the icon is drawn at half opacity when nothing is saved.
     */
    public void updateCart()
    {
        if (toolbar != null)
        {
            final MenuItem item = toolbar.getMenu().findItem(R.id.basket);

            if (item != null)
            {
                final RelativeLayout actionBarLayout = (RelativeLayout) item.getActionView();
                final TextView tv = (TextView) actionBarLayout.findViewById(R.id.actionbar_notifcation_textview);
                ImageView basketImage = (ImageView) actionBarLayout.findViewById(R.id.basket_image);

                // The badge and the icon both open the basket fragment, and both do so only when
                // saved items exist.
                tv.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        if (basketDrugManager.getSavedBasketItems().size() == 0)
                        {
                            return;
                        }

                        replaceFragment(new BasketDrugsFragment(), true);
                    }
                });

                basketImage.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        if (basketDrugManager.getSavedBasketItems().size() == 0)
                        {
                            return;
                        }

                        replaceFragment(new BasketDrugsFragment(), true);
                    }
                });

                // Items are reloaded from shared preferences for the active MRN before counting,
                // so switching profile shows that patient's basket.
                basketDrugManager.loadItemsFromSharedPrefs(getPatientMRNBasedOnMode());

                int count = basketDrugManager.getItemsCount(getPatientMRNBasedOnMode());

                if (count > 0)
                {
                    tv.setText(String.valueOf(count));
                    tv.setVisibility(View.VISIBLE);
                }
                else
                {
                    tv.setVisibility(View.INVISIBLE);
                }

                if (basketDrugManager.getSavedBasketItems().size() > 0)
                {
                    basketImage.setAlpha(1.0f);
                }
                else
                {
                    basketImage.setAlpha(0.5f);
                }
            }
        }
    }

    /**
     * A new adapter re-runs createItems, so the exercise row follows the current language. It also
     * resets the highlight to row 0.
     */
    private void refereshMenuAdapter()
    {
        menuAdapter = new MenuAdapter();
        menuRecyclerView.setLayoutManager(new LinearLayoutManager(menuRecyclerView.getContext()));

        menuRecyclerView.setAdapter(menuAdapter);

        menuRecyclerView.scrollTo(0, menuRecyclerView.computeVerticalScrollExtent());
        menuRecyclerView.scrollTo(0, 0);
    }

    /**
     * Zips personal agreements with banner data, so onNext fires only when both requests succeed.
     * Errors are dropped and promotions stays null, so the next onStart tries again.
     */
    private void getPromotions()
    {
        addSubscription(PROMOTIONS_DATA_SUBSCRIPTION, Observable.zip(
                medicoverApiService.getPersonalAgreements(),
                medicoverApiService.getBannersData(),
                new Func2<List<PersonalAgreement>, AdvertismentsData, MergedData>()
                {
                    @Override
                    public MergedData call(final List<PersonalAgreement> personalAgreements, final AdvertismentsData advertismentsData)
                    {
                        return new MergedData(personalAgreements, advertismentsData);
                    }
                })
                .compose(ObservableTransformations.<MergedData>applySchedulers())
                .subscribe(new Observer<MergedData>()
                {
                    @Override
                    public void onCompleted()
                    {

                    }

                    @Override
                    public void onError(final Throwable e)
                    {

                    }

                    @Override
                    public void onNext(final MergedData data)
                    {
                        // Flags for active agreements with the codes HAN, MGM and MPZ; mps records
                        // MPZ.
                        boolean han = false;
                        boolean mgm = false;
                        boolean mps = false;

                        for (PersonalAgreement personalAgreement : data.getPersonalAgreements())
                        {
                            if (personalAgreement.getSysAcceptMaterialTypeCd().equals("HAN") && personalAgreement.isActive())
                            {
                                han = true;
                            }
                            else
                            if (personalAgreement.getSysAcceptMaterialTypeCd().equals("MGM") && personalAgreement.isActive())
                            {
                                mgm = true;
                            }
                            else
                            if (personalAgreement.getSysAcceptMaterialTypeCd().equals("MPZ") && personalAgreement.isActive())
                            {
                                mps = true;
                            }
                        }

                        // Takes the first advertisement group whose trade-agreement flag equals
                        // whether all three agreements are active. Example: only HAN and MGM
                        // active gives false, so the first group without a trade agreement
                        // supplies the ads.
                        for (Advertisment advertisment : data.getAdvertisments().getAdvertisements())
                        {
                            if (advertisment.isHasTradeAgreement() == (han && mgm && mps))
                            {
                                promotions = advertisment.getAds();
                                break;
                            }
                        }
                    }
                }));
    }

    /**
     * Polls once a second until promotions holds items, then stops itself and starts
     * updateBannerUILoop. repeatWhen resubscribes the one-shot source a second after each
     * completion, which produces a steady tick.
     */
    private void waitForBannerDataLoop()
    {
        addSubscription(WAIT_FOR_BANNER_DATA_SUBSCRIPTION, Observable.create(new Observable.OnSubscribe<Void>()
                {
                    @Override
                    public void call(Subscriber<? super Void> subscriber)
                    {
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    }
                })
                .compose(ObservableTransformations.<Void>applySchedulers())
                .repeatWhen(new Func1<Observable<? extends Void>, Observable<?>>()
                {
                    @Override
                    public Observable<?> call(Observable<? extends Void> observable)
                    {
                        return observable.delay(1, TimeUnit.SECONDS);
                    }
                })
                .subscribe(new Subscriber<Void>()
                {
                    @Override
                    public void onCompleted()
                    {

                    }

                    @Override
                    public void onError(final Throwable e)
                    {

                    }

                    @Override
                    public void onNext(final Void data)
                    {
                        if (promotions != null && !promotions.isEmpty())
                        {
                            // Inside a Subscriber, unsubscribe() ends this subscription, so the
                            // polling stops before the banner loop begins.
                            unsubscribe();

                            updateBannerUILoop();
                        }
                    }
                }));
    }

    /**
     * Every 15 seconds picks a random banner index in [0, size). With four promotions it is 0 to
     * 3, and the same index can come up twice in a row.
     */
    private void updateBannerUILoop()
    {
        addSubscription(UPDATE_BANNER_SUBSCRIPTION, Observable.create(new Observable.OnSubscribe<Void>()
        {
            @Override
            public void call(Subscriber<? super Void> subscriber)
            {
                subscriber.onNext(null);
                subscriber.onCompleted();
            }
        })
                .compose(ObservableTransformations.<Void>applySchedulers())
                .repeatWhen(new Func1<Observable<? extends Void>, Observable<?>>()
                {
                    @Override
                    public Observable<?> call(Observable<? extends Void> observable)
                    {
                        return observable.delay(15, TimeUnit.SECONDS);
                    }
                })
                .subscribe(new Subscriber<Void>()
                {
                    @Override
                    public void onCompleted()
                    {

                    }

                    @Override
                    public void onError(final Throwable e)
                    {

                    }

                    @Override
                    public void onNext(final Void aVoid)
                    {
                        if (promotions != null && !promotions.isEmpty())
                        {
                            currentBannerIndex = new Random().nextInt(promotions.size());
                        }
                    }
                }));
    }

    /**
     * Fetches the unread doctor message threads for the active person and stores their count in
     * notificationsStatus, which also receives the bus. retryWhen resubscribes one minute after
     * each error. A success emits once and completes, with no further polling.
     */
    public void updateDoctorMessagesThreadLoop()
    {
        GetPatientDoctorMessageThreadsRequest request = GetPatientDoctorMessageThreadsRequest.builder()
                .personId(getPersonIdBasedOnMode())
                .ticketId(accountContainer.getLoginResponse().getTicketId())
                .viewUnreadMessages(true)
                .build();

        addSubscription("UPDATE_DOCTOR_MESSAGES_THREAD", mobileApiService.getPatientDoctorMessageThreads(accountContainer.getLoginResponse().getTicketId(), request)
                .compose(ObservableTransformations.<List<GetPatientDoctorMessageThreadsResponse>>applySchedulers())
                .retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>()
                {
                    @Override
                    public Observable<?> call(Observable<? extends Throwable> observable)
                    {
                        return observable.delay(1, TimeUnit.MINUTES);
                    }
                })
                .subscribe(new Subscriber<List<GetPatientDoctorMessageThreadsResponse>>()
                {
                    @Override
                    public void onCompleted()
                    {

                    }

                    @Override
                    public void onError(Throwable e)
                    {

                    }

                    @Override
                    public void onNext(List<GetPatientDoctorMessageThreadsResponse> responses)
                    {
                        // The badge value is the number of threads returned, not the number of
                        // messages.
                        notificationsStatus.setMessages(rxBus, responses.size());
                    }
                }));
    }

    /**
     * Loads the referrals of the last six months for the active MRN, keeps the pending ones in
     * pendingReferrals and posts PendingReferralsEvent.
     */
    private void getPendingReferrals()
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.MONTH, -6);

        GetReferralsRequest request = GetReferralsRequest.builder()
                .MRN(getPatientMRNBasedOnMode())
                .ticketId(accountContainer.getLoginResponse().getTicketId())
                .startDate(calendar.getTime())
                .build();

        addSubscription("GET_REFERRALS", mobileApiService.getReferrals(request)
                .compose(ObservableTransformations.<GetReferralsResponse>applySchedulers())
                .onErrorReturn(new Func1<Throwable, GetReferralsResponse>()
                {
                    @Override
                    public GetReferralsResponse call(Throwable throwable)
                    {
                        pendingReferrals = new ArrayList<>();
                        return null;
                    }
                })
                .subscribe(new Subscriber<GetReferralsResponse>()
                {
                    @Override
                    public void onCompleted()
                    {

                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        pendingReferrals = new ArrayList<>();
                    }

                    @Override
                    public void onNext(GetReferralsResponse response)
                    {
                        // Cleared in place, so code holding a reference to this same list sees the
                        // new contents.
                        pendingReferrals.clear();

                        List<ReferralDetails> details = response.getReferralDetails();

                        if (details != null && details.size() > 0)
                        {
                            for (ReferralDetails detail : details)
                            {
                                // Worked through, the condition keeps a referral only when its
                                // status is exactly "Zlecone" and its expiration date is after
                                // now. Any other status, and any referral expiring now or earlier,
                                // is skipped. Example: "Pending" with a future date fails the
                                // third clause and is skipped.
                                if (detail.getExpirationDate().before(new Date()) &&
                                        (detail.getReferralStatus().equals("Zlecone") || detail.getReferralStatus().equals("Pending")) ||
                                       !detail.getReferralStatus().equals("Zlecone") || !detail.getExpirationDate().after(new Date()))
                                {
                                    continue;
                                }
                                pendingReferrals.add(detail);
                            }
                        }

                        // Posted even when no referrals were returned, so listeners see the
                        // emptied list.
                        rxBus.post(new PendingReferralsEvent());
                    }
                }));
    }

    /**
     * Stores the survey status for the active MRN, which is parsed to a long. On error the
     * fallback null reaches onNext, so the field ends up null.
     */
    public void getSurveyStatus()
    {
        addSubscription("RX_SURVEY_STATUS", medicoverApiService.getSurveyStatus(Long.parseLong(getPatientMRNBasedOnMode()))
                .compose(ObservableTransformations.<SurveyStatusResponse>applySchedulers())
                .onErrorReturn(new Func1<Throwable, SurveyStatusResponse>()
                {
                    @Override
                    public SurveyStatusResponse call(Throwable throwable)
                    {
                        surveyStatusResponse = null;

                        return null;
                    }
                })
                .subscribe(new Subscriber<SurveyStatusResponse>()
                {
                    @Override
                    public void onError(Throwable e)
                    {
                        surveyStatusResponse = null;
                    }

                    @Override
                    public void onNext(SurveyStatusResponse response)
                    {
                        surveyStatusResponse = response;

                    }

                    @Override
                    public void onCompleted()
                    {

                    }
                }));
    }

    /**
     * Stores the QR clinics response. A failed request ends as null, because the fallback null
     * also reaches onNext.
     */
    private void getQRClinics()
    {
        addSubscription("GET_QR_CLINICS", medicoverApiService.getQrClinics()
                .compose(ObservableTransformations.<QrClinicsResponse>applySchedulers())
                .onErrorReturn(new Func1<Throwable, QrClinicsResponse>()
                {
                    @Override
                    public QrClinicsResponse call(Throwable throwable)
                    {
                        qrClinicsResponse = null;

                        return null;
                    }
                })
                .subscribe(new Subscriber<QrClinicsResponse>()
                {
                    @Override
                    public void onError(Throwable e)
                    {
                        qrClinicsResponse = null;
                    }

                    @Override
                    public void onNext(QrClinicsResponse response)
                    {
                        qrClinicsResponse = response;

                    }

                    @Override
                    public void onCompleted()
                    {

                    }
                }));
    }

    /**
     * Stores the appointment-booking notifications in popupsList. On failure the fallback leaves
     * the field null.
     */
    private void getAdditionalInfoForPopups()
    {
        addSubscription("SHOW_ADDITIONAL_INFO", medicoverApiService.getAppointmentBookNotifications()
                .compose(ObservableTransformations.<AppointmentBookNotificationsResponse[]>applySchedulers())
                .onErrorReturn(new Func1<Throwable, AppointmentBookNotificationsResponse[]>()
                {
                    @Override
                    public AppointmentBookNotificationsResponse[] call(Throwable throwable)
                    {
                        popupsList = null;

                        return null;
                    }
                })
                .subscribe(new Subscriber<AppointmentBookNotificationsResponse[]>()
                {
                    @Override
                    public void onNext(AppointmentBookNotificationsResponse[] popups)
                    {
                        popupsList = popups;
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        popupsList = null;
                    }

                    @Override
                    public void onCompleted()
                    {

                    }
                }));
    }

    /**
     * Stores the excluded clinic ids. The error fallback sets an empty list before anything else
     * runs.
     */
    private void getExcludedClinics()
    {
        addSubscription("GET_EXCLUDED_CLINICS", medicoverApiService.getExcludedClinics()
                .compose(ObservableTransformations.<ExcludedClinicsResponse>applySchedulers())
                .onErrorReturn(new Func1<Throwable, ExcludedClinicsResponse>()
                {
                    @Override
                    public ExcludedClinicsResponse call(Throwable throwable)
                    {
                        excludedClinics = new ArrayList<>();
                        return null;
                    }
                })
                .subscribe(new Subscriber<ExcludedClinicsResponse>()
                {
                    @Override
                    public void onNext(ExcludedClinicsResponse excludedClinicsResponse)
                    {
                        excludedClinics = excludedClinicsResponse.getClinics();
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        excludedClinics = new ArrayList<>();
                    }

                    @Override
                    public void onCompleted()
                    {

                    }
                }));
    }

    /**
     * Polls the notification count, in the API language, and pushes each count into
     * notificationsStatus, repeating two minutes after each completion. isLoadingNotifications
     * blocks a second call only until the first result, completion or error arrives.
     */
    public void updateNotificationsLoop()
    {
        if (!isLoadingNotifications)
        {
            isLoadingNotifications = true;

            addSubscription(UPDATE_NOTIFICATIONS_SUBSCRIPTION, medicoverApiService.getNotificationsQuantity(true, LanguageUtils.getApiLangLong())
                    .compose(ObservableTransformations.<Integer>applySchedulers())
                    .repeatWhen(new Func1<Observable<? extends Void>, Observable<?>>()
                    {
                        @Override
                        public Observable<?> call(final Observable<? extends Void> observable)
                        {
                            return observable.delay(2, TimeUnit.MINUTES);
                        }
                    })
                    .subscribe(new Subscriber<Integer>()
                    {
                        @Override
                        public void onCompleted()
                        {
                            isLoadingNotifications = false;
                        }

                        @Override
                        public void onError(final Throwable e)
                        {
                            isLoadingNotifications = false;
                        }

                        @Override
                        public void onNext(final Integer count)
                        {
                            notificationsStatus.setNotifications(rxBus, count);

                            isLoadingNotifications = false;
                        }
                    }));
        }
    }

    /**
     * Refreshes server data on each start. Promotions are fetched only while none are cached; the
     * dependent list, referrals, popups, excluded clinics and doctor messages are fetched every
     * time, and the search stream is set up again.
     */
    @Override
    protected void onStart()
    {
        super.onStart();

        if (promotions == null)
        {
            getPromotions();
        }

        updateDependentProfilesUI();

        getPendingReferrals();

        getAdditionalInfoForPopups();
        getExcludedClinics();

        updateDoctorMessagesThreadLoop();

        // Search text is debounced by one second and posted with the configuration's uuid; without
        // a configuration it is dropped. textChanges emits the current text on subscribe, and
        // debounce delivers on the computation scheduler, so the callback runs off the main
        // thread. Typing "abc" quickly posts one event with "abc".
        addSubscription(RX_OBSERVE_TEXT_CHANGES, RxTextView.textChanges(searchInput)
                .debounce(1, TimeUnit.SECONDS)
                .subscribe(new Action1<CharSequence>()
                {
                    @Override
                    public void call(final CharSequence charSequence)
                    {
                        if (toolbarConfiguration!= null)
                        {
                            SearchInputEvent event = SearchInputEvent.builder()
                                    .phrase(charSequence.toString())
                                    .uuid(toolbarConfiguration.getUuid())
                                    .build();

                            rxBus.post(event);
                        }
                    }
                }));

        // checkUpdate runs on every start except the first one after creation.
        if (!firstTimeOnMain)
        {
            checkUpdate();
        }
        else
        {
            firstTimeOnMain = false;
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Monitoring is started on each resume, and it returns early until clinic beacons are
        // loaded.
        startMonitoringBeacons();
    }

    /**
     * The activity stops its own beacon monitoring. Below API 26 it also sends the sensor
     * restart broadcast if BeaconService is not running. Both reminder timers are cancelled either
     * way.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            stopMonitoringBeacons();
        }
        else
        {
            if (!isMyServiceRunning(BeaconService.class))
            {
                sendBroadcast(new Intent("pl.evtario.medicover.RestartSensor"));
            }
            stopMonitoringBeacons();
        }
        stopTimerTaskCloseBubble();
        stopTimerTaskGetAppForBeacon();
    }

    /**
     * From API 26 the activity stops its own monitoring when paused. Below that, monitoring keeps
     * running, and only the restart broadcast is sent when BeaconService is not running.
     */
    @Override
    public void onPause()
    {
        super.onPause();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            stopMonitoringBeacons();
        }
        else
        {
            if (!isMyServiceRunning(BeaconService.class))
            {
                sendBroadcast(new Intent("pl.evtario.medicover.RestartSensor"));
            }
        }
    }

    /**
     * Subscribes to the bus events that drive the drawer and header. Each handler registered here
     * is moved to the main thread with observeOn because it touches views.
     */
    @Override
    protected void rxEvents()
    {
        super.rxEvents();

        addSubscription("CHANGE_LANGUAGE", rxBus.observeEvents(ChangeLanguageEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ChangeLanguageEvent>()
                {
                    @Override
                    public void call(final ChangeLanguageEvent changeLanguageEvent)
                    {
                        menuAdapter.notifyDataSetChanged();
                        updateUserDataUI();
                        updateDependentProfilesUI();

                        // Rebuilds the menu, so the labels and the language-dependent exercise row
                        // follow the new language.
                        refereshMenuAdapter();
                        if(accountContainer.isDependentProfileMode())
                        {
                            // The dependent banner text is read again in the new language.
                            dependentMonit.setText(getString(R.string.dependent_selected_profile_monit, accountContainer.getSelectedDependentProfile().getProfileDependentName()));
                        }
                    }
                }));

        addSubscription(LOADING_PERSONAL_DATA_FINISHED_EVENT, rxBus.observeEvents(LoadingPersonalDataFinished.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LoadingPersonalDataFinished>()
                {
                    @Override
                    public void call(final LoadingPersonalDataFinished loadingPersonalDataFinished)
                    {
                        // Header name and MRN are redrawn once personal data has loaded.
                        updateUserDataUI();
                    }
                }));

        addSubscription(LOADING_DEPENDENT_PATIENT_PROFILES_FINISHED_EVENT, rxBus.observeEvents(LoadingDependentPatientProdilesFinished.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LoadingDependentPatientProdilesFinished>()
                {
                    @Override
                    public void call(final LoadingDependentPatientProdilesFinished loadingDependentPatientProdilesFinished)
                    {
                        updateDependentProfilesUI();
                    }
                }));

        addSubscription(DEPENDENT_PROFILE_CHANGED_EVENT, rxBus.observeEvents(DependentProfileChangedEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DependentProfileChangedEvent>()
                {
                    // A profile change redraws the drawer, reloads referrals and personal data for
                    // the newly active MRN, picks the reminder again and clears the prescriptions.
                    @Override
                    public void call(final DependentProfileChangedEvent event)
                    {
                        updateSelectedDependentProfileUI();
                        getPendingReferrals();

                        accountManager.getPersonalData(getPatientMRNBasedOnMode());

                        visibleReminder = null;
                        updateFloatingReminder();

                        profiles.clearPrescriptions();
                    }
                }));

        addSubscription(LOADING_AVATAR_FINISHED_EVENT, rxBus.observeEvents(LoadingAvatarFinished.class)
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(new Func1<Throwable, LoadingAvatarFinished>()
                {
                    @Override
                    public LoadingAvatarFinished call(final Throwable throwable)
                    {
                        return null;
                    }
                })
                .subscribe(new Subscriber<LoadingAvatarFinished>()
                {
                    @Override
                    public void onCompleted()
                    {

                    }

                    @Override
                    public void onError(final Throwable e)
                    {
                        // On a stream error the avatar URL is loaded straight into the header view
                        // and into the caching target.
                        if (accountContainer.getAvatarResponse() != null && accountContainer.getAvatarResponse().getUrl() != null)
                        {
                            Picasso.get()
                                    .load(accountContainer.getAvatarResponse().getUrl())
                                    .placeholder(R.drawable.avatar)
                                    .into(userAvatar);

                            Picasso.get()
                                    .load(accountContainer.getAvatarResponse().getUrl())
                                    .placeholder(R.drawable.avatar)
                                    .into(avatarTarget);
                        }
                    }

                    @Override
                    public void onNext(final LoadingAvatarFinished loadingAvatarFinished)
                    {
                        // shouldReload decides whether Picasso's cached copy is dropped before
                        // loading.
                        updateUserAvatarUI(loadingAvatarFinished.isShouldReload());
                    }
                }));

        addSubscription(MENU_ITEM_PICKED_EVENT, rxBus.observeEvents(MenuItemPickedEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MenuItemPickedEvent>()
                {
                    @Override
                    public void call(final MenuItemPickedEvent menuItemPickedEvent)
                    {
                        // Highlights the row with the picked id. onBackPressed posts R.id.home
                        // here.
                        menuAdapter.selectItem(menuItemPickedEvent.getItemId());
                    }
                }));

        addSubscription(NOTIFICATIONS_UPDATE_EVENT, rxBus.observeEvents(NotificationsUpdateEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NotificationsUpdateEvent>()
                {
                    @Override
                    public void call(final NotificationsUpdateEvent notificationsUpdateEvent)
                    {
                        // Rebinding all rows refreshes the my-visits badge.
                        menuAdapter.notifyDataSetChanged();
                    }
                }));

        addSubscription(UPDATE_AVATAR_EVENT, rxBus.observeEvents(AvatarUpdateEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AvatarUpdateEvent>()
                {
                    @Override
                    public void call(final AvatarUpdateEvent avatarUpdateEvent)
                    {
                        if (accountContainer.getAvatarResponse() != null && accountContainer.getAvatarResponse().getUrl() != null)
                        {
                            // NO_CACHE skips the disk cache and fetches through the network, so a
                            // new avatar stored at the same URL shows up.
                            Picasso.get()
                                    .load(accountContainer.getAvatarResponse().getUrl())
                                    .placeholder(R.drawable.avatar)
                                    .networkPolicy(NetworkPolicy.NO_CACHE)
                                    .into(userAvatar);
                            Picasso.get()
                                    .load(accountContainer.getAvatarResponse().getUrl())
                                    .placeholder(R.drawable.avatar)
                                    .networkPolicy(NetworkPolicy.NO_CACHE)
                                    .into(avatarTarget);
                        }
                    }
                }));

        addSubscription(SHOW_FEATURE_DISABLED_MONIT, rxBus.observeEvents(ShowFeatureDisabledMonitEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ShowFeatureDisabledMonitEvent>()
                {
                    @Override
                    public void call(final ShowFeatureDisabledMonitEvent event)
                    {
                        // The message appears only for a dependent over 18 while dependent mode is
                        // on.
                        if(accountContainer.isDependentProfileMode() && accountContainer.isDependentOver18())
                        {
                            showFeatureNotActiveDialog();
                        }
                    }
                }));

        addSubscription("PFM_MODAL_SHOW", rxBus.observeEvents(PFMModalEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PFMModalEvent>()
                {
                    @Override
                    public void call(final PFMModalEvent event)
                    {
                        showPFMModal(event);
                    }
                }));

        addSubscription(UPDATE_DEPENDENT_AVATAR_EVENT, rxBus.observeEvents(AvatarDependentUpdateEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AvatarDependentUpdateEvent>()
                {
                    @Override
                    public void call(final AvatarDependentUpdateEvent event)
                    {
                        // The dependent avatar is loaded when its URL is non-empty; otherwise both
                        // views show the default image. The dependent list is rebound in either
                        // case.
                        if (accountContainer.getSelectedDependentProfile() != null &&
                                accountContainer.getSelectedDependentProfile().getAvatarUrl() != null &&
                                !accountContainer.getSelectedDependentProfile().getAvatarUrl().isEmpty())
                        {
                            Picasso.get()
                                    .load(accountContainer.getSelectedDependentProfile().getAvatarUrl())
                                    .placeholder(R.drawable.avatar)
                                    .into(dependentSelectedAvatar);
                            Picasso.get()
                                    .load(accountContainer.getSelectedDependentProfile().getAvatarUrl())
                                    .placeholder(R.drawable.avatar)
                                    .into(dependentUserAvatar);
                        }
                        else
                        {
                            dependentSelectedAvatar.setImageResource(R.drawable.avatar);
                            dependentUserAvatar.setImageResource(R.drawable.avatar);
                        }

                        dependentAdapter.notifyDataSetChanged();
                    }
                }));
    }

    /**
     * Loads the account avatar URL into the header view and into avatarTarget, which saves the
     * bitmap per MRN. With shouldReload the URL's cache entry is invalidated first. If starting a
     * request throws, the saved bitmap for the MRN is shown, or else the default avatar. Without
     * an avatar URL nothing changes.
     */
    private void updateUserAvatarUI(final boolean shouldReload)
    {
        if (accountContainer.getAvatarResponse() != null && accountContainer.getAvatarResponse().getUrl() != null)
        {
            if(!shouldReload)
            {
                Log.d(TAG, "loading avatar from cache");

                // The saved bitmap is read up front, because the catch block needs it as a
                // fallback.
                final Bitmap avatar = profiles.loadAvatar(getBaseContext(), accountContainer.getUserCredentials().getMrn());
                try
                {
                    Picasso.get()
                            .load(accountContainer.getAvatarResponse().getUrl())
                            .error(R.drawable.avatar)
                            .placeholder(R.drawable.avatar)
                            .into(avatarTarget);
                    Picasso.get()
                            .load(accountContainer.getAvatarResponse().getUrl())
                            .error(R.drawable.avatar)
                            .placeholder(R.drawable.avatar)
                            .into(userAvatar);
                }
                catch (Exception e)
                {
                    if (avatar != null)
                    {
                        userAvatar.setImageBitmap(avatar);
                    }
                    else
                    {
                        Picasso.get()
                                .load(R.drawable.avatar)
                                .into(userAvatar);
                    }
                }
            }
            else
            {
                Log.d(TAG, "force reload avatar");

                final Bitmap avatar = profiles.loadAvatar(getBaseContext(), accountContainer.getUserCredentials().getMrn());
                try
                {
                    // Drops Picasso's memory-cached copy of this URL, so the following load
                    // fetches it again.
                    Picasso.get().invalidate(accountContainer.getAvatarResponse().getUrl());
                    Picasso.get().load(accountContainer.getAvatarResponse().getUrl())
                            .error(R.drawable.avatar)
                            .placeholder(R.drawable.avatar)
                            .into(avatarTarget);
                    Picasso.get()
                            .load(accountContainer.getAvatarResponse().getUrl())
                            .error(R.drawable.avatar)
                            .placeholder(R.drawable.avatar)
                            .into(userAvatar);
                }
                catch (Exception e)
                {
                    if (avatar != null)
                    {
                        userAvatar.setImageBitmap(avatar);
                    }
                    else
                    {
                        Picasso.get().load(R.drawable.avatar)
                                .into(userAvatar);
                    }
                }
            }
        }
    }

    /**
     * Shows name and MRN once personal data exists, and the loading indicator until then. The name
     * keeps its old text when the first or last name is null.
     */
    private void updateUserDataUI()
    {
        GetPersonalDataResponse response = accountContainer.getGetPersonalDataResponse();
        if (response != null)
        {
            if (response.getFirstName() != null && response.getLastName() != null)
            {
                userName.setText(response.getFirstName() + " " + response.getLastName());
            }
            userMrn.setText(String.format(getString(R.string.left_drawer_mrn_number), accountContainer.getUserCredentials().getMrn()));
            userName.setVisibility(View.VISIBLE);
            userMrn.setVisibility(View.VISIBLE);
            userDataIndicator.setVisibility(View.GONE);
        }
        else
        {
            userName.setVisibility(View.GONE);
            userMrn.setVisibility(View.GONE);
            userDataIndicator.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches the clinic beacons with the login ticket; nothing happens before login. Errors are
     * ignored, so monitoring stays off until a later call succeeds.
     */
    public void getAllBeacons()
    {
        if (accountContainer.getLoginResponse() == null)
        {
            return;
        }

        GetAllBeaconsRequest request = GetAllBeaconsRequest.builder()
                .ticketId(accountContainer.getLoginResponse().getTicketId())
                .build();

        addSubscription(GET_ALL_BEACONS_SUBSCTIPTION, mobileApiService.getAllBeacons(request)
        .compose(ObservableTransformations.<GetAllBeaconsResponse>applySchedulers())
        .subscribe(new Subscriber<GetAllBeaconsResponse>()
        {
            @Override
            public void onCompleted()
            {

            }

            @Override
            public void onError(Throwable e)
            {

            }

            @Override
            public void onNext(GetAllBeaconsResponse response)
            {
                if(response != null
                        && response.getClinicBeacons() != null
                        && response.getClinicBeacons().size() > 0)
                {
                    clinicBeacons = response.getClinicBeacons();
                    // A GUID of the form "X:12" yields "X". getAppointmentsForBeacon later
                    // rebuilds a GUID from this UUID, ':' and the current beacon's major.
                    medicoverBeaconUUID = response.getClinicBeacons().get(0).getBeaconGUID().split(":")[0];

                    // Picks up beacons stored by an earlier entry, so the lookup below can run
                    // before any new region event.
                    getCurrentlyEnteredBeaconFromService();

                    getAppointmentsForBeacon();
                    startMonitoringBeacons();
                    try
                    {
                        // The list is also stored as JSON in settings.
                        settings.SAVED_BEACON_LIST.write(JacksonMapper.getObjectMapper().writeValueAsString(clinicBeacons));
                    }
                    catch (JsonProcessingException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }));
    }

    /**
     * Asks the server for appointments at the current beacon for the active MRN. It returns
     * without a request when no beacon is current, when there is no login or when the user's MRN
     * is empty.
     */
    private void getAppointmentsForBeacon()
    {
        if (currentlyEnteredBeacon == null)
        {
            return;
        }

        if (accountContainer.getLoginResponse() == null)
        {
            return;
        }

        if (accountContainer.getUserCredentials() != null)
        {
            if (accountContainer.getUserCredentials() != null && accountContainer.getUserCredentials().getMrn().isEmpty())
            {
                return;
            }

            // The MRN comes from getPatientMRNBasedOnMode, so in dependent mode the dependent's
            // appointments are checked.
            GetAppointmentsForBeaconRequest request = GetAppointmentsForBeaconRequest.builder()
                    .ticketId(accountContainer.getLoginResponse().getTicketId())
                    .beaconGUID(medicoverBeaconUUID + ":" + currentlyEnteredBeacon.getMajor())
                    .mrn(Long.parseLong(getPatientMRNBasedOnMode()))
                    .build();

            addSubscription(GET_APPOINTMENTS_FOR_BEACON, mobileApiService.getAppointmentsForBeacon(request)
                    .compose(ObservableTransformations.<GetAppointmentsForBeaconResponse>applySchedulers())
                    .subscribe(new Subscriber<GetAppointmentsForBeaconResponse>()
                    {
                        @Override
                        public void onCompleted()
                        {

                        }

                        @Override
                        public void onError(Throwable e)
                        {
                        }

                        @Override
                        public void onNext(GetAppointmentsForBeaconResponse response)
                        {
                            if (response != null && response.getAppointments() != null)
                            {
                                appointmentsForBeacon = response.getAppointments();

                                boolean shouldNotificate = false;
                                // Notifies for the first appointment that is not yet confirmed,
                                // falls on today (equal yyyyMMdd strings) and starts later than
                                // now. Specialties whose names contain "telefoniczna" or "czat"
                                // are skipped. Example: at 09:00, an unconfirmed visit today at
                                // 11:00 qualifies; one today at 08:30, or tomorrow at 11:00, does
                                // not.
                                for (AppontmentForBeacon a : appointmentsForBeacon)
                                {
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");

                                    Date now = new Date();

                                    boolean isTelephone = a.getSpecialty().getSpecialtyName().contains("telefoniczna");
                                    boolean isChat = a.getSpecialty().getSpecialtyName().contains("czat");
                                    if (!a.isMdConfirmedYN()
                                            && simpleDateFormat.format(now).equals(simpleDateFormat.format(a.getAppointmentDate()))
                                            && a.getAppointmentDate().getTime() > now.getTime() && !isTelephone && !isChat)
                                    {
                                        shouldNotificate = true;
                                        break;
                                    }
                                }

                                if (shouldNotificate)
                                {
                                    // In the background a throttled local notification carries the
                                    // person's MRN. In the foreground a dialog offers to open the
                                    // visits list.
                                    if (!ConfigUtils.isMyAppInForeground(getApplicationContext()))
                                    {
                                        sendLocalNotification("beacon", String.valueOf(response.getPerson().getMrn()), getString(R.string.appointment_for_beacon_message));
                                    }
                                    else
                                    {
                                        showEnteredRegionDialog();
                                    }
                                }

                                // The stored beacons are then read again and the 15-minute repeat
                                // timer is started if it is not yet running.
                                getCurrentlyEnteredBeaconFromService();
                                startTimerGetAppForBeacon();
                            }
                        }
                    }));
        }
    }

    /**
     * Handles intents from a beacon notification; other push types are ignored. If PARAM_ID is the
     * logged-in MRN, or belongs to no stored profile, the visits list opens on a cleared back
     * stack. If it names another stored profile, a dialog offers logout. With no stored profiles
     * and a different MRN, nothing happens.
     */
    private void handlePushIntent()
    {
        String pushType = null;
        if (getIntent() != null)
        {
            pushType = getIntent().getStringExtra(PUSH_TYPE);
        }

        if (pushType != null)
        {
            String paramId = "";
            if (getIntent() != null)
            {
                paramId = getIntent().getStringExtra(PARAM_ID);
            }

            if ("beacon".equals(pushType))
            {
                if (!paramId.equals(accountContainer.getUserCredentials().getMrn()))
                {
                    if(profiles.isEmpty())
                    {
                        return;
                    }

                    Profiles.Profile enteredProfile = null;
                    Profiles.Profile currentProfile = null;

                    // One pass finds both the profile named by the push and the logged-in one.
                    for (final Profiles.Profile profile : profiles.getData())
                    {
                        if (profile.getMrn().equals(paramId))
                        {
                            enteredProfile = profile;
                        }

                        if (profile.getMrn().equals(accountContainer.getUserCredentials().getMrn()))
                        {
                            currentProfile = profile;
                        }
                    }

                    if (enteredProfile != null)
                    {
                        //logout
                        addSubscription("RX_ADD_PROFILE", YesNoMessageDialog.getObservable(this, null, getString(R.string.appointment_for_beacon_other_user, currentProfile != null ? currentProfile.getName() : "", enteredProfile.getName()),
                                getString(R.string.logout),
                                getString(R.string.cancel))
                                .compose(ObservableTransformations.<Boolean>applySchedulers())
                                .subscribe(new Action1<Boolean>()
                                {
                                    @Override
                                    public void call(Boolean yes)
                                    {
                                        if(yes)
                                        {
                                            logout();
                                        }
                                    }
                                }));
                    }
                    else
                    {
                        clearBackStack();
                        replaceFragment(VisitsFragment.newInstance(0), true);
                    }
                    return;
                }
                else
                {
                    clearBackStack();
                    replaceFragment(VisitsFragment.newInstance(0), true);
                }
            }
        }
    }

    /**
     * Tears down only a connected manager. The manager is set to null, so the next start builds a
     * new one together with its listener.
     */
    public void stopMonitoringBeacons()
    {
        if (beaconManagerConnected)
        {
            beaconManager.stopMonitoring("TestRegion");
            beaconManager.disconnect();
            beaconManager = null;
            beaconManagerConnected = false;
        }
    }

    /**
     * Needs API 18 and loaded clinic beacons. A connected manager is torn down first, and it stays
     * down while Bluetooth is off. Otherwise an unconnected manager, such as the one from
     * onCreate, is connected, or a new one is built with the same entry and exit handling.
     * Exceptions thrown inside are swallowed.
     */
    public void startMonitoringBeacons()
    {
        try
        {
            if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2)
            {
                return;
            }

            if (clinicBeacons == null || (clinicBeacons != null && clinicBeacons.isEmpty()))
            {
                return;
            }

            // Region named TestRegion with null major and minor, so it matches every beacon with
            // this proximity UUID. It is built before the teardown, so a malformed UUID goes to
            // the catch while the old connection stays up.
            final BeaconRegion region = new BeaconRegion("TestRegion", UUID.fromString(medicoverBeaconUUID), null, null);

            if (beaconManagerConnected)
            {
                beaconManager.stopMonitoring("TestRegion");
                beaconManager.disconnect();
                beaconManager = null;
                beaconManagerConnected = false;
            }

            if (!ConfigUtils.isBluetoothOn())
            {
                return;
            }

            if (beaconManager != null)
            {
                // Monitoring can start only after the service reports ready, so the start and the
                // connected flag live in the callback.
                beaconManager.connect(new BeaconManager.ServiceReadyCallback()
                {
                    @Override
                    public void onServiceReady()
                    {
                        beaconManagerConnected = true;
                        beaconManager.startMonitoring(region);
                    }
                });
            }
            else
            {
                // Listener identical to the one in onCreate, for the manager created after a
                // teardown. The two copies must be kept in step.
                beaconManager = new BeaconManager(getApplicationContext());

                beaconManager.setMonitoringListener(new BeaconManager.BeaconMonitoringListener()
                {
                    @Override
                    public void onEnteredRegion(BeaconRegion region, List<Beacon> beacons)
                    {
                        currentlyEnteredRegion = region;
                        ArrayList<BeaconForService> list = new ArrayList<>();
                        for(Beacon beacon : beacons)
                        {
                            BeaconForService beaconForService = new BeaconForService();
                            beaconForService.setMajor(beacon.getMajor());
                            beaconForService.setProximityUUID(beacon.getProximityUUID());
                            list.add(beaconForService);
                        }

                        if(list.size() > 0)
                        {
                            try
                            {
                                settings.CURRENTLY_ENTERED_BEACONS.write(JacksonMapper.getObjectMapper().writeValueAsString(list));
                            }
                            catch (JsonProcessingException e)
                            {
                                e.printStackTrace();
                            }
                            currentlyEnteredBeacons = list;
                            currentlyEnteredBeacon = currentlyEnteredBeacons.get(0);
                        }

                        getAppointmentsForBeacon();
                    }

                    @Override
                    public void onExitedRegion(BeaconRegion region)
                    {
                        if (region.getProximityUUID().toString().toLowerCase().equals(medicoverBeaconUUID.toLowerCase()))
                        {
                            currentlyEnteredRegion = null;
                            currentlyEnteredBeacon = null;
                            currentlyEnteredBeacons = null;
                            settings.CURRENTLY_ENTERED_BEACONS.write(null);
                        }
                    }
                });

                beaconManager.connect(new BeaconManager.ServiceReadyCallback()
                {
                    @Override
                    public void onServiceReady()
                    {
                        beaconManagerConnected = true;
                        beaconManager.startMonitoring(region);
                    }
                });
            }
        }
        catch (Exception e)
        {

        }
    }

    /**
     * Foreground version of the beacon alert. Confirming opens the visits list on a cleared back
     * stack.
     */
    private void showEnteredRegionDialog()
    {
        addSubscription("RX_ENTERED_REGION", YesNoMessageDialog.getObservable(MainActivity.this, null, getString(R.string.appointment_for_beacon_message),
                getString(R.string.ok),
                getString(R.string.cancel))
                .compose(ObservableTransformations.<Boolean>applySchedulers())
                .subscribe(new Action1<Boolean>()
                {
                    @Override
                    public void call(Boolean yes)
                    {
                        if (yes)
                        {
                            clearBackStack();
                            replaceFragment(VisitsFragment.newInstance(0), true);
                        }
                    }
                }));
    }

    /**
     * Dialog telling the user that the feature is not available for the dependent profile. Blocked
     * menu rows and the ShowFeatureDisabledMonitEvent handler both open it.
     */
    private void showFeatureNotActiveDialog()
    {
        FragmentManager fm = getSupportFragmentManager();
        SimpleMessageDialog simpleMessageDialog = SimpleMessageDialog.getInstance(this, 0, null, getString(R.string.dependent_feature_not_available));
        simpleMessageDialog.show(fm, "SimpleMessageDialog");
    }

    /**
     * Posts a notification whose tap opens the account activity with PUSH_TYPE, PARAM_ID and
     * PARAM_STRING, at most once per 15 minutes. The first call sets lastTimePushSent to now, so
     * diff is 0 and it is sent. Example: sent at T, a call at T + 10 min (600000 ms < 900000 ms)
     * is dropped, and one at T + 16 min is sent.
     */
    private void sendLocalNotification(String pushType, String paramId, String paramString)
    {
        Date now = new Date();

        if (lastTimePushSent == null)
        {
            lastTimePushSent = now;
        }

        long diff = Math.abs(now.getTime() - lastTimePushSent.getTime());
        if(diff == 0 || diff >= TimeUnit.MINUTES.toMillis(15))
        {
            Intent intent = new Intent(this, AccountActivity.class);
            // SINGLE_TOP with REORDER_TO_FRONT brings an existing account activity forward instead
            // of stacking another.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

            intent.putExtra(PUSH_TYPE, pushType);
            intent.putExtra(PARAM_ID, paramId);
            intent.putExtra(PARAM_STRING, paramString);

            PendingIntent pendingIntent;

            // From API 31 a PendingIntent must state its mutability, here FLAG_MUTABLE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // A random request code keeps each PendingIntent distinct; with an equal request
                // code and intent, FLAG_UPDATE_CURRENT would rewrite an earlier notification's
                // extras.
                pendingIntent = PendingIntent.getActivity(this, new Random().nextInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            }
            else
            {
                pendingIntent = PendingIntent.getActivity(this, new Random().nextInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, BeaconService.BEACON_CHANNEL_ID)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(paramString)
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(paramString))
                    .setContentIntent(pendingIntent);

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // From API 26 a notification needs an existing channel with its id, so the channel
            // helper runs before notify.
            BeaconService.createBeaconChannel(this, notificationManager);
            // A random id, so a new notification normally does not replace an earlier one.
            notificationManager.notify(new Random().nextInt(), notificationBuilder.build());

            // The timestamp is updated only when a notification was actually posted.
            lastTimePushSent = now;
        }
    }

    /**
     * Holds the two zipped responses of getPromotions as one value.
     */
    private class MergedData
    {
        private List<PersonalAgreement> personalAgreements;
        private AdvertismentsData advertisments;

        public MergedData(final List<PersonalAgreement> personalAgreements, final AdvertismentsData advertisments)
        {
            this.personalAgreements = personalAgreements;
            this.advertisments = advertisments;
        }

        public List<PersonalAgreement> getPersonalAgreements()
        {
            return personalAgreements;
        }

        public AdvertismentsData getAdvertisments()
        {
            return advertisments;
        }
    }

    /**
     * Picasso keeps only a weak reference to a Target, so this field holds it for the activity's
     * lifetime. A loaded bitmap goes to the header and is saved per MRN. On failure the saved
     * bitmap for that MRN is shown, if there is one.
     */
    private Target avatarTarget = new Target()
    {
        @Override
        public void onBitmapLoaded(final Bitmap bitmap, final Picasso.LoadedFrom from)
        {
            // Empty bitmaps are neither shown nor saved.
            if (bitmap.getByteCount() > 0)
            {
                userAvatar.setImageBitmap(bitmap);
                profiles.saveAvatar(MainActivity.this, bitmap, accountContainer.getUserCredentials().getMrn());
            }
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable)
        {
            final Bitmap avatar = profiles.loadAvatar(getBaseContext(), accountContainer.getUserCredentials().getMrn());
            if (avatar != null)
            {
                userAvatar.setImageBitmap(avatar);
            }
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable)
        {

        }
    };

    /**
     * A tap on the header opens the user account screen only when that feature is enabled.
     */
    @OnClick(R.id.user_account_with_avatar)
    void onAccountBoxClick()
    {
        if (Config.isFeatureEnabled(AppFeature.USER_ACCOUNT))
        {
            closeDrawer();
            replaceFragment(UserAccountFragment.newInstance(0), true);
        }
    }

    /**
     * Handles a drawer row: closes the drawer, logs the choice with trackFirebaseEvent and
     * navigates. It returns true when the tap navigated here or logged out, which moves the
     * highlight. It returns false for the store, e-visit, disabled features, missing personal data
     * and unknown ids, which keep the old highlight.
     */
    private boolean onMenuItemClick(int itemId)
    {
        closeDrawer();
        Bundle bundle = new Bundle();

        switch (itemId)
        {
            case R.id.settings:
            {
                bundle.putString(getString(R.string.fb_action), getString(R.string.fb_click));
                trackFirebaseEvent(getString(R.string.fb_menu_settings), bundle);
                clearBackStack();
                replaceFragment(SettingsFragment.newInstance(), true);
                return true;
            }
            case R.id.e_shop:
            {
                bundle.putString(getString(R.string.fb_action), getString(R.string.fb_click));
                trackFirebaseEvent(getString(R.string.fb_menu_medistore), bundle);

                // The web address is looked up by key in the account container and opened in a
                // browser once goToWellKnownWebAddress reports confirmation.
                final String url = accountContainer.getWebAddressByKey("Medistore");

                goToWellKnownWebAddress(url, new Action1<Boolean>()
                {
                    @Override
                    public void call(final Boolean confirmed)
                    {
                        if (confirmed)
                        {
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(i);
                        }
                    }
                });

                return false;
            }
            case R.id.exercise:
            {
                bundle.putString(getString(R.string.fb_action), getString(R.string.fb_click));
                trackFirebaseEvent(getString(R.string.fb_menu_exercises), bundle);
                clearBackStack();
                replaceFragment(ExerciseFragment.newInstance(), true);
                return true;
            }
            case R.id.ask_doctor:
            {
                bundle.putString(getString(R.string.fb_action), getString(R.string.fb_click));
                trackFirebaseEvent(getString(R.string.fb_menu_ask_doctor), bundle);
                clearBackStack();
                replaceFragment(AskDoctorFragment.newInstance(), true);
                return true;
            }
            case R.id.plan_visit:
            {
                bundle.putString(getString(R.string.fb_action), getString(R.string.fb_click));
                trackFirebaseEvent(getString(R.string.fb_menu_book_appointment), bundle);

                if (Config.isFeatureEnabled(AppFeature.PLAN_VISIT))
                {
                    // Booking needs personal data. Until it has loaded the user gets a wait
                    // message and the row is not highlighted.
                    if(accountContainer.getGetPersonalDataResponse() == null)
                    {
                        pleaseWaitToast();
                        return false;
                    }

                    clearBackStack();
                    replaceFragment(new PfmStageOneFragment(), true);
                    return true;
                }
                else
                {
                    showNotImplementedToast();
                    return false;
                }
            }
            case R.id.e_visit:
            {
                clearBackStack();
                // The back stack is cleared at once, but the fragment, with its tag, is added only
                // after the audio and video permission check runs the callback.
                ConfigUtils.checkAudioVideoPermissions(this, this, new Runnable()
                {
                   @Override
                   public void run()
                   {
                      replaceFragment(MolWebViewFragment.newInstance(), true, "MolWebViewFragment");
                   }
                }
                );
                return false;
            }
            case R.id.facilities:
            {
                bundle.putString(getString(R.string.fb_action), getString(R.string.fb_click));
                trackFirebaseEvent(getString(R.string.fb_menu_facility), bundle);

                if (Config.isFeatureEnabled(AppFeature.FACILITIES))
                {
                    clearBackStack();
                    replaceFragment(ClinicsSearchFragment.newInstance(true), true);
                    return true;
                }
                else
                {
                    showNotImplementedToast();
                    return false;
                }
            }
            case R.id.findings:
            {
                bundle.putString(getString(R.string.fb_action), getString(R.string.fb_click));
                trackFirebaseEvent(getString(R.string.fb_menu_results), bundle);

                if (Config.isFeatureEnabled(AppFeature.FINDINGS))
                {
                    clearBackStack();
                    replaceFragment(new PatientFindingsFragment(), true);
                    return true;
                }
                else
                {
                    showNotImplementedToast();
                    return false;
                }
            }
            case R.id.referrals:
            {
                bundle.putString(getString(R.string.fb_action), getString(R.string.fb_click));
                trackFirebaseEvent(getString(R.string.fb_menu_results), bundle);

                if (Config.isFeatureEnabled(AppFeature.REFERRALS))
                {
                    clearBackStack();
                    replaceFragment(ReferralsFragment.newInstance(0), true);
                    return true;
                }
                else
                {
                    showNotImplementedToast();
                    return false;
                }
            }
            case R.id.medical_documentation:
            {
                bundle.putString(getString(R.string.fb_action), getString(R.string.fb_click));
                trackFirebaseEvent(getString(R.string.fb_menu_medical_records), bundle);

                if (Config.isFeatureEnabled(AppFeature.MEDICAL_DOCUMENTATION))
                {
                    clearBackStack();
                    replaceFragment(new DocumentationFragment(), true);
                    return true;
                }
                else
                {
                    showNotImplementedToast();
                    return false;
                }
            }
            case R.id.my_visits:
            {
                bundle.putString(getString(R.string.fb_action), getString(R.string.fb_click));
                trackFirebaseEvent(getString(R.string.fb_menu_my_appointments), bundle);
                clearBackStack();
                replaceFragment(VisitsFragment.newInstance(0), true);
                return true;
            }
            case R.id.cancel_visit:
            {
                bundle.putString(getString(R.string.fb_action), getString(R.string.fb_click));
                trackFirebaseEvent(getString(R.string.fb_menu_cancel_appointment), bundle);
                // Cancel visit opens the same visits list as my visits.
                clearBackStack();
                replaceFragment(VisitsFragment.newInstance(0), true);
                return true;
            }
            case R.id.doctors_schedule:
            {
                bundle.putString(getString(R.string.fb_action), getString(R.string.fb_click));
                trackFirebaseEvent(getString(R.string.fb_menu_doctor_schedule), bundle);

                if (Config.isFeatureEnabled(AppFeature.DOCTORS_SCHEDULE))
                {
                    clearBackStack();
                    replaceFragment(new ScheduleFilterFragment(), true);
                    return true;
                }
                else
                {
                    showNotImplementedToast();
                    return false;
                }
            }
            case R.id.drugs_and_prescriptions:
            {
                bundle.putString(getString(R.string.fb_action), getString(R.string.fb_click));
                trackFirebaseEvent(getString(R.string.fb_menu_prescriptions), bundle);
                clearBackStack();
                replaceFragment(new NewDrugsFragment(), true);
                return true;
            }
            case R.id.contact:
            {
                bundle.putString(getString(R.string.fb_action), getString(R.string.fb_click));
                trackFirebaseEvent(getString(R.string.fb_menu_contact), bundle);
                clearBackStack();
                replaceFragment(ContactFragment.newInstance(), true);
                return true;
            }
            case R.id.logout:
            {
                bundle.putString(getString(R.string.fb_action), getString(R.string.fb_click));
                trackFirebaseEvent(getString(R.string.fb_menu_logoff), bundle);

                // Logs out, then opens the account activity and finishes this one.
                accountManager.logoutUser(this);
                goToAccountActivity();
                return true;
            }
            case R.id.home:
            {
                bundle.putString(getString(R.string.fb_action), getString(R.string.fb_click));
                trackFirebaseEvent(getString(R.string.fb_menu_home_page), bundle);

                // After 500 ms every back-stack entry is popped through onBackPressed. The loop
                // stops at 0, so the exit-toast branch is not reached, and the last pop posts the
                // home highlight.
                new Handler(getMainLooper()).postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        while (getSupportFragmentManager().getBackStackEntryCount() >= 1)
                        {
                            onBackPressed();
                        }
                    }
                }, 500);
                return true;
            }
            case R.id.contact_nurse:
            {
                if(Config.isFeatureEnabled(AppFeature.CONTACT_NURSE))
                {
                    clearBackStack();
                    replaceFragment(ContactNurseFragment.newInstance(), true);
                    return true;
                }
                else
                {
                    showNotImplementedToast();
                    return false;
                }
            }
            case R.id.stomatology:
            {
                bundle.putString(getString(R.string.fb_action), getString(R.string.fb_click));
                trackFirebaseEvent(getString(R.string.fb_menu_stomatology), bundle);
                clearBackStack();
                replaceFragment(TreatmentPlansFragment.newInstance(), true);

                return true;
            }
            // Unknown ids show the not-implemented toast and return false.
            default:
            {
                showNotImplementedToast();
                return false;
            }
        }
    }

    /**
     * Drawer menu rows. selected is the highlighted position, set by taps that onMenuItemClick
     * accepts or by selectItem from the bus.
     */
    public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.CustomViewHolder>
    {
        private List<MenuItem> items;
        private int selected;

        public MenuAdapter()
        {
            createItems();
        }

        /**
         * The order here defines row positions. The exercise row exists only when
         * LanguageUtils.isCurrentPL() is true, which shifts later rows by one: doctors_schedule
         * sits at position 9 without it and at 10 with it. Selection from outside is therefore
         * looked up by id.
         */
        private void createItems()
        {
            items = new ArrayList<>();

            items.add(new MenuItem(R.id.home, R.drawable.ico_menu_strona_glowna, R.drawable.ico_menu_strona_glowna_s, R.string.home));
            items.add(new MenuItem(R.id.e_visit, R.drawable.ico_menu_e_wizyty, R.drawable.ico_menu_e_wizyty_s, R.string.e_visit));

            items.add(new MenuItem(R.id.cancel_visit, R.drawable.ico_menu_odwolaj_wizyte, R.drawable.ico_menu_odwolaj_wizyte_s, R.string.cancel_visit));
            items.add(new MenuItem(R.id.my_visits, R.drawable.ico_menu_wizyty, R.drawable.ico_menu_wizyty_s, R.string.my_visits));
            items.add(new MenuItem(R.id.ask_doctor, R.drawable.ico_zapytaj, R.drawable.ico_zapytaj_s, R.string.ask_doctor));
            items.add(new MenuItem(R.id.drugs_and_prescriptions, R.drawable.ico_menu_leki, R.drawable.ico_menu_leki_s, R.string.drugs_and_prescriptions));
            items.add(new MenuItem(R.id.medical_documentation, R.drawable.ico_menu_winiki_badan, R.drawable.ico_menu_winiki_badan_s, R.string.medical_documentation_title));
            items.add(new MenuItem(R.id.findings, R.drawable.ico_menu_winiki_badan, R.drawable.ico_menu_winiki_badan_s, R.string.findings));
            items.add(new MenuItem(R.id.referrals, R.drawable.ico_menu_skierowania, R.drawable.ico_menu_skierowania_s, R.string.referrals));

            if(LanguageUtils.isCurrentPL())
            {
                items.add(new MenuItem(R.id.exercise, R.drawable.ic_dumbell, R.drawable.ic_dumbell_s, R.string.menu_yt_exercise));
            }

            items.add(new MenuItem(R.id.doctors_schedule, R.drawable.ico_menu_godziny, R.drawable.ico_menu_godziny_s, R.string.doctors_schedule));
            items.add(new MenuItem(R.id.facilities, R.drawable.ico_menu_placowki, R.drawable.ico_menu_placowki_s, R.string.facilities));
            items.add(new MenuItem(R.id.e_shop, R.drawable.ico_menu_esklep, R.drawable.ico_menu_esklep_s, R.string.e_shop));
            items.add(new MenuItem(R.id.contact, R.drawable.ico_menu_kontakt2, R.drawable.ico_menu_kontakt2_s, R.string.contact));

            items.add(new MenuItem(R.id.settings, R.drawable.ico_menu_ustawienia, R.drawable.ico_menu_ustawienia_s, R.string.settings));
            items.add(new MenuItem(R.id.logout, R.drawable.ico_menu_wyloguj, R.drawable.ico_menu_wyloguj_s, R.string.logout));
        }

        @Override
        public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_item, parent, false);

            return new CustomViewHolder(view);
        }

        /**
         * A new state list is built on each bind, so pressed and selected rows show the
         * highlighted icon. Only the my-visits row shows a badge, taken from the visits count;
         * every other row is rebound with 0 to clear a reused badge.
         */
        @Override
        public void onBindViewHolder(CustomViewHolder holder, int position)
        {
            MenuItem item = items.get(position);

            StateListDrawable states = new StateListDrawable();
            states.addState(new int[]{android.R.attr.state_pressed}, ResourcesCompat.getDrawable(getResources(), item.imageSelectedResource, null));
            states.addState(new int[]{android.R.attr.state_selected}, ResourcesCompat.getDrawable(getResources(), item.imageSelectedResource, null));
            states.addState(new int[]{}, ResourcesCompat.getDrawable(getResources(), item.imageResource, null));

            holder.imageView.setImageDrawable(states);
            holder.textView.setText(getResources().getString(item.nameResource));
            if (position == selected)
            {
                holder.container.setSelected(true);
            }
            else
            {
                holder.container.setSelected(false);
            }

            if (item.id == R.id.my_visits)
            {
                holder.setNotification(notificationsStatus.getVisits());
            }
            else
            {
                holder.setNotification(0);
            }

            // For a dependent over 18, a blocking frame covers the e-visit, nurse, ask-doctor,
            // contact and medical-documentation rows. Its click shows the not-available dialog
            // instead of navigating.
            if(accountContainer.isDependentProfileMode() && accountContainer.isDependentOver18())
            {
                if(item.id == R.id.e_visit
                        || item.id == R.id.contact_nurse
                        || item.id == R.id.ask_doctor
                        || item.id == R.id.contact
                        || item.id == R.id.medical_documentation)
                {
                    holder.blockFrame.setVisibility(View.VISIBLE);
                }
                else
                {
                    holder.blockFrame.setVisibility(View.GONE);
                }
            }
            else
            {
                holder.blockFrame.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount()
        {
            // A null list counts as no rows.
            return items != null ? items.size() : 0;
        }

        public class MenuItem
        {
            int id;
            int imageResource;
            int imageSelectedResource;
            int nameResource;

            public MenuItem(int id, int imageResource, int imageSelectedResource, int nameResource)
            {
                this.id = id;
                this.imageResource = imageResource;
                this.imageSelectedResource = imageSelectedResource;
                this.nameResource = nameResource;
            }
        }

        /**
         * Finds the position of the id. An id without a row gives -1, so no row is highlighted;
         * R.id.home gives 0.
         */
        public void selectItem(int id)
        {
            int position = -1;

            for (int a = 0; a < items.size(); a++)
            {
                if (items.get(a).id == id)
                {
                    position = a;
                    break;
                }
            }

            selected = position;
            notifyDataSetChanged();
        }


        /**
         * Row views, plus the click handling that moves the highlight and the blocking frame's own
         * click.
         */
        public class CustomViewHolder extends RecyclerView.ViewHolder
        {
            protected View container;
            protected ImageView imageView;
            protected TextView textView;
            protected TextView notification;
            protected FrameLayout blockFrame;

            public CustomViewHolder(View view)
            {
                super(view);

                container = view;
                imageView = (ImageView) view.findViewById(R.id.thumbnail);
                textView = (TextView) view.findViewById(R.id.title);
                notification = (TextView) view.findViewById(R.id.notification);
                blockFrame = (FrameLayout) view.findViewById(R.id.block_frame);

                view.setClickable(true);

                container.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        // Checking NO_POSITION first avoids items.get(-1) when a row is tapped
                        // while being removed or rebound. A false result from onMenuItemClick
                        // leaves the highlight unchanged.
                        if (getAdapterPosition() != RecyclerView.NO_POSITION && onMenuItemClick(items.get(getAdapterPosition()).id))
                        {
                            int previousSelected = selected;
                            selected = getAdapterPosition();

                            // The new row is marked directly, and the old row is rebound through
                            // notifyItemChanged so it unmarks itself.
                            container.setSelected(true);
                            notifyItemChanged(previousSelected);
                        }
                    }
                });

                // The frame sits over the row, so its listener takes the tap instead of the row's.
                blockFrame.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        showFeatureNotActiveDialog();
                    }
                });
            }

            /**
             * The badge shows for positive counts; 0 or a negative count hides it.
             */
            public void setNotification(int notificationNumber)
            {
                if (notificationNumber > 0)
                {
                    notification.setText(Integer.toString(notificationNumber));
                    notification.setVisibility(View.VISIBLE);
                }
                else
                {
                    notification.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Lists the dependent profiles straight from the account container's response. The selected
     * profile's row is collapsed rather than removed, so positions stay those of the response
     * list.
     */
    public class DependentAdapter extends RecyclerView.Adapter<DependentAdapter.CustomViewHolder>
    {
        @Override
        public CustomViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType)
        {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dependent_profile_list_item, parent, false);

            return new CustomViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final CustomViewHolder holder, final int position)
        {
            final DependentPatientProfile profile = accountContainer.getGetDependentPatientProfilesResponse().getPatientProfiles().get(position);

            holder.nameView.setText(profile.getProfileDependentName());

            Log.d(TAG, "avatarUrl " + position + " :" + profile.getAvatarUrl());

            if (profile.getAvatarUrl() != null)
            {
                Picasso.get().load(profile.getAvatarUrl())
                        .placeholder(R.drawable.avatar)
                        .error(R.drawable.avatar)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .into(holder.avatarView);
            }
            else
            {
                holder.avatarView.setImageResource(R.drawable.avatar);
            }

            // Stored on the holder, because the click listener set in the constructor reads it
            // when tapped.
            holder.profile = profile;

            // Profiles are compared by patient profile id.
            if (accountContainer.getSelectedDependentProfile() != null &&
                    profile.getPatientProfileId() == accountContainer.getSelectedDependentProfile().getPatientProfileId())
            {
                holder.setVisibility(false);
            }
            else
            {
                holder.setVisibility(true);
            }
        }

        @Override
        public int getItemCount()
        {
            // Zero rows while the response or its profile list is missing or empty.
            return accountContainer.getGetDependentPatientProfilesResponse() != null &&
                    accountContainer.getGetDependentPatientProfilesResponse().getPatientProfiles() != null &&
                    accountContainer.getGetDependentPatientProfilesResponse().getPatientProfiles().size() > 0 ?
                    accountContainer.getGetDependentPatientProfilesResponse().getPatientProfiles().size() : 0;
        }

        public class CustomViewHolder extends RecyclerView.ViewHolder
        {
            protected View container;
            protected CircleImageView avatarView;
            protected TextView nameView;
            protected TextView chooseView;
            DependentPatientProfile profile;

            /**
             * GONE alone keeps the row's size in the list; height and width 0 make it take no
             * space. Because holders are reused, a visible bind restores WRAP_CONTENT and
             * MATCH_PARENT.
             */
            public void setVisibility(boolean shouldVisible)
            {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                if (shouldVisible)
                {
                    params.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                    params.width = RecyclerView.LayoutParams.MATCH_PARENT;
                    itemView.setVisibility(View.VISIBLE);
                }
                else
                {
                    itemView.setVisibility(View.GONE);
                    params.height = 0;
                    params.width = 0;
                }
                itemView.setLayoutParams(params);
            }

            public CustomViewHolder(final View view)
            {
                super(view);

                container = view;
                avatarView = (CircleImageView) view.findViewById(R.id.dependent_user_avatar);
                nameView = (TextView) view.findViewById(R.id.name);
                chooseView = (TextView) view.findViewById(R.id.choose);

                container.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(final View view)
                    {
                        // A tap resets the over-18 flag before switching; setDependentProfile then
                        // hands the switch to the account manager.
                        accountContainer.setDontUpdateUI(false);
                        accountContainer.setDependentOver18(false);
                        setDependentProfile(profile, container);
                    }
                });
            }
        }
    }

    /**
     * Shows the loading indicators and passes the profile and the affected views to the account
     * manager. The bubble is re-evaluated at once with no reminder selected.
     */
    public void setDependentProfile(final DependentPatientProfile profile, final View view)
    {
        dependentIndicator.setVisibility(View.VISIBLE);
        dependentIndicatorLayout.setVisibility(View.VISIBLE);

        accountManager.getAnemicTokenForDependentProfile(profile, view, this, dependentIndicator, dependentIndicatorLayout, dependentProfilesList, dependentProfilesLayout);

        visibleReminder = null;
        updateFloatingReminder();
    }

    /**
     * Redraws the drawer for the current mode after a profile change and returns to a new home
     * screen. In dependent mode it shows the dependent bar, name and avatar, requests the
     * dependent's data, closes the drawer and posts AvatarDependentUpdateEvent; otherwise it hides
     * those views. It does nothing until updateDependentProfilesUI has created the adapter.
     */
    public void updateSelectedDependentProfileUI()
    {
        if(dependentAdapter == null)
        {
            return;
        }
        menuRecyclerView.setVisibility(View.GONE);
        // Unchecked here and checked again near the end, which runs the collapse and expand
        // animation of the profile list.
        dependentProfilesCheck.setChecked(false);

        if(accountContainer.isDependentProfileMode())
        {
            dependentProfileToolbar.setVisibility(View.VISIBLE);

            dependentMonit.setText(getString(R.string.dependent_selected_profile_monit, accountContainer.getSelectedDependentProfile().getProfileDependentName()));
            dependentAccountLayout.setVisibility(View.VISIBLE);
            dependentName.setText(accountContainer.getSelectedDependentProfile().getProfileDependentName());
            if (accountContainer.getSelectedDependentProfile().getAvatarUrl() != null)
            {
                Picasso.get()
                        .load(accountContainer.getSelectedDependentProfile().getAvatarUrl())
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .placeholder(R.drawable.avatar)
                        .error(R.drawable.avatar)
                        .into(dependentSelectedAvatar);
                Picasso.get()
                        .load(accountContainer.getSelectedDependentProfile().getAvatarUrl())
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .placeholder(R.drawable.avatar)
                        .error(R.drawable.avatar)
                        .into(dependentUserAvatar);
            }
            else
            {
                dependentSelectedAvatar.setImageResource(R.drawable.avatar);
                dependentUserAvatar.setImageResource(R.drawable.avatar);
            }
            // In dependent mode the header name is limited to one ellipsised line; leaving the
            // mode restores unlimited lines.
            userName.setEllipsize(TextUtils.TruncateAt.END);
            userName.setMaxLines(1);

            accountManager.getDependentPersonalDataResponse();

            closeDrawer();

            rxBus.post(new AvatarDependentUpdateEvent());
        }
        else
        {
            userName.setEllipsize(null);
            userName.setMaxLines(Integer.MAX_VALUE);
            dependentProfileToolbar.setVisibility(View.GONE);
            dependentAccountLayout.setVisibility(View.GONE);
        }

        menuRecyclerView.setVisibility(View.VISIBLE);
        dependentAdapter.notifyDataSetChanged();

        dependentProfilesList.getAdapter().notifyDataSetChanged();
        dependentProfilesList.invalidate();

        // The menu is rebuilt because blocked rows depend on the mode; this also resets the
        // highlight to home, matching the home fragment added below.
        refereshMenuAdapter();

        menuRecyclerView.invalidate();
        dependentProfilesCheck.setChecked(true);

        clearBackStack();

        // Home is added without a back-stack entry after clearing, as on a fresh start.
        replaceFragment(HomeNewFragment.newInstance(), false);
    }

    private DependentAdapter dependentAdapter;

    /**
     * Shows the dependent-profile section when the account has any profiles, then builds a new
     * adapter for them. In dependent mode with a selected profile, if the previous adapter reports
     * at most one row, the section is hidden and the method returns before a new adapter is built.
     */
    public void updateDependentProfilesUI()
    {
        GetDependentPatientProfilesResponse response = accountContainer.getGetDependentPatientProfilesResponse();

        if(response != null && response.getPatientProfiles() != null && response.getPatientProfiles().size() > 0)
        {
            if (accountContainer.isDependentProfileMode()
                    && accountContainer.getSelectedDependentProfile() != null
                    && dependentAdapter != null
                    && dependentAdapter.getItemCount() <= 1)
            {
                dependentProfilesLayout.setVisibility(View.GONE);
                return;
            }

            dependentProfilesLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            dependentProfilesLayout.setVisibility(View.GONE);
        }

        dependentAdapter = new DependentAdapter();
        dependentProfilesList.setLayoutManager(new LinearLayoutManager(dependentProfilesList.getContext()));
        dependentProfilesList.setAdapter(dependentAdapter);

        // Label set again so it follows a language change.
        dependentProfilesCheck.setText(getString(R.string.dependent_profiles_checkbox_text));
    }

    /**
     * Expands or collapses the profile list to match the checkbox. ButterKnife calls this on every
     * state change, including the setChecked calls made in code.
     */
    @OnCheckedChanged(R.id.dependent_profiles_check)
    public void dependent_profiles_check(boolean checked)
    {
        ExpandCollapseAnimator.animate(dependentProfilesContent, checked, new Runnable()
        {
            @Override
            public void run()
            {

            }
        }, dependentProfilesCheck,0);
    }

    /**
     * Puts a gap of default_line_thickness above every menu row except the first.
     */
    public class MenuItemDecoration extends RecyclerView.ItemDecoration
    {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
        {
            outRect.left = 0;
            outRect.top = getResources().getDimensionPixelOffset(R.dimen.default_line_thickness);
            outRect.right = 0;
            outRect.bottom = 0;

            if (parent.getChildAdapterPosition(view) == 0)
            {
                outRect.top = 0;
            }
        }
    }
}
