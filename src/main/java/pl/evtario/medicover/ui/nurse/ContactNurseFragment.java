/*
 * Shows the contact-a-nurse form. It loads the form definition once, renders PCC groups as a
 * single-choice list and form questions as checkable rows whose detail inputs appear when checked,
 * then validates the inputs and posts them as JSON. The fetched response, the chosen group id and
 * the holder collections live on the fragment, so the rows can be rebuilt from the cached response
 * when the view is recreated. Row holders are inner classes and read and write the fragment's
 * pccMap and checkedPccId directly.
 */
package pl.evtario.medicover.ui.nurse;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import pl.evtario.medicover.R;
import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.api.medicover.request.SendNurseFormRequest;
import pl.evtario.medicover.api.medicover.response.GetNurseFormResponse;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.ui.dialogs.SimpleMessageDialog;
import pl.evtario.medicover.ui.drugs.DrugsFragment;
import pl.evtario.medicover.ui.visits.PlanVisitFragment;
import pl.evtario.medicover.utils.LanguageUtils;
import pl.evtario.medicover.utils.ObservableTransformations;
import pl.evtario.medicover.utils.ToolbarConfiguration;

public class ContactNurseFragment extends BaseFragment {
    EditText phoneNumber;
    FrameLayout loadingIndicator;
    View mainContainer;
    View sorryNoEnglish;
    @Inject
    MedicoverApiService apiService;
    LinearLayout pccContainer;
    LinearLayout formQuestionsContainer;
    CardView contactPurposeCard;
    @Inject
    AccountContainer accountContainer;
    /**
     * Holders keyed by PCC group id; a repeated id replaces the earlier holder. Each group
     * holder's onClick walks this map to uncheck the other rows.
     */
    private SparseArray<PatientPccGroupViewHolder> pccMap;
    private List<FormQuestionHolder> formQuestionHolders;
    private SendNurseFormRequest request;
    /**
     * Null until the first fetch succeeds; onStart uses it to tell a first start from a later one.
     */
    private GetNurseFormResponse nurseFormResponse;
    /**
     * -1 means no PCC group has been chosen. Only PatientPccGroupViewHolder.onClick sets it, and
     * bindPccGroups reapplies it to the checkboxes.
     */
    private int checkedPccId = -1;
    /**
     * A question whose code equals this value starts checked, with its inputs built, when
     * bindResponseData creates the rows.
     */
    private String checkedQuestionCode = "";
    private FragmentManager fragmentManager;

    @Override
    protected void inject(ActivityComponent daggerActivityComponent) {
        daggerActivityComponent.inject(this);
    }

    {
        // The initializer sets the layout id on every instance, including ones not created through
        // newInstance.
        viewResId = R.layout.fragment_contact_nurse;
    }

    public static ContactNurseFragment newInstance() {
        return new ContactNurseFragment();
    }

    @Override
    protected ToolbarConfiguration toolbarConfiguration() {
        return ToolbarConfiguration
                .builder()
                .title(getString(R.string.contact_nurse))
                .uuid(uuid)
                .build();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dialogs go to the activity's fragment manager, taken once at creation.
        fragmentManager = getBaseActivity().getSupportFragmentManager();
        request = new SendNurseFormRequest();
        // These collections are created with the fragment, not with its view; bindResponseData
        // clears the question list before refilling it.
        pccMap = new SparseArray<>();
        formQuestionHolders = new ArrayList<>();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Prefills the phone field from the account's personal data each time the view is created,
        // replacing any earlier text.
        phoneNumber.setText(accountContainer.getGetPersonalDataResponse().getMobilePhoneNr());
        // The notice is visible whenever LanguageUtils.isCurrentPL() is false.
        sorryNoEnglish.setVisibility(LanguageUtils.isCurrentPL() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only the first start fetches. Later starts rebind the cached response only when the
        // view was rebuilt, and show no loader.
        if (nurseFormResponse != null) {
            if (formQuestionsContainer.getChildCount() == 0)
                bindResponseData(nurseFormResponse);
        } else {
            // The loader replaces the main container until onNext binds the data and swaps them
            // back.
            showLoading();
            addSubscription(
                    "RX_LOAD_FORM_DATA",
                    apiService.getNurseForm(LanguageUtils.getApiLangLong())
                            .compose(ObservableTransformations.applySchedulers())
                            .retryWhen(getRetryLogic(getBaseActivity()))
                            .subscribe(new ErrorHandlingSubscriber<GetNurseFormResponse>() {

                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onNext(GetNurseFormResponse getNurseFormResponse) {
                                    // Cached before binding, so a later onStart can rebind without
                                    // another request.
                                    nurseFormResponse = getNurseFormResponse;
                                    bindResponseData(nurseFormResponse);
                                    hideLoading();
                                }
                            })
            );
        }
    }

    public void onOrderPrescriptionClick() {
        getBaseActivity().replaceFragment(DrugsFragment.newInstance(0), true);
    }

    public void onPlanVisitClick() {
        getBaseActivity().replaceFragment(PlanVisitFragment.newInstance(false), true);
    }

    private void hideLoading() {
        loadingIndicator.setVisibility(View.GONE);
        mainContainer.setVisibility(View.VISIBLE);
    }

    public void onSendClick() {
        // The group, question and phone checks run only when at least one PCC group row is shown;
        // with none, only the per-input check below applies.
        if (pccContainer.getChildCount() > 0) {
            boolean atLeastOneChecked = false;
            for (int i=0; i< formQuestionsContainer.getChildCount(); i++) {
                // Each question row's checkbox is found by id, and the loop stops at the first
                // checked one.
                CheckBox checkBox = (CheckBox) formQuestionsContainer.getChildAt(i).findViewById(R.id.health_issue_checkbox);
                if (checkBox.isChecked()) {
                    atLeastOneChecked = true;
                    break;
                }
            }
            // For example, with group 3 chosen, one question checked and an empty phone field, the
            // error dialog is shown and nothing is sent.
            if (checkedPccId == -1 || !atLeastOneChecked || phoneNumber.getText().toString().isEmpty()) {
                SimpleMessageDialog.
                        getInstance(
                                this,
                                0,
                                getString(R.string.error),
                                getString(R.string.fill_all_fields)
                        ).show(fragmentManager, "SimpleMessageDialog");
                return;
            }
        }

        // Every detail input of every checked question must be non-empty; unchecked questions are
        // skipped even if their inputs hold text.
        for (int i=0; i< formQuestionsContainer.getChildCount(); i++) {
            // Children here are the inflated item_pcc_group roots, so that layout's root must be a
            // LinearLayout for this cast.
            LinearLayout questionContainer  = ((LinearLayout)formQuestionsContainer.getChildAt(i));
            CheckBox checkBox = questionContainer.findViewById(R.id.health_issue_checkbox);
            LinearLayout inputsContainer = questionContainer.findViewById(R.id.inputs_container);
            if (checkBox.isChecked()) {
                for (int j=0; j<inputsContainer.getChildCount(); j++) {
                    // Each child of inputsContainer is cast to EditText, so the root of
                    // item_nurse_form_detail must be the EditText itself.
                    EditText editText = ((EditText)inputsContainer.getChildAt(j));
                    if (editText.getText().toString().isEmpty()) {
                        SimpleMessageDialog.
                                getInstance(
                                        this,
                                        0,
                                        getString(R.string.error),
                                        getString(R.string.fill_all_fields)
                                ).show(fragmentManager, "SimpleMessageDialog");
                        return;
                    }
                }
            }
        }

        // The body holds pccGroupId only when a group was chosen, the phone text, and an object
        // that maps each detail name to its typed text. For example, group 3 and one checked
        // question with details A and B give pccGroupId 3 and contactReasonDescription {A: textA,
        // B: textB}.
        JSONObject requestJsonBody = new JSONObject();
        try {
            if (checkedPccId!=-1)
                requestJsonBody.put("pccGroupId", checkedPccId);
            requestJsonBody.put("phoneNumber", phoneNumber.getText().toString());
            JSONObject contactReasonJsonBody = new JSONObject();
            for (int i=0; i< formQuestionsContainer.getChildCount(); i++) {
                LinearLayout questionContainer = ((LinearLayout)formQuestionsContainer.getChildAt(i));
                CheckBox checkBox = questionContainer.findViewById(R.id.health_issue_checkbox);
                LinearLayout inputsContainer = questionContainer.findViewById(R.id.inputs_container);
                if (checkBox.isChecked()) {
                    for (int j = 0; j < inputsContainer.getChildCount(); j++) {
                        EditText editText = ((EditText) inputsContainer.getChildAt(j));
                        // The key comes from the QuestionDetailHolder that bindDetails put in the
                        // tag. JSONObject.put replaces an existing key, so when two checked
                        // questions share a detail name only the later row's text is sent.
                        contactReasonJsonBody.put(
                                ((QuestionDetailHolder)editText.getTag()).getFormQuestionDetails().getName(),
                                editText.getText().toString()
                        );
                    }
                }
            }
            requestJsonBody.put("contactReasonDescription", contactReasonJsonBody);
        }catch (Exception e){
            hideLoading();
            SimpleMessageDialog.
                    getInstance(
                            this,
                            0,
                            getString(R.string.error),
                            getString(R.string.error)
                    ).show(fragmentManager, "SimpleMessageDialog");
            return;
        }

        // The loader appears only after the body is built, so a validation or JSON failure leaves
        // the form visible.
        showLoading();

        // The JSON string is wrapped by OkHttp as a raw UTF-8 JSON request body.
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, requestJsonBody.toString());
        addSubscription(
                "RX_SEND_FORM_DATA",
                apiService.sendNurseForm(requestBody)
                        .compose(ObservableTransformations.applySchedulers())
                        .retryWhen(getRetryLogic(getBaseActivity()))
                        .subscribe(new ErrorHandlingSubscriber<Void>() {

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onNext(Void aVoid) {
                                // On success the confirmation dialog is shown, the loader is
                                // swapped back, and the back stack is popped.
                                SimpleMessageDialog.getInstance(
                                        ContactNurseFragment.this,
                                        0,
                                        getString(R.string.sent),
                                        getString(R.string.contact_nurse_form_sent))
                                        .show(fragmentManager, "SimpleMessageDialog");
                                hideLoading();
                                getBaseActivity().popBackStack();
                            }
                        })
        );
    }

    private void showLoading() {
        loadingIndicator.setVisibility(View.VISIBLE);
        mainContainer.setVisibility(View.GONE);
    }

    private void bindResponseData(GetNurseFormResponse getNurseFormResponse) {
        // Groups are bound first, so the contact-purpose card is already hidden when no group
        // remains.
        bindPccGroups(getNurseFormResponse.getPatientPccGroups());

        // Removing the old rows and holders lets this run again from onStart without duplicating
        // rows.
        formQuestionsContainer.removeAllViews();
        formQuestionHolders.clear();
        for (GetNurseFormResponse.FormQuestion formQuestion : getNurseFormResponse.getFormQuestions()) {
            FormQuestionHolder formQuestionHolder = new FormQuestionHolder(formQuestion);
            // Questions reuse the PCC group row layout, which supplies the title, checkbox, inputs
            // container and the clickable pc_group_container.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_pcc_group, formQuestionsContainer, false);
            // Binding also attaches the debounced click on pc_group_container to this holder's
            // onClick.
            ButterKnife.bind(formQuestionHolder, view);
            formQuestionHolder.title.setText(formQuestion.getDisplayName());
            formQuestionsContainer.addView(view);
            formQuestionHolders.add(formQuestionHolder);

            if (formQuestion.getCode().equals(checkedQuestionCode)) {
                formQuestionHolder.checkBox.setChecked(true);
                // A preselected question gets its detail inputs built right away.
                formQuestionHolder.bindDetails();
            }
        }
    }

    private void bindPccGroups(List<GetNurseFormResponse.PatientPccGroup> pccs) {
        pccContainer.removeAllViews();
        for (GetNurseFormResponse.PatientPccGroup pcc : pccs) {
            // Group 8 is not offered to male patients
            if (accountContainer.getGetPersonalDataResponse().getGender() != null
                    && accountContainer.getGetPersonalDataResponse().getGender().toLowerCase().equals("m")
                    && pcc.getPccGroupId() == 8)
                continue;

            PatientPccGroupViewHolder pccGroupHolder = new PatientPccGroupViewHolder();
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_pcc_group, pccContainer, false);
            ButterKnife.bind(pccGroupHolder, view);
            pccGroupHolder.title.setText(pcc.getPccGroupName());
            // The tag lets the row view lead back to its holder.
            view.setTag(pccGroupHolder);
            pccContainer.addView(view);
            pccMap.put(pcc.getPccGroupId(), pccGroupHolder);
            // On rebind, a row is checked only when its id equals checkedPccId, which restores the
            // earlier choice.
            pccGroupHolder.checkBox.setChecked(pcc.getPccGroupId() == checkedPccId);
        }
        // When no group is shown, whether none was returned or all were filtered out, the card is
        // hidden and onSendClick skips its group and phone checks.
        if (pccContainer.getChildCount() == 0)
            contactPurposeCard.setVisibility(View.GONE);
    }

    /**
     * Fields shared by both row kinds, filled by the shared choice binder; in this class only
     * question rows use inputsContainer.
     */
    class ChoiceViewHolder {
        TextView title;
        CheckBox checkBox;
        LinearLayout inputsContainer;
    }

    /**
     * Pairs one detail input with its detail definition, whose name becomes the JSON key and whose
     * description becomes the hint.
     */
    class QuestionDetailHolder {
        EditText detail;
        private final GetNurseFormResponse.FormQuestionDetails formQuestionDetails;

        public GetNurseFormResponse.FormQuestionDetails getFormQuestionDetails() {
            return formQuestionDetails;
        }

        public QuestionDetailHolder(GetNurseFormResponse.FormQuestionDetails formQuestionDetails) {
            this.formQuestionDetails = formQuestionDetails;
        }
    }

    class FormQuestionHolder extends ChoiceViewHolder {
        private final GetNurseFormResponse.FormQuestion formQuestion;

        public GetNurseFormResponse.FormQuestion getFormQuestion() {
            return formQuestion;
        }

        /**
         * Rebuilds the inputs from scratch: one item_nurse_form_detail per detail, hinted with its
         * description and tagged with its holder so onSendClick can read the name.
         */
        public void bindDetails() {

            List<GetNurseFormResponse.FormQuestionDetails> details = formQuestion.getDetails();
            inputsContainer.removeAllViews();
            for (GetNurseFormResponse.FormQuestionDetails formQuestionDetails : details) {
                QuestionDetailHolder formQuestionDetailHolder = new QuestionDetailHolder(formQuestionDetails);
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_nurse_form_detail, inputsContainer, false);
                ButterKnife.bind(formQuestionDetailHolder, view);
                formQuestionDetailHolder.detail.setHint(formQuestionDetails.getDescription());
                view.setTag(formQuestionDetailHolder);
                inputsContainer.addView(view);
            }
        }

        FormQuestionHolder(GetNurseFormResponse.FormQuestion formQuestion) {
            this.formQuestion = formQuestion;
        }

        /**
         * Flips the checkbox, shows the inputs only while it is checked, and rebuilds them on
         * every toggle, whether the row ends up checked or not.
         */
        void onClick() {
            checkBox.setChecked(!checkBox.isChecked());
            inputsContainer.setVisibility(checkBox.isChecked() ? View.VISIBLE : View.GONE);
            bindDetails();
        }

    }

    class PatientPccGroupViewHolder extends ChoiceViewHolder {

        PatientPccGroupViewHolder() {

        }

        /**
         * Works like a radio group over pccMap: the clicked row is checked and recorded in
         * checkedPccId, and every other mapped row is unchecked. Clicking the checked row again
         * leaves it checked.
         */
        void onClick() {
            for (int i = 0; i < pccMap.size(); i++) {
                // keyAt gives the group id at index i, and get with that id returns the holder
                // stored at the same index.
                Integer pccId = pccMap.keyAt(i);
                PatientPccGroupViewHolder holder = pccMap.get(pccId);
                if (holder != this) {
                    holder.checkBox.setChecked(false);
                } else {
                    checkedPccId = pccId;
                    checkBox.setChecked(true);
                }
            }
        }
    }
}
