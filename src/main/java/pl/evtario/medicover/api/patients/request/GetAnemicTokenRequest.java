/*
 * Request body carrying a user name and realm, serialized by Jackson under the capitalized keys
 * UserName and Realm and built through the Lombok builder.
 */
package pl.evtario.medicover.api.patients.request;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Builder
@Getter
@Setter
public class GetAnemicTokenRequest {

    @JsonProperty("UserName")
    String userName;

    @JsonProperty("Realm")
    String realm;

}
