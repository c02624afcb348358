/*
 * Holds a decoded nurse form reply: a list of patient groups, each with an integer id and a name,
 * and a list of form questions, each with a code, display name, name and a list of detail entries.
 * Jackson fills each field from the JSON key named in its annotation, and Lombok @Data adds
 * accessors, equals, hashCode and toString.
 */
package pl.evtario.medicover.api.medicover.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;

@Data
public class GetNurseFormResponse {


    @JsonProperty("patientPccGroups")
    List<PatientPccGroup> patientPccGroups;

    @Data
    public static class PatientPccGroup {
        @JsonProperty("pccGroupId")
        int pccGroupId;
        @JsonProperty("pccGroupName")
        String pccGroupName;
    }

    @JsonProperty("formQuestions")
    List<FormQuestion> formQuestions;

    @Data
    public static class FormQuestion {
        @JsonProperty("code")
        String code;
        @JsonProperty("details")
        List<FormQuestionDetails> details;
        @JsonProperty("displayName")
        String displayName;
        @JsonProperty("name")
        String name;
    }

    @Data
    public static class FormQuestionDetails {
        @JsonProperty("description")
        String description;
        @JsonProperty("name")
        String name;
    }

}
