/*
 * Binds SelectorModalFragment's loading indicator, main layout and recycler view by resource id
 * with ButterKnife, after the base fragment binder has bound its own fields. A missing view fails
 * with the quoted field name, and castView checks the type.
 */
package pl.evtario.medicover.ui.home.selector;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;

public class SelectorModalFragment$$ViewBinder<T extends SelectorModalFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.loading_indicator, "field 'loadingIndicator'");
    target.loadingIndicator = (View) view;
    view = finder.findRequiredView(source, R.id.main_layout, "field 'mainLayout'");
    target.mainLayout = (LinearLayout) finder.castView(view, R.id.main_layout, "field 'mainLayout'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Base fields are cleared first, then these three, so the fragment keeps no view references
    // after unbinding.
    target.loadingIndicator = null;
    target.mainLayout = null;
    target.recyclerView = null;
  }
}
