/*
 * A JSON array of tag objects deserializes straight into this list, since the class is an
 * ArrayList of UserTag. getRegion flattens the tags into a map from type to value and builds a
 * LoadRegionsResponse from the homeRegion and homeRegionId entries.
 */
package pl.evtario.medicover.api.mobile.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.HashMap;

public class UserTags extends ArrayList<UserTags.UserTag> {

    /**
     * Returns null unless both tags exist and the id parses as a long. For example, homeRegionId
     * "12" gives regionId 12, while "abc" or a null value makes parseLong throw and yields null.
     */
    public LoadRegionsResponse getRegion() {
        HashMap<String, String> mappedTags = mapTags();
        LoadRegionsResponse region = null;

        if(mappedTags.containsKey("homeRegion") && mappedTags.containsKey("homeRegionId")) {
            try {
                LoadRegionsResponse parsedRegion = new LoadRegionsResponse();
                parsedRegion.setRegionId(Long.parseLong(mappedTags.get("homeRegionId")));
                parsedRegion.setRegionPublicName(mappedTags.get("homeRegion"));
                region = parsedRegion;
            } catch (Exception e) {
                // malformed region id: no region
            }
        }

        return region;
    }

    /**
     * If several tags share a type, the later one overwrites the earlier, so the last tag of each
     * type wins.
     */
    private HashMap<String, String> mapTags() {
        HashMap<String, String> mappedTags = new HashMap<>();
        for (UserTag tag: this) {
            mappedTags.put(tag.getTagType(), tag.getTagValue());
        }

        return mappedTags;
    }

    public static class UserTag {
        @JsonProperty("memberMrn")
        private String memberMrn;

        @JsonProperty("tagType")
        private String tagType;

        @JsonProperty("tagValue")
        private String tagValue;

        public String getMemberMrn() {
            return memberMrn;
        }

        public String getTagType() {
            return tagType;
        }

        public String getTagValue() {
            return tagValue;
        }
    }
}
