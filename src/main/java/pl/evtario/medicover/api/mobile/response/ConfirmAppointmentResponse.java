/*
 * Carries the appointment confirmation outcome in a nested Result. Lombok @Data supplies the
 * accessors, and the Parcelable wrappers access the package-private fields directly.
 */
package pl.evtario.medicover.api.mobile.response;

import org.parceler.Parcel;

import lombok.Data;

@Data
@Parcel
public class ConfirmAppointmentResponse {

    Result confirmAppointmentObjectResult;

    @Data
    @Parcel
    public static class Result {
        String debugData;
        int errorCode;
        String errorText;
        Long appointmentId;
        int returnCode;
    }
}
