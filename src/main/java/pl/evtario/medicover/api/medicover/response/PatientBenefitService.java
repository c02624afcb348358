/*
 * Holds one benefit service entry: a code, a description, a name and two integer ids. Jackson
 * fills it from the JSON keys named on each field and setter. @Parcel lets the Parcelable wrapper
 * copy it, and that wrapper reads and writes these package-private fields directly, so renaming or
 * retyping a field means changing the wrapper too.
 */
package pl.evtario.medicover.api.medicover.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import org.parceler.Parcel;

@Parcel
public class PatientBenefitService
{
    /**
     * Fields stay package-private and the class keeps its implicit no-argument constructor because
     * the wrapper's read creates an empty instance and then assigns each field.
     */
    @JsonProperty("serviceCode")
    String serviceCode;

    @JsonProperty("serviceDescription")
    String serviceDescription;

    @JsonProperty("serviceGroupId")
    int serviceGroupId;

    @JsonProperty("serviceId")
    int serviceId;

    @JsonProperty("serviceName")
    String serviceName;

    @JsonProperty("serviceCode")
    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    @JsonProperty("serviceDescription")
    public void setServiceDescription(String serviceDescription) {
        this.serviceDescription = serviceDescription;
    }

    @JsonProperty("serviceGroupId")
    public void setServiceGroupId(int serviceGroupId) {
        this.serviceGroupId = serviceGroupId;
    }

    @JsonProperty("serviceId")
    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    @JsonProperty("serviceName")
    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public int getServiceId() {
        return serviceId;
    }

    public int getServiceGroupId() {
        return serviceGroupId;
    }

    public String getServiceDescription() {
        return serviceDescription;
    }
}
