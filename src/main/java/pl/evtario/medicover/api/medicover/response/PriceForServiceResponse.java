/*
 * Holds a price quote for one service: unit price, total, a full-coverage-on-referral flag, an
 * error flag and a long service id. Jackson fills it from JSON, and its Parcelable wrapper copies
 * it through Parcels by reading and writing these fields directly.
 */
package pl.evtario.medicover.api.medicover.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import org.parceler.Parcel;

@Parcel
public class PriceForServiceResponse {
    @JsonProperty("fullCoverageOnReferral")
    boolean fullCoverageOnReferral;
    @JsonProperty("serviceId")
    long serviceId;
    @JsonProperty("total")
    double total;
    @JsonProperty("unitPrice")
    double unitPrice;
    /**
     * Starts false, so a response without the isError key is not treated as an error. The setter
     * is named setError, so its annotation is what maps it to the key isError.
     */
    @JsonProperty("isError")
    boolean isError = false;

    @JsonProperty("isError")
    public void setError(boolean error) {
        isError = error;
    }

    @JsonProperty("fullCoverageOnReferral")
    public void setFullCoverageOnReferral(boolean fullCoverageOnReferral)
    {
        this.fullCoverageOnReferral = fullCoverageOnReferral;
    }

    @JsonProperty("serviceId")
    public void setServiceId(long serviceId)
    {
        this.serviceId = serviceId;
    }

    @JsonProperty("total")
    public void setTotal(double total)
    {
        this.total = total;
    }

    @JsonProperty("unitPrice")
    public void setUnitPrice(double unitPrice)
    {
        this.unitPrice = unitPrice;
    }

    public boolean isFullCoverageOnReferral()
    {
        return fullCoverageOnReferral;
    }

    public long getServiceId()
    {
        return serviceId;
    }

    public double getTotal()
    {
        return total;
    }

    public double getUnitPrice()
    {
        return unitPrice;
    }

    public boolean isError()
    {
        return isError;
    }
}
