/*
 * Holds the JSON body of a document request: a patient mrn, documents named by numeric or external
 * ids, and an export type, built with Lombok's builder or setters.
 */
package pl.evtario.medicover.api.medicover.request;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ProcessAndGetDocumentRequest {
    @JsonProperty("mrn")
    String mrn;
    @JsonProperty("DocumentIds")
    List<Long> documentIds;
    @JsonProperty("DocumentExternalIds")
    List<String> documentExternalIds;
    @JsonProperty("ExportType")
    String exportType;
}
