/*
 * Shows the patient's prescribed drugs as a paged list and lets the user add them to a basket or
 * remove them. onStart, a DrugsUpdateEvent, the Paginate callbacks and a scroll to the bottom of
 * the NestedScrollView all call loadPatientPrescribedDrugs. That method requests one page from
 * MedicoverApiService, checks each drug against the BasketDrugManager's saved items and appends
 * the result to the adapter. The fields currentPageNumber, isLoading and loadedAll are shared by
 * all these paths: isLoading blocks a second request while one is running, and loadedAll stops
 * further requests once a short or empty page arrives.
 */
package pl.evtario.medicover.ui.drugs.New;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.paginate.Paginate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.inject.Inject;

import pl.evtario.medicover.R;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.api.medicover.response.EPrescriptionBaseResponse;
import pl.evtario.medicover.api.medicover.response.EPrescriptionDrugListResponse;
import pl.evtario.medicover.api.medicover.response.EPrescriptionsListResponse;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.events.DrugsUpdateEvent;
import pl.evtario.medicover.events.UpdateBasketEvent;
import pl.evtario.medicover.ui.activity.MainActivity;
import pl.evtario.medicover.ui.dialogs.SimpleMessageDialog;
import pl.evtario.medicover.utils.CustomLoadingListItemCreator;
import pl.evtario.medicover.utils.ObservableTransformations;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class NewPrescribedDrugsFragment extends BaseFragment implements Paginate.Callbacks, NewPrescribedDrugAdapter.NewPrescribedDrugAdapterListener {
    /**
     * Next page to request, starting at 1. It goes up after each full page and goes back to 1 on a
     * reload or when the last page arrives.
     */
    private int currentPageNumber = 1;


    private static final String RX_PRESCRIBED_DRUGS = "RX_PRESCRIBED_DRUGS";
    private static final String TAG = "NewPreDrugsFrag";
    private NewPrescribedDrugAdapter prescribedDrugAdapter;
    /**
     * A page with exactly this many items counts as full, so another page is requested; fewer
     * items mean the end of the list. With 15 items currentPageNumber goes from 1 to 2, while 7
     * items set loadedAll.
     */
    private int pageSize = 15;
    private long drugId;
    private long doctorId;
    /**
     * Set once the server returns a short or empty page. It makes loadPatientPrescribedDrugs
     * return at once and is reported to Paginate through hasLoadedAllItems.
     */
    private boolean loadedAll = false;
    private Paginate paginate;

    /**
     * This field and the view fields below are assigned by
     * NewPrescribedDrugsFragment$$ViewBinder.bind and set to null by its unbind.
     */
    TextView noData;


    NestedScrollView scrollView;


    RecyclerView recyclerView;

    View loadingIndicator;


    TextView closeAdnotation;


    FrameLayout adnotation;


    Button orderButton;


    /**
     * Hidden by showNoData and shown by showData; noData is always toggled the opposite way.
     */
    View content;


    @Inject
    MedicoverApiService medicoverApiService;


    @Inject
    BasketDrugManager basketDrugManager;


    public NewPrescribedDrugsFragment() {
        // Selects this screen's layout through the inherited viewResId field.
        viewResId = R.layout.fragment_new_prescribed_drugs;
    }

    /**
     * Stores both ids in the arguments Bundle; onCreate reads them back and uses -1 when one is
     * missing.
     */
    public static NewPrescribedDrugsFragment newInstance(long drugId, long doctorId) {
        Bundle args = new Bundle();
        args.putLong("drugId", drugId);
        args.putLong("doctorId", doctorId);
        NewPrescribedDrugsFragment fragment = new NewPrescribedDrugsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static NewPrescribedDrugsFragment newInstance() {
        // Uses -1 for both ids, the same value onCreate falls back to when an argument is absent.
        return NewPrescribedDrugsFragment.newInstance(-1, -1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        drugId = getArguments().getLong("drugId", -1);
        doctorId = getArguments().getLong("doctorId", -1);
        // The adapter is created once per fragment instance, not per view, so its items outlive
        // onDestroyView; onStart clears them before reloading.
        this.prescribedDrugAdapter = new NewPrescribedDrugAdapter(this, getContext());

    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void onDestroyView() {
        // Hands the paginate built in onViewCreated and its RecyclerView to releasePagedList
        // before the base class destroys the view.
        releasePagedList(paginate, recyclerView);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(prescribedDrugAdapter);

        // Paginate calls onLoadMore when the list is within 2 items of its end, unless isLoading
        // or hasLoadedAllItems returns true. It also adds a loading row built by
        // CustomLoadingListItemCreator.
        paginate = Paginate.with(recyclerView, this)
                .setLoadingTriggerThreshold(2)
                .addLoadingListItem(true)
                .setLoadingListItemCreator(new CustomLoadingListItemCreator())
                .build();


        closeAdnotation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adnotation.setVisibility(View.GONE);
            }
        });


        orderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opening the basket needs two things: the manager must report a drug in the
                // basket, and savedBasketItems must not be empty. Otherwise the tap does nothing.
                if (basketDrugManager.isAnyDrugInBasket()) {
                    if (basketDrugManager.savedBasketItems.size() == 0) {
                        return;
                    }

                    getBaseActivity().replaceFragment(new BasketDrugsFragment(), true);
                }
            }
        });
        // A second paging trigger besides Paginate: the next page is requested when the last
        // child's bottom equals the view height plus the scroll offset. For example, a child
        // bottom of 2400, a height of 1800 and a scrollY of 600 give 0, so a load starts.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // if diff is zero, then the bottom has been reached

                if (scrollView.getChildAt(scrollView.getChildCount() - 1).getBottom() - (scrollView.getHeight() + scrollView.getScrollY()) == 0) {
                    loadPatientPrescribedDrugs();
                }
            }
        });
        // Loads the patient's saved basket so drugs can be marked as already in the cart; it is
        // loaded again at the start of every request.
        basketDrugManager.loadItemsFromSharedPrefs(getPatientMRNBasedOnMode());
    }


    @Override
    public void onStart() {
        super.onStart();
        // After a 500 ms delay the paging state is reset and page 1 is requested, so each start
        // rebuilds the list instead of appending to old items.
        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            public void run() {
                loadedAll = false;
                prescribedDrugAdapter.clear();
                currentPageNumber=1;
                // Clearing isLoading lets this reload go ahead even if an earlier request never
                // reached onNext or onError.
                isLoading = false;
                loadPatientPrescribedDrugs();
            }
        }, 500);

    }

    private void showNoData() {
        noData.setVisibility(View.VISIBLE);
        content.setVisibility(View.GONE);
    }

    private void showData() {
        noData.setVisibility(View.GONE);
        content.setVisibility(View.VISIBLE);
    }

    private void loadPatientPrescribedDrugs() {

        // Requests run only while the fragment is visible and its user-visible hint is true.
        // Otherwise the call is ignored, whether it came from a scroll, Paginate or an event.
        if (isVisible() && getUserVisibleHint() == true) {

        if (loadedAll) return;
        String endDate;
        String beginDate;
        String searchedText;
        // The 'Z' is a literal character, so the formatter is set to UTC to match it.
        SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        timeStampFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        // endDate is the current time in this UTC format, so the requested range runs from the
        // fixed beginDate below up to now.
        endDate = timeStampFormat.format(new Date());

        // Reloading the saved basket on every request keeps the in-cart flags computed below in
        // step with the stored basket.
        basketDrugManager.loadItemsFromSharedPrefs(getPatientMRNBasedOnMode());

        // The manager's filterDrugName narrows the search; an empty filter is sent as null.
        searchedText = basketDrugManager.filterDrugName;

        beginDate = "1980-01-01T00:00:00.000Z";

        // Blocks overlapping requests: isLoading stays true until onNext or onError runs.
        if (isLoading == false) {
            isLoading = true;
            // The request is registered under RX_PRESCRIBED_DRUGS, so the DrugsUpdateEvent handler
            // and onCompleted can cancel it by that key.
            addSubscription(RX_PRESCRIBED_DRUGS,
                    medicoverApiService.
                            getNewDrugsList(Long.parseLong(getPatientMRNBasedOnMode()),
                                    beginDate, endDate,
                                    null, null, searchedText.isEmpty() ? null : searchedText, currentPageNumber)
                            .compose(ObservableTransformations.applySchedulers())
                            .retryWhen(getRetryLogic(getBaseActivity()))
                            .flatMap(new Func1<EPrescriptionBaseResponse<EPrescriptionDrugListResponse>, Observable<EPrescriptionsListResponse.PrescribedDrug>>() {
                                @Override
                                public Observable<EPrescriptionsListResponse.PrescribedDrug> call(EPrescriptionBaseResponse<EPrescriptionDrugListResponse> ePrescriptionDrugListResponseBaseResponse) {
                                    // A null value gives no drugs; toList then emits an empty
                                    // list, which onNext treats as the end of the data.
                                    if (ePrescriptionDrugListResponseBaseResponse.getValue() == null) {
                                        return Observable.empty();
                                    } else if (ePrescriptionDrugListResponseBaseResponse.getValue().getPrescribedDrugs() == null) {
                                        // A null drug list becomes an empty stream, with the same
                                        // result as a null value.
                                        List<EPrescriptionsListResponse.PrescribedDrug> items = new ArrayList<>();
                                        return Observable.from(items);
                                    }
                                    return Observable.from(ePrescriptionDrugListResponseBaseResponse.getValue().getPrescribedDrugs());
                                }
                            })


                            .map(new Func1<EPrescriptionsListResponse.PrescribedDrug, NewPrescribedDrugViewItem>() {
                                @Override
                                public NewPrescribedDrugViewItem call(EPrescriptionsListResponse.PrescribedDrug prescribedDrug) {

                                    // A drug counts as in the cart when a saved basket item has
                                    // the same prescribed-drug id; the similar-drug flag comes
                                    // from the manager separately.
                                    boolean isAdded = false;
                                    for (BasketDrugItem item : basketDrugManager.savedBasketItems) {
                                        if (item.getPrescribedDrug().getPrescribedDrugId().equals(prescribedDrug.getPrescribedDrugId())) {
                                            isAdded = true;
                                            break;
                                        }
                                    }


                                    return new NewPrescribedDrugViewItem(prescribedDrug, isAdded, basketDrugManager.isSimilarDrugInCart(prescribedDrug));

                                }
                            })
                            .toList()
                            .subscribe(new ErrorHandlingSubscriber<List<NewPrescribedDrugViewItem>>() {
                                @Override
                                public void onCompleted() {
                                    cancelSubscription(RX_PRESCRIBED_DRUGS);
                                }

                                @Override
                                public void onNext(List<NewPrescribedDrugViewItem> items) {

                                    // Short page: it is the last one. Its items are added, paging
                                    // stops and currentPageNumber goes back to 1; with pageSize
                                    // 15, 7 items take this branch.
                                    if (items != null && !items.isEmpty() && items.size() < pageSize) {
                                        currentPageNumber = 1;
                                        prescribedDrugAdapter.addAll(items);
                                        showData();
                                        loadedAll = true;
                                        paginate.setHasMoreDataToLoad(false);
                                    } else if ((items != null && !items.isEmpty() && items.size() == pageSize)) {
                                        currentPageNumber = currentPageNumber + 1;
                                        showData();
                                        prescribedDrugAdapter.addAll(items);
                                    } else if (items != null && items.isEmpty()) {
                                        if (prescribedDrugAdapter.getItemCount() == 0) {
                                            showNoData();
                                        } else {
                                            showData();
                                        }
                                        loadedAll = true;
                                        paginate.setHasMoreDataToLoad(false);
                                    }
                                    // A list longer than pageSize matches no branch above, so its
                                    // items are not added; only isLoading is cleared.
                                    isLoading = false;
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // After the base handling, the list stays visible if earlier
                                    // pages loaded. loadedAll is left unchanged, so a later
                                    // trigger requests the same page again.
                                    super.onError(e);
                                    if (prescribedDrugAdapter.getItemCount() == 0) {
                                        showNoData();
                                    } else {
                                        showData();
                                    }
                                    isLoading = false;
                                }
                            })

            );
        }
        }
    }

    /**
     * Called by Paginate near the end of the list; the checks in loadPatientPrescribedDrugs decide
     * whether a request is actually made.
     */
    @Override
    public void onLoadMore() {
        loadPatientPrescribedDrugs();
    }

    /**
     * True from the moment a request starts until its onNext or onError. It is read by Paginate
     * through isLoading() and by loadPatientPrescribedDrugs.
     */
    private boolean isLoading = false;

    @Override
    public boolean isLoading() {
        return this.isLoading;
    }

    @Override
    public boolean hasLoadedAllItems() {
        return this.loadedAll;
    }

    @Override
    public void onItemClicked(NewPrescribedDrugViewItem newPrescribedDrugViewItem) {
        // Opens NewDrugDetailsFragment for the tapped item's prescribed-drug id.
        getBaseActivity().replaceFragment(NewDrugDetailsFragment.newInstance(newPrescribedDrugViewItem.getPrescribedDrug().getPrescribedDrugId().longValue()), true);
    }

    @Override
    public void onAddClicked(NewPrescribedDrugViewItem newPrescribedDrugViewItem) {
        // Three checks run in order, and each one that matches shows a dialog and stops: an
        // unavailable reason first, then a similar drug already in the cart, then this drug
        // already in the cart.
        if (newPrescribedDrugViewItem.getPrescribedDrug().getUnavailableReason() != null) {
            String message = newPrescribedDrugViewItem.getPrescribedDrug().getUnavailableReason();
            // A reason containing the 'More than 18 months' text is replaced by the app's
            // localized string; any other reason is shown as received.
            if (message.contains("More than 18 months")) {
                message = getString(R.string.unavailable_reason_more_than);
            }
            FragmentManager fm = getBaseActivity().getSupportFragmentManager();
            SimpleMessageDialog simpleMessageDialog = SimpleMessageDialog.getInstance(this, 0, null,
                    message);
            simpleMessageDialog.show(fm, "SimpleMessageDialog");
            return;

        }
        if (basketDrugManager.isSimilarDrugInCart(newPrescribedDrugViewItem.getPrescribedDrug())) {
            FragmentManager fm = getBaseActivity().getSupportFragmentManager();
            SimpleMessageDialog simpleMessageDialog = SimpleMessageDialog.getInstance(this, 0, null,
                    getString(R.string.similiar_drug_already_in_cart));
            simpleMessageDialog.show(fm, "SimpleMessageDialog");
            return;
        }
        if (newPrescribedDrugViewItem.isInCart()) {
            FragmentManager fm = getBaseActivity().getSupportFragmentManager();
            SimpleMessageDialog simpleMessageDialog = SimpleMessageDialog.getInstance(this, 0, null,
                    getString(R.string.drug_already_in_cart));
            simpleMessageDialog.show(fm, "SimpleMessageDialog");
            return;
        }


        // New basket entries start at quantity 1 and carry the patient MRN, which the manager also
        // uses as the basket key.
        BasketDrugItem basketDrugItem = new BasketDrugItem();
        basketDrugItem.setPrescribedDrug(newPrescribedDrugViewItem.getPrescribedDrug());
        basketDrugItem.setMrn(getPatientMRNBasedOnMode());
        basketDrugItem.setQuantity(1);

        basketDrugManager.addItemToBasket(basketDrugItem, getPatientMRNBasedOnMode());
        // The view item's flags are changed in place, and notifyDataSetChanged then redraws the
        // list without a new request.
        newPrescribedDrugViewItem.setInCart(true);
        newPrescribedDrugViewItem.setSimilarInCart(basketDrugManager.isSimilarDrugInCart(newPrescribedDrugViewItem.getPrescribedDrug()));

        // Posts UpdateBasketEvent on the RxBus, then calls MainActivity.updateCart; the cast
        // requires the host activity to be a MainActivity.
        rxBus.post(new UpdateBasketEvent());
        prescribedDrugAdapter.notifyDataSetChanged();
        ((MainActivity) getBaseActivity()).updateCart();
    }

    @Override
    public void onDeleteClicked(NewPrescribedDrugViewItem newPrescribedDrugViewItem) {


        // The basket entry is looked up by the drug id and the patient MRN. If there is none, the
        // list is left unchanged, but updateCart still runs.
        BasketDrugItem basketDrugItem = basketDrugManager.getSpecificItem(newPrescribedDrugViewItem.getPrescribedDrug().getDrugId(), getPatientMRNBasedOnMode());
        if (basketDrugItem != null) {
            basketDrugManager.removeItemFromBasket(basketDrugItem, getPatientMRNBasedOnMode());
            newPrescribedDrugViewItem.setInCart(false);
            newPrescribedDrugViewItem.setSimilarInCart(basketDrugManager.isSimilarDrugInCart(newPrescribedDrugViewItem.getPrescribedDrug()));
            prescribedDrugAdapter.notifyDataSetChanged();

        }

        ((MainActivity) getBaseActivity()).updateCart();
    }

    @Override
    protected void rxEvents() {
        // A DrugsUpdateEvent restarts the list: the running request is cancelled, the paging state
        // is reset, the adapter is emptied and page 1 is requested. An error on the bus stream
        // becomes a null event, which runs the same reload.
        addSubscription("UPDATE_BASKET_EVENT", rxBus.observeEvents(DrugsUpdateEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(new Func1<Throwable, DrugsUpdateEvent>() {
                    @Override
                    public DrugsUpdateEvent call(Throwable throwable) {
                        return null;
                    }
                })
                .subscribe(new Action1<DrugsUpdateEvent>() {
                    @Override
                    public void call(DrugsUpdateEvent event) {
                        cancelSubscription(RX_PRESCRIBED_DRUGS);
                        isLoading = false;
                        loadedAll = false;
                        prescribedDrugAdapter.clear();
                        currentPageNumber = 1;
                        loadPatientPrescribedDrugs();
                    }
                })
        );
    }
}
