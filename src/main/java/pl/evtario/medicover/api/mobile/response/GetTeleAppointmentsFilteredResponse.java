/*
 * Holds one page of teleconsultation appointments with paging counters and error fields. Jackson
 * fills it from JSON, and the Parceler wrapper copies it across Android parcels. Jackson uses the
 * annotated setters and fields, while the wrapper bypasses the accessors and reads and writes the
 * private fields directly by name.
 */
package pl.evtario.medicover.api.mobile.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class GetTeleAppointmentsFilteredResponse {

    /**
     * The JSON key is singular while the Java field is plural and starts with a capital; the
     * wrapper looks the field up by this exact plural name.
     */
    @JsonProperty("PaginatedTeleconsultation")
    private List<AppointmentTele> PaginatedTeleconsultations;
    @JsonProperty("DebugData")
    private String debugData;
    @JsonProperty("ErrorCode")
    private int errorCode;
    @JsonProperty("ErrorText")
    private String errorText;
    @JsonProperty("LastPageSize")
    private int lastPageSize;
    /**
     * Unlike the other keys, the two paging keys are in lower camel case in the JSON.
     */
    @JsonProperty("pageNo")
    private int pageNo;
    @JsonProperty("pageSize")
    private int pageSize;
    @JsonProperty("TotalPages")
    private int totalPages;
    @JsonProperty("TotalResults")
    private int totalResults;

    @JsonProperty("DebugData")
    public void setDebugData(String debugData) {
        this.debugData = debugData;
    }

    @JsonProperty("ErrorCode")
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    @JsonProperty("ErrorText")
    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    @JsonProperty("LastPageSize")
    public void setLastPageSize(int lastPageSize) {
        this.lastPageSize = lastPageSize;
    }

    @JsonProperty("pageNo")
    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    @JsonProperty("pageSize")
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @JsonProperty("PaginatedTeleconsultation")
    public void setPaginatedTeleconsultations(List<AppointmentTele> paginatedTeleconsultations) {
        PaginatedTeleconsultations = paginatedTeleconsultations;
    }

    @JsonProperty("TotalPages")
    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    @JsonProperty("TotalResults")
    public void setTotalResults(int totalResults) {
        this.totalResults = totalResults;
    }

    public String getDebugData() {
        return debugData;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorText() {
        return errorText;
    }

    public int getLastPageSize() {
        return lastPageSize;
    }

    public List<AppointmentTele> getPaginatedTeleconsultations() {
        return PaginatedTeleconsultations;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public int getTotalResults() {
        return totalResults;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }
}
