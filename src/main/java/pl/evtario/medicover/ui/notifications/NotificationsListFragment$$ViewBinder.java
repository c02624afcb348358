/*
 * Wires three fields of the fragment to views of its layout through ButterKnife: bind lets the
 * base binder run first, then finds each view by id and casts it to the field's type, and unbind
 * clears the base fields and sets the same three fields to null so the fragment keeps no views
 * once its view is gone.
 */
package pl.evtario.medicover.ui.notifications;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;

public class NotificationsListFragment$$ViewBinder<T extends NotificationsListFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = (TextView) finder.castView(view, R.id.no_data, "field 'noData'");
    view = finder.findRequiredView(source, R.id.loading_indicator, "field 'loadingIndicator'");
    // No cast is needed here because the field is declared as a plain View.
    target.loadingIndicator = view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.noData = null;
    target.loadingIndicator = null;
    target.recyclerView = null;
  }
}
