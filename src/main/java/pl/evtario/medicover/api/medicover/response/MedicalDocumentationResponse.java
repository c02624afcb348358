/*
 * Holds a documentation reply with a file string and error fields; Lombok's @Data adds getters,
 * equals, hashCode and toString, and skips the setters written here.
 */
package pl.evtario.medicover.api.medicover.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
public class MedicalDocumentationResponse {

    @JsonProperty("file")
    String file;

    /**
     * Stays 0 when the key is missing.
     */
    @JsonProperty("errorCode")
    int errorCode;

    @JsonProperty("errorText")
    String errorText;

    @JsonProperty("errorCode")
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    @JsonProperty("errorText")
    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    @JsonProperty("file")
    public void setFile(String file) {
        this.file = file;
    }

}
