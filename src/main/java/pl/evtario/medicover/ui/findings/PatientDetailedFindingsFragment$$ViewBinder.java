/*
 * Binds PatientDetailedFindingsFragment's view fields to views in the inflated layout, after the
 * base fragment's own fields are bound. unbind clears the same fields. findRequiredView fails with
 * the quoted field description when an id is missing from the layout, so each of these ids must
 * exist in the fragment's layout.
 */
package pl.evtario.medicover.ui.findings;

import android.view.View;

import butterknife.ButterKnife;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;

public class PatientDetailedFindingsFragment$$ViewBinder<T extends PatientDetailedFindingsFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs first so the fields declared by BaseFragment are bound before this subclass's fields.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.examination_date, "field 'examinationDate'");
    target.examinationDate = finder.castView(view, R.id.examination_date, "field 'examinationDate'");
    view = finder.findRequiredView(source, R.id.detailed_findings_container, "field 'findingsContainer'");
    target.findingsContainer = finder.castView(view, R.id.detailed_findings_container, "field 'findingsContainer'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    // content and loadingIndicator are declared as plain View, so no castView step is needed.
    target.content = view;
    view = finder.findRequiredView(source, R.id.loading_indicator, "field 'loadingIndicator'");
    target.loadingIndicator = view;
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
    view = finder.findRequiredView(source, R.id.doctor_comments, "field 'doctorsComments'");
    target.doctorsComments = finder.castView(view, R.id.doctor_comments, "field 'doctorsComments'");
  }

  @Override public void unbind(T target) {
    // Nulling every bound field lets the fragment drop its view references while the fragment
    // itself lives on.
    super.unbind(target);

    target.examinationDate = null;
    target.findingsContainer = null;
    target.content = null;
    target.loadingIndicator = null;
    target.noData = null;
    target.doctorsComments = null;
  }
}
