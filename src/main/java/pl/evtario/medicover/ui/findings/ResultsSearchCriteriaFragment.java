/*
 * Lets the user narrow a list of patient findings by examination, specialty, doctor, viewed state
 * and publication date range, then opens PatientFindingsFragment with the matches. The full list
 * comes from the arguments; each picker builds its options from it, shows a choice dialog and
 * writes the pick to both its label and searchParams. The filter reads the text criteria from
 * searchParams but the date bounds from the startDate and endDate fields, which the date pickers
 * update. searchParams and the dates outlive view recreation, so a new view shows the earlier
 * choices.
 */
package pl.evtario.medicover.ui.findings;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.parceler.Parcels;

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

@SuppressWarnings("ALL")
public class ResultsSearchCriteriaFragment extends BaseFragment {

    private List<PatientFindings> findings;
    TextView examinationName;
    TextView specialtyName;
    TextView doctorName;
    TextView viewedName;
    TextView labelDateFrom;
    TextView labelDateTo;
    /**
     * Viewed-state choices; the picked string is stored in searchParams and the filter compares it
     * against these constants.
     */
    private static final String FINDINGS_VIEVED = "Przejrzane";
    private static final String FINDINGS_UNVIEWED = "Nieprzejrzane";
    private static final String FINDINGS_ALL = "Wszystkie";
    /**
     * The order fixes the dialog indices: index 0 is FINDINGS_ALL, which is also where the array
     * lookup falls back.
     */
    private String[] findingsTypes = new String[]{FINDINGS_ALL, FINDINGS_VIEVED, FINDINGS_UNVIEWED};
    private List<String> examinations;
    private List<String> specialties;
    private List<String> doctors;
    /**
     * Means "no restriction" for a criterion. It comes from the same resource that seeds
     * searchParams, so the default text criteria pass the filter.
     */
    private String pickedAll;
    /**
     * Filter bounds; the date pickers change these objects in place with setTime.
     */
    private Date startDate;
    private Date endDate;
    private SearchParams searchParams;

    private enum CollectType {
        EXAMINATION_NAME,
        SPECIALTY,
        DOCTOR
    }

    /**
     * Returns its argument unchanged; passed to every choice dialog alongside String options.
     */
    private static final Func1<String, String> CONV_FUNC = new Func1<String, String>() {
        @Override
        public String call(String s) {
            return s;
        }
    };

    public ResultsSearchCriteriaFragment() {
        viewResId = R.layout.fragment_results_search_criteria;
    }

    @Override
    protected ToolbarConfiguration toolbarConfiguration() {
        return ToolbarConfiguration.builder()
                .title(getString(R.string.find_examinations))
                .uuid(uuid)
                .build();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // The arguments must carry a "findings" parcel; it is unwrapped again on every view
        // creation.
        findings = Parcels.unwrap(args.getParcelable("findings"));
        // searchParams is null only on this instance's first view; on later views the stored
        // choices are put back into the labels instead of resetting to defaults.
        if (searchParams != null) {
            setPreviousChoices();
        } else {
            setDates();
            searchParams = new SearchParams(getString(R.string.all), startDate, endDate);
        }
        // pickedAll is read only by the filter, on a click, so setting it after the branch is
        // early enough.
        pickedAll = getString(R.string.all);
    }

    private void setDates() {
        // Rolling YEAR by -1 moves only the year back, so the default range runs from this day a
        // year ago up to now.
        Calendar cal = Calendar.getInstance();
        cal.roll(Calendar.YEAR, -1);
        startDate = cal.getTime();
        endDate = new Date();
        labelDateFrom.setText(Utils.extractNumericDate(startDate));
        labelDateTo.setText(Utils.extractNumericDate(new Date()));

    }

    /**
     * Text labels come from searchParams, but the date labels come from the startDate and endDate
     * fields, the same ones the filter reads.
     */
    private void setPreviousChoices() {
        examinationName.setText(searchParams.getExaminationName());
        specialtyName.setText(searchParams.getSpecialtyName());
        doctorName.setText(searchParams.getDoctorName());
        viewedName.setText(searchParams.getViewed());
        labelDateFrom.setText(Utils.extractNumericDate(startDate));
        labelDateTo.setText(Utils.extractNumericDate(endDate));
    }


    public void searchButtonClicked() {
        Fragment fragment = new PatientFindingsFragment();
        Bundle args = new Bundle();
        // The filter runs here, against the criteria current at the click, and the matches go
        // under the "searchResults" key.
        args.putParcelable("searchResults", Parcels.wrap(findDesirableFindings()));

        fragment.setArguments(args);
        getBaseActivity().replaceFragment(fragment, true);
    }

    private List<PatientFindings> findDesirableFindings() {
        final List<PatientFindings> searchResults = new ArrayList<>();
        // No scheduler is applied, so this RxJava 1 chain runs synchronously on the calling thread
        // and searchResults is filled before the return. toList delivers one list, which is empty
        // if nothing matches.
        Observable.from(findings)
                .filter(new Func1<PatientFindings, Boolean>() {
                    @Override
                    public Boolean call(PatientFindings patientFindings) {
                        return validateSingleExamination(patientFindings);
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
     * A criterion equal to pickedAll matches every finding. The date bounds are inclusive whole
     * days, so a finding published on the day of startDate or endDate is kept.
     */
    private boolean validateSingleExamination(PatientFindings patientFindings) {
        // The doctor is compared as first and last name joined by one space, the same format
        // collectToList offers, so a picked doctor matches its findings. A viewed criterion other
        // than pickedAll keeps a finding only when its viewed flag agrees with FINDINGS_VIEVED or
        // FINDINGS_UNVIEWED.
        return (searchParams.getExaminationName().equals(pickedAll) ||
                searchParams.getExaminationName().equals(patientFindings.getServiceNames()))

                && (searchParams.getSpecialtyName().equals(pickedAll) ||
                searchParams.getSpecialtyName().equals(patientFindings.getSpecialtyNameTranslated()))

                && (searchParams.getDoctorName().equals(pickedAll) ||
                searchParams.getDoctorName().equals(String.format("%s %s", patientFindings.getDoctorFirstName(), patientFindings.getDoctorLastName())))

                && (searchParams.getViewed().equals(pickedAll) ||
                (patientFindings.isViewedYN() && searchParams.getViewed().equals(FINDINGS_VIEVED)) ||
                (!patientFindings.isViewedYN() && searchParams.getViewed().equals(FINDINGS_UNVIEWED)))

                && (!patientFindings.getPublicationDate().before(Utils.startOfDay(startDate, 0)))

                && (patientFindings.getPublicationDate().before(Utils.startOfDay(endDate, 1)));
    }

    public void examinationClicked() {
        // Options are rebuilt from findings on each click. They are assigned to examinations
        // before locateSelectedIndex runs, because Java evaluates arguments left to right, and the
        // subscriber reads the same list by the emitted index. Example: options [all, X, Y] with
        // label Y preselect index 2.
        addSubscription("CHOOSE_EXAMINATION",
                ObservableDialogs.showDialog(getActivity(), getString(R.string.examination_name),
                        examinations = collectToList(CollectType.EXAMINATION_NAME),
                        locateSelectedIndex(examinationName.getText().toString(), examinations),
                        CONV_FUNC)
                        .subscribe(new Action1<Integer>() {
                            @Override
                            public void call(Integer integer) {
                                searchParams.setExaminationName(examinations.get(integer));
                                examinationName.setText(examinations.get(integer));
                            }
                        }));
    }

    /**
     * Same pattern over specialties; a label missing from the fresh list preselects index 0, the
     * all entry.
     */
    public void specialityClicked() {
        addSubscription("CHOOSE_SPECIALTY",
                ObservableDialogs.showDialog(getActivity(), getString(R.string.choose_speciality),
                        specialties = collectToList(CollectType.SPECIALTY),
                        locateSelectedIndex(specialtyName.getText().toString(), specialties),
                        CONV_FUNC)
                        .subscribe(new Action1<Integer>() {
                            @Override
                            public void call(Integer integer) {
                                searchParams.setSpecialtyName(specialties.get(integer));
                                specialtyName.setText(specialties.get(integer));
                            }
                        }));
    }

    /**
     * Same pattern over doctors, whose options use the first-space-last name format.
     */
    public void doctorClicked() {
        addSubscription("CHOOSE_DOCTOR",
                ObservableDialogs.showDialog(getActivity(), getString(R.string.choose_doctor),
                        doctors = collectToList(CollectType.DOCTOR),
                        locateSelectedIndex(doctorName.getText().toString(), doctors),
                        CONV_FUNC)
                        .subscribe(new Action1<Integer>() {
                            @Override
                            public void call(Integer integer) {
                                searchParams.setDoctorName(doctors.get(integer));
                                doctorName.setText(doctors.get(integer));
                            }
                        }));
    }

    /**
     * Uses the fixed findingsTypes array rather than collected values, so the array overload of
     * locateSelectedIndex picks the preselected index.
     */
    public void stateClicked() {
        addSubscription("CHOOSE_TYPE",
                ObservableDialogs.showDialog(getActivity(), getString(R.string.choose_type),
                        Arrays.asList(findingsTypes),
                        locateSelectedIndex(viewedName.getText().toString(), findingsTypes),
                        CONV_FUNC)
                        .subscribe(new Action1<Integer>() {
                            @Override
                            public void call(Integer integer) {
                                viewedName.setText(findingsTypes[integer]);
                                searchParams.setViewed(findingsTypes[integer]);
                            }
                        }));
    }

    public void dateFromClicked() {
        Calendar cal = Calendar.getInstance();
        cal.roll(Calendar.YEAR, -10);

        addSubscription("DATE_FROM", ObservableDialogs.showDateDialog(getActivity(), startDate, cal.getTime().getTime())
                .subscribe(new Action1<Date>() {
                    @Override
                    public void call(Date date) {
                        // A start after endDate is rejected with an error dialog and nothing
                        // changes; a start equal to endDate is accepted.
                        if (date.after(endDate)) {
                            ObservableDialogs.showTextDialog(getContext(), getString(R.string.error_incorrect_date))
                                    .subscribe();
                        } else {
                            // startDate is changed in place, so the filter, which reads startDate,
                            // sees the new bound. searchParams receives the picked Date
                            // separately.
                            startDate.setTime(date.getTime());
                            labelDateFrom.setText(Utils.extractNumericDate(startDate));
                            searchParams.setDateFrom(date);
                        }
                    }
                }));
    }

    public void dateToClicked() {
        addSubscription("DATE_TO", ObservableDialogs.showDateDialog(getActivity(), endDate, 0L)
                .subscribe(new Action1<Date>() {
                    @Override
                    public void call(Date date) {
                        // An end before startDate is rejected the same way and leaves the state
                        // unchanged; equal dates pass.
                        if (date.before(startDate)) {
                            ObservableDialogs.showTextDialog(getContext(), getString(R.string.error_incorrect_date))
                                    .subscribe();
                        } else {
                            endDate.setTime(date.getTime());
                            labelDateTo.setText(Utils.extractNumericDate(endDate));
                            searchParams.setDateTo(date);
                        }
                    }
                }));
    }


    /**
     * Builds the dialog options: the all entry first, then each distinct non-null value of the
     * requested kind in order of first appearance. Example: doctors "A B", "C D", "A B" give [all,
     * "A B", "C D"]. Values are not deduplicated against the all entry. Like the filter, the chain
     * runs synchronously.
     */
    private List<String> collectToList(final CollectType type) {
        final List<String> list = new ArrayList<>();
        list.add(getString(R.string.all));
        Observable.from(findings)
                .map(new Func1<PatientFindings, String>() {
                    @Override
                    public String call(PatientFindings patientFindings) {
                        switch (type) {
                            case EXAMINATION_NAME:
                                return patientFindings.getServiceNames();
                            case SPECIALTY:
                                return patientFindings.getSpecialtyNameTranslated();
                            case DOCTOR:
                                return String.format("%s %s",
                                        patientFindings.getDoctorFirstName(),
                                        patientFindings.getDoctorLastName());
                            default:
                                return null;
                        }
                    }
                })
                .filter(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String s) {
                        // Drops null values, such as a missing service name, so they never appear
                        // as options.
                        return (s != null);
                    }
                })
                .distinct().toList()
                .subscribe(new Action1<List<String>>() {
                    @Override
                    public void call(List<String> strings) {
                        list.addAll(strings);
                    }
                });
        return list;
    }


    /**
     * Returns the first index of selected, falling back to 0, the all entry, when the list is null
     * or lacks it.
     */
    private int locateSelectedIndex(String selected, List<String> list) {
        int desiredIndex = list != null ? list.indexOf(selected) : 0;
        return desiredIndex != -1 ? desiredIndex : 0;
    }

    /**
     * Scans the whole array and keeps the last match, defaulting to 0; for example,
     * FINDINGS_UNVIEWED gives 2.
     */
    private int locateSelectedIndex(String selected, String[] list) {
        int desiredIndex = 0;
        for (int i = 0; i < list.length; i++) {
            if (list[i].equals(selected))
                desiredIndex = i;
        }
        return desiredIndex;
    }

    /**
     * Left empty, so this fragment takes nothing from the activity component.
     */
    @Override
    protected void inject(ActivityComponent injector) {

    }
}
