/*
 * Holds one page of electronic prescriptions as deserialised from JSON: the list plus pageNumber,
 * pageSize and totalElements, with nested types for each prescription, each prescribed drug and
 * each document/pin pair. Jackson fills the objects through the @JsonProperty setters, whose names
 * map the JSON keys, and @Parcel lets the Parceler wrappers copy them into and out of Android
 * Parcels. Those wrappers set the private fields by name and create instances with the no-argument
 * constructor, so renaming a field or adding a constructor with parameters must be matched in the
 * wrapper classes.
 */
package pl.evtario.medicover.api.medicover.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import org.parceler.Parcel;

/**
 * Parceler's marker: the wrapper classes read and write every field listed here by its name.
 */
@Parcel
public class EPrescriptionsListResponse {

    /**
     * May be null when the JSON lacks the key; the Parcel wrapper keeps null distinct from an
     * empty list.
     */
    @JsonProperty("ePrescriptions")
    private List<EPrescription> ePrescriptions;
    /**
     * Paging counters are primitives, so a missing JSON key leaves them at 0 rather than null.
     */
    @JsonProperty("pageNumber")
    private int pageNumber;
    @JsonProperty("pageSize")
    private int pageSize;
    @JsonProperty("totalElements")
    private int totalElements;


    /**
     * Returns the stored list itself, so changes made by the caller show up in this object.
     */
    public List<EPrescription> getEPrescriptions() {
        return ePrescriptions;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public int getTotalElements() {
        return totalElements;
    }

    /**
     * The annotation ties this setter to the JSON key ePrescriptions for Jackson.
     */
    @JsonProperty("ePrescriptions")
    public void setEPrescriptions(List<EPrescription> ePrescriptions) {
        this.ePrescriptions = ePrescriptions;
    }

    @JsonProperty("pageNumber")
    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    @JsonProperty("pageSize")
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @JsonProperty("totalElements")
    public void setTotalElements(int totalElements) {
        this.totalElements = totalElements;
    }

    /**
     * Pairs a document id with a pin; both are primitives, so absent JSON values become 0.
     */
    @Parcel
    public static class DmsDocumentsXPin {

        @JsonProperty("dmsDocumentId")
        private long dmsDocumentId;
        /**
         * Held as an int here, while EPrescription holds its pin as a String.
         */
        @JsonProperty("pin")
        private int pin;

        @JsonProperty("dmsDocumentId")
        public void setDmsDocumentId(long dmsDocumentId) {
            this.dmsDocumentId = dmsDocumentId;
        }

        @JsonProperty("pin")
        public void setPin(int pin) {
            this.pin = pin;
        }

        public long getDmsDocumentId() {
            return dmsDocumentId;
        }

        public int getPin() {
            return pin;
        }
    }

    /**
     * Every scalar field is a wrapper type or String, so absent JSON values stay null and the
     * Parcel wrapper writes a presence marker for each.
     */
    @Parcel
    public static class PrescribedDrug {
        @JsonProperty("prescribedDrugId")
        private Long prescribedDrugId;
        @JsonProperty("eaN13Code")
        private Long eaN13Code;
        @JsonProperty("appointmentId")
        private Long appointmentId;
        @JsonProperty("unavailableReason")
        private String unavailableReason;
        /**
         * A Boolean rather than a boolean, so three states exist: true, false and unknown (null).
         */
        @JsonProperty("isAvailable")
        private Boolean isAvailable;
        @JsonProperty("dosage")
        private String dosage;
        @JsonProperty("packName")
        private String packName;
        @JsonProperty("drugDose")
        private String drugDose;
        @JsonProperty("drugId")
        private Long drugId;
        @JsonProperty("drugName")
        private String drugName;
        @JsonProperty("doctorName")
        private String doctorName;
        @JsonProperty("doctorId")
        private Long doctorId;
        @JsonProperty("prescriptionDate")
        private String prescriptionDate;
        @JsonProperty("drugFormName")
        private String drugFormName;
        @JsonProperty("comment")
        private String comment;
        /**
         * Entries may be null; the Parcel wrapper stores a marker per element to keep them.
         */
        @JsonProperty("ePrescriptionDocumentIds")
        private List<Long> ePrescriptionDocumentIds;
        @JsonProperty("ePrescriptionPackageId")
        private Long ePrescriptionPackageId;
        @JsonProperty("prescribedBy")
        private String prescribedBy;
        /**
         * Holds instances that may also appear in the owning EPrescription's list; the Parcel
         * wrappers keep such shared instances as one object.
         */
        @JsonProperty("dmsDocumentsXPins")
        private List<DmsDocumentsXPin> dmsDocumentsXPins;

        @JsonProperty("prescribedDrugId")
        public void setPrescribedDrugId(Long prescribedDrugId) {
            this.prescribedDrugId = prescribedDrugId;
        }

        @JsonProperty("eaN13Code")
        public void setEaN13Code(Long eaN13Code) {
            this.eaN13Code = eaN13Code;
        }

        @JsonProperty("appointmentId")
        public void setAppointmentId(Long appointmentId) {
            this.appointmentId = appointmentId;
        }

        @JsonProperty("unavailableReason")
        public void setUnavailableReason(String unavailableReason) {
            this.unavailableReason = unavailableReason;
        }

        /**
         * Accepts null, which getIsAvailable then returns unchanged, so callers must check before
         * unboxing.
         */
        @JsonProperty("isAvailable")
        public void setIsAvailable(Boolean isAvailable) {
            this.isAvailable = isAvailable;
        }

        @JsonProperty("dosage")
        public void setDosage(String dosage) {
            this.dosage = dosage;
        }

        @JsonProperty("packName")
        public void setPackName(String packName) {
            this.packName = packName;
        }

        @JsonProperty("drugDose")
        public void setDrugDose(String drugDose) {
            this.drugDose = drugDose;
        }

        @JsonProperty("drugId")
        public void setDrugId(Long drugId) {
            this.drugId = drugId;
        }

        @JsonProperty("drugName")
        public void setDrugName(String drugName) {
            this.drugName = drugName;
        }

        @JsonProperty("doctorName")
        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        @JsonProperty("doctorId")
        public void setDoctorId(Long doctorId) {
            this.doctorId = doctorId;
        }

        @JsonProperty("prescriptionDate")
        public void setPrescriptionDate(String prescriptionDate) {
            this.prescriptionDate = prescriptionDate;
        }

        @JsonProperty("drugFormName")
        public void setDrugFormName(String drugFormName) {
            this.drugFormName = drugFormName;
        }

        @JsonProperty("comment")
        public void setComment(String comment) {
            this.comment = comment;
        }

        /**
         * Stores the caller's list as given, without copying.
         */
        @JsonProperty("ePrescriptionDocumentIds")
        public void setEPrescriptionDocumentIds(List<Long> ePrescriptionDocumentIds) {
            this.ePrescriptionDocumentIds = ePrescriptionDocumentIds;
        }

        @JsonProperty("ePrescriptionPackageId")
        public void setEPrescriptionPackageId(Long ePrescriptionPackageId) {
            this.ePrescriptionPackageId = ePrescriptionPackageId;
        }

        @JsonProperty("dmsDocumentsXPins")
        public void setDmsDocumentsXPins(List<DmsDocumentsXPin> dmsDocumentsXPins) {
            this.dmsDocumentsXPins = dmsDocumentsXPins;
        }

        @JsonProperty("prescribedBy")
        public void setPrescribedBy(String prescribedBy) {
            this.prescribedBy = prescribedBy;
        }

        public Long getPrescribedDrugId() {
            return prescribedDrugId;
        }

        public Long getEaN13Code() {
            return eaN13Code;
        }

        public Long getAppointmentId() {
            return appointmentId;
        }

        public String getUnavailableReason() {
            return unavailableReason;
        }

        public Boolean getIsAvailable() {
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

        public Long getDrugId() {
            return drugId;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public Long getDoctorId() {
            return doctorId;
        }

        public String getPrescriptionDate() {
            return prescriptionDate;
        }

        public String getDrugFormName() {
            return drugFormName;
        }

        public String getComment() {
            return comment;
        }

        public List<Long> getEPrescriptionDocumentIds() {
            return ePrescriptionDocumentIds;
        }

        public Long getEPrescriptionPackageId() {
            return ePrescriptionPackageId;
        }

        public List<DmsDocumentsXPin> getDmsDocumentsXPins() {
            return dmsDocumentsXPins;
        }

        public String getPrescribedBy() {
            return prescribedBy;
        }
    }

    /**
     * One prescription with its drugs, document/pin pairs, comment and an optional package id.
     */
    @Parcel
    public static class EPrescription {
        @JsonProperty("prescriptionDate")
        private String prescriptionDate;
        /**
         * A String here, unlike the int pin in DmsDocumentsXPin.
         */
        @JsonProperty("pin")
        private String pin;
        /**
         * Its elements are written inline by the Parcel wrapper, each with its own nested lists.
         */
        @JsonProperty("prescribedDrugs")
        private List<PrescribedDrug> prescribedDrugs;
        @JsonProperty("dmsDocumentsXPins")
        private List<DmsDocumentsXPin> dmsDocumentsXPins;
        @JsonProperty("comment")
        private String comment;
        /**
         * Nullable; null is kept across a Parcel round trip by a presence marker.
         */
        @JsonProperty("ePrescriptionPackageId")
        private Long ePrescriptionPackageId;

        @JsonProperty("prescriptionDate")
        public void setPrescriptionDate(String prescriptionDate) {
            this.prescriptionDate = prescriptionDate;
        }

        @JsonProperty("pin")
        public void setPin(String pin) {
            this.pin = pin;
        }

        @JsonProperty("prescribedDrugs")
        public void setPrescribedDrugs(List<PrescribedDrug> prescribedDrugs) {
            this.prescribedDrugs = prescribedDrugs;
        }

        @JsonProperty("dmsDocumentsXPins")
        public void setDmsDocumentsXPins(List<DmsDocumentsXPin> dmsDocumentsXPins) {
            this.dmsDocumentsXPins = dmsDocumentsXPins;
        }

        @JsonProperty("comment")
        public void setComment(String comment) {
            this.comment = comment;
        }

        @JsonProperty("ePrescriptionPackageId")
        public void setEPrescriptionPackageId(Long ePrescriptionPackageId) {
            this.ePrescriptionPackageId = ePrescriptionPackageId;
        }

        public Long getEPrescriptionPackageId() {
            return ePrescriptionPackageId;
        }

        public List<PrescribedDrug> getPrescribedDrugs() {
            return prescribedDrugs;
        }

        public String getPrescriptionDate() {
            return prescriptionDate;
        }

        public String getPin() {
            return pin;
        }

        /**
         * May return null if the JSON omitted the key or the value was set to null.
         */
        public List<DmsDocumentsXPin> getDmsDocumentsXPins() {
            return dmsDocumentsXPins;
        }

        public String getComment() {
            return comment;
        }
    }
}
