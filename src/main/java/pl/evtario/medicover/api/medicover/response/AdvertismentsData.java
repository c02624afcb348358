/*
 * Top-level wrapper whose single key, "Advertisement", holds the list of Advertisment blocks; an
 * absent key leaves the list null.
 */
package pl.evtario.medicover.api.medicover.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class AdvertismentsData {
    @JsonProperty("Advertisement")
    List<Advertisment> advertisements;

    @JsonProperty("Advertisement")
    public void setAdvertisements(List<Advertisment> advertisements) {
        this.advertisements = advertisements;
    }

    public List<Advertisment> getAdvertisements() {
        return advertisements;
    }
}
