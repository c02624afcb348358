/*
 * Looks up the question text, the answer RadioGroup and its positive, negative and dunno
 * RadioButtons by id under the source view. It assigns them to a QuestionSimpleItemViewHolder's
 * package-private fields, and unbind sets all five back to null. Each required lookup throws if
 * its id is missing, naming the field in the message.
 */
package pl.evtario.medicover.ui.pfm.holder;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import pl.evtario.medicover.R;

public class QuestionSimpleItemViewHolder$$ViewBinder<T extends QuestionSimpleItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.question, "field 'question'");
    target.question = finder.castView(view, R.id.question, "field 'question'");
    view = finder.findRequiredView(source, R.id.answer_radio_group, "field 'answerRadioGroup'");
    target.answerRadioGroup = finder.castView(view, R.id.answer_radio_group, "field 'answerRadioGroup'");
    view = finder.findRequiredView(source, R.id.positive, "field 'positive'");
    target.positive = finder.castView(view, R.id.positive, "field 'positive'");
    view = finder.findRequiredView(source, R.id.negative, "field 'negative'");
    target.negative = finder.castView(view, R.id.negative, "field 'negative'");
    // dunno must exist in every inflated layout even though the holder hides it for most
    // questions; GONE only changes visibility and does not remove the view.
    view = finder.findRequiredView(source, R.id.dunno, "field 'dunno'");
    target.dunno = finder.castView(view, R.id.dunno, "field 'dunno'");
  }

  @Override public void unbind(T target) {
    target.question = null;
    target.answerRadioGroup = null;
    target.positive = null;
    target.negative = null;
    target.dunno = null;
  }
}
