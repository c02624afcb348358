package pl.evtario.medicover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.functions.Action0;
import rx.plugins.RxJavaHooks;
import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.stub.ClinicServer;
import pl.evtario.medicover.ui.account.WebViewLoginFragment;
import pl.evtario.medicover.ui.activity.AccountActivity;
import pl.evtario.medicover.ui.activity.MainActivity;
import pl.evtario.medicover.ui.home.New.HomeNewFragment;

/**
 * Base of the tests that run the app against the stand-in clinic server (stubs/server), started in-process on a
 * free port; the setting clinic.server points the app's HTTP client at it.
 */
public abstract class ClinicTest {

    /** A server already running, named on the command line (the README's run); else each test starts its own. */
    private static final String GIVEN_SERVER = System.getProperty("clinic.server");

    protected ClinicServer server;
    protected Settings settings;

    @Before
    public void startServer() throws Exception {
        // ButterKnife's click debounce is a static flag that a posted task sets back; a test that ends before that
        // task runs would leave the next test's taps ignored.
        java.lang.reflect.Field debounce = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
        // FileProvider caches the storage roots it finds first for the whole process; each test has its own folders.
        java.lang.reflect.Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // The app's Rx work that an ended test left running (a late answer or error of its server) must not reach
        // the next test's main looper: each scheduled step runs only while the test that scheduled it runs.
        generation++;
        running = true;
        RxJavaHooks.setOnScheduleAction(ClinicTest::ofThisTest);
        RxAndroidPlugins.getInstance().reset();
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override
            public Action0 onSchedule(Action0 action) {
                return ofThisTest(action);
            }
        });
        // Android creates the manifest's providers as the process starts; Robolectric does not.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        if (GIVEN_SERVER == null) {
            server = new ClinicServer().start(0);
            System.setProperty("clinic.server", server.url());
        }
        settings = new Settings(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        running = false;
        if (server != null) {
            System.clearProperty("clinic.server");
            server.stop();
        }
    }

    private static volatile boolean running;
    private static volatile int generation;

    private static Action0 ofThisTest(Action0 action) {
        if (!running) return () -> { };
        int scheduledIn = generation;
        return () -> {
            if (running && generation == scheduledIn) action.call();
        };
    }

    /** The date dialog the app shows (a framework fragment of the picker library). */
    protected static DatePickerDialog datePicker(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) activity.getFragmentManager().findFragmentByTag("DatePickerDialog");
        assertNotNull(picker);
        return picker;
    }

    /** Picks the day in the shown date picker and confirms it. */
    protected static void pickDate(MainActivity activity, Calendar day) {
        DatePickerDialog picker = datePicker(activity);
        picker.onDayOfMonthSelected(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.notifyOnDateListener();
        picker.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds: the app's requests answer on Rx's io threads. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The browser's part of the sign-in: asks the sign-in stand-in for the address and returns its redirect. */
    protected String browse(String address) throws IOException {
        HttpUrl original = HttpUrl.parse(address);
        HttpUrl local = HttpUrl.parse(System.getProperty("clinic.server"));
        URL url = original.newBuilder().scheme(local.scheme()).host(local.host()).port(local.port()).build().url();
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setInstanceFollowRedirects(false);
        String location = connection.getHeaderField("Location");
        connection.disconnect();
        return location;
    }

    protected static <T extends Fragment> T fragment(androidx.fragment.app.FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /** Opens the account screen with the rules accepted and the tutorial seen, as on a later start. */
    protected ActivityController<AccountActivity> openAccount() {
        settings.IS_RULES_ACCEPTED.write(true);
        settings.WAS_TUTORIAL_DISPLAYED.write(true);
        settings.WAS_TUTORIAL_DISPLAYED_2ND.write(true);
        ActivityController<AccountActivity> account = Robolectric.buildActivity(AccountActivity.class).setup();
        waitUntil(() -> fragment(account.get(), WebViewLoginFragment.class) != null);
        return account;
    }

    /** Signs in through the login web view: the run plays the browser, the fragment's WebViewClient gets the redirect. */
    protected void signIn(AccountActivity activity) throws IOException {
        WebViewLoginFragment login = fragment(activity, WebViewLoginFragment.class);
        WebView webView = login.getView().findViewById(R.id.webview);
        String authorize = shadowOf(webView).getLastLoadedUrl();
        assertNotNull(authorize);
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, browse(authorize));
    }

    /**
     * Logs in as the data's patient and opens MainActivity as AccountActivity starts it, once the login's personal
     * data is read: its arrival re-applies home's toolbar, which drops the icons that home's own answers set.
     */
    protected ActivityController<MainActivity> logIn() throws IOException {
        ActivityController<AccountActivity> account = openAccount();
        signIn(account.get());
        AccountContainer container = ReflectionHelpers.getField(account.get(), "accountContainer");
        waitUntil(() -> shadowOf(account.get()).peekNextStartedActivity() != null && container.getGetPersonalDataResponse() != null);
        Intent main = shadowOf(account.get()).getNextStartedActivity();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, main).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** A later start: the first-run questions (calendar, Bluetooth, remembering the MRN) were answered before. */
    protected void firstRunAnswered() {
        settings.FIRST_LAUNCH_CALENDAR_ACCESS_REQUESTED.write(true);
        settings.FIRST_LAUNCH_BLUETOOTH_REQUESTED.write(true);
        new Profiles(RuntimeEnvironment.getApplication()).addToServedMrns(String.valueOf(server.data().defaultMrn()));
    }

    /** Logs in and waits for the home screen that MainActivity opens first. */
    protected ActivityController<MainActivity> home() throws IOException {
        ActivityController<MainActivity> main = logIn();
        waitUntil(() -> fragment(main.get(), HomeNewFragment.class) != null);
        return main;
    }

    /**
     * The device's shared storage laid out as on a phone, Downloads inside the external storage root (Robolectric
     * keeps the two in unrelated folders, fresh for each test), with the permissions granted. Returns Downloads.
     */
    protected static File deviceStorage(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        ShadowEnvironment.setExternalStorageDirectory(downloads.getParentFile().toPath());
        return downloads;
    }

    /** The file saved in the device's Downloads whose name starts so. */
    protected static File waitForDownload(String prefix) {
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File[] found = new File[1];
        waitUntil(() -> {
            File[] files = downloads.listFiles((dir, name) -> name.startsWith(prefix));
            found[0] = files == null || files.length == 0 ? null : files[0];
            return found[0] != null && found[0].length() > 0;
        });
        return found[0];
    }

    /** The viewer the app opened for the saved file: its type and a FileProvider address. */
    protected static void assertOpened(MainActivity main, String type) {
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null);
        Intent open = started[0];
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(type, open.getType());
        assertEquals("pl.evtario.medicover.fileProvider", open.getData().getAuthority());
    }

    /** The drawer's row with the title, scrolled into view. */
    protected static View drawerRow(MainActivity activity, int titleRes) {
        RecyclerView menu = activity.findViewById(R.id.menu_recycler_view);
        String title = activity.getString(titleRes);
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            menu.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = menu.findViewHolderForAdapterPosition(i);
            TextView text = holder == null ? null : holder.itemView.findViewById(R.id.title);
            if (text != null && title.contentEquals(text.getText())) {
                return holder.itemView;
            }
        }
        throw new AssertionError("no drawer row " + title);
    }

    /** Taps the drawer's row with the title, as the user does. */
    protected static void openFromDrawer(MainActivity activity, int titleRes) {
        click(drawerRow(activity, titleRes));
    }

    /** The newest fragment of the type once it is shown, of pagers the page in view. */
    protected static <T extends Fragment> T shown(MainActivity activity, Class<T> type) {
        List<T> found = new ArrayList<>();
        waitUntil(() -> {
            found.clear();
            collect(activity.getSupportFragmentManager().getFragments(), type, found);
            return !found.isEmpty();
        });
        return found.get(found.size() - 1);
    }

    protected static <T extends Fragment> void collect(List<Fragment> fragments, Class<T> type, List<T> found) {
        for (Fragment f : fragments) {
            if (type.isInstance(f) && f.isResumed() && f.getUserVisibleHint() && f.getView() != null) found.add(type.cast(f));
            if (f.isAdded()) collect(f.getChildFragmentManager().getFragments(), type, found);
        }
    }

    protected static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void clickRow(RecyclerView rows, int position) {
        rows.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        click(rows.findViewHolderForAdapterPosition(position).itemView);
    }

    protected static void toolbarAction(MainActivity activity, int itemId) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().performIdentifierAction(itemId, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every text shown under the view, bound rows of lists included. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) out.addAll(texts(group.getChildAt(i)));
        }
        return out;
    }

    /** The rows of the shown single-choice dialog. */
    protected static List<String> choices() {
        shadowOf(Looper.getMainLooper()).idle();
        ListAdapter rows = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) out.add(String.valueOf(rows.getItem(i)));
        return out;
    }

    /** Taps the row of the shown single-choice dialog. */
    protected static void pick(int row) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, row, row);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Location allowed on the device before the start: the home screen asks for it on every start, and a request left
     * unanswered would take the answer of the next one.
     */
    protected static void allowLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
    }
}
