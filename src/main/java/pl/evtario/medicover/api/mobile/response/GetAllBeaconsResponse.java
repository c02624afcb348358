/*
 * Holds the reply listing clinic beacons. Jackson fills it from JSON keys such as ClinicBeacons
 * and ErrorCode through the annotated setters, and @Parcel lets GetAllBeaconsResponse$$Parcelable
 * copy its fields into and out of a Parcel. Setters store values as given, with no checks.
 */
package pl.evtario.medicover.api.mobile.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

import org.parceler.Parcel;

/**
 * No constructor is declared, so the implicit no-argument one is what the parcel reader calls
 * before filling fields.
 */
@Parcel
public class GetAllBeaconsResponse {


    /**
     * Package-private, unlike the other fields, so the parcel wrapper reads and sets it directly.
     * The private fields are reached by their names.
     */
    @JsonProperty("ClinicBeacons")
    ArrayList<ClinicBeacon> clinicBeacons;
    @JsonProperty("DebugData")
    private String debugData;
    @JsonProperty("ErrorCode")
    private int errorCode;
    @JsonProperty("ErrorText")
    private String errorText;

    @JsonProperty("ClinicBeacons")
    public void setClinicBeacons(ArrayList<ClinicBeacon> clinicBeacons) {
        this.clinicBeacons = clinicBeacons;
    }

    @JsonProperty("DebugData")
    public void setDebugData(String debugData) {
        this.debugData = debugData;
    }

    @JsonProperty("ErrorCode")
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    @JsonProperty("ErrorText")
    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }


    public String getDebugData() {
        return debugData;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorText() {
        return errorText;
    }

    public ArrayList<ClinicBeacon> getClinicBeacons() {
        return clinicBeacons;
    }
}
