/*
 * Shows the signed-in patient's doctor message threads as a list that the toolbar search filters.
 * On start, when no threads are cached, two thread requests that differ only in viewUnreadMessages
 * run together and are merged into threads. search() then filters threads into threadsAfterSearch,
 * and bindData() picks the empty, no-match or list state and refreshes the adapter. threads
 * outlives the view, so a recreated view filters the cached list again rather than fetching it.
 * Tapping a row opens MessageThreadFragment, marks that thread read and clears the search phrase.
 */
package pl.evtario.medicover.ui.messages;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.github.inflationx.calligraphy3.CalligraphyUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import pl.evtario.medicover.Animations;
import pl.evtario.medicover.R;
import pl.evtario.medicover.Utils;
import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.MobileApiService;
import pl.evtario.medicover.api.mobile.request.GetPatientDoctorMessageThreadsRequest;
import pl.evtario.medicover.api.mobile.response.GetPatientDoctorMessageThreadsResponse;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.events.SearchInputEvent;
import pl.evtario.medicover.utils.DefaultRecyclerViewDividerItemDecoration;
import pl.evtario.medicover.utils.ObservableTransformations;
import pl.evtario.medicover.utils.ToolbarConfiguration;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;

public class MessagesThreadsListFragment extends BaseFragment {

    /**
     * Keys under which addSubscription stores each subscription.
     */
    private final static String RX_SEARCH = "RX_SEARCH";
    private final static String RX_PATIENT_DOCTOR_MESSAGE_THREADS = "RX_PATIENT_DOCTOR_MESSAGE_THREADS";

    /**
     * Set by the ViewBinder; they are null until the view is bound.
     */
    TextView noData;
    View loadingIndicator;
    RecyclerView recyclerView;

    @Inject AccountContainer accountContainer;
    @Inject MobileApiService mobileApiService;

    /**
     * Stays null until the first successful fetch; onStart uses null to decide whether to load.
     */
    private List<GetPatientDoctorMessageThreadsResponse> threads;
    /**
     * Subset of threads matching searchPhrase, and the only list the adapter copies from.
     */
    private List<GetPatientDoctorMessageThreadsResponse> threadsAfterSearch;
    private MessagesThreadsAdapter threadsAdapter;
    /**
     * The empty phrase matches every thread because contains("") is always true.
     */
    private String searchPhrase = "";
    /**
     * Set on each view creation so only the first bindData afterwards runs the list animation.
     */
    private boolean isOpeningAnimation;

    public MessagesThreadsListFragment() {
        viewResId = R.layout.fragment_messages_threads_list;
        transitionAnimationDisabled = true;
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected ToolbarConfiguration toolbarConfiguration() {
        return ToolbarConfiguration.builder()
                .title(getString(R.string.messages))
                .menuRes(R.menu.search_menu)
                .uuid(uuid)
                .searchHint(getString(R.string.hint_messages))
                .build();
    }

    public static MessagesThreadsListFragment newInstance() {
        return new MessagesThreadsListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here rather than in onViewCreated so the same adapter is reattached when the
        // view is recreated.
        threadsAdapter = new MessagesThreadsAdapter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DefaultRecyclerViewDividerItemDecoration(getContext()));
        recyclerView.setAdapter(threadsAdapter);
        isOpeningAnimation = true;
        // Cached data from an earlier view is shown again without a network call.
        if (threads != null) {
            search();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (threads == null) {
            getPatientDoctorMessageThreads();
        }
    }

    @Override
    public void onStop() {
        // Halts any fling so no scroll keeps running after the fragment stops.
        recyclerView.stopScroll();
        super.onStop();
    }

    /**
     * Builds two requests for the same person and ticket, one with viewUnreadMessages false and
     * one with true.
     */
    private void getPatientDoctorMessageThreads() {
        final GetPatientDoctorMessageThreadsRequest threadsRequestUnreadFalse = GetPatientDoctorMessageThreadsRequest.builder()
                .personId(getPersonIdBasedOnMode())
                .ticketId(accountContainer.getLoginResponse().getTicketId())
                .viewUnreadMessages(false)
                .build();

        GetPatientDoctorMessageThreadsRequest threadsRequestUnreadTrue = GetPatientDoctorMessageThreadsRequest.builder()
                .personId(getPersonIdBasedOnMode())
                .ticketId(accountContainer.getLoginResponse().getTicketId())
                .viewUnreadMessages(true)
                .build();

        // The lists and the empty message are hidden until onNext calls search and bindData.
        showLoading();

        // Both thread lists are merged and sorted with the newest message first
        addSubscription(RX_PATIENT_DOCTOR_MESSAGE_THREADS,
                Observable.zip(
                        mobileApiService.getPatientDoctorMessageThreads(accountContainer.getLoginResponse().getTicketId(), threadsRequestUnreadFalse),
                        mobileApiService.getPatientDoctorMessageThreads(accountContainer.getLoginResponse().getTicketId(), threadsRequestUnreadTrue),
                        new Func2<List<GetPatientDoctorMessageThreadsResponse>, List<GetPatientDoctorMessageThreadsResponse>, List<GetPatientDoctorMessageThreadsResponse>>() {
                            // zip calls this once, after each request has emitted its list.
                            @Override
                            public List<GetPatientDoctorMessageThreadsResponse> call(List<GetPatientDoctorMessageThreadsResponse> threadsUnreadFalse, List<GetPatientDoctorMessageThreadsResponse> threadsUnreadTrue) {
                                // The two lists are joined as they come, with no removal of a
                                // thread that appears in both.
                                List<GetPatientDoctorMessageThreadsResponse> threadsMerged = new ArrayList<>();
                                threadsMerged.addAll(threadsUnreadFalse);
                                threadsMerged.addAll(threadsUnreadTrue);
                                Collections.sort(threadsMerged, new Comparator<GetPatientDoctorMessageThreadsResponse>() {

                                    @Override
                                    public int compare(GetPatientDoctorMessageThreadsResponse lhs, GetPatientDoctorMessageThreadsResponse rhs) {
                                        // Comparing rhs to lhs reverses the natural order: if lhs
                                        // has a later date, rhs.compareTo(lhs) is negative and lhs
                                        // sorts first.
                                        return rhs.getLastMessageDate().compareTo(lhs.getLastMessageDate());
                                    }


                                });
                                return threadsMerged;
                            }
                        })
                        .compose(ObservableTransformations.<List<GetPatientDoctorMessageThreadsResponse>>applySchedulers())
                        .retryWhen(getRetryLogic(getBaseActivity()))
                        .subscribe(new ErrorHandlingSubscriber<List<GetPatientDoctorMessageThreadsResponse>>() {
                            @Override
                            public void onCompleted() {}

                            @Override
                            public void onNext(List<GetPatientDoctorMessageThreadsResponse> allThreads) {
                                // Stored before search(), because search() returns early when
                                // threads is null.
                                threads = allThreads;
                                search();
                            }
                        }));
    }

    /**
     * Case-insensitive substring match on doctor name or thread text; for example, the phrase
     * "ann" keeps a thread whose text contains "Annual".
     */
    private void search() {
        // Search events can arrive before the first fetch completes; they only update
        // searchPhrase.
        if (threads == null) return;
        threadsAfterSearch = new ArrayList<>();
        for (GetPatientDoctorMessageThreadsResponse thread : threads) {
            if (thread.getDoctorName().toLowerCase().contains(searchPhrase.toLowerCase()) || thread.getThreadText().toLowerCase().contains(searchPhrase.toLowerCase())) {
                threadsAfterSearch.add(thread);
            }
        }
        bindData();
    }

    private void bindData() {
        loadingIndicator.setVisibility(View.GONE);
        // threadsAfterSearch is a subset of threads, so this branch means there are no messages at
        // all; the next branch means messages exist but none match.
        if (threads.isEmpty() && threadsAfterSearch.isEmpty()) {
            noData.setText(R.string.no_messages);
            recyclerView.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
        } else if (threadsAfterSearch.isEmpty()) {
            noData.setText(R.string.no_search_results);
            recyclerView.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
        } else {
            noData.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            threadsAdapter.updateItems();
        }
        // Animates once per view creation, after the first data bind, and not on later searches.
        if (isOpeningAnimation) {
            Animations.animateRecyclerView(recyclerView);
            isOpeningAnimation = false;
        }
    }

    /**
     * Shows only the loading indicator.
     */
    private void showLoading() {
        noData.setVisibility(View.GONE);
        loadingIndicator.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    protected void rxEvents() {
        addSubscription(RX_SEARCH, rxBus.observeEvents(SearchInputEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SearchInputEvent>() {
                    @Override
                    public void call(SearchInputEvent event) {
                        // Only events carrying this screen's uuid, the same one given to the
                        // toolbar, are handled; search input from other screens is ignored.
                        if (!event.getUuid().equals(uuid)) return;
                        searchPhrase = event.getPhrase();
                        search();
                    }
                }));
    }

    /**
     * Inner class so it can read the fragment's threadsAfterSearch, searchPhrase and context.
     */
    public class MessagesThreadsAdapter extends RecyclerView.Adapter<MessagesThreadsAdapter.CustomViewHolder> {

        private List<GetPatientDoctorMessageThreadsResponse> items = new ArrayList<>();

        public MessagesThreadsAdapter() { }

        public void updateItems() {
            // A copy is taken, so a later search that replaces threadsAfterSearch does not change
            // items until updateItems runs again.
            items = new ArrayList<>(threadsAfterSearch);
            notifyDataSetChanged();
        }

        @Override
        public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View v = layoutInflater.inflate(R.layout.item_message_thread, parent, false);
            return new CustomViewHolder(v);
        }

        @Override
        public void onBindViewHolder(CustomViewHolder holder, int position) {
            GetPatientDoctorMessageThreadsResponse thread = items.get(position);
            holder.doctorName.setText(thread.getDoctorName());
            holder.date.setText(Utils.extractNumericDate(thread.getLastMessageDate()));
            holder.message.setText(thread.getThreadText());
            // Unread threads get the navy colour, the semibold font, a bold typeface and a visible
            // dot; read threads get the regular style. Each style is set in both branches because
            // recycled holders keep their earlier style.
            if (thread.getNrOfUnreadMessagesByPatient() > 0) {
                holder.doctorName.setTextColor(ContextCompat.getColor(getContext(), R.color.navy_blue));
                CalligraphyUtils.applyFontToTextView(getContext(), holder.doctorName, "fonts/OpenSans-Semibold.ttf");
                holder.doctorName.setTypeface(Typeface.DEFAULT_BOLD);
                holder.blueDot.setVisibility(View.VISIBLE);
            } else {
                holder.doctorName.setTextColor(ContextCompat.getColor(getContext(), R.color.color_font));
                CalligraphyUtils.applyFontToTextView(getContext(), holder.doctorName, "fonts/OpenSans-Regular.ttf");
                holder.doctorName.setTypeface(Typeface.DEFAULT);
                // INVISIBLE rather than GONE keeps the dot's space, so rows stay aligned.
                holder.blueDot.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }

        public class CustomViewHolder extends RecyclerView.ViewHolder {

            protected View blueDot;
            protected TextView doctorName;
            protected TextView date;
            protected TextView message;

            public CustomViewHolder(View itemView) {
                super(itemView);
                this.blueDot = itemView.findViewById(R.id.blue_dot);
                this.doctorName = (TextView) itemView.findViewById(R.id.doctor_name);
                this.date = (TextView) itemView.findViewById(R.id.date);
                this.message = (TextView) itemView.findViewById(R.id.message);
                itemView.setClickable(true);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is NO_POSITION while the adapter is changing, for example
                        // during notifyDataSetChanged, so such clicks are ignored.
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                        GetPatientDoctorMessageThreadsResponse clickedThread = items.get(getAdapterPosition());
                        // The title shows the one-based position and the list size; for example,
                        // the third of ten filtered items gives "3" and "10".
                        getBaseActivity().replaceFragment(MessageThreadFragment.newInstance(clickedThread, String.format(getString(R.string.thread_toolbar_title), String.valueOf(getAdapterPosition() + 1), String.valueOf(items.size()))), true);
                        // The copy in items holds the same response objects as threads, so the
                        // thread also shows as read when the list is bound again.
                        items.get(getAdapterPosition()).setNrOfUnreadMessagesByPatient(0);
                        // The next search() run, such as the one in onViewCreated on return, then
                        // shows every thread.
                        searchPhrase = "";
                    }
                });
            }
        }
    }
}
