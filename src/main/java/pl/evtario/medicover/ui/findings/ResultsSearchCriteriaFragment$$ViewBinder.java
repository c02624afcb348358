/*
 * Wires the fragment's criteria screen through ButterKnife. bind looks up each required view in
 * source, stores the six value labels in the target's fields, and attaches click listeners that
 * forward to the target's handler methods. unbind clears those fields again after the base class
 * has done its own unbinding, so bind must run before the target touches any label.
 */
package pl.evtario.medicover.ui.findings;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;

@SuppressWarnings("ALL")
public class ResultsSearchCriteriaFragment$$ViewBinder<T extends pl.evtario.medicover.ui.findings.ResultsSearchCriteriaFragment> extends BaseFragment$$ViewBinder<T> {
  /**
   * The base binder runs first so inherited bindings exist before these are added.
   * findRequiredView fails with the given description if an id is absent from the layout, so a
   * layout change shows up at bind time rather than as a later null label.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.examination_value, "field 'examinationName'");
    target.examinationName = finder.castView(view, R.id.examination_value, "field 'examinationName'");
    view = finder.findRequiredView(source, R.id.speciality_value, "field 'specialtyName'");
    target.specialtyName = finder.castView(view, R.id.speciality_value, "field 'specialtyName'");
    view = finder.findRequiredView(source, R.id.doctor_value, "field 'doctorName'");
    target.doctorName = finder.castView(view, R.id.doctor_value, "field 'doctorName'");
    view = finder.findRequiredView(source, R.id.viewed_value, "field 'viewedName'");
    target.viewedName = finder.castView(view, R.id.viewed_value, "field 'viewedName'");
    // Each date label is both a stored field and a click target, so one lookup feeds both the cast
    // and the listener.
    view = finder.findRequiredView(source, R.id.date_from, "field 'labelDateFrom' and method 'dateFromClicked'");
    target.labelDateFrom = finder.castView(view, R.id.date_from, "field 'labelDateFrom'");
    // DebouncingOnClickListener ignores clicks that arrive in a short window after one is handled,
    // so a double tap opens one date dialog, not two.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.dateFromClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.date_to, "field 'labelDateTo' and method 'dateToClicked'");
    target.labelDateTo = finder.castView(view, R.id.date_to, "field 'labelDateTo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.dateToClicked();
        }
      });
    // The search button and the holders are only click targets; the target keeps no reference to
    // them.
    view = finder.findRequiredView(source, R.id.search, "method 'searchButtonClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.searchButtonClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.examination_holder, "method 'examinationClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.examinationClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.speciality_holder, "method 'specialityClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.specialityClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.doctor_holder, "method 'doctorClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.doctorClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.viewed_holder, "method 'stateClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.stateClicked();
        }
      });
  }

  /**
   * Only the stored fields are nulled; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.examinationName = null;
    target.specialtyName = null;
    target.doctorName = null;
    target.viewedName = null;
    target.labelDateFrom = null;
    target.labelDateTo = null;
  }
}
