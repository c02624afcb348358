/*
 * Asks for prices of a list of services at one clinic on a given date, with the date held as plain
 * text; Lombok supplies the builder, constructors and accessors.
 */
package pl.evtario.medicover.api.medicover.request;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Builder
@Data
@NoArgsConstructor
@AllArgsConstructor
public class PriceForServiceRequest {

    @JsonProperty("clinicId")
    long clinicId;
    @JsonProperty("serviceDeliveryDate")
    String serviceDeliveryDate;
    @JsonProperty("serviceIds")
    List<Long> serviceIds;
    @JsonProperty("serviceType")
    int serviceType;
    /**
     * The annotation sets the JSON key, whose capital first letter differs from the field name.
     */
    @JsonProperty("OHPanelGroupId")
    int oHPanelGroupId;

}
