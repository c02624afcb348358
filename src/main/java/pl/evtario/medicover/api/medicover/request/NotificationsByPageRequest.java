/*
 * Carries paging and filter values for a notification query; it has only a Lombok builder, so it
 * offers no public constructor, getters or setters.
 */
package pl.evtario.medicover.api.medicover.request;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Builder;

@Builder
public class NotificationsByPageRequest {

    @JsonProperty("memberMrn")
    String memberMrn;
    @JsonProperty("page")
    int page;
    @JsonProperty("pageSize")
    int pageSize;
    @JsonProperty("unreadOnly")
    boolean unreadOnly;
    @JsonProperty("language")
    String language;
    @JsonProperty("Authorization")
    String authorization;

}
