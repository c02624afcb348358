/*
 * Paged prescribed-drug query payload whose JSON keys are capitalised explicitly, with both date
 * bounds written by DateSerializer.
 */
package pl.evtario.medicover.api.mobile.request;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Builder;
import pl.evtario.medicover.utils.DateSerializer;

@Builder
@AllArgsConstructor
public class GetPatientPrescribedDrugsRequest {

    @JsonProperty("Notes")
    String notes;

    @JsonProperty("DateFrom")
    @JsonSerialize(using = DateSerializer.class)
    Date dateFrom;

    @JsonProperty("DateTo")
    @JsonSerialize(using = DateSerializer.class)
    Date dateTo;

    /**
     * Doctor and drug filters are boxed, so they stay null when the builder omits them.
     */
    @JsonProperty("DoctorId")
    Long doctorId;

    @JsonProperty("DrugId")
    Long drugId;

    @JsonProperty("MRN")
    String mrn;

    /**
     * Page number is primitive, so an unset builder value yields 0.
     */
    @JsonProperty("PageNumber")
    int pageNumber;

    @JsonProperty("PageSize")
    Integer pageSize;

    @JsonProperty("TicketId")
    String ticketId;

}
