/*
 * Robolectric tests that drive the logged-in MainActivity through the e-visit web portal, new
 * doctor-message threads, replies inside a thread and phone advice. Each test checks both the
 * screens and what the stub server received or stored. Login, waiting, fragment lookup and the
 * server come from the ClinicTest base, and the dialog and list helpers come from VisitsJobsTest.
 * Loading is asynchronous, so every step waits until a fragment is resumed or a view is filled
 * before touching it. The static helpers at the end return null until that point, which lets them
 * sit inside waitUntil conditions.
 */
package pl.evtario.medicover;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pl.evtario.medicover.VisitsJobsTest.allText;
import static pl.evtario.medicover.VisitsJobsTest.allowWhenAsked;
import static pl.evtario.medicover.VisitsJobsTest.clickYes;
import static pl.evtario.medicover.VisitsJobsTest.idle;
import static pl.evtario.medicover.VisitsJobsTest.messageOf;
import static pl.evtario.medicover.VisitsJobsTest.openDrawerItem;
import static pl.evtario.medicover.VisitsJobsTest.plainDialog;
import static pl.evtario.medicover.VisitsJobsTest.row;
import static pl.evtario.medicover.VisitsJobsTest.titles;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.util.Base64;

import pl.evtario.medicover.ui.activity.MainActivity;
import pl.evtario.medicover.ui.askdoctor.AskDoctorMessageFragment;
import pl.evtario.medicover.ui.askdoctor.AskDoctorPhoneFragment;
import pl.evtario.medicover.ui.home.New.HomeNewFragment;
import pl.evtario.medicover.ui.messages.MessageNewThreadFragment;
import pl.evtario.medicover.ui.messages.MessageThreadFragment;
import pl.evtario.medicover.ui.messages.MessagesThreadsListFragment;
import pl.evtario.medicover.ui.pfm.BlobJavaScriptInterface;
import pl.evtario.medicover.ui.pfm.MolWebViewFragment;
import pl.evtario.medicover.ui.visits.PlanVisitFragment;

/** The e-visit portal, asking a doctor, the doctor messages, phone advice. */
@RunWith(RobolectricTestRunner.class)
public class MessagesJobsTest extends ClinicTest {

    @Test
    public void eVisitGivesThePortalTheTokenFormAndSavesWhatThePageHandsOver() throws Exception {
        // Storage and location are granted before login, so the camera permission is the only one
        // the test answers inside the flow.
        deviceStorage();
        allowLocation();
        // A later start, so that no first-run question comes over the job's own dialogs.
        firstRunAnswered();
        MainActivity main = logIn().get();
        openDrawerItem(main, R.string.e_visit);
        // The explanation dialog must show before Yes is clicked; allowWhenAsked grants the camera
        // permission when the system request follows that click.
        waitUntil(() -> main.getString(R.string.ask_persmissions_e_visit).equals(messageOf(main)));
        allowWhenAsked(main, Manifest.permission.CAMERA, () -> clickYes(main));
        // The web fragment must be resumed before its view is read, because the WebView is looked
        // up through getView().
        waitUntil(() -> fragment(main, MolWebViewFragment.class) != null && fragment(main, MolWebViewFragment.class).isResumed());

        WebView web = fragment(main, MolWebViewFragment.class).getView().findViewById(R.id.webview);
        // The form must carry the same token the app sends to the API; it is cut from the
        // Authorization header of the last GetPersonalData call by dropping the seven-character
        // "Bearer " prefix.
        String token = server.lastRequest("GetPersonalData").header("Authorization").substring("Bearer ".length());
        // The fragment loads an HTML string rather than a URL, and the shadow keeps the last such
        // string so the form can be inspected.
        String page = shadowOf(web).getLastLoadData().data;
        // The page is passed as the assertion message, so a failure prints it. The action URL
        // carries the encoded culture and Telemedicine return path, and the token sits in a hidden
        // access_token input.
        assertTrue(page, page.contains("action=\"https://portal.clinic.example/Clinic.OpenIdConnectAuthentication/Account/OAuthSignIn?returnUrl=%2F"
                + "RM.Localization%2FCookieCulture%2FSetCulture%3Fculture%3Den-US%26returnUrl%3D%2FTelemedicine\"")
                && page.contains("<input name=\"access_token\" type=\"hidden\" value=\"" + token + "\"/>"));

        // The page hands a file to the download bridge, as its script does with a blob.
        byte[] file = "%PDF-1.4 recommendation".getBytes();
        // The bridge is the object registered on the WebView under the name "Android"; calling it
        // directly plays the part of the page's script.
        BlobJavaScriptInterface bridge = (BlobJavaScriptInterface) shadowOf(web).getJavascriptInterface("Android");
        // The file travels as a base64 data URL, the same encoding the test builds from the bytes
        // above, together with a file name and MIME type.
        bridge.getBase64FromBlobData("data:application/pdf;base64," + Base64.getEncoder().encodeToString(file), "zalecenia.pdf", "application/pdf");
        // waitForDownload locates the saved file by part of its name; the bytes must match exactly
        // after the base64 round trip.
        assertArrayEquals(file, Files.readAllBytes(waitForDownload("zalecenia").toPath()));
        // After saving, the app is expected to open the file with a PDF viewer.
        assertOpened(main, "application/pdf");
    }

    @Test
    public void askADoctorAboutAVisitCreatesTheThreadAndOpensIt() throws Exception {
        MainActivity main = logIn().get();
        // The argument is the expected visit titles in the joined form that titles() yields. The
        // helper returns the form of the first visit.
        View form = newThreadForFirstVisit(main, "Internist|Dermatologist|");
        // The send button is visible once the form belongs to a visit that accepts a question.
        assertEquals(View.VISIBLE, form.findViewById(R.id.send).getVisibility());

        ((EditText) form.findViewById(R.id.topic)).setText("Kaszel nie mija");
        ((EditText) form.findViewById(R.id.message)).setText("Czy mam powtórzyć antybiotyk?");
        form.findViewById(R.id.send).performClick();
        // The thread screen counts as open only when it is resumed and already shows the question
        // just sent.
        waitUntil(() -> fragment(main, MessageThreadFragment.class) != null && fragment(main, MessageThreadFragment.class).isResumed()
                && allText(fragment(main, MessageThreadFragment.class).getView()).contains("Czy mam powtórzyć antybiotyk?"));
        // The newest thread is the last entry in the stub's thread list.
        JsonNode thread = server.data().list("threads").get(server.data().list("threads").size() - 1);
        assertEquals("Kaszel nie mija", thread.path("topic").asText());
        // The thread is tied to the appointment of the first visit in the list.
        assertEquals(900103, thread.path("appointmentId").asLong());
    }

    @Test
    public void aBlankTopicOrTooLongMessageIsRefusedWithoutARequest() throws Exception {
        MainActivity main = logIn().get();
        View form = newThreadForFirstVisit(main, "Internist|Dermatologist|");

        ((EditText) form.findViewById(R.id.topic)).setText("   ");
        ((EditText) form.findViewById(R.id.message)).setText("Pytanie");
        // A topic of only spaces counts as blank, so a dialog appears instead of a request.
        form.findViewById(R.id.send).performClick();
        waitUntil(() -> plainDialog() != null);
        assertEquals(main.getString(R.string.pls_fill_message_topic), ((TextView) plainDialog().findViewById(R.id.text)).getText().toString());
        // The first dialog is closed before the second attempt.
        plainDialog().findViewById(R.id.ok).performClick();
        idle();

        ((EditText) form.findViewById(R.id.topic)).setText("Temat");
        ((EditText) form.findViewById(R.id.message)).setText(new String(new char[1001]).replace('\0', 'x'));
        form.findViewById(R.id.send).performClick();
        waitUntil(() -> plainDialog() != null);
        assertEquals(main.getString(R.string.message_content_max_reached), ((TextView) plainDialog().findViewById(R.id.text)).getText().toString());
        idle();
        // Neither refused attempt may have reached the server.
        assertNull(server.lastRequest("NewPatientDoctorMessageThread"));
    }

    @Test
    public void messagesShowUnreadThreadsAndAReplyIsStored() throws Exception {
        MainActivity main = logIn().get();
        // The envelope is red while a thread has an unread answer.
        waitUntil(() -> fragment(main, HomeNewFragment.class) != null && main.toolbar.getMenu().findItem(R.id.messages) != null
                && shadowOf(main.toolbar.getMenu().findItem(R.id.messages).getIcon()).getCreatedFromResId() == R.drawable.envelope_red);
        // Acts as a tap on the envelope in the toolbar, which opens the thread list.
        main.toolbar.getMenu().performIdentifierAction(R.id.messages, 0);
        RecyclerView threads = list(main, MessagesThreadsListFragment.class);
        // The stub holds two threads.
        waitUntil(() -> threads.getAdapter().getItemCount() == 2);
        assertEquals("Jan Nowak", ((TextView) row(threads, 0).findViewById(R.id.doctor_name)).getText().toString());
        // The blue dot marks the thread with an unread answer; only the first row has one.
        assertEquals(View.VISIBLE, row(threads, 0).findViewById(R.id.blue_dot).getVisibility());
        assertEquals(View.INVISIBLE, row(threads, 1).findViewById(R.id.blue_dot).getVisibility());

        row(threads, 0).performClick();
        // Waits until the conversation shows the doctor's answer and the input area is visible.
        waitUntil(() -> conversation(main) != null && allText(conversation(main)).contains("Proszę przyjmować lek przez pełne 7 dni.")
                && conversation(main).findViewById(R.id.message_input_container).getVisibility() == View.VISIBLE);
        View thread = conversation(main);
        // Running the remaining main-looper work must not hide the input again.
        idle();
        assertEquals(View.VISIBLE, thread.findViewById(R.id.message_input_container).getVisibility());
        EditText input = thread.findViewById(R.id.message_input);

        // A single space counts as empty; the error is set on the field itself, not shown in a
        // dialog.
        input.setText(" ");
        thread.findViewById(R.id.send_message).performClick();
        idle();
        assertEquals(main.getString(R.string.please_input_message), String.valueOf(input.getError()));
        input.setText(new String(new char[1001]).replace('\0', 'x'));
        thread.findViewById(R.id.send_message).performClick();
        idle();
        // 1001 characters exceed the limit of 1000 passed into the message text.
        assertEquals(main.getString(R.string.max_message_lenght, 1000), String.valueOf(input.getError()));
        // Neither invalid reply was sent.
        assertNull(server.lastRequest("NewPatientDoctorMessage"));

        input.setText("Dziękuję, tak zrobię.");
        thread.findViewById(R.id.send_message).performClick();
        // the input holds the text too until the server's answer clears it
        waitUntil(() -> input.getText().length() == 0 && allText(conversation(main)).contains("Dziękuję, tak zrobię."));
        // The reply is appended to the first thread in the stub's data.
        JsonNode messages = server.data().list("threads").get(0).path("messages");
        assertEquals("Dziękuję, tak zrobię.", messages.get(messages.size() - 1).path("text").asText());
        // Opening the thread marked the message at index 1 as read on the server.
        assertTrue(messages.get(1).path("read").asBoolean());

        // Back in the list the thread is read.
        main.onBackPressed();
        RecyclerView again = list(main, MessagesThreadsListFragment.class);
        // The list reloads after going back, and the first row loses its dot.
        waitUntil(() -> again.getAdapter().getItemCount() == 2 && row(again, 0).findViewById(R.id.blue_dot).getVisibility() == View.INVISIBLE);

        // Back home, with nothing unread, the envelope is plain again.
        main.onBackPressed();
        // The home screen must be resumed and the envelope drawn from the plain drawable once
        // nothing is unread.
        waitUntil(() -> fragment(main, HomeNewFragment.class).isResumed()
                && shadowOf(main.toolbar.getMenu().findItem(R.id.messages).getIcon()).getCreatedFromResId() == R.drawable.envelope);
    }

    @Test
    public void phoneAdviceCallsTheNumberAndPlansAPhoneVisit() throws Exception {
        // No storage here; only location and the first-run answer are set before login.
        allowLocation();
        firstRunAnswered();
        MainActivity main = logIn().get();
        openDrawerItem(main, R.string.ask_doctor);
        waitUntil(() -> main.findViewById(R.id.view_pager) != null);
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1);
        waitUntil(() -> phone(main) != null && ((TextView) phone(main).findViewById(R.id.phone)) != null);
        View card = phone(main);
        assertEquals("+48 500 900 501", ((TextView) card.findViewById(R.id.phone)).getText().toString());

        card.findViewById(R.id.make_phone_call).performClick();
        // The confirmation question must name the number shown on the card.
        waitUntil(() -> main.getString(R.string.call_number_question, "+48 500 900 501").equals(messageOf(main)));
        allowWhenAsked(main, Manifest.permission.CALL_PHONE, () -> clickYes(main));
        // A one-element array lets the lambda hand the started intent out of waitUntil.
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null);
        Intent call = started[0];
        // ACTION_CALL dials directly, which is why the CALL_PHONE permission was granted first.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The tel: URI keeps the number exactly as displayed, spaces included.
        assertEquals("tel:+48 500 900 501", call.getData().toString());

        // The plan button passes on the booking notifications' specialties, once they have come.
        AskDoctorPhoneFragment advice = VisitsJobsTest.find(main.getSupportFragmentManager(), AskDoctorPhoneFragment.class, f -> true);
        // The button is clicked only after the fragment's popupsList field, read by reflection, is
        // filled.
        waitUntil(() -> ReflectionHelpers.getField(advice, "popupsList") != null);
        advice.getView().findViewById(R.id.button_plan_visit).performClick();
        waitUntil(() -> fragment(main, PlanVisitFragment.class) != null);
        PlanVisitFragment search = fragment(main, PlanVisitFragment.class);
        // The visit search opens restricted to phone visits.
        assertTrue(search.getArguments().getBoolean("onlyPhones"));
        // The single specialty id, 45, comes from the stub's booking notifications.
        assertArrayEquals(new int[]{45}, search.getArguments().getIntArray("phonesIds"));
    }

    // ------------------------------------------------------------------ helpers

    static <T extends androidx.fragment.app.Fragment> RecyclerView list(MainActivity main, Class<T> type) {
        // Waits for a fragment of the type whose view exists, then looks it up again to return its
        // recycler_view list.
        waitUntil(() -> VisitsJobsTest.find(main.getSupportFragmentManager(), type, f -> f.getView() != null) != null);
        return VisitsJobsTest.find(main.getSupportFragmentManager(), type, f -> f.getView() != null).getView().findViewById(R.id.recycler_view);
    }

    /** Ask a doctor from the drawer: the completed visits that allow a question, then the new-thread form of the first. */
    static View newThreadForFirstVisit(MainActivity main, String visitsShown) {
        // Drawer entry that opens the list of completed visits a question can be asked about.
        openDrawerItem(main, R.string.ask_doctor);
        RecyclerView visits = list(main, AskDoctorMessageFragment.class);
        // The visible titles must match exactly before a row is clicked.
        waitUntil(() -> titles(visits).equals(visitsShown));
        row(visits, 0).performClick();
        // The response date becomes visible once the form is filled for the chosen visit, which
        // marks the form as ready.
        waitUntil(() -> newThread(main) != null && newThread(main).findViewById(R.id.response_date).getVisibility() == View.VISIBLE);
        return newThread(main);
    }

    static View newThread(MainActivity main) {
        MessageNewThreadFragment form = fragment(main, MessageNewThreadFragment.class);
        // Null unless resumed, so a form left paused on the back stack is ignored.
        return form == null || !form.isResumed() ? null : form.getView();
    }

    static View conversation(MainActivity main) {
        MessageThreadFragment thread = fragment(main, MessageThreadFragment.class);
        // Same rule as newThread: a paused thread screen counts as not shown.
        return thread == null || !thread.isResumed() ? null : thread.getView();
    }

    /** The first phone-advice card, once the contacts are shown. */
    static View phone(MainActivity main) {
        AskDoctorPhoneFragment phone = VisitsJobsTest.find(main.getSupportFragmentManager(), AskDoctorPhoneFragment.class, f -> f.getView() != null);
        // Null while the phone fragment has no view, so the helper can be polled.
        if (phone == null) return null;
        android.view.ViewGroup cards = phone.getView().findViewById(R.id.cards_container);
        // Cards are added once the contacts arrive; until then the container is empty and null is
        // returned.
        return cards.getChildCount() == 0 ? null : cards.getChildAt(0);
    }
}
