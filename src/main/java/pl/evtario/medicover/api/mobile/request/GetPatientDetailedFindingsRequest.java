/*
 * Request body carrying a referral id, ticket id and notes.
 */
package pl.evtario.medicover.api.mobile.request;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Builder;

@Builder
public class GetPatientDetailedFindingsRequest {
  /**
   * With no getters, these annotations expose the package-private fields to Jackson.
   */
  @JsonProperty("Notes")
  String notes;
  @JsonProperty("ReferralId")
  long referralId;
  @JsonProperty("TicketId")
  String ticketId;
}
