/*
 * Wires a ScheduleAdapter.CustomViewHolder to its row view. bind finds five TextViews by id and
 * stores them in the holder's fields, then attaches a listener to the plan_visit view that calls
 * the holder's onPlanClicked. unbind sets those five fields back to null, while the click listener
 * stays on the view. Every lookup is required, so the layout must contain each of these ids.
 */
package pl.evtario.medicover.ui.schedules;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pl.evtario.medicover.R;

@SuppressWarnings("unchecked")
public class ScheduleAdapter$CustomViewHolder$$ViewBinder<T extends ScheduleAdapter.CustomViewHolder>
    implements ButterKnife.ViewBinder<T> {


    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {

              // The description string only names the field in the error raised when the id is not
              // found or has the wrong type.
              target.date = finder.castView((View) finder.findRequiredView(source,  R.id.date, "field 'date'"),  R.id.date, "field 'date'");

              target.weekDayHour = finder.castView((View) finder.findRequiredView(source,  R.id.week_day_hour, "field 'weekDayHour'"),  R.id.week_day_hour, "field 'weekDayHour'");

              target.specialityName = finder.castView((View) finder.findRequiredView(source,  R.id.speciality_name, "field 'specialityName'"),  R.id.speciality_name, "field 'specialityName'");

              target.doctorName = finder.castView((View) finder.findRequiredView(source,  R.id.doctor_name, "field 'doctorName'"),  R.id.doctor_name, "field 'doctorName'");

              target.placeName = finder.castView((View) finder.findRequiredView(source,  R.id.place_name, "field 'placeName'"),  R.id.place_name, "field 'placeName'");


              ((View) finder.findRequiredView(source,  R.id.plan_visit, "method 'onPlanClicked'")).setOnClickListener(new DebouncingOnClickListener() {
                  // The debouncing listener drops a click that arrives too soon after the previous
                  // one, so a double tap does not plan a visit twice.
                  @Override
                  public void doClick(View p0) {
                      target.onPlanClicked();
                  }
              });

    }


    /**
     * Only the five view fields are cleared here, not the plan_visit click listener set in bind.
     */
    @Override public void unbind(T target) {

              target.date = null;

              target.weekDayHour = null;

              target.specialityName = null;

              target.doctorName = null;

              target.placeName = null;

    }

}
