/*
 * Holds the body that accepts terms for one appointment, set only through its builder.
 */
package pl.evtario.medicover.api.medicover.request;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Builder;

@Builder
public class RegulationAcceptanceBody {
    @JsonProperty("appointmentDate")
    String appointmentDate;
    @JsonProperty("appointmentId")
    long appointmentId;
    @JsonProperty("specialtyId")
    long specialtyId;
    @JsonProperty("doctorId")
    long doctorId;
    @JsonProperty("appointmentIdSource")
    String appointmentIdSource;
}
