/*
 * Holds one page of a person's appointments and teleconsultations from a JSON response, together
 * with page counters, result totals and error fields. Jackson fills it through the annotated
 * setters. The @Parcel annotation lets the Parcelable companion copy it into a Parcel field by
 * field, using the field names as strings.
 */
package pl.evtario.medicover.api.mobile.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import org.parceler.Parcel;

/**
 * Renaming any field here needs the same rename in the string names used by the Parcelable
 * companion, which reads and sets these fields by name.
 */
@Parcel
public class GetPersonAppointmentsFilteredResponse {
  @JsonProperty("DebugData")
  private String debugData;
  @JsonProperty("ErrorCode")
  private int errorCode;
  @JsonProperty("ErrorText")
  private String errorText;
  @JsonProperty("LastPageSize")
  private int lastPageSize;
  /**
   * These two keys start lowercase while the rest are capitalized. Jackson matches keys
   * case-sensitively by default, so each must keep its exact spelling.
   */
  @JsonProperty("pageNo")
  private int pageNo;
  @JsonProperty("pageSize")
  private int pageSize;
  @JsonProperty("PaginatedAppointments")
  private List<Appointment> paginatedAppointments;
  /**
   * The JSON key is singular while the field and its accessors are plural; renaming the field
   * leaves the key unchanged.
   */
  @JsonProperty("PaginatedTeleconsultation")
  private List<Appointment> paginatedTeleconsultations;
  @JsonProperty("TotalPages")
  private int totalPages;
  @JsonProperty("TotalResults")
  private int totalResults;

  /**
   * The no-argument constructor is needed by Jackson and by the Parcelable read method, which
   * calls it directly.
   */
  public GetPersonAppointmentsFilteredResponse() {
  }

  @JsonProperty("DebugData")
  public void setDebugData(String debugData) {
    this.debugData = debugData;
  }

  @JsonProperty("ErrorCode")
  public void setErrorCode(int errorCode) {
    this.errorCode = errorCode;
  }

  @JsonProperty("ErrorText")
  public void setErrorText(String errorText) {
    this.errorText = errorText;
  }

  @JsonProperty("LastPageSize")
  public void setLastPageSize(int lastPageSize) {
    this.lastPageSize = lastPageSize;
  }

  @JsonProperty("pageNo")
  public void setPageNo(int pageNo) {
    this.pageNo = pageNo;
  }

  @JsonProperty("pageSize")
  public void setPageSize(int pageSize) {
    this.pageSize = pageSize;
  }

  @JsonProperty("PaginatedAppointments")
  public void setPaginatedAppointments(List<Appointment> paginatedAppointments) {
    this.paginatedAppointments = paginatedAppointments;
  }

  @JsonProperty("PaginatedTeleconsultation")
  public void setPaginatedTeleconsultations(List<Appointment> paginatedTeleconsultations) {
    this.paginatedTeleconsultations = paginatedTeleconsultations;
  }

  @JsonProperty("TotalPages")
  public void setTotalPages(int totalPages) {
    this.totalPages = totalPages;
  }

  @JsonProperty("TotalResults")
  public void setTotalResults(int totalResults) {
    this.totalResults = totalResults;
  }

  public String getDebugData() {
    return debugData;
  }

  public int getErrorCode() {
    return errorCode;
  }

  public String getErrorText() {
    return errorText;
  }

  public int getLastPageSize() {
    return lastPageSize;
  }

  /**
   * Returns the stored list itself rather than a copy. It is null when the key was absent from the
   * JSON or when a null list was parceled.
   */
  public List<Appointment> getPaginatedAppointments() {
    return paginatedAppointments;
  }

  public List<Appointment> getPaginatedTeleconsultations() {
    return paginatedTeleconsultations;
  }

  public int getTotalPages() {
    return totalPages;
  }

  public int getTotalResults() {
    return totalResults;
  }

  public int getPageNo() {
    return pageNo;
  }

  public int getPageSize() {
    return pageSize;
  }
}
