/*
 * Binds the JSON key "RegionIds" to a List of Long, with accessors generated by Lombok's @Data.
 */
package pl.evtario.medicover.api.medicover.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;

@Data
public class ExtendedRegionsResponse {

    @JsonProperty("RegionIds")
    private List<Long> regionIds;

    /**
     * Unboxes each id in order, so [4, 9] gives {4, 9}. A null list or null element throws
     * NullPointerException.
     */
    public long[] toArray(){
        long[] ids = new long[regionIds.size()];

        for(int i = 0; i < regionIds.size(); i++){
            ids[i] = regionIds.get(i);
        }

        return ids;
    }
}
