/*
 * Looks up each view the drug detail fragment needs by resource id in the given source, stores it
 * in the fragment's matching field, and wires the order button's click to the fragment's handler.
 * bind runs the superclass binding first, then does one lookup per field in a fixed sequence.
 * unbind clears the same fields after the superclass unbind, so the fragment's view fields hold
 * values only between bind and unbind.
 */
package pl.evtario.medicover.ui.drugs;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;

public class DrugDetailFragment$$ViewBinder<T extends DrugDetailFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The description string passed with each id is what gets reported if that view is missing
    // from the layout; castView then converts the found view to the field's declared type, such as
    // TextView.
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
    view = finder.findRequiredView(source, R.id.loading_indicator, "field 'loadingIndicator'");
    // loadingIndicator and content are declared as plain View fields, so the found view is
    // assigned without a cast.
    target.loadingIndicator = view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = view;
    view = finder.findRequiredView(source, R.id.drug_name, "field 'drugName'");
    target.drugName = finder.castView(view, R.id.drug_name, "field 'drugName'");
    view = finder.findRequiredView(source, R.id.drug_trade_name, "field 'drugTradeName'");
    target.drugTradeName = finder.castView(view, R.id.drug_trade_name, "field 'drugTradeName'");
    view = finder.findRequiredView(source, R.id.form, "field 'form'");
    target.form = finder.castView(view, R.id.form, "field 'form'");
    view = finder.findRequiredView(source, R.id.dose, "field 'dose'");
    target.dose = finder.castView(view, R.id.dose, "field 'dose'");
    view = finder.findRequiredView(source, R.id.dosage, "field 'dosage'");
    target.dosage = finder.castView(view, R.id.dosage, "field 'dosage'");
    view = finder.findRequiredView(source, R.id.pack, "field 'pack'");
    target.pack = finder.castView(view, R.id.pack, "field 'pack'");
    view = finder.findRequiredView(source, R.id.prescription_date, "field 'prescriptionDate'");
    target.prescriptionDate = finder.castView(view, R.id.prescription_date, "field 'prescriptionDate'");
    view = finder.findRequiredView(source, R.id.doctor_name, "field 'doctorName'");
    target.doctorName = finder.castView(view, R.id.doctor_name, "field 'doctorName'");
    // The description names both the field and the method because this one view also receives the
    // click listener set below.
    view = finder.findRequiredView(source, R.id.order_prescription, "field 'orderPrescription' and method 'orderPrescriptionClicked'");
    target.orderPrescription = finder.castView(view, R.id.order_prescription, "field 'orderPrescription'");
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a fast double
    // tap does not call orderPrescriptionClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.orderPrescriptionClicked();
      }
    });
  }

  /**
   * Nulls every field assigned in bind, so the fragment keeps no references to the views it was
   * bound to.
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
    target.doctorName = null;
    target.orderPrescription = null;
  }
}
