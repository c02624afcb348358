/*
 * Carries the visit preparation text in two variants, together with the usual debug and error
 * fields. Jackson binds these from JSON through the annotated setters, and callers read them back
 * through plain getters.
 */
package pl.evtario.medicover.api.mobile.response;

import com.fasterxml.jackson.annotation.JsonProperty;

public class GetVisitPreparationResponse {
    @JsonProperty("DebugData")
    private String debugData;

    @JsonProperty("ErrorCode")
    private int errorCode;

    @JsonProperty("ErrorText")
    private String errorText;

    /**
     * The EN and Local texts come from separate keys and are stored independently; either may be
     * null if its key is absent, so callers that pick one should handle a missing value.
     */
    @JsonProperty("VisitPreparationEN")
    private String visitPreparationEn;

    @JsonProperty("VisitPreparationLocal")
    private String visitPreparationLocal;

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

    @JsonProperty("VisitPreparationEN")
    public void setVisitPreparationEn(String visitPreparationEn) {
        this.visitPreparationEn = visitPreparationEn;
    }

    @JsonProperty("VisitPreparationLocal")
    public void setVisitPreparationLocal(String visitPreparationLocal) {
        this.visitPreparationLocal = visitPreparationLocal;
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

    public String getVisitPreparationEn() {
        return visitPreparationEn;
    }

    public String getVisitPreparationLocal() {
        return visitPreparationLocal;
    }
}
