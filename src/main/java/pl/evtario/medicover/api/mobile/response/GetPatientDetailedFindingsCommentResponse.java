/*
 * Holds the list of detailed comments on a patient's findings, filled from the JSON key
 * "ReferralDetailedComments" through the annotated setter.
 */
package pl.evtario.medicover.api.mobile.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;

@Data
public class GetPatientDetailedFindingsCommentResponse {

    @JsonProperty("ReferralDetailedComments")
    List<DetailedFindingsComment> comments;

    @JsonProperty("ReferralDetailedComments")
    public void setComments(List<DetailedFindingsComment> value) {
        this.comments = value;
    }
}
