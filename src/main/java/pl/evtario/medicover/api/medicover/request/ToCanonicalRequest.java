/*
 * Request body built through the Lombok builder; Jackson writes each package-private field under
 * the key named on it.
 */
package pl.evtario.medicover.api.medicover.request;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

import lombok.Builder;

@Builder
public class ToCanonicalRequest {
    @JsonProperty("vendorType")
    String vendorType;
    @JsonProperty("languageCode")
    String languageCode;
    @JsonProperty("dictionaryItems")
    ArrayList<RescheduleRequest.CanonicalTypeModel> dictionaryItems;
}
