/*
 * Holds one page of reschedule search results decoded by Jackson: the appointments on this page,
 * any errors, the page number and size, and the total record count. @Parcel and package-private
 * fields let the wrapper in this package copy it field by field into an Android Parcel.
 */
package pl.evtario.medicover.api.medicover.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

import lombok.Getter;

import org.parceler.Parcel;

@Getter
@Parcel
public class RescheduleSearchResponse {

    /**
     * Package-private so the Parcel wrapper can assign it directly; null when the JSON lacks the
     * key, which parcels as the -1 count.
     */
    @JsonProperty("appointments")
    ArrayList<AppointmentGetSynchronizedResponse.SynchroAppointment> appointments;
    @JsonProperty("errors")
    ArrayList<AppointmentGetSynchronizedResponse.ErrorModel> errors;
    /**
     * Primitive ints, so keys missing from the JSON leave pageNumber, pageSize and
     * totalNumberOfRecords at 0.
     */
    @JsonProperty("pageNumber")
    int pageNumber;
    @JsonProperty("pageSize")
    int pageSize;
    @JsonProperty("totalNumberOfRecords")
    int totalNumberOfRecords;

    @JsonProperty("appointments")
    public void setAppointments(ArrayList<AppointmentGetSynchronizedResponse.SynchroAppointment> appointments) {
        this.appointments = appointments;
    }

    @JsonProperty("errors")
    public void setErrors(ArrayList<AppointmentGetSynchronizedResponse.ErrorModel> errors) {
        this.errors = errors;
    }

    @JsonProperty("pageNumber")
    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    @JsonProperty("pageSize")
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @JsonProperty("totalNumberOfRecords")
    public void setTotalNumberOfRecords(int totalNumberOfRecords) {
        this.totalNumberOfRecords = totalNumberOfRecords;
    }


}
