/*
 * Shows a patient's e-prescriptions as an endlessly scrolling list and lets the user reorder a
 * prescription's drugs into the basket. Paginate watches the RecyclerView and calls onLoadMore,
 * which runs loadPatientEPrescriptions. That method requests page currentPageNumber, turns the
 * response into view items and updates the adapter, the page counter and the isLoading and
 * loadedAll flags that Paginate polls. onStart and each DrugsUpdateEvent reset that state to page
 * 1 and reload, and the adapter is built in onCreate before onViewCreated attaches it.
 * onOrderAgainClicked splits drugs by whether they have an unavailable reason, adds the available
 * ones to the basket and reports the result in a dialog.
 */
package pl.evtario.medicover.ui.drugs.New;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.paginate.Paginate;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import pl.evtario.medicover.R;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.api.medicover.response.EPrescriptionBaseResponse;
import pl.evtario.medicover.api.medicover.response.EPrescriptionsListResponse;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.events.DrugsUpdateEvent;
import pl.evtario.medicover.events.RxBus;
import pl.evtario.medicover.events.UpdateBasketEvent;
import pl.evtario.medicover.ui.dialogs.SimpleMessageDialog;
import pl.evtario.medicover.ui.dialogs.YesNoMessageDialog;
import pl.evtario.medicover.utils.CustomLoadingListItemCreator;
import pl.evtario.medicover.utils.ObservableTransformations;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;


public class EPrescriptionsNewFragment extends BaseFragment implements Paginate.Callbacks,
        EPrescriptionsAdapter.EPrescriptionsAdapterListener, EPrescriptionsAdapter.EPrescriptionsDrugAdapterListener {
    private static final String TAG = "EPrescriptionFragment";


    /**
     * Key under which the page request is registered with addSubscription and cancelled with
     * cancelSubscription, so cancelling it stops whichever page is in flight.
     */
    private static final String RX_PATIENT_EPRESCRIPTIONS = "RX_PATIENT_EPRESCRIPTIONS";
    private static final String RX_DOWNLOAD = "RX_DOWNLOAD";

    /**
     * Package-private so the view binder in this package can assign them directly; the binder
     * nulls them again on unbind.
     */
    TextView noData;
    RecyclerView recyclerView;
    View loadingIndicator;
    View content;
    private Paginate paginate;

    /**
     * isLoading blocks a second request while one is in flight, and loadedAll is set once a short
     * or empty page arrives; Paginate reads both through isLoading() and hasLoadedAllItems().
     */
    private boolean isLoading;
    private boolean loadedAll;

    private EPrescriptionsAdapter prescriptionsAdapter;
    @Inject
    MedicoverApiService medicoverApiService;

    @Inject
    BasketDrugManager basketDrugManager;

    /**
     * 1-based page requested next; a full page of pageSize items advances it and a shorter one
     * ends paging. Example: 32 prescriptions arrive as pages 1 and 2 with 15 items each, then page
     * 3 returns 2 items and paging stops.
     */
    private int currentPageNumber = 1;
    private int pageSize = 15;

    public static EPrescriptionsNewFragment newInstance() {
        return new EPrescriptionsNewFragment();
    }

    @Inject
    RxBus rxBus;


    public EPrescriptionsNewFragment() {
        // The layout resource is recorded in viewResId in the constructor, so it is set before any
        // lifecycle callback runs.
        viewResId = R.layout.fragment_eprescription_new;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is made once per fragment instance rather than per view, so onViewCreated
        // reattaches the same adapter when the view is recreated; the fragment acts as both its
        // prescription and drug click listener.
        prescriptionsAdapter = new EPrescriptionsAdapter(this, this, getContext());
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void onDestroyView() {
        // Paginate is released while recyclerView still refers to the view, before the parent's
        // onDestroyView runs.
        releasePagedList(paginate, recyclerView);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        recyclerView.setAdapter(prescriptionsAdapter);

        // Paginate calls onLoadMore when the list scrolls within 2 items of its end unless
        // isLoading() or hasLoadedAllItems() returns true, and shows a row from
        // CustomLoadingListItemCreator while loading.
        paginate = Paginate.with(recyclerView, this).setLoadingTriggerThreshold(2).addLoadingListItem(true).setLoadingListItemCreator(new CustomLoadingListItemCreator()).build();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Each start clears the list and flags and requests page 1 again; isLoading is cleared
        // first so the guard in loadPatientEPrescriptions does not skip this request.
        loadedAll = false;
        prescriptionsAdapter.clear();
        currentPageNumber = 1;
        isLoading = false;
        loadPatientEPrescriptions();
    }

    /**
     * The no-data text and the content container are toggled together, so exactly one of them is
     * visible after either call.
     */
    private void showNoData() {
        noData.setVisibility(View.VISIBLE);
        content.setVisibility(View.GONE);
    }

    private void showData() {
        noData.setVisibility(View.GONE);
        content.setVisibility(View.VISIBLE);
    }

    private void showLoading() {
        loadingIndicator.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        loadingIndicator.setVisibility(View.GONE);
    }

    private void loadPatientEPrescriptions() {
        // Both isVisible() and the user-visible hint must be true; a skipped call sets no flag, so
        // the load only happens on a later onStart, scroll or update event.
        if (!(isVisible() && getUserVisibleHint())) {
            return; //fragment is not visible. Do not load anything
        }
        String filterDrugName = basketDrugManager.filterDrugName;
        if (isLoading) {
            return;
        }

        // isLoading is set before subscribing and cleared in onNext, onCompleted and onError, so
        // an empty or failed request still unblocks the next one.
        showLoading();
        isLoading = true;
        // The MRN string is parsed to a long, so a non-numeric MRN throws NumberFormatException
        // here; an empty filter name is passed to the API as null. retryWhen resubscribes with the
        // base activity's retry logic before an error reaches the subscriber.
        addSubscription(RX_PATIENT_EPRESCRIPTIONS,
                medicoverApiService.getEPrescriptionsList(Long.parseLong(getPatientMRNBasedOnMode()), filterDrugName.isEmpty() ? null : filterDrugName, currentPageNumber)
                        .compose(ObservableTransformations.applySchedulers())
                        .retryWhen(getRetryLogic(getBaseActivity()))
                        .flatMap(new Func1<EPrescriptionBaseResponse<EPrescriptionsListResponse>, Observable<EPrescriptionsListResponse.EPrescription>>() {
                            @Override
                            public Observable<EPrescriptionsListResponse.EPrescription> call(EPrescriptionBaseResponse<EPrescriptionsListResponse> eprescriptionsListResponse) {
                                // A response with a null value becomes an empty stream, which
                                // toList turns into an empty list and so into the empty-page
                                // branch of onNext.
                                if (eprescriptionsListResponse.getValue() == null) {
                                    return Observable.empty();
                                }
                                return Observable.from(eprescriptionsListResponse.getValue().getEPrescriptions());
                            }
                        })
                        .map(new Func1<EPrescriptionsListResponse.EPrescription, EPrescriptionViewItem>() {
                            // toList after this map gathers every prescription of one response
                            // into a single list, so onNext runs once per page.
                            @Override
                            public EPrescriptionViewItem call(EPrescriptionsListResponse.EPrescription ePrescription) {
                                return new EPrescriptionViewItem(ePrescription);
                            }
                        }).toList()
                        .subscribe(new ErrorHandlingSubscriber<List<EPrescriptionViewItem>>() {


                            @Override
                            public void onCompleted() {
                                cancelSubscription(RX_PATIENT_EPRESCRIPTIONS);
                                isLoading = false;
                                hideLoading();
                            }

                            @Override
                            public void onNext(List<EPrescriptionViewItem> prescriptionViewItems) {
                                // At least one but fewer than pageSize items is the last page: the
                                // items are added, paging is switched off in Paginate and the
                                // counter goes back to 1. Example: 7 items with pageSize 15 ends
                                // paging.
                                if (prescriptionViewItems != null && !prescriptionViewItems.isEmpty() && prescriptionViewItems.size() < pageSize) {
                                    currentPageNumber = 1;
                                    prescriptionsAdapter.addAll(prescriptionViewItems);
                                    showData();
                                    loadedAll = true;
                                    paginate.setHasMoreDataToLoad(false);
                                } else if (prescriptionViewItems != null && !prescriptionViewItems.isEmpty() && prescriptionViewItems.size() == pageSize) {
                                    currentPageNumber++;
                                    showData();
                                    prescriptionsAdapter.addAll(prescriptionViewItems);
                                } else if (prescriptionViewItems != null && prescriptionViewItems.isEmpty()) {
                                    if (prescriptionsAdapter.getItemCount() == 0) {
                                        showNoData();
                                    } else {
                                        showData();
                                    }
                                    loadedAll = true;
                                    paginate.setHasMoreDataToLoad(false);
                                }
                                cancelSubscription(RX_PATIENT_EPRESCRIPTIONS);
                                cancelSubscription(RX_PATIENT_EPRESCRIPTIONS);
                                // onNext clears the flag and indicator itself, so the list and
                                // loading state are already final before onCompleted arrives.
                                isLoading = false;
                                hideLoading();

                            }

                            @Override
                            public void onError(Throwable e) {
                                // The base subscriber handles the error first; pages already
                                // loaded stay in the list, and since loadedAll and
                                // currentPageNumber are unchanged Paginate may ask for the same
                                // page again.
                                super.onError(e);
                                if (prescriptionsAdapter.getItemCount() == 0) {
                                    showNoData();
                                } else {
                                    showData();
                                }
                                cancelSubscription(RX_PATIENT_EPRESCRIPTIONS);
                                isLoading = false;
                                hideLoading();
                            }
                        }));
    }


    @Override
    public void onLoadMore() {
        // Repeated calls from Paginate are dropped by the visibility and isLoading guards in
        // loadPatientEPrescriptions.
        loadPatientEPrescriptions();
    }

    @Override
    public boolean isLoading() {
        return isLoading;
    }

    @Override
    public boolean hasLoadedAllItems() {
        return loadedAll;
    }


    @Override
    public void onItemClicked(EPrescriptionDrugViewItem drugViewItem) {
        // Opens the drug details screen keyed by the tapped drug's prescribed drug id.
        getBaseActivity().replaceFragment(NewDrugDetailsFragment.newInstance(drugViewItem.getPrescribedDrug().getPrescribedDrugId()), true);
    }

    @Override
    public void onOrderAgainClicked(EPrescriptionViewItem ePrescriptionViewItem) {

        // Drugs with a non-null unavailable reason are only named in the message; every other drug
        // goes into the basket for the current patient MRN with quantity 1.
        List<String> unavailableReasonDrugsNames = new ArrayList<>();
        List<String> availableDrugsNames = new ArrayList<>();
        List<BasketDrugItem> basketDrugItems = new ArrayList<>();

        boolean someDrugsNotOrdered = false;
        for (EPrescriptionsListResponse.PrescribedDrug p : ePrescriptionViewItem.getEPrescription().getPrescribedDrugs()) {
            if (p.getUnavailableReason() != null) {
                unavailableReasonDrugsNames.add(p.getDrugName());
                someDrugsNotOrdered = true;
            } else {
                availableDrugsNames.add(p.getDrugName());
                BasketDrugItem basketDrugItem = new BasketDrugItem();
                basketDrugItem.setPrescribedDrug(p);
                basketDrugItem.setMrn(getPatientMRNBasedOnMode());
                basketDrugItem.setQuantity(1);
                basketDrugManager.addItemToBasket(basketDrugItem, getPatientMRNBasedOnMode());
            }
        }
        // When some drug was skipped, the basket update event is posted before the dialog; if
        // nothing could be added a plain dialog says so, otherwise a yes/no dialog lists the
        // skipped names and opens the basket on yes.
        if (someDrugsNotOrdered) {
            StringBuilder missedDrugsSb = new StringBuilder();
            missedDrugsSb.append("");
            if (unavailableReasonDrugsNames.size() > 0 && availableDrugsNames.size() > 0) {
                // Joins the skipped names with ", " and then cuts the last two characters.
                // Example: drugs A and B give "A, B, ", trimmed to "A, B".
                for (String drugName : unavailableReasonDrugsNames) {
                    missedDrugsSb.append(drugName + ", ");
                }
                missedDrugsSb = new StringBuilder(missedDrugsSb.substring(0, missedDrugsSb.length() - 2));
            }
            rxBus.post(new UpdateBasketEvent());

            if (availableDrugsNames.isEmpty()) {
                // All three dialogs in this method are registered under the same subscription key.
                addSubscription("RX_DRUG_MONIT", SimpleMessageDialog.getObservable(getBaseActivity(), getString(R.string.cannot_order_any_drug_monit_title), getString(R.string.cannot_order_any_drug_monit_body))
                        .compose(ObservableTransformations.applySchedulers()).subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {

                            }
                        }));
            } else {
                addSubscription("RX_DRUG_MONIT", YesNoMessageDialog.getObservable(getBaseActivity(), getString(R.string.ordering_drugs_monit_title), getString(R.string.cannot_order_some_drugs_monit, missedDrugsSb.toString()), getString(R.string.nurse_questionare_next), getString(R.string.cancel))
                        .compose(ObservableTransformations.applySchedulers()).subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean goToBasket) {
                                if (goToBasket) {
                                    getBaseActivity().replaceFragment(new BasketDrugsFragment(), true);
                                }
                            }
                        }));
            }
        } else {
            // or just proceed if all drugs are available to order.

            StringBuilder message = new StringBuilder();
            // With nothing skipped, the message lists each added name on its own line between the
            // added-to-order text and the go-to-cart hint; a prescription with no drugs leaves the
            // message empty.
            if (availableDrugsNames.size() > 0) {
                message.append(getString(R.string.added_to_order_drugs));
                message.append("\n\n");
                for (String name : availableDrugsNames) {
                    message.append(name);
                    message.append("\n");
                }
                message.append("\n");
                message.append(getString(R.string.to_order_go_to_cart));
                message.append("\n");
            }
            addSubscription("RX_DRUG_MONIT", SimpleMessageDialog.getObservable(getBaseActivity(), getString(R.string.ordering_drugs_monit_title), message.toString())
                    .compose(ObservableTransformations.applySchedulers()).subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {

                        }
                    }));
            // In this branch the basket update event is posted after the dialog subscription is
            // added.
            rxBus.post(new UpdateBasketEvent());
        }
    }


    @Override
    public void onDetailsClicked(EPrescriptionViewItem ePrescriptionViewItem) {
        // The whole view item is handed to the details screen, not just an id.
        getBaseActivity().replaceFragment(EPrescriptionNewDetailsFragment.newInstance(ePrescriptionViewItem), true);

    }

    @Override
    protected void rxEvents() {
        // onErrorReturn turns an error on the bus stream into one null event and then ends the
        // stream; that null still runs the reset and reload below, which is why the event is
        // null-checked.
        addSubscription("UPDATE_BASKET_EVENT", rxBus.observeEvents(DrugsUpdateEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(o->null)
                .subscribe(new Action1<DrugsUpdateEvent>() {
                    @Override
                    public void call(DrugsUpdateEvent drugsUpdateEvent) {
                        // Every update event clears the list and restarts from page 1, as onStart
                        // does.
                        loadedAll = false;
                        prescriptionsAdapter.clear();
                        currentPageNumber = 1;
                        if (drugsUpdateEvent != null) {
                            // For a search, or whenever a request is in flight, the running request
                            // is dropped and isLoading is cleared, so the reload below is not
                            // skipped by the isLoading guard and no old page is added to the list.
                            if (drugsUpdateEvent.isSearchOnPrescription() || isLoading) {
                                isLoading = false;
                                cancelSubscription(RX_PATIENT_EPRESCRIPTIONS);
                            }
                        }
                        loadPatientEPrescriptions();
                    }
                }));
    }


}
