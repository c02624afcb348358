/*
 * Lists the user's dental treatment plans. Each time the fragment starts, it requests the status
 * list and the plan list together, waits for both with zip, and pushes the statuses and filtered
 * plans into the adapter. Three helpers switch between the loading, empty and content views.
 * Tapping a plan opens its details screen; tapping the empty-state link goes back to the home
 * screen.
 */
package pl.evtario.medicover.ui.stomatology;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import pl.evtario.medicover.R;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.api.medicover.response.StomatologyPlan;
import pl.evtario.medicover.api.medicover.response.StomatologyPlansStatus;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.ui.activity.MainActivity;
import pl.evtario.medicover.ui.home.New.HomeNewFragment;
import pl.evtario.medicover.utils.ObservableTransformations;
import pl.evtario.medicover.utils.ToolbarConfiguration;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func2;

public class TreatmentPlansFragment extends BaseFragment implements TreatmentPlansAdapter.TreatmentPlansListener {
    @Inject MedicoverApiService medicoverApiService;

    FrameLayout noData;
    RecyclerView recyclerView;
    FrameLayout content;
    View loadingIndicator;
    TextView planVisitNoData;

    private TreatmentPlansAdapter treatmentPlansAdapter;

    /**
     * Page 1 with a page size of 10000 asks for all plans in a single request; no further pages
     * are fetched.
     */
    private int currentPageNumber = 1;
    private int pageSize = 10000;
    private List<StomatologyPlansStatus> planStatuses;

    public TreatmentPlansFragment() {
        viewResId = R.layout.fragment_treatment_plans;
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected ToolbarConfiguration toolbarConfiguration() {
        return ToolbarConfiguration.builder()
                .title(getString(R.string.treatment_plans_title))
                .uuid(uuid)
                .build();
    }

    public static TreatmentPlansFragment newInstance() {
        return new TreatmentPlansFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is built in onCreate, so it outlives view recreation; onViewCreated only
        // reattaches it to the new RecyclerView.
        treatmentPlansAdapter = new TreatmentPlansAdapter(this, getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(treatmentPlansAdapter);
    }

    @Override
    public void onStart() {
        // Reloading on every start keeps the list current, and onNext clears the adapter first, so
        // repeated loads do not duplicate rows.
        super.onStart();
        initialDataLoad();
    }

    private void initialDataLoad() {
        showLoading();

        final Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Today's date, in the device's default time zone, is the upper bound of the plan query,
        // whose lower bound is a fixed start date.
        final String today = simpleDateFormat.format(date);

        // zip emits once both calls have produced a value; an error from either call fails the
        // combined stream.
        Observable<MergedResult> zip = Observable
                .zip(
                        medicoverApiService.getStomatologyPlansStatuses(),
                        medicoverApiService.getStomatologyPlans("2020-01-01", today, currentPageNumber, pageSize),
                        new Func2<List<StomatologyPlansStatus>, List<StomatologyPlan>, MergedResult>() {
                            @Override
                            public MergedResult call(List<StomatologyPlansStatus> statuses, List<StomatologyPlan> plans) {
                                return new MergedResult(statuses, plans);
                            }
                        });

        // The subscription is registered under a fixed key. Schedulers are applied before
        // retryWhen, and onError is reached only when the retry logic stops retrying.
        addSubscription("LOAD_STATUSES_AND_PLANS", zip
                .compose(ObservableTransformations.applySchedulers())
                .retryWhen(getRetryLogic(getBaseActivity()))
                .subscribe(new Subscriber<MergedResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure, rows from an earlier load stay visible; the empty view
                        // appears only when nothing was loaded before.
                        if (treatmentPlansAdapter.getItemCount() == 0) {
                            showNoData();
                        } else {
                            showData();
                        }
                    }

                    @Override
                    public void onNext(MergedResult mergedResult) {
                        planStatuses = mergedResult.statuses;
                        treatmentPlansAdapter.clear();
                        // Statuses must reach the adapter before addAll, because binding a row
                        // loops over the status list.
                        treatmentPlansAdapter.setStatuses(planStatuses);

                        // The emptiness check runs before filtering, so a response whose plans all
                        // have status 234 still switches to the content view, with an empty list.
                        if (mergedResult.plans == null || (mergedResult.plans != null && mergedResult.plans.isEmpty())) {
                            showNoData();
                        } else {
                            List<StomatologyPlan> models = new ArrayList<>();
                            // plans with status 234 are left out of the list
                            for(StomatologyPlan model: mergedResult.plans) {
                                if (model.getSysStatusId() != 234) {
                                    models.add(model);
                                }
                            }
                            treatmentPlansAdapter.addAll(models);
                            showData();
                        }
                    }
                }));
    }

    /**
     * The view fields are nulled by unbind, so each helper checks for null and does nothing if the
     * view is gone.
     */
    private void showNoData() {
        if (noData != null) noData.setVisibility(View.VISIBLE);
        if (content != null) content.setVisibility(View.GONE);
        if (loadingIndicator != null) loadingIndicator.setVisibility(View.GONE);
    }

    private void showData() {
        if (noData != null) noData.setVisibility(View.GONE);
        if (content != null) content.setVisibility(View.VISIBLE);
        if (loadingIndicator != null) loadingIndicator.setVisibility(View.GONE);
    }

    private void showLoading() {
        if (noData != null) noData.setVisibility(View.GONE);
        if (content != null) content.setVisibility(View.GONE);
        if (loadingIndicator != null) loadingIndicator.setVisibility(View.VISIBLE);
    }

    public void onPlanNoDataClick() {
        // The cast requires the host activity to be a MainActivity. The back stack is cleared
        // before the home fragment is shown.
        MainActivity activity = (MainActivity) getActivity();
        activity.clearBackStack();
        activity.replaceFragment(HomeNewFragment.newInstance(), true);
    }

    @Override
    public void onDetailsClicked(StomatologyPlan model) {
        MainActivity activity = (MainActivity) getActivity();
        // Only the plan's treatment plan id is passed on; the details screen works from that id.
        activity.replaceFragment(TreatmentPlanDetailsFragment.newInstance(model.getStomatologyTreatmentPlanId()), true);
    }

    /**
     * Carries the two zipped lists to onNext as one value. As a non-static inner class, each
     * instance keeps a reference to the fragment.
     */
    class MergedResult {
        public List<StomatologyPlansStatus> statuses;
        public List<StomatologyPlan> plans;

        public MergedResult(List<StomatologyPlansStatus> statuses, List<StomatologyPlan> plans) {
            this.statuses = statuses;
            this.plans = plans;
        }
    }
}
