/*
 * Shows a paged, searchable list of doctor schedules for the SearchParams passed in its arguments.
 * Paginate calls onLoadMore as the list nears its end, and loadData fetches the next page of up to
 * 100 entries into a ReplaySubject that caches everything received. reloadAdapter subscribes to
 * that cache, clears the adapter and refills it with the schedules whose doctor matches the
 * current search phrase, so a new search refilters cached data without another request. isLoading
 * and loadedAll carry paging state between the request callbacks and Paginate's checks.
 */
package pl.evtario.medicover.ui.schedules;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.paginate.Paginate;

import javax.inject.Inject;

import org.parceler.Parcels;

import butterknife.Bind;
import pl.evtario.medicover.R;
import pl.evtario.medicover.Utils;
import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.api.ScheduleResponse;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.events.SearchInputEvent;
import pl.evtario.medicover.ui.visits.PlanVisitFragment;
import pl.evtario.medicover.utils.CustomLoadingListItemCreator;
import pl.evtario.medicover.utils.DefaultRecyclerViewDividerItemDecoration;
import pl.evtario.medicover.utils.LanguageUtils;
import pl.evtario.medicover.utils.ObservableTransformations;
import pl.evtario.medicover.utils.ToolbarConfiguration;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.ReplaySubject;

public class ScheduleListFragment extends BaseFragment implements Paginate.Callbacks, ScheduleAdapter.ScheduleAdapterListener {
    private static final String TAG = "ScheduleListFragment";

    private static final int PAGE_SIZE = 100;

    @Inject
    MedicoverApiService medicoverApiService;
    @Inject
    AccountContainer accountContainer;

    //VIEWS
    @Bind(R.id.no_data)
    TextView noData;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.loading_indicator)
    View loadingIndicator;

    SearchParams params;
    /**
     * Next page to request, starting at 1 and advanced only after a non-empty response, so a
     * failed request asks for the same page again.
     */
    private int currentPageNumber = 1;
    private ScheduleAdapter adapter;
    /**
     * Keeps every schedule fetched so far and replays all of them to each new subscriber, which
     * lets reloadAdapter rebuild the filtered list from memory.
     */
    private ReplaySubject<ScheduleResponse.Schedule> data = ReplaySubject.create();
    private String searchPhrase = "";
    private boolean isLoading;
    private Paginate paginate;
    /**
     * Set once an empty or null page arrives; Paginate reads it through hasLoadedAllItems and
     * stops asking for more.
     */
    private boolean loadedAll;

    public ScheduleListFragment() {
        viewResId = R.layout.fragment_schedule_list;
    }

    public static ScheduleListFragment newInstance(SearchParams params) {
        Bundle args = new Bundle();
        args.putParcelable("params", Parcels.wrap(params));
        ScheduleListFragment fragment = new ScheduleListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are expected to come from newInstance, under the same "params" key.
        params = Parcels.unwrap(getArguments().getParcelable("params"));
        // The adapter is created once per fragment instance, so it outlives view recreation while
        // the recycler view is set up again in onViewCreated.
        adapter = new ScheduleAdapter(this);
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void onDestroyView() {
        releasePagedList(paginate, recyclerView);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DefaultRecyclerViewDividerItemDecoration(getContext()));
        recyclerView.setAdapter(adapter);
        // A trigger threshold of 2 makes Paginate call onLoadMore once the user scrolls within two
        // items of the end, unless isLoading or hasLoadedAllItems says otherwise.
        paginate = Paginate.with(recyclerView, this)
                .setLoadingTriggerThreshold(2)
                .addLoadingListItem(true)
                .setLoadingListItemCreator(new CustomLoadingListItemCreator())
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start so the list is refilled from the cached schedules when the fragment
        // returns to the screen.
        reloadAdapter();
    }

    /**
     * Each call subscribes again to the replay cache, so all schedules received so far are
     * delivered again, followed by any that loadData pushes later.
     */
    private void reloadAdapter() {
        addSubscription("ADD_DATA", data
                .filter(schedule -> {
                    // The phrase is split on single spaces and a schedule passes when any word
                    // appears, ignoring case, inside the doctor's first or last name; for example
                    // "jan kow" keeps a doctor Anna Kowalska, since "kow" is found in "kowalska"
                    // although "jan" matches neither name.
                    if (searchPhrase != null && !searchPhrase.equals("")) {
                        String[] words = searchPhrase.split(" ");
                        for (String word : words) {
                            if (simpleCompare(word, schedule.getDoctor().getFirstName()))
                                return true;

                            if (simpleCompare(word, schedule.getDoctor().getLastName()))
                                return true;
                        }
                        return false;
                    } else {
                        return true;
                    }
                })
                .subscribe(new Subscriber<ScheduleResponse.Schedule>() {
                    @Override
                    public void onStart() {
                        // Subscriber.onStart runs at subscription, before the replay, so old rows
                        // are removed before the cached schedules arrive again.
                        adapter.clear();
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ScheduleResponse.Schedule schedule) {
                        adapter.add(schedule);
                    }
                }));
    }

    private boolean simpleCompare(String query, String text) {
        query = query.toLowerCase();
        text = text.toLowerCase();
        return text.contains(query);
    }

    private void loadData() {
        // Set before the request so Paginate does not call onLoadMore again while this page is in
        // flight.
        isLoading = true;
        addSubscription("GET_SCHEDULE", medicoverApiService.getSchedule(Utils.dateToMedicoverApiDate(params.dateFrom), Utils
                .dateToMedicoverApiDate(params.dateTo), params.regionId, params.specialtyId, params.clinicId, params.languageId, params.doctorId, currentPageNumber, PAGE_SIZE, LanguageUtils.getApiLangLong())
                .compose(ObservableTransformations.applySchedulers())
                .retryWhen(getRetryLogic(getBaseActivity()))
                .subscribe(new ErrorHandlingSubscriber<ScheduleResponse>() {
                    @Override
                    public void onNext(ScheduleResponse response) {
                        isLoading = false;
                        if (response == null || response.isEmpty()) {
                            // The no-data view appears only when the cache is empty, meaning the
                            // first page came back empty; an empty later page just ends paging.
                            if (data.getValues().length == 0) {
                                showNoData();
                            }
                            Log.d(TAG, "setting loadedAll = true");
                            loadedAll = true;
                            paginate.setHasMoreDataToLoad(false);
                        } else {
                            // Example: pages 1 and 2 return schedules, moving the counter to 3; an
                            // empty page 3 then sets loadedAll and the counter stays at 3.
                            currentPageNumber++;
                            showData();
                            for (ScheduleResponse.Schedule schedule : response) {
                                // Each schedule goes through the replay subject, so the active
                                // filter subscription decides whether it reaches the adapter.
                                data.onNext(schedule);
                            }
                            adapter.notifyItemChanged(adapter.getItemCount());
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Clearing the flag lets Paginate trigger onLoadMore again for the same
                        // page.
                        isLoading = false;
                    }
                }));
    }

    private void showNoData() {
        noData.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        loadingIndicator.setVisibility(View.GONE);
    }

    private void showData() {
        noData.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        loadingIndicator.setVisibility(View.GONE);
    }

    @Override
    public void onLoadMore() {
        Log.d(TAG, "loadMore PageNumber" + currentPageNumber);
        loadData();
    }

    @Override
    public boolean isLoading() {
        return isLoading;
    }

    @Override
    public boolean hasLoadedAllItems() {
        return loadedAll;
    }

    @Override
    public void onItemClicked(ScheduleResponse.Schedule schedule) {

    }

    @Override
    public void onPlanClicked(ScheduleResponse.Schedule schedule) {
        getBaseActivity().replaceFragment(PlanVisitFragment.newInstance(schedule), true);
    }

    @Override
    protected ToolbarConfiguration toolbarConfiguration() {
        return ToolbarConfiguration
                .builder()
                .title(getString(R.string.doctors_schedule))
                .menuRes(R.menu.schedules_menu)
                .uuid(uuid)
                .searchHint(getString(R.string.hint_schedules))
                .build();
    }

    @Override
    protected void rxEvents() {
        // Search input arrives on the shared bus and is observed on the main thread because
        // reloadAdapter touches the adapter; the trimmed phrase replaces the previous one and the
        // list is rebuilt from the cache.
        addSubscription("SEARCH_EVENT",
                rxBus.observeEvents(SearchInputEvent.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(evt -> {
                            searchPhrase = evt.getPhrase().trim();
                            reloadAdapter();
                        }));
    }
}
