/*
 * Generic envelope for e-prescription replies: a list of errors beside a value whose type T the
 * caller chooses. Because of type erasure, Jackson can only build T as a concrete class when the
 * caller passes full type information, such as a TypeReference; with a raw class, an object value
 * arrives as a generic map.
 */
package pl.evtario.medicover.api.medicover.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class EPrescriptionBaseResponse<T> {
    /**
     * Null when the reply has no errors key; the getter hands back this same list.
     */
    @JsonProperty("errors")
    List<EPrescriptionError> errors;
    @JsonProperty("value")
    T value;

    public EPrescriptionBaseResponse() {
    }

    @JsonProperty("errors")
    public void setErrors(List<EPrescriptionError> errors) {
        this.errors = errors;
    }

    @JsonProperty("value")
    public void setValue(T value) {
        this.value = value;
    }

    public T getValue() {
        return this.value;
    }

    public List<EPrescriptionError> getErrors() {
        return this.errors;
    }

    /**
     * One error entry with message, source and additionalInfo, each kept as the text received.
     */
    public static class EPrescriptionError {
        @JsonProperty("additionalInfo")
        String additionalInfo;
        @JsonProperty("message")
        String message;
        @JsonProperty("source")
        String source;

        public EPrescriptionError() {
        }

        @JsonProperty("additionalInfo")
        public void setAdditionalInfo(String additionalInfo) {
            this.additionalInfo = additionalInfo;
        }

        @JsonProperty("message")
        public void setMessage(String message) {
            this.message = message;
        }

        @JsonProperty("source")
        public void setSource(String source) {
            this.source = source;
        }

        public String getSource() {
            return this.source;
        }

        public String getMessage() {
            return this.message;
        }

        public String getAdditionalInfo() {
            return this.additionalInfo;
        }
    }
}
