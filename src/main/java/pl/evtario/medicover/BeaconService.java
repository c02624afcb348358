/*
 * Watches for clinic Bluetooth beacons and posts a notification when one of the user's profiles
 * has an appointment there. onStartCommand injects the dependencies, starts a timer and registers
 * the region listener on a new BeaconManager. Each timer run reloads the saved clinic beacon list
 * and reconnects monitoring for the UUID prefix of its first entry. Entering the region stores the
 * found beacons and triggers staggered API checks per profile MRN, whose positive answers pass
 * through a 15-minute notification throttle. Subscriptions are kept in a map keyed per MRN and
 * beacon, and onDestroy cancels the timer, the beacon connection and every subscription.
 */
package pl.evtario.medicover;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.estimote.coresdk.observation.region.beacon.BeaconRegion;
import com.estimote.coresdk.recognition.packets.Beacon;
import com.estimote.coresdk.service.BeaconManager;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.BeaconForService;
import pl.evtario.medicover.api.MobileApiService;
import pl.evtario.medicover.api.mobile.request.MRNHasAppointmentsForBeaconRequest;
import pl.evtario.medicover.api.mobile.response.ClinicBeacon;
import pl.evtario.medicover.api.mobile.response.MRNHasAppointmentsForBeaconResponse;
import pl.evtario.medicover.ui.activity.AccountActivity;
import pl.evtario.medicover.utils.ConfigUtils;
import pl.evtario.medicover.utils.JacksonMapper;
import pl.evtario.medicover.utils.ObservableTransformations;

import rx.Subscriber;
import rx.Subscription;

public class BeaconService extends Service {

    /**
     * Replaced by a new instance on every onStartCommand, so the listener and the connect call in
     * startMonitoringBeacons act on the latest one.
     */
    public BeaconManager beaconManager;

    @Inject
    MobileApiService mobileApiService;

    @Inject
    Settings settings;

    @Inject
    AccountContainer accountContainer;

    @Inject
    Profiles profiles;
    /**
     * Overwritten by each timer run from the saved settings list; a failed read leaves the
     * previous contents in place.
     */
    public ArrayList<ClinicBeacon> clinicBeacons = new ArrayList<>();

    /**
     * Set when the region is entered and reset to null when it is exited.
     */
    public BeaconRegion currentlyEnteredRegion = null;

    /**
     * The first beacon of the latest non-empty region entry.
     */
    public BeaconForService currentlyEnteredBeacon = null;

    /**
     * The beacons of the latest non-empty entry; a region exit clears only the settings copy, so
     * this list stays as it was.
     */
    public List<BeaconForService> currentlyEnteredBeacons = null;

    /**
     * Time of the last posted notification; null until the first one, which makes the first call
     * pass the throttle.
     */
    Date lastTimePushSent;
    /**
     * The part of the first saved beacon GUID before its first colon, used as the region UUID and
     * as the prefix of each request GUID.
     */
    public String medicoverBeaconUUID;



    /** The channel of the beacon appointment notifications, which MainActivity posts too. */
    public static final String BEACON_CHANNEL_ID = "beacon_appointments";

    /** From Android 8 a notification needs a channel; creating it again changes nothing. */
    public static void createBeaconChannel(Context context, NotificationManager notificationManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(BEACON_CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    /**
     * Set true only in onServiceReady and back to false in onDestroy; startMonitoringBeacons reads
     * it to stop the old monitoring before reconnecting.
     */
    private boolean beaconManagerConnected = false;
    /**
     * One live subscription per request key, so onDestroy can unsubscribe them all.
     */
    private Map<String, Subscription> subscriptions = new HashMap<>();

    private Timer timer;
    private TimerTask timerTask;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // Injection has to come before the timer starts, because the timer task reads settings.
        MedicoverApplication.getInstance().appComponent().inject(this);
        // The first task run comes 1 second later on the timer thread, after beaconManager below
        // has been created.
        startTimer();

        beaconManager = new BeaconManager(getApplicationContext());
        beaconManager.setMonitoringListener(new BeaconManager.BeaconMonitoringListener() {
            @Override
            public void onEnteredRegion(BeaconRegion region, List<Beacon> list) {
                BeaconService.this.currentlyEnteredRegion = region;

                ArrayList<BeaconForService> beaconListFound = new ArrayList<>();

                for (Beacon foundBeacon : list) {
                    BeaconForService beaconForService = new BeaconForService();
                    beaconForService.setMajor(foundBeacon.getMajor());
                    beaconForService.setProximityUUID(foundBeacon.getProximityUUID());
                    beaconListFound.add(beaconForService);
                }

                if (beaconListFound.size() > 0) {
                    try {
                        String json = JacksonMapper.getObjectMapper().writeValueAsString(beaconListFound);
                        settings.CURRENTLY_ENTERED_BEACONS.write(json);
                    } catch (JsonProcessingException e) {
                        e.printStackTrace();
                    }
                    BeaconService.this.currentlyEnteredBeacons = beaconListFound;
                    BeaconService.this.currentlyEnteredBeacon =  beaconListFound.get(0);
                }

                checkAppointmentsForAllMrns();

            }

            @Override
            public void onExitedRegion(BeaconRegion region) {
                    // Only the stored JSON and the region are cleared; the beacon fields keep the
                    // last entry.
                    settings.CURRENTLY_ENTERED_BEACONS.write(null);
                    BeaconService.this.currentlyEnteredRegion = null;
            }
        });
        // Background scan timing in milliseconds, set before monitoring is started by the timer
        // task.
        beaconManager.setBackgroundScanPeriod(1000, 10000);
        // START_STICKY makes the system recreate the service after it is killed, which runs this
        // setup again.
        return START_STICKY;
    }

    public void startTimer() {
        timer = new Timer();
        initializeTimerTask();
        // First run after 1000 ms, then every 3000 * 1000 = 3,000,000 ms, which is 50 minutes.
        timer.schedule(timerTask, 1000, 3000 * 1000);
    }

    public void initializeTimerTask() {

        timerTask = new TimerTask() {
            public void run() {
                getAllBeacons();
            }
        };
    }

    /**
     * A cancelled Timer cannot be scheduled again, so the field is nulled and startTimer builds a
     * new one.
     */
    public void stopTimerTask() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        sendBroadcast(new Intent("pl.evtario.medicover.RestartSensor"));
        stopTimerTask();
        // Disconnects only when onServiceReady has reported a connection.
        if (beaconManager != null && beaconManagerConnected) {
            beaconManager.disconnect();
            beaconManagerConnected = false;
        }
        // Unsubscribing stops callbacks that are still pending, so no notification is posted after
        // the service is gone.
        for (Subscription subscription : subscriptions.values()) {
            subscription.unsubscribe();
        }
        subscriptions.clear();
    }

    private void getAllBeacons() {
        try {
            String json = settings.SAVED_BEACON_LIST.read();
            clinicBeacons = JacksonMapper.getObjectMapper().readValue(json, new TypeReference<ArrayList<ClinicBeacon>>() {
            });
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (clinicBeacons != null && clinicBeacons.size() > 0) {
            if (clinicBeacons != null && clinicBeacons.size() > 0) {
                ClinicBeacon firstBeacon = clinicBeacons.get(0);
                String firstBeaconUUID = firstBeacon.getBeaconGUID();
                // For a GUID such as "abc:7" this keeps "abc"; the request GUID later rebuilds
                // "abc:" plus the beacon major.
                medicoverBeaconUUID = firstBeaconUUID.split(":")[0];
                // Called on every timer run, so monitoring is restarted every 50 minutes.
                startMonitoringBeacons();
            }
        }
    }

    private void checkAppointmentsForAllMrns(){
        if(profiles != null && profiles.getData() != null && profiles.getData().size() > 0) {
            // With three profiles the checks run after 0, 5000 and 10000 ms.
            for (int i = 0; profiles.getData().size() > i; i++) {

                // A copy of i is needed because the anonymous Runnable can capture only an
                // effectively final local.
                int finalI = i;
                // staggers the requests for consecutive profiles by 5 seconds
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The profile is looked up by index when the Runnable runs, not when it is
                        // posted.
                        MRNHasAppointmentsForBeacon(profiles.getData().get(finalI).getMrn());
                    }
                }, i * 5000);
            }
        }
    }

    private void MRNHasAppointmentsForBeacon(String MRN){

        // The MRN must be non-empty and numeric, because Long.parseLong throws
        // NumberFormatException on anything else, and a region must have been entered before.
        if(MRN != null && (MRN == null || ! MRN.isEmpty()) && currentlyEnteredBeacons != null) {
            Long MRNasLong = Long.parseLong(MRN);
            for(BeaconForService beaconForService : currentlyEnteredBeacons) {

                // One request per entered beacon, each with a GUID of the UUID prefix and that
                // beacon's major.
                MRNHasAppointmentsForBeaconRequest request = MRNHasAppointmentsForBeaconRequest.builder().beaconGUID(medicoverBeaconUUID + ":" + beaconForService.getMajor()).mrn(MRNasLong).build();

                Subscription MRNHasAppointmentsForBeaconSubscription = mobileApiService.MRNHasAppointmentsForBeacon(request).compose(ObservableTransformations.<MRNHasAppointmentsForBeaconResponse>applySchedulers())
                        .subscribe(new Subscriber<MRNHasAppointmentsForBeaconResponse>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(MRNHasAppointmentsForBeaconResponse MRNHasAppointmentsForBeaconResponse) {
                                if (null != MRNHasAppointmentsForBeaconResponse) {
                                    if (MRNHasAppointmentsForBeaconResponse.isHasAppointmentsYN()) {
                                        // The MRN goes into the intent as PARAM_ID; the message
                                        // also becomes the notification text.
                                        sendLocalNotification("beacon", String.valueOf(MRNasLong), getString(R.string.appointment_for_beacon_message));
                                    }
                                }
                            }
                        });

                // Each MRN and beacon major pair has its own key, so only a repeated request for the
                // same pair unsubscribes the one registered before it.
                addSubscription("MRN_HAS_APPOINTMENTS_FOR_BEACON:" + MRN + ":" + beaconForService.getMajor(), MRNHasAppointmentsForBeaconSubscription);
            }
        }
    }

    private void sendLocalNotification(String pushType, String paramId, String paramString) {
        Date currentSendTime = new Date();
        if (lastTimePushSent == null)
            lastTimePushSent = currentSendTime;
        long lastTimePushSentTime = lastTimePushSent.getTime();
        // Math.abs keeps a clock set backwards from blocking notifications forever.
        long timeDiff =  Math.abs(currentSendTime.getTime() - lastTimePushSentTime);
        // at most one notification every 15 minutes
        if(timeDiff != 0 && timeDiff < TimeUnit.MINUTES.toMillis(15)) {
            return;
        }

        Intent resultIntent = new Intent(this, AccountActivity.class);
        // Brings an existing AccountActivity to the front instead of stacking a new copy.
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        resultIntent.putExtra("PUSH_TYPE", pushType);
        resultIntent.putExtra("PARAM_ID", paramId);
        resultIntent.putExtra("PARAM_STRING", paramString);

        PendingIntent resultPendingIntent;
        // From Android 12 a PendingIntent must state its mutability, so FLAG_MUTABLE is added
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // A random request code gives each notification its own PendingIntent, so
            // FLAG_UPDATE_CURRENT does not replace the extras of an earlier one.
            resultPendingIntent = PendingIntent.getActivity(this, new Random().nextInt(), resultIntent, PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_MUTABLE);
        } else {
            resultPendingIntent = PendingIntent.getActivity(this,  new Random().nextInt(), resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, BEACON_CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(paramString)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(paramString))
                .setContentIntent(resultPendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The channel must exist before notify on Android 8 and later.
        createBeaconChannel(this, notificationManager);
        // A random id makes each notification a new entry instead of replacing the previous one.
        notificationManager.notify( new Random().nextInt(), notificationBuilder.build());

        // The throttle time moves forward only when a notification was actually posted.
        lastTimePushSent = currentSendTime;
    }

    public void startMonitoringBeacons() {
        try {
            // Android 4.3 is the first version with Bluetooth Low Energy.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ) {
                if (clinicBeacons != null && !(clinicBeacons == null || clinicBeacons.isEmpty())) {
                    // Stops the earlier "TestRegion" monitoring so repeated timer runs do not
                    // stack connections.
                    if (beaconManagerConnected) {
                        beaconManager.stopMonitoring("TestRegion");
                        beaconManager.disconnect();
                    }
                    // With Bluetooth off nothing is monitored until the next timer run finds it
                    // on.
                    if (!ConfigUtils.isBluetoothOn())
                        return;

                    if(null != beaconManager) {
                        beaconManager.connect(new BeaconManager.ServiceReadyCallback() {
                            @Override
                            public void onServiceReady() {
                                beaconManagerConnected = true;
                                // Null major and minor make the region match every beacon with
                                // this UUID.
                                beaconManager.startMonitoring(new BeaconRegion("TestRegion", UUID.fromString(medicoverBeaconUUID)
                                        , null, null));
                            }
                        });
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Any earlier subscription with the same code is unsubscribed, and the new one takes its key.
     */
    protected void addSubscription(String code, Subscription subscription) {
        Subscription oldSubscription = subscriptions.get(code);
        if (oldSubscription != null) {
            oldSubscription.unsubscribe();
            subscriptions.remove(oldSubscription);
        }
        subscriptions.put(code, subscription);
    }


}
