/*
 * Builds the clinic search form. On start it fetches cities, institution types, consultations and
 * services in one zipped request, then fills five picker rows whose current choices are kept as
 * indices into local item lists. Each row's click opens a dialog over its list, stores the
 * returned index and refreshes every label. The search button turns those indices into a
 * ClinicsFragment.SearchData and opens the results screen. When created with initialStart true,
 * the first load skips the form and runs a default search with every filter at its "all" value and
 * a 50 km radius. Fetched lists stay in fields, so a later start rebinds without a new request.
 */
package pl.evtario.medicover.ui.clinics;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import butterknife.Bind;
import butterknife.OnClick;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import pl.evtario.medicover.Animations;
import pl.evtario.medicover.R;
import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.InstitutionsApiService;
import pl.evtario.medicover.api.institutions.City;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.ui.dialogs.ObservableDialogs;
import pl.evtario.medicover.utils.LanguageUtils;
import pl.evtario.medicover.utils.ObservableTransformations;
import pl.evtario.medicover.utils.ToolbarConfiguration;
import pl.evtario.medicover.views.PickValueItem;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func4;

public class ClinicsSearchFragment extends BaseFragment {

    /**
     * Keys under which each picker's dialog subscription is registered with addSubscription.
     */
    private static final String CHOOSE_INSTITUTION = "CHOOSE_INSTITUTION";
    private static final String CHOOSE_CITY = "CHOOSE_CITY";
    private static final String CHOOSE_DISTANCE = "CHOOSE_DISTANCE";
    private static final String CHOOSE_CONSULTATION = "CHOOSE_CONSULTATION";
    private static final String CHOOSE_SERVICE = "CHOOSE_SERVICE";

    /**
     * Item lists backing the pickers. The institution, consultation and service lists come from
     * the server and gain an id-0 "All" entry in bindData. The city and distance lists are rebuilt
     * locally on every bindData call.
     */
    private List<InstitutionTypeItem> institutionTypeItems;
    private List<CityItem> cityItems;
    private List<DistanceItem> distanceItems;
    private List<ConsultationItem> consultationItems;
    private List<ServiceItem> serviceItems;

    @Inject AccountContainer accountContainer;
    @Inject MapDataManager mapDataManager;
    @Inject InstitutionsApiService institutionsApiService;

    /**
     * Key for the subscription of the combined four-part data request.
     */
    private static final String RX_DATA = "RX_DATA";

    @Bind(R.id.loading_indicator) FrameLayout loadingIndicator;
    @Bind(R.id.main_container) LinearLayout mainContainer;

    @Bind(R.id.institution_type) PickValueItem institutionType;
    @Bind(R.id.city) PickValueItem city;
    @Bind(R.id.distance) PickValueItem distance;
    @Bind(R.id.consultations) PickValueItem consultations;
    @Bind(R.id.services) PickValueItem services;
    @Bind(R.id.search) TextView search;

    /**
     * These are positions in the matching item lists, not ids. All start at 0, which after
     * bindData means the "All" entry, the "all cities" entry, or 0 km shown as "any". They are
     * kept across rebinds, so returning to the form shows the previous choices.
     */
    private int selectedInstitutionTypeIndex;
    private int selectedCityIndex;
    private int selectedDistanceIndex;
    private int selectedConsultationIndex;
    private int selectedServiceIndex;

    /**
     * Null or empty means data is not loaded yet, so onStart fetches it; an empty server result
     * therefore leads to a new fetch on every start.
     */
    private List<City> cities;

    /**
     * Set from the arguments in onCreate and cleared right after the default search runs, so the
     * automatic search happens at most once per fragment instance.
     */
    private boolean isInitialStart;

    {
        // Sets fields declared in BaseFragment before any lifecycle call: the layout resource and
        // the transition flag.
        viewResId = R.layout.fragment_search_clinics;
        transitionAnimationDisabled = true;
    }

    @Override
    protected ToolbarConfiguration toolbarConfiguration() {
        return ToolbarConfiguration.builder()
                .title(getString(R.string.drawer_institutions))
                .uuid(uuid)
                .build();
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    public static ClinicsSearchFragment newInstance(boolean initialStart) {
        ClinicsSearchFragment fragment = new ClinicsSearchFragment();
        Bundle bundle = new Bundle();
        // The flag travels in the arguments Bundle under the key "CIS", which onCreate reads back;
        // unlike a constructor parameter, fragment arguments survive recreation.
        bundle.putBoolean("CIS", initialStart);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the flag newInstance stored, so this fragment is expected to be created through
        // newInstance.
        isInitialStart = getArguments().getBoolean("CIS");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Three paths. With no cities, everything is fetched. With cached data and a pending
        // initial start, it goes straight to the default search. Otherwise, the form is shown
        // again from the cached lists.
        if (cities == null || cities.isEmpty()) {
            getData();
        } else {
            if (isInitialStart) {
                doDefaultSearch();
                isInitialStart = false;
            } else {
                hideLoading();
                bindData();
            }
        }
    }

    private void getData() {
        showLoading();
        // Observable.zip waits until each of the four requests has emitted and combines their
        // results into one ClinicsMultiResponse, so the form is bound only once all lists are
        // present. A failure in any request fails the combined stream, which then goes through
        // retryWhen.
        addSubscription(RX_DATA, Observable.zip(
                institutionsApiService.getCities(LanguageUtils.getApiLangId()),
                institutionsApiService.getInstitutionTypes(LanguageUtils.getApiLangId()),
                institutionsApiService.getConsultations(LanguageUtils.getApiLangId()),
                institutionsApiService.getServices(LanguageUtils.getApiLangId()),
                new Func4<List<City>, List<InstitutionTypeItem>, List<ConsultationItem>, List<ServiceItem>, ClinicsMultiResponse>() {
                    @Override
                    public ClinicsMultiResponse call(List<City> city, List<InstitutionTypeItem> institution,
                                                     List<ConsultationItem> consultation, List<ServiceItem> service) {
                        return new ClinicsMultiResponse(city, institution, consultation, service);
                    }
                })
                .compose(ObservableTransformations.applySchedulers())
                .retryWhen(getRetryLogic(getBaseActivity()))
                .subscribe(new ErrorHandlingSubscriber<ClinicsMultiResponse>() {
                    @Override
                    public void onNext(ClinicsMultiResponse multiResponse) {
                        // Keeps the raw lists. cityItems and distanceItems are derived later in
                        // bindData, and the "All" rows are added there, not here.
                        cities = multiResponse.getCities();
                        institutionTypeItems = multiResponse.getInstitutions();
                        consultationItems = multiResponse.getConsultations();
                        serviceItems = multiResponse.getServices();

                        // drop entries without a name
                        Iterator iter = consultationItems.iterator();
                        // Iterator.remove is used because removing inside a for-each loop would
                        // throw ConcurrentModificationException. The filtering runs before
                        // bindData inserts its "All" row, so that row is never dropped.
                        while (iter.hasNext()) {
                            ConsultationItem item = (ConsultationItem) iter.next();
                            if (item.getName() == null) {
                                iter.remove();
                            }
                        }
                        iter = serviceItems.iterator();
                        while (iter.hasNext()) {
                            ServiceItem item = (ServiceItem) iter.next();
                            if (item.getName() == null) {
                                iter.remove();
                            }
                        }

                        // On this path the form is never shown: doDefaultSearch hands off to the
                        // results screen while the loading indicator is still visible.
                        if (isInitialStart) {
                            doDefaultSearch();
                            isInitialStart = false;
                        } else {
                            hideLoading();
                            bindData();
                        }
                    }
                }));
    }

    private void bindData() {
        // prepend an "All" pseudo-record (id 0) if the list lacks one
        if (institutionTypeItems != null && (institutionTypeItems.isEmpty() || institutionTypeItems.get(0).getId() != 0)) {
            // The id check keeps this idempotent. bindData runs on every start with cached data,
            // and without the check each return would prepend another "All" row. A server list
            // whose first item already has id 0 gets no extra row.
            institutionTypeItems.add(0, new InstitutionTypeItem(getString(R.string.all), 0));
        }

        // Sorts the cached list in place by City's natural ordering, which sets the order of the
        // city rows after the two fixed ones.
        Collections.sort(cities);
        cityItems = new ArrayList<>();
        // Index 0 is "all cities" and index 1 is "my localization". Neither holds a City, so both
        // give cityId 0 in a search.
        cityItems.add(new CityItem(null, true, false));
        cityItems.add(new CityItem(null, false, true));
        for (City city : cities) {
            cityItems.add(new CityItem(city, false, false));
        }

        distanceItems = new ArrayList<>();
        // Makes 101 entries from 0 to 1000 in steps of 10, so index i means i*10 km; for example,
        // index 3 is 30 km.
        for (int i = 0; i <= 1000; i += 10) {
            distanceItems.add(new DistanceItem(i));
        }

        // prepend an "All" pseudo-record (id 0) if the list lacks one
        if (consultationItems != null && (consultationItems.isEmpty() || consultationItems.get(0).getId() != 0)) {
            consultationItems.add(0, new ConsultationItem(getString(R.string.all), 0));
        }

        // Same idempotent "All" insertion as above, for the service list.
        if (serviceItems != null && (serviceItems.isEmpty() || serviceItems.get(0).getId() != 0)) {
            serviceItems.add(0, new ServiceItem(getString(R.string.all), 0));
        }

        // All five lists are complete here, so updateUI can index into them.
        initViews();
        updateUI();
        animate();
    }

    private void initViews() {
        institutionType.init(R.drawable.ico_menu_placowki, R.string.institution_type);
        city.init(R.drawable.ico_miasto, R.string.city);
        distance.init(R.drawable.ico_odleglosc, R.string.distance);
        consultations.init(R.drawable.ico_specjalizacja_2, R.string.consultations);
        services.init(R.drawable.ico_uslugi_diagnostyczne, R.string.diagnostic_services);
    }

    /**
     * Reads each stored index straight from its list, so bindData must already have built all five
     * lists.
     */
    private void updateUI() {
        institutionType.setValue(institutionTypeItems.get(selectedInstitutionTypeIndex).getName());
        city.setValue(cityItems.get(selectedCityIndex).getName(getContext()));
        distance.setValue(distanceItems.get(selectedDistanceIndex).getName(getContext()));
        consultations.setValue(consultationItems.get(selectedConsultationIndex).getName());
        services.setValue(serviceItems.get(selectedServiceIndex).getName());
    }

    private void animate() {
        // The raw child position i is passed as the animation index, not a count of picker rows,
        // so any other children in the container shift the index of the rows after them.
        for (int i = 0; i < mainContainer.getChildCount(); i++) {
            if (mainContainer.getChildAt(i) instanceof PickValueItem) {
                Animations.animatePickValueItem(mainContainer.getChildAt(i), i);
            }
        }
        Animations.animateBigBottomButtons(search);
    }

    private void hideLoading() {
        loadingIndicator.setVisibility(View.GONE);
        mainContainer.setVisibility(View.VISIBLE);
    }

    private void showLoading() {
        loadingIndicator.setVisibility(View.VISIBLE);
        mainContainer.setVisibility(View.GONE);
    }

    @OnClick(R.id.institution_type)
    public void onInstitutionTypeClick() {
        // Clicks before the first successful load do nothing, since the list stays null until
        // onNext fills it.
        if (institutionTypeItems == null) return;
        // The dialog opens with the current index preselected and labels made by the Func1. The
        // emitted Integer becomes the new selection, and all five labels are refreshed.
        addSubscription(CHOOSE_INSTITUTION, ObservableDialogs
                .showDialog(getActivity(), getString(R.string.choose_institution_type), institutionTypeItems, selectedInstitutionTypeIndex, new Func1<InstitutionTypeItem, String>() {
                    @Override
                    public String call(InstitutionTypeItem item) {
                        return item.getName();
                    }
                })
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer selectedIndex) {
                        selectedInstitutionTypeIndex = selectedIndex;
                        updateUI();
                    }
                }));
    }

    @OnClick(R.id.city)
    public void onCityClick() {
        // Same pattern as the institution picker. City labels come from CityItem.getName, which
        // needs a Context for the two fixed rows.
        if (cityItems == null) return;
        addSubscription(CHOOSE_CITY, ObservableDialogs
                .showDialog(getActivity(), getString(R.string.choose_city), cityItems, selectedCityIndex, new Func1<CityItem, String>() {
                    @Override
                    public String call(CityItem item) {
                        return item.getName(getContext());
                    }
                })
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer selectedIndex) {
                        selectedCityIndex = selectedIndex;
                        updateUI();
                    }
                }));
    }

    @OnClick(R.id.distance)
    public void onDistanceClick() {
        // Same pattern, with distance labels from DistanceItem.getName.
        if (distanceItems == null) return;
        addSubscription(CHOOSE_DISTANCE, ObservableDialogs
                .showDialog(getActivity(), getString(R.string.choose_distance), distanceItems, selectedDistanceIndex, new Func1<DistanceItem, String>() {
                    @Override
                    public String call(DistanceItem item) {
                        return item.getName(getContext());
                    }
                })
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer selectedIndex) {
                        selectedDistanceIndex = selectedIndex;
                        updateUI();
                    }
                }));
    }

    @OnClick(R.id.consultations)
    public void onConsultationsClick() {
        // Same pattern over the filtered consultation list, including its "All" row.
        if (consultationItems == null) return;
        addSubscription(CHOOSE_CONSULTATION, ObservableDialogs
                .showDialog(getActivity(), getString(R.string.choose_consultation), consultationItems, selectedConsultationIndex, new Func1<ConsultationItem, String>() {
                    @Override
                    public String call(ConsultationItem item) {
                        return item.getName();
                    }
                })
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer selectedIndex) {
                        selectedConsultationIndex = selectedIndex;
                        updateUI();
                    }
                }));
    }

    @OnClick(R.id.services)
    public void onServicesClick() {
        // Same pattern over the filtered service list, including its "All" row.
        if (serviceItems == null) return;
        addSubscription(CHOOSE_SERVICE, ObservableDialogs
                .showDialog(getActivity(), getString(R.string.choose_service), serviceItems, selectedServiceIndex, new Func1<ServiceItem, String>() {
                    @Override
                    public String call(ServiceItem item) {
                        return item.getName();
                    }
                })
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer selectedIndex) {
                        selectedServiceIndex = selectedIndex;
                        updateUI();
                    }
                }));
    }

    @OnClick(R.id.search)
    void onSearchClick() {
        ClinicsFragment.SearchData searchData = new ClinicsFragment.SearchData();
        // Ids, not indices, go into SearchData, so the "All" rows contribute id 0.
        searchData.institutionTypeId = institutionTypeItems.get(selectedInstitutionTypeIndex).getId();
        // getValue returns 0 for both "all cities" and "my localization", so those two choices
        // send the same cityId.
        searchData.cityId = cityItems.get(selectedCityIndex).getValue();
        // Index 0 is the 0 km "any" entry, but it sends 50, the same radius as the default search.
        // Any other index sends its own value; for example, index 12 sends 120.
        searchData.distance = selectedDistanceIndex == 0 ? 50 : distanceItems.get(selectedDistanceIndex).getDistanceKm();
        searchData.consultation = consultationItems.get(selectedConsultationIndex).getId();
        searchData.service = serviceItems.get(selectedServiceIndex).getId();
        searchData.isDefault = false;

        // clear previous search data
        mapDataManager.setInstitutions(null);

        // Results are cleared before the new fragment is created, so it starts without the
        // previous search's institutions.
        getBaseActivity().replaceFragment(ClinicsFragment.newInstance(searchData), true);
    }

    private void doDefaultSearch() {
        // Fills in the values the form yields with every picker at index 0 (ids 0, city 0, 50 km),
        // but sets isDefault to true so this request differs from a user's search.
        ClinicsFragment.SearchData searchData = new ClinicsFragment.SearchData();
        searchData.institutionTypeId = 0;
        searchData.cityId = 0;
        searchData.distance = 50;
        searchData.consultation = 0;
        searchData.service = 0;
        searchData.isDefault = true;
        getBaseActivity().replaceFragment(ClinicsFragment.newInstance(searchData), true);
    }

    @AllArgsConstructor
    @NoArgsConstructor
    @Data
    public static class InstitutionTypeItem {
        @JsonProperty("LocalizationTypeName")
        private String name;
        @JsonProperty("LocalizationTypeyId")
        private int id;
    }

    @AllArgsConstructor
    @NoArgsConstructor
    @Data
    public static class ConsultationItem {
        @JsonProperty("ConsultationName")
        private String name;
        @JsonProperty("ConsultationId")
        private int id;
    }

    @AllArgsConstructor
    @NoArgsConstructor
    @Data
    public static class ServiceItem {
        @JsonProperty("ServiceName")
        private String name;
        @JsonProperty("ServiceId")
        private int id;
    }

    @AllArgsConstructor
    @Getter
    @Setter
    public static class CityItem {
        private City city;
        private boolean all;
        private boolean myLocalization;

        /**
         * A real city wins, then the "all" flag, then "my localization"; with none set, the name
         * is "?".
         */
        public String getName(Context context) {
            if (city != null) return city.getCityName();
            if (all) return context.getString(R.string.all);
            if (myLocalization) return context.getString(R.string.my_localization);
            return "?";
        }

        /**
         * Only rows holding a City yield a nonzero id.
         */
        public int getValue() {
            return city != null ? city.getCityId() : 0;
        }
    }

    @AllArgsConstructor
    @Getter
    @Setter
    public static class DistanceItem {
        private int distanceKm;
        
        /**
         * Positive values render as the number followed by the kilometers string; for example, 30
         * becomes "30" plus that suffix. Zero renders as the "any" string.
         */
        public String getName(Context context) {
            if (distanceKm > 0) {
                return distanceKm + context.getString(R.string.kilometers);
            } else {
                return context.getString(R.string.any);
            }
        }
    }

    @AllArgsConstructor
    @Getter
    private static class ClinicsMultiResponse {
        List<City> cities;
        List<InstitutionTypeItem> institutions;
        List<ConsultationItem> consultations;
        List<ServiceItem> services;
    }
}
