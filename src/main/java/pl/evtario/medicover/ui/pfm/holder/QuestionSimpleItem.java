/*
 * Lombok data model for one question. The view holder writes answer as 1, 0 or 2 and sets
 * answered, which starts false.
 */
package pl.evtario.medicover.ui.pfm.holder;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import pl.evtario.medicover.api.medicover.response.QuestionareResponse;

@NoArgsConstructor
@AllArgsConstructor
@Data
public class QuestionSimpleItem implements BaseQuestionItem {


    QuestionareResponse.Question question;
    int answer = 0;
    boolean answered = false;


}
