/*
 * Holds the qrCode string. Lombok @Data supplies its getter and setter.
 */
package pl.evtario.medicover.api.medicover.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
public class QrCodeResponse {
    @JsonProperty("qrCode")
    String qrCode;
}
