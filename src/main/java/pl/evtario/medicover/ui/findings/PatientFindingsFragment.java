/*
 * Lists the user's patient findings, taken either from a search result list passed in the
 * arguments or from the mobile API. onViewCreated picks the mode from whether the searchResults
 * argument exists and creates the adapter. onStart then fills the adapter, so the API data is
 * loaded again each time the fragment starts. Tapping a row opens PatientDetailedFindingsFragment,
 * and the toolbar search item opens ResultsSearchCriteriaFragment with the list currently held.
 */
package pl.evtario.medicover.ui.findings;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.parceler.Parcels;

import pl.evtario.medicover.R;
import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.MobileApiService;
import pl.evtario.medicover.api.mobile.request.GetPatientFindingsLiteRequest;
import pl.evtario.medicover.api.mobile.response.GetPatientFindingsResponse;
import pl.evtario.medicover.api.mobile.response.PatientFindings;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.events.ToolbarMenuItemClickEvent;
import pl.evtario.medicover.utils.DefaultRecyclerViewDividerItemDecoration;
import pl.evtario.medicover.utils.ObservableTransformations;
import pl.evtario.medicover.utils.ToolbarConfiguration;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class PatientFindingsFragment extends BaseFragment implements PatientFindingsAdapter.PatientFindingsAdapterListener {
	private static final String RX_PATIENT_FINDINGS = "RX_PATIENT_FINDINGS";

	RecyclerView recyclerView;

	View loadingIndicator;

	TextView noData;

	/**
	 * True when this screen shows search results. It changes the toolbar title and leaves out the
	 * menu.
	 */
	private boolean wasSearchActionPerformed;

	/**
	 * Holds the last list received, which is what the search screen is given. It stays null until
	 * data arrives, and while it is null the search item does nothing.
	 */
	private List<PatientFindings> findings;

	@Inject
	MobileApiService mobileApiService;

	@Inject
	AccountContainer accountContainer;

	private Date startDate;

	private Date endDate;

	private PatientFindingsAdapter adapter;

	public PatientFindingsFragment() {
		viewResId = R.layout.fragment_findings;
	}

	@Override
	protected ToolbarConfiguration toolbarConfiguration() {
		// Search results get the search_results title with no menuRes, so the search item is not
		// offered again on that screen.
		return wasSearchActionPerformed
				? ToolbarConfiguration.builder()
				.title(getString(R.string.search_results))
				.uuid(uuid)
				.build()
				: ToolbarConfiguration.builder()
				.title(getString(R.string.findings))
				.menuRes(R.menu.findings_menu)
				.uuid(uuid)
				.build();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Without arguments, or without a searchResults entry, the fragment falls back to the
		// normal API-loaded list.
		wasSearchActionPerformed = getArguments() != null && getArguments().getParcelable("searchResults") != null;
		adapter = new PatientFindingsAdapter(this);
		initRecyclerView();
	}

	@Override
	public void onStart() {
		super.onStart();

		if (wasSearchActionPerformed) {
			// getArguments cannot be null here, because wasSearchActionPerformed is true only when
			// the arguments existed.
			findings = Parcels.unwrap(getArguments().getParcelable("searchResults"));
			applyDataToAdapter(findings);
		} else {
			getFindings();
		}
	}

	private void initRecyclerView() {
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		recyclerView.addItemDecoration(new DefaultRecyclerViewDividerItemDecoration(getContext()));
		recyclerView.setAdapter(adapter);
	}

	private void getFindings() {
		showLoading();
		setDates();

		// Requests page 0 with a page size of 10000 over the last ten years, so a single page can
		// hold up to 10000 findings.
		final GetPatientFindingsLiteRequest request = GetPatientFindingsLiteRequest.builder()
				.notes(null)
				.personId(getPersonIdBasedOnMode())
				.ticketId(accountContainer.getLoginResponse().getTicketId())
				.startDate(startDate)
				.endDate(endDate)
				.pageNo(0)
				.pageSize(10000)
				.build();

		// Stored under a fixed key through addSubscription. Failed calls retry by the base
		// activity's retry logic, and onError sees only the error that ends the retries.
		addSubscription(RX_PATIENT_FINDINGS,
				mobileApiService.getPatientFindingsLite(request)
						.compose(ObservableTransformations.applySchedulers())
						.retryWhen(getRetryLogic(getBaseActivity()))
						.subscribe(new ErrorHandlingSubscriber<GetPatientFindingsResponse>() {
							@Override
							public void onCompleted() {

							}

							@Override
							public void onNext(GetPatientFindingsResponse response) {
								// The field is set even when the list is empty, so search stays
								// available after an empty result.
								findings = response.getFindings();
								applyDataToAdapter(response.getFindings());
							}

							@Override
							public void onError(Throwable t) {
								super.onError(t);
								// On failure the empty-state text replaces the spinner, and
								// findings keeps whatever value it had before.
								showNoData();
							}
						}));
	}

	/**
	 * endDate is the current moment, and startDate is that same moment moved back ten years on the
	 * same Calendar.
	 */
	private void setDates() {
		final Calendar calendar = Calendar.getInstance();
		endDate = calendar.getTime();
		calendar.add(Calendar.YEAR, -10);
		startDate = calendar.getTime();
	}

	@Override
	protected void inject(ActivityComponent activityComponent) {
		activityComponent.inject(this);
	}

	private void applyDataToAdapter(List<PatientFindings> findings) {
		// An empty list leaves the adapter's previous rows in place and only hides the
		// RecyclerView.
		if (findings.isEmpty()) {
			showNoData();
		} else {
			adapter.setFindings(findings);
			showData();
		}
	}

	@Override
	public void onItemClicked(PatientFindings findings) {
		final Fragment fragment = new PatientDetailedFindingsFragment();
		final Bundle args = new Bundle();
		// Passes the publication date already formatted as dd.MM.yyyy, along with the referral id
		// and the whole finding wrapped by Parceler.
		args.putString("date", DateFormat.format("dd.MM.yyyy", findings.getPublicationDate()).toString());
		args.putLong("referralId", findings.getReferralId());
		args.putParcelable("findings", Parcels.wrap(findings));
		fragment.setArguments(args);

		getBaseActivity().replaceFragment(fragment, true);
	}

	@Override
	protected void rxEvents() {
		// Every toolbar menu click on the bus arrives here on the main thread, and only the
		// search_local id opens the search screen.
		addSubscription("TOOLBAR_MENU_ITEM_CLICK", rxBus.observeEvents(ToolbarMenuItemClickEvent.class)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<ToolbarMenuItemClickEvent>() {
					@Override
					public void call(ToolbarMenuItemClickEvent event) {
						if (event.getMenuItemId() == R.id.search_local) {
							openSearchCriteriaFragment();
						}
					}
				}));
	}

	private void openSearchCriteriaFragment() {
		if (findings != null) {
			final Fragment fragment = new ResultsSearchCriteriaFragment();
			Bundle args = new Bundle();
			args.putParcelable("findings", Parcels.wrap(findings));
			fragment.setArguments(args);
			getBaseActivity().replaceFragment(fragment, true);
		}
	}

	private boolean nonNullAndContains(String data, String query) {
		return data != null && data.toLowerCase().contains(query.toLowerCase());
	}

	/**
	 * Each of the three show methods makes exactly one of noData, loadingIndicator and
	 * recyclerView visible and hides the other two.
	 */
	private void showLoading() {
		noData.setVisibility(View.GONE);
		loadingIndicator.setVisibility(View.VISIBLE);
		recyclerView.setVisibility(View.GONE);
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
}
