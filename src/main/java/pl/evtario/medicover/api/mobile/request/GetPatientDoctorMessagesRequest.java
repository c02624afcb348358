/*
 * Request body naming one doctor message thread by id, with a ticket id and notes, under
 * capitalized JSON keys.
 */
package pl.evtario.medicover.api.mobile.request;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Builder
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Getter
public class GetPatientDoctorMessagesRequest {
  /**
   * Each field has its own setter, so a built request can still be changed before it is sent.
   */
  @JsonProperty("Notes")
  @Setter
  String notes;
  @JsonProperty("PatientDoctorMessageThreadId")
  @Setter
  String patientDoctorMessageThreadId;
  @JsonProperty("TicketId")
  @Setter
  String ticketId;

}
