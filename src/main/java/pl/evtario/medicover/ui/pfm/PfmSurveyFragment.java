/*
 * Shows a yes/no health questionnaire loaded from the API, sends the answers, and then routes the
 * user to an advice or visit booking screen based on those answers. onCreate reads the launch
 * arguments stored by one of three newInstance factories, onViewCreated wires the clause text and
 * the send and skip controls, and onStart calls getSurvey to load the question items into the
 * typed adapter. Each radio click reaches onRadioBttClicked, which enables send once every simple
 * question has an answer; send runs buildAnswers and then sendAnswers. sendAnswers posts the
 * request and, from the same answers, either opens the nurse, positive or negative dialog or, for
 * a nurse survey with any yes, navigates directly. The chosen route takes its filters from the
 * modal actions when a modal is present, and otherwise from the specialties and region arguments.
 */
package pl.evtario.medicover.ui.pfm;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.parceler.Parcels;

import pl.evtario.medicover.R;
import pl.evtario.medicover.Utils;
import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.api.medicover.request.QuestionareFinishRequest;
import pl.evtario.medicover.api.medicover.response.Action;
import pl.evtario.medicover.api.medicover.response.QuestionareResponse;
import pl.evtario.medicover.api.medicover.response.SurveyStatusResponse;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.events.MenuItemPickedEvent;
import pl.evtario.medicover.ui.activity.MainActivity;
import pl.evtario.medicover.ui.dialogs.CustomDialog;
import pl.evtario.medicover.ui.dialogs.ObservableDialogs;
import pl.evtario.medicover.ui.pfm.holder.BaseQuestionItem;
import pl.evtario.medicover.ui.pfm.holder.QuestionComplexViewHolder;
import pl.evtario.medicover.ui.pfm.holder.QuestionSimpleItem;
import pl.evtario.medicover.ui.pfm.holder.QuestionSimpleItemViewHolder;
import pl.evtario.medicover.ui.pfm.holder.QustionWithSubQuestionsItem;
import pl.evtario.medicover.ui.visits.PlanVisitFragment;
import pl.evtario.medicover.ui.visits.PlanVisitListFragment;
import pl.evtario.medicover.utils.LanguageUtils;
import pl.evtario.medicover.utils.ObservableTransformations;
import pl.evtario.medicover.utils.ToolbarConfiguration;
import pl.evtario.medicover.views.typed_recyclerview.TypedViewHolderAdapter;

import rx.Subscriber;
import rx.functions.Action1;

/**
 * Implements the radio listener so that QuestionSimpleItemViewHolder.factory(this) can report each
 * answer back to onRadioBttClicked.
 */
public class PfmSurveyFragment extends ActionProcessor implements QuestionSimpleItemViewHolder.RadioClickListener {

    private static final String TAG = "PfmSurveyFragment";

    RecyclerView recyclerView;

    TextView surveyTitle;

    FrameLayout loadingIndicator;

    NestedScrollView scrollView;

    /**
     * Filled through inject(); read only by isCurrentUserOver18 for the dependent-profile flag or
     * the date of birth.
     */
    @Inject
    AccountContainer accountContainer;
    /**
     * Serves both the questionnaire GET in getSurvey and the answers POST in sendAnswers.
     */
    @Inject
    MedicoverApiService medicoverApiService;

    /**
     * Created in initializeRecyclerView. buildAnswers and validateSurvey read getData() back from
     * it, so both rely on the adapter holding the items that getSurvey handed over.
     */
    private TypedViewHolderAdapter<BaseQuestionItem> adapter;
    /**
     * Rebuilt on every getSurvey call: it is cleared first, then filled in onNext and passed to
     * the adapter.
     */
    private List<BaseQuestionItem> finalQuestionList = new ArrayList<>();
    /**
     * Holds the last request that sendAnswers built and posted.
     */
    private QuestionareFinishRequest request = null;
    /**
     * Launch arguments read in onCreate. modal, when present, supplies the optional title and the
     * action filters used for navigation. surveyStatus controls the skip section. specialties and
     * regionId are read only on the selector routes, which run only when modal is null.
     */
    private Action.Modal modal;
    private SurveyStatusResponse surveyStatus;
    private List<String> specialties;
    /**
     * isNurse selects the internist questionnaire and the all-negative evaluation, and it is false
     * when the argument is absent. isSelector switches the no-modal routes to the specialty list
     * screen.
     */
    private boolean isNurse = false;
    private long regionId;
    private boolean isSelector = false;

    Button send;

    TextView informationClause;

    LinearLayout skipSurveyLayout;

    Button skipSurveyButton;

    TextView skipSurveyText;

    /**
     * viewResId names the layout this fragment shows; PfmSurveyFragment$$ViewBinder requires each
     * of its nine ids to be present in that layout.
     */
    public PfmSurveyFragment() {
        viewResId = R.layout.fragment_pfm_survey;
    }

    @Override
    protected ToolbarConfiguration toolbarConfiguration() {
        // The title comes from string resources; uuid is not declared in this class and is passed
        // through unchanged.
        return ToolbarConfiguration.builder()
                .title(getString(R.string.survey_toolbar_title))
                .uuid(uuid)
                .build();
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        // Fills the two @Inject fields through the activity component; both stay null until this
        // has run.
        activityComponent.inject(this);
    }

    /**
     * Factory for the modal-driven survey that also carries a survey status, both wrapped with
     * Parceler. IS_NURSE is not stored, so onCreate reads false and getSurvey loads the covid
     * questionnaire.
     */
    public static PfmSurveyFragment newInstance(Action.Modal modal, SurveyStatusResponse surveyStatus){
        PfmSurveyFragment pfmSurveyFragment = new PfmSurveyFragment();
        Bundle args = new Bundle();
        args.putParcelable("MODAL", Parcels.wrap(modal));
        args.putParcelable("SURVEY_STATUS", Parcels.wrap(surveyStatus));
        pfmSurveyFragment.setArguments(args);
        return pfmSurveyFragment;
    }

    /**
     * Modal-driven factory without a survey status, so onViewCreated keeps the skip section
     * hidden; isNurse chooses between the internist and covid questionnaires.
     */
    public static PfmSurveyFragment newInstance(Action.Modal modal, boolean isNurse){
        PfmSurveyFragment pfmSurveyFragment = new PfmSurveyFragment();
        Bundle args = new Bundle();
        args.putParcelable("MODAL", Parcels.wrap(modal));
        args.putBoolean("IS_NURSE", isNurse);
        pfmSurveyFragment.setArguments(args);
        return pfmSurveyFragment;
    }

    /**
     * Factory for the route without a modal. When isSelector is true, specialties must be
     * non-empty and every entry must parse as a number, because the selector routes parse element
     * 0 as an int and join all the entries.
     */
    public static PfmSurveyFragment newInstance(List<String> specialties, boolean isNurse, boolean isSelector, long regionId){
        PfmSurveyFragment pfmSurveyFragment = new PfmSurveyFragment();
        Bundle args = new Bundle();
        args.putParcelable("SPECIALTIES", Parcels.wrap(specialties));
        args.putBoolean("IS_NURSE", isNurse);
        args.putBoolean("IS_SELECTOR", isSelector);
        args.putLong("REGION_ID", regionId);
        pfmSurveyFragment.setArguments(args);
        return pfmSurveyFragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Runs after onCreate, so isNurse, modal and surveyStatus are already set. The adapter is
        // attached here so that getSurvey, called later from onStart, has an adapter to fill.
        initializeRecyclerView();

        // The span only styles the marked part of the clause. Its onClick is empty, so opening the
        // page is left to the TextView click listener set below.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // getResources needs an attached fragment, so the colour and underline are applied
                // only while isAdded is true; otherwise the paint keeps its defaults.
                if (isAdded()){
                    ds.setColor(getResources().getColor(R.color.navy_blue));
                    ds.setUnderlineText(true);
                }
            }

            @Override
            public void onClick(@NonNull View widget) {
            }
        };

        // The nurse flow labels the button as a next step, because the answers lead to a dialog or
        // a booking instead of just being sent.
        if (isNurse){
            send.setText(getString(R.string.nurse_questionare_next));
        }else{
            send.setText(getString(R.string.send));
        }

        // The clause string must contain a pair of '#' markers around the part to style; see
        // getSpannedText for how the offsets are worked out.
        String text = getString(R.string.information_clause);
        informationClause.setText(getSpannedText(text, clickableSpan));
        informationClause.setMovementMethod(LinkMovementMethod.getInstance());
        informationClause.setOnClickListener(v -> {
            // goToWebAddress reports a boolean. Only true opens a browser intent, using the Polish
            // URL resource when the current language is Polish and the English one otherwise.
            getBaseActivity().goToWebAddress(aBoolean -> {
                if (aBoolean){
                    if (LanguageUtils.isCurrentPL()){
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.survey_information_clause)));
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.survey_infromation_clause_en)));
                        startActivity(intent);
                    }
                }
            });
        });

        // The skip section is visible only for a non-nurse survey whose status reports a recent
        // answer, and its label includes the validity hours taken from that status. A null status
        // or a nurse survey hides it.
        if (isNurse){
            skipSurveyLayout.setVisibility(View.GONE);
        }else{
            if (surveyStatus != null){
                if (surveyStatus.isSurveyRecentlyAnswered()){
                    skipSurveyLayout.setVisibility(View.VISIBLE);
                    skipSurveyText.setText(getString(R.string.survey_already_completed_label, surveyStatus.getSurveyValidityInHours()));
                }else{
                    skipSurveyLayout.setVisibility(View.GONE);
                }
            }else{
                skipSurveyLayout.setVisibility(View.GONE);
            }
        }

        // Skipping reuses the earlier result. A positive status opens advice booking with the
        // filters of modal action 0. Any other status, including a null one, opens visit booking
        // with the filters of action 1, so on that path the modal needs at least two actions.
        // Without a modal, both cases fall back to PlanVisitFragment.newInstance(false). Each
        // route posts a MenuItemPickedEvent carrying the matching menu id.
        skipSurveyButton.setOnClickListener(v -> {
            if (surveyStatus != null && surveyStatus.isSurveyResponsePositive()){
                if (modal != null){
                    ((MainActivity) getActivity()).replaceFragment(PlanVisitFragment.newInstance(modal.getActions().get(0).getFilters(), getString(R.string.plan_advice), true), true);
                    rxBus.post(MenuItemPickedEvent.builder().itemId(R.id.plan_advice).build());
                }else{
                    ((MainActivity) getActivity()).replaceFragment(PlanVisitFragment.newInstance(false), true);
                    rxBus.post(MenuItemPickedEvent.builder().itemId(R.id.plan_advice).build());
                }
            }else{
                if (modal != null){
                    ((MainActivity) getActivity()).replaceFragment(PlanVisitFragment.newInstance(modal.getActions().get(1).getFilters(), true, getString(R.string.plan_visit), getPhoneIds(((MainActivity) getActivity()).popupsList), false), true);
                    rxBus.post(MenuItemPickedEvent.builder().itemId(R.id.plan_visit).build());
                }else{
                    ((MainActivity) getActivity()).replaceFragment(PlanVisitFragment.newInstance(false), true);
                    rxBus.post(MenuItemPickedEvent.builder().itemId(R.id.plan_visit).build());
                }
            }
        });

        // The title is shown only when both the modal and its body are non-null; otherwise it is
        // hidden.
        if (modal != null && modal.getBody() != null){
            surveyTitle.setVisibility(View.VISIBLE);
            surveyTitle.setText(modal.getBody());
        }else{
            surveyTitle.setVisibility(View.GONE);
        }
    }

    private void initializeRecyclerView() {
        adapter = createAdapter();
        // Lays the question items out in a single vertical list.
        LinearLayoutManager lm = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(lm);
        recyclerView.setAdapter(adapter);
    }

    private TypedViewHolderAdapter<BaseQuestionItem> createAdapter() {
        // Registers one factory per item kind. The simple-item factory receives this fragment as
        // its radio listener; the sub-question factory takes no listener.
        return new TypedViewHolderAdapter.Builder<BaseQuestionItem>()
                .addFactory(QuestionSimpleItemViewHolder.factory(this))
                .addFactory(QuestionComplexViewHolder.factory())
                .build();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every key is read whichever factory was used. For keys that factory did not set, the
        // booleans default to false and REGION_ID to 0.
        modal = Parcels.unwrap(getArguments().getParcelable("MODAL"));
        surveyStatus = Parcels.unwrap(getArguments().getParcelable("SURVEY_STATUS"));
        specialties = Parcels.unwrap(getArguments().getParcelable("SPECIALTIES"));
        isNurse = getArguments().getBoolean("IS_NURSE", false);
        isSelector = getArguments().getBoolean("IS_SELECTOR", false);
        regionId = getArguments().getLong("REGION_ID");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Loads a fresh questionnaire on every start, rebuilding the question items from the new
        // response.
        getSurvey();
    }

    public void getSurvey() {
        // Loading is shown before the request, so the list area stays hidden while it runs.
        // Clearing the list first keeps a second start from appending to the previous questions.
        showLoading();
        finalQuestionList.clear();
        if (isNurse){
            // The nurse survey requests the internist questionnaire. Loading is hidden when the
            // stream completes or fails, and a failure shows nothing else here.
            addSubscription("GET_SURVEY", medicoverApiService.getQuestionare(LanguageUtils.getApiLangShort(), "internist")
                    .compose(ObservableTransformations.applySchedulers())
                    .retryWhen(getRetryLogic(getBaseActivity()))
                    .subscribe(new BaseFragment.ErrorHandlingSubscriber<QuestionareResponse>() {
                        @Override
                        public void onCompleted() {
                            hideLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            hideLoading();
                        }

                        @Override
                        public void onNext(QuestionareResponse response) {
                            if (response != null){
                                // Only questions marked for adults are added, and the counter
                                // advances only for those. The sub-question item is chosen only
                                // when the sub-question list is non-null and non-empty; otherwise
                                // a simple item is created.
                                int numberIterator = 1;
                                for (QuestionareResponse.Question question : response.getQuestions()) {
                                    // The number prefix is written into the question object before
                                    // the adults check. Skipped questions therefore get a prefix
                                    // too, carrying the number that the next included question
                                    // reuses. Example: with A adult, B not, C adult, the text
                                    // becomes "1. A", "2. B" (not added) and "2. C".
                                    question.setQuestion(numberIterator + ". " + question.getQuestion());
                                    if (question.isForAdults()){
                                        if (question.getSubQuestions() != null && (question.getSubQuestions() == null || question.getSubQuestions().size() != 0)) {
                                            finalQuestionList.add(new QustionWithSubQuestionsItem(question));
                                        } else {
                                            finalQuestionList.add(new QuestionSimpleItem(question, 0, false));
                                        }
                                        numberIterator = numberIterator + 1;
                                    }
                                }
                                // Hands the rebuilt list to the adapter and redraws the
                                // RecyclerView.
                                adapter.setData(finalQuestionList);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }));
        }else{
            // Other surveys request the covid questionnaire, with the same loading and error
            // handling as the nurse branch.
            addSubscription("GET_SURVEY", medicoverApiService.getQuestionare(LanguageUtils.getApiLangShort(), "covid")
                    .compose(ObservableTransformations.applySchedulers())
                    .retryWhen(getRetryLogic(getBaseActivity()))
                    .subscribe(new BaseFragment.ErrorHandlingSubscriber<QuestionareResponse>() {
                        @Override
                        public void onCompleted() {
                            hideLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            hideLoading();
                        }

                        @Override
                        public void onNext(QuestionareResponse response) {
                            if (response != null){
                                int numberIterator = 1;
                                for (QuestionareResponse.Question question : response.getQuestions()) {

                                    // Which questions are included depends on age. Minors see only
                                    // questions not marked for adults, and adults see only those
                                    // marked. isCurrentUserOver18 is called again for each
                                    // question, reading the account container each time. Numbering
                                    // follows the same rule as the nurse branch: the counter
                                    // advances only for included questions.
                                    if (!isCurrentUserOver18()){
                                        question.setQuestion(numberIterator + ". " + question.getQuestion());
                                        if (!question.isForAdults()){
                                            if (question.getSubQuestions() != null && (question.getSubQuestions() == null || question.getSubQuestions().size() != 0)) {
                                                finalQuestionList.add(new QustionWithSubQuestionsItem(question));
                                            } else {
                                                finalQuestionList.add(new QuestionSimpleItem(question, 0, false));
                                            }
                                            numberIterator = numberIterator + 1;
                                        }
                                    }else{
                                        question.setQuestion(numberIterator + ". " + question.getQuestion());
                                        if (question.isForAdults()){
                                            if (question.getSubQuestions() != null && (question.getSubQuestions() == null || question.getSubQuestions().size() != 0)) {
                                                finalQuestionList.add(new QustionWithSubQuestionsItem(question));
                                            } else {
                                                finalQuestionList.add(new QuestionSimpleItem(question, 0, false));
                                            }

                                            numberIterator = numberIterator + 1;
                                        }
                                    }

                                }
                                // As in the nurse branch, the list is passed to the adapter only
                                // when the response is non-null.
                                adapter.setData(finalQuestionList);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }));
        }
    }

    private void showLoading() {
        // showLoading and hideLoading switch the indicator and the scroll view in opposite
        // directions, so the content is hidden while a request runs.
        loadingIndicator.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
    }

    private void hideLoading() {
        loadingIndicator.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
    }

    private List<QuestionareFinishRequest.QuestionAnswer> buildAnswers() {
        // Turns the adapter items into the POST payload, one answer per item in list order.
        List<QuestionareFinishRequest.QuestionAnswer> questionAnswerList = new ArrayList<>();
        for (BaseQuestionItem item : adapter.getData()){
            // Items are matched by exact class name rather than instanceof. Every item that is not
            // exactly a QuestionSimpleItem is treated as a QustionWithSubQuestionsItem.
            if (item.getClass().getName().equals(QuestionSimpleItem.class.getName())){
                QuestionSimpleItem questionSimpleItem = (QuestionSimpleItem) item;

                // An answer above 0 becomes "yes", and 0 or less becomes "no". For example, answer
                // 1 gives yes and answer 0 gives no.
                questionAnswerList.add(QuestionareFinishRequest.QuestionAnswer.builder()
                        .question(questionSimpleItem.getQuestion().getQuestion())
                        .answer(questionSimpleItem.getAnswer() > 0 ? "yes" : "no")
                        .build());
            }else {
                QustionWithSubQuestionsItem questionAdapterItem = (QustionWithSubQuestionsItem) item;

                // Only checked sub-questions are sent, each as "yes". An item with none checked is
                // sent with an empty sub-answer list and no top-level answer.
                List<QuestionareFinishRequest.SubQuestionAnswer> subQuestionAnswerList = new ArrayList<>();
                for (QuestionareResponse.SubQuestion subQuestion : questionAdapterItem.getQuestion().getSubQuestions()){
                    if (subQuestion.isAnswer()){
                        subQuestionAnswerList.add(QuestionareFinishRequest.SubQuestionAnswer.builder()
                                .question(subQuestion.getQuestion())
                                .answer("yes")
                                .build());
                    }
                }
                questionAnswerList.add(QuestionareFinishRequest.QuestionAnswer.builder()
                        .question(questionAdapterItem.getQuestion().getQuestion())
                        .subQuestionAnswers(subQuestionAnswerList)
                        .build());
            }

        }
        return questionAnswerList;
    }

    private void sendAnswers(List<QuestionareFinishRequest.QuestionAnswer> questionAnswers) {
        // Builds and posts the request, then decides the next step from the same answers without
        // waiting for the POST. The POST's outcome only hides the loading indicator, and unlike
        // the GET it has no retry logic.
        request = QuestionareFinishRequest.builder()
                .questionAnswers(questionAnswers)
                .build();
        showLoading();
        addSubscription("POST_SURVEY_ANSWERS", medicoverApiService.postQuestionAnswers(request, LanguageUtils.getApiLangShort())
                .compose(ObservableTransformations.applySchedulers())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                    }

                    @Override
                    public void onNext(String s) {
                    }
                }));

        if (isNurse){
            // An answer counts as yes if any of its sub-answers is yes, or, when it has no
            // sub-answers, if its own answer is yes. Example: a simple "no" plus one sub-question
            // item with a checked sub-question makes allNegative false. A sub-question item with
            // nothing checked has an empty list and a null answer, so it counts as negative.
            boolean allNegative = true;
            for (QuestionareFinishRequest.QuestionAnswer questionAnswer : questionAnswers){
                if (questionAnswer.getSubQuestionAnswers() != null && questionAnswer.getSubQuestionAnswers().size() > 0){
                    for (QuestionareFinishRequest.SubQuestionAnswer subQuestionAnswer : questionAnswer.getSubQuestionAnswers()){
                        if (subQuestionAnswer.getAnswer().equals("yes")){
                            allNegative = false;
                        }
                    }
                }else if (questionAnswer.getAnswer() != null && questionAnswer.getAnswer().equals("yes")){
                    allNegative = false;
                }
            }
            // If every answer is no, the nurse dialog opens. Any yes books an internist visit
            // directly.
            if (allNegative){
                showNurseDialog();
            }else{
                Action.Filters filters = null;
                if (modal != null){
                    // The last action with the internist code wins. If no action matches, filters
                    // stays null and nothing is opened.
                    for (Action action : modal.getActions()){
                        if (action.getActionCd().equals("SimpleCases_ColdAndFlu_BookAppointmentInternist")){
                            filters = action.getFilters();
                        }
                    }

                    if (filters != null){
                        ((MainActivity) getActivity()).replaceFragment(PlanVisitFragment.newInstance(filters, true, getString(R.string.plan_visit), getPhoneIds(((MainActivity) getActivity()).popupsList), false), true);
                        rxBus.post(MenuItemPickedEvent.builder().itemId(R.id.plan_visit).build());
                    }
                }else{
                    // Joins the specialties with '|' and drops the trailing one: ["12","34"] gives
                    // "12|34|" and then "12|34". An empty list would make substring(0, -1) throw,
                    // so specialties must be non-empty here.
                    if (isSelector){
                        String basicSpec = "";
                        for (String spec : specialties){
                            basicSpec = basicSpec + spec + "|";
                        }
                        String spec = basicSpec.substring(0, basicSpec.length() - 1);
                        // The filters carry the region narrowed to int, booking type 2, the first
                        // specialty parsed as the specialization and the joined list. Each entry
                        // must parse as a number, or Integer.valueOf throws.
                        Action.Filters filters1 = new Action.Filters();
                        filters1.setRegionId((int) regionId);
                        filters1.setBookingTypeId(2);
                        filters1.setSpecializationId(Integer.valueOf(specialties.get(0)));
                        filters1.setSelectedSpecialties(spec);

                        // The list screen receives the first specialty id, the current date, every
                        // specialty id parsed to long, a one-element region array and the filters
                        // built above.
                        long tempSpecialization = Long.valueOf(specialties.get(0));
                        Date endDate = new Date();
                        long[] specializationIdsFinal = new long[specialties.size()];
                        for (int specializationCounter = 0; specializationCounter < specialties.size(); specializationCounter++){
                            specializationIdsFinal[specializationCounter] = Long.valueOf(specialties.get(specializationCounter));
                        }
                        long[] regionIdsFinal = {regionId};
                        getBaseActivity().replaceFragment(
                                PlanVisitListFragment.newInstance(0L, 0L, 0L, regionId, 0L, tempSpecialization, endDate, false, specializationIdsFinal, regionIdsFinal, false, filters1, false, false, true, null),
                                true, "PlanVisitListFragment");
                        rxBus.post(MenuItemPickedEvent.builder().itemId(R.id.plan_visit).build());
                    }else{
                        ((MainActivity) getActivity()).replaceFragment(PlanVisitFragment.newInstance(false), true);
                        rxBus.post(MenuItemPickedEvent.builder().itemId(R.id.plan_visit).build());
                    }
                }
            }
        }else{
            // Uses the same yes rule as the nurse branch. Any yes opens the positive dialog;
            // otherwise the negative dialog for the user's age group opens.
            boolean anyPositive = false;
            for (QuestionareFinishRequest.QuestionAnswer questionAnswer : questionAnswers){
                if (questionAnswer.getSubQuestionAnswers() != null && questionAnswer.getSubQuestionAnswers().size() > 0){
                    for (QuestionareFinishRequest.SubQuestionAnswer subQuestionAnswer : questionAnswer.getSubQuestionAnswers()){
                        if (subQuestionAnswer.getAnswer().equals("yes")){
                            anyPositive = true;
                        }
                    }
                }else if (questionAnswer.getAnswer() != null && questionAnswer.getAnswer().equals("yes")){
                    anyPositive = true;
                }
            }
            if (anyPositive){
                showPositiveDialog();
            }else{
                if (!isCurrentUserOver18()){
                    showNegativeDialogChild();
                }else{
                    showNegativeDialogAdult();
                }
            }
        }
    }

    private boolean validateSurvey() {
        // Only simple items are checked, so items with sub-questions never stop sending. An empty
        // list yields true.
        boolean isOk = true;
        for (BaseQuestionItem item : adapter.getData()){
            if (item.getClass().getName().equals(QuestionSimpleItem.class.getName())){
                QuestionSimpleItem questionAdapterItem = (QuestionSimpleItem) item;
                if (!questionAdapterItem.isAnswered()){
                    isOk = false;
                }
            }
        }
        return isOk;
    }

    @Override
    public void onRadioBttClicked(QuestionSimpleItem questionSimpleItem, int radioAnswer) {
        // Stores the answer on the item, then checks the whole list. Once every simple item is
        // answered, the button becomes clickable and blue. Its click listener is set again on each
        // passing click, replacing the previous one.
        questionSimpleItem.setAnswer(radioAnswer);
        boolean isAnswered = validateSurvey();
        if (isAnswered){
            send.setClickable(true);
            send.setBackground(getResources().getDrawable(R.drawable.bg_button_blue));
            send.setOnClickListener(view -> sendAnswers(buildAnswers()));
        }
    }

    // Spans the text between the first and last '#' marker; the markers themselves are removed.
    public SpannableString getSpannedText(int stringId, Object object){
        // Subtracting one from the last marker's index maps the closing marker onto the text with
        // both markers removed. In "ab#cd#e" the markers sit at 2 and 5, so the end becomes 4 and
        // the span covers "cd" in "abcde". The string needs exactly two markers for the offsets to
        // line up.
        String wholeString = getString(stringId);
        int firstHash = wholeString.indexOf('#');
        int lastHash = wholeString.lastIndexOf('#') - 1;

        String clearString = wholeString.replaceAll("#", "");

        SpannableString spannableString = new SpannableString(clearString);
        spannableString.setSpan(object, firstHash, lastHash, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Same as the resource overload but for a string already resolved; onViewCreated uses it for
     * the information clause.
     */
    public SpannableString getSpannedText(String wholeString, Object object){
        int firstHash = wholeString.indexOf('#');
        int lastHash = wholeString.lastIndexOf('#') - 1;

        String clearString = wholeString.replaceAll("#", "");

        SpannableString spannableString = new SpannableString(clearString);
        spannableString.setSpan(object, firstHash, lastHash, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }


    private void showPositiveDialog() {

        // A non-cancelable dialog. Close dismisses it without emitting, so the subscriber below
        // gets no result; plan advice emits 1 and completes.
        addSubscription("SHOW_POSITIVE_DIALOG", ObservableDialogs.showCustomDialog(getActivity(), R.layout.dialog_pfm_survey_positive, new CustomDialog.DialogSetup() {
            @Override
            public void setup(Dialog dialog, Subscriber<Integer> subscriber) {
                dialog.setCancelable(false);
                TextView description1 = (TextView) dialog.findViewById(R.id.description1);
                TextView description2 = (TextView) dialog.findViewById(R.id.description2);
                Button planAdvice = (Button) dialog.findViewById(R.id.plan_advice);
                TextView close = (TextView) dialog.findViewById(R.id.close);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // Both spans draw the marked parts of the two descriptions in bold black without
                // underline, and their onClick does nothing.
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        if (isAdded()){
                            ds.setColor(getResources().getColor(R.color.black));
                            ds.setFakeBoldText(true);
                            ds.setUnderlineText(false);
                        }
                    }

                    @Override
                    public void onClick(@NonNull View widget) {

                    }
                };

                ClickableSpan clickableSpan2 = new ClickableSpan() {
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        if (isAdded()){
                            ds.setColor(getResources().getColor(R.color.black));
                            ds.setFakeBoldText(true);
                            ds.setUnderlineText(false);
                        }
                    }

                    @Override
                    public void onClick(@NonNull View widget) {

                    }
                };

                description1.setText(getSpannedText(R.string.dialog_survey_positive_description_1, clickableSpan));
                description2.setText(getSpannedText(R.string.dialog_survey_positive_description_2, clickableSpan2));

                planAdvice.setOnClickListener(view -> {
                    subscriber.onNext(1);
                    subscriber.onCompleted();
                });
            }
        }).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer result) {
                // With a modal, action 0's filters open advice booking. Without one, the selector
                // route or the plain visit planner is used, built the same way as the direct
                // routes in sendAnswers.
                if (result == 1){
                    //go to plan an advice
                    if (modal != null){
                        ((MainActivity) getActivity()).replaceFragment(PlanVisitFragment.newInstance(modal.getActions().get(0).getFilters(), getString(R.string.plan_advice), true), true);
                        rxBus.post(MenuItemPickedEvent.builder().itemId(R.id.plan_advice).build());
                    }else{
                        if (isSelector){
                            String basicSpec = "";
                            for (String spec : specialties){
                                basicSpec = basicSpec + spec + "|";
                            }
                            String spec = basicSpec.substring(0, basicSpec.length() - 1);

                            Action.Filters filters = new Action.Filters();
                            filters.setRegionId((int) regionId);
                            filters.setBookingTypeId(2);
                            filters.setSpecializationId(Integer.valueOf(specialties.get(0)));
                            filters.setSelectedSpecialties(spec);

                            long tempSpecialization = Long.valueOf(specialties.get(0));
                            Date endDate = new Date();

                            long[] specializationIdsFinal = new long[specialties.size()];
                            for (int specializationCounter = 0; specializationCounter < specialties.size(); specializationCounter++){
                                specializationIdsFinal[specializationCounter] = Long.valueOf(specialties.get(specializationCounter));
                            }
                            long[] regionIdsFinal = {regionId};

                            getBaseActivity().replaceFragment(
                                    PlanVisitListFragment.newInstance(0L, 0L, 0L, regionId, 0L, tempSpecialization, endDate, false, specializationIdsFinal, regionIdsFinal, false, filters, false, false, true, null),
                                    true, "PlanVisitListFragment");
                            rxBus.post(MenuItemPickedEvent.builder().itemId(R.id.plan_visit).build());
                        }else{
                            ((MainActivity) getActivity()).replaceFragment(PlanVisitFragment.newInstance(false), true);
                            rxBus.post(MenuItemPickedEvent.builder().itemId(R.id.plan_visit).build());
                        }
                    }
                }
            }
        }));
    }

    private void showNurseDialog() {
        // Shown when every nurse answer is no. Close dismisses the dialog and also goes back; the
        // buttons emit 1 for the nurse choice and 2 for the internist choice.
        addSubscription("SHOW_NURSE_DIALOG", ObservableDialogs.showCustomDialog(getActivity(), R.layout.dialog_pfm_survey_nurse, new CustomDialog.DialogSetup() {
            @Override
            public void setup(Dialog dialog, Subscriber<Integer> subscriber) {
                dialog.setCancelable(false);
                TextView close = (TextView) dialog.findViewById(R.id.close);
                Button planNurse = (Button) dialog.findViewById(R.id.plan_nurse);
                Button planInternist = (Button) dialog.findViewById(R.id.plan_internist);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        getBaseActivity().onBackPressed();
                    }
                });

                planNurse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        subscriber.onNext(1);
                        subscriber.onCompleted();
                    }
                });
                planInternist.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        subscriber.onNext(2);
                        subscriber.onCompleted();
                    }
                });
            }
        }).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer result) {
                // Result 1 looks up the nurse action by code, and the last match wins. Without a
                // modal but with the selector flag, it searches a single fixed specialization id
                // instead of the passed specialties. If no action matches, or there is no modal
                // and no selector flag, nothing is opened.
                if (result == 1){
                    //go to plan nurse
                    if (modal != null){
                        Action.Filters filters = null;
                        for (Action action : modal.getActions()){
                            if (action.getActionCd().equals("SimpleCases_ColdAndFlu_BookAppointmentNurse")){
                                filters = action.getFilters();
                            }
                        }
                        if (filters != null){
                            ((MainActivity) getActivity()).replaceFragment(PlanVisitFragment.newInstance(filters, true, getString(R.string.plan_visit), getPhoneIds(((MainActivity) getActivity()).popupsList), false), true);
                            rxBus.post(MenuItemPickedEvent.builder().itemId(R.id.plan_visit).build());
                        }
                    }else{
                        if (isSelector){
                            List<String> specialityId = new ArrayList<>();
                            // The one-element list passes through the same join and parse steps as
                            // the other selector routes, so the joined string is just that id.
                            specialityId.add("63156");
                            String basicSpec = "";
                            for (String spec : specialityId){
                                basicSpec = basicSpec + spec + "|";
                            }
                            String spec = basicSpec.substring(0, basicSpec.length() - 1);

                            Action.Filters filters1 = new Action.Filters();
                            filters1.setRegionId((int) regionId);
                            filters1.setBookingTypeId(2);
                            filters1.setSpecializationId(63156);
                            filters1.setSelectedSpecialties(spec);

                            long tempSpecialization = Long.valueOf(specialityId.get(0));
                            Date endDate = new Date();
                            long[] specializationIdsFinal = new long[specialityId.size()];
                            for (int specializationCounter = 0; specializationCounter < specialityId.size(); specializationCounter++){
                                specializationIdsFinal[specializationCounter] = Long.valueOf(specialityId.get(specializationCounter));
                            }
                            long[] regionIdsFinal = {regionId};

                            getBaseActivity().replaceFragment(
                                    PlanVisitListFragment.newInstance(0L, 0L, 0L, regionId, 0L, tempSpecialization, endDate, false, specializationIdsFinal, regionIdsFinal, false, filters1, false, false, true, null),
                                    true, "PlanVisitListFragment");
                            rxBus.post(MenuItemPickedEvent.builder().itemId(R.id.plan_visit).build());
                        }
                    }
                }else if (result == 2){
                    //go to plan visit
                    if (modal != null){
                        // Mirrors the internist route in sendAnswers. The difference is that
                        // without a modal and without the selector flag, nothing is opened.
                        Action.Filters filters = null;
                        for (Action action : modal.getActions()){
                            if (action.getActionCd().equals("SimpleCases_ColdAndFlu_BookAppointmentInternist")){
                                filters = action.getFilters();
                            }
                        }
                        if (filters != null){
                            ((MainActivity) getActivity()).replaceFragment(PlanVisitFragment.newInstance(filters, true, getString(R.string.plan_visit), getPhoneIds(((MainActivity) getActivity()).popupsList), false), true);
                            rxBus.post(MenuItemPickedEvent.builder().itemId(R.id.plan_visit).build());
                        }
                    }else{
                        if (isSelector){
                            String basicSpec = "";
                            for (String spec : specialties){
                                basicSpec = basicSpec + spec + "|";
                            }
                            String spec = basicSpec.substring(0, basicSpec.length() - 1);

                            Action.Filters filters = new Action.Filters();
                            filters.setRegionId((int) regionId);
                            filters.setBookingTypeId(2);
                            filters.setSpecializationId(Integer.valueOf(specialties.get(0)));
                            filters.setSelectedSpecialties(spec);

                            long tempSpecialization = Long.valueOf(specialties.get(0));
                            Date endDate = new Date();

                            long[] specializationIdsFinal = new long[specialties.size()];
                            for (int specializationCounter = 0; specializationCounter < specialties.size(); specializationCounter++){
                                specializationIdsFinal[specializationCounter] = Long.valueOf(specialties.get(specializationCounter));
                            }
                            long[] regionIdsFinal = {regionId};

                            getBaseActivity().replaceFragment(
                                    PlanVisitListFragment.newInstance(0L, 0L, 0L, regionId, 0L, tempSpecialization, endDate, false, specializationIdsFinal, regionIdsFinal, false, filters, false, false, true, null),
                                    true, "PlanVisitListFragment");
                            rxBus.post(MenuItemPickedEvent.builder().itemId(R.id.plan_visit).build());
                        }
                    }
                }
            }
        }));
    }

    private void showNegativeDialogAdult() {
        // Shown to adults with no yes answer. Close only dismisses; plan visit emits 1.
        addSubscription("SHOW_NEGATIVE_DIALOG_ADULT", ObservableDialogs.showCustomDialog(getActivity(), R.layout.dialog_pfm_survey_negative_adult, new CustomDialog.DialogSetup() {
            @Override
            public void setup(Dialog dialog, Subscriber<Integer> subscriber) {
                dialog.setCancelable(false);
                Button planVisit = (Button) dialog.findViewById(R.id.plan_visit);
                TextView close = (TextView) dialog.findViewById(R.id.close);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                planVisit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        subscriber.onNext(1);
                        subscriber.onCompleted();
                    }
                });
            }
        }).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer result) {
                if (result == 1){
                    // With a modal, visit booking opens with action 1's filters, so the modal
                    // needs at least two actions. Without one, the selector route or the plain
                    // visit planner is used.
                    if (modal != null){
                        ((MainActivity) getActivity()).replaceFragment(PlanVisitFragment.newInstance(modal.getActions().get(1).getFilters(), true, getString(R.string.plan_visit), getPhoneIds(((MainActivity) getActivity()).popupsList), false), true);
                        rxBus.post(MenuItemPickedEvent.builder().itemId(R.id.plan_visit).build());
                    }else{
                        if (isSelector){
                            String basicSpec = "";
                            for (String spec : specialties){
                                basicSpec = basicSpec + spec + "|";
                            }
                            String spec = basicSpec.substring(0, basicSpec.length() - 1);

                            Action.Filters filters = new Action.Filters();
                            filters.setRegionId((int) regionId);
                            filters.setBookingTypeId(2);
                            filters.setSpecializationId(Integer.valueOf(specialties.get(0)));
                            filters.setSelectedSpecialties(spec);

                            long tempSpecialization = Long.valueOf(specialties.get(0));
                            Date endDate = new Date();

                            long[] specializationIdsFinal = new long[specialties.size()];
                            for (int specializationCounter = 0; specializationCounter < specialties.size(); specializationCounter++){
                                specializationIdsFinal[specializationCounter] = Long.valueOf(specialties.get(specializationCounter));
                            }
                            long[] regionIdsFinal = {regionId};

                            getBaseActivity().replaceFragment(
                                    PlanVisitListFragment.newInstance(0L, 0L, 0L, regionId, 0L, tempSpecialization, endDate, false, specializationIdsFinal, regionIdsFinal, false, filters, false, false, true, null),
                                    true, "PlanVisitListFragment");
                            rxBus.post(MenuItemPickedEvent.builder().itemId(R.id.plan_visit).build());
                        }else{
                            ((MainActivity) getActivity()).replaceFragment(PlanVisitFragment.newInstance(false), true);
                            rxBus.post(MenuItemPickedEvent.builder().itemId(R.id.plan_visit).build());
                        }
                    }
                }
            }
        }));
    }

    private void showNegativeDialogChild() {
        // Same flow as the adult dialog but with its own layout. Result 1 follows the same routes.
        addSubscription("SHOW_NEGATIVE_DIALOG_CHILD", ObservableDialogs.showCustomDialog(getActivity(), R.layout.dialog_pfm_survey_negative_child, new CustomDialog.DialogSetup() {
            @Override
            public void setup(Dialog dialog, Subscriber<Integer> subscriber) {
                dialog.setCancelable(false);
                Button planVisit = (Button) dialog.findViewById(R.id.plan_visit);
                TextView close = (TextView) dialog.findViewById(R.id.close);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                planVisit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        subscriber.onNext(1);
                        subscriber.onCompleted();
                    }
                });
            }
        }).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer result) {
                if (result == 1){
                    if (modal != null){
                        ((MainActivity) getActivity()).replaceFragment(PlanVisitFragment.newInstance(modal.getActions().get(1).getFilters(), true, getString(R.string.plan_visit), getPhoneIds(((MainActivity) getActivity()).popupsList), false), true);
                        rxBus.post(MenuItemPickedEvent.builder().itemId(R.id.plan_visit).build());
                    }else{
                        if (isSelector){
                            String basicSpec = "";
                            for (String spec : specialties){
                                basicSpec = basicSpec + spec + "|";
                            }
                            String spec = basicSpec.substring(0, basicSpec.length() - 1);

                            Action.Filters filters = new Action.Filters();
                            filters.setRegionId((int) regionId);
                            filters.setBookingTypeId(2);
                            filters.setSpecializationId(Integer.valueOf(specialties.get(0)));
                            filters.setSelectedSpecialties(spec);

                            long tempSpecialization = Long.valueOf(specialties.get(0));
                            Date endDate = new Date();

                            long[] specializationIdsFinal = new long[specialties.size()];
                            for (int specializationCounter = 0; specializationCounter < specialties.size(); specializationCounter++){
                                specializationIdsFinal[specializationCounter] = Long.valueOf(specialties.get(specializationCounter));
                            }
                            long[] regionIdsFinal = {regionId};

                            getBaseActivity().replaceFragment(
                                    PlanVisitListFragment.newInstance(0L, 0L, 0L, regionId, 0L, tempSpecialization, endDate, false, specializationIdsFinal, regionIdsFinal, false, filters, false, false, true, null),
                                    true, "PlanVisitListFragment");
                            rxBus.post(MenuItemPickedEvent.builder().itemId(R.id.plan_visit).build());
                        }else{
                            ((MainActivity) getActivity()).replaceFragment(PlanVisitFragment.newInstance(false), true);
                            rxBus.post(MenuItemPickedEvent.builder().itemId(R.id.plan_visit).build());
                        }
                    }
                }
            }
        }));
    }

    private boolean isCurrentUserOver18() {
        // In dependent-profile mode, the container's own flag decides. Otherwise the age is worked
        // out from the account's date of birth, and exactly 18 counts as over 18.
        if (accountContainer.isDependentProfileMode()){
            return accountContainer.isDependentOver18();
        }
        return Utils.calculateUserAge(accountContainer.getGetPersonalDataResponse().getDateOfBirth()) >= 18;
    }
}
