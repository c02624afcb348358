/*
 * Binds the search fragment's views by id and sends clicks on four holder views to the fragment's
 * handler methods, after the base binder has run. bind looks up each view as required and casts
 * the three text labels. unbind clears the six view fields that bind set, so the fragment keeps
 * none of those references afterwards.
 */
package pl.evtario.medicover.ui.drugs;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;

public class HistoryDrugSearchFragment$$ViewBinder<T extends HistoryDrugSearchFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so inherited fields are filled before this class's own.
    super.bind(finder, target, source);
    View view;
    // findRequiredView fails with the quoted description when the layout lacks the id, so every id
    // used here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
    view = finder.findRequiredView(source, R.id.loading_indicator, "field 'loadingIndicator'");
    // Stored without a cast because the field is a plain View.
    target.loadingIndicator = view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = view;
    view = finder.findRequiredView(source, R.id.drug_name, "field 'drugName'");
    target.drugName = finder.castView(view, R.id.drug_name, "field 'drugName'");
    view = finder.findRequiredView(source, R.id.doctor_name, "field 'doctorName'");
    target.doctorName = finder.castView(view, R.id.doctor_name, "field 'doctorName'");
    view = finder.findRequiredView(source, R.id.status_name, "field 'statusName'");
    target.statusName = finder.castView(view, R.id.status_name, "field 'statusName'");
    view = finder.findRequiredView(source, R.id.doctor_holder, "method 'onDoctorClicked'");
    // The debouncing listener drops further clicks until it re-enables itself, so a quick double
    // tap reaches the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onDoctorClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.drug_holder, "method 'onDrugClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onDrugClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.status_holder, "method 'onStatusClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onStatusClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.search, "method 'onSearchClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onSearchClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    // Nulls each view field that bind assigned.
    target.noData = null;
    target.loadingIndicator = null;
    target.content = null;
    target.drugName = null;
    target.doctorName = null;
    target.statusName = null;
  }
}
