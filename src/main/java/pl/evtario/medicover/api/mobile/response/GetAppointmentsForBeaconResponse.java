/*
 * Holds the reply for one beacon: the appointments list, the person and the error and debug
 * fields. Jackson fills it by JSON key through the annotated setters. @Parcel lets
 * GetAppointmentsForBeaconResponse$$Parcelable copy its private fields by name into and out of an
 * Android Parcel. No value is checked on the way in.
 */
package pl.evtario.medicover.api.mobile.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

import org.parceler.Parcel;

@Parcel
public class GetAppointmentsForBeaconResponse {
    /**
     * The parcel wrapper looks fields up by these Java names, not by the JSON keys, so renaming a
     * field changes what it must reference.
     */
    @JsonProperty("Appointments")
    private ArrayList<AppontmentForBeacon> appointments;
    @JsonProperty("DebugData")
    private String debugData;
    @JsonProperty("ErrorCode")
    private int errorCode;
    @JsonProperty("ErrorText")
    private String errorText;
    @JsonProperty("Person")
    private PersonForBeacon person;

    /**
     * The no-argument constructor is what the parcel reader calls before it sets each field.
     */
    public GetAppointmentsForBeaconResponse() {
    }

    @JsonProperty("Appointments")
    public void setAppointments(ArrayList<AppontmentForBeacon> appointments) {
        this.appointments = appointments;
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

    @JsonProperty("Person")
    public void setPerson(PersonForBeacon person) {
        this.person = person;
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

    /**
     * Returns the stored list itself, so changes made by a caller show up in this response.
     */
    public ArrayList<AppontmentForBeacon> getAppointments() {
        return appointments;
    }

    /**
     * May be null when the JSON has no Person key, since nothing else assigns it.
     */
    public PersonForBeacon getPerson() {
        return person;
    }
}
