/*
 * Holds a patient–doctor message thread returned by the server, with error fields and a thread
 * summary. Jackson maps PascalCase JSON keys through @JsonProperty. The class-level @Setter
 * supplies the writers and the per-field @Getter supplies the readers.
 */
package pl.evtario.medicover.api.mobile.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.Date;

import lombok.Getter;
import lombok.Setter;
import pl.evtario.medicover.utils.DateDeserializer;

@Setter
public class NewPatientDoctorMessageThreadResponse {

  @JsonProperty("AppointmentId")
  @Getter
  private int appointmentId;
  @JsonProperty("DebugData")
  @Getter
  private String debugData;
  @JsonProperty("DoctorId")
  @Getter
  private int doctorId;
  @JsonProperty("DoctorName")
  @Getter
  private String doctorName;
  @JsonProperty("ErrorCode")
  @Getter
  private int errorCode;
  @JsonProperty("ErrorText")
  @Getter
  private String errorText;
  /**
   * LastMessageDate is parsed by the application's DateDeserializer instead of Jackson's default
   * date handling.
   */
  @JsonProperty("LastMessageDate")
  @JsonDeserialize(using = DateDeserializer.class)
  @Getter
  private Date lastMessageDate;
  @JsonProperty("MessageSender")
  @Getter
  private String messageSender;
  /**
   * Stays 0 when the key is absent, which reads the same as a thread with no unread messages.
   */
  @JsonProperty("NoOfUnreadMessagesByPatient")
  @Getter
  private int noOfUnreadMessagesByPatient;
  @JsonProperty("PatientDoctorMessageThreadId")
  @Getter
  private int patientDoctorMessageThreadId;
  @JsonProperty("ThreadText")
  @Getter
  private String threadText;

}
