/*
 * Binds the four TextViews of a findings list row for ButterKnife. bind looks up each view id in
 * source and casts it into the matching ViewHolder field, and unbind sets those fields back to
 * null.
 */
package pl.evtario.medicover.ui.findings;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import pl.evtario.medicover.R;

public class PatientFindingsAdapter$ViewHolder$$ViewBinder<T extends PatientFindingsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is missing from the row layout, and the quoted
        // string names the field in that error.
        view = finder.findRequiredView(source, R.id.findings_title, "field 'title'");
        target.title = finder.castView(view, R.id.findings_title, "field 'title'");
        // The doctor specialty comes from the view with id title, while the row title comes from
        // findings_title.
        view = finder.findRequiredView(source, R.id.title, "field 'doctorSpecialty'");
        target.doctorSpecialty = finder.castView(view, R.id.title, "field 'doctorSpecialty'");
        view = finder.findRequiredView(source, R.id.doctor_name, "field 'doctorName'");
        target.doctorName = finder.castView(view, R.id.doctor_name, "field 'doctorName'");
        view = finder.findRequiredView(source, R.id.date, "field 'date'");
        target.date = finder.castView(view, R.id.date, "field 'date'");
    }

    @Override
    public void unbind(T target) {
        target.title = null;
        target.doctorSpecialty = null;
        target.doctorName = null;
        target.date = null;
    }
}
