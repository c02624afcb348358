/*
 * Wraps a list of diagnostic procedures together with error code, error text and debug data.
 */
package pl.evtario.medicover.api.mobile.response;

import java.util.List;

import lombok.Data;

@Data
public class LoadDiagnosticBase {

    private String debugData;
    private int errorCode;
    private String errorText;

    private List<LoadDiagnosticsResponse> diagnosticProcedures;


}
