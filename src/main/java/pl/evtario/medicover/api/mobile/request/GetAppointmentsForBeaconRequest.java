/*
 * Request body for fetching the appointments tied to a beacon GUID, sent with PascalCase JSON
 * keys.
 */
package pl.evtario.medicover.api.mobile.request;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Builder
@Getter
@Setter
public class GetAppointmentsForBeaconRequest {

    @JsonProperty("Notes")
    String notes;

    @JsonProperty("BeaconGUID")
    String beaconGUID;

    /**
     * Boxed, so it stays null when the builder leaves it unset.
     */
    @JsonProperty("MRN")
    Long mrn;

    @JsonProperty("TicketId")
    String ticketId;
}
