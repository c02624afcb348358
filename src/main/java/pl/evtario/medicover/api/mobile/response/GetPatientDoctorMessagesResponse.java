/*
 * Holds one doctor–patient message mapped from JSON, with Lombok getters and setters and the same
 * error code, error text and debug data fields as the other replies.
 */
package pl.evtario.medicover.api.mobile.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.Date;

import lombok.Getter;
import lombok.Setter;

import pl.evtario.medicover.utils.DateDeserializer;

@Getter
@Setter
public class GetPatientDoctorMessagesResponse {
    @JsonProperty("DebugData")
    private String debugData;
    @JsonProperty("ErrorCode")
    private int errorCode;
    @JsonProperty("ErrorText")
    private String errorText;
    /**
     * Both Date fields go through DateDeserializer, while PrintDate stays a raw String.
     */
    @JsonProperty("CreationDate")
    @JsonDeserialize(using = DateDeserializer.class)
    private Date creationDate;
    @JsonProperty("MessageText")
    private String messageText;
    @JsonProperty("NextPossibleMessageResponseDate")
    @JsonDeserialize(using = DateDeserializer.class)
    private Date nextPossibleMessageResponseDate;
    @JsonProperty("PatientDoctorMessageId")
    private int patientDoctorMessageId;
    @JsonProperty("PatientDoctorMessageThreadId")
    private String patientDoctorMessageThreadId;
    /**
     * The boolean field name makes Lombok generate isPatientToDoctorMessage, while JSON still uses
     * PatientToDoctorMessageYN.
     */
    @JsonProperty("PatientToDoctorMessageYN")
    private boolean patientToDoctorMessage;
    @JsonProperty("PrintDate")
    private String printDate;
    @JsonProperty("PrintUserId")
    private String printUserId;
    @JsonProperty("ReadByReceiver")
    private boolean readByReceiver;
    @JsonProperty("RepliedByReceiver")
    private boolean repliedByReceiver;
}
