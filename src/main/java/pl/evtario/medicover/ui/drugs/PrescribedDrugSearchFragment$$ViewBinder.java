/*
 * Wires the drug search fragment's views and click handlers through ButterKnife. bind first lets
 * the base binder do its part, then looks up each required view by id and either stores it in the
 * target's field or attaches a debounced listener that calls a target method. unbind clears the
 * stored fields after the base class clears its own.
 */
package pl.evtario.medicover.ui.drugs;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;

public class PrescribedDrugSearchFragment$$ViewBinder<T extends PrescribedDrugSearchFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an error naming the quoted field when the layout lacks this id,
    // so a renamed id breaks binding at once rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
    view = finder.findRequiredView(source, R.id.loading_indicator, "field 'loadingIndicator'");
    target.loadingIndicator = view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = view;
    view = finder.findRequiredView(source, R.id.drug_name, "field 'drugName'");
    target.drugName = finder.castView(view, R.id.drug_name, "field 'drugName'");
    view = finder.findRequiredView(source, R.id.doctor_name, "field 'doctorName'");
    target.doctorName = finder.castView(view, R.id.doctor_name, "field 'doctorName'");
    view = finder.findRequiredView(source, R.id.doctor_holder, "method 'onDoctorClicked'");
    // The debouncing listener ignores further clicks until its posted re-enable runs, so a double
    // tap opens only one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onDoctorClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.drug_holder, "method 'onDrugClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onDrugClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.search, "method 'onSearchClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onSearchClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the stored views are cleared; the click listeners stay attached to the views.
    target.noData = null;
    target.loadingIndicator = null;
    target.content = null;
    target.drugName = null;
    target.doctorName = null;
  }
}
