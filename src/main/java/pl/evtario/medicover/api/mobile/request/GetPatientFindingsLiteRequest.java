/*
 * Paged patient findings query payload, built with Lombok's builder, with both dates written by
 * DateSerializer.
 */
package pl.evtario.medicover.api.mobile.request;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Date;

import lombok.Builder;
import lombok.Data;
import pl.evtario.medicover.utils.DateSerializer;

@Data
@Builder
public class GetPatientFindingsLiteRequest {

    String notes;
    String personId;

    @JsonSerialize(using = DateSerializer.class)
    Date endDate;

    @JsonSerialize(using = DateSerializer.class)
    Date startDate;

    String ticketId;

    /**
     * Primitive paging fields default to 0 when the builder does not set them.
     */
    @JsonProperty("pageNo")
    int pageNo;

    @JsonProperty("pageSize")
    int pageSize;

}
