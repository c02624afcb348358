/*
 * Static helpers for device configuration and runtime checks: capping the font scale and applying
 * the chosen language to resources, reading Bluetooth, GPS and foreground state, asking for
 * location, storage, file and audio-video permissions, and cutting the time from a Date. The three
 * helpers that take a Runnable share one pattern: when everything needed is granted the Runnable
 * runs at once; otherwise an RxPermissions request is added to the activity under the key
 * RX_EXTERNAL_STORAGE, and the Runnable runs only after a grant. Two of them show an explanatory
 * dialog before asking. Android 13 (TIRAMISU) and newer ask for READ_MEDIA_IMAGES where older
 * versions ask for WRITE_EXTERNAL_STORAGE.
 */
package pl.evtario.medicover.utils;

import static android.Manifest.permission.READ_MEDIA_IMAGES;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.Manifest;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.LocationManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import pl.evtario.medicover.R;
import pl.evtario.medicover.Settings;
import pl.evtario.medicover.base.BaseActivity;
import pl.evtario.medicover.ui.dialogs.YesNoMessageDialog;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class ConfigUtils {

  /**
   * Caps the font scale at 1.0: a system scale of 1.3 becomes 1.0 and scaledDensity then equals
   * density, so sp text renders at the same size as dp. A scale below 1.0 is kept, and then
   * neither the metrics nor the language are updated.
   */
  public static void adjustFontScale(Context context, Configuration configuration, Settings settings) {
    if (configuration.fontScale >= 1.0f) {
      configuration.fontScale = 1.0f;
      DisplayMetrics metrics = context.getResources().getDisplayMetrics();
      WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
      // Refreshes the metrics from the default display before scaledDensity is recomputed from
      // them.
      wm.getDefaultDisplay().getMetrics(metrics);
      metrics.scaledDensity = configuration.fontScale * metrics.density;
      context.getResources().updateConfiguration(configuration, metrics);

      // Applies the saved language afterwards through the same resources, so the resulting
      // configuration carries both the capped scale and that locale.
      updateLanguageConfig(context, settings.LOCALE_SELECTED.read(), settings);
    }
  }

  /**
   * Changes the JVM default locale first, which affects String.format and any SimpleDateFormat
   * created afterwards, such as the list rows' date formats.
   */
  public static void updateLanguageConfig(Context activity, String language, Settings settings) {
    Locale locale = new Locale(language);
    Locale.setDefault(locale);

    LanguageUtils.initLanguageUtils(settings);

    // Only the language part is passed, so a country in the setting does not reach the app
    // locale. The context's resources take it at once, so strings read afterwards are in it.
    Configuration configuration = activity.getResources().getConfiguration();
    configuration.setLocale(Locale.forLanguageTag(locale.getLanguage()));
    activity.getResources().updateConfiguration(configuration, activity.getResources().getDisplayMetrics());
  }

  /**
   * Returns false on a device without a Bluetooth adapter, where getDefaultAdapter yields null;
   * otherwise reports whether the adapter is switched on.
   */
  public static boolean isBluetoothOn() {
    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    if (adapter == null) {
      return false;
    } else {
      return adapter.isEnabled();
    }
  }

  /**
   * Checks only the GPS provider, so a device using network location alone gives false.
   */
  public static boolean isGPSEnabled(BaseActivity baseActivity) {
    LocationManager lm = (LocationManager) baseActivity.getSystemService(Context.LOCATION_SERVICE);
    if (lm == null) {
      return false;
    } else {
      return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
  }


  /**
   * Compares process names with the package name, so only the app's main process counts, and only
   * at IMPORTANCE_FOREGROUND; a visible process at a lower importance gives false.
   */
  public static boolean isMyAppInForeground(Context mContext) {
    ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
    List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
    String mainProcess = mContext.getPackageName();
    for (ActivityManager.RunningAppProcessInfo info : processInfos) {
      if ((info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) && info.processName.toString().equals(mainProcess)) {
        return true;
      }
    }
    return false;
  }

  public enum YoutubePlaylists {
    PREGNANCY,
    BACK_PAIN,
  }

  /**
   * Returns true only when both fine and coarse location are already granted, or the device is
   * below Android M. Otherwise it starts the system request with code 21 and returns false at
   * once; the answer reaches the activity's onRequestPermissionsResult under that code.
   */
  public static boolean checkLocationPermissions(Context context, BaseActivity activity) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if ((ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
        // Request permissions
        ActivityCompat.requestPermissions(activity, new String[]
            {
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            }, 21);
      } else {
        // Permission already granted
        return true;
      }
    } else {
      // Permissions are granted at install time below Android M
      return true;
    }

    return false;
  }

  /**
   * Runs the runnable at once when the storage permission for this Android version is granted;
   * otherwise it asks without any dialog and runs it only after a grant. A denial or an error ends
   * with no message.
   */
  public static void checkExternalStoragePermissions(final Context context, final BaseActivity activity, final Runnable runnable) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      if (ContextCompat.checkSelfPermission(context, READ_MEDIA_IMAGES) != PERMISSION_GRANTED) {
        // The subscription goes to the activity under RX_EXTERNAL_STORAGE, the key every helper in
        // this class uses.
        activity.addSubscription("RX_EXTERNAL_STORAGE",
            RxPermissions.getInstance(context)
                .request(Manifest.permission.READ_MEDIA_IMAGES)
                .compose(ObservableTransformations.applySchedulers())
                .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                  @Override
                  public Observable<Boolean> call(Boolean aBoolean) {
                    return (Observable.just(aBoolean));
                  }
                })
                .subscribe(new Subscriber<Boolean>() {
                  @Override
                  public void onCompleted() {

                  }

                  @Override
                  public void onError(Throwable e) {

                  }

                  @Override
                  public void onNext(Boolean hasPermission) {
                    // RxPermissions emits true only when the requested permission is granted;
                    // false leaves the runnable unrun.
                    if (hasPermission) {
                      runnable.run();
                    }
                  }
                }));
      } else {
        runnable.run();
      }
    } else {
      // Older versions ask for WRITE_EXTERNAL_STORAGE; the subscription otherwise matches the
      // branch above.
      if (ContextCompat.checkSelfPermission(context, WRITE_EXTERNAL_STORAGE) != PERMISSION_GRANTED) {
        activity.addSubscription("RX_EXTERNAL_STORAGE",
            RxPermissions.getInstance(context)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .compose(ObservableTransformations.applySchedulers())
                .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                  @Override
                  public Observable<Boolean> call(Boolean aBoolean) {
                    return (Observable.just(aBoolean));
                  }
                })
                .subscribe(new Subscriber<Boolean>() {
                  @Override
                  public void onCompleted() {

                  }

                  @Override
                  public void onError(Throwable e) {

                  }

                  @Override
                  public void onNext(Boolean hasPermission) {
                    if (hasPermission) {
                      runnable.run();
                    }
                  }
                }));
      } else {
        runnable.run();
      }
    }
  }

  /**
   * Same flow as the storage check, except that a dialog explaining why files need access comes
   * first, and the system request is made only after the user confirms it.
   */
  public static void checkFilesPermissions(final Context context, final BaseActivity activity, final Runnable runnable) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      if (ContextCompat.checkSelfPermission(context, READ_MEDIA_IMAGES) != PERMISSION_GRANTED) {
        activity.addSubscription("RX_EXTERNAL_STORAGE",
            YesNoMessageDialog.getObservableNoDismiss(activity, null, activity.getString(R.string.ask_permissions_e_visit_files_only), activity.getString(R.string.ok), null)
                .compose(ObservableTransformations.applySchedulers())
                .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                  @Override
                  public Observable<Boolean> call(Boolean ok) {
                    // A declining answer becomes an empty stream, so onNext never runs: no
                    // request, no runnable and no toast.
                    if (ok) {
                      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        return (RxPermissions.getInstance(context).request(Manifest.permission.READ_MEDIA_IMAGES));
                      } else {
                        return (RxPermissions.getInstance(context).request(Manifest.permission.WRITE_EXTERNAL_STORAGE));
                      }
                    } else {
                      return (Observable.empty());
                    }
                  }
                })
                .subscribe(new Subscriber<Boolean>() {
                  @Override
                  public void onCompleted() {

                  }

                  @Override
                  public void onError(Throwable e) {
                    // Errors and denials show the same toast, so the user sees one message however
                    // the request fails.
                    Toast.makeText(context, R.string.files_permission_not_granted, Toast.LENGTH_SHORT).show();
                  }

                  @Override
                  public void onNext(Boolean hasPermission) {
                    if (hasPermission) {
                      runnable.run();
                    } else {
                      Toast.makeText(context, R.string.files_permission_not_granted, Toast.LENGTH_SHORT).show();
                    }
                  }
                }));
      } else {
        runnable.run();
      }
    } else {
      // Below Android 13 the check uses WRITE_EXTERNAL_STORAGE; the dialog and request chain match
      // the branch above.
      if (ContextCompat.checkSelfPermission(context, WRITE_EXTERNAL_STORAGE) != PERMISSION_GRANTED) {
        activity.addSubscription("RX_EXTERNAL_STORAGE",
            YesNoMessageDialog.getObservableNoDismiss(
                activity, null,
                activity.getString(R.string.ask_permissions_e_visit_files_only),
                activity.getString(R.string.ok),
                null)
                .compose(ObservableTransformations.applySchedulers())
                .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                  @Override
                  public Observable<Boolean> call(Boolean ok) {
                    if (ok) {
                      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        return (RxPermissions.getInstance(context).request(Manifest.permission.READ_MEDIA_IMAGES));
                      } else {
                        return (RxPermissions.getInstance(context).request(Manifest.permission.WRITE_EXTERNAL_STORAGE));
                      }
                    } else {
                      return (Observable.empty());
                    }
                  }
                })
                .subscribe(new Subscriber<Boolean>() {
                  @Override
                  public void onCompleted() {

                  }

                  @Override
                  public void onError(Throwable e) {
                    Toast.makeText(context, R.string.files_permission_not_granted, Toast.LENGTH_SHORT).show();
                  }

                  @Override
                  public void onNext(Boolean hasPermission) {
                    if (hasPermission) {
                      runnable.run();
                    } else {
                      Toast.makeText(context, R.string.files_permission_not_granted, Toast.LENGTH_SHORT).show();
                    }
                  }
                }));
      } else {
        runnable.run();
      }
    }
  }

  /**
   * Asks for media images or storage together with microphone and camera. If any one of the three
   * is missing, the dialog appears and all three are requested again, including those already
   * granted.
   */
  public static void checkAudioVideoPermissions(final Context context, final BaseActivity activity, final Runnable runnable) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      if (
          ContextCompat.checkSelfPermission(context, READ_MEDIA_IMAGES) != PERMISSION_GRANTED
              || ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PERMISSION_GRANTED
              || ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PERMISSION_GRANTED
      ) {
        activity.addSubscription("RX_EXTERNAL_STORAGE",
            YesNoMessageDialog.getObservableNoDismiss(
                activity,
                null,
                activity.getString(R.string.ask_persmissions_e_visit),
                activity.getString(R.string.ok),
                null
            )
                .compose(ObservableTransformations.applySchedulers())
                .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                  @Override
                  public Observable<Boolean> call(Boolean ok) {
                    if (ok) {
                      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        return (RxPermissions.getInstance(context).request(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA));
                      } else {
                        return (RxPermissions.getInstance(context).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA));
                      }
                    } else {
                      return (Observable.empty());
                    }
                  }
                })
                .subscribe(new Subscriber<Boolean>() {
                  @Override
                  public void onCompleted() {

                  }

                  @Override
                  public void onError(Throwable e) {
                    Toast.makeText(context, R.string.audio_video_persmission_not_granted, Toast.LENGTH_SHORT).show();
                  }

                  @Override
                  public void onNext(Boolean hasPermission) {
                    // RxPermissions emits true only if every requested permission is granted:
                    // camera granted but audio denied gives false, so the toast shows and the
                    // runnable does not run.
                    if (hasPermission) {
                      runnable.run();
                    } else {
                      Toast.makeText(context, R.string.audio_video_persmission_not_granted, Toast.LENGTH_SHORT).show();
                    }
                  }
                }));
      } else {
        runnable.run();
      }
    } else {
      // Older versions check WRITE_EXTERNAL_STORAGE instead of READ_MEDIA_IMAGES; the rest follows
      // the branch above.
      if (
          ContextCompat.checkSelfPermission(context, WRITE_EXTERNAL_STORAGE) != PERMISSION_GRANTED
              || ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PERMISSION_GRANTED
              || ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PERMISSION_GRANTED
      ) {
        activity.addSubscription("RX_EXTERNAL_STORAGE",
            YesNoMessageDialog.getObservableNoDismiss(activity, null, activity.getString(R.string.ask_persmissions_e_visit), activity.getString(R.string.ok), null)
                .compose(ObservableTransformations.applySchedulers())
                .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                  @Override
                  public Observable<Boolean> call(Boolean ok) {
                    if (ok) {
                      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        return (RxPermissions.getInstance(context).request(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA));
                      } else {
                        return (RxPermissions.getInstance(context).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA));
                      }
                    } else {
                      return (Observable.empty());
                    }
                  }
                })
                .subscribe(new Subscriber<Boolean>() {
                  @Override
                  public void onCompleted() {

                  }

                  @Override
                  public void onError(Throwable e) {
                    Toast.makeText(context, R.string.audio_video_persmission_not_granted, Toast.LENGTH_SHORT).show();
                  }

                  @Override
                  public void onNext(Boolean hasPermission) {
                    if (hasPermission) {
                      runnable.run();
                    } else {
                      Toast.makeText(context, R.string.audio_video_persmission_not_granted, Toast.LENGTH_SHORT).show();
                    }
                  }
                }));
      } else {
        runnable.run();
      }
    }
  }

  /**
   * Returns a new Date at midnight of the same calendar day in the default time zone, so
   * 14:35:20.123 becomes 00:00:00.000 of that day; the argument itself is left unchanged.
   */
  public static Date removeTime(Date date) {
    Calendar cal = Calendar.getInstance();
    cal.setTime(date);
    cal.set(Calendar.HOUR_OF_DAY, 0);
    cal.set(Calendar.MINUTE, 0);
    cal.set(Calendar.SECOND, 0);
    cal.set(Calendar.MILLISECOND, 0);
    return cal.getTime();
  }
}
