/*
 * Wraps one appointment id for JSON under the key appointmentId; callers get a builder from
 * builder(), set the id and call build().
 */
package pl.evtario.medicover.api.medicover.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SkippedSurveyRequest {

    @JsonProperty("appointmentId")
    long appointmentId;

    SkippedSurveyRequest(final long appointmentId) {
        this.appointmentId = appointmentId;
    }

    public static SkippedSurveyRequestBuilder builder() {
        return new SkippedSurveyRequestBuilder();
    }

    public static class SkippedSurveyRequestBuilder {

        /**
         * A primitive long, so if the setter is never called the id is 0 and build() still
         * succeeds.
         */
        private long appointmentId;

        SkippedSurveyRequestBuilder() {
        }

        @JsonProperty("appointmentId")
        public SkippedSurveyRequestBuilder appointmentId(final long appointmentId) {
            this.appointmentId = appointmentId;
            return this;
        }

        public SkippedSurveyRequest build() {
            return new SkippedSurveyRequest(this.appointmentId);
        }

        public String toString() {
            return "SkippedSurveyRequest.SkippedSurveyRequestBuilder(appointmentId=" + this.appointmentId + ")";
        }
    }
}
