/*
 * Holds a referral check reply, a string hasPatientTreatment and a boolean hasUserReferral, read
 * from JSON by Jackson and marked @Parcel for Parceler.
 */
package pl.evtario.medicover.api.medicover.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import org.parceler.Parcel;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@Parcel
public class HasReferralForConsultationResponse {

    @JsonProperty("hasPatientTreatment")
    String hasPatientTreatment;

    @JsonProperty("hasUserReferral")
    boolean hasUserReferral;

}
