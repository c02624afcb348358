/*
 * Binds a JSON object with a "text" string and a numeric "value" read as a long. Absent keys leave
 * null and 0, and both fields have package access.
 */
package pl.evtario.medicover.api.medicover.response;

import com.fasterxml.jackson.annotation.JsonProperty;

public class GetDiagnosticProceduresResponse {
    @JsonProperty("text")
    String text;
    @JsonProperty("value")
    long value;

    @JsonProperty("text")
    public void setText(String text) {
        this.text = text;
    }

    @JsonProperty("value")
    public void setValue(long value) {
        this.value = value;
    }

    public String getText() {
        return text;
    }

    public long getValue() {
        return value;
    }
}
