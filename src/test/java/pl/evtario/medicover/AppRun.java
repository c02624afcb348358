/*
 * Drives the app from its launcher entry to the home screen and prints what that screen shows. The
 * splash activity starts from a launcher intent, the main looper is moved forward, and the test
 * checks that the account screen is the next activity started. It then logs in through
 * ClinicTest's logIn and waits for the home fragment and the user name. Finally texts walks the
 * home fragment's view tree depth-first and collects every visible, non-empty text.
 */
package pl.evtario.medicover;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import pl.evtario.medicover.ui.activity.AccountActivity;
import pl.evtario.medicover.ui.activity.MainActivity;
import pl.evtario.medicover.ui.activity.SplashActivity;
import pl.evtario.medicover.ui.home.New.HomeNewFragment;

/**
 * The README's app start (not part of {@code mvn test}): launches the app under Robolectric against a running stand-in
 * server ({@code -Dtest=AppRun -Dclinic.server=http://127.0.0.1:PORT}), logs in as the data's patient and prints what
 * the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun extends ClinicTest {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() takes the activity through create, start and resume, so the splash is on screen
        // before the looper runs.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        // Moving the paused main looper's clock forward three seconds runs the tasks that fall due
        // in that time, so the splash can hand over before the next started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(AccountActivity.class.getName(), shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());

        // logIn returns the controller of the main activity once the login has gone through, and
        // get() gives the activity itself.
        MainActivity main = logIn().get();
        TextView name = main.findViewById(R.id.user_name);
        waitUntil(() -> fragment(main, HomeNewFragment.class) != null && name.length() > 0);
        // Two more seconds run the tasks that come due after the name appears, so the texts
        // gathered below are the ones the screen settles on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        StringBuilder shown = new StringBuilder();
        texts(fragment(main, HomeNewFragment.class).getView(), shown);
        System.out.println("Home screen of " + name.getText() + " (" + ((TextView) main.findViewById(R.id.user_mrn)).getText()
                + "):" + shown);
    }

    private static void texts(View view, StringBuilder out) {
        // isShown is false for a view that is hidden or has a hidden ancestor, so only what a user
        // would see is collected.
        if (view.isShown() && view instanceof TextView && ((TextView) view).length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        // The instanceof test is part of the loop condition, so a leaf view never enters the loop,
        // and children are visited in child order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
