/*
 * Holds one prescription demand returned by the mobile API and filled by Jackson, with the call's
 * error code and error text kept next to the drug and doctor details.
 */
package pl.evtario.medicover.api.mobile.response;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.Date;

import lombok.Data;

import pl.evtario.medicover.utils.DateDeserializer;
import pl.evtario.medicover.utils.MedicoverSysStatusDeserializer;

/**
 * One prescription demand in detail. The two flags are Boolean, so Lombok names their getters
 * getIsEPrescription and getIsEPrescriptionAvailableToDownload.
 */
@Data
public class GetPatientPrescriptionDemandDetailResponse {

    String debugData;

    int errorCode;

    String errorText;

    String drugName;

    String drugFormName;

    String drugDose;

    String pack;

    int packNo;

    String doctorName;

    String doctorRemarks;

    String clinicPharmaName;

    /**
     * Both dates go through DateDeserializer rather than Jackson's default date parsing.
     */
    @JsonDeserialize(using = DateDeserializer.class)
    Date prescriptionDate;

    @JsonDeserialize(using = DateDeserializer.class)
    Date deliveryDueDate;

    /**
     * The raw status id is mapped to a SYS_STATUS value by MedicoverSysStatusDeserializer.
     */
    @JsonDeserialize(using = MedicoverSysStatusDeserializer.class)
    SYS_STATUS sysStatusId;

    Boolean isEPrescription;

    Boolean isEPrescriptionAvailableToDownload;

}
