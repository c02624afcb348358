package pl.evtario.medicover.ui.clinics;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.osmdroid.views.MapView;

import pl.evtario.medicover.R;

public class ClinicsOsmMapPagerFragment$$ViewBinder<T extends pl.evtario.medicover.ui.clinics.ClinicsOsmMapPagerFragment>
    extends ClinicsMapPagerFragment$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // findRequiredView throws instead of returning null when the layout lacks map_view, so the
    // fragment can use mMapView without a null check.
    view = finder.findRequiredView(source, R.id.map_view, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.map_view, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.osm_copyright, "method 'copyrightClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.copyrightClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.mMapView = null;
  }
}
