/*
 * Maps the isAvailable JSON flag of an e-prescription availability check into a Lombok data
 * object.
 */
package pl.evtario.medicover.api.medicover.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
public class CheckEPrescriptionIsAvailableResponse {
    @JsonProperty("isAvailable")
    boolean isAvailable;
}
