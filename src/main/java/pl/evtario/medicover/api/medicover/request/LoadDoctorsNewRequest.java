/*
 * Only @Builder is applied, so Lombok generates a builder and an all-arguments constructor but no
 * getters, equals or toString for these fields.
 */
package pl.evtario.medicover.api.medicover.request;

import java.util.List;

import lombok.Builder;

@Builder
public class LoadDoctorsNewRequest {
    String notes;
    List<Long> clinicIds;
    List<Long> languageIds;
    boolean lastMinuteVisitsYN;
    String MRN;
    String personId;
    List<Long> regionIds;
    List<Long> serviceIds;
    List<Long> specialtyIds;
    String ticketId;
}
