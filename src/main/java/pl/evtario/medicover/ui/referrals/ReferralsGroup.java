/*
 * Holds a list of ReferralDetails as one group, with Lombok accessors and Parceler support.
 */
package pl.evtario.medicover.ui.referrals;

import java.util.List;

import lombok.Data;

import org.parceler.Parcel;

import pl.evtario.medicover.api.mobile.response.ReferralDetails;

@Parcel
@Data
public class ReferralsGroup {

    List<ReferralDetails> referralDetails;

}
