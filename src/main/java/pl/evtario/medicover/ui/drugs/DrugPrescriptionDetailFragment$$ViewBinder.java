/*
 * Binds DrugPrescriptionDetailFragment's fields to the views of its inflated layout with
 * ButterKnife. bind looks up each required view by resource id in source, casts it where the field
 * is a TextView or Button, stores it on the target, and hooks debounced click listeners on the
 * download and cancel buttons to the fragment's onDownloadClick and onCancelClick. unbind nulls
 * the same fields again. In both methods the base binder runs first, so BaseFragment's own
 * bindings are handled before these.
 */
package pl.evtario.medicover.ui.drugs;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;

public class DrugPrescriptionDetailFragment$$ViewBinder<T extends DrugPrescriptionDetailFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Lets the base binder handle whatever BaseFragment binds before this class's own fields are
    // looked up.
    super.bind(finder, target, source);

    // One scratch variable is reused for every lookup. findRequiredView fails instead of returning
    // null when an id is missing, and the quoted description names the field in that failure
    // message.
    View view;
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
    view = finder.findRequiredView(source, R.id.loading_indicator, "field 'loadingIndicator'");
    // loadingIndicator, content, doctorRemarksSeparator and cancelHolder are declared as plain
    // View, so they are assigned without castView.
    target.loadingIndicator = view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = view;
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = finder.castView(view, R.id.status, "field 'status'");
    view = finder.findRequiredView(source, R.id.cancel_remarks, "field 'cancelRemarks'");
    target.cancelRemarks = finder.castView(view, R.id.cancel_remarks, "field 'cancelRemarks'");
    view = finder.findRequiredView(source, R.id.doctor_remarks_label, "field 'doctorRemarksLabel'");
    target.doctorRemarksLabel = finder.castView(view, R.id.doctor_remarks_label, "field 'doctorRemarksLabel'");
    view = finder.findRequiredView(source, R.id.doctor_remarks_separator, "field 'doctorRemarksSeparator'");
    target.doctorRemarksSeparator = view;
    view = finder.findRequiredView(source, R.id.drug_name, "field 'drugName'");
    target.drugName = finder.castView(view, R.id.drug_name, "field 'drugName'");
    view = finder.findRequiredView(source, R.id.form, "field 'form'");
    target.form = finder.castView(view, R.id.form, "field 'form'");
    view = finder.findRequiredView(source, R.id.dose, "field 'dose'");
    target.dose = finder.castView(view, R.id.dose, "field 'dose'");
    view = finder.findRequiredView(source, R.id.pack, "field 'pack'");
    target.pack = finder.castView(view, R.id.pack, "field 'pack'");
    view = finder.findRequiredView(source, R.id.doctor_name, "field 'doctorName'");
    target.doctorName = finder.castView(view, R.id.doctor_name, "field 'doctorName'");
    view = finder.findRequiredView(source, R.id.number_of_packages, "field 'numberOfPackages'");
    target.numberOfPackages = finder.castView(view, R.id.number_of_packages, "field 'numberOfPackages'");
    view = finder.findRequiredView(source, R.id.receive_place, "field 'receivePlace'");
    target.receivePlace = finder.castView(view, R.id.receive_place, "field 'receivePlace'");
    view = finder.findRequiredView(source, R.id.prescription_planned_date, "field 'prescriptionPlannedDate'");
    target.prescriptionPlannedDate = finder.castView(view, R.id.prescription_planned_date, "field 'prescriptionPlannedDate'");
    view = finder.findRequiredView(source, R.id.prescription_order_date, "field 'prescriptionOrderDate'");
    target.prescriptionOrderDate = finder.castView(view, R.id.prescription_order_date, "field 'prescriptionOrderDate'");
    view = finder.findRequiredView(source, R.id.cancel_holder, "field 'cancelHolder'");
    target.cancelHolder = view;
    // This view backs both a field and a click method, so the description names both; the same
    // reference then receives the click listener.
    view = finder.findRequiredView(source, R.id.download, "field 'downloadBtt' and method 'onDownloadClick'");
    target.downloadBtt = finder.castView(view, R.id.download, "field 'downloadBtt'");
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled, so a double tap starts one download, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDownloadClick();
      }
    });
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancelBtt' and method 'onCancelClick'");
    target.cancelBtt = finder.castView(view, R.id.cancel, "field 'cancelBtt'");
    // Same debouncing for cancel, so a double tap opens a single confirmation dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
  }

  @Override public void unbind(T target) {
    // Base unbind runs first. Then every field set in bind is nulled, so the fragment keeps no
    // references to a view tree that has gone away.
    super.unbind(target);

    target.noData = null;
    target.loadingIndicator = null;
    target.content = null;
    target.status = null;
    target.cancelRemarks = null;
    target.doctorRemarksLabel = null;
    target.doctorRemarksSeparator = null;
    target.drugName = null;
    target.form = null;
    target.dose = null;
    target.pack = null;
    target.doctorName = null;
    target.numberOfPackages = null;
    target.receivePlace = null;
    target.prescriptionPlannedDate = null;
    target.prescriptionOrderDate = null;
    target.cancelHolder = null;
    target.downloadBtt = null;
    target.cancelBtt = null;
  }
}
