/*
 * Carries notes, person id and ticket id for loading diagnostics, created through Lombok's
 * builder.
 */
package pl.evtario.medicover.api.mobile.request;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class LoadDiagnosticsRequest {
    String notes;
    String personId;
    String ticketId;
}
