/*
 * Names a clinic and its localization id, read from the JSON keys clinicName and localizationId.
 * The fields are private, so other code reaches them only through the setters and getters.
 * localizationId stays zero if its key is absent.
 */
package pl.evtario.medicover.api.medicover.response;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PickupClinic {
    @JsonProperty("clinicName")
    private String clinicName;

    @JsonProperty("localizationId")
    private int localizationId;

    @JsonProperty("clinicName")
    public void setClinicName(String clinicName)
    {
        this.clinicName = clinicName;
    }

    @JsonProperty("localizationId")
    public void setLocalizationId(int localizationId)
    {
        this.localizationId = localizationId;
    }


    public String getClinicName() {
        return clinicName;
    }

    public int getLocalizationId() {
        return localizationId;
    }
}
