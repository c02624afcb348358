/*
 * Jackson-bound result of saving a mobile phone number, carrying debug data, an error code, error
 * text and a success flag through plain getters and setters. Unlike SavePersonDataResponse it
 * defines no equals or hashCode, so two instances compare by identity.
 */
package pl.evtario.medicover.api.mobile.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import org.parceler.Parcel;

/**
 * The Parcel wrapper creates this class through its implicit no-arg constructor and sets fields by
 * their string names, so a renamed field must also be renamed in the wrapper's read and write.
 */
@Parcel
public class SavePersonMobilePhoneResponse {
    @JsonProperty("DebugData")
    private String debugData;

    @JsonProperty("ErrorCode")
    private int errorCode;

    @JsonProperty("ErrorText")
    private String errorText;

    @JsonProperty("SuccessfulYN")
    private boolean successfulYN;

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

    @JsonProperty("SuccessfulYN")
    public void setSuccessfulYN(boolean successfulYN) {
        this.successfulYN = successfulYN;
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

    public boolean isSuccessfulYN() {
        return successfulYN;
    }
}
