/*
 * Shows the telephone advice contacts as cards inside a scrollable panel with two expandable
 * sections. On start it either loads the contacts or rebinds a cached list. Loading fetches the
 * contacts and, in parallel, the appointment booking notifications. bindData inflates one card per
 * contact, with handlers to place a call after a yes/no prompt and a permission check, and to open
 * the regulations page. The checkbox handlers wired by the view binder expand or collapse the
 * sections. The plan-visit button uses the stored notifications to choose which planning screen to
 * open.
 */
package pl.evtario.medicover.ui.askdoctor;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.List;

import javax.inject.Inject;

import pl.evtario.medicover.Animations;
import pl.evtario.medicover.R;
import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.api.medicover.response.AppointmentBookNotificationsResponse;
import pl.evtario.medicover.api.medicover.response.Contact;
import pl.evtario.medicover.api.medicover.response.WebAddress;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.ui.dialogs.YesNoMessageDialog;
import pl.evtario.medicover.ui.visits.PlanVisitFragment;
import pl.evtario.medicover.utils.ExpandCollapseAnimator;
import pl.evtario.medicover.utils.ObservableTransformations;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public class AskDoctorPhoneFragment extends BaseFragment {

    /**
     * Key under which the contacts request subscription is registered with addSubscription.
     */
    public static final String RX_CONTACTS_REQUEST = "RX_CONTACTS_REQUEST";
    @Inject
    MedicoverApiService medicoverApiService;
    @Inject
    AccountContainer accountContainer;

    FrameLayout loadingIndicator;
    ScrollView contentContainer;
    LinearLayout cardsContainer;
    View phoneMedicalAdvicePanel;
    CheckBox phoneMedicalCheck;
    View phoneFromMediPanel;
    ViewGroup phoneFromMediLayout;
    CheckBox phoneFromMediCheck;

    private LayoutInflater layoutInflater;
    /**
     * Cached filtered result of getContacts. It is null until the first response, and onStart uses
     * that to decide between fetching and rebinding.
     */
    private List<Contact> contacts;
    /**
     * Last notifications response, read by onButtonPlanVisitClick. It stays null until a response
     * arrives, or after an error.
     */
    private AppointmentBookNotificationsResponse[] popupsList;

    /**
     * True from onCreate until the first bindData, so the card entrance animation runs only once
     * per fragment instance.
     */
    private boolean isInitialStart = false;

    /**
     * Set from the "tpm" argument. While true, onStart auto-checks the medical advice box.
     */
    private boolean tpm = false;

    private boolean firstRunOnTpm = true;

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    public static AskDoctorPhoneFragment newInstance() {
        return new AskDoctorPhoneFragment();
    }

    /**
     * The flag travels in the arguments bundle so it survives re-creation of the fragment.
     * onCreate reads it back.
     */
    public static AskDoctorPhoneFragment newInstance(boolean tpm) {
        AskDoctorPhoneFragment fragment = new AskDoctorPhoneFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("tpm", tpm);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Fixes the layout that the base class inflates and turns off its transition animation.
     */
    public AskDoctorPhoneFragment() {
        viewResId = R.layout.fragment_ask_doctor_phone;
        transitionAnimationDisabled = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without the key, tpm keeps its false default, which is what the no-argument newInstance
        // relies on.
        if (bundle != null && bundle.containsKey("tpm")) {
            tpm = bundle.getBoolean("tpm");
        }
        layoutInflater = LayoutInflater.from(getContext());
        isInitialStart = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A fragment coming back from the back stack keeps its contacts field, so it only rebuilds
        // the cards instead of fetching again.
        if (contacts == null) {
            getData();
        } else {
            bindData();
        }
        // After a 600 ms delay the box is checked, which triggers phone_medical_advice(true)
        // through the binder's listener. Clearing tpm first stops later onStart calls from doing
        // it again.
        if(tpm){
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tpm = false;
                    phoneMedicalCheck.setChecked(true);
                }
            }, 600);
        }
    }

    /**
     * If a notification carries a non-empty specialty list, the planner opens restricted to that
     * list, otherwise it opens unrestricted.
     */
    public void onButtonPlanVisitClick() {
        int[] specList = null;
        if (popupsList != null && popupsList.length > 0) {
            // The loop does not stop at the first match, so the last qualifying notification wins.
            // With two entries whose specialty lists are [1] and [2, 3], specList ends up as [2,
            // 3].
            for (AppointmentBookNotificationsResponse notification : popupsList) {
                if (notification.getConditions() != null &&
                        notification.getConditions().getSpecialtys() != null &&
                        notification.getConditions().getSpecialtys().length > 0) {
                    specList = notification.getConditions().getSpecialtys();
                }
            }
        }

        if (specList != null) {
            getBaseActivity().replaceFragment(PlanVisitFragment.newInstance(true, specList), true);
        } else {
            getBaseActivity().replaceFragment(PlanVisitFragment.newInstance(false), true);
        }
    }

    /**
     * Called by the checkbox listener with the new checked state.
     */
    public void phone_medical_advice(final boolean show) {
        // Animates only while the fragment is resumed. Otherwise it sets the visibility directly,
        // for example when the check arrives before resume.
        if (isResumed()) {
            ExpandCollapseAnimator.animate(
                    cardsContainer,
                    show,
                    new Runnable() {
                        @Override
                        public void run() {
                            if (show) {
                                // After expanding, the panel scrolls so the checkbox sits at the
                                // top of the scroll view.
                                contentContainer.smoothScrollTo(0, phoneMedicalCheck.getTop());
                            }
                        }
                    },
                    phoneMedicalCheck,
                    0);
        } else {
            cardsContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Same expand, collapse and scroll logic as phone_medical_advice, applied to
     * phoneFromMediLayout.
     */
    public void phone_from_medi(final boolean show) {
        if (isResumed()) {
            ExpandCollapseAnimator.animate(
                    phoneFromMediLayout,
                    show,
                    new Runnable() {
                        @Override
                        public void run() {
                            if (show) {
                                contentContainer.smoothScrollTo(0, phoneFromMediCheck.getTop());
                            }
                        }
                    },
                    phoneFromMediCheck,
                    0);
        } else {
            phoneFromMediLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Starts both requests. Only the contacts response hides the loading indicator, through
     * bindData.
     */
    private void getData() {
        showLoading();
        // The pipeline splits the contact list into single items, keeps those whose code is
        // "TelephoneMedicalAdvice", and collects them back into one list. If nothing matches, the
        // result is an empty list, which leaves no cards.
        addSubscription(RX_CONTACTS_REQUEST,
                medicoverApiService.getContacts()
                        .compose(ObservableTransformations.<List<Contact>>applySchedulers())
                        .retryWhen(getRetryLogic(getBaseActivity()))
                        .flatMap(new Func1<List<Contact>, Observable<Contact>>() {
                            @Override
                            public Observable<Contact> call(List<Contact> contactList) {
                                return Observable.from(contactList);
                            }
                        })
                        .filter(new Func1<Contact, Boolean>() {
                            @Override
                            public Boolean call(Contact contact) {
                                return contact.getCode().equals("TelephoneMedicalAdvice");
                            }
                        })
                        .toList()
                        .subscribe(new ErrorHandlingSubscriber<List<Contact>>() {

                            @Override
                            public void onNext(List<Contact> contactList) {
                                // The list is cached before binding so a later onStart can rebind
                                // without a request.
                                contacts = contactList;
                                bindData();
                            }

                            @Override
                            public void onCompleted() {

                            }
                        }));

        getAdditionalInfoForPopups();
    }

    private void bindData() {
        hideLoading();
        // Clearing first keeps a rebind from adding a second set of cards.
        cardsContainer.removeAllViews();
        int i = 0;
        // Requires contacts to be non-null. Both callers guarantee this.
        for (final Contact contact : contacts) {
            final LinearLayout itemView =
                    (LinearLayout) layoutInflater.inflate(
                            R.layout.item_ask_doctor_contact_card, cardsContainer, false);

            TextView phone = (TextView) itemView.findViewById(R.id.phone);
            phone.setText(contact.getPhoneNo());

            itemView.findViewById(R.id.make_phone_call).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The prompt is registered under a fixed key. A "no" answer maps to an empty
                    // Observable, so nothing happens and no toast appears.
                    addSubscription(
                            "RX_CALL_YES_NO",
                            YesNoMessageDialog.getObservable(
                                    getBaseActivity(),
                                    null,
                                    String.format(getString(R.string.call_number_question),
                                            contact.getPhoneNo()),
                                    getString(R.string.yes),
                                    getString(R.string.no))
                                    .compose(ObservableTransformations.<Boolean>applySchedulers())
                                    .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                                        @Override
                                        public Observable<Boolean> call(Boolean aBoolean) {
                                            // A "yes" answer turns into the permission request
                                            // result for CALL_PHONE.
                                            if (aBoolean) {
                                                return RxPermissions.getInstance(getContext())
                                                        .request(Manifest.permission.CALL_PHONE);
                                            } else {
                                                return Observable.empty();
                                            }
                                        }
                                    })
                                    .subscribe(new Subscriber<Boolean>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable throwable) {

                                            // Any failure in the prompt or the permission request
                                            // shows the same "permission not granted" toast.
                                            Toast.makeText(
                                                    getContext(),
                                                    R.string.call_phone_permission_not_granted,
                                                    Toast.LENGTH_SHORT)
                                                    .show();
                                        }

                                        @Override
                                        public void onNext(Boolean aBoolean) {
                                            // If permission is granted, the contact's number is
                                            // dialed directly with ACTION_CALL. A denial falls to
                                            // the toast below.
                                            if (aBoolean) {
                                                Intent callIntent =
                                                        new Intent(Intent.ACTION_CALL);
                                                callIntent.setData(Uri.parse(
                                                        "tel:" + contact.getPhoneNo()));
                                                // startActivity with ACTION_CALL can still throw
                                                // SecurityException, and that is caught and shown as
                                                // the same toast.
                                                try {
                                                    getContext().startActivity(callIntent);
                                                } catch (SecurityException e) {
                                                    Toast.makeText(
                                                            getContext(),
                                                            R.string
                                                                    .call_phone_permission_not_granted,
                                                            Toast.LENGTH_SHORT)
                                                            .show();
                                                }
                                            } else {
                                                Toast.makeText(
                                                        getContext(),
                                                        R.string
                                                                .call_phone_permission_not_granted,
                                                        Toast.LENGTH_SHORT)
                                                        .show();
                                            }
                                        }
                                    })
                    );
                }
            });

            // The checkbox label is overwritten on every pass, so with several contacts it ends up
            // showing the last contact's name.
            phoneMedicalCheck.setText(contact.getNameTranslated());

            TextView open_hours = (TextView) itemView.findViewById(R.id.open_hours);
            // Semicolon-separated hours become one line each. "; " is replaced before ";", so "Mon
            // 8-20; Sat 9-14" becomes "Mon 8-20\nSat 9-14" with no leading space on the second
            // line.
            open_hours.setText(
                    contact.getOpenHoursTranslated()
                            .replace("; ", "\n")
                            .replace(";", "\n"));

            itemView.findViewById(R.id.tele_regulations).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getBaseActivity().goToWebAddress(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean result) {
                            // The page opens only if goToWebAddress reports true and the
                            // restricted address list exists. If no entry is named
                            // "TeleconsultationRegulations", nothing opens.
                            if (result && accountContainer.getWebAddressesRestricted() != null) {
                                for (WebAddress webAddress : accountContainer.getWebAddressesRestricted()) {
                                    if (webAddress.getName().equals("TeleconsultationRegulations")) {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webAddress.getAddress())));
                                        // Stops at the first matching entry, so only one browser
                                        // intent is started.
                                        return;
                                    }
                                }
                            }
                        }
                    });
                }
            });

            cardsContainer.addView(itemView);

            // Only animated cards advance i, so each card's animation index is its position in the
            // list.
            if (isInitialStart) {
                Animations.animateCardView(itemView, i++);
            }
        }
        // Cleared after the loop so later rebinds from onStart show the cards without animation.
        isInitialStart = false;
    }

    /**
     * Hides the indicator and shows the content. The two views are always toggled together.
     */
    private void hideLoading() {
        loadingIndicator.setVisibility(View.GONE);
        contentContainer.setVisibility(View.VISIBLE);
    }

    private void showLoading() {
        loadingIndicator.setVisibility(View.VISIBLE);
        contentContainer.setVisibility(View.GONE);
    }

    /**
     * Fetches the booking notifications that onButtonPlanVisitClick uses to choose the planning
     * screen.
     */
    private void getAdditionalInfoForPopups() {
        // It shows the loading state again, but it never hides it. The contacts response's
        // bindData does that.
        showLoading();
        addSubscription(
                "SHOW_ADDITIONAL_INFO",
                medicoverApiService
                        .getAppointmentBookNotifications()
                        .compose(ObservableTransformations.<AppointmentBookNotificationsResponse[]>applySchedulers())
                        .onErrorReturn(
                                new Func1<Throwable, AppointmentBookNotificationsResponse[]>() {
                                    @Override
                                    public AppointmentBookNotificationsResponse[] call(Throwable throwable) {

                                        // An error clears the stored list and emits null, which
                                        // onNext then stores, so the plan-visit button falls back
                                        // to the unrestricted planner.
                                        popupsList = null;
                                        return null;
                                    }
                                })
                        .retryWhen(getRetryLogic(getBaseActivity()))
                        .subscribe(
                                new ErrorHandlingSubscriber<
                                        AppointmentBookNotificationsResponse[]>() {

                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onNext(
                                            AppointmentBookNotificationsResponse[] popupsList) {

                                        // The qualified this is needed because the parameter
                                        // shadows the field.
                                        AskDoctorPhoneFragment.this.popupsList = popupsList;
                                    }
                                }));
    }
}
