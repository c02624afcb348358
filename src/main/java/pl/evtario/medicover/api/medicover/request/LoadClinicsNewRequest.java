/*
 * Lombok's @Data generates accessors, equals, hashCode and toString, and @Builder generates an
 * all-arguments builder for these package-private fields.
 */
package pl.evtario.medicover.api.medicover.request;

import java.util.List;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class LoadClinicsNewRequest {
    String notes;
    List<Long> doctorIds;
    List<Long> languageIds;
    String personId;
    List<Long> regionIds;
    List<Long> serviceIds;
    List<Long> specialtyIds;
    String ticketId;
}
