/*
 * Runs the account screen: it applies the saved locale, shows the login web view when no profile
 * is stored and the profile list otherwise, checks the web service health and reads push extras
 * from the launching intent. A "beacon" push with a non-empty id opens the main screen when login
 * data is intact, forwarding the push type and id, and one second later posts that id on the event
 * bus. Each start shows a non-cancelable rules dialog after 1.5 s until the rules are accepted;
 * once they are, it checks for an update. Below Android O, pausing or destroying the screen
 * broadcasts a beacon service restart request when that service is not running.
 */
package pl.evtario.medicover.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import javax.inject.Inject;

import pl.evtario.medicover.BeaconService;
import pl.evtario.medicover.Profiles;
import pl.evtario.medicover.R;
import pl.evtario.medicover.Settings;
import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.AppsApiService;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.api.apps.ApiHealth;
import pl.evtario.medicover.base.BaseActivity;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.events.MrnFromPushEvent;
import pl.evtario.medicover.ui.account.RulesFragment;
import pl.evtario.medicover.ui.account.WebViewLoginFragment;
import pl.evtario.medicover.ui.dialogs.ObservableDialogs;
import pl.evtario.medicover.ui.profiles.ProfilesFragment;
import pl.evtario.medicover.utils.ConfigUtils;
import pl.evtario.medicover.utils.ObservableTransformations;

import rx.Subscriber;

public class AccountActivity extends BaseActivity {
  public static final String PARAM_ID = "PARAM_ID";
  public static final String PUSH_TYPE = "PUSH_TYPE";

  /**
   * Each injected field is filled by AccountActivity_MembersInjector in injectWith, so none of
   * them can be read before super.onCreate.
   */
  @Inject MedicoverApiService apiManager;
  @Inject AppsApiService appsApiService;
  @Inject Settings settings;
  @Inject Profiles profiles;
  @Inject AccountContainer accountContainer;

  /**
   * Lets the anonymous Runnable below reach the activity, since "this" inside it is the Runnable.
   */
  AccountActivity activity = this;

  /**
   * Both fields are set by handlePushIntent; when a new intent has no push type, mrn keeps its old
   * value but type becomes null, so goToMainActivity forwards no extras.
   */
  private String type;
  private String mrn;

  /**
   * Created with the no-argument constructor, so it posts to the looper of the thread that builds
   * the activity.
   */
  private Handler rulesHandler = new Handler();

  @Override protected void injectWith(ActivityComponent activityComponent) {
    activityComponent.inject(this);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    ConfigUtils.updateLanguageConfig(this, settings.LOCALE_SELECTED.read(), settings);

    setContentView(R.layout.activity_account);

    // With no stored profile the user has to log in first; otherwise they pick one of the stored
    // profiles.
    if (profiles.isEmpty()) {
      replaceFragment(new WebViewLoginFragment(), false);
    } else {
      replaceFragment(new ProfilesFragment(), false);
    }

    // Runs on every creation, including recreation after a configuration change.
    checkServiceHealth();
    handlePushIntent();
  }

  public void goToMainActivity() {
    Intent intent = new Intent(AccountActivity.this, MainActivity.class);

    // Extras are forwarded only when both are present, so a plain launch reaches MainActivity with
    // no push extras.
    if ((type != null) && (mrn != null)) {
      intent.putExtra(PUSH_TYPE, type);
      intent.putExtra(PARAM_ID, mrn);
    }

    startActivity(intent);
    finish();
  }

  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);

    // handlePushIntent reads getIntent(), so without replacing it a push arriving while the
    // activity is alive would be read from the old intent.
    setIntent(intent);
    handlePushIntent();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Below Android O the beacon service is restarted through a broadcast
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      if (!isMyServiceRunning(BeaconService.class)) {
        Intent broadcastIntent = new Intent("pl.evtario.medicover.RestartSensor");
        sendBroadcast(broadcastIntent);
      }
    }
  }

  @Override public void onPause() {
    super.onPause();
    // Same restart check as onDestroy, so the request is also sent whenever the screen merely goes
    // to the background.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      if (!isMyServiceRunning(BeaconService.class)) {
        Intent broadcastIntent = new Intent("pl.evtario.medicover.RestartSensor");
        sendBroadcast(broadcastIntent);
      }
    }
  }

  private void handlePushIntent() {
    type = getIntent() != null ? getIntent().getStringExtra(PUSH_TYPE) : null;
    if (type != null) {
      mrn = getIntent() != null ? getIntent().getStringExtra(PARAM_ID) : "";

      // Only "beacon" is handled; any other type is stored but only forwarded if goToMainActivity
      // is later called.
      switch (type) {
        case "beacon":
          if (mrn != null && !mrn.isEmpty()) {
            if (accountContainer.isLoginDataIntact()) {
              goToMainActivity();
            }

            // Posted whether or not login data was intact, and even after finish() has been
            // requested; the 1000 ms delay gives the next screen time to appear before the event
            // is sent.
            new Handler().postDelayed(new Runnable() {
              @Override public void run() {
                MrnFromPushEvent mrnFromPushEvent =
                    MrnFromPushEvent.builder().mrn(mrn).build();

                rxBus.post(mrnFromPushEvent);
              }
            }, 1000);
          }
          break;
      }
    }
  }

  @Override protected void onStart() {
    super.onStart();

    if (!settings.IS_RULES_ACCEPTED.read()) {
      // Shown after 1500 ms; checkUpdate runs only once the rules are accepted, so a first launch
      // does not check for an update on that start.
      rulesHandler.postDelayed(startRulesDialog, 1500);
    } else {
      checkUpdate();
    }
  }

  @Override public void onStop() {
    super.onStop();

    // Drops a pending dialog so it is not shown after the activity has stopped, where showing a
    // dialog fragment after the state is saved can throw.
    rulesHandler.removeCallbacks(startRulesDialog);
  }

  private Runnable startRulesDialog = new Runnable() {
    @Override public void run() {
      // Reapplies the selected locale so the dialog text uses it.
      ConfigUtils.updateLanguageConfig(activity, settings.LOCALE_SELECTED.read(), settings);

      RulesFragment fragment = RulesFragment.newInstance();
      fragment.setCancelable(false);
      fragment.show(getSupportFragmentManager(), "RulesFragment");
    }
  };

  public void startRulesDialog() {
    // Removing first keeps at most one pending copy, and the dialog then shows on the next loop
    // pass instead of after the delay.
    rulesHandler.removeCallbacks(startRulesDialog);
    rulesHandler.post(startRulesDialog);
  }

  private void checkServiceHealth() {
    addSubscription("RX_HEALTH", appsApiService.checkWebServiceHealth()
        .compose(ObservableTransformations.applySchedulers())
        .subscribe(new Subscriber<ApiHealth>() {
          // Errors and completion are ignored; a failed health request shows nothing.
          @Override public void onCompleted() {
          }

          @Override public void onError(Throwable e) {
          }

          @Override public void onNext(ApiHealth apiHealth) {
            // The dialog appears only when the service reports itself unavailable, with the
            // message it sent.
            if (!apiHealth.isAvailable()) {
              ObservableDialogs.showTextDialog(AccountActivity.this, apiHealth.getUnavailableMessage()).subscribe();
            }
          }
        }));
  }
}
