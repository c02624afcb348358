/*
 * Describes a document order: member and person ids, a preferred receipt date kept as plain text,
 * a localization id, chosen record ids and a reception option.
 */
package pl.evtario.medicover.api.medicover.request;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import pl.evtario.medicover.api.mobile.response.Reception;

@Builder
@Data
@AllArgsConstructor
@NoArgsConstructor
public class OrderDocumentsRequest {

    @JsonProperty("mrn")
    long mrn;
    @JsonProperty("personId")
    long personId;
    @JsonProperty("preferredDateOfReceipt")
    String preferredDateOfReceipt;
    @JsonProperty("localizationId")
    long localizationId;
    /**
     * When built with the builder, unset arrays stay null, while unset long ids default to zero
     * and the flag to false.
     */
    @JsonProperty("consultations")
    long[] consultations;
    @JsonProperty("examinations")
    long[] examinations;
    @JsonProperty("reception")
    Reception reception;
    @JsonProperty("compatibleWithTheOriginal")
    boolean compatibleWithTheOriginal;

}
