/*
 * Reads the single numeric "prescriptionDemandId" into a long. If the key is missing, the getter
 * returns 0 rather than signalling an error.
 */
package pl.evtario.medicover.api.medicover.response;

import com.fasterxml.jackson.annotation.JsonProperty;

public class EPrescriptionNewCancelDemandResponse {
    @JsonProperty("prescriptionDemandId")
    private long prescriptionDemandId;

    @JsonProperty("prescriptionDemandId")
    public void setPrescriptionDemandId(long prescriptionDemandId) {
        this.prescriptionDemandId = prescriptionDemandId;
    }

    public long getPrescriptionDemandId() {
        return prescriptionDemandId;
    }
}
