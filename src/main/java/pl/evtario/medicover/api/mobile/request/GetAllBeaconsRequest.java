/*
 * Request body for listing beacons, carrying notes and a ticket id under PascalCase JSON keys.
 */
package pl.evtario.medicover.api.mobile.request;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Builder
@Getter
@Setter
public class GetAllBeaconsRequest {

    @JsonProperty("Notes")
    String notes;

    @JsonProperty("TicketId")
    String ticketId;
}
