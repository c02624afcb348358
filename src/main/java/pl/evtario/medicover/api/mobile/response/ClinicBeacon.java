/*
 * Maps a JSON object with ActiveYN, BeaconGUID, ClinicId and RecordStamp onto private fields
 * through Jackson annotations on fields and setters. It is marked for Parceler, so its wrapper can
 * copy it into a Parcel by field name.
 */
package pl.evtario.medicover.api.mobile.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import org.parceler.Parcel;

@Parcel
public class ClinicBeacon {

    @JsonProperty("ActiveYN")
    private boolean activeYN;

    @JsonProperty("BeaconGUID")
    private String beaconGUID;

    /**
     * Boxed Long, so an absent ClinicId stays null; the wrapper writes a -1 marker for that case.
     */
    @JsonProperty("ClinicId")
    private Long clinicId;

    @JsonProperty("RecordStamp")
    private String recordStamp;

    @JsonProperty("ActiveYN")
    public void setActiveYN(boolean activeYN) {
        this.activeYN = activeYN;
    }

    @JsonProperty("BeaconGUID")
    public void setBeaconGUID(String beaconGUID) {
        this.beaconGUID = beaconGUID;
    }

    @JsonProperty("ClinicId")
    public void setClinicId(Long clinicId) {
        this.clinicId = clinicId;
    }

    @JsonProperty("RecordStamp")
    public void setRecordStamp(String recordStamp) {
        this.recordStamp = recordStamp;
    }

    public boolean isActiveYN() {
        return activeYN;
    }

    public String getBeaconGUID() {
        return beaconGUID;
    }

    public Long getClinicId() {
        return clinicId;
    }

    public String getRecordStamp() {
        return recordStamp;
    }
}
