/*
 * Request body for one appointment's details; each @JsonProperty sets the capitalised JSON key
 * that is sent.
 */
package pl.evtario.medicover.api.mobile.request;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Setter
@Builder
@Getter
public class GetVisitDetailsRequest {

    @JsonProperty("Notes")
    String notes;
    @JsonProperty("AppointmentId")
    String appointmentId;
    /**
     * This is a primitive int, so it serialises as 0 when the builder leaves it unset.
     */
    @JsonProperty("ClientApplication")
    int clientApplication;
    @JsonProperty("TicketId")
    String ticketId;
}
