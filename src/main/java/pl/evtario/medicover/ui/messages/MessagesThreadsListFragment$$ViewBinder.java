/*
 * Binds the thread-list fragment's three views by resource id after the base binder has bound its
 * own, and clears them again on unbind. findRequiredView fails, using the given field description,
 * when an id is absent from the inflated layout.
 */
package pl.evtario.medicover.ui.messages;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;

public class MessagesThreadsListFragment$$ViewBinder<T extends MessagesThreadsListFragment> extends BaseFragment$$ViewBinder<T> {
  /**
   * super.bind runs first so the base fragment's views exist before the subclass's.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
    view = finder.findRequiredView(source, R.id.loading_indicator, "field 'loadingIndicator'");
    // The loading indicator is kept as a plain View, so no cast is needed.
    target.loadingIndicator = view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  /**
   * Clearing the fields drops the fragment's references to the destroyed view hierarchy.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.noData = null;
    target.loadingIndicator = null;
    target.recyclerView = null;
  }
}
