/*
 * Jackson-mapped wrapper that exposes the PersonResults list as findings through a Lombok getter
 * only.
 */
package pl.evtario.medicover.api.mobile.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Getter;

@Getter
public class GetPatientFindingsResponse {
    @JsonProperty("PersonResults")
    List<PatientFindings> findings;
}
