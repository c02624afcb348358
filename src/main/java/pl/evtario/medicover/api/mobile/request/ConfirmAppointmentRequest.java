/*
 * Request body for confirming an appointment: an "input" block of patient, doctor and specialty
 * identifiers, plus the chosen slot under "freeSlot", typed as the free-slots response.
 */
package pl.evtario.medicover.api.mobile.request;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Builder;
import lombok.Data;
import pl.evtario.medicover.api.mobile.response.GetFreeSlotsResponse;

@Data
@Builder
public class ConfirmAppointmentRequest {

    @JsonProperty("input")
    Input input;

    @JsonProperty("freeSlot")
    GetFreeSlotsResponse slot;

    @Builder
    @Data
    public static class Input {
        String notes;
        long applicationTypeId;
        long doctorId;
        String MRN;
        String personId;
        long specialtyId;
    }
}
