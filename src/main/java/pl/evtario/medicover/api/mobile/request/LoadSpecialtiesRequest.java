/*
 * Lombok data class whose builder assembles a request naming a region, a person, a ticket and a
 * last-minute flag.
 */
package pl.evtario.medicover.api.mobile.request;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Data
@Builder
public class LoadSpecialtiesRequest {
    String notes;

    boolean lastMinuteVisitsYN;

    String personId;

    long regionId;

    String ticketId;
}
