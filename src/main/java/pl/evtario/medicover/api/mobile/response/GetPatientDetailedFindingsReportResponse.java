/*
 * Jackson-mapped reply that carries a findings report as raw bytes in ReportData, next to the
 * error code, error text and debug data.
 */
package pl.evtario.medicover.api.mobile.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
public class GetPatientDetailedFindingsReportResponse {
    @JsonProperty("DebugData")
    private String debugData;
    @JsonProperty("ErrorCode")
    private int errorCode;
    @JsonProperty("ErrorText")
    private String errorText;
    @JsonProperty("ReportData")
    private byte[] reportData;
}
