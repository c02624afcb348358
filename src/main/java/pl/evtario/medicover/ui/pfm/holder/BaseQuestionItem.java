/*
 * Empty interface that both QuestionSimpleItem and QustionWithSubQuestionsItem implement as a
 * common item type.
 */
package pl.evtario.medicover.ui.pfm.holder;

public interface BaseQuestionItem {



}
