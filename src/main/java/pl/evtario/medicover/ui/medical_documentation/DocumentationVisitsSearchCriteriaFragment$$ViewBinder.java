/*
 * Connects DocumentationVisitsSearchCriteriaFragment to its layout. bind runs the base binder
 * first, then looks up each required view by id and stores the three criterion value labels and
 * the two date labels in the fragment's fields. It also attaches click listeners that forward to
 * the fragment's handlers. unbind runs the base unbind and then nulls the same five view fields.
 * The fragment's setDates and setPreviousChoices read those fields, so bind has to run before
 * them.
 */
package pl.evtario.medicover.ui.medical_documentation;

import android.view.View;

import butterknife.ButterKnife;

import pl.evtario.medicover.R;

public class DocumentationVisitsSearchCriteriaFragment$$ViewBinder<T extends pl.evtario.medicover.ui.medical_documentation.DocumentationVisitsSearchCriteriaFragment> extends pl.evtario.medicover.base.BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails, quoting the description, if the id is absent from the layout, so
    // every id here must exist. castView then casts the found view to the field's type.
    target.facilityName = finder.castView(view = finder.findRequiredView(source, R.id.facility_value, "field 'facilityName'"), R.id.facility_value, "field 'facilityName'");
    target.specialtyName = finder.castView(view = finder.findRequiredView(source, R.id.speciality_value, "field 'specialtyName'"), R.id.speciality_value, "field 'specialtyName'");
    target.doctorName = finder.castView(view = finder.findRequiredView(source, R.id.doctor_value, "field 'doctorName'"), R.id.doctor_value, "field 'doctorName'");
    // Each date label is both stored and made clickable, so one lookup serves the field and the
    // listener.
    view = finder.findRequiredView(source, R.id.date_from, "field 'labelDateFrom' and method 'dateFromClicked'");
    target.labelDateFrom = finder.castView(view, R.id.date_from, "field 'labelDateFrom'");
    // DebouncingOnClickListener ignores a repeat tap that arrives right after the first. A double
    // tap therefore does not open two date dialogs or, for search, pop the back stack twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.dateFromClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.date_to, "field 'labelDateTo' and method 'dateToClicked'");
    target.labelDateTo = finder.castView(view, R.id.date_to, "field 'labelDateTo'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.dateToClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.search, "method 'searchButtonClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.searchButtonClicked();
      }
    });
    // The facility row forwards to examinationClicked. The three holder rows are only click
    // targets and are not stored in fields.
    view = finder.findRequiredView(source, R.id.facility_holder, "method 'examinationClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.examinationClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.speciality_holder, "method 'specialityClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.specialityClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.doctor_holder, "method 'doctorClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.doctorClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.facilityName = null;
    target.specialtyName = null;
    target.doctorName = null;
    target.labelDateFrom = null;
    target.labelDateTo = null;
  }
}
