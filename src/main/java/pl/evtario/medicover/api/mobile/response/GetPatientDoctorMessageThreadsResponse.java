/*
 * Holds one doctor message thread mapped from the JSON keys named in each JsonProperty, with
 * Lombok getters and setters. @Parcel lets Parceler carry it in Android Parcels through its
 * companion wrapper, which accesses these fields by their Java names. LastMessageDate is parsed by
 * the app's DateDeserializer.
 */
package pl.evtario.medicover.api.mobile.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.Date;

import lombok.Getter;
import lombok.Setter;

import org.parceler.Parcel;

import pl.evtario.medicover.utils.DateDeserializer;

@Parcel
@Getter
@Setter
public class GetPatientDoctorMessageThreadsResponse {
    @JsonProperty("AppointmentId")
    private int appointmentId;
    @JsonProperty("DebugData")
    private String debugData;
    @JsonProperty("DoctorId")
    private int doctorId;
    @JsonProperty("DoctorName")
    private String doctorName;
    @JsonProperty("ErrorCode")
    private int errorCode;
    @JsonProperty("ErrorText")
    private String errorText;
    @JsonProperty("LastMessageDate")
    @JsonDeserialize(using = DateDeserializer.class)
    private Date lastMessageDate;
    @JsonProperty("MessageSender")
    private String messageSender;
    /**
     * The JSON key NoOf... differs from the Java field NrOf..., and the Parcel wrapper depends on
     * the Java name.
     */
    @JsonProperty("NoOfUnreadMessagesByPatient")
    private int NrOfUnreadMessagesByPatient;
    @JsonProperty("PatientDoctorMessageThreadId")
    private String patientDoctorMessageThreadId;
    @JsonProperty("ThreadText")
    private String threadText;
}
