/*
 * Jackson fills the uuid, userName and clientId fields from JSON keys of the same names; Lombok
 * @Data adds accessors, equals, hashCode and toString.
 */
package pl.evtario.medicover.api.mobile.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
public class TouchIDRegisterResponse {

    @JsonProperty("uuid")
    String uuid;
    @JsonProperty("userName")
    String userName;
    @JsonProperty("clientId")
    String clientId;

}
