/*
 * Builds the body for checking in to an appointment: notes, a ticket id and an integer appointment
 * id. Each is mapped by @JsonProperty to a capitalized JSON key. Instances come from builder(),
 * because the constructor is package-private, and can be changed afterwards through the setters.
 */
package pl.evtario.medicover.api.mobile.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CheckInAppointmentReqeust {
    @JsonProperty("Notes")
    String notes;
    @JsonProperty("AppointmentId")
    int appointmentId;
    @JsonProperty("TicketId")
    String ticketId;

    @JsonProperty("AppointmentId")
    public void setAppointmentId(int appointmentId) {
        this.appointmentId = appointmentId;
    }

    @JsonProperty("Notes")
    public void setNotes(String notes) {
        this.notes = notes;
    }

    @JsonProperty("TicketId")
    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    /**
     * The parameter order is notes, appointmentId, ticketId. The builder declares its fields in a
     * different order, but build passes them in this one.
     */
    CheckInAppointmentReqeust(String notes, int appointmentId, String ticketId) {
        this.notes = notes;
        this.appointmentId = appointmentId;
        this.ticketId = ticketId;
    }

    public static CheckInAppointmentReqeustBuilder builder() {
        return new CheckInAppointmentReqeustBuilder();
    }

    public String getNotes() {
        return this.notes;
    }

    public int getAppointmentId() {
        return this.appointmentId;
    }

    public String getTicketId() {
        return this.ticketId;
    }

    public static class CheckInAppointmentReqeustBuilder {
        private int appointmentId;
        private String notes;
        private String ticketId;

        CheckInAppointmentReqeustBuilder() {
        }

        @JsonProperty("AppointmentId")
        public CheckInAppointmentReqeust.CheckInAppointmentReqeustBuilder appointmentId(int appointmentId) {
            this.appointmentId = appointmentId;
            return this;
        }

        /**
         * Each call returns a new request from the builder's current values.
         */
        public CheckInAppointmentReqeust build() {
            return new CheckInAppointmentReqeust(this.notes, this.appointmentId, this.ticketId);
        }

        @JsonProperty("Notes")
        public CheckInAppointmentReqeust.CheckInAppointmentReqeustBuilder notes(String notes) {
            this.notes = notes;
            return this;
        }

        @JsonProperty("TicketId")
        public CheckInAppointmentReqeust.CheckInAppointmentReqeustBuilder ticketId(String ticketId) {
            this.ticketId = ticketId;
            return this;
        }

        public String toString() {
            return "CheckInAppointmentReqeust.CheckInAppointmentReqeustBuilder(notes=" + this.notes + ", appointmentId=" + this.appointmentId + ", ticketId=" + this.ticketId + ")";
        }
    }
}
