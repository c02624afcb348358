/*
 * Request body for a paged appointment query, with the ticket, person, appointment type, paging
 * and UTC flag. Jackson serializes it under the capitalized JSON names given by @JsonProperty. The
 * constructor is package-private, so code outside this package gets instances only through
 * builder(). A builder setter that is never called leaves its field at the Java default: null for
 * the Strings and appointmentType, false for useUTCYN, and 0 for the paging ints.
 */
package pl.evtario.medicover.api.medicover.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class GetPersonAppointmentsFilteredTeleRequest {

    @JsonProperty("TicketId")
    String ticketId;
    @JsonProperty("UseUTCYN")
    boolean useUTCYN;
    /**
     * Boxed Integer, so an unset type stays null rather than becoming 0 like the int paging
     * fields.
     */
    @JsonProperty("AppointmentType")
    Integer appointmentType;
    /**
     * Neither paging value is range-checked, so any int from the builder is sent unchanged.
     */
    @JsonProperty("PageNo")
    int pageNo;
    @JsonProperty("PageSize")
    int pageSize;
    @JsonProperty("PersonId")
    String personId;


    /**
     * The argument order must match the build() call. pageNo and pageSize are both int, so
     * swapping them would still compile but would send wrong values.
     */
    GetPersonAppointmentsFilteredTeleRequest(String ticketId, boolean useUTCYN, Integer appointmentType, int pageNo, int pageSize, String personId) {
        this.ticketId = ticketId;
        this.useUTCYN = useUTCYN;
        this.appointmentType = appointmentType;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.personId = personId;
    }

    public static GetPersonAppointmentsFilteredTeleRequestBuilder builder() {
        return new GetPersonAppointmentsFilteredTeleRequestBuilder();
    }

    public static class GetPersonAppointmentsFilteredTeleRequestBuilder {

        private String ticketId;
        private boolean useUTCYN;
        private Integer appointmentType;
        private int pageNo;
        private int pageSize;
        private String personId;

        GetPersonAppointmentsFilteredTeleRequestBuilder() {
        }

        /**
         * Each setter repeats its field's JSON name, so a renamed property must be changed here
         * and on the field.
         */
        @JsonProperty("TicketId")
        public GetPersonAppointmentsFilteredTeleRequestBuilder ticketId(String ticketId) {
            this.ticketId = ticketId;
            return this;
        }

        @JsonProperty("UseUTCYN")
        public GetPersonAppointmentsFilteredTeleRequestBuilder useUTCYN(boolean useUTCYN) {
            this.useUTCYN = useUTCYN;
            return this;
        }

        @JsonProperty("AppointmentType")
        public GetPersonAppointmentsFilteredTeleRequestBuilder appointmentType(Integer appointmentType) {
            this.appointmentType = appointmentType;
            return this;
        }

        @JsonProperty("PageNo")
        public GetPersonAppointmentsFilteredTeleRequestBuilder pageNo(int pageNo) {
            this.pageNo = pageNo;
            return this;
        }

        @JsonProperty("PageSize")
        public GetPersonAppointmentsFilteredTeleRequestBuilder pageSize(int pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        @JsonProperty("PersonId")
        public GetPersonAppointmentsFilteredTeleRequestBuilder personId(String personId) {
            this.personId = personId;
            return this;
        }

        /**
         * Each call creates a new request from the current builder values, so setter calls made
         * after build() do not change objects already built.
         */
        public GetPersonAppointmentsFilteredTeleRequest build() {
            return new GetPersonAppointmentsFilteredTeleRequest(ticketId, useUTCYN, appointmentType, pageNo, pageSize, personId);
        }

        /**
         * Prints every builder value, including ticketId and personId, which matters wherever this
         * string is logged.
         */
        @Override
        public String toString() {
            return "GetPersonAppointmentsFilteredTeleRequest.GetPersonAppointmentsFilteredTeleRequestBuilder(ticketId="
                    + ticketId + ", useUTCYN=" + useUTCYN + ", appointmentType=" + appointmentType + ", pageNo="
                    + pageNo + ", pageSize=" + pageSize + ", personId=" + personId + ")";
        }
    }
}
