/*
 * Diagnostic-procedure query body whose JSON keys come from the Lombok getters.
 */
package pl.evtario.medicover.api.mobile.request;

import lombok.Builder;
import lombok.Data;

@Builder
@Data
public class HasDiagnosticProcedureRequest {

    String notes;
    String personId;
    String ticketId;
}
