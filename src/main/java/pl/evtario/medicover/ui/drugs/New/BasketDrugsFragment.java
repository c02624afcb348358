/*
 * Shows the current patient's drug basket and turns it into an e-prescription order. On start, the
 * basket is read from BasketDrugManager using the patient MRN, and adapter callbacks change,
 * remove or open items. The order button is dimmed until the phone field has at least 9 characters
 * and the health checkbox is ticked, and orderNewPrescription re-checks both when tapped. A valid
 * order sends one demand per item, gathers the returned prescribed drugs into a single list,
 * clears the basket, and then shows a "done by nurse" dialog or looks up the doctor's nearest
 * schedule date. Each path ends with a dialog that goes back when dismissed.
 */
package pl.evtario.medicover.ui.drugs.New;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import pl.evtario.medicover.R;
import pl.evtario.medicover.Utils;
import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.api.ScheduleResponse;
import pl.evtario.medicover.api.medicover.request.EPrescriptionNewDemandRequest;
import pl.evtario.medicover.api.medicover.response.EPrescriptionBaseResponse;
import pl.evtario.medicover.api.medicover.response.EPrescriptionNewDemandResponse;
import pl.evtario.medicover.api.medicover.response.EPrescriptionsListResponse;
import pl.evtario.medicover.api.mobile.request.GetDoctorScheduleRequest;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.ui.activity.MainActivity;
import pl.evtario.medicover.ui.dialogs.SimpleMessageDialog;
import pl.evtario.medicover.utils.LanguageUtils;
import pl.evtario.medicover.utils.ObservableTransformations;
import pl.evtario.medicover.utils.ToolbarConfiguration;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Receives remove, minus, plus and name taps from BasketDrugAdapter rows and writes every change
 * back through basketDrugManager.
 */
public class BasketDrugsFragment extends BaseFragment implements BasketDrugAdapter.BasketDrugAdapterListener {
    private static final String TAG = BasketDrugsFragment.class.getSimpleName();
    /**
     * Key for the order request subscription registered with addSubscription.
     */
    private static final String RX_ORDER_PRESCRIPTION = "RX_ORDER_PRESCRIPTION";

    /**
     * Filled by BasketDrugsFragment$$ViewBinder when the view is bound and set back to null on
     * unbind, so these fields are only usable while the view exists.
     */
    TextView noData;
    RecyclerView recyclerView;
    CheckBox healthConfirm;
    TextView healthConfirmText;
    EditText phoneEditText;
    TextView orderPrescription;
    FrameLayout loadingIndicator;
    ScrollView scrollView;

    /**
     * The three injected services are set in inject() through the activity component.
     */
    @Inject
    MedicoverApiService medicoverApiService;
    @Inject
    AccountContainer accountContainer;
    @Inject
    BasketDrugManager basketDrugManager;

    /**
     * Created in onCreate rather than onViewCreated, so the same adapter is attached again
     * whenever the view is rebuilt.
     */
    private BasketDrugAdapter basketDrugAdapter;

    public static Fragment newInstance(int dayNumber) {
        return new BasketDrugsFragment();
    }

    public BasketDrugsFragment() {
        // The fragment takes no arguments; it only sets viewResId to the basket layout.
        viewResId = R.layout.fragment_basket_drugs;
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected ToolbarConfiguration toolbarConfiguration() {
        // The toolbar carries the basket title, the clean_menu menu and the fragment's uuid field.
        return ToolbarConfiguration.builder()
                .title(getString(R.string.basket_screen_title))
                .menuRes(R.menu.clean_menu)
                .uuid(uuid)
                .build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        basketDrugAdapter = new BasketDrugAdapter(this, getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(basketDrugAdapter);

        // Half alpha only makes the button look disabled; it stays clickable, and
        // orderNewPrescription does the real validation.
        orderPrescription.setAlpha(0.5f);

        orderPrescription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                orderNewPrescription();
            }
        });

        // Ticking or unticking the box recomputes the button alpha. Only ticking it resets the
        // label from the red error colour set by orderNewPrescription.
        healthConfirm.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(
                            CompoundButton compoundButton, boolean checked) {
                        checkAgreementAndPhone();
                        if (checked) {
                            healthConfirmText.setTextColor(getResources().getColor(R.color.color_font));
                        }
                    }
                });

        // On each edit the field is reset from the red error background to the blue one, and the
        // button alpha is recomputed.
        phoneEditText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                phoneEditText.setBackgroundDrawable(
                        getResources().getDrawable(R.drawable.shape_rounded_blue_input));
                checkAgreementAndPhone();
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        // The account phone is prefilled here. setText fires the watcher above, so the button
        // alpha already reflects this number.
        phoneEditText.setText(accountContainer.getMobilePhone());
    }

    @Override
    public void onStart() {
        super.onStart();
        // The adapter is cleared before reloading because loadBasketDrugs only appends. Coming
        // back from the details screen therefore shows the stored basket without duplicate rows.
        basketDrugAdapter.clear();
        loadBasketDrugs();
    }

    private void showNoData() {
        noData.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    private void showData() {
        noData.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    private void showLoading() {
        scrollView.setVisibility(View.GONE);
        loadingIndicator.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        scrollView.setVisibility(View.VISIBLE);
        loadingIndicator.setVisibility(View.GONE);
    }

    /**
     * Reloads savedBasketItems from storage for the current patient and appends all of them to the
     * adapter. An empty basket shows the "no data" view instead of the list.
     */
    private void loadBasketDrugs() {
        basketDrugManager.loadItemsFromSharedPrefs(getPatientMRNBasedOnMode());
        if (basketDrugManager.savedBasketItems.size() > 0) {
            basketDrugAdapter.addAll(basketDrugManager.savedBasketItems);
            showData();
        } else {
            showNoData();
        }
    }

    private void checkAgreementAndPhone() {
        // Counts characters, not digits: "123 456 7" has 9 characters and passes.
        if (phoneEditText.getText().toString().length() >= 9 && healthConfirm.isChecked()) {
            orderPrescription.setAlpha(1);
        } else {
            orderPrescription.setAlpha(0.5f);
        }
    }

    @Override
    public void onRemoveClicked(BasketDrugItem basketDrugItem) {
        // Reloads first so the manager's list matches storage before this item is removed.
        basketDrugManager.loadItemsFromSharedPrefs(getPatientMRNBasedOnMode());
        basketDrugManager.removeItemFromBasket(basketDrugItem, getPatientMRNBasedOnMode());
        // The empty state appears at once, but the list itself is rebuilt only after the delay.
        if (basketDrugManager.savedBasketItems.size() == 0){
            showNoData();
        }
        // After 500 ms the adapter is rebuilt from storage and the cart badge in MainActivity is
        // refreshed. If the basket is now empty, the fragment leaves the screen through
        // onBackPressed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                basketDrugAdapter.clear();
                loadBasketDrugs();
                ((MainActivity) getBaseActivity()).updateCart();
                if (basketDrugAdapter.getItemCount() == 0){
                    ((MainActivity) getBaseActivity()).onBackPressed();
                }
            }
        }, 500);

    }

    @Override
    public void onMinusClicked(BasketDrugItem basketDrugItem) {
        int quantity = basketDrugItem.getQuantity();
        // The quantity floor is 1: at 1 a tap does nothing. At 3, the item is changed in place to
        // 2, saved, and all rows are redrawn.
        if (quantity > 1) {
            basketDrugItem.setQuantity(--quantity);
            basketDrugManager.updateItemInBasket(basketDrugItem, getPatientMRNBasedOnMode());
            basketDrugAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPlusClicked(BasketDrugItem basketDrugItem) {
        int quantity = basketDrugItem.getQuantity();
        // The quantity ceiling is 100: at 99 a tap gives 100, and at 100 nothing happens.
        if (quantity < 100) {
            basketDrugItem.setQuantity(++quantity);
            basketDrugManager.updateItemInBasket(basketDrugItem, getPatientMRNBasedOnMode());
            basketDrugAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onNameClicked(BasketDrugItem basketDrugItem) {
       // Opens the details screen for this row's prescribed drug id.
       getBaseActivity().replaceFragment(NewDrugDetailsFragment.newInstance(basketDrugItem.getPrescribedDrug().getPrescribedDrugId()), true);
    }

    private void orderNewPrescription() {
        // Checks run in this order: checkbox, then phone. If both fail, both get marked, and each
        // queues a scroll with the same 500 ms delay. The phone scroll is posted second, so it
        // runs last.
        if (!healthConfirm.isChecked()) {
            scrollToView(healthConfirm);

            healthConfirmText.setTextColor(getResources().getColor(R.color.red));

            if (phoneEditText.getText().toString().length() < 9) {
                scrollToView(phoneEditText);
                phoneEditText.setBackgroundDrawable(
                        getResources().getDrawable(R.drawable.shape_rounded_red_input));
            }
        } else if (phoneEditText.getText().toString().length() < 9) {
            scrollToView(phoneEditText);
            phoneEditText.setBackgroundDrawable(
                    getResources().getDrawable(R.drawable.shape_rounded_red_input));
        } else {
            // Past this point both checks hold. The scroll view is hidden behind the loading
            // indicator until a subscriber callback calls hideLoading.
            showLoading();

            // One demand per basket item, where the pack count is the row quantity. For example, a
            // basket of 2 drugs at quantities 1 and 3 sends two demands with packCount 1 and 3.
            List<EPrescriptionNewDemandRequest.EPrescriptionDemandObject> eprescriptionDemandObjectList = new ArrayList<>();
            for (BasketDrugItem basketDrugItem : basketDrugManager.savedBasketItems) {
                EPrescriptionNewDemandRequest.EPrescriptionDemandObject object = EPrescriptionNewDemandRequest.EPrescriptionDemandObject.builder()
                        .prescribedDrugId(basketDrugItem.getPrescribedDrug().getPrescribedDrugId())
                        .packCount(basketDrugItem.getQuantity())
                        .patientComments("")
                        .build();
                eprescriptionDemandObjectList.add(object);
            }

            // Written inside flatMap and read later in onNext. It is a final builder so both
            // anonymous classes can share it.
            final StringBuilder errorToShow = new StringBuilder();

            // Each tap that passes validation sends a new random order GUID.
            String uuid = UUID.randomUUID().toString();

            EPrescriptionNewDemandRequest request = EPrescriptionNewDemandRequest.builder()
                    .prescriptionDemands(eprescriptionDemandObjectList)
                    .phoneNumber(phoneEditText.getText().toString())
                    .sysApplicationType(9)
                    .orderGuid(uuid)
                    .build();

            // The MRN is parsed with Long.parseLong, so a non-numeric MRN throws before any
            // request is made. flatMap turns each response into its prescribed drugs, and toList
            // gathers them into one list. onNext therefore runs once, after the source completes.
            addSubscription(RX_ORDER_PRESCRIPTION,
                    medicoverApiService.createNewEPrescriptionDemand(Long.parseLong(getPatientMRNBasedOnMode()), request)
                            .compose(ObservableTransformations.<EPrescriptionBaseResponse<EPrescriptionNewDemandResponse>>applySchedulers())
                            .retryWhen(getRetryLogic(getBaseActivity()))
                            .flatMap(new Func1<EPrescriptionBaseResponse<EPrescriptionNewDemandResponse>, Observable<EPrescriptionsListResponse.PrescribedDrug>>() {
                                @Override
                                public Observable<EPrescriptionsListResponse.PrescribedDrug> call(EPrescriptionBaseResponse<EPrescriptionNewDemandResponse> response) {
                                    // A response with no value adds nothing, so toList emits an
                                    // empty list and onNext shows the generic error dialog.
                                    if (response.getValue() == null) {
                                        return Observable.empty();
                                    } else if (response.getErrors() != null && !response.getErrors().isEmpty()) {
                                        errorToShow.append(getString(R.string.not_ordered_drugs_monit));
                                        errorToShow.append("\n\n");
                                        for (EPrescriptionBaseResponse.EPrescriptionError error : response.getErrors()) {
                                            for (BasketDrugItem basketDrugItem : basketDrugManager.savedBasketItems) {
                                                if (error.getAdditionalInfo().equals(String.valueOf(basketDrugItem.getPrescribedDrug().getPrescribedDrugId()))) {
                                                    String name = basketDrugItem.getPrescribedDrug().getDrugName();
                                                    errorToShow.append(name);
                                                    errorToShow.append("\n");
                                                    break;
                                                }
                                            }
                                        }
                                        errorToShow.append("\n");
                                        errorToShow.append(getString(R.string.not_ordered_footer));
                                    }
                                    return Observable.from(response.getValue().getPrescribedDrugs());
                                }
                            })
                            .toList()
                            .subscribe(new ErrorHandlingSubscriber<List<EPrescriptionsListResponse.PrescribedDrug>>() {
                                // onCompleted runs after the single onNext, so the cart badge
                                // refresh and hideLoading come after the outcome has been handled.
                                @Override
                                public void onCompleted() {
                                    ((MainActivity) getBaseActivity()).updateCart();
                                    hideLoading();
                                }

                                @Override
                                public void onNext(final List<EPrescriptionsListResponse.PrescribedDrug> orderedDrugs) {
                                    if (orderedDrugs != null && !orderedDrugs.isEmpty()) {
                                        // The order counts as complete when the returned count
                                        // equals the basket size. With 3 items, 3 returned drugs
                                        // take this branch, while 2 returned drugs take the
                                        // partial branch below.
                                        if (orderedDrugs.size() == basketDrugManager.savedBasketItems.size()) {
                                            // Any drug marked "doctor" selects the schedule
                                            // lookup. A null prescribedBy counts as a nurse order.
                                            boolean isOrderDoneByNurse = true;
                                            for (EPrescriptionsListResponse.PrescribedDrug prescribedDrug : orderedDrugs) {
                                                if (prescribedDrug.getPrescribedBy() != null && prescribedDrug.getPrescribedBy().equals("doctor")) {
                                                    isOrderDoneByNurse = false;
                                                    break;
                                                }
                                            }
                                            // The first returned drug's doctor id is used for the
                                            // lookup. The stored basket is cleared right after the
                                            // lookup starts.
                                            getDoctorScheduleForResponseDate(orderedDrugs.get(0).getDoctorId().intValue(), isOrderDoneByNurse);
                                            basketDrugManager.clearBasketForUser(getPatientMRNBasedOnMode());
                                        } else {
                                            // On a partial order the whole basket is still
                                            // cleared, including drugs that were not ordered.
                                            // After the dialog listing the failures emits, the
                                            // same nurse or doctor decision runs.
                                            StringBuilder message = new StringBuilder();
                                            if (errorToShow.length() > 0) {
                                                message.append("\n");
                                                message.append(errorToShow.toString());
                                            }
                                            basketDrugManager.clearBasketForUser(getPatientMRNBasedOnMode());
                                            addSubscription("SIMPLE_MONIT_DRUGS", SimpleMessageDialog.getObservable(getBaseActivity(), null,
                                                    message.toString())
                                                    .compose(ObservableTransformations.<Boolean>applySchedulers())
                                                    .subscribe(new Action1<Boolean>() {
                                                        @Override
                                                        public void call(Boolean aBoolean) {
                                                            boolean isOrderDoneByNurse = true;
                                                            for (EPrescriptionsListResponse.PrescribedDrug prescribedDrug : orderedDrugs) {
                                                                if (prescribedDrug.getPrescribedBy() != null && prescribedDrug.getPrescribedBy().equals("doctor")) {
                                                                    isOrderDoneByNurse = false;
                                                                    break;
                                                                }
                                                            }
                                                            getDoctorScheduleForResponseDate(orderedDrugs.get(0).getDoctorId().intValue(), isOrderDoneByNurse);
                                                        }
                                                    }));
                                        }
                                        // Reloads the list so it reflects the cleared basket.
                                        basketDrugAdapter.clear();
                                        loadBasketDrugs();
                                    } else {
                                        // An empty result leaves the basket untouched and shows
                                        // the generic order error, with the list visible again.
                                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                        SimpleMessageDialog.getInstance(BasketDrugsFragment.this, 0, null,
                                                getString(R.string.order_prescription_error))
                                                .show(fragmentManager, "SimpleMessageDialog");
                                        showData();
                                    }
                                    hideLoading();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // The base subscriber handles the error first. The basket
                                    // stays as it was so the user can retry.
                                    super.onError(e);
                                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                    SimpleMessageDialog.getInstance(BasketDrugsFragment.this, 0, null,
                                            getString(R.string.order_prescription_error))
                                            .show(fragmentManager, "SimpleMessageDialog");
                                    showData();
                                    hideLoading();
                                }
                            }));
        }
    }

    /**
     * Shows the final confirmation. For nurse orders this is a fixed message. For doctor orders
     * the message holds the doctor's nearest schedule date that is not today, and if no such date
     * exists the title is reused as the message. Dismissing either dialog goes back.
     */
    private void getDoctorScheduleForResponseDate(int doctorId, boolean isOrderDoneByNurse) {
        if (isOrderDoneByNurse) {
            addSubscription("SIMPLE_MONIT_DRUGS", SimpleMessageDialog.getObservable(getBaseActivity(), getString(R.string.order_prescription_completed_title),
                    getString(R.string.order_prescription_completed_by_nurse))
                    .compose(ObservableTransformations.<Boolean>applySchedulers())
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            getBaseActivity().onBackPressed();
                        }
                    }));
        } else {
            GetDoctorScheduleRequest.builder()
                    .doctorId(doctorId)
                    .startDate(new Date())
                    .endDate(Utils.shiftDateByDays(new Date(), 90))
                    .ticketId(accountContainer.getLoginResponse().getTicketId())
                    .build();
            addSubscription("GET_DOCTOR_SCHEDULE",
                    medicoverApiService.getSchedule(
                            Utils.dateToMedicoverApiDate(new Date()),
                            Utils.dateToMedicoverApiDate(new Date(System.currentTimeMillis() + (long)24 * 60 * 60 * 1000 * 100)),
                            null, null, null,
                            null,
                            (long) doctorId,
                            1,
                            Integer.MAX_VALUE,
                            LanguageUtils.getApiLangLong())
                            .compose(ObservableTransformations.<ScheduleResponse>applySchedulers())
                            .retryWhen(this.getRetryLogic(getBaseActivity()))
                            .subscribe(new ErrorHandlingSubscriber<ScheduleResponse>() {
                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onNext(ScheduleResponse response) {
                                    // Finds the earliest schedule date that is not today. Entries
                                    // with a null date are skipped.
                                    Date closestDateVisit = null;
                                    for (ScheduleResponse.Schedule schedule : response) {
                                        Calendar calendarOfResponse = Calendar.getInstance();

                                        if (schedule.getScheduleDate() == null){
                                            continue;
                                        }

                                        Calendar todayCalendar = Calendar.getInstance();
                                        calendarOfResponse.setTime(schedule.getScheduleDate());

                                        // "Today" compares year, month and day in the device's
                                        // default time zone, so any slot later today is also
                                        // skipped.
                                        if ((calendarOfResponse.get(Calendar.YEAR) == todayCalendar.get(Calendar.YEAR)) &&
                                                (calendarOfResponse.get(Calendar.MONTH) == todayCalendar.get(Calendar.MONTH)) &&
                                                (calendarOfResponse.get(Calendar.DAY_OF_MONTH) == todayCalendar.get(Calendar.DAY_OF_MONTH))) {
                                            continue;
                                        }

                                        // The first valid date starts the running minimum, and
                                        // later dates replace it only when they are earlier.
                                        if (closestDateVisit == null) {
                                            closestDateVisit = schedule.getScheduleDate();
                                        }
                                        if (schedule.getScheduleDate().before(closestDateVisit)) {
                                            closestDateVisit = schedule.getScheduleDate();
                                        }

                                    }
                                    // The date is shown in the form produced by
                                    // Utils.extractNumericDate. Dismissing the dialog goes back
                                    // from the basket screen.
                                    addSubscription("SIMPLE_MONIT_DRUGS", SimpleMessageDialog.getObservable(getBaseActivity(),
                                            getString(R.string.order_prescription_completed_title), closestDateVisit != null
                                                    ? getString(R.string.order_prescription_completed, Utils.extractNumericDate(closestDateVisit))
                                                    : getString(R.string.order_prescription_completed_title))
                                            .compose(ObservableTransformations.<Boolean>applySchedulers())
                                            .subscribe(new Action1<Boolean>() {
                                                @Override
                                                public void call(Boolean aBoolean) {
                                                    getBaseActivity().onBackPressed();
                                                }
                                            }));
                                }
                            }));
        }
    }

    private void scrollToView(final View viewToScroll) {
        // The 500 ms delay lets a pending layout or error styling happen before the scroll
        // request.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Rect scrollBounds = new Rect();
                viewToScroll.getHitRect(scrollBounds);
                // Stretches the rect upward by its own height, so space equal to the view's height
                // above it is requested too. For example, a hit rect with top 800 and bottom 900
                // becomes 700 to 900.
                scrollBounds.top -= scrollBounds.height();
                // Passing false lets the scroll animate instead of jumping at once.
                viewToScroll.requestRectangleOnScreen(scrollBounds, false);
            }
        }, 500);
    }
}
