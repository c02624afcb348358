/*
 * Lombok @Data generates the accessors for the error fields and referral list.
 */
package pl.evtario.medicover.api.mobile.response;

import java.util.List;

import lombok.Data;

@Data
public class GetReferralsResponse {
    String debugData;
    int errorCode;
    String errorText;
    List<ReferralDetails> referralDetails;
}
