package pl.evtario.medicover.api.institutions;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.text.Collator;

import lombok.Data;

/**
 * A city that has institutions. Cities sort by name with the locale-aware collator.
 */
@Data
public class City implements Comparable<City> {

    @JsonProperty("CityId")
    private int cityId;
    @JsonProperty("CityName")
    private String cityName;

    @Override
    public int compareTo(City other) {
        return Collator.getInstance().compare(cityName, other.cityName);
    }
}
