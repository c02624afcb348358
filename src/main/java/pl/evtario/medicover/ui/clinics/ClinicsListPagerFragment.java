/*
 * Lists the clinics held by the injected MapDataManager vertically, each row showing its name and,
 * when a location is known, its distance in kilometers. newInstance packs the arguments, onCreate
 * reads them and builds the adapter, and onViewCreated wires the RecyclerView and fills it once
 * from the manager or shows the empty message. The location field is shared by the adapter's sort,
 * its row binding and the row click handler, and a bus event replaces it and reorders the list.
 * Tapping a row opens ClinicDetailsFragment for that clinic.
 */
package pl.evtario.medicover.ui.clinics;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import pl.evtario.medicover.R;
import pl.evtario.medicover.Utils;
import pl.evtario.medicover.api.institutions.Institution;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.events.LocationChangedEvent;
import pl.evtario.medicover.utils.DefaultRecyclerViewDividerItemDecoration;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ClinicsListPagerFragment extends BaseFragment {

    public static final String ARG_USE_GOOGLE = "ARG_USE_GOOGLE";
    public static final String ARG_LOCATION = "ARG_LOCATION";
    @Inject MapDataManager mapDataManager;
    TextView noData;
    View loadingIndicator;
    RecyclerView recyclerView;
    private ClinicsAdapter clinicsAdapter;
    /**
     * Reference point for distances; while null, rows hide their distance and setItems skips
     * sorting.
     */
    private Location location;
    /**
     * Not used here except to pass on to the details screen.
     */
    private boolean useGoogle;

    /**
     * onCreate reads the arguments bundle without a null check, so instances must come from
     * newInstance.
     */
    public ClinicsListPagerFragment() {
        viewResId = R.layout.fragment_clinics_list;
        transitionAnimationDisabled = true;
    }

    @Override protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    public static ClinicsListPagerFragment newInstance(Location location, boolean useGoogle) {

        ClinicsListPagerFragment fragment = new ClinicsListPagerFragment();
        Bundle args = new Bundle();
        // A null location is allowed and leaves distances hidden until a location event arrives.
        args.putParcelable(ARG_LOCATION, location);
        args.putBoolean(ARG_USE_GOOGLE, useGoogle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        location = bundle.getParcelable(ARG_LOCATION);
        useGoogle = bundle.getBoolean(ARG_USE_GOOGLE);
        // Built here rather than in onViewCreated, so one adapter instance lasts for the
        // fragment's lifetime even if its view is recreated.
        clinicsAdapter = new ClinicsAdapter();
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        RecyclerView.ItemDecoration itemDecoration = new DefaultRecyclerViewDividerItemDecoration(this.getContext());
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(clinicsAdapter);
        // The adapter is filled only at this point, from whatever the manager holds now; a null or
        // empty list shows the no-data message instead, and the loading indicator is hidden in
        // both cases.
        if (mapDataManager.getInstitutions() != null && !mapDataManager.getInstitutions()
                .isEmpty()) {
            showData();
            // setItems copies into the adapter's own list, so the manager's list is never
            // reordered by sorting.
            clinicsAdapter.setItems(mapDataManager.getInstitutions());
        } else {
            showNoData();
        }
    }

    private void showNoData() {
        noData.setVisibility(View.VISIBLE);
        loadingIndicator.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }

    private void showData() {
        noData.setVisibility(View.GONE);
        loadingIndicator.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override protected void rxEvents() {
        super.rxEvents();
        // Runs on the main thread because it touches the adapter; the subscription is registered
        // with the base class under a string key.
        addSubscription("LOCATION_CHANGED_EVENT",
                        rxBus.observeEvents(LocationChangedEvent.class)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<LocationChangedEvent>() {
                                    @Override public void call(LocationChangedEvent locationChangedEvent) {
                                        location = locationChangedEvent.getLocation();
                                        clinicsAdapter.sortItemsByDistance();
                                        clinicsAdapter.notifyDataSetChanged();
                                    }
                                }));
    }

    public class ClinicsAdapter extends RecyclerView.Adapter<ClinicsAdapter.CustomViewHolder> {

        /**
         * The adapter's own copy, reordered in place; initialised here and never reassigned.
         */
        private List<Institution> items = new ArrayList<>();

        /**
         * Clears before adding, so each call replaces the contents rather than appending.
         */
        public void setItems(List<Institution> items) {
            this.items.clear();
            this.items.addAll(items);
            if (location != null) {
                sortItemsByDistance();
            }
            notifyDataSetChanged();
        }

        // Orders by distance from the current location, rounded to whole kilometers
        public void sortItemsByDistance() {
            Collections.sort(items, new Comparator<Institution>() {
                @Override public int compare(Institution o1, Institution o2) {
                    return Math.round(
                            Utils.latLngToLocation(o1.getLocalizationLatitude(), o1.getLocalizationLongtitude())
                                    .distanceTo(location) / 1000) - Math.round(
                            Utils.latLngToLocation(o2.getLocalizationLatitude(), o2.getLocalizationLongtitude())
                                    .distanceTo(location) / 1000);
                }
            });
        }

        @Override
        public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_clinic, parent, false);
            return new CustomViewHolder(layoutView);
        }

        @Override public void onBindViewHolder(ClinicsAdapter.CustomViewHolder holder, int position) {
            Institution apiItem = items.get(position);
            holder.name.setText(apiItem.getLocalizationName());
            if (location != null) {
                // distanceTo returns meters, so dividing by 1000 gives kilometers as an unrounded
                // float (1534 m becomes 1.534), formatted by the kilometers_format string.
                float distance = Utils.latLngToLocation(apiItem.getLocalizationLatitude(),
                                                        apiItem.getLocalizationLongtitude())
                        .distanceTo(location) / 1000;
                holder.distance.setText(getString(R.string.kilometers_format, distance));
                holder.distance.setVisibility(View.VISIBLE);
            } else {
                // Rows are recycled, so visibility is set in both branches; INVISIBLE keeps the
                // label's space in the layout.
                holder.distance.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return this.items != null ? this.items.size() : 0;
        }

        public class CustomViewHolder extends RecyclerView.ViewHolder {

            protected TextView name;
            protected TextView distance;

            public CustomViewHolder(View view) {
                super(view);
                this.name = (TextView) view.findViewById(R.id.name);
                this.distance = (TextView) view.findViewById(R.id.distance);
                view.setClickable(true);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A holder whose item is gone or not yet laid out reports NO_POSITION
                        // (-1), which would otherwise be used as an index into items.
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                        // The clinic is looked up at tap time, so it matches the current sort
                        // order, and is passed with the current location and map choice.
                        getBaseActivity().replaceFragment(
                                ClinicDetailsFragment.newInstance(items.get(getAdapterPosition()), location, useGoogle),
                                true);
                    }
                });
            }

        }

    }
}
