/*
 * Holds a call result bound from PascalCase JSON keys: a success flag, an error code and error
 * text, both as strings, and debug data.
 */
package pl.evtario.medicover.api.mobile.response;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CancelAppointmentResponse {

	@JsonProperty("DebugData")
	private String debugData;

	@JsonProperty("ErrorCode")
	private String errorCode;

	@JsonProperty("ErrorText")
	private String errorText;

	@JsonProperty("IsSuccessful")
	private boolean isSuccessful;

	@JsonProperty("DebugData")
	public void setDebugData(String debugData) {
		this.debugData = debugData;
	}

	@JsonProperty("ErrorCode")
	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	@JsonProperty("ErrorText")
	public void setErrorText(String errorText) {
		this.errorText = errorText;
	}

	/**
	 * The explicit name binds "IsSuccessful" to this setter; from the method name alone, Jackson
	 * would derive the property "successful".
	 */
	@JsonProperty("IsSuccessful")
	public void setSuccessful(boolean isSuccessful) {
		this.isSuccessful = isSuccessful;
	}

	public String getDebugData() {
		return debugData;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public String getErrorText() {
		return errorText;
	}

	public boolean isSuccessful() {
		return isSuccessful;
	}
}
