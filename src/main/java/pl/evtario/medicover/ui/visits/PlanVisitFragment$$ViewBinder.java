/*
 * Wires the visit-planning screen's views into a PlanVisitFragment and detaches them again. bind
 * lets the base binder set the inherited fields first. It then looks up each view by id in source
 * and casts it to the field's declared type where that type is narrower than View. Holder rows and
 * the search button also get click listeners that call the matching method on the target. unbind
 * runs the base binder and then clears the same fields, so the fragment keeps no view references
 * after its hierarchy is torn down.
 */
package pl.evtario.medicover.ui.visits;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;

/**
 * Generic in T so a subclass of PlanVisitFragment can reuse the same wiring; every field and
 * method it touches must stay non-private on the fragment for these assignments and calls to
 * compile.
 */
public class PlanVisitFragment$$ViewBinder<T extends PlanVisitFragment> extends BaseFragment$$ViewBinder<T> {
    /**
     * finder decides how views are found inside source (a view tree, activity or dialog); source
     * is passed through unchanged to every lookup.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Runs first so that the fields declared on the base fragment are bound before any of this
        // screen's views.
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with an exception when the id is absent from the inflated layout,
        // and puts the quoted description into the message, so a missing view stops binding at the
        // first gap.
        view = finder.findRequiredView(source, R.id.additional_info, "field 'additionalInfo'");
        // castView converts the found View to the field's type; a layout element of the wrong
        // class fails here rather than later at first use.
        target.additionalInfo = finder.castView(view, R.id.additional_info, "field 'additionalInfo'");
        view = finder.findRequiredView(source, R.id.loading_indicator, "field 'loadingIndicator'");
        // The field is typed as plain View, so no cast step is needed.
        target.loadingIndicator = view;
        view = finder.findRequiredView(source, R.id.content, "field 'content'");
        target.content = view;
        view = finder.findRequiredView(source, R.id.filters, "field 'filters'");
        target.filters = finder.castView(view, R.id.filters, "field 'filters'");
        view = finder.findRequiredView(source, R.id.city_name, "field 'cityName'");
        target.cityName = finder.castView(view, R.id.city_name, "field 'cityName'");
        view = finder.findRequiredView(source, R.id.type_name, "field 'typeName'");
        target.typeName = finder.castView(view, R.id.type_name, "field 'typeName'");
        view = finder.findRequiredView(source, R.id.type_ico_down, "field 'typeIcoDown'");
        target.typeIcoDown = view;
        view = finder.findRequiredView(source, R.id.facility_name, "field 'facilityName'");
        target.facilityName = finder.castView(view, R.id.facility_name, "field 'facilityName'");
        view = finder.findRequiredView(source, R.id.speciality_name, "field 'specialityName'");
        target.specialityName = finder.castView(view, R.id.speciality_name, "field 'specialityName'");
        view = finder.findRequiredView(source, R.id.diagnostic_name, "field 'diagnosticName'");
        target.diagnosticName = finder.castView(view, R.id.diagnostic_name, "field 'diagnosticName'");
        view = finder.findRequiredView(source, R.id.doctor_name, "field 'doctorName'");
        target.doctorName = finder.castView(view, R.id.doctor_name, "field 'doctorName'");
        view = finder.findRequiredView(source, R.id.language_name, "field 'languageName'");
        target.languageName = finder.castView(view, R.id.language_name, "field 'languageName'");
        view = finder.findRequiredView(source, R.id.date, "field 'dateText'");
        target.dateText = finder.castView(view, R.id.date, "field 'dateText'");
        // The description names both the field and the click method because a missing view would
        // leave both unbound.
        view = finder.findRequiredView(source, R.id.city_holder, "field 'cityHolder' and method 'cityClicked'");
        target.cityHolder = finder.castView(view, R.id.city_holder, "field 'cityHolder'");
        // ButterKnife's debouncing listener ignores further clicks until the main thread has
        // handled the current one, so a quick double tap opens one picker dialog instead of two.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        // The clicked view p0 is ignored; the fragment method takes no arguments
                        // and reads its state from its own fields.
                        target.cityClicked(
                        );
                    }
                });
        view = finder.findRequiredView(source, R.id.type_holder, "field 'typeHolder' and method 'typeClicked'");
        target.typeHolder = finder.castView(view, R.id.type_holder, "field 'typeHolder'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.typeClicked(
                        );
                    }
                });
        view = finder.findRequiredView(source, R.id.speciality_holder, "field 'specialityHolder' and method 'specialityClicked'");
        target.specialityHolder = finder.castView(view, R.id.speciality_holder, "field 'specialityHolder'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.specialityClicked(
                        );
                    }
                });
        // The click is routed to diagnosticClocked, spelled exactly as the fragment's method is
        // named.
        view = finder.findRequiredView(source, R.id.diagnostic_holder, "field 'diagnosticHolder' and method 'diagnosticClocked'");
        target.diagnosticHolder = finder.castView(view, R.id.diagnostic_holder, "field 'diagnosticHolder'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.diagnosticClocked(
                        );
                    }
                });
        view = finder.findRequiredView(source, R.id.facility_holder, "field 'facilityHolder' and method 'facilityClicked'");
        target.facilityHolder = finder.castView(view, R.id.facility_holder, "field 'facilityHolder'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.facilityClicked(
                        );
                    }
                });
        view = finder.findRequiredView(source, R.id.language_holder, "field 'languageHolder' and method 'languageClicked'");
        target.languageHolder = finder.castView(view, R.id.language_holder, "field 'languageHolder'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.languageClicked(
                        );
                    }
                });
        view = finder.findRequiredView(source, R.id.doctor_holder, "field 'doctorHolder' and method 'doctorClicked'");
        target.doctorHolder = finder.castView(view, R.id.doctor_holder, "field 'doctorHolder'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.doctorClicked(
                        );
                    }
                });
        // The search button is both a bound field and a click source; its handler builds the
        // search from the current selection.
        view = finder.findRequiredView(source, R.id.search, "field 'search' and method 'searchClicked'");
        target.search = finder.castView(view, R.id.search, "field 'search'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.searchClicked(
                        );
                    }
                });
        // These two views are bound for visibility and text only and get no click handler.
        view = finder.findRequiredView(source, R.id.resignation_mol_layout, "field 'resignationMolLayout'");
        target.resignationMolLayout = finder.castView(view, R.id.resignation_mol_layout, "field 'resignationMolLayout'");
        view = finder.findRequiredView(source, R.id.resignation_mol_textview, "field 'resignationMolTextView'");
        target.resignationMolTextView = finder.castView(view, R.id.resignation_mol_textview, "field 'resignationMolTextView'");
        view = finder.findRequiredView(source, R.id.date_holder, "field 'dateHolder' and method 'dateClicked'");
        target.dateHolder = finder.castView(view, R.id.date_holder, "field 'dateHolder'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.dateClicked(
                        );
                    }
                });
    }

    /**
     * Clearing the fields drops the fragment's references to the destroyed hierarchy; afterwards
     * any callback that touches them must check first, as the fragment's animation listener does
     * through getView().
     */
    @Override public void unbind(T target) {
        // The base binder clears the inherited fields before this class clears its own.
        super.unbind(target);

        target.additionalInfo = null;
        target.loadingIndicator = null;
        target.content = null;
        target.filters = null;
        target.cityName = null;
        target.typeName = null;
        target.typeIcoDown = null;
        target.facilityName = null;
        target.specialityName = null;
        target.diagnosticName = null;
        target.doctorName = null;
        target.languageName = null;
        target.dateText = null;
        target.cityHolder = null;
        target.typeHolder = null;
        target.specialityHolder = null;
        target.diagnosticHolder = null;
        target.facilityHolder = null;
        target.languageHolder = null;
        target.doctorHolder = null;
        target.search = null;
        target.resignationMolLayout = null;
        target.resignationMolTextView = null;
        target.dateHolder = null;
    }
}
