/*
 * Robolectric tests that drive MainActivity through the planned and completed visit screens and
 * the clinic check-in, checking both what is shown and what the local clinic server recorded. Each
 * test seeds data through server.data() or addVisit, logs in, opens "My visits" from the drawer,
 * finds the list page by its mode and taps rows and buttons as a user would. Waits poll conditions
 * whose helpers, such as titles and messageOf, idle the main looper 50 ms per call, so the app's
 * work moves forward while the test polls. Check-in tests hand the device a GPS position through
 * the shadow LocationManager, or withhold it while a TestScheduler serves as the Rx computation
 * scheduler. Downloads are checked by replaying the app's recorded request and comparing the saved
 * file with the answer.
 */
package pl.evtario.medicover;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import pl.evtario.medicover.stub.ClinicServer;
import pl.evtario.medicover.stub.Json;
import pl.evtario.medicover.ui.activity.MainActivity;
import pl.evtario.medicover.ui.messages.MessageNewThreadFragment;
import pl.evtario.medicover.ui.visits.CompletedVisitDetailsFragment;
import pl.evtario.medicover.ui.visits.PlannedVisitDetailsFragment;
import pl.evtario.medicover.ui.visits.VisitPreparationFragment;
import pl.evtario.medicover.ui.visits.VisitsListPagerFragment;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/** Planned visits and cancel, completed visits with their documents, check-in at the clinic. */
@RunWith(RobolectricTestRunner.class)
public class VisitsJobsTest extends ClinicTest {

    @Test
    public void plannedVisitsAreListedFilteredAndCancelledWithTheLateNotice() throws Exception {
        // Five hours from now is well under the 24 hours named in the late-cancellation notice
        // expected below. Its specialty makes it the Ophthalmologist row, which is listed first
        // and is the row tapped and cancelled.
        long soon = addVisit(LocalDateTime.now().plusHours(5), 12, 104, 20);
        MainActivity main = logIn().get();
        openDrawerItem(main, R.string.my_visits);
        RecyclerView list = visitsList(main, VisitsListPagerFragment.Mode.PLANNED_VISITS);
        // The added visit comes first, followed by the two seed visits that the next test sees on
        // their own.
        waitUntil(() -> titles(list).equals("Ophthalmologist|Internist|Cardiologist|"));

        ((TextView) main.findViewById(R.id.search_input)).setText("cardio");
        // Typing "cardio" narrows the list to one title, and clearing the input brings all three
        // back, so the filter is checked both ways.
        waitUntil(() -> titles(list).equals("Cardiologist|"));
        ((TextView) main.findViewById(R.id.search_input)).setText("");
        waitUntil(() -> titles(list).equals("Ophthalmologist|Internist|Cardiologist|"));

        row(list, 0).performClick();
        // Waiting for how_to_prepare_layout to be visible, and not only for the fragment, makes
        // sure the visit's details have loaded before the button inside it is tapped.
        waitUntil(() -> fragment(main, PlannedVisitDetailsFragment.class) != null
                && fragment(main, PlannedVisitDetailsFragment.class).getView().findViewById(R.id.how_to_prepare_layout).getVisibility() == View.VISIBLE);
        View details = fragment(main, PlannedVisitDetailsFragment.class).getView();
        details.findViewById(R.id.how_to_prepare).performClick();
        waitUntil(() -> fragment(main, VisitPreparationFragment.class) != null && fragment(main, VisitPreparationFragment.class).isResumed());
        assertEquals("Do not drive after the fundus examination.", text(fragment(main, VisitPreparationFragment.class).getView(), R.id.how_to_prepare));
        // Back returns from the preparation screen to the details fragment, whose cancel button is
        // reached again through fragment().
        main.onBackPressed();
        idle();

        // The badge is read before the cancel so the drop by one can be checked. badge() reads 0
        // while the counter is hidden.
        int badge = badge(main);
        fragment(main, PlannedVisitDetailsFragment.class).getView().findViewById(R.id.cancel_button).performClick();
        clickYes(main);
        // The message must contain the late notice with "24" as its argument, and the next
        // assertion requires it to start with the success text, so both appear in one dialog.
        waitUntil(() -> messageOf(main) != null && messageOf(main).contains(main.getString(R.string.late_cancellation_monit, "24")));
        // server.data() is the server's own state, so this proves the cancel reached the server
        // and did not just change the UI.
        assertEquals("cancelled", server.data().visit(soon).path("status").asText());
        assertTrue(messageOf(main).startsWith(main.getString(R.string.cancel_appointment_success)));
        assertEquals(badge - 1, badge(main));
    }

    @Test
    public void aRefusedCancelShowsCannotCancelAndKeepsTheRow() throws Exception {
        MainActivity main = logIn().get();
        openDrawerItem(main, R.string.my_visits);
        RecyclerView list = visitsList(main, VisitsListPagerFragment.Mode.PLANNED_VISITS);
        waitUntil(() -> titles(list).equals("Internist|Cardiologist|"));
        // Meanwhile the visit was taken off at the clinic: the server refuses to cancel it.
        server.data().visit(900101).put("status", "kept");
        row(list, 0).findViewById(R.id.cancel_button).performClick();
        clickYes(main);
        // The failure text is matched whole with equals, so no success text may appear. The list
        // is then read again to show that the row was not removed.
        waitUntil(() -> main.getString(R.string.cancel_appointment_failed).equals(messageOf(main)));
        assertEquals("Internist|Cardiologist|", titles(list));
    }

    @Test
    public void completedVisitShowsItsDetailsAndSavesItsDocuments() throws Exception {
        deviceStorage();
        allowLocation();
        MainActivity main = logIn().get();
        openDrawerItem(main, R.string.my_visits);
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1);
        RecyclerView list = visitsList(main, VisitsListPagerFragment.Mode.COMPLETED_VISITS);
        waitUntil(() -> titles(list).equals("Telephone consultation - internist|Internist|Dermatologist|"));

        // Row 1 is the Internist visit. Its details must show the diagnosis, recommendation, drug
        // and referral texts, gathered from the whole view tree by allText.
        row(list, 1).performClick();
        waitUntil(() -> fragment(main, CompletedVisitDetailsFragment.class) != null
                && fragment(main, CompletedVisitDetailsFragment.class).getView().findViewById(R.id.main_container).getVisibility() == View.VISIBLE);
        View details = fragment(main, CompletedVisitDetailsFragment.class).getView();
        String shown = allText(details);
        // Passing shown as the message makes a failed check print everything the screen displayed.
        assertTrue(shown, shown.contains("Ostre zapalenie oskrzeli") && shown.contains("Dużo płynów, kontrola za 2 tygodnie.")
                && shown.contains("Amoksycylina") && shown.contains("Cardiology consultation"));

        // The documentation ZIP: the storage permission first, then the server's archive in Downloads, opened.
        allowWhenAsked(main, Manifest.permission.READ_MEDIA_IMAGES, () -> {
            details.findViewById(R.id.download_documentation).performClick();
            idle();
            // The action runs before allowWhenAsked grants anything, so this proves no documents
            // request goes out before the permission is given.
            assertEquals(null, server.lastRequest("scheduleProcessAndGetDocuments"));
        });
        File zip = waitForDownload("Medicover-medical_documentation-");
        // The replayed answer is JSON with the archive Base64-encoded under "file". Comparing
        // entry maps rather than raw bytes lets two archives with the same files but different
        // packing still match.
        assertEquals(entries(Base64.getDecoder().decode(Json.MAPPER.readTree(replay(server.lastRequest("scheduleProcessAndGetDocuments"))).path("file").asText())),
                entries(Files.readAllBytes(zip.toPath())));
        assertOpened(main, "application/zip");

        details.findViewById(R.id.download_e_prescription).performClick();
        File pdf = waitForDownload("e-recepta-900103");
        // The PDF is compared byte for byte with a replay of the app's request to the
        // e-prescription path.
        assertArrayEquals(replay(server.lastRequest("/pd/EPrescription/4000125/900103/pdf")), Files.readAllBytes(pdf.toPath()));
        assertOpened(main, "application/pdf");

        details.findViewById(R.id.ask_doctor).performClick();
        waitUntil(() -> fragment(main, MessageNewThreadFragment.class) != null);
    }

    @Test
    public void checkInNearTheClinicShowsTheRoomAndTheReminder() throws Exception {
        // laterToday keeps the visit on today's date, so it is the visit that check-in applies to.
        // Clinic 12 is the clinic the location tests measure against.
        long today = addVisit(laterToday(), 12, 104, 20);
        // These coordinates must count as near the visit's clinic, since the check-in below
        // succeeds.
        MainActivity main = checkInAt(52.2391, 20.9832);
        // The first plain dialog asks for confirmation with confirm_btt. The one after it carries
        // room_number, filled from the "7" that addVisit stores as the room.
        waitUntil(() -> plainDialog() != null && plainDialog().findViewById(R.id.confirm_btt) != null);
        plainDialog().findViewById(R.id.confirm_btt).performClick();
        waitUntil(() -> plainDialog() != null && plainDialog().findViewById(R.id.room_number) != null);
        assertTrue(server.data().visit(today).path("checkedIn").asBoolean());
        assertEquals(main.getString(R.string.checkin_confirmed_room_number, "7"), ((TextView) plainDialog().findViewById(R.id.room_number)).getText().toString());
        plainDialog().findViewById(R.id.ok_btt).performClick();
        idle();
        // After OK, the floating reminder must be visible on the activity itself, not only inside
        // a dialog.
        assertEquals(View.VISIBLE, main.findViewById(R.id.floating_reminder).getVisibility());
    }

    @Test
    public void checkInFarFromTheClinicIsRefused() throws Exception {
        long far = addVisit(laterToday(), 12, 104, 20);
        // These coordinates must count as too far away. The refusal message appears and no
        // CheckInAppointment request is ever sent, as the null lastRequest shows.
        MainActivity main = checkInAt(52.2297, 21.0122);
        waitUntil(() -> main.getString(R.string.to_confirm_need_to_be_in_clinic).equals(messageOf(main)));
        assertFalse(server.data().visit(far).path("checkedIn").asBoolean());
        assertEquals(null, server.lastRequest("CheckInAppointment"));
    }

    @Test
    public void checkInWhereNoNearbyClinicIsTheVisitsIsRefused() throws Exception {
        long elsewhere = addVisit(laterToday(), 12, 104, 20);
        // At the Kraków clinic: the only institution nearby is not the visit's clinic in Wola.
        MainActivity main = checkInAt(50.068, 19.938);
        waitUntil(() -> main.getString(R.string.to_confirm_need_to_be_in_clinic).equals(messageOf(main)));
        assertFalse(server.data().visit(elsewhere).path("checkedIn").asBoolean());
        assertEquals(null, server.lastRequest("CheckInAppointment"));
    }

    @Test
    public void checkInWithoutALocationFixIsRefused() throws Exception {
        addVisit(laterToday(), 12, 104, 20);
        MainActivity main = openTodaysVisit("Ophthalmologist|");
        // No fix comes in; the app's seconds of waiting for one pass on a test clock.
        TestScheduler clock = new TestScheduler();
        // From here on, every use of the computation scheduler goes to clock, so the app's timed
        // waiting moves only when the test advances it.
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
        try {
            details(main).findViewById(R.id.confirm_button).performClick();
            waitUntil(() -> {
                // Each poll moves the clock one second, so the app's wait runs out after about as
                // many polls as it has seconds.
                clock.advanceTimeBy(1, TimeUnit.SECONDS);
                return main.getString(R.string.to_confirm_need_to_be_in_clinic).equals(messageOf(main));
            });
        } finally {
            // Clearing the hook in finally keeps the test clock from leaking into later tests,
            // even when the wait times out.
            RxJavaHooks.setOnComputationScheduler(null);
        }
        // With no GetMedicAgencyList request sent, the refusal came before any lookup of nearby
        // clinics.
        assertEquals(null, server.lastRequest("GetMedicAgencyList"));
    }

    @Test
    public void checkInAtAClinicWithBeaconsNeedsBluetooth() throws Exception {
        // Clinic 11 is the one the test expects to need Bluetooth, unlike clinic 12 used by
        // checkInAt.
        addVisit(laterToday(), 11, 101, 9);
        // The default adapter is switched off on its shadow, so tapping Confirm must lead to the
        // question about turning Bluetooth on.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        MainActivity main = openTodaysVisit("Internist|");
        details(main).findViewById(R.id.confirm_button).performClick();
        waitUntil(() -> main.getString(R.string.bluetooth_permission_confrim).equals(messageOf(main)));
        clickYes(main);
        // getNextStartedActivity takes the intent the activity started after Yes, which must open
        // the system Bluetooth settings.
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        assertEquals(null, server.lastRequest("GetMedicAgencyList"));
    }

    // ------------------------------------------------------------------ helpers (used by MessagesJobsTest too)

    /** Adds a booked visit of the data's patient at that time (the seed data has none within a day), returns its id. */
    long addVisit(LocalDateTime start, long clinicId, long doctorId, long specialtyId) {
        // Locking server.data() makes the id allocation and the list append a single step against
        // any other code that locks the same object.
        synchronized (server.data()) {
            ObjectNode visit = server.data().list("visits").addObject();
            // The id from nextId is read back from the node at the end and returned to the caller.
            visit.put("id", server.data().nextId());
            visit.put("mrn", server.data().defaultMrn());
            visit.put("doctorId", doctorId);
            visit.put("clinicId", clinicId);
            visit.put("specialtyId", specialtyId);
            visit.put("start", Json.iso(start));
            // Duration, status and room are fixed. The room "7" is what the check-in dialog must
            // later show.
            visit.put("duration", 20);
            visit.put("status", "booked");
            visit.put("room", "7");
            return visit.path("id").asLong();
        }
    }

    /** Some minutes later today (the visit day), not yet started. */
    static LocalDateTime laterToday() {
        LocalDateTime soon = LocalDateTime.now().plusMinutes(30);
        // Example: at 23:45, thirty minutes later is 00:15 the next day, so the time falls back to
        // two minutes from now, which is still today.
        return soon.toLocalDate().equals(LocalDate.now()) ? soon : LocalDateTime.now().plusMinutes(2);
    }

    /** Logs in with location allowed and on, and opens the details of the first planned visit (today's, with that title). */
    MainActivity openTodaysVisit(String first) throws Exception {
        allowLocation();
        // A later start, so that no first-run question comes over the check-in's dialogs.
        firstRunAnswered();
        MainActivity main = logIn().get();
        LocationManager locations = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        // Location and the GPS provider are both switched on, so the app's GPS request can receive
        // the position that giveLocation simulates later.
        shadowOf(locations).setLocationEnabled(true);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        openDrawerItem(main, R.string.my_visits);
        RecyclerView list = visitsList(main, VisitsListPagerFragment.Mode.PLANNED_VISITS);
        // startsWith is used because today's visit is listed first and the seed visits follow it.
        waitUntil(() -> titles(list).startsWith(first));
        row(list, 0).performClick();
        // details() returns a view only once the fragment is resumed, so this also waits for the
        // details screen to come to the front.
        waitUntil(() -> details(main) != null && details(main).findViewById(R.id.confirm_button).getVisibility() == View.VISIBLE);
        return main;
    }

    /** Taps Confirm on today's visit at Wola (no beacons there) and gives the device's fix at that place. */
    MainActivity checkInAt(double latitude, double longitude) throws Exception {
        MainActivity main = openTodaysVisit("Ophthalmologist|");
        details(main).findViewById(R.id.confirm_button).performClick();
        giveLocation(main, latitude, longitude);
        return main;
    }

    static View details(MainActivity main) {
        PlannedVisitDetailsFragment details = fragment(main, PlannedVisitDetailsFragment.class);
        // Returns null both when the fragment is missing and when it is added but not resumed, so
        // callers keep polling until it is actually shown.
        return details == null || !details.isResumed() ? null : details.getView();
    }

    /** The device's part: a GPS fix at that place. */
    static void giveLocation(MainActivity main, double latitude, double longitude) {
        // Idling first lets the location request started by the tap register before the position
        // is simulated.
        idle();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        // The wall-clock time and the elapsed-realtime timestamp are both set to now, and the
        // accuracy is 10 m.
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        idle();
    }

    /** The user's part of the system permission dialog: the action makes the app ask for the permission, the user allows it. */
    static void allowWhenAsked(MainActivity main, String permission, Runnable action) {
        action.run();
        // The wait checks that the last request includes this permission, because other permission
        // requests may have come first.
        waitUntil(() -> shadowOf(main).getLastRequestedPermission() != null
                && Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions).contains(permission));
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // Taking the permission screen's intent off the queue means later getNextStartedActivity
        // checks see only what the app itself starts.
        shadowOf(main).getNextStartedActivity(); // the system's permission screen
        shadowOf(main.getApplication()).grantPermissions(request.requestedPermissions);
        // A new int array is all zeros, and zero is PackageManager.PERMISSION_GRANTED, so every
        // permission is reported as granted. The grant just above it makes permission checks
        // agree.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        idle();
    }

    /** Sends the recorded request to the server again, as the app sent it, and returns the answer's bytes. */
    byte[] replay(ClinicServer.Recorded request) throws IOException {
        // The method and Authorization header are copied, so the server sees the same credentials
        // as in the app's request.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + request.path).openConnection();
        connection.setRequestMethod(request.method);
        connection.setRequestProperty("Authorization", request.header("Authorization"));
        // A body is written only if the recorded one is non-empty. setDoOutput must be called
        // before getOutputStream.
        if (!request.body.isEmpty()) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            connection.getOutputStream().write(request.body.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws an IOException on an error status, so a failed replay fails the
        // test.
        try (InputStream in = connection.getInputStream()) {
            return in.readAllBytes();
        }
    }

    /** The entries of a ZIP archive, name to bytes. */
    static Map<String, String> entries(byte[] zip) throws IOException {
        // TreeMap keeps entries sorted by name, so two maps compare equal regardless of the order
        // of entries in the archive.
        Map<String, String> out = new TreeMap<>();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            for (ZipEntry entry = in.getNextEntry(); entry != null; entry = in.getNextEntry()) {
                // ISO-8859-1 maps each byte to exactly one char, so the bytes survive the string
                // and compare exactly.
                out.put(entry.getName(), new String(in.readAllBytes(), StandardCharsets.ISO_8859_1));
            }
        }
        // An empty map means no entries were read. Failing here stops two unreadable archives from
        // comparing equal.
        assertFalse(out.isEmpty());
        return out;
    }

    static void idle() {
        // Runs the main-looper tasks due within the next 50 ms of the shadow clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Taps the drawer row with that title, as the user does (scrolled into view first). */
    static void openDrawerItem(MainActivity activity, int titleRes) {
        drawerRow(activity, titleRes).performClick();
        idle();
    }

    /** A fragment of the type anywhere in the activity, child fragments included, that also passes the test. */
    static <T extends Fragment> T find(FragmentManager manager, Class<T> type, Predicate<T> test) {
        // The search is depth-first, checking a fragment before its children. Children are
        // searched only for added fragments, since getChildFragmentManager throws for a fragment
        // that is not attached.
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f) && test.test(type.cast(f))) return type.cast(f);
            if (f.isAdded()) {
                T child = find(f.getChildFragmentManager(), type, test);
                if (child != null) return child;
            }
        }
        return null;
    }

    static RecyclerView visitsList(MainActivity main, VisitsListPagerFragment.Mode mode) {
        // First waits until the page for the mode has a view, then finds it again. The mode
        // argument is an enum, so == compares it correctly.
        waitUntil(() -> find(main.getSupportFragmentManager(), VisitsListPagerFragment.class,
                f -> f.getArguments().getSerializable("ARG_MODE") == mode && f.getView() != null) != null);
        return find(main.getSupportFragmentManager(), VisitsListPagerFragment.class,
                f -> f.getArguments().getSerializable("ARG_MODE") == mode).getView().findViewById(R.id.recycler_view);
    }

    /** The titles of the rows shown, each followed by '|' (the optician footer and the loading row left out). */
    static String titles(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        // A hidden list reads as "", which matches no expected titles, so callers keep polling.
        if (list.getVisibility() != View.VISIBLE) return "";
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Scrolling to each position makes RecyclerView lay out that row. A row off screen has
            // no view holder.
            list.scrollToPosition(i);
            idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            // A missing holder means the adapter changed while the rows were being read.
            // "(changing)" matches no expected string, so the caller polls again.
            if (holder == null) return "(changing)";
            View row = holder.itemView;
            View item = row.findViewById(R.id.appointment_item);
            // Rows without a title view, or whose appointment_item is hidden, are left out.
            if (row.findViewById(R.id.title) != null && (item == null || item.getVisibility() == View.VISIBLE)) {
                out.append(text(row, R.id.title)).append('|');
            }
        }
        return out.toString();
    }

    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Fails the test right away if the row could not be laid out, instead of returning null.
        assertNotNull("row " + position + " not laid out", holder);
        return holder.itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Every text shown in the view tree, joined. */
    static String allText(View view) {
        StringBuilder out = new StringBuilder();
        // Buttons and other TextView subclasses are included. Each text ends with a newline, so
        // neighbouring texts stay apart.
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) out.append(allText(group.getChildAt(i)));
        }
        return out.toString();
    }

    /** The message dialog showing now (SimpleMessageDialog / YesNoMessageDialog), or null. */
    static DialogFragment shownDialog(MainActivity main) {
        DialogFragment last = null;
        // Only top-level fragments are checked. When several dialogs are showing, the last one in
        // the manager's list wins.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                last = (DialogFragment) f;
            }
        }
        return last;
    }

    static String messageOf(MainActivity main) {
        idle();
        DialogFragment dialog = shownDialog(main);
        // Returns null while no dialog is showing or its view is not yet created, so polling
        // callers try again.
        if (dialog == null || dialog.getView() == null) return null;
        TextView message = dialog.getView().findViewById(R.id.message);
        return message == null ? null : message.getText().toString();
    }

    static void clickYes(MainActivity main) {
        // Waits for a showing dialog that has a yes button, that is, a dialog asking a question.
        waitUntil(() -> shownDialog(main) != null && shownDialog(main).getView().findViewById(R.id.yes) != null);
        shownDialog(main).getView().findViewById(R.id.yes).performClick();
        idle();
    }

    /** The plain dialog (ObservableDialogs) showing now, or null. */
    static Dialog plainDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null once the latest dialog is dismissed, so waits pass only for a dialog still
        // on screen.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The visits badge of the drawer. */
    static int badge(MainActivity main) {
        TextView badge = drawerRow(main, R.string.my_visits).findViewById(R.id.notification);
        // A hidden badge counts as 0. A visible badge is parsed as an integer, and non-numeric
        // text would throw NumberFormatException.
        return badge.getVisibility() == View.VISIBLE ? Integer.parseInt(badge.getText().toString()) : 0;
    }
}
