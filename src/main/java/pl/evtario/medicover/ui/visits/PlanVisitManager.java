/*
 * Keeps the current choice of region, specialty or diagnostic, clinic, doctor, language and date,
 * and keeps the option lists for those choices in step by calling MobileApiService. Each choice is
 * stored by a select method and pushed into a BehaviorSubject. init subscribes to these, so a new
 * region reloads specialties and any change among the six selections reloads clinics, languages
 * and doctors. Each list is fetched on an io thread, sorted with a Collator, delivered on the main
 * thread, shared through cache() and stored in a current* field; a listener then clears a
 * selection that the new list no longer offers. The loading subject counts calls in flight, and
 * errors reach the error subject through ErrorPassSubscriber.
 */
package pl.evtario.medicover.ui.visits;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.collection.LruCache;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.MobileApiService;
import pl.evtario.medicover.api.medicover.request.LoadClinicsNewRequest;
import pl.evtario.medicover.api.medicover.request.LoadDoctorsNewRequest;
import pl.evtario.medicover.api.medicover.request.LoadLanguagesNewRequest;
import pl.evtario.medicover.api.medicover.response.Action;
import pl.evtario.medicover.api.mobile.request.HasDiagnosticProcedureRequest;
import pl.evtario.medicover.api.mobile.request.LoadClinicsRequest;
import pl.evtario.medicover.api.mobile.request.LoadDiagnosticsRequest;
import pl.evtario.medicover.api.mobile.request.LoadDoctorsRequest;
import pl.evtario.medicover.api.mobile.request.LoadLanguagesRequest;
import pl.evtario.medicover.api.mobile.request.LoadRegionsRequest;
import pl.evtario.medicover.api.mobile.request.LoadSpecialtiesRequest;
import pl.evtario.medicover.api.mobile.response.HasDiagnosticProcedureResponse;
import pl.evtario.medicover.api.mobile.response.LoadClinicsResponse;
import pl.evtario.medicover.api.mobile.response.LoadDiagnosticBase;
import pl.evtario.medicover.api.mobile.response.LoadDiagnosticsResponse;
import pl.evtario.medicover.api.mobile.response.LoadDoctorsResponse;
import pl.evtario.medicover.api.mobile.response.LoadLanguagesResponse;
import pl.evtario.medicover.api.mobile.response.LoadRegionsResponse;
import pl.evtario.medicover.api.mobile.response.LoadSpecialtiesResponse;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.Func6;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

/**
 * Network results reach the listeners on the main thread, because every network chain here applies
 * observeOn(AndroidSchedulers.mainThread()). The shared fields they write use no locking.
 */
@SuppressWarnings("all")
public class PlanVisitManager {

    /**
     * Each LruCache uses the default entry size of one, so it keeps ten requests. The eleventh
     * distinct request evicts the least recently used one, which is fetched from the network again
     * on its next call.
     */
    private static final int CACHE_SIZE = 10;
    private static final String TAG = "PlanVisitManager";

    private final MobileApiService api;

    /**
     * Caches for the Observables used to perform our calls,
     * each holding at most CACHE_SIZE elements
     */
    private LruCache<LoadSpecialtiesRequest, Observable<List<LoadSpecialtiesResponse>>> specialties = new LruCache<>(CACHE_SIZE);
    /**
     * A lookup hits only for a request equal to the stored key, since LruCache finds keys by
     * equals and hashCode.
     */
    private LruCache<LoadDiagnosticsRequest, Observable<List<LoadDiagnosticsResponse>>> diagnostics = new LruCache<>(CACHE_SIZE);
    private LruCache<LoadClinicsRequest, Observable<List<LoadClinicsResponse>>> clinics = new LruCache<>(CACHE_SIZE);
    private LruCache<LoadDoctorsRequest, Observable<List<LoadDoctorsResponse>>> doctors = new LruCache<>(CACHE_SIZE);
    private LruCache<LoadLanguagesRequest, Observable<List<LoadLanguagesResponse>>> languages = new LruCache<>(CACHE_SIZE);
    /**
     * clinicsSelector and doctorsSelector receive every request that loadClinics and loadDoctors
     * build. languagesSelector serves loadLanguages when isFromSelector is set.
     */
    private LruCache<LoadClinicsNewRequest, Observable<List<LoadClinicsResponse>>> clinicsSelector = new LruCache<>(CACHE_SIZE);
    private LruCache<LoadDoctorsNewRequest, Observable<List<LoadDoctorsResponse>>> doctorsSelector = new LruCache<>(CACHE_SIZE);
    private LruCache<LoadLanguagesNewRequest, Observable<List<LoadLanguagesResponse>>> languagesSelector = new LruCache<>(CACHE_SIZE);
    /**
     * Built on the first call to loadRegions and never rebuilt, so every later caller shares that
     * one network call and its replayed result.
     */
    private Observable<List<LoadRegionsResponse>> regions;
    /**
     * Built once like regions. The person and ticket are read only when the chain is first built.
     */
    private Observable<Boolean> hasDiagnosticProcedure;

    /**
     * Currently loaded lists
     */
    private List<LoadRegionsResponse> currentRegions;
    /**
     * These lists are null until the matching load first delivers. The getCurrent*Index methods
     * and the load methods that fall back to every offered item iterate them, so they need a
     * finished load first.
     */
    private List<LoadSpecialtiesResponse> currentSpecialties;
    /**
     * Stays false until the hasDiagnosticProcedure answer arrives during init.
     */
    private boolean currentHasDiagnosticProcedure;
    private List<LoadDiagnosticsResponse> currentDiagnostics;
    private List<LoadClinicsResponse> currentClinics;
    private List<LoadDoctorsResponse> currentDoctors;
    private List<LoadLanguagesResponse> currentLanguages;

    /**
     * Subjects that publish the loaded lists and the current selection
     */
    public BehaviorSubject<List<LoadSpecialtiesResponse>> specialityListObs = BehaviorSubject.create();
    /**
     * The list subjects feed the keep-or-clear listeners in init. The selection subjects feed the
     * combineLatest chains in init and downloadFilters.
     */
    private BehaviorSubject<List<LoadDiagnosticsResponse>> diagnosticsListObs = BehaviorSubject.create();
    private BehaviorSubject<List<LoadClinicsResponse>> clinicsListObs = BehaviorSubject.create();
    private BehaviorSubject<List<LoadDoctorsResponse>> doctorsListObs = BehaviorSubject.create();
    private BehaviorSubject<List<LoadLanguagesResponse>> languagesListObs = BehaviorSubject.create();
    /**
     * Emits the number of network chains that are subscribed but not yet terminated, after each
     * change. Zero means nothing is loading.
     */
    private BehaviorSubject<Integer> loadingObs = BehaviorSubject.create();
    private BehaviorSubject<LoadRegionsResponse> regionObs = BehaviorSubject.create();
    private BehaviorSubject<Boolean> isDiagnosticObs = BehaviorSubject.create();
    private BehaviorSubject<LoadSpecialtiesResponse> specialtyObs = BehaviorSubject.create();
    private BehaviorSubject<LoadDiagnosticsResponse> diagnosticObs = BehaviorSubject.create();
    private BehaviorSubject<LoadClinicsResponse> clinicObs = BehaviorSubject.create();
    private BehaviorSubject<LoadDoctorsResponse> doctorObs = BehaviorSubject.create();
    private BehaviorSubject<LoadLanguagesResponse> languagesObs = BehaviorSubject.create();
    /**
     * Receives each date choice. It is not part of either combineLatest chain, so a date change
     * reloads nothing here.
     */
    private BehaviorSubject<Date> dateObs = BehaviorSubject.create();
    /**
     * Typed Void, so it carries failures only as onError. A BehaviorSubject that has received
     * onError hands that error to every later subscriber.
     */
    private BehaviorSubject<Void> errorObs = BehaviorSubject.create();

    /**
     * Runs through doOnSubscribe, which sits below retryWhen and above cache(). cache() subscribes
     * upstream once, so each cached call counts one task however many callers share it.
     */
    private Action0 incrTask = new Action0() {
        @Override
        public void call() {
            PlanVisitManager.this.numberOfTasks++;
            loadingObs.onNext(numberOfTasks);
        }
    };
    /**
     * Hooked to doOnTerminate, so the count drops when a load finishes normally or fails.
     */
    private Action0 decrTask = new Action0() {
        @Override
        public void call() {
            // A retry re-subscribes only the part above retryWhen and does not raise the count
            // again, so this one decrement balances the one increment.
            PlanVisitManager.this.numberOfTasks--;
            loadingObs.onNext(numberOfTasks);
        }
    };
    /**
     * A plain int. incrTask changes it on the thread that subscribes, and decrTask changes it on
     * the main thread because doOnTerminate comes after observeOn.
     */
    private int numberOfTasks = 0;
    /**
     * A Collator for the default locale, so every list is ordered by that locale's rules rather
     * than by raw char codes.
     */
    private Collator collator = Collator.getInstance();

    /**
     * Selections start at the shared EMPTY instances. "Nothing chosen" is tested by identity with
     * ==, so any other object counts as a real choice.
     */
    private LoadRegionsResponse selectedRegion = LoadRegionsResponse.EMPTY;
    private LoadSpecialtiesResponse selectedSpecialty = LoadSpecialtiesResponse.EMPTY;
    private LoadDiagnosticsResponse selectedDiagnostic = LoadDiagnosticsResponse.EMPTY;
    private LoadClinicsResponse selectedClinic = LoadClinicsResponse.EMPTY;
    private LoadDoctorsResponse selectedDoctor = LoadDoctorsResponse.EMPTY;
    private LoadLanguagesResponse selectedLanguage = LoadLanguagesResponse.EMPTY;
    /**
     * Passed to loadSpecialties by the region listener. Its selected-specialties string limits
     * which specialties are offered.
     */
    private Action.Filters filters;
    /**
     * Specialty ids that the specialty listener keeps when onlyPhones is set and drops when
     * stationaryVisit is set.
     */
    private int[] phonesIds;
    /**
     * Decides which half of the filter the load requests carry: service ids of the diagnostic when
     * true, specialty ids when false.
     */
    private boolean isDiagnosticSelected;
    /**
     * Today at local midnight, produced by removeTime.
     */
    private Date selectedDate = removeTime(new Date());
    private final AccountContainer accountContainer;
    private boolean onlyPhones;

    private boolean initialized;
    private boolean isReschedule;
    private boolean isFromSelector;
    private boolean stationaryVisit;
    private boolean phoneVisit;
    /**
     * Filter ids that are applied again after lists load. The specialty, clinic, doctor and
     * language select methods write each new choice's id back into it.
     */
    private Action.Filters currentSelectedFilters;
    /**
     * Compared with specialty ids during rescheduling to pick the single specialty offered.
     */
    private long rescheduleId;

    /**
     * Can return the EMPTY instance when nothing is chosen.
     */
    public LoadRegionsResponse getSelectedRegion() {
        return selectedRegion;
    }

    public boolean isDiagnosticSelected() {
        return isDiagnosticSelected;
    }

    public LoadSpecialtiesResponse getSelectedSpecialty() {
        return selectedSpecialty;
    }

    public LoadDiagnosticsResponse getSelectedDiagnostic() {
        return selectedDiagnostic;
    }

    public LoadClinicsResponse getSelectedClinic() {
        return selectedClinic;
    }

    public LoadDoctorsResponse getSelectedDoctor() {
        return selectedDoctor;
    }

    public LoadLanguagesResponse getSelectedLanguage() {
        return selectedLanguage;
    }

    public Date getSelectedDate() {
        return selectedDate;
    }

    /**
     * Returns the list last stored by a listener or load callback, or null before the first load.
     */
    public List<LoadSpecialtiesResponse> getCurrentSpecialties() {
        return currentSpecialties;
    }

    public List<LoadDiagnosticsResponse> getCurrentDiagnostics() {
        return currentDiagnostics;
    }

    public List<LoadClinicsResponse> getCurrentClinics() {
        return currentClinics;
    }

    public List<LoadRegionsResponse> getCurrentRegions() {
        return currentRegions;
    }

    public List<LoadDoctorsResponse> getCurrentDoctors() {
        return currentDoctors;
    }

    public List<LoadLanguagesResponse> getCurrentLanguages() {
        return currentLanguages;
    }

    public boolean isCurrentHasDiagnosticProcedure() {
        return currentHasDiagnosticProcedure;
    }

    /**
     * Takes the API and the account holder that supply the person id, ticket id and MRN for every
     * request. No call is made until init or a load method runs.
     */
    @Inject
    public PlanVisitManager(MobileApiService api, AccountContainer accountContainer) {
        this.api = api;
        this.accountContainer = accountContainer;
    }

    /**
     * Each chain reads this function when it is built. Chains already cached, such as regions,
     * keep the one they were built with, so set it before init.
     */
    public void setRetryLogic(Func1<? super Observable<? extends Throwable>, ? extends Observable<?>> retryLogic) {
        this.retryLogic = retryLogic;
    }

    /**
     * By default each error is mapped straight to Observable.error, so retryWhen ends the chain on
     * the first failure with no retry and the error reaches the subscriber.
     */
    Func1<? super Observable<? extends Throwable>, ? extends Observable<?>> retryLogic = new Func1<Observable<? extends Throwable>, Observable<?>>() {
        @Override
        public Observable<?> call(Observable<? extends Throwable> errors) {
            return errors.flatMap(new Func1<Throwable, Observable<?>>() {
                @Override
                public Observable<?> call(Throwable e) {
                    return Observable.error(e);
                }
            });
        }
    };

    /**
     * Configure content that will be used to filter data
     *
     * @param filters Object that contains all filter data
     */
    public void init(Action.Filters filters, boolean onlyPhone, int[] phoneIds, boolean reschedule, boolean stationaryVisit, boolean phoneVisit, boolean isFromSelector, long rescheduleId, Action.Filters currentSelectedFilters) {
        this.onlyPhones = onlyPhone;
        this.phonesIds = phoneIds;
        this.filters = filters;
        this.isReschedule = reschedule;
        this.stationaryVisit = stationaryVisit;
        this.phoneVisit = phoneVisit;
        this.isFromSelector = isFromSelector;
        this.rescheduleId = rescheduleId;
        this.currentSelectedFilters = currentSelectedFilters;
        // Seeding is required because combineLatest emits only after all six sources have emitted
        // once. Without these calls clinics, doctors and languages would never load.
        regionObs.onNext(selectedRegion);
        specialtyObs.onNext(selectedSpecialty);
        diagnosticObs.onNext(selectedDiagnostic);
        clinicObs.onNext(selectedClinic);
        doctorObs.onNext(selectedDoctor);
        languagesObs.onNext(selectedLanguage);
        dateObs.onNext(selectedDate);
        // The region list is only stored. No list subject is fed for regions.
        loadRegions().subscribe(new ErrorPassSubscriber<List<LoadRegionsResponse>>() {
            @Override
            public void onNext(List<LoadRegionsResponse> loadRegionsResponses) {
                currentRegions = loadRegionsResponses;
            }
        });
        // The list goes through diagnosticsListObs, whose listener subscribes below. As a
        // BehaviorSubject it hands that listener the latest list when it subscribes.
        loadDiagnostics().subscribe(new ErrorPassSubscriber<List<LoadDiagnosticsResponse>>() {
            @Override
            public void onNext(List<LoadDiagnosticsResponse> loadDiagnosticsResponses) {
                diagnosticsListObs.onNext(loadDiagnosticsResponses);
            }
        });

        // Stores the flag when the answer arrives. Later callers of hasDiagnosticProcedure get the
        // same replayed value without a new request.
        hasDiagnosticProcedure().subscribe(new ErrorPassSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                currentHasDiagnosticProcedure = aBoolean;
            }
        });

        //specialization
        specialityListObs.subscribe(new ErrorPassSubscriber<List<LoadSpecialtiesResponse>>() {
            // Runs for every specialties list pushed by the region listener. It decides which
            // specialties are offered and whether the current selection survives.
            @Override
            public void onNext(List<LoadSpecialtiesResponse> loadSpecialtiesResponses) {
                // Rescheduling offers only the specialty whose id equals rescheduleId. If several
                // match, the last one wins. If none matches, the list is empty and the selection
                // is cleared.
                if (reschedule) {
                    LoadSpecialtiesResponse currentSpecialization = LoadSpecialtiesResponse.EMPTY;
                    for (LoadSpecialtiesResponse specialty : loadSpecialtiesResponses) {
                        if (specialty.getSpecialtyId() == rescheduleId) {
                            currentSpecialization = specialty;
                        }
                    }

                    currentSpecialties = new ArrayList<>();
                    if (currentSpecialization != LoadSpecialtiesResponse.EMPTY) {
                        currentSpecialties.add(currentSpecialization);

                    }

                    // This selects on every list emission. distinctUntilChanged in the
                    // combineLatest chain stops an equal value from reloading the dependent lists
                    // again.
                    specialitySelected(currentSpecialization);
                } else {
                    currentSpecialties = loadSpecialtiesResponses;

                    // The onlyPhone test comes first, so when both flags are set only the
                    // phone-only filter applies. Example: with phoneIds {5, 9} and specialties 5,
                    // 7 and 9, this branch keeps 5 and 9, while the stationaryVisit branch keeps
                    // 7.
                    if (onlyPhone) {
                        List<LoadSpecialtiesResponse> phoneSpecialties = new ArrayList<>();
                        for (LoadSpecialtiesResponse item : currentSpecialties) {
                            for (int id : phonesIds) {
                                if (item.getSpecialtyId() == id) {
                                    phoneSpecialties.add(item);
                                    break;
                                }
                            }
                        }

                        currentSpecialties = phoneSpecialties;
                    } else if (stationaryVisit) {
                        List<LoadSpecialtiesResponse> nonPhoneSpecialties = new ArrayList<>();
                        List<Integer> phoneIdList = new ArrayList<>();

                        for (int id : phoneIds) {
                            phoneIdList.add(id);
                        }

                        for (LoadSpecialtiesResponse item : currentSpecialties) {
                            // The cast is needed because phoneIdList holds Integer. contains uses
                            // equals, and a boxed Long never equals an Integer. Ids above
                            // Integer.MAX_VALUE wrap in the cast.
                            if (!phoneIdList.contains((int) item.getSpecialtyId())) {
                                nonPhoneSpecialties.add(item);
                            }
                        }

                        currentSpecialties = nonPhoneSpecialties;
                    }

                    // An EMPTY selection has nothing to validate.
                    if (selectedSpecialty == LoadSpecialtiesResponse.EMPTY) {
                        return;
                    }

                    // The selection is kept when its id appears in the list as emitted, before the
                    // phone filters above. Otherwise it is cleared, which publishes EMPTY and
                    // reloads clinics, doctors and languages.
                    for(LoadSpecialtiesResponse item : loadSpecialtiesResponses){
                        if(item.getSpecialtyId() == selectedSpecialty.getSpecialtyId()){
                            return;
                        }
                    }

                    specialitySelected(LoadSpecialtiesResponse.EMPTY);
                }
            }
        });
        //diagnostic
        diagnosticsListObs.subscribe(new ErrorPassSubscriber<List<LoadDiagnosticsResponse>>() {
            @Override
            public void onNext(List<LoadDiagnosticsResponse> loadDiagnosticsResponses) {
                currentDiagnostics = loadDiagnosticsResponses;

                if (selectedDiagnostic == LoadDiagnosticsResponse.EMPTY) {
                    return;
                }

                for(LoadDiagnosticsResponse item : loadDiagnosticsResponses){
                    if(item.getServiceId() == selectedDiagnostic.getServiceId()){
                        return;
                    }
                }

                diagnosticSelected(LoadDiagnosticsResponse.EMPTY);
            }
        });
        //clinics
        clinicsListObs.subscribe(new ErrorPassSubscriber<List<LoadClinicsResponse>>() {
            // Keeps the chosen clinic only while its id is still offered. Clearing goes through
            // clinicSelected, which also writes the cleared id into currentSelectedFilters.
            @Override
            public void onNext(List<LoadClinicsResponse> loadClinicsResponses) {
                currentClinics = loadClinicsResponses;

                if (selectedClinic == LoadClinicsResponse.EMPTY) {
                    return;
                }

                for(LoadClinicsResponse item : loadClinicsResponses){
                    if(item.getClinicId() == selectedClinic.getClinicId()){
                        return;
                    }
                }

                clinicSelected(LoadClinicsResponse.EMPTY);
            }
        });
        //doctor
        doctorsListObs.subscribe(new ErrorPassSubscriber<List<LoadDoctorsResponse>>() {
            // Applies the same keep-or-clear rule to doctors, by doctor id.
            @Override
            public void onNext(List<LoadDoctorsResponse> loadDoctorsResponses) {
                currentDoctors = loadDoctorsResponses;

                if (selectedDoctor == LoadDoctorsResponse.EMPTY) {
                    return;
                }

                for(LoadDoctorsResponse item : loadDoctorsResponses){
                    if(item.getDoctorId() == selectedDoctor.getDoctorId()){
                        return;
                    }
                }

                doctorSelected(LoadDoctorsResponse.EMPTY);
            }
        });
        //language
        languagesListObs.subscribe(new ErrorPassSubscriber<List<LoadLanguagesResponse>>() {
            // Applies the same keep-or-clear rule to languages, by language id.
            @Override
            public void onNext(List<LoadLanguagesResponse> loadLanguagesResponses) {
                currentLanguages = loadLanguagesResponses;

                if (selectedLanguage == LoadLanguagesResponse.EMPTY) {
                    return;
                }

                for(LoadLanguagesResponse item : loadLanguagesResponses){
                    if(item.getLanguageId() == selectedLanguage.getLanguageId()){
                        return;
                    }
                }

                languageSelected(LoadLanguagesResponse.EMPTY);
            }
        });
        //region
        regionObs.subscribe(new ErrorPassSubscriber<LoadRegionsResponse>() {
            @Override
            public void onNext(LoadRegionsResponse loadRegionsResponse) {
                // Here filters is init's parameter, the same object stored in the field.
                loadSpecialties(loadRegionsResponse, filters).subscribe(new ErrorPassSubscriber<List<LoadSpecialtiesResponse>>() {
                    @Override
                    public void onNext(List<LoadSpecialtiesResponse> loadSpecialtiesResponses) {
                        specialityListObs.onNext(loadSpecialtiesResponses);
                        // Outside rescheduling, a region with exactly one specialty selects it at
                        // once. Example: a list of size 1 selects element 0, while a list of size
                        // 2 leaves the choice to the user.
                        if (!reschedule) {
                            if (loadSpecialtiesResponses.size() == 1) {
                                specialitySelected(loadSpecialtiesResponses.get(0));
                            }
                        }
                    }
                });

            }
        });

        // Fires with all six current selections whenever one of them changes to a value not equal
        // to its previous one, then reloads the three lists that depend on them.
        Observable.combineLatest(
                regionObs.distinctUntilChanged(),
                specialtyObs.distinctUntilChanged(),
                diagnosticObs.distinctUntilChanged(),
                clinicObs.distinctUntilChanged(),
                doctorObs.distinctUntilChanged(),
                languagesObs.distinctUntilChanged(),
                new Func6<LoadRegionsResponse, LoadSpecialtiesResponse, LoadDiagnosticsResponse, LoadClinicsResponse, LoadDoctorsResponse, LoadLanguagesResponse, VisitSelection>() {
            @Override
            public VisitSelection call(LoadRegionsResponse loadRegionsResponse, LoadSpecialtiesResponse loadSpecialtiesResponse, LoadDiagnosticsResponse loadDiagnosticsResponse, LoadClinicsResponse loadClinicsResponse, LoadDoctorsResponse loadDoctorsResponse, LoadLanguagesResponse loadLanguagesResponse) {
                return new VisitSelection(PlanVisitManager.this, loadRegionsResponse, loadSpecialtiesResponse, loadDiagnosticsResponse, loadClinicsResponse, loadDoctorsResponse, loadLanguagesResponse);
            }
        }).subscribe(new ErrorPassSubscriber<VisitSelection>() {
            @Override
            public void onNext(VisitSelection config) {
                // Clinics are filtered by every selection except the clinic itself, so picking a
                // clinic does not shrink the clinic list.
                loadClinics(config.region,
                        config.specialty,
                        config.diagnostic,
                        config.doctor,
                        config.language).subscribe(new ErrorPassSubscriber<List<LoadClinicsResponse>>() {
                    @Override
                    public void onNext(List<LoadClinicsResponse> loadClinicsResponses) {
                        clinicsListObs.onNext(loadClinicsResponses);
                        currentClinics = loadClinicsResponses;
                    }
                });
                // Languages use region, specialty, diagnostic and clinic, but not the doctor. The
                // three loads start together and read the current lists at call time, so in
                // selector mode languages see the clinics from the previous load, not from the one
                // just started.
                loadLanguages(config.region,
                        config.specialty,
                        config.diagnostic,
                        config.clinic).subscribe(new ErrorPassSubscriber<List<LoadLanguagesResponse>>() {
                    @Override
                    public void onNext(List<LoadLanguagesResponse> loadLanguagesResponses) {
                        languagesListObs.onNext(loadLanguagesResponses);
                        currentLanguages = loadLanguagesResponses;
                    }
                });
                // Doctors are filtered by every selection except the doctor itself.
                loadDoctors(config.region,
                        config.specialty,
                        config.diagnostic,
                        config.clinic,
                        config.language).subscribe(new ErrorPassSubscriber<List<LoadDoctorsResponse>>() {
                    @Override
                    public void onNext(List<LoadDoctorsResponse> loadDoctorsResponses) {
                        doctorsListObs.onNext(loadDoctorsResponses);
                        currentDoctors = loadDoctorsResponses;
                    }
                });
            }
        });

        initialized = true;
    }

    /**
     * Adds a further combineLatest subscription alongside the one from init, so afterwards a
     * selection change runs both. A true flag skips reloading the list the user has already chosen
     * from.
     */
    public void downloadFilters(boolean wasClinicChoosed, boolean wasDoctorChoosed, boolean wasLanguageChoosed) {
        Observable.combineLatest(
                regionObs.distinctUntilChanged(),
                specialtyObs.distinctUntilChanged(),
                diagnosticObs.distinctUntilChanged(),
                clinicObs.distinctUntilChanged(),
                doctorObs.distinctUntilChanged(),
                languagesObs.distinctUntilChanged(),
                new Func6<LoadRegionsResponse, LoadSpecialtiesResponse, LoadDiagnosticsResponse, LoadClinicsResponse, LoadDoctorsResponse, LoadLanguagesResponse, FilterSelection>() {
            @Override
            public FilterSelection call(LoadRegionsResponse loadRegionsResponse, LoadSpecialtiesResponse loadSpecialtiesResponse, LoadDiagnosticsResponse loadDiagnosticsResponse, LoadClinicsResponse loadClinicsResponse, LoadDoctorsResponse loadDoctorsResponse, LoadLanguagesResponse loadLanguagesResponse) {
                return new FilterSelection(PlanVisitManager.this, loadRegionsResponse, loadSpecialtiesResponse, loadDiagnosticsResponse, loadClinicsResponse, loadDoctorsResponse, loadLanguagesResponse);
            }
        }).subscribe(new ErrorPassSubscriber<FilterSelection>() {
            @Override
            public void onNext(FilterSelection config) {

                // Each list that is reloaded applies currentSelectedFilters again when it arrives.
                if (!wasClinicChoosed) {

                    loadClinics(config.region,
                            config.specialty,
                            config.diagnostic,
                            config.doctor,
                            config.language).subscribe(new ErrorPassSubscriber<List<LoadClinicsResponse>>() {
                        @Override
                        public void onNext(List<LoadClinicsResponse> loadClinicsResponses) {
                            clinicsListObs.onNext(loadClinicsResponses);
                            currentClinics = loadClinicsResponses;
                            // Applying again after each list lets a stored clinic, language or
                            // doctor id match once its list exists. Each match publishes a
                            // selection, which can fire this chain again; distinctUntilChanged
                            // stops it when the value is equal.
                            applyCurrentSelectedFilters();
                        }
                    });
                }
                if (!wasLanguageChoosed) {

                    loadLanguages(config.region,
                            config.specialty,
                            config.diagnostic,
                            config.clinic).subscribe(new ErrorPassSubscriber<List<LoadLanguagesResponse>>() {
                        @Override
                        public void onNext(List<LoadLanguagesResponse> loadLanguagesResponses) {
                            languagesListObs.onNext(loadLanguagesResponses);
                            currentLanguages = loadLanguagesResponses;
                            applyCurrentSelectedFilters();
                        }
                    });
                }
                if (!wasDoctorChoosed) {

                    loadDoctors(config.region,
                            config.specialty,
                            config.diagnostic,
                            config.clinic,
                            config.language).subscribe(new ErrorPassSubscriber<List<LoadDoctorsResponse>>() {
                        @Override
                        public void onNext(List<LoadDoctorsResponse> loadDoctorsResponses) {
                            doctorsListObs.onNext(loadDoctorsResponses);
                            currentDoctors = loadDoctorsResponses;
                            applyCurrentSelectedFilters();
                        }
                    });
                }
            }
        });
    }

    /**
     * Asks whether the person has diagnostic procedures and reduces the response to that flag.
     */
    @NonNull
    public Observable<Boolean> hasDiagnosticProcedure() {
        // Built only once. Later calls return the same cached chain even if the profile mode has
        // changed since.
        if (hasDiagnosticProcedure == null) {
            HasDiagnosticProcedureRequest request = HasDiagnosticProcedureRequest.builder()
                    .personId(getPersonIdBasedOnMode())
                    .ticketId(accountContainer.getLoginResponse().getTicketId())
                    .build();
            // The order matters. Work runs on io and results arrive on the main thread. retryWhen
            // re-subscribes only the part above it. The loading hooks sit below it, so a retry is
            // not counted twice. cache() shares one call and replays its outcome.
            hasDiagnosticProcedure = api.getHasDiagnosticProcedure(request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .retryWhen(retryLogic)
                    .doOnSubscribe(incrTask)
                    .doOnTerminate(decrTask)
                    .map(new Func1<HasDiagnosticProcedureResponse, Boolean>() {
                        @Override
                        public Boolean call(HasDiagnosticProcedureResponse response) {
                            return response.isHasDiagnosticProceduresYN();
                        }
                    })
                    .cache();
        }
        return hasDiagnosticProcedure;
    }

    /**
     * Returns the dependent's person id as a decimal string when a dependent profile is active,
     * otherwise the logged-in person's id. Every request carries it.
     */
    public String getPersonIdBasedOnMode() {
        String id = "";
        if (accountContainer.isDependentProfileMode()) {
            id = Long.toString(accountContainer.getSelectedDependentProfile().getProfileDependentPersonId());
        } else {
            id = accountContainer.getLoginResponse().getPersonId();
        }
        return id;
    }

    /**
     * Fetches regions once, sorts them by public name and returns the same cached Observable on
     * every later call.
     */
    @NonNull
    public Observable<List<LoadRegionsResponse>> loadRegions() {

        if (regions == null) {
            LoadRegionsRequest request = LoadRegionsRequest.builder()
                    .personId(getPersonIdBasedOnMode())
                    .ticketId(accountContainer.getLoginResponse().getTicketId())
                    .build();

            // toSortedList waits for the flattened stream to complete, then emits one list ordered
            // by region public name with the collator.
            regions = api.getRegions(request)
                    .flatMap(new Func1<List<LoadRegionsResponse>, Observable<LoadRegionsResponse>>() {
                        @Override
                        public Observable<LoadRegionsResponse> call(List<LoadRegionsResponse> loadRegionsResponses) {
                            return Observable.from(loadRegionsResponses);
                        }
                    })
                    .toSortedList(new Func2<LoadRegionsResponse, LoadRegionsResponse, Integer>() {
                        @Override
                        public Integer call(LoadRegionsResponse loadRegionsResponse, LoadRegionsResponse loadRegionsResponse2) {
                            return collator.compare(loadRegionsResponse.getRegionPublicName(), loadRegionsResponse2.getRegionPublicName());
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .retryWhen(retryLogic)
                    .doOnSubscribe(incrTask)
                    .doOnTerminate(decrTask)
                    .cache();
        }
        return regions;
    }

    /**
     * Loads the specialties of a region. It trims names, drops some when only phone visits are
     * offered, sorts them, and then keeps only ids named in filtersData. Results are cached per
     * request.
     */
    @NonNull
    public Observable<List<LoadSpecialtiesResponse>> loadSpecialties(final LoadRegionsResponse region, final Action.Filters filtersData) {
        // A null or EMPTY region gives an empty list at once, with no request, no cache entry and
        // no loading count.
        if (region == LoadRegionsResponse.EMPTY || region == null) {
            return Observable.just(Arrays.asList(new LoadSpecialtiesResponse[]{}));
        }

        // The cache key holds only person, ticket and region. filtersData and onlyPhones are read
        // when the chain runs, so a cached chain keeps the filtering of the call that built it.
        LoadSpecialtiesRequest request = LoadSpecialtiesRequest.builder()
                .personId(getPersonIdBasedOnMode())
                .ticketId(accountContainer.getLoginResponse().getTicketId())
                .regionId(region.getRegionId())
                .build();
        Observable<List<LoadSpecialtiesResponse>> out = specialties.get(request);
        if (out == null) {
            out = api.getSpecialties(request)
                    .flatMap(new Func1<List<LoadSpecialtiesResponse>, Observable<LoadSpecialtiesResponse>>() {
                        @Override
                        public Observable<LoadSpecialtiesResponse> call(List<LoadSpecialtiesResponse> loadSpecialtiesResponses) {
                            // Trimming changes the response objects themselves, before the name
                            // test and the sort below see them.
                            for (LoadSpecialtiesResponse obj : loadSpecialtiesResponses) {
                                obj.setSpecialtyName(obj.getSpecialtyName().trim());
                                obj.setSpecialtyName_EN(obj.getSpecialtyName_EN().trim());
                            }

                            List<LoadSpecialtiesResponse> nonRemoteSpecialties = new ArrayList<>();
                            List<LoadSpecialtiesResponse> list = null;

                            // remote specialties are left out when only phone visits are offered
                            if (onlyPhones) {
                                for (LoadSpecialtiesResponse item : loadSpecialtiesResponses) {
                                    // Lower-casing uses the default locale, so the match ignores
                                    // case.
                                    if (!item.getSpecialtyName().toLowerCase().contains("zdalna")) {
                                        nonRemoteSpecialties.add(item);
                                    }
                                }

                                list = nonRemoteSpecialties;
                            } else {
                                list = loadSpecialtiesResponses;
                            }
                            return Observable.from(list);
                        }
                    })
                    .toSortedList(new Func2<LoadSpecialtiesResponse, LoadSpecialtiesResponse, Integer>() {
                        @Override
                        public Integer call(LoadSpecialtiesResponse loadSpecialtiesResponse, LoadSpecialtiesResponse loadSpecialtiesResponse2) {
                            // Sorting happens before the id filter, and the filter keeps order, so
                            // the result stays sorted.
                            return collator.compare(loadSpecialtiesResponse.getSpacialtyNameTranslated(), loadSpecialtiesResponse2.getSpacialtyNameTranslated());
                        }
                    }).flatMap(new Func1<List<LoadSpecialtiesResponse>, Observable<List<LoadSpecialtiesResponse>>>() {
                        @Override
                        public Observable<List<LoadSpecialtiesResponse>> call(List<LoadSpecialtiesResponse> loadSpecialtiesResponses) {

                            if (filtersData != null && filtersData.getSelectedSpecialties() != null) {
                                // The selected ids arrive as one pipe-separated string. The pipe
                                // is escaped because split takes a regex. Example: "12|40" keeps
                                // only specialties 12 and 40, in sorted order.
                                String[] specializationArrayString = filtersData.getSelectedSpecialties().split("\\|");
                                List<Integer> specialities = new ArrayList<>();
                                for (String s : specializationArrayString) {
                                    // A piece that is not an integer throws NumberFormatException
                                    // inside flatMap. That ends the chain with onError, which
                                    // reaches errorObs through the subscriber.
                                    specialities.add(Integer.valueOf(s));
                                }
                                // Removes from a copy, so the list emitted by toSortedList is left
                                // intact.
                                List<LoadSpecialtiesResponse> list = new ArrayList<>(loadSpecialtiesResponses);
                                Iterator<LoadSpecialtiesResponse> iterator = list.iterator();
                                while (iterator.hasNext()) {
                                    LoadSpecialtiesResponse specialty = iterator.next();

                                    boolean remove = true;

                                    for (int spec : specialities) {

                                        if (specialty.getSpecialtyId() == spec) {
                                            remove = false;
                                            break;
                                        }
                                    }
                                    if (remove) {
                                        iterator.remove();
                                    }

                                }

                                if (list.isEmpty()) {
                                    return Observable.just(new ArrayList<LoadSpecialtiesResponse>());
                                } else {
                                    return Observable.just(list);
                                }

                            }
                            // Without filter data the sorted list passes through unchanged.
                            return Observable.just(loadSpecialtiesResponses);

                        }
                    }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .retryWhen(retryLogic)
                    .doOnSubscribe(incrTask)
                    .doOnTerminate(decrTask)
                    .cache();
            // Stored before anyone subscribes. cache() starts the request only on the first
            // subscription.
            specialties.put(request, out);
        } else {
            Log.d(TAG, "from cache: " + request.toString());
        }
        return out;
    }

    /**
     * Loads the person's diagnostic procedures, keeps only those with a positive service id and
     * sorts them by translated service name. The key holds only person and ticket.
     */
    @NonNull
    public Observable<List<LoadDiagnosticsResponse>> loadDiagnostics() {

        LoadDiagnosticsRequest request = LoadDiagnosticsRequest.builder()
                .personId(getPersonIdBasedOnMode())
                .ticketId(accountContainer.getLoginResponse().getTicketId())
                .build();
        Observable<List<LoadDiagnosticsResponse>> out = diagnostics.get(request);
        if (out == null) {
            out = api.getDiagnostics(request)
                    .flatMap(new Func1<LoadDiagnosticBase, Observable<LoadDiagnosticsResponse>>() {
                        @Override
                        public Observable<LoadDiagnosticsResponse> call(LoadDiagnosticBase loadDiagnosticsResponse) {
                            // The response wraps the procedures. Each one is emitted on its own so
                            // that filter and toSortedList can work item by item.
                            return Observable.from(loadDiagnosticsResponse.getDiagnosticProcedures());
                        }
                    })
                    .filter(new Func1<LoadDiagnosticsResponse, Boolean>() {
                        @Override
                        public Boolean call(LoadDiagnosticsResponse loadDiagnosticsResponse) {
                            // Service ids of zero or below are dropped, so every listed diagnostic
                            // has a positive id.
                            return loadDiagnosticsResponse.getServiceId() > 0L;
                        }
                    }).toSortedList(new Func2<LoadDiagnosticsResponse, LoadDiagnosticsResponse, Integer>() {
                        @Override
                        public Integer call(LoadDiagnosticsResponse loadDiagnosticsResponse, LoadDiagnosticsResponse loadDiagnosticsResponse2) {
                            return collator.compare(loadDiagnosticsResponse.getServiceNameTranslated(), loadDiagnosticsResponse2.getServiceNameTranslated());
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .retryWhen(retryLogic)
                    .doOnSubscribe(incrTask)
                    .doOnTerminate(decrTask)
                    .cache();
            diagnostics.put(request, out);
        } else {
            Log.d(TAG, "from cache: " + request.toString());
        }
        return out;
    }

    /**
     * Requests the clinics that match the given selections, sorted by public name. Unlike the
     * cached loads, each call builds a new network chain without a cache lookup first.
     */
    @NonNull
    public Observable<List<LoadClinicsResponse>> loadClinics(final LoadRegionsResponse region,
                                                             final LoadSpecialtiesResponse specialty,
                                                             final LoadDiagnosticsResponse diagnostic,
                                                             final LoadDoctorsResponse doctor,
                                                             final LoadLanguagesResponse language) {
        // With no region chosen nothing is requested, and the result is an empty list at once.
        if (region == LoadRegionsResponse.EMPTY) {
            return Observable.just(Arrays.asList(new LoadClinicsResponse[]{}));
        }

        List<Long> regionIds = new java.util.ArrayList<>();
        List<Long> doctorIds = new java.util.ArrayList<>();
        List<Long> languageIds = new java.util.ArrayList<>();
        List<Long> serviceIds = new java.util.ArrayList<>();
        List<Long> specialtyIds = new java.util.ArrayList<>();
        regionIds.add(region.getRegionId());
        // A chosen doctor or language adds its single id. An EMPTY one leaves its list empty, and
        // empty lists are sent as null.
        if (doctor == LoadDoctorsResponse.EMPTY) {
            doctorIds = new java.util.ArrayList<>();
        } else {
            doctorIds.add(doctor.getDoctorId());
        }

        if (language == LoadLanguagesResponse.EMPTY) {
            languageIds = new java.util.ArrayList<>();
        } else {
            languageIds.add(language.getLanguageId());
        }
        // The mode comes from the isDiagnosticSelected field, not from the arguments, so only one
        // of serviceIds and specialtyIds is filled.
        if (isDiagnosticSelected()) {
            if (diagnostic == LoadDiagnosticsResponse.EMPTY) {
                serviceIds = new java.util.ArrayList<>();
            } else {
                serviceIds.add(diagnostic.getServiceId());
            }
        } else {
            // With no specialty chosen, every offered specialty is sent. Example:
            // currentSpecialties with ids 3 and 8 gives specialtyIds [3, 8]. currentSpecialties
            // must be loaded here, or the loop throws NullPointerException.
            if (specialty == LoadSpecialtiesResponse.EMPTY) {
                specialtyIds = new java.util.ArrayList<>();
                for (LoadSpecialtiesResponse item : currentSpecialties) {
                    specialtyIds.add(item.getSpecialtyId());
                }
            } else {
                specialtyIds.add(specialty.getSpecialtyId());
            }
        }
        // regionIds always holds the one region id. Every other empty list becomes null.
        LoadClinicsNewRequest request = LoadClinicsNewRequest.builder()
                .personId(getPersonIdBasedOnMode())
                .ticketId(accountContainer.getLoginResponse().getTicketId())
                .regionIds(regionIds.size() == 0 ? null : regionIds)
                .doctorIds(doctorIds.size() == 0 ? null : doctorIds)
                .languageIds(languageIds.size() == 0 ? null : languageIds)
                .serviceIds(serviceIds.size() == 0 ? null : serviceIds)
                .specialtyIds(specialtyIds.size() == 0 ? null : specialtyIds)
                .build();

        // This is the same chain order as hasDiagnosticProcedure, with the flatten-and-sort step
        // in front.
        Observable<List<LoadClinicsResponse>> out = api.getClinics(request)
                .flatMap(new Func1<List<LoadClinicsResponse>, Observable<LoadClinicsResponse>>() {
                    @Override
                    public Observable<LoadClinicsResponse> call(List<LoadClinicsResponse> loadClinicsResponses) {
                        return Observable.from(loadClinicsResponses);
                    }
                })
                .toSortedList(new Func2<LoadClinicsResponse, LoadClinicsResponse, Integer>() {
                    @Override
                    public Integer call(LoadClinicsResponse loadClinicsResponse, LoadClinicsResponse loadClinicsResponse2) {
                        return collator.compare(loadClinicsResponse.getClinicPublicName(), loadClinicsResponse2.getClinicPublicName());
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(retryLogic)
                .doOnSubscribe(incrTask)
                .doOnTerminate(decrTask)
                .cache();

        clinicsSelector.put(request, out);
        return out;
    }

    /**
     * Builds its request the same way as loadClinics, with a clinic id in place of the doctor id
     * and the patient's MRN added. Every call builds a new chain.
     */
    @NonNull
    public Observable<List<LoadDoctorsResponse>> loadDoctors(final LoadRegionsResponse region,
                                                             final LoadSpecialtiesResponse specialty,
                                                             final LoadDiagnosticsResponse diagnostic,
                                                             final LoadClinicsResponse clinic,
                                                             final LoadLanguagesResponse language) {
        if (region == LoadRegionsResponse.EMPTY) {
            return Observable.just(Arrays.asList(new LoadDoctorsResponse[]{}));
        }

        List<Long> regionIds = new java.util.ArrayList<>();
        List<Long> clinicIds = new java.util.ArrayList<>();
        List<Long> languageIds = new java.util.ArrayList<>();
        List<Long> serviceIds = new java.util.ArrayList<>();
        List<Long> specialtyIds = new java.util.ArrayList<>();
        regionIds.add(region.getRegionId());
        // A chosen clinic adds its id; otherwise clinicIds goes as null. The language follows the
        // same rule.
        if (clinic == LoadClinicsResponse.EMPTY) {
            clinicIds = new java.util.ArrayList<>();
        } else {
            clinicIds.add(clinic.getClinicId());
        }

        if (language == LoadLanguagesResponse.EMPTY) {
            languageIds = new java.util.ArrayList<>();
        } else {
            languageIds.add(language.getLanguageId());
        }
        if (isDiagnosticSelected()) {
            if (diagnostic == LoadDiagnosticsResponse.EMPTY) {
                serviceIds = new java.util.ArrayList<>();
            } else {
                serviceIds.add(diagnostic.getServiceId());
            }
        } else {
            // With no specialty chosen, every offered specialty id is sent, as in loadClinics.
            if (specialty == LoadSpecialtiesResponse.EMPTY) {
                specialtyIds = new java.util.ArrayList<>();
                for (LoadSpecialtiesResponse item : currentSpecialties) {
                    specialtyIds.add(item.getSpecialtyId());
                }
            } else {
                specialtyIds.add(specialty.getSpecialtyId());
            }
        }
        LoadDoctorsNewRequest request = LoadDoctorsNewRequest.builder()
                .personId(getPersonIdBasedOnMode())
                .ticketId(accountContainer.getLoginResponse().getTicketId())
                .regionIds(regionIds.size() == 0 ? null : regionIds)
                .clinicIds(clinicIds.size() == 0 ? null : clinicIds)
                .languageIds(languageIds.size() == 0 ? null : languageIds)
                .serviceIds(serviceIds.size() == 0 ? null : serviceIds)
                .specialtyIds(specialtyIds.size() == 0 ? null : specialtyIds)
                .MRN(getPatientMRNBasedOnMode())
                .build();

        Observable<List<LoadDoctorsResponse>> out = api.getDoctors(request)
                .flatMap(new Func1<List<LoadDoctorsResponse>, Observable<LoadDoctorsResponse>>() {
                    @Override
                    public Observable<LoadDoctorsResponse> call(List<LoadDoctorsResponse> loadDoctorsResponses) {
                        return Observable.from(loadDoctorsResponses);
                    }
                })
                .toSortedList(new Func2<LoadDoctorsResponse, LoadDoctorsResponse, Integer>() {
                    @Override
                    public Integer call(LoadDoctorsResponse loadDoctorsResponse, LoadDoctorsResponse loadDoctorsResponse2) {
                        // Doctors are ordered by name with the collator.
                        return collator.compare(loadDoctorsResponse.getDoctorName(), loadDoctorsResponse2.getDoctorName());
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(retryLogic)
                .doOnSubscribe(incrTask)
                .doOnTerminate(decrTask)
                .cache();

        doctorsSelector.put(request, out);
        return out;
    }

    /**
     * Matches the stored filter ids against the current lists and makes the matches the selection.
     * Each step runs only for an id above zero, and the list it walks must already be loaded.
     */
    public void applyCurrentSelectedFilters() {

        if (currentSelectedFilters != null) {

            // Specialty and diagnostic are assigned directly with no select call, so their
            // subjects are not told and no reload follows. If several items match, the last one
            // wins.
            if (currentSelectedFilters.getSpecializationId() > 0) {
                for (LoadSpecialtiesResponse item : currentSpecialties) {

                    if (item.getSpecialtyId() == currentSelectedFilters.getSpecializationId()) {
                        selectedSpecialty = item;
                    }
                }
            }
            if (currentSelectedFilters.getServiceId() > 0) {

                for (LoadDiagnosticsResponse item : currentDiagnostics) {
                    if (item.getServiceId() == currentSelectedFilters.getServiceId()) {
                        selectedDiagnostic = item;
                    }
                }
            }
            // For clinic, language and doctor, an id that is not found resets the selection to
            // EMPTY. The select call then publishes it and writes its id back into
            // currentSelectedFilters, so a later call tests that id.
            if (currentSelectedFilters.getClinicId() > 0) {
                boolean foundValue = false;

                for (LoadClinicsResponse item : currentClinics) {
                    if (item.getClinicId() == currentSelectedFilters.getClinicId()) {
                        selectedClinic = item;
                        foundValue = true;
                    }
                }

                if (!foundValue) {
                    selectedClinic = LoadClinicsResponse.EMPTY;
                }

                // Publishing reaches the combineLatest chains, which can reload doctors and
                // languages. distinctUntilChanged drops the emission when the clinic equals the
                // previous one.
                clinicSelected(selectedClinic);
            }
            if (currentSelectedFilters.getLanguageId() > 0) {

                boolean foundValue = false;

                for (LoadLanguagesResponse item : currentLanguages) {
                    if (item.getLanguageId() == currentSelectedFilters.getLanguageId()) {
                        selectedLanguage = item;
                        foundValue = true;
                    }
                }

                if (!foundValue) {
                    selectedLanguage = LoadLanguagesResponse.EMPTY;
                }
                languageSelected(selectedLanguage);
            }
            // The doctor is applied last, after the clinic and language have been published.
            if (currentSelectedFilters.getDoctorId() > 0) {
                boolean foundValue = false;
                for (LoadDoctorsResponse item : currentDoctors) {
                    if (item.getDoctorId() == currentSelectedFilters.getDoctorId()) {
                        selectedDoctor = item;
                        foundValue = true;
                    }
                }

                if (!foundValue) {
                    selectedDoctor = LoadDoctorsResponse.EMPTY;
                }

                doctorSelected(selectedDoctor);

            }
        }
    }

    /**
     * In dependent mode the MRN is the dependent's id as a decimal string; otherwise it is the MRN
     * from the user's credentials. Doctor and language requests carry it.
     */
    public String getPatientMRNBasedOnMode() {
        String id = "";
        if (accountContainer.isDependentProfileMode()) {
            id = Long.toString(accountContainer.getSelectedDependentProfile().getProfileDependent());
        } else {
            id = accountContainer.getUserCredentials().getMrn();
        }
        return id;
    }


    /**
     * Has two request forms. With isFromSelector it sends id lists and fills an unset clinic,
     * diagnostic or specialty from the current lists. Otherwise it sends single ids and needs a
     * specialty or a diagnostic. Each form has its own cache.
     */
    @NonNull
    public Observable<List<LoadLanguagesResponse>> loadLanguages(final LoadRegionsResponse region,
                                                                 final LoadSpecialtiesResponse specialty,
                                                                 final LoadDiagnosticsResponse diagnostic,
                                                                 final LoadClinicsResponse clinic) {
        // isFromSelector is set by init, and it decides which request form is used.
        if (isFromSelector) {

            if (region == LoadRegionsResponse.EMPTY) {

                return Observable.just(Arrays.asList(new LoadLanguagesResponse[]{}));
            }

            List<Long> regionIds = new java.util.ArrayList<>();
            List<Long> clinicIds = new java.util.ArrayList<>();
            List<Long> serviceIds = new java.util.ArrayList<>();
            List<Long> specialtyIds = new java.util.ArrayList<>();
            regionIds.add(region.getRegionId());
            // With no clinic chosen, every offered clinic is sent. Example: currentClinics with
            // ids 4 and 6 gives clinicIds [4, 6]. Iterating a null currentClinics throws
            // NullPointerException.
            if (clinic == LoadClinicsResponse.EMPTY) {
                clinicIds = new java.util.ArrayList<>();
                for (LoadClinicsResponse item : currentClinics) {
                    clinicIds.add(item.getClinicId());
                }
            } else {
                clinicIds.add(clinic.getClinicId());
            }

            // Unlike loadClinics, an unset diagnostic here sends the id of every current
            // diagnostic rather than none.
            if (isDiagnosticSelected()) {
                if (diagnostic == LoadDiagnosticsResponse.EMPTY) {
                    serviceIds = new java.util.ArrayList<>();
                    for (LoadDiagnosticsResponse item : currentDiagnostics) {
                        serviceIds.add(item.getServiceId());
                    }
                } else {
                    serviceIds.add(diagnostic.getServiceId());
                }
            } else {
                if (specialty == LoadSpecialtiesResponse.EMPTY) {
                    specialtyIds = new java.util.ArrayList<>();
                    for (LoadSpecialtiesResponse item : currentSpecialties) {
                        specialtyIds.add(item.getSpecialtyId());
                    }
                } else {
                    specialtyIds.add(specialty.getSpecialtyId());
                }
            }

            // The key includes the id lists, so the same selection with a different current clinic
            // list makes a different cache entry.
            LoadLanguagesNewRequest request = LoadLanguagesNewRequest.builder()
                    .personId(getPersonIdBasedOnMode())
                    .ticketId(accountContainer.getLoginResponse().getTicketId())
                    .regionIds(regionIds.size() == 0 ? null : regionIds)
                    .clinicIds(clinicIds.size() == 0 ? null : clinicIds)
                    .serviceIds(serviceIds.size() == 0 ? null : serviceIds)
                    .specialtyIds(specialtyIds.size() == 0 ? null : specialtyIds)
                    .MRN(getPatientMRNBasedOnMode())
                    .build();
            Observable<List<LoadLanguagesResponse>> out = languagesSelector.get(request);
            if (out == null) {
                out = api.getLanguages(request)
                        .flatMap(new Func1<List<LoadLanguagesResponse>, Observable<LoadLanguagesResponse>>() {
                            @Override
                            public Observable<LoadLanguagesResponse> call(List<LoadLanguagesResponse> loadLanguagesResponses) {
                                return Observable.from(loadLanguagesResponses);
                            }
                        })
                        .toSortedList(new Func2<LoadLanguagesResponse, LoadLanguagesResponse, Integer>() {
                            @Override
                            public Integer call(LoadLanguagesResponse loadLanguagesResponse, LoadLanguagesResponse loadLanguagesResponse2) {
                                return collator.compare(loadLanguagesResponse.getLanguageNameTranslated(), loadLanguagesResponse2.getLanguageNameTranslated());
                            }
                        }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .retryWhen(retryLogic)
                        .doOnSubscribe(incrTask)
                        .doOnTerminate(decrTask)
                        .cache();
                languagesSelector.put(request, out);
            } else {
                Log.d(TAG, "from cache: " + request.toString());
            }
            return out;
        }

        // Single-id mode needs a region and at least one of specialty or diagnostic. Example: a
        // region with both specialty and diagnostic EMPTY returns an empty list without a request.
        if (region == LoadRegionsResponse.EMPTY ||
                (specialty == LoadSpecialtiesResponse.EMPTY && diagnostic == LoadDiagnosticsResponse.EMPTY)) {

            return Observable.just(Arrays.asList(new LoadLanguagesResponse[]{}));
        }

        // An unset clinic, specialty or diagnostic contributes whatever id its EMPTY instance
        // returns. No null is put in its place here.
        LoadLanguagesRequest request = LoadLanguagesRequest.builder()
                .personId(getPersonIdBasedOnMode())
                .ticketId(accountContainer.getLoginResponse().getTicketId())
                .regionId(region.getRegionId())
                .clinicId(clinic.getClinicId())
                .serviceId(diagnostic.getServiceId())
                .specialtyId(specialty.getSpecialtyId())
                .MRN(getPatientMRNBasedOnMode())
                .build();
        // Cached in languages, apart from languagesSelector, because the two request types differ.
        Observable<List<LoadLanguagesResponse>> out = languages.get(request);
        if (out == null) {
            out = api.getLanguages(request)
                    .flatMap(new Func1<List<LoadLanguagesResponse>, Observable<LoadLanguagesResponse>>() {
                        @Override
                        public Observable<LoadLanguagesResponse> call(List<LoadLanguagesResponse> loadLanguagesResponses) {
                            return Observable.from(loadLanguagesResponses);
                        }
                    })
                    .toSortedList(new Func2<LoadLanguagesResponse, LoadLanguagesResponse, Integer>() {
                        @Override
                        public Integer call(LoadLanguagesResponse loadLanguagesResponse, LoadLanguagesResponse loadLanguagesResponse2) {
                            return collator.compare(loadLanguagesResponse.getLanguageNameTranslated(), loadLanguagesResponse2.getLanguageNameTranslated());
                        }
                    }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .retryWhen(retryLogic)
                    .doOnSubscribe(incrTask)
                    .doOnTerminate(decrTask)
                    .cache();
            languages.put(request, out);
        } else {
            Log.d(TAG, "from cache: " + request.toString());
        }
        return out;
    }

    /**
     * Stores and publishes the region without comparing it to the old one. The region listener
     * reloads specialties on every call, while the combineLatest chains skip an equal region.
     */
    public void regionSelected(LoadRegionsResponse selectedRegion) {
        this.selectedRegion = selectedRegion;
        this.regionObs.onNext(selectedRegion);
    }

    /**
     * Acts only on a real change. The flag is set first, so the reloads that the two clears below
     * set off already build requests for the new mode.
     */
    public void isDiagnosticSelected(boolean isDiagnosticSelected) {
        if (this.isDiagnosticSelected != isDiagnosticSelected) {
            this.isDiagnosticSelected = isDiagnosticSelected;

            // Each clear is a separate emission into combineLatest, so up to two reload rounds
            // follow. distinctUntilChanged skips a clear for a selection that was already EMPTY.
            specialitySelected(LoadSpecialtiesResponse.EMPTY);
            diagnosticSelected(LoadDiagnosticsResponse.EMPTY);
            // The mode is published last, after both selections are cleared.
            isDiagnosticObs.onNext(isDiagnosticSelected);
        }
    }

    /**
     * Stores the specialty, writes its id into currentSelectedFilters when that is present, then
     * publishes. The long id is cast to int, so ids above Integer.MAX_VALUE wrap.
     */
    public void specialitySelected(LoadSpecialtiesResponse selectedSpecialty) {
        this.selectedSpecialty = selectedSpecialty;
        if (currentSelectedFilters != null) {
            currentSelectedFilters.setSpecializationId((int) selectedSpecialty.getSpecialtyId());
        }
        this.specialtyObs.onNext(selectedSpecialty);
    }


    /**
     * Unlike the other select methods, this does not write the diagnostic's id into
     * currentSelectedFilters.
     */
    public void diagnosticSelected(LoadDiagnosticsResponse selectedDiagnostic) {
        this.selectedDiagnostic = selectedDiagnostic;
        this.diagnosticObs.onNext(selectedDiagnostic);
    }

    /**
     * Writes the clinic id back as an int before publishing. clinicObs feeds both combineLatest
     * chains.
     */
    public void clinicSelected(LoadClinicsResponse selectedClinic) {
        this.selectedClinic = selectedClinic;
        if (currentSelectedFilters != null) {
            currentSelectedFilters.setClinicId((int) selectedClinic.getClinicId());
        }
        this.clinicObs.onNext(selectedClinic);
    }

    /**
     * Writes the doctor id back as an int, then publishes to doctorObs.
     */
    public void doctorSelected(LoadDoctorsResponse selectedDoctor) {
        this.selectedDoctor = selectedDoctor;
        if (currentSelectedFilters != null) {
            currentSelectedFilters.setDoctorId((int) selectedDoctor.getDoctorId());
        }

        this.doctorObs.onNext(selectedDoctor);
    }

    /**
     * Writes the language id back as an int, then publishes to languagesObs.
     */
    public void languageSelected(LoadLanguagesResponse selectedLanguage) {
        this.selectedLanguage = selectedLanguage;
        if (currentSelectedFilters != null) {
            currentSelectedFilters.setLanguageId((int) selectedLanguage.getLanguageId());
        }
        this.languagesObs.onNext(selectedLanguage);
    }

    /**
     * Stores the date as given, with its time of day. Only the initial value passes through
     * removeTime.
     */
    public void dateSelected(Date selectedDate) {
        this.selectedDate = selectedDate;
        this.dateObs.onNext(selectedDate);
    }

    /**
     * Returns the subject typed as Observable. As a BehaviorSubject it gives each new subscriber
     * the latest selection first.
     */
    public Observable<LoadRegionsResponse> getRegionObservable() {
        return regionObs;
    }

    public Observable<Boolean> getIsDiagnosticObs() {
        return isDiagnosticObs;
    }

    public Observable<LoadDiagnosticsResponse> getDiagnosticObservable() {
        return diagnosticObs;
    }

    public Observable<LoadSpecialtiesResponse> getSpecialtyObservable() {
        return specialtyObs;
    }

    public Observable<LoadClinicsResponse> getClinicObservable() {
        return clinicObs;
    }

    public Observable<LoadDoctorsResponse> getDoctorsObservable() {
        return doctorObs;
    }

    public Observable<LoadLanguagesResponse> getLanguagesObservable() {
        return languagesObs;
    }
    /**
     * A new subscriber receives the last in-flight count at once.
     */
    public Observable<Integer> getLoadingObservable() {
        return loadingObs;
    }

    public Observable<Date> getDateObserbable() {
        return dateObs;
    }

    /**
     * Delivers an error only through onError, so subscribers need an onError handler.
     */
    public Observable<Void> getErrorObservable() {
        return errorObs;
    }

    /**
     * Finds the selected region by id, then takes its position with indexOf. With no match it
     * looks up EMPTY, which gives -1 unless the list holds an element equal to EMPTY. Needs
     * currentRegions loaded.
     */
    public int getCurrentRegionsIndex() {

        LoadRegionsResponse currentRegion = LoadRegionsResponse.EMPTY;

        for (LoadRegionsResponse item : currentRegions) {
            if (item.getRegionId() == selectedRegion.getRegionId()) {
                currentRegion = item;
                break;
            }
        }

        return currentRegions.indexOf(currentRegion);

    }

    /**
     * Uses the same lookup and result rule as getCurrentRegionsIndex, on the clinic list.
     */
    public int getCurrentClinicIndex() {

        LoadClinicsResponse current = LoadClinicsResponse.EMPTY;
        for (LoadClinicsResponse item : currentClinics) {
            if (item.getClinicId() == selectedClinic.getClinicId()) {
                current = item;
                break;
            }
        }

        return currentClinics.indexOf(current);
    }

    /**
     * Uses the same lookup as the region index, by specialty id, over the list left after the
     * phone and reschedule filters.
     */
    public int getCurrentSpecialtiesIndex() {
        LoadSpecialtiesResponse current = LoadSpecialtiesResponse.EMPTY;

        for (LoadSpecialtiesResponse item : currentSpecialties) {
            if (item.getSpecialtyId() == selectedSpecialty.getSpecialtyId()) {
                current = item;
                break;
            }
        }

        return currentSpecialties.indexOf(current);
    }

    /**
     * Uses the same lookup as the region index, by service id.
     */
    public int getCurrentDiagnosticIndex() {
        LoadDiagnosticsResponse current = LoadDiagnosticsResponse.EMPTY;
        for (LoadDiagnosticsResponse item : currentDiagnostics) {
            if (item.getServiceId() == selectedDiagnostic.getServiceId()) {
                current = item;
                break;
            }
        }
        return currentDiagnostics.indexOf(current);
    }

    /**
     * Uses the same lookup as the region index, by doctor id.
     */
    public int getCurrentDoctorIndex() {
        LoadDoctorsResponse current = LoadDoctorsResponse.EMPTY;
        for (LoadDoctorsResponse item : currentDoctors) {
            if (item.getDoctorId() == selectedDoctor.getDoctorId()) {
                current = item;
                break;
            }
        }
        return currentDoctors.indexOf(current);
    }

    /**
     * Uses the same lookup as the region index, by language id.
     */
    public int getCurrentLanguageIndex() {
        LoadLanguagesResponse current = LoadLanguagesResponse.EMPTY;
        for (LoadLanguagesResponse item : currentLanguages) {
            if (item.getLanguageId() == selectedLanguage.getLanguageId()) {
                current = item;
                break;
            }
        }
        return currentLanguages.indexOf(current);
    }

    /**
     * Returns the same value as getSelectedDate.
     */
    public Date getCurrentDate() {
        return selectedDate;
    }

    /**
     * Clears the time fields in the default time zone. Example: 14:35:20.123 on some day becomes
     * 00:00:00.000 of that same day.
     */
    @NonNull
    public Date removeTime(@NonNull Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }


    /**
     * Base for every subscriber in this class. Completion does nothing, errors are logged and
     * forwarded to errorObs, and subclasses supply only onNext.
     */
    private abstract class ErrorPassSubscriber<T> extends Subscriber<T> {

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            // Forwarding terminates errorObs, which then replays that error to later subscribers.
            Log.e(TAG, "error:", e);
            errorObs.onError(e);
        }

        @Override
        public abstract void onNext(T t);
    }
}
