/*
 * Shows the user's notifications as a paged, searchable list. Paginate calls onLoadMore as the
 * list nears its end, getData appends the next page to notifications, and search filters that list
 * by the current phrase into notificationsAfterSearch before bindData picks between the list, a
 * "no notifications" text and a "no results" text. Search events from the bus only refilter pages
 * already loaded. The inner adapter shows a copy of the filtered list and opens a details screen
 * when a message is tapped.
 */
package pl.evtario.medicover.ui.notifications;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.paginate.Paginate;

import io.github.inflationx.calligraphy3.CalligraphyUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import pl.evtario.medicover.Animations;
import pl.evtario.medicover.R;
import pl.evtario.medicover.Utils;
import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.api.medicover.response.Notification;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.events.SearchInputEvent;
import pl.evtario.medicover.utils.CustomLoadingListItemCreator;
import pl.evtario.medicover.utils.DefaultRecyclerViewDividerItemDecoration;
import pl.evtario.medicover.utils.LanguageUtils;
import pl.evtario.medicover.utils.ObservableTransformations;
import pl.evtario.medicover.utils.ToolbarConfiguration;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class NotificationsListFragment extends BaseFragment implements Paginate.Callbacks {

    private static final String RX_NOTIFICATIONS = "RX_NOTIFICATIONS";
    private static final String RX_SEARCH = "RX_SEARCH";
    /**
     * Page size sent with every request; a page that comes back empty is what marks the end of the
     * data.
     */
    private final int ITEMS_ON_PAGE = 10;
    @Inject
    MedicoverApiService medicoverApiService;
    @Inject
    AccountContainer accountContainer;
    TextView noData;
    View loadingIndicator;
    RecyclerView recyclerView;
    private List<Notification> notifications = new ArrayList<>();
    private NotificationsAdapter notificationsAdapter;
    /**
     * One-based number of the page to fetch next; it advances after every successful response,
     * including the empty one that ends paging.
     */
    private int pageNr = 1;
    private boolean isLoadingData;
    /**
     * Set once an empty page arrives and nothing here sets it back, so it outlives view recreation
     * and keeps Paginate from loading again.
     */
    private boolean isNoMoreItems;
    private Paginate paginate;
    private String searchPhrase = "";
    private List<Notification> notificationsAfterSearch = new ArrayList<>();
    private boolean isOpeningAnimation;

    public NotificationsListFragment() {
        viewResId = R.layout.fragment_notifications_list;
        transitionAnimationDisabled = true;
    }

    @Override
    protected void inject(ActivityComponent baseComponent) {
        baseComponent.inject(this);
    }

    @Override
    protected ToolbarConfiguration toolbarConfiguration() {
        return ToolbarConfiguration.builder()
                .title(getString(R.string.notifications))
                .menuRes(R.menu.search_menu)
                .uuid(uuid)
                .build();
    }

    public static NotificationsListFragment newInstance() {
        return new NotificationsListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        notificationsAdapter = new NotificationsAdapter();
    }

    /**
     * Paginate calls this when the list scrolls near its end, and only while isLoading and
     * hasLoadedAllItems both return false.
     */
    @Override
    public void onLoadMore() {
        getData();
    }

    @Override
    public boolean isLoading() {
        return isLoadingData;
    }

    @Override
    public boolean hasLoadedAllItems() {
        return isNoMoreItems;
    }

    @Override
    public void onDestroyView() {
        // Runs before super so releasePagedList still receives this view's paginator and list.
        releasePagedList(paginate, recyclerView);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DefaultRecyclerViewDividerItemDecoration(getContext()));

        recyclerView.setAdapter(notificationsAdapter);

        // If every page was already loaded by an earlier view of this fragment, no paginator is
        // built, so no loading row appears and nothing more is requested.
        if (!isNoMoreItems) {
            // A threshold of 2 starts the next load when the end of the list comes within two
            // items; addLoadingListItem(true) appends a loading row while a page is being fetched.
            paginate = Paginate.with(recyclerView, this)
                    .setLoadingTriggerThreshold(2)
                    .addLoadingListItem(true)
                    .setLoadingListItemCreator(new CustomLoadingListItemCreator())
                    .build();
        }

        isOpeningAnimation = true;

        // Loaded items and the end flag live in fields that outlast the view, so a recreated view
        // is filled from them at once; with nothing loaded and more pages left, filling is left to
        // the Paginate callbacks.
        if (notifications.size() > 0 || isNoMoreItems) {
            search();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Clears the flag so isLoading() does not keep reporting true for a request still pending
        // at the stop, which would keep Paginate from asking again.
        isLoadingData = false;
    }

    private void getData() {
        isLoadingData = true;

        // Requests page pageNr of ITEMS_ON_PAGE items in the API language, on the schedulers from
        // applySchedulers and with the base retry logic, registered under RX_NOTIFICATIONS.
        addSubscription(RX_NOTIFICATIONS, medicoverApiService.getNotificationsByPage(pageNr, ITEMS_ON_PAGE, false, LanguageUtils.getApiLangLong())
                .compose(ObservableTransformations.applySchedulers())
                .retryWhen(getRetryLogic(getBaseActivity()))
                .subscribe(new ErrorHandlingSubscriber<List<Notification>>() {
                    @Override
                    public void onNext(List<Notification> notificationList) {
                        // Example: pages 1 and 2 return ten items each, leaving pageNr at 3; page
                        // 3 returns none, so isNoMoreItems turns true and pageNr still moves on to
                        // 4.
                        if (notificationList.isEmpty()) {
                            isNoMoreItems = true;
                        }
                        pageNr++;
                        notifications.addAll(notificationList);
                        // Cleared before search, because bindData changes nothing on screen while
                        // a load is marked as running.
                        isLoadingData = false;
                        search();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Clearing the flag lets Paginate ask for the same page again later, since
                        // pageNr only advances in onNext.
                        isLoadingData = false;
                        super.onError(e);
                    }

                    @Override
                    public void onCompleted() {}
                })
        );
    }

    private void search() {
        notificationsAfterSearch = new ArrayList<>();

        if (searchPhrase.isEmpty()) {
            notificationsAfterSearch.addAll(notifications);
        } else {
            for (Notification notification : notifications) {
                // Case-insensitive substring match on the name only; for example the phrase "Lab"
                // keeps a notification named "New lab results".
                if (notification.getName().toLowerCase().contains(searchPhrase.toLowerCase())) {
                    notificationsAfterSearch.add(notification);
                }
            }
        }

        bindData();
    }

    private void bindData() {
        // Nothing loaded and no load running. While a load is running, none of the three branches
        // apply, so the screen stays as it was.
        if (notifications.isEmpty() && notificationsAfterSearch.isEmpty() && !isLoadingData) {
            loadingIndicator.setVisibility(View.GONE);
            noData.setText(R.string.no_notifications);
            recyclerView.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);

        } else if (notificationsAfterSearch.isEmpty() && !isLoadingData) {
            // Notifications exist but the phrase matches none of them.
            loadingIndicator.setVisibility(View.GONE);
            noData.setText(R.string.no_search_results);
            recyclerView.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);

        } else if (!isLoadingData) {
            loadingIndicator.setVisibility(View.GONE);
            noData.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            notificationsAdapter.updateItems();
        }

        // The opening animation runs whichever branch was taken, once per created view.
        if (isOpeningAnimation) {
            Animations.animateRecyclerView(recyclerView);
            isOpeningAnimation = false;
        }
    }

    @Override
    protected void rxEvents() {
        // Observed on the main thread because search updates views; each new phrase refilters the
        // pages already loaded and sends no request.
        addSubscription(RX_SEARCH, rxBus.observeEvents(SearchInputEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SearchInputEvent>() {
                    @Override
                    public void call(SearchInputEvent searchInputEvent) {
                        searchPhrase = searchInputEvent.getPhrase();
                        search();
                    }
                })
        );
    }

    /**
     * Keeps its own copy of the filtered list, so what it shows changes only through updateItems
     * together with notifyDataSetChanged.
     */
    public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.CustomViewHolder> {

        private List<Notification> items = new ArrayList<>();

        public void updateItems() {
            items = new ArrayList<>(notificationsAfterSearch);
            notifyDataSetChanged();
        }

        @Override
        public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_notifications, parent, false);
            return new CustomViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(CustomViewHolder holder, int position) {
            final Notification item = items.get(position);

            holder.title.setText(item.getName());
            holder.date.setText(Utils.extractNumericDate(item.getCreateDate()));

            // Adding a line break after each list-item tag puts every item of an HTML list on its
            // own line of the plain text.
            String html = item.getDescription().replace("<li>", "<li><br/>");
            String plainText = Html.fromHtml(html).toString();
            // Drop the leading line break and blank lines produced by the HTML conversion
            if (plainText.startsWith("\n")) {
                // Both clean-ups run only when the text begins with a line break; otherwise blank
                // lines are kept.
                plainText = plainText.replaceFirst("\\n", "");
                plainText = plainText.replaceAll("(?m)^[ \t]*\r?\n", "");
            }
            holder.message.setText(plainText);

            // Both branches set the color, font, typeface and dot, since a recycled holder may
            // still carry the other state; INVISIBLE keeps the dot's space in the layout.
            if (item.isRead()) {
                holder.title.setTextColor(ContextCompat.getColor(getContext(), R.color.color_font));
                CalligraphyUtils.applyFontToTextView(getContext(), holder.title, "fonts/OpenSans-Regular.ttf");
                holder.title.setTypeface(Typeface.DEFAULT);
                holder.blueDot.setVisibility(View.INVISIBLE);
            } else {
                holder.title.setTextColor(ContextCompat.getColor(getContext(), R.color.navy_blue));
                CalligraphyUtils.applyFontToTextView(getContext(), holder.title, "fonts/OpenSans-Semibold.ttf");
                holder.title.setTypeface(Typeface.DEFAULT_BOLD);
                holder.blueDot.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }

        public class CustomViewHolder extends RecyclerView.ViewHolder {

            protected TextView title;
            protected TextView date;
            protected TextView message;
            protected View blueDot;

            public CustomViewHolder(View view) {
                super(view);

                blueDot = view.findViewById(R.id.blue_dot);
                title = (TextView) view.findViewById(R.id.title);
                date = (TextView) view.findViewById(R.id.date);
                message = (TextView) view.findViewById(R.id.message);
                message.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A holder whose item was removed or not yet laid out has no position;
                        // without this check items.get would receive -1.
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                        // Opens details for the item at the holder's current position in the
                        // adapter's copy, not in the fragment's lists.
                        getBaseActivity().replaceFragment(NotificationDetailsFragment.newInstance(items.get(getAdapterPosition())), true);
                    }
                });
            }
        }
    }
}
