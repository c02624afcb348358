/*
 * Lombok's @Data and @Builder give these fields accessors, equality, toString and a fluent
 * builder, and unset fields stay null.
 */
package pl.evtario.medicover.api.medicover.request;

import java.util.List;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class LoadLanguagesNewRequest {
    String notes;
    List<Long> clinicIds;
    String MRN;
    String personId;
    List<Long> regionIds;
    List<Long> serviceIds;
    List<Long> specialtyIds;
    String ticketId;
}
