/*
 * Holds the API availability answer that Jackson fills through the annotated setters: an up or
 * down flag, a message for the down case and a redirect URL. Keys missing from the JSON keep Java
 * defaults, so an absent Available reads as false from isAvailable and both strings stay null.
 */
package pl.evtario.medicover.api.apps;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ApiHealth {

    @JsonProperty("Available")
    boolean available;
    @JsonProperty("UnavailableMessage")
    String unavailableMessage;
    @JsonProperty("UrlRedirectToMol")
    String urlRedirectToMol;

    public ApiHealth() {
    }

    @JsonProperty("Available")
    public void setAvailable(boolean available) {
        this.available = available;
    }

    @JsonProperty("UnavailableMessage")
    public void setUnavailableMessage(String unavailableMessage) {
        this.unavailableMessage = unavailableMessage;
    }

    @JsonProperty("UrlRedirectToMol")
    public void setUrlRedirectToMol(String urlRedirectToMol) {
        this.urlRedirectToMol = urlRedirectToMol;
    }

    public boolean isAvailable() {
        return available;
    }

    public String getUnavailableMessage() {
        return unavailableMessage;
    }

    public String getUrlRedirectToMol() {
        return urlRedirectToMol;
    }
}
