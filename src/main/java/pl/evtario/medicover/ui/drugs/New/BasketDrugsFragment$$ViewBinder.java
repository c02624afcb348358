/*
 * Copies the views named in the basket layout into the fields of a BasketDrugsFragment and clears
 * them again. bind lets the parent binder attach its own views first and then fills each field
 * from a view found by id. unbind lets the parent clear its views and then sets each field back to
 * null. Because findRequiredView is used, a layout that lacks one of these ids fails at bind time
 * instead of leaving a field null.
 */
package pl.evtario.medicover.ui.drugs.New;

import android.view.View;

import butterknife.ButterKnife;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;

public class BasketDrugsFragment$$ViewBinder<T extends BasketDrugsFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The parent binds first, so base-class fields are set before this subclass fills its own
    // fields.
    super.bind(finder, target, source);

    View view;
    // The third argument only names the field in ButterKnife's error message when the id is not
    // found or has the wrong type.
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.health_confirm, "field 'healthConfirm'");
    target.healthConfirm = finder.castView(view, R.id.health_confirm, "field 'healthConfirm'");
    view = finder.findRequiredView(source, R.id.health_confirm_text, "field 'healthConfirmText'");
    target.healthConfirmText = finder.castView(view, R.id.health_confirm_text, "field 'healthConfirmText'");
    view = finder.findRequiredView(source, R.id.phone_edit_text, "field 'phoneEditText'");
    target.phoneEditText = finder.castView(view, R.id.phone_edit_text, "field 'phoneEditText'");
    view = finder.findRequiredView(source, R.id.order_prescription, "field 'orderPrescription'");
    target.orderPrescription = finder.castView(view, R.id.order_prescription, "field 'orderPrescription'");
    view = finder.findRequiredView(source, R.id.loading_indicator, "field 'loadingIndicator'");
    target.loadingIndicator = finder.castView(view, R.id.loading_indicator, "field 'loadingIndicator'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields stops the fragment from holding views after its view is destroyed, so
    // none of them can be used between unbind and the next bind.
    super.unbind(target);

    target.noData = null;
    target.recyclerView = null;
    target.healthConfirm = null;
    target.healthConfirmText = null;
    target.phoneEditText = null;
    target.orderPrescription = null;
    target.loadingIndicator = null;
    target.scrollView = null;
  }
}
