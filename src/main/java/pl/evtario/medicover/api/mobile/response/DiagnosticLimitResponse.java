/*
 * Holds a diagnostic limit result mapped from JSON with capitalised property names; its fields are
 * package-visible, so the generated wrapper accesses them directly.
 */
package pl.evtario.medicover.api.mobile.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import org.parceler.Parcel;

import lombok.Getter;
import lombok.Setter;

@Parcel
@Getter
@Setter
public class DiagnosticLimitResponse {

    @JsonProperty("ConsumedAmount")
    long consumedAmount;

    @JsonProperty("ErrorMessage")
    String errorMessage;

    @JsonProperty("Limit")
    long limit;

    @JsonProperty("Reason")
    String reason;

    @JsonProperty("WillExceedYN")
    boolean willExceedYN;

}
