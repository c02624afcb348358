/*
 * Holds one clinic record with error and debug fields; Lombok supplies accessors, while identity
 * rests on clinicId alone.
 */
package pl.evtario.medicover.api.mobile.response;

import lombok.Data;

@Data
public class LoadClinicsResponse {

    /**
     * Shared placeholder: clinicPublicName is blank and other fields keep defaults, so clinicId is
     * 0 and it equals any clinic with id 0.
     */
    public static final LoadClinicsResponse EMPTY = new LoadClinicsResponse();

    static {
        EMPTY.clinicPublicName = "";
    }

    String debugData;
    int errorCode;
    String errorText;

    String clinicCd;
    long clinicId;
    String clinicName;

    String clinicPublicName;

    @Override
    public boolean equals(Object o) {
        // Equality uses clinicId alone. Null or any other type is never equal.
        return o instanceof LoadClinicsResponse && ((LoadClinicsResponse) o).getClinicId() == clinicId;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(clinicId);
    }
}
