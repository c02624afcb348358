/*
 * Holds the values for cancelling a prescription demand: notes, a numeric demand id and a ticket
 * id. Unlike the other request classes here, it has no @JsonProperty annotations. A serializer
 * that follows bean conventions would take key names such as prescriptionDemandId from the
 * accessors as they stand. The constructor is package-private, so instances come from builder().
 */
package pl.evtario.medicover.api.mobile.request;

public class CancelPrescriptionDemandRequest {
    String notes;
    /**
     * This is a primitive long, so a request built without setting it carries 0, never null.
     */
    long prescriptionDemandId;
    String ticketId;

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setPrescriptionDemandId(long prescriptionDemandId) {
        this.prescriptionDemandId = prescriptionDemandId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    CancelPrescriptionDemandRequest(String notes, long prescriptionDemandId, String ticketId) {
        this.notes = notes;
        this.prescriptionDemandId = prescriptionDemandId;
        this.ticketId = ticketId;
    }

    public static CancelPrescriptionDemandRequestBuilder builder() {
        return new CancelPrescriptionDemandRequestBuilder();
    }

    public String getNotes() {
        return this.notes;
    }

    public long getPrescriptionDemandId() {
        return this.prescriptionDemandId;
    }

    public String getTicketId() {
        return this.ticketId;
    }

    /**
     * Unset string fields stay null, and the long stays 0.
     */
    public static class CancelPrescriptionDemandRequestBuilder {
        private String notes;
        private long prescriptionDemandId;
        private String ticketId;

        CancelPrescriptionDemandRequestBuilder() {
        }

        /**
         * Creates a fresh request from the builder's current values on every call.
         */
        public CancelPrescriptionDemandRequest build() {
            return new CancelPrescriptionDemandRequest(this.notes, this.prescriptionDemandId, this.ticketId);
        }

        public CancelPrescriptionDemandRequest.CancelPrescriptionDemandRequestBuilder notes(String notes) {
            this.notes = notes;
            return this;
        }

        public CancelPrescriptionDemandRequest.CancelPrescriptionDemandRequestBuilder prescriptionDemandId(long prescriptionDemandId) {
            this.prescriptionDemandId = prescriptionDemandId;
            return this;
        }

        public CancelPrescriptionDemandRequest.CancelPrescriptionDemandRequestBuilder ticketId(String ticketId) {
            this.ticketId = ticketId;
            return this;
        }

        public String toString() {
            return "CancelPrescriptionDemandRequest.CancelPrescriptionDemandRequestBuilder(notes=" + this.notes + ", prescriptionDemandId=" + this.prescriptionDemandId + ", ticketId=" + this.ticketId + ")";
        }
    }
}
