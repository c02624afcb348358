/*
 * Carries two JSON flags, isNonShow and isDelayedNonShow, with Lombok getters and setters, and
 * each defaults to false.
 */
package pl.evtario.medicover.api.medicover.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class IsNonShowTeleResponse {

    @JsonProperty("isDelayedNonShow")
    boolean isDelayedNonShow;
    @JsonProperty("isNonShow")
    boolean isNonShow;
}
