/*
 * Describes the body sent to cancel an appointment. Jackson writes its six string fields under the
 * capitalized keys named in @JsonProperty, such as Notes and TicketId. The constructor is
 * package-private, so code outside the package creates instances through builder(), chains the
 * setter-style calls and finishes with build(). The plain setters can still change an instance
 * after it is built.
 */
package pl.evtario.medicover.api.mobile.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CancelAppointmentRequest {
    /**
     * The annotation's name becomes the JSON key, not the field name. Renaming the field keeps the
     * wire format; changing the annotation changes the key.
     */
    @JsonProperty("Notes")
    String notes;
    @JsonProperty("ApplicationTypeId")
    String applicationTypeId;
    @JsonProperty("AppointmentId")
    String appointmentId;
    @JsonProperty("CancelReason")
    String cancelReason;
    /**
     * The key keeps the capitals of OHPanelGroupId, while the Java name is ohPanelGroupId. The
     * field, setter and builder annotations must all carry the same key.
     */
    @JsonProperty("OHPanelGroupId")
    String ohPanelGroupId;
    @JsonProperty("TicketId")
    String ticketId;

    @JsonProperty("ApplicationTypeId")
    public void setApplicationTypeId(String applicationTypeId) {
        this.applicationTypeId = applicationTypeId;
    }

    @JsonProperty("AppointmentId")
    public void setAppointmentId(String appointmentId) {
        this.appointmentId = appointmentId;
    }

    @JsonProperty("CancelReason")
    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    @JsonProperty("Notes")
    public void setNotes(String notes) {
        this.notes = notes;
    }

    @JsonProperty("OHPanelGroupId")
    public void setOhPanelGroupId(String ohPanelGroupId) {
        this.ohPanelGroupId = ohPanelGroupId;
    }

    @JsonProperty("TicketId")
    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    /**
     * All six parameters are strings, so swapping two arguments still compiles but sends the
     * values under the wrong keys. build passes them in the declared field order.
     */
    CancelAppointmentRequest(String notes, String applicationTypeId, String appointmentId, String cancelReason, String ohPanelGroupId, String ticketId) {
        this.notes = notes;
        this.applicationTypeId = applicationTypeId;
        this.appointmentId = appointmentId;
        this.cancelReason = cancelReason;
        this.ohPanelGroupId = ohPanelGroupId;
        this.ticketId = ticketId;
    }

    public static CancelAppointmentRequestBuilder builder() {
        return new CancelAppointmentRequestBuilder();
    }

    public String getNotes() {
        return this.notes;
    }

    public String getApplicationTypeId() {
        return this.applicationTypeId;
    }

    public String getAppointmentId() {
        return this.appointmentId;
    }

    public String getCancelReason() {
        return this.cancelReason;
    }

    public String getOhPanelGroupId() {
        return this.ohPanelGroupId;
    }

    public String getTicketId() {
        return this.ticketId;
    }

    /**
     * Collects values in its own private fields. Any value not set stays null and reaches the
     * request as null.
     */
    public static class CancelAppointmentRequestBuilder {
        private String notes;
        private String applicationTypeId;
        private String appointmentId;
        private String cancelReason;
        private String ohPanelGroupId;
        private String ticketId;

        CancelAppointmentRequestBuilder() {
        }

        @JsonProperty("ApplicationTypeId")
        public CancelAppointmentRequest.CancelAppointmentRequestBuilder applicationTypeId(String applicationTypeId) {
            this.applicationTypeId = applicationTypeId;
            return this;
        }

        @JsonProperty("AppointmentId")
        public CancelAppointmentRequest.CancelAppointmentRequestBuilder appointmentId(String appointmentId) {
            this.appointmentId = appointmentId;
            return this;
        }

        /**
         * Each call creates a new request from the builder's current values. One builder can
         * therefore produce several requests, and later builder calls do not touch requests
         * already built.
         */
        public CancelAppointmentRequest build() {
            return new CancelAppointmentRequest(this.notes, this.applicationTypeId, this.appointmentId, this.cancelReason, this.ohPanelGroupId, this.ticketId);
        }

        @JsonProperty("CancelReason")
        public CancelAppointmentRequest.CancelAppointmentRequestBuilder cancelReason(String cancelReason) {
            this.cancelReason = cancelReason;
            return this;
        }

        @JsonProperty("Notes")
        public CancelAppointmentRequest.CancelAppointmentRequestBuilder notes(String notes) {
            this.notes = notes;
            return this;
        }

        @JsonProperty("OHPanelGroupId")
        public CancelAppointmentRequest.CancelAppointmentRequestBuilder ohPanelGroupId(String ohPanelGroupId) {
            this.ohPanelGroupId = ohPanelGroupId;
            return this;
        }

        @JsonProperty("TicketId")
        public CancelAppointmentRequest.CancelAppointmentRequestBuilder ticketId(String ticketId) {
            this.ticketId = ticketId;
            return this;
        }

        /**
         * Lists every collected value, nulls included, in the constructor's order.
         */
        public String toString() {
            return "CancelAppointmentRequest.CancelAppointmentRequestBuilder(notes=" + this.notes + ", applicationTypeId=" + this.applicationTypeId + ", appointmentId=" + this.appointmentId + ", cancelReason=" + this.cancelReason + ", ohPanelGroupId=" + this.ohPanelGroupId + ", ticketId=" + this.ticketId + ")";
        }
    }
}
