/*
 * Holds clinic ids from the key qrClinics. Lombok @Data supplies its accessors.
 */
package pl.evtario.medicover.api.medicover.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;

@Data
public class QrClinicsResponse {
    @JsonProperty("qrClinics")
    List<Long> qrClinics;
}
