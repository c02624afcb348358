/*
 * Lets the user narrow a list of patient findings by examination, specialty, doctor and
 * publication date range, then hands the matching findings back. onCreate restores earlier
 * criteria from the "searchParams" argument. onViewCreated reads the findings and either shows
 * those criteria or starts from the "all" label and a range from the epoch to now. Each picker
 * builds its choices from the findings, preselects the current label, and on a pick updates both
 * searchParams and the label. The search button filters the findings with
 * validateSingleExamination, passes the result and the same searchParams object to the listener,
 * and pops the back stack.
 */
package pl.evtario.medicover.ui.medical_documentation;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.parceler.Parcels;

import butterknife.OnClick;

import pl.evtario.medicover.R;
import pl.evtario.medicover.Utils;
import pl.evtario.medicover.api.mobile.response.PatientFindings;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.ui.dialogs.ObservableDialogs;
import pl.evtario.medicover.utils.ToolbarConfiguration;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class DocumentationResultsSearchCriteriaFragment extends BaseFragment {

    // Dialog items are already labels, so they are shown as they are
    private static final Func1<String, String> CONV_FUNC = new Func1<String, String>() {
        @Override
        public String call(String s) {
            return s;
        }
    };
    /**
     * Set by the view binder and cleared on unbind, so they are usable only between bind and
     * unbind.
     */
    TextView examinationName;
    TextView specialtyName;
    TextView doctorName;
    TextView labelDateFrom;
    TextView labelDateTo;
    /**
     * The choice lists last shown; a dialog's returned index is read against the list built for
     * that same dialog.
     */
    private List<String> examinations;
    private List<String> specialties;
    private List<String> doctors;
    /**
     * The current criteria. The date pickers change its Date objects in place, and search hands
     * this same object to the listener.
     */
    private SearchParamsResults searchParams;
    private SearchResultsListener listener;
    /**
     * The localized "all" label; a criterion equal to it matches every finding.
     */
    private String pickedAll;
    /**
     * Unwrapped from the "findings" argument; every choice list and the search filter read from
     * it.
     */
    private List<PatientFindings> findings;

    public DocumentationResultsSearchCriteriaFragment() {
        viewResId = R.layout.fragment_documentation_results_search_criteria;
    }

    /**
     * Must be set before the search button is clicked, because searchButtonClicked calls the
     * listener directly.
     */
    public void setListener(SearchResultsListener listener) {
        this.listener = listener;
    }

    @Override
    protected ToolbarConfiguration toolbarConfiguration() {
        return ToolbarConfiguration.builder()
            .title(getString(R.string.search_tests_title))
            .uuid(uuid)
            .build();
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here. The saved criteria are optional; without them
        // searchParams stays null until onViewCreated fills in defaults.
        if (getArguments().containsKey("searchParams")) {
            searchParams = Parcels.unwrap(getArguments().getParcelable("searchParams"));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Read on every view creation, so a recreated view sees the findings passed in the
        // arguments.
        findings = Parcels.unwrap(getArguments().getParcelable("findings"));
        if (searchParams != null) { // there was a previous session
            setPreviousChoices();
        } else {
            searchParams = new SearchParamsResults(getString(R.string.all));
            setDates();
        }
        // pickedAll and the default criteria both come from R.string.all, so an untouched
        // criterion equals pickedAll and filters nothing.
        pickedAll = getString(R.string.all);
    }

    /**
     * Defaults to the widest range: new Date(0) is the epoch and new Date() is now. Both are new
     * objects, so later in-place changes affect only searchParams.
     */
    private void setDates() {
        searchParams.dateFrom = new Date(0);
        searchParams.dateTo = new Date();
        labelDateFrom.setText(Utils.extractNumericDate(searchParams.dateFrom));
        labelDateTo.setText(Utils.extractNumericDate(searchParams.dateTo));
    }

    /**
     * Restoring needs the saved dateFrom and dateTo to be non-null, since both are formatted
     * directly.
     */
    private void setPreviousChoices() {
        examinationName.setText(searchParams.getExaminationName());
        specialtyName.setText(searchParams.getSpecialtyName());
        doctorName.setText(searchParams.getDoctorName());

        labelDateFrom.setText(Utils.extractNumericDate(searchParams.dateFrom));
        labelDateTo.setText(Utils.extractNumericDate(searchParams.dateTo));
    }

    @OnClick(R.id.search)
    public void searchButtonClicked() {
        listener.setSearchResults(findDesirableFindings(), searchParams);
        getBaseActivity().popBackStack();
    }

    /**
     * The Observable chain has no scheduler, so it runs synchronously and subscribe fills
     * searchResults before the return. Input order is kept, and an empty findings list gives an
     * empty result.
     */
    private List<PatientFindings> findDesirableFindings() {
        List<PatientFindings> searchResults = new ArrayList<>();
        Observable
            .from(findings)
            .filter(new Func1<PatientFindings, Boolean>() {
                @Override
                public Boolean call(PatientFindings findings) {
                    return validateSingleExamination(findings);
                }
            })
            .toList()
            .subscribe(new Action1<List<PatientFindings>>() {
                @Override
                public void call(List<PatientFindings> patientFindings) {
                    searchResults.addAll(patientFindings);
                }
            });
        return searchResults;
    }

    /**
     * A finding must pass all three text filters and the date range. The doctor text uses the same
     * "%s %s" format as collectToList, so first name "X" and last name "Y" must be picked as "X
     * Y". Both date bounds are inclusive whole days, so a finding published on the day of dateFrom
     * or dateTo is kept, and equal bounds match that one day.
     */
    private boolean validateSingleExamination(PatientFindings findings) {
        // Text criteria use exact, case-sensitive equals, so the picked string must match the
        // finding's value in full. Each finding needs a publication date for the range checks.
        return (
            (
                searchParams.getExaminationName().equals(pickedAll)
                    || searchParams.getExaminationName().equals(findings.getServiceNames())
            )
            &&
                (
                    searchParams.getSpecialtyName().equals(pickedAll)
                        || searchParams.getSpecialtyName().equals(findings.getSpecialtyNameTranslated())
                )
            &&
                (
                    searchParams.getDoctorName().equals(pickedAll)
                        || searchParams.getDoctorName().equals(
                        String.format("%s %s", findings.getDoctorFirstName(), findings.getDoctorLastName())
                    )
                )
        ) && (
            !findings.getPublicationDate().before(Utils.startOfDay(searchParams.dateFrom, 0))
                && findings.getPublicationDate().before(Utils.startOfDay(searchParams.dateTo, 1))
        );
    }

    /**
     * Java evaluates arguments left to right, so examinations is rebuilt from findings before
     * locateSelectedIndex searches it, and the returned index refers to that list. Example:
     * services "A", "B", "A" give [all, A, B], and a current label "B" opens the dialog at index
     * 2.
     */
    @OnClick(R.id.examination_holder)
    public void examinationClicked() {
        addSubscription(
            "CHOOSE_EXAMINATION",
            ObservableDialogs
                .showDialog(
                    getActivity(),
                    getString(R.string.examination_name),
                    examinations = collectToList(CollectType.EXAMINATION_NAME),
                    locateSelectedIndex(examinationName.getText().toString(), examinations),
                    CONV_FUNC
                )
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        // Index 0 is the "all" entry, so picking it resets this criterion.
                        searchParams.setExaminationName(examinations.get(integer));
                        examinationName.setText(examinations.get(integer));
                    }
                })
        );
    }

    /**
     * Same flow as examinationClicked, over translated specialty names.
     */
    @OnClick(R.id.speciality_holder)
    public void specialityClicked() {
        addSubscription(
            "CHOOSE_SPECIALTY",
            ObservableDialogs
                .showDialog(
                    getActivity(),
                    getString(R.string.choose_speciality),
                    specialties = collectToList(CollectType.SPECIALTY),
                    locateSelectedIndex(specialtyName.getText().toString(), specialties),
                    CONV_FUNC
                )
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        searchParams.setSpecialtyName(specialties.get(integer));
                        specialtyName.setText(specialties.get(integer));
                    }
                })
        );
    }

    /**
     * Same flow over doctor labels, which are built in the same "%s %s" form the filter compares
     * against.
     */
    @OnClick(R.id.doctor_holder)
    public void doctorClicked() {
        addSubscription(
            "CHOOSE_DOCTOR",
            ObservableDialogs
                .showDialog(
                    getActivity(),
                    getString(R.string.choose_doctor),
                    doctors = collectToList(CollectType.DOCTOR),
                    locateSelectedIndex(doctorName.getText().toString(), doctors),
                    CONV_FUNC
                )
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        searchParams.setDoctorName(doctors.get(integer));
                        doctorName.setText(doctors.get(integer));
                    }
                })
        );
    }

    @OnClick(R.id.date_from)
    public void dateFromClicked() {
        // roll on YEAR moves only the year back by ten and leaves the other fields alone, giving
        // this date ten years ago. Its millisecond value goes to the dialog; the end-date dialog
        // passes 0 in that position.
        Calendar calendar = Calendar.getInstance();
        calendar.roll(Calendar.YEAR, -10);
        addSubscription(
            "DATE_FROM",
            ObservableDialogs
                .showDateDialog(
                    getActivity(),
                    searchParams.dateFrom,
                    calendar.getTime().getTime()
                )
                .subscribe(new Action1<Date>() {
                    @Override
                    public void call(Date date) {
                        // after is strict, so a start equal to the end is accepted. A later start
                        // shows an error and leaves the criteria unchanged.
                        if (date.after(searchParams.dateTo)) {
                            ObservableDialogs.showTextDialog(getContext(), getString(R.string.error_incorrect_date)).subscribe();
                        } else {
                            // dateFrom is changed in place and the label is formatted from it;
                            // setDateFrom then receives the picked Date itself.
                            searchParams.dateFrom.setTime(date.getTime());
                            labelDateFrom.setText(Utils.extractNumericDate(searchParams.dateFrom));
                            searchParams.setDateFrom(date);
                        }
                    }
                })
        );
    }

    @OnClick(R.id.date_to)
    public void dateToClicked() {
        addSubscription(
            "DATE_TO",
            ObservableDialogs
                .showDateDialog(
                    getActivity(),
                    searchParams.dateTo,
                    0
                )
                .subscribe(new Action1<Date>() {
                    @Override
                    public void call(Date date) {
                        // Mirrors the start check: an end before dateFrom is rejected, and an end
                        // equal to it gives a single-day range.
                        if (date.before(searchParams.dateFrom)) {
                            ObservableDialogs.showTextDialog(getContext(), getString(R.string.error_incorrect_date)).subscribe();
                        } else {
                            searchParams.dateTo.setTime(date.getTime());
                            labelDateTo.setText(Utils.extractNumericDate(searchParams.dateTo));
                            searchParams.setDateTo(date);
                        }
                    }
                })
        );
    }

    /**
     * Builds one picker's choices: the "all" label at index 0, then each distinct non-null value
     * in first-seen order. It runs synchronously, like findDesirableFindings. Nulls come only from
     * a missing service or specialty name. The doctor label is never null, because String.format
     * writes a null name as "null".
     */
    private List<String> collectToList(final CollectType type) {
        final List<String> items = new ArrayList<>();
        items.add(getString(R.string.all));
        Observable
            .from(findings)
            .map(new Func1<PatientFindings, String>() {
                @Override
                public String call(PatientFindings findings) {
                    switch (type) {
                        case EXAMINATION_NAME:
                            return findings.getServiceNames();
                        case SPECIALTY:
                            return findings.getSpecialtyNameTranslated();
                        case DOCTOR:
                            // Must keep the same format as in validateSingleExamination, or picked
                            // doctors would match no finding.
                            return String.format("%s %s", findings.getDoctorFirstName(), findings.getDoctorLastName());
                        default:
                            return null;
                    }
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
                public void call(List<String> list) {
                    items.addAll(list);
                }
            });
        return items;
    }

    /**
     * Returns the position of value, or 0 (the "all" entry) when items is null or lacks the value.
     * For example, a label no longer in the list gives -1, which becomes 0.
     */
    private int locateSelectedIndex(String value, List<String> items) {
        int pickedIndex = 0;
        if (items != null)
            pickedIndex = items.indexOf(value);
        if (pickedIndex == -1)
            pickedIndex = 0;
        return pickedIndex;
    }

    /**
     * Chooses which finding field collectToList extracts.
     */
    private enum CollectType {
        EXAMINATION_NAME, SPECIALTY, DOCTOR
    }
}
