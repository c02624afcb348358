/*
 * Drives the home dashboard, the service search and the quick-consultation selector under
 * Robolectric, against the stub server whose seed data each test edits before homeScreen() starts
 * MainActivity. A test changes server.data() first, then opens the home fragment, then waits on
 * views or on recorded requests with waitUntil. Helpers such as dialog(), later() and row()
 * advance the main looper or lay views out, so that delayed work has run and RecyclerView rows
 * exist before anything is asserted. The field main is set by homeScreen(), also through
 * quickPager(), and dialog() and icon() read it, so one of those must run first.
 */
package pl.evtario.medicover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.time.Duration;
import java.util.ArrayList;

import pl.evtario.medicover.events.NotificationsUpdateEvent;
import pl.evtario.medicover.stub.Json;
import pl.evtario.medicover.ui.activity.MainActivity;
import pl.evtario.medicover.ui.home.New.HomeNewFragment;
import pl.evtario.medicover.ui.home.selector.SelectorFirstStageFragment;
import pl.evtario.medicover.ui.home.selector.SelectorQuickPager;
import pl.evtario.medicover.ui.pfm.MolWebViewFragment;
import pl.evtario.medicover.ui.settings.SynchronizeCalendarFragment;
import pl.evtario.medicover.ui.visits.ConfirmBookFragment;
import pl.evtario.medicover.ui.visits.PlanVisitFragment;
import pl.evtario.medicover.ui.visits.RescheduleFragment;
import pl.evtario.medicover.utils.LanguageUtils;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest extends ClinicTest {

    /**
     * Controller of the activity that homeScreen() starts; it stays null until then, and dialog(),
     * icon() and the fragment lookups go through it.
     */
    private ActivityController<MainActivity> main;

    /**
     * Starts the main activity through the inherited home(), keeps its controller in main and
     * returns the HomeNewFragment found in it.
     */
    private HomeNewFragment homeScreen() throws Exception {
        main = home();
        return fragment(main.get(), HomeNewFragment.class);
    }

    /** Lets the app's delayed steps (Handler.postDelayed) run. */
    private static void later(long millis) {
        // idleFor moves the shadow main looper's clock forward and runs every task that falls due
        // on the way, so later(500) runs a task posted 300 ms ago but not one posted 800 ms ahead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits for the app's dialog fragment that shows the text, and returns its view. */
    private View dialog(int messageRes) {
        return dialog(main.get().getString(messageRes));
    }

    private View dialog(String text) {
        // A one-element array because the lambda cannot assign a local variable; if several
        // dialogs show the text, the last one in fragment order wins.
        View[] found = {null};
        waitUntil(() -> {
            // The clock moves on each time the condition is checked, so a dialog shown from a
            // postDelayed step can still appear while this waits.
            later(200);
            for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
                // Only dialog fragments whose view already exists are searched, and one without an
                // R.id.message view is skipped instead of failing.
                if (f instanceof DialogFragment && f.getView() != null) {
                    TextView message = f.getView().findViewById(R.id.message);
                    if (message != null && text.equals(message.getText().toString())) {
                        found[0] = f.getView();
                    }
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static void click(View dialog, int buttonId) {
        // Draining the main looper after the click lets its posted work, such as dismissing this
        // dialog and showing the next one, run before the caller goes on.
        dialog.findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int icon(int itemId) {
        MenuItem item = main.get().toolbar.getMenu().findItem(itemId);
        // The shadow records the resource id the drawable was created from, so badge states are
        // compared as drawable ids rather than as pixels.
        return shadowOf(item.getIcon()).getCreatedFromResId();
    }

    @Test
    public void dashboardShowsPlannedVisitsResultsAndBadges() throws Exception {
        ((ObjectNode) server.data().list("ePrescriptions").get(0)).put("day", 0);
        HomeNewFragment home = homeScreen();
        RecyclerView visits = home.getView().findViewById(R.id.recycler_visits);
        RecyclerView results = home.getView().findViewById(R.id.recycler_test_results);
        // Both lists are hidden until their data arrives, so the item counts are read only after
        // both are visible.
        waitUntil(() -> visits.getVisibility() == View.VISIBLE && results.getVisibility() == View.VISIBLE);
        assertEquals(2, visits.getAdapter().getItemCount());
        // The expected count comes from the seed itself: the results whose mrn is 4000125.
        assertEquals(server.data().where("results", "mrn", 4000125).size(), results.getAdapter().getItemCount());
        // Badges come from separate calls, so each check moves the clock 500 ms until both toolbar
        // icons and the indicator are in their new state.
        waitUntil(() -> {
            later(500);
            return icon(R.id.notifications) == R.drawable.bell_new_red && icon(R.id.messages) == R.drawable.envelope_red
                    && home.getView().findViewById(R.id.prescription_indicator).getVisibility() == View.VISIBLE;
        });
    }

    @Test
    public void dashboardFallsBackToCompletedVisits() throws Exception {
        // Every booked visit of patient 4000125 becomes cancelled, which leaves the dashboard with
        // no planned visits to list.
        for (ObjectNode visit : server.data().where("visits", "mrn", 4000125)) {
            if ("booked".equals(visit.path("status").asText())) visit.put("status", "cancelled");
        }
        HomeNewFragment home = homeScreen();
        RecyclerView visits = home.getView().findViewById(R.id.recycler_visits);
        waitUntil(() -> visits.getVisibility() == View.VISIBLE && visits.getAdapter().getItemCount() == 3);
        // The fallback is seen in the recorded requests: some DashboardData call must carry
        // AppointmentType 3 in its body.
        assertTrue(server.requests().stream().anyMatch(r -> r.path.contains("DashboardData")
                && r.body.contains("\"AppointmentType\":3")));
    }

    @Test
    public void qrIconShowsTheCodesBitmap() throws Exception {
        HomeNewFragment home = homeScreen();
        RecyclerView visits = home.getView().findViewById(R.id.recycler_visits);
        waitUntil(() -> visits.getVisibility() == View.VISIBLE);
        // row() lays the list out first, because without a layout no view holder exists for
        // position 0.
        View qr = row(visits, 0).findViewById(R.id.qr_image);
        assertEquals(View.VISIBLE, qr.getVisibility());
        qr.performClick();
        // The QR code is shown in a plain Dialog rather than a DialogFragment, so it is found
        // through ShadowDialog and not through dialog().
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ImageView image = dialog.findViewById(R.id.qr_image);
        // The cast holds only while the image holds a BitmapDrawable; any other drawable makes it
        // throw ClassCastException.
        assertNotNull(((BitmapDrawable) image.getDrawable()).getBitmap());
        assertTrue(server.lastRequest("GetQRCode").path.contains("clinicId=11"));
    }

    @Test
    public void firstRunDialogsRememberMrnAndRegisterTouchId() throws Exception {
        // With location already granted, the home screen raises no location request that would sit
        // in front of the first-run dialogs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        homeScreen();
        // The fingerprint shadow is set after the activity exists but before the touch-id question
        // is reached: hardware present and one enrolled fingerprint.
        FingerprintManager fingerprints = main.get().getSystemService(FingerprintManager.class);
        ShadowFingerprintManager shadow = Shadow.extract(fingerprints);
        shadow.setIsHardwareDetected(true);
        shadow.setDefaultFingerprints(1);
        // Each dialog() waits for one exact text, so these steps must follow the app's order:
        // calendar, Bluetooth, remember MRN, its confirmation, then touch-id; a dialog that never
        // comes makes waitUntil fail.
        click(dialog(R.string.app_needs_permissions_for_calendar_title), R.id.no);
        click(dialog(R.string.bluetooth_permission_confrim), R.id.no);
        click(dialog(R.string.do_you_want_to_remember_mrn), R.id.yes);
        click(dialog(R.string.mrn_remembered), R.id.ok_button);
        click(dialog(R.string.touchid_want_to_set_monit), R.id.yes);
        dialog(R.string.touchid_was_set_for_mrn);
        // The touch-id UUID saved on the device must be registered on the server against MRN
        // 4000125.
        assertEquals(Long.valueOf(4000125), server.data().deviceMrn(settings.TOUCH_ID_UUID.read()));
    }

    @Test
    public void firstRunCalendarYesOpensCalendarSync() throws Exception {
        // Calendar read and write are granted as well, so answering Yes needs no permission dialog
        // in this test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        homeScreen();
        click(dialog(R.string.app_needs_permissions_for_calendar_title), R.id.yes);
        // The sync screen is opened by delayed work, so each check moves the clock 200 ms.
        waitUntil(() -> {
            later(200);
            return fragment(main.get(), SynchronizeCalendarFragment.class) != null;
        });
        assertTrue(settings.IS_NOTIFICATIONS.read());
    }

    @Test
    public void failedDashboardShowsTheRetryDialog() throws Exception {
        HomeNewFragment home = homeScreen();
        RecyclerView visits = home.getView().findViewById(R.id.recycler_visits);
        waitUntil(() -> visits.getVisibility() == View.VISIBLE);
        // The port is kept so that the server comes back at the same address the app already uses.
        int port = server.port();
        server.stop();
        // Posting NotificationsUpdateEvent on the app's rxBus makes the home screen load again
        // while the server is down, which brings up the retry dialog.
        MedicoverApplication.getInstance().rxBus.post(new NotificationsUpdateEvent());
        View retry = dialog(R.string.error_message_internet);
        // The server has to be back before Retry is clicked, or the retry would fail the same way.
        server.start(port);
        click(retry, R.id.retry_button);
        waitUntil(() -> visits.getVisibility() == View.VISIBLE);
        assertEquals(2, visits.getAdapter().getItemCount());
    }

    /** Lays a list out so that its rows exist, and returns row i. */
    private static View row(RecyclerView list, int i) {
        // Measuring 1000 by 4000 px exactly and laying out makes the RecyclerView bind the rows
        // that fit; a row below 4000 px gets no holder and the lookup returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The name of a seed item in the app's language. */
    private String name(String list, int i) {
        // Keywords keep their label in text or textEn and the other lists in name or nameEn,
        // chosen by the current language; name("keywords", 0) in Polish reads field text of item
        // 0.
        return server.data().list(list).get(i).path(LanguageUtils.isCurrentPL() ? (list.equals("keywords") ? "text" : "name")
                : (list.equals("keywords") ? "textEn" : "nameEn")).asText();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void findServiceByRegionAndKeywordOpensTheSelector() throws Exception {
        HomeNewFragment home = homeScreen();
        View view = home.getView();
        // The seed's home region reaches the field only after loading, so the test waits for it
        // before opening the chooser.
        waitUntil(() -> "Warszawa".equals(text(view, R.id.region_edit_text)));
        view.findViewById(R.id.region_edit_text).performClick();
        assertEquals(View.VISIBLE, view.findViewById(R.id.region_chooser).getVisibility());
        RecyclerView regions = view.findViewById(R.id.region_recyclerview);
        // Three regions are listed, and picking row 1 switches the field to Kraków.
        assertEquals(3, regions.getAdapter().getItemCount());
        row(regions, 1).performClick();
        waitUntil(() -> "Kraków".equals(text(view, R.id.region_edit_text)));
        RecyclerView services = view.findViewById(R.id.service_recyclerview);
        // Changing the region reloads the keywords; the wait needs both a GetAvailableKeywords
        // body containing 201 and the list back at six services.
        waitUntil(() -> server.lastRequest("GetAvailableKeywords").body.contains("201") && services.getAdapter().getItemCount() == 6);
        view.findViewById(R.id.specialty_edit_text).performClick();
        assertEquals(View.VISIBLE, view.findViewById(R.id.service_chooser).getVisibility());
        ((TextView) view.findViewById(R.id.service_autocomplete)).setText(name("keywords", 0).substring(0, 4));
        assertEquals(1, services.getAdapter().getItemCount());
        row(services, 0).performClick();
        waitUntil(() -> fragment(main.get(), SelectorFirstStageFragment.class) != null);
        SelectorFirstStageFragment selector = fragment(main.get(), SelectorFirstStageFragment.class);
        waitUntil(() -> selector.getView().findViewById(R.id.view_pager).getVisibility() == View.VISIBLE);
        // The group request must carry the keyword code KW-KASZEL of the row that was tapped.
        assertTrue(server.lastRequest("GetSelectedGroup").body.contains("KW-KASZEL"));
        assertEquals(name("keywords", 0), main.get().toolbarTitle.getText().toString());
        // The chosen search is stored for patient 4000125, giving exactly one saved search object.
        assertEquals(1, new Profiles(RuntimeEnvironment.getApplication()).get5ItemsFromSearchObjectsForUser("4000125").size());
    }

    @Test
    public void diagnosticServiceOpensTheVisitSearch() throws Exception {
        HomeNewFragment home = homeScreen();
        View view = home.getView();
        RecyclerView services = view.findViewById(R.id.service_recyclerview);
        waitUntil(() -> services.getAdapter().getItemCount() == 6);
        view.findViewById(R.id.specialty_edit_text).performClick();
        ((TextView) view.findViewById(R.id.service_autocomplete)).setText(name("diagnostics", 1));
        row(services, 0).performClick();
        waitUntil(() -> fragment(main.get(), PlanVisitFragment.class) != null);
    }

    @Test
    public void clearingASearchWithoutMatchesShowsAllServicesAgain() throws Exception {
        View view = homeScreen().getView();
        RecyclerView services = view.findViewById(R.id.service_recyclerview);
        waitUntil(() -> services.getAdapter().getItemCount() == 6);
        view.findViewById(R.id.specialty_edit_text).performClick();
        TextView query = view.findViewById(R.id.service_autocomplete);
        // A query that matches nothing shows the no-results view.
        query.setText("zzzz");
        assertEquals(View.VISIBLE, view.findViewById(R.id.no_results).getVisibility());
        // Clearing the query must hide the no-results view again and bring back all six services.
        query.setText("");
        assertEquals(View.VISIBLE, services.getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.no_results).getVisibility());
        assertEquals(6, services.getAdapter().getItemCount());
    }

    @Test
    public void serviceWithoutRegionAsksToChooseACity() throws Exception {
        // homeRegionId 0 leaves the patient without a home region, so the field shows the
        // choose-location prompt.
        server.data().patient(4000125).put("homeRegionId", 0);
        HomeNewFragment home = homeScreen();
        View view = home.getView();
        waitUntil(() -> main.get().getString(R.string.selector_choose_localization).equals(text(view, R.id.region_edit_text)));
        view.findViewById(R.id.specialty_edit_text).performClick();
        // The city prompt is a plain Dialog shown from posted work, so the looper is drained
        // before ShadowDialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(main.get().getString(R.string.choose_city), ((TextView) dialog.findViewById(R.id.text)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.service_chooser).getVisibility());
        // No keyword request may be sent at all while no region is chosen.
        assertEquals(null, server.lastRequest("GetAvailableKeywords"));
    }

    /** Opens the quick consultations of the first keyword as the home screen does. */
    private SelectorQuickPager quickPager() throws Exception {
        View view = homeScreen().getView();
        RecyclerView services = view.findViewById(R.id.service_recyclerview);
        waitUntil(() -> services.getAdapter().getItemCount() == 6);
        view.findViewById(R.id.specialty_edit_text).performClick();
        ((TextView) view.findViewById(R.id.service_autocomplete)).setText(name("keywords", 0));
        row(services, 0).performClick();
        SelectorQuickPager[] pager = {null};
        waitUntil(() -> {
            // The pager is a child of the selector fragment, and both appear after delayed steps,
            // so the clock moves 50 ms on each check.
            later(50);
            SelectorFirstStageFragment selector = fragment(main.get(), SelectorFirstStageFragment.class);
            // The selector can still be null here, so an empty list stands in for its children.
            for (Fragment f : selector == null ? new ArrayList<Fragment>() : selector.getChildFragmentManager().getFragments()) {
                if (f instanceof SelectorQuickPager && f.getView() != null) pager[0] = (SelectorQuickPager) f;
            }
            return pager[0] != null;
        });
        return pager[0];
    }

    /** The doctor of the internist and phone consultations works around the clock, so there is help now. */
    private void doctorAlwaysIn() {
        // Every schedule block of doctor 101 is rewritten to 00:00 to 23:59 on all seven days, so
        // the cards do not depend on the clock time the test runs at.
        for (JsonNode block : server.data().doctor(101).path("schedule")) {
            ((ObjectNode) block).put("from", "00:00").put("to", "23:59").putArray("days")
                    .add("MON").add("TUE").add("WED").add("THU").add("FRI").add("SAT").add("SUN");
        }
    }

    /** The card of the quick pager whose root has the id, once its slot or availability has come. */
    private static View card(SelectorQuickPager pager, int id, int filledId) {
        View[] card = {null};
        waitUntil(() -> {
            card[0] = pager.getView().findViewById(id);
            // A card is ready only when it exists and its filledId text is non-empty, since cards
            // are laid out before their data arrives.
            return card[0] != null && !text(card[0], filledId).isEmpty();
        });
        return card[0];
    }

    /** The chat card (tagged with its telemedicine id) once its availability has come. */
    private static View chatCard(SelectorQuickPager pager) {
        // findViewWithTag compares tags with equals, so the boxed Integer 301 matches a card whose
        // tag is the Integer 301.
        waitUntil(() -> pager.getView().findViewWithTag(301) != null
                && text(pager.getView().findViewWithTag(301), R.id.availability).length() > 0);
        return pager.getView().findViewWithTag(301);
    }

    @Test
    public void quickConsultationShowsAvailabilityAndNearestSlots() throws Exception {
        doctorAlwaysIn();
        SelectorQuickPager pager = quickPager();
        View chat = chatCard(pager);
        assertTrue(chat.findViewById(R.id.book).isEnabled());
        // With the doctor always in, the chat card must not show the not-available text.
        assertNotEquals(main.get().getString(R.string.call_now_not_available), text(chat, R.id.availability));
        // The availability request must name channel 303.
        assertTrue(server.lastRequest("GetChannelsAvailability").path.contains("303"));
        View callNow = card(pager, R.id.item_selector_call_now, R.id.availability);
        // The call-now card is ready once its availability text is set, and its phone text must
        // contain the number the test expects.
        assertTrue(text(callNow, R.id.phone).contains("500 900 501"));
        String doctor = server.data().doctorName(101);
        View phone = card(pager, R.id.selector_book_telemedicine, R.id.doctor);
        // Both the phone card and the last-minute card must name doctor 101, the only doctor made
        // available.
        assertEquals(doctor, text(phone, R.id.doctor));
        View lastMinute = card(pager, R.id.selector_last_minute, R.id.doctor);
        assertEquals(doctor, text(lastMinute, R.id.doctor));
    }

    @Test
    public void bookingTheNearestPhoneSlotOpensTheConfirmation() throws Exception {
        doctorAlwaysIn();
        SelectorQuickPager pager = quickPager();
        View phone = card(pager, R.id.selector_book_telemedicine, R.id.doctor);
        // Booking the nearest phone slot must fetch a price and query the patient's filtered
        // appointments with 45 in the body before the confirmation opens.
        phone.findViewById(R.id.book).performClick();
        waitUntil(() -> fragment(main.get(), ConfirmBookFragment.class) != null);
        assertNotNull(server.lastRequest("GetPriceForService"));
        assertTrue(server.lastRequest("GetPersonAppointmentsFiltered").body.contains("45"));
    }

    @Test
    public void bookingAtTheLimitOpensTheReschedule() throws Exception {
        doctorAlwaysIn();
        // One planned phone consultation fills the specialty's limit of one.
        ObjectNode visit = server.data().list("visits").addObject().put("id", 900220).put("mrn", 4000125).put("doctorId", 101)
                .put("clinicId", 15).put("specialtyId", 45).put("day", 20).put("time", "18:00").put("duration", 15)
                .put("status", "booked").put("room", "T1");
        // start is computed by Json.when from the node built above, so it is put after day, time
        // and duration.
        visit.put("start", Json.iso(Json.when(visit)));
        SelectorQuickPager pager = quickPager();
        View phone = card(pager, R.id.selector_book_telemedicine, R.id.doctor);
        phone.findViewById(R.id.book).performClick();
        waitUntil(() -> fragment(main.get(), RescheduleFragment.class) != null);
        // At the limit, the app queries the daily and appointment limits and searches for
        // appointments, then opens the reschedule screen instead of the confirmation.
        assertNotNull(server.lastRequest("visitCriteria/dailyLimit"));
        assertNotNull(server.lastRequest("visitCriteria/appointmentsLimit"));
        assertNotNull(server.lastRequest("ah/appointment/search"));
    }

    @Test
    public void chatOpensTheEVisitWebView() throws Exception {
        doctorAlwaysIn();
        // READ_MEDIA_IMAGES is granted before the chat opens, so the test meets no permission
        // request on the way to the web view.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        SelectorQuickPager pager = quickPager();
        chatCard(pager).findViewById(R.id.book).performClick();
        waitUntil(() -> fragment(main.get(), MolWebViewFragment.class) != null);
        MolWebViewFragment web = fragment(main.get(), MolWebViewFragment.class);
        // The web view's arguments tell the channel type, and a specialty without video support
        // gives Chat.
        assertEquals("Chat", web.getArguments().getSerializable("channelType"));
    }

    @Test
    public void videoOpensTheEVisitWebViewWithCameraAndMicrophone() throws Exception {
        doctorAlwaysIn();
        // Turning video on for specialty 9 changes the same card to a video visit; camera and
        // microphone are granted as well.
        server.data().specialty(9).put("video", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        SelectorQuickPager pager = quickPager();
        chatCard(pager).findViewById(R.id.book).performClick();
        waitUntil(() -> fragment(main.get(), MolWebViewFragment.class) != null);
        assertEquals("Video", fragment(main.get(), MolWebViewFragment.class).getArguments().getSerializable("channelType"));
    }

    @Test
    public void callNowDialsAfterThePhonePermission() throws Exception {
        doctorAlwaysIn();
        SelectorQuickPager pager = quickPager();
        View callNow = card(pager, R.id.item_selector_call_now, R.id.availability);
        callNow.performClick();
        String number = text(callNow, R.id.phone);
        // The confirmation text is the call_number_question format filled with the number the card
        // shows.
        click(dialog(String.format(main.get().getString(R.string.call_number_question), number)), R.id.yes);
        // Robolectric records the permission request but never answers it, so the test grants
        // CALL_PHONE itself and delivers the result to the activity.
        ShadowActivity.PermissionsRequest request = shadowOf(main.get()).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, request.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        main.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // The call starts after the permission result, so the test waits until a started activity
        // is recorded before reading it.
        waitUntil(() -> shadowOf(main.get()).peekNextStartedActivity() != null);
        Intent call = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + number, call.getDataString());
    }
}
