/*
 * Sends a member number with a list of agreement entries, each pairing a type code with an active
 * flag; Lombok adds the builder to the outer type only.
 */
package pl.evtario.medicover.api.medicover.request;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Builder
@Data
@NoArgsConstructor
@AllArgsConstructor
public class PersonalAgreementsRequest {

    @JsonProperty("mrn")
    String mrn;
    @JsonProperty("personalAgreements")
    List<PersonalAgreementSimple> personalAgreements;

    /**
     * Built through its two-argument constructor or setters, since it has no builder.
     */
    @AllArgsConstructor
    @NoArgsConstructor
    @Data
    public static class PersonalAgreementSimple {
        @JsonProperty("sysAcceptMaterialTypeCd")
        String sysAcceptMaterialTypeCd;
        @JsonProperty("isActive")
        boolean isActive;
    }
}
