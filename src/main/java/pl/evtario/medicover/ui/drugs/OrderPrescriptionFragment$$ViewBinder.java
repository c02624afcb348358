/*
 * Connects the fragment's view fields to views in its inflated layout and releases them again.
 * bind first lets the parent binder do its part, then looks up each required view by id, casting
 * it when the field has a narrower type, and attaches a debounced click listener on the order
 * button that calls orderPrescriptionClicked. unbind runs the parent unbind and nulls the same
 * seven fields, so the fragment keeps no views once its layout is gone.
 */
package pl.evtario.medicover.ui.drugs;

import android.view.View;

import pl.evtario.medicover.R;

public class OrderPrescriptionFragment$$ViewBinder<T extends pl.evtario.medicover.ui.drugs.OrderPrescriptionFragment> extends pl.evtario.medicover.base.BaseFragment$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails, naming the quoted field, when the id is not in the layout, so every
    // id bound here must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
    view = finder.findRequiredView(source, R.id.loading_indicator, "field 'loadingIndicator'");
    target.loadingIndicator = view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = view;
    view = finder.findRequiredView(source, R.id.drugs, "field 'drugs'");
    target.drugs = finder.castView(view, R.id.drugs, "field 'drugs'");
    view = finder.findRequiredView(source, R.id.order_prescription, "field 'orderPrescriptionButton' and method 'orderPrescriptionClicked'");
    target.orderPrescriptionButton = finder.castView(view, R.id.order_prescription, "field 'orderPrescriptionButton'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.orderPrescriptionClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.health_confirm, "field 'healthConfirm'");
    target.healthConfirm = finder.castView(view, R.id.health_confirm, "field 'healthConfirm'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
  }

  /**
   * Every field set in bind is cleared here; a new bound field needs a matching null assignment.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.noData = null;
    target.loadingIndicator = null;
    target.content = null;
    target.drugs = null;
    target.orderPrescriptionButton = null;
    target.healthConfirm = null;
    target.scrollView = null;
  }
}
