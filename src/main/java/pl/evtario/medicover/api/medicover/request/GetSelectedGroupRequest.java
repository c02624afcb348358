/*
 * JSON body holding a keyword id and a region id. It is built through the nested builder because
 * the constructor is package-private.
 */
package pl.evtario.medicover.api.medicover.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class GetSelectedGroupRequest {

    @JsonProperty("KeyWordId")
    String keyWordId;
    @JsonProperty("RegionId")
    long regionId;

    /**
     * Called from build() with arguments in field order.
     */
    GetSelectedGroupRequest(String keyWordId, long regionId) {
        this.keyWordId = keyWordId;
        this.regionId = regionId;
    }

    public static GetSelectedGroupRequestBuilder builder() {
        return new GetSelectedGroupRequestBuilder();
    }

    public static class GetSelectedGroupRequestBuilder {
        private String keyWordId;
        private long regionId;

        GetSelectedGroupRequestBuilder() {
        }

        /**
         * The JSON name matches the field's annotation and must be kept in step with it.
         */
        @JsonProperty("KeyWordId")
        public GetSelectedGroupRequestBuilder keyWordId(String keyWordId) {
            this.keyWordId = keyWordId;
            return this;
        }

        @JsonProperty("RegionId")
        public GetSelectedGroupRequestBuilder regionId(long regionId) {
            this.regionId = regionId;
            return this;
        }

        /**
         * Returns a new object on each call, so the builder can be reused.
         */
        public GetSelectedGroupRequest build() {
            return new GetSelectedGroupRequest(keyWordId, regionId);
        }

        @Override
        public String toString() {
            return "GetSelectedGroupRequest.GetSelectedGroupRequestBuilder(keyWordId=" + keyWordId + ", regionId="
                    + regionId + ")";
        }
    }

}
