/*
 * Builder-only request for opening a message thread; the fields have no accessors, so only their
 * @JsonProperty annotations expose them to Jackson.
 */
package pl.evtario.medicover.api.mobile.request;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;

@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Builder
public class NewPatientDoctorMessageThreadRequest {

    @JsonProperty("Notes")
    String notes;

    /**
     * Primitive ints default to 0 when the builder never sets them.
     */
    @JsonProperty("AppointmentId")
    int appointmentId;

    @JsonProperty("DoctorId")
    int doctorId;

    @JsonProperty("MessageText")
    String messageText;

    @JsonProperty("PersonId")
    String personId;

    @JsonProperty("ThreadText")
    String threadText;

    @JsonProperty("TicketId")
    String ticketId;

}
