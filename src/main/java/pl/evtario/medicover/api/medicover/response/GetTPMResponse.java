/*
 * Carries two JSON flags, isAvailable and userHasAccessToTelemedicine, and each stays false when
 * its key is absent.
 */
package pl.evtario.medicover.api.medicover.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class GetTPMResponse {
    @JsonProperty("isAvailable")
    boolean isAvailable;

    @JsonProperty("userHasAccessToTelemedicine")
    boolean userHasAccessToTelemedicine;

}
