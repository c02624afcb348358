/*
 * Lombok data class filled through setters after its generated no-argument constructor; it has no
 * builder.
 */
package pl.evtario.medicover.api.mobile.request;

import lombok.Data;

@Data
public class NewPatientPrescribedDrugRequest {
    String notes;
    long clinicId;
    long doctorId;
    String MRN;
    int packNo;
    String patientComments;
    long personXPrescribedDrugId;
    String ticketId;
}
