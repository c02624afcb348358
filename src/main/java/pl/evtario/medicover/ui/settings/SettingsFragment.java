/*
 * Drives the settings screen: it fills the switches and labels from stored settings, saved
 * profiles and calendar permissions, then turns user toggles into setting writes, profile changes
 * and fingerprint registration calls on the account manager. When a switch must be changed from
 * code, its listener is first detached and then reattached, so the change does not re-enter the
 * handlers. Enabling fingerprint login can send the user to the system settings screen. A boolean
 * flag, kept across saved state, makes onResume retry the registration when the user comes back.
 * Calendar-related toggles act only after both calendar permissions are granted; on denial,
 * notifications and calendar sync are both switched off.
 */
package pl.evtario.medicover.ui.settings;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.FragmentManager;

import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.UUID;

import javax.inject.Inject;

import pl.evtario.medicover.CalendarService;
import pl.evtario.medicover.Profiles;
import pl.evtario.medicover.R;
import pl.evtario.medicover.Settings;
import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.AccountManager;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.events.TouchIDCheckedChanged;
import pl.evtario.medicover.ui.activity.MainActivity;
import pl.evtario.medicover.ui.dialogs.CustomDialog;
import pl.evtario.medicover.ui.dialogs.ObservableDialogs;
import pl.evtario.medicover.ui.dialogs.RatingDialog;
import pl.evtario.medicover.ui.dialogs.SimpleMessageDialog;
import pl.evtario.medicover.ui.dialogs.YesNoMessageDialog;
import pl.evtario.medicover.ui.settings.holder.CalendarItem;
import pl.evtario.medicover.utils.LanguageUtils;
import pl.evtario.medicover.utils.ObservableTransformations;
import pl.evtario.medicover.utils.ToolbarConfiguration;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SettingsFragment extends BaseFragment {
    /**
     * Key under which the permission request subscription is stored with addSubscription.
     */
    private static final String RX_PERMISSIONS_CHECK = "RX_PERMISSIONS_CHECK";
    /**
     * Key for the subscription to fingerprint-link change events set up in rxEvents.
     */
    private static final String TOUCH_ID_CHECKED_CHANGED_EVENT = "TOUCH_ID_CHECKED_CHANGED_EVENT";

    // Views and click handlers are bound by SettingsFragment$$ViewBinder
    TextView appointmentAlarm;
    /**
     * Checked state mirrors IS_NOTIFICATIONS, but only while both calendar permissions are
     * granted.
     */
    Switch notificationsSwitch;
    /**
     * Row leading to calendar selection; it is shown or hidden together with the notifications
     * setting.
     */
    LinearLayout synchronizeCalendarLayout;
    /**
     * On when the current MRN is stored as a saved profile.
     */
    Switch rememberMrnSwitch;
    /**
     * Checked only when the current MRN is linked for fingerprint login; dimmed to half alpha when
     * it is not.
     */
    Switch touchIDSwitch;
    View touchIDDivider;
    LinearLayout touchIDLayout;

    TextView rules;
    TextView privacy;
    TextView rating;
    TextView version;
    LinearLayout language;
    TextView languageTxt;
    /**
     * Shows the selected calendar's name in parentheses; it is hidden while calendar sync is off.
     */
    TextView currentCalendar;

    @Inject
    Settings settings;
    @Inject
    AccountManager accountManager;
    @Inject
    Profiles profiles;
    @Inject
    AccountContainer accountContainer;

    /**
     * Not read or written by the code in this class.
     */
    private int selectedLanguage;
    /**
     * Set when the user is sent to system settings to enroll a fingerprint, so onResume retries
     * registration on return. It is saved and restored under the key WentToSettingsTouchID.
     */
    private boolean wentToTouchIDSettings;

    /**
     * Saves or forgets the current MRN as a profile, and shows or hides the fingerprint row to
     * match.
     */
    private CompoundButton.OnCheckedChangeListener rememberMrnSwitchListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            FragmentManager fm = getBaseActivity().getSupportFragmentManager();
            // When the profile limit is reached, the switch is flipped back with its listener
            // detached. Otherwise this handler would run again with false and remove the current
            // MRN's profile.
            if (isChecked) {
                if (profiles.isMaxProfiles()) {
                    rememberMrnSwitch.setOnCheckedChangeListener(null);
                    rememberMrnSwitch.setChecked(false);
                    rememberMrnSwitch.setOnCheckedChangeListener(rememberMrnSwitchListener);
                    SimpleMessageDialog.getInstance(SettingsFragment.this, 0, null,
                            getString(R.string.max_mrn_reached)).show(fm, "SimpleMessageDialog");
                } else {
                    // The profile is stored under the account's first name and the MRN from the
                    // current credentials.
                    profiles.addProfile(accountContainer.getGetPersonalDataResponse().getFirstName(),
                            accountContainer.getUserCredentials().getMrn(), false);
                    SimpleMessageDialog.getInstance(SettingsFragment.this, 0, null,
                            getString(R.string.remember_mrn_on)).show(fm, "SimpleMessageDialog");
                    // The fingerprint row is revealed only on API 23+ with fingerprint hardware,
                    // and only if it is currently hidden. Its checked state and alpha (255 fully
                    // shown, 128 dimmed) follow whether this MRN is already linked.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        FingerprintManager fingerprintManager = getActivity()
                                .getSystemService(FingerprintManager.class);
                        if (fingerprintManager != null && fingerprintManager.isHardwareDetected()) {
                            if (touchIDLayout.getVisibility() == View.GONE) {
                                boolean isMrnLinkedToMyDevice = profiles.isTouchIDLinked(accountContainer
                                        .getUserCredentials().getMrn());
                                touchIDDivider.setVisibility(View.VISIBLE);
                                touchIDLayout.setVisibility(View.VISIBLE);
                                touchIDSwitch.setChecked(isMrnLinkedToMyDevice);
                                touchIDSwitch.setOnCheckedChangeListener(touchIDSwitchListener);
                                touchIDSwitch.getBackground().setAlpha(isMrnLinkedToMyDevice ? 255 : 128);
                            }
                        }
                    }
                }
            } else {
                // The link state is read before the profile is removed, so the unregister decision
                // below reflects the profile as it stood before removal.
                boolean isMrnLinkedToMyDevice = profiles.isTouchIDLinked(accountContainer.getUserCredentials
                        ().getMrn());
                profiles.removeProfileByMrn(accountContainer.getUserCredentials().getMrn());
                SimpleMessageDialog.getInstance(SettingsFragment.this, 0, null,
                        getString(R.string.remember_mrn_off)).show(fm, "SimpleMessageDialog");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    FingerprintManager fingerprintManager = getActivity()
                            .getSystemService(FingerprintManager.class);
                    if (fingerprintManager != null && fingerprintManager.isHardwareDetected()) {
                        // Hiding the row also unregisters the device's fingerprint link, but only
                        // if this MRN was the one linked. The call uses the device id stored in
                        // TOUCH_ID_UUID.
                        if (touchIDLayout.getVisibility() == View.VISIBLE) {
                            touchIDDivider.setVisibility(View.GONE);
                            touchIDLayout.setVisibility(View.GONE);
                            touchIDSwitch.setChecked(false);
                            touchIDSwitch.setOnCheckedChangeListener(touchIDSwitchListener);
                            if (isMrnLinkedToMyDevice) {
                                accountManager.unregisterTouchIDForDevice(
                                        settings.TOUCH_ID_UUID.read(), false);
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * Toggling notifications requires both calendar permissions; until the request is granted,
     * nothing is written.
     */
    private CompoundButton.OnCheckedChangeListener notificationSwitchListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
            checkPermissions(new PermissionResult() {
                @Override
                void onPermissionGranted() {
                    settings.IS_NOTIFICATIONS.write(isChecked);
                    // Calendar sync is forced to the same value as notifications, and the sync row
                    // is shown only while both are on.
                    if (isChecked) {
                        settings.IS_CALENDAR_SYNC.write(true);
                        synchronizeCalendarLayout.setVisibility(View.VISIBLE);
                    } else {
                        settings.IS_CALENDAR_SYNC.write(false);
                        synchronizeCalendarLayout.setVisibility(View.GONE);
                    }
                }
            });
        }
    };

    /**
     * Writes IS_CALENDAR_SYNC after the permission check. Turning sync off also unchecks
     * notifications silently and stores false, so the two settings never disagree in that
     * direction.
     */
    private CompoundButton.OnCheckedChangeListener calendarSwitchListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
            checkPermissions(new PermissionResult() {
                @Override
                void onPermissionGranted() {
                    settings.IS_CALENDAR_SYNC.write(isChecked);
                    if (!isChecked) {
                        notificationsSwitch.setOnCheckedChangeListener(null);
                        notificationsSwitch.setChecked(false);
                        settings.IS_NOTIFICATIONS.write(false);
                        notificationsSwitch.setOnCheckedChangeListener(notificationSwitchListener);
                    }
                }
            });
        }
    };

    /**
     * Links or unlinks this device's fingerprint login for the current MRN. Only one MRN may be
     * linked per device.
     */
    private CompoundButton.OnCheckedChangeListener touchIDSwitchListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            FragmentManager fm = getBaseActivity().getSupportFragmentManager();
            boolean isMrnLinkedToMyDevice = profiles.isTouchIDLinked(accountContainer.getUserCredentials
                    ().getMrn());
            // True when some saved MRN is linked but it is not the current one; in that case
            // enabling is refused.
            boolean isOtherMrnLinkedToMyDevice = profiles.isAnyMrnTouchIDLinked() && !isMrnLinkedToMyDevice;
            if (isChecked) {
                if (isOtherMrnLinkedToMyDevice) {
                    // The switch is unchecked with its listener detached, so the unchecked branch
                    // below does not run.
                    touchIDSwitch.setOnCheckedChangeListener(null);
                    touchIDSwitch.setChecked(false);
                    touchIDSwitch.setOnCheckedChangeListener(touchIDSwitchListener);
                    SimpleMessageDialog.getInstance(SettingsFragment.this, 0, null,
                            getString(R.string
                                    .touchid_already_linked_monit)).show(fm, "SimpleMessageDialog");
                } else {
                    addTouchIDReqeust();
                }
            } else {
                // Unchecking unregisters only when the current MRN is actually linked. The switch
                // is then dimmed to half alpha.
                if (isMrnLinkedToMyDevice) {
                    accountManager.unregisterTouchIDForDevice(settings.TOUCH_ID_UUID.read(), true);
                    touchIDSwitch.getBackground().setAlpha(128);
                }
            }
        }
    };

    /**
     * Sets the inherited viewResId field to the settings layout.
     */
    public SettingsFragment() {
        viewResId = R.layout.fragment_settings;
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected ToolbarConfiguration toolbarConfiguration() {
        // The toolbar shows the settings title and carries the fragment's inherited uuid.
        return ToolbarConfiguration.builder()
                .title(getString(R.string.settings)).uuid(uuid).build();
    }

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The flag is restored from saved state so a pending trip to system settings survives
        // recreation; a fresh fragment starts with false.
        if (savedInstanceState != null) {
            wentToTouchIDSettings = savedInstanceState.getBoolean("WentToSettingsTouchID");
        } else {
            wentToTouchIDSettings = false;
        }
        super.onViewCreated(view, savedInstanceState);
        // The stored notification preference is shown only if both calendar permissions are still
        // granted. Otherwise the switch shows off, while the stored value is left unchanged.
        if (getActivity().checkCallingOrSelfPermission(Manifest.permission.WRITE_CALENDAR)
                == PackageManager.PERMISSION_GRANTED
                && getActivity().checkCallingOrSelfPermission(Manifest.permission.READ_CALENDAR)
                == PackageManager.PERMISSION_GRANTED) {
            notificationsSwitch.setChecked(settings.IS_NOTIFICATIONS.read());
        } else {
            notificationsSwitch.setChecked(false);
        }
        // If the package lookup fails, "?" is shown in place of the version name.
        String versionName = "";
        try {
            versionName = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException nnfe) {
            versionName = "?";
        }
        version.setText(String.format(getString(R.string.version_number), versionName));
        applyAlarmTimeValue();
        // Listeners are attached only after the initial setChecked calls, so filling in the stored
        // state does not trigger permission requests or profile changes.
        notificationsSwitch.setOnCheckedChangeListener(notificationSwitchListener);
        rememberMrnSwitch.setChecked(profiles.isMrnExists(accountContainer.getUserCredentials().getMrn()));
        rememberMrnSwitch.setOnCheckedChangeListener(rememberMrnSwitchListener);

        // On API 23+ with fingerprint hardware, the row is shown only for a saved MRN. It is
        // checked at full alpha only if that MRN is linked and at least one fingerprint is
        // enrolled; otherwise it is unchecked and dimmed. An unsaved MRN hides the row and
        // detaches its listener. On older devices or without hardware, visibility stays as the
        // layout sets it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            FingerprintManager fingerprintManager = getActivity().getSystemService(FingerprintManager.class);
            if (fingerprintManager != null && fingerprintManager.isHardwareDetected()) {
                if (profiles.isMrnExists(accountContainer.getUserCredentials().getMrn())) {
                    boolean isFingerPrintReady = true;
                    if (!profiles.isTouchIDLinked(accountContainer.getUserCredentials().getMrn())
                            || !fingerprintManager.hasEnrolledFingerprints()) {
                        isFingerPrintReady = false;
                    }
                    touchIDDivider.setVisibility(View.VISIBLE);
                    touchIDLayout.setVisibility(View.VISIBLE);
                    touchIDSwitch.setChecked(isFingerPrintReady);
                    touchIDSwitch.setOnCheckedChangeListener(touchIDSwitchListener);
                    touchIDSwitch.getBackground().setAlpha(isFingerPrintReady ? 255 : 128);
                } else {
                    touchIDDivider.setVisibility(View.GONE);
                    touchIDLayout.setVisibility(View.GONE);
                    touchIDSwitch.setChecked(false);
                    touchIDSwitch.setOnCheckedChangeListener(null);
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Any stored locale other than "pl" shows the English label.
        if (settings.LOCALE_SELECTED.read().equals("pl")) {
            languageTxt.setText("Polski"); //Nie tłumaczone
        } else {
            languageTxt.setText("English"); //Nie tłumaczone
        }
        // Runs on every start, so the calendar label is refreshed whenever the screen becomes
        // visible again.
        getCalendars();
    }

    @Override
    protected void rxEvents() {
        // Fingerprint-link change events are observed on the main thread because the handler shows
        // dialogs.
        addSubscription(TOUCH_ID_CHECKED_CHANGED_EVENT, rxBus.observeEvents(TouchIDCheckedChanged.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TouchIDCheckedChanged>() {
                    @Override
                    public void call(TouchIDCheckedChanged touchIDCheckedChanged) {
                        FragmentManager fm = getBaseActivity().getSupportFragmentManager();
                        if (touchIDCheckedChanged.isEnabled()) {
                            SimpleMessageDialog.getInstance(SettingsFragment.this, 0, null,
                                    getString(R.string
                                            .touchid_was_set_for_mrn)).show(fm, "SimpleMessageDialog");
                        } else {
                            SimpleMessageDialog.getInstance(SettingsFragment.this, 0, null,
                                    getString(R.string
                                            .touchid_was_unset_for_mrn)).show(fm, "SimpleMessageDialog");
                        }
                    }
                }));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Written under the same key that onViewCreated reads back.
        outState.putBoolean("WentToSettingsTouchID", wentToTouchIDSettings);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        // The flag is cleared before retrying, so a later resume does not repeat the request. If
        // fingerprints are still not enrolled, the retry can set the flag again.
        if (wentToTouchIDSettings) {
            wentToTouchIDSettings = false;
            addTouchIDReqeust();
        }
        super.onResume();
    }

    /**
     * Handles a request to enable fingerprint login. When no MRN is linked yet, the device is
     * registered if a fingerprint is enrolled; otherwise the user is offered a trip to system
     * settings. When some MRN is already linked, it acts only if that MRN is the current one and
     * no fingerprint is enrolled, showing the same prompt. In every other case it does nothing.
     */
    private void addTouchIDReqeust() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            FingerprintManager fingerprintManager = getActivity().getSystemService(FingerprintManager.class);
            if (fingerprintManager != null && fingerprintManager.isHardwareDetected()) {
                if (!profiles.isAnyMrnTouchIDLinked()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !fingerprintManager.hasEnrolledFingerprints()) {
                        addSubscription("RX_ENABLE_TOUCH_ID", YesNoMessageDialog.getObservable(getBaseActivity(),
                                null, getString(R.string.touchid_is_not_set_monit),
                                getString(R.string.touchid_set_button),
                                getString(R.string.touchid_cancel_button)).
                                compose(ObservableTransformations.<Boolean>applySchedulers())
                                .subscribe(new Action1<Boolean>() {
                                    @Override
                                    public void call(Boolean confirmed) {
                                        // Confirming opens the general settings screen on devices
                                        // whose manufacturer is "huawei" and the security settings
                                        // screen elsewhere. The switch is reset to off silently
                                        // and the flag is set so onResume retries.
                                        if (confirmed) {
                                            String manufacturer = Build.MANUFACTURER.toLowerCase();
                                            startActivityForResult(new Intent(manufacturer.equals("huawei") ?
                                                    android.provider.Settings.ACTION_SETTINGS : android.provider.Settings
                                                    .ACTION_SECURITY_SETTINGS), 0);
                                            touchIDSwitch.setOnCheckedChangeListener(null);
                                            touchIDSwitch.setChecked(false);
                                            touchIDSwitch.setOnCheckedChangeListener
                                                    (touchIDSwitchListener);
                                            wentToTouchIDSettings = true;
                                        } else {
                                            touchIDSwitch.setOnCheckedChangeListener(null);
                                            touchIDSwitch.setChecked(false);
                                            touchIDSwitch.setOnCheckedChangeListener
                                                    (touchIDSwitchListener);
                                            wentToTouchIDSettings = false;
                                        }
                                    }
                                }));
                    } else {
                        // A device id is created once as a random UUID when none is stored (null
                        // or empty) and then reused for every registration and unregistration.
                        if (settings.TOUCH_ID_UUID.read() == null || "".equals(settings.TOUCH_ID_UUID.read())) {
                            settings.TOUCH_ID_UUID.write(UUID.randomUUID().toString());
                        }
                        accountManager.registerTouchIDForDevice(settings.TOUCH_ID_UUID.read());
                        // The switch is set on with its listener detached, so this programmatic
                        // change does not start another request.
                        touchIDSwitch.setOnCheckedChangeListener(null);
                        touchIDSwitch.setChecked(true);
                        touchIDSwitch.setOnCheckedChangeListener(touchIDSwitchListener);
                        touchIDSwitch.getBackground().setAlpha(255);
                    }
                } else {
                    // Reached when some MRN is already linked. The prompt appears only if it is
                    // the current MRN and the device has no enrolled fingerprints.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && profiles
                            .isTouchIDLinked(accountContainer.getUserCredentials().getMrn())
                            && !fingerprintManager.hasEnrolledFingerprints()) {
                        addSubscription("RX_ENABLE_TOUCH_ID", YesNoMessageDialog.getObservable(getBaseActivity(),
                                null, getString(R.string.touchid_is_not_set_monit),
                                getString(R.string.touchid_set_button),
                                getString(R.string.touchid_cancel_button)).
                                compose(ObservableTransformations.<Boolean>applySchedulers())
                                .subscribe(new Action1<Boolean>() {
                                    @Override
                                    public void call(Boolean confirmed) {
                                        // Same confirm handling as above: open settings, reset the
                                        // switch silently and mark the retry for onResume.
                                        if (confirmed) {
                                            String manufacturer = Build.MANUFACTURER.toLowerCase();
                                            startActivityForResult(new Intent(manufacturer.equals("huawei") ?
                                                    android.provider.Settings.ACTION_SETTINGS : android.provider.Settings
                                                    .ACTION_SECURITY_SETTINGS), 0);
                                            touchIDSwitch.setOnCheckedChangeListener(null);
                                            touchIDSwitch.setChecked(false);
                                            touchIDSwitch.setOnCheckedChangeListener
                                                    (touchIDSwitchListener);
                                            wentToTouchIDSettings = true;
                                            onSaveInstanceState(new Bundle());
                                        } else {
                                            touchIDSwitch.setOnCheckedChangeListener(null);
                                            touchIDSwitch.setChecked(false);
                                            touchIDSwitch.setOnCheckedChangeListener
                                                    (touchIDSwitchListener);
                                            wentToTouchIDSettings = false;
                                        }
                                    }
                                }));
                    }
                }
            }
        }
    }

    /**
     * Requests both calendar permissions together; RxPermissions emits one Boolean that is true
     * only if both are granted. A grant runs the callback, while a denial or an error switches
     * notifications and calendar sync off.
     */
    private void checkPermissions(final PermissionResult permissionResult) {
        addSubscription(RX_PERMISSIONS_CHECK, RxPermissions.getInstance(getContext())
                .request(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR)
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onError(Throwable e) {
                        disableCalendarAndNotifications();
                    }

                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            permissionResult.onPermissionGranted();
                        } else {
                            disableCalendarAndNotifications();
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }
                }));
    }

    private void startCalendarService() {
        // Starts CalendarService; it is called after the alarm time changes.
        Intent backgroundServiceIntent = new Intent(getContext(), CalendarService.class);
        getContext().startService(backgroundServiceIntent);
    }

    /**
     * The listener is detached while unchecking so the notifications handler does not request
     * permissions again. Both settings are stored as false.
     */
    private void disableCalendarAndNotifications() {
        notificationsSwitch.setOnCheckedChangeListener(null);
        notificationsSwitch.setChecked(false);
        settings.IS_NOTIFICATIONS.write(false);
        settings.IS_CALENDAR_SYNC.write(false);
        notificationsSwitch.setOnCheckedChangeListener(notificationSwitchListener);
    }

    /**
     * The stored value is a total number of minutes. For example, 90 gives hour 1 and minute 30 as
     * arguments to the alarm_time_value string.
     */
    private void applyAlarmTimeValue() {
        int alarmMinute = settings.APPOINTMENT_ALARM_MINUTES.read() % 60;
        int alarmHour = settings.APPOINTMENT_ALARM_MINUTES.read() / 60;
        appointmentAlarm.setText(getString(R.string.alarm_time_value, alarmHour, alarmMinute));
    }

    /**
     * The regulations key depends on the current language. The browser opens only when
     * goToWellKnownWebAddress reports confirmation through the callback.
     */
    void onRulesClick() {
        final String url = accountContainer.getWebAddressByKey(LanguageUtils.isCurrentPL() ?
                "MobileApplicationRegulations" : "MobileApplicationRegulationsEn"); // Nie tłumaczone
        getBaseActivity().goToWellKnownWebAddress(url, new Action1<Boolean>() {
            @Override
            public void call(Boolean confirmed) {
                if (confirmed) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Assumes the hosting activity is a MainActivity; the fragment's simple class name is used as
     * the tag.
     */
    void onLanguageClick() {
        ((MainActivity) getActivity())
                .replaceFragment(LanguageSelectFragment.newInstance(), true, LanguageSelectFragment.class.getSimpleName());
    }

    /**
     * Opens the calendar selection screen, whose choice is shown by getCalendars through
     * SELECTED_CALENDAR_ID.
     */
    void onSynchronizeCalendarClick() {
        ((MainActivity) getActivity())
                .replaceFragment(SynchronizeCalendarFragment.newInstance(), true, SynchronizeCalendarFragment.class.getSimpleName());
    }

    void onPrivacyClick() {
        // Same flow as onRulesClick, using the language-specific privacy policy address.
        final String url = accountContainer.getWebAddressByKey(LanguageUtils.isCurrentPL() ?
                "PrivacyPolicy" : "PrivacyPolicyEn");
        getBaseActivity().goToWellKnownWebAddress(url, new Action1<Boolean>() {
            @Override
            public void call(Boolean confirmed) {
                if (confirmed) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                }
            }
        });
    }

    void onRatingClick() {
        FragmentManager fm = getBaseActivity().getSupportFragmentManager();
        // Shows the rating dialog under the tag "RatingDialog".
        RatingDialog.getInstance().show(fm, "RatingDialog");
    }

    public void onSetAlarmNotificationClick() {
        // The picker is prefilled by splitting the stored total minutes; 135 becomes 2 hours and
        // 15 minutes.
        final int lastMinutesSet = settings.APPOINTMENT_ALARM_MINUTES.read() % 60;
        final int lastHoursSet = settings.APPOINTMENT_ALARM_MINUTES.read() / 60;
        ObservableDialogs.showCustomDialog(getContext(), R.layout.time_picker, new CustomDialog.DialogSetup() {
            @Override
            public void setup(final Dialog dialog, final Subscriber<Integer> subscriber) {
                final TimePicker timePicker = (TimePicker) dialog.findViewById(R.id.timePicker);
                timePicker.setIs24HourView(true);
                timePicker.setCurrentHour(lastHoursSet);
                timePicker.setCurrentMinute(lastMinutesSet);
                dialog.findViewById(R.id.ready).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ready emits hours times 60 plus minutes, so 7:15 becomes 435. Cancel
                        // only dismisses, so nothing is emitted and nothing is saved.
                        subscriber.onNext(timePicker.getCurrentHour() * 60 + timePicker.getCurrentMinute());
                        dialog.dismiss();
                    }
                });
                dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        }).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer alarmMinutes) {
                // Each picked value is stored, the label is refreshed and CalendarService is
                // started.
                settings.APPOINTMENT_ALARM_MINUTES.write(alarmMinutes);
                applyAlarmTimeValue();
                startCalendarService();
            }
        });
    }

    private void getCalendars() {
        // With sync off the label is hidden and the calendar provider is not queried.
        if (!settings.IS_CALENDAR_SYNC.read()) {
            currentCalendar.setVisibility(View.GONE);
        } else {
            currentCalendar.setVisibility(View.VISIBLE);
            ContentResolver contentResolver = getContext().getContentResolver();
            // Columns are read by position below: 0 id, 1 name, 2 visible flag, 3 owner account.
            String[] FIELDS = new String[]{
                    CalendarContract.Calendars._ID,
                    CalendarContract.Calendars.NAME,
                    CalendarContract.Calendars.VISIBLE,
                    CalendarContract.Calendars.OWNER_ACCOUNT,
                    CalendarContract.Calendars.IS_PRIMARY
            };
            Uri calendarUri = CalendarContract.Calendars.CONTENT_URI;
            Log.d("CALENDARS", "URI = " + calendarUri);
            Cursor cursor = null;
            try {
                cursor = contentResolver.query(calendarUri, FIELDS, null, null, null);

                while (cursor.moveToNext()) {
                    CalendarItem calendar = new CalendarItem();

                    calendar.setCalId(cursor.getString(0));
                    calendar.setDisplayName(cursor.getString(1));
                    // Any visible value other than "0" counts as selected.
                    boolean visible = !cursor.getString(2).equals("0");
                    calendar.setSelected(visible);
                    calendar.setAccountName(cursor.getString(3));
                    calendar.setPrimary(false);

                    Log.d("CALENDARS", "Calendar: " + "Id: " + calendar.getCalId() + " "
                            + "Display Name: " + calendar.getDisplayName() + " "
                            + "Selected: " + calendar.isSelected() + " "
                            + "Name " + calendar.getAccountName() + " "
                            + "IsPrimary: " + calendar.isPrimary());

                    // The loop stops at the first calendar whose id equals SELECTED_CALENDAR_ID.
                    // The label falls back to the owner account when the name is null. If no
                    // calendar matches, the label text is left unchanged.
                    if (settings.SELECTED_CALENDAR_ID.read().equals(calendar.getCalId())) {
                        currentCalendar.setText("(" +
                                (calendar.getDisplayName() == null ?
                                        calendar.getAccountName() : calendar.getDisplayName()) + ")");

                        break;
                    }
                }
            } catch (Exception ex) {

            } finally {
                // The cursor is closed whether the loop breaks, finishes or throws.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    /**
     * Callback run by checkPermissions only after both calendar permissions are granted.
     */
    abstract class PermissionResult {
        abstract void onPermissionGranted();
    }
}
