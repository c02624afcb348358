/*
 * Holds the fields of a JSON request built from an appointment date, a specialty and region, an
 * mrn and person id, two ticket strings and a partner-user flag, and is created only through
 * builder(). The builder collects values in chained calls, and build() copies all eight into the
 * package-private constructor. There are no getters, so the @JsonProperty annotations on the
 * package-private fields are what make Jackson serialise them under camelCase keys.
 */
package pl.evtario.medicover.api.medicover.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class AppointmentDailyLimitNewRequest {
    @JsonProperty("ticketId")
    String ticketId;
    @JsonProperty("mrn")
    long mrn;
    @JsonProperty("personId")
    long personId;
    @JsonProperty("secTicket")
    String secTicket;
    @JsonProperty("isMediPartnerUser")
    boolean isMediPartnerUser;
    /**
     * Serialised as specialtyId although the Java name is specialityId; the builder and
     * constructor use the Java spelling.
     */
    @JsonProperty("specialtyId")
    int specialityId;
    @JsonProperty("regionId")
    long regionId;
    /**
     * Kept as a String, so whatever format the caller passes is sent unchanged.
     */
    @JsonProperty("appointmentDate")
    String appointmentDate;

    /**
     * Arguments follow field declaration order; mrn, personId and regionId are all long, so
     * build() must pass them in exactly this order or values would swap without a compile error.
     */
    AppointmentDailyLimitNewRequest(String ticketId, long mrn, long personId, String secTicket, boolean isMediPartnerUser, int specialityId, long regionId, String appointmentDate) {
        this.ticketId = ticketId;
        this.mrn = mrn;
        this.personId = personId;
        this.secTicket = secTicket;
        this.isMediPartnerUser = isMediPartnerUser;
        this.specialityId = specialityId;
        this.regionId = regionId;
        this.appointmentDate = appointmentDate;
    }

    public static AppointmentDailyLimitNewRequestBuilder builder() {
        return new AppointmentDailyLimitNewRequestBuilder();
    }

    public static class AppointmentDailyLimitNewRequestBuilder {
        private String ticketId;
        private long mrn;
        private long personId;
        private String secTicket;
        private boolean isMediPartnerUser;
        private int specialityId;
        private long regionId;
        private String appointmentDate;

        /**
         * Package-private, so other packages reach the builder only through builder().
         */
        AppointmentDailyLimitNewRequestBuilder() {
        }

        @JsonProperty("appointmentDate")
        public AppointmentDailyLimitNewRequestBuilder appointmentDate(String appointmentDate) {
            this.appointmentDate = appointmentDate;
            return this;
        }

        /**
         * Values never set keep their defaults: null for the three strings, zero for the numbers
         * and false for isMediPartnerUser.
         */
        public AppointmentDailyLimitNewRequest build() {
            return new AppointmentDailyLimitNewRequest(ticketId, mrn, personId, secTicket, isMediPartnerUser, specialityId, regionId, appointmentDate);
        }

        @JsonProperty("isMediPartnerUser")
        public AppointmentDailyLimitNewRequestBuilder isMediPartnerUser(boolean isMediPartnerUser) {
            this.isMediPartnerUser = isMediPartnerUser;
            return this;
        }

        @JsonProperty("mrn")
        public AppointmentDailyLimitNewRequestBuilder mrn(long mrn) {
            this.mrn = mrn;
            return this;
        }

        @JsonProperty("personId")
        public AppointmentDailyLimitNewRequestBuilder personId(long personId) {
            this.personId = personId;
            return this;
        }

        @JsonProperty("regionId")
        public AppointmentDailyLimitNewRequestBuilder regionId(long regionId) {
            this.regionId = regionId;
            return this;
        }

        @JsonProperty("secTicket")
        public AppointmentDailyLimitNewRequestBuilder secTicket(String secTicket) {
            this.secTicket = secTicket;
            return this;
        }

        @JsonProperty("specialtyId")
        public AppointmentDailyLimitNewRequestBuilder specialityId(int specialityId) {
            this.specialityId = specialityId;
            return this;
        }

        @JsonProperty("ticketId")
        public AppointmentDailyLimitNewRequestBuilder ticketId(String ticketId) {
            this.ticketId = ticketId;
            return this;
        }

        public String toString() {
            // Prints every collected value, ticketId and secTicket included.
            return "AppointmentDailyLimitNewRequest.AppointmentDailyLimitNewRequestBuilder(ticketId=" + this.ticketId + ", mrn=" + this.mrn + ", personId=" + this.personId + ", secTicket=" + this.secTicket + ", isMediPartnerUser=" + this.isMediPartnerUser + ", specialityId=" + this.specialityId + ", regionId=" + this.regionId + ", appointmentDate=" + this.appointmentDate + ")";
        }
    }
}
