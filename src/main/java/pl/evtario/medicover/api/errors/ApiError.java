/*
 * Holds a single server error that Jackson builds through the annotated constructor; both
 * ErrorText and ErrorCode are required, so JSON lacking either fails to deserialize.
 */
package pl.evtario.medicover.api.errors;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class ApiError {
    public String errorText;
    public int errorCode;

    @JsonCreator
    public ApiError(@JsonProperty(required = true, value = "ErrorText") String errorText, @JsonProperty(required = true, value = "ErrorCode") int errorCode){
        this.errorText = errorText;
        this.errorCode = errorCode;

    }
}
