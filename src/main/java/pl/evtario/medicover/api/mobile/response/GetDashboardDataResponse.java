/*
 * Holds the dashboard response as Jackson-mapped fields: top-level error data plus three sections,
 * each with its own error fields and a list. @Data supplies accessors, and @Parcel marks each
 * class for the $$Parcelable wrappers. Those wrappers build instances with the no-arg constructor
 * and assign these package-private fields directly.
 */
package pl.evtario.medicover.api.mobile.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;

import org.parceler.Parcel;

@Parcel
@Data
public class GetDashboardDataResponse {

    /**
     * Fields stay package-private with no explicit constructor because the wrappers in this
     * package call new and set them directly, and changing either would stop their read methods
     * from compiling.
     */
    @JsonProperty("DebugData")
    String debugData;
    @JsonProperty("ErrorCode")
    int errorCode;
    @JsonProperty("ErrorText")
    String errorText;
    @JsonProperty("Appointments")
    Appointments appointments;
    @JsonProperty("TeleConsultations")
    TeleConsultations teleConsultations;
    @JsonProperty("PersonResults")
    PersonResults personResults;

    @Parcel
    @Data
    public static class Appointments {
        @JsonProperty("DebugData")
        String debugData;
        @JsonProperty("ErrorCode")
        int errorCode;
        @JsonProperty("ErrorText")
        String errorText;
        @JsonProperty("PaginatedAppointments")
        List<Appointment> paginatedAppointments;
        @JsonProperty("TotalResults")
        int totalResults;
    }

    @Parcel
    @Data
    public static class TeleConsultations {
        @JsonProperty("DebugData")
        String debugData;
        @JsonProperty("ErrorCode")
        int errorCode;
        @JsonProperty("ErrorText")
        String errorText;
        /**
         * Jackson matches the singular JSON key PaginatedTeleconsultation, not the plural field
         * name.
         */
        @JsonProperty("PaginatedTeleconsultation")
        List<Appointment> paginatedTeleconsultations;
        @JsonProperty("TotalResults")
        int totalResults;
    }

    @Parcel
    @Data
    public static class PersonResults {
        @JsonProperty("DebugData")
        String debugData;
        @JsonProperty("ErrorCode")
        int errorCode;
        @JsonProperty("ErrorText")
        String errorText;
        @JsonProperty("PersonResults")
        List<PatientFindings> personResults;
    }

}
