/*
 * Screen where the user picks visit search filters (city, consultation or diagnostic type,
 * specialty or diagnostic service, clinic, doctor, language and date) before opening the list of
 * free slots. Factory methods store the entry context in the arguments bundle; onCreate copies it
 * into fields, and onStart subscribes the views to the injected PlanVisitManager and then
 * preselects values from an appointment, a schedule, a filter set or the user's region. Each
 * picker dialog pushes its choice into the manager, whose observables update the labels and call
 * updateEnabled, and most pickers then refresh the other filter lists after a delay. searchClicked
 * reads the manager's current selection and replaces this screen with PlanVisitListFragment.
 */
package pl.evtario.medicover.ui.visits;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.parceler.Parcels;

import pl.evtario.medicover.Animations;
import pl.evtario.medicover.R;
import pl.evtario.medicover.Utils;
import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.api.ScheduleResponse;
import pl.evtario.medicover.api.medicover.response.Action;
import pl.evtario.medicover.api.medicover.response.AppointmentBookNotificationsResponse;
import pl.evtario.medicover.api.medicover.response.ExtendedRegionsResponse;
import pl.evtario.medicover.api.medicover.response.MessageAboveSearch;
import pl.evtario.medicover.api.medicover.response.SpecialtyMappingResponse;
import pl.evtario.medicover.api.mobile.response.Appointment;
import pl.evtario.medicover.api.mobile.response.LoadClinicsResponse;
import pl.evtario.medicover.api.mobile.response.LoadDiagnosticsResponse;
import pl.evtario.medicover.api.mobile.response.LoadDoctorsResponse;
import pl.evtario.medicover.api.mobile.response.LoadLanguagesResponse;
import pl.evtario.medicover.api.mobile.response.LoadRegionsResponse;
import pl.evtario.medicover.api.mobile.response.LoadSpecialtiesResponse;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.ui.activity.MainActivity;
import pl.evtario.medicover.ui.dialogs.ObservableDialogs;
import pl.evtario.medicover.utils.LanguageUtils;
import pl.evtario.medicover.utils.ObservableTransformations;
import pl.evtario.medicover.utils.ToolbarConfiguration;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class PlanVisitFragment extends BaseFragment {
    private static final String TAG = "PlanVisitFragment";

    /**
     * Entry that may open in diagnostic mode: setInitialValues switches to diagnostics only when
     * no appointment, schedule or filter set is given and the manager reports a diagnostic
     * procedure.
     */
    public static PlanVisitFragment newInstance(boolean preferDiagnostics) {
        PlanVisitFragment fragment = new PlanVisitFragment();

        Bundle args = new Bundle();
        // The bundle is attached before the flag is written; this still works because the fragment
        // holds the same Bundle object, so the later put is visible in onCreate.
        fragment.setArguments(args);
        args.putBoolean("preferDiagnostic", preferDiagnostics);
        return fragment;
    }

    /**
     * Phone-only entry: onlyPhones turns the toolbar title, the search label and the visit type
     * sent for the message above search to the phone-visit variants.
     */
    public static PlanVisitFragment newInstance(boolean phoneVisits, int[] phonesIds) {
        PlanVisitFragment fragment = new PlanVisitFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);
        args.putBoolean("onlyPhones", phoneVisits);
        // Stored under the literal "phonesIds", which equals ARG_PHONES_IDS, so onCreate finds it
        // in phoneIds.
        args.putIntArray("phonesIds", phonesIds);
        return fragment;
    }

    /**
     * Key for a wrapped schedule; when present, setInitialValues prefills region, first specialty,
     * clinic, doctor, date and language from it.
     */
    public static final String ARG_KEY_SCHEDULE = "schedule";

    /**
     * Shows the HTML message above the search button, with tappable links; hidden whenever the
     * resolved specialty is not in the accepted list.
     */
    TextView additionalInfo;

    /**
     * specialtyId is used only when isSpeciality is true, and isDiagnosis then marks it as a
     * diagnostic service id. With isSpeciality false the ids come from filtersData, else the
     * appointment, else the schedule's first specialty. onStart calls it with zeros, the specialty
     * and diagnostic pickers with the chosen item.
     */
    private void getMessageAboveSearch(long specialtyId, boolean isSpeciality, boolean isDiagnosis) {

        // The booking type comes from isBookingDiagnostics, which onCreate sets from the filter
        // set's bookingTypeId; it does not follow the type picker.
        boolean isDiagnosticSelected = isBookingDiagnostics ? true : false;

        // 1 marks a diagnostic booking and 2 a consultation, the same encoding searchClicked
        // writes into Action.Filters.
        int bookingTypeId = isDiagnosticSelected ? 1 : 2;

        // Either phone flag gives visit type 0; every other case gives 1.
        int visitTypeId = phoneVisit || onlyPhones ? 0 : 1;

        long selectedSpecialtyId = 0;
        long selectedServiceId = 0;

        if (isSpeciality) {
            // The id is a service id here, so selectedSpecialtyId stays 0 and the accepted-id
            // check below hides the box and returns before any request.
            if (isDiagnosis) {
                selectedServiceId = specialtyId;
            } else {
                selectedSpecialtyId = specialtyId;
            }
        } else {
            // Fallback order when no id is passed: filter set (specialty and service), then
            // appointment (specialty only), then the schedule's first specialty; if none applies
            // both ids stay 0.
            if (filtersData != null) {
                selectedSpecialtyId = filtersData.getSpecializationId();
                selectedServiceId = filtersData.getServiceId();
            } else if (appointment != null) {
                selectedSpecialtyId = appointment.getSpecialtyId();
            } else if (schedule != null && schedule.getSpeciality().size() >= 1) {
                selectedSpecialtyId = schedule.getSpeciality().get(0).getId();
            }
        }

        // Defaults sent when no personal data or no gender is available: age 0 and "male".
        int age = 0;
        String gender = "male";
        // In dependent profile mode the dependent person's data decides gender and age; otherwise
        // the account holder's data does.
        if (accountContainer.isDependentProfileMode()) {
            if (accountContainer.getGetDependentPersonalDataResponse() != null &&
                    accountContainer.getGetDependentPersonalDataResponse().getGender() != null) {
                // Only the exact code "F" maps to "female"; any other value, including a
                // lower-case "f", gives "male".
                gender = accountContainer.getGetDependentPersonalDataResponse().getGender().equals("F") ? "female" : "male";
                age = accountContainer.getAge(
                        accountContainer.getGetDependentPersonalDataResponse().getDateOfBirth());
            }
        } else {
            if (accountContainer.getGetPersonalDataResponse() != null &&
                    accountContainer.getGetPersonalDataResponse().getGender() != null) {
                gender = accountContainer.getGetPersonalDataResponse().getGender().equals("F") ? "female" : "male";
                age = accountContainer.getAge(
                        accountContainer.getGetPersonalDataResponse().getDateOfBirth());
            }
        }

        // The message above the search is only fetched for these specialties
        if (!(selectedSpecialtyId == 16234 ||
                selectedSpecialtyId == 65402 ||
                selectedSpecialtyId == 158 ||
                selectedSpecialtyId == 27978 ||
                selectedSpecialtyId == 7340 ||
                selectedSpecialtyId == 63352 ||
                selectedSpecialtyId == 1590)) {
            // Example: with no filter set, appointment or schedule the id is 0, so the box is
            // hidden and nothing is requested.
            additionalInfo.setVisibility(View.GONE);
            return;
        }

        // The specialty id is sent as text only for consultations and the service id only for
        // diagnostics; the other one is null. Failed requests are retried through the base
        // activity's retry logic, and the subscription is registered under the
        // "MESSAGE_ABOVE_SEARCH" tag.
        addSubscription("MESSAGE_ABOVE_SEARCH", medicoverApiService.getMessageAboveSearchVisitFilter(bookingTypeId,
                                                                                                     isDiagnosticSelected ? null : String.valueOf(selectedSpecialtyId),
                                                                                                     isDiagnosticSelected ? String.valueOf(selectedServiceId) : null,
                                                                                                     visitTypeId,
                                                                                                     age,
                                                                                                     gender,
                                                                                                     "MOB")
                                                                             .compose(ObservableTransformations.applySchedulers())
                                                                             .retryWhen(getRetryLogic(getBaseActivity()))
                                                                             .subscribe(new Subscriber<List<MessageAboveSearch>>() {
                                                                                 @Override
                                                                                 public void onCompleted() {

                                                                                 }

                                                                                 // Errors are swallowed, so after a failed request
                                                                                 // additionalInfo keeps whatever visibility and text
                                                                                 // it had before.
                                                                                 @Override
                                                                                 public void onError(Throwable e) {

                                                                                 }

                                                                                 @Override
                                                                                 public void onNext(List<MessageAboveSearch> aboveSearches) {
                                                                                     // The box is made visible even when the list is
                                                                                     // empty, because a fallback text is shown in that
                                                                                     // case.
                                                                                     messagesAboveSearch = aboveSearches;
                                                                                     additionalInfo.setVisibility(View.VISIBLE);

                                                                                     // Only the first message is used, and only when it
                                                                                     // has at least one translation; otherwise the
                                                                                     // fallback branch supplies a local string.
                                                                                     if (!messagesAboveSearch.isEmpty() && !messagesAboveSearch.get(0).getTranslations().isEmpty()) {
                                                                                         String PL = "";
                                                                                         String EN = "";
                                                                                         // Every "pl-PL" translation goes to PL and every
                                                                                         // other language to EN; later entries overwrite
                                                                                         // earlier ones, so with two non-Polish translations
                                                                                         // the last one is shown.
                                                                                         for (MessageAboveSearch.Translation obj : messagesAboveSearch.get(0).getTranslations()) {
                                                                                             if (obj.getLang().equals("pl-PL")) {
                                                                                                 PL = obj.getValue();
                                                                                             } else {
                                                                                                 EN = obj.getValue();
                                                                                             }
                                                                                         }

                                                                                         // Html.fromHtml renders the server's markup,
                                                                                         // including links that the movement method below
                                                                                         // makes tappable.
                                                                                         if (LanguageUtils.isCurrentPL()) {
                                                                                             additionalInfo.setText(Html.fromHtml(PL));
                                                                                         } else {
                                                                                             additionalInfo.setText(Html.fromHtml(EN));
                                                                                         }

                                                                                     } else {
                                                                                         // The fallback text depends on phoneVisit only; a
                                                                                         // phone-only entry that set just onlyPhones gets the
                                                                                         // normal-visit text.
                                                                                         if (phoneVisit) {
                                                                                             additionalInfo.setText(getString(R.string.from_pfm_phone_visits));
                                                                                         } else {
                                                                                             additionalInfo.setText(getString(R.string.from_pfm_normal_visits));
                                                                                         }
                                                                                     }

                                                                                     // Without LinkMovementMethod the URL spans would
                                                                                     // render but not react to taps.
                                                                                     additionalInfo.setMovementMethod(LinkMovementMethod.getInstance());
                                                                                 }
                                                                             }));
    }

    /**
     * Last message list received from the server; it is replaced on every successful response.
     */
    private List<MessageAboveSearch> messagesAboveSearch;

    /**
     * Fetches the region ids mapped to a region and specialty pair into mappedRegions, which
     * searchClicked passes to the slot list. Failures and empty answers both leave an empty array,
     * not null.
     */
    private void getRegionsMappings(long regionId, long specialtyId) {
        addSubscription("GET_REGION_MAP", medicoverApiService.getExtendedRegions(regionId, specialtyId)
                                                             .compose(ObservableTransformations.applySchedulers())
                                                             .retryWhen(getRetryLogic(getBaseActivity()))
                                                             .subscribe(new Subscriber<ExtendedRegionsResponse>() {
                                                                 @Override
                                                                 public void onCompleted() {

                                                                 }

                                                                 @Override
                                                                 public void onError(Throwable e) {
                                                                     // An empty array tells the slot list that no mapping
                                                                     // exists, and it replaces any result from an earlier
                                                                     // selection.
                                                                     mappedRegions = new long[0];
                                                                 }

                                                                 @Override
                                                                 public void onNext(ExtendedRegionsResponse response) {
                                                                     // Null responses, null id lists and empty lists are
                                                                     // all treated as no mapping.
                                                                     if (response != null && response.getRegionIds() != null && !response.getRegionIds().isEmpty()) {
                                                                         mappedRegions = response.toArray();
                                                                     } else {
                                                                         mappedRegions = new long[0];
                                                                     }
                                                                 }
                                                             }));
    }

    /**
     * Same pattern as getRegionsMappings, filling mappedSpecialties from the specialty mapping
     * endpoint.
     */
    private void getSpecialtyMappings(long regionId, long specialtyId) {

        addSubscription("GET_SPECIALTY_MAP", medicoverApiService.getSpecialtyMappings(regionId, specialtyId)
                                                                .compose(ObservableTransformations.applySchedulers())
                                                                .retryWhen(getRetryLogic(getBaseActivity()))
                                                                .subscribe(new Subscriber<SpecialtyMappingResponse>() {
                                                                    @Override
                                                                    public void onCompleted() {

                                                                    }

                                                                    @Override
                                                                    public void onError(Throwable e) {
                                                                        mappedSpecialties = new long[0];
                                                                    }

                                                                    @Override
                                                                    public void onNext(SpecialtyMappingResponse specialtyMappingResponse) {
                                                                        if (specialtyMappingResponse != null && specialtyMappingResponse.getMappedSpecialtiesIds() != null && !specialtyMappingResponse.getMappedSpecialtiesIds().isEmpty()) {
                                                                            mappedSpecialties = specialtyMappingResponse.toArray();
                                                                        } else {
                                                                            mappedSpecialties = new long[0];
                                                                        }
                                                                    }
                                                                }));
    }

    /**
     * Refreshes both mapping arrays for the manager's current region and specialty. Selection is
     * tested by identity against the EMPTY sentinels, so any other instance, even one with id 0,
     * counts as selected.
     */
    private void downloadMappedSpecialties() {
        LoadRegionsResponse loadRegionsResponse = manager.getSelectedRegion();
        LoadSpecialtiesResponse loadSpecialtiesResponse = manager.getSelectedSpecialty();

        boolean isRegionSelected = loadRegionsResponse != LoadRegionsResponse.EMPTY ? true : false;
        boolean isSpecialtySelected = loadSpecialtiesResponse != LoadSpecialtiesResponse.EMPTY ? true : false;

        // If either value is unset nothing is requested, and the arrays keep their previous
        // contents, or stay null if no fetch has completed yet.
        if (isRegionSelected && isSpecialtySelected) {
            getSpecialtyMappings(loadRegionsResponse.getRegionId(), loadSpecialtiesResponse.getSpecialtyId());
            getRegionsMappings(loadRegionsResponse.getRegionId(), loadSpecialtiesResponse.getSpecialtyId());
        }
    }

    private static final String ARG_KEY_APPOINTMENT = "appointment";
    private static final String ARG_KEY_RESCHEDULE = "isReschedule";
    private static final String ARG_PHONES_IDS = "phonesIds";
    private static final String ARG_FILTERS = "filters";
    /**
     * Entry for booking again from an existing appointment; with isReschedule left false,
     * setInitialValues copies its region, specialty and clinic into the manager.
     */
    public static PlanVisitFragment newInstance(Appointment appointment) {
        PlanVisitFragment fragment = new PlanVisitFragment();

        Bundle args = new Bundle();
        args.putParcelable(ARG_KEY_APPOINTMENT, Parcels.wrap(appointment));
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * When true, setInitialValues skips the appointment prefill, manager.init receives the
     * appointment's specialty id, and searchClicked passes the appointment id on if the specialty
     * was not changed.
     */
    private boolean isReschedule;

    /**
     * Reschedule entry with filter sets; the onlyPhones parameter is stored as "phoneVisit", not
     * under the "onlyPhones" key.
     */
    public static PlanVisitFragment newInstance(Appointment appointment, boolean isReschedule, boolean onlyPhones, Action.Filters filters, Action.Filters currentFilters) {
        PlanVisitFragment fragment = new PlanVisitFragment();

        Bundle args = new Bundle();
        args.putParcelable(ARG_KEY_APPOINTMENT, Parcels.wrap(appointment));
        args.putBoolean(ARG_KEY_RESCHEDULE, isReschedule);
        args.putBoolean("phoneVisit", onlyPhones);
        args.putSerializable(ARG_FILTERS, filters);
        args.putSerializable("currentFilters", currentFilters);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reschedule entry without filters; appointment must not be null because onStart and
     * searchClicked read its specialty id.
     */
    public static PlanVisitFragment newInstance(Appointment appointment, boolean isReschedule) {
        PlanVisitFragment fragment = new PlanVisitFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_KEY_APPOINTMENT, Parcels.wrap(appointment));
        args.putBoolean(ARG_KEY_RESCHEDULE, isReschedule);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Entry from a predefined filter set; label is stored with putSerializable and read back with
     * getString, which works because the value is a String.
     */
    public static PlanVisitFragment newInstance(Action.Filters filters, String label) {
        PlanVisitFragment fragment = new PlanVisitFragment();

        Bundle args = new Bundle();
        args.putSerializable(ARG_FILTERS, filters);
        args.putSerializable("label", label);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Selector mode: search needs only a region, the clinic, language and doctor rows stay
     * enabled, filters are refreshed after four seconds, and search falls back to the first listed
     * item.
     */
    private boolean isFromSelector = false;
    /**
     * Ad-hoc mode forces the doctor preselection to "any" and is passed to the slot list on the
     * reschedule path.
     */
    private boolean isAdHoc = false;

    /**
     * Like the reschedule factory with filters, plus the ad-hoc flag read in onCreate.
     */
    public static PlanVisitFragment newInstanceAdHoc(Appointment appointment, boolean isReschedule, boolean onlyPhones, boolean isAdHoc, Action.Filters filters, Action.Filters currentFilters) {
        PlanVisitFragment fragment = new PlanVisitFragment();

        Bundle args = new Bundle();
        args.putParcelable(ARG_KEY_APPOINTMENT, Parcels.wrap(appointment));
        args.putBoolean(ARG_KEY_RESCHEDULE, isReschedule);
        args.putBoolean("phoneVisit", onlyPhones);
        args.putBoolean("isAdHoc", isAdHoc);
        args.putSerializable(ARG_FILTERS, filters);
        args.putSerializable("currentFilters", currentFilters);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Selector entry; the flags it stores are read back by onCreate with the same keys.
     */
    public static PlanVisitFragment newInstanceSelector(Action.Filters filters, String label, boolean isFromSelector, boolean isPhoneVisit) {
        PlanVisitFragment fragment = new PlanVisitFragment();

        Bundle args = new Bundle();
        args.putSerializable(ARG_FILTERS, filters);
        args.putSerializable("label", label);
        args.putBoolean("isFromSelector", isFromSelector);
        args.putBoolean("phoneVisit", isPhoneVisit);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Selector entry that can also hide the date row (isLastMinute) and carry the user's current
     * filter choice, which takes precedence over filters during preselection.
     */
    public static PlanVisitFragment newInstanceSelector(Action.Filters filters, String label, boolean isFromSelector, boolean isPhoneVisit, boolean isLastMinute, Action.Filters currentFilters) {
        PlanVisitFragment fragment = new PlanVisitFragment();

        Bundle args = new Bundle();
        args.putSerializable(ARG_FILTERS, filters);
        args.putSerializable("label", label);
        args.putBoolean("isFromSelector", isFromSelector);
        args.putBoolean("isLastMinute", isLastMinute);
        args.putBoolean("phoneVisit", isPhoneVisit);
        args.putSerializable("currentFilters", currentFilters);

        fragment.setArguments(args);
        return fragment;
    }

    public static PlanVisitFragment newInstance(Action.Filters filters, boolean isLastMinute, String label) {
        PlanVisitFragment fragment = new PlanVisitFragment();

        Bundle args = new Bundle();
        args.putSerializable(ARG_FILTERS, filters);
        args.putSerializable("label", label);
        args.putBoolean("isLastMinute", isLastMinute);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The boolean is stored with putSerializable; it is boxed into a Boolean, which getBoolean in
     * onCreate reads back as a boolean.
     */
    public static PlanVisitFragment newInstance(Action.Filters filters, String label, boolean isPhoneVisit) {
        PlanVisitFragment fragment = new PlanVisitFragment();

        Bundle args = new Bundle();
        args.putSerializable(ARG_FILTERS, filters);
        args.putSerializable("label", label);
        args.putSerializable("phoneVisit", isPhoneVisit);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * stationaryVisit goes to manager.init, and shouldNeverShowQuestionnaire is stored as
     * "skippedSurvey", which searchClicked passes to the slot list.
     */
    public static PlanVisitFragment newInstance(Action.Filters filters, boolean stationaryVisit, String label, int[] phonesIds, boolean shouldNeverShowQuestionnaire) {
        PlanVisitFragment fragment = new PlanVisitFragment();

        Bundle args = new Bundle();
        args.putSerializable(ARG_FILTERS, filters);
        args.putSerializable("label", label);
        args.putSerializable("stationaryVisit", stationaryVisit);
        args.putIntArray(ARG_PHONES_IDS, phonesIds);
        args.putBoolean("skippedSurvey", shouldNeverShowQuestionnaire);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Entry from a chosen schedule; the schedule must carry a clinic and a doctor, since
     * setInitialValues reads both without null checks.
     */
    public static PlanVisitFragment newInstance(ScheduleResponse.Schedule schedule) {
        PlanVisitFragment fragment = new PlanVisitFragment();

        Bundle args = new Bundle();
        args.putParcelable(ARG_KEY_SCHEDULE, Parcels.wrap(schedule));
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Holds the loaded lists and current selections and emits changes through the observables
     * subscribed in onStart; filled by inject.
     */
    @Inject
    PlanVisitManager manager;

    /**
     * Shown while the manager's loading count is above zero; content is shown instead once it
     * drops to zero.
     */
    View loadingIndicator;

    View content;

    /**
     * Its RelativeLayout children are the filter rows animated by animate; children of other types
     * are skipped.
     */
    ViewGroup filters;

    TextView cityName;

    TextView typeName;

    /**
     * Drop-down arrow of the type row, visible only when a diagnostic procedure is available and
     * the type can be switched.
     */
    View typeIcoDown;

    TextView facilityName;

    TextView specialityName;

    TextView diagnosticName;

    TextView doctorName;

    TextView languageName;

    TextView dateText;

    RelativeLayout cityHolder;

    RelativeLayout typeHolder;

    RelativeLayout specialityHolder;

    RelativeLayout diagnosticHolder;

    RelativeLayout facilityHolder;

    RelativeLayout languageHolder;

    RelativeLayout doctorHolder;

    Button search;

    LinearLayout resignationMolLayout;

    TextView resignationMolTextView;

    LinearLayout dateHolder;

    /**
     * When true, the date row is hidden in onStart and the flag is passed to the slot list.
     */
    private boolean isLastMinute;

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Inject
    MedicoverApiService medicoverApiService;

    @Inject
    AccountContainer accountContainer;

    /**
     * Cleared after the first diagnostic check, so a second onStart does not switch the type
     * again.
     */
    private boolean preferDiagnostic;
    private int[] phoneIds;

    private boolean onlyPhones;
    private boolean stationaryVisit;
    /**
     * Set only in onCreate, from the filter set's bookingTypeId; it decides the booking type sent
     * for the message above search.
     */
    private boolean isBookingDiagnostics = false;
    private boolean skippedSurvey = false;

    /**
     * The base fragment inflates the plan-visit layout from viewResId and skips its transition
     * animation for this screen.
     */
    public PlanVisitFragment() {
        viewResId = R.layout.fragment_plan_visit;
        transitionAnimationDisabled = true;
    }

    @Override
    protected ToolbarConfiguration toolbarConfiguration() {
        // Only the Polish locale with either phone flag gets the consultation title; every other
        // case, including English phone visits, shows the treatment title.
        if (LanguageUtils.isCurrentPL()) {
            if (phoneVisit || onlyPhones) {
                return ToolbarConfiguration.builder()
                                           .title(getString(R.string.search_consultation))
                                           .uuid(uuid)
                                           .dontShowDrawerIcon(true)
                                           .build();
            } else {
                return ToolbarConfiguration.builder()
                                           .title(getString(R.string.search_treatment))
                                           .uuid(uuid)
                                           .dontShowDrawerIcon(true)
                                           .build();
            }
        } else {
            return ToolbarConfiguration.builder()
                                       .title(getString(R.string.search_treatment))
                                       .uuid(uuid)
                                       .dontShowDrawerIcon(true)
                                       .build();
        }
    }

    /**
     * Set in onCreate and cleared after the first entry animation, so the rows animate only once
     * per fragment instance.
     */
    private boolean isOpeningAnimation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every factory sets arguments, so this is non-null; creating the fragment through the
        // bare constructor without arguments would fail on the next line.
        Bundle b = getArguments();

        if (b.containsKey(ARG_KEY_APPOINTMENT)) {
            appointment = Parcels.unwrap(b.getParcelable(ARG_KEY_APPOINTMENT));
        }

        // containsKey is true even when a factory stored a null filter set, hence the null check
        // below.
        if (b.containsKey(ARG_FILTERS)) {
            filtersData = (Action.Filters) b.getSerializable(ARG_FILTERS);

            if (filtersData != null) {
                // bookingTypeId 1 means a diagnostic booking; any other value, including 2, means
                // consultation.
                this.isBookingDiagnostics = filtersData.getBookingTypeId() == 1 ? true : false;
            }
        }

        if (b.containsKey(ARG_KEY_SCHEDULE)) {
            schedule = Parcels.unwrap(b.getParcelable(ARG_KEY_SCHEDULE));
        }

        if (b.containsKey(ARG_PHONES_IDS)) {
            phoneIds = b.getIntArray(ARG_PHONES_IDS);
        }

        // Keys not written by the chosen factory read as false or null, so each entry only sets
        // the flags it needs.
        onlyPhones = b.getBoolean("onlyPhones", false);
        phoneVisit = b.getBoolean("phoneVisit", false);
        isReschedule = b.getBoolean(ARG_KEY_RESCHEDULE, false);
        preferDiagnostic = b.getBoolean("preferDiagnostic", false);
        isOpeningAnimation = true;
        label = b.getString("label");
        phoneVisit = b.getBoolean("phoneVisit", false);
        stationaryVisit = b.getBoolean("stationaryVisit", false);
        skippedSurvey = b.getBoolean("skippedSurvey", false);
        isLastMinute = b.getBoolean("isLastMinute", false);
        isFromSelector = b.getBoolean("isFromSelector", false);
        isAdHoc = b.getBoolean("isAdHoc", false);

        // May be null; when present, preselection matches its ids before those of filtersData.
        currentSelectedFilters = (Action.Filters) b.getSerializable("currentFilters");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Either phone flag makes the button read as a consultation search, regardless of locale.
        if (phoneVisit || onlyPhones) {
            search.setText(getString(R.string.search_consultation));
        } else {
            search.setText(getString(R.string.search_treatment));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Hands the base activity's retry logic to the manager before manager.init, so the
        // manager's own requests can retry too.
        manager.setRetryLogic(getRetryLogic(getBaseActivity()));

        // The host must be MainActivity, or this cast fails. When several popups carry specialty
        // lists, the last one wins.
        AppointmentBookNotificationsResponse[] popups = ((MainActivity) getActivity()).popupsList;
        int[] specialities = null;

        if (popups != null && popups.length > 0) {
            for (AppointmentBookNotificationsResponse appBookNotRes : popups) {
                if (appBookNotRes.getConditions() != null && appBookNotRes.getConditions().getSpecialtys() != null && appBookNotRes.getConditions().getSpecialtys().length > 0) {
                    specialities = appBookNotRes.getConditions().getSpecialtys();
                }
            }
        }

        // The appointment's specialty id is read only when rescheduling, so appointment must be
        // non-null whenever isReschedule is true.
        manager.init(filtersData, onlyPhones, specialities, isReschedule, stationaryVisit, phoneVisit, isFromSelector, isReschedule ? appointment.getSpecialtyId() : 0, currentSelectedFilters);

        // All subscriptions are registered before setInitialValues pushes the preselected values
        // into the manager.
        subscribeLoading();
        subscribeRegions();
        subscribeVisitType();
        subscribeSpecialties();
        subscribeDiagnostics();
        subscribeClinics();
        subscribeDoctors();
        subscribeLanguages();
        subscribeDate();
        subscribeError();

        setInitialValues();
        updateEnabled();

        // Mapping fetch deferred by three seconds; it reads whatever region and specialty the
        // manager holds at that moment and does nothing if either is unset.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                downloadMappedSpecialties();
            }
        }, 3000);
        // Zero and false flags make the method derive the ids from the filter set, appointment or
        // schedule.
        getMessageAboveSearch(0, false, false);

        // Span that opens the link in a viewing activity through ACTION_VIEW, styled navy, bold
        // and without underline.
        ClickableSpan clickableSpanMOL = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.example/"));
                startActivity(i);

            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                // Checked because getResources fails while the fragment is detached, and a redraw
                // can happen then.
                if (isAdded()) {
                    textPaint.setColor(getResources().getColor(R.color.navy_blue));
                    textPaint.setFakeBoldText(true);
                    textPaint.setUnderlineText(false);
                }
            }
        };
        // The resource text marks the link with a pair of '#' characters; getSpannedText removes
        // them and spans the text between.
        resignationMolTextView.setText(getSpannedText(R.string.resignation_mol_label, clickableSpanMOL));
        resignationMolTextView.setMovementMethod(LinkMovementMethod.getInstance());

        resignationMolTextView.setVisibility(View.GONE);
        // Both branches hide the layout, so the phone-number check does not change what is shown.
        if (accountContainer.getMobilePhone() != null && !accountContainer.getMobilePhone().isEmpty()) {
            resignationMolLayout.setVisibility(View.GONE);
        } else {
            resignationMolLayout.setVisibility(View.GONE);
        }

        // Last-minute searches do not let the user choose a start date.
        if (isLastMinute) {
            dateHolder.setVisibility(View.GONE);
        }

        // In selector mode, if after four seconds no specialty is selected but specialties are
        // available, the manager's filter lists are refreshed.
        if (isFromSelector) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (manager.getSelectedSpecialty() == LoadSpecialtiesResponse.EMPTY && manager.getCurrentSpecialties().size() > 0) {
                        manager.downloadFilters(false, false, false);
                    }
                }
            }, 4000);
        }
    }

    /**
     * User's current filter choice from the arguments; when non-null its ids win over filtersData
     * in every preselection step.
     */
    private Action.Filters currentSelectedFilters;

    /**
     * Preselects the filters from the first available source: an appointment that is not a
     * reschedule, a schedule, a filter set, or else the region list and user tags. Each source
     * pushes its values into the manager, whose observables update the labels.
     */
    private void setInitialValues() {
        LoadLanguagesResponse loadLanguagesResponse;
        // The Polish locale starts with no language chosen; any other locale starts with a fixed
        // English language entry.
        if (LanguageUtils.isCurrentPL()) {
            loadLanguagesResponse = LoadLanguagesResponse.EMPTY;
        } else {
            loadLanguagesResponse = new LoadLanguagesResponse();
            loadLanguagesResponse.setDebugData(null);
            loadLanguagesResponse.setErrorCode(0);
            loadLanguagesResponse.setErrorText(null);
            // These ids and names are fixed values used as the default language; the same object
            // is reused inside the filter chain.
            loadLanguagesResponse.setDoctorId(1800);
            loadLanguagesResponse.setLanguageCd("EN");
            loadLanguagesResponse.setLanguageId(6);
            loadLanguagesResponse.setLanguageName("Angielski");
            loadLanguagesResponse.setLanguageName_EN("English");
        }

        // Rescheduling skips this prefill even when an appointment is present, and falls through
        // to the other sources.
        if ((appointment != null && !isReschedule)) {
            LoadRegionsResponse loadRegionsResponse = new LoadRegionsResponse();
            loadRegionsResponse.setRegionId(appointment.getRegionId());
            loadRegionsResponse.setRegionPublicName(appointment.getRegionPublicName());
            manager.regionSelected(loadRegionsResponse);

            LoadSpecialtiesResponse loadSpecialtiesResponse = new LoadSpecialtiesResponse();
            loadSpecialtiesResponse.setSpecialtyId(appointment.getSpecialtyId());
            loadSpecialtiesResponse.setSpecialtyName(appointment.getSpecialtyName());
            loadSpecialtiesResponse.setSpecialtyName_EN(appointment.getSpecialtyName_EN());
            manager.specialitySelected(loadSpecialtiesResponse);

            LoadClinicsResponse loadClinicsResponse = new LoadClinicsResponse();
            loadClinicsResponse.setClinicId(appointment.getClinicId());
            loadClinicsResponse.setClinicPublicName(appointment.getClinicPublicName());
            manager.clinicSelected(loadClinicsResponse);

            manager.languageSelected(loadLanguagesResponse);
        } else if (schedule != null) {
            LoadRegionsResponse loadRegionsResponse = new LoadRegionsResponse();
            loadRegionsResponse.setRegionId(schedule.getRegionId());
            loadRegionsResponse.setRegionPublicName(schedule.getRegionName());
            manager.regionSelected(loadRegionsResponse);

            // Only the first specialty of the schedule is used; with an empty list no specialty is
            // selected.
            if (schedule.getSpeciality().size() >= 1) {
                ScheduleResponse.Speciality speciality = schedule.getSpeciality().get(0);
                LoadSpecialtiesResponse loadSpecialtiesResponse = new LoadSpecialtiesResponse();
                // The id goes through Long and intValue() before being stored.
                loadSpecialtiesResponse.setSpecialtyId(Long.valueOf(speciality.getId()).intValue());
                loadSpecialtiesResponse.setSpecialtyName(speciality.getSpecialityName());
                loadSpecialtiesResponse.setSpecialtyName_EN(speciality.getSpecialityName());
                manager.specialitySelected(loadSpecialtiesResponse);
            }

            LoadClinicsResponse loadClinicsResponse = new LoadClinicsResponse();
            ScheduleResponse.Clinic clinic = schedule.getClinic();
            loadClinicsResponse.setClinicId(clinic.getClinicId());
            loadClinicsResponse.setClinicPublicName(clinic.getClinicNamePublic());
            manager.clinicSelected(loadClinicsResponse);

            LoadDoctorsResponse loadDoctorsResponse = new LoadDoctorsResponse();
            ScheduleResponse.Doctor doc = schedule.getDoctor();
            loadDoctorsResponse.setDoctorId(doc.getDoctorId());
            // Doctor name is built as first name, a space, then last name.
            loadDoctorsResponse.setDoctorName(doc.getFirstName().concat(" ").concat(doc.getLastName()));
            manager.doctorSelected(loadDoctorsResponse);
            // The label is set directly as well as through the doctor subscription.
            this.doctorName.setText(loadDoctorsResponse.getDoctorName());

            manager.dateSelected(schedule.getScheduleDate());
            manager.languageSelected(loadLanguagesResponse);
        } else if (filtersData != null) {

            // A fresh holder per run; each chain step records its choice here so the later loads
            // receive the earlier selections.
            pfmFilters = new PfmFilters();

            // Chain: decide the booking type, load regions and pick one, then specialties,
            // diagnostics, clinics, languages and doctors, each picked and pushed into the manager
            // before the next list loads.
            addSubscription("LOAD_FILTERS", manager
                    .hasDiagnosticProcedure().flatMap(new Func1<Boolean, Observable<List<LoadRegionsResponse>>>() {
                        @Override
                        public Observable<List<LoadRegionsResponse>> call(Boolean hasDiagnosticProcedure) {
                            // Any bookingTypeId other than 2 selects diagnostics; the
                            // hasDiagnosticProcedure result itself is not consulted.
                            manager.isDiagnosticSelected(filtersData.getBookingTypeId() == 2 ? false : true);
                            return manager.loadRegions();
                        }
                    }).flatMap(new Func1<List<LoadRegionsResponse>, Observable<LoadRegionsResponse>>() {
                        @Override
                        public Observable<LoadRegionsResponse> call(List<LoadRegionsResponse> loadRegionsResponses) {

                            LoadRegionsResponse region;
                            // Without user tags the first current region is the default, replaced
                            // by any listed region whose id matches filtersData. This needs a
                            // non-empty current region list.
                            if (accountContainer.getUserTags() == null) {
                                region = manager.getCurrentRegions().get(0);
                                for (LoadRegionsResponse listedRegion : loadRegionsResponses) {
                                    if (listedRegion.getRegionId() == filtersData.getRegionId()) {
                                        region = listedRegion;
                                    }
                                }
                                manager.regionSelected(region);
                                pfmFilters.loadRegionsResponse = region;
                            } else {
                                // With user tags the tag region is matched first, then the filter
                                // set's region; the second loop runs last, so filtersData wins
                                // when both are listed.
                                region = accountContainer.getUserTags().getRegion();

                                if (region != null && manager.getCurrentRegions() != null) {
                                    boolean isFound = false;
                                    long regId = region.getRegionId();

                                    for (LoadRegionsResponse listedRegion : loadRegionsResponses) {
                                        if (listedRegion.getRegionId() == regId) {
                                            region = listedRegion;
                                            isFound = true;
                                        }
                                    }

                                    for (LoadRegionsResponse listedRegion : loadRegionsResponses) {
                                        if (listedRegion.getRegionId() == filtersData.getRegionId()) {
                                            region = listedRegion;
                                            isFound = true;
                                        }
                                    }

                                    // If neither id is listed, the region is cleared to EMPTY in
                                    // both the manager and pfmFilters.
                                    if (isFound) {
                                        manager.regionSelected(region);
                                        pfmFilters.loadRegionsResponse = region;
                                    } else {
                                        manager.regionSelected(LoadRegionsResponse.EMPTY);
                                        pfmFilters.loadRegionsResponse = LoadRegionsResponse.EMPTY;
                                    }
                                }
                            }
                            // When the tag region or the current region list is null, no region is
                            // selected and the tag value is passed on unchanged.
                            return Observable.just(region);
                        }
                    }).flatMap(new Func1<LoadRegionsResponse, Observable<List<LoadSpecialtiesResponse>>>() {
                        @Override
                        public Observable<List<LoadSpecialtiesResponse>> call(LoadRegionsResponse regionsResponses) {
                            return manager.loadSpecialties(regionsResponses, filtersData);
                        }
                    }).flatMap(new Func1<List<LoadSpecialtiesResponse>, Observable<LoadSpecialtiesResponse>>() {
                        @Override
                        public Observable<LoadSpecialtiesResponse> call(List<LoadSpecialtiesResponse> loadSpecialtiesResponses) {

                            // Example: list [5, 7], filter specialty 5 and no current filters: 5
                            // is matched, but the list has more than one entry, so the result is
                            // EMPTY. With the single-entry list [5] it stays 5.
                            LoadSpecialtiesResponse speciality = LoadSpecialtiesResponse.EMPTY;

                            for (LoadSpecialtiesResponse spec : loadSpecialtiesResponses) {
                                if (currentSelectedFilters != null ? (spec.getSpecialtyId() == currentSelectedFilters.getSpecializationId()) : (spec.getSpecialtyId() == filtersData.getSpecializationId())) {
                                    speciality = spec;
                                }
                            }

                            if (loadSpecialtiesResponses.size() > 1) {
                                if (currentSelectedFilters != null) {
                                    for (LoadSpecialtiesResponse spec : loadSpecialtiesResponses) {
                                        if (spec.getSpecialtyId() == currentSelectedFilters.getSpecializationId()) {
                                            speciality = spec;
                                        }
                                    }
                                } else {
                                    speciality = LoadSpecialtiesResponse.EMPTY;
                                }
                            }

                            manager.specialitySelected(speciality);
                            pfmFilters.loadSpecialtiesResponse = speciality;
                            return Observable.just(speciality);
                        }
                    }).flatMap(new Func1<LoadSpecialtiesResponse, Observable<List<LoadDiagnosticsResponse>>>() {
                        @Override
                        public Observable<List<LoadDiagnosticsResponse>> call(LoadSpecialtiesResponse loadSpecialtiesResponse) {
                            return manager.loadDiagnostics();
                        }
                    }).flatMap(new Func1<List<LoadDiagnosticsResponse>, Observable<LoadDiagnosticsResponse>>() {
                        @Override
                        public Observable<LoadDiagnosticsResponse> call(List<LoadDiagnosticsResponse> loadDiagnosticsResponses) {

                            // Diagnostics use the id match only; there is no rule for lists with
                            // more than one entry.
                            LoadDiagnosticsResponse diagnostic = LoadDiagnosticsResponse.EMPTY;

                            for (LoadDiagnosticsResponse diag : loadDiagnosticsResponses) {
                                if (currentSelectedFilters != null ? (diag.getServiceId() == currentSelectedFilters.getServiceId()) : (diag.getServiceId() == filtersData.getServiceId())) {
                                    diagnostic = diag;
                                }
                            }

                            manager.diagnosticSelected(diagnostic);
                            pfmFilters.loadDiagnosticsResponse = diagnostic;
                            return Observable.just(diagnostic);
                        }
                    }).flatMap(new Func1<LoadDiagnosticsResponse, Observable<List<LoadClinicsResponse>>>() {
                        @Override
                        public Observable<List<LoadClinicsResponse>> call(LoadDiagnosticsResponse loadDiagnosticsResponse) {
                            // Arguments are read from pfmFilters rather than from the value passed
                            // down the chain, so every earlier choice reaches the request.
                            return manager.loadClinics(pfmFilters.loadRegionsResponse,
                                    pfmFilters.loadSpecialtiesResponse,
                                    pfmFilters.loadDiagnosticsResponse,
                                    pfmFilters.loadDoctorsResponse,
                                    pfmFilters.loadLanguagesResponse);
                        }
                    }).flatMap(new Func1<List<LoadClinicsResponse>, Observable<LoadClinicsResponse>>() {
                        @Override
                        public Observable<LoadClinicsResponse> call(List<LoadClinicsResponse> loadClinicsResponses) {

                            // Clinics follow the specialty rule: a match is kept only if the list
                            // has one entry or the current filters name it.
                            LoadClinicsResponse clinic = LoadClinicsResponse.EMPTY;

                            for (LoadClinicsResponse cl : loadClinicsResponses) {
                                if (currentSelectedFilters != null ? (cl.getClinicId() == currentSelectedFilters.getClinicId()) : (cl.getClinicId() == filtersData.getClinicId())) {
                                    clinic = cl;
                                }
                            }

                            if (loadClinicsResponses.size() > 1) {
                                if (currentSelectedFilters != null) {
                                    for (LoadClinicsResponse cl : loadClinicsResponses) {
                                        if (cl.getClinicId() == currentSelectedFilters.getClinicId()) {
                                            clinic = cl;
                                        }
                                    }
                                } else {
                                    clinic = LoadClinicsResponse.EMPTY;
                                }
                            }

                            manager.clinicSelected(clinic);
                            pfmFilters.loadClinicsResponse = clinic;
                            return Observable.just(clinic);
                        }
                    }).flatMap(new Func1<LoadClinicsResponse, Observable<List<LoadLanguagesResponse>>>() {
                        @Override
                        public Observable<List<LoadLanguagesResponse>> call(LoadClinicsResponse loadClinicsResponse) {
                            return manager.loadLanguages(pfmFilters.loadRegionsResponse,
                                    pfmFilters.loadSpecialtiesResponse,
                                    pfmFilters.loadDiagnosticsResponse,
                                    pfmFilters.loadClinicsResponse);
                        }
                    }).flatMap(new Func1<List<LoadLanguagesResponse>, Observable<LoadLanguagesResponse>>() {
                        @Override
                        public Observable<LoadLanguagesResponse> call(List<LoadLanguagesResponse> loadLanguagesResponses) {

                            LoadLanguagesResponse language = LoadLanguagesResponse.EMPTY;

                            // In Polish the language is matched by id. In other locales every
                            // element sets the fixed English entry, so a non-empty list yields
                            // that entry and an empty list yields EMPTY, before the size rule
                            // below.
                            for (LoadLanguagesResponse lang : loadLanguagesResponses) {
                                if (LanguageUtils.isCurrentPL()) {
                                    if (currentSelectedFilters != null ? (lang.getLanguageId() == currentSelectedFilters.getLanguageId()) : (lang.getLanguageId() == filtersData.getLanguageId())) {
                                        language = lang;
                                    }
                                } else {
                                    language = loadLanguagesResponse;
                                }
                            }

                            if (loadLanguagesResponses.size() > 1) {
                                if (currentSelectedFilters != null) {
                                    for (LoadLanguagesResponse lang : loadLanguagesResponses) {
                                        if (lang.getLanguageId() == currentSelectedFilters.getLanguageId()) {
                                            language = lang;
                                        }
                                    }
                                } else {
                                    language = LoadLanguagesResponse.EMPTY;
                                }
                            }

                            manager.languageSelected(language);
                            pfmFilters.loadLanguagesResponse = language;
                            return Observable.just(language);
                        }
                    }).flatMap(new Func1<LoadLanguagesResponse, Observable<List<LoadDoctorsResponse>>>() {
                        @Override
                        public Observable<List<LoadDoctorsResponse>> call(LoadLanguagesResponse loadLanguagesResponse) {
                            return manager.loadDoctors(pfmFilters.loadRegionsResponse,
                                    pfmFilters.loadSpecialtiesResponse,
                                    pfmFilters.loadDiagnosticsResponse,
                                    pfmFilters.loadClinicsResponse,
                                    pfmFilters.loadLanguagesResponse);
                        }
                    }).flatMap(new Func1<List<LoadDoctorsResponse>, Observable<LoadDoctorsResponse>>() {
                        @Override
                        public Observable<LoadDoctorsResponse> call(List<LoadDoctorsResponse> loadDoctorsResponses) {

                            LoadDoctorsResponse doctor = LoadDoctorsResponse.EMPTY;

                            for (LoadDoctorsResponse doc : loadDoctorsResponses) {
                                if (currentSelectedFilters != null ? (doc.getDoctorId() == currentSelectedFilters.getDoctorId()) : (doc.getDoctorId() == filtersData.getDoctorId())) {
                                    doctor = doc;
                                }
                            }

                            // Ad-hoc mode always leaves the doctor unset, whatever matched.
                            if (isAdHoc) {
                                doctor = LoadDoctorsResponse.EMPTY;
                            } else {
                                if (loadDoctorsResponses.size() > 1) {
                                    if (currentSelectedFilters != null) {
                                        for (LoadDoctorsResponse doc : loadDoctorsResponses) {
                                            if (doc.getDoctorId() == currentSelectedFilters.getDoctorId()) {
                                                doctor = doc;
                                            }
                                        }
                                    } else {
                                        doctor = LoadDoctorsResponse.EMPTY;
                                    }
                                }
                            }

                            manager.doctorSelected(doctor);

                            // An unset doctor is labelled with the "any" text instead of a name.
                            if (doctor == LoadDoctorsResponse.EMPTY) {
                                doctorName.setText(getString(R.string.any_m));
                            } else {
                                doctorName.setText(doctor.getDoctorName());
                            }

                            pfmFilters.loadDoctorsResponse = doctor;
                            return Observable.just(doctor);
                        }
                    }).subscribe(new ErrorHandlingSubscriber<LoadDoctorsResponse>() {
                        // The final value is ignored; every choice was already pushed into the
                        // manager along the chain.
                        @Override
                        public void onNext(LoadDoctorsResponse loadRegionsResponses) {

                        }
                    }));

            // Runs right after the subscription is made, not at the end of the chain.
            manager.languageSelected(loadLanguagesResponse);

        } else {
            LoadLanguagesResponse finalLoadLanguagesResponse = loadLanguagesResponse;
            addSubscription("LOAD_REGIONS", manager
                    .loadRegions()
                    .subscribe(new ErrorHandlingSubscriber<List<LoadRegionsResponse>>() {
                        @Override
                        public void onNext(List<LoadRegionsResponse> loadRegionsResponses) {
                            // Without user tags the first current region is selected, once the
                            // manager holds a region list.
                            if (accountContainer.getUserTags() == null && manager.getCurrentRegions() != null) {
                                LoadRegionsResponse region = manager.getCurrentRegions().get(0);
                                manager.regionSelected(region);
                            } else {
                                // The tag region is kept if its id is listed, and it takes the
                                // listed entry's public name; otherwise the region is cleared to
                                // EMPTY.
                                LoadRegionsResponse region = accountContainer.getUserTags().getRegion();
                                if (region != null && manager.getCurrentRegions() != null) {
                                    boolean isFound = false;
                                    for (LoadRegionsResponse listedRegion : manager.getCurrentRegions()) {
                                        if (listedRegion.getRegionId() == region.getRegionId()) {
                                            isFound = true;
                                            region.setRegionPublicName(listedRegion.getRegionPublicName());
                                        }
                                    }

                                    if (!isFound) {
                                        region = LoadRegionsResponse.EMPTY;
                                    }

                                    manager.regionSelected(region);
                                }
                            }
                        }
                    }));

            // Only in the fallback path: if the user has a diagnostic procedure, the type switches
            // to diagnostic once.
            if (preferDiagnostic) {
                addSubscription("HAS_DIAGNOSTIC", manager
                        .hasDiagnosticProcedure()
                        .subscribe(new ErrorHandlingSubscriber<Boolean>() {
                            @Override
                            public void onNext(Boolean hasDiagonstic) {
                                if (hasDiagonstic) {
                                    manager.isDiagnosticSelected(true);
                                }
                                // Cleared even when no procedure exists, so later onStart calls
                                // skip this check.
                                preferDiagnostic = false;
                            }
                        }));
            }

            manager.languageSelected(finalLoadLanguagesResponse);
        }
    }

    /**
     * The manager emits a count of pending loads: any value above zero shows the spinner, and zero
     * shows the content and runs the entry animation on first display.
     */
    private void subscribeLoading() {
        addSubscription("LOADING", manager
                .getLoadingObservable()
                .subscribe(new ErrorHandlingSubscriber<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        if (integer > 0) {
                            showLoading();
                        } else {
                            showData();
                            if (isOpeningAnimation) {
                                animate();
                                isOpeningAnimation = false;
                            }
                        }
                    }
                }));
    }

    /**
     * Disabled views are dimmed to half opacity as well as made unclickable; a null view is
     * ignored.
     */
    private void setViewEnabled(View view, boolean enabled) {
        if (view != null) {
            view.setAlpha(enabled ? 1.0F : 0.5F);
            view.setEnabled(enabled);
        }
    }

    /**
     * Each region change updates the city label and recomputes which rows are enabled.
     */
    private void subscribeRegions() {
        addSubscription("REGIONS", manager
                .getRegionObservable()
                .subscribe(new ErrorHandlingSubscriber<LoadRegionsResponse>() {
                    @Override
                    public void onNext(LoadRegionsResponse loadRegionsResponse) {
                        cityName.setText(loadRegionsResponse.getRegionPublicName());
                        updateEnabled();
                    }
                }));
    }

    private void subscribeVisitType() {
        addSubscription("VISIT_TYPE", manager
                .getIsDiagnosticObs()
                .subscribe(new ErrorHandlingSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean isDiagnostic) {
                        typeName.setText(isDiagnostic ? R.string.diagnostic : R.string.consultation);

                        // Specialty and diagnostic are exclusive: switching to diagnostic clears
                        // the specialty, and switching back clears the diagnostic.
                        if (isDiagnostic) {
                            manager.specialitySelected(LoadSpecialtiesResponse.EMPTY);
                        } else {
                            manager.diagnosticSelected(LoadDiagnosticsResponse.EMPTY);
                        }

                        updateEnabled();
                    }
                }));
    }

    private void subscribeSpecialties() {
        addSubscription("SPECIALTIES", manager
                .getSpecialtyObservable()
                .subscribe(new ErrorHandlingSubscriber<LoadSpecialtiesResponse>() {
                    @Override
                    public void onNext(LoadSpecialtiesResponse loadSpecialtiesResponse) {
                        // Shows the specialty name in the current language, using the getter named
                        // as the response type declares it.
                        specialityName.setText(loadSpecialtiesResponse.getSpacialtyNameTranslated());
                        updateEnabled();
                    }
                }));
    }

    private void subscribeDiagnostics() {
        addSubscription("DIAGNOSTICS", manager
                .getDiagnosticObservable()
                .subscribe(new ErrorHandlingSubscriber<LoadDiagnosticsResponse>() {
                    @Override
                    public void onNext(LoadDiagnosticsResponse o) {
                        diagnosticName.setText(o.getServiceNameTranslated());
                        updateEnabled();
                    }
                }));
    }

    /**
     * Recomputes row states from the manager's current selection. Example: region set, specialty
     * EMPTY, diagnostic EMPTY: specialty and diagnostic rows enabled, clinic, language, doctor and
     * search disabled (unless in selector mode).
     */
    private void updateEnabled() {
        LoadRegionsResponse loadRegionsResponse = manager.getSelectedRegion();
        LoadSpecialtiesResponse loadSpecialtiesResponse = manager.getSelectedSpecialty();
        LoadDiagnosticsResponse loadDiagnosticsResponse = manager.getSelectedDiagnostic();

        // The type row is usable only when a diagnostic procedure exists; otherwise it stays
        // dimmed and its arrow is hidden.
        setViewEnabled(typeHolder, manager.isCurrentHasDiagnosticProcedure());
        typeIcoDown.setVisibility(manager.isCurrentHasDiagnosticProcedure() ? View.VISIBLE : View.GONE);

        // Only one of the two rows is visible, matching the chosen visit type.
        if (manager.isDiagnosticSelected()) {
            specialityHolder.setVisibility(View.GONE);
            diagnosticHolder.setVisibility(View.VISIBLE);
        } else {
            specialityHolder.setVisibility(View.VISIBLE);
            diagnosticHolder.setVisibility(View.GONE);
        }

        boolean enableCity = false;

        // Identity comparison with the EMPTY sentinel: any other region instance enables the
        // specialty and diagnostic rows.
        if (loadRegionsResponse != LoadRegionsResponse.EMPTY) {
            enableCity = true;
        }

        if (enableCity) {
            setViewEnabled(specialityHolder, true);
            setViewEnabled(diagnosticHolder, true);
        } else {
            setViewEnabled(specialityHolder, false);
            setViewEnabled(diagnosticHolder, false);
        }

        boolean shouldEnable = false;

        // Clinic, language, doctor and search need a region plus either a specialty or a
        // diagnostic service.
        if (loadRegionsResponse != LoadRegionsResponse.EMPTY && (loadSpecialtiesResponse != LoadSpecialtiesResponse.EMPTY || loadDiagnosticsResponse != LoadDiagnosticsResponse.EMPTY)) {
            shouldEnable = true;
        } else {
            shouldEnable = false;
        }

        // Selector mode keeps the clinic, language and doctor rows usable and lets search run with
        // just a region.
        if (isFromSelector == true) {
            setViewEnabled(facilityHolder, true);
            setViewEnabled(languageHolder, true);
            setViewEnabled(doctorHolder, true);
            shouldEnable = loadRegionsResponse != LoadRegionsResponse.EMPTY ? true : false;
            setViewEnabled(search, shouldEnable);
        } else {
            setViewEnabled(facilityHolder, shouldEnable);
            setViewEnabled(languageHolder, shouldEnable);
            setViewEnabled(doctorHolder, shouldEnable);
            setViewEnabled(search, shouldEnable);
        }
    }

    /**
     * Null until a mapping fetch completes, or until searchClicked fills mappedSpecialties in
     * selector mode; both are passed to the slot list as they are.
     */
    private long[] mappedSpecialties;
    private long[] mappedRegions;

    private void subscribeClinics() {
        addSubscription("CLINICS", manager
                .getClinicObservable()
                .subscribe(new ErrorHandlingSubscriber<LoadClinicsResponse>() {
                    @Override
                    public void onNext(LoadClinicsResponse loadClinicsResponse) {
                        // Updates only the label; unlike the other subscribers it does not call
                        // updateEnabled.
                        facilityName.setText(loadClinicsResponse.getClinicPublicName());
                    }
                }));
    }

    private void subscribeDoctors() {
        addSubscription("DOCTORS", manager
                .getDoctorsObservable()
                .subscribe(new ErrorHandlingSubscriber<LoadDoctorsResponse>() {
                    @Override
                    public void onNext(LoadDoctorsResponse loadDoctorsResponse) {
                        doctorName.setText(loadDoctorsResponse.getDoctorName());
                    }
                }));
    }

    private void subscribeLanguages() {
        addSubscription("LANGUAGES", manager
                .getLanguagesObservable()
                .subscribe(new ErrorHandlingSubscriber<LoadLanguagesResponse>() {
                    @Override
                    public void onNext(LoadLanguagesResponse loadLanguagesResponse) {
                        languageName.setText(loadLanguagesResponse.getLanguageNameTranslated());
                    }
                }));
    }

    private void subscribeDate() {
        addSubscription("DATE", manager
                .getDateObserbable()
                .subscribe(new ErrorHandlingSubscriber<Date>() {
                    @Override
                    public void onNext(Date date) {
                        // The date is formatted with a textual month and upper-cased for display.
                        dateText.setText(Utils.extractDateWithTextMonth(getContext(), date).toUpperCase());
                    }
                }));
    }

    /**
     * onNext does nothing; the subscription exists so that manager errors reach the error-handling
     * subscriber.
     */
    private void subscribeError() {
        addSubscription("ERROR", manager
                .getErrorObservable()
                .subscribe(new ErrorHandlingSubscriber<Void>() {
                    @Override
                    public void onNext(Void aVoid) {

                    }
                }));
    }

    /**
     * Swaps the spinner for the filter content; showLoading below does the reverse.
     */
    private void showData() {
        loadingIndicator.setVisibility(View.GONE);
        content.setVisibility(View.VISIBLE);
    }

    private void showLoading() {
        loadingIndicator.setVisibility(View.VISIBLE);
        content.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base fragment inflates the layout from viewResId; views are bound right after,
        // before onViewCreated reads search.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, every bound field is null, so late callbacks must check getView(), as
        // animate's listener does.
        ButterKnife.unbind(this);
    }

    /**
     * City picker over the manager's current regions, opened at the current index. A negative
     * position clears the region; any choice refreshes the mapping arrays and, 1.5 s later, the
     * manager's filters.
     */
    public void cityClicked() {
        addSubscription("CHOOSE_REGION", ObservableDialogs
                .showDialog(getActivity(),
                        getString(R.string.choose_city),
                        manager.getCurrentRegions(),
                        manager.getCurrentRegionsIndex(),
                        new Func1<LoadRegionsResponse, String>() {
                            @Override
                            public String call(LoadRegionsResponse loadRegionsResponse) {
                                return loadRegionsResponse.getRegionPublicName();
                            }
                        },
                        true, false)
                .subscribe(new ErrorHandlingSubscriber<Integer>() {
                    @Override
                    public void onNext(Integer selectedPosition) {
                        if (selectedPosition >= 0) {
                            manager.regionSelected(manager.getCurrentRegions().get(selectedPosition));
                        } else {
                            manager.regionSelected(LoadRegionsResponse.EMPTY);
                        }

                        downloadMappedSpecialties();

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                manager.downloadFilters(false, false, false);
                            }
                        }, 1500);
                    }
                }));
    }

    public void typeClicked() {
        // Index 0 is consultation and 1 is diagnostic, the encoding used to preselect and to read
        // the result.
        List<String> data = Arrays.asList(getString(R.string.consultation), getString(R.string.diagnostic));

        int index = manager.isDiagnosticSelected() ? 1 : 0;
        addSubscription("CHOOSE_TYPE", ObservableDialogs
                .showDialog(getActivity(),
                        getString(R.string.choose_type),
                        data,
                        index,
                        new Func1<String, String>() {
                            @Override
                            public String call(String s) {
                                return s;
                            }
                        },
                        false, false)
                .subscribe(new ErrorHandlingSubscriber<Integer>() {
                    @Override
                    public void onNext(Integer i) {
                        // Any non-zero position selects diagnostic; the visit-type subscriber then
                        // clears the other choice.
                        manager.isDiagnosticSelected(i != 0);
                    }
                }));
    }

    /**
     * Clinic picker; a negative position clears the clinic. The delayed refresh sets the first
     * downloadFilters flag, whereas doctor sets the second, language the third, and region and
     * specialty none.
     */
    public void facilityClicked() {
        addSubscription("CHOOSE_FACILITY", ObservableDialogs
                .showDialog(getActivity(),
                        getString(R.string.choose_facility),
                        manager.getCurrentClinics(),
                        manager.getCurrentClinicIndex(),
                        new Func1<LoadClinicsResponse, String>() {
                            @Override
                            public String call(LoadClinicsResponse loadClinicsResponse) {
                                return loadClinicsResponse.getClinicPublicName();
                            }
                        },
                        true, true)
                .subscribe(new ErrorHandlingSubscriber<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        if (integer >= 0) {
                            manager.clinicSelected(manager.getCurrentClinics().get(integer));
                            // The label is also set here, besides the clinic subscriber's update.
                            facilityName.setText(manager.getCurrentClinics().get(integer).getClinicPublicName());
                        } else {
                            manager.clinicSelected(LoadClinicsResponse.EMPTY);
                        }

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                manager.downloadFilters(true, false, false);
                            }
                        }, 1500);
                    }
                }));
    }

    /**
     * Specialty picker; a real choice also requests the message above search for that specialty,
     * and any change refreshes the mapping arrays and then the filters.
     */
    public void specialityClicked() {
        addSubscription("CHOOSE_SPECIALTY", ObservableDialogs
                .showDialog(getActivity(),
                        getString(R.string.choose_speciality),
                        manager.getCurrentSpecialties(),
                        manager.getCurrentSpecialtiesIndex(),
                        new Func1<LoadSpecialtiesResponse, String>() {
                            @Override
                            public String call(LoadSpecialtiesResponse s) {
                                return s.getSpacialtyNameTranslated();
                            }
                        },
                        true, true)
                .subscribe(new ErrorHandlingSubscriber<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        if (integer >= 0) {
                            manager.specialitySelected(manager.getCurrentSpecialties().get(integer));
                            getMessageAboveSearch(manager.getCurrentSpecialties().get(integer).getSpecialtyId(), true, false);
                        } else {
                            manager.specialitySelected(LoadSpecialtiesResponse.EMPTY);
                        }

                        downloadMappedSpecialties();

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                manager.downloadFilters(false, false, false);
                            }
                        }, 1500);
                    }
                }));
    }

    /**
     * Diagnostic picker; a real choice requests the message for its service id. Unlike the other
     * pickers, it schedules no delayed filter refresh.
     */
    public void diagnosticClocked() {
        addSubscription("CHOOSE_DIAGNOSTIC", ObservableDialogs
                .showDialog(getActivity(),
                        getString(R.string.choose),
                        manager.getCurrentDiagnostics(),
                        manager.getCurrentDiagnosticIndex(),
                        new Func1<LoadDiagnosticsResponse, String>() {
                            @Override
                            public String call(LoadDiagnosticsResponse s) {
                                return s.getServiceNameTranslated();
                            }
                        },
                        true, false)
                .subscribe(new ErrorHandlingSubscriber<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        if (integer >= 0) {
                            manager.diagnosticSelected(manager.getCurrentDiagnostics().get(integer));
                            getMessageAboveSearch(manager.getCurrentDiagnostics().get(integer).getServiceId(), true, true);
                        } else {
                            manager.diagnosticSelected(LoadDiagnosticsResponse.EMPTY);
                        }
                    }
                }));
    }

    /**
     * Doctor picker; clearing shows the "any" label, and the refresh passes the second
     * downloadFilters flag.
     */
    public void doctorClicked() {
        addSubscription("CHOOSE_DOCTOR", ObservableDialogs
                .showDialog(getActivity(),
                        getString(R.string.choose_doctor),
                        manager.getCurrentDoctors(),
                        manager.getCurrentDoctorIndex(),
                        new Func1<LoadDoctorsResponse, String>() {
                            @Override
                            public String call(LoadDoctorsResponse s) {
                                return s.getDoctorName();
                            }
                        },
                        true, false)
                .subscribe(new ErrorHandlingSubscriber<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        if (integer >= 0) {
                            manager.doctorSelected(manager.getCurrentDoctors().get(integer));
                            doctorName.setText(manager.getCurrentDoctors().get(integer).getDoctorName());
                        } else {
                            manager.doctorSelected(LoadDoctorsResponse.EMPTY);
                            doctorName.setText(getString(R.string.any_m));
                        }

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                manager.downloadFilters(false, true, false);
                            }
                        }, 1500);
                    }
                }));
    }

    /**
     * True for the phone-visit entries; it drives titles, labels, the fallback message and the
     * phone flag sent to the slot list when no specialty is selected.
     */
    private boolean phoneVisit;

    /**
     * Language picker; clearing gives EMPTY, and the refresh passes the third downloadFilters
     * flag.
     */
    public void languageClicked() {
        addSubscription("CHOOSE_LANGUAGE", ObservableDialogs
                .showDialog(getActivity(),
                        getString(R.string.choose_language),
                        manager.getCurrentLanguages(),
                        manager.getCurrentLanguageIndex(),
                        new Func1<LoadLanguagesResponse, String>() {
                            @Override
                            public String call(LoadLanguagesResponse s) {
                                return s.getLanguageNameTranslated();
                            }
                        },
                        true, false)
                .subscribe(new ErrorHandlingSubscriber<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        if (integer >= 0) {
                            manager.languageSelected(manager.getCurrentLanguages().get(integer));
                            languageName.setText(manager.getCurrentLanguages().get(integer).getLanguageNameTranslated());
                        } else {
                            manager.languageSelected(LoadLanguagesResponse.EMPTY);
                        }

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                manager.downloadFilters(false, false, true);
                            }
                        }, 1500);
                    }
                }));
    }

    /**
     * Date picker starting at the manager's current date; the chosen date goes back to the
     * manager, whose date subscriber updates the label.
     */
    public void dateClicked() {
        addSubscription("DATE_DIALOG", ObservableDialogs
                .showDateDialog(getActivity(),
                        manager.getCurrentDate(),
                        System.currentTimeMillis() - 1000)
                .subscribe(new ErrorHandlingSubscriber<Date>() {
                    @Override
                    public void onNext(Date date) {
                        manager.dateSelected(date);
                    }
                }));
    }

    /**
     * Filter set from the arguments; when present it drives preselection, and it is forwarded to
     * the slot list unchanged.
     */
    private Action.Filters filtersData;
    ScheduleResponse.Schedule schedule;
    Appointment appointment;

    private PfmFilters pfmFilters;
    private String label;

    /**
     * Choices gathered while the filter chain runs; every field starts at its EMPTY sentinel, and
     * later steps pass the earlier ones to the manager's loads.
     */
    class PfmFilters {
        public LoadRegionsResponse loadRegionsResponse = LoadRegionsResponse.EMPTY;
        public LoadSpecialtiesResponse loadSpecialtiesResponse = LoadSpecialtiesResponse.EMPTY;
        public LoadDiagnosticsResponse loadDiagnosticsResponse = LoadDiagnosticsResponse.EMPTY;
        public LoadClinicsResponse loadClinicsResponse = LoadClinicsResponse.EMPTY;
        public LoadDoctorsResponse loadDoctorsResponse = LoadDoctorsResponse.EMPTY;
        public LoadLanguagesResponse loadLanguagesResponse = LoadLanguagesResponse.EMPTY;
    }

    /**
     * Builds the search from the manager's current selection and replaces this screen with the
     * slot list. The plain ids, the mapping arrays and an Action.Filters copy are all passed on.
     */
    public void searchClicked() {
        long selectedClinicId = manager.getSelectedClinic().getClinicId();
        long selectedDoctorId = manager.getSelectedDoctor().getDoctorId();
        long selectedLanguageId = manager.getSelectedLanguage().getLanguageId();
        long selectedRegionId = manager.getSelectedRegion().getRegionId();
        long selectedSpecialtyId = manager.getSelectedSpecialty().getSpecialtyId();
        long selectedServiceId = manager.getSelectedDiagnostic().getServiceId();

        Date selectedDate = manager.getSelectedDate();

        boolean selectedIsDiagnostic = manager.isDiagnosticSelected();

        // The long ids are narrowed to int for Action.Filters, and the booking type uses 1 for
        // diagnostic and 2 for consultation.
        Action.Filters filters = new Action.Filters();
        filters.setClinicId((int) manager.getSelectedClinic().getClinicId());
        filters.setDoctorId((int) manager.getSelectedDoctor().getDoctorId());
        filters.setLanguageId((int) manager.getSelectedLanguage().getLanguageId());
        filters.setRegionId((int) manager.getSelectedRegion().getRegionId());
        filters.setSpecializationId((int) manager.getSelectedSpecialty().getSpecialtyId());
        filters.setServiceId((int) manager.getSelectedDiagnostic().getServiceId());
        filters.setSearchSince(manager.getSelectedDate());
        filters.setBookingTypeId(manager.isDiagnosticSelected() ? 1 : 2);

        // In selector mode with nothing chosen, the first listed item becomes the search id, and
        // mappedSpecialties is replaced with the ids of the whole current list. The list must not
        // be empty, since get(0) is read.
        if (isFromSelector) {
            if (manager.isDiagnosticSelected()) {
                if (manager.getSelectedDiagnostic() == LoadDiagnosticsResponse.EMPTY) {
                    selectedServiceId = manager.getCurrentDiagnostics().get(0).getServiceId();

                    mappedSpecialties = new long[manager.getCurrentDiagnostics().size()];
                    for (int i = 0; i < manager.getCurrentDiagnostics().size(); i++) {
                        mappedSpecialties[i] = manager.getCurrentDiagnostics().get(i).getServiceId();
                    }
                }
            } else {
                if (manager.getSelectedSpecialty() == LoadSpecialtiesResponse.EMPTY) {
                    selectedSpecialtyId = manager.getCurrentSpecialties().get(0).getSpecialtyId();

                    mappedSpecialties = new long[manager.getCurrentSpecialties().size()];
                    for (int i = 0; i < manager.getCurrentSpecialties().size(); i++) {
                        mappedSpecialties[i] = manager.getCurrentSpecialties().get(i).getSpecialtyId();
                    }
                }
            }
        }

        boolean phoneVisitFromBHP = checkIfItPhoneVisit(((MainActivity) getActivity()).popupsList, (int) manager.getSelectedSpecialty().getSpecialtyId());

        // Two back-stack entries are popped before the slot list replaces this screen.
        if (isFromSelector) {
            getBaseActivity().popBackStack();
            getBaseActivity().popBackStack();

            // With specialty id 0 the phoneVisit field decides; otherwise the popup-based check
            // does.
            boolean phoneV = manager.getSelectedSpecialty().getSpecialtyId() == 0 ? phoneVisit : phoneVisitFromBHP;
            getBaseActivity().replaceFragment(PlanVisitListFragment.newInstance(selectedClinicId,
                    selectedDoctorId,
                    selectedLanguageId,
                    selectedRegionId,
                    selectedServiceId,
                    selectedSpecialtyId,
                    selectedDate,
                    selectedIsDiagnostic,
                    mappedSpecialties,
                    mappedRegions,
                    phoneV,
                    filtersData,
                    skippedSurvey,
                    isLastMinute,
                    true,
                    filters), true, "PlanVisitListFragment");
        } else {
            // Rescheduling keeps the appointment id only if the specialty was not changed;
            // otherwise the plain search path below is used.
            if (isReschedule && appointment.getSpecialtyId() == selectedSpecialtyId) {
                getBaseActivity().replaceFragment(PlanVisitListFragment.newInstance(selectedClinicId,
                        selectedDoctorId,
                        selectedLanguageId,
                        selectedRegionId,
                        selectedServiceId,
                        selectedSpecialtyId,
                        selectedDate,
                        selectedIsDiagnostic,
                        true,
                        appointment.getAppointmentId(),
                        mappedSpecialties,
                        mappedRegions,
                        phoneVisitFromBHP,
                        filtersData,
                        isReschedule,
                        skippedSurvey,
                        isLastMinute,
                        isAdHoc), true);
            } else {
                getBaseActivity().replaceFragment(PlanVisitListFragment.newInstance(selectedClinicId,
                        selectedDoctorId,
                        selectedLanguageId,
                        selectedRegionId,
                        selectedServiceId,
                        selectedSpecialtyId,
                        selectedDate,
                        selectedIsDiagnostic,
                        mappedSpecialties,
                        mappedRegions,
                        phoneVisitFromBHP,
                        filtersData,
                        skippedSurvey,
                        isLastMinute), true);
            }
        }
    }

    /**
     * Animates each RelativeLayout row with its child index as the position argument, then the
     * search button. When a row finishes, row states are recomputed.
     */
    private void animate() {
        for (int i = 0; i < filters.getChildCount(); i++) {
            if (filters.getChildAt(i) instanceof RelativeLayout) {
                Animations.animatePickValueItem(filters.getChildAt(i), i)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // The animation can end after onDestroyView, when getView() is
                                // null and the bound fields are cleared; the check skips
                                // updateEnabled then.
                                if (getView() != null) {
                                    updateEnabled();
                                }
                            }
                        });
            }
        }

        Animations.animateBigBottomButtons(search);
    }

    /**
     * Example: "Click #here# now": start 6, last '#' at 11 so end 10, and the text becomes "Click
     * here now" with "here" spanned. The string must contain a pair of '#' markers.
     */
    public SpannableString getSpannedText(int stringId, Object spanClass) {
        String text = getString(stringId);
        int start = text.indexOf('#');
        int end = text.lastIndexOf('#') - 1;
        text = text.replaceAll("#", "");
        SpannableString ss = new SpannableString(text);
        ss.setSpan(spanClass, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Same as the resource overload, but stringId holds the text itself rather than a resource id.
     */
    public SpannableString getSpannedText(String stringId, Object spanClass) {
        String text = stringId;
        int start = text.indexOf('#');
        int end = text.lastIndexOf('#') - 1;
        text = text.replaceAll("#", "");
        SpannableString ss = new SpannableString(text);
        ss.setSpan(spanClass, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }
}
