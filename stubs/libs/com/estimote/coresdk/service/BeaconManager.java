// Stand-in for Estimote's beacon SDK (a device SDK no registry serves). There is no radio here:
// connect() is ready at once, startMonitoring() keeps the region, and beacons are "seen" only when
// a run or test reports them through reportBeaconsInRange(), which tells the monitoring listener
// of regions entered and left. stopMonitoring() and disconnect() end the monitoring.
package com.estimote.coresdk.service;

import android.content.Context;

import com.estimote.coresdk.observation.region.beacon.BeaconRegion;
import com.estimote.coresdk.recognition.packets.Beacon;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BeaconManager {

    public interface ServiceReadyCallback {
        void onServiceReady();
    }

    public interface BeaconMonitoringListener {
        void onEnteredRegion(BeaconRegion region, List<Beacon> beacons);

        void onExitedRegion(BeaconRegion region);
    }

    private static final List<BeaconManager> CONNECTED = new ArrayList<>();

    private final Map<String, BeaconRegion> monitored = new LinkedHashMap<>();
    private final Set<String> entered = new HashSet<>();
    private BeaconMonitoringListener monitoringListener;

    public BeaconManager(Context context) {
    }

    /**
     * The driver: reports the beacons now in range to every connected manager. A monitored region
     * that has beacons among them and was not entered yet is entered (onEnteredRegion with its
     * beacons); an entered region that has none left is exited. Call it on the main thread.
     */
    public static void reportBeaconsInRange(List<Beacon> beacons) {
        for (BeaconManager manager : new ArrayList<>(CONNECTED)) {
            manager.scanned(beacons);
        }
    }

    public void setMonitoringListener(BeaconMonitoringListener listener) {
        this.monitoringListener = listener;
    }

    /** Scan timing of the radio; there is none here, so nothing to set. */
    public void setBackgroundScanPeriod(long scanPeriodMillis, long waitTimeMillis) {
    }

    public void connect(ServiceReadyCallback callback) {
        if (!CONNECTED.contains(this)) {
            CONNECTED.add(this);
        }
        callback.onServiceReady();
    }

    public void disconnect() {
        CONNECTED.remove(this);
        monitored.clear();
        entered.clear();
    }

    public void startMonitoring(BeaconRegion region) {
        monitored.put(region.getIdentifier(), region);
    }

    public void stopMonitoring(String regionIdentifier) {
        monitored.remove(regionIdentifier);
        entered.remove(regionIdentifier);
    }

    private void scanned(List<Beacon> beacons) {
        for (BeaconRegion region : new ArrayList<>(monitored.values())) {
            List<Beacon> inRegion = new ArrayList<>();
            for (Beacon beacon : beacons) {
                if (region.contains(beacon)) {
                    inRegion.add(beacon);
                }
            }
            boolean wasInside = entered.contains(region.getIdentifier());
            if (!inRegion.isEmpty() && !wasInside) {
                entered.add(region.getIdentifier());
                if (monitoringListener != null) {
                    monitoringListener.onEnteredRegion(region, inRegion);
                }
            } else if (inRegion.isEmpty() && wasInside) {
                entered.remove(region.getIdentifier());
                if (monitoringListener != null) {
                    monitoringListener.onExitedRegion(region);
                }
            }
        }
    }
}
