/*
 * Request body asking for a patient's dependent profiles. It is built through the builder and
 * written as JSON under the Notes, MRN and TicketId keys.
 */
package pl.evtario.medicover.api.mobile.request;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Setter
@Getter
@Builder
public class GetDependentPatientProfilesRequest {

  @JsonProperty("Notes")
  String notes;
  @JsonProperty("MRN")
  Long mrn;
  @JsonProperty("TicketId")
  String ticketId;

}
