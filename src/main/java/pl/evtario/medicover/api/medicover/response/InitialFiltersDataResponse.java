/*
 * Holds the initial filter data, a home location id and a list of regions, each a text label with
 * a long id. Both classes are mapped from JSON and marked @Parcel for Android parcelling.
 */
package pl.evtario.medicover.api.medicover.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import org.parceler.Parcel;

import lombok.Data;

@Data
@Parcel
public class InitialFiltersDataResponse {

    @JsonProperty("homeLocationId")
    long homeLocationId;

    @JsonProperty("regions")
    List<FiltersDataRegion> regions;

    @Data
    @Parcel
    public static class FiltersDataRegion {
        @JsonProperty("text")
        String text;
        @JsonProperty("id")
        long id;
    }

}
