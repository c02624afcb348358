/*
 * Collects a documentation pickup order: the clinic, how the documents are received, whether they
 * must match the original, and the date. It then sends the order and moves to a summary screen.
 * Item ids arrive in the arguments, and clinics load from the API once the view exists. Each user
 * action changes one field and calls bindData, which redraws every view from those fields. The
 * order button is enabled only after a clinic and a reception type are chosen, and order() relies
 * on this when it indexes the clinic list.
 */
package pl.evtario.medicover.ui.medical_documentation;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import pl.evtario.medicover.R;
import pl.evtario.medicover.Utils;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.api.medicover.request.OrderDocumentsRequest;
import pl.evtario.medicover.api.medicover.response.PickupClinic;
import pl.evtario.medicover.api.mobile.response.Reception;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.ui.dialogs.ObservableDialogs;
import pl.evtario.medicover.utils.ObservableTransformations;
import pl.evtario.medicover.utils.ToolbarConfiguration;

import rx.functions.Action1;
import rx.functions.Func1;

public class DocumentationPickupDetailsFragment extends BaseFragment {

    /**
     * Key under which the order request's subscription is registered with addSubscription.
     */
    private static final String RX_ORDER = "RX_ORDER";
    /**
     * Key under which the clinic-list subscription is registered.
     */
    public static final String RX_PICKUP_CLINICS = "RX_PICKUP_CLINICS";

    @Inject
    MedicoverApiService medicoverApiService;

    /**
     * Turns each clinic into the label shown in the place picker dialog, which is its clinic name.
     */
    private static final Func1<PickupClinic, String> CONV_FUNC = new Func1<PickupClinic, String>() {
        @Override
        public String call(PickupClinic pickupClinic) {
            return pickupClinic.getClinicName();
        }
    };

    View loadingIndicator;
    View content;
    TextView pickupValue;

    CheckedTextView personal;
    CheckedTextView comission;
    View authorizationDescription;
    View authorizationDownload;
    CheckedTextView originalCompatibilityView;
    TextView date;
    Button order;

    /**
     * True while clinics load or an order is in flight; bindData then shows the loading indicator
     * in place of the content.
     */
    private boolean isLoadingData;
    private boolean originalCompatibility;
    /**
     * Ids passed in through newInstance and sent unchanged in the order request; they fall back to
     * an empty array when the argument key is missing.
     */
    private long[] consultations;
    private long[] examinations;
    private List<PickupClinic> clinics = new ArrayList<>();
    /**
     * Index into clinics of the chosen place, or -1 while none is chosen; at -1 bindData shows the
     * choose text and keeps ordering disabled.
     */
    private int selectedClinicIndex = -1;
    /**
     * Null until the user picks personal or commission reception; ordering stays disabled while it
     * is null.
     */
    private Reception currentReception = null;
    /**
     * Replaced by the third working day in onViewCreated, then by any date picked in the date
     * dialog.
     */
    private Date pickupDate = new Date();

    {
        viewResId = R.layout.fragment_documentation_pickup_details;
    }

    /**
     * Stores both id arrays in the arguments bundle so onCreate can read them back, including
     * after the fragment is recreated.
     */
    public static DocumentationPickupDetailsFragment newInstance(long[] consultations, long[] examinations) {
        Bundle args = new Bundle();
        args.putLongArray("consultations", consultations);
        args.putLongArray("examinations", examinations);
        DocumentationPickupDetailsFragment instance = new DocumentationPickupDetailsFragment();
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments().containsKey("consultations")) {
            consultations = getArguments().getLongArray("consultations");
        } else {
            consultations = new long[]{};
        }

        if (getArguments().containsKey("examinations")) {
            examinations = getArguments().getLongArray("examinations");
        } else {
            examinations = new long[]{};
        }
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected ToolbarConfiguration toolbarConfiguration() {
        return ToolbarConfiguration.builder()
                .title(getString(R.string.pickup_details))
                .uuid(uuid)
                .build();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets the default date before the first bindData inside getData, so the date view starts
        // on the computed day.
        setValidStartPickupDate();
        getData();
    }

    public void placeClicked() {
        // Passes the current index to the clinic dialog; the index it returns replaces the
        // selection, and the screen is redrawn.
        addSubscription("CHOOSE_PLACE",
                ObservableDialogs.showDialog(getActivity(), getString(R.string.pickup_place), clinics, selectedClinicIndex, CONV_FUNC)
                        .subscribe(new Action1<Integer>() {
                            @Override
                            public void call(Integer selectedIndex) {
                                selectedClinicIndex = selectedIndex;
                                bindData();
                            }
                        }));
    }

    private void getData() {
        isLoadingData = true;
        // bindData below runs right after subscribing, while isLoadingData is true, so the loading
        // indicator shows until onNext or onError.
        addSubscription(RX_PICKUP_CLINICS,
                medicoverApiService.getPickupClinics()
                        .compose(ObservableTransformations.<List<PickupClinic>>applySchedulers())
                        .retryWhen(getRetryLogic(getBaseActivity()))
                        .subscribe(new ErrorHandlingSubscriber<List<PickupClinic>>() {
                            // Loading state is cleared in onNext and onError, so nothing is left
                            // to do here.
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // After the base handling, drops the loading state so the content
                                // shows again with whatever clinics were already held.
                                super.onError(e);
                                isLoadingData = false;
                                bindData();
                            }

                            @Override
                            public void onNext(List<PickupClinic> clinics) {
                                // The list is stored before bindData, which reads it through
                                // selectedClinicIndex.
                                isLoadingData = false;
                                DocumentationPickupDetailsFragment.this.clinics = clinics;
                                bindData();
                            }
                        }));

        bindData();
    }

    public void onPersonalClicked() {
        currentReception = Reception.Personal;
        bindData();
    }

    public void onComissionClicked() {
        currentReception = Reception.Comission;
        bindData();
    }

    public void onOriginalClicked() {
        // Each click flips the flag, so two clicks restore the previous value.
        originalCompatibility = !originalCompatibility;
        bindData();
    }

    public void dateFromClicked() {
        // The dialog allows dates from now to two months ahead, the same bound that
        // setValidStartPickupDate searches within.
        Calendar valid = Calendar.getInstance();

        Calendar max = Calendar.getInstance();
        max.add(Calendar.MONTH, 2);
        addSubscription("DATE",
                ObservableDialogs.showDateDialog(getActivity(), pickupDate, valid.getTime().getTime(), max.getTime().getTime(), true)
                        .subscribe(new Action1<Date>() {
                            @Override
                            public void call(Date date) {
                                pickupDate = date;

                                bindData();
                            }
                        })
        );
    }

    public void order() {
        // Shows the loading indicator for the whole request; the bindData call after subscribing
        // applies it.
        isLoadingData = true;
        // Only the calendar day is sent, in year-month-day form, so the time of day held in
        // pickupDate is dropped.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        // Needs a selected clinic, because with selectedClinicIndex at -1, clinics.get throws; the
        // mode-based MRN and person id strings are parsed to long.
        OrderDocumentsRequest request = OrderDocumentsRequest.builder()
                .mrn(Long.parseLong(getPatientMRNBasedOnMode()))
                .personId(Long.parseLong(getPersonIdBasedOnMode()))
                .preferredDateOfReceipt(sdf.format(pickupDate))
                .localizationId(clinics.get(selectedClinicIndex).getLocalizationId())
                .reception(currentReception)
                .compatibleWithTheOriginal(originalCompatibility)
                .consultations(consultations)
                .examinations(examinations)
                .build();
        addSubscription(RX_ORDER,
                medicoverApiService.orderPickupDocuments(request)
                        .compose(ObservableTransformations.<Void>applySchedulers())
                        .retryWhen(getRetryLogic(getBaseActivity()))
                        .subscribe(new ErrorHandlingSubscriber<Void>() {
                            @Override
                            public void onCompleted() {
                                // Clears loading after success; failures clear it in onError
                                // instead.
                                isLoadingData = false;
                                bindData();
                            }

                            @Override
                            public void onNext(Void response) {
                                // Leaves this screen first, then opens the summary with the clinic
                                // name and a text-month form of the date.
                                getBaseActivity().popBackStack();
                                getBaseActivity().replaceFragment(DocumentationPickupSummaryFragment.newInstance(clinics.get(selectedClinicIndex).getClinicName(), Utils.extractDateWithTextMonth(getContext(), pickupDate)), true);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                isLoadingData = false;
                                bindData();
                            }
                        }));
        bindData();
    }

    void authorizationDownload() {
        getBaseActivity()
                .goToWebAddress(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        final Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.medical_documentation_authorization_url)));
                        startActivity(browserIntent);
                    }
                });
    }

    void priceList() {
        // Same pattern as authorizationDownload, but with the price list URL.
        getBaseActivity()
                .goToWebAddress(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        final Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.medical_documentation_price_list_url)));
                        startActivity(browserIntent);
                    }
                });
    }

    private void bindData() {
        // Loading indicator and content are mutually exclusive: exactly one of them is visible.
        loadingIndicator.setVisibility(this.isLoadingData ? View.VISIBLE : View.GONE);
        content.setVisibility(this.isLoadingData ? View.GONE : View.VISIBLE);

        // The selection is read by index, so it must stay within the current clinics list.
        pickupValue.setText(selectedClinicIndex >= 0 ? clinics.get(selectedClinicIndex).getClinicName() : getString(R.string.choose));
        personal.setChecked(currentReception == Reception.Personal);
        comission.setChecked(currentReception == Reception.Comission);

        // The authorization text and download link show only for commission reception.
        authorizationDescription.setVisibility(currentReception == Reception.Comission ? View.VISIBLE : View.GONE);
        authorizationDownload.setVisibility(currentReception == Reception.Comission ? View.VISIBLE : View.GONE);

        originalCompatibilityView.setChecked(originalCompatibility);
        date.setText(Utils.extractNumericDate(pickupDate));

        // Ordering needs both a place and a reception type; the date and the original flag always
        // hold a value.
        order.setEnabled(selectedClinicIndex >= 0 && currentReception != null);
    }

    // Default pickup date: the third working day after today
    private void setValidStartPickupDate() {
        Calendar today = Calendar.getInstance();
        Calendar twoMonthsForward = Calendar.getInstance();
        twoMonthsForward.add(Calendar.MONTH, 2);

        int counter = 1;

        // The two-month bound only caps the loop, since three working days are found well inside
        // it.
        while (today.getTimeInMillis() <= twoMonthsForward.getTimeInMillis()) {
            today.add(Calendar.DAY_OF_YEAR, 1);
            if (today.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY ||
                    today.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY)
                continue;

            // Example: starting on a Friday, the loop skips Saturday and Sunday, Monday and
            // Tuesday raise counter to 3, and Wednesday is stored.
            if (counter == 3) {
                pickupDate = today.getTime();
                // Writes the date view directly because this runs from onViewCreated before any
                // bindData call.
                date.setText(Utils.extractNumericDate(pickupDate));
                break;
            }
            counter++;
        }
    }
}
