/*
 * Reads a JSON object whose one key, "prescribedDrugNames", is a list of strings. The getter
 * returns that list as given, or null when the key is absent.
 */
package pl.evtario.medicover.api.medicover.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class EPrescriptionDrugNamesFilterResponse {

    @JsonProperty("prescribedDrugNames")
    private List<String> prescribedDrugNames;

    @JsonProperty("prescribedDrugNames")
    public void setPrescribedDrugNames(List<String> prescribedDrugNames) {
        this.prescribedDrugNames = prescribedDrugNames;
    }

    public List<String> getPrescribedDrugNames() {
        return prescribedDrugNames;
    }
}
