/*
 * Holds the late-cancellation values read from a JSON response: Jackson fills both fields through
 * the annotated setters, and callers read them back through the getters.
 */
package pl.evtario.medicover.api.medicover.response;

import com.fasterxml.jackson.annotation.JsonProperty;

public class LateCancellationInfoResponse {
    /**
     * Stays 0 when the key is absent, since it is a primitive int; the boolean below likewise
     * stays false.
     */
    @JsonProperty("lateCancellationHours")
    int lateCancellationHours;
    @JsonProperty("showLateCancellationMessage")
    boolean showLateCancellationMessage;

    @JsonProperty("lateCancellationHours")
    public void setLateCancellationHours(int lateCancellationHours) {
        this.lateCancellationHours = lateCancellationHours;
    }

    @JsonProperty("showLateCancellationMessage")
    public void setShowLateCancellationMessage(boolean showLateCancellationMessage) {
        this.showLateCancellationMessage = showLateCancellationMessage;
    }

    public boolean isShowLateCancellationMessage() {
        return showLateCancellationMessage;
    }

    public int getLateCancellationHours() {
        return lateCancellationHours;
    }
}
