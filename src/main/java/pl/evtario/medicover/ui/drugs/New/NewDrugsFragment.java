/*
 * Hosts the drugs-and-prescriptions screen: a three-page pager with a tab strip, a drug-name
 * search box with autocomplete that can be toggled, and a toolbar whose menu and basket flag
 * depend on the current page. Drug-name suggestions are downloaded for the patient and handed to
 * both the basket manager and the autocomplete adapter. Searches go to
 * basketDrugManager.filterSelected, and values arriving on its filter observable fill the text box
 * and post a DrugsUpdateEvent. currentPosition is shared state that picks the toolbar menu, the
 * download flag and the prescription-search flag.
 */
package pl.evtario.medicover.ui.drugs.New;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import pl.evtario.medicover.R;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.api.medicover.response.EPrescriptionBaseResponse;
import pl.evtario.medicover.api.medicover.response.EPrescriptionDrugNamesFilterResponse;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.events.DrugsUpdateEvent;
import pl.evtario.medicover.events.GoToDrugsEvent;
import pl.evtario.medicover.events.ToolbarMenuItemClickEvent;
import pl.evtario.medicover.events.UpdateBasketEvent;
import pl.evtario.medicover.ui.activity.MainActivity;
import pl.evtario.medicover.ui.drugs.FindPharmacyFragment;
import pl.evtario.medicover.utils.LanguageUtils;
import pl.evtario.medicover.utils.ObservableTransformations;
import pl.evtario.medicover.utils.ToolbarConfiguration;
import pl.evtario.medicover.views.CustomViewPager;
import pl.evtario.medicover.views.ViewPagerThreePageStrip;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class NewDrugsFragment extends BaseFragment {

    /**
     * loadFilters returns early while this key is subscribed, so overlapping calls start at most
     * one suggestion download.
     */
    private static final String RX_DOWNLOAD_FILTERS = "RX_DOWNLOAD_FILTERS";

    @Inject BasketDrugManager basketDrugManager;
    @Inject MedicoverApiService medicoverApiService;

    /**
     * These views are filled by NewDrugsFragment$$ViewBinder.bind and set to null by its unbind.
     * They are package-private so that the binder can assign them.
     */
    AutoCompleteTextView drugName;
    LinearLayout drugHolder;
    ViewPagerThreePageStrip threePageStrip;
    CustomViewPager viewPager;
    Button searchButton;

    /**
     * activeDemandsPagerFragment, ePrescriptionsNewFragment and newPrescribedDrugsFragment are
     * overwritten with fresh instances by both getItem and onPageScrolled.
     */
    private ActiveDemandsPagerFragment activeDemandsPagerFragment;
    private EPrescriptionsNewFragment ePrescriptionsNewFragment;
    private NewPrescribedDrugsFragment newPrescribedDrugsFragment;
    private NewOrdersPagerFragment newOrdersPagerFragment;

    /**
     * startPagerPage falls back to 0 when no arguments exist. currentPosition follows the selected
     * page.
     */
    private int startPagerPage = 0;
    private NewDrugsPagerAdapter adapter;
    private int currentPosition = 0;



    /**
     * Stores the start page under the "page" key, which setProperStartPage reads once the view
     * exists. For example, newInstance(2) opens the page built by getItem(2).
     */
    public static Fragment newInstance(int page) {
        Fragment details = new NewDrugsFragment();
        Bundle args = new Bundle();
        args.putInt("page", page);
        details.setArguments(args);
        return details;
    }

    public NewDrugsFragment() {
        // The base class inflates the layout named by viewResId.
        viewResId = R.layout.fragment_drugs_new;
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    Menu menuWithCart;

    @Override
    protected ToolbarConfiguration toolbarConfiguration() {

        // The two branches differ only in their menu resources. Page 0 gets the demands menu and
        // any other page gets the general menu, each in a Polish or an English variant.
        // basketHasItems is false when the saved basket is null or empty.
        if(LanguageUtils.isCurrentPL())
            return ToolbarConfiguration.builder()
                    .title(getString(R.string.drugs_and_prescriptions))
                    .menuRes(currentPosition == 0 ? R.menu.new_drugs_fragment_menu_demands : R.menu.new_drugs_fragment_menu)
                    .uuid(uuid)
                    .basketHasItems(basketDrugManager.getSavedBasketItems() != null && basketDrugManager.getSavedBasketItems().size() > 0)
                    .needSmallerIcon(true)
                    .build();
        else
            return ToolbarConfiguration.builder()
                    .title(getString(R.string.drugs_and_prescriptions))
                    .menuRes(currentPosition == 0 ? R.menu.new_drugs_fragment_menu_demands_english : R.menu.new_drugs_fragment_menu_english)
                    .uuid(uuid)
                    .basketHasItems(basketDrugManager.getSavedBasketItems() != null && basketDrugManager.getSavedBasketItems().size() > 0)
                    .needSmallerIcon(true)
                    .build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created once per fragment instance, before onViewCreated attaches it to
        // the pager.
        adapter = new NewDrugsPagerAdapter();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The search box is hidden again on every start. The filter stream is then subscribed so
        // that its values can update the text box.
        drugHolder.setVisibility(View.GONE);
        subscribeFilters();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The manager's filters are initialised before the first suggestion download is started.
        basketDrugManager.initFilters();
        // The download flag is currentPosition == 1 as it stands now, so on a fresh fragment,
        // whose position is 0, it is false.
        loadFilters();
        threePageStrip.setButtonLabels(R.string.tab_orders, R.string.tab_e_receipt, R.string.tab_drugs);
        // The strip is registered for adapter changes and page changes so it can follow the pager.
        viewPager.addOnAdapterChangeListener(threePageStrip);
        viewPager.setPagingEnabled(false);
        viewPager.addOnPageChangeListener(threePageStrip);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // Runs on every scroll callback for the left visible page. It hides the search box
                // and clears the filter with an empty string. On pages 1 and 2 it also requests
                // suggestions again, which does nothing while a download is still running.
                switch (position) {
                    case 0:
                        activeDemandsPagerFragment = ActiveDemandsPagerFragment.newInstance();
                        if(drugHolder.getVisibility() == View.VISIBLE)
                            drugHolder.setVisibility(View.GONE);
                        basketDrugManager.filterSelected("");
                        break;
                    case 1:
                        ePrescriptionsNewFragment = EPrescriptionsNewFragment.newInstance();
                        if(drugHolder.getVisibility() == View.VISIBLE)
                            drugHolder.setVisibility(View.GONE);
                        loadFilters();
                        basketDrugManager.filterSelected("");
                        break;
                    case 2:
                        newPrescribedDrugsFragment = NewPrescribedDrugsFragment.newInstance();
                        if(drugHolder.getVisibility() == View.VISIBLE)
                            drugHolder.setVisibility(View.GONE);
                        loadFilters();
                        basketDrugManager.filterSelected("");
                }
            }

            @Override
            public void onPageSelected(int position) {
                // currentPosition must be updated before updateToolbar, so that
                // toolbarConfiguration picks the menu of the newly selected page.
                currentPosition = position;
                updateToolbar();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // ViewPager ignores setCurrentItem while it has no adapter, so the adapter is set before
        // setProperStartPage.
        viewPager.setAdapter(adapter);

        setProperStartPage();

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button stays disabled for 2000 ms after a tap, so further taps in that
                // window start no search. The Handler is created on the main thread, so the
                // re-enable runs there as well.
                searchButton.setEnabled(false);
                drugName.clearFocus();
                getBaseActivity().hideKeyboard(drugName);
                basketDrugManager.filterSelected(drugName.getText().toString());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        searchButton.setEnabled(true);
                    }
                }, 2000);
            }
        });

    }

    private void subscribeFilters() {
        // Registered under the "FILTERS" key. Completion and errors are ignored.
        addSubscription("FILTERS",
                basketDrugManager.getFilterObservable().subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(String filter) {

                        // Each value replaces the text box contents and hides the keyboard.
                        // isSearchOnPrescription is true only for a non-empty filter while page 1
                        // is current: "abc" on page 1 gives true, while "" on page 1 or "abc" on
                        // page 2 gives false.
                        drugName.setText(filter);
                        drugName.clearFocus();
                        getBaseActivity().hideKeyboard(drugName);

                        DrugsUpdateEvent updateEvent = DrugsUpdateEvent.builder()
                                .isSearchOnPrescription(filter.length() > 0 && currentPosition == 1)
                                .build();

                        rxBus.post(updateEvent);
                    }
                })
        );
    }

    /**
     * Requests suggestions for the patient's MRN, parsed with Long.parseLong, which throws
     * NumberFormatException for a non-numeric string. The flag is true only on page 1, and retries
     * follow getRetryLogic.
     */
    private void loadFilters() {
        if (isSubscribed(RX_DOWNLOAD_FILTERS)) {
            return;
        }

        addSubscription(RX_DOWNLOAD_FILTERS, medicoverApiService.getEPrescriptionDrugNamesFilters(Long
                .parseLong(getPatientMRNBasedOnMode()), currentPosition == 1)
                .compose(ObservableTransformations.applySchedulers())
                .retryWhen(getRetryLogic(getBaseActivity()))
                .flatMap(new Func1<EPrescriptionBaseResponse<EPrescriptionDrugNamesFilterResponse>, Observable<List<String>>>() {
                    @Override
                    public Observable<List<String>> call(EPrescriptionBaseResponse<EPrescriptionDrugNamesFilterResponse> r) {
                        // A response without a value completes with no items, leaving the
                        // manager's filters and the adapter as they were.
                        if (r.getValue() == null) {
                            return Observable.empty();
                        }


                        // The names are stored in the manager first. The adapter is then built
                        // from getCurrentFilters, so the box suggests what the manager now holds.
                        basketDrugManager.setCurrentFilters(r.getValue().getPrescribedDrugNames());

                        NamesAdapter namesAdapter = new NamesAdapter(getContext(),
                                R.layout.fragment_drugs_new,
                                android.R.layout.simple_dropdown_item_1line,
                                basketDrugManager.getCurrentFilters());

                        drugName.setAdapter(namesAdapter);

                        return Observable.just(r.getValue().getPrescribedDrugNames());
                    }
                })
                .subscribe(new ErrorHandlingSubscriber<List<String>>() {
                    @Override
                    public void onCompleted() {
                        // Cancelling the key on completion lets the next loadFilters call start a
                        // new download.
                        cancelSubscription(RX_DOWNLOAD_FILTERS);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(List<String> list) {

                    }
                }));
    }


    /**
     * Autocomplete adapter that filters against tempItems, a copy of the name list taken at
     * construction. items is the same list handed to ArrayAdapter, so clear and add in
     * publishResults change it, and with it the caller's list.
     */
    public class NamesAdapter extends ArrayAdapter<String> {

        Context context;
        int resource, textViewResourceId;
        List<String> items, tempItems;

        public NamesAdapter(Context context, int resource, int textViewResourceId, List<String> items) {
            super(context, resource, textViewResourceId, items);
            this.context = context;
            this.resource = resource;
            this.textViewResourceId = textViewResourceId;
            this.items = items;
            tempItems = new ArrayList<>(items);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView when one is given, otherwise inflates the one-line dropdown
            // layout. It then writes the item into that layout's text1 view. A null item leaves
            // whatever text the view already had.
            View view = convertView;
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(android.R.layout.simple_dropdown_item_1line, parent, false);
            }
            String item = items.get(position);
            if (item != null) {
                TextView lblName = (TextView) view.findViewById(android.R.id.text1);
                if (lblName != null)
                    lblName.setText(item);
            }
            return view;
        }

        @Override
        public Filter getFilter() {
            return nameFilter;
        }

        /**
         * Custom Filter implementation for custom suggestions we provide.
         */
        Filter nameFilter = new Filter() {
            @Override
            public CharSequence convertResultToString(Object resultValue) {
                return (String) resultValue;
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // A null constraint returns empty results with count 0. An empty one returns every
                // name in tempItems.
                if (constraint != null) {
                    // Each pass builds its own suggestions list and hands it out as
                    // results.values.
                    List<String> suggestions = new ArrayList<>();
                    if(constraint.toString().isEmpty())
                        suggestions.addAll(tempItems);
                    else for (String name : tempItems) {
                        // Matching is a case-insensitive substring test: "ASP" lowercases to
                        // "asp", which matches both "Aspirin" and "Caspofungin".
                        if (name.toLowerCase().contains(constraint.toString().toLowerCase())) {
                            suggestions.add(name);
                        }
                    }
                    FilterResults filterResults = new FilterResults();
                    filterResults.values = suggestions;
                    filterResults.count = suggestions.size();
                    return filterResults;
                } else {
                    return new FilterResults();
                }
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                List<String> filterList = (ArrayList<String>) results.values;
                // Only results with at least one match replace the shown list, so text that
                // matches nothing keeps the previous suggestions on screen.
                if (results != null && results.count > 0) {
                    clear();
                    // notifyDataSetChanged runs after each add, so the list view is told of every
                    // single insertion.
                    for (String name : filterList) {
                        add(name);
                        notifyDataSetChanged();
                    }
                }
            }
        };
    }

    // set proper start tab
    private void setProperStartPage() {
        // Without arguments the start page keeps its current value, 0 on a fresh fragment. With
        // arguments but no "page" key, getInt yields 0.
        if (getArguments() != null) {
            startPagerPage = getArguments().getInt("page");
        }

        viewPager.setCurrentItem(startPagerPage);
    }

    /**
     * Pages are built in the child fragment manager, so they belong to this fragment. Each getItem
     * call creates a new page and records it in the matching field.
     */
    private class NewDrugsPagerAdapter extends FragmentStatePagerAdapter {
        public NewDrugsPagerAdapter() {
            super(getChildFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    activeDemandsPagerFragment = ActiveDemandsPagerFragment.newInstance();
                    return activeDemandsPagerFragment;
                case 1:
                    ePrescriptionsNewFragment = EPrescriptionsNewFragment.newInstance();
                    return ePrescriptionsNewFragment;
                case 2:
                    newPrescribedDrugsFragment = NewPrescribedDrugsFragment.newInstance();
                    return newPrescribedDrugsFragment;
                // Positions outside 0 to 2 return null. getCount reports 3, so the pager asks only
                // for 0, 1 and 2.
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            return 3;
        }
    }

    @Override
    protected void rxEvents() {
        // Each of the three bus subscriptions has its own key and is observed on the main thread.
        addSubscription("TOOLBAR_MENU_ITEM_CLICK", rxBus
                .observeEvents(ToolbarMenuItemClickEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ToolbarMenuItemClickEvent>() {
                    @Override
                    public void call(ToolbarMenuItemClickEvent event) {
                        // The basket opens only when savedBasketItems is non-empty. Search toggles
                        // the search box on pages 1 and 2 but forces it hidden on page 0.
                        if (event.getMenuItemId() == R.id.basket) {
                            if(basketDrugManager.savedBasketItems.size() == 0)
                                return;
                            getBaseActivity().replaceFragment(new BasketDrugsFragment(), true);
                        }
                        else if (event.getMenuItemId() == R.id.search_local) {

                            if(currentPosition == 0)
                                drugHolder.setVisibility(View.GONE);
                            else
                                if(drugHolder.getVisibility() == View.GONE)
                                    drugHolder.setVisibility(View.VISIBLE);
                                else
                                    drugHolder.setVisibility(View.GONE);
                        }
                        else if (event.getMenuItemId() == R.id.pharmacies) {

                            // The size check ensures both builders end in a comma, so removing the
                            // last character stays in range. For two items with codes A and B and
                            // quantities 2 and 1, this gives "A,B" and "Ax2,Bx1".
                            if(basketDrugManager.getSavedBasketItems().size() > 0) {
                                StringBuilder ean = new StringBuilder();
                                StringBuilder forEvent = new StringBuilder();

                                for(BasketDrugItem item: basketDrugManager.getSavedBasketItems()){
                                    ean.append(item.getPrescribedDrug().getEaN13Code()).append(",");
                                    forEvent.append(item.getPrescribedDrug().getEaN13Code()).append("x").append(item.getQuantity()).append(",");
                                }

                                StringBuilder clear = ean.replace(ean.length()-1, ean.length(), "");
                                StringBuilder raw = forEvent.replace(forEvent.length()-1, forEvent.length(), "");

                                // The item count, the fixed source path and the raw
                                // code-and-quantity string are passed to trackFirebaseEvent before
                                // the pharmacy finder opens with the code list.
                                Bundle bundle = new Bundle();
                                bundle.putString(getString(R.string.fb_pharmacy_drugs_count), String.valueOf(basketDrugManager.getSavedBasketItems().size()));
                                bundle.putString(getString(R.string.fb_pharmacy_click_source), "/prescriptions");
                                bundle.putString(getString(R.string.fb_pharmacy_drugs_raw), raw.toString());
                                trackFirebaseEvent(getString(R.string.fb_pharmacy_zone_view), bundle);

                                getBaseActivity().replaceFragment(FindPharmacyFragment.newInstance(clear.toString()), true);
                            }
                            else
                                getBaseActivity().replaceFragment(new FindPharmacyFragment(), true);
                        }
                    }
                }));

        addSubscription("UPDATE_BASKET_EVENT", rxBus
                .observeEvents(UpdateBasketEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(new Func1() {
                    @Override
                    public Object call(Object throwable) {
                        return null;
                    }
                })
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        ((MainActivity)getBaseActivity()).updateCart();
                    }
                }));



        addSubscription("GO_TO_DRUGS_EVENT", rxBus
                .observeEvents(GoToDrugsEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(new Func1() {
                    @Override
                    public Object call(Object throwable) {
                        return null;
                    }
                })
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        // Moves the pager to page 2 with a smooth scroll. The same null-on-error
                        // mapping as above applies here.
                        viewPager.setCurrentItem(2, true);
                    }
                }));
    }


}
