/*
 * Binds the fragment's four view fields to views looked up by id through the ButterKnife finder,
 * after the parent binder fills the inherited fields, and clears them again in unbind.
 */
package pl.evtario.medicover.ui.drugs.New;

import android.view.View;

import butterknife.ButterKnife;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;

public class EPrescriptionsNewFragment$$ViewBinder<T extends EPrescriptionsNewFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.loading_indicator, "field 'loadingIndicator'");
    // The loading indicator and content fields are typed View, so the found view is assigned
    // directly without castView.
    target.loadingIndicator = view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = view;
  }

  /**
   * The parent's fields are released first, then these four references to the old view hierarchy
   * are nulled.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.noData = null;
    target.recyclerView = null;
    target.loadingIndicator = null;
    target.content = null;
  }
}
