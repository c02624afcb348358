/*
 * Tests the information screens reached from the drawer, the toolbar and the account header
 * (clinics list, details, search and map, notifications, personal data and avatar, benefits,
 * contact, exercises and outside pages) under Robolectric against the stub server. Every test
 * starts from homeWithMaps(), directly or through homeWithLocationAllowed(), which gives every map
 * view the zoom controls it needs. The device is simulated in helpers: a GPS position in
 * openClinics(), permission answers fed to onRequestPermissionsResult, and a camera result that
 * carries a PNG from png(). started() and pageOpened() read the intents the activity started,
 * skipping permission requests.
 */
package pl.evtario.medicover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ZoomControls;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.canhub.cropper.CropImageView;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.bonuspack.clustering.RadiusMarkerClusterer;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import pl.evtario.medicover.api.institutions.Institution;
import pl.evtario.medicover.ui.activity.MainActivity;
import pl.evtario.medicover.ui.clinics.ClinicDetailsFragment;
import pl.evtario.medicover.ui.clinics.ClinicsFragment;
import pl.evtario.medicover.ui.clinics.ClinicsListPagerFragment;
import pl.evtario.medicover.ui.clinics.ClinicsOsmMapPagerFragment;
import pl.evtario.medicover.ui.clinics.ClinicsSearchFragment;
import pl.evtario.medicover.ui.contact.ContactWithMedicoverPagerFragment;
import pl.evtario.medicover.ui.dialogs.ErrorHandlingDialog;
import pl.evtario.medicover.ui.dialogs.SimpleMessageDialog;
import pl.evtario.medicover.ui.dialogs.YesNoMessageDialog;
import pl.evtario.medicover.ui.exercise.ExerciseFragment;
import pl.evtario.medicover.ui.exercise.PlaylistFragment;
import pl.evtario.medicover.ui.findings.PatientFindingsFragment;
import pl.evtario.medicover.ui.home.New.HomeNewFragment;
import pl.evtario.medicover.ui.notifications.NotificationDetailsFragment;
import pl.evtario.medicover.ui.notifications.NotificationsListFragment;
import pl.evtario.medicover.ui.settings.SettingsFragment;
import pl.evtario.medicover.ui.user.CardRangePagerFragment;
import pl.evtario.medicover.ui.user.ServiceDetailsFragment;
import pl.evtario.medicover.ui.user.UserAccountFragment;
import pl.evtario.medicover.ui.user.YourDataPagerFragment;
import pl.evtario.medicover.ui.visits.VisitsFragment;

/** Clinics, notifications, personal data, benefits, contact, exercises, outside pages. */
@RunWith(RobolectricTestRunner.class)
public class InfoJobsTest extends ClinicTest {

    /**
     * MRN of the seeded patient, used to read that patient's data and avatar back from the stub
     * server.
     */
    private static final long MRN = 4000125;

    @Test
    public void clinicsNearbyListDetailsAndCall() throws Exception {
        MainActivity activity = homeWithMaps();
        // CALL_PHONE is granted before the call, so answering Yes starts the call without a
        // permission step.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        ClinicsListPagerFragment list = openClinics(activity);
        RecyclerView rows = list.getView().findViewById(R.id.recycler_view);
        waitUntil(() -> rows.getAdapter().getItemCount() > 0);
        // The names must come in this order for the simulated position in central Warsaw.
        assertEquals(List.of("Telecentrum (konsultacje telefoniczne)", "Centrum Medyczne Wola", "Centrum Medyczne Mokotów",
                "Apteka przy Centrum Mokotów"), names(rows));

        // Row 2 is the Mokotów centre, whose details follow.
        clickRow(rows, 2);
        ClinicDetailsFragment details = shown(activity, ClinicDetailsFragment.class);
        View page = details.getView();
        // The hours are filled in after a load, so the test waits for the Monday to Friday line
        // first.
        waitUntil(() -> ((TextView) page.findViewById(R.id.open_hours_mon_fri)).getText().length() > 0);
        assertTrue(((TextView) page.findViewById(R.id.open_hours_mon_fri)).getText().toString().contains("7:00-21:00"));
        // The seeded Mokotów centre has no Sunday hours, so that row is hidden.
        assertEquals(View.GONE, page.findViewById(R.id.open_hours_sun).getVisibility());
        assertTrue(((TextView) page.findViewById(R.id.download_hours_mon_fri)).getText().toString().contains("7:00-10:00"));
        assertEquals("Medical centre", ((TextView) page.findViewById(R.id.institution_type)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.card_view_consultations).getVisibility());
        // The distance is shown in whole kilometres followed by the kilometers string.
        assertEquals("3 " + activity.getString(R.string.kilometers), ((TextView) page.findViewById(R.id.km_distance)).getText().toString());

        click(page.findViewById(R.id.make_phone_call));
        answer(activity, String.format(activity.getString(R.string.call_number_question), "+48 22 100 11 11"), true);
        Intent call = started(activity);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+48 22 100 11 11", call.getDataString());

        // Show on map opens the map page zoomed to level 15.
        toolbarAction(activity, R.id.show_on_map);
        ClinicsOsmMapPagerFragment map = shown(activity, ClinicsOsmMapPagerFragment.class);
        assertEquals(15, ((MapView) map.getView().findViewById(R.id.map_view)).getZoomLevel());
    }

    @Test
    public void clinicDescriptionShowsItsPictures() throws Exception {
        // The description is HTML with one picture served by the stub server under /files.
        server.data().clinic(11).put("description", "Przychodnia.<img src=\"" + server.url() + "/files/clinic-11.png\">");
        MainActivity activity = homeWithMaps();
        RecyclerView rows = openClinics(activity).getView().findViewById(R.id.recycler_view);
        waitUntil(() -> rows.getAdapter().getItemCount() > 0);
        clickRow(rows, 2);
        TextView description = shown(activity, ClinicDetailsFragment.class).getView().findViewById(R.id.description);
        waitUntil(() -> {
            // Until the HTML is applied the text may not be Spanned, so an empty array stands in;
            // the wait ends when exactly one ImageSpan exists and its drawable bounds are 360 px
            // wide.
            ImageSpan[] pictures = description.getText() instanceof Spanned
                    ? ((Spanned) description.getText()).getSpans(0, description.length(), ImageSpan.class) : new ImageSpan[0];
            return pictures.length == 1 && pictures[0].getDrawable().getBounds().width() == 360;
        });
    }

    @Test
    public void clinicsSearchFormFiltersByCityFromTheServer() throws Exception {
        MainActivity activity = homeWithMaps();
        openClinics(activity);
        toolbarAction(activity, R.id.search_institutions);
        ClinicsSearchFragment search = shown(activity, ClinicsSearchFragment.class);
        View form = search.getView();
        waitUntil(() -> form.findViewById(R.id.main_container).getVisibility() == View.VISIBLE);
        // Each picker opens a list of choices; choices() reads its entries and pick() chooses by
        // index.
        click(form.findViewById(R.id.city));
        List<String> cities = choices();
        // The city list starts with All and My location, followed by the cities in alphabetical
        // order.
        assertEquals(List.of(activity.getString(R.string.all), activity.getString(R.string.my_localization), "Kraków",
                "Piaseczno", "Warszawa", "Wrocław"), cities);
        // Picking by indexOf keeps the test independent of where the city sits in the list.
        pick(cities.indexOf("Warszawa"));
        click(form.findViewById(R.id.services));
        List<String> services = choices();
        assertEquals(activity.getString(R.string.all), services.get(0));
        pick(services.indexOf("Vaccinations"));
        click(form.findViewById(R.id.search));

        ClinicsListPagerFragment list = shown(activity, ClinicsListPagerFragment.class);
        RecyclerView rows = list.getView().findViewById(R.id.recycler_view);
        waitUntil(() -> rows.getAdapter().getItemCount() > 0);
        assertEquals(List.of("Centrum Medyczne Mokotów"), names(rows));
        // Only one clinic remains, and the list request sent to the server must carry CityId 1.
        assertTrue(server.lastRequest("GetMedicAgencyList").body.contains("\"CityId\":1"));
    }

    @Test
    public void clinicsMapMarkerShowsTheClinicAndNavigates() throws Exception {
        MainActivity activity = homeWithMaps();
        openClinics(activity);
        toolbarAction(activity, R.id.switch_view);
        ClinicsOsmMapPagerFragment page = shown(activity, ClinicsOsmMapPagerFragment.class);
        MapView map = page.getView().findViewById(R.id.map_view);
        RadiusMarkerClusterer markers = null;
        // The markers live in a RadiusMarkerClusterer overlay; if there were several, the last one
        // in the overlay list would be used.
        for (Overlay overlay : map.getOverlays()) {
            if (overlay instanceof RadiusMarkerClusterer) markers = (RadiusMarkerClusterer) overlay;
        }
        // All four seeded institutions get a marker, matching the four rows of the list.
        assertEquals(4, markers.getItems().size());

        // The user zooms in on one clinic and taps its pin.
        Marker wola = null;
        for (Marker marker : markers.getItems()) {
            // The marker is matched through the Institution stored as its related object, not by
            // its position.
            if ("Centrum Medyczne Wola".equals(((Institution) marker.getRelatedObject()).getLocalizationName())) wola = marker;
        }
        map.getController().setZoom(16);
        map.getController().setCenter(wola.getPosition());
        // Drawing once onto an off-screen bitmap makes the map compute its projection for the new
        // zoom and centre before pixels are read from it.
        map.draw(new Canvas(Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888)));
        Point pin = map.getProjection().toPixels(wola.getPosition(), null);
        Rect screen = map.getProjection().getIntrinsicScreenRect();
        // The projected point is shifted by the screen rect's origin into view coordinates and 5
        // px upward.
        MotionEvent tap = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, pin.x - screen.left, pin.y - screen.top - 5, 0);
        // onSingleTapConfirmed returns true only if the clusterer claimed the tap for one of its
        // markers.
        assertTrue(markers.onSingleTapConfirmed(tap, map));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Centrum Medyczne Wola", ((TextView) page.getView().findViewById(R.id.lastRow)).getText().toString());

        // The distance row starts a navigation view intent whose destination is the clinic's
        // coordinates.
        click(page.getView().findViewById(R.id.clinic_distance));
        Intent route = started(activity);
        assertEquals(Intent.ACTION_VIEW, route.getAction());
        assertEquals("http://maps.google.com/maps?daddr=52.239,20.983", route.getDataString());
        // The haze view opens the full details of the selected clinic.
        click(page.getView().findViewById(R.id.haze));
        shown(activity, ClinicDetailsFragment.class);
    }

    @Test
    public void clinicsWithGpsOffAskForTheLocationSettings() throws Exception {
        MainActivity activity = homeWithMaps();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // Location is granted but the GPS provider is off, so opening the clinics asks to turn it
        // on.
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        openFromDrawer(activity, R.string.facilities);
        answer(activity, activity.getString(R.string.no_gps_message), true);
        assertEquals(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS, started(activity).getAction());
        // The clinic list is never requested while GPS is off.
        assertNull(server.lastRequest("GetMedicAgencyList"));
    }

    @Test
    public void notificationsListDetailsMarkReadAndOpenResults() throws Exception {
        MainActivity activity = homeWithMaps();
        toolbarAction(activity, R.id.notifications);
        NotificationsListFragment list = shown(activity, NotificationsListFragment.class);
        RecyclerView rows = list.getView().findViewById(R.id.recycler_view);
        // The list loads in pages, so the wait also needs the request for page 2 to have been
        // sent.
        waitUntil(() -> rows.getAdapter().getItemCount() == 3 && server.lastRequest("page=2") != null);
        assertEquals(List.of("Recepta zrealizowana", "Nowy wynik badania", "Nieodbyta wizyta"), rowTexts(rows, R.id.title));
        // Row 1 is unread and shows its blue dot, while row 2 keeps its space with the dot
        // INVISIBLE.
        assertEquals(View.VISIBLE, row(rows, 1).findViewById(R.id.blue_dot).getVisibility());
        assertEquals(View.INVISIBLE, row(rows, 2).findViewById(R.id.blue_dot).getVisibility());

        click(row(rows, 1).findViewById(R.id.message));
        NotificationDetailsFragment details = shown(activity, NotificationDetailsFragment.class);
        waitUntil(() -> details.getView().findViewById(R.id.main_container).getVisibility() == View.VISIBLE);
        // Opening the details marks notification 6001 as read on the server.
        assertTrue(server.data().find("notifications", "id", 6001).path("read").asBoolean());
        assertEquals("Nowy wynik badania", ((TextView) details.getView().findViewById(R.id.title)).getText().toString());
        // A result notification offers the check button, which leads to the test results.
        assertEquals(View.VISIBLE, details.getView().findViewById(R.id.check_button_container).getVisibility());
        click(details.getView().findViewById(R.id.check_button));
        shown(activity, PatientFindingsFragment.class);
    }

    @Test
    public void notificationActionsRouteByType() throws Exception {
        // Notification 6002 gets the dust-calendar type before the app loads its list.
        server.data().find("notifications", "id", 6002).put("type", "dust-calendar");
        MainActivity activity = homeWithMaps();
        toolbarAction(activity, R.id.notifications);
        RecyclerView rows = shown(activity, NotificationsListFragment.class).getView().findViewById(R.id.recycler_view);
        waitUntil(() -> rows.getAdapter().getItemCount() == 3);
        click(row(rows, 2).findViewById(R.id.message));
        click(shown(activity, NotificationDetailsFragment.class).getView().findViewById(R.id.check_button));
        // The row 2 notification opens the visits screen with ARG_PAGE 1; -1 is the default
        // returned if the argument is absent.
        assertEquals(1, shown(activity, VisitsFragment.class).getArguments().getInt("ARG_PAGE", -1));

        // Two back presses leave the visits and the details and return to the list, which loads
        // its rows anew.
        activity.onBackPressed();
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView again = shown(activity, NotificationsListFragment.class).getView().findViewById(R.id.recycler_view);
        waitUntil(() -> again.getAdapter().getItemCount() == 3);
        click(row(again, 0).findViewById(R.id.message));
        NotificationDetailsFragment calendar = shown(activity, NotificationDetailsFragment.class);
        waitUntil(() -> calendar.getView().findViewById(R.id.main_container).getVisibility() == View.VISIBLE);
        click(calendar.getView().findViewById(R.id.check_button));
        // The check button of row 0 leads, through the browser question, to an outside page.
        assertEquals("https://www.clinic.example/kalendarz-pylenia", pageOpened(activity));
    }

    @Test
    public void personalDataLooksUpTheCityAndSaves() throws Exception {
        MainActivity activity = homeWithMaps();
        YourDataPagerFragment data = openYourData(activity);
        View form = data.getView();
        EditText phone = form.findViewById(R.id.mobile_phone_nr);
        // The form is filled from the server's data for the patient before the test changes it.
        assertEquals("600100200", phone.getText().toString());
        assertEquals("anna.kowalska@mail.example", ((EditText) form.findViewById(R.id.email_address)).getText().toString());
        // The agreements the server describes, each with the patient's decision, open on a tap.
        LinearLayout approvals = form.findViewById(R.id.approvals_container);
        // Each agreement is a LinearLayout whose first child is its title and whose second child
        // is the part the tap shows.
        assertEquals(2, approvals.getChildCount());
        LinearLayout marketing = (LinearLayout) approvals.getChildAt(0);
        assertEquals("Marketing consent", ((TextView) marketing.getChildAt(0)).getText().toString());
        click(marketing.getChildAt(0));
        assertEquals(View.VISIBLE, marketing.getChildAt(1).getVisibility());
        assertEquals(View.VISIBLE, marketing.findViewById(R.id.additional_info).getVisibility());
        RadioGroup decision = (RadioGroup) ((LinearLayout) marketing.findViewById(R.id.yes_no_container)).getChildAt(0);
        // The first radio button is checked, which is the patient's stored decision for this
        // agreement.
        assertEquals(decision.getChildAt(0).getId(), decision.getCheckedRadioButtonId());

        ((CheckBox) form.findViewById(R.id.same_address)).setChecked(true);
        ((EditText) form.findViewById(R.id.postal_code)).setText("31-100");
        TextView city = form.findViewById(R.id.city);
        waitUntil(() -> "Kraków".equals(city.getText().toString()));
        assertNotNull(server.lastRequest("PostCodes/31-100"));
        phone.setText("600700800");
        click(form.findViewById(R.id.save));
        // message() waits for the saved dialog, reads it and closes it.
        assertEquals(activity.getString(R.string.data_saved_ok), message(activity));

        // The server copy must hold the new phone, the new city and the postal code in both
        // addresses.
        ObjectNode patient = server.data().patient(MRN);
        assertEquals("600700800", patient.path("mobilePhone").asText());
        assertEquals("Kraków", patient.path("address").path("city").asText());
        assertEquals("31-100", patient.path("address").path("postCode").asText());
        assertEquals("31-100", patient.path("correspondenceAddress").path("postCode").asText());
        // The consents sent follow the agreements the server holds.
        assertTrue(patient.path("acceptSms").asBoolean());
        assertFalse(patient.path("acceptMail").asBoolean());
    }

    @Test
    public void personalDataChecksPhoneEmailAndPostalCodes() throws Exception {
        MainActivity activity = homeWithMaps();
        View form = openYourData(activity).getView();
        EditText phone = form.findViewById(R.id.mobile_phone_nr);
        EditText email = form.findViewById(R.id.email_address);
        EditText postal = form.findViewById(R.id.postal_code);

        // Each save below is refused in the form, so no Person/Save request reaches the server.
        phone.setText("");
        click(form.findViewById(R.id.save));
        assertEquals(activity.getString(R.string.phone_and_email_must_be_filled), ShadowToast.getTextOfLatestToast());
        phone.setText("60070");
        click(form.findViewById(R.id.save));
        assertEquals(activity.getString(R.string.incorrect_phone_format), ShadowToast.getTextOfLatestToast());
        phone.setText("600700800");
        email.setText("");
        click(form.findViewById(R.id.save));
        assertEquals(activity.getString(R.string.phone_and_email_must_be_filled), ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("Person/Save"));

        // A postal code of the wrong shape gets a field error at once and turns Save off.
        postal.setText("3110");
        assertEquals(activity.getString(R.string.postal_code_error), String.valueOf(postal.getError()));
        assertFalse(form.findViewById(R.id.save).isEnabled());
        // A code of the right shape that the server does not know puts the error on the city field
        // once the lookup returns.
        postal.setText("99-999");
        TextView city = form.findViewById(R.id.city);
        waitUntil(() -> city.getError() != null);
        assertEquals(activity.getString(R.string.postal_code_invalid), city.getError().toString());
    }

    @Test
    public void personalDataRefusedByTheServerShowsTheErrorAndKeepsTheData() throws Exception {
        MainActivity activity = homeWithMaps();
        View form = openYourData(activity).getView();
        ((EditText) form.findViewById(R.id.email_address)).setText("anna.kowalska");
        click(form.findViewById(R.id.save));
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            ErrorHandlingDialog dialog = fragment(activity, ErrorHandlingDialog.class);
            return dialog != null && dialog.getView() != null;
        });
        assertNotNull(server.lastRequest("Person/Save"));
        // The refused save leaves the server's stored email unchanged.
        assertEquals("anna.kowalska@mail.example", server.data().patient(MRN).path("email").asText());
    }

    @Test
    public void avatarFromTheCameraIsCroppedPostedAndShownInTheDrawer() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES);
        // The device's part: the GPU's texture limit, which the cropper asks EGL for (Robolectric has none).
        ReflectionHelpers.setStaticField(Class.forName("com.canhub.cropper.BitmapUtils"), "mMaxTextureSize", 4096);
        MainActivity activity = homeWithMaps();
        View form = openYourData(activity).getView();
        click(form.findViewById(R.id.user_avatar));
        // The avatar source is asked in an AlertDialog, and item 0 starts the camera.
        AlertDialog source = (AlertDialog) ShadowDialog.getLatestDialog();
        source.getListView().performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        // The camera's part: it writes a photo where it is told and answers OK.
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The app names where the photo must go in EXTRA_OUTPUT, and reading from that Uri then
        // yields the 800 by 600 PNG.
        Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        byte[] png = png(800, 600);
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(photo, () -> new ByteArrayInputStream(png));
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());

        Dialog crop = ShadowDialog.getLatestDialog();
        CropImageView image = crop.findViewById(R.id.crop_image_view);
        // The crop dialog loads the image in the background, so the test waits until the cropper
        // reports its image rectangle.
        waitUntil(() -> image.getWholeImageRect() != null);
        click(crop.findViewById(R.id.set_photo));
        // Set photo uploads the crop: the server must store an avatar for MRN and the
        // avatar-changed toast must follow.
        waitUntil(() -> server.data().avatar(MRN) != null);
        waitUntil(() -> activity.getString(R.string.avatar_changed).equals(ShadowToast.getTextOfLatestToast()));
        // Picasso hands its results over in timed batches.
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return new Profiles(activity).loadAvatar(activity, String.valueOf(MRN)) != null;
        });
        // The avatar file for MRN must have been requested from the server afterwards.
        assertNotNull(server.lastRequest("Avatar/File/" + MRN));
    }

    @Test
    public void benefitPlanServicesAndServiceInformation() throws Exception {
        MainActivity activity = homeWithMaps();
        click(activity.findViewById(R.id.account_box));
        UserAccountFragment account = shown(activity, UserAccountFragment.class);
        ((ViewPager) account.getView().findViewById(R.id.view_pager)).setCurrentItem(1);
        CardRangePagerFragment range = shown(activity, CardRangePagerFragment.class);
        waitUntil(() -> range.getView().findViewById(R.id.content_container).getVisibility() == View.VISIBLE);
        // The range view shows the patient's packages, among them Komfort.
        assertTrue(texts(range.getView().findViewById(R.id.medical_packages_container)).contains("Komfort"));
        RecyclerView rows = range.getView().findViewById(R.id.recycler_view);
        waitUntil(() -> rows.getAdapter().getItemCount() == 3);
        assertEquals(List.of("Konsultacja internistyczna", "Konsultacja kardiologiczna", "USG jamy brzusznej"),
                rowTexts(rows, R.id.name));

        click(row(rows, 2));
        ServiceDetailsFragment details = shown(activity, ServiceDetailsFragment.class);
        waitUntil(() -> details.getView().findViewById(R.id.main_container).getVisibility() == View.VISIBLE);
        List<String> shownTexts = texts(details.getView().findViewById(R.id.services_container));
        // The list is passed as the message, so a failure shows which texts were found.
        assertTrue(shownTexts.toString(), shownTexts.containsAll(List.of("USG jamy brzusznej", "Zniżka 20%")));
        // Service information is requested with serviceId 5001, the service of row 2.
        assertTrue(server.lastRequest("ServiceInformation").path.contains("serviceId=5001"));
    }

    @Test
    public void contactCallsTheNumberAfterYesAndThePermission() throws Exception {
        MainActivity activity = homeWithLocationAllowed();
        ViewGroup cards = contactCards(activity);
        // Two contact cards are shown; the first is the helpline, with its address.
        assertEquals(2, cards.getChildCount());
        assertEquals("Helpline", ((TextView) cards.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertTrue(((TextView) cards.getChildAt(0).findViewById(R.id.address)).getText().toString().contains("ul. Centralna 1"));

        click(cards.getChildAt(0).findViewById(R.id.make_phone_call));
        answer(activity, String.format(activity.getString(R.string.call_number_question), "+48 500 900 500"), true);
        // The call needs both the Yes and the granted CALL_PHONE before it starts.
        answerPermission(activity, Manifest.permission.CALL_PHONE, true);
        Intent call = started(activity);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+48 500 900 500", call.getDataString());
    }

    @Test
    public void contactCallRefusedPermissionMakesNoCall() throws Exception {
        MainActivity activity = homeWithLocationAllowed();
        ViewGroup cards = contactCards(activity);
        click(cards.getChildAt(1).findViewById(R.id.make_phone_call));
        answer(activity, String.format(activity.getString(R.string.call_number_question), "+48 500 900 503"), true);
        // Refusing the permission shows a toast, and no activity is started.
        answerPermission(activity, Manifest.permission.CALL_PHONE, false);
        assertEquals(activity.getString(R.string.call_phone_permission_not_granted), ShadowToast.getTextOfLatestToast());
        assertNull(started(activity));
    }

    @Test
    public void exercisePlaylistWithDurationsOpensTheVideo() throws Exception {
        // The Polish locale is chosen before the app starts, and the test expects the pregnancy
        // section to be visible under it.
        settings.LOCALE_SELECTED.write("pl");
        MainActivity activity = homeWithMaps();
        openFromDrawer(activity, R.string.menu_yt_exercise);
        ExerciseFragment exercise = shown(activity, ExerciseFragment.class);
        assertEquals(View.VISIBLE, exercise.getView().findViewById(R.id.pregnant_layout).getVisibility());
        click(exercise.getView().findViewById(R.id.pregnant_layout));
        PlaylistFragment playlist = shown(activity, PlaylistFragment.class);
        // The playlist loads only after confirm is tapped.
        click(playlist.getView().findViewById(R.id.confirm));
        RecyclerView rows = playlist.getView().findViewById(R.id.recycler_view);
        waitUntil(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals(List.of("Ćwiczenia w ciąży - część 1", "Ćwiczenia w ciąży - część 2"), rowTexts(rows, R.id.title));
        // Durations are shown as minutes and seconds, each with two digits.
        assertEquals(List.of("08:12", "06:40"), rowTexts(rows, R.id.duration));

        click(row(rows, 1));
        // Tapping a row opens the video page in a view intent.
        Intent video = started(activity);
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("https://www.youtube.com/watch?v=vidPreg02", video.getDataString());
    }

    @Test
    public void eShopAsksThenOpensTheWellKnownAddress() throws Exception {
        MainActivity activity = homeWithMaps();
        openFromDrawer(activity, R.string.e_shop);
        // pageOpened answers Yes to the browser question and returns the address of the view
        // intent.
        assertEquals("https://www.store.example/", pageOpened(activity));
    }

    @Test
    public void settingsRulesPrivacyAndTheHomeBannerOpenTheirPages() throws Exception {
        MainActivity activity = homeWithMaps();
        // The home banner opens a registration page under the same store address.
        click(fragment(activity, HomeNewFragment.class).getView().findViewById(R.id.mediclub_iv));
        assertTrue(pageOpened(activity).startsWith("https://www.store.example/en/auth/register"));

        openFromDrawer(activity, R.string.settings);
        View page = shown(activity, SettingsFragment.class).getView();
        click(page.findViewById(R.id.rules));
        assertEquals("https://www.clinic.example/en/app-regulations", pageOpened(activity));
        click(page.findViewById(R.id.privacy));
        // Answering No opens nothing, so started() returns null; the second tap then asks again.
        openBrowser(activity, false);
        assertNull(started(activity));
        click(page.findViewById(R.id.privacy));
        assertEquals("https://www.clinic.example/en/privacy-policy", pageOpened(activity));
    }

    @Test
    public void outsidePageMissingFromTheServersListIsNotOpened() throws Exception {
        ArrayNode addresses = server.data().list("webAddresses");
        // Entries are removed by walking backward, so a removal never shifts an index not yet
        // visited.
        for (int i = addresses.size() - 1; i >= 0; i--) {
            if ("Medistore".equals(addresses.get(i).path("name").asText())) addresses.remove(i);
        }
        MainActivity activity = homeWithMaps();
        openFromDrawer(activity, R.string.e_shop);
        // Without its entry the app only shows a toast: no browser question and no started
        // activity.
        assertEquals(activity.getString(R.string.address_not_found), ShadowToast.getTextOfLatestToast());
        assertNull(fragment(activity, YesNoMessageDialog.class));
        assertNull(started(activity));
    }

    // ------------------------------------------------------------------ helpers

    private MainActivity homeWithMaps() throws Exception {
        MainActivity activity = home().get();
        // The callbacks are registered after the home screen exists and recursively, so every map
        // view created later, in nested fragments too, gets its zoom controls before use.
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle state) {
                // Only views that contain an R.id.map_view of type MapView are touched.
                if (v.findViewById(R.id.map_view) instanceof MapView) zoomControls(v.findViewById(R.id.map_view));
            }
        }, true);
        return activity;
    }

    /**
     * The host's part of osmdroid's map: on a device the zoom buttons' controller holds its ZoomControls, which
     * Robolectric's framework leaves out.
     */
    private static void zoomControls(View map) {
        // Both fields are reached by reflection, so their names must match the osmdroid classes in
        // use, or ReflectionHelpers throws.
        Object controller = ReflectionHelpers.getField(map, "mZoomController");
        ReflectionHelpers.setField(controller, "mControls", new ZoomControls(map.getContext()));
    }

    /** Opens the clinics from the drawer with a GPS fix in central Warsaw (the device's part): the default search. */
    private static ClinicsListPagerFragment openClinics(MainActivity activity) {
        // Location is granted before the drawer opens the clinics, so they ask for no permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        openFromDrawer(activity, R.string.facilities);
        shown(activity, ClinicsFragment.class);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(52.23);
        here.setLongitude(21.01);
        here.setTime(System.currentTimeMillis());
        // simulateLocation hands the position to the listeners of the shadow LocationManager; the
        // list is looked up only after that.
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        return shown(activity, ClinicsListPagerFragment.class);
    }

    /** The names in the clinics list, in its order. */
    private static List<String> names(RecyclerView rows) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            // Scrolling to each position and draining the looper binds rows that lie off screen,
            // so lists of any length can be read.
            rows.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            out.add(((TextView) rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.name)).getText().toString());
        }
        return out;
    }

    /** Answers the yes/no dialog that asks the question. */
    private static void answer(MainActivity activity, String question, boolean yes) {
        View[] found = {null};
        waitUntil(() -> {
            // The dialog may come from delayed work, so each check moves the clock 300 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof YesNoMessageDialog && f.getView() != null
                        && question.equals(((TextView) f.getView().findViewById(R.id.message)).getText().toString())) {
                    found[0] = f.getView();
                }
            }
            return found[0] != null;
        });
        click(found[0].findViewById(yes ? R.id.yes : R.id.no));
    }

    /** homeWithMaps(), with location allowed earlier: the home screen then leaves no permission request open before the test's. */
    private MainActivity homeWithLocationAllowed() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        return homeWithMaps();
    }

    /** Opens the contact page from the drawer; its cards once loaded. */
    private static ViewGroup contactCards(MainActivity activity) {
        openFromDrawer(activity, R.string.contact);
        ViewGroup cards = shown(activity, ContactWithMedicoverPagerFragment.class).getView().findViewById(R.id.cards_container);
        waitUntil(() -> cards.getChildCount() > 0);
        return cards;
    }

    /** The system's permission dialog: the user allows or refuses the permission the app asked for last. */
    private static void answerPermission(MainActivity activity, String permission, boolean allow) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The last request must ask for exactly this one permission and nothing else.
        assertEquals(List.of(permission), List.of(request.requestedPermissions));
        // Granting on the shadow app as well makes later checkSelfPermission calls agree with the
        // answer sent.
        if (allow) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers "open the browser?". */
    private static void openBrowser(MainActivity activity, boolean yes) {
        answer(activity, activity.getString(R.string.goto_browser_info), yes);
    }

    /** Answers Yes to "open the browser?"; the address that the browser is asked to view. */
    private static String pageOpened(MainActivity activity) {
        openBrowser(activity, true);
        Intent browser = started(activity);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        return browser.getDataString();
    }

    /** Opens the personal data as the drawer's header does, once the server's data is in the form. */
    private YourDataPagerFragment openYourData(MainActivity activity) {
        click(activity.findViewById(R.id.account_box));
        YourDataPagerFragment data = shown(activity, YourDataPagerFragment.class);
        // The form is ready only when it is shown, the city has no error and the initial
        // postal-code lookup has been sent, so a test's edits do not race that first lookup.
        waitUntil(() -> data.getView().findViewById(R.id.content_container).getVisibility() == View.VISIBLE
                && ((TextView) data.getView().findViewById(R.id.city)).getError() == null
                && server.lastRequest("PostCodes") != null);
        return data;
    }

    /** The next activity the app started, leaving out the system's permission requests. */
    private static Intent started(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next;
        // Robolectric records a permission request as a started activity with the
        // REQUEST_PERMISSIONS action; those are skipped, and null is returned when nothing else
        // was started.
        do {
            next = shadowOf(activity).getNextStartedActivity();
        } while (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction()));
        return next;
    }

    private static View row(RecyclerView rows, int position) {
        // Scrolling and draining the looper creates the holder for a row that lies off screen.
        rows.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of one view of every row, in order. */
    private static List<String> rowTexts(RecyclerView rows, int viewId) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            out.add(((TextView) row(rows, i).findViewById(viewId)).getText().toString());
        }
        return out;
    }

    /** The text of the next message dialog; the dialog is closed. */
    private static String message(MainActivity activity) {
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            SimpleMessageDialog dialog = fragment(activity, SimpleMessageDialog.class);
            return dialog != null && dialog.getView() != null;
        });
        SimpleMessageDialog dialog = fragment(activity, SimpleMessageDialog.class);
        String text = ((TextView) dialog.getView().findViewById(R.id.message)).getText().toString();
        // Dismissing and draining the looper closes the dialog, so a later message() cannot find
        // the same dialog again.
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        return text;
    }

    /** A real PNG of the size, as a camera would store it. */
    private static byte[] png(int width, int height) throws Exception {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            // Precedence makes this red = x·255/width shifted 16 bits, ORed with blue =
            // y·255/height; at x 400 of 800 red is 127, giving a gradient.
            for (int y = 0; y < height; y++) image.setRGB(x, y, x * 255 / width << 16 | y * 255 / height);
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        // ImageIO encodes the image as real PNG bytes, which the cropper then decodes like a
        // camera photo.
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
