/*
 * Carries the filter and paging values for a patient prescription-demands query, filled through
 * the Lombok builder and written to JSON by Jackson.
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
public class GetPatientPrescriptionDemandsRequest {
    String notes;
    /**
     * Both date bounds go through the same custom serializer rather than Jackson's default Date
     * handling.
     */
    @JsonSerialize(using = DateSerializer.class)
    Date dateFrom;
    @JsonSerialize(using = DateSerializer.class)
    Date dateTo;
    Long doctorId;
    String drugName;
    @JsonProperty("MRN")
    String mrn;
    /**
     * Primitive, so a builder that never sets it leaves 0, whereas the boxed pageSize and statusId
     * stay null.
     */
    int pageNumber;
    Integer pageSize;
    Integer statusId;
    String ticketId;

}
