/*
 * Binds the three text views of one doctor-comment row into a CommentViewHolder. fillComments
 * calls this through ButterKnife.bind(holder, view) for each row it inflates.
 */
package pl.evtario.medicover.ui.findings;

import android.view.View;

import butterknife.ButterKnife;

import pl.evtario.medicover.R;

public class PatientDetailedFindingsFragment$CommentViewHolder$$ViewBinder<T extends PatientDetailedFindingsFragment.CommentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.comment_doctor, "field 'doctor'");
    target.doctor = finder.castView(view, R.id.comment_doctor, "field 'doctor'");
    view = finder.findRequiredView(source, R.id.comment_date, "field 'date'");
    target.date = finder.castView(view, R.id.comment_date, "field 'date'");
    view = finder.findRequiredView(source, R.id.comment, "field 'comment'");
    target.comment = finder.castView(view, R.id.comment, "field 'comment'");
  }

  /**
   * There is no base binder here, so only this holder's three fields are cleared.
   */
  @Override public void unbind(T target) {

    target.doctor = null;
    target.date = null;
    target.comment = null;
  }
}
