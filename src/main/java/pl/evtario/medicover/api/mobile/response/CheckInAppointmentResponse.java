/*
 * Maps a JSON object with keys such as AppointmentId, ErrorCode and IsConfirmed onto private
 * fields, using Jackson's @JsonProperty on both fields and setters. The class is marked for
 * Parceler, whose wrapper reaches these private fields by name.
 */
package pl.evtario.medicover.api.mobile.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import org.parceler.Parcel;

@Parcel
public class CheckInAppointmentResponse {

    /**
     * Boxed Long, so a missing or null AppointmentId stays null; the Parcelable wrapper writes a
     * presence flag for it.
     */
    @JsonProperty("AppointmentId")
    private Long appointmentId;

    /**
     * The Java name is spelled differently from the JSON key, and the wrapper's InjectionUtil
     * calls use the Java name, so keep both in step when renaming.
     */
    @JsonProperty("ConsultationRoomNumber")
    private String consulationRoomNumber;

    @JsonProperty("DebugData")
    private String debugData;

    @JsonProperty("DoctorDelayDuration")
    private String doctorDelayDuration;

    /**
     * Primitive int: it stays 0 when ErrorCode is absent from the JSON, since Jackson leaves
     * fields it does not see at their defaults.
     */
    @JsonProperty("ErrorCode")
    private int errorCode;

    @JsonProperty("ErrorText")
    private String errorText;

    @JsonProperty("IsConfirmed")
    private boolean isConfirmed;

    @JsonProperty("SCIAppointmentType")
    private int sciAppointmentType;

    @JsonProperty("AppointmentId")
    public void setAppointmentId(Long appointmentId) {
        this.appointmentId = appointmentId;
    }

    /**
     * The annotation binds this setter to IsConfirmed, although by its name setConfirmed Jackson
     * would otherwise map it to a property called confirmed.
     */
    @JsonProperty("IsConfirmed")
    public void setConfirmed(boolean isConfirmed) {
        this.isConfirmed = isConfirmed;
    }

    @JsonProperty("ConsultationRoomNumber")
    public void setConsulationRoomNumber(String consulationRoomNumber) {
        this.consulationRoomNumber = consulationRoomNumber;
    }

    @JsonProperty("DebugData")
    public void setDebugData(String debugData) {
        this.debugData = debugData;
    }

    @JsonProperty("DoctorDelayDuration")
    public void setDoctorDelayDuration(String doctorDelayDuration) {
        this.doctorDelayDuration = doctorDelayDuration;
    }

    @JsonProperty("ErrorCode")
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    @JsonProperty("ErrorText")
    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    @JsonProperty("SCIAppointmentType")
    public void setSciAppointmentType(int sciAppointmentType) {
        this.sciAppointmentType = sciAppointmentType;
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

    public Long getAppointmentId() {
        return appointmentId;
    }

    public String getConsulationRoomNumber() {
        return consulationRoomNumber;
    }

    public String getDoctorDelayDuration() {
        return doctorDelayDuration;
    }

    public boolean isConfirmed() {
        return isConfirmed;
    }

    public int getSciAppointmentType() {
        return sciAppointmentType;
    }
}
