/*
 * Request body for one doctor's schedule between two dates. It has no setters, and the builder's
 * constructor is not public, so instances come from the builder.
 */
package pl.evtario.medicover.api.mobile.request;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Date;

import lombok.Builder;
import pl.evtario.medicover.utils.DateSerializer;

@Builder
public class GetDoctorScheduleRequest {

  @JsonProperty("Notes")
  String notes;
  @JsonProperty("DoctorId")
  int doctorId;
  /**
   * Both dates are written by DateSerializer, as in the dashboard request.
   */
  @JsonProperty("EndDate")
  @JsonSerialize(using = DateSerializer.class)
  Date endDate;
  @JsonProperty("StartDate")
  @JsonSerialize(using = DateSerializer.class)
  Date startDate;
  @JsonProperty("TicketId")
  String ticketId;

}
