/*
 * Binds the fragment's view fields for ButterKnife: bind first lets the base binder fill the
 * inherited fields, then looks up each required view by id in the inflated layout and assigns it,
 * and unbind clears the same five fields after the base fields.
 */
package pl.evtario.medicover.ui.visits;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;

public class RescheduleFragment$$ViewBinder<T extends RescheduleFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // findRequiredView fails with the given field description when the id is missing from the
    // layout; castView then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.loading_indicator, "field 'loadingIndicator'");
    // loadingIndicator is declared as a plain View, so no cast is needed.
    target.loadingIndicator = view;
    view = finder.findRequiredView(source, R.id.loading_text, "field 'loadingText'");
    target.loadingText = finder.castView(view, R.id.loading_text, "field 'loadingText'");
    view = finder.findRequiredView(source, R.id.reschedule_monit, "field 'rescheduleMonit'");
    target.rescheduleMonit = finder.castView(view, R.id.reschedule_monit, "field 'rescheduleMonit'");
    view = finder.findRequiredView(source, R.id.reschedule_btt, "field 'rescheduleBtt'");
    target.rescheduleBtt = finder.castView(view, R.id.reschedule_btt, "field 'rescheduleBtt'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.recyclerView = null;
    target.loadingIndicator = null;
    target.loadingText = null;
    target.rescheduleMonit = null;
    target.rescheduleBtt = null;
  }
}
