/*
 * Shows a paged list of the user's completed appointments that allow messaging, and opens a new
 * message thread for the row tapped. Paginate drives loading through onLoadMore, isLoading and
 * hasLoadedAllItems. getData requests the next page, filters it, appends it to the shared
 * appointments list and advances pageNr. bindData then either pushes a snapshot into the adapter
 * or shows the empty message. Arguments read in onCreate can narrow the request to one specialty
 * id, or filter results to six fixed specialty ids. A checkbox expands or collapses a panel
 * holding an e-visit button and a regulations link.
 */
package pl.evtario.medicover.ui.askdoctor;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import pl.evtario.medicover.api.MobileApiService;
import pl.evtario.medicover.api.medicover.response.WebAddress;
import pl.evtario.medicover.api.mobile.request.GetPersonAppointmentsFilteredRequest;
import pl.evtario.medicover.api.mobile.response.Appointment;
import pl.evtario.medicover.api.mobile.response.GetPersonAppointmentsFilteredResponse;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.ui.messages.MessageNewThreadFragment;
import pl.evtario.medicover.ui.pfm.MolWebViewFragment;
import pl.evtario.medicover.ui.visits.VisitsListPagerFragment;
import pl.evtario.medicover.utils.ConfigUtils;
import pl.evtario.medicover.utils.CustomLoadingListItemCreator;
import pl.evtario.medicover.utils.DefaultRecyclerViewDividerItemDecoration;
import pl.evtario.medicover.utils.ExpandCollapseAnimator;
import pl.evtario.medicover.utils.NotificationsStatus;
import pl.evtario.medicover.utils.ObservableTransformations;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class AskDoctorMessageFragment extends BaseFragment implements Paginate.Callbacks {

    @Inject
    MobileApiService mobileApiService;

    @Inject
    AccountContainer accountContainer;

    TextView noData;

    View loadingIndicator;

    RecyclerView recyclerView;

    View content;

    View doctorDutyPanel;

    ViewGroup doctorDutyLayout;

    CheckBox doctorCheck;

    private Paginate paginate;

    @Inject
    NotificationsStatus notificationsStatus;

    /**
     * Set once a response marks the last page or comes back empty. It stops Paginate requests and,
     * in onViewCreated, skips building the paginator.
     */
    private boolean isNoMoreItems;

    /**
     * True from the start of a request until its page is appended. onStop also clears it, so
     * isLoading does not stay true after the fragment stops.
     */
    private boolean isLoadingData;

    private boolean isCancelingVisit;

    /**
     * Set in each onViewCreated and cleared by the first bindData after it, so the list entry
     * animation runs once per created view.
     */
    private boolean isOpeningAnimation;

    private AskDocotrVisitAdapter appointmentsAdapter;

    /**
     * Page size sent with every request. pageNr is the zero-based index of the next page to fetch.
     */
    private final int ITEMS_ON_PAGE = 10;

    private int pageNr;

    private static final String RX_APPOINTMENTS = "RX_APPOINTMENTS";

    /**
     * Every accepted appointment loaded so far, across all pages. The adapter only sees copies
     * taken by updateItems.
     */
    private List<Appointment> appointments = new ArrayList<>();

    /**
     * The value 0 means the request carries no specialty filter.
     */
    private int specialtyId = 0;

    private boolean isOrthopaedist = false;

    public AskDoctorMessageFragment() {
        viewResId = R.layout.fragment_ask_doctor_message;
        // Tells BaseFragment which layout to use and turns off its transition animation.
        transitionAnimationDisabled = true;
    }

    public static AskDoctorMessageFragment newInstance() {
        return new AskDoctorMessageFragment();
    }

    public static AskDoctorMessageFragment newInstance(boolean isOrthopaedist) {
        // Stores the flag under "Orthopaedist" for onCreate to read back; specialtyId stays 0.
        AskDoctorMessageFragment fragment = new AskDoctorMessageFragment();
        Bundle args = new Bundle();
        args.putBoolean("Orthopaedist", isOrthopaedist);
        fragment.setArguments(args);
        return fragment;
    }

    public static AskDoctorMessageFragment newInstance(int specialtyId) {
        AskDoctorMessageFragment fragment = new AskDoctorMessageFragment();
        Bundle args = new Bundle();
        args.putInt("SpecialtyId", specialtyId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Absent keys leave the defaults (specialty 0, flag false), so the no-argument factory
        // gives an unfiltered list. The adapter is created here, not in onViewCreated, so it and
        // the loaded appointments outlive a rebuilt view.
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("SpecialtyId"))
            specialtyId = bundle.getInt("SpecialtyId");
        if (bundle != null && bundle.containsKey("Orthopaedist")) {

            isOrthopaedist = bundle.getBoolean("Orthopaedist");
        }
        appointmentsAdapter = new AskDocotrVisitAdapter();
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    /**
     * Paginate calls this when the list nears its end while isLoading and hasLoadedAllItems are
     * both false. Each call fetches the next page.
     */
    @Override
    public void onLoadMore() {
        getData();
    }

    @Override
    public boolean isLoading() {
        // Also reports loading while a visit cancel is flagged, so Paginate holds off.
        return isLoadingData || isCancelingVisit;
    }

    @Override
    public boolean hasLoadedAllItems() {
        return isNoMoreItems;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DefaultRecyclerViewDividerItemDecoration(getContext()));
        recyclerView.setAdapter(appointmentsAdapter);
        // Paginate is attached only while more pages may exist. With a threshold of 2, loading
        // starts when the last two rows come into view, and a loading row is shown at the end
        // meanwhile.
        if (!isNoMoreItems)
            paginate = Paginate.with(recyclerView, this)
                    .setLoadingTriggerThreshold(2)
                    .addLoadingListItem(true)
                    .setLoadingListItemCreator(new CustomLoadingListItemCreator())
                    .build();
        isOpeningAnimation = true;
        // If data survives from an earlier view, or paging already ended with nothing, it is
        // rendered at once instead of waiting for a page.
        if (appointments.size() > 0 || isNoMoreItems) {
            bindData();
        }
    }

    public void onButtonEVisitClick() {
        // The Runnable swaps in MolWebViewFragment; the swap happens only when the permission
        // helper runs it.
        ConfigUtils.checkAudioVideoPermissions(getBaseActivity(), getBaseActivity(), new Runnable() {
            @Override
            public void run() {
                getBaseActivity().replaceFragment(MolWebViewFragment.newInstance(), true, "MolWebViewFragment");
            }
        });
    }

    public void onRegulationClick() {
        getBaseActivity().goToWebAddress(new Action1<Boolean>() {
            @Override
            public void call(Boolean hasMedigram) {
                // Nothing happens when the callback gets false, when the restricted list is null
                // or when no entry is named "TeleconsultationRegulations". Only the first matching
                // entry is opened, through an ACTION_VIEW intent.
                if (hasMedigram) {
                    if (accountContainer.getWebAddressesRestricted() != null) {
                        for (WebAddress webAddress : accountContainer.getWebAddressesRestricted()) {
                            if (webAddress.getName().equals("TeleconsultationRegulations")) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webAddress.getAddress()));
                                startActivity(intent);
                                break;
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Resets both flags so that isLoading reports false after the fragment stops.
        isLoadingData = false;
        isCancelingVisit = false;
    }

    @Override
    public void onDestroyView() {
        // The paginator is released together with the recycler view before the base class tears
        // the view down. Nulling it lets the next onViewCreated build a fresh one.
        releasePagedList(paginate, recyclerView);
        paginate = null;
        super.onDestroyView();
    }

    private void getData() {
        // The two builders differ only in specialityId, which is set only when a specialty was
        // passed in. Both ask for completed visits of the person from getPersonIdBasedOnMode, with
        // the login ticket, UTC times, page pageNr and ITEMS_ON_PAGE rows.
        GetPersonAppointmentsFilteredRequest request = specialtyId == 0 ? GetPersonAppointmentsFilteredRequest.builder()
                .appointmentType(VisitsListPagerFragment.Mode.COMPLETED_VISITS.getValue())
                .personId(getPersonIdBasedOnMode())
                .ticketId(accountContainer.getLoginResponse().getTicketId())
                .useUTCYN(true)
                .pageNo(pageNr)
                .pageSize(ITEMS_ON_PAGE)
                .build() :
                GetPersonAppointmentsFilteredRequest.builder()
                        .appointmentType(VisitsListPagerFragment.Mode.COMPLETED_VISITS.getValue())
                        .personId(getPersonIdBasedOnMode())
                        .ticketId(accountContainer.getLoginResponse().getTicketId())
                        .useUTCYN(true)
                        .pageNo(pageNr)
                        .specialityId(specialtyId)
                        .pageSize(ITEMS_ON_PAGE)
                        .build();
        // Set before subscribing, so Paginate does not request the same page again while this one
        // is pending.
        isLoadingData = true;
        // The request runs on the shared schedulers and retries according to BaseFragment's retry
        // logic. It is registered under the RX_APPOINTMENTS key.
        addSubscription(RX_APPOINTMENTS, mobileApiService.getPersonalAppointmentsFiltered(request)
                .compose(ObservableTransformations.applySchedulers())
                .retryWhen(getRetryLogic(getBaseActivity()))
                .subscribe(new BaseFragment.ErrorHandlingSubscriber<GetPersonAppointmentsFilteredResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(GetPersonAppointmentsFilteredResponse response) {
                        // The end is judged from the raw page, before filtering. With totalPages
                        // 3, the response for pageNr 2 gives 3 == 2 + 1 and ends paging; an empty
                        // page ends it too.
                        if (response.getTotalPages() == pageNr + 1 || response.getPaginatedAppointments().isEmpty()) {
                            isNoMoreItems = true;
                        }

                        // Keeps only appointments that allow messages, and collects them
                        // synchronously. For example, a page of 10 with 4 such appointments adds 4
                        // rows.
                        List<Appointment> filteredVisits = Observable.from(response.getPaginatedAppointments())
                                .filter(new Func1<Appointment, Boolean>() {
                                    @Override
                                    public Boolean call(Appointment appointment) {
                                        return appointment.isAllowMessage();
                                    }
                                }).toList().toBlocking().single();

                        // The counter advances even when filtering leaves nothing, so the next
                        // onLoadMore asks for the following page.
                        pageNr = pageNr + 1;
                        if (isOrthopaedist) {
                            filteredVisits = Observable.from(filteredVisits).filter(new Func1<Appointment, Boolean>() {
                                @Override
                                public Boolean call(Appointment appointment) {
                                    // When the orthopaedist flag was passed, only appointments
                                    // with one of these six specialty ids remain.
                                    return appointment.getSpecialtyId() == 163 || appointment.getSpecialtyId() == 202 || appointment.getSpecialtyId() == 13170
                                            || appointment.getSpecialtyId() == 13172 || appointment.getSpecialtyId() == 37626 || appointment.getSpecialtyId() == 36426;
                                }
                            }).toList().toBlocking().single();
                        }
                        // Results accumulate in arrival order; bindData then refreshes the adapter
                        // with the whole list.
                        appointments.addAll(filteredVisits);
                        isLoadingData = false;
                        bindData();
                    }

                }));
    }

    private void bindData() {
        // The empty message appears only when nothing was accepted and no pages remain. While
        // pages remain, the content stays visible even if no row has passed the filters yet.
        loadingIndicator.setVisibility(View.GONE);
        if (appointments.isEmpty() && isNoMoreItems) {
            noData.setText(R.string.no_visits_ask_doctor);
            content.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
        } else {
            noData.setVisibility(View.GONE);
            content.setVisibility(View.VISIBLE);
            appointmentsAdapter.updateItems();
        }
        if (isOpeningAnimation) {
            Animations.animateRecyclerView(recyclerView);
            isOpeningAnimation = false;
        }
    }


    /**
     * Reacts to the duty checkbox. When it is unchecked while the empty message shows, the
     * message's top padding becomes 200dp at once. When it is checked, the top padding returns to
     * 32dp only after the expand animation finishes.
     */
    public void doctor_on_duty(final boolean checked) {
        if (!checked && noData.getVisibility() == View.VISIBLE) {
            noData.setPadding(0, Utils.convertDpToPx(getContext(), 200), 0, Utils.convertDpToPx(getContext(), 32));
        }
        if (isResumed()) {
            ExpandCollapseAnimator.animate(doctorDutyLayout, checked, new Runnable() {
                @Override
                public void run() {
                    if (checked && noData.getVisibility() == View.VISIBLE) {
                        noData.setPadding(0, Utils.convertDpToPx(getContext(), 32), 0, Utils.convertDpToPx(getContext(), 32));
                    }
                }
            }, doctorCheck, R.drawable.ico_menu_e_wizyty);
        } else {
            // Outside the resumed state the panel is shown or hidden at once, with no animation
            // and no padding change on checking.
            doctorDutyLayout.setVisibility(checked ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shows the snapshot of appointments, one row per appointment. A tap opens a new message
     * thread for that row's appointment.
     */
    public class AskDocotrVisitAdapter extends RecyclerView.Adapter<AskDocotrVisitAdapter.CustomViewHolder> {
        private List<Appointment> items = new ArrayList<>();

        public AskDocotrVisitAdapter() {
            super();
        }

        public void updateItems() {
            // Takes a copy, so later appends to appointments reach the list only at the next
            // updateItems; notifyDataSetChanged rebinds every row.
            items = new ArrayList<>(appointments);
            notifyDataSetChanged();
        }

        @Override
        public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_visit_ask_doctor, parent, false);
            return new CustomViewHolder(view);
        }

        @Override
        public void onBindViewHolder(CustomViewHolder holder, int position) {
            Appointment appointment = items.get(position);
            // The date, weekday with time, specialty, doctor and clinic all come from the
            // appointment's own fields.
            holder.date.setText(Utils.extractDateWithShortCapsMonth(getContext(), appointment.getStartTime()));
            holder.dayOfWeekAndHour.setText(Utils.extractDayOfWeekAsText(getContext(), appointment.getStartTime()) + ", " + Utils.extractSimpleTime(appointment.getStartTime()));
            holder.doctorSpeciality.setText(appointment.getSpecialtyNameTranslated());
            holder.doctorName.setText(appointment.getDoctorName());
            holder.clinicName.setText(appointment.getClinicPublicName());
            // Font, style and colour are set on every bind, so a recycled holder ends with the
            // same styling whatever row it showed before.
            CalligraphyUtils.applyFontToTextView(getContext(), holder.date, "fonts/OpenSans-Regular.ttf");
            holder.date.setTypeface(null, Typeface.NORMAL);
            holder.date.setTextColor(ContextCompat.getColor(getContext(), R.color.color_font));

            CalligraphyUtils.applyFontToTextView(getContext(), holder.dayOfWeekAndHour, "fonts/OpenSans-Regular.ttf");
            holder.dayOfWeekAndHour.setTypeface(null, Typeface.NORMAL);
            holder.dayOfWeekAndHour.setTextColor(ContextCompat.getColor(getContext(), R.color.color_font));

            CalligraphyUtils.applyFontToTextView(getContext(), holder.doctorSpeciality, "fonts/OpenSans-Regular.ttf");
            holder.doctorSpeciality.setTypeface(null, Typeface.NORMAL);
        }

        @Override
        public int getItemCount() {
            // Returns 0 if items is null.
            return items != null ? items.size() : 0;
        }

        public class CustomViewHolder extends RecyclerView.ViewHolder {
            protected TextView date;
            protected TextView dayOfWeekAndHour;
            protected TextView doctorSpeciality;
            protected TextView doctorName;
            protected TextView clinicName;

            public CustomViewHolder(View view) {
                super(view);
                this.date = (TextView) view.findViewById(R.id.date);
                this.dayOfWeekAndHour = (TextView) view.findViewById(R.id.day_of_week_and_hour);
                this.doctorSpeciality = (TextView) view.findViewById(R.id.title);
                this.doctorName = (TextView) view.findViewById(R.id.doctor_name);
                this.clinicName = (TextView) view.findViewById(R.id.lastRow);
                view.setClickable(true);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = getAdapterPosition();
                        // getAdapterPosition returns NO_POSITION while the row's position is
                        // unknown, for example right after notifyDataSetChanged. Such clicks, and
                        // any index past the snapshot, are ignored.
                        if (position == RecyclerView.NO_POSITION || position >= items.size()) {
                            return;
                        }
                        // The appointment is taken from the same snapshot the row was bound from.
                        getBaseActivity().replaceFragment(MessageNewThreadFragment.newInstance(items.get(position)), true);
                    }
                });
            }
        }
    }
}
