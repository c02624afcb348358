/*
 * Holds the server's list of dependent patient profiles together with error and debug fields,
 * filled by Jackson through setters named with the JSON keys and read through plain getters.
 */
package pl.evtario.medicover.api.mobile.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class GetDependentPatientProfilesResponse {
    @JsonProperty("DebugData")
    private String debugData;
    @JsonProperty("ErrorCode")
    private int errorCode;
    @JsonProperty("ErrorText")
    private String errorText;
    /**
     * Left package-private so the wrapper assigns it directly; the private fields are set by
     * reflection instead.
     */
    @JsonProperty("PatientProfiles")
    List<DependentPatientProfile> patientProfiles;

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

    @JsonProperty("PatientProfiles")
    public void setPatientProfiles(List<DependentPatientProfile> patientProfiles) {
        this.patientProfiles = patientProfiles;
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

    public List<DependentPatientProfile> getPatientProfiles() {
        return patientProfiles;
    }
}
