/*
 * Binds the drug-details layout's views into NewDrugDetailsFragment after the base binder has
 * handled the inherited views, and sends taps on the order button to orderPrescriptionClicked.
 * unbind nulls the same eleven fields, so the fragment keeps no view references once its view is
 * gone.
 */
package pl.evtario.medicover.ui.drugs.New;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;

public class NewDrugDetailsFragment$$ViewBinder<T extends NewDrugDetailsFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an error quoting the description if an id is missing, so the
    // layout must contain every one of these views.
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    // castView also fails, naming the field, if the view it finds is not of the requested type.
    target.noData = finder.<TextView>castView(view, R.id.no_data, "field 'noData'");
    view = finder.findRequiredView(source, R.id.loading_indicator, "field 'loadingIndicator'");
    target.loadingIndicator = view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = view;
    view = finder.findRequiredView(source, R.id.drug_name, "field 'drugName'");
    target.drugName = finder.<TextView>castView(view, R.id.drug_name, "field 'drugName'");
    view = finder.findRequiredView(source, R.id.drug_trade_name, "field 'drugTradeName'");
    target.drugTradeName = finder.<TextView>castView(view, R.id.drug_trade_name, "field 'drugTradeName'");
    view = finder.findRequiredView(source, R.id.form, "field 'form'");
    target.form = finder.<TextView>castView(view, R.id.form, "field 'form'");
    view = finder.findRequiredView(source, R.id.dose, "field 'dose'");
    target.dose = finder.<TextView>castView(view, R.id.dose, "field 'dose'");
    view = finder.findRequiredView(source, R.id.dosage, "field 'dosage'");
    target.dosage = finder.<TextView>castView(view, R.id.dosage, "field 'dosage'");
    view = finder.findRequiredView(source, R.id.pack, "field 'pack'");
    target.pack = finder.<TextView>castView(view, R.id.pack, "field 'pack'");
    view = finder.findRequiredView(source, R.id.prescription_date, "field 'prescriptionDate'");
    target.prescriptionDate = finder.<TextView>castView(view, R.id.prescription_date, "field 'prescriptionDate'");
    view = finder.findRequiredView(source, R.id.order_prescription, "field 'orderPrescription' and method 'orderPrescriptionClicked'");
    target.orderPrescription = finder.<Button>castView(view, R.id.order_prescription, "field 'orderPrescription'");
    // The debouncing listener ignores taps that follow one another too quickly, so a double tap
    // runs the order flow once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.orderPrescriptionClicked();
      }
    });
  }

  /**
   * Clears exactly the set of fields that bind filled; a view added to bind must also be nulled
   * here.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.noData = null;
    target.loadingIndicator = null;
    target.content = null;
    target.drugName = null;
    target.drugTradeName = null;
    target.form = null;
    target.dose = null;
    target.dosage = null;
    target.pack = null;
    target.prescriptionDate = null;
    target.orderPrescription = null;
  }
}
