/*
 * Wires the clinic search screen's views into a ClinicsSearchFragment. bind looks up each required
 * view in the source by resource id and casts it into the matching field of the target. For the
 * five picker rows and the search button, it also installs a click listener that calls the
 * target's handler method. unbind clears the same eight fields. Both methods call the base binder
 * first, so fields declared on the base fragment are handled in the same pass.
 */
package pl.evtario.medicover.ui.clinics;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;
import pl.evtario.medicover.views.PickValueItem;

public class ClinicsSearchFragment$$ViewBinder<T extends ClinicsSearchFragment> extends BaseFragment$$ViewBinder<T> {
    /**
     * ButterKnife puts each description string into the exception it throws when a required view
     * is missing from the layout. So a renamed or removed id fails here at bind time, not later
     * with a null field.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.loading_indicator, "field 'loadingIndicator'");
        target.loadingIndicator = (FrameLayout) finder.castView(view, R.id.loading_indicator, "field 'loadingIndicator'");
        view = finder.findRequiredView(source, R.id.main_container, "field 'mainContainer'");
        target.mainContainer = (LinearLayout) finder.castView(view, R.id.main_container, "field 'mainContainer'");
        // One view serves both a field and a click method, so the lookup description names both,
        // while the cast gets a field-only description.
        view = finder.findRequiredView(source, R.id.institution_type, "field 'institutionType' and method 'onInstitutionTypeClick'");
        target.institutionType = (PickValueItem) finder.castView(view, R.id.institution_type, "field 'institutionType'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double
        // tap opens one dialog rather than two. The clicked view argument is ignored because the
        // target handlers take no parameters.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View v
            ) {
                target.onInstitutionTypeClick();
            }
        });
        view = finder.findRequiredView(source, R.id.city, "field 'city' and method 'onCityClick'");
        target.city = (PickValueItem) finder.castView(view, R.id.city, "field 'city'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View v
            ) {
                target.onCityClick();
            }
        });
        view = finder.findRequiredView(source, R.id.distance, "field 'distance' and method 'onDistanceClick'");
        target.distance = (PickValueItem) finder.castView(view, R.id.distance, "field 'distance'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View v
            ) {
                target.onDistanceClick();
            }
        });
        view = finder.findRequiredView(source, R.id.consultations, "field 'consultations' and method 'onConsultationsClick'");
        target.consultations = (PickValueItem) finder.castView(view, R.id.consultations, "field 'consultations'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View v
            ) {
                target.onConsultationsClick();
            }
        });
        view = finder.findRequiredView(source, R.id.services, "field 'services' and method 'onServicesClick'");
        target.services = (PickValueItem) finder.castView(view, R.id.services, "field 'services'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View v
            ) {
                target.onServicesClick();
            }
        });
        view = finder.findRequiredView(source, R.id.search, "field 'search' and method 'onSearchClick'");
        target.search = (TextView) finder.castView(view, R.id.search, "field 'search'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View v
            ) {
                target.onSearchClick();
            }
        });
    }

    /**
     * Only the references set in bind are dropped; the click listeners are not removed from the
     * views here.
     */
    @Override public void unbind(T target) {
        super.unbind(target);

        target.loadingIndicator = null;
        target.mainContainer = null;
        target.institutionType = null;
        target.city = null;
        target.distance = null;
        target.consultations = null;
        target.services = null;
        target.search = null;
    }
}
