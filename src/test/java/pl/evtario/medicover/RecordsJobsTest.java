/*
 * Robolectric tests for results, medical-documentation downloads, paper-copy orders, referrals and
 * doctors' schedules. Each test starts from home() and a drawer entry, acts on the screens, then
 * checks the UI, the requests the stub server recorded and the data it stored. The private helpers
 * do the waiting. shownList polls all fragments for a list of a given size, started drains
 * started-activity intents for an action, and textDialog and answerYes wait for dialogs.
 * downloadedZip reads the single ZIP in Downloads and then deletes it, so a later download in the
 * same test is again the only file. Date helpers count days from today, so the expected dates move
 * with the clock.
 */
package pl.evtario.medicover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import pl.evtario.medicover.stub.ClinicServer;
import pl.evtario.medicover.ui.activity.MainActivity;
import pl.evtario.medicover.ui.findings.PatientDetailedFindingsFragment;
import pl.evtario.medicover.ui.findings.PatientFindingsFragment;
import pl.evtario.medicover.ui.findings.ResultsSearchCriteriaFragment;
import pl.evtario.medicover.ui.dialogs.YesNoMessageDialog;
import pl.evtario.medicover.ui.medical_documentation.DocumentationPickupDetailsFragment;
import pl.evtario.medicover.ui.medical_documentation.DocumentationPickupSummaryFragment;
import pl.evtario.medicover.ui.medical_documentation.DocumentationResultsListFragment;
import pl.evtario.medicover.ui.medical_documentation.DocumentationResultsSearchCriteriaFragment;
import pl.evtario.medicover.ui.medical_documentation.DocumentationVisitsListFragment;
import pl.evtario.medicover.ui.medical_documentation.DocumentationVisitsSearchCriteriaFragment;
import pl.evtario.medicover.ui.referrals.ReferralDetailFragment;
import pl.evtario.medicover.ui.referrals.ReferralsListPagerFragment;
import pl.evtario.medicover.ui.referrals.ReferralsSearchPagerFragment;
import pl.evtario.medicover.ui.schedules.ScheduleFilterFragment;
import pl.evtario.medicover.ui.schedules.ScheduleListFragment;
import pl.evtario.medicover.ui.visits.PlanVisitFragment;

/** Results, documentation downloads and paper copies, referrals, doctors' schedules. */
@RunWith(RobolectricTestRunner.class)
public class RecordsJobsTest extends ClinicTest {

    @Test
    public void resultsShowValuesNormsCommentAndSaveTheReport() throws Exception {
        MainActivity activity = home().get();
        openFromDrawer(activity, R.string.findings);
        // The results list must hold two rows; the second row (index 1) is opened.
        clickRow(shownList(activity, PatientFindingsFragment.class, 2), 1);
        PatientDetailedFindingsFragment details = shown(activity, PatientDetailedFindingsFragment.class);
        // The content view turns visible only after the details have loaded.
        waitUntil(() -> details.getView().findViewById(R.id.content).getVisibility() == View.VISIBLE);
        View values = details.getView().findViewById(R.id.detailed_findings_container);
        assertTrue(texts(values).contains("Hemoglobina"));
        // The norm is shown as a low and a high value joined by " - ".
        assertTrue(texts(values).contains("12.0 - 16.0"));
        assertTrue(texts(details.getView().findViewById(R.id.doctor_comments)).toString().contains("powtórzyć badanie"));

        // Storage access, including READ_MEDIA_IMAGES, is granted before the download is started.
        deviceStorage(Manifest.permission.READ_MEDIA_IMAGES);
        toolbarAction(activity, R.id.download_report);
        // The saved report is opened with a VIEW intent of ZIP type.
        Intent open = started(Intent.ACTION_VIEW);
        assertEquals("application/zip", open.getType());
        // The ZIP holds one PDF named after the result id.
        assertEquals(List.of("wynik-850001.pdf"), downloadedZip());
    }

    @Test
    public void resultsSearchKeepsTheDateRangeAndRefusesAnInvertedOne() throws Exception {
        MainActivity activity = home().get();
        openFromDrawer(activity, R.string.findings);
        shownList(activity, PatientFindingsFragment.class, 2);
        // searchSince first checks that an inverted range is refused, then searches from 60 days
        // ago, which leaves one result.
        searchSince(activity, ResultsSearchCriteriaFragment.class, -60);
        assertTrue(texts(shownList(activity, PatientFindingsFragment.class, 1)).contains("Glukoza"));
    }

    @Test
    public void documentationDownloadsTheCheckedVisitsAndResultsAsOneZip() throws Exception {
        MainActivity activity = home().get();
        deviceStorage(Manifest.permission.READ_MEDIA_IMAGES);
        openFromDrawer(activity, R.string.medical_documentation_title);
        RecyclerView visitRows = shownList(activity, DocumentationVisitsListFragment.class, 2);
        View download = shown(activity, DocumentationVisitsListFragment.class).getView().findViewById(R.id.download_documentation);
        // Download stays disabled until at least one row is checked.
        assertFalse(download.isEnabled());
        // clickInRow scrolls the row into view first, so its holder is bound before the click.
        clickInRow(visitRows, 0, R.id.checkedTextView);
        clickInRow(visitRows, 1, R.id.checkedTextView);
        click(download);
        assertEquals("application/zip", started(Intent.ACTION_VIEW).getType());
        // The names come back sorted, and the ZIP is deleted so the results download below is
        // again the only file.
        assertEquals(List.of("wizyta-810001.pdf", "wizyta-810002.pdf"), downloadedZip());

        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        RecyclerView resultRows = shownList(activity, DocumentationResultsListFragment.class, 2);
        clickInRow(resultRows, 0, R.id.checkedTextView);
        clickInRow(resultRows, 1, R.id.checkedTextView);
        click(shown(activity, DocumentationResultsListFragment.class).getView().findViewById(R.id.download_documentation));
        assertEquals("application/zip", started(Intent.ACTION_VIEW).getType());
        assertEquals(List.of("wynik-850001.pdf", "wynik-850002.pdf"), downloadedZip());
    }

    @Test
    public void aReportTheServerCannotPrepareShowsDownloadFailed() throws Exception {
        MainActivity activity = home().get();
        deviceStorage(Manifest.permission.READ_MEDIA_IMAGES);
        openFromDrawer(activity, R.string.findings);
        clickRow(shownList(activity, PatientFindingsFragment.class, 2), 1);
        PatientDetailedFindingsFragment details = shown(activity, PatientDetailedFindingsFragment.class);
        waitUntil(() -> details.getView().findViewById(R.id.content).getVisibility() == View.VISIBLE);
        // Every result's documentId is set to 0 in the stub only after the details are shown, so
        // the screen loads normally and only the report request fails.
        for (JsonNode result : server.data().list("results")) ((ObjectNode) result).put("documentId", 0);

        toolbarAction(activity, R.id.download_report);
        assertEquals(activity.getString(R.string.error_download_failed), textDialog());
        // A failed download leaves nothing in Downloads.
        assertEquals(0, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).list().length);
    }

    @Test
    public void documentationSearchScreensNarrowTheirLists() throws Exception {
        MainActivity activity = home().get();
        openFromDrawer(activity, R.string.medical_documentation_title);
        shownList(activity, DocumentationVisitsListFragment.class, 2);
        // The toolbar search action opens the criteria screen of the current tab.
        toolbarAction(activity, R.id.search_local);
        DocumentationVisitsSearchCriteriaFragment visitSearch = shown(activity, DocumentationVisitsSearchCriteriaFragment.class);
        click(visitSearch.getView().findViewById(R.id.speciality_holder));
        // pick(1) chooses the entry at index 1 of the shown choice list.
        pick(1);
        click(visitSearch.getView().findViewById(R.id.search));
        // The chosen specialty leaves one visit.
        shownList(activity, DocumentationVisitsListFragment.class, 1);

        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        shownList(activity, DocumentationResultsListFragment.class, 2);
        toolbarAction(activity, R.id.search_local);
        DocumentationResultsSearchCriteriaFragment resultSearch = shown(activity, DocumentationResultsSearchCriteriaFragment.class);
        click(resultSearch.getView().findViewById(R.id.examination_holder));
        // Picks the examination by its text rather than by position.
        pick("Glukoza");
        click(resultSearch.getView().findViewById(R.id.search));
        assertTrue(texts(shownList(activity, DocumentationResultsListFragment.class, 1)).contains("Glukoza"));
    }

    @Test
    public void documentationResultsSearchKeepsAResultPublishedOnTheChosenDay() throws Exception {
        MainActivity activity = home().get();
        openFromDrawer(activity, R.string.medical_documentation_title);
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        shownList(activity, DocumentationResultsListFragment.class, 2);
        toolbarAction(activity, R.id.search_local);
        View search = shown(activity, DocumentationResultsSearchCriteriaFragment.class).getView();
        // The glucose result is published 39 days ago; the range is that one day.
        click(search.findViewById(R.id.date_to));
        pickDate(activity, -39);
        click(search.findViewById(R.id.date_from));
        pickDate(activity, -39);
        click(search.findViewById(R.id.search));
        assertTrue(texts(shownList(activity, DocumentationResultsListFragment.class, 1)).contains("Glukoza"));
    }

    @Test
    public void paperCopiesNeedAClinicAndReceptionThenTheOrderIsStoredAndSummarised() throws Exception {
        MainActivity activity = home().get();
        openFromDrawer(activity, R.string.medical_documentation_title);
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        clickInRow(shownList(activity, DocumentationResultsListFragment.class, 2), 0, R.id.checkedTextView);
        click(shown(activity, DocumentationResultsListFragment.class).getView().findViewById(R.id.order_documentation));

        DocumentationPickupDetailsFragment details = shown(activity, DocumentationPickupDetailsFragment.class);
        View order = details.getView().findViewById(R.id.order);
        waitUntil(() -> details.getView().findViewById(R.id.content).getVisibility() == View.VISIBLE);
        // Only a clinic is chosen at first.
        click(details.getView().findViewById(R.id.place_holder));
        pick(1);
        // A clinic alone is not enough; the order stays disabled until a reception way is chosen.
        assertFalse(order.isEnabled());
        click(details.getView().findViewById(R.id.personal));
        assertTrue(order.isEnabled());
        // Finds the third working day after today by stepping forward and counting only weekdays.
        // From a Thursday: Friday counts 1, Saturday and Sunday are skipped, Monday counts 2 and
        // Tuesday counts 3.
        Calendar third = Calendar.getInstance();
        for (int workdays = 0; workdays < 3; ) {
            third.add(Calendar.DAY_OF_YEAR, 1);
            if (third.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY && third.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) workdays++;
        }
        click(details.getView().findViewById(R.id.date));
        // Dates are compared as year-month-day with %tF, so the time of day does not matter.
        assertEquals(String.format("%tF", third), String.format("%tF", datePicker(activity).getMinDate()));
        // Every disabled day must lie before the earliest date or fall on a weekend.
        for (Calendar day : datePicker(activity).getDisabledDays()) {
            assertTrue(day.before(third) || day.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY);
        }
        // Seven days after a weekday is the same weekday, so the picked date is allowed.
        Calendar week = (Calendar) third.clone();
        week.add(Calendar.DAY_OF_YEAR, 7);
        pickDate(activity, week);
        click(order);

        DocumentationPickupSummaryFragment summary = shown(activity, DocumentationPickupSummaryFragment.class);
        // The clinic picked at index 1 is the one with id 12 in the stub, as the stored order
        // confirms below.
        String clinic = server.data().clinic(12).path("publicName").asText();
        assertEquals(clinic, ((TextView) summary.getView().findViewById(R.id.pickup_place)).getText().toString());
        // Only one order exists, so index 0 is the order just placed.
        JsonNode stored = server.data().list("documentOrders").get(0);
        assertEquals(12, stored.path("clinicId").asInt());
        assertEquals("Personal", stored.path("reception").asText());
        // The checked row's examination id, 700005, is stored in the order.
        assertEquals(700005, stored.path("examinations").get(0).asLong());
        // The stored date carries a time part, so only its date prefix is compared.
        assertTrue(stored.path("date").asText().startsWith(String.format("%tF", week)));
    }

    @Test
    public void referralsAreGroupedAndDetailsOfferBookingOrTheProvidersPhone() throws Exception {
        MainActivity activity = home().get();
        openFromDrawer(activity, R.string.referrals);
        // The list holds three referrals; rows are found by text, so their order does not matter.
        RecyclerView commissioned = shownList(activity, ReferralsListPagerFragment.class, 3);
        clickRow(commissioned, rowWith(commissioned, "USG jamy brzusznej"));
        ReferralDetailFragment usg = shown(activity, ReferralDetailFragment.class);
        waitUntil(() -> usg.getView().findViewById(R.id.content).getVisibility() == View.VISIBLE);
        // This referral has no providers list and offers booking instead.
        assertEquals(View.GONE, usg.getView().findViewById(R.id.providers_layout).getVisibility());
        click(usg.getView().findViewById(R.id.plan_visit));
        // Booking from the referral opens the visit search with preferDiagnostic set.
        assertTrue(shown(activity, PlanVisitFragment.class).getArguments().getBoolean("preferDiagnostic"));

        // The list is reopened from the drawer to pick the second referral.
        openFromDrawer(activity, R.string.referrals);
        RecyclerView again = shownList(activity, ReferralsListPagerFragment.class, 3);
        clickRow(again, rowWith(again, "Rehabilitacja"));
        ReferralDetailFragment external = shown(activity, ReferralDetailFragment.class);
        waitUntil(() -> external.getView().findViewById(R.id.content).getVisibility() == View.VISIBLE);
        // A referral with outside providers offers no booking button, only the providers' list.
        assertEquals(View.GONE, external.getView().findViewById(R.id.plan_visit).getVisibility());
        RecyclerView providers = external.getView().findViewById(R.id.recycler_view);
        // Running the looper lays out the provider rows so that position 0 has a holder.
        shadowOf(Looper.getMainLooper()).idle();
        // CALL_PHONE is granted directly, so no permission request comes before the call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(providers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.phone));
        // The call is placed only after Yes in the question that names the number.
        answerYes(activity, "+48 22 700 70 70");
        // started takes the newest ACTION_CALL intent and ignores the others.
        Intent call = started(Intent.ACTION_CALL);
        assertEquals("tel:+48 22 700 70 70", call.getData().toString());
    }

    @Test
    public void referralSearchAsksTheServerForTheChosenRangeAndRefusesAnInvertedOne() throws Exception {
        MainActivity activity = home().get();
        openFromDrawer(activity, R.string.referrals);
        shownList(activity, ReferralsListPagerFragment.class, 3);
        // The inverted-range check runs first; then the search starts 30 days back and keeps one
        // referral.
        searchSince(activity, ReferralsSearchPagerFragment.class, -30);
        RecyclerView rows = shownList(activity, ReferralsListPagerFragment.class, 1);
        assertTrue(texts(rows).contains("Konsultacja kardiologiczna"));
    }

    @Test
    public void referralSearchStillShowsTheChosenServiceAfterComingBackFromTheResults() throws Exception {
        MainActivity activity = home().get();
        openFromDrawer(activity, R.string.referrals);
        shownList(activity, ReferralsListPagerFragment.class, 3);
        toolbarAction(activity, R.id.search_local);
        View search = shown(activity, ReferralsSearchPagerFragment.class).getView();
        click(search.findViewById(R.id.service_holder));
        pick("Konsultacja kardiologiczna");
        click(search.findViewById(R.id.search));
        // A count of 0 accepts any non-empty list.
        shownList(activity, ReferralsListPagerFragment.class, 0);

        activity.onBackPressed();
        // The back press settles on the looper before the search screen is read.
        shadowOf(Looper.getMainLooper()).idle();
        View again = shown(activity, ReferralsSearchPagerFragment.class).getView();
        // The chosen service must still be shown after coming back.
        assertEquals("Konsultacja kardiologiczna", ((TextView) again.findViewById(R.id.service_value)).getText().toString());
    }

    @Test
    public void schedulesAskTheFiltersAgainAfterEachPickAndARowOpensTheVisitSearch() throws Exception {
        MainActivity activity = home().get();
        openFromDrawer(activity, R.string.doctors_schedule);
        ScheduleFilterFragment filters = shown(activity, ScheduleFilterFragment.class);
        waitUntil(() -> filters.getView().findViewById(R.id.content).getVisibility() == View.VISIBLE);
        // Specialty stays disabled until a city is chosen.
        assertFalse(filters.getView().findViewById(R.id.speciality_holder).isEnabled());

        click(filters.getView().findViewById(R.id.city_holder));
        pick("Kraków");
        // Picking a city reloads the filters with regionId=201.
        waitUntil(() -> server.lastRequest("DoctorSchedule/Filters").path.contains("regionId=201"));
        // The content is shown again once the reloaded filters arrive.
        waitUntil(() -> filters.getView().findViewById(R.id.content).getVisibility() == View.VISIBLE);
        assertTrue(filters.getView().findViewById(R.id.speciality_holder).isEnabled());
        click(filters.getView().findViewById(R.id.doctor_holder));
        String doctor = server.data().doctorName(102);
        // The doctor list offers "none" plus the one doctor, id 102, left for that city.
        assertEquals(List.of(activity.getString(R.string.none), doctor), choices());
        pick(doctor);
        // Picking a doctor reloads the filters once more, now with doctorId=102.
        waitUntil(() -> server.lastRequest("DoctorSchedule/Filters").path.contains("doctorId=102"));

        click(filters.getView().findViewById(R.id.search));
        // Any number of rows above zero is accepted.
        RecyclerView rows = shownList(activity, ScheduleListFragment.class, 0);
        assertTrue(server.lastRequest("DoctorSchedule/Schedule").path.contains("regionId=201"));
        waitUntil(() -> texts(rows).contains("Centrum Medyczne Kraków"));
        // The second page is requested after the first has been shown.
        waitUntil(() -> schedulePages().contains("pageNumber=2"));
        // Exactly pages 1 and 2 were fetched, in that order and with no repeats.
        assertEquals(List.of("pageNumber=1", "pageNumber=2"), schedulePages());
        clickInRow(rows, 0, R.id.plan_visit);
        PlanVisitFragment plan = shown(activity, PlanVisitFragment.class);
        // The visit search opened from a row carries the schedule's city.
        waitUntil(() -> texts(plan.getView()).contains("Kraków"));
    }

    // ------------------------------------------------------------------ helpers

    private static void clickInRow(RecyclerView rows, int position, int viewId) {
        // Off-screen rows have no view holder, so the row is scrolled to and the looper idled
        // before the lookup.
        rows.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        click(rows.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId));
    }

    /**
     * Opens the list's search screen, checks that an end before the start is refused with its dialog, then
     * searches from the day so many days ago.
     */
    private static void searchSince(MainActivity activity, Class<? extends Fragment> searchScreen, int days) {
        toolbarAction(activity, R.id.search_local);
        View search = shown(activity, searchScreen).getView();
        click(search.findViewById(R.id.date_to));
        // An end date 400 days back lies before the screen's start date, which makes the error
        // dialog appear.
        pickDate(activity, -400);
        assertEquals(activity.getString(R.string.error_incorrect_date), textDialog());
        click(search.findViewById(R.id.date_from));
        // A negative number of days sets the start in the past.
        pickDate(activity, days);
        click(search.findViewById(R.id.search));
    }

    /** Picks the day so many days from today in the shown date picker and confirms it. */
    private static void pickDate(MainActivity activity, int days) {
        Calendar day = Calendar.getInstance();
        // Calendar.add with a negative count moves back that many days, crossing month and year
        // ends as needed.
        day.add(Calendar.DAY_OF_YEAR, days);
        pickDate(activity, day);
    }

    /** The pages of the schedule asked for so far. */
    private List<String> schedulePages() {
        List<String> pages = new ArrayList<>();
        for (ClinicServer.Recorded request : server.requests()) {
            // The first pageNumber in the path is taken; requests to other endpoints, or without
            // the parameter, are skipped.
            java.util.regex.Matcher page = java.util.regex.Pattern.compile("pageNumber=\\d+").matcher(request.path);
            if (request.path.contains("DoctorSchedule/Schedule") && page.find()) pages.add(page.group());
        }
        return pages;
    }

    /** Answers Yes in the shown question whose message holds the text. */
    private static void answerYes(MainActivity activity, String text) {
        List<YesNoMessageDialog> dialogs = new ArrayList<>();
        waitUntil(() -> {
            // The list is cleared on every poll, so only dialogs present now are kept and then
            // filtered by their text.
            dialogs.clear();
            collect(activity.getSupportFragmentManager().getFragments(), YesNoMessageDialog.class, dialogs);
            dialogs.removeIf(d -> !texts(d.getView()).toString().contains(text));
            return !dialogs.isEmpty();
        });
        // If several questions match, the first one found is answered.
        click(dialogs.get(0).getView().findViewById(R.id.yes));
    }

    /** The newest activity started with the action, waiting for it. */
    private static Intent started(String action) {
        Intent[] found = {null};
        waitUntil(() -> {
            // Each poll drains every queued intent and keeps the last one with the action, so the
            // newest wins; intents with other actions are consumed and lost.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (action.equals(i.getAction())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static void pick(String text) {
        // The text must match a choice exactly; the assertion message names the missing text.
        int row = choices().indexOf(text);
        assertTrue(text, row >= 0);
        pick(row);
    }

    /** The list of a shown fragment of the type once it holds that many rows (0: any but none). */
    private static RecyclerView shownList(MainActivity activity, Class<? extends Fragment> type, int count) {
        RecyclerView[] list = {null};
        waitUntil(() -> {
            List<Fragment> found = new ArrayList<>();
            // collect gathers the activity's fragments into found, and they are filtered by type
            // below.
            collect(activity.getSupportFragmentManager().getFragments(), Fragment.class, found);
            for (Fragment f : found) {
                if (!type.isInstance(f)) continue;
                RecyclerView rows = f.getView().findViewById(R.id.recycler_view);
                int n = rows.getAdapter().getItemCount();
                // With count 0 any non-empty list qualifies, otherwise the size must match
                // exactly; a later match overwrites an earlier one.
                if (count == 0 ? n > 0 : n == count) list[0] = rows;
            }
            return list[0] != null;
        });
        return list[0];
    }

    /** The position of the first row showing the text. */
    private static int rowWith(RecyclerView rows, String text) {
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            // Each row is scrolled to and laid out before its holder is read, because off-screen
            // rows have none.
            rows.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            if (texts(rows.findViewHolderForAdapterPosition(i).itemView).contains(text)) return i;
        }
        // Fails the test when no row shows the text.
        throw new AssertionError("no row " + text);
    }

    /** The text of the text dialog once it shows. */
    private static String textDialog() {
        waitUntil(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The latest dialog must be showing and contain a text view; other dialogs are not
            // waited for.
            return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.text) != null;
        });
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text)).getText().toString();
    }

    /** The PDFs in the one ZIP saved to Downloads, by name; the file is removed afterwards. */
    private static List<String> downloadedZip() throws Exception {
        // listFiles yields null when the folder is missing, which the next assertion rejects.
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).listFiles();
        assertNotNull(files);
        // Exactly one file is expected, which holds because each earlier ZIP was deleted.
        assertEquals(1, files.length);
        List<String> names = new ArrayList<>();
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(files[0]))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                // ISO-8859-1 maps each byte to one character, so the PDF header check works on
                // binary content.
                assertTrue(new String(in.readAllBytes(), "ISO-8859-1").startsWith("%PDF"));
                names.add(entry.getName());
            }
        }
        // Deleting the file keeps the next download check to a single file.
        assertTrue(files[0].delete());
        // Sorting makes the result independent of the entry order inside the ZIP.
        Collections.sort(names);
        return names;
    }
}
