/*
 * Binds DocumentationResultsSearchCriteriaFragment to its inflated layout through ButterKnife.
 * bind first lets the BaseFragment binder run. It then looks up each view by id in source, stores
 * five text views in the fragment's fields, and attaches click listeners that call the fragment's
 * handler methods. unbind undoes the field part by clearing those five references.
 */
package pl.evtario.medicover.ui.medical_documentation;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;

public class DocumentationResultsSearchCriteriaFragment$$ViewBinder<T extends DocumentationResultsSearchCriteriaFragment> extends BaseFragment$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The superclass binding runs first, so base-class views are set before this fragment's
        // own.
        super.bind(finder, target, source);

        // findRequiredView fails with the quoted description when the id is missing, so every id
        // used here must exist in the fragment's layout.
        target.examinationName = finder.castView((View) finder.findRequiredView(source, R.id.examination_value, "field 'examinationName'"), R.id.examination_value, "field 'examinationName'");
        target.specialtyName = finder.castView((View) finder.findRequiredView(source, R.id.speciality_value, "field 'specialtyName'"), R.id.speciality_value, "field 'specialtyName'");
        target.doctorName = finder.castView((View) finder.findRequiredView(source, R.id.doctor_value, "field 'doctorName'"), R.id.doctor_value, "field 'doctorName'");
        // The date views are both stored and clickable, so each is looked up once and the same
        // view serves as the field and the listener target.
        View view = finder.findRequiredView(source, R.id.date_from, "field 'labelDateFrom' and method 'dateFromClicked'");
        target.labelDateFrom = finder.castView(view, R.id.date_from, "field 'labelDateFrom'");
        // DebouncingOnClickListener drops a quick repeat tap, so one burst of taps calls the
        // handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dateFromClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.date_to, "field 'labelDateTo' and method 'dateToClicked'");
        target.labelDateTo = finder.castView(view, R.id.date_to, "field 'labelDateTo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dateToClicked();
            }
        });
        // The search button and the three holder views only get listeners; no field keeps a
        // reference to them.
        view = finder.findRequiredView(source, R.id.search, "method 'searchButtonClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.searchButtonClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.examination_holder, "method 'examinationClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.examinationClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.speciality_holder, "method 'specialityClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.specialityClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.doctor_holder, "method 'doctorClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doctorClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the five fields are cleared; the click listeners stay attached to the views.
        super.unbind(target);
        target.examinationName = null;
        target.specialtyName = null;
        target.doctorName = null;
        target.labelDateFrom = null;
        target.labelDateTo = null;
    }
}
