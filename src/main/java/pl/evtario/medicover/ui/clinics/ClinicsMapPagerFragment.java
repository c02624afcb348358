/*
 * Base for the map clinic pages, with an info panel (haze) showing one clinic's name, address,
 * city and distance rounded to kilometers. newInstance picks the Google or OSM subclass, and
 * onCreate reads the location and an optional selected clinic from the arguments. Subclasses set
 * mActiveApiItem, which the panel's click handlers use: tapping the panel opens that clinic's
 * details, or goes back when the page was opened for a selected clinic, and tapping the distance
 * opens a directions link. A bus event keeps location current without redrawing an open panel.
 */
package pl.evtario.medicover.ui.clinics;

import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import javax.inject.Inject;

import org.parceler.Parcels;

import pl.evtario.medicover.R;
import pl.evtario.medicover.Utils;
import pl.evtario.medicover.api.institutions.Institution;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.events.LocationChangedEvent;
import pl.evtario.medicover.utils.ToolbarConfiguration;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public abstract class ClinicsMapPagerFragment extends BaseFragment {

	protected static final String ARG_LOCATION = "ARG_LOCATION";
	protected static final String ARG_SELECTED = "ARG_SELECTED";
	/**
	 * Set to true in onCreate for each new instance.
	 */
	protected boolean isInitalOpen;
	LinearLayout haze;
	TextView clinicName;
	TextView clinicStreet;
	TextView clinicCity;
	TextView clinic_distance;
	protected Location location;
	@Inject MapDataManager mapDataManager;
	/**
	 * Non-null when the page was opened for a single clinic; this changes the toolbar title and
	 * makes a tap on the panel go back.
	 */
	protected Institution selected;
	/**
	 * Clinic currently shown in the panel; both click handlers read it without a null check, so it
	 * must be set before the panel can be tapped.
	 */
	protected Institution mActiveApiItem;

	@Override protected ToolbarConfiguration toolbarConfiguration() {
		if (selected != null) {
			return ToolbarConfiguration.builder()
					.title(getString(R.string.drawer_institutions))
					.uuid(uuid)
					.build();
		} else {
			return super.toolbarConfiguration();
		}
	}

	protected void showHaze(Institution apiItem) {
		clinicName.setText(apiItem.getLocalizationName());
		clinicStreet.setText(apiItem.getLocalizationAddress());
		clinicCity.setText(apiItem.getCity());
		if (location != null) {
			// Rounded to whole kilometers, unlike the list's float: 1534 m gives 1.534, which
			// rounds to 2 km.
			int distance = Math.round(
					Utils.latLngToLocation(apiItem.getLocalizationLatitude(),
							apiItem.getLocalizationLongtitude())
							.distanceTo(location) / 1000);
			clinic_distance.setText(distance + " " + getString(R.string.kilometers));
			clinic_distance.setVisibility(View.VISIBLE);
		} else {
			clinic_distance.setVisibility(View.INVISIBLE);
		}
		haze.setVisibility(View.VISIBLE);
		// Zero duration moves the panel straight back into place in case hideHaze slid it down.
		haze.animate().translationY(0).setDuration(0).start();
	}

	protected void hideHaze() {
		// Stays VISIBLE and slides down by its own height over 300 ms, so showHaze can bring it
		// back by resetting the translation.
		haze.setVisibility(View.VISIBLE);
		haze.animate().translationY(haze.getHeight()).setDuration(300).start();
	}

	@Override protected void inject(ActivityComponent component) {
		component.inject(this);
	}

	void onClinicClick() {
		if (selected == null) {
			getBaseActivity().replaceFragment(
					ClinicDetailsFragment.newInstance(mActiveApiItem, location, isGoogle()), true);
		} else {
			getBaseActivity().popBackStack();
		}
	}

	void onDistanceClick() {
		// daddr carries "latitude,longitude"; ACTION_VIEW lets the system choose an app, and
		// startActivity throws if no app can handle the link.
		Intent i = new Intent(android.content.Intent.ACTION_VIEW,
				Uri.parse("http://maps.google.com/maps?daddr="
						+ mActiveApiItem.getLocalizationLatitude()
						+ ","
						+ mActiveApiItem.getLocalizationLongtitude()));
		startActivity(i);
	}

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		location = getArguments().getParcelable(ARG_LOCATION);
		// ARG_SELECTED holds the clinic wrapped with Parceler; unwrap restores the Institution.
		selected = Parcels.unwrap(getArguments().getParcelable(ARG_SELECTED));
		isInitalOpen = true;
	}

	@Override public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The panel stays hidden until showHaze is called.
		haze.setVisibility(View.GONE);
	}

	@Override protected void rxEvents() {
		super.rxEvents();
		addSubscription("LOCATION_CHANGED_EVENT",
				rxBus.observeEvents(LocationChangedEvent.class)
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new Action1<LocationChangedEvent>() {
							@Override public void call(LocationChangedEvent locationChangedEvent) {
								// Only stores the new location, so a panel already on screen keeps
								// its old distance until showHaze runs again.
								location = locationChangedEvent.getLocation();
							}
						}));
	}

	/**
	 * The flag decides the map implementation; isGoogle lets the chosen subclass report it back
	 * later.
	 */
	public static ClinicsMapPagerFragment newInstance(Location location, Institution selected,
													  boolean useGoogle) {
		if (useGoogle) {
			return ClinicsGoogleMapPagerFragment.newInstance(location, selected);
		} else {
			return ClinicsOsmMapPagerFragment.newInstance(location, selected);
		}
	}

	/**
	 * Passed on to the details screen by onClinicClick.
	 */
	protected abstract boolean isGoogle();
}
