/*
 * Holds a numeric error code, an error message and a success flag, each bound to a PascalCase JSON
 * key.
 */
package pl.evtario.medicover.api.mobile.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
public class ChangePasswordResponse {

	@JsonProperty("ErrorCode")
	private int errorCode;

	@JsonProperty("ErrorMessage")
	private String errorMessage;

	@JsonProperty("Success")
	private boolean success;

	@JsonProperty("ErrorCode")
	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	@JsonProperty("ErrorMessage")
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	@JsonProperty("Success")
	public void setSuccess(boolean success) {
		this.success = success;
	}
}
