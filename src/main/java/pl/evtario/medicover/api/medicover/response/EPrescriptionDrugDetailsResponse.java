/*
 * Holds the JSON body for one prescribed drug, read by Jackson in three nested levels. The outer
 * wrapper holds one PrescribedDrugsDetails. That holds a list of PrescribingDoctor entries, and
 * each of those holds a list of DoctorLocation entries. Callers walk down from
 * getPrescribedDrugDetails through plain getters. No value is checked or converted on the way in.
 * A key missing from the JSON leaves a numeric field at 0, a boolean at false, and a string, list
 * or object at null.
 */
package pl.evtario.medicover.api.medicover.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The wrapper has one field only. getPrescribedDrugDetails returns null when the JSON has no
 * "prescribedDrugDetails" key, so check it before reading any nested value.
 */
public class EPrescriptionDrugDetailsResponse {

    @JsonProperty("prescribedDrugDetails")
    private PrescribedDrugsDetails prescribedDrugDetails;

    /**
     * This key must stay identical to the one on the field so that Jackson joins the field and the
     * setter into one property. The same pairing is repeated on every annotated setter in this
     * file.
     */
    @JsonProperty("prescribedDrugDetails")
    public void setPrescribedDrugDetails(PrescribedDrugsDetails prescribedDrugDetails) {
        this.prescribedDrugDetails = prescribedDrugDetails;
    }

    public PrescribedDrugsDetails getPrescribedDrugDetails() {
        return prescribedDrugDetails;
    }

    /**
     * A flat record of one drug plus the doctors who prescribed it. The ids are primitive long, so
     * an absent id reads as 0, the same as a real 0. The strings and lists read as null instead.
     */
    public static class PrescribedDrugsDetails {
        @JsonProperty("appointmentId")
        private long appointmentId;
        @JsonProperty("doctorId")
        private long doctorId;
        @JsonProperty("doctorName")
        private String doctorName;
        @JsonProperty("dosage")
        private String dosage;
        @JsonProperty("drugDose")
        private String drugDose;
        @JsonProperty("drugFormName")
        private String drugFormName;
        @JsonProperty("drugId")
        private long drugId;
        @JsonProperty("drugName")
        private String drugName;
        @JsonProperty("drugTradeName")
        private String drugTradeName;
        /**
         * The JSON key says "DocumentIds" while the field and its accessors say "DocumentsIds".
         * The annotation alone fixes the wire name, so renaming the field leaves the key
         * unchanged.
         */
        @JsonProperty("ePrescriptionDocumentIds")
        private List<Long> ePrescriptionDocumentsIds;
        @JsonProperty("ePrescriptionPackageId")
        private long ePrescriptionPackageId;
        /**
         * Jackson's default matching is case-sensitive, so this key has to keep exactly the casing
         * "eaN13Code" as written.
         */
        @JsonProperty("eaN13Code")
        private long eaN13Code;
        /**
         * Kept as the raw string from the JSON with no date parsing. Any format check or
         * comparison is up to the caller.
         */
        @JsonProperty("endOfDrugTreatment")
        private String endOfDrugTreatment;
        /**
         * The getter isAvailable() and the setter setAvailable would, under bean naming, give the
         * property name "available". The explicit annotations bind the JSON key "isAvailable"
         * instead.
         */
        @JsonProperty("isAvailable")
        private boolean isAvailable;
        /**
         * As with isAvailable, the explicit key is needed because isDoctorDrug() and setDoctorDrug
         * imply the bean name "doctorDrug".
         */
        @JsonProperty("isDoctorDrug")
        private boolean isDoctorDrug;
        @JsonProperty("packName")
        private String packName;
        @JsonProperty("prescribedDrugId")
        private long prescribedDrugId;
        /**
         * Each array element becomes a PrescribingDoctor, declared below, which carries its own
         * nested list of locations.
         */
        @JsonProperty("prescribingDoctors")
        private List<PrescribingDoctor> prescribingDoctors;
        /**
         * Like endOfDrugTreatment, this is stored as an unparsed string.
         */
        @JsonProperty("prescriptionDate")
        private String prescriptionDate;
        @JsonProperty("recommendation")
        private String recommendation;
        @JsonProperty("unavailableReason")
        private String unavailableReason;

        @JsonProperty("appointmentId")
        public void setAppointmentId(long appointmentId) {
            this.appointmentId = appointmentId;
        }

        @JsonProperty("isAvailable")
        public void setAvailable(boolean available) {
            isAvailable = available;
        }

        @JsonProperty("isDoctorDrug")
        public void setDoctorDrug(boolean doctorDrug) {
            isDoctorDrug = doctorDrug;
        }

        @JsonProperty("doctorId")
        public void setDoctorId(long doctorId) {
            this.doctorId = doctorId;
        }

        @JsonProperty("doctorName")
        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        @JsonProperty("dosage")
        public void setDosage(String dosage) {
            this.dosage = dosage;
        }

        @JsonProperty("drugDose")
        public void setDrugDose(String drugDose) {
            this.drugDose = drugDose;
        }

        @JsonProperty("drugFormName")
        public void setDrugFormName(String drugFormName) {
            this.drugFormName = drugFormName;
        }

        @JsonProperty("drugId")
        public void setDrugId(long drugId) {
            this.drugId = drugId;
        }

        @JsonProperty("drugName")
        public void setDrugName(String drugName) {
            this.drugName = drugName;
        }

        @JsonProperty("drugTradeName")
        public void setDrugTradeName(String drugTradeName) {
            this.drugTradeName = drugTradeName;
        }

        /**
         * The capital E in the method name does not matter for binding, because the annotation
         * ties this setter to "ePrescriptionDocumentIds".
         */
        @JsonProperty("ePrescriptionDocumentIds")
        public void setEPrescriptionDocumentsIds(List<Long> ePrescriptionDocumentsIds) {
            this.ePrescriptionDocumentsIds = ePrescriptionDocumentsIds;
        }

        @JsonProperty("ePrescriptionPackageId")
        public void setEPrescriptionPackageId(long ePrescriptionPackageId) {
            this.ePrescriptionPackageId = ePrescriptionPackageId;
        }

        @JsonProperty("eaN13Code")
        public void setEaN13Code(long eaN13Code) {
            this.eaN13Code = eaN13Code;
        }

        @JsonProperty("endOfDrugTreatment")
        public void setEndOfDrugTreatment(String endOfDrugTreatment) {
            this.endOfDrugTreatment = endOfDrugTreatment;
        }

        @JsonProperty("packName")
        public void setPackName(String packName) {
            this.packName = packName;
        }

        @JsonProperty("prescribedDrugId")
        public void setPrescribedDrugId(long prescribedDrugId) {
            this.prescribedDrugId = prescribedDrugId;
        }

        @JsonProperty("prescribingDoctors")
        public void setPrescribingDoctors(List<PrescribingDoctor> prescribingDoctors) {
            this.prescribingDoctors = prescribingDoctors;
        }

        @JsonProperty("prescriptionDate")
        public void setPrescriptionDate(String prescriptionDate) {
            this.prescriptionDate = prescriptionDate;
        }

        @JsonProperty("recommendation")
        public void setRecommendation(String recommendation) {
            this.recommendation = recommendation;
        }

        @JsonProperty("unavailableReason")
        public void setUnavailableReason(String unavailableReason) {
            this.unavailableReason = unavailableReason;
        }

        public String getDrugTradeName() {
            return drugTradeName;
        }

        public String getEndOfDrugTreatment() {
            return endOfDrugTreatment;
        }

        public String getRecommendation() {
            return recommendation;
        }

        public boolean isDoctorDrug() {
            return isDoctorDrug;
        }

        /**
         * Returns the stored list itself rather than a copy. A caller that adds or removes
         * elements changes this object, and the value is null when the key was absent.
         */
        public List<PrescribingDoctor> getPrescribingDoctors() {
            return prescribingDoctors;
        }

        public long getEaN13Code() {
            return eaN13Code;
        }

        public long getAppointmentId() {
            return appointmentId;
        }

        public String getUnavailableReason() {
            return unavailableReason;
        }

        public boolean isAvailable() {
            return isAvailable;
        }

        public String getDosage() {
            return dosage;
        }

        public String getPackName() {
            return packName;
        }

        public String getDrugDose() {
            return drugDose;
        }

        public String getDrugName() {
            return drugName;
        }

        public long getDrugId() {
            return drugId;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public long getDoctorId() {
            return doctorId;
        }

        public String getPrescriptionDate() {
            return prescriptionDate;
        }

        public long getPrescribedDrugId() {
            return prescribedDrugId;
        }

        public String getDrugFormName() {
            return drugFormName;
        }

        /**
         * Also returns the stored list reference, so the same caution about changing it applies.
         */
        public List<Long> getEPrescriptionDocumentsIds() {
            return ePrescriptionDocumentsIds;
        }

        public long getEPrescriptionPackageId() {
            return ePrescriptionPackageId;
        }
    }

    /**
     * One doctor entry inside prescribingDoctors. Its doctorId and doctorName are filled from each
     * array element, separately from the same-named fields of PrescribedDrugsDetails.
     */
    public static class PrescribingDoctor {
        @JsonProperty("doctorId")
        private long doctorId;
        @JsonProperty("doctorName")
        private String doctorName;
        /**
         * Each element becomes a DoctorLocation. The field is null, not an empty list, when
         * "locations" is absent.
         */
        @JsonProperty("locations")
        private List<DoctorLocation> locations;

        @JsonProperty("doctorId")
        public void setDoctorId(long doctorId) {
            this.doctorId = doctorId;
        }

        @JsonProperty("doctorName")
        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        @JsonProperty("locations")
        public void setLocations(List<DoctorLocation> locations) {
            this.locations = locations;
        }

        public List<DoctorLocation> getLocations() {
            return locations;
        }

        public long getDoctorId() {
            return doctorId;
        }

        public String getDoctorName() {
            return doctorName;
        }
    }

    /**
     * One clinic entry for a prescribing doctor. clinicId defaults to 0 when the key is missing.
     */
    public static class DoctorLocation {
        @JsonProperty("clinicId")
        private long clinicId;
        @JsonProperty("clinicName")
        private String clinicName;
        @JsonProperty("clinicPharmaName")
        private String clinicPharmaName;
        /**
         * Stored as the raw JSON string without parsing, so its format is whatever the response
         * sends.
         */
        @JsonProperty("scheduleDate")
        private String scheduleDate;

        @JsonProperty("clinicId")
        public void setClinicId(long clinicId) {
            this.clinicId = clinicId;
        }

        @JsonProperty("clinicName")
        public void setClinicName(String clinicName) {
            this.clinicName = clinicName;
        }

        @JsonProperty("clinicPharmaName")
        public void setClinicPharmaName(String clinicPharmaName) {
            this.clinicPharmaName = clinicPharmaName;
        }

        @JsonProperty("scheduleDate")
        public void setScheduleDate(String scheduleDate) {
            this.scheduleDate = scheduleDate;
        }

        public long getClinicId() {
            return clinicId;
        }

        public String getClinicName() {
            return clinicName;
        }

        public String getClinicPharmaName() {
            return clinicPharmaName;
        }

        public String getScheduleDate() {
            return scheduleDate;
        }
    }
}
