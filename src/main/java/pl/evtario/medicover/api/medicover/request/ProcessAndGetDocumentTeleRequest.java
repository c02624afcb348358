/*
 * Holds the same document request body as ProcessAndGetDocumentRequest, but with mrn as a number
 * and a lower-case "documentIds" key.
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
public class ProcessAndGetDocumentTeleRequest {
    /**
     * Because mrn is a primitive long, a builder call that never sets it sends 0 rather than
     * leaving the field null.
     */
    @JsonProperty("mrn")
    long mrn;
    @JsonProperty("documentIds")
    List<Long> documentIds;
    @JsonProperty("DocumentExternalIds")
    List<String> documentExternalIds;
    @JsonProperty("ExportType")
    String exportType;
}
