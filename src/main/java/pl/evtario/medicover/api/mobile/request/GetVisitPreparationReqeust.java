/*
 * Request body for visit preparation for a doctor and specialty, with capitalised JSON keys.
 */
package pl.evtario.medicover.api.mobile.request;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Builder
@Setter
@Getter
public class GetVisitPreparationReqeust {

    @JsonProperty("Notes")
    String notes;
    /**
     * These are primitive longs, so a missing builder value is sent as 0.
     */
    @JsonProperty("DoctorId")
    long doctorId;
    @JsonProperty("SpecialtyId")
    long specialtyId;
    /**
     * The builder method is tickedId, but the JSON key is still TicketId.
     */
    @JsonProperty("TicketId")
    String tickedId;
}
