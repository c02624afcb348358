/*
 * Holds a questionnaire decoded by Jackson: a list of questions, each with an adults-only flag and
 * nested sub-questions whose answer starts out false.
 */
package pl.evtario.medicover.api.medicover.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;

@Data
public class QuestionareResponse {

    @JsonProperty("questions")
    List<Question> questions;

    @JsonProperty("questions")
    public void setQuestions(List<Question> questions) {
        this.questions = questions;
    }


    @Data
    public static class Question {
        @JsonProperty("question")
        String question;
        @JsonProperty("forAdults")
        boolean forAdults;

        /**
         * May stay null when the JSON has no "subQuestions" key; callers iterating it must check.
         */
        @JsonProperty("subQuestions")
        List<SubQuestion> subQuestions;

        @JsonProperty("forAdults")
        public void setForAdults(boolean forAdults) {
            this.forAdults = forAdults;
        }

        @JsonProperty("question")
        public void setQuestion(String question) {
            this.question = question;
        }

        @JsonProperty("subQuestions")
        public void setSubQuestions(List<SubQuestion> subQuestions) {
            this.subQuestions = subQuestions;
        }

    }

    @Data
    public static class SubQuestion {
        @JsonProperty("question")
        String question;
        boolean answer = false;

        @JsonProperty("question")
        public void setQuestion(String question) {
            this.question = question;
        }

    }


}
