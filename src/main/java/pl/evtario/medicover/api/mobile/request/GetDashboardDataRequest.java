/*
 * Holds the body of a dashboard-data request. It is filled through the Lombok builder or setters,
 * then written by Jackson with each field under the key named in its annotation.
 */
package pl.evtario.medicover.api.mobile.request;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Date;
import java.util.List;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;
import pl.evtario.medicover.utils.DateSerializer;

@Setter
@Getter
@Builder
public class GetDashboardDataRequest {

  @JsonProperty("AppointmentType")
  int appointmentType;
  @JsonProperty("PersonId")
  long personId;
  @JsonProperty("MRN")
  long mrn;
  /**
   * Both dates go through DateSerializer instead of Jackson's default date output, so their JSON
   * form is whatever that serializer writes.
   */
  @JsonProperty("EndDate")
  @JsonSerialize(using = DateSerializer.class)
  Date endDate;
  @JsonProperty("StartDate")
  @JsonSerialize(using = DateSerializer.class)
  Date startDate;
  @JsonProperty("TicketId")
  String ticketId;
  @JsonProperty("ViewObject")
  List<Integer> viewObject;
  @JsonProperty("PageNo")
  int pageNo;
  @JsonProperty("pageSize")
  int pageSize;
  @JsonProperty("UseUTCYN")
  boolean useUTCYN;

}
