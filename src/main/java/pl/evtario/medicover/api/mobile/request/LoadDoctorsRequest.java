/*
 * Doctor search filters created only through Lombok's builder; without @Data, no getters or
 * setters are generated.
 */
package pl.evtario.medicover.api.mobile.request;

import lombok.Builder;

@Builder
public class LoadDoctorsRequest {

    String notes;
    long clinicId;
    long languageId;
    boolean lastMinuteVisitsYN;
    String MRN;
    String personId;
    long regionId;
    long serviceId;
    long specialtyId;
    String ticketId;
}
