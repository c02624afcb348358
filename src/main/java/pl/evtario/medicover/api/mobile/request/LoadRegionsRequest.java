/*
 * Holds the string fields of a request as a Lombok data class that callers create through its
 * generated builder.
 */
package pl.evtario.medicover.api.mobile.request;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Data
@Builder
public class LoadRegionsRequest {
    String notes;
    String personId;
    String ticketId;
}
