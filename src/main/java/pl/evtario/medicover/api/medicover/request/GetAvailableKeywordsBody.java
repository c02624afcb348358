/*
 * Body holding a region id, sent under the capitalized key RegionId.
 */
package pl.evtario.medicover.api.medicover.request;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Builder;

@Builder
public class GetAvailableKeywordsBody {
    @JsonProperty("RegionId")
    long regionId;
}
