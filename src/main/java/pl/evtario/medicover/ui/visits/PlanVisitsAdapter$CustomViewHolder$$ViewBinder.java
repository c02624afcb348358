/*
 * Binds the seven text and layout fields of a plan-visit row and routes taps on the plan view to
 * the holder's plan method. Each lookup is required, so a missing id fails at bind time, with the
 * quoted field or method text in the error.
 */
package pl.evtario.medicover.ui.visits;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pl.evtario.medicover.R;

public class PlanVisitsAdapter$CustomViewHolder$$ViewBinder<T extends PlanVisitsAdapter.CustomViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.week_day_hour, "field 'weekDayHour'");
    target.weekDayHour = finder.castView(view, R.id.week_day_hour, "field 'weekDayHour'");
    view = finder.findRequiredView(source, R.id.speciality_name, "field 'specialityName'");
    target.specialityName = finder.castView(view, R.id.speciality_name, "field 'specialityName'");
    view = finder.findRequiredView(source, R.id.doctor_name, "field 'doctorName'");
    target.doctorName = finder.castView(view, R.id.doctor_name, "field 'doctorName'");
    view = finder.findRequiredView(source, R.id.place_name, "field 'placeName'");
    target.placeName = finder.castView(view, R.id.place_name, "field 'placeName'");
    view = finder.findRequiredView(source, R.id.ad_hoc_layout, "field 'adHocLayout'");
    target.adHocLayout = finder.castView(view, R.id.ad_hoc_layout, "field 'adHocLayout'");
    view = finder.findRequiredView(source, R.id.ad_hoc_comment, "field 'adHocComment'");
    target.adHocComment = finder.castView(view, R.id.ad_hoc_comment, "field 'adHocComment'");
    // The plan view is found only to attach a listener and is not kept in a field, which is why
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.plan, "method 'plan'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap calls plan only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.plan();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // unbind only nulls the fields; the click listener stays attached to the plan view.
    target.date = null;
    target.weekDayHour = null;
    target.specialityName = null;
    target.doctorName = null;
    target.placeName = null;
    target.adHocLayout = null;
    target.adHocComment = null;
  }
}
