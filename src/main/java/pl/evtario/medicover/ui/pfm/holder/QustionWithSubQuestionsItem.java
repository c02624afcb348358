/*
 * Lombok data model wrapping one questionnaire Question, whose sub-questions
 * QuestionComplexViewHolder lists as checkboxes.
 */
package pl.evtario.medicover.ui.pfm.holder;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import pl.evtario.medicover.api.medicover.response.QuestionareResponse;

@NoArgsConstructor
@AllArgsConstructor
@Data
public class QustionWithSubQuestionsItem implements BaseQuestionItem {
    QuestionareResponse.Question question;
}
