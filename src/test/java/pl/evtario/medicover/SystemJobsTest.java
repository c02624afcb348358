/*
 * Drives MainActivity under Robolectric through the settings screens, device calendar
 * synchronisation, beacon-triggered visit prompts and analytics calls. It checks stored settings,
 * started services, rows in an in-memory calendar provider and recorded SDK events. Before each
 * test, HostCalendar is registered holding one calendar row. Each test then launches the home
 * screen with home() and acts through helpers that click views and idle the main looper.
 * CalendarService intents are not run by the runtime: tests pop the started intent and run it
 * synchronously with runCalendarService. Two shadow classes record Firebase and AppsFlyer calls in
 * static lists, and leave() clears them after every test.
 */
package pl.evtario.medicover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.appsflyer.AppsFlyerLib;
import com.estimote.coresdk.recognition.packets.Beacon;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.reflector.ForType;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import pl.evtario.medicover.stub.Json;
import pl.evtario.medicover.ui.activity.AccountActivity;
import pl.evtario.medicover.ui.activity.MainActivity;
import pl.evtario.medicover.ui.dialogs.RatingDialog;
import pl.evtario.medicover.ui.settings.LanguageSelectFragment;
import pl.evtario.medicover.ui.settings.SettingsFragment;
import pl.evtario.medicover.ui.settings.SynchronizeCalendarFragment;
import pl.evtario.medicover.ui.visits.VisitsFragment;

/** Settings, calendar sync, the beacon visit reminder and analytics. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SystemJobsTest.RecordedAnalytics.class, SystemJobsTest.RecordedAppsFlyer.class})
public class SystemJobsTest extends ClinicTest {

    // Patient id that visitLaterToday writes into the added visit. The beacon notification is
    // expected to carry it as PARAM_ID, and the cancel test targets it on the server.
    private static final long MRN = 4000125;
    // enterClinic reports a beacon with this id and 501 as its second value, and the beacon
    // request body is expected to contain the two joined as id:501.
    private static final String BEACON_UUID = "B9407F30-F5F8-466E-AFF9-25556B57FE6D";

    // Set by every test to the home screen it launches; leave() pauses it when it is not null.
    private ActivityController<MainActivity> main;

    @Before
    public void registerCalendarProvider() {
        // The device's calendar provider is the host's part: one that stores what it is given, with one calendar.
        HostCalendar calendar = Robolectric.setupContentProvider(HostCalendar.class, CalendarContract.AUTHORITY);
        // Values follow the calendars table's column order: _id 3, name, visible 1, owner account,
        // isPrimary 1. The tests expect "3" as the chosen calendar id and this name as the
        // chooser's only label.
        calendar.db.execSQL("INSERT INTO calendars VALUES (3, 'Praca', 1, 'anna@example.com', 1)");
    }

    @After
    public void leave() {
        // a paused MainActivity stops its beacon monitoring, so the next test's beacons reach only its own
        if (main != null) {
            // The pause runs before the static lists are cleared, so events the pause itself logs
            // do not carry into the next test.
            main.pause();
        }
        // These lists and the flag are static, so without this reset one test's recorded calls
        // would show up in the next test's assertions.
        RecordedAnalytics.events.clear();
        RecordedAppsFlyer.events.clear();
        RecordedAppsFlyer.started = false;
    }

    // ------------------------------------------------------------------ settings

    @Test
    public void languageSwitchRebuildsMenuWithExercisesOnlyInPolish() throws Exception {
        main = home();
        openDrawerItem(R.string.settings);
        SettingsFragment screen = await(SettingsFragment.class);
        screen.getView().findViewById(R.id.language).performClick();
        LanguageSelectFragment language = await(LanguageSelectFragment.class);

        // Choosing Polish must do four things: store "pl", switch the activity's configuration
        // locale, add the exercise row to the drawer and leave the Polish box checked.
        language.getView().findViewById(R.id.cb_polish).performClick();
        idle();
        assertEquals("pl", settings.LOCALE_SELECTED.read());
        assertEquals("pl", main.get().getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertTrue(drawerTitles().contains(main.get().getString(R.string.menu_yt_exercise)));
        // The fragment is looked up again through await rather than reusing language, so the check
        // reads whichever LanguageSelectFragment is attached after the switch.
        assertTrue(((CheckBox) await(LanguageSelectFragment.class).getView().findViewById(R.id.cb_polish)).isChecked());

        await(LanguageSelectFragment.class).getView().findViewById(R.id.cb_english).performClick();
        idle();
        assertEquals("en", settings.LOCALE_SELECTED.read());
        assertFalse(drawerTitles().contains(main.get().getString(R.string.menu_yt_exercise)));
    }

    @Test
    public void reminderMinutesAreStoredAndRatingOpensTheStore() throws Exception {
        main = home();
        openDrawerItem(R.string.settings);
        SettingsFragment screen = await(SettingsFragment.class);
        // Services started while the home screen loaded are dropped here, so startedService()
        // below returns the one started by the alarm change.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        screen.getView().findViewById(R.id.setAlarmNotificationContainer).performClick();
        idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        TimePicker time = picker.findViewById(R.id.timePicker);
        // A picker set to 1 h 30 min is expected to be stored as 1 * 60 + 30 = 90 minutes and
        // shown through the alarm_time_value format with 1 and 30.
        time.setHour(1);
        time.setMinute(30);
        picker.findViewById(R.id.ready).performClick();
        idle();
        assertEquals(90, (int) settings.APPOINTMENT_ALARM_MINUTES.read());
        assertEquals(main.get().getString(R.string.alarm_time_value, 1, 30),
                ((TextView) screen.getView().findViewById(R.id.appointment_alarm)).getText().toString());
        assertEquals(CalendarService.class.getName(), startedService().getComponent().getClassName());

        screen.getView().findViewById(R.id.rating).performClick();
        idle();
        RatingDialog rating = await(RatingDialog.class);
        rating.getView().findViewById(R.id.ok_button).performClick();
        idle();
        // The OK button must start an activity whose data is the expected market URI, and it must
        // clear the needs-rating flag.
        assertEquals("market://details?id=pl.evtario.medicover", shadowOf(main.get()).getNextStartedActivity().getDataString());
        assertFalse(settings.APP_NEEDS_RATING.read());
    }

    @Test
    public void calendarSyncAsksPermissionsThenListsTheDeviceCalendars() throws Exception {
        allowLocation();
        main = home();
        openDrawerItem(R.string.settings);
        SettingsFragment screen = await(SettingsFragment.class);
        ((Switch) screen.getView().findViewById(R.id.notifications_switch)).setChecked(true);
        // Granting answers the pending permission request and also grants the calendar
        // permissions. Both notification and calendar sync flags then turn on, and the chooser row
        // appears.
        answerPermissions(true);
        assertTrue(settings.IS_NOTIFICATIONS.read());
        assertTrue(settings.IS_CALENDAR_SYNC.read());
        View sync = screen.getView().findViewById(R.id.synchronize_calendar_layout);
        assertEquals(View.VISIBLE, sync.getVisibility());

        sync.performClick();
        SynchronizeCalendarFragment chooser = await(SynchronizeCalendarFragment.class);
        RecyclerView calendars = chooser.getView().findViewById(R.id.recycler_view);
        // Without a layout pass the RecyclerView creates no child views, and getChildAt(0) would
        // be null.
        layOut(calendars);
        assertEquals(1, calendars.getAdapter().getItemCount());
        CheckBox praca = calendars.getChildAt(0).findViewById(R.id.check);
        assertEquals("Praca", praca.getText().toString());
        // Cleared so the next started service is the one the checkbox click starts. That intent
        // must ask for old events to be deleted, because the chosen calendar changed.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        praca.performClick();
        assertEquals("3", settings.SELECTED_CALENDAR_ID.read());
        assertTrue(startedService().getBooleanExtra("needDelete", false));
    }

    @Test
    public void refusedCalendarPermissionsLeaveSyncOff() throws Exception {
        allowLocation();
        main = home();
        openDrawerItem(R.string.settings);
        SettingsFragment screen = await(SettingsFragment.class);
        Switch notifications = screen.getView().findViewById(R.id.notifications_switch);
        notifications.setChecked(true);
        // A refusal must undo the switch itself as well as both stored flags.
        answerPermissions(false);
        assertFalse(notifications.isChecked());
        assertFalse(settings.IS_NOTIFICATIONS.read());
        assertFalse(settings.IS_CALENDAR_SYNC.read());
    }

    // ------------------------------------------------------------------ calendar sync

    @Test
    public void plannedVisitsAreMirroredIntoTheChosenCalendarUpdatedAndRemoved() throws Exception {
        // Permissions and settings are in place before home() runs, so the sync service started
        // during loading already sees them. Its intent is popped and run by hand.
        grantCalendar();
        settings.IS_NOTIFICATIONS.write(true);
        settings.IS_CALENDAR_SYNC.write(true);
        settings.SELECTED_CALENDAR_ID.write("3");
        settings.APPOINTMENT_ALARM_MINUTES.write(60);
        main = home();
        runCalendarService(startedService());  // the one HomeNewFragment starts

        Cursor event = calendar("events", "_id=900101");
        assertEquals(1, event.getCount());
        event.moveToFirst();
        // The expected title is the doctor's name, a dash, then specialty 9's English name from
        // the server data. The location is clinic 11's public name.
        assertEquals("Anna Kowalska - " + server.data().specialty(9).path("nameEn").asText(), text(event, CalendarContract.Events.TITLE));
        assertEquals("3", text(event, CalendarContract.Events.CALENDAR_ID));
        assertEquals(server.data().clinic(11).path("publicName").asText(), text(event, CalendarContract.Events.EVENT_LOCATION));
        assertEquals(1, calendar("events", "_id=900102").getCount());
        // The reminder takes its minutes from APPOINTMENT_ALARM_MINUTES, which was set to 60
        // above.
        assertEquals("60", reminderMinutes(900101));

        // A second run after changing the setting to 30 must update the existing reminder in
        // place, leaving exactly one reminder row for the event.
        settings.APPOINTMENT_ALARM_MINUTES.write(30);
        runCalendarService(new Intent(RuntimeEnvironment.getApplication(), CalendarService.class));
        assertEquals("30", reminderMinutes(900101));
        assertEquals(1, calendar("reminders", "event_id=900101").getCount());

        // another calendar chosen: the chooser starts the service with needDelete, and the events move there
        settings.SELECTED_CALENDAR_ID.write("4");
        Intent moved = new Intent(RuntimeEnvironment.getApplication(), CalendarService.class);
        moved.putExtra("needDelete", true);
        runCalendarService(moved);
        assertEquals(2, calendar("events", "calendar_id=4").getCount());
        assertEquals(0, calendar("events", "calendar_id=3").getCount());

        // a cancel: the visits screens hand the service the cancelled id
        assertTrue(server.data().cancel(MRN, 900101));
        Intent cancelled = new Intent(RuntimeEnvironment.getApplication(), CalendarService.class);
        cancelled.putExtra("deleteAppointment", 900101);
        runCalendarService(cancelled);
        assertEquals(0, calendar("events", "_id=900101").getCount());
        assertEquals(0, calendar("reminders", "event_id=900101").getCount());
        assertEquals(1, calendar("events", "_id=900102").getCount());

        // With both flags off, a plain run must remove every event the service wrote, leaving the
        // table empty.
        settings.IS_NOTIFICATIONS.write(false);
        settings.IS_CALENDAR_SYNC.write(false);
        runCalendarService(new Intent(RuntimeEnvironment.getApplication(), CalendarService.class));
        assertEquals(0, calendar("events", null).getCount());
    }

    @Test
    public void eachProfilesEventsStayTrackedAcrossProfileAndCalendarChanges() throws Exception {
        grantCalendar();
        settings.IS_NOTIFICATIONS.write(true);
        settings.IS_CALENDAR_SYNC.write(true);
        settings.SELECTED_CALENDAR_ID.write("3");
        main = home();
        runCalendarService(startedService());
        // Both planned visits of the main profile are written first, giving two events.
        assertEquals(2, calendar("events", null).getCount());

        // the dependent's profile chosen in the drawer: home syncs her visits
        RecyclerView dependents = main.get().findViewById(R.id.dependent_profiles_recycler_view);
        // Waits until the drawer lists exactly one dependent profile and its row has a bound view
        // holder that can be clicked.
        waitUntil(() -> dependents.getAdapter() != null && dependents.getAdapter().getItemCount() == 1
                && dependents.findViewHolderForAdapterPosition(0) != null);
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        dependents.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Switching profile starts the sync service asynchronously, so the test polls until an
        // intent is queued.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        runCalendarService(startedService());
        assertEquals(1, calendar("events", "_id=900106").getCount());
        // 3 = the main profile's two events plus the dependent's one; switching profile must not
        // drop the earlier profile's events.
        assertEquals(3, calendar("events", null).getCount());

        // another calendar chosen while her profile is shown: her event moves there
        settings.SELECTED_CALENDAR_ID.write("4");
        Intent moved = new Intent(RuntimeEnvironment.getApplication(), CalendarService.class);
        moved.putExtra("needDelete", true);
        runCalendarService(moved);
        // Only the shown dependent's single event is expected in calendar 4.
        assertEquals(1, calendar("events", "calendar_id=4").getCount());

        settings.IS_NOTIFICATIONS.write(false);
        settings.IS_CALENDAR_SYNC.write(false);
        runCalendarService(new Intent(RuntimeEnvironment.getApplication(), CalendarService.class));
        // Turning sync off removes all three events, including those of the profile no longer
        // shown.
        assertEquals(0, calendar("events", null).getCount());
    }

    @Test
    public void withoutCalendarPermissionsNothingIsWritten() throws Exception {
        settings.IS_NOTIFICATIONS.write(true);
        settings.IS_CALENDAR_SYNC.write(true);
        main = home();
        // The appointment fetch count is taken before the run; the service must neither write
        // events nor fetch appointments without calendar permissions.
        int asked = asked("GetPersonAppointmentsFiltered");
        runCalendarService(startedService());
        assertEquals(0, calendar("events", null).getCount());
        assertEquals(asked, asked("GetPersonAppointmentsFiltered"));
    }

    // ------------------------------------------------------------------ beacon reminder

    @Test
    public void enteringTheClinicWithAVisitLaterTodayOffersTheVisits() throws Exception {
        visitLaterToday();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        main = home();
        // The beacon is reported only after the beacon list has been fetched and stored as
        // non-empty.
        waitUntil(() -> server.lastRequest("GetAllBeacons") != null && !"[]".equals(settings.SAVED_BEACON_LIST.read()));
        enterClinic();
        waitUntil(() -> server.lastRequest("GetAppointmentsForBeacon") != null);
        assertTrue(server.lastRequest("GetAppointmentsForBeacon").body.contains(BEACON_UUID + ":501"));
        View dialog = dialog(R.string.appointment_for_beacon_message);
        // Answering yes in the prompt must open the visits screen.
        dialog.findViewById(R.id.yes).performClick();
        idle();
        assertNotNull(await(VisitsFragment.class));
    }

    @Test
    public void inTheBackgroundOneNotificationOpensTheVisitsAtMostEveryQuarterHour() throws Exception {
        visitLaterToday();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        main = home();
        waitUntil(() -> !"[]".equals(settings.SAVED_BEACON_LIST.read()));
        // The app's only listed process is marked IMPORTANCE_CACHED. Code that asks
        // ActivityManager for running processes then sees the app in the background, and the visit
        // offer is expected as a notification.
        ActivityManager.RunningAppProcessInfo background = new ActivityManager.RunningAppProcessInfo(
                main.get().getPackageName(), 1, new String[]{main.get().getPackageName()});
        background.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(main.get().getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(background));
        NotificationManager notifications = main.get().getSystemService(NotificationManager.class);

        enterClinic();
        waitUntil(() -> shadowOf(notifications).getAllNotifications().size() == 1);
        // The beacon leaves and comes back at once. The second entry is asked about on the server,
        // yet the notification count must stay at one.
        BeaconManagerDriver.leave();
        int asked = asked("GetAppointmentsForBeacon");
        enterClinic();
        waitUntil(() -> asked("GetAppointmentsForBeacon") > asked);
        idle();
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());

        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        // getSavedIntent returns the intent wrapped in the notification's PendingIntent, which is
        // checked for its target and extras.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(AccountActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("beacon", open.getStringExtra(MainActivity.PUSH_TYPE));
        assertEquals(String.valueOf(MRN), open.getStringExtra(MainActivity.PARAM_ID));
        // the tap: the account screen hands the push on to MainActivity, which opens the visits
        ActivityController<AccountActivity> account = Robolectric.buildActivity(AccountActivity.class, open).setup();
        waitUntil(() -> shadowOf(account.get()).peekNextStartedActivity() != null);
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class,
                shadowOf(account.get()).getNextStartedActivity()).setup();
        idle();
        assertNotNull(fragment(again.get(), VisitsFragment.class));
        // leave() pauses only main, so this second instance is paused here to stop its beacon
        // monitoring too.
        again.pause();
    }

    @Test
    public void noDialogForAConfirmedVisitOrWithBluetoothOff() throws Exception {
        ObjectNode visit = visitLaterToday();
        // The visit is changed in the server data before home() loads, so the beacon answer
        // reports it as confirmed.
        visit.put("checkedIn", true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        main = home();
        waitUntil(() -> !"[]".equals(settings.SAVED_BEACON_LIST.read()));
        enterClinic();
        // The app has read the answer, written while the visit was still confirmed.
        waitUntil(() -> main.get().appointmentsForBeacon != null);
        idle();
        // A confirmed visit must not raise the prompt.
        assertNull(yesNoDialog());
        BeaconManagerDriver.leave();

        visit.put("checkedIn", false);
        // Bluetooth is turned off and the activity paused and resumed. A beacon report then
        // triggers no server request and no prompt.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        main.pause().resume();
        int asked = asked("GetAppointmentsForBeacon");
        enterClinic();
        idle();
        assertEquals(asked, asked("GetAppointmentsForBeacon"));
        assertNull(yesNoDialog());
    }

    // ------------------------------------------------------------------ analytics

    @Test
    public void screenAndClickEventsReachFirebaseAndLoginReachesAppsFlyer() throws Exception {
        main = home();
        // Logging in during home() must record the login event and start AppsFlyer tracking.
        assertTrue(RecordedAppsFlyer.events.contains("af_login"));
        assertTrue(RecordedAppsFlyer.started);
        // Events from loading are dropped, so first() below finds the events caused by the drawer
        // click.
        RecordedAnalytics.events.clear();
        openDrawerItem(R.string.settings);
        await(SettingsFragment.class);

        // Opening settings from the drawer logs a click event named by fb_menu_settings, with the
        // fb_click value under the fb_action key, and a view_item event whose "view" is the
        // screen's title.
        Bundle click = RecordedAnalytics.first(main.get().getString(R.string.fb_menu_settings));
        assertEquals(main.get().getString(R.string.fb_click), click.getString(main.get().getString(R.string.fb_action)));
        Bundle view = RecordedAnalytics.first("view_item");
        assertEquals(main.get().getString(R.string.settings), view.getString("view"));
    }

    // ------------------------------------------------------------------ helpers

    private int asked(String pathPart) {
        // Counts every request recorded by the server whose path contains the given part. Tests
        // compare counts taken before and after an action, since earlier requests stay recorded.
        int count = 0;
        for (pl.evtario.medicover.stub.ClinicServer.Recorded request : server.requests()) {
            if (request.path.contains(pathPart)) {
                count++;
            }
        }
        return count;
    }

    // Runs the main looper's tasks that are due now, without moving the simulated clock.
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Each poll moves the main looper 100 ms forward, then looks for an attached fragment of the
    // type whose view exists. Returning only when the view is non-null lets callers call
    // findViewById at once.
    private <T extends Fragment> T await(Class<T> type) {
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            T found = fragment(main.get(), type);
            return found != null && found.getView() != null;
        });
        return fragment(main.get(), type);
    }

    // Exact 800 x 5000 pixel specs force a full measure and layout. A RecyclerView then creates
    // children only for rows that fit in that height.
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 800, 5000);
    }

    /** The drawer's row titles, laid out as when it opens (the closed drawer is not laid out here). */
    private List<String> drawerTitles() {
        // Only rows created by the layout pass are counted, so a title missing from the list may
        // also mean its row did not fit.
        RecyclerView menu = main.get().findViewById(R.id.menu_recycler_view);
        layOut(menu);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.getChildCount(); i++) {
            TextView label = menu.getChildAt(i).findViewById(R.id.title);
            titles.add(label.getText().toString());
        }
        return titles;
    }

    private void openDrawerItem(int title) {
        RecyclerView menu = main.get().findViewById(R.id.menu_recycler_view);
        String text = main.get().getString(title);
        layOut(menu);
        // Rows are matched on title text with contentEquals, since getText returns a CharSequence.
        // The first match is clicked, and the looper is idled to run the navigation.
        for (int i = 0; i < menu.getChildCount(); i++) {
            TextView label = menu.getChildAt(i).findViewById(R.id.title);
            if (text.contentEquals(label.getText())) {
                menu.getChildAt(i).performClick();
                idle();
                return;
            }
        }
        // Reached only when no laid-out row has the title.
        throw new AssertionError("no drawer row " + text);
    }

    /** The user's answer to the system's permission dialog. */
    private void answerPermissions(boolean grant) {
        // Idling first lets a pending permission request be made, so getLastRequestedPermission
        // sees it.
        idle();
        ShadowActivity.PermissionsRequest request = shadowOf(main.get()).getLastRequestedPermission();
        assertNotNull(request);
        // Every requested permission gets the same answer, for example two GRANTED results for a
        // request of two permissions.
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        // The shadow application grants the calendar permissions before the callback, so later
        // permission checks agree with a granted answer.
        if (grant) {
            grantCalendar();
        }
        main.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        idle();
    }

    private static void grantCalendar() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR);
    }

    private static Intent startedService() {
        // Pops the oldest started service not yet taken, and fails the test when none was started.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull(intent);
        return intent;
    }

    /** The system's part: runs the started IntentService's work. */
    private static void runCalendarService(Intent intent) {
        // Only CalendarService intents are accepted. The service is created, then its intent is
        // handled synchronously on the test thread.
        assertEquals(CalendarService.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildIntentService(CalendarService.class, intent).create().handleIntent();
    }

    private static Cursor calendar(String table, String where) {
        // The where text goes to HostCalendar unchanged; null selects every row of the table.
        return RuntimeEnvironment.getApplication().getContentResolver()
                .query(Uri.parse("content://" + CalendarContract.AUTHORITY + "/" + table), null, where, null, null);
    }

    private static String reminderMinutes(long eventId) {
        Cursor reminder = calendar("reminders", "event_id=" + eventId);
        // Fails when the event has no reminder. With several reminders, only the first row's
        // minutes are read.
        assertTrue(reminder.moveToFirst());
        return text(reminder, CalendarContract.Reminders.MINUTES);
    }

    private static String text(Cursor cursor, String column) {
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }

    /** A planned office visit of the patient in the beacon's clinic, later today. */
    private ObjectNode visitLaterToday() {
        // The visit starts min(3600, untilMidnight / 2) seconds from now, so it stays today. At
        // 10:00 it is 3600 s, giving 11:00. At 23:00 it is 1800 s, giving 23:30. At 23:59:59, 1 /
        // 2 = 0, so it starts now.
        LocalDateTime now = LocalDateTime.now();
        long untilMidnight = Duration.between(now, LocalDate.now().plusDays(1).atStartOfDay()).getSeconds();
        ObjectNode visit = server.data().list("visits").addObject();
        // Ids 101, 11 and 9 match the doctor, clinic and specialty the other tests read from the
        // server data.
        visit.put("id", 900199).put("mrn", MRN).put("doctorId", 101).put("clinicId", 11).put("specialtyId", 9)
                .put("start", Json.iso(now.plusSeconds(Math.min(3600, untilMidnight / 2)))).put("duration", 20)
                .put("status", "booked").put("room", "12");
        return visit;
    }

    /** The device's part: the clinic's beacon comes into range. */
    private static void enterClinic() {
        // A single beacon with BEACON_UUID, 501 and 7, passed to the Beacon constructor in that
        // order.
        BeaconManagerDriver.report(Collections.singletonList(new Beacon(UUID.fromString(BEACON_UUID), 501, 7)));
    }

    private View dialog(int messageRes) {
        String text = main.get().getString(messageRes);
        // A one-element array holds the match because the lambda cannot assign a local variable.
        View[] found = {null};
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            View dialog = yesNoDialog();
            if (dialog != null && text.contentEquals(((TextView) dialog.findViewById(R.id.message)).getText())) {
                found[0] = dialog;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private View yesNoDialog() {
        // The prompt is found as an attached DialogFragment whose message view shows the
        // appointment_for_beacon_message text. Other dialogs are ignored.
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.getView() != null && f.getView().findViewById(R.id.message) != null
                    && main.get().getString(R.string.appointment_for_beacon_message)
                    .contentEquals(((TextView) f.getView().findViewById(R.id.message)).getText())) {
                return f.getView();
            }
        }
        return null;
    }

    /** Drives the beacon stand-in on the main thread, as its radio callbacks come. */
    private static final class BeaconManagerDriver {
        static void report(List<Beacon> beacons) {
            // The report is followed by an idle so callbacks it posts to the main looper run
            // before the test continues.
            com.estimote.coresdk.service.BeaconManager.reportBeaconsInRange(beacons);
            idle();
        }

        static void leave() {
            // An empty range report is how a beacon leaving is expressed.
            report(Collections.emptyList());
        }
    }

    /** The device's calendar provider (the host's part): keeps calendars, events and reminders as given. */
    public static class HostCalendar extends ContentProvider {
        /**
         * In-memory database created in onCreate; the test inserts its calendar row directly
         * through it.
         */
        SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY, name TEXT, visible INTEGER, ownerAccount TEXT,"
                    + " isPrimary INTEGER)");
            db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, calendar_id INTEGER, title TEXT, description TEXT,"
                    + " eventLocation TEXT, dtstart INTEGER, dtend INTEGER, eventColor INTEGER, eventTimezone TEXT)");
            db.execSQL("CREATE TABLE reminders (_id INTEGER PRIMARY KEY, event_id INTEGER, minutes INTEGER, method INTEGER)");
            return true;
        }

        private static String where(Uri uri, String selection) {
            if (uri.getPathSegments().size() < 2) {
                return selection;
            }
            String id = "_id=" + ContentUris.parseId(uri);
            return selection == null ? id : "(" + selection + ") AND " + id;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The first path segment names the table, so only the calendars, events and reminders
            // tables exist to query.
            return db.query(uri.getPathSegments().get(0), projection, where(uri, selection), args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // insertOrThrow throws instead of returning -1, for example on a duplicate _id. The
            // new row id is appended to the URI.
            return ContentUris.withAppendedId(uri, db.insertOrThrow(uri.getPathSegments().get(0), null, values));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return db.delete(uri.getPathSegments().get(0), where(uri, selection), args);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return db.update(uri.getPathSegments().get(0), values, where(uri, selection), args);
        }

        @Override
        public String getType(Uri uri) {
            // No MIME types are reported for any URI.
            return null;
        }
    }

    /** Records what the served Firebase Analytics SDK is handed, then hands it on. */
    @Implements(FirebaseAnalytics.class)
    public static class RecordedAnalytics {
        /**
         * Name and bundle pairs in call order, shared by all instances because the list is static.
         */
        static final List<Object[]> events = new ArrayList<>();

        @RealObject
        FirebaseAnalytics real;

        @Implementation
        public void logEvent(String name, Bundle params) {
            events.add(new Object[]{name, params});
            // The Direct interface calls the real logEvent and skips this shadow; calling
            // real.logEvent would re-enter this method.
            reflector(Direct.class, real).logEvent(name, params);
        }

        static Bundle first(String name) {
            // Returns the first event with the name, and fails with the number of recorded events
            // when none matches.
            for (Object[] event : events) {
                if (name.equals(event[0])) {
                    return (Bundle) event[1];
                }
            }
            throw new AssertionError("no event " + name + " in " + events.size());
        }

        @ForType(FirebaseAnalytics.class)
        interface Direct {
            @org.robolectric.util.reflector.Direct
            void logEvent(String name, Bundle params);
        }
    }

    /** Records what the served AppsFlyer SDK is handed, then hands it on. */
    @Implements(AppsFlyerLib.class)
    public static class RecordedAppsFlyer {
        /**
         * Event names in call order; started flips to true on the first startTracking call. Both
         * are reset by leave().
         */
        static final List<String> events = new ArrayList<>();
        static boolean started;

        @RealObject
        AppsFlyerLib real;

        @Implementation
        public void trackEvent(Context context, String name, Map<String, Object> values) {
            events.add(name);
            reflector(Direct.class, real).trackEvent(context, name, values);
        }

        @Implementation
        public void startTracking(Application application) {
            started = true;
            reflector(Direct.class, real).startTracking(application);
        }

        @ForType(AppsFlyerLib.class)
        interface Direct {
            @org.robolectric.util.reflector.Direct
            void trackEvent(Context context, String name, Map<String, Object> values);

            @org.robolectric.util.reflector.Direct
            void startTracking(Application application);
        }
    }
}
