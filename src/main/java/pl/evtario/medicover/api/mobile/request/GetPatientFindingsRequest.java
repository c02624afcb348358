/*
 * Unpaged counterpart of the lite findings request, built through Lombok's generated builder.
 */
package pl.evtario.medicover.api.mobile.request;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Date;

import lombok.Builder;
import lombok.Data;
import pl.evtario.medicover.utils.DateSerializer;

@Data
@Builder
public class GetPatientFindingsRequest {

    String notes;
    String personId;

    /**
     * Start and end dates share DateSerializer formatting rather than Jackson's default.
     */
    @JsonSerialize(using = DateSerializer.class)
    Date endDate;

    @JsonSerialize(using = DateSerializer.class)
    Date startDate;

    String ticketId;

}
