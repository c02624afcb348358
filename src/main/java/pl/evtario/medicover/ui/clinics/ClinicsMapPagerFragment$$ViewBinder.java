/*
 * Binds the map page's info panel views after the base class has bound its own, connects two of
 * them to click handlers on the fragment, and nulls all five on unbind.
 */
package pl.evtario.medicover.ui.clinics;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;

public class ClinicsMapPagerFragment$$ViewBinder<T extends ClinicsMapPagerFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The panel is both stored and made clickable; DebouncingOnClickListener ignores clicks that
    // arrive in quick succession, so a double tap cannot open two details screens.
    view = finder.findRequiredView(source, R.id.haze, "field 'haze' and method 'onClinicClick'");
    target.haze = finder.castView(view, R.id.haze, "field 'haze'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClinicClick();
      }
    });
    // The clinicName field is bound to the view with id lastRow.
    view = finder.findRequiredView(source, R.id.lastRow, "field 'clinicName'");
    target.clinicName = finder.castView(view, R.id.lastRow, "field 'clinicName'");
    view = finder.findRequiredView(source, R.id.clinic_street, "field 'clinicStreet'");
    target.clinicStreet = finder.castView(view, R.id.clinic_street, "field 'clinicStreet'");
    view = finder.findRequiredView(source, R.id.clinic_city, "field 'clinicCity'");
    target.clinicCity = finder.castView(view, R.id.clinic_city, "field 'clinicCity'");
    // The distance label shows the distance and also opens directions when tapped.
    view = finder.findRequiredView(source, R.id.clinic_distance, "field 'clinic_distance' and method 'onDistanceClick'");
    target.clinic_distance = finder.castView(view, R.id.clinic_distance, "field 'clinic_distance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDistanceClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are nulled; the fragment must not call its panel methods after this.
    super.unbind(target);

    target.haze = null;
    target.clinicName = null;
    target.clinicStreet = null;
    target.clinicCity = null;
    target.clinic_distance = null;
  }
}
