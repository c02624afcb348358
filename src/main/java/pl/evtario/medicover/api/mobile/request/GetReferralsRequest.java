/*
 * Request body for fetching referrals, built through Lombok's builder and accessors; the two date
 * fields are written by the custom DateSerializer instead of Jackson's default date handling.
 */
package pl.evtario.medicover.api.mobile.request;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Date;

import lombok.Builder;
import lombok.Data;
import pl.evtario.medicover.utils.DateSerializer;

@Data
@Builder
public class GetReferralsRequest {

    /**
     * Every field is a reference or wrapper type, so anything the builder leaves unset stays null.
     */
    String notes;
    Long doctorId;
    @JsonSerialize(using = DateSerializer.class)
    Date endDate;
    Boolean expiredYN;
    String MRN;
    Boolean realizedYN;
    String serviceCd;
    Long serviceId;
    String serviceName;
    Long specialtyId;
    @JsonSerialize(using = DateSerializer.class)
    Date startDate;
    String ticketId;
}
