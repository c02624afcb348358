/*
 * Holds the showQRCode flag, which is false if the key is absent. Lombok supplies its accessors.
 */
package pl.evtario.medicover.api.medicover.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
public class QrStatusResponse {
    @JsonProperty("showQRCode")
    boolean showQRCode;
}
