/*
 * Copies the appointments of the signed-in person, or of the selected dependent, into the device
 * calendar and keeps that copy in step. onHandleIntent first checks calendar permissions. It then
 * either deletes the single event named by the "deleteAppointment" extra, or fetches appointments
 * and reconciles them against the events it tracks. Tracked events live in private
 * SharedPreferences named by TAG, as a "/"-joined set of "appointmentId:MRN" entries; older bare
 * ids are still handled. A per-MRN event colour is stored beside them under "colors". Each event
 * is inserted with its appointment id as the event _ID, so existence checks, reminder updates and
 * deletes all address events by appointment id.
 */
package pl.evtario.medicover;

import android.Manifest;
import android.app.IntentService;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.util.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.inject.Inject;

import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.MobileApiService;
import pl.evtario.medicover.api.mobile.request.GetPersonAppointmentsFilteredRequest;
import pl.evtario.medicover.api.mobile.response.Appointment;
import pl.evtario.medicover.api.mobile.response.GetPersonAppointmentsFilteredResponse;
import pl.evtario.medicover.d2.ActivityComponent;

import rx.Subscriber;

/**
 * As an IntentService, each queued intent is handled on one worker thread, one at a time, and the
 * fields below live only as long as this service instance.
 */
public class CalendarService extends IntentService {
    private static final String TAG = "CalendarService";

    @Inject
    Settings settings;

    @Inject
    AccountContainer accountContainer;

    @Inject
    MobileApiService mobileApiService;

    /**
     * Latest appointment list from the API, replaced on every onNext and read by the
     * reconciliation loops in the same call.
     */
    private List<Appointment> appointments;
    /**
     * Stops a second request from starting while one is in flight; it is cleared in onCompleted,
     * in onError and at the end of onNext.
     */
    private boolean isLoadingAppointments;
    /**
     * Set only when an intent carries "needDelete"; otherwise it keeps whatever an earlier intent
     * on this same instance set, starting from false.
     */
    private boolean needClear = false;

    protected void inject(ActivityComponent component) {
        component.inject(this);
    }


    /**
     * Joins the entries with "/" and strips the trailing separator, so {"12:345","7"} is stored as
     * "12:345/7" (order follows HashSet iteration). An empty set is stored as "".
     */
    public void writeIds(HashSet<String> ids) {
        SharedPreferences settings = getBaseContext().getSharedPreferences(TAG, MODE_PRIVATE);
        SharedPreferences.Editor edit = settings.edit();

        String idsStr = "";
        int len = ids.size();
        if (len > 0) {
            for (String a : ids) {
                idsStr += a + "/";
            }
            idsStr = idsStr.substring(0, idsStr.length() - 1);
        }

        edit.putString("ids", idsStr);
        // apply() updates the in-memory preferences at once, so a readIds call right after this
        // one already sees the new value.
        edit.apply();
    }

    public HashSet<String> readIds() {
        SharedPreferences settings = getBaseContext().getSharedPreferences(TAG, MODE_PRIVATE);
        String idsStr = settings.getString("ids", "");
        HashSet<String> ids = new HashSet<String>();
        // The empty check is needed because "".split("/") yields one empty string, which would
        // otherwise add a blank entry.
        if (!idsStr.isEmpty()) {
            String[] tmp = idsStr.split("/");
            for (int i = 0; i < tmp.length; i++) {
                ids.add(tmp[i]);
            }
        }
        return ids;
    }

    public void writeColors(HashMap<String, Integer> colors) {
        SharedPreferences settings = getBaseContext().getSharedPreferences(TAG, MODE_PRIVATE);
        SharedPreferences.Editor edit = settings.edit();

        // Serializes as "mrn:color/mrn:color" and empties the given map
        String idsStr = "";
        int len = colors.size();
        if (len > 0) {
            Iterator<Map.Entry<String, Integer>> iterator = colors.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Integer> entry = iterator.next();
                idsStr += entry.getKey() + ":" + entry.getValue() + "/";
                // Removing through the iterator avoids a ConcurrentModificationException, and it
                // leaves the caller's map empty once this method returns.
                iterator.remove();
            }
            // Drops the trailing "/" left by the loop above.
            idsStr = idsStr.substring(0, idsStr.length() - 1);
        }

        edit.putString("colors", idsStr);
        edit.apply();
    }

    /**
     * Each "key:colour" pair is split on ":" and its value parsed as an int. Opaque ARGB colours
     * are negative ints, so a pair such as "345:-16777216" (opaque black) is written and parsed
     * back with its minus sign.
     */
    public HashMap<String, Integer> readColors() {
        SharedPreferences settings = getBaseContext().getSharedPreferences(TAG, MODE_PRIVATE);
        String idsStr = settings.getString("colors", "");
        HashMap<String, Integer> colors = new HashMap<String, Integer>();

        if (!idsStr.isEmpty()) {
            String[] tmp = idsStr.split("/");
            for (int i = 0; i < tmp.length; i++) {
                String[] keyAndColor = tmp[i].split(":");
                colors.put(keyAndColor[0], Integer.parseInt(keyAndColor[1]));
            }
        }

        return colors;
    }

    /**
     * Returns the stored colour for the current MRN. If there is none, it draws a random colour,
     * stores it and persists the whole map. The empty-map branch and the missing-key branch act
     * the same way. Because writeColors empties the map, the colour is kept in a local before the
     * write and returned from there.
     */
    public int getColorForMRN(HashMap<String, Integer> colors) {

        if (colors.isEmpty()) {
            int color = getRandomColor();
            colors.put(getPatientMRNBasedOnMode(), color);
            writeColors(colors);
            return color;
        }

        if (colors.containsKey(getPatientMRNBasedOnMode())) {
            return colors.get(getPatientMRNBasedOnMode());
        } else {
            int color = getRandomColor();
            colors.put(getPatientMRNBasedOnMode(), color);
            writeColors(colors);
            return color;
        }

    }

    public int getRandomColor() {
        Random rnd = new Random();
        // Alpha is fixed at 255, so the colour is always opaque; each RGB channel is drawn from 0
        // to 255.
        int currentColor = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
        Log.d("NewRandomColor", String.valueOf(currentColor));
        return currentColor;
    }

    public CalendarService() {
        // IntentService uses this name for its worker thread.
        super("CalendarService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        MedicoverApplication app = (MedicoverApplication) getApplication();
        // Injection has to happen here, before settings, accountContainer or mobileApiService are
        // touched.
        app.getApplicationComponent().inject(this);

        // Both calendar permissions are required. If either is missing, the intent is dropped
        // silently and nothing is fetched or written.
        if (getBaseContext().checkCallingOrSelfPermission(Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED ||
                getBaseContext().checkCallingOrSelfPermission(Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        if (intent.hasExtra("deleteAppointment")) {
            // The delete path returns before any network call. A missing value falls back to 0,
            // which is passed on as the event id.
            removeCalendarEvent(intent.getIntExtra("deleteAppointment", 0));
            return;
        } else if (intent.hasExtra("needDelete")) {
            needClear = intent.getBooleanExtra("needDelete", false);
        }

        // Only the first page of up to 100 appointments is asked for. UTC mode and type 0 are
        // passed through unchanged.
        GetPersonAppointmentsFilteredRequest request = GetPersonAppointmentsFilteredRequest
                .builder()
                .appointmentType(0)
                .personId(getPersonIdBasedOnMode())
                .ticketId(accountContainer.getLoginResponse().getTicketId())
                .useUTCYN(true)
                .pageSize(100)
                .build();

        if (!isLoadingAppointments) {
            isLoadingAppointments = true;
            mobileApiService
                    .getPersonalAppointmentsFiltered(request)
                    .subscribe(new Subscriber<GetPersonAppointmentsFilteredResponse>() {
                        @Override
                        public void onCompleted() {
                            isLoadingAppointments = false;
                        }

                        @Override
                        public void onError(Throwable e) {
                            isLoadingAppointments = false;
                        }

                        @Override
                        public void onNext(GetPersonAppointmentsFilteredResponse response) {
                            appointments = response.getPaginatedAppointments();


                            // With both sync and notifications off, every tracked event is deleted
                            // whatever its MRN. For "12:345" the event id is 12; a bare entry is
                            // parsed whole. The stored set is then emptied.
                            if (!settings.IS_CALENDAR_SYNC.read() && !settings.IS_NOTIFICATIONS.read()) {
                                HashSet<String> ids = readIds();

                                for (String s : ids) {
                                    String[] split = s.split(":");
                                    if (split.length == 2) {
                                        if (isEventExists(Integer.parseInt(split[0]))) {
                                            removeCalendarEvent(Integer.parseInt(split[0]));
                                        }
                                        continue;
                                    }
                                    if (isEventExists(Integer.parseInt(s))) {
                                        removeCalendarEvent(Integer.parseInt(s));
                                    }
                                }
                                ids.clear();
                                writeIds(ids);
                                return;
                            }

                            if (settings.IS_CALENDAR_SYNC.read()) {

                                // Removes only events owned by the current MRN and forgets only
                                // their entries, so other patients' entries stay tracked with
                                // their events.
                                if (needClear) {
                                    HashSet<String> ids = readIds();
                                    // The loop walks over a copy because ids.remove(s) inside the
                                    // loop would otherwise break iteration of the set being
                                    // walked.
                                    for (String s : new HashSet<String>(ids)) {
                                        String[] split = s.split(":");
                                        if (split.length == 2) {
                                            if (getPatientMRNBasedOnMode().equals(split[1])) {
                                                if (isEventExists(Integer.parseInt(split[0]))) {
                                                    removeCalendarEvent(Integer.parseInt(split[0]));
                                                }
                                                ids.remove(s);
                                            }
                                        }
                                    }
                                    writeIds(ids);
                                }

                                // Re-read after the optional clear so the comparison sees the
                                // cleared set.
                                HashSet<String> ids = readIds();
                                //compare two hashsets
                                HashSet<String> currentAppointmentIds = new HashSet<String>();


                                for (Appointment a : appointments) {
                                    // Keys are built in the same "id:MRN" form as the stored
                                    // entries, so appointment 12 for MRN 345 becomes "12:345" and
                                    // compares directly.
                                    currentAppointmentIds.add(a.getAppointmentId() + ":" + getPatientMRNBasedOnMode());

                                }

                                // Drops tracked ids of the current MRN that are absent from the
                                // response. An entry for another MRN stays tracked, with its event.
                                // A bare id's event is deleted. A malformed entry aborts the rest of
                                // the pruning, but the add/update loop below still runs.
                                try {
                                    // Remove calendar events that are not in the response
                                    Iterator<String> idsIter = ids.iterator();
                                    while (idsIter.hasNext()) {
                                        String id = idsIter.next();
                                        String[] split = id.split(":");
                                        if (split.length == 2) {

                                            if (!currentAppointmentIds.contains(id)) {
                                                String currentMRN = getPatientMRNBasedOnMode();
                                                if (currentMRN.equals(split[1].toString())) {
                                                    if (isEventExists(Long.parseLong(split[0]))) {
                                                        removeCalendarEvent(Long.parseLong(split[0]));
                                                    }

                                                    // Removal goes through the iterator so the loop over
                                                    // ids can go on.
                                                    idsIter.remove();
                                                }
                                            }
                                            continue;
                                        }
                                        if (!currentAppointmentIds.contains(id)) {
                                            if (isEventExists(Long.parseLong(id))) {
                                                removeCalendarEvent(Long.parseLong(id));
                                            }
                                            idsIter.remove();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                for (Appointment a : appointments) {

                                    // An event that already exists only has its reminders rebuilt
                                    // with the current alarm minutes. Its time and title are not
                                    // changed, and no entry is added to ids for it here.
                                    if (isEventExists(a.getAppointmentId())) {
                                        //update time of notification if user changed it in settings
                                        updateCalendarEvent(a.getAppointmentId(), settings.APPOINTMENT_ALARM_MINUTES.read());
                                    } else {
                                        //add an event to the calendar
                                        addCalendarEvent(a.getStartTime(), a.getSpecialtyNameTranslated(),
                                                a.getDoctorName(),
                                                a.getAppointmentId(),
                                                a.getClinicPublicName(),
                                                settings.APPOINTMENT_ALARM_MINUTES.read());

                                        // A newly inserted event is recorded with the current MRN,
                                        // so later runs can prune it.
                                        ids.add(a.getAppointmentId() + ":" + getPatientMRNBasedOnMode());
                                    }
                                }

                                // The updated set is persisted once, after both pruning and
                                // additions.
                                writeIds(ids);
                            }
                            isLoadingAppointments = false;
                        }
                    });
        }
    }

    /**
     * Returns the dependent's person id while in dependent-profile mode, and the logged-in
     * person's id otherwise; the API request is built with it.
     */
    public String getPersonIdBasedOnMode() {
        if (accountContainer.isDependentProfileMode()) {
            return Long.toString(accountContainer.getSelectedDependentProfile().getProfileDependentPersonId());
        } else {
            return accountContainer.getLoginResponse().getPersonId();
        }
    }

    /**
     * This MRN tags every tracked entry and colour key. Switching profile mode therefore changes
     * which tracked events the sync loops may delete.
     */
    public String getPatientMRNBasedOnMode() {
        if (accountContainer.isDependentProfileMode()) {
            return Long.toString(accountContainer.getSelectedDependentProfile().getProfileDependent());
        } else {
            return accountContainer.getUserCredentials().getMrn();
        }
    }

    /**
     * Builds a zero-length event (start equals end) titled "First Last - specialty", with the
     * doctor as description and the clinic as location. It goes into the calendar id saved in
     * settings.
     */
    public void addCalendarEvent(Date startTime, String specialtyName, String doctorName, long appointmentId, String clinicPublicName, int alarmMinutes) {
        Log.d(TAG, "adding event: " + startTime + " " + specialtyName);
        ContentResolver cr = getBaseContext().getContentResolver();
        ContentValues values;
        String[] projection = new String[]{
                CalendarContract.Calendars._ID,
                CalendarContract.Calendars.NAME,
                CalendarContract.Calendars.VISIBLE,
                CalendarContract.Calendars.OWNER_ACCOUNT,
                CalendarContract.Calendars.IS_PRIMARY
        };

        String calId = settings.SELECTED_CALENDAR_ID.read();

        String title = "";
        String patientName;
        // The name shown is the dependent's while in dependent-profile mode, and the account
        // holder's otherwise.
        if (accountContainer.isDependentProfileMode()) {
            patientName = accountContainer.getGetDependentPersonalDataResponse().getFirstName()
                    + " "
                    + accountContainer.getGetDependentPersonalDataResponse().getLastName();
        } else {
            patientName = accountContainer.getGetPersonalDataResponse().getFirstName()
                    + " "
                    + accountContainer.getGetPersonalDataResponse().getLastName();
        }


        title = patientName + " - " + specialtyName;


        values = new ContentValues();
        values.put(CalendarContract.Events.DTSTART, startTime.getTime());
        values.put(CalendarContract.Events.DTEND, startTime.getTime());
        values.put(CalendarContract.Events.TITLE, title);
        values.put(CalendarContract.Events.DESCRIPTION, doctorName);
        values.put(CalendarContract.Events.EVENT_LOCATION, clinicPublicName);
        values.put(CalendarContract.Events.CALENDAR_ID, calId);
        // Forcing _ID to the appointment id lets isEventExists, updateCalendarEvent and
        // removeCalendarEvent find this event later by appointment id alone.
        values.put(CalendarContract.Events._ID, appointmentId);
        // This call may create and persist a new colour for the current MRN.
        values.put(CalendarContract.Events.EVENT_COLOR, getColorForMRN(readColors()));
        values.put(CalendarContract.Events.EVENT_TIMEZONE, Calendar.getInstance().getTimeZone().getID());
        values.put(CalendarContract.Events._ID, appointmentId);

        try {
            // A SecurityException is logged and swallowed. The reminder below is still attempted
            // when notifications are on.
            cr.insert(CalendarContract.Events.CONTENT_URI, values);
        } catch (SecurityException e) {
            Log.e(TAG, "got security exception", e);
        }


        if (settings.IS_NOTIFICATIONS.read()) {
            setReminder(cr, appointmentId, alarmMinutes);
        }
    }

    /**
     * Queries the single-row URI for this id; the result is true only when exactly one row comes
     * back.
     */
    private boolean isEventExists(long eventID) {

        Uri eventsUri = CalendarContract.Events.CONTENT_URI;
        Uri eventRowUri = ContentUris.withAppendedId(eventsUri, eventID);

        Cursor cursor = getBaseContext().getContentResolver().query(eventRowUri, null, null, null, null);
        boolean exists = cursor.getCount() == 1;
        cursor.close();
        return exists;
    }

    /**
     * Adds one alert-style reminder firing alarmMinutes before the event. A SecurityException is
     * ignored, so a failed insert leaves the event with no reminder.
     */
    private static void setReminder(ContentResolver cr, long eventID, int alarmMinutes) {


        ContentValues cv = new ContentValues();
        cv.put(CalendarContract.Reminders.MINUTES, alarmMinutes);
        cv.put(CalendarContract.Reminders.EVENT_ID, eventID);
        cv.put(CalendarContract.Events._ID, eventID);
        cv.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        try {
            cr.insert(CalendarContract.Reminders.CONTENT_URI, cv);
        } catch (SecurityException e) {
        }
    }

    /**
     * Reminder ids are collected first and deleted only after the cursor is closed, so no deletes
     * run while the query cursor is open. Reminders.query selects the rows whose event id matches.
     */
    private static void removeRemindersFromEvent(ContentResolver cr, long eventID) {

        String[] projection = new String[]{
                CalendarContract.Reminders._ID,
                CalendarContract.Reminders.METHOD,
                CalendarContract.Reminders.MINUTES
        };

        List<Long> reminderIds = new ArrayList<>();

        Cursor cursor = CalendarContract.Reminders.query(cr, eventID, projection);
        while (cursor.moveToNext()) {
            reminderIds.add(cursor.getLong(0));
        }
        cursor.close();

        for (Long reminderId : reminderIds) {
            Uri uri = ContentUris.withAppendedId(CalendarContract.Reminders.CONTENT_URI, reminderId);
            cr.delete(uri, null, null);
        }


    }

    /**
     * Removing every reminder before adding at most one means a changed alarm setting replaces the
     * old reminder. Turning notifications off leaves the event with none.
     */
    public void updateCalendarEvent(long idEvent, int alarmMinutes) {
        ContentResolver cr = getBaseContext().getContentResolver();

        removeRemindersFromEvent(cr, idEvent);

        if (settings.IS_NOTIFICATIONS.read()) {
            setReminder(cr, idEvent, alarmMinutes);
        }
    }

    /**
     * Deletes the event row with this id, then deletes the Reminders row addressed by the same
     * number.
     */
    public void removeCalendarEvent(long idEvent) {
        ContentResolver cr = getBaseContext().getContentResolver();
        Uri deleteUri = null;
        deleteUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, idEvent);
        cr.delete(deleteUri, null, null);
        deleteUri = ContentUris.withAppendedId(CalendarContract.Reminders.CONTENT_URI, idEvent);
        cr.delete(deleteUri, null, null);
    }

}
