/*
 * Holds a main list of actions, a fallback list of the same Action type and a text about the main
 * actions, each bound by Jackson to its key. Getters return the lists as stored, so a missing key
 * yields null rather than an empty list.
 */
package pl.evtario.medicover.api.medicover.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class PfmResponse
{
    @JsonProperty("actions")
    List<Action> actions;

    @JsonProperty("fallbackActions")
    List<Action> fallbackActions;

    @JsonProperty("mainActionsInfo")
    String mainActionsInfo;


    @JsonProperty("actions")
    public void setActions(List<Action> actions) {
        this.actions = actions;
    }

    @JsonProperty("fallbackActions")
    public void setFallbackActions(List<Action> fallbackActions) {
        this.fallbackActions = fallbackActions;
    }

    @JsonProperty("mainActionsInfo")
    public void setMainActionsInfo(String mainActionsInfo) {
        this.mainActionsInfo = mainActionsInfo;
    }

    public List<Action> getActions() {
        return actions;
    }

    public List<Action> getFallbackActions() {
        return fallbackActions;
    }

    public String getMainActionsInfo() {
        return mainActionsInfo;
    }
}
