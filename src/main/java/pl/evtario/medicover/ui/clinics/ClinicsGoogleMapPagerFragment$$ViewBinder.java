/*
 * Binds the Google map view on top of the parent binder's views. bind looks up map_view, fails if
 * it is missing and casts it to MapView. unbind lets the parent clear its fields, then nulls
 * mMapView.
 */
package pl.evtario.medicover.ui.clinics;

import android.view.View;

import butterknife.ButterKnife;

import com.google.android.gms.maps.MapView;

import pl.evtario.medicover.R;

public class ClinicsGoogleMapPagerFragment$$ViewBinder<T extends ClinicsGoogleMapPagerFragment> extends ClinicsMapPagerFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.map_view, "field 'mMapView'");
    target.mMapView = (MapView) finder.castView(view, R.id.map_view, "field 'mMapView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mMapView = null;
  }
}
