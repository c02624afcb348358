/*
 * Binds the single EditText of a question-detail row to the holder's detail field and clears it on
 * unbind. The fragment later reads the typed text from that view and the holder from its tag.
 */
package pl.evtario.medicover.ui.nurse;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import pl.evtario.medicover.R;

public class ContactNurseFragment$QuestionDetailHolder$$ViewBinder<T extends ContactNurseFragment.QuestionDetailHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.question_detail, "field 'detail'");
    target.detail = finder.<EditText>castView(view, R.id.question_detail, "field 'detail'");
  }

  @Override
  public void unbind(T target) {
    target.detail = null;
  }
}
