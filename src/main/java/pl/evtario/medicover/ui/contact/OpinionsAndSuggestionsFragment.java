/*
 * Lets the user send an opinion and a suggestion for change, and optionally ask to be contacted by
 * phone or email. Views come from the layout binder, and the API service and account container are
 * injected. On view creation the contact fields are pre-filled from the account's personal data
 * and are shown or hidden by the yes/no radio. A send click validates the form, marks bad inputs
 * with a red background and shows one message dialog. Only a valid form reaches send, which builds
 * a FeedbackOpinionRequest and posts it while a loading view replaces the content.
 */
package pl.evtario.medicover.ui.contact;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.fragment.app.FragmentManager;

import com.jaredrummler.android.device.DeviceName;

import javax.inject.Inject;

import pl.evtario.medicover.R;
import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.api.medicover.request.FeedbackOpinionRequest;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.ui.dialogs.SimpleMessageDialog;
import pl.evtario.medicover.utils.ObservableTransformations;

public class OpinionsAndSuggestionsFragment extends BaseFragment {
    /**
     * Key under which the send subscription is registered with addSubscription.
     */
    public static final String RX_FEEDBACK_OPINION = "RX_FEEDBACK_OPINION";
    EditText whatYouLike;
    EditText whatYouDislike;
    RadioGroup radioExpectingAnswer;
    LinearLayout phoneAndEmailContainer;
    EditText phone;
    EditText email;
    FrameLayout loadingIndicator;
    ScrollView contentContainer;
    @Inject
    MedicoverApiService medicoverApiService;
    @Inject
    AccountContainer accountContainer;

    /**
     * Taken from the hosting activity in onCreate, so it is null before then. Every message dialog
     * here is shown through it.
     */
    private FragmentManager fragmentManager;

    {
        // Instance initializer that runs on every construction, after the base constructor. It
        // sets the layout to inflate and turns off the transition animation.
        viewResId = R.layout.fragment_opinions_and_suggestions;
        transitionAnimationDisabled = true;
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    public static OpinionsAndSuggestionsFragment newInstance() {
        return new OpinionsAndSuggestionsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fragmentManager = getBaseActivity().getSupportFragmentManager();
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        radioExpectingAnswer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked id, including -1 after a clearCheck, leaves the container as
                // it is.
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

        // Pre-fills both contact fields from the personal data held in the injected account
        // container.
        phone.setText(accountContainer.getGetPersonalDataResponse().getMobilePhoneNr());
        email.setText(accountContainer.getGetPersonalDataResponse().getEmail());
    }

    /**
     * Resets all four validated inputs to the normal blue background, so marks from an earlier
     * send attempt do not linger.
     */
    private void clearErrors() {
        whatYouLike.setBackgroundResource(R.drawable.shape_rounded_blue_input);
        whatYouDislike.setBackgroundResource(R.drawable.shape_rounded_blue_input);
        phone.setBackgroundResource(R.drawable.shape_rounded_blue_input);
        email.setBackgroundResource(R.drawable.shape_rounded_blue_input);
    }

    private void markError(EditText editText) {
        editText.setBackgroundResource(R.drawable.shape_rounded_red_input);
    }

    // An empty number passes only when optional; otherwise at least 9 characters are required.
    private boolean isPhoneValid(EditText editText, boolean isOptional) {
        int length = editText.getText().length();

        // && binds tighter than ||, so a length of 9 or more always passes and a length of 0
        // passes only when the field is optional. Example: "12345" has length 5, fails, and the
        // field turns red.
        if (length == 0 && isOptional == true || length >= 9) {
            return true;
        }

        markError(editText);
        return false;
    }

    void onSendClick() {
        // The four flags are read before clearErrors runs. The two opinion fields fail only
        // together, so filling either one is enough.
        boolean mustMarkFirstField = whatYouLike.getText().toString().isEmpty();
        boolean mustMarkSecondField = whatYouDislike.getText().toString().isEmpty();
        boolean mustMarkThirdField = radioExpectingAnswer.getCheckedRadioButtonId() == R.id.radio_yes && phone.getText().toString().isEmpty();
        boolean mustMarkFourthField = radioExpectingAnswer.getCheckedRadioButtonId() == R.id.radio_yes && email.getText().toString().isEmpty();

        clearErrors();

        {
            if (mustMarkFirstField && mustMarkSecondField) {
                markError(whatYouLike);
                markError(whatYouDislike);
            }

            if (mustMarkThirdField) {
                markError(phone);
            }

            // Because && stops early, isPhoneValid runs only when yes is checked. It also paints
            // the phone red when the number is shorter than 9 characters.
            boolean isPhoneInvalid = radioExpectingAnswer.getCheckedRadioButtonId() == R.id.radio_yes &&
                    !isPhoneValid(phone, false);

            // An empty phone skips this branch and is reported by the fill-all-fields dialog
            // below. A non-empty short one, such as 8 digits, shows the format dialog and returns
            // before the email is checked or marked.
            if (radioExpectingAnswer.getCheckedRadioButtonId() == R.id.radio_yes &&
                    !phone.getText().toString().isEmpty() && isPhoneInvalid) {
                SimpleMessageDialog.getInstance(OpinionsAndSuggestionsFragment.this, 0, null, getString(R.string.incorrect_phone_format))
                        .show(fragmentManager, "SimpleMessageDialog");
                return;
            }
        }

        if (mustMarkFourthField) {
            markError(email);
        }

        // Read as (first && second) || third || fourth.
        if (mustMarkFirstField && mustMarkSecondField || mustMarkThirdField || mustMarkFourthField) {
            SimpleMessageDialog.getInstance(OpinionsAndSuggestionsFragment.this, 0, null, getString(R.string.fill_all_fields))
                    .show(fragmentManager, "SimpleMessageDialog");
            return;
        }

        send();
    }

    private void send() {
        // The MRN comes from a base-class helper, and isVip is always sent as false.
        FeedbackOpinionRequest.UserData userData = FeedbackOpinionRequest.UserData.builder()
                .name(accountContainer.getGetPersonalDataResponse().getFirstName())
                .birthDate(accountContainer.getGetPersonalDataResponse().getDateOfBirth())
                .mrn(getPatientMRNBasedOnMode())
                .isVip(false)
                .build();

        // The wants-contact flags require radio_yes to be checked and the field to have text.
        boolean expectsAnswer = radioExpectingAnswer.getCheckedRadioButtonId() == R.id.radio_yes;
        FeedbackOpinionRequest.ContactPreferences contactPreferences = FeedbackOpinionRequest.ContactPreferences.builder()
                .userWantsPhoneContact(expectsAnswer && !phone.getText().toString().isEmpty())
                .phoneNumber(phone.getText().toString())
                .userWantsEmailContact(expectsAnswer && !email.getText().toString().isEmpty())
                .email(email.getText().toString())
                .build();

        // If the package lookup fails, "?" is sent as the version instead of failing the request.
        String appVersion;
        try {
            appVersion = getContext().getPackageManager()
                    .getPackageInfo(getContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ex) {
            appVersion = "?";
        }

        FeedbackOpinionRequest.TechnicalData technicalData = FeedbackOpinionRequest.TechnicalData.builder()
                .deviceModel(DeviceName.getDeviceName())
                .deviceManufacturer(Build.MANUFACTURER)
                .appVersion(appVersion)
                .osVersion(Build.VERSION.RELEASE)
                .osType("android")
                .build();

        FeedbackOpinionRequest feedbackOpinionRequest = FeedbackOpinionRequest.builder()
                .opinion(whatYouLike.getText().toString())
                .propositionOfChanges(whatYouDislike.getText().toString())
                .userData(userData)
                .contactPreferences(contactPreferences)
                .technicalData(technicalData)
                .build();

        // Hides the form behind the loading indicator until a response arrives.
        showLoading();
        // The request runs on the schedulers set by applySchedulers, is retried by the activity's
        // retry logic, and is tracked under RX_FEEDBACK_OPINION.
        addSubscription(RX_FEEDBACK_OPINION, medicoverApiService.sendFeedbackOpinion(feedbackOpinionRequest)
                .compose(ObservableTransformations.applySchedulers())
                .retryWhen(getRetryLogic(getBaseActivity()))
                .subscribe(new ErrorHandlingSubscriber<String>() {
                    @Override
                    public void onNext(String responseBody) {

                        // On success the form comes back and the two opinion fields are emptied.
                        // The radio choice and the contact fields keep their values.
                        hideLoading();

                        whatYouLike.setText("");
                        whatYouDislike.setText("");

                        SimpleMessageDialog.getInstance(OpinionsAndSuggestionsFragment.this, 0,
                                getString(R.string.thank_you_for_application_title),
                                getString(R.string.thank_you_for_application_message))
                                .show(fragmentManager, "SimpleMessageDialog");
                    }

                    // Nothing to do on completion, because all success handling is in onNext.
                    @Override
                    public void onCompleted() {
                    }
                }));
    }

    private void hideLoading() {
        loadingIndicator.setVisibility(View.GONE);
        contentContainer.setVisibility(View.VISIBLE);
    }

    private void showLoading() {
        loadingIndicator.setVisibility(View.VISIBLE);
        contentContainer.setVisibility(View.GONE);
    }
}
