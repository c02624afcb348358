/*
 * Request body of filters for a free appointment slot search: id arrays, a date range, paging and
 * flags. It is built through the Lombok builder and serialized by Jackson.
 */
package pl.evtario.medicover.api.mobile.request;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Date;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import pl.evtario.medicover.utils.DateSerializer;

@Data
@Builder
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class GetFreeSlotsRequest {
  long clinicIds[];
  long doctorIds[];
  /**
   * Both dates go through DateSerializer rather than Jackson's default Date handling.
   */
  @JsonSerialize(using = DateSerializer.class)
  Date endDate;
  long languageId;
  String personId;
  long regionIds[];
  long serviceId;
  long serviceIds[];
  long specialtyIds[];
  long doctorLanguagesIds[];
  @JsonSerialize(using = DateSerializer.class)
  Date startDate;
  String ticketId;
  boolean useUTCYN;

  @JsonProperty(value = "pageNo")
  int pageNo;
  @JsonProperty(value = "pageSize")
  int pageSize;
  /**
   * This key is capitalized, unlike the field name.
   */
  @JsonProperty(value = "SysApplicationTypeId")
  int sysApplicationTypeId;
}
