/*
 * Shows a contact form with several parts: a free-text message, a contact type, an area when that
 * type defines areas, an optional request for a reply by phone or e-mail, and the yes/no agreement
 * decisions the chosen area requires. onStart loads the form definition and agreement data in one
 * zipped request the first time; later calls only rebind. bindData wires the type and area
 * pickers, and picking an area fetches the agreements again and rebuilds their rows. The selected
 * indices, agreementItems and the rows under agreements are kept in step. onSendClick validates
 * the decision flags that the yes buttons update. send posts an agreements request when rows are
 * shown and then the feedback message.
 */
package pl.evtario.medicover.ui.contact;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.jaredrummler.android.device.DeviceName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import pl.evtario.medicover.R;
import pl.evtario.medicover.Utils;
import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.api.medicover.request.FeedbackContactRequest;
import pl.evtario.medicover.api.medicover.request.PersonalAgreementsRequest;
import pl.evtario.medicover.api.medicover.response.NewPersonalAgreementsDetails;
import pl.evtario.medicover.api.medicover.response.PersonalAgreement;
import pl.evtario.medicover.api.mobile.response.ContactFormData;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.ui.dialogs.ObservableDialogs;
import pl.evtario.medicover.ui.dialogs.SimpleMessageDialog;
import pl.evtario.medicover.utils.LanguageUtils;
import pl.evtario.medicover.utils.ObservableTransformations;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.Func3;

public class ContactForm extends BaseFragment {

    /**
     * Injected when inject(ActivityComponent) runs; every network call in this form goes through
     * it.
     */
    @Inject
    MedicoverApiService medicoverApiService;
    /**
     * Supplies the signed-in user's personal data, used to prefill the fields, and the credentials
     * whose MRN goes into both requests.
     */
    @Inject
    AccountContainer accountContainer;

    /**
     * These fields have no access modifier so the generated view binder in the same package can
     * assign and clear them.
     */
    EditText message;
    EditText name;
    EditText surname;
    RadioGroup radioExpectingAnswer;
    LinearLayout phoneAndEmailContainer;
    EditText phone;
    EditText email;
    FrameLayout loadingIndicator;
    ScrollView contentContainer;

    /**
     * case1 is the contact type picker row and case2 the area picker row. Each container opens a
     * choice dialog, and its value text shows the current choice or the choose label.
     */
    RelativeLayout case1container;
    TextView case1value;
    RelativeLayout case2container;
    TextView case2value;
    LinearLayout agreements;

    /**
     * Keys passed to addSubscription for the initial load and for the send request.
     */
    public static final String RX_GET_DATA = "RX_GET_DATA";
    public static final String RX_SEND_MESSAGE = "RX_SEND_MESSAGE";

    private FragmentManager fragmentManager;
    /**
     * Null until the first zipped load succeeds. onStart uses this to choose between loading and
     * rebinding, so a fragment instance that is started again skips the request.
     */
    private ContactFormData contactFormData;

    /**
     * Hold the latest copies from the server; updateAgreements overwrites both on every area
     * choice.
     */
    List<PersonalAgreement> personalAgreements;
    NewPersonalAgreementsDetails personalAgreementDetails;
    /**
     * Agreements shown for the current area, each holding only the decisions whose codes that area
     * requires. It is null after a new type is picked, until the next area's agreements are built.
     */
    private List<AgreementItem> agreementItems;

    /**
     * Positions in getContactFormType() and in the selected type's area list; -1 means nothing is
     * chosen and makes the row show the choose label.
     */
    private int selectedTypeIndex = -1;
    private int selectedAreaIndex = -1;

    /**
     * Sets the inherited viewResId and transitionAnimationDisabled fields: this screen's layout
     * and no transition animation.
     */
    public ContactForm() {
        viewResId = R.layout.fragment_contact_form;
        transitionAnimationDisabled = true;
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    public static ContactForm newInstance() {
        return new ContactForm();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The activity's support fragment manager hosts every SimpleMessageDialog this form shows.
        fragmentManager = getBaseActivity().getSupportFragmentManager();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The phone and e-mail fields show only when a reply is wanted. Any other checked id,
        // including -1 after a clear, leaves their visibility unchanged.
        radioExpectingAnswer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_no:
                        phoneAndEmailContainer.setVisibility(View.GONE);
                        break;
                    case R.id.radio_yes:
                        phoneAndEmailContainer.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        // Prefills from the account's personal data, and the user can still edit these fields.
        // send takes the first name for the request from the account, not from this field.
        name.setText(accountContainer.getGetPersonalDataResponse().getFirstName());
        surname.setText(accountContainer.getGetPersonalDataResponse().getLastName());
        phone.setText(accountContainer.getGetPersonalDataResponse().getMobilePhoneNr());
        email.setText(accountContainer.getGetPersonalDataResponse().getEmail());
        name.setText(accountContainer.getGetPersonalDataResponse().getFirstName());
        surname.setText(accountContainer.getGetPersonalDataResponse().getLastName());
    }

    @Override
    public void onStart() {
        super.onStart();

        // contactFormData lives in the fragment instance, so returning to the screen redraws the
        // labels and listeners instead of requesting again.
        if (contactFormData == null) {
            getData();
        } else {
            bindData();
        }
    }

    /**
     * Resets all five text inputs to the normal background and each agreement row's divider to
     * gray, so marks from an earlier attempt disappear. Every child of agreements must contain a
     * view with id line.
     */
    private void clearErrors() {
        message.setBackgroundResource(R.drawable.shape_rounded_blue_input);
        name.setBackgroundResource(R.drawable.shape_rounded_blue_input);
        surname.setBackgroundResource(R.drawable.shape_rounded_blue_input);
        phone.setBackgroundResource(R.drawable.shape_rounded_blue_input);
        email.setBackgroundResource(R.drawable.shape_rounded_blue_input);

        for (int i=0; i<agreements.getChildCount(); i++) {
            agreements.getChildAt(i).findViewById(R.id.line).setBackgroundResource(R.color.gray_dark);
        }
    }

    private void markError(EditText view) {
        view.setBackgroundResource(R.drawable.shape_rounded_red_input);
    }

    /**
     * Returns true only for non-empty text that matches the platform's EMAIL_ADDRESS pattern. Null
     * or empty text returns false before the pattern is tried.
     */
    public static final boolean isValidEmail(CharSequence target) {
        return (!TextUtils.isEmpty(target) && android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches());
    }

    /**
     * Checks length only. Zero counts as valid when emptyValid is set, and nine or more characters
     * is always valid, so '12 345 67' (nine characters counting spaces) passes. On failure it also
     * paints the field red, which is why it is called after clearErrors.
     */
    private boolean isPhoneValid(EditText view, boolean emptyValid) {
        int length = view.getText().length();
        if ((length == 0 && emptyValid) || length >= 9) {
            return true;
        }
        markError(view);
        return false;
    }

    /**
     * First computes which fields are empty and which agreements are not accepted, clears old
     * marks, and marks the empty fields. It shows a single dialog for the first failing check and
     * returns. The checks run in this order: a non-empty but too short phone, then any empty field
     * or unaccepted agreement, then e-mail format, then the strict nine-digit phone form, then
     * type choice, then area choice. send is called only when all of them pass.
     */
    void onSendClick() {
        boolean messageError = message.getText().toString().isEmpty();
        boolean nameError = name.getText().toString().isEmpty();
        boolean surnameError = surname.getText().toString().isEmpty();
        // Phone and e-mail count as required only when the yes radio button is checked.
        boolean phoneError = radioExpectingAnswer.getCheckedRadioButtonId() == R.id.radio_yes && phone.getText().toString().isEmpty();
        boolean emailError = radioExpectingAnswer.getCheckedRadioButtonId() == R.id.radio_yes && email.getText().toString().isEmpty();
        List<Integer> agreementErrors = new ArrayList<>();

        // An agreement is in error when any of its remaining decisions is not active, meaning the
        // user has not chosen yes. Its index is added once even if several of its decisions fail.
        // Example: items with decisions [yes, no] and [yes] give agreementErrors [0].
        if (agreementItems != null && agreementItems.size() > 0) {
            for (int i=0; i<agreementItems.size(); i++) {
                for (int y = 0; y < agreementItems.get(i).getDecisions().size(); y++) {
                    if (!agreementItems.get(i).getDecisions().get(y).isActive() && !agreementErrors.contains(i)) {
                        agreementErrors.add(i);
                    }
                }
            }
        }

        // Clearing runs after the error flags are computed and before anything is marked, so only
        // this attempt's errors are shown.
        clearErrors();

        if (messageError) {
            markError(message);
        }

        if (nameError) {
            markError(name);
        }

        if (surnameError) {
            markError(surname);
        }

        if (phoneError) {
            markError(phone);
        }

        // isPhoneValid paints the field itself, so it is called unconditionally. The dialog
        // appears only when a reply is wanted and the phone is non-empty but shorter than nine
        // characters. This return skips the e-mail and agreement marks below.
        boolean phoneValid = isPhoneValid(phone, false);
        if (radioExpectingAnswer.getCheckedRadioButtonId() == R.id.radio_yes && !phone.getText().toString().isEmpty() && !phoneValid) {
            SimpleMessageDialog.getInstance(this, 0, null,
                            getString(R.string.incorrect_phone_format))
                            .show(fragmentManager, "SimpleMessageDialog");
            return;
        }

        if (emailError) {
            markError(email);
        }

        // Row i under agreements matches agreementItems index i, because updateAgreements adds one
        // row per item in the same order.
        for (Integer agreementIndex : agreementErrors) {
            agreements.getChildAt(agreementIndex).findViewById(R.id.line).setBackgroundResource(R.color.red);
        }

        // One dialog covers all empty fields and unaccepted agreements, shown after every
        // offending field has been marked.
        if (messageError || nameError || surnameError || phoneError || emailError || agreementErrors.size() > 0) {
            SimpleMessageDialog.getInstance(this, 0, null,
                            getString(R.string.fill_all_fields))
                            .show(fragmentManager, "SimpleMessageDialog");
            return;
        }

        // The format is checked only after the empty check above, so the field is non-empty when a
        // reply is wanted.
        if (radioExpectingAnswer.getCheckedRadioButtonId() == R.id.radio_yes && !isValidEmail(email.getText().toString())) {
            markError(email);
            SimpleMessageDialog.getInstance(this, 0, null,
                            getString(R.string.incorrect_email_format))
                            .show(fragmentManager, "SimpleMessageDialog");
            return;
        }

        // Spaces are removed from the visible text before the strict check, so '123 456 789'
        // becomes '123456789' and passes. A leading plus sign or any digit count other than nine
        // fails.
        phone.setText(phone.getText().toString().replace(" ", "").trim());
        if (radioExpectingAnswer.getCheckedRadioButtonId() == R.id.radio_yes && !phone.getText().toString().matches("[0-9]{9}")) {
            markError(phone);
            SimpleMessageDialog.getInstance(this, 0, null,
                            getString(R.string.incorrect_phone_format))
                            .show(fragmentManager, "SimpleMessageDialog");
            return;
        }

        // The type can be set only through the case1 dialog, so the index stays -1 until the user
        // picks one.
        if (selectedTypeIndex < 0) {
            SimpleMessageDialog.getInstance(this, 0, null,
                            getString(R.string.fill_all_fields))
                            .show(fragmentManager, "SimpleMessageDialog");
            return;
        }

        // An area is required only when the chosen type has an area list.
        if (contactFormData.getAreaByType(contactFormData.getContactFormType().get(selectedTypeIndex)) != null && selectedAreaIndex < 0) {
            SimpleMessageDialog.getInstance(this, 0, null,
                            getString(R.string.fill_all_fields))
                            .show(fragmentManager, "SimpleMessageDialog");
            return;
        }

        send();
    }

    /**
     * Requests the form definition, the user's current agreements and the agreement details in
     * parallel. zip combines them into one Merged value once all three have emitted, and an error
     * from any source fails the combined stream. On success, onNext stores all three fields and
     * binds the pickers.
     */
    private void getData() {
        showLoading();

        // Form data is requested in the language code returned by LanguageUtils.getApiLangLong().
        addSubscription(RX_GET_DATA, Observable.zip(medicoverApiService.getContactFormData(LanguageUtils.getApiLangLong()),
                medicoverApiService.getPersonalAgreements(),
                medicoverApiService.getNewPersonalAgreementsDetails(), new Func3<ContactFormData, List<PersonalAgreement>, NewPersonalAgreementsDetails, Merged>() {
                    @Override
                    public Merged call(ContactFormData contactFormData, List<PersonalAgreement> personalAgreements, NewPersonalAgreementsDetails personalAgreementDetails) {
                        return new Merged(contactFormData, personalAgreements, personalAgreementDetails);
                    }
                })
                .compose(ObservableTransformations.<Merged>applySchedulers())
                .retryWhen(getRetryLogic(getBaseActivity()))
                .subscribe(new ErrorHandlingSubscriber<Merged>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Merged merged) {
                        // The content stays hidden from showLoading until this point.
                        hideLoading();
                        contactFormData = merged.contactFormData;
                        personalAgreements = merged.personalAgreements;
                        personalAgreementDetails = merged.personalAgreementDetails;
                        bindData();
                    }
                }));
    }

    /**
     * Turn types and areas into their display names for the choice dialogs.
     */
    private static final Func1<ContactFormData.Type, String> TYPE_CONV_FUNC = new Func1<ContactFormData.Type, String>() {
        @Override
        public String call(ContactFormData.Type type) {
            return type.getDisplayName();
        }
    };

    private static final Func1<ContactFormData.Area, String> AREA_CONV_FUNC = new Func1<ContactFormData.Area, String>() {
        @Override
        public String call(ContactFormData.Area area) {
            return area.getDisplayName();
        }
    };

    /**
     * Runs after each successful load and on every later onStart, so the click listeners are
     * replaced each time and the labels are redrawn from the stored indices.
     */
    private void bindData() {
        case1container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog emits the chosen position in getContactFormType(), and the current
                // index is passed along with the list.
                addSubscription("CHOOSE_TYPE", ObservableDialogs.showDialog(getActivity(), getString(R.string.contact_choose_type), contactFormData.getContactFormType(), selectedTypeIndex, TYPE_CONV_FUNC)
                        .subscribe(new Action1<Integer>() {
                            @Override
                            public void call(Integer i) {
                                // A new type invalidates the old area's agreements, so rows and
                                // items are dropped. selectedAreaIndex is set to 0 here, but
                                // updateTypeUI then resets it to -1, so updateAreaUI shows the
                                // choose label and does not load agreements.
                                agreements.removeAllViews();
                                agreementItems = null;
                                selectedTypeIndex = i;
                                selectedAreaIndex = 0;
                                updateTypeUI();
                                updateAreaUI();
                            }
                        }));
            }
        });
        case2container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For a type without areas there is nothing to pick, so the click returns without
                // a dialog.
                List<ContactFormData.Area> areas = contactFormData.getAreaByType(contactFormData.getContactFormType().get(selectedTypeIndex));
                if (areas == null) {
                    return;
                }

                addSubscription("CHOOSE_AREA", ObservableDialogs.showDialog(getActivity(), getString(R.string.contact_choose_area), areas, selectedAreaIndex, AREA_CONV_FUNC)
                        .subscribe(new Action1<Integer>() {
                            @Override
                            public void call(Integer i) {
                                // Through updateAreaUI, picking an area also loads and rebuilds
                                // that area's agreements.
                                selectedAreaIndex = i;
                                updateAreaUI();
                            }
                        }));
            }
        });

        updateTypeUI();
        updateAreaUI();
    }

    /**
     * With a type selected, shows its name, shows the area row only when the type has areas, and
     * clears the area selection. Otherwise it shows the choose label.
     */
    private void updateTypeUI() {
        if (selectedTypeIndex >= 0) {
            for (ContactFormData.Type type : contactFormData.getContactFormType()) {
                // Finds the selected type again by id in the same list. With unique ids this is
                // the element at selectedTypeIndex itself.
                if (type.getId() == contactFormData.getContactFormType().get(selectedTypeIndex).getId()) {
                    case1value.setText(type.getDisplayName());
                    break;
                }
            }
            List<ContactFormData.Area> areas = contactFormData.getAreaByType(contactFormData.getContactFormType().get(selectedTypeIndex));
            case2container.setVisibility(areas != null ? View.VISIBLE : View.GONE);
            // This also runs on the rebind from onStart, so the area choice is cleared whenever
            // the type label is redrawn.
            selectedAreaIndex = -1;
        } else {
            case1value.setText(R.string.choose);
        }
    }

    /**
     * With an area selected, shows its name and starts loading the agreements it requires.
     * Otherwise it shows the choose label and leaves the agreement rows as they are.
     */
    private void updateAreaUI() {
        if (selectedAreaIndex >= 0) {
            List<ContactFormData.Area> areas = contactFormData.getAreaByType(contactFormData.getContactFormType().get(selectedTypeIndex));
            if (areas != null) {
                ContactFormData.Area area = areas.get(selectedAreaIndex);
                case2value.setText(area.getDisplayName());
                updateAgreements(area.getRequiredAgreementCodes());
            }
        } else {
            case2value.setText(getString(R.string.choose));
        }
    }

    /**
     * A null code array fetches nothing and leaves the current rows. Otherwise it reloads both
     * agreement sources and builds one AgreementItem per agreement. Each decision's active flag
     * comes from the user's stored agreement with the same code. Only decisions with required
     * codes are kept, items left without decisions are dropped, and the rows are redrawn.
     */
    private void updateAgreements(final String[] requiredAgreementCodes) {
        if (requiredAgreementCodes != null) {
            showLoading();

            addSubscription("RX_GET_AGREEMENTS", Observable.zip(
                    medicoverApiService.getPersonalAgreements(),
                    medicoverApiService.getNewPersonalAgreementsDetails(),
                    new Func2<List<PersonalAgreement>, NewPersonalAgreementsDetails, MergedAgreements>() {
                        @Override
                        public MergedAgreements call(List<PersonalAgreement> personalAgreements, NewPersonalAgreementsDetails personalAgreementDetails) {
                            return new MergedAgreements(personalAgreements, personalAgreementDetails);
                        }
                    })
                    .compose(ObservableTransformations.<MergedAgreements>applySchedulers())
                    .retryWhen(getRetryLogic(getBaseActivity()))
                    .subscribe(new ErrorHandlingSubscriber<MergedAgreements>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onNext(MergedAgreements data) {
                            hideLoading();
                            personalAgreements = data.personalAgreements;
                            personalAgreementDetails = data.personalAgreementDetails;

                            // Items start closed (last argument false), and an agreement's notes
                            // become its additionalInfo when present.
                            agreementItems = new ArrayList<>();
                            for (NewPersonalAgreementsDetails.NewAgreement agreement : personalAgreementDetails.getAgreements()) {
                                agreementItems.add(new AgreementItem(
                                        agreement.getNameTranslated(),
                                        agreement.getDescriptionTranslated(),
                                        agreement.getAgreementDecisions(),
                                        agreement.getNotes() != null ? agreement.getNotes().getNodesTranslated() : null,
                                        false
                                ));
                            }

                            // When several stored agreements share a decision's code, the last
                            // match in the list sets the flag.
                            for (AgreementItem agreementItem : agreementItems) {
                                if (personalAgreements != null && agreementItem.getDecisions() != null) {
                                    for (NewPersonalAgreementsDetails.AgreementDecision decision : agreementItem.getDecisions()) {
                                        for (PersonalAgreement personalAgreement : personalAgreements) {
                                            if (personalAgreement.getSysAcceptMaterialTypeCd() != null && personalAgreement.getSysAcceptMaterialTypeCd().equals(decision.getCode())) {
                                                decision.setActive(personalAgreement.isActive());
                                            }
                                        }
                                    }
                                }
                            }

                            // Keeps only decisions whose code is in requiredAgreementCodes.
                            // Example: with required codes {A, B}, an item with decisions A and C
                            // keeps only A.
                            for (int i = 0; i < agreementItems.size(); i++) {
                                Iterator<NewPersonalAgreementsDetails.AgreementDecision> iterator = agreementItems.get(i).getDecisions().iterator();
                                while (iterator.hasNext()) {
                                    NewPersonalAgreementsDetails.AgreementDecision decision = iterator.next();
                                    String code = decision.getCode();
                                    if (!Arrays.asList(requiredAgreementCodes).contains(code)) {
                                        iterator.remove();
                                    }
                                }
                            }

                            // Removes items whose decisions are null or were all filtered out, so
                            // every row drawn below has at least one yes/no pair.
                            Iterator<AgreementItem> agreementItemIterator = agreementItems.iterator();
                            while (agreementItemIterator.hasNext()) {
                                AgreementItem agreementItem = agreementItemIterator.next();
                                if (agreementItem.decisions == null || (agreementItem.decisions != null && agreementItem.decisions.isEmpty())) {
                                    agreementItemIterator.remove();
                                }
                            }

                            // The rows are built inside runOnUiThread so all view changes happen
                            // on the main thread.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    final LayoutInflater inflater = LayoutInflater.from(getActivity());
                                    agreements.removeAllViews();

                                    for (int i = 0; i < agreementItems.size(); i++) {
                                        // Inflated with agreements as parent for layout params but
                                        // not attached; it is added at the end of the loop. Its
                                        // first child must be the name TextView and its second the
                                        // container that updateAgreementOpenClosed shows or hides.
                                        LinearLayout agreementItem = (LinearLayout) inflater.inflate(R.layout.item_my_account_agreement_contact, agreements, false);
                                        TextView agreementName = (TextView) agreementItem.getChildAt(0);
                                        agreementName.setText(agreementItems.get(i).getName());
                                        ((TextView) agreementItem.findViewById(R.id.description)).setText(agreementItems.get(i).getDescription());

                                        // Only the first note is displayed.
                                        if (agreementItems.get(i).getAdditionalInfo() != null) {
                                            ((TextView) agreementItem.findViewById(R.id.additional_info)).setText(agreementItems.get(i).getAdditionalInfo().get(0));
                                        }

                                        LinearLayout decisionsContainer = (LinearLayout) agreementItem.findViewById(R.id.decisions_container);

                                        for (NewPersonalAgreementsDetails.AgreementDecision decision : agreementItems.get(i).getDecisions()) {
                                            LinearLayout decisionItem = (LinearLayout) inflater.inflate(R.layout.item_new_agreement_decision_contact, decisionsContainer, false);
                                            LinearLayout descriptionContainer = (LinearLayout) decisionItem.findViewById(R.id.description_container);
                                            LinearLayout descriptionYesNo = (LinearLayout) decisionItem.findViewById(R.id.yes_no_container);
                                            // The row and both radio buttons carry the decision
                                            // code as a tag, so the listener can find the matching
                                            // decision across all items.
                                            decisionItem.setTag(decision.getCode());

                                            if (decision.getDescriptionTranslated() == null) {
                                                descriptionContainer.setVisibility(View.GONE);
                                            } else {
                                                descriptionContainer.setVisibility(View.VISIBLE);
                                                TextView description = (TextView) descriptionContainer.findViewById(R.id.description_inner);
                                                description.setText(decision.getDescriptionTranslated());
                                            }

                                            RadioGroup radioGroup = (RadioGroup) descriptionYesNo.getChildAt(0);
                                            RadioButton yes = (RadioButton) radioGroup.getChildAt(0);
                                            yes.setTag(decision.getCode());
                                            RadioButton no = (RadioButton) radioGroup.getChildAt(1);
                                            no.setTag(decision.getCode());

                                            // The stored state is applied before any listener is
                                            // attached, so this initial check does not change a
                                            // decision.
                                            if (decision.isActive()) {
                                                radioGroup.check(yes.getId());
                                            } else {
                                                radioGroup.check(no.getId());
                                            }

                                            // Only the yes button has a listener. Checking no
                                            // unchecks yes, which fires this with isChecked false,
                                            // so this one listener keeps the flag in step for both
                                            // answers. Every decision with the tagged code in any
                                            // item is updated.
                                            yes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                                @Override
                                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                                    for (AgreementItem agreementItem : agreementItems) {
                                                        for (NewPersonalAgreementsDetails.AgreementDecision decision : agreementItem.getDecisions()) {
                                                            if (decision.getCode().equals(buttonView.getTag())) {
                                                                decision.setActive(isChecked);
                                                            }
                                                        }
                                                    }
                                                }
                                            });

                                            decisionsContainer.addView(decisionItem);
                                        }

                                        // The row index is stored as the name view's tag so the
                                        // click handler can find its item.
                                        updateAgreementOpenClosed(agreementName, agreementItems.get(i).isOpened());
                                        agreementName.setTag(i);
                                        agreementName.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                int itemIndex = (Integer) v.getTag();
                                                AgreementItem agreementItem = agreementItems.get(itemIndex);
                                                // zmiana stanu wybranego elementu na przeciwny
                                                agreementItem.setOpened(!agreementItem.isOpened());
                                                // od razu wprowadzamy zmianę interfejsu dla tego elementu
                                                updateAgreementOpenClosed(v, agreementItem.isOpened());
                                            }
                                        });

                                        agreements.addView(agreementItem);
                                    }

                                    agreements.invalidate();
                                }
                            });
                        }
                    }));
        }
    }

    /**
     * view is an agreement's name TextView; the second child of its parent row is the details
     * container. Opening swaps the arrow icon, shows the details, shows the additional info only
     * when it has text, and scrolls to the row. Closing hides both.
     */
    private void updateAgreementOpenClosed(View view, boolean isOpened) {
        final TextView value = (TextView) view;
        LinearLayout item = (LinearLayout) value.getParent();
        final LinearLayout detailsContainer = ((LinearLayout) item.getChildAt(1));
        final TextView additionalInfo = (TextView) item.findViewById(R.id.additional_info);

        if (isOpened) {
            value.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up, 0);
            detailsContainer.setVisibility(View.VISIBLE);
            if (additionalInfo.getText() != null && !additionalInfo.getText().toString().isEmpty()) {
                additionalInfo.setVisibility(View.VISIBLE);
            } else {
                additionalInfo.setVisibility(View.GONE);
            }

            // scroll to the opened agreement once the layout has settled
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The name's offset inside the scroll view, found by
                    // Utils.findYPositionInView, is the scroll target.
                    int y = Utils.findYPositionInView(contentContainer, value);
                    contentContainer.smoothScrollTo(0, y);
                }
            }, 300);
        } else {
            value.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
            detailsContainer.setVisibility(View.GONE);
            additionalInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Assembles and posts the requests. It is reached only through onSendClick's checks, which
     * ensure a selected type and, when that type has areas, a selected area.
     */
    private void send() {
        PersonalAgreementsRequest personalAgreementsRequest = null;
        // Agreements are sent only when rows are shown. Each remaining decision code is sent with
        // true; validation has already required every one of them to be active.
        if (agreements.getChildCount() > 0) {
            List<PersonalAgreementsRequest.PersonalAgreementSimple> personalAgreementSimples = new ArrayList<>();
            for (int i=0; i<agreementItems.size(); i++) {
                for (int y=0; y<agreementItems.get(i).getDecisions().size(); y++) {
                    personalAgreementSimples.add(new PersonalAgreementsRequest.PersonalAgreementSimple(agreementItems.get(i).getDecisions().get(y).getCode(), true));
                }
            }
            personalAgreementsRequest = PersonalAgreementsRequest.builder()
                    .mrn(accountContainer.getUserCredentials().getMrn())
                    .personalAgreements(personalAgreementSimples)
                    .build();
        }

        // region feedback request preparation
        FeedbackContactRequest.UserData userData = FeedbackContactRequest.UserData.builder()
                .name(accountContainer.getGetPersonalDataResponse().getFirstName())
                .birthDate(accountContainer.getGetPersonalDataResponse().getDateOfBirth())
                .mrn(accountContainer.getUserCredentials().getMrn())
                .isVip(false)
                .build();

        // The reply flags are true only with the yes answer and a non-empty field. The number and
        // e-mail text are sent whatever the answer.
        FeedbackContactRequest.ContactPreferences contactProferences = FeedbackContactRequest.ContactPreferences.builder()
                .userWantsPhoneContact(radioExpectingAnswer.getCheckedRadioButtonId() == R.id.radio_yes && !phone.getText().toString().isEmpty())
                .phoneNumber(phone.getText().toString())
                .userWantsEmailContact(radioExpectingAnswer.getCheckedRadioButtonId() == R.id.radio_yes && !email.getText().toString().isEmpty())
                .email(email.getText().toString())
                .build();

        // appVersion stays '?' when the package lookup throws.
        String appVersion = "?";
        try {
            PackageInfo pInfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
            appVersion = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }

        FeedbackContactRequest.TechnicalData technicalData = FeedbackContactRequest.TechnicalData.builder()
                .deviceModel(DeviceName.getDeviceName())
                .deviceManufacturer(Build.MANUFACTURER)
                .appVersion(appVersion)
                .osType("android")
                .osVersion(Build.VERSION.RELEASE)
                .build();

        // Types without areas send an empty area name.
        String areaName = "";
        List<ContactFormData.Area> areas = contactFormData.getAreaByType(contactFormData.getContactFormType().get(selectedTypeIndex));
        if (areas != null) {
            areaName = areas.get(selectedAreaIndex).getName();
        }
        FeedbackContactRequest feedbackEmailRequest = FeedbackContactRequest.builder()
                .content(message.getText().toString())
                .contactFormType(contactFormData.getContactFormType().get(selectedTypeIndex).getName())
                .contactFormArea(areaName)
                .userData(userData)
                    .contactPreferences(contactProferences)
                    .technicalData(technicalData)
                    .build();
        // endregion

        final FeedbackContactRequest finalFeedbackEmailRequest = feedbackEmailRequest;
        final PersonalAgreementsRequest finalPersonalAgreementsRequest = personalAgreementsRequest;
        showLoading();
        // When there are agreements to save, sendFeedbackContact is subscribed only once
        // setPersonalAgreements emits. Otherwise just(null) starts the chain at once. The String
        // emitted by sendFeedbackContact is what reaches onNext.
        addSubscription(RX_SEND_MESSAGE, (personalAgreementsRequest != null ? this.medicoverApiService.setPersonalAgreements(finalPersonalAgreementsRequest) : Observable.<PersonalAgreementsRequest>just(null))
                .flatMap(new Func1<PersonalAgreementsRequest, Observable<String>>() {
                    @Override
                    public Observable<String> call(PersonalAgreementsRequest personalAgreementsRequest) {
                        return ContactForm.this.medicoverApiService.sendFeedbackContact(finalFeedbackEmailRequest);
                    }
                })
                .compose(ObservableTransformations.<String>applySchedulers())
                .retryWhen(getRetryLogic(getBaseActivity()))
                .subscribe(new ErrorHandlingSubscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(String s) {
                        // On success only the message is cleared and the reply choice reset. The
                        // reset also hides the phone and e-mail fields through the radio listener;
                        // type, area and agreements stay as they were.
                        hideLoading();
                        message.setText("");
                        radioExpectingAnswer.check(R.id.radio_no);

                        SimpleMessageDialog.getInstance(ContactForm.this, 0, getString(R.string.sent),
                                        getString(R.string.thank_you))
                                .show(ContactForm.this.fragmentManager, "SimpleMessageDialog");
                    }
                }));
    }

    /**
     * The loading indicator and content are toggled as a pair, so only one of them is visible at a
     * time.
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
     * Holds the three zipped results of the initial load until onNext copies them into the
     * fragment.
     */
    class Merged {

        NewPersonalAgreementsDetails personalAgreementDetails;
        ContactFormData contactFormData;
        List<PersonalAgreement> personalAgreements;

        public Merged(ContactFormData contactFormData, List<PersonalAgreement> personalAgreements, NewPersonalAgreementsDetails personalAgreementDetails) {
            this.contactFormData = contactFormData;
            this.personalAgreements = personalAgreements;
            this.personalAgreementDetails = personalAgreementDetails;
        }
    }

    /**
     * Holds the two zipped results of the agreement reload done on each area choice.
     */
    class MergedAgreements {

        NewPersonalAgreementsDetails personalAgreementDetails;
        List<PersonalAgreement> personalAgreements;

        public MergedAgreements(List<PersonalAgreement> personalAgreements, NewPersonalAgreementsDetails personalAgreementDetails) {
            this.personalAgreements = personalAgreements;
            this.personalAgreementDetails = personalAgreementDetails;
        }
    }

    /**
     * One shown agreement: its name and description, its decisions filtered to the area's required
     * codes, optional notes of which only the first is displayed, and whether its details are
     * expanded.
     */
    public class AgreementItem {
        private String name;
        private String description;
        private List<NewPersonalAgreementsDetails.AgreementDecision> decisions;
        private List<String> additionalInfo;
        private boolean opened;

        public AgreementItem(String name, String description, List<NewPersonalAgreementsDetails.AgreementDecision> decisions, List<String> additionalInfo, boolean opened) {
            this.name = name;
            this.description = description;
            this.decisions = decisions;
            this.additionalInfo = additionalInfo;
            this.opened = opened;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public List<NewPersonalAgreementsDetails.AgreementDecision> getDecisions() {
            return decisions;
        }

        public List<String> getAdditionalInfo() {
            return additionalInfo;
        }

        public boolean isOpened() {
            return opened;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDecisions(List<NewPersonalAgreementsDetails.AgreementDecision> decisions) {
            this.decisions = decisions;
        }

        public void setAdditionalInfo(List<String> additionalInfo) {
            this.additionalInfo = additionalInfo;
        }

        public void setOpened(boolean opened) {
            this.opened = opened;
        }
    }
}
