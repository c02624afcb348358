/*
 * Binds the single RecyclerView of a PfmStageTwoFragment view through ButterKnife, on top of the
 * views bound by the base fragment binder.
 */
package pl.evtario.medicover.ui.pfm;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;

public class PfmStageTwoFragment$$ViewBinder<T extends PfmStageTwoFragment> extends BaseFragment$$ViewBinder<T> {
  /**
   * The base fields are bound first, so the fragment's base views are set before the list view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an error naming the quoted field if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  /**
   * Clearing the field after the base unbind lets the released view be garbage collected.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.recyclerView = null;
  }
}
