/*
 * Binds the clinic list's three views after the base class has bound its own, and clears them
 * again on unbind, so the fragment may use noData, loadingIndicator and recyclerView only between
 * those two calls.
 */
package pl.evtario.medicover.ui.clinics;

import android.view.View;

import butterknife.ButterKnife;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;

public class ClinicsListPagerFragment$$ViewBinder<T extends ClinicsListPagerFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails when the id is missing from the inflated layout, and the quoted text
    // names the field in that failure.
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
    view = finder.findRequiredView(source, R.id.loading_indicator, "field 'loadingIndicator'");
    // Stored as a plain View, so no cast is needed.
    target.loadingIndicator = view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.noData = null;
    target.loadingIndicator = null;
    target.recyclerView = null;
  }
}
