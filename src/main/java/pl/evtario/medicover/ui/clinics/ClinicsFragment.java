/*
 * Shows institution search results in a two-page pager, a list and a map, after trying to get the
 * device location. newInstance stores the search criteria in the arguments, and onCreate reads
 * them back. onCreate also sets up a Play services location client when one is available, with the
 * platform LocationManager as the fallback. Each onStart asks for location permissions and starts
 * location updates. Depending on GPS state and SearchData.isDefault, it then asks the user to turn
 * on GPS, polls for a first fix, or loads data. getData sends the criteria and the last fix to the
 * API, keeps results that have coordinates in MapDataManager, and attaches the pager adapter.
 * locationn is shared state: the location callbacks write it, and getData, waitForLocation and the
 * adapter read it.
 */
package pl.evtario.medicover.ui.clinics;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.parceler.Parcel;
import org.parceler.Parcels;

import pl.evtario.medicover.R;
import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.InstitutionsApiService;
import pl.evtario.medicover.api.institutions.Institution;
import pl.evtario.medicover.api.institutions.InstitutionsRequest;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.events.LocationChangedEvent;
import pl.evtario.medicover.events.RxBus;
import pl.evtario.medicover.events.ToolbarMenuItemClickEvent;
import pl.evtario.medicover.ui.dialogs.YesNoMessageDialog;
import pl.evtario.medicover.utils.ObservableTransformations;
import pl.evtario.medicover.utils.ToolbarConfiguration;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;

public class ClinicsFragment extends BaseFragment implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener, android.location.LocationListener {

    /**
     * The Bundle key under which newInstance stores the wrapped SearchData and onCreate reads it
     * back.
     */
    private static final String ARG_SEARCH_DATA = "ARG_SEARCH_DATA";
    private static final String TAG = "ClinicsFragment";
    private static final String RX_INSTITUTIONS_DATA = "RX_INSTITUTIONS_DATA";
    private static final String RX_PERMISSIONS_CHECK = "RX_PERMISSIONS_CHECK";
    private static final String RX_WAIT_FOR_LOCATION = "RX_WAIT_FOR_LOCATION";
    private static final String EVENT_TOOLBAR_ITEM_CLICK = "EVENT_TOOLBAR_ITEM_CLICK";
    /**
     * Filled by component.inject in inject().
     */
    @Inject
    InstitutionsApiService institutionsApiService;
    @Inject
    MapDataManager mapDataManager;
    @Inject
    RxBus rxBus;
    @Inject
    AccountContainer accountContainer;
    private FusedLocationProviderClient fusedLocationProviderClient;
    /**
     * The view binder assigns these view fields and sets them to null on unbind.
     */
    FrameLayout loadingIndicator;
    ViewPager viewPager;
    LinearLayout failed;
    TextView failedLabel;

    private ClinicsAdapter clinicsAdapter;
    private SearchData searchData;
    /**
     * Holds the latest accepted fix. It stays null until the first accepted location callback, and
     * then getData sends 0 coordinates.
     */
    private Location locationn;
    private GoogleApiClient mGoogleApiClient;
    private LocationRequest mLocationRequest;
    private LocationManager locationManager;
    /**
     * The page the user last chose. It is restored when onStart reattaches the adapter to cached
     * data.
     */
    private int currentPage;

    public ClinicsFragment() {
        transitionAnimationDisabled = true;
        viewResId = R.layout.fragment_clinics;
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected ToolbarConfiguration toolbarConfiguration() {
        // The menu follows the visible page: index 0 gets the list menu, 1 gets the map menu, and
        // any other index gets no menu. Because it reads viewPager, the view must already be
        // bound.
        if(viewPager.getCurrentItem() == 0){
            return ToolbarConfiguration.builder().title(getString(R.string.drawer_institutions)).menuRes(R.menu.clinics_menu_list).uuid(uuid).build();
        }else if(viewPager.getCurrentItem() == 1){
            return ToolbarConfiguration.builder().title(getString(R.string.drawer_institutions)).menuRes(R.menu.clinics_menu_map).uuid(uuid).build();
        }else{
            return ToolbarConfiguration.builder().title(getString(R.string.drawer_institutions)).uuid(uuid).build();
        }
    }

    public static ClinicsFragment newInstance(SearchData searchData) {
        ClinicsFragment fragment = new ClinicsFragment();
        Bundle bundle = new Bundle();
        // Parcels.wrap produces the ClinicsFragment$SearchData$$Parcelable wrapper, since
        // SearchData is annotated @Parcel.
        bundle.putParcelable(ARG_SEARCH_DATA, Parcels.wrap(searchData));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must have been set, so the fragment has to be created through newInstance.
        searchData = Parcels.unwrap(getArguments().getParcelable(ARG_SEARCH_DATA));
        clinicsAdapter = new ClinicsAdapter();
        GoogleApiAvailability api = GoogleApiAvailability.getInstance();
        // The Google client is created only when Play services report SUCCESS. Otherwise
        // mGoogleApiClient stays null, which makes onStart fall back to LocationManager and tells
        // the pages, through the adapter, that there is no client.
        if (api.isGooglePlayServicesAvailable(getContext()) == ConnectionResult.SUCCESS) {
            mGoogleApiClient = new GoogleApiClient.Builder(getContext())
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();
        }
        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each page change records the position and rebuilds the toolbar, so the menu matches the
        // visible page.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                updateToolbar();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start. onStop removes the location updates, so each start has to request
        // them again.
        addSubscription(RX_PERMISSIONS_CHECK,
                RxPermissions.getInstance(getContext()).request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                        .subscribe(new Subscriber<Boolean>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                // If the permission request fails, the fragment proceeds without
                                // location, the same way as when permission is denied.
                                Log.e(TAG, "error", e);
                                // Institutions already in mapDataManager are reused: the adapter
                                // is reattached and currentPage restored, with no new request.
                                if (mapDataManager.getInstitutions() == null) {
                                    getData();
                                } else {
                                    viewPager.setAdapter(clinicsAdapter);
                                    viewPager.setCurrentItem(currentPage);
                                    hideLoading();
                                }
                            }

                            @Override
                            public void onNext(Boolean granted) {
                                // One boolean comes back for both location permissions together.
                                if (granted) {
                                    if (mGoogleApiClient != null) {
                                        mGoogleApiClient.connect();
                                    } else {
                                        // Platform updates come at most every 10000 ms and after
                                        // 500 m of movement, from each provider the device has.
                                        if (locationManager.getAllProviders().contains(LocationManager.GPS_PROVIDER))
                                            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 10000, 500, ClinicsFragment.this);
                                        if (locationManager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER))
                                            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 10000, 500, ClinicsFragment.this);
                                    }
                                    // For a default search that needs the current location, a
                                    // disabled GPS provider prompts the user. GPS on but no fix
                                    // yet starts the polling. Otherwise data is loaded at once.
                                    // The GPS check runs even when updates come from Play
                                    // services.
                                    if (!(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) && searchData.isDefault) {
                                        showNoGPSdialog();
                                    } else if (locationn == null && searchData.isDefault) {
                                        waitForLocation();
                                    } else {
                                        if (mapDataManager.getInstitutions() == null) {
                                            getData();
                                        } else {
                                            viewPager.setAdapter(clinicsAdapter);
                                            viewPager.setCurrentItem(currentPage);
                                            hideLoading();
                                        }
                                    }
                                } else {
                                    // Permission denied: institutions load with no fix, so the
                                    // request carries 0 coordinates.
                                    if (mapDataManager.getInstitutions() == null) {
                                        getData();
                                    } else {
                                        viewPager.setAdapter(clinicsAdapter);
                                        viewPager.setCurrentItem(currentPage);
                                        hideLoading();
                                    }
                                }
                            }
                        }));
    }

    /**
     * Answering yes opens the system location settings, and any other answer leaves through
     * onBackPressed. Dialog errors are ignored. Opening settings stops this fragment, so returning
     * there runs onStart and its checks again.
     */
    private void showNoGPSdialog() {
        addSubscription("RX_NO_GPS_DIALOG", YesNoMessageDialog.getObservable(getBaseActivity(), null, getString(R.string.no_gps_message), getString(R.string.settings), getString(R.string.cancel))
                .compose(ObservableTransformations.<Boolean>applySchedulers())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean value) {
                        if (value) {
                            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        } else {
                            getBaseActivity().onBackPressed();
                        }
                    }
                }));
    }

    @Override
    public void onStop() {
        // Undoes the connect and update requests made in onStart, so no location callbacks arrive
        // while the fragment is stopped.
        if (mGoogleApiClient != null)
            mGoogleApiClient.disconnect();
        locationManager.removeUpdates(this);
        super.onStop();
    }

    public void waitForLocation() {
        addSubscription(RX_WAIT_FOR_LOCATION, Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                // The source checks locationn at each subscription: it emits once if a fix exists
                // and errors otherwise.
                if (locationn != null) {
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } else {
                    subscriber.onError(new Exception());
                }
            }
        }).compose(ObservableTransformations.<Void>applySchedulers())
                .retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
                    @Override
                    public Observable<?> call(Observable<? extends Throwable> attempts) {
                        // Each failed check is paired with a number from 1 to 15. Numbers 1 to 14
                        // resubscribe after a 1-second timer, and 15 ends with an error. That
                        // makes at most 15 checks over about 14 seconds. For example, a fix that
                        // arrives after 2.5 s is seen on the fourth check.
                        return attempts.zipWith(Observable.range(1, 15), new Func2<Throwable, Integer, Integer>() {
                            @Override
                            public Integer call(Throwable throwable, Integer i) {
                                Log.d(TAG, "try" + i);
                                return i;
                            }
                        }).flatMap(new Func1<Integer, Observable<?>>() {
                            @Override
                            public Observable<?> call(Integer i) {
                                if (i == 15) {
                                    return Observable.error(new RuntimeException("timout waiting for location"));
                                } else {
                                    return Observable.timer(1, TimeUnit.SECONDS);
                                }
                            }
                        });
                    }
                }).subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "error", e);
                        // A timeout still loads data, using whatever locationn holds, possibly
                        // null, which sends 0 coordinates.
                        getData();
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        getData();
                    }
                }));
    }

    private void getData() {
        // The coordinates fall back to 0 when there is no fix, and the other criteria come
        // straight from SearchData.
        InstitutionsRequest searchInstitutionsRequest = InstitutionsRequest.builder()
                .agencyTypeId(searchData.institutionTypeId)
                .city(searchData.cityId)
                .distance(searchData.distance)
                .latitude((locationn != null) ? locationn.getLatitude() : 0)
                .longtitude((locationn != null) ? locationn.getLongitude() : 0)
                .consultation(searchData.consultation)
                .service(searchData.service)
                .build();
        showLoading();
        addSubscription(RX_INSTITUTIONS_DATA, institutionsApiService.getInstitutions(1, 10000, searchInstitutionsRequest)
                .compose(ObservableTransformations.<List<Institution>>applySchedulers())
                .retryWhen(getRetryLogic(getBaseActivity()))
                .subscribe(new ErrorHandlingSubscriber<List<Institution>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(List<Institution> object) {
                        // An empty result cancels all subscriptions and shows the failed panel
                        // with the no-institutions message.
                        if (object.isEmpty()) {
                            removeAllSubscriptions();
                            showFailed(getString(R.string.no_institutions_found));
                        } else {
                            List<Institution> institutions = new ArrayList<>();
                            for (Institution institution : object) {
                                // Entries whose latitude is exactly 0 are dropped. For example,
                                // three results with one at latitude 0 store two.
                                if (institution.getLocalizationLatitude() != 0) {
                                    institutions.add(institution);
                                }
                            }
                            mapDataManager.setInstitutions(institutions);
                            hideLoading();
                            // The adapter is attached only after the institutions are stored in
                            // mapDataManager.
                            viewPager.setAdapter(clinicsAdapter);

                        }
                    }
                }));
    }

    @Override
    public void onConnected(Bundle bundle) {
        mLocationRequest = LocationRequest.create();
        // Asks for high-accuracy fused updates every second.
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(1 * 1000);
        try {
            // The fine-location permission is checked again here. Both a denial and a
            // SecurityException cancel all subscriptions and show the permission-denied state.
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
            } else {
                removeAllSubscriptions();
                showFailed(getString(R.string.permission_denied));
            }
        } catch (SecurityException ex) {
            removeAllSubscriptions();
            showFailed(getString(R.string.permission_denied));
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        // A suspended connection is handled the same way as a failed one: the missing Play
        // services message is shown.
        removeAllSubscriptions();
        showFailed(getString(R.string.google_play_services_missing));
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        removeAllSubscriptions();
        showFailed(getString(R.string.google_play_services_missing));
    }

    @Override
    public void onLocationChanged(Location location) {
        // Both listener interfaces deliver here. A new fix is accepted when none is held, when it
        // is not from the network provider, or when the held fix is itself from the network. So a
        // network fix never replaces a GPS fix, but a GPS fix replaces a network one. Each
        // accepted fix is posted on rxBus.
        if (locationn == null || !LocationManager.NETWORK_PROVIDER.equals(location.getProvider()) || LocationManager.NETWORK_PROVIDER.equals(locationn.getProvider())) {
            locationn = location;
            rxBus.post(new LocationChangedEvent(location));
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    protected void rxEvents() {
        // The bus carries toolbar clicks from any fragment, and the uuid check keeps only clicks
        // from this fragment's toolbar.
        addSubscription(EVENT_TOOLBAR_ITEM_CLICK, rxBus.observeEvents(ToolbarMenuItemClickEvent.class)
                .observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new Action1<ToolbarMenuItemClickEvent>() {
                            @Override
                            public void call(ToolbarMenuItemClickEvent event) {
                                if (!event.getUuid().equals(uuid)) {
                                    return;
                                }
                                int menuItemId = event.getMenuItemId();
                                if (menuItemId == R.id.search_institutions) {
                                    getBaseActivity().replaceFragment(ClinicsSearchFragment.newInstance(false), true);
                                } else if (menuItemId == R.id.switch_view) {
                                    // Switching between page 0 and page 1 fires onPageSelected,
                                    // which swaps the toolbar menu.
                                    viewPager.setCurrentItem(viewPager.getCurrentItem() == 0 ? 1 : 0);
                                }
                            }
                        }));
    }


    /**
     * hideLoading, showLoading and showFailed are three exclusive states, and each one sets the
     * visibility of all three containers.
     */
    private void hideLoading() {
        loadingIndicator.setVisibility(View.GONE);
        viewPager.setVisibility(View.VISIBLE);
        failed.setVisibility(View.GONE);
    }

    private void showLoading() {
        loadingIndicator.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.GONE);
        failed.setVisibility(View.GONE);
    }

    private void showFailed(String text) {
        failedLabel.setText(text);
        loadingIndicator.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        failed.setVisibility(View.VISIBLE);
    }

    /**
     * Called by the debounced click listener that the view binder attaches to failed_back.
     */
    void onFailedBackClick() {
        getBaseActivity().popBackStack();
    }

    /**
     * Pages live in the child fragment manager. Each page gets locationn as it is when getItem
     * runs, plus whether a Play services client exists.
     */
    private class ClinicsAdapter extends FragmentStatePagerAdapter {

        public ClinicsAdapter() {
            super(getChildFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return ClinicsListPagerFragment.newInstance(locationn, mGoogleApiClient != null);
                case 1:
                    return ClinicsMapPagerFragment.newInstance(locationn, null, mGoogleApiClient != null);
            }
            // Only positions 0 and 1 are valid, and getCount of 2 keeps other positions from being
            // requested.
            return null;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    /**
     * The Parcelable wrapper sets these fields directly and calls new SearchData(), so they must
     * stay public and non-final, and the no-argument constructor must stay.
     */
    @Parcel
    public static class SearchData {
        /**
         * When true, onStart takes the location-dependent branches: the GPS prompt, or waiting for
         * a first fix.
         */
        public boolean isDefault;
        public int institutionTypeId;
        public int distance;
        public int service;
        public int cityId;
        public int consultation;
    }
}
