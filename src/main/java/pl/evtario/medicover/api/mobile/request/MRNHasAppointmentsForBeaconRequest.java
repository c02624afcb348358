/*
 * Request data built through its Lombok builder, where Jackson maps each field to the capitalized
 * name given in its @JsonProperty.
 */
package pl.evtario.medicover.api.mobile.request;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Getter
@Setter
@Builder
public class MRNHasAppointmentsForBeaconRequest {
    @JsonProperty("Notes")
    String notes;

    @JsonProperty("BeaconGUID")
    String beaconGUID;

    /**
     * Boxed Long, so an unset value stays null rather than 0.
     */
    @JsonProperty("MRN")
    Long mrn;
}
