/*
 * Lets the user pick a service, a doctor and a date range for one kind of referral, then opens the
 * matching referral list. onViewCreated reads the referral list and page index from the arguments.
 * If this instance already holds SearchParams, it puts the earlier choices back on screen;
 * otherwise it builds fresh SearchParams with "all" names and default dates. The pick handlers
 * update searchParams and the labels together, and build the service and doctor choices from the
 * referral details through synchronous Rx chains. selectedDate and endDate bound each other: a
 * start after the end, or an end before the start, is refused with an error dialog.
 */
package pl.evtario.medicover.ui.referrals;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.parceler.Parcels;

import pl.evtario.medicover.R;
import pl.evtario.medicover.Utils;
import pl.evtario.medicover.api.mobile.response.ReferralDetails;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.ui.dialogs.ObservableDialogs;
import pl.evtario.medicover.utils.ToolbarConfiguration;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class ReferralsSearchPagerFragment extends BaseFragment {
    TextView serviceName;
    TextView doctorName;
    TextView labelDateFrom;
    TextView labelDateTo;

    /**
     * Unwrapped again from the "referrals" argument on each onViewCreated; this is the source of
     * the name choices.
     */
    private List<ReferralsGroup> referrals;
    /**
     * The localized "all" text; a chosen name equal to it matches any detail.
     */
    private String pickedAll;
    /**
     * Lives with the fragment instance rather than the view, which is how onViewCreated tells a
     * first view from a recreated one.
     */
    private SearchParams searchParams;
    /**
     * Fixed lower bound for both date dialogs and for the creation-date filter.
     */
    private Date startDate;
    /**
     * Start of the searched range; dateFromClicked changes this Date object in place.
     */
    private Date selectedDate;
    private Date endDate;
    private List<String> services;
    private List<String> doctors;
    /**
     * Page index from the host pager: 0 selects commissioned referrals, and any other value
     * selects completed ones.
     */
    private int page;

    @Override
    protected ToolbarConfiguration toolbarConfiguration() {
        return ToolbarConfiguration.builder()
                .title(getString(R.string.search))
                .uuid(uuid)
                .build();
    }

    public static ReferralsSearchPagerFragment newInstance(List<ReferralsGroup> referrals, int position) {
        ReferralsSearchPagerFragment fragment = new ReferralsSearchPagerFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("referrals", Parcels.wrap(referrals));
        bundle.putInt("page", position);
        fragment.setArguments(bundle);
        return fragment;
    }


    public ReferralsSearchPagerFragment() {
        viewResId = R.layout.fragment_pager_referrals_search;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        referrals = Parcels.unwrap(getArguments().getParcelable("referrals"));
        page = getArguments().getInt("page");
        // searchParams is null only on this instance's first view; later views keep the user's
        // choices.
        if (null != searchParams) {
            setPreviousChoices();
        } else {
            setDates();
            searchParams = new SearchParams();
            searchParams.setDoctorName(getString(R.string.all));
            searchParams.setServiceName(getString(R.string.all));
            searchParams.setDateFrom(startDate);
            searchParams.setDateSelected(selectedDate);
            searchParams.setDateTo(endDate);
        }
        // Set on every view creation and read by validateSingleExamination.
        pickedAll = getString(R.string.all);
    }

    /**
     * Sets the default range: startDate is midnight on the first day of the year 2000,
     * selectedDate is midnight twelve months before today, and endDate is the current moment. Only
     * the two date labels are filled here; the name labels keep their layout text.
     */
    private void setDates() {
        Calendar cStartDate = Calendar.getInstance();
        cStartDate.set(Calendar.YEAR, 2000);
        cStartDate.set(Calendar.MONTH, 0);
        cStartDate.set(Calendar.DAY_OF_MONTH, 1);
        cStartDate.set(Calendar.HOUR_OF_DAY, 0);
        cStartDate.set(Calendar.MINUTE, 0);
        cStartDate.set(Calendar.SECOND, 0);
        cStartDate.set(Calendar.MILLISECOND, 0);
        startDate = cStartDate.getTime();
        Calendar cYearAgo = Calendar.getInstance();
        cYearAgo.setTime(new Date());
        // Calendar.add moves back twelve months while keeping the day of the month where it
        // exists, and the time is then cut to midnight.
        cYearAgo.add(Calendar.MONTH, -12);
        cYearAgo.set(Calendar.HOUR_OF_DAY, 0);
        cYearAgo.set(Calendar.MINUTE, 0);
        cYearAgo.set(Calendar.SECOND, 0);
        cYearAgo.set(Calendar.MILLISECOND, 0);

        selectedDate = cYearAgo.getTime();

        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        endDate = new Date();
        labelDateFrom.setText(Utils.extractNumericDate(selectedDate));
        labelDateTo.setText(Utils.extractNumericDate(new Date()));
    }

    /**
     * Refreshes the two date labels and restores the service and doctor labels from searchParams.
     */
    private void setPreviousChoices() {
        labelDateFrom.setText(Utils.extractNumericDate(selectedDate));
        labelDateTo.setText(Utils.extractNumericDate(endDate));
        serviceName.setText(searchParams.getServiceName());
        doctorName.setText(searchParams.getDoctorName());
    }

    /**
     * The mode follows the page index: page 0 lists commissioned referrals and any other page
     * completed ones. The current searchParams are passed along with it.
     */
    public void searchButtonClicked() {
        getBaseActivity().replaceFragment(ReferralsListPagerFragment.newInstance(page == 0
                ? ReferralsListPagerFragment.Mode.COMMISSIONED_REFERRALS
                : ReferralsListPagerFragment.Mode.COMPLETED_REFERRALS, searchParams), true);
    }

    /**
     * Keeps each group that has at least one detail passing validateSingleExamination, in the
     * original order. Observable.from with no scheduler runs the chain synchronously, so the list
     * is filled before it is returned.
     */
    private ArrayList<ReferralsGroup> findDesirableReferralsGroups() {
        final ArrayList<ReferralsGroup> referralsTemporary = new ArrayList<>();
        Observable.from(referrals)
                .filter(new Func1<ReferralsGroup, Boolean>() {
                    @Override
                    public Boolean call(ReferralsGroup referralsGroup) {
                        for (ReferralDetails referralDetails : referralsGroup.getReferralDetails()) {
                            if (true == validateSingleExamination(referralDetails))
                                return true;
                        }
                        return false;
                    }
                })
                .toList()
                .subscribe(new Action1<List<ReferralsGroup>>() {
                    @Override
                    public void call(List<ReferralsGroup> referrals) {
                        referralsTemporary.addAll(referrals);
                    }
                });
        return referralsTemporary;
    }

    /**
     * A detail passes only when its service equals the chosen one or the choice is the all text,
     * its doctor passes the same test, and its creation date lies strictly between startDate and
     * endDate. For example, service "all" with doctor X keeps only X's details in that range. Each
     * empty statement means the check passed and the next one runs.
     */
    private boolean validateSingleExamination(ReferralDetails referralDetails) {
        if ((searchParams.getServiceName().equals(pickedAll)) || (searchParams.getServiceName().equals(referralDetails.getServiceName())))
            ;
        else
            return false;
        if ((searchParams.getDoctorName().equals(pickedAll)) || (searchParams.getDoctorName().equals(referralDetails.getDoctorName())))
            ;
        else
            return false;
        if (referralDetails.getCreationDate().after(startDate))
            ;
        else
            return false;
        if (referralDetails.getCreationDate().before(endDate))
            return true;
        return false;
    }

    /**
     * services is assigned while the arguments are evaluated left to right, so locateSelectedIndex
     * already sees the new list. The dialog opens on the entry for the current label, and the
     * chosen index updates both searchParams and the label.
     */
    public void serviceClicked() {
        addSubscription("CHOOSE_EXAMINATION", ObservableDialogs.showDialog(getActivity(),
                getString(R.string.service_name),
                services = collectToList(CollectType.SERVICE_NAME),
                locateSelectedIndex(serviceName.getText().toString(), services), CONV_FUNC)
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer index) {
                        searchParams.setServiceName(services.get(index));
                        serviceName.setText(services.get(index));
                    }
                }));
    }

    /**
     * Same flow as serviceClicked, but for doctor names and under its own subscription key.
     */
    public void doctorClicked() {
        addSubscription("CHOOSE_DOCTOR", ObservableDialogs.showDialog(getActivity(),
                getString(R.string.choose_doctor), doctors = collectToList(CollectType.DOCTOR_NAME),
                locateSelectedIndex(doctorName.getText().toString(), doctors), CONV_FUNC)
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer index) {
                        searchParams.setDoctorName(doctors.get(index));
                        doctorName.setText(doctors.get(index));
                    }
                }));
    }

    /**
     * The dialog starts at selectedDate and allows days from startDate up to now. A date after
     * endDate shows an error and changes nothing; since after is strict, a start equal to endDate
     * is accepted. The update is made in place, so any holder of that same Date object sees the
     * new time.
     */
    public void dateFromClicked() {
        addSubscription("DATE_FROM", ObservableDialogs.showDateDialog(getActivity(), selectedDate, startDate.getTime(), new Date().getTime())
                .subscribe(new Action1<Date>() {
                    @Override
                    public void call(Date date) {
                        if (date.after(endDate))
                            ObservableDialogs.showTextDialog(getContext(), getString(R.string.error_incorrect_date))
                                    .subscribe();
                        else {
                            selectedDate.setTime(date.getTime());
                            labelDateFrom.setText(Utils.extractNumericDate(selectedDate));
                            searchParams.setDateSelected(date);
                        }
                    }
                }));
    }


    /**
     * Mirror of dateFromClicked: an end before selectedDate is refused, while an equal one is
     * accepted because before is strict.
     */
    public void dateToClicked() {
        addSubscription("DATE_TO", ObservableDialogs.showDateDialog(getActivity(), endDate, startDate.getTime(), new Date().getTime())
                .subscribe(new Action1<Date>() {
                    @Override
                    public void call(Date date) {
                        if (date.before(selectedDate))
                            ObservableDialogs.showTextDialog(getContext(), getString(R.string.error_incorrect_date))
                                    .subscribe();
                        else {
                            endDate.setTime(date.getTime());
                            labelDateTo.setText(Utils.extractNumericDate(endDate));
                            searchParams.setDateTo(date);
                        }
                    }
                }));
    }

    /**
     * Builds the dialog choices: the all text first, then each distinct non-null service or doctor
     * name across every group's details, in first-seen order. For example, groups with services
     * [A, B] and [A, C] give [all, A, B, C]. The chain runs synchronously, so items is complete on
     * return.
     */
    private List<String> collectToList(final CollectType type) {
        final List<String> items = new ArrayList<>();
        items.add(getString(R.string.all));
        Observable.from(referrals)
                .flatMap(new Func1<ReferralsGroup, Observable<ReferralDetails>>() {
                    @Override
                    public Observable<ReferralDetails> call(ReferralsGroup referralsGroup) {
                        return Observable.from(referralsGroup.getReferralDetails());
                    }
                })
                .map(new Func1<ReferralDetails, String>() {
                    @Override
                    public String call(ReferralDetails referralDetails) {
                        switch (type) {
                            case SERVICE_NAME:
                                return referralDetails.getServiceName();
                            case DOCTOR_NAME:
                                return referralDetails.getDoctorName();

                        }
                        // Needed because a switch over an enum is not exhaustive for the compiler;
                        // the filter below drops nulls, including null names from the details.
                        return null;
                    }
                })
                .filter(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String s) {
                        return s != null;
                    }
                })
                .distinct()
                .toList()
                .subscribe(new Action1<List<String>>() {
                    @Override
                    public void call(List<String> strings) {
                        items.addAll(strings);
                    }
                });
        return items;
    }

    /**
     * Returns the position of the label text in the list, or 0 (the all entry) when the text is
     * missing or the list is null. For example, label "B" in [all, A, B] gives 2, and a label not
     * in the list gives 0.
     */
    private int locateSelectedIndex(String selected, List<String> list) {
        int index = 0;
        if (list != null) {
            index = list.indexOf(selected);
        }
        return index != -1 ? index : 0;
    }

    /**
     * Array variant: returns the last matching index, or 0 when nothing matches.
     */
    private int locateSelectedIndex(String selected, String[] array) {
        int index = 0;
        for (int i = 0; i < array.length; i++) {
            if (array[i].equals(selected)) {
                index = i;
            }
        }
        return index;
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    /**
     * Identity mapping handed to showDialog together with the string choices.
     */
    private static final Func1<String, String> CONV_FUNC = new Func1<String, String>() {
        @Override
        public String call(String string) {
            return string;
        }
    };

    /**
     * Chooses which name collectToList gathers from each detail.
     */
    private enum CollectType {
        SERVICE_NAME, DOCTOR_NAME
    }
}
