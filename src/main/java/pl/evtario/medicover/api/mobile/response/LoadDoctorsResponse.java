/*
 * Holds one doctor with id, name, medical panel count and error fields; Lombok @Data derives
 * equality from all fields.
 */
package pl.evtario.medicover.api.mobile.response;

import lombok.Data;

@Data
public class LoadDoctorsResponse {

    public static final LoadDoctorsResponse EMPTY = new LoadDoctorsResponse();

    static {
        EMPTY.doctorName = "";
    }

    String debugData;
    int errorCode;
    String errorText;

    long doctorId;
    String doctorName;
    int medicalPanelCount;
}
