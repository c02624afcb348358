/*
 * Holds the filters for a person's appointments query; each field is given a capitalised JSON key
 * through @JsonProperty, except the two paging keys.
 */
package pl.evtario.medicover.api.mobile.request;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Builder;

@Builder
public class GetPersonAppointmentsFilteredRequest {
    @JsonProperty("Notes")
    String notes;
    @JsonProperty("PersonId")
    String personId;
    @JsonProperty("SysChannelTypeCd")
    String sysChannelType;
    @JsonProperty("TicketId")
    String ticketId;
    @JsonProperty("UseUTCYN")
    boolean useUTCYN;
    /**
     * Primitive ints and the boolean default to 0 or false when left unset on the builder, so an
     * omitted filter is still sent with that value.
     */
    @JsonProperty("AppointmentType")
    int appointmentType;
    @JsonProperty("ClinicId")
    int clinicId;
    @JsonProperty("DoctorId")
    int doctorId;
    @JsonProperty("RegionId")
    int regionId;
    /**
     * The JSON key is SpecialtyId even though the field is spelled specialityId.
     */
    @JsonProperty("SpecialtyId")
    long specialityId;
    @JsonProperty("pageNo")
    int pageNo;
    @JsonProperty("pageSize")
    int pageSize;
}
