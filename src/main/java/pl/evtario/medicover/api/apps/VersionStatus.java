/*
 * Carries the app version check result, which Jackson fills from PascalCase JSON keys through the
 * annotated setters and callers read back through plain getters. A missing key leaves false, 0 or
 * null, so an absent IsCurrentDeviceAppVersionSupported reads as false.
 */
package pl.evtario.medicover.api.apps;

import com.fasterxml.jackson.annotation.JsonProperty;

public class VersionStatus {


    /**
     * ErrorMsg and UnsupportedVersionMessage are separate strings, and either stays null when the
     * server omits it.
     */
    @JsonProperty("ErrorMsg")
    String errorMsg;
    @JsonProperty("IsCurrentDeviceAppVersionSupported")
    boolean isCurrentDeviceAppVersionSupported;
    @JsonProperty("LatestVersion")
    String latestVersion;
    /**
     * Os and Status stay raw integers, and nothing here maps them to named values.
     */
    @JsonProperty("Os")
    int os;
    @JsonProperty("Status")
    int status;
    @JsonProperty("UnsupportedVersionMessage")
    String unsupportedVersionMessage;

    public VersionStatus() {
    }

    /**
     * The explicit key matters here: by bean naming alone this setter would bind a property called
     * currentDeviceAppVersionSupported, not the field's JSON key.
     */
    @JsonProperty("IsCurrentDeviceAppVersionSupported")
    public void setCurrentDeviceAppVersionSupported(boolean currentDeviceAppVersionSupported) {
        isCurrentDeviceAppVersionSupported = currentDeviceAppVersionSupported;
    }

    @JsonProperty("ErrorMsg")
    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    @JsonProperty("LatestVersion")
    public void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }

    @JsonProperty("Os")
    public void setOs(int os) {
        this.os = os;
    }

    @JsonProperty("Status")
    public void setStatus(int status) {
        this.status = status;
    }

    @JsonProperty("UnsupportedVersionMessage")
    public void setUnsupportedVersionMessage(String unsupportedVersionMessage) {
        this.unsupportedVersionMessage = unsupportedVersionMessage;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public boolean isCurrentDeviceAppVersionSupported() {
        return isCurrentDeviceAppVersionSupported;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public int getOs() {
        return os;
    }

    public int getStatus() {
        return status;
    }

    public String getUnsupportedVersionMessage() {
        return unsupportedVersionMessage;
    }
}
