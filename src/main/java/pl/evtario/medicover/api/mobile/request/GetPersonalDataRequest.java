/*
 * Request for a patient's personal data, built only through the all-arguments constructor in field
 * order: notes, MRN, ticket id, UTC flag.
 */
package pl.evtario.medicover.api.mobile.request;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public class GetPersonalDataRequest {

    @JsonProperty("Notes")
    String notes;
    @JsonProperty("MRN")
    String mrn;
    @JsonProperty("TicketId")
    String ticketId;
    @JsonProperty("UseUTCYN")
    boolean useUTCYN;

}
