/*
 * Shows institutions as clustered pins on an OpenStreetMap view inside a pager page, and keeps one
 * tapped pin highlighted. onCreate points the tile cache at a folder in the app cache. After the
 * map's first layout, setupMap builds the markers and the camera is placed: on the box saved in
 * onPause when returning, otherwise on the selected institution or a fixed box. Tapping a lone pin
 * swaps its icon, stores its institution in mActiveApiItem and shows the haze, and tapping
 * elsewhere undoes this. zoomTo and calculateZoom turn a bounding box into a zoom level and a
 * center.
 */
package pl.evtario.medicover.ui.clinics;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.api.IMapController;
import org.osmdroid.bonuspack.clustering.RadiusMarkerClusterer;
import org.osmdroid.bonuspack.clustering.StaticCluster;
import org.osmdroid.config.Configuration;
import org.osmdroid.tileprovider.MapTileProviderBase;
import org.osmdroid.tileprovider.constants.OpenStreetMapTileProviderConstants;
import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.util.TileSystem;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.parceler.Parcels;

import pl.evtario.medicover.R;
import pl.evtario.medicover.api.institutions.Institution;
import pl.evtario.medicover.d2.ActivityComponent;

import rx.functions.Action1;

public class ClinicsOsmMapPagerFragment extends ClinicsMapPagerFragment {


    MapView mMapView;

    /**
     * Visible area saved in onPause and applied after the next first layout, unless this is the
     * initial open.
     */
    private BoundingBox cameraPosition;
    /**
     * Marker drawn with pinS, or null when no pin is selected; at most one marker is highlighted
     * at a time.
     */
    private Marker currentMarker;
    private Drawable pin, pinS;

    public ClinicsOsmMapPagerFragment() {
        super();
        viewResId = R.layout.fragment_clinics_osm_map;
    }

    @Override
    protected boolean isGoogle() {
        return false;
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A failing mkdir, for example because the folder already exists, is ignored.
        File basePath = new File(getContext().getCacheDir(), "osm");
        basePath.mkdir();
        Configuration.getInstance().setOsmdroidTileCache(basePath);
        OpenStreetMapTileProviderConstants.setUserAgentValue("com.google.maps.android");
    }

    public static ClinicsOsmMapPagerFragment newInstance(Location location, Institution selectedInstitution) {
        ClinicsOsmMapPagerFragment fragment = new ClinicsOsmMapPagerFragment();
        Bundle args = new Bundle();
        args.putParcelable("ARG_LOCATION", location);

        // The institution is wrapped with Parceler so it can be stored in the Bundle.
        args.putParcelable("ARG_SELECTED", Parcels.wrap(selectedInstitution));

        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onPause() {
        super.onPause();
        if (mMapView != null) {
            // The projection's box is the area on screen when the fragment pauses.
            cameraPosition = mMapView.getProjection().getBoundingBox();
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        pin = getResources().getDrawable(R.drawable.pin);
        pinS = getResources().getDrawable(R.drawable.pin_s);

        // Camera setup waits for layout because zoomTo divides by the view's pixel diagonal; at
        // size zero the required resolution becomes infinite and calculateZoom falls back to 1.
        mMapView.addOnFirstLayoutListener(new MapView.OnFirstLayoutListener() {
            @Override
            public void onFirstLayout(View v, int left, int top, int right, int bottom) {
                setupMap(mMapView);
                showAllMarkers();
                // isInitalOpen is only cleared on the else branch, so the saved box is used only
                // after one full initial placement.
                if (!isInitalOpen && cameraPosition != null) {
                    zoomTo(mMapView, cameraPosition);
                } else {

                    if (selected == null) {
                        focusPoland();
                    } else {
                        focusSelected();
                    }


                    isInitalOpen = false;
                }
            }
        });


    }

    public static void zoomTo(MapView map, BoundingBox box) {

        MapTileProviderBase provider = map.getTileProvider();
        IMapController mapController = map.getController();

        IGeoPoint center = box.getCenter();

        // For a 1080 by 1920 view the diagonal is sqrt(1166400 + 3686400), about 2203 pixels, so a
        // 1000 km box diagonal needs about 454 metres per pixel.
        double mapDimensionsInPixels = Math.sqrt(map.getWidth() * map.getWidth() + map.getHeight() * map.getHeight());
        double diagonalBoxSpanInMeters = new GeoPoint(box.getLatSouth(), box.getLonWest()).distanceTo(new GeoPoint(box.getLatNorth(), box.getLonEast()));

        // metres per pixel needed for the box diagonal to fit the view diagonal
        double groundResolution = diagonalBoxSpanInMeters / mapDimensionsInPixels;

        // Ground resolution also depends on latitude, so the box center's latitude is passed in.
        final int zoom = calculateZoom(center.getLatitude(), groundResolution, provider.getMaximumZoomLevel(), provider.getMinimumZoomLevel());

        mapController.setZoom(zoom);
        mapController.setCenter(center);
    }

    // Highest zoom level whose ground resolution exceeds the required one, or 1 if none does
    private static int calculateZoom(double latitude, double groundResolution, int max, int min) {
        int zoom = max;
        // Zoom levels are tried from the most detailed down, so the first match is the closest
        // zoom at which the whole box still fits.
        for (; zoom >= min; zoom--) {
            if (TileSystem.GroundResolution(latitude, zoom) > groundResolution) {
                return zoom;
            }
        }
        return 1;
    }

    private void setupMap(MapView mapView) {
        mapView.setMultiTouchControls(true);
        // Overrides tap handling so that selection goes through the clusterer's markers and
        // current clusters.
        RadiusMarkerClusterer poiMarkers = new RadiusMarkerClusterer(getContext()) {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent event, MapView mapView) {
                for (Marker item : getItems()) {
                    if (item.onSingleTapConfirmed(event, mapView)) {
                        for (StaticCluster cluster : mClusters) {
                            // Only a marker shown on its own, in a cluster of size 1, can be
                            // selected; a hit inside a larger cluster is skipped.
                            if (cluster.getSize() == 1 && cluster.getItem(0) == item) {
                                if (currentMarker != null) {
                                    currentMarker.setIcon(pin);
                                }
                                currentMarker = item;
                                currentMarker.setIcon(pinS);
                                mActiveApiItem = (Institution) item.getRelatedObject();
                                showHaze(mActiveApiItem);
                                return true;
                            }

                        }
                    }


                }
                // No lone marker was hit, so any existing selection is cleared.
                if (currentMarker != null) {
                    currentMarker.setIcon(pin);
                    currentMarker = null;
                    mActiveApiItem = null;
                    hideHaze();
                }
                return false;
            }
        };

        Drawable clusterIconD = getResources().getDrawable(R.drawable.marker_cluster);
        // The cast requires marker_cluster to be a bitmap drawable; any other drawable type throws
        // ClassCastException.
        Bitmap clusterIcon = ((BitmapDrawable) clusterIconD).getBitmap();
        poiMarkers.setIcon(clusterIcon);
        for (Institution item : mapDataManager.getInstitutions()) {
            Marker m = new Marker(mapView);
            // A null info window keeps marker taps from opening a bubble.
            m.setInfoWindow(null);
            m.setRelatedObject(item);
            GeoPoint point = new GeoPoint(item.getPosition().latitude, item.getPosition().longitude);

            m.setPosition(point);
            m.setIcon(pin);
            poiMarkers.add(m);
        }
        mapView.getOverlays().add(poiMarkers);
    }

    public void focusPoland() {
        // osmdroid takes north, east, south, west, so this box spans latitudes 49 to 54.5 and
        // longitudes 14 to 24.
        BoundingBox box = new BoundingBox(54.500000, 24.000000, 49.000000, 14.000000);
        zoomTo(mMapView, box);
    }

    public void focusSelected() {
        // Uses a fixed zoom of 15; selected must be non-null, which the first-layout handler
        // checks before calling this.
        mMapView.getController().setZoom(15);
        mMapView.getController().setCenter(new GeoPoint(selected.getLocalizationLatitude(), selected.getLocalizationLongtitude()));
    }

    private void showAllMarkers() {

    }

    public void copyrightClicked() {

        getBaseActivity().goToWebAddress(new Action1<Boolean>() {
            @Override
            public void call(Boolean consent) {
                // The browser opens only when the callback reports consent.
                if (consent) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(getString(R.string.osm_copyright_url)));
                    startActivity(i);
                }
            }
        });


    }


}
