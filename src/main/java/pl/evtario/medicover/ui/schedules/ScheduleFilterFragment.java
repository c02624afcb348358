/*
 * Lets the user narrow a doctor schedule search by city, specialty, clinic, language, doctor and
 * date range, then opens the schedule list with those choices. The chosen ids and dates live in
 * one SearchParams object, state, which is saved across recreation and sent with every filter
 * request. getFilters loads the options for the current state, sorts them by name, stores them in
 * filters and calls updateFilters. updateFilters drops any chosen id the new options no longer
 * contain, and bindData then refreshes the labels. Each selection handler changes one field of
 * state, redraws and reloads the options for the new combination.
 */
package pl.evtario.medicover.ui.schedules;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.parceler.Parcels;

import pl.evtario.medicover.R;
import pl.evtario.medicover.Utils;
import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.api.medicover.response.ScheduleFiltersResponse;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.ui.dialogs.ObservableDialogs;
import pl.evtario.medicover.utils.LanguageUtils;
import pl.evtario.medicover.utils.ObservableTransformations;
import pl.evtario.medicover.utils.ToolbarConfiguration;

import rx.functions.Action1;
import rx.functions.Func1;

public class ScheduleFilterFragment extends BaseFragment
{
    /**
     * These views are assigned by the view binder when the layout is bound, and they are null
     * before that and after unbind.
     */
    View loadingIndicator;
    View content;

    View specialityHolder;
    View facilityHolder;
    View doctorNameHolder;
    View languageHolder;

    TextView cityName;
    TextView facilityName;
    TextView specialityName;
    TextView doctorName;
    TextView languageName;

    TextView dateFromText;
    TextView dateToText;

    @Inject
    MedicoverApiService medicoverApiService;

    @Inject
    AccountContainer accountContainer;

    /**
     * Holds the last filter response, which is null until the first one arrives. The selection
     * handlers and bindData both read its lists.
     */
    private ScheduleFiltersResponse filters;

    /**
     * Current selections, where a null field means no choice for that filter. onCreate replaces
     * this with the restored copy after recreation.
     */
    private SearchParams state = new SearchParams();

    /**
     * Turns an entry into its dialog label. An entry without text shows the literal word "null"
     * instead of failing.
     */
    private static final Func1<ScheduleFiltersResponse.FilterEntry, String> CONV_FUNC = new Func1<ScheduleFiltersResponse.FilterEntry, String>()
    {
        @Override
        public String call(ScheduleFiltersResponse.FilterEntry filterEntry)
        {
            return filterEntry.getText() == null ? "null" : filterEntry.getText();
        }
    };

    /**
     * Collator for the default locale as of class load, so names sort by language rules rather
     * than by raw character codes.
     */
    private final static Collator COLLATOR = Collator.getInstance();
    /**
     * Orders entries by text and puts entries lacking text last. For example, texts "b", null, "a"
     * sort to "a", "b", null, and two null texts count as equal.
     */
    private final static Comparator<ScheduleFiltersResponse.FilterEntry> FILTER_ENTRY_NAME_COMPARATOR = new Comparator<ScheduleFiltersResponse.FilterEntry>()
    {
        @Override
        public int compare(ScheduleFiltersResponse.FilterEntry o1, ScheduleFiltersResponse.FilterEntry o2)
        {
            if (o1.getText() == null && o2.getText() == null)
            {
                return 0;
            }
            else if (o1.getText() == null)
            {
                return 1;
            }
            else if (o2.getText() == null)
            {
                return -1;
            }
            else
            {
                return COLLATOR.compare(o1.getText(), o2.getText());
            }
        }
    };

    public ScheduleFilterFragment()
    {
        // Sets the inherited viewResId to the schedule filter layout.
        viewResId = R.layout.fragment_schedule_filter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // On a fresh start, state keeps its empty default. After recreation it is replaced by the
        // copy stored under the same "state" key that onSaveInstanceState writes.
        if(savedInstanceState != null)
        {
            state = Parcels.unwrap(savedInstanceState.getParcelable("state"));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putParcelable("state", Parcels.wrap(state));
    }

    @Override
    protected void inject(ActivityComponent activityComponent)
    {
        activityComponent.inject(this);
    }

    @Override
    protected ToolbarConfiguration toolbarConfiguration()
    {
        return ToolbarConfiguration.builder()
            .title(getString(R.string.doctors_schedule))
            .uuid(uuid)
            .build();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // The options are loaded each time the view is created, so a recreated view asks again
        // using the restored state.
        getFilters();
    }

    private void getFilters()
    {
        // Hides the content while the request runs; onCompleted shows it again.
        showLoading();
        // Every current selection, including null ones, goes into the request together with both
        // dates converted by Utils and the value from LanguageUtils.getApiLangLong.
        addSubscription("FILTERS", medicoverApiService.getScheduleFilters(
            Utils.dateToMedicoverApiDate(state.dateFrom),
            Utils.dateToMedicoverApiDate(state.dateTo),
            state.regionId, state.specialtyId, state.clinicId, state.languageId, state.doctorId,
            LanguageUtils.getApiLangLong()
        )
            .map(new Func1<ScheduleFiltersResponse, ScheduleFiltersResponse>()
            {
                @Override
                public ScheduleFiltersResponse call(ScheduleFiltersResponse scheduleFiltersResponse)
                {
                    // The five lists are sorted in place before the response reaches onNext, so
                    // dialog positions and findIndex both work on the sorted order.
                    Collections.sort(scheduleFiltersResponse.getSpecializations(), FILTER_ENTRY_NAME_COMPARATOR);
                    Collections.sort(scheduleFiltersResponse.getDoctors(), FILTER_ENTRY_NAME_COMPARATOR);
                    Collections.sort(scheduleFiltersResponse.getClinics(), FILTER_ENTRY_NAME_COMPARATOR);
                    Collections.sort(scheduleFiltersResponse.getLanguages(), FILTER_ENTRY_NAME_COMPARATOR);
                    Collections.sort(scheduleFiltersResponse.getRegions(), FILTER_ENTRY_NAME_COMPARATOR);
                    return scheduleFiltersResponse;
                }
            })
            .compose(ObservableTransformations.<ScheduleFiltersResponse>applySchedulers())
            .retryWhen(getRetryLogic(getBaseActivity()))
            .subscribe(new ErrorHandlingSubscriber<ScheduleFiltersResponse>()
            {
                @Override
                public void onNext(ScheduleFiltersResponse scheduleFiltersResponse)
                {
                    // The new response replaces the old one before updateFilters checks state
                    // against it.
                    filters = scheduleFiltersResponse;
                    updateFilters();
                }

                @Override
                public void onCompleted()
                {
                    showData();
                }
            }));
    }

    private void updateFilters()
    {
        // Any chosen id absent from the new lists is cleared. For example, if region 5 was chosen
        // and the reloaded regions lack id 5, regionId becomes null and bindData greys out the
        // other holders. A null id makes containsId return false, so it simply stays null.
        if(!containsId(filters.getRegions(), state.regionId))
        {
            state.regionId = null;
        }
        if(!containsId(filters.getSpecializations(), state.specialtyId))
        {
            state.specialtyId = null;
        }
        if(!containsId(filters.getClinics(), state.clinicId))
        {
            state.clinicId = null;
        }
        if(!containsId(filters.getLanguages(), state.languageId))
        {
            state.languageId = null;
        }
        if(!containsId(filters.getDoctors(), state.doctorId))
        {
            state.doctorId = null;
        }

        bindData(state);
    }

    private void bindData(SearchParams state)
    {
        // Specialty, clinic, language and doctor stay dimmed and disabled until a city is chosen,
        // while the city and date fields are never disabled here.
        final boolean cityChosen = state.regionId != null;
        setViewEnabled(specialityHolder, cityChosen);
        setViewEnabled(facilityHolder, cityChosen);
        setViewEnabled(languageHolder, cityChosen);
        setViewEnabled(doctorNameHolder, cityChosen);

        // findName returns an empty string when nothing is chosen or the id is not in the list,
        // which leaves the label blank.
        cityName.setText(findName(filters.getRegions(), state.regionId));
        specialityName.setText(findName(filters.getSpecializations(), state.specialtyId));
        facilityName.setText(findName(filters.getClinics(), state.clinicId));
        languageName.setText(findName(filters.getLanguages(), state.languageId));
        doctorName.setText(findName(filters.getDoctors(), state.doctorId));
        dateFromText.setText(Utils.extractNumericDate(state.dateFrom));
        dateToText.setText(Utils.extractNumericDate(state.dateTo));
    }

    /**
     * Searches the list linearly for the id. It returns "" for a null id or no match, and on a
     * match it returns the entry's text, which may itself be null.
     */
    private static String findName(List<ScheduleFiltersResponse.FilterEntry> list, Long id)
    {
        if(id == null)
        {
            return "";
        }
        for (ScheduleFiltersResponse.FilterEntry filterEntry : list)
        {
            if (filterEntry.getId() == id)
            {
                return filterEntry.getText();
            }
        }
        return "";
    }

    /**
     * Gives the zero-based position of the entry with this id, or -1 for a null id or no match,
     * and the dialogs use it to preselect the current choice. For example, id 7 held by the third
     * entry gives 2.
     */
    private static int findIndex(List<ScheduleFiltersResponse.FilterEntry> list, Long id)
    {
        if(id == null)
        {
            return -1;
        }
        int index = -1;
        for (ScheduleFiltersResponse.FilterEntry filterEntry : list)
        {
            index++;
            if (filterEntry.getId() == id)
            {
                return index;
            }
        }
        return -1;
    }

    /**
     * Reports whether any entry has this id. A null id always gives false, which is how
     * updateFilters leaves unset selections alone.
     */
    private static boolean containsId(List<ScheduleFiltersResponse.FilterEntry> list, Long id)
    {
        if(id == null)
        {
            return false;
        }
        for (ScheduleFiltersResponse.FilterEntry filterEntry : list)
        {
            if (filterEntry.getId() == id)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * The indicator and the content are always switched to opposite visibility states.
     */
    private void showData()
    {
        loadingIndicator.setVisibility(View.GONE);
        content.setVisibility(View.VISIBLE);
    }

    private void showLoading()
    {
        loadingIndicator.setVisibility(View.VISIBLE);
        content.setVisibility(View.GONE);
    }

    /**
     * Opens a city picker with the current region preselected. The clinic, specialty and language
     * handlers below follow the same pattern.
     */
    public void cityClicked()
    {
        addSubscription("CHOOSE_REGION",
            ObservableDialogs.showDialog(getActivity(), getString(R.string.choose_city), filters.getRegions(), findIndex(filters.getRegions(), state.regionId), CONV_FUNC, true)
                .subscribe(new Action1<Integer>()
                {
                    @Override
                    public void call(Integer position)
                    {
                        // A negative position means the selection was cleared, so the id becomes
                        // null; otherwise the id is read from the list at callback time. bindData
                        // shows the choice at once, before getFilters reloads and possibly clears
                        // other selections that no longer fit.
                        state.regionId = (position >= 0 ? filters.getRegions().get(position).getId() : null);
                        bindData(state);
                        getFilters();
                    }
                })
        );
    }

    public void facilityClicked()
    {
        addSubscription("CHOOSE_CLINIC",
            ObservableDialogs.showDialog(getActivity(), getString(R.string.choose_facility), filters.getClinics(), findIndex(filters.getClinics(), state.clinicId), CONV_FUNC, true)
                .subscribe(new Action1<Integer>()
                {
                    @Override
                    public void call(final Integer position)
                    {
                        state.clinicId = (position >= 0 ? filters.getClinics().get(position).getId() : null);
                        bindData(state);
                        getFilters();
                    }
                }));
    }

    public void specialityClicked()
    {
        addSubscription("CHOOSE_SPECIALTY",
            ObservableDialogs.showDialog(getActivity(), getString(R.string.choose_speciality), filters.getSpecializations(), findIndex(filters.getSpecializations(), state.specialtyId), CONV_FUNC, true)
                .subscribe(new Action1<Integer>()
                {
                    @Override
                    public void call(final Integer position)
                    {
                        state.specialtyId = (position >= 0 ? filters.getSpecializations().get(position).getId() : null);
                        bindData(state);
                        getFilters();
                    }
                }));
    }

    public void doctorClicked()
    {
        // The list is captured here so the callback indexes the same list the dialog showed, even
        // if a reload has replaced filters in the meantime.
        final ArrayList<ScheduleFiltersResponse.FilterEntry> doctors = filters.getDoctors();
        addSubscription("CHOOSE_DOCTOR",
            ObservableDialogs.showDialog(getActivity(), getString(R.string.choose_doctor), doctors, findIndex(doctors, state.doctorId), CONV_FUNC, true)
                .subscribe(new Action1<Integer>()
                {
                    @Override
                    public void call(final Integer position)
                    {
                        state.doctorId = (position >= 0 ? doctors.get(position).getId() : null);
                        bindData(state);
                        getFilters();
                    }
                }));
    }

    public void languageClicked()
    {
        addSubscription("CHOOSE_LANGUAGE",
            ObservableDialogs.showDialog(getActivity(), getString(R.string.choose_language), filters.getLanguages(), findIndex(filters.getLanguages(), state.languageId), CONV_FUNC, true)
                .subscribe(new Action1<Integer>()
                {
                    @Override
                    public void call(final Integer position)
                    {
                        state.languageId = (position >= 0 ? filters.getLanguages().get(position).getId() : null);
                        bindData(state);
                        getFilters();
                    }
                }));
    }

    public void dateFromClicked()
    {
        // A picked date replaces the start date and triggers a reload with the new range; no
        // comparison against the end date is made here.
        addSubscription("DATE_FROM",
            ObservableDialogs.showDateDialog(getActivity(), state.dateFrom, System.currentTimeMillis() - 1000)
                .subscribe(new Action1<Date>()
                {
                    @Override
                    public void call(Date date)
                    {
                        state.dateFrom = date;
                        bindData(state);
                        getFilters();
                    }
                })
        );
    }

    public void dateToClicked()
    {
        // Picking an end date mirrors dateFromClicked, updating dateTo instead of dateFrom.
        addSubscription("DATE_FROM",
            ObservableDialogs.showDateDialog(getActivity(), state.dateTo, System.currentTimeMillis() - 1000)
                .subscribe(new Action1<Date>()
                {
                    @Override
                    public void call(Date date)
                    {
                        state.dateTo = date;
                        bindData(state);
                        getFilters();
                    }
                })
        );
    }

    public void searchClicked()
    {
        // Opens the schedule list with the current state as it stands, unchosen fields included,
        // with no reload or check beforehand.
        getBaseActivity().replaceFragment(ScheduleListFragment.newInstance(state), true);
    }

    /**
     * Dims a disabled view to half opacity as well as disabling it, so it looks and acts inactive.
     */
    private void setViewEnabled(View view, boolean value)
    {
        view.setAlpha(value ? 1.0f : 0.5f);
        view.setEnabled(value);
    }
}
