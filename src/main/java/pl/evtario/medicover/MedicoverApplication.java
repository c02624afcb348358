/*
 * Sets up the application process: it builds the application-wide dependency injection component,
 * applies the stored font scale and locale, installs a default font for inflated views,
 * initialises Joda time and attribution tracking, and creates an inactivity logout timer. onCreate
 * must inject first, because the injected settings are read right after. The timer counts 600000
 * ms once started; updateLogoutTimer restarts it, and when it finishes it sets needsToLogout and
 * posts a RequestLogoutEvent on the injected bus. A static start-only flag is cleared 7 seconds
 * after launch.
 */
package pl.evtario.medicover;

import android.content.Context;
import android.content.res.Configuration;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import net.danlew.android.joda.JodaTimeAndroid;

import pl.evtario.medicover.base.BaseActivity;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.d2.ActivityModule;
import pl.evtario.medicover.d2.ApplicationComponent;
import pl.evtario.medicover.d2.ApplicationModule;
import pl.evtario.medicover.d2.DaggerApplicationComponent;
import pl.evtario.medicover.events.RequestLogoutEvent;
import pl.evtario.medicover.events.RxBus;
import pl.evtario.medicover.ui.visits.VisitReminder;
import pl.evtario.medicover.utils.ConfigUtils;

public class MedicoverApplication extends MultiDexApplication {

    /**
     * Set to true only when the logout countdown finishes; within this class it goes back to false
     * only through setNeedsToLogout.
     */
    public boolean needsToLogout = false;

    /**
     * Countdown length in milliseconds: 600000 ms = 10 minutes of inactivity before logout is
     * requested.
     */
    public static final long LOGOUT_TIME = 600000;

    public static boolean dontShowTouchIDOnStart = false;

    private MedicoverApplication.LogoutCountdownTimer timer;
    /**
     * Created while the application object is constructed, so it binds to that thread's Looper,
     * and the delayed runnable in onCreate runs on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Static, so one value is shared for the whole process; it stays true only during the first
     * 7000 ms after onCreate.
     */
    public static boolean showActualizationOnStart = true;

    public List<VisitReminder> reminders = new ArrayList<>();


    protected ApplicationComponent applicationComponent;
    public ApplicationComponent getApplicationComponent() {
        return applicationComponent;
    }

    public boolean isNeedsToLogout() {
        return needsToLogout;
    }

    public void setNeedsToLogout(boolean needsToLogout) {
        this.needsToLogout = needsToLogout;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before the next lines, because settings is an injected field and is null until
        // initDagger2 has injected it.
        initDagger2();

        ConfigUtils.adjustFontScale(getApplicationContext(), getResources().getConfiguration(), settings);
        ConfigUtils.updateLanguageConfig(this, settings.LOCALE_SELECTED.read(), settings);

        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/OpenSans-Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());

        JodaTimeAndroid.init(this);

        // The only assignment, so getInstance returns null until onCreate has reached this point.
        instance = this;
        appsFlyerInit();

        // Created but not started; the countdown begins only when updateLogoutTimer calls restart.
        timer = new MedicoverApplication.LogoutCountdownTimer();

        // The start-only update flag is cleared 7 seconds after launch
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showActualizationOnStart = false;
            }
        }, 7000);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // adjustFontScale is given a copy, so the object the framework passed in is not the one
        // handed on.
        Configuration config = new Configuration(newConfig);
        // The selected locale is applied again here, using the value stored in settings.
        ConfigUtils.updateLanguageConfig(getApplicationContext(), settings.LOCALE_SELECTED.read(), settings);
        ConfigUtils.adjustFontScale(getApplicationContext(), config, settings);
    }

    /**
     * Package-private rather than private, so the generated members injector can assign it
     * directly.
     */
    @Inject
    RxBus rxBus;

    @Inject
    Settings settings;

    /**
     * The module is given this application, then inject fills rxBus and settings; both stay null
     * until this runs.
     */
    protected void initDagger2() {
        applicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this)).build();
        applicationComponent.inject(this);
    }

    /**
     * Get application-wide Dagger component
     *
     * @return Main component
     */
    public ApplicationComponent appComponent() {
        return applicationComponent;
    }

    /**
     * Build activity scope dagger component
     *
     * @param baseActivity Activity for which component will be created
     * @return ActivityComponent instance bound to provided activity
     */
    public ActivityComponent activityComponent(BaseActivity baseActivity) {
        // Each call builds a new activity-scoped component from the application component, bound
        // to the given activity.
        return appComponent().extendToActivity(new ActivityModule(baseActivity));
    }

    private static MedicoverApplication instance;

    public static MedicoverApplication getInstance() {
        return instance;
    }

    /**
     * Restarts the countdown from the full 600000 ms; if doNot is true or the timer is not yet
     * built, it returns and leaves any running countdown as it is.
     */
    public void updateLogoutTimer(BaseActivity activity, boolean doNot) {
        if (timer == null || doNot) return;
        timer.restart();
    }

    /**
     * The null check covers calls made before onCreate has built the timer.
     */
    public void stopLogoutTimer() { if (timer != null) timer.cancel(); }

    private class LogoutCountdownTimer extends CountDownTimer {

        public LogoutCountdownTimer() {
            // Ticks every 1000 ms, but onTick does nothing, so only onFinish has an effect.
            super(LOGOUT_TIME, 1000);
        }

        @Override
        public void onTick(long millis) {}

        @Override
        public void onFinish() {
            // The flag is set before the event is posted, so a subscriber that calls
            // isNeedsToLogout sees true.
            needsToLogout = true;
            rxBus.post(new RequestLogoutEvent());
        }

        public void restart() {
            // Cancelling first drops the pending callbacks of a countdown that is already running,
            // so only the new countdown stays active.
            cancel();
            start();

        }
    }




    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Synchronized lazy creation, so callers on different threads all get the same single
     * instance.
     */
    public synchronized FirebaseAnalytics getDefaultFirebaseAnalyticsTracker() {
        if (mFirebaseAnalytics == null) {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        }
        return mFirebaseAnalytics;
    }


    private void appsFlyerInit() {
        AppsFlyerLib mAppsFlyerInstance = AppsFlyerLib.getInstance();
        mAppsFlyerInstance.startTracking(this,getString(R.string.appflyer_dev_key));
        // The listener only writes log lines: each conversion attribute as a key/value pair, or
        // the error message; app-open attribution is ignored.
        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
            public void onInstallConversionDataLoaded(Map<String, String> conversionData) {
                for (String attrName : conversionData.keySet()) {
                    Log.d("AppsFlyer_4.8.15", "attribute: " + attrName + " = " + conversionData.get(attrName));
                }
            }
            public void onInstallConversionFailure(String errorMessage) {
                Log.d("AppsFlyer_4.8.15", "error getting conversion data: " + errorMessage);
            }
            public void onAppOpenAttribution(Map<String, String> conversionData) {

            }

            public void onAttributionFailure(String errorMessage) {
                Log.d("AppsFlyer_4.8.15", "error onAttributionFailure : " + errorMessage);
            }
        };

        // Registers the listener together with the key taken from the string resource.
        mAppsFlyerInstance.init(getString(R.string.appflyer_dev_key), conversionListener, getApplicationContext());
        mAppsFlyerInstance.startTracking(this);
        mAppsFlyerInstance.trackAppLaunch(this,"Example Client");


    }

}
