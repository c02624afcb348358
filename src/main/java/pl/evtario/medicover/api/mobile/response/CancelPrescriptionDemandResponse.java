/*
 * Plain holder for debug data, a numeric error code, error text and a success flag. It has no JSON
 * annotations, so any mapping depends on its bean getter and setter names.
 */
package pl.evtario.medicover.api.mobile.response;

public class CancelPrescriptionDemandResponse {

	private String debugData;
	/**
	 * errorCode defaults to 0 and successYN to false until they are set.
	 */
	private int errorCode;
	private String errorText;
	private boolean successYN;

	public void setDebugData(String debugData) {
		this.debugData = debugData;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public void setErrorText(String errorText) {
		this.errorText = errorText;
	}

	public void setSuccessYN(boolean successYN) {
		this.successYN = successYN;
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

	public boolean isSuccessYN() {
		return successYN;
	}
}
