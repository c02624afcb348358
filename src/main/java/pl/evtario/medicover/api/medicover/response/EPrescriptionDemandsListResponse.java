/*
 * Models one page of a prescription-demand listing: paging numbers beside a list of summary
 * records. Each summary record carries drug, doctor, package and e-prescription fields plus a
 * free-text comment. Jackson fills both levels through the annotated setters and no-argument
 * constructors. The summary repeats much of the detail record in
 * EPrescriptionDemandDetailsResponse but adds an Unassigned state to its status helpers, and all
 * of these helpers match the status text exactly and case-sensitively.
 */
package pl.evtario.medicover.api.medicover.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class EPrescriptionDemandsListResponse {
    /**
     * Paging values are stored as sent; nothing here checks them against each other or against
     * prescriptionDemands.size(), and an absent key leaves 0.
     */
    @JsonProperty("pageNumber")
    private int pageNumber;
    @JsonProperty("pageSize")
    private int pageSize;
    /**
     * Null when the key is absent and empty when the server sends an empty array; the getter
     * returns this list itself, not a copy.
     */
    @JsonProperty("prescriptionDemands")
    private List<EPrescriptionDemand> prescriptionDemands;
    @JsonProperty("totalElements")
    private int totalElements;

    /**
     * Jackson needs this no-argument constructor before it can apply the setters.
     */
    public EPrescriptionDemandsListResponse() {
    }

    @JsonProperty("pageNumber")
    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    @JsonProperty("pageSize")
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @JsonProperty("prescriptionDemands")
    public void setPrescriptionDemands(List<EPrescriptionDemand> prescriptionDemands) {
        this.prescriptionDemands = prescriptionDemands;
    }

    @JsonProperty("totalElements")
    public void setTotalElements(int totalElements) {
        this.totalElements = totalElements;
    }

    public List<EPrescriptionDemand> getPrescriptionDemands() {
        return this.prescriptionDemands;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public int getPageNumber() {
        return this.pageNumber;
    }

    public int getTotalElements() {
        return this.totalElements;
    }

    /**
     * Static nested so Jackson can instantiate each list element without an outer response object.
     */
    public static class EPrescriptionDemand {
        /**
         * Free-text comment, a field only this summary record has; the detail record splits
         * comments into doctor and patient fields instead.
         */
        @JsonProperty("comment")
        private String comment;
        /**
         * Dates stay as unparsed server text.
         */
        @JsonProperty("creationDate")
        private String creationDate;
        @JsonProperty("deliveryDueDate")
        private String deliveryDueDate;
        /**
         * Numeric ids are primitives, so a missing key leaves 0, which looks the same as a real 0.
         */
        @JsonProperty("doctorId")
        private long doctorId;
        @JsonProperty("doctorName")
        private String doctorName;
        @JsonProperty("drugDose")
        private String drugDose;
        @JsonProperty("drugFormName")
        private String drugFormName;
        @JsonProperty("drugName")
        private String drugName;
        /**
         * Null when the key is missing; the getter shares this list with callers.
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
         * The annotation fixes the key as isEPrescription; without it Jackson would derive
         * ePrescription from the setter name.
         */
        @JsonProperty("isEPrescription")
        private boolean isEPrescription;
        /**
         * Int rather than boolean, passed through exactly as the server sends it.
         */
        @JsonProperty("isRead")
        private int isRead;
        @JsonProperty("packName")
        private String packName;
        @JsonProperty("phoneNumber")
        private String phoneNumber;
        @JsonProperty("prescriptionDemandId")
        private long prescriptionDemandId;
        /**
         * The is* helpers call equals on this value, so they throw NullPointerException for an
         * element that arrived without a status.
         */
        @JsonProperty("status")
        private String status;

        public EPrescriptionDemand() {
        }

        @JsonProperty("comment")
        public void setComment(String comment) {
            this.comment = comment;
        }

        @JsonProperty("creationDate")
        public void setCreationDate(String creationDate) {
            this.creationDate = creationDate;
        }

        @JsonProperty("deliveryDueDate")
        public void setDeliveryDueDate(String deliveryDueDate) {
            this.deliveryDueDate = deliveryDueDate;
        }

        @JsonProperty("doctorId")
        public void setDoctorId(long doctorId) {
            this.doctorId = doctorId;
        }

        @JsonProperty("doctorName")
        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        @JsonProperty("drugDose")
        public void setDrugDose(String drugDose) {
            this.drugDose = drugDose;
        }

        @JsonProperty("drugFormName")
        public void setDrugFormName(String drugFormName) {
            this.drugFormName = drugFormName;
        }

        @JsonProperty("drugName")
        public void setDrugName(String drugName) {
            this.drugName = drugName;
        }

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

        @JsonProperty("packName")
        public void setPackName(String packName) {
            this.packName = packName;
        }

        @JsonProperty("phoneNumber")
        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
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

        public String getComment() {
            return this.comment;
        }

        /**
         * Exact, case-sensitive match: "Pending" gives true and "PENDING" gives false.
         */
        public Boolean isPending() {
            return this.status.equals("Pending");
        }

        /**
         * Unassigned is a state only this summary record tests for; the detail record has no such
         * helper.
         */
        public Boolean isUnassigned() {
            return this.status.equals("Unassigned");
        }

        /**
         * Delegates to the two helpers in order and unboxes their results: with status Unassigned,
         * isPending gives false, then isUnassigned gives true, so the result is true. With
         * Pending, the second check is skipped.
         */
        public Boolean isPendingOrUnassigned() {
            return this.isPending() || this.isUnassigned();
        }

        /**
         * True only for the exact string Cancelled.
         */
        public Boolean isCancelled() {
            return this.status.equals("Cancelled");
        }

        /**
         * Rejection is reported by the server string Refusal, so "Rejected" would give false.
         */
        public Boolean isRejected() {
            return this.status.equals("Refusal");
        }

        /**
         * Repeats the strings of isCancelled and isRejected inline rather than calling them, so a
         * change to either must be made here too.
         */
        public Boolean isRejectedOrCancelled() {
            return this.status.equals("Cancelled") || this.status.equals("Refusal");
        }
    }
}
