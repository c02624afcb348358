/*
 * Holds a chat-availability JSON object: a floating-point awaitingTime, two boolean flags and a
 * name string. Each is bound through an annotated setter and read back through plain getters.
 */
package pl.evtario.medicover.api.medicover.response;

import com.fasterxml.jackson.annotation.JsonProperty;

public class GetChatAvailabilityResponse {
    /**
     * An absent key leaves 0.0, so a missing awaitingTime reads the same as a zero one. Both
     * booleans likewise default to false.
     */
    @JsonProperty("awaitingTime")
    double awaitingTime;

    /**
     * Bound explicitly because setAvailable and isAvailable() would otherwise imply the bean name
     * "available", not "isAvailable".
     */
    @JsonProperty("isAvailable")
    boolean isAvailable;

    @JsonProperty("name")
    String name;

    @JsonProperty("userHasAccessToTelemedicine")
    boolean userHasAccessToTelemedicine;

    @JsonProperty("isAvailable")
    public void setAvailable(boolean available) {
        isAvailable = available;
    }

    @JsonProperty("awaitingTime")
    public void setAwaitingTime(double awaitingTime) {
        this.awaitingTime = awaitingTime;
    }

    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("userHasAccessToTelemedicine")
    public void setUserHasAccessToTelemedicine(boolean userHasAccessToTelemedicine) {
        this.userHasAccessToTelemedicine = userHasAccessToTelemedicine;
    }

    public String getName() {
        return name;
    }

    /**
     * The getter is named isUserHasAccessToTelemedicine after the field. Only the setter's
     * annotation links the field to its JSON key.
     */
    public boolean isUserHasAccessToTelemedicine() {
        return userHasAccessToTelemedicine;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    public double getAwaitingTime() {
        return awaitingTime;
    }
}
