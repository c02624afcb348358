/*
 * Robolectric tests that run the account and main screens against a stub clinic server and check
 * what it records. Each test seeds the settings and the server's data, builds an activity, lets
 * the main looper run, then asserts on the requests the server saw, their headers, started
 * intents, dialogs and toasts. The login, fingerprint, password change, dependent profile, update,
 * rules and logout flows are all driven through views and the login WebView's client. Helpers at
 * the end wait for dialogs, fill the password form and post a form as a browser would. A test key
 * store provider stands in for the device keys that the fingerprint flows need.
 */
package pl.evtario.medicover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import pl.evtario.medicover.stub.ClinicServer;
import pl.evtario.medicover.ui.account.ChangePasswordFragment;
import pl.evtario.medicover.ui.account.RulesFragment;
import pl.evtario.medicover.ui.account.TutorialFragment;
import pl.evtario.medicover.ui.account.WebViewLoginFragment;
import pl.evtario.medicover.ui.activity.AccountActivity;
import pl.evtario.medicover.ui.activity.MainActivity;
import pl.evtario.medicover.ui.dialogs.SimpleMessageDialog;
import pl.evtario.medicover.ui.dialogs.YesNoMessageDialog;
import pl.evtario.medicover.ui.home.New.HomeNewFragment;
import pl.evtario.medicover.ui.profiles.ProfilesFragment;
import pl.evtario.medicover.ui.settings.SettingsFragment;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends ClinicTest {

    /**
     * The patient number the tests sign in and save profiles with; the server's data holds a
     * patient under it, and 4000126 is a second, different number.
     */
    private static final long MRN = 4000125;

    @Test
    public void logInReachesHome() throws Exception {
        ActivityController<MainActivity> main = home();
        for (String path : new String[]{"version/", "CheckWebserviceHealth", "GetPersonalData", "api/Avatar/Get",
                "api/PersonalAgreements", "api/TagAssignment", "webAddressesRestricted", "GetPatientProfiles",
                "DashboardData", "NotificationsByPage", "GetPatientDoctorMessageThreads"}) {
            ClinicServer.Recorded request = server.lastRequest(path);
            assertNotNull(path, request);
            assertNotNull(path, request.header("CurrentCulture"));
            // The version and health checks are sent before the sign-in, so only the later calls
            // must carry the bearer token obtained by it.
            if (!path.equals("version/") && !path.equals("CheckWebserviceHealth")) {
                assertTrue(path, request.header("Authorization").startsWith("Bearer ey"));
            }
        }
        TextView name = main.get().findViewById(R.id.user_name);
        // The name arrives asynchronously, so the test polls the view until the patient's surname
        // shows.
        waitUntil(() -> name.getText().toString().contains("Kowalska"));
        assertTrue(fragment(main.get(), HomeNewFragment.class).getView().isShown());
    }

    @Test
    public void firstLoginShowsTutorialFromServerThenHome() throws Exception {
        // Rules are accepted up front, so the rules dialog does not stand in front of the login
        // page.
        settings.IS_RULES_ACCEPTED.write(true);
        ActivityController<AccountActivity> account = Robolectric.buildActivity(AccountActivity.class).setup();
        waitUntil(() -> fragment(account.get(), WebViewLoginFragment.class) != null);
        signIn(account.get());
        waitUntil(() -> fragment(account.get(), TutorialFragment.class) != null);
        TutorialFragment tutorial = fragment(account.get(), TutorialFragment.class);
        androidx.viewpager.widget.ViewPager pager = tutorial.getView().findViewById(R.id.view_pager);
        waitUntil(() -> pager.getAdapter() != null);
        // The tutorial has as many pages as the server's tutorial list has entries, which shows
        // its pages come from the server.
        assertEquals(server.data().list("tutorial").size(), pager.getAdapter().getCount());
        assertNotNull(server.lastRequest("/tutorial/"));
        assertTrue(settings.WAS_TUTORIAL_DISPLAYED_2ND.read());

        tutorial.getView().findViewById(R.id.close_button).performClick();
        // Closing the tutorial starts the main screen from the account screen.
        Intent main = shadowOf(account.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void redirectWithWrongStateLogsNobodyIn() throws Exception {
        ActivityController<AccountActivity> account = openAccount();
        WebViewLoginFragment login = fragment(account.get(), WebViewLoginFragment.class);
        WebView webView = login.getView().findViewById(R.id.webview);
        // Only the state parameter of the real redirect is replaced, so everything else about it
        // is valid and the forged state alone must stop the login.
        String redirect = browse(shadowOf(webView).getLastLoadedUrl()).replaceAll("state=[^&]*", "state=forged");
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, redirect);
        // Two seconds of looper time let any delayed work run, so the null checks below are not
        // passed just because nothing has run yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(account.get()).getNextStartedActivity());
        assertNull(server.lastRequest("GetPersonalData"));
        assertNotNull(fragment(account.get(), WebViewLoginFragment.class));
    }

    @Test
    public void rulesGateAcceptGoesOnRefuseCloses() {
        ActivityController<AccountActivity> account = Robolectric.buildActivity(AccountActivity.class).setup();
        // IS_RULES_ACCEPTED is not set here, so the rules dialog is the first thing the account
        // screen shows.
        RulesFragment rules = awaitDialog(account.get(), RulesFragment.class);
        WebView page = rules.getView().findViewById(R.id.web_view);
        waitUntil(() -> shadowOf(page).getLastLoadedUrl() != null);
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("regulations"));
        rules.getView().findViewById(R.id.accept).performClick();
        assertTrue(settings.IS_RULES_ACCEPTED.read());
        assertFalse(account.get().isFinishing());

        // The flag is cleared again so that a second account screen shows the dialog and the
        // refuse path can be checked.
        settings.IS_RULES_ACCEPTED.write(false);
        ActivityController<AccountActivity> again = Robolectric.buildActivity(AccountActivity.class).setup();
        awaitDialog(again.get(), RulesFragment.class).getView().findViewById(R.id.refuse).performClick();
        assertTrue(again.get().isFinishing());
        assertEquals(again.get().getString(R.string.you_must_accept_rules), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forcedUpdateBlocksTheScreen() {
        // With the minimum version raised as well as the latest, the dialog must not be cancelable
        // and must hide its no button.
        YesNoMessageDialog update = updateDialog("minimumAppVersion", "latestAppVersion");
        assertFalse(update.isCancelable());
        assertEquals(View.GONE, update.getView().findViewById(R.id.no).getVisibility());
        assertOpensStore(update);
    }

    @Test
    public void optionalUpdateOffersTheStore() {
        // Only the latest version is raised, so the dialog may be dismissed and keeps its no
        // button.
        YesNoMessageDialog update = updateDialog("latestAppVersion");
        assertTrue(update.isCancelable());
        assertEquals(View.VISIBLE, update.getView().findViewById(R.id.no).getVisibility());
        assertOpensStore(update);
    }

    @Test
    public void unavailableServiceShowsItsMessage() {
        ((ObjectNode) server.data().settings()).put("serviceAvailable", false);
        openAccount();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.text);
        assertEquals(server.data().settings().path("unavailableMessage").asText(), text.getText().toString());
    }

    @Test
    public void savedProfileFingerprintSignsInWithoutPassword() throws Exception {
        Profiles profiles = new Profiles(RuntimeEnvironment.getApplication());
        // The true flag marks the saved profile for fingerprint sign-in, which brings up the
        // fingerprint dialog; the next test saves it with false and gets the password login.
        profiles.addProfile("Anna", String.valueOf(MRN), true);
        // The device id kept on the phone is registered on the server for the same patient, so the
        // server can match the pair in the passwordless form.
        settings.TOUCH_ID_UUID.write("device-1");
        server.data().registerDevice("device-1", MRN);
        // The sensor is prepared before the account screen is built, so the screen finds hardware
        // and an enrolled finger.
        ShadowFingerprintManager fingerprints = fingerprintSensor();
        settings.IS_RULES_ACCEPTED.write(true);
        settings.WAS_TUTORIAL_DISPLAYED.write(true);
        settings.WAS_TUTORIAL_DISPLAYED_2ND.write(true);
        ActivityController<AccountActivity> account = Robolectric.buildActivity(AccountActivity.class).setup();
        assertNotNull(fragment(account.get(), ProfilesFragment.class));
        // A second of looper time runs any delayed work before waiting for the fingerprint dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        awaitDialog(account.get(), pl.evtario.medicover.ui.dialogs.TouchIDDialog.class);
        fingerprints.authenticationSucceeds();
        waitUntil(() -> fragment(account.get(), WebViewLoginFragment.class) != null);
        WebViewLoginFragment login = fragment(account.get(), WebViewLoginFragment.class);
        WebView webView = login.getView().findViewById(R.id.webview);
        // A successful fingerprint opens the login page with the passwordless mode requested
        // through acr_values.
        assertTrue(shadowOf(webView).getLastLoadedUrl().contains("acr_values=passwordLess"));
        String authorize = shadowOf(webView).getLastLoadedUrl();
        // The address browse returns for the authorize page is resolved against that page, so a
        // relative form address becomes absolute before it is handed to the WebView client.
        String form = okhttp3.HttpUrl.parse(authorize).resolve(browse(authorize)).toString();
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, form);
        // The browser's part: it posts the form the fragment filled and follows the answer.
        String redirect = post(form, "uuid=" + settings.TOUCH_ID_UUID.read() + "&sub=" + MRN);
        // Handing the server's redirect to the WebView client completes the sign-in as a real
        // browser would.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, redirect);
        // peek leaves the started intent in place, so the get on the next line still finds it.
        waitUntil(() -> shadowOf(account.get()).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(account.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void savedProfilePasswordOpensLoginForItsMrn() {
        new Profiles(RuntimeEnvironment.getApplication()).addProfile("Anna", String.valueOf(MRN), false);
        settings.IS_RULES_ACCEPTED.write(true);
        ActivityController<AccountActivity> account = Robolectric.buildActivity(AccountActivity.class).setup();
        ProfilesFragment pager = fragment(account.get(), ProfilesFragment.class);
        // The profile page's avatar view appears only after the pager has laid out, hence the wait
        // before clicking it.
        waitUntil(() -> pager.getView().findViewById(R.id.avatar_none) != null);
        pager.getView().findViewById(R.id.avatar_none).performClick();
        waitUntil(() -> fragment(account.get(), WebViewLoginFragment.class) != null);
        WebView webView = fragment(account.get(), WebViewLoginFragment.class).getView().findViewById(R.id.webview);
        // Choosing a password profile opens the login page with the patient number passed as
        // login_hint.
        assertTrue(shadowOf(webView).getLastLoadedUrl().contains("login_hint=" + MRN));
    }

    @Test
    public void expiredPasswordIsChanged() throws Exception {
        AccountActivity account = signInMustChangePassword();
        View form = fragment(account, ChangePasswordFragment.class).getView();
        // Zdrowie2024 is the patient's current password in the server's data, as the later test
        // confirms by finding it unchanged after failed attempts.
        fill(form, "Zdrowie2024", "NoweHaslo2025", "NoweHaslo2025");
        waitUntil(() -> fragment(account, WebViewLoginFragment.class) != null);
        assertEquals("NoweHaslo2025", server.data().patient(MRN).path("password").asText());
        // After a password change no main screen is started: the user is sent back to the login
        // page.
        assertNull(shadowOf(account).getNextStartedActivity());
    }

    @Test
    public void passwordChangeChecksAndServerCodes() throws Exception {
        AccountActivity account = signInMustChangePassword();
        View form = fragment(account, ChangePasswordFragment.class).getView();

        // The seven-character password is refused by the app with a toast, and no ChangePassword
        // request reaches the server.
        fill(form, "Zdrowie2024", "krotkie", "krotkie");
        assertEquals(account.getString(R.string.min_eight_chars), ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("ChangePassword"));

        fill(form, "Zdrowie2024", "NoweHaslo2025", "InneHaslo2025");
        // awaitDialogWith matches the message text, so a dialog left open from one attempt cannot
        // satisfy the wait for the next one.
        awaitDialogWith(account, SimpleMessageDialog.class, R.string.change_password_error_1);
        fill(form, "Zle-haslo-1", "NoweHaslo2025", "NoweHaslo2025");
        awaitDialogWith(account, SimpleMessageDialog.class, R.string.change_password_error_3);
        // The failed attempts leave the stored password as it was.
        assertEquals("Zdrowie2024", server.data().patient(MRN).path("password").asText());
    }

    @Test
    public void dependentProfileTokenRidesLaterRequests() throws Exception {
        ActivityController<MainActivity> main = logIn();
        RecyclerView dependents = main.get().findViewById(R.id.dependent_profiles_recycler_view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Waits for exactly one dependent row that is also bound to a view holder, since only a
        // bound holder can be clicked.
        waitUntil(() -> dependents.getAdapter() != null && dependents.getAdapter().getItemCount() == 1
                && dependents.findViewHolderForAdapterPosition(0) != null);
        dependents.findViewHolderForAdapterPosition(0).itemView.performClick();
        View banner = main.get().findViewById(R.id.dependent_profile_toolbar);
        waitUntil(() -> banner.getVisibility() == View.VISIBLE);
        assertTrue(((TextView) main.get().findViewById(R.id.dependent_monit)).getText().toString().contains("Zofia"));
        waitUntil(() -> server.lastRequest("GetReferrals") != null
                && server.lastRequest("GetReferrals").header("User-Context") != null);
        // After switching to the dependent, later requests carry a User-Context header holding the
        // stub's token for that dependent.
        assertTrue(server.lastRequest("GetReferrals").header("User-Context").startsWith("anemic."));

        // Requests are cleared so that the GetReferrals found below is one sent after leaving the
        // dependent profile.
        server.clearRequests();
        main.get().findViewById(R.id.close_dependent).performClick();
        awaitDialogWith(main.get(), YesNoMessageDialog.class, R.string.dependent_go_back).findViewById(R.id.yes).performClick();
        waitUntil(() -> server.lastRequest("GetReferrals") != null);
        // Back on the patient's own profile, the header is gone and the banner hidden.
        assertNull(server.lastRequest("GetReferrals").header("User-Context"));
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void settingsRememberMrnAndTouchIdRegisterWithServer() throws Exception {
        // The sensor is set up before login so the settings screen offers the fingerprint switch.
        fingerprintSensor();
        MainActivity main = logIn().get();
        View screen = openSettings(main);

        // Remembering the patient number saves a local profile, which the fingerprint switch then
        // links to the device id registered on the server.
        screen.findViewById(R.id.remember_mrn_switch).performClick();
        Profiles profiles = new Profiles(RuntimeEnvironment.getApplication());
        assertTrue(profiles.isMrnExists(String.valueOf(MRN)));
        screen.findViewById(R.id.touchid_switch).performClick();
        waitUntil(() -> server.data().deviceMrn(settings.TOUCH_ID_UUID.read()) != null);
        assertEquals(Long.valueOf(MRN), server.data().deviceMrn(settings.TOUCH_ID_UUID.read()));
        waitUntil(() -> new Profiles(RuntimeEnvironment.getApplication()).isTouchIDLinked(String.valueOf(MRN)));

        // Switching fingerprint off removes the device on the server first and then unlinks the
        // local profile.
        screen.findViewById(R.id.touchid_switch).performClick();
        waitUntil(() -> server.data().deviceMrn(settings.TOUCH_ID_UUID.read()) == null);
        waitUntil(() -> !new Profiles(RuntimeEnvironment.getApplication()).isTouchIDLinked(String.valueOf(MRN)));
    }

    @Test
    public void touchIdIsRefusedWhileAnotherMrnHoldsIt() throws Exception {
        // A different patient already holds the fingerprint link on this device.
        new Profiles(RuntimeEnvironment.getApplication()).addProfile("Zofia", "4000126", true);
        settings.IS_RULES_ACCEPTED.write(true);
        settings.WAS_TUTORIAL_DISPLAYED.write(true);
        settings.WAS_TUTORIAL_DISPLAYED_2ND.write(true);
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        // The other button leads to the login page for a patient not saved as a profile.
        fragment(account, ProfilesFragment.class).getView().findViewById(R.id.other).performClick();
        waitUntil(() -> fragment(account, WebViewLoginFragment.class) != null);
        signIn(account);
        waitUntil(() -> shadowOf(account).peekNextStartedActivity() != null);
        // The main screen is built from the intent the account screen started, as the system would
        // launch it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(account).getNextStartedActivity()).setup().get();
        fingerprintSensor();
        View screen = openSettings(main);

        screen.findViewById(R.id.remember_mrn_switch).performClick();
        // The looper runs once so the remember switch has finished before the fingerprint switch
        // is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.touchid_switch).performClick();
        awaitDialogWith(main, SimpleMessageDialog.class, R.string.touchid_already_linked_monit);
        assertFalse(((android.widget.CompoundButton) screen.findViewById(R.id.touchid_switch)).isChecked());
        // The refusal happens in the app: the switch stays off and no request reaches the devices
        // endpoint.
        assertNull(server.lastRequest("/devices"));
    }

    @Test
    public void logoutFromDrawerReturnsToAccount() throws Exception {
        ActivityController<MainActivity> main = home();
        RecyclerView menu = main.get().findViewById(R.id.menu_recycler_view);
        String title = main.get().getString(R.string.logout);
        // Rows are scrolled into view one by one because the RecyclerView binds only visible rows,
        // and an unbound row has no view holder to read.
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            menu.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder row = menu.findViewHolderForAdapterPosition(i);
            if (row != null && title.contentEquals(((TextView) row.itemView.findViewById(R.id.title)).getText())) {
                row.itemView.performClick();
                break;
            }
        }
        assertLoggedOut(main.get());
    }

    @Test
    public void tenMinutesWithoutInputLogsOut() throws Exception {
        ActivityController<MainActivity> main = home();
        long now = SystemClock.uptimeMillis();
        // One touch sets the start of the idle period at the current uptime.
        main.get().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(9));
        assertFalse(main.get().isFinishing());
        // Nine minutes plus one minute and one second crosses the ten-minute limit without the
        // test touching the screen again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1).plusSeconds(1));
        assertLoggedOut(main.get());
    }

    /** The main screen closes for the account screen, whose first request no longer carries the session. */
    private void assertLoggedOut(MainActivity activity) {
        waitUntil(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AccountActivity.class.getName(), next.getComponent().getClassName());
        // Requests are cleared so that the health check found below comes from the new account
        // screen.
        server.clearRequests();
        Robolectric.buildActivity(AccountActivity.class, next).setup();
        waitUntil(() -> server.lastRequest("CheckWebserviceHealth") != null);
        // The header must hold the plain value abc rather than the bearer token of the ended
        // session.
        assertEquals("abc", server.lastRequest("CheckWebserviceHealth").header("Authorization"));
    }

    /** Raises the server's versions in its data: the update dialog that the account screen then shows. */
    private YesNoMessageDialog updateDialog(String... versions) {
        // Each named version key in the server's settings is set to 9.0.0 before the account
        // screen reads them.
        for (String version : versions) {
            ((ObjectNode) server.data().settings()).put(version, "9.0.0");
        }
        return awaitDialog(openAccount().get(), YesNoMessageDialog.class);
    }

    private static void assertOpensStore(YesNoMessageDialog update) {
        FragmentActivity activity = update.getActivity();
        update.getView().findViewById(R.id.yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        // The yes button must open the store page for the app's package through the market scheme.
        assertEquals("market://details?id=pl.evtario.medicover", store.getDataString());
    }

    /** The device's part: a fingerprint sensor with one enrolled finger, and the device's key store. */
    private static ShadowFingerprintManager fingerprintSensor() {
        // Security providers are global to the JVM, so the test key store is added only the first
        // time any test needs it.
        if (java.security.Security.getProvider("AndroidKeyStore") == null) {
            java.security.Security.addProvider(new DeviceKeys());
        }
        // The shadow of the fingerprint service reports hardware present and one enrolled finger.
        ShadowFingerprintManager sensor = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        return sensor;
    }

    /** Opens the settings screen from home, as its drawer row does. */
    private static View openSettings(MainActivity main) {
        waitUntil(() -> fragment(main, HomeNewFragment.class) != null);
        main.replaceFragment(new SettingsFragment(), true);
        waitUntil(() -> fragment(main, SettingsFragment.class) != null);
        return fragment(main, SettingsFragment.class).getView();
    }

    /** Signs in as the data's patient, whose password the server has marked expired. */
    private AccountActivity signInMustChangePassword() throws java.io.IOException {
        // The flag is set in the server's data before the sign-in so the server asks for a new
        // password.
        server.data().patient(MRN).put("mustChangePassword", true);
        AccountActivity account = openAccount().get();
        signIn(account);
        waitUntil(() -> fragment(account, ChangePasswordFragment.class) != null);
        return account;
    }

    /** Types into the password form and presses the change button. */
    private static void fill(View form, String old, String next, String confirm) {
        // The looper runs first so the form is laid out and ready before its fields are typed
        // into.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) form.findViewById(R.id.old_password)).setText(old);
        ((EditText) form.findViewById(R.id.new_password)).setText(next);
        ((EditText) form.findViewById(R.id.confirm_new_password)).setText(confirm);
        form.findViewById(R.id.change_button).performClick();
    }

    /** The open dialog of that type showing the text (the home screen may show others meanwhile). */
    private static View awaitDialogWith(FragmentActivity activity, Class<? extends DialogFragment> type, int text) {
        // A one-element array carries the found view out of the lambda, which can only capture
        // effectively final locals; the last matching fragment wins.
        View[] found = new View[1];
        waitUntil(() -> {
            // Each poll advances the looper half a second so pending fragment transactions and
            // timers run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // Fragments of another type, or without a view yet, are skipped.
                View view = type.isInstance(f) ? f.getView() : null;
                if (view != null && activity.getString(text).contentEquals(((TextView) view.findViewById(R.id.message)).getText())) {
                    found[0] = view;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static <T extends DialogFragment> T awaitDialog(FragmentActivity activity, Class<T> type) {
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            T dialog = fragment(activity, type);
            // A dialog fragment counts only once its view exists, because callers click views
            // inside it right away.
            return dialog != null && dialog.getView() != null;
        });
        return fragment(activity, type);
    }

    /** The browser posting a form: returns the Location it is sent to. */
    private String post(String address, String body) throws java.io.IOException {
        // The form's path and query are kept, but scheme, host and port are replaced with the stub
        // server's, so the post reaches the local server.
        okhttp3.HttpUrl original = okhttp3.HttpUrl.parse(address);
        okhttp3.HttpUrl local = okhttp3.HttpUrl.parse(server.url());
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) original.newBuilder()
                .scheme(local.scheme()).host(local.host()).port(local.port()).build().url().openConnection();
        // Redirects are not followed, so the Location header of the first answer is returned.
        connection.setInstanceFollowRedirects(false);
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // Writing the body sends the request; reading the header then waits for the answer.
        connection.getOutputStream().write(body.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        String location = connection.getHeaderField("Location");
        connection.disconnect();
        return location;
    }

    /** The device's key store, which Robolectric lacks: an empty store, and AES keys from the JDK. */
    public static final class DeviceKeys extends java.security.Provider {
        DeviceKeys() {
            // The name must be AndroidKeyStore so that lookups by that name find this provider.
            super("AndroidKeyStore", "1.0", "device key store of the test");
            // Entries map a service type and algorithm to a class name that is instantiated by
            // reflection, so those classes are public with public no-argument constructors.
            put("KeyStore.AndroidKeyStore", EmptyStore.class.getName());
            put("KeyGenerator.AES", AesKeys.class.getName());
        }
    }

    public static final class AesKeys extends javax.crypto.KeyGeneratorSpi {
        private final javax.crypto.KeyGenerator jdk;

        public AesKeys() throws java.security.GeneralSecurityException {
            // AES key generation is delegated to the JDK's own SunJCE provider.
            jdk = javax.crypto.KeyGenerator.getInstance("AES", "SunJCE");
        }

        @Override protected void engineInit(java.security.SecureRandom random) { jdk.init(random); }
        /**
         * Any parameter spec passed in is ignored and a 128-bit key is made.
         */
        @Override protected void engineInit(java.security.spec.AlgorithmParameterSpec params, java.security.SecureRandom random) { jdk.init(128); }
        @Override protected void engineInit(int size, java.security.SecureRandom random) { jdk.init(size, random); }
        @Override protected javax.crypto.SecretKey engineGenerateKey() { return jdk.generateKey(); }
    }

    /**
     * Every lookup answers as if the store held nothing, and writes and loads are accepted and
     * dropped.
     */
    public static final class EmptyStore extends java.security.KeyStoreSpi {
        @Override public java.security.Key engineGetKey(String alias, char[] password) { return null; }
        @Override public java.security.cert.Certificate[] engineGetCertificateChain(String alias) { return null; }
        @Override public java.security.cert.Certificate engineGetCertificate(String alias) { return null; }
        @Override public java.util.Date engineGetCreationDate(String alias) { return null; }
        @Override public void engineSetKeyEntry(String alias, java.security.Key key, char[] password, java.security.cert.Certificate[] chain) { }
        @Override public void engineSetKeyEntry(String alias, byte[] key, java.security.cert.Certificate[] chain) { }
        @Override public void engineSetCertificateEntry(String alias, java.security.cert.Certificate cert) { }
        @Override public void engineDeleteEntry(String alias) { }
        @Override public java.util.Enumeration<String> engineAliases() { return java.util.Collections.emptyEnumeration(); }
        @Override public boolean engineContainsAlias(String alias) { return false; }
        @Override public int engineSize() { return 0; }
        @Override public boolean engineIsKeyEntry(String alias) { return false; }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(java.security.cert.Certificate cert) { return null; }
        @Override public void engineStore(java.io.OutputStream stream, char[] password) { }
        @Override public void engineLoad(java.io.InputStream stream, char[] password) { }
    }
}
