/*
 * Jackson-bound result of a person-data save, with debug text, an error code, error text and a
 * success flag, each set from a capitalized JSON key. equals, hashCode and toString all read the
 * four fields through the getters, and canEqual lets a subclass opt out of equality with this
 * class.
 */
package pl.evtario.medicover.api.mobile.response;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SavePersonDataResponse {

    @JsonProperty("DebugData")
    private String debugData;
    @JsonProperty("ErrorCode")
    private int errorCode;
    @JsonProperty("ErrorText")
    private String errorText;
    @JsonProperty("SuccessfulYN")
    private boolean successfulYN;


    /**
     * A subclass that overrides canEqual to demand its own type makes equals false in both
     * directions, which keeps equals symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof SavePersonDataResponse;
    }


    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SavePersonDataResponse)) return false;
        SavePersonDataResponse other = (SavePersonDataResponse) o;
        // The other object decides through its own canEqual whether it accepts this one.
        if (!other.canEqual((java.lang.Object) this)) return false;
        java.lang.Object this$debugData = this.getDebugData();
        java.lang.Object other$debugData = other.getDebugData();
        // Null-safe compare: two nulls count as equal, and one null against a value does not.
        if (this$debugData == null ? other$debugData != null : !this$debugData.equals(other$debugData)) return false;
        if (this.getErrorCode() != other.getErrorCode()) return false;
        java.lang.Object this$errorText = this.getErrorText();
        java.lang.Object other$errorText = other.getErrorText();
        if (this$errorText == null ? other$errorText != null : !this$errorText.equals(other$errorText)) return false;
        if (this.isSuccessfulYN() != other.isSuccessfulYN()) return false;
        return true;
    }


    @Override
    public int hashCode() {
        // hashCode mixes the same fields that equals compares, using 59 as multiplier, 43 for a
        // null string and 79/97 for true/false. With all fields empty (nulls, 0, false):
        // 1*59+43=102, 102*59+0=6018, 6018*59+43=355105, 355105*59+97=20951292.
        final int PRIME = 59;
        int result = 1;
        final java.lang.Object $debugData = this.getDebugData();
        result = result * PRIME + ($debugData == null ? 43 : $debugData.hashCode());
        result = result * PRIME + this.getErrorCode();
        final java.lang.Object $errorText = this.getErrorText();
        result = result * PRIME + ($errorText == null ? 43 : $errorText.hashCode());
        result = result * PRIME + (this.isSuccessfulYN() ? 79 : 97);
        return result;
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


    @JsonProperty("SuccessfulYN")
    public void setSuccessfulYN(boolean successfulYN) {
        this.successfulYN = successfulYN;
    }


    @Override
    public String toString() {
        // Every field is printed as is, including debugData and errorText, with null printed as
        // "null".
        return "SavePersonDataResponse(debugData=" + this.getDebugData() + ", errorCode=" + this.getErrorCode() + ", errorText=" + this.getErrorText() + ", successfulYN=" + this.isSuccessfulYN() + ")";
    }


    public String getDebugData() {
        return this.debugData;
    }


    public int getErrorCode() {
        return this.errorCode;
    }


    public String getErrorText() {
        return this.errorText;
    }


    public boolean isSuccessfulYN() {
        return this.successfulYN;
    }
}
