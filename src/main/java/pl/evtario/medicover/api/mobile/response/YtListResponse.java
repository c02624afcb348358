/*
 * Maps a JSON list response onto plain Lombok data classes for Jackson to fill. Each entry in
 * items carries an id, a snippet with channel, title, description, playlist, thumbnail and
 * resource details, and content details holding a duration. Keys missing from the JSON leave their
 * fields null.
 */
package pl.evtario.medicover.api.mobile.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;

@Data
public class YtListResponse {

    @Data
    public static class Medium {
        @JsonProperty("url")
        private String url;
    }

    @Data
    public static class Thumbnails {
        @JsonProperty("medium")
        private Medium medium;
    }

    @Data
    public static class ResourceId {
        @JsonProperty("kind")
        private String kind;
        @JsonProperty("videoId")
        private String videoId;
    }

    @Data
    public static class Snippet {
        @JsonProperty("channelId")
        private String channelId;
        @JsonProperty("title")
        private String title;
        @JsonProperty("description")
        private String description;
        @JsonProperty("playlistId")
        private String playlistId;
        @JsonProperty("thumbnails")
        private Thumbnails thumbnails;
        @JsonProperty("resourceId")
        private ResourceId resourceId;
        @JsonProperty("channelTitle")
        private String channelTitle;
    }

    @Data
    public static class ContentDetails {
        /**
         * The duration stays the raw string from the JSON and is not parsed here.
         */
        @JsonProperty("duration")
        private String duration;
    }

    @Data
    public static class YtListItem {
        @JsonProperty("id")
        private String id;
        @JsonProperty("snippet")
        private Snippet snippet;
        @JsonProperty("contentDetails")
        private ContentDetails contentDetails;
    }

    /**
     * The list is null, not empty, when the items key is absent.
     */
    @JsonProperty("items")
    private List<YtListItem> items;
}
