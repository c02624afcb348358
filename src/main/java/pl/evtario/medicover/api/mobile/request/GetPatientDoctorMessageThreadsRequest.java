/*
 * Request body asking for a person's doctor message threads, with capitalized JSON keys.
 */
package pl.evtario.medicover.api.mobile.request;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;

@Builder
@AllArgsConstructor
public class GetPatientDoctorMessageThreadsRequest {
  @JsonProperty("Notes")
  String notes;
  @JsonProperty("PersonId")
  String personId;
  @JsonProperty("TicketId")
  String ticketId;
  /**
   * Stays false when the builder never sets it.
   */
  @JsonProperty("ViewUnreadMessages")
  boolean viewUnreadMessages;
}
