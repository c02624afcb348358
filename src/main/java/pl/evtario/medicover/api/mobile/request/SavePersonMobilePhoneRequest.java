/*
 * Builder-made request pairing a numeric MRN with a mobile number; Jackson maps each field to its
 * capitalized @JsonProperty name.
 */
package pl.evtario.medicover.api.mobile.request;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Getter
@Setter
@Builder
public class SavePersonMobilePhoneRequest {
    @JsonProperty("Notes")
    String notes;

    /**
     * Primitive long, so an unset MRN is sent as 0.
     */
    @JsonProperty("MRN")
    long mrn;

    @JsonProperty("MobilePhoneNumber")
    String mobilePhoneNumber;

    @JsonProperty("TicketId")
    String ticketId;
}
