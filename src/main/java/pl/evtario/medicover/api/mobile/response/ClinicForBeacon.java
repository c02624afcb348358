/*
 * Holds a clinic's id and name as Jackson reads them from the ClinicId and ClinicName JSON keys.
 * ClinicForBeacon$$Parcelable packs it for Android and sets these private fields reflectively by
 * name.
 */
package pl.evtario.medicover.api.mobile.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import org.parceler.Parcel;

@Parcel
public class ClinicForBeacon {
    @JsonProperty("ClinicId")
    private Long clinicId;

    @JsonProperty("ClinicName")
    private String clinicName;

    @JsonProperty("ClinicId")
    public void setClinicId(Long clinicId) {
        this.clinicId = clinicId;
    }

    @JsonProperty("ClinicName")
    public void setClinicName(String clinicName) {
        this.clinicName = clinicName;
    }

    public Long getClinicId() {
        return clinicId;
    }

    public String getClinicName() {
        return clinicName;
    }
}
