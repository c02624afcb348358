/*
 * Pairs a description string with an integer service id. Jackson fills it from JSON, and its
 * Parcelable wrapper copies it through Parcels by reading and writing these package-private fields
 * directly, relying on the no-argument constructor.
 */
package pl.evtario.medicover.api.medicover.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import org.parceler.Parcel;

@Parcel
public class PaymentInformation
{
    @JsonProperty("description")
    String description;

    @JsonProperty("serviceId")
    int serviceId;

    @JsonProperty("description")
    public void setDescription(String description) {
        this.description = description;
    }

    @JsonProperty("serviceId")
    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public String getDescription() {
        return description;
    }

    public int getServiceId() {
        return serviceId;
    }
}
