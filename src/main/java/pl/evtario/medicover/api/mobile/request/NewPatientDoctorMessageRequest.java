/*
 * Builder-only request with no getters or setters; Jackson can still reach the fields because each
 * carries an explicit @JsonProperty name.
 */
package pl.evtario.medicover.api.mobile.request;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;

@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Builder
public class NewPatientDoctorMessageRequest {

    @JsonProperty("Notes")
    String notes;

    @JsonProperty("MessageText")
    String messageText;

    @JsonProperty("PatientDoctorMessageThreadId")
    String patientDoctorMessageThreadId;

    @JsonProperty("TicketId")
    String ticketId;
}
