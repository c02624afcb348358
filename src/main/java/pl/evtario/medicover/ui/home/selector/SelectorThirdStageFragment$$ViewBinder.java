/*
 * Binds the third-stage fragment's loading indicator, main layout and recycler view after the base
 * bindings, and nulls the same three fields on unbind. Each id is required, so a missing view
 * throws during bind with the field name in the message, and the two typed fields are cast to
 * their widget classes.
 */
package pl.evtario.medicover.ui.home.selector;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;

public class SelectorThirdStageFragment$$ViewBinder<T extends SelectorThirdStageFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.loading_indicator, "field 'loadingIndicator'");
    target.loadingIndicator = view;
    view = finder.findRequiredView(source, R.id.main_layout, "field 'mainLayout'");
    target.mainLayout = (LinearLayout) finder.castView(view, R.id.main_layout, "field 'mainLayout'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.loadingIndicator = null;
    target.mainLayout = null;
    target.recyclerView = null;
  }
}
