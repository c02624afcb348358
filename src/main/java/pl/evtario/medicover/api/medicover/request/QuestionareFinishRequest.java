/*
 * Builds a finished-questionnaire body as a list of question/answer pairs, each of which can carry
 * sub-answers one level deep; it is created only through its builders and read through getters.
 */
package pl.evtario.medicover.api.medicover.request;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Builder;
import lombok.Getter;

@Builder
@Getter
public class QuestionareFinishRequest {
    @JsonProperty("questionAnswers")
    List<QuestionAnswer> questionAnswers;

    /**
     * There is no no-arg constructor, so an instance can only come from the builder.
     */
    @Builder
    @Getter
    public static class QuestionAnswer {
        @JsonProperty("question")
        String question;
        @JsonProperty("answer")
        String answer;
        @JsonProperty("subQuestionAnswers")
        List<SubQuestionAnswer> subQuestionAnswers;
    }

    /**
     * Has no list of its own, so nesting stops at this level.
     */
    @Builder
    @Getter
    public static class SubQuestionAnswer {
        @JsonProperty("question")
        String question;
        @JsonProperty("answer")
        String answer;
    }
}
