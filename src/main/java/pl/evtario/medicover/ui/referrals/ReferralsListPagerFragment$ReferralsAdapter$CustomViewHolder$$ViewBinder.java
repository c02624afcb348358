/*
 * Binds the six text views of a referral row to the view holder's fields. Each view is looked up
 * by id in the row view and cast to the field's type. The holder's constructor triggers this
 * through ButterKnife.bind, and unbind nulls the same six fields.
 */
package pl.evtario.medicover.ui.referrals;

import android.view.View;

import butterknife.ButterKnife;

import pl.evtario.medicover.R;

public class ReferralsListPagerFragment$ReferralsAdapter$CustomViewHolder$$ViewBinder<T extends ReferralsListPagerFragment.ReferralsAdapter.CustomViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a row layout that lacks any of these ids fails during binding,
   * with the field named in the message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.doctor_name, "field 'doctorName'");
    target.doctorName = finder.castView(view, R.id.doctor_name, "field 'doctorName'");
    view = finder.findRequiredView(source, R.id.expiration, "field 'expiration'");
    target.expiration = finder.castView(view, R.id.expiration, "field 'expiration'");
    view = finder.findRequiredView(source, R.id.urgent, "field 'urgent'");
    target.urgent = finder.castView(view, R.id.urgent, "field 'urgent'");
    view = finder.findRequiredView(source, R.id.number_of, "field 'numberOf'");
    target.numberOf = finder.castView(view, R.id.number_of, "field 'numberOf'");
  }

  @Override public void unbind(T target) {
    target.name = null;
    target.date = null;
    target.doctorName = null;
    target.expiration = null;
    target.urgent = null;
    target.numberOf = null;
  }
}
