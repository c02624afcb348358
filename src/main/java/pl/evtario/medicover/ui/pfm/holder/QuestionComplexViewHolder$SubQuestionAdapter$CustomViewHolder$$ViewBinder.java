/*
 * Assigns the CheckBox with id answer to a sub-question row holder and clears it on unbind.
 * CustomViewHolder calls ButterKnife.bind before it attaches its click listener, so the field is
 * already set at that point.
 */
package pl.evtario.medicover.ui.pfm.holder;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import pl.evtario.medicover.R;

public class QuestionComplexViewHolder$SubQuestionAdapter$CustomViewHolder$$ViewBinder<T extends QuestionComplexViewHolder.SubQuestionAdapter.CustomViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.answer, "field 'answer'");
    target.answer = finder.castView(view, R.id.answer, "field 'answer'");
  }

  @Override public void unbind(T target) {
    target.answer = null;
  }
}
