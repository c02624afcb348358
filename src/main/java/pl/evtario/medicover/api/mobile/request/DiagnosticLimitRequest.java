/*
 * Request body for the diagnostic limit check, sent with PascalCase JSON keys.
 */
package pl.evtario.medicover.api.mobile.request;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

/**
 * Data transfer object for the diagnostic limit request.
 */
@Builder
@Getter
@Setter
public class DiagnosticLimitRequest {

    /**
     * Primitive fields default to 0 or false when the builder leaves them unset, so they are
     * always present in the JSON.
     */
    @JsonProperty("AppointmentIdToIgnore")
    long AppointmentIdToIgnore;

    @JsonProperty("EngYN")
    boolean engYN;

    @JsonProperty("PersonId")
    long personId;

    @JsonProperty("ServiceId")
    long serviceId;

    @JsonProperty("TicketId")
    String ticketId;
}
