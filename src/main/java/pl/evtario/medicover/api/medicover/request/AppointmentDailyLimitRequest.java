/*
 * Holds the same eight values as AppointmentDailyLimitNewRequest plus appointmentIdToIgnore, sent
 * under a key of the same name. Instances come only from builder(), whose chained setters collect
 * values and whose build() passes all nine to the package-private constructor in declaration
 * order. With no getters, Jackson finds the package-private fields through their @JsonProperty
 * annotations and serialises them under the camelCase keys named there.
 */
package pl.evtario.medicover.api.medicover.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class AppointmentDailyLimitRequest {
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
     * The key is specialtyId, which differs from the Java name specialityId.
     */
    @JsonProperty("specialtyId")
    int specialityId;
    @JsonProperty("regionId")
    long regionId;
    @JsonProperty("appointmentDate")
    String appointmentDate;
    /**
     * A long that stays 0 when the builder's setter is not called, and that 0 is then serialised
     * like any other value.
     */
    @JsonProperty("appointmentIdToIgnore")
    long appointmentIdToIgnore;

    /**
     * Four of the nine arguments are long (mrn, personId, regionId, appointmentIdToIgnore), so
     * swapping any of them in build() would compile and silently change the request.
     */
    AppointmentDailyLimitRequest(String ticketId, long mrn, long personId, String secTicket, boolean isMediPartnerUser, int specialityId, long regionId, String appointmentDate, long appointmentIdToIgnore) {
        this.ticketId = ticketId;
        this.mrn = mrn;
        this.personId = personId;
        this.secTicket = secTicket;
        this.isMediPartnerUser = isMediPartnerUser;
        this.specialityId = specialityId;
        this.regionId = regionId;
        this.appointmentDate = appointmentDate;
        this.appointmentIdToIgnore = appointmentIdToIgnore;
    }

    public static AppointmentDailyLimitRequestBuilder builder() {
        return new AppointmentDailyLimitRequestBuilder();
    }

    public static class AppointmentDailyLimitRequestBuilder {
        private String ticketId;
        private long mrn;
        private long personId;
        private String secTicket;
        private boolean isMediPartnerUser;
        private int specialityId;
        private long regionId;
        private String appointmentDate;
        private long appointmentIdToIgnore;

        /**
         * Package-private, so other packages obtain a builder only through builder().
         */
        AppointmentDailyLimitRequestBuilder() {
        }

        @JsonProperty("appointmentDate")
        public AppointmentDailyLimitRequestBuilder appointmentDate(String appointmentDate) {
            this.appointmentDate = appointmentDate;
            return this;
        }

        @JsonProperty("appointmentIdToIgnore")
        public AppointmentDailyLimitRequestBuilder appointmentIdToIgnore(long appointmentIdToIgnore) {
            this.appointmentIdToIgnore = appointmentIdToIgnore;
            return this;
        }

        /**
         * Example: builder().regionId(3).appointmentDate(d).build() gives regionId 3,
         * appointmentDate d, appointmentIdToIgnore 0, null for the other strings, zero for the
         * other numbers and false for isMediPartnerUser.
         */
        public AppointmentDailyLimitRequest build() {
            return new AppointmentDailyLimitRequest(ticketId, mrn, personId, secTicket, isMediPartnerUser, specialityId, regionId, appointmentDate, appointmentIdToIgnore);
        }

        @JsonProperty("isMediPartnerUser")
        public AppointmentDailyLimitRequestBuilder isMediPartnerUser(boolean isMediPartnerUser) {
            this.isMediPartnerUser = isMediPartnerUser;
            return this;
        }

        @JsonProperty("mrn")
        public AppointmentDailyLimitRequestBuilder mrn(long mrn) {
            this.mrn = mrn;
            return this;
        }

        @JsonProperty("personId")
        public AppointmentDailyLimitRequestBuilder personId(long personId) {
            this.personId = personId;
            return this;
        }

        @JsonProperty("regionId")
        public AppointmentDailyLimitRequestBuilder regionId(long regionId) {
            this.regionId = regionId;
            return this;
        }

        @JsonProperty("secTicket")
        public AppointmentDailyLimitRequestBuilder secTicket(String secTicket) {
            this.secTicket = secTicket;
            return this;
        }

        @JsonProperty("specialtyId")
        public AppointmentDailyLimitRequestBuilder specialityId(int specialityId) {
            this.specialityId = specialityId;
            return this;
        }

        @JsonProperty("ticketId")
        public AppointmentDailyLimitRequestBuilder ticketId(String ticketId) {
            this.ticketId = ticketId;
            return this;
        }

        public String toString() {
            // Includes all nine values, the two ticket strings among them.
            return "AppointmentDailyLimitRequest.AppointmentDailyLimitRequestBuilder(ticketId=" + this.ticketId + ", mrn=" + this.mrn + ", personId=" + this.personId + ", secTicket=" + this.secTicket + ", isMediPartnerUser=" + this.isMediPartnerUser + ", specialityId=" + this.specialityId + ", regionId=" + this.regionId + ", appointmentDate=" + this.appointmentDate + ", appointmentIdToIgnore=" + this.appointmentIdToIgnore + ")";
        }
    }
}
