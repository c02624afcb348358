/*
 * Jackson-mapped list of detailed findings read from ReferralDetailedResults; doctorComments has
 * no JsonProperty, so it binds under its own field name.
 */
package pl.evtario.medicover.api.mobile.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;

@Data
public class GetPatientDetailedFindingsResponse {

    @JsonProperty("ReferralDetailedResults")
    private List<DetailedFindings> detailedFindings;
    private List<DetailedFindingsComment> doctorComments;
}
