/*
 * Binds the treatment plans fragment's views by id after the base fragment's own bindings. It also
 * routes taps on the plan-visit empty-state view to onPlanNoDataClick. unbind nulls the same
 * fields in the same order, after the base unbind.
 */
package pl.evtario.medicover.ui.stomatology;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;

public class TreatmentPlansFragment$$ViewBinder<T extends TreatmentPlansFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base bindings run first, so fields declared on BaseFragment are set before this type's
    // fields.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    // The loading indicator is kept as a plain View, so no cast is needed.
    target.loadingIndicator = finder.findRequiredView(source, R.id.loading_indicator, "field 'loadingIndicator'");
    view = finder.findRequiredView(source, R.id.plan_visit_no_data, "field 'planVisitNoData' and method 'onPlanNoDataClick'");
    target.planVisitNoData = finder.castView(view, R.id.plan_visit_no_data, "field 'planVisitNoData'");
    // The debouncing listener drops a tap that comes right after another, so one quick double tap
    // triggers navigation once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onPlanNoDataClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The fields are nulled after unbind, which is why the fragment's show* helpers check each
    // view for null.
    super.unbind(target);
    target.noData = null;
    target.recyclerView = null;
    target.content = null;
    target.loadingIndicator = null;
    target.planVisitNoData = null;
  }
}
