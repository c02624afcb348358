/*
 * Request body for finding an appointment by message thread id, sent with PascalCase JSON keys; it
 * has no accessors, so values are set only through the builder.
 */
package pl.evtario.medicover.api.mobile.request;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Builder;

@Builder
public class GetAppointmentByPatientDoctorMessageThreadIdRequest {

    @JsonProperty("Notes")
    String notes;

    @JsonProperty("AppointmentId")
    int appointmentId;

    @JsonProperty("PatientDoctorMessageThreadId")
    String patientDoctorMessageThreadId;

    @JsonProperty("TicketId")
    String ticketId;
}
