/*
 * Wraps a single sysStatusId integer as a JSON body under the key sysStatusId, created through
 * builder() and build().
 */
package pl.evtario.medicover.api.medicover.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class EPrescriptionNewCancelDemandRequest {
    @JsonProperty("sysStatusId")
    int sysStatusId;

    /**
     * Package-private, so other packages must go through builder().
     */
    EPrescriptionNewCancelDemandRequest(int sysStatusId) {
        this.sysStatusId = sysStatusId;
    }

    public static EPrescriptionNewCancelDemandRequestBuilder builder() {
        return new EPrescriptionNewCancelDemandRequestBuilder();
    }

    public static class EPrescriptionNewCancelDemandRequestBuilder {
        private int sysStatusId;

        EPrescriptionNewCancelDemandRequestBuilder() {
        }

        /**
         * If sysStatusId was never set on the builder, the request carries 0.
         */
        public EPrescriptionNewCancelDemandRequest build() {
            return new EPrescriptionNewCancelDemandRequest(sysStatusId);
        }

        @JsonProperty("sysStatusId")
        public EPrescriptionNewCancelDemandRequestBuilder sysStatusId(int sysStatusId) {
            this.sysStatusId = sysStatusId;
            return this;
        }

        public String toString() {
            return "EPrescriptionNewCancelDemandRequest.EPrescriptionNewCancelDemandRequestBuilder(sysStatusId=" + this.sysStatusId + ")";
        }
    }
}
