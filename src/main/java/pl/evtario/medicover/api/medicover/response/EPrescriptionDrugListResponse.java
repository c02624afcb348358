/*
 * Maps one page of a JSON list. The counters pageNumber, pageSize and totalElements sit beside the
 * prescribedDrugs entries, whose element type is reused from EPrescriptionsListResponse.
 */
package pl.evtario.medicover.api.medicover.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class EPrescriptionDrugListResponse {

    @JsonProperty("pageNumber")
    private int pageNumber;

    @JsonProperty("pageSize")
    private int pageSize;

    /**
     * Null rather than empty when the key is absent, so check for null before iterating.
     */
    @JsonProperty("prescribedDrugs")
    private List<EPrescriptionsListResponse.PrescribedDrug> prescribedDrugs;

    /**
     * Like the other int counters, this reads as 0 when the key is missing, which looks the same
     * as a real count of zero.
     */
    @JsonProperty("totalElements")
    private int totalElements;


    @JsonProperty("pageNumber")
    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    @JsonProperty("pageSize")
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @JsonProperty("prescribedDrugs")
    public void setPrescribedDrugs(List<EPrescriptionsListResponse.PrescribedDrug> prescribedDrugs) {
        this.prescribedDrugs = prescribedDrugs;
    }

    @JsonProperty("totalElements")
    public void setTotalElements(int totalElements) {
        this.totalElements = totalElements;
    }

    public List<EPrescriptionsListResponse.PrescribedDrug> getPrescribedDrugs() {
        return prescribedDrugs;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public int getTotalElements() {
        return totalElements;
    }
}
