/*
 * Referral-details request with Lombok accessors, equals, hashCode and toString; its constructor
 * is package-private, so outside code creates it through the builder.
 */
package pl.evtario.medicover.api.mobile.request;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.ToString;

@Data
@Builder
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@ToString
public class GetReferralDetailsRequest {
    String notes;
    String MRN;
    String ticketId;
    Long referralIds;
}
