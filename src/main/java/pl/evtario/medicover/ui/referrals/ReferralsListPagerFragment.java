/*
 * Shows one tab of a patient's referrals, either the commissioned ones or the completed ones, as a
 * list of referral groups ordered newest first. The arguments hold a mode plus either ready-made
 * groups or search parameters. With groups, the list is shown straight away. With search
 * parameters, the fragment fetches referrals from the mobile API, drops expired pending ones,
 * groups them by referral id, splits the groups into commissioned and completed, and shows the
 * list that matches the mode. The nested adapter draws one row per group and opens a detail screen
 * when a row is tapped.
 */
package pl.evtario.medicover.ui.referrals;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import java.text.Collator;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import javax.inject.Inject;

import org.parceler.Parcels;

import pl.evtario.medicover.R;
import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.MobileApiService;
import pl.evtario.medicover.api.mobile.request.GetReferralsRequest;
import pl.evtario.medicover.api.mobile.response.GetReferralsResponse;
import pl.evtario.medicover.api.mobile.response.ReferralDetails;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.utils.DefaultRecyclerViewDividerItemDecoration;
import pl.evtario.medicover.utils.ObservableTransformations;

public class ReferralsListPagerFragment extends BaseFragment {

    private static final String ARG_SEARCH_PARAMS = "ARG_SEARCH_PARAMS";
    private static final String ARG_DATA = "ARG_DATA";
    private static final String ARG_MODE = "ARG_MODE";

    /**
     * Set by the view binder and read by the show helpers, so loadData, which may call
     * showLoading, has to run after the views are bound.
     */
    TextView noData;
    View loading;
    RecyclerView recyclerView;
    private static final String TAG = "ReferralsListFragment";
    @Inject
    MobileApiService mobileApiService;
    @Inject
    AccountContainer accountContainer;
    private ReferralsAdapter adapter;
    /**
     * The groups currently shown: either those from the arguments, or the commissioned or
     * completed list that bindData picks after a fetch.
     */
    private List<ReferralsGroup> data;
    private Mode mode;
    /**
     * Filtered referrals from the latest response. The list is cleared and refilled on each
     * response rather than replaced.
     */
    private List<ReferralDetails> referralDetails;
    private ArrayList<ReferralsGroup> completed;
    private ArrayList<ReferralsGroup> commissioned;
    /**
     * Maps each referral id to every referral that shares it. It is rebuilt from scratch on every
     * sortData run.
     */
    private HashMap<Long, List<ReferralDetails>> referralGroups;
    /**
     * Collator for the default locale, used to order service names within a row.
     */
    private Collator collator = Collator.getInstance();
    private SearchParams searchParams;

    public ReferralsListPagerFragment() {
        viewResId = R.layout.fragment_referrals_list;
    }

    /**
     * Builds a fragment that shows the given groups without any network call, because loadData
     * binds data directly when no search parameters are set.
     */
    public static ReferralsListPagerFragment newInstance(Mode mode, ArrayList<ReferralsGroup> data) {
        final ReferralsListPagerFragment fragment = new ReferralsListPagerFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_MODE, mode);
        args.putParcelable(ARG_DATA, Parcels.wrap(data));
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds a fragment that fetches referrals for the search date range once its view is created.
     * ARG_DATA is left unset here.
     */
    public static ReferralsListPagerFragment newInstance(Mode mode, SearchParams searchParams) {
        final ReferralsListPagerFragment fragment = new ReferralsListPagerFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_MODE, mode);
        args.putParcelable(ARG_SEARCH_PARAMS, Parcels.wrap(searchParams));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Each factory writes only one of ARG_DATA and ARG_SEARCH_PARAMS. The null checks on data
        // and searchParams later decide which path loadData takes.
        mode = (Mode) bundle.getSerializable(ARG_MODE);
        data = Parcels.unwrap(bundle.getParcelable(ARG_DATA));
        searchParams = Parcels.unwrap(bundle.getParcelable(ARG_SEARCH_PARAMS));
        adapter = new ReferralsAdapter();
        if (data != null) {
            // Orders groups by the creation date of their first referral, newest first, by
            // comparing t1 with t0. A group created on a later day therefore sorts above an
            // earlier one. Every group must hold at least one referral, or get(0) fails.
            Collections.sort(data, new Comparator<ReferralsGroup>() {
                @Override
                public int compare(ReferralsGroup t0, ReferralsGroup t1) {
                    Date date1 = t1.getReferralDetails().get(0).getCreationDate();
                    Date date0 = t0.getReferralDetails().get(0).getCreationDate();
                    return date1.compareTo(date0);
                }
            });
        }
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is attached before loading so that the clear and addAll notifications reach
        // the list.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DefaultRecyclerViewDividerItemDecoration(getContext()));
        recyclerView.setAdapter(adapter);
        loadData();
    }

    private void loadData() {
        // Without search parameters the groups came in the arguments. Passing true tells bindData
        // to keep data rather than swap in a fetched list.
        if (searchParams == null) {
            bindData(true);
        } else {
            showLoading();
            // The request covers the selected date range for the patient MRN chosen by mode, using
            // the ticket id from the stored login response.
            GetReferralsRequest request = GetReferralsRequest.builder()
                    .MRN(getPatientMRNBasedOnMode())
                    .ticketId(accountContainer.getLoginResponse().getTicketId())
                    .startDate(searchParams.dateSelected)
                    .endDate(searchParams.dateTo)
                    .build();
            // retryWhen resubscribes to the request as the base activity's retry logic decides,
            // before the error-handling subscriber sees a failure.
            addSubscription("GET_REFERRALS",
                    mobileApiService.getReferrals(request)
                            .compose(ObservableTransformations.applySchedulers())
                            .retryWhen(getRetryLogic(getBaseActivity()))
                            .subscribe(new ErrorHandlingSubscriber<GetReferralsResponse>() {

                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onNext(GetReferralsResponse getReferralsResponse) {
                                    List<ReferralDetails> details = getReferralsResponse.getReferralDetails();
                                    // Because the list is reused across responses, a later
                                    // response replaces the earlier referrals instead of adding to
                                    // them.
                                    if (referralDetails == null) {
                                        referralDetails = new ArrayList<>();
                                    } else {
                                        referralDetails.clear();
                                    }
                                    if (details != null && details.size() > 0) {
                                        // Skip expired referrals that are still pending
                                        for( ReferralDetails det : details){
                                            // Example: a referral whose expiration is before now
                                            // and whose status is "Pending" or "Zlecone" is
                                            // dropped. The same referral with any other status, or
                                            // one not yet expired, is kept. A null status or
                                            // expiration date throws here.
                                            if(!(det.getExpirationDate().before(new Date()) && (det.getReferralStatus().equals("Zlecone") || det.getReferralStatus().equals("Pending")))){
                                                referralDetails.add(det);
                                            }
                                        }
                                    }
                                    // Grouping and binding run even for an empty or missing list.
                                    // In that case both group lists end up empty and the
                                    // empty-state text is shown.
                                    sortData();
                                }
                            })
            );
        }
    }

    private void sortData() {
        // HashMap order is arbitrary, so bindData sorts the groups by date again afterwards.
        referralGroups = new HashMap<>();
        for (ReferralDetails details : referralDetails) {
            long groupId = details.getReferralId();
            // Example: referrals with ids 7, 7 and 9 give two lists, one of which holds both id 7
            // entries.
            if (referralGroups.containsKey(groupId)) {
                List<ReferralDetails> detailsList = referralGroups.get(groupId);
                if (detailsList == null) {
                    detailsList = new ArrayList<>();
                }
                detailsList.add(details);
            } else {
                List<ReferralDetails> referralDetails = new ArrayList<>();
                referralDetails.add(details);
                referralGroups.put(groupId, referralDetails);
            }
        }
        commissioned = new ArrayList<>();
        completed = new ArrayList<>();
        // Each group is classified by its first referral only. Cancelled groups are skipped, a
        // "Zlecone" group that has not expired counts as commissioned, and every other group
        // counts as completed.
        for (List<ReferralDetails> referralDetails : referralGroups.values()) {
            if (isCancelled(referralDetails)) {
                continue;
            } else if (isCommissionedGroup(referralDetails)) {
                ReferralsGroup group = new ReferralsGroup();
                group.setReferralDetails(referralDetails);
                commissioned.add(group);
            } else {
                ReferralsGroup group = new ReferralsGroup();
                group.setReferralDetails(referralDetails);
                completed.add(group);
            }
        }
        // Passing false makes bindData replace data with the list for this fragment's mode.
        bindData(false);
    }

    /**
     * True only when the first referral has status "Zlecone" and expires strictly after the
     * current time, so a referral expiring exactly now counts as completed.
     */
    private boolean isCommissionedGroup(List<ReferralDetails> referralDetails) {
        ReferralDetails details = referralDetails.get(0);
        if (details.getReferralStatus().equals("Zlecone") && details.getExpirationDate().after(new Date())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only the first referral's status is checked; the rest of the group is ignored.
     */
    private boolean isCancelled(List<ReferralDetails> referralDetails) {
        ReferralDetails details = referralDetails.get(0);
        if (details.getReferralStatus().equals("Anulowane")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * When isFilterClicked is true, data from the arguments is kept; when false, commissioned or
     * completed takes its place. Clearing first means repeated calls never duplicate rows.
     */
    private void bindData(boolean isFilterClicked) {
        adapter.clear();
        if (!isFilterClicked) {
            data = mode == Mode.COMMISSIONED_REFERRALS ? commissioned : completed;
        }
        if (data != null && !data.isEmpty()) {
            showData();
            // The same newest-first order as in onCreate. It is needed here because fetched groups
            // arrive in HashMap order.
            Collections.sort(data, new Comparator<ReferralsGroup>() {
                @Override
                public int compare(ReferralsGroup t0, ReferralsGroup t1) {
                    Date date1 = t1.getReferralDetails().get(0).getCreationDate();
                    Date date0 = t0.getReferralDetails().get(0).getCreationDate();
                    return date1.compareTo(date0);
                }
            });
            // The adapter is empty after clear, so addAll inserts the whole range starting at
            // position 0.
            adapter.addAll(data);
        } else {
            showNoData();
        }
    }

    private void showLoading() {
        loading.setVisibility(View.VISIBLE);
        noData.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }

    private void showNoData() {
        // Completed mode shows no_referrals; every other mode shows no_pending_referrals.
        if (mode == Mode.COMPLETED_REFERRALS) {
            noData.setText(R.string.no_referrals);
        } else {
            noData.setText(R.string.no_pending_referrals);
        }
        loading.setVisibility(View.GONE);
        noData.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    private void showData() {
        loading.setVisibility(View.GONE);
        noData.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Keeps its own list of groups, changed only through clear and addAll. It reads mode, collator
     * and the fragment's strings from the enclosing fragment.
     */
    public class ReferralsAdapter extends RecyclerView.Adapter<ReferralsAdapter.CustomViewHolder> {

        /**
         * Formats dates as a two-digit day, a two-digit month and a four-digit year, separated by
         * dots.
         */
        private SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");

        private List<ReferralsGroup> items = new ArrayList<>();

        @Override
        public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Both modes use the same row layout; they differ only in what onBindViewHolder sets.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_referral_commissioned, parent, false);
            return new CustomViewHolder(view);
        }

        @Override
        public void onBindViewHolder(CustomViewHolder holder, int position) {
            final ReferralsGroup group = items.get(position);
            // The two branches differ only in the colour of the name: navy blue for commissioned,
            // the regular font colour for completed. Date, doctor and expiry always come from the
            // group's first referral.
            if (mode == Mode.COMMISSIONED_REFERRALS) {
                holder.date.setTextColor(ContextCompat.getColor(getContext(), R.color.color_font));
                holder.date.setText(sdf.format(group.getReferralDetails().get(0).getCreationDate()));
                holder.name.setTextColor(ContextCompat.getColor(getContext(), R.color.navy_blue));
                holder.doctorName.setText(holder.itemView.getContext().getString(R.string.doctor_name_referral, group.getReferralDetails().get(0).getDoctorName()));
                holder.expiration.setText(getString(R.string.valid_until) + " " + sdf.format(group.getReferralDetails().get(0).getExpirationDate()));
            } else if (mode == Mode.COMPLETED_REFERRALS) {
                holder.date.setTextColor(ContextCompat.getColor(getContext(), R.color.color_font));
                holder.date.setText(sdf.format(group.getReferralDetails().get(0).getCreationDate()));
                holder.name.setTextColor(ContextCompat.getColor(getContext(), R.color.color_font));
                holder.doctorName.setText(holder.itemView.getContext().getString(R.string.doctor_name_referral, group.getReferralDetails().get(0).getDoctorName()));
                holder.expiration.setText(getString(R.string.valid_until) + " " + sdf.format(group.getReferralDetails().get(0).getExpirationDate()));
            }
            holder.urgent.setVisibility(group.getReferralDetails().get(0).isUrgent() ? View.VISIBLE : View.GONE);
            // Counts referrals per service name. The keys are ordered by the collator, so the row
            // lists services in locale order.
            Map<String, Integer> values = new ConcurrentSkipListMap<String, Integer>(new Comparator<String>() {
                @Override
                public int compare(String lhs, String rhs) {
                    return collator.compare(lhs, rhs);
                }
            });
            for (ReferralDetails details : group.getReferralDetails()) {

                // Example: the services B, A, B give A→1 and B→2.
                if (values.containsKey(details.getServiceName())) {
                    values.put(details.getServiceName(), values.get(details.getServiceName()) + 1);
                } else {
                    values.put(details.getServiceName(), 1);
                }
            }
            // List at most three services, with counts for repeated ones
            int i = 0;
            // Example: counts A→1, B→2, C→1, D→1 produce the lines "A", "2 x B" and "C...". The
            // entry reached at i == 2 gets "..." appended and ends the loop, so D never appears.
            String text = "";
            for (Map.Entry<String, Integer> entry : values.entrySet()) {
                String key = entry.getKey();
                Integer val = entry.getValue();
                if (i > 0) {
                    text = text + "\n";
                }
                if (val.intValue() == 1) {
                    text = text + key;
                } else {
                    text = text + val + " x " + key;
                }
                if (i == 2) {
                    text = text + "...";
                    break;
                }
                i++;
            }

            holder.name.setText(text);

            // The count line is hidden for a single-referral group. Its text holds the total
            // number of referrals, not the number of distinct services.
            holder.numberOf.setVisibility(group.getReferralDetails().size() > 1 ? View.VISIBLE : View.GONE);
            holder.numberOf.setText(getString(R.string.to_make, group.getReferralDetails().size()));

        }

        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }

        /**
         * Appends after the existing rows and notifies only the range that was inserted.
         */
        public void addAll(List<ReferralsGroup> data) {
            int position = items.size();
            items.addAll(data);
            notifyItemRangeInserted(position, data.size());
        }

        /**
         * Empties the rows and redraws the whole list.
         */
        public void clear() {
            items.clear();
            notifyDataSetChanged();
        }


        /**
         * The field values come from the row view binder, called through ButterKnife.bind.
         */
        class CustomViewHolder extends RecyclerView.ViewHolder {
            TextView name;
            TextView date;
            TextView doctorName;
            TextView expiration;
            TextView urgent;
            TextView numberOf;

            CustomViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                itemView.setClickable(true);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A holder without an adapter position ignores the tap, since
                        // items.get(-1) would throw.
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                        // The detail screen receives the tapped group and a flag saying whether
                        // this tab shows completed referrals.
                        getBaseActivity().replaceFragment(ReferralDetailFragment.newInstance(items.get(getAdapterPosition()), mode == Mode.COMPLETED_REFERRALS), true);
                    }
                });
            }
        }
    }

    /**
     * Decides which list bindData shows, the empty-state text and the row colours. The value field
     * is only read by getValue.
     */
    enum Mode {
        COMMISSIONED_REFERRALS(0),
        COMPLETED_REFERRALS(1);

        int value;

        public int getValue() {
            return value;
        }

        Mode(int value) {
            this.value = value;
        }
    }

}
