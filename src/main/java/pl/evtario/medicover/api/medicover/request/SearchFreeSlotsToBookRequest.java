/*
 * Carries the JSON body of a free-slot search: region ids as strings, service and specialty ids as
 * lists of longs, a service type, a visit type, a time window and a phone-search switch. Values
 * are gathered through the builder from builder() and handed in one call to the package-private
 * constructor by build(), and Jackson writes each package-private field under its @JsonProperty
 * key. The three lists are stored by reference, so later changes a caller makes to a list it
 * passed in show up in the request too.
 */
package pl.evtario.medicover.api.medicover.request;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class SearchFreeSlotsToBookRequest {

    /**
     * Region ids are strings while service and specialty ids are Long, so the two kinds of id
     * cannot share one list.
     */
    @JsonProperty("regionIds")
    List<String> regionIds;

    /**
     * Primitive fields such as serviceTypeId, visitType, searchSince and disablePhoneSearch hold 0
     * or false when their builder setters are never called, and those defaults go into the request
     * like any other value.
     */
    @JsonProperty("serviceTypeId")
    int serviceTypeId;

    @JsonProperty("serviceIds")
    List<Long> serviceIds;

    @JsonProperty("searchSince")
    long searchSince;

    /**
     * Both time bounds are free-form strings; nothing here checks their format or that one
     * precedes the other.
     */
    @JsonProperty("startTime")
    String startTime;

    @JsonProperty("endTime")
    String endTime;

    @JsonProperty("selectedSpecialties")
    List<Long> selectedSpecialties;

    @JsonProperty("visitType")
    int visitType;

    @JsonProperty("disablePhoneSearch")
    boolean disablePhoneSearch;

    /**
     * Package-private, so other packages reach it only through the builder; every argument is
     * stored as passed, null lists included.
     */
    SearchFreeSlotsToBookRequest(final List<String> regionIds, final int serviceTypeId, final List<Long> serviceIds, final long searchSince, final String startTime, final String endTime, final List<Long> selectedSpecialties, final int visitType, final boolean disablePhoneSearch) {
        this.regionIds = regionIds;
        this.serviceTypeId = serviceTypeId;
        this.serviceIds = serviceIds;
        this.searchSince = searchSince;
        this.startTime = startTime;
        this.endTime = endTime;
        this.selectedSpecialties = selectedSpecialties;
        this.visitType = visitType;
        this.disablePhoneSearch = disablePhoneSearch;
    }

    public static SearchFreeSlotsToBookRequestBuilder builder() {
        return new SearchFreeSlotsToBookRequestBuilder();
    }

    public static class SearchFreeSlotsToBookRequestBuilder {

        private List<String> regionIds;

        private int serviceTypeId;

        private List<Long> serviceIds;

        private long searchSince;

        private String startTime;

        private String endTime;

        private List<Long> selectedSpecialties;

        private int visitType;

        private boolean disablePhoneSearch;

        SearchFreeSlotsToBookRequestBuilder() {
        }

        @JsonProperty("regionIds")
        public SearchFreeSlotsToBookRequestBuilder regionIds(final List<String> regionIds) {
            this.regionIds = regionIds;
            return this;
        }

        @JsonProperty("serviceTypeId")
        public SearchFreeSlotsToBookRequestBuilder serviceTypeId(final int serviceTypeId) {
            this.serviceTypeId = serviceTypeId;
            return this;
        }

        @JsonProperty("serviceIds")
        public SearchFreeSlotsToBookRequestBuilder serviceIds(final List<Long> serviceIds) {
            this.serviceIds = serviceIds;
            return this;
        }

        @JsonProperty("searchSince")
        public SearchFreeSlotsToBookRequestBuilder searchSince(final long searchSince) {
            this.searchSince = searchSince;
            return this;
        }

        @JsonProperty("startTime")
        public SearchFreeSlotsToBookRequestBuilder startTime(final String startTime) {
            this.startTime = startTime;
            return this;
        }

        @JsonProperty("endTime")
        public SearchFreeSlotsToBookRequestBuilder endTime(final String endTime) {
            this.endTime = endTime;
            return this;
        }

        @JsonProperty("selectedSpecialties")
        public SearchFreeSlotsToBookRequestBuilder selectedSpecialties(final List<Long> selectedSpecialties) {
            this.selectedSpecialties = selectedSpecialties;
            return this;
        }

        @JsonProperty("visitType")
        public SearchFreeSlotsToBookRequestBuilder visitType(final int visitType) {
            this.visitType = visitType;
            return this;
        }

        @JsonProperty("disablePhoneSearch")
        public SearchFreeSlotsToBookRequestBuilder disablePhoneSearch(final boolean disablePhoneSearch) {
            this.disablePhoneSearch = disablePhoneSearch;
            return this;
        }

        /**
         * Argument order must match the constructor: serviceIds and selectedSpecialties are both
         * List<Long>, and startTime and endTime are both String, so swapping either pair would
         * still compile.
         */
        public SearchFreeSlotsToBookRequest build() {
            return new SearchFreeSlotsToBookRequest(this.regionIds, this.serviceTypeId, this.serviceIds, this.searchSince, this.startTime, this.endTime, this.selectedSpecialties, this.visitType, this.disablePhoneSearch);
        }

        /**
         * Lists print through their own toString, and a list that was never set prints as the text
         * null.
         */
        public String toString() {
            return "SearchFreeSlotsToBookRequest.SearchFreeSlotsToBookRequestBuilder(regionIds=" + this.regionIds + ", serviceTypeId=" + this.serviceTypeId + ", serviceIds=" + this.serviceIds + ", searchSince=" + this.searchSince + ", startTime=" + this.startTime + ", endTime=" + this.endTime + ", selectedSpecialties=" + this.selectedSpecialties + ", visitType=" + this.visitType + ", disablePhoneSearch=" + this.disablePhoneSearch + ")";
        }
    }
}
