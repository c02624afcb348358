/*
 * Carries the result of a beacon appointment check, holding the hasAppointmentsYN flag plus error
 * and debug fields. Jackson maps capitalised JSON keys through the annotated fields and setters.
 * Parceler sets these same four fields by name, so renaming one would break parcelling.
 */
package pl.evtario.medicover.api.mobile.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import org.parceler.Parcel;

import lombok.Getter;

@Parcel
public class MRNHasAppointmentsForBeaconResponse {

    @Getter
    @JsonProperty("DebugData")
    private String debugData;

    @Getter
    @JsonProperty("ErrorCode")
    private int errorCode;

    @Getter
    @JsonProperty("ErrorText")
    private String errorText;

    /**
     * Stays false when the JSON omits HasAppointmentsYN.
     */
    @Getter
    @JsonProperty("HasAppointmentsYN")
    private boolean hasAppointmentsYN;

    /**
     * Each setter repeats the JSON name so Jackson writes the value through it.
     */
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

    @JsonProperty("HasAppointmentsYN")
    public void setHasAppointmentsYN(boolean hasAppointmentsYN) {
        this.hasAppointmentsYN = hasAppointmentsYN;
    }
}
