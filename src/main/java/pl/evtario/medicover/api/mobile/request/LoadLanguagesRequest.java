/*
 * Language lookup filters with Lombok accessors and a builder; long ids left unset default to 0.
 */
package pl.evtario.medicover.api.mobile.request;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class LoadLanguagesRequest {
    String notes;
    long clinicId;
    String MRN;
    String personId;
    long regionId;
    long serviceId;
    long specialtyId;
    String ticketId;
}
