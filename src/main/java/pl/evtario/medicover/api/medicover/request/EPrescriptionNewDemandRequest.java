/*
 * Request body listing drug demands, each with a prescribed drug id, a pack count and a comment.
 * Each class is built with its Lombok builder, and Jackson writes the fields under the
 * @JsonProperty names.
 */
package pl.evtario.medicover.api.medicover.request;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Builder;

@Builder
public class EPrescriptionNewDemandRequest {
    @JsonProperty("prescriptionDemands")
    List<EPrescriptionDemandObject> prescriptionDemands;

    @Builder.Default
    @JsonProperty("sysApplicationType")
    int sysApplicationType = 9;

    @JsonProperty("phoneNumber")
    String phoneNumber;

    @JsonProperty("orderGuid")
    String orderGuid;

    @Builder
    public static class EPrescriptionDemandObject {
        @JsonProperty("prescribedDrugId")
        long prescribedDrugId;

        @JsonProperty("packCount")
        int packCount;

        @JsonProperty("patientComments")
        String patientComments;
    }
}
