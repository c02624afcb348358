/*
 * Mutable holder of notes, MRN and ticket id for a prescribed-drugs lookup.
 */
package pl.evtario.medicover.api.mobile.request;

import lombok.Data;

@Data
public class GetAllPrescribedDrugsByMRNRequest {
    String notes;
    String MRN;
    String ticketId;
}
