/*
 * Holds a city name and post code read from the capitalised JSON keys CityName and PostCode, which
 * are mapped explicitly on both the fields and the setters.
 */
package pl.evtario.medicover.api.medicover.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;

public class City {
    @Getter
    @JsonProperty("CityName")
    String cityName;

    @Getter
    @JsonProperty("PostCode")
    String postCode;

    @JsonProperty("CityName")
    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    @JsonProperty("PostCode")
    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }
}
