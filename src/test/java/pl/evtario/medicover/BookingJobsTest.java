/*
 * Tests booking flows in MainActivity against the data and recorded requests of ClinicServer. Each
 * test first calls laterStart, which sets the shared field main; every helper reads that field, so
 * laterStart must run first. Tests drive screens by clicking views and by choosing rows in list
 * dialogs. They then check both what the screens show and what the server recorded or now holds.
 * waitUntil from ClinicTest polls each condition while the UI catches up. RecyclerView rows only
 * get view holders once the list is measured and laid out, so rows are reached through rowAt and
 * laidOut, which lay the list out at a fixed size.
 */
package pl.evtario.medicover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

import pl.evtario.medicover.stub.ClinicData;
import pl.evtario.medicover.stub.ClinicServer;
import pl.evtario.medicover.stub.Json;
import pl.evtario.medicover.ui.activity.MainActivity;
import pl.evtario.medicover.ui.dialogs.SimpleMessageDialog;
import pl.evtario.medicover.ui.dialogs.YesNoMessageDialog;
import pl.evtario.medicover.ui.home.New.HomeNewFragment;
import pl.evtario.medicover.ui.pfm.PFM;
import pl.evtario.medicover.ui.pfm.PfmStageOneFragment;
import pl.evtario.medicover.ui.pfm.PfmStageTwoFragment;
import pl.evtario.medicover.ui.pfm.PfmSurveyFragment;
import pl.evtario.medicover.ui.pfm.PfmWebViewFragment;
import pl.evtario.medicover.ui.visits.ConfirmBookAdHocFragment;
import pl.evtario.medicover.ui.visits.ConfirmBookFragment;
import pl.evtario.medicover.ui.visits.ConfirmVisitFragment;
import pl.evtario.medicover.ui.visits.PlanVisitFragment;
import pl.evtario.medicover.ui.visits.PlanVisitListFragment;
import pl.evtario.medicover.ui.visits.PlanVisitsAdapter;
import pl.evtario.medicover.ui.visits.RescheduleFragment;
import pl.evtario.medicover.ui.visits.VisitsListPagerFragment;
import pl.evtario.medicover.utils.NotificationsStatus;

/**
 * Booking: the search form, the free slots and the booking decision, the confirmation,
 * the triage menu and survey, and moving a visit, against the stand-in clinic server.
 */
@RunWith(RobolectricTestRunner.class)
public class BookingJobsTest extends ClinicTest {

    /**
     * Null until laterStart runs; fragment and view lookups in the helpers all go through this
     * activity.
     */
    private MainActivity main;

    /**
     * Marks the first run as answered, builds the activity through home(), and only returns once
     * MainActivity's popupsList is non-null. The controller is returned so a test can pause, stop
     * or restart the activity later.
     */
    private ActivityController<MainActivity> laterStart() throws Exception {
        firstRunAnswered();
        ActivityController<MainActivity> app = home();
        main = app.get();
        waitUntil(() -> main.popupsList != null);
        return app;
    }

    /**
     * Replaces the current screen through MainActivity.replaceFragment with true as the second
     * argument. It returns the instance of type that the fragment manager holds once its view
     * exists, not the object passed in.
     */
    private <T extends Fragment> T open(Fragment screen, Class<T> type) {
        main.replaceFragment(screen, true);
        return shown(type);
    }

    /** The screen or dialog fragment once its view is up. */
    private <T extends Fragment> T shown(Class<T> type) {
        waitUntil(() -> fragment(main, type) != null && fragment(main, type).getView() != null);
        return fragment(main, type);
    }

    /**
     * Throws if the fragment has no view yet, which is why callers first get fragments through
     * shown or through.
     */
    private static View view(Fragment fragment, int id) {
        return fragment.getView().findViewById(id);
    }

    private static String text(Fragment fragment, int id) {
        return text(fragment.getView(), id);
    }

    /**
     * The id's view must be a TextView; any other view type fails the cast.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Opens a picker of the form and taps a row, once the form's lists have arrived from the server. */
    private static void choose(Fragment form, int holder, String row) {
        // The deadline is 15 seconds. A holder can be enabled before its list holds the wanted
        // row, so a missing row closes the dialog, waits one pass and reopens the picker. After
        // the deadline the last AssertionError is rethrown.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            waitUntil(() -> view(form, holder).isEnabled());
            view(form, holder).performClick();
            try {
                pick(row);
                return;
            } catch (AssertionError missing) {
                if (System.currentTimeMillis() > end) throw missing;
                ShadowDialog.getLatestDialog().dismiss();
                // A condition that is already true serves only as one pass of waiting before the
                // picker is reopened.
                waitUntil(() -> true);
            }
        }
    }

    /** Picks a row of the latest list dialog by its text, as the user taps it. */
    private static void pick(String row) {
        // getLatestDialog returns the most recently shown dialog, so the check also requires it to
        // still be showing and to be an AlertDialog with a list.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog latest = ShadowDialog.getLatestDialog();
        ListView list = ((AlertDialog) latest).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are matched on the item's String.valueOf form, which must equal the label
            // exactly, including case and accents.
            if (row.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                // performItemClick with the row's own view calls the list's item click listener
                // the way a tap would; the wait after it gives the choice time to take effect.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                waitUntil(() -> true);
                return;
            }
        }
        // On a miss, every row is listed with a trailing bar, for example "no row Internist in
        // Dermatologist|Cardiologist|".
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) rows.append(list.getAdapter().getItem(i)).append('|');
        throw new AssertionError("no row " + row + " in " + rows);
    }

    /** The slot list's rows once the first page has arrived. */
    private RecyclerView rows() {
        // Takes the list from whichever PlanVisitListFragment is currently shown, so the same
        // helper works after going back to the list.
        RecyclerView list = (RecyclerView) view(shown(PlanVisitListFragment.class), R.id.recycler_view);
        // Until the first page arrives, the only row is the pager's loading row.
        waitUntil(() -> rowAt(list, 0) != null && rowAt(list, 0).findViewById(R.id.plan) != null);
        return list;
    }

    /** Searches the form for a specialty in the preselected region. */
    private RecyclerView searchSlots(String specialty) {
        // Every search in this class opens the form with newInstance(false).
        PlanVisitFragment form = open(PlanVisitFragment.newInstance(false), PlanVisitFragment.class);
        choose(form, R.id.speciality_holder, specialty);
        // The search button stays disabled until a specialty is chosen, as the first test below
        // asserts.
        waitUntil(() -> view(form, R.id.search).isEnabled());
        view(form, R.id.search).performClick();
        return rows();
    }

    private static void book(RecyclerView list, int position) {
        // Needs a view holder at the position, so the row must be laid out; rows and laidOut
        // ensure that. Without one, findViewHolderForAdapterPosition returns null and this line
        // throws.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.plan).performClick();
    }

    /** Acknowledges the information dialogs on the way (doctor notice, QR code) until the screen shows. */
    private <T extends Fragment> T through(Class<T> type) {
        // Each poll either finds the target screen with its view and stops, or clicks one OK
        // button and returns false to keep waiting. A SimpleMessageDialog fragment is tried first,
        // then the latest showing dialog that has an ok_button. Several notices in a row are
        // cleared one per poll.
        waitUntil(() -> {
            T found = fragment(main, type);
            if (found != null && found.getView() != null) return true;
            SimpleMessageDialog message = fragment(main, SimpleMessageDialog.class);
            Dialog latest = ShadowDialog.getLatestDialog();
            if (message != null && message.getView() != null) {
                message.getView().findViewById(R.id.ok_button).performClick();
            } else if (latest != null && latest.isShowing() && latest.findViewById(R.id.ok_button) != null) {
                latest.findViewById(R.id.ok_button).performClick();
            }
            return false;
        });
        return fragment(main, type);
    }

    private int visitsBadge() throws Exception {
        // The field is private, so it is read by reflection; if it is renamed, getDeclaredField
        // throws NoSuchFieldException.
        Field status = MainActivity.class.getDeclaredField("notificationsStatus");
        status.setAccessible(true);
        return ((NotificationsStatus) status.get(main)).getVisits();
    }

    /** The stand-in server's free slots of a specialty (or examination), earliest first, as the app's search sees them. */
    private List<ClinicData.Slot> freeSlots(long specialtyId, long serviceId) {
        ClinicData.SlotQuery query = new ClinicData.SlotQuery();
        // A service id above zero searches by that service alone; otherwise the specialty id is
        // used, so callers pass 0 for the one they don't use.
        if (serviceId > 0) query.serviceIds.add(serviceId); else query.specialtyIds.add(specialtyId);
        query.regionIds.add(200L); // the search's preselected region (Warszawa)
        return server.data().freeSlots(query);
    }

    private ObjectNode bookAtServer(long mrn, ClinicData.Slot slot) {
        // Books straight into the server data without going through the app, so a test can take a
        // slot or use up a limit before the app acts. A slot without a diagnostic sends -1 as its
        // service id.
        return server.data().book(mrn, slot.doctor.path("id").asLong(), slot.clinic.path("id").asLong(), slot.start,
                slot.diagnostic == null ? -1 : slot.serviceId(), 0);
    }

    /**
     * Checks the form's loading order (region first, then the enabled pickers), then fills every
     * filter and compares the first free-slots request with what was picked.
     */
    @Test
    public void searchFormLoadsFiltersFromServerAndSearches() throws Exception {
        laterStart();
        PlanVisitFragment form = open(PlanVisitFragment.newInstance(false), PlanVisitFragment.class);
        waitUntil(() -> text(form, R.id.city_name).equals("Warszawa"));
        // Right after the region is set, the specialty picker is enabled but search is not,
        // because no specialty has been chosen yet.
        assertTrue(view(form, R.id.speciality_holder).isEnabled());
        assertFalse(view(form, R.id.search).isEnabled());

        choose(form, R.id.speciality_holder, "Internist");
        waitUntil(() -> view(form, R.id.search).isEnabled());
        assertEquals("Internist", text(form, R.id.speciality_name));
        choose(form, R.id.facility_holder, "Centrum Medyczne Wola");
        choose(form, R.id.doctor_holder, "Jan Nowak");
        choose(form, R.id.language_holder, "English");
        // The search starts from the day picked in the date dialog.
        Calendar since = Calendar.getInstance();
        // Eight days ahead; the assertion further down expects the first GetFreeSlots StartDate to
        // fall on today plus 8 days.
        since.add(Calendar.DAY_OF_YEAR, 8);
        view(form, R.id.date_holder).performClick();
        pickDate(main, since);

        view(form, R.id.search).performClick();
        RecyclerView list = rows();
        assertEquals("Centrum Medyczne Wola", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.place_name));
        // The first request of the search (the list may already have asked for the next week).
        String body = first(server.requests(), "GetFreeSlots");
        assertEquals(LocalDate.now().plusDays(8), Json.time(Json.MAPPER.readTree(body).path("StartDate")).toLocalDate());
        // The request body is the assertion message, so a failure prints the whole JSON that was
        // sent.
        assertTrue(body, body.contains("\"SpecialtyIds\":[9") && body.contains("\"RegionIds\":[200]")
                && body.contains("\"ClinicIds\":[12]") && body.contains("\"DoctorIds\":[101]") && body.contains("\"DoctorLanguagesIds\":[6]"));
    }

    /**
     * Checks the first slot row, paging to a later window when the list is scrolled, and the price
     * and appointment requests made when the confirmation opens.
     */
    @Test
    public void slotBookingShowsPriceAndConfirmScreen() throws Exception {
        laterStart();
        RecyclerView list = searchSlots("Dermatologist");
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Piotr Zieliński", text(row, R.id.doctor_name));
        assertEquals("Centrum Medyczne Mokotów", text(row, R.id.place_name));
        assertFalse(view(shown(PlanVisitListFragment.class), R.id.no_data_title).isShown());
        // Scrolling to the end of the list (one screen high) asks for the next week's slots.
        int shown = list.getAdapter().getItemCount();
        layout(list, 800).scrollBy(0, 100000);
        waitUntil(() -> list.getAdapter().getItemCount() > shown);
        String next = server.lastRequest("GetFreeSlots").body;
        // The regex cuts the first request's body down to its "StartDate":"…" pair, and the later
        // request must not contain that exact pair, so it asks from a different start date.
        assertFalse(next, next.contains(first(server.requests(), "GetFreeSlots").replaceAll(".*(\"StartDate\":\"[^\"]*\").*", "$1")));
        list.scrollToPosition(0);
        // Laying out again at the default height after scrolling back gives row 0 a view holder
        // again before it is booked.
        layout(list);
        book(list, 0);
        ConfirmBookFragment confirm = shown(ConfirmBookFragment.class);
        assertTrue(text(confirm, R.id.price_label).contains("120.00"));
        String price = server.lastRequest("GetPriceForService").body;
        assertTrue(price, price.contains("\"serviceIds\":[16]") && price.contains("\"serviceType\":2"));
        assertNotNull(server.lastRequest("GetPersonAppointmentsFiltered"));
    }

    @Test
    public void confirmingStoresVisitAndShowsSummary() throws Exception {
        laterStart();
        // The patient's visit count before booking; confirming must add exactly one.
        long mrn = server.data().defaultMrn();
        int planned = server.data().visits(mrn).size();
        book(searchSlots("Dermatologist"), 0);
        ConfirmBookFragment confirm = through(ConfirmBookFragment.class);
        // On a clinic slot the confirm button is already enabled. The phone test below shows that
        // a phone slot starts with it disabled.
        assertTrue(view(confirm, R.id.confirm_button).isEnabled());
        view(confirm, R.id.confirm_button).performClick();

        ConfirmVisitFragment summary = through(ConfirmVisitFragment.class);
        assertEquals(planned + 1, server.data().visits(mrn).size());
        assertEquals("120.00", text(summary, R.id.price_tag));
        // After one confirmed booking, the private visits badge counter reads 1; the taken-slot
        // test expects it to stay 0.
        assertEquals(1, visitsBadge());
        assertNotNull(server.lastRequest("PaymentInformation/Appointment/Consultation"));
    }

    @Test
    public void searchFieldsWaitForRegion() throws Exception {
        laterStart();
        PlanVisitFragment form = open(PlanVisitFragment.newInstance(false), PlanVisitFragment.class);
        waitUntil(() -> text(form, R.id.city_name).equals("Warszawa"));
        // Choosing the "any" entry, from the any_m string, clears the region; the dependent
        // pickers and search must then turn disabled.
        choose(form, R.id.city_holder, main.getString(R.string.any_m));
        waitUntil(() -> !view(form, R.id.speciality_holder).isEnabled());
        assertFalse(view(form, R.id.facility_holder).isEnabled());
        assertFalse(view(form, R.id.doctor_holder).isEnabled());
        assertFalse(view(form, R.id.search).isEnabled());
    }

    @Test
    public void noFreeSlotOffersOtherWays() throws Exception {
        laterStart();
        PlanVisitFragment form = open(PlanVisitFragment.newInstance(false), PlanVisitFragment.class);
        choose(form, R.id.speciality_holder, "Cardiologist");
        waitUntil(() -> view(form, R.id.search).isEnabled());
        // The only cardiologist's schedule is withdrawn before the search.
        server.data().doctor(102).withArray("schedule").removeAll();
        view(form, R.id.search).performClick();
        PlanVisitListFragment list = shown(PlanVisitListFragment.class);
        // An empty result hides the list entirely (GONE) and shows the no-data block together with
        // its no-stationary variant and text.
        waitUntil(() -> view(list, R.id.recycler_view).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, view(list, R.id.no_data).getVisibility());
        assertEquals(View.VISIBLE, view(list, R.id.no_data_no_stationary).getVisibility());
        assertEquals(main.getString(R.string.no_data_search_no_stationary), text(list, R.id.no_data_no_statonary_text));
    }

    /**
     * Below the limit the app asks whether to move the old visit or book a new one. The test takes
     * the "move" branch to the reschedule screen, goes back, then takes "new" and confirms.
     */
    @Test
    public void bookingBelowTheLimitAsksToMoveTheVisitOrBookANewOne() throws Exception {
        // The patient's internist visit leaves one of the two the specialty allows; a slot on another day is below
        // the daily limit too.
        LocalDate held = ClinicData.start(server.data().visit(900101)).toLocalDate();
        laterStart();
        RecyclerView slots = searchSlots("Internist");
        // Through the specialty's mapping the list may also hold the internist's phone consultations, which come
        // first in the evening after the day's last internist slot; the row taken is an internist slot.
        PlanVisitsAdapter adapter = ReflectionHelpers.getField(shown(PlanVisitListFragment.class), "adapter");
        // Walks the adapter until a row has specialty id 9 and a date other than held. For
        // example, if rows 0 and 1 are phone consultations and row 2 is an internist slot on held,
        // other ends at 3. With no such row, getItem goes past the end and fails.
        int other = 0;
        while (adapter.getItem(other).getSpecialtyId() != 9
                || adapter.getItem(other).getAppointmentDate().toInstant().atZone(ZoneId.systemDefault()).toLocalDate().equals(held)) other++;

        // The row may lie beyond the first screen, so laidOut scrolls to it and lays it out before
        // book needs its holder.
        book(laidOut(slots, other), other);
        YesNoMessageDialog question = shown(YesNoMessageDialog.class);
        assertEquals(main.getString(R.string.reschedule_new_or_change_question), text(question, R.id.message));
        assertEquals(main.getString(R.string.reschedule_old_btt), text(question, R.id.yes));
        // Yes is the "move the old visit" button, and it leads to the reschedule screen with the
        // existing internist visit listed.
        view(question, R.id.yes).performClick();
        RescheduleFragment reschedule = through(RescheduleFragment.class);
        RecyclerView visits = laidOut((RecyclerView) view(reschedule, R.id.recycler_view), 1);
        assertEquals("Jan Nowak", text(rowAt(visits, firstRadio(visits)), R.id.doctor_name));

        // Back returns to the slot list; rows() waits for it to be shown again before the same row
        // is booked.
        main.onBackPressed();
        book(laidOut(rows(), other), other);
        question = shown(YesNoMessageDialog.class);
        assertEquals(main.getString(R.string.reschedule_new_btt), text(question, R.id.no));
        // No books a new visit, so 900101 keeps its booked status and the patient ends with two
        // planned internist visits.
        view(question, R.id.no).performClick();
        view(through(ConfirmBookFragment.class), R.id.confirm_button).performClick();
        through(ConfirmVisitFragment.class);
        assertEquals("booked", server.data().visit(900101).path("status").asText());
        assertEquals(2, server.data().visits(server.data().defaultMrn()).stream()
                .filter(visit -> ClinicData.planned(visit) && visit.path("specialtyId").asLong() == 9).count());
    }

    @Test
    public void diagnosticLimitRefusesBooking() throws Exception {
        // Before the app starts, the default patient takes the fourth free slot (index 3) of
        // service 5001, so the diagnostic search that follows is refused at booking.
        bookAtServer(server.data().defaultMrn(), freeSlots(0, 5001).get(3));
        laterStart();
        PlanVisitFragment form = open(PlanVisitFragment.newInstance(false), PlanVisitFragment.class);
        choose(form, R.id.type_holder, main.getString(R.string.diagnostic));
        choose(form, R.id.diagnostic_holder, "Abdominal ultrasound");
        waitUntil(() -> view(form, R.id.search).isEnabled());
        view(form, R.id.search).performClick();
        book(rows(), 0);

        SimpleMessageDialog refusal = shown(SimpleMessageDialog.class);
        assertEquals(main.getString(R.string.cannot_book_diagnostic_limit), text(refusal, R.id.message));
        assertNotNull(server.lastRequest("CheckIfBookAppExceedsDiagnosticLimit"));
        // After the refusal, no confirmation screen has been opened.
        assertNull(fragment(main, ConfirmBookFragment.class));
    }

    @Test
    public void phoneVisitNeedsNineDigitPhoneAndRegulations() throws Exception {
        laterStart();
        book(searchSlots("Telephone consultation - internist"), 0);
        ConfirmBookFragment confirm = through(ConfirmBookFragment.class);
        CheckBox regulations = (CheckBox) view(confirm, R.id.phone_regulations_check);
        EditText phone = (EditText) view(confirm, R.id.phone_edit_text);
        assertFalse(view(confirm, R.id.confirm_button).isEnabled());
        // Eight digits keep the regulations checkbox disabled, nine enable it, and confirm only
        // enables once the box is also checked.
        phone.setText("60010020");
        assertFalse(regulations.isEnabled());
        phone.setText("600700800");
        assertTrue(regulations.isEnabled());
        assertFalse(view(confirm, R.id.confirm_button).isEnabled());
        regulations.setChecked(true);
        assertTrue(view(confirm, R.id.confirm_button).isEnabled());

        view(confirm, R.id.confirm_button).performClick();
        // The summary repeats the entered number in its text.
        assertEquals("The doctor will call you at 600700800.", text(through(ConfirmVisitFragment.class), R.id.body2));
        // The phone is saved beside the summary, by a request of its own.
        waitUntil(() -> server.data().patient(server.data().defaultMrn()).path("mobilePhone").asText().equals("600700800"));
    }

    @Test
    public void adHocSlotNeedsTermsAccepted() throws Exception {
        laterStart();
        long mrn = server.data().defaultMrn();
        int planned = server.data().visits(mrn).size();
        PlanVisitFragment form = open(PlanVisitFragment.newInstance(false), PlanVisitFragment.class);
        choose(form, R.id.speciality_holder, "Ophthalmologist");
        choose(form, R.id.facility_holder, "Centrum Medyczne Mokotów");
        // Search is clicked without waiting here, because choose above already waited for the
        // facility picker, which follows the specialty.
        view(form, R.id.search).performClick();
        book(rows(), 0);

        ConfirmBookAdHocFragment terms = through(ConfirmBookAdHocFragment.class);
        // The ad hoc terms screen keeps Next disabled until its checkbox is checked; only then is
        // the normal confirmation reached.
        assertFalse(view(terms, R.id.next_button).isEnabled());
        ((CheckBox) view(terms, R.id.ad_hoc_terms_check)).setChecked(true);
        assertTrue(view(terms, R.id.next_button).isEnabled());
        view(terms, R.id.next_button).performClick();
        ConfirmBookFragment confirm = through(ConfirmBookFragment.class);
        view(confirm, R.id.confirm_button).performClick();
        through(ConfirmVisitFragment.class);
        assertEquals(planned + 1, server.data().visits(mrn).size());
    }

    @Test
    public void takenSlotShowsServerErrorText() throws Exception {
        laterStart();
        book(searchSlots("Dermatologist"), 0);
        ConfirmBookFragment confirm = through(ConfirmBookFragment.class);
        // Patient 4000126 takes the first free slot of specialty 16 at the server while the
        // confirmation is open, so confirming fails at the server.
        bookAtServer(4000126, freeSlots(16, 0).get(0));
        view(confirm, R.id.confirm_button).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.text) != null);
        assertEquals(main.getString(R.string.error_text1),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text)).getText().toString());
        // The failed booking leaves the visits badge at 0.
        assertEquals(0, visitsBadge());
    }

    /**
     * Tile 1's first action leads to the booking form with the internist specialty and the
     * preselected region filled in.
     */
    @Test
    public void triageMenuRoutesActionsToBooking() throws Exception {
        laterStart();
        View coldAndFlu = triageTile(1);
        assertEquals("Cold and flu", text(coldAndFlu, R.id.tile_name));
        // Tapping tile_base shows the tile's action buttons, which are then clicked by their ids
        // one, two and three.
        coldAndFlu.findViewById(R.id.tile_base).performClick();
        coldAndFlu.findViewById(R.id.one).performClick();

        PlanVisitFragment form = through(PlanVisitFragment.class);
        waitUntil(() -> text(form, R.id.speciality_name).equals("Internist") && view(form, R.id.search).isEnabled());
        assertEquals("Warszawa", text(form, R.id.city_name));
        assertNotNull(server.lastRequest("api/pfm-menu?"));
    }

    @Test
    public void pfmPageCallbackRoutesThroughTheBridge() throws Exception {
        laterStart();
        View checker = triageTile(2);
        assertEquals("Check your symptoms", text(checker, R.id.tile_name));
        checker.findViewById(R.id.tile_base).performClick();

        PfmWebViewFragment page = through(PfmWebViewFragment.class);
        WebView web = (WebView) view(page, R.id.web_view);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("pfmProcessDescriptor=symptom-checker"));
        // The page is the host's: it calls the bridge with the action it settled on.
        ((PFM) shadowOf(web).getJavascriptInterface("Android")).callback("Contact_BookPhone");
        PlanVisitFragment form = through(PlanVisitFragment.class);
        assertEquals(main.getString(R.string.search_consultation), text(form, R.id.search));
    }

    @Test
    public void surveySendsOnlyWhenAllAnsweredAndRoutesByResult() throws Exception {
        laterStart();
        View coldAndFlu = triageTile(1);
        coldAndFlu.findViewById(R.id.tile_base).performClick();
        coldAndFlu.findViewById(R.id.three).performClick();

        PfmSurveyFragment survey = through(PfmSurveyFragment.class);
        RecyclerView questions = laidOut((RecyclerView) view(survey, R.id.recycler_view), 0);
        questions.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.negative).performClick();
        // With only the first of the questions answered, Send must post nothing, which the absent
        // Answers request below confirms.
        view(survey, R.id.send).performClick();
        waitUntil(() -> true);
        assertNull(server.lastRequest("questionnaire/Answers"));

        questions.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.positive).performClick();
        view(survey, R.id.send).performClick();
        // The stand-in records a request as it comes in, before its answers are stored.
        waitUntil(() -> server.data().patient(server.data().defaultMrn()).path("survey").path("positive").asBoolean());
        // A positive result offers phone advice, booked with the modal's first action.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.plan_advice) != null);
        // plan_advice is the result modal's first action; it opens the form with the phone
        // consultation specialty.
        ShadowDialog.getLatestDialog().findViewById(R.id.plan_advice).performClick();
        PlanVisitFragment form = through(PlanVisitFragment.class);
        waitUntil(() -> text(form, R.id.speciality_name).equals("Telephone consultation - internist"));
    }

    @Test
    public void surveyFetchedAgainShowsTheQuestionsUnanswered() throws Exception {
        ActivityController<MainActivity> app = laterStart();
        View coldAndFlu = triageTile(1);
        coldAndFlu.findViewById(R.id.tile_base).performClick();
        coldAndFlu.findViewById(R.id.three).performClick();
        PfmSurveyFragment survey = through(PfmSurveyFragment.class);
        RecyclerView questions = laidOut((RecyclerView) view(survey, R.id.recycler_view), 0);
        rowAt(questions, 0).findViewById(R.id.negative).performClick();
        // Back to the app: the survey comes again, its answers fresh.
        app.pause().stop().restart().start().resume();
        // Waits for exactly two Questions requests and for loading to finish, so the rows checked
        // below belong to the fresh answer set.
        waitUntil(() -> server.requests().stream().filter(r -> r.path.contains("questionnaire/Questions")).count() == 2
                && view(survey, R.id.loading_indicator).getVisibility() == View.GONE);
        // -1 is RadioGroup's value for no checked button, so the earlier answer was not kept.
        assertEquals(-1, ((RadioGroup) rowAt(questions, 0).findViewById(R.id.answer_radio_group)).getCheckedRadioButtonId());
    }

    @Test
    public void triageCallLinkAndSubMenuActions() throws Exception {
        laterStart();
        View contact = triageTile(3);
        assertEquals("Contact", text(contact, R.id.tile_name));
        contact.findViewById(R.id.tile_base).performClick();

        // call: asks, then (permission granted by the user) dials the number.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        contact.findViewById(R.id.one).performClick();
        shown(YesNoMessageDialog.class).getView().findViewById(R.id.yes).performClick();
        // peekNextStartedActivity leaves the intent in place; getNextStartedActivity below then
        // consumes it, so the link step sees only its own intent.
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+48 500 900 500", call.getData().toString());
        // Waiting for the yes/no dialog to close keeps the next shown(YesNoMessageDialog) from
        // finding this dialog again.
        waitUntil(() -> fragment(main, YesNoMessageDialog.class) == null);

        // link: asks before leaving for the browser.
        contact.findViewById(R.id.two).performClick();
        shown(YesNoMessageDialog.class).getView().findViewById(R.id.yes).performClick();
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("https://www.clinic.example/kontakt", shadowOf(main).getNextStartedActivity().getData().toString());
        waitUntil(() -> fragment(main, YesNoMessageDialog.class) == null);

        // void: opens the second level with the sub-actions, which book.
        contact.findViewById(R.id.three).performClick();
        PfmStageTwoFragment second = through(PfmStageTwoFragment.class);
        // Row 1 of the second-level list; its button_container's first child is the sub-action
        // that books.
        View row = laidOut((RecyclerView) view(second, R.id.recycler_view), 1).findViewHolderForAdapterPosition(1).itemView;
        ((ViewGroup) row.findViewById(R.id.button_container)).getChildAt(0).performClick();
        PlanVisitFragment form = through(PlanVisitFragment.class);
        waitUntil(() -> text(form, R.id.speciality_name).equals("Internist"));
    }

    @Test
    public void triageTwoChoiceModalBooksWithTheChosenOptionsFilters() throws Exception {
        laterStart();
        String[] specialties = {"Dermatologist", "Telephone consultation - internist"};
        // Option 0 answers yes (a visit in a clinic) and option 1 answers no; each must fill the
        // form with its own specialty from the array.
        for (int option = 0; option < 2; option++) {
            View skin = triageTile(4);
            // The menu's COVID alert shows once for the patient, not again within 14 days.
            assertEquals(option == 0, covidAlertShown);
            assertEquals("Skin problems", text(skin, R.id.tile_name));
            skin.findViewById(R.id.tile_base).performClick();
            skin.findViewById(R.id.two).performClick();
            View choice = shown(YesNoMessageDialog.class).getView();
            assertEquals("Visit in a clinic", text(choice, R.id.yes));
            choice.findViewById(option == 0 ? R.id.yes : R.id.no).performClick();
            PlanVisitFragment form = through(PlanVisitFragment.class);
            String specialty = specialties[option];
            waitUntil(() -> text(form, R.id.speciality_name).equals(specialty));
        }
    }

    @Test
    public void rescheduleFromMyVisitsMovesTheOnlyVisit() throws Exception {
        // "Reschedule the visit" on the patient's only cardiology visit, from the My visits list.
        ClinicData.Slot target = freeSlots(14, 0).get(0);
        laterStart();
        ConfirmBookFragment confirm = moveOfTheCardiologyVisit();
        // Forgets the services started so far, so getNextStartedService below returns the one
        // started by confirming.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        view(confirm, R.id.confirm_button).performClick();

        through(ConfirmVisitFragment.class);
        assertNotNull(server.lastRequest("ah/dictionary/translateToCanonical"));
        // The event request's path must carry the correlation id stored in settings.
        assertTrue(server.lastRequest("ah/appointment/event").path.contains(settings.CORRELATION_ID.read()));
        // The slot's length (minutes) travels as the new appointment's HH:mm:ss duration.
        assertTrue(server.lastRequest("ah/appointment/reschedule").body
                .contains(String.format("\"Duration\":\"00:%02d:00\"", target.minutes)));
        // The old visit 900102 is cancelled, and exactly one planned specialty-14 visit remains,
        // at the target slot's start.
        assertEquals("cancelled", server.data().visit(900102).path("status").asText());
        List<ObjectNode> cardiology = server.data().visits(server.data().defaultMrn()).stream()
                .filter(visit -> ClinicData.planned(visit) && visit.path("specialtyId").asLong() == 14).collect(Collectors.toList());
        assertEquals(1, cardiology.size());
        assertEquals(target.start, ClinicData.start(cardiology.get(0)));
        // The calendar sync is told to drop the old visit's entry (the new one comes with the next sync).
        Intent calendar = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(900102, calendar.getIntExtra("deleteAppointment", 0));
    }

    @Test
    public void aRescheduleLeftForAMomentStillEndsOnTheConfirmation() throws Exception {
        ActivityController<MainActivity> app = laterStart();
        ConfirmBookFragment confirm = moveOfTheCardiologyVisit();
        view(confirm, R.id.confirm_button).performClick();
        // The hub takes a moment; the user leaves the app while the result is awaited, and comes back.
        waitUntil(() -> ReflectionHelpers.getField(confirm, "timerTryGetSynchronized") != null);
        app.pause().resume();

        through(ConfirmVisitFragment.class);
        assertEquals("cancelled", server.data().visit(900102).path("status").asText());
    }

    /** From My visits, "Reschedule the visit" on the patient's only cardiology visit, up to the move's confirmation screen. */
    private ConfirmBookFragment moveOfTheCardiologyVisit() throws Exception {
        // Uses VisitsJobsTest's static helpers. The planned list must read exactly
        // "Internist|Cardiologist|", so row 1 is the cardiology visit whose reschedule button is
        // pressed.
        VisitsJobsTest.openDrawerItem(main, R.string.my_visits);
        RecyclerView planned = VisitsJobsTest.visitsList(main, VisitsListPagerFragment.Mode.PLANNED_VISITS);
        waitUntil(() -> VisitsJobsTest.titles(planned).equals("Internist|Cardiologist|"));
        VisitsJobsTest.row(planned, 1).findViewById(R.id.reschedule_button).performClick();
        PlanVisitFragment form = shown(PlanVisitFragment.class);
        waitUntil(() -> view(form, R.id.search).isEnabled());
        view(form, R.id.search).performClick();
        return moveTheVisit(rows());
    }

    @Test
    public void bookingAtTheLimitOpensTheRescheduleAndAFailedMoveReturnsHome() throws Exception {
        // The patient's only cardiology visit fills the specialty's limit: booking another goes straight to moving it.
        laterStart();
        ConfirmBookFragment confirm = moveTheVisit(searchSlots("Cardiologist"));
        // Somebody else takes the slot before the hub moves the visit.
        bookAtServer(4000126, freeSlots(14, 0).get(0));
        view(confirm, R.id.confirm_button).performClick();

        SimpleMessageDialog error = shown(SimpleMessageDialog.class);
        assertEquals(main.getString(R.string.error_while_reschedule_monit), text(error, R.id.message));
        view(error, R.id.ok_button).performClick();
        // After OK, the home fragment is shown and the confirmation screen is gone.
        waitUntil(() -> fragment(main, HomeNewFragment.class) != null && fragment(main, ConfirmBookFragment.class) == null);
    }

    /** Whether the last triageTile found the menu's COVID alert shown. */
    private boolean covidAlertShown;

    /** Opens the triage menu as the visits screen's "plan a visit" does and returns a laid-out tile. */
    private View triageTile(int position) {
        // Opens a fresh menu each call, so covidAlertShown reflects this opening only.
        PfmStageOneFragment menu = open(new PfmStageOneFragment(), PfmStageOneFragment.class);
        RecyclerView grid = (RecyclerView) view(menu, R.id.recycler_view);
        // The alert stands in the layout until the menu's data decides whether it shows (once in 14 days).
        waitUntil(() -> grid.getAdapter() != null);
        // Read as soon as the adapter is set; a shown alert is closed with its button so the tile
        // returned is free to tap.
        covidAlertShown = view(menu, R.id.covid_alert_layout).getVisibility() == View.VISIBLE;
        if (covidAlertShown) view(menu, R.id.covid_alert_button).performClick();
        return laidOut(grid, position).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Books the first free slot of the list, which leads straight to the reschedule screen with the one visit to
     * move picked, and goes on to the confirmation.
     */
    private ConfirmBookFragment moveTheVisit(RecyclerView slots) {
        // At the limit, booking goes straight to the reschedule screen, so no yes/no question may
        // appear.
        book(slots, 0);
        RescheduleFragment reschedule = through(RescheduleFragment.class);
        assertNull(fragment(main, YesNoMessageDialog.class));
        RecyclerView visits = laidOut((RecyclerView) view(reschedule, R.id.recycler_view), 1);
        // The one visit to move is already picked, so the reschedule button can be pressed without
        // choosing.
        assertTrue(((CompoundButton) rowAt(visits, firstRadio(visits)).findViewById(R.id.radio_btt)).isChecked());
        view(reschedule, R.id.reschedule_btt).performClick();
        return through(ConfirmBookFragment.class);
    }

    /** The position of the first row with a radio button (the visits to move). */
    private static int firstRadio(RecyclerView list) {
        // Rows without a holder or without radio_btt (for example headers) are skipped, so the
        // list should already be laid out through laidOut.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && holder.itemView.findViewById(R.id.radio_btt) != null) return i;
        }
        throw new AssertionError("no visit to pick");
    }

    /** The body of the first request to the path. */
    private static String first(List<ClinicServer.Recorded> requests, String path) {
        // Requests are scanned in recorded order and matched by substring of the path; the result
        // is null when none matches.
        for (ClinicServer.Recorded request : requests) {
            if (request.path.contains(path)) return request.body;
        }
        return null;
    }

    /** Lays a list out once it holds the position. */
    private static RecyclerView laidOut(RecyclerView list, int position) {
        // Polls until rowAt finds a holder, which means the list has been laid out and scrolled so
        // the position is present.
        waitUntil(() -> rowAt(list, position) != null);
        return list;
    }

    /** The row at the position, laid out, scrolled to when off the list (rows the pager adds may move it), or null. */
    private static View rowAt(RecyclerView list, int position) {
        // Scrolls only when the position has no holder, then lays out again, because
        // scrollToPosition takes effect at the next layout.
        if (layout(list).findViewHolderForAdapterPosition(position) == null) list.scrollToPosition(position);
        RecyclerView.ViewHolder holder = layout(list).findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static RecyclerView layout(RecyclerView list) {
        // By default the list is 4000 px tall and 1080 px wide, tall enough to hold several rows
        // at once.
        return layout(list, 4000);
    }

    private static RecyclerView layout(RecyclerView list, int height) {
        // EXACTLY specs give the list this size whatever its layout params say, so a layout pass
        // can create holders for the visible rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
        return list;
    }
}
