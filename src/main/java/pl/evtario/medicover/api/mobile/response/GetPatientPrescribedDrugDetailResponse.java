/*
 * Holds the prescribed-drug detail, with its nested prescribing doctors and their clinic
 * locations, as parsed from JSON by Jackson. It is parcelled through the three wrapper classes.
 * Lombok's @Data supplies accessors, equals and hashCode, and @Parcel marks each class for
 * Parceler.
 */
package pl.evtario.medicover.api.mobile.response;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.ArrayList;
import java.util.Date;

import lombok.Data;
import lombok.ToString;

import org.parceler.Parcel;

import pl.evtario.medicover.utils.DateDeserializer;

@Data
@ToString
@Parcel
public class GetPatientPrescribedDrugDetailResponse {
    /**
     * The fields are package-private because the wrappers in this package read and assign them
     * directly.
     */
    String debugData;
    int errorCode;
    String errorText;

    long appointmentId;
    boolean availableYN;
    boolean doctorDrugYN;
    long doctorId;
    String doctorName;
    String dosage;
    String drugDose;
    String drugFormName;
    long drugId;
    String drugName;
    String drugTradeName;

    /**
     * Jackson parses this field with DateDeserializer instead of its default date handling.
     */
    @JsonDeserialize(using = DateDeserializer.class)
    Date endOfDrugTreatment;

    String pack;
    long personXPrescribedDrugId;
    /**
     * Declared as ArrayList, the concrete type the wrapper builds when it restores the list.
     */
    ArrayList<PrescribingDoctor> prescribingDoctors;

    @JsonDeserialize(using = DateDeserializer.class)
    Date prescriptionDate;

    String recommandation;
    String unavailableReason;
    boolean isEPrescription;
    boolean isEPrescriptionAvailableToDownload;

    @Data
    @ToString
    @Parcel
    public static class PrescribingDoctor {
        String debugData;
        int errorCode;
        String errorText;

        int doctorId;
        String doctorName;
        /**
         * May be null, which the wrapper keeps distinct from an empty list.
         */
        ArrayList<DoctorLocation> locations;
    }

    @Data
    @ToString
    @Parcel
    public static class DoctorLocation {
        String debugData;
        int errorCode;
        String errorText;

        int clinicId;
        String clinicName;
        String clinicPharmaName;
        String scheduleDate;
    }
}
