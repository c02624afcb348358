/*
 * Binds the JSON "clinics" array to a List of Integer. The field has package access, so code in
 * the same package can bypass the accessors.
 */
package pl.evtario.medicover.api.medicover.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class ExcludedClinicsResponse {
    @JsonProperty("clinics")
    List<Integer> clinics;

    @JsonProperty("clinics")
    public void setClinics(List<Integer> clinics) {
        this.clinics = clinics;
    }

    public List<Integer> getClinics() {
        return clinics;
    }
}
