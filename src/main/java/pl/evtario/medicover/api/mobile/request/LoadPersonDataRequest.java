/*
 * Person data request whose Lombok-built fields Jackson serializes under the capitalized names
 * Notes, MRN and TicketId.
 */
package pl.evtario.medicover.api.mobile.request;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class LoadPersonDataRequest {
    @JsonProperty("Notes")
    String notes;
    @JsonProperty("MRN")
    String mrn;
    @JsonProperty("TicketId")
    String ticketId;
}
