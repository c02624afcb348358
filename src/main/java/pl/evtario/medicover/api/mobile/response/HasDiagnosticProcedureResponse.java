/*
 * Carries a yes/no flag for diagnostic procedures plus error fields.
 */
package pl.evtario.medicover.api.mobile.response;

import lombok.Data;

@Data
public class HasDiagnosticProcedureResponse {

    String debugData;
    int errorCode;
    String errorText;

    boolean hasDiagnosticProceduresYN;

}
