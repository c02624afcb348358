/*
 * Request body for one teleconsultation's details; each @JsonProperty sets the capitalised JSON
 * key.
 */
package pl.evtario.medicover.api.mobile.request;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Builder
@Setter
@Getter
public class GetVisitDetailsTeleRequest {

    @JsonProperty("Notes")
    String notes;
    @JsonProperty("TeleconsultationId")
    String teleconsultationId;
    /**
     * This is a primitive int, so it serialises as 0 when the builder leaves it unset.
     */
    @JsonProperty("ClientApplication")
    int clientApplication;
    @JsonProperty("TicketId")
    String ticketId;
}
