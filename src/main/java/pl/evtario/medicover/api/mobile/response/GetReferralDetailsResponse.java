/*
 * A response body that is itself a list of ReferralDetails entries.
 */
package pl.evtario.medicover.api.mobile.response;

import java.util.ArrayList;

public class GetReferralDetailsResponse extends ArrayList<ReferralDetails> {
}
