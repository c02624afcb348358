/*
 * The JSON Steps array maps to a list of Step entries, each holding an id, description and
 * ImageUri; Lombok @Data adds the accessors.
 */
package pl.evtario.medicover.api.mobile.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;

@Data
public class TutorialResponse {

    @JsonProperty("Steps")
    private List<Step> steps;

    /**
     * Single tutorial step with its description and image
     */
    @Data
    public static class Step {
        /**
         * A primitive int, so a step with no id key keeps 0.
         */
        @JsonProperty("id")
        private int id;
        @JsonProperty("description")
        private String description;
        @JsonProperty("ImageUri")
        private String imageUri;
    }
}
