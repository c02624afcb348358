/*
 * Models the reply for one prescription demand: a wrapper whose only key, prescriptionDemand,
 * holds a flat record of drug, doctor, patient, package and e-prescription data. Jackson fills the
 * record through the annotated setters and the no-argument constructors. Dates stay as raw strings
 * and identifiers as primitive numbers. The status string drives the is* helpers at the end, which
 * classify the demand by exact, case-sensitive comparison with fixed values.
 */
package pl.evtario.medicover.api.medicover.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class EPrescriptionDemandDetailsResponse {
    /**
     * Stays null if the reply lacks the prescriptionDemand key, so getPrescriptionDemand may
     * return null.
     */
    @JsonProperty("prescriptionDemand")
    private EPrescriptionDemandDetail prescriptionDemand;

    public EPrescriptionDemandDetailsResponse() {
    }

    @JsonProperty("prescriptionDemand")
    public void setPrescriptionDemand(EPrescriptionDemandDetail prescriptionDemand) {
        this.prescriptionDemand = prescriptionDemand;
    }

    public EPrescriptionDemandDetail getPrescriptionDemand() {
        return this.prescriptionDemand;
    }

    /**
     * Static nested so Jackson can create it without an outer instance.
     */
    public static class EPrescriptionDemandDetail {
        /**
         * Dates are kept as the text the server sent; no parsing or time-zone handling happens
         * here, so any ordering or arithmetic must parse them first.
         */
        @JsonProperty("creationDate")
        private String creationDate;
        @JsonProperty("deliveryDueDate")
        private String deliveryDueDate;
        @JsonProperty("doctorComments")
        private String doctorComments;
        /**
         * Primitive numeric fields like this one fall back to 0 when the key is absent and, under
         * Jackson's default settings, also when it is null, so a 0 id cannot be told apart from a
         * missing one.
         */
        @JsonProperty("doctorId")
        private long doctorId;
        @JsonProperty("doctorName")
        private String doctorName;
        @JsonProperty("doctorRemarks")
        private String doctorRemarks;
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
         * Null when the key is missing; the getter returns this same list, so changes made through
         * it affect this object.
         */
        @JsonProperty("ePrescriptionDocumentIds")
        private List<Long> ePrescriptionDocumentIds;
        @JsonProperty("ePrescriptionPackageId")
        private long ePrescriptionPackageId;
        @JsonProperty("ePrescriptionPin")
        private String ePrescriptionPin;
        @JsonProperty("eaN13Code")
        private long eaN13Code;
        /**
         * The explicit annotation keeps the JSON key isEPrescription; from the setter name
         * setEPrescription alone Jackson would derive the property ePrescription instead.
         */
        @JsonProperty("isEPrescription")
        private boolean isEPrescription;
        /**
         * Kept as an int rather than a boolean, so whatever number the server sends passes through
         * unchanged and callers must compare it as a number.
         */
        @JsonProperty("isRead")
        private int isRead;
        @JsonProperty("packCount")
        private int packCount;
        @JsonProperty("packName")
        private String packName;
        @JsonProperty("patientComments")
        private String patientComments;
        @JsonProperty("personId")
        private long personId;
        @JsonProperty("phoneNumber")
        private String phoneNumber;
        @JsonProperty("prescribedDrugId")
        private long prescribedDrugId;
        @JsonProperty("prescriptionDate")
        private String prescriptionDate;
        @JsonProperty("prescriptionDemandId")
        private long prescriptionDemandId;
        /**
         * Read by the is* helpers below, which call equals on it, so they throw
         * NullPointerException when the reply carried no status.
         */
        @JsonProperty("status")
        private String status;

        /**
         * Required by Jackson, which constructs the record empty and then calls the setters for
         * each key present.
         */
        public EPrescriptionDemandDetail() {
        }

        @JsonProperty("creationDate")
        public void setCreationDate(String creationDate) {
            this.creationDate = creationDate;
        }

        @JsonProperty("deliveryDueDate")
        public void setDeliveryDueDate(String deliveryDueDate) {
            this.deliveryDueDate = deliveryDueDate;
        }

        @JsonProperty("doctorComments")
        public void setDoctorComments(String doctorComments) {
            this.doctorComments = doctorComments;
        }

        @JsonProperty("doctorId")
        public void setDoctorId(long doctorId) {
            this.doctorId = doctorId;
        }

        @JsonProperty("doctorName")
        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        @JsonProperty("doctorRemarks")
        public void setDoctorRemarks(String doctorRemarks) {
            this.doctorRemarks = doctorRemarks;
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
         * Bound to the isEPrescription key to match the field; the matching read accessor is
         * isEPrescription().
         */
        @JsonProperty("isEPrescription")
        public void setEPrescription(boolean isEPrescription) {
            this.isEPrescription = isEPrescription;
        }

        @JsonProperty("ePrescriptionDocumentIds")
        public void setEPrescriptionDocumentIds(List<Long> ePrescriptionDocumentIds) {
            this.ePrescriptionDocumentIds = ePrescriptionDocumentIds;
        }

        @JsonProperty("ePrescriptionPackageId")
        public void setEPrescriptionPackageId(long ePrescriptionPackageId) {
            this.ePrescriptionPackageId = ePrescriptionPackageId;
        }

        @JsonProperty("ePrescriptionPin")
        public void setEPrescriptionPin(String ePrescriptionPin) {
            this.ePrescriptionPin = ePrescriptionPin;
        }

        @JsonProperty("eaN13Code")
        public void setEaN13Code(long eaN13Code) {
            this.eaN13Code = eaN13Code;
        }

        @JsonProperty("isRead")
        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }

        @JsonProperty("packCount")
        public void setPackCount(int packCount) {
            this.packCount = packCount;
        }

        @JsonProperty("packName")
        public void setPackName(String packName) {
            this.packName = packName;
        }

        @JsonProperty("patientComments")
        public void setPatientComments(String patientComments) {
            this.patientComments = patientComments;
        }

        @JsonProperty("personId")
        public void setPersonId(long personId) {
            this.personId = personId;
        }

        @JsonProperty("phoneNumber")
        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        @JsonProperty("prescribedDrugId")
        public void setPrescribedDrugId(long prescribedDrugId) {
            this.prescribedDrugId = prescribedDrugId;
        }

        @JsonProperty("prescriptionDate")
        public void setPrescriptionDate(String prescriptionDate) {
            this.prescriptionDate = prescriptionDate;
        }

        @JsonProperty("prescriptionDemandId")
        public void setPrescriptionDemandId(long prescriptionDemandId) {
            this.prescriptionDemandId = prescriptionDemandId;
        }

        @JsonProperty("status")
        public void setStatus(String status) {
            this.status = status;
        }

        public long getPrescriptionDemandId() {
            return this.prescriptionDemandId;
        }

        public String getPrescriptionDate() {
            return this.prescriptionDate;
        }

        public long getEaN13Code() {
            return this.eaN13Code;
        }

        public String getDrugFormName() {
            return this.drugFormName;
        }

        public String getPackName() {
            return this.packName;
        }

        public String getDrugDose() {
            return this.drugDose;
        }

        public int getIsRead() {
            return this.isRead;
        }

        public String getStatus() {
            return this.status;
        }

        public String getDrugName() {
            return this.drugName;
        }

        public String getDoctorName() {
            return this.doctorName;
        }

        public long getDoctorId() {
            return this.doctorId;
        }

        public String getDeliveryDueDate() {
            return this.deliveryDueDate;
        }

        public String getCreationDate() {
            return this.creationDate;
        }

        public List<Long> getEPrescriptionDocumentIds() {
            return this.ePrescriptionDocumentIds;
        }

        public long getEPrescriptionPackageId() {
            return this.ePrescriptionPackageId;
        }

        public String getEPrescriptionPin() {
            return this.ePrescriptionPin;
        }

        public String getPhoneNumber() {
            return this.phoneNumber;
        }

        public boolean isEPrescription() {
            return this.isEPrescription;
        }

        public long getDrugId() {
            return this.drugId;
        }

        public String getDosage() {
            return this.dosage;
        }

        public int getPackCount() {
            return this.packCount;
        }

        public String getPatientComments() {
            return this.patientComments;
        }

        public String getDoctorComments() {
            return this.doctorComments;
        }

        public String getDoctorRemarks() {
            return this.doctorRemarks;
        }

        public long getPrescribedDrugId() {
            return this.prescribedDrugId;
        }

        public String getDrugTradeName() {
            return this.drugTradeName;
        }

        public long getPersonId() {
            return this.personId;
        }

        /**
         * Exact, case-sensitive match: status "Pending" gives true, while "pending" gives false.
         * The result is a boxed Boolean from equals, so it is never null.
         */
        public Boolean isPending() {
            return this.status.equals("Pending");
        }

        /**
         * True only for the exact string Cancelled.
         */
        public Boolean isCancelled() {
            return this.status.equals("Cancelled");
        }

        /**
         * The rejected state is matched by the server string Refusal, so a status of "Rejected"
         * returns false here.
         */
        public Boolean isRejected() {
            return this.status.equals("Refusal");
        }

        /**
         * Tests the same two strings as isCancelled and isRejected but inline, so a change to
         * either string must be repeated here; for example, status Pending fails both comparisons
         * and gives false.
         */
        public Boolean isRejectedOrCancelled() {
            return this.status.equals("Cancelled") || this.status.equals("Refusal");
        }
    }
}
