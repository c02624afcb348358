/*
 * Connects PrescribedDrugsListFragment to its layout. bind fills the noData, recyclerView and
 * content fields from the view ids and makes the order button call orderPrescription. unbind
 * clears those three fields again.
 */
package pl.evtario.medicover.ui.drugs;

import android.view.View;

import butterknife.ButterKnife;

public class PrescribedDrugsListFragment$$ViewBinder<T extends pl.evtario.medicover.ui.drugs.PrescribedDrugsListFragment> extends pl.evtario.medicover.base.BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base class binds its own views first, then this class adds the fields declared on the
    // drugs list fragment.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field name when the layout lacks this id, instead of
    // leaving the field null.
    view = finder.findRequiredView(source, pl.evtario.medicover.R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, pl.evtario.medicover.R.id.no_data, "field 'noData'");
    view = finder.findRequiredView(source, pl.evtario.medicover.R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, pl.evtario.medicover.R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, pl.evtario.medicover.R.id.content, "field 'content'");
    target.content = view;
    view = finder.findRequiredView(source, pl.evtario.medicover.R.id.order_prescription, "method 'orderPrescription'");
    // The debouncing listener drops rapid repeat clicks, so one quick double tap does not open the
    // order screen twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.orderPrescription();
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the three view fields are cleared here; the click listener lives on the view and goes
    // away with it.
    super.unbind(target);

    target.noData = null;
    target.recyclerView = null;
    target.content = null;
  }
}
