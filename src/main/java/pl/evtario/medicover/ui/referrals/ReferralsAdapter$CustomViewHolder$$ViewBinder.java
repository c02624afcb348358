/*
 * Looks up the name, date and doctor_name views inside a referral row and stores them in the
 * holder's fields, and unbind sets those fields back to null. Each lookup is required, so a row
 * layout that lacks one of these ids fails in bind, with the quoted field name in the message.
 */
package pl.evtario.medicover.ui.referrals;

import android.view.View;

import butterknife.ButterKnife;

public class ReferralsAdapter$CustomViewHolder$$ViewBinder<T extends pl.evtario.medicover.ui.referrals.ReferralsAdapter.CustomViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, pl.evtario.medicover.R.id.name, "field 'name'");
    target.name = finder.castView(view, pl.evtario.medicover.R.id.name, "field 'name'");
    view = finder.findRequiredView(source, pl.evtario.medicover.R.id.date, "field 'date'");
    target.date = finder.castView(view, pl.evtario.medicover.R.id.date, "field 'date'");
    view = finder.findRequiredView(source, pl.evtario.medicover.R.id.doctor_name, "field 'doctorName'");
    target.doctorName = finder.castView(view, pl.evtario.medicover.R.id.doctor_name, "field 'doctorName'");
  }

  @Override public void unbind(T target) {
    target.name = null;
    target.date = null;
    target.doctorName = null;
  }
}
