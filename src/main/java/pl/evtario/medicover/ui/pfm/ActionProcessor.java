/*
 * Turns an Action described by the server into navigation in the app. The action's type picks what
 * happens: open the next PFM screen, place a phone call after a confirmation dialog and a
 * permission grant, open a link, show a survey or the visit planner, or post a modal event. For
 * "native" actions, the action code is matched against fixed lists of codes instead. Subclass
 * fragments call processAction and share the base fragment's rxBus, accountContainer and keyed
 * subscriptions. The call and surveyModal branches continue in RxJava callbacks, and the survey
 * path can chain a second request whose answer picks between the survey and the planner.
 */
package pl.evtario.medicover.ui.pfm;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.tbruyelle.rxpermissions.RxPermissions;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import pl.evtario.medicover.R;
import pl.evtario.medicover.Utils;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.api.medicover.response.Action;
import pl.evtario.medicover.api.medicover.response.HasReferralForConsultationResponse;
import pl.evtario.medicover.api.medicover.response.SurveyStatusResponse;
import pl.evtario.medicover.api.mobile.response.ReferralDetails;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.events.MenuItemPickedEvent;
import pl.evtario.medicover.events.PFMModalEvent;
import pl.evtario.medicover.events.ShowFeatureDisabledMonitEvent;
import pl.evtario.medicover.ui.activity.MainActivity;
import pl.evtario.medicover.ui.askdoctor.AskDoctorFragment;
import pl.evtario.medicover.ui.dialogs.YesNoMessageDialog;
import pl.evtario.medicover.ui.drugs.DrugsFragment;
import pl.evtario.medicover.ui.home.New.HomeNewFragment;
import pl.evtario.medicover.ui.user.UserAccountFragment;
import pl.evtario.medicover.ui.visits.PlanVisitFragment;
import pl.evtario.medicover.ui.visits.VisitsFragment;
import pl.evtario.medicover.utils.ConfigUtils;
import pl.evtario.medicover.utils.LanguageUtils;
import pl.evtario.medicover.utils.ObservableTransformations;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Abstract fragment base that holds the action-dispatch logic. It declares no abstract methods, so
 * subclasses only add their own screens and call processAction when the user picks an action.
 */
public abstract class ActionProcessor extends BaseFragment {

    /**
     * Field-injected, so it stays null until the injector has run for this fragment. Only the
     * surveyModal branch uses it, for the survey status and referral requests.
     */
    @Inject
    MedicoverApiService medicoverApiService;

    /**
     * Dispatches on action.getActionType() with exact, case-sensitive comparisons. A type, or for
     * "native" a code, that matches no branch does nothing. stage is read only by the "void"
     * branch, and welcomeText is passed on to the screens that take a label. A null actionType
     * throws before any branch runs, and a null actionCd throws once the "native" branch compares
     * codes.
     */
    protected void processAction(Action action, int stage, String welcomeText) {
        final String actionType = action.getActionType();
        final String actionCd = action.getActionCd();
        // A "void" action carries only child actions. Both stage 1 and stage 2 open the
        // second-stage list with those children and the welcome text; any other stage value leaves
        // the screen unchanged.
        if (actionType.equals("void")) {
            if (stage == 1) {
                getBaseActivity().replaceFragment(PfmStageTwoFragment.newInstance(action.getActions(), action.getChildActionsInfo(), welcomeText), true);
            } else if (stage == 2) {
                getBaseActivity().replaceFragment(PfmStageTwoFragment.newInstance(action.getActions(), action.getChildActionsInfo(), welcomeText), true);
            }
        } else if (actionType.equals("call")) {
            // The dialog observable yields the user's yes/no answer. The chain runs on the
            // schedulers from applySchedulers, turns a yes into a CALL_PHONE permission request
            // and hands the grant result to the subscriber below. The subscription is kept under
            // the key "RX_CALL_YES_NO".
            addSubscription("RX_CALL_YES_NO", YesNoMessageDialog
                    .getObservable(
                            getBaseActivity(),
                            null,
                            String.format(getString(R.string.call_number_question), action.getCallPhoneNumber()),
                            getString(R.string.yes), getString(R.string.no)
                    )
                    .compose(ObservableTransformations.applySchedulers())
                    .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                        @Override
                        public Observable<Boolean> call(Boolean accepted) {
                            // A "no" maps to an empty observable, which completes without calling
                            // onNext, so declining the dialog ends the flow with no toast.
                            if (accepted) {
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
                        public void onError(Throwable e) {
                            // Any error from the dialog or permission chain is reported with the
                            // same permission-not-granted toast as a refusal.
                            Toast.makeText(getContext(), R.string.call_phone_permission_not_granted, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onNext(Boolean accepted) {
                            // Here accepted is the permission result, not the dialog answer; false
                            // means the CALL_PHONE permission was refused.
                            if (accepted) {
                                Intent intent = new Intent(Intent.ACTION_CALL);
                                // The dial URI is built by plain concatenation, so a number "123"
                                // gives "tel:123", using the number exactly as the action supplies
                                // it.
                                intent.setData(Uri.parse("tel:" + action.getCallPhoneNumber()));
                                try {
                                    // ACTION_CALL needs the granted permission. If the system
                                    // still refuses, the SecurityException is caught and shown as
                                    // the same toast instead of propagating out of onNext.
                                    getContext().startActivity(intent);
                                } catch (SecurityException e) {
                                    Toast.makeText(getContext(), R.string.call_phone_permission_not_granted, Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(getContext(), R.string.call_phone_permission_not_granted, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }));

        } else if (actionType.equals("PFM")) {
            // "PFM" actions open a web view for the action itself, with the welcome text passed
            // along as its label.
            getBaseActivity().replaceFragment(PfmWebViewFragment.newInstance(action, welcomeText), true);
        } else if (actionType.equals("link")) {
            // The activity reports through the callback whether the link may be opened. Only a
            // true answer starts an ACTION_VIEW intent for the action's link URL.
            getBaseActivity().goToWebAddress(new Action1<Boolean>() {
                @Override
                public void call(Boolean aBoolean) {
                    if (aBoolean) {
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(action.getLinkUrl()));
                        // Started through the fragment itself, whereas the call intent above goes
                        // through getContext().
                        startActivity(i);
                    }
                }
            });
        } else if (actionType.equals("surveyModalNurse")) {

            // Nurse survey: when Polish is the current language, adults get the survey screen.
            // Minors, and every user in other languages, go straight to the visit planner with the
            // filters of the modal's cold-and-flu internist booking action.
            Action.Modal modal = action.getModal();
            // Stays null when no modal action has that code, in which case no navigation happens
            // at all.
            Action.Filters filters = null;

            if (LanguageUtils.isCurrentPL()) {
                if (isCurrentUserOver18()) {
                    // The true flag reaches the survey fragment only on this path; the general
                    // survey branch below passes a status response or null instead.
                    getBaseActivity().replaceFragment(PfmSurveyFragment.newInstance(modal, true), true);
                } else {
                    // The loop has no break, so if several modal actions share the code, the last
                    // one's filters win.
                    for (Action tmp : modal.getActions()) {
                        if (tmp.getActionCd().equals("SimpleCases_ColdAndFlu_BookAppointmentInternist")) {
                            filters = tmp.getFilters();
                        }
                    }
                    // Casts the host to MainActivity for clearBackStack and popupsList; any other
                    // host activity throws ClassCastException here.
                    if (filters != null) {
                        ((MainActivity) getActivity()).clearBackStack();
                        ((MainActivity) getActivity()).replaceFragment(PlanVisitFragment.newInstance(filters, true, getString(R.string.plan_visit), getPhoneIds(((MainActivity) getActivity()).popupsList), false), true);
                        // Posts the plan_visit menu id on rxBus after navigating, as every other
                        // path that opens the visit planner does.
                        rxBus.post(MenuItemPickedEvent.builder().itemId(R.id.plan_visit).build());
                    }
                }
            } else {

                // Same search and navigation as the minor case above, done without any age check.
                for (Action tmp : modal.getActions()) {
                    if (tmp.getActionCd().equals("SimpleCases_ColdAndFlu_BookAppointmentInternist")) {
                        filters = tmp.getFilters();
                    }
                }
                if (filters != null) {
                    ((MainActivity) getActivity()).clearBackStack();
                    ((MainActivity) getActivity()).replaceFragment(PlanVisitFragment.newInstance(filters, true, getString(R.string.plan_visit), getPhoneIds(((MainActivity) getActivity()).popupsList), false), true);
                    rxBus.post(MenuItemPickedEvent.builder().itemId(R.id.plan_visit).build());
                }

            }

        } else if (actionType.equals("surveyModal")) {

            // General survey: first asks the API for the patient's survey status, then picks
            // between the survey and the visit planner using the second modal action's filters.
            // modal.getActions() must hold at least two entries and the second must have non-null
            // filters, or the checks below throw.
            final Action.Modal modal = action.getModal();
            // Only the list reference is read here, before the request; its contents are read when
            // a callback runs. An empty list skips straight to the survey on the local path.
            final List<ReferralDetails> referralsDetailsList = ((MainActivity) getActivity()).pendingReferrals;
            // getPatientMRNBasedOnMode() must return a decimal number string, since Long.parseLong
            // throws NumberFormatException before any request is made. The HAS_REFERRAL requests
            // below pass the same value as a string.
            addSubscription("RX_SURVEY_STATUS", medicoverApiService.getSurveyStatus(Long.parseLong(getPatientMRNBasedOnMode()))
                    .compose(ObservableTransformations.<SurveyStatusResponse>applySchedulers())
                    .onErrorReturn(new Func1<Throwable, SurveyStatusResponse>() {
                        @Override
                        public SurveyStatusResponse call(Throwable throwable) {
                            return null;
                        }
                    })
                    .subscribe(new Subscriber<SurveyStatusResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                            // Mirrors the decision made in onNext below, but passes null in place
                            // of the survey status on every survey path.
                            if (modal.getActions().get(1).getFilters().getBookingTypeId() == 1 || (modal.getActions().get(1).getFilters().getSpecializationId() == 0
                                    && (modal.getActions().get(1).getFilters().getSelectedSpecialties() == null || modal.getActions().get(1).getFilters().getSelectedSpecialties().isEmpty()))) {
                                if (!referralsDetailsList.isEmpty()) {
                                    boolean hasValidReferral = false;
                                    // a referral counts if it was created within the last three days
                                    for (ReferralDetails referralDetails : referralsDetailsList) {
                                        // 259200 seconds times 1000 is 259,200,000 ms, or 72
                                        // hours, so a referral created 71 hours ago counts and one
                                        // created 73 hours ago does not. A creation date later
                                        // than the current clock gives a negative difference and
                                        // also counts, and a null creation date throws.
                                        if (new Date().getTime() - referralDetails.getCreationDate().getTime() <= 259200L * 1000L) {
                                            hasValidReferral = true;
                                            // Stops at the first recent referral, so the order of
                                            // the list does not change the result.
                                            break;
                                        }
                                    }

                                    // One recent referral is enough to skip the survey and open
                                    // the planner with the second modal action's filters and the
                                    // trailing flag set to true.
                                    if (hasValidReferral) {
                                        getBaseActivity().replaceFragment(PlanVisitFragment.newInstance(modal.getActions().get(1).getFilters(), true, getString(R.string.plan_visit), getPhoneIds(((MainActivity) getActivity()).popupsList), true), true);
                                        rxBus.post(MenuItemPickedEvent.builder().itemId(R.id.plan_visit).build());
                                    } else {
                                        getBaseActivity().replaceFragment(PfmSurveyFragment.newInstance(modal, null), true);
                                    }
                                } else {
                                    getBaseActivity().replaceFragment(PfmSurveyFragment.newInstance(modal, null), true);
                                }
                            } else {
                                // Computes the day three calendar days before now in the device's
                                // default time zone and formats it as yyyy-MM-dd. The string is
                                // sent with the specialization id to hasReferralForConsultation.
                                // Unlike the 72-hour check above, only the day is sent, not the
                                // time of day.
                                Date currDate = new Date();
                                Calendar cal = Calendar.getInstance();
                                cal.setTime(currDate);
                                cal.add(Calendar.DATE, -3);
                                Date dateBefore3Days = cal.getTime();
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                String dateBefore3DaysString = sdf.format(dateBefore3Days);

                                // Stored under "HAS_REFERRAL", the same key the onNext path uses
                                // for its own referral request.
                                addSubscription("HAS_REFERRAL",
                                        medicoverApiService.hasReferralForConsultation(getPatientMRNBasedOnMode(), modal.getActions().get(1).getFilters().getSpecializationId(), dateBefore3DaysString)
                                                .compose(ObservableTransformations.applySchedulers())
                                                .subscribe(new Subscriber<HasReferralForConsultationResponse>() {
                                                    @Override
                                                    public void onCompleted() {

                                                    }

                                                    @Override
                                                    public void onError(Throwable e) {
                                                        // A failed referral check falls back to the survey,
                                                        // so the user still gets a screen.
                                                        getBaseActivity().replaceFragment(PfmSurveyFragment.newInstance(modal, null), true);
                                                    }

                                                    @Override
                                                    public void onNext(HasReferralForConsultationResponse hasReferralForConsultationResponse) {
                                                        // A positive answer opens the planner exactly as a
                                                        // recent local referral would; otherwise the survey
                                                        // is shown.
                                                        if (hasReferralForConsultationResponse.isHasUserReferral()) {
                                                            getBaseActivity().replaceFragment(PlanVisitFragment.newInstance(modal.getActions().get(1).getFilters(),
                                                                    true, getString(R.string.plan_visit), getPhoneIds(((MainActivity) getActivity()).popupsList), true), true);
                                                            rxBus.post(MenuItemPickedEvent.builder().itemId(R.id.plan_visit).build());
                                                        } else {
                                                            getBaseActivity().replaceFragment(PfmSurveyFragment.newInstance(modal, null), true);
                                                        }
                                                    }
                                                }));
                            }

                        }

                        @Override
                        public void onNext(final SurveyStatusResponse surveyStatusResponse) {

                            // Chooses the local check when the booking type id is 1, or when no
                            // specialization is set (id 0) and no specialties are selected.
                            // Otherwise it asks the server. For example, type 2 with id 0 and an
                            // empty or null list goes local, while type 2 with id 5 goes to the
                            // server.
                            if (modal.getActions().get(1).getFilters().getBookingTypeId() == 1 || (modal.getActions().get(1).getFilters().getSpecializationId() == 0
                                    && (modal.getActions().get(1).getFilters().getSelectedSpecialties() == null || modal.getActions().get(1).getFilters().getSelectedSpecialties().isEmpty()))) {
                                if (!referralsDetailsList.isEmpty()) {
                                    boolean hasValidReferral = false;
                                    // a referral counts if it was created within the last three days
                                    for (ReferralDetails referralDetails : referralsDetailsList) {
                                        // Same 72-hour window as in onError: 259,200,000 ms
                                        // measured from the current clock to each referral's
                                        // creation time.
                                        if (new Date().getTime() - referralDetails.getCreationDate().getTime() <= 259200L * 1000L) {
                                            hasValidReferral = true;
                                            break;
                                        }
                                    }
                                    if (hasValidReferral) {
                                        getBaseActivity().replaceFragment(PlanVisitFragment.newInstance(modal.getActions().get(1).getFilters(), true, getString(R.string.plan_visit), getPhoneIds(((MainActivity) getActivity()).popupsList), true), true);
                                        rxBus.post(MenuItemPickedEvent.builder().itemId(R.id.plan_visit).build());
                                    } else {
                                        // The status from the first request is forwarded to the
                                        // survey screen; it is null when that request failed,
                                        // because of onErrorReturn above.
                                        getBaseActivity().replaceFragment(PfmSurveyFragment.newInstance(modal, surveyStatusResponse), true);
                                    }

                                } else {
                                    // With no cached referrals, the survey opens at once, without
                                    // a network check.
                                    getBaseActivity().replaceFragment(PfmSurveyFragment.newInstance(modal, surveyStatusResponse), true);
                                }
                            } else {
                                Date currDate = new Date();
                                Calendar cal = Calendar.getInstance();
                                cal.setTime(currDate);
                                cal.add(Calendar.DATE, -3);
                                Date dateBefore3Days = cal.getTime();
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                String dateBefore3DaysString = sdf.format(dateBefore3Days);

                                // Starts only after the status has arrived, so the two requests
                                // run one after the other. The surveyStatusResponse is captured
                                // from the enclosing onNext for the survey fallbacks below.
                                addSubscription("HAS_REFERRAL",
                                        medicoverApiService.hasReferralForConsultation(getPatientMRNBasedOnMode(), modal.getActions().get(1).getFilters().getSpecializationId(), dateBefore3DaysString)
                                                .compose(ObservableTransformations.applySchedulers())
                                                .subscribe(new Subscriber<HasReferralForConsultationResponse>() {
                                                    @Override
                                                    public void onCompleted() {

                                                    }

                                                    @Override
                                                    public void onError(Throwable e) {
                                                        // A failed referral check still opens the survey,
                                                        // now with the status already received.
                                                        getBaseActivity().replaceFragment(PfmSurveyFragment.newInstance(modal, surveyStatusResponse), true);
                                                    }

                                                    @Override
                                                    public void onNext(HasReferralForConsultationResponse hasReferralForConsultationResponse) {
                                                        // The referral answer decides alone here; the cached
                                                        // referral list is not consulted on this path.
                                                        if (hasReferralForConsultationResponse.isHasUserReferral()) {
                                                            getBaseActivity().replaceFragment(PlanVisitFragment.newInstance(modal.getActions().get(1).getFilters(), true, getString(R.string.plan_visit), getPhoneIds(((MainActivity) getActivity()).popupsList), true), true);
                                                            rxBus.post(MenuItemPickedEvent.builder().itemId(R.id.plan_visit).build());
                                                        } else {
                                                            getBaseActivity().replaceFragment(PfmSurveyFragment.newInstance(modal, surveyStatusResponse), true);
                                                        }
                                                    }
                                                }));
                            }
                        }
                    }));

        } else if (actionType.equals("modal")) {
            // A "modal" action is not navigated here. Its body, the labels and filters of its
            // first two actions, and the welcome text are packed into a PFMModalEvent for rxBus
            // subscribers. Fewer than two modal actions throws IndexOutOfBoundsException.
            PFMModalEvent event = PFMModalEvent.builder()
                    .body(action.getModal().getBody())
                    .option1(action.getModal().getActions().get(0).getLabel())
                    .option2(action.getModal().getActions().get(1).getLabel())
                    .filters1(action.getModal().getActions().get(0).getFilters())
                    .filters2(action.getModal().getActions().get(1).getFilters())
                    .labelForWebView(welcomeText)
                    .build();
            rxBus.post(event);
        } else if (actionType.equals("native")) {

            // Every code in this list books a regular visit: the back stack is cleared, the
            // planner opens with the filters sent in the action, and plan_visit is posted as the
            // picked menu item. The branches are tested in order, so a code matched here never
            // reaches the later branches.
            if (actionCd.equals("BackPain_VisitCenter") ||
                    actionCd.equals("Dentist_VisitCenter") ||
                    actionCd.equals("Dermatologist_VisitCenter") ||
                    actionCd.equals("Endocrinologist_VisitCenter") ||
                    actionCd.equals("Gynecologist_VisitCenter") ||
                    actionCd.equals("GynecologistAndPregnancy_ConductingPregnancy") ||
                    actionCd.equals("GynecologistAndPregnancy_VisitCenter") ||
                    actionCd.equals("GynecologistAndPregnancy_VisitCenter_Cytology") ||
                    actionCd.equals("GynecologistAndPregnancy_VisitCenter_Gynecologist") ||
                    actionCd.equals("Oculist_FundusExamination") ||
                    actionCd.equals("Oculist_OtherProblem") ||
                    actionCd.equals("Oculist_VisionTestWithTheSelectionOfGlasses") ||
                    actionCd.equals("Oculist_VisitCenter") ||
                    actionCd.equals("OtherSpecialists_VisitCenter") ||
                    actionCd.equals("Orthopedist_BackPainAndMusculoskeletal_PUR") ||
                    actionCd.equals("Orthopedist_BackPainAndMusculoskeletal_PBP") ||
                    actionCd.equals("Orthopedist_OtherProblems") ||
                    actionCd.equals("Orthopedist_Injuries") ||
                    actionCd.equals("Pediatrician_OtherProblem") ||
                    actionCd.equals("PreventionAndVaccination_VisitCenter") ||
                    actionCd.equals("Survey_Other") ||
                    actionCd.equals("Survey_USG") ||
                    actionCd.equals("VaccinationsAndBalances_VisitCenter") ||
                    actionCd.equals("SimpleCases_OtherProblem") ||
                    actionCd.equals("ConfirmAppointmentCancel_VisitCenter") ||
                    actionCd.equals("SimpleCases_ColdAndFlu_BookAppointment") ||
                    actionCd.equals("SimpleCases_StomachFlu_BookAppointment") ||
                    actionCd.equals("Pediatrician_ColdAndFlu_BookAppointment") ||
                    actionCd.equals("VaccinationsAndBalances_Balances") ||
                    actionCd.equals("Pediatrician_StomachFlu_BookAppointment")) {
                getBaseActivity().clearBackStack();
                getBaseActivity().replaceFragment(PlanVisitFragment.newInstance(action.getFilters(), welcomeText), true);
                rxBus.post(MenuItemPickedEvent.builder().itemId(R.id.plan_visit).build());
            } else if (actionCd.equals("Contact_BookPhone")) {
                getBaseActivity().clearBackStack();
                // Same as the list above, but through the PlanVisitFragment overload with an extra
                // true argument.
                getBaseActivity().replaceFragment(PlanVisitFragment.newInstance(action.getFilters(), welcomeText, true), true);
                rxBus.post(MenuItemPickedEvent.builder().itemId(R.id.plan_visit).build());
            } else if (actionCd.equals("CoronaVirus_Contact_BookPhone")) {
                getBaseActivity().clearBackStack();
                getBaseActivity().replaceFragment(PlanVisitFragment.newInstance(action.getFilters(), welcomeText), true);
                rxBus.post(MenuItemPickedEvent.builder().itemId(R.id.plan_visit).build());
            } else if (actionCd.equals("CoronaVirus_Contact_e-visit")) {
                // For a dependent profile over 18, only the feature-disabled event is posted and
                // nothing else happens. The same check guards the e-visit, telemedicine and
                // ask-doctor codes below.
                if (accountContainer.isDependentProfileMode() && accountContainer.isDependentOver18()) {
                    rxBus.post(new ShowFeatureDisabledMonitEvent());
                } else {
                    // The Runnable does the navigation and is handed to the permission check. The
                    // menu event below is posted right after this call, outside the Runnable, so
                    // it does not wait for the permissions.
                    ConfigUtils.checkAudioVideoPermissions(getBaseActivity(), getBaseActivity(),
                            new Runnable() {
                                @Override
                                public void run() {
                                    getBaseActivity().clearBackStack();
                                    getBaseActivity().replaceFragment(MolWebViewFragment.newInstance(), true, "MolWebViewFragment");
                                }
                            }
                    );
                    rxBus.post(MenuItemPickedEvent.builder().itemId(R.id.e_visit).build());
                }
            } else if (actionCd.equals("GynecologistAndPregnancy_VisitCenter_Swab")) {
                // Builds fresh filters with booking type 2 and specialization id 10244 instead of
                // using the action's filters; every other filter field keeps its default value.
                Action.Filters filters = new Action.Filters();
                filters.setBookingTypeId(2);
                filters.setSpecializationId(10244);
                getBaseActivity().clearBackStack();
                getBaseActivity().replaceFragment(PlanVisitFragment.newInstance(filters, welcomeText), true);
                rxBus.post(MenuItemPickedEvent.builder().itemId(R.id.plan_visit).build());
            } else if (actionCd.equals("Gynecologist_Adults_VisitCenter") || actionCd.equals("Gynecologist_Pediatrician_VisitCenter")) {
                // Same as the swab case, with specialization id 4798, and shared by two codes.
                Action.Filters filters = new Action.Filters();
                filters.setBookingTypeId(2);
                filters.setSpecializationId(4798);
                getBaseActivity().clearBackStack();
                getBaseActivity().replaceFragment(PlanVisitFragment.newInstance(filters, welcomeText), true);
                rxBus.post(MenuItemPickedEvent.builder().itemId(R.id.plan_visit).build());
            } else if (actionCd.equals("Telemedicine")
                    || actionCd.equals("Contact_Telemedicine")) {
                if (accountContainer.isDependentProfileMode() && accountContainer.isDependentOver18()) {
                    rxBus.post(new ShowFeatureDisabledMonitEvent());
                } else {
                    // A non-empty chat base name in the action's filters becomes the parameter.
                    // For the two codes that reach this block without one, the value ends as "",
                    // and the no-argument web view is opened below.
                    String parameterToPass = "polozna";
                    if (action.getFilters() != null &&
                            action.getFilters().getChatBaseName() != null &&
                            !action.getFilters().getChatBaseName().isEmpty()) {
                        parameterToPass = action.getFilters().getChatBaseName();
                    } else if (actionCd.equals("Telemedicine_Internist")) {
                        parameterToPass = "internista";
                    } else if (actionCd.equals("Telemedicine_Pediatrician")) {
                        parameterToPass = "pediatra";
                    } else if (actionCd.equals("Telemedicine_Travel")) {
                        parameterToPass = "medycyna_podrozy";
                    } else if (actionCd.equals("Telemedicine_Dermatologist")) {
                        parameterToPass = "dermatolog";
                    } else if (actionCd.equals("Telemedicine_Endocrinologist")) {
                        parameterToPass = "endokrynolog";
                    } else if (actionCd.equals("Telemedicine_Midwife")) {
                        parameterToPass = "polozna";
                    } else {
                        parameterToPass = "";
                    }

                    // An empty parameter selects the no-argument MolWebViewFragment. A non-empty
                    // one is passed as the first argument, with "" as the second.
                    if (parameterToPass != null && !parameterToPass.isEmpty()) {
                        // parameterToPass is reassigned above, so it is not effectively final and
                        // cannot be captured by the anonymous Runnable; this copy can.
                        String finalParameterToPass = parameterToPass;
                        ConfigUtils.checkAudioVideoPermissions(getBaseActivity(), getBaseActivity(),
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        getBaseActivity().clearBackStack();
                                        getBaseActivity().replaceFragment(MolWebViewFragment.newInstance(finalParameterToPass, ""), true, "MolWebViewFragment");
                                    }
                                }
                        );
                    } else {
                        ConfigUtils.checkAudioVideoPermissions(getBaseActivity(), getBaseActivity(),
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        getBaseActivity().clearBackStack();
                                        getBaseActivity().replaceFragment(MolWebViewFragment.newInstance(), true, "MolWebViewFragment");
                                    }
                                }
                        );
                    }

                    // Posted on both paths, right after the permission check is started, and
                    // before any navigation the Runnable performs.
                    rxBus.post(MenuItemPickedEvent.builder().itemId(R.id.e_visit).build());
                }
            } else if (actionCd.equals("GynecologistAndPregnancy_Telemedicine")
                    || actionCd.equals("Oculist_Telemedicine")
                    || actionCd.equals("OtherSpecialists_Telemedicine")
                    || actionCd.equals("Pediatrician_ColdAndFlu_Telemedicine")
                    || actionCd.equals("Pediatrician_StomachFlu_Telemedicine")
                    || actionCd.equals("PreventionAndVaccination_Telemedicine")
                    || actionCd.equals("SimpleCases_ColdAndFlu_Telemedicine")
                    || actionCd.equals("SimpleCases_OtherProblem_Telemedicine")
                    || actionCd.equals("SimpleCases_StomachFlu_Telemedicine")
                    || actionCd.equals("VaccinationsAndBalances_Telemedicine")
                    || actionCd.equals("Telemedicine_Internist")
                    || actionCd.equals("Telemedicine_Pediatrician")
                    || actionCd.equals("Telemedicine_Travel")
                    || actionCd.equals("Telemedicine_Dermatologist")
                    || actionCd.equals("Telemedicine_Endocrinologist")
                    || actionCd.equals("Telemedicine_Midwife")
                    || actionCd.equals("Endocrinologist_Telemedicine")
                    || actionCd.equals("Dermatologist_Telemedicine")) {
                // Specialist telemedicine codes get the same adult-dependent block. Then the
                // parameter comes from the filters' chat base name or, for the Telemedicine_
                // codes, from a fixed name per code.
                if (accountContainer.isDependentProfileMode() && accountContainer.isDependentOver18()) {
                    rxBus.post(new ShowFeatureDisabledMonitEvent());
                } else {
                    String parameterToPass = "polozna";
                    if (action.getFilters() != null &&
                            action.getFilters().getChatBaseName() != null &&
                            !action.getFilters().getChatBaseName().isEmpty()) {
                        parameterToPass = action.getFilters().getChatBaseName();
                    } else if (actionCd.equals("Telemedicine_Internist")) {
                        parameterToPass = "internista";
                    } else if (actionCd.equals("Telemedicine_Pediatrician")) {
                        parameterToPass = "pediatra";
                    } else if (actionCd.equals("Telemedicine_Travel")) {
                        parameterToPass = "medycyna_podrozy";
                    } else if (actionCd.equals("Telemedicine_Dermatologist")) {
                        parameterToPass = "dermatolog";
                    } else if (actionCd.equals("Telemedicine_Endocrinologist")) {
                        parameterToPass = "endokrynolog";
                    } else if (actionCd.equals("Telemedicine_Midwife")) {
                        parameterToPass = "polozna";
                    } else {
                        // A code here with no chat name and no fixed name, such as
                        // "Oculist_Telemedicine", ends with "". Unlike the block above, "" is
                        // still passed to the two-argument factory.
                        parameterToPass = "";
                    }

                    // Copied into a variable that is never reassigned, so the anonymous Runnable
                    // below can capture it.
                    String finalParameterToPass = parameterToPass;
                    ConfigUtils.checkAudioVideoPermissions(getBaseActivity(), getBaseActivity(),
                            new Runnable() {
                                @Override
                                public void run() {
                                    getBaseActivity().clearBackStack();
                                    getBaseActivity().replaceFragment(MolWebViewFragment.newInstance(finalParameterToPass, ""), true, "MolWebViewFragment");
                                }
                            }
                    );
                }
            } else if (actionCd.equals("DrugPrescriptions_FindPharmacy")) {
                // Pharmacy search opens the drugs screen on a cleared back stack and marks
                // drugs_and_prescriptions as the picked menu item.
                getBaseActivity().clearBackStack();
                getBaseActivity().replaceFragment(new DrugsFragment(), true);
                rxBus.post(MenuItemPickedEvent.builder().itemId(R.id.drugs_and_prescriptions).build());

            } else if (actionCd.equals("AskDoctor")) {
                // The ask-doctor codes share the adult-dependent block. The plain code uses the
                // no-argument factory; the variants below pass the int or boolean argument shown
                // and post the same ask_doctor menu event.
                if (accountContainer.isDependentProfileMode() && accountContainer.isDependentOver18()) {
                    rxBus.post(new ShowFeatureDisabledMonitEvent());
                } else {
                    getBaseActivity().clearBackStack();
                    getBaseActivity().replaceFragment(AskDoctorFragment.newInstance(), true);
                    rxBus.post(MenuItemPickedEvent.builder().itemId(R.id.ask_doctor).build());
                }
            } else if (actionCd.equals("AskDoctor_Internist")) {
                if (accountContainer.isDependentProfileMode() && accountContainer.isDependentOver18()) {
                    rxBus.post(new ShowFeatureDisabledMonitEvent());
                } else {
                    getBaseActivity().clearBackStack();
                    getBaseActivity().replaceFragment(AskDoctorFragment.newInstance(9), true);
                    rxBus.post(MenuItemPickedEvent.builder().itemId(R.id.ask_doctor).build());
                }
            } else if (actionCd.equals("AskDoctor_Pediatrician")) {
                if (accountContainer.isDependentProfileMode() && accountContainer.isDependentOver18()) {
                    rxBus.post(new ShowFeatureDisabledMonitEvent());
                } else {
                    getBaseActivity().clearBackStack();
                    getBaseActivity().replaceFragment(AskDoctorFragment.newInstance(158), true);
                    rxBus.post(MenuItemPickedEvent.builder().itemId(R.id.ask_doctor).build());
                }
            } else if (actionCd.equals("AskDoctor_Dermatologist")) {
                if (accountContainer.isDependentProfileMode() && accountContainer.isDependentOver18()) {
                    rxBus.post(new ShowFeatureDisabledMonitEvent());
                } else {
                    getBaseActivity().clearBackStack();
                    getBaseActivity().replaceFragment(AskDoctorFragment.newInstance(3), true);
                    rxBus.post(MenuItemPickedEvent.builder().itemId(R.id.ask_doctor).build());
                }
            } else if (actionCd.equals("AskDoctor_Orthopaedist")) {
                if (accountContainer.isDependentProfileMode() && accountContainer.isDependentOver18()) {
                    rxBus.post(new ShowFeatureDisabledMonitEvent());
                } else {
                    getBaseActivity().clearBackStack();
                    getBaseActivity().replaceFragment(AskDoctorFragment.newInstance(true), true);
                    rxBus.post(MenuItemPickedEvent.builder().itemId(R.id.ask_doctor).build());
                }
            } else if (actionCd.equals("MyVisits")
                    || actionCd.equals("CANCEL")) {
                // Both codes return to the first PFM stage on a cleared back stack, with no menu
                // event posted.
                getBaseActivity().clearBackStack();
                getBaseActivity().replaceFragment(new PfmStageOneFragment(), true);
            } else if (actionCd.equals("MainPage")) {
                // The only replaceFragment call in this method with false as its second argument,
                // and the back stack is not cleared first.
                getBaseActivity().replaceFragment(HomeNewFragment.newInstance(), false);
            } else if (actionCd.equals("PlannedVisits")) {
                // Opens the visits screen with argument 0 and marks my_visits as the picked menu
                // item, keeping the current back stack.
                getBaseActivity().replaceFragment(VisitsFragment.newInstance(0), true);
                rxBus.post(MenuItemPickedEvent.builder().itemId(R.id.my_visits).build());
            } else if (actionCd.equals("PersonalData")) {
                // Opens the account screen with argument 0, without clearing the back stack and
                // without posting a menu event.
                getBaseActivity().replaceFragment(UserAccountFragment.newInstance(0), true);
            }
        }
    }

    /**
     * For a dependent profile, the stored over-18 flag decides. Otherwise the age is computed from
     * the account's date of birth, and exactly 18 counts as adult because the test is >= 18. Only
     * the Polish nurse-survey path calls it.
     */
    private boolean isCurrentUserOver18() {
        if (accountContainer.isDependentProfileMode()) {
            return accountContainer.isDependentOver18();
        } else {
            // getGetPersonalDataResponse() must be non-null when not in dependent mode, or this
            // line throws.
            return Utils.calculateUserAge(accountContainer.getGetPersonalDataResponse().getDateOfBirth()) >= 18;
        }
    }
}
