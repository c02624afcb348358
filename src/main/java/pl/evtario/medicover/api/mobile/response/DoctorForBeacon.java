/*
 * Holds a doctor record mapped from JSON; its private fields are reached by reflection in the
 * Parcelable wrapper, which keeps the nullable Long ids apart from the primitive permanentYN.
 */
package pl.evtario.medicover.api.mobile.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import org.parceler.Parcel;

import lombok.Getter;
import lombok.Setter;

@Parcel
@Getter
@Setter
public class DoctorForBeacon {

    @JsonProperty("DoctorId")
    private Long doctorId;

    @JsonProperty("FirstName")
    private String firstName;

    @JsonProperty("LastName")
    private String lastName;

    @JsonProperty("PCCWorkgroupId")
    private Long pccWorkgroupId;

    @JsonProperty("PermanentYN")
    private boolean permanentYN;

}
