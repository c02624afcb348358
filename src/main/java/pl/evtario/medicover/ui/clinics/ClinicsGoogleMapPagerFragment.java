/*
 * Shows institutions on a Google map inside the clinics pager. The fragment forwards its lifecycle
 * calls to the MapView and requests the map asynchronously. When onMapReady delivers the map, it
 * wires a ClusterManager with a custom renderer, loads every institution from mapDataManager and
 * positions the camera. Each later camera change reclusters only the institutions inside the
 * visible region. The inherited mActiveApiItem is set by item clicks and cleared by cluster
 * clicks; it decides which marker gets the selected pin and whose data showHaze receives when an
 * info window opens. The camera position saved in onPause is restored on later map loads.
 */
package pl.evtario.medicover.ui.clinics;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.location.Location;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.IconGenerator;
import com.google.maps.android.ui.SquareTextView;

import org.parceler.Parcels;

import pl.evtario.medicover.R;
import pl.evtario.medicover.api.institutions.Institution;
import pl.evtario.medicover.d2.ActivityComponent;

public class ClinicsGoogleMapPagerFragment extends ClinicsMapPagerFragment implements OnMapReadyCallback,
        GoogleMap.OnCameraChangeListener {


    MapView mMapView;
    private GoogleMap mGoogleMap;
    private ClusterManager<Institution> mClusterManager;

    private MarkerRenderer mMarkersRenderer;
    private CameraPosition cameraPosition;

    /**
     * Selects the layout that contains map_view, which the view binder looks up.
     */
    public ClinicsGoogleMapPagerFragment() {
        viewResId = R.layout.fragment_clinics_google_map;
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    /**
     * The Institution is wrapped with Parcels.wrap, and onCreate unwraps it with Parcels.unwrap,
     * so the keys used here must match the ones read there.
     */
    public static ClinicsGoogleMapPagerFragment newInstance(Location location, Institution selected) {
        ClinicsGoogleMapPagerFragment fragment = new ClinicsGoogleMapPagerFragment();
        Bundle args = new Bundle();
        args.putParcelable("ARG_LOCATION", location);
        args.putParcelable("ARG_SELECTED", Parcels.wrap(selected));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // MapView only works if the host forwards each lifecycle event, so every override below
        // calls the matching MapView method.
        mMapView.onResume();

    }


    @Override
    public void onDestroyView() {
        // The map is torn down before super.onDestroyView, while mMapView is still bound.
        mMapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        mMapView.onPause();
        super.onPause();
        // This saved position is what onMapReady moves the camera back to once isInitalOpen is
        // false, for example after the view is recreated.
        if (mGoogleMap != null)
            cameraPosition = mGoogleMap.getCameraPosition();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();

    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // mMapView is null whenever unbind has run, so state can be saved with no view present.
        if (mMapView != null)
            mMapView.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);


    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // MapView.onCreate must run before getMapAsync. The saved bundle lets the map restore its
        // own state.
        mMapView.onCreate(savedInstanceState);
        mMapView.getMapAsync(this);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        // The location is read only when ARG_SELECTED is present. A fragment created without these
        // arguments keeps the inherited defaults.
        if (args != null && args.containsKey("ARG_SELECTED")) {
            mActiveApiItem = Parcels.unwrap(args.getParcelable("ARG_SELECTED"));
            location = args.getParcelable("ARG_LOCATION");
        }
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The map is stored first because the camera listener set up in setupMap calls
        // reclusterItems, which reads mGoogleMap.
        mGoogleMap = googleMap;
        setupMap(googleMap);
        showAllMarkers();

        // On the first open, the camera fits Poland when selected is null and otherwise zooms to
        // selected. On every later call it restores the position saved in onPause.
        if (isInitalOpen) {

            if (selected == null) {
                focusPoland();
            } else {
                focusSelected();
            }
            isInitalOpen = false;
        } else {
            googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

        }

    }

    private void setupMap(GoogleMap map) {
        map.getUiSettings().setMyLocationButtonEnabled(true);
        map.getUiSettings().setMapToolbarEnabled(true);
        try {
            map.setMyLocationEnabled(true);
        } catch (SecurityException e) {
            // without location permission the map is shown without the my-location layer
        }

        // The map's info window adapter is the cluster manager's MarkerManager, which hands item
        // markers to the adapter set on the marker collection. That adapter is
        // MarkerInfoWindowAdapter.
        mClusterManager = new ClusterManager<>(getActivity(), map);
        mMarkersRenderer = new MarkerRenderer(getActivity(), map, mClusterManager);
        mClusterManager.setRenderer(mMarkersRenderer);
        map.setInfoWindowAdapter(mClusterManager.getMarkerManager());
        mClusterManager.getMarkerCollection().setOnInfoWindowAdapter(new MarkerInfoWindowAdapter());

        // Track the active institution: set on item click, cleared on cluster click
        mClusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<Institution>() {
            @Override
            public boolean onClusterItemClick(Institution clusterItem) {
                mActiveApiItem = clusterItem;

                // Returning false keeps the default marker handling, which centres the camera and
                // opens the info window.
                return false;
            }
        });
        mClusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<Institution>() {
            @Override
            public boolean onClusterClick(Cluster<Institution> cluster) {
                mActiveApiItem = null;
                return false;
            }
        });
        map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // The clicked marker switches to the selected pin at once, before the cluster
                // manager dispatches the click. Its return value decides whether the map also
                // applies default handling.
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.pin_s));
                return mClusterManager.onMarkerClick(marker);
            }
        });
        map.setOnCameraChangeListener(this);
        map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // A tap on empty map closes the haze that getInfoWindow opened.
                hideHaze();
            }
        });
        try {
            // An initialisation failure is only logged, and the map setup above is kept.
            MapsInitializer.initialize(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void showAllMarkers() {
        // Loads the full list once per map load. The next camera change narrows it to the visible
        // region.
        mClusterManager.clearItems();
        mClusterManager.addItems(mapDataManager.getInstitutions());
        mClusterManager.cluster();

    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        reclusterItems();
    }

    private void reclusterItems() {
        // Items outside the visible bounds are dropped, so cluster counts reflect only what is on
        // screen. Zooming in therefore splits clusters into fewer, smaller ones. This runs on
        // every camera change and rebuilds the item set each time.
        LatLngBounds bounds = mGoogleMap.getProjection().getVisibleRegion().latLngBounds;
        mClusterManager.clearItems();
        for (Institution institution : mapDataManager.getInstitutions()) {
            if (bounds.contains(institution.getPosition())) {
                mClusterManager.addItem(institution);

            }
        }
        mClusterManager.cluster();
    }

    public void focusPoland() {

        // The south-west corner is (49, 14) and the north-east corner is (54.5, 24). Padding 0
        // fits these bounds exactly to the map view.
        LatLngBounds polandBounds = new LatLngBounds(
                new LatLng(49, 14), new LatLng(54.5, 24));

        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(
                polandBounds, 0);
        mGoogleMap.moveCamera(cu);
    }


    private void focusSelected() {
        // Centres the camera on the selected institution at zoom level 12.
        CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(
                selected.getPosition(), 12);
        mGoogleMap.moveCamera(cu);
    }

    @Override
    protected boolean isGoogle() {
        return true;
    }


    public class MarkerInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {


        /**
         * Each time the map builds an item's info window, showHaze receives the current active
         * item. Both methods return null, so the map falls back to its default info window.
         */
        @Override
        public View getInfoWindow(Marker marker) {
            showHaze(mActiveApiItem);
            return null;
        }

        @Override
        public View getInfoContents(Marker marker) {
            return null;
        }

    }

    private class MarkerRenderer extends DefaultClusterRenderer<Institution> {
        /**
         * Caches one cluster icon per size bucket, so each bucket's bitmap is built only once.
         */
        private SparseArray<BitmapDescriptor> mIcons = new SparseArray<>();
        private final IconGenerator mIconGenerator;
        private final float mDensity;
        private ShapeDrawable mColoredCircleBackground;
        private Context mContext;
        private int mClusterColor;


        public MarkerRenderer(Context context, GoogleMap map, ClusterManager<Institution> clusterManager) {
            super(context, map, clusterManager);
            mContext = context;

            // Screen density converts dp to pixels. For example, a density of 2.0 turns the 12dp
            // padding into 24px.
            mDensity = context.getResources().getDisplayMetrics().density;
            mIconGenerator = new IconGenerator(context);
            mIconGenerator.setContentView(makeSquareTextView(context));
            mIconGenerator.setTextAppearance(R.style.ClusterIcon_TextAppearance);
            mIconGenerator.setBackground(makeClusterBackground());
            mClusterColor = ContextCompat.getColor(mContext, R.color.navy_blue);


        }

        @Override
        protected void onBeforeClusterItemRendered(final Institution item, MarkerOptions markerOptions) {
            // An item whose id matches the active item gets the selected pin; every other item, or
            // all items when none is active, gets the plain pin.
            if (mActiveApiItem != null && item.getId() == mActiveApiItem.getId()) {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_s));
            } else {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.pin));
            }


        }

        @Override
        protected void onBeforeClusterRendered(Cluster<Institution> cluster, MarkerOptions markerOptions) {
            // Cluster icons are cached per bucket
            int bucket = getBucket(cluster);


            BitmapDescriptor descriptor = mIcons.get(bucket);

            if (descriptor == null) {
                // The circle inside the generator's background is coloured just before makeIcon
                // draws it. The colour never changes, so every cached icon has the same colour.
                mColoredCircleBackground.getPaint().setColor(mClusterColor);

                descriptor = BitmapDescriptorFactory.fromBitmap(mIconGenerator.makeIcon(getClusterText(bucket)));
                mIcons.put(bucket, descriptor);
            }
            markerOptions.icon(descriptor);


        }

        @Override
        protected void onClusterItemRendered(Institution clusterItem, Marker marker) {
            super.onClusterItemRendered(clusterItem, marker);
            // Reclustering recreates markers. For the active item this reopens its info window,
            // which calls showHaze again through getInfoWindow, and restores its selected pin.
            if (mActiveApiItem != null && clusterItem.getId() == mActiveApiItem.getId()) {
                marker.showInfoWindow();
            }
            if (mActiveApiItem != null && clusterItem.getId() == mActiveApiItem.getId()) {
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.pin_s));
            } else {
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.pin));
            }
        }

        private SquareTextView makeSquareTextView(Context context) {
            SquareTextView squareTextView = new SquareTextView(context);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            squareTextView.setLayoutParams(layoutParams);
            squareTextView.setId(R.id.text);
            // Pads the cluster text by 12dp on each side.
            int twelveDpi = (int) (12 * mDensity);
            squareTextView.setPadding(twelveDpi, twelveDpi, twelveDpi, twelveDpi);
            return squareTextView;
        }

        private LayerDrawable makeClusterBackground() {
            // Keeps a reference to the circle so onBeforeClusterRendered can set its colour before
            // each icon is drawn.
            mColoredCircleBackground = new ShapeDrawable(new OvalShape());

            return new LayerDrawable(new Drawable[]{mColoredCircleBackground});
        }

    }


}
