/*
 * Response holding a user token and its type, read from the JSON keys user_token and token_type
 * and parcelable through Parceler.
 */
package pl.evtario.medicover.api.patients.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import org.parceler.Parcel;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@Parcel
public class GetAnemicTokenResponse {

    @JsonProperty("user_token")
    String userToken;

    @JsonProperty("token_type")
    String tokenType;

}
