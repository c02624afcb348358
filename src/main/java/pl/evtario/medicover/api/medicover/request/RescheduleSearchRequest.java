/*
 * Carries the JSON body of a reschedule slot search: Jackson writes each package-private field
 * under the key named in its @JsonProperty, so those keys, not the Java names, are what the
 * request body contains. Callers get a builder from builder(), set any subset of values through
 * its chained setters and call build(), which hands all eleven values to the package-private
 * constructor in one step. Fields left unset arrive as null, 0 or false, and the arrays are stored
 * by reference rather than copied.
 */
package pl.evtario.medicover.api.medicover.request;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Arrays;

public class RescheduleSearchRequest {

    /**
     * Keys in this body are capitalized, unlike the camel-case keys of the other request bodies,
     * so each name has to be kept exactly as spelled here.
     */
    @JsonProperty("TargetVendors")
    String[] targetVendors;

    /**
     * Both ends of the date range are plain strings; nothing here parses them, so their format is
     * entirely up to the caller.
     */
    @JsonProperty("StartDate")
    String startDate;

    @JsonProperty("EndDate")
    String endDate;

    @JsonProperty("AppointmentState")
    String[] appointmentState;

    @JsonProperty("Patient")
    RescheduleRequest.PatientModel patient;

    @JsonProperty("DictionaryBasedCriteria")
    String dictionaryBasedCriteria;

    @JsonProperty("Attributes")
    RescheduleRequest.AttributeModel[] attributes;

    /**
     * The page fields are primitives and cannot be absent: if the builder setters are never
     * called, both hold 0, and 0 goes into the request like any other value.
     */
    @JsonProperty("PageNumber")
    int pageNumber;

    @JsonProperty("PageSize")
    int pageSize;

    /**
     * Primitive, so it is false whenever the builder's setter is not called.
     */
    @JsonProperty("IncludeHiddenSlots")
    boolean includeHiddenSlots;

    @JsonProperty("MaskingMode")
    String maskingMode;

    /**
     * Package-private, so code outside this package must go through builder(); each argument is
     * kept exactly as passed, null included.
     */
    RescheduleSearchRequest(String[] targetVendors, String startDate, String endDate, String[] appointmentState, RescheduleRequest.PatientModel patient, String dictionaryBasedCriteria, RescheduleRequest.AttributeModel[] attributes, int pageNumber, int pageSize, boolean includeHiddenSlots, String maskingMode) {
        this.targetVendors = targetVendors;
        this.startDate = startDate;
        this.endDate = endDate;
        this.appointmentState = appointmentState;
        this.patient = patient;
        this.dictionaryBasedCriteria = dictionaryBasedCriteria;
        this.attributes = attributes;
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
        this.includeHiddenSlots = includeHiddenSlots;
        this.maskingMode = maskingMode;
    }

    public static RescheduleSearchRequestBuilder builder() {
        return new RescheduleSearchRequestBuilder();
    }

    /**
     * Holds values between builder() and build(); build() may be called more than once, and every
     * resulting request shares the same array references held here.
     */
    public static class RescheduleSearchRequestBuilder {
        private String[] targetVendors;
        private String startDate;
        private String endDate;
        private String[] appointmentState;
        private RescheduleRequest.PatientModel patient;
        private String dictionaryBasedCriteria;
        private RescheduleRequest.AttributeModel[] attributes;
        private int pageNumber;
        private int pageSize;
        private boolean includeHiddenSlots;
        private String maskingMode;

        RescheduleSearchRequestBuilder() {
        }

        @JsonProperty("TargetVendors")
        public RescheduleSearchRequestBuilder targetVendors(String[] targetVendors) {
            this.targetVendors = targetVendors;
            return this;
        }

        @JsonProperty("StartDate")
        public RescheduleSearchRequestBuilder startDate(String startDate) {
            this.startDate = startDate;
            return this;
        }

        @JsonProperty("EndDate")
        public RescheduleSearchRequestBuilder endDate(String endDate) {
            this.endDate = endDate;
            return this;
        }

        @JsonProperty("AppointmentState")
        public RescheduleSearchRequestBuilder appointmentState(String[] appointmentState) {
            this.appointmentState = appointmentState;
            return this;
        }

        @JsonProperty("Patient")
        public RescheduleSearchRequestBuilder patient(RescheduleRequest.PatientModel patient) {
            this.patient = patient;
            return this;
        }

        @JsonProperty("DictionaryBasedCriteria")
        public RescheduleSearchRequestBuilder dictionaryBasedCriteria(String dictionaryBasedCriteria) {
            this.dictionaryBasedCriteria = dictionaryBasedCriteria;
            return this;
        }

        @JsonProperty("Attributes")
        public RescheduleSearchRequestBuilder attributes(RescheduleRequest.AttributeModel[] attributes) {
            this.attributes = attributes;
            return this;
        }

        @JsonProperty("PageNumber")
        public RescheduleSearchRequestBuilder pageNumber(int pageNumber) {
            this.pageNumber = pageNumber;
            return this;
        }

        @JsonProperty("PageSize")
        public RescheduleSearchRequestBuilder pageSize(int pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        @JsonProperty("IncludeHiddenSlots")
        public RescheduleSearchRequestBuilder includeHiddenSlots(boolean includeHiddenSlots) {
            this.includeHiddenSlots = includeHiddenSlots;
            return this;
        }

        @JsonProperty("MaskingMode")
        public RescheduleSearchRequestBuilder maskingMode(String maskingMode) {
            this.maskingMode = maskingMode;
            return this;
        }

        /**
         * Argument order must track the constructor's parameter list exactly: targetVendors and
         * appointmentState are both String[], and the four String values sit side by side, so a
         * swap would still compile.
         */
        public RescheduleSearchRequest build() {
            return new RescheduleSearchRequest(targetVendors, startDate, endDate, appointmentState, patient, dictionaryBasedCriteria, attributes, pageNumber, pageSize, includeHiddenSlots, maskingMode);
        }

        /**
         * Arrays.deepToString prints array contents, or the text null for an unset array, where
         * plain concatenation would print only the array's identity.
         */
        public String toString() {
            return "RescheduleSearchRequest.RescheduleSearchRequestBuilder(targetVendors=" + Arrays.deepToString(this.targetVendors) + ", startDate=" + this.startDate + ", endDate=" + this.endDate + ", appointmentState=" + Arrays.deepToString(this.appointmentState) + ", patient=" + this.patient + ", dictionaryBasedCriteria=" + this.dictionaryBasedCriteria + ", attributes=" + Arrays.deepToString(this.attributes) + ", pageNumber=" + this.pageNumber + ", pageSize=" + this.pageSize + ", includeHiddenSlots=" + this.includeHiddenSlots + ", maskingMode=" + this.maskingMode + ")";
        }
    }
}
