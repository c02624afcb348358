// Stand-in for Estimote's beacon SDK (a device SDK no registry serves): a beacon seen in range,
// as BeaconManager.reportBeaconsInRange hands it to the monitoring listener.
package com.estimote.coresdk.recognition.packets;

import java.util.UUID;

public class Beacon {

    private final UUID proximityUUID;
    private final int major;
    private final int minor;

    public Beacon(UUID proximityUUID, int major, int minor) {
        this.proximityUUID = proximityUUID;
        this.major = major;
        this.minor = minor;
    }

    public UUID getProximityUUID() {
        return proximityUUID;
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }
}
