/*
 * ButterKnife view binder for VisitsListPagerFragment. bind runs the base binder first, then looks
 * up three required views in the source and assigns them to the fragment's fields. unbind clears
 * those fields after the base unbind.
 */
package pl.evtario.medicover.ui.visits;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;

public class VisitsListPagerFragment$$ViewBinder<T extends VisitsListPagerFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails, reporting the quoted field description, when the id is not in the
    // inflated layout.
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
    view = finder.findRequiredView(source, R.id.loading_indicator, "field 'loadingIndicator'");
    // loadingIndicator is held as a plain View, so no cast step is needed.
    target.loadingIndicator = view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields drops the fragment's references to the views once they are unbound.
    target.noData = null;
    target.loadingIndicator = null;
    target.recyclerView = null;
  }
}
