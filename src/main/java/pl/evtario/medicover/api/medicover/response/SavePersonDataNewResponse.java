/*
 * Carries the message string of a save-person-data reply, bound from the JSON "message" key and
 * parcelable through its wrapper.
 */
package pl.evtario.medicover.api.medicover.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;

import org.parceler.Parcel;

@Getter
@Parcel
public class SavePersonDataNewResponse {

    @JsonProperty("message")
    String message;

    @JsonProperty("message")
    public void setMessage(String message) {
        this.message = message;
    }


}
