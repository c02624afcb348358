/*
 * Binds the "prescribedDrugs" array to a list of the PrescribedDrug type declared in
 * EPrescriptionsListResponse, the same element type the drug list response uses. It is null when
 * the key is absent.
 */
package pl.evtario.medicover.api.medicover.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class EPrescriptionNewDemandResponse {
    @JsonProperty("prescribedDrugs")
    private List<EPrescriptionsListResponse.PrescribedDrug> prescribedDrugs;

    @JsonProperty("prescribedDrugs")
    public void setPrescribedDrugs(List<EPrescriptionsListResponse.PrescribedDrug> prescribedDrugs) {
        this.prescribedDrugs = prescribedDrugs;
    }

    public List<EPrescriptionsListResponse.PrescribedDrug> getPrescribedDrugs() {
        return prescribedDrugs;
    }
}
