/*
 * Lets the user narrow a list of appointments by facility, specialty, doctor and date range, then
 * hands the matches to a listener. The appointments and any earlier criteria arrive as
 * Parceler-wrapped fragment arguments. The criteria live in a SearchParamsVisits that the choice
 * and date dialogs update together with the matching labels. The choice lists are built from the
 * appointments themselves and are headed by the "all" label, which validateSingleExamination
 * treats as matching anything. On search the list is filtered synchronously and passed to the
 * listener from setListener, and the fragment pops itself off the back stack.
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

import pl.evtario.medicover.R;
import pl.evtario.medicover.Utils;
import pl.evtario.medicover.api.mobile.response.Appointment;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.ui.dialogs.ObservableDialogs;
import pl.evtario.medicover.utils.ToolbarConfiguration;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class DocumentationVisitsSearchCriteriaFragment extends BaseFragment
{

    /**
     * Returns each string unchanged. It is passed to every choice dialog along with the String
     * lists built by collectToList.
     */
    private static final Func1<String, String> CONV_FUNC = new Func1<String, String>() {
        @Override
        public String call(String s) {
            return s;
        }
    };

    /**
     * Picks which appointment field collectToList reads.
     */
    private enum CollectType
    {
        FACILITY,
        SPECIALTY,
        DOCTOR
    }

    /**
     * Set by the view binder's bind and cleared by its unbind. They display the current criterion
     * values.
     */
    TextView facilityName;
    TextView specialtyName;
    TextView doctorName;
    TextView labelDateFrom;
    TextView labelDateTo;

    /**
     * Holds the current criteria. It is restored from the arguments in onCreate or built with
     * "all" defaults in onViewCreated, and the dialog callbacks then change it in place.
     */
    private SearchParamsVisits searchParams;
    private List <Appointment> appointments;
    private SearchVisitsListener listener;
    /**
     * The "all" label, read once in onViewCreated and compared against each criterion in
     * validateSingleExamination.
     */
    private String pickedAll;
    /**
     * The choice callbacks index into these fields, so each one holds the list last passed to its
     * dialog.
     */
    private List <String> facilities;
    private List <String> specialties;
    private List <String> doctors;

    public DocumentationVisitsSearchCriteriaFragment () {
        viewResId = R.layout.fragment_documentation_visits_search_criteria;
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        // Criteria are optional. Without the key, searchParams stays null and onViewCreated fills
        // in defaults.
        if (getArguments ().containsKey ("searchParams")) {
            searchParams = (SearchParamsVisits) Parcels.unwrap (getArguments ().getParcelable ("searchParams"));
        }
    }

    @Override
    protected ToolbarConfiguration toolbarConfiguration () {
        return ToolbarConfiguration.builder ().title (getString (R.string.search_consultation_title)).uuid (uuid).build ();
    }

    @Override
    public void onViewCreated (View view, Bundle savedInstanceState) {
        super.onViewCreated (view, savedInstanceState);
        // appointments is read without a check, so the "appointments" argument must be present.
        // The filter and all three choice lists run over it.
        appointments = (List <Appointment>) Parcels.unwrap (getArguments ().getParcelable ("appointments"));
        if (searchParams != null) {
            setPreviousChoices ();
        }
        else {
            // Every criterion starts as the "all" label, the same string later stored in
            // pickedAll, so a default search matches every appointment inside the date range.
            searchParams = new SearchParamsVisits (getString (R.string.all));
            setDates ();
        }
        pickedAll = getString (R.string.all);
    }

    public void setListener (SearchVisitsListener listener) {
        this.listener = listener;
    }

    private void setDates () {
        // The default range runs from the epoch, new Date(0), to the current time.
        searchParams.dateFrom = new Date (0);
        searchParams.dateTo = new Date ();
        labelDateFrom.setText (Utils.extractNumericDate (searchParams.dateFrom));
        labelDateTo.setText (Utils.extractNumericDate (searchParams.dateTo));
    }

    private void setPreviousChoices () {
        facilityName.setText (searchParams.getFacilityName ());
        specialtyName.setText (searchParams.getSpecialtyName ());
        doctorName.setText (searchParams.getDoctorName ());
        labelDateFrom.setText (Utils.extractNumericDate (searchParams.dateFrom));
        labelDateTo.setText (Utils.extractNumericDate (searchParams.dateTo));
    }

    public void searchButtonClicked () {
        // setListener must have been called first, because listener is used without a null check.
        // The listener receives the filtered list and the criteria object itself.
        listener.setSearchResults (findDesirableFindings (), searchParams);
        getBaseActivity ().popBackStack ();
    }

    private List <Appointment> findDesirableFindings () {
        final List <Appointment> searchResults = new ArrayList <> ();

        // Observable.from with no scheduler emits synchronously, so the single list from toList is
        // copied into searchResults before the return. An empty appointments list gives an empty
        // result.
        Observable.from (appointments)
                .filter (new Func1 <Appointment, Boolean>() {
                    @Override
                    public Boolean call (Appointment appointment) {
                        return validateSingleExamination (appointment);
                    }
                }).toList ().subscribe (new Action1 <List <Appointment>>() {
            @Override
            public void call (List <Appointment> filteredAppointments) {
                searchResults.addAll (filteredAppointments);
            }
        });
        return searchResults;
    }

    /**
     * A criterion holding the "all" label matches any value. Both date bounds are inclusive whole
     * days, so an appointment on the day of dateFrom or dateTo is kept.
     */
    private boolean validateSingleExamination (Appointment appointment) {
        // Example: criteria (all, Cardiology, all) keep only the appointments whose translated
        // specialty equals "Cardiology", whatever their clinic or doctor.
        return (searchParams.getFacilityName ().equals (pickedAll) || searchParams.getFacilityName ().equals (appointment.getClinicPublicName ())) &&
                (searchParams.getSpecialtyName ().equals (pickedAll) || searchParams.getSpecialtyName ().equals (appointment.getSpecialtyNameTranslated ())) &&
                (searchParams.getDoctorName ().equals (pickedAll) || searchParams.getDoctorName ().equals (appointment.getDoctorName ())) &&
                !appointment.getAppointmentDate ().before (Utils.startOfDay (searchParams.dateFrom, 0)) &&
                appointment.getAppointmentDate ().before (Utils.startOfDay (searchParams.dateTo, 1));
    }

    public void examinationClicked () {
        // Arguments are evaluated left to right, so facilities is rebuilt before
        // locateSelectedIndex searches it. The label's current text picks the preselected entry.
        addSubscription ("CHOOSE_FACILITY", ObservableDialogs.showDialog (getActivity (), getString (R.string.examination_name),
                facilities = collectToList (CollectType.FACILITY),
                locateSelectedIndex (facilityName.getText ().toString (), facilities), CONV_FUNC)
                .subscribe (new Action1 <Integer>() {
                    @Override
                    public void call (Integer selected) {
                        // selected indexes the facilities list built above. The criterion and the
                        // label both take that string, which keeps them in step.
                        searchParams.setFacilityName (facilities.get (selected));
                        facilityName.setText (facilities.get (selected));
                    }
                }));
    }

    public void specialityClicked () {
        addSubscription ("CHOOSE_SPECIALTY", ObservableDialogs.showDialog (getActivity (), getString (R.string.choose_speciality),
                specialties = collectToList (CollectType.SPECIALTY),
                locateSelectedIndex (specialtyName.getText ().toString (), specialties), CONV_FUNC)
                .subscribe (new Action1 <Integer>() {
                    @Override
                    public void call (Integer selected) {
                        searchParams.setSpecialtyName (specialties.get (selected));
                        specialtyName.setText (specialties.get (selected));
                    }
                }));
    }

    public void doctorClicked () {
        addSubscription ("CHOOSE_DOCTOR", ObservableDialogs.showDialog (getActivity (), getString (R.string.choose_doctor),
                doctors = collectToList (CollectType.DOCTOR),
                locateSelectedIndex (doctorName.getText ().toString (), doctors), CONV_FUNC)
                .subscribe (new Action1 <Integer>() {
                    @Override
                    public void call (Integer selected) {
                        searchParams.setDoctorName (doctors.get (selected));
                        doctorName.setText (doctors.get (selected));
                    }
                }));
    }

    public void dateFromClicked () {
        Calendar min = Calendar.getInstance ();
        // roll on YEAR changes only the year, which gives the same date ten years back. That time
        // in milliseconds is passed to the date dialog as its third argument.
        min.roll (Calendar.YEAR, -10);
        addSubscription ("DATE_FROM", ObservableDialogs.showDateDialog (getActivity (), searchParams.dateFrom, min.getTime ().getTime ())
                .subscribe (new Action1 <Date>() {
                    @Override
                    public void call (Date date) {
                        // A start after the end is refused with an error dialog, and the criteria
                        // stay as they were. A start equal to the end is accepted, because after
                        // is strict.
                        if (date.after (searchParams.dateTo)) {
                            ObservableDialogs.showTextDialog (getContext (), getString (R.string.error_incorrect_date)).subscribe ();
                        }
                        else {
                            searchParams.dateFrom.setTime (date.getTime ());
                            labelDateFrom.setText (Utils.extractNumericDate (searchParams.dateFrom));
                            searchParams.setDateFrom (date);
                        }
                    }
                }));
    }

    public void dateToClicked () {
        addSubscription ("DATE_TO", ObservableDialogs.showDateDialog (getActivity (), searchParams.dateTo, 0L)
                .subscribe (new Action1 <Date>() {
                    @Override
                    public void call (Date date) {
                        // Mirrors dateFromClicked: an end before the start is refused, and an
                        // equal date is accepted.
                        if (date.before (searchParams.dateFrom)) {
                            ObservableDialogs.showTextDialog (getContext (), getString (R.string.error_incorrect_date)).subscribe ();
                        }
                        else {
                            searchParams.dateTo.setTime (date.getTime ());
                            labelDateTo.setText (Utils.extractNumericDate (searchParams.dateTo));
                            searchParams.setDateTo (date);
                        }
                    }
                }));
    }

    /**
     * Example: clinics A, B, A and null give ["all", A, B]. Values keep the order in which they
     * are first seen, and "all" comes first, so index 0 means no filter.
     */
    private List <String> collectToList (final CollectType type) {
        final List <String> items = new ArrayList <> ();
        items.add (getString (R.string.all));

        Observable.from (appointments).map (new Func1 <Appointment, String>() {
            @Override
            public String call (Appointment appointment) {
                switch (type)
                {
                    case FACILITY:
                        return appointment.getClinicPublicName ();
                    case SPECIALTY:
                        return appointment.getSpecialtyNameTranslated ();
                    case DOCTOR:
                        return appointment.getDoctorName ();
                }
                // Not reached for the three enum values. The null would be dropped by the filter
                // below.
                return null;
            }
        }).filter (new Func1 <String, Boolean>() {
            @Override
            public Boolean call (String value) {
                return value != null;
            }
        }).distinct ().toList ().subscribe (new Action1 <List <String>>() {
            @Override
            public void call (List <String> strings) {
                items.addAll (strings);
            }
        });

        return items;
    }

    /**
     * Returns the name's index, or 0 (the "all" entry) when the list is null or does not contain
     * the name. Example: "B" in ["all", A, B] gives 2, and "X" gives 0.
     */
    private int locateSelectedIndex (String name, List <String> list) {
        int pick = 0;
        if (list != null) pick = list.indexOf (name);
        return pick == -1 ? 0 : pick;
    }


    @Override
    protected void inject (ActivityComponent component) {
        component.inject (this);
    }

}
