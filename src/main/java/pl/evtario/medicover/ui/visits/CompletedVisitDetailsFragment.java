/*
 * Shows the details of one finished appointment, either an in-person visit or a teleconsultation,
 * and lets the user download its documents. The Appointment arrives through the fragment
 * arguments; onStart fetches the details once, zipping the visit-details call with an
 * e-prescription availability check, and keeps the result in visitDetails or visitDetailsTele.
 * bindData then renders whichever is held, toggling a label and layout per section and filling
 * rows from item_text_with_dot. The download handlers check storage permission, fetch a file, save
 * it to public Downloads, register it with DownloadManager and open it in another app. showLoading
 * and hideLoading swap the indicator and the content around each request.
 */
package pl.evtario.medicover.ui.visits;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.parceler.Parcels;

import pl.evtario.medicover.R;
import pl.evtario.medicover.Utils;
import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.api.MobileApiService;
import pl.evtario.medicover.api.medicover.request.ProcessAndGetDocumentRequest;
import pl.evtario.medicover.api.medicover.response.CheckEPrescriptionIsAvailableResponse;
import pl.evtario.medicover.api.medicover.response.MedicalDocumentationResponse;
import pl.evtario.medicover.api.mobile.request.GetVisitDetailsRequest;
import pl.evtario.medicover.api.mobile.request.GetVisitDetailsTeleRequest;
import pl.evtario.medicover.api.mobile.response.Appointment;
import pl.evtario.medicover.api.mobile.response.GetVisitDetailsResponse;
import pl.evtario.medicover.api.mobile.response.GetVisitDetailsTeleResponse;
import pl.evtario.medicover.api.mobile.response.ReferralDetails;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.ui.dialogs.ObservableDialogs;
import pl.evtario.medicover.ui.messages.MessageNewThreadFragment;
import pl.evtario.medicover.utils.ConfigUtils;
import pl.evtario.medicover.utils.EPrescriptionUtils;
import pl.evtario.medicover.utils.ObservableTransformations;
import pl.evtario.medicover.utils.ToolbarConfiguration;

import rx.functions.Func2;

/**
 * Besides the view fields, an instance keeps the appointment and the fetched responses; these
 * outlive the view, so it can be refilled without a new request. getAdditionalData fills only one
 * of visitDetails and visitDetailsTele, chosen by the appointment's teleconsultation id.
 */
public class CompletedVisitDetailsFragment extends BaseFragment {
    /**
     * Tag for the debug and error log lines written by the download handlers.
     */
    public static String TAG = "CompletedVisitDetails";
    /**
     * Arguments key: newInstance puts the Parceler-wrapped Appointment under it and onCreate
     * unwraps it from there.
     */
    public static final String ARG_APPOINTMENT = "ARG_APPOINTMENT";
    /**
     * Key passed to addSubscription for the details request made in getAdditionalData.
     */
    public static final String RX_VISIT_DETAILS = "RX_VISIT_DETAILS";
    /**
     * Key passed to addSubscription by every download request, e-prescription and documentation
     * alike.
     */
    public static final String RX_DOWNLOAD = "RX_DOWNLOAD";

    /**
     * These view fields are assigned by CompletedVisitDetailsFragment$$ViewBinder and set to null
     * by its unbind, so bindData, showLoading and hideLoading depend on the view being bound when
     * they run.
     */
    LinearLayout mainContainer;
    /**
     * Shown in place of mainContainer while a request is running; showLoading and hideLoading
     * switch the pair.
     */
    View loadingIndicator;

    TextView specialty;
    TextView doctor;
    TextView date;
    TextView clinicLabel;
    TextView clinic;
    TextView diagnosisLabel;
    LinearLayout diagnosisLayout;
    TextView prescribedDrugsLabel;
    LinearLayout prescribedDrugsLayout;
    /**
     * Its visibility is only set inside the prescribed-drugs block of bindData, so when no drugs
     * are listed it keeps whatever visibility it already had.
     */
    Button downloadEPrescription;
    TextView recommendationLabel;
    LinearLayout recommendationsLayout;
    TextView referralLabel;
    LinearLayout referralLayout;
    TextView proceduresLabel;
    LinearLayout proceduresLayout;
    TextView sickLeaveLabel;
    LinearLayout sickLeaveLayout;
    TextView medicalDocumentationLabel;
    /**
     * Shown together with medicalDocumentationLabel when the held response carries a documentation
     * id.
     */
    Button downloadDocumentation;

    /**
     * Made visible only in the teleconsultation branch of bindData and only when the chat record
     * is non-empty; clicks on chatRecord open ChatRecordFragment.
     */
    LinearLayout chatRecordFrame;
    TextView chatRecord;

    /**
     * Visibility follows appointment.isAllowMessage in both branches of bindData.
     */
    LinearLayout askDoctorFrame;
    Button askDoctor;
    TextView followUpLabel;
    LinearLayout followUpLayout;
    TextView followUpDate;
    TextView followUpVisitType;
    TextView followUpDoctor;
    TextView followUpDateLabel;
    LinearLayout followUpDateLayout;


    /**
     * The three services are filled by component.inject in inject() and stay null until then;
     * accountContainer supplies the login ticket id used by the details requests.
     */
    @Inject MedicoverApiService medicoverApiService;
    @Inject MobileApiService mobileApiService;
    @Inject AccountContainer accountContainer;

    /**
     * In-person details; when non-null, bindData, onDownloadDocumentationClick and onDownloadClick
     * all take their in-person path, ahead of visitDetailsTele.
     */
    private GetVisitDetailsResponse visitDetails;
    /**
     * Teleconsultation details, which those methods use only while visitDetails is null.
     */
    private GetVisitDetailsTeleResponse visitDetailsTele;

    /**
     * Restored from the arguments in onCreate; it supplies the ids and dates for the requests, the
     * clinic, specialty and doctor texts, and the isAllowMessage flag.
     */
    private Appointment appointment;
    /**
     * Created once in onCreate and reused by bindData to inflate every list row.
     */
    private LayoutInflater layoutInflater;

    /**
     * Result of the e-prescription availability check zipped into the details request; only the
     * in-person branch of bindData reads it, and it stays false until a response arrives.
     */
    private boolean ePrescriptionAvailable;

    /**
     * Public no-argument constructor, which the framework needs to re-create the fragment; it only
     * sets the inherited layout id and turns off the inherited transition animation flag, while
     * the appointment comes in through the arguments.
     */
    public CompletedVisitDetailsFragment() {
        viewResId = R.layout.fragment_completed_visit_details_new;
        transitionAnimationDisabled = true;
    }

    @Override protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    /**
     * Toolbar titled with the appointment-details string and tagged with this fragment's inherited
     * uuid.
     */
    @Override protected ToolbarConfiguration toolbarConfiguration() {
        return ToolbarConfiguration.builder()
                .title(getString(R.string.appointment_details))
                .uuid(this.uuid)
                .build();
    }

    /**
     * Use this factory rather than the constructor: onCreate reads the appointment from the
     * arguments and fails without them. Wrapping with Parcels lets the Appointment sit in a
     * Bundle, which the framework keeps when it re-creates the fragment.
     */
    public static CompletedVisitDetailsFragment newInstance(final Appointment appointment) {
        CompletedVisitDetailsFragment fragment = new CompletedVisitDetailsFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_APPOINTMENT, Parcels.wrap(appointment));
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is non-null only when the fragment was built through newInstance or given
        // arguments some other way.
        appointment = Parcels.unwrap(getArguments().getParcelable(ARG_APPOINTMENT));
        // Built from the context available in onCreate; bindData reuses it for each row it
        // inflates.
        layoutInflater = LayoutInflater.from(getContext());
    }

    @Override public void onViewCreated(final View view, final @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // When the fragment instance is kept but its view is rebuilt, a response fetched earlier
        // is drawn again on the new views instead of starting a new request; bindData itself
        // chooses which response to use.
        if(visitDetails != null){
            bindData();
        }
        else if(visitDetailsTele != null){
            bindData();
        }
    }

    @Override public void onStart() {
        super.onStart();
        // Fetches only when neither response is held, so returning to a fragment whose data
        // already arrived does not repeat the requests.
        if(visitDetails == null && visitDetailsTele == null)
        getAdditionalData();
    }

    /**
     * Opens a new message thread for this appointment and does nothing when messages are not
     * allowed; askDoctorFrame is hidden in that case as well.
     */
    void onAskDoctorClick(){
        if(appointment.isAllowMessage())
        getBaseActivity().replaceFragment(MessageNewThreadFragment.newInstance(appointment), true);
    }

    /**
     * Needs visitDetailsTele to be set; its frame is only made visible by the teleconsultation
     * branch of bindData, which runs only with that field set.
     */
    void onCharRecordClick(){
        getBaseActivity().replaceFragment(ChatRecordFragment.newInstance(visitDetailsTele.getChatRecord(), appointment), true);
    }

    /**
     * Loads the details and the e-prescription availability flag for the appointment in one zipped
     * request, stores the result in visitDetailsTele or visitDetails and draws it with bindData.
     */
    private void getAdditionalData() {
        // Content stays hidden until bindData ends with hideLoading; onError is not overridden in
        // either subscriber below, so failures go to ErrorHandlingSubscriber's own handling.
        showLoading();
        // A non-zero teleconsultation id selects the teleconsultation endpoint; zero selects the
        // appointment endpoint keyed by appointment id.
        if(appointment.getTeleconsultationId() !=0) {
            // The ticket id is read from the stored login response, so a login response must exist
            // before this screen loads.
            final GetVisitDetailsTeleRequest request = GetVisitDetailsTeleRequest.builder()
                    .clientApplication(0)
                    .teleconsultationId(String.valueOf(appointment.getTeleconsultationId()))
                    .ticketId(accountContainer.getLoginResponse().getTicketId())
                    .build();
            // zipWith waits for both the tele details and the availability check for the same id
            // and date, then emits one Pair; if either call fails the combined stream fails.
            // retryWhen resubscribes the whole zipped chain, so a retry repeats both calls. The
            // ticket id goes both into the request body and as a separate argument.
            addSubscription(RX_VISIT_DETAILS, mobileApiService.getVisitDetailsTele(request, accountContainer.getLoginResponse().getTicketId())
                    .zipWith(medicoverApiService.getEPrescriptionIsAvailable(appointment.getTeleconsultationId(), EPrescriptionUtils.formatDate(appointment.getTeleconsultationDate())), new Func2<GetVisitDetailsTeleResponse, CheckEPrescriptionIsAvailableResponse, Pair<GetVisitDetailsTeleResponse, CheckEPrescriptionIsAvailableResponse>>() {
                        @Override
                        public Pair<GetVisitDetailsTeleResponse, CheckEPrescriptionIsAvailableResponse> call(GetVisitDetailsTeleResponse getVisitDetailsResponse, CheckEPrescriptionIsAvailableResponse checkEPrescriptionIsAvailableResponse) {
                            // The Pair only carries the two responses to onNext, which splits them
                            // into the fields.
                            return new Pair<>(getVisitDetailsResponse, checkEPrescriptionIsAvailableResponse);
                        }
                    })
                    .compose(ObservableTransformations.applySchedulers())
                    .retryWhen(getRetryLogic(getBaseActivity()))
                    .subscribe(new ErrorHandlingSubscriber<Pair<GetVisitDetailsTeleResponse, CheckEPrescriptionIsAvailableResponse>>() {
                        // Nothing to do on completion: bindData has already called hideLoading
                        // from onNext.
                        @Override public void onCompleted() {
                        }

                        @Override public void onNext(final Pair<GetVisitDetailsTeleResponse, CheckEPrescriptionIsAvailableResponse> getVisitDetailsResponse) {
                            // The response is stored before binding so onViewCreated can redraw it
                            // later; the availability flag is kept too, although the
                            // teleconsultation branch decides the button from its document ids
                            // instead.
                            visitDetailsTele = getVisitDetailsResponse.first;
                            ePrescriptionAvailable = getVisitDetailsResponse.second.isAvailable();
                            bindData();
                        }

                    }));
        } else {
            // Appointment path: same shape as the teleconsultation one, but keyed by appointment
            // id and appointment date, and the details call takes no separate ticket argument.
            final GetVisitDetailsRequest request = GetVisitDetailsRequest.builder()
                    .clientApplication(0)
                    .appointmentId(String.valueOf(appointment.getAppointmentId()))
                    .ticketId(accountContainer.getLoginResponse().getTicketId())
                    .build();
            // As above, the zip emits only after both calls have answered, and a retry repeats
            // both.
            addSubscription(RX_VISIT_DETAILS, mobileApiService.getVisitDetails(request)
                    .zipWith(medicoverApiService.getEPrescriptionIsAvailable(appointment.getAppointmentId(), EPrescriptionUtils.formatDate(appointment.getAppointmentDate())), new Func2<GetVisitDetailsResponse, CheckEPrescriptionIsAvailableResponse, Pair<GetVisitDetailsResponse, CheckEPrescriptionIsAvailableResponse>>() {
                        @Override
                        public Pair<GetVisitDetailsResponse, CheckEPrescriptionIsAvailableResponse> call(GetVisitDetailsResponse getVisitDetailsResponse, CheckEPrescriptionIsAvailableResponse checkEPrescriptionIsAvailableResponse) {
                            return new Pair<>(getVisitDetailsResponse, checkEPrescriptionIsAvailableResponse);
                        }
                    })
                    .compose(ObservableTransformations.applySchedulers())
                    .retryWhen(getRetryLogic(getBaseActivity()))
                    .subscribe(new ErrorHandlingSubscriber<Pair<GetVisitDetailsResponse, CheckEPrescriptionIsAvailableResponse>>() {
                        @Override public void onCompleted() {
                        }

                        @Override public void onNext(final Pair<GetVisitDetailsResponse, CheckEPrescriptionIsAvailableResponse> getVisitDetailsResponse) {
                            // Filling visitDetails makes every later call to bindData and the
                            // download handlers take the in-person path.
                            visitDetails = getVisitDetailsResponse.first;
                            ePrescriptionAvailable = getVisitDetailsResponse.second.isAvailable();
                            bindData();
                        }

                    }));
        }
    }

    /**
     * Draws whichever response is held, preferring visitDetails; with neither set nothing happens
     * and the loading indicator stays. Each section is a label and a layout shown or hidden
     * together, and each list section clears its layout before adding rows, so a second call does
     * not duplicate them.
     */
    private void bindData() {
        if(visitDetails != null) {
            // Date and time of the appointment start, joined by a comma and a space, each
            // formatted by Utils.
            date.setText(Utils.extractDateWithShortCapsMonth(getContext(), appointment.getStartTime()) + ", " + Utils.extractSimpleTime(appointment.getStartTime()));
            clinic.setText(appointment.getClinicPublicName());

            // The comparison is exact and case-sensitive, so only these two clinic names hide the
            // clinic row; getClinicPublicName has to be non-null here.
            if(appointment.getClinicPublicName().equals("e-wizyta") || appointment.getClinicPublicName().equals("e-visit")){
                clinicLabel.setVisibility(View.GONE);
                clinic.setVisibility(View.GONE);
            } else {
                clinicLabel.setVisibility(View.VISIBLE);
                clinic.setVisibility(View.VISIBLE);
            }
            specialty.setText(appointment.getSpecialtyNameTranslated());
            doctor.setText(appointment.getDoctorName());

            // Shows a single row when the diagnosis object is present and its name is non-null and
            // non-empty; a null object, null name or empty name all hide the section.
            if (visitDetails.getDiagnosis() != null && visitDetails.getDiagnosis().getDiagnosisName() != null && !visitDetails.getDiagnosis().getDiagnosisName().isEmpty()) {
                diagnosisLabel.setVisibility(View.VISIBLE);
                diagnosisLayout.setVisibility(View.VISIBLE);
                // Clearing first keeps repeated binds from stacking duplicate rows.
                diagnosisLayout.removeAllViews();

                // Inflating with the parent but attachToRoot false gives the row the parent's
                // layout params, while leaving addView to attach it exactly once.
                LinearLayout layout = (LinearLayout) layoutInflater.inflate(R.layout.item_text_with_dot, diagnosisLayout, false);
                TextView name = (TextView) layout.findViewById(R.id.text);
                name.setText(visitDetails.getDiagnosis().getDiagnosisName());
                diagnosisLayout.addView(layout);

            } else {
                diagnosisLabel.setVisibility(View.GONE);
                diagnosisLayout.setVisibility(View.GONE);
            }

            // A null list and an empty list both hide the section; only a list with entries shows
            // it.
            if (visitDetails.getPrescribedDrugs() == null) {
                prescribedDrugsLabel.setVisibility(View.GONE);
                prescribedDrugsLayout.setVisibility(View.GONE);
            } else if (visitDetails.getPrescribedDrugs().isEmpty()) {
                prescribedDrugsLabel.setVisibility(View.GONE);
                prescribedDrugsLayout.setVisibility(View.GONE);
            } else {
                prescribedDrugsLabel.setVisibility(View.VISIBLE);
                prescribedDrugsLayout.setVisibility(View.VISIBLE);
                prescribedDrugsLayout.removeAllViews();

                // One row per drug in list order, showing the drug name.
                for (GetVisitDetailsResponse.PrescribedDrugs drugs : visitDetails.getPrescribedDrugs()) {
                    LinearLayout layout = (LinearLayout) layoutInflater.inflate(R.layout.item_text_with_dot, prescribedDrugsLayout, false);
                    TextView name = (TextView) layout.findViewById(R.id.text);
                    name.setText(drugs.getDrugName());
                    prescribedDrugsLayout.addView(layout);
                }
                // The download button follows the flag from the zipped availability check and is
                // only set when drugs are listed.
                if (ePrescriptionAvailable) {
                    downloadEPrescription.setVisibility(View.VISIBLE);
                } else {
                    downloadEPrescription.setVisibility(View.GONE);
                }
            }

            // Each referral service becomes a row with its translated service name, in list order.
            if (visitDetails.getReferralServices().isEmpty())
                {
                referralLabel.setVisibility(View.GONE);
                referralLayout.setVisibility(View.GONE);
            }
            else if (visitDetails.getReferralServices() != null && !visitDetails.getReferralServices().isEmpty()) {
                referralLabel.setVisibility(View.VISIBLE);
                referralLayout.setVisibility(View.VISIBLE);
                referralLayout.removeAllViews();

                for (GetVisitDetailsResponse.ReferralServices referralService : visitDetails.getReferralServices()) {
                    LinearLayout layout = (LinearLayout) layoutInflater.inflate(R.layout.item_text_with_dot, referralLayout, false);
                    TextView name = (TextView) layout.findViewById(R.id.text);
                    name.setText(referralService.getServiceNameTranslated());
                    referralLayout.addView(layout);
                }
            }

            // Procedures are hidden whatever the response holds.
            proceduresLabel.setVisibility(View.GONE);
            proceduresLayout.setVisibility(View.GONE);

            // The section shows if either sick-leave list has entries. Own leaves come first,
            // rendered as diagnosis, a newline, then start and end dates joined by " - ". Leaves
            // on care follow and add the cared-for person's first and last name, e.g. diagnosis,
            // newline, start - end - first last.
            if ((visitDetails.getESickLeaves() != null && !visitDetails.getESickLeaves().isEmpty()) ||
                    (visitDetails.getESickLeavesOnCare() != null && !visitDetails.getESickLeavesOnCare().isEmpty())) {
                sickLeaveLabel.setVisibility(View.VISIBLE);
                sickLeaveLayout.setVisibility(View.VISIBLE);
                sickLeaveLayout.removeAllViews();
                if (visitDetails.getESickLeaves() != null && !visitDetails.getESickLeaves().isEmpty()) {
                    for (GetVisitDetailsResponse.SickLeave sickLeave : visitDetails.getESickLeaves()) {
                        LinearLayout layout = (LinearLayout) layoutInflater.inflate(R.layout.item_text_with_dot, sickLeaveLayout, false);
                        TextView name = (TextView) layout.findViewById(R.id.text);
                        name.setText(sickLeave.getDiagnosisName() + "\n" + Utils.extractDateWithShortCapsMonth(getContext(), sickLeave.getSickLeaveStartDate()) + " - " + Utils.extractDateWithShortCapsMonth(getContext(), sickLeave.getSickLeaveEndDate()));
                        sickLeaveLayout.addView(layout);
                    }
                }
                if (visitDetails.getESickLeavesOnCare() != null && !visitDetails.getESickLeavesOnCare().isEmpty()) {
                    for (GetVisitDetailsResponse.SickLeave sickLeave : visitDetails.getESickLeavesOnCare()) {
                        LinearLayout layout = (LinearLayout) layoutInflater.inflate(R.layout.item_text_with_dot, sickLeaveLayout, false);
                        TextView name = (TextView) layout.findViewById(R.id.text);
                        name.setText(sickLeave.getDiagnosisName() + "\n" + Utils.extractDateWithShortCapsMonth(getContext(), sickLeave.getSickLeaveStartDate()) + " - " + Utils.extractDateWithShortCapsMonth(getContext(), sickLeave.getSickLeaveEndDate()) + " - " + sickLeave.getFirstName() + " " + sickLeave.getLastName());
                        sickLeaveLayout.addView(layout);
                    }
                }
            } else {
                sickLeaveLabel.setVisibility(View.GONE);
                sickLeaveLayout.setVisibility(View.GONE);
            }

            // The recommendation is a single string from the statistics consultation; a non-empty
            // one shows as one row, an empty one hides the section.
            if (visitDetails.getStatisticsConsultation().getDoctorRecomendation().isEmpty())
                {
                recommendationLabel.setVisibility(View.GONE);
                recommendationsLayout.setVisibility(View.GONE);
            }
             else {
                recommendationLabel.setVisibility(View.VISIBLE);
                recommendationsLayout.setVisibility(View.VISIBLE);
                recommendationsLayout.removeAllViews();


                LinearLayout layout = (LinearLayout) layoutInflater.inflate(R.layout.item_text_with_dot, recommendationsLayout, false);
                TextView name = (TextView) layout.findViewById(R.id.text);
                name.setText(visitDetails.getStatisticsConsultation().getDoctorRecomendation());
                recommendationsLayout.addView(layout);
            }

            // Hidden first, so any path below that does not show the section leaves it hidden.
            followUpLabel.setVisibility(View.GONE);
            followUpLayout.setVisibility(View.GONE);
            if(visitDetails.getContinuationOfTreatment() != null){
                // Mapping by type id and isToMeYN: 4 hides the section; 1 picks the in-centre text
                // and 2 the phone-consultation text, with the visit's own doctor when isToMeYN is
                // true and the any-doctor text when false; 5 picks the chat-phone text with any
                // doctor; any other id hides the section again. For example type 2 with isToMeYN
                // false shows the phone-consultation text and the any-doctor text.
                if (visitDetails.getContinuationOfTreatment().getSysContinuationOfTreatmentTypeId() == 4) {
                    this.followUpLabel.setVisibility(View.GONE);
                    followUpLayout.setVisibility(View.GONE);
                } else {
                    followUpLabel.setVisibility(View.VISIBLE);
                    followUpLayout.setVisibility(View.VISIBLE);

                    if((visitDetails.getContinuationOfTreatment().getSysContinuationOfTreatmentTypeId() == 1) && ((visitDetails.getContinuationOfTreatment().isToMeYN() == true))){

                        // In every branch below the date row depends on the realization date: null
                        // hides followUpDateLayout, otherwise it is shown with the formatted date.
                        if(visitDetails.getContinuationOfTreatment().getRealizationDate() == null){
                            followUpDateLayout.setVisibility(View.GONE);
                        } else {
                            followUpDateLayout.setVisibility(View.VISIBLE);
                            followUpDate.setText(Utils.extractDateWithShortCapsMonth(getContext(), visitDetails.getContinuationOfTreatment().getRealizationDate()));
                        }

                        followUpVisitType.setText(getString(R.string.recommended_follow_up_visit_in_centre));

                        // With isToMeYN true the doctor name comes from the visit details' doctor,
                        // not from the appointment.
                        followUpDoctor.setText(visitDetails.getDoctor().getDoctorName());
                        followUpDate.setVisibility(View.VISIBLE);
                        followUpDateLabel.setVisibility(View.VISIBLE);
                    } else {
                        if((visitDetails.getContinuationOfTreatment().getSysContinuationOfTreatmentTypeId() == 1) && ((visitDetails.getContinuationOfTreatment().isToMeYN() == false))){
                            if(visitDetails.getContinuationOfTreatment().getRealizationDate() == null){
                                followUpDateLayout.setVisibility(View.GONE);
                            } else {
                                followUpDateLayout.setVisibility(View.VISIBLE);
                                followUpDate.setText(Utils.extractDateWithShortCapsMonth(getContext(), visitDetails.getContinuationOfTreatment().getRealizationDate()));
                            }

                            followUpVisitType.setText(getString(R.string.recommended_follow_up_visit_in_centre));

                            // With isToMeYN false the doctor is replaced by the generic any-doctor
                            // text.
                            followUpDoctor.setText(getString(R.string.recommended_follow_up_any_doctor));
                            followUpDate.setVisibility(View.VISIBLE);
                            followUpDateLabel.setVisibility(View.VISIBLE);
                        } else {
                            if((visitDetails.getContinuationOfTreatment().getSysContinuationOfTreatmentTypeId() == 2) && ((visitDetails.getContinuationOfTreatment().isToMeYN() == true))){

                                if(visitDetails.getContinuationOfTreatment().getRealizationDate() == null){
                                    followUpDateLayout.setVisibility(View.GONE);
                                } else {
                                    followUpDateLayout.setVisibility(View.VISIBLE);
                                    followUpDate.setText(Utils.extractDateWithShortCapsMonth(getContext(), visitDetails.getContinuationOfTreatment().getRealizationDate()));
                                }

                                followUpVisitType.setText(getString(R.string.recommended_follow_up_phone_consultation));

                                followUpDoctor.setText(visitDetails.getDoctor().getDoctorName());
                                followUpDate.setVisibility(View.VISIBLE);
                                followUpDateLabel.setVisibility(View.VISIBLE);
                            } else {
                                if((visitDetails.getContinuationOfTreatment().getSysContinuationOfTreatmentTypeId() == 2) && ((visitDetails.getContinuationOfTreatment().isToMeYN() == false))){

                                    if(visitDetails.getContinuationOfTreatment().getRealizationDate() == null){
                                        followUpDateLayout.setVisibility(View.GONE);
                                    } else {
                                        followUpDateLayout.setVisibility(View.VISIBLE);
                                        followUpDate.setText(Utils.extractDateWithShortCapsMonth(getContext(), visitDetails.getContinuationOfTreatment().getRealizationDate()));
                                    }

                                    followUpVisitType.setText(getString(R.string.recommended_follow_up_phone_consultation));

                                    followUpDoctor.setText(getString(R.string.recommended_follow_up_any_doctor));
                                    followUpDate.setVisibility(View.VISIBLE);
                                    followUpDateLabel.setVisibility(View.VISIBLE);
                                } else {
                                    // Type 5 fills the date when one exists but hides the date
                                    // text and its title, unlike types 1 and 2.
                                    if((visitDetails.getContinuationOfTreatment().getSysContinuationOfTreatmentTypeId() == 5)){

                                        if(visitDetails.getContinuationOfTreatment().getRealizationDate() == null){
                                            followUpDateLayout.setVisibility(View.GONE);
                                        } else {
                                            followUpDateLayout.setVisibility(View.VISIBLE);
                                            followUpDate.setText(Utils.extractDateWithShortCapsMonth(getContext(), visitDetails.getContinuationOfTreatment().getRealizationDate()));
                                        }

                                        followUpVisitType.setText(getString(R.string.recommended_follow_up_chat_phone));

                                        followUpDoctor.setText(getString(R.string.recommended_follow_up_any_doctor));
                                        followUpDate.setVisibility(View.GONE);
                                        followUpDateLabel.setVisibility(View.GONE);
                                    } else {
                                        // Ids outside 1, 2, 4 and 5 hide the section even though
                                        // it was made visible just above.
                                        followUpLabel.setVisibility(View.GONE);
                                        followUpLayout.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // Without a continuation-of-treatment object the section stays hidden.
                followUpLabel.setVisibility(View.GONE);
                followUpLayout.setVisibility(View.GONE);
            }

            // Only a null id hides documentation here; the download handler additionally leaves a
            // zero id out of its request.
            if (visitDetails.getConsultationDMSDocumentId() != null) {
                medicalDocumentationLabel.setVisibility(View.VISIBLE);
                downloadDocumentation.setVisibility(View.VISIBLE);
            } else {
                medicalDocumentationLabel.setVisibility(View.GONE);
                downloadDocumentation.setVisibility(View.GONE);
            }

            // Ask-doctor follows the appointment flag; chat records belong to teleconsultations,
            // so this branch hides that frame unconditionally.
            askDoctorFrame.setVisibility(appointment.isAllowMessage() ? View.VISIBLE : View.GONE);
            chatRecordFrame.setVisibility(View.GONE);

            // Content is revealed only after every section has been set.
            hideLoading();
        }

        else if(visitDetailsTele != null){
            // Teleconsultations use their own date for both parts of the date line.
            date.setText(Utils.extractDateWithShortCapsMonth(getContext(), appointment.getTeleconsultationDate()) + ", " + Utils.extractSimpleTime(appointment.getTeleconsultationDate()));
            clinic.setText(appointment.getClinicPublicName());
            specialty.setText(appointment.getSpecialtyNameTranslated());
            doctor.setText(appointment.getDoctorName());
            // The clinic row is hidden for every teleconsultation, with no name check.
            clinicLabel.setVisibility(View.GONE);
            clinic.setVisibility(View.GONE);

            // Here diagnoses come as a list, one row per entry; a null or empty list hides the
            // section.
            if (visitDetailsTele.getDiagnosisList() != null && !visitDetailsTele.getDiagnosisList().isEmpty()) {
                diagnosisLabel.setVisibility(View.VISIBLE);
                diagnosisLayout.setVisibility(View.VISIBLE);
                diagnosisLayout.removeAllViews();

                for (GetVisitDetailsResponse.Diagnosis diagnosisName : visitDetailsTele.getDiagnosisList()) {
                    LinearLayout layout = (LinearLayout) layoutInflater.inflate(R.layout.item_text_with_dot, diagnosisLayout, false);
                    TextView name = (TextView) layout.findViewById(R.id.text);
                    name.setText(diagnosisName.getDiagnosisName());
                    diagnosisLayout.addView(layout);
                }
            } else {
                diagnosisLabel.setVisibility(View.GONE);
                diagnosisLayout.setVisibility(View.GONE);
            }

            // An empty service list hides referrals.
            if (visitDetailsTele.getReferralServices().isEmpty())
            {
                referralLabel.setVisibility(View.GONE);
                referralLayout.setVisibility(View.GONE);
            }
            else if (visitDetailsTele.getReferralDetails() == null || visitDetailsTele.getReferralDetails().isEmpty()) {
                 for (GetVisitDetailsResponse.ReferralServices referralService : visitDetailsTele.getReferralServices()) {
                    LinearLayout layout = (LinearLayout) layoutInflater.inflate(R.layout.item_text_with_dot, referralLayout, false);
                    TextView name = (TextView) layout.findViewById(R.id.text);
                    name.setText(referralService.getServiceNameTranslated());
                    referralLayout.addView(layout);
                }
            } else {
                referralLabel.setVisibility(View.VISIBLE);
                referralLayout.setVisibility(View.VISIBLE);
                referralLayout.removeAllViews();

                // pairs each referral service with its first matching details entry, or null when there is none
                List<Pair<GetVisitDetailsResponse.ReferralServices, ReferralDetails>> m = new ArrayList<>();

                // Each service takes the first details entry with the same service id, or null
                // when none matches. For services with ids 10 and 20 and details only for 20, m
                // becomes (10, null) then (20, details of 20), in service order.
                for (GetVisitDetailsResponse.ReferralServices referralService : visitDetailsTele.getReferralServices()) {
                    boolean found = false;

                    for (ReferralDetails details : visitDetailsTele.getReferralDetails()) {
                        if (referralService.getServiceId() == details.getServiceId()) {
                            m.add(new Pair<>(referralService, details));
                            found = true;
                            // break keeps only the first match when several details entries share
                            // a service id.
                            break;
                        }
                    }
                    if (!found) {
                        // Explicit type arguments are given because a null second value carries no
                        // type for inference.
                        m.add(new Pair<GetVisitDetailsResponse.ReferralServices, ReferralDetails>(referralService, null));
                    }
                }

                for (Pair<GetVisitDetailsResponse.ReferralServices, ReferralDetails> referral : m) {
                    LinearLayout layout = (LinearLayout) layoutInflater.inflate(R.layout.item_text_with_dot, referralLayout, false);
                    TextView name = (TextView) layout.findViewById(R.id.text);
                    // A matched entry's service name wins; unmatched services fall back to the
                    // translated name from the services list.
                    name.setText(referral.second != null ? referral.second.getServiceName() : referral.first.getServiceNameTranslated());
                    referralLayout.addView(layout);
                }
            }

            // As in the in-person branch, procedures stay hidden.
            proceduresLabel.setVisibility(View.GONE);
            proceduresLayout.setVisibility(View.GONE);

            // Drug rows are built as in the in-person branch, one per drug name.
            if (visitDetailsTele.getPrescribedDrugs().isEmpty()) {
                prescribedDrugsLabel.setVisibility(View.GONE);
                prescribedDrugsLayout.setVisibility(View.GONE);
            } else {
                prescribedDrugsLabel.setVisibility(View.VISIBLE);
                prescribedDrugsLayout.setVisibility(View.VISIBLE);
                prescribedDrugsLayout.removeAllViews();

                for (GetVisitDetailsResponse.PrescribedDrugs drugs : visitDetailsTele.getPrescribedDrugs()) {
                    LinearLayout layout = (LinearLayout) layoutInflater.inflate(R.layout.item_text_with_dot, prescribedDrugsLayout, false);
                    TextView name = (TextView) layout.findViewById(R.id.text);
                    name.setText(drugs.getDrugName());
                    prescribedDrugsLayout.addView(layout);
                }
                // For teleconsultations the button follows the e-prescription document ids rather
                // than ePrescriptionAvailable; onDownloadClick later downloads the first of these
                // ids.
                if (visitDetailsTele.getEPrescriptionDMSDocumentIds() != null && visitDetailsTele.getEPrescriptionDMSDocumentIds().size() > 0) {
                    downloadEPrescription.setVisibility(View.VISIBLE);
                } else {
                    downloadEPrescription.setVisibility(View.GONE);
                }
            }

            // Same two sick-leave lists and the same row formats as the in-person branch.
            if ((visitDetailsTele.getESickLeaves() != null && !visitDetailsTele.getESickLeaves().isEmpty()) ||
                    visitDetailsTele.getESickLeavesOnCare() != null && !visitDetailsTele.getESickLeavesOnCare().isEmpty()) {
                sickLeaveLabel.setVisibility(View.VISIBLE);
                sickLeaveLayout.setVisibility(View.VISIBLE);
                sickLeaveLayout.removeAllViews();

                if (visitDetailsTele.getESickLeaves() != null && !visitDetailsTele.getESickLeaves().isEmpty()) {
                    for (GetVisitDetailsResponse.SickLeave sickLeave : visitDetailsTele.getESickLeaves()) {
                        LinearLayout layout = (LinearLayout) layoutInflater.inflate(R.layout.item_text_with_dot, sickLeaveLayout, false);
                        TextView name = (TextView) layout.findViewById(R.id.text);
                        name.setText(sickLeave.getDiagnosisName() + "\n" + Utils.extractDateWithShortCapsMonth(getContext(), sickLeave.getSickLeaveStartDate()) + " - " + Utils.extractDateWithShortCapsMonth(getContext(), sickLeave.getSickLeaveEndDate()));
                        sickLeaveLayout.addView(layout);
                    }
                }
                if (visitDetailsTele.getESickLeavesOnCare() != null && !visitDetailsTele.getESickLeavesOnCare().isEmpty()) {
                    for (GetVisitDetailsResponse.SickLeave sickLeave : visitDetailsTele.getESickLeavesOnCare()) {
                        LinearLayout layout = (LinearLayout) layoutInflater.inflate(R.layout.item_text_with_dot, sickLeaveLayout, false);
                        TextView name = (TextView) layout.findViewById(R.id.text);
                        name.setText(sickLeave.getDiagnosisName() + "\n" + Utils.extractDateWithShortCapsMonth(getContext(), sickLeave.getSickLeaveStartDate()) + " - " + Utils.extractDateWithShortCapsMonth(getContext(), sickLeave.getSickLeaveEndDate()) + " - " + sickLeave.getFirstName() + " " + sickLeave.getLastName());
                        sickLeaveLayout.addView(layout);
                    }
                }
            } else {
                sickLeaveLabel.setVisibility(View.GONE);
                sickLeaveLayout.setVisibility(View.GONE);
            }
            // A null recommendation is treated like an empty one, and a shown section switches its
            // label to the teleconsultation wording.
            if (visitDetailsTele.getDoctorRecommendation() == null || visitDetailsTele.getDoctorRecommendation().isEmpty()) {
                recommendationLabel.setVisibility(View.GONE);
                recommendationsLayout.setVisibility(View.GONE);
            } else {
                recommendationLabel.setVisibility(View.VISIBLE);
                recommendationLabel.setText(getString(R.string.recommendations_label_tele));
                recommendationsLayout.setVisibility(View.VISIBLE);
                recommendationsLayout.removeAllViews();

                LinearLayout layout = (LinearLayout) layoutInflater.inflate(R.layout.item_text_with_dot, recommendationsLayout, false);
                TextView name = (TextView) layout.findViewById(R.id.text);
                name.setText(visitDetailsTele.getDoctorRecommendation());
                recommendationsLayout.addView(layout);
            }

            // Same type-id mapping as the in-person branch, taking the doctor name from
            // visitDetailsTele; there is no hide-first step here, so the section is set only by
            // the branches below.
            if(visitDetailsTele.getContinuationOfTreatment() != null){
                if (visitDetailsTele.getContinuationOfTreatment().getSysContinuationOfTreatmentTypeId() == 4) {
                    this.followUpLabel.setVisibility(View.GONE);
                    followUpLayout.setVisibility(View.GONE);
                } else {
                    followUpLabel.setVisibility(View.VISIBLE);
                    followUpLayout.setVisibility(View.VISIBLE);

                    if((visitDetailsTele.getContinuationOfTreatment().getSysContinuationOfTreatmentTypeId() == 1) && ((visitDetailsTele.getContinuationOfTreatment().isToMeYN() == true))){
                        if(visitDetailsTele.getContinuationOfTreatment().getRealizationDate() == null){
                            followUpDateLayout.setVisibility(View.GONE);
                        } else {
                            followUpDateLayout.setVisibility(View.VISIBLE);
                            followUpDate.setText(Utils.extractDateWithShortCapsMonth(getContext(), visitDetailsTele.getContinuationOfTreatment().getRealizationDate()));
                        }

                        followUpVisitType.setText(getString(R.string.recommended_follow_up_visit_in_centre));

                        followUpDoctor.setText(visitDetailsTele.getDoctor().getDoctorName());
                        followUpDate.setVisibility(View.VISIBLE);
                        followUpDateLabel.setVisibility(View.VISIBLE);
                    } else {
                        if((visitDetailsTele.getContinuationOfTreatment().getSysContinuationOfTreatmentTypeId() == 1) && ((visitDetailsTele.getContinuationOfTreatment().isToMeYN() == false))){

                            if(visitDetailsTele.getContinuationOfTreatment().getRealizationDate() == null){
                                followUpDateLayout.setVisibility(View.GONE);
                            } else {
                                followUpDateLayout.setVisibility(View.VISIBLE);
                                followUpDate.setText(Utils.extractDateWithShortCapsMonth(getContext(), visitDetailsTele.getContinuationOfTreatment().getRealizationDate()));
                            }

                            followUpVisitType.setText(getString(R.string.recommended_follow_up_visit_in_centre));

                            followUpDoctor.setText(getString(R.string.recommended_follow_up_any_doctor));
                            followUpDate.setVisibility(View.VISIBLE);
                            followUpDateLabel.setVisibility(View.VISIBLE);
                        } else {
                            if((visitDetailsTele.getContinuationOfTreatment().getSysContinuationOfTreatmentTypeId() == 2) && ((visitDetailsTele.getContinuationOfTreatment().isToMeYN() == true))){

                                if(visitDetailsTele.getContinuationOfTreatment().getRealizationDate() == null){
                                    followUpDateLayout.setVisibility(View.GONE);
                                } else {
                                    followUpDateLayout.setVisibility(View.VISIBLE);
                                    followUpDate.setText(Utils.extractDateWithShortCapsMonth(getContext(), visitDetailsTele.getContinuationOfTreatment().getRealizationDate()));
                                }

                                followUpVisitType.setText(getString(R.string.recommended_follow_up_phone_consultation));

                                followUpDoctor.setText(visitDetailsTele.getDoctor().getDoctorName());
                                followUpDate.setVisibility(View.VISIBLE);
                                followUpDateLabel.setVisibility(View.VISIBLE);
                            } else {
                                if((visitDetailsTele.getContinuationOfTreatment().getSysContinuationOfTreatmentTypeId() == 2) && ((visitDetailsTele.getContinuationOfTreatment().isToMeYN() == false))){

                                    if(visitDetailsTele.getContinuationOfTreatment().getRealizationDate() == null){
                                        followUpDateLayout.setVisibility(View.GONE);
                                    } else {
                                        followUpDateLayout.setVisibility(View.VISIBLE);
                                        followUpDate.setText(Utils.extractDateWithShortCapsMonth(getContext(), visitDetailsTele.getContinuationOfTreatment().getRealizationDate()));
                                    }

                                    followUpVisitType.setText(getString(R.string.recommended_follow_up_phone_consultation));

                                    followUpDoctor.setText(getString(R.string.recommended_follow_up_any_doctor));
                                    followUpDate.setVisibility(View.VISIBLE);
                                    followUpDateLabel.setVisibility(View.VISIBLE);
                                } else {
                                    if((visitDetailsTele.getContinuationOfTreatment().getSysContinuationOfTreatmentTypeId() == 5)){

                                        if(visitDetailsTele.getContinuationOfTreatment().getRealizationDate() == null){
                                            followUpDateLayout.setVisibility(View.GONE);
                                        } else {
                                            followUpDateLayout.setVisibility(View.VISIBLE);
                                            followUpDate.setText(Utils.extractDateWithShortCapsMonth(getContext(), visitDetailsTele.getContinuationOfTreatment().getRealizationDate()));
                                        }

                                        followUpVisitType.setText(getString(R.string.recommended_follow_up_chat_phone));

                                        followUpDoctor.setText(getString(R.string.recommended_follow_up_any_doctor));
                                        followUpDate.setVisibility(View.GONE);
                                        followUpDateLabel.setVisibility(View.GONE);
                                    } else {
                                        followUpLabel.setVisibility(View.GONE);
                                        followUpLayout.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                followUpLabel.setVisibility(View.GONE);
                followUpLayout.setVisibility(View.GONE);
            }

            // Documentation is offered when either the teleconsultation or the consultation
            // document id is positive; null, zero and negative ids count as absent.
            if ((visitDetailsTele.getTeleconsultationDMSDocumentId() !=null &&  visitDetailsTele.getTeleconsultationDMSDocumentId()> 0) || (visitDetailsTele.getConsultationDMSDocumentId() != null && visitDetailsTele.getConsultationDMSDocumentId() > 0)) {
                medicalDocumentationLabel.setVisibility(View.VISIBLE);
                downloadDocumentation.setVisibility(View.VISIBLE);
            } else {
                medicalDocumentationLabel.setVisibility(View.GONE);
                downloadDocumentation.setVisibility(View.GONE);
            }

            askDoctorFrame.setVisibility(appointment.isAllowMessage() ? View.VISIBLE : View.GONE);
            // The chat-record frame needs a non-null, non-empty record.
            boolean chatRecordExists = visitDetailsTele.getChatRecord() != null && !visitDetailsTele.getChatRecord().isEmpty();
            chatRecordFrame.setVisibility(chatRecordExists ? View.VISIBLE : View.GONE);

            // As in the in-person branch, content appears only once all sections are filled.
            hideLoading();
        }
    }

    /**
     * Reverses showLoading, revealing the filled content.
     */
    private void hideLoading() {
        loadingIndicator.setVisibility(View.GONE);
        mainContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the content while a request runs; bindData and the download callbacks undo it with
     * hideLoading.
     */
    private void showLoading() {
        loadingIndicator.setVisibility(View.VISIBLE);
        mainContainer.setVisibility(View.GONE);
    }

    /**
     * Downloads the visit's medical documentation as a zip, saves it to public Downloads,
     * registers it with DownloadManager and opens it. The in-person path sends the consultation
     * document id; the teleconsultation path sends both consultation and teleconsultation ids.
     * With neither response held the click does nothing.
     */
    public void onDownloadDocumentationClick() {
        if(visitDetails!= null) {
            // The work goes in a Runnable handed to checkExternalStoragePermissions, because it
            // writes into the public Downloads folder.
            ConfigUtils.checkExternalStoragePermissions(getActivity(), getBaseActivity(), new Runnable() {
                @Override
                public void run() {
                    showLoading();

                    // A Set drops a repeated id; null and zero ids are left out, so the request
                    // can carry an empty id list.
                    final Set<Long> documentIds = new HashSet<>();

                    if (visitDetails.getConsultationDMSDocumentId() != null && visitDetails.getConsultationDMSDocumentId() != 0) {
                        documentIds.add(visitDetails.getConsultationDMSDocumentId());
                    }

                    final Set<String> externalDocumentIds = new HashSet<>();

                    // An external id is added only when it is non-null and non-empty.
                    if (visitDetails.getExternalDocumentId() != null && !visitDetails.getExternalDocumentId().isEmpty()) {
                        externalDocumentIds.add(visitDetails.getExternalDocumentId());
                    }

                    // The sets are copied into lists for the request, in no fixed HashSet order;
                    // the MRN comes from getPatientMRNBasedOnMode and the export type asks for a
                    // zip.
                    final ProcessAndGetDocumentRequest request = ProcessAndGetDocumentRequest.builder()
                            .mrn(getPatientMRNBasedOnMode())
                            .documentIds(new ArrayList<Long>(documentIds))
                            .documentExternalIds(new ArrayList<String>(externalDocumentIds))
                            .exportType("Zip")
                            .build();

                    // Unlike the details fetch there is no retry here; a failure goes straight to
                    // onError.
                    addSubscription(RX_DOWNLOAD, medicoverApiService.processAndGetDocuments(request)
                            .compose(ObservableTransformations.applySchedulers())
                            .subscribe(new ErrorHandlingSubscriber<MedicalDocumentationResponse>() {
                                @Override
                                public void onCompleted() {
                                    hideLoading();
                                }

                                @Override
                                public void onNext(final MedicalDocumentationResponse response) {
                                    // hideLoading also runs in onCompleted; a second call only
                                    // sets the same visibilities again.
                                    hideLoading();
                                    // A random UUID makes each name distinct, e.g.
                                    // Medicover-medical_documentation-<uuid>-123.zip for id 123; a
                                    // null consultation id appears as the text null.
                                    String fileName = "Medicover".concat("-medical_documentation-").concat(UUID.randomUUID().toString() + "-").concat(String.valueOf(visitDetails.getConsultationDMSDocumentId())).concat(".zip");

                                    try {
                                        // The Base64 body is first decoded into the app cache;
                                        // try-with-resources closes the stream, so every byte is
                                        // written before the copy.
                                        File cacheFile = new File(getBaseActivity().getCacheDir(), fileName);
                                        try (FileOutputStream fileOutputStream = new FileOutputStream(cacheFile)) {
                                            fileOutputStream.write(Base64.decode(response.getFile(), Base64.DEFAULT));
                                        }

                                        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
                                        // Utils.copy puts the cached file into the public
                                        // Downloads folder under the same name.
                                        Utils.copy(cacheFile, file);
                                        DownloadManager downloadManager =
                                                (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);

                                        // Registers the copy as a finished download, titled with
                                        // the file name and described by the documentation string,
                                        // with the zip MIME type and the copied file's size,
                                        // scannable by the media scanner and shown as a
                                        // notification.
                                        long id = downloadManager.addCompletedDownload(fileName, getString(R.string.medical_documentation_title), true, "application/zip", file.getAbsolutePath(), file.length(), true);

                                        Intent intent = new Intent(Intent.ACTION_VIEW);

                                        Uri uri;
                                        // From API 24 on, handing another app a file URI is
                                        // rejected, so FileProvider builds a content URI, whose
                                        // authority must match the provider declared for the app;
                                        // older versions use DownloadManager's URI for the entry
                                        // just added.
                                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                                            uri = FileProvider.getUriForFile(getActivity(), "pl.evtario.medicover.fileProvider", file);
                                        } else {
                                            uri = downloadManager.getUriForDownloadedFile(id);
                                        }

                                        Log.d(TAG, "URI:" + uri);
                                        intent.setDataAndType(uri, "application/zip");

                                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                                            // The read grant lets the viewer open the content URI;
                                            // NO_HISTORY keeps the viewer out of the back stack.
                                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NO_HISTORY);
                                        } else {
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                        }

                                        startActivity(intent);

                                    } catch (ActivityNotFoundException e) {
                                        // No installed app handles application/zip, so the user
                                        // gets a dialog instead of a crash.
                                        ObservableDialogs.showTextDialog(getContext(), getString(R.string.error_no_app_to_handle_request))
                                                .subscribe();
                                    } catch (Exception e) {
                                        // Decoding, file and DownloadManager failures end here,
                                        // logged and shown as a generic download-failed dialog.
                                        Log.e(TAG, "exception saving file", e);
                                        ObservableDialogs.showTextDialog(getContext(), getString(R.string.error_download_failed))
                                                .subscribe();
                                    }
                                }

                                // Network or server failure: hide the indicator, log the error and
                                // show the same download-failed dialog.
                                @Override
                                public void onError(final Throwable e) {
                                    hideLoading();
                                    Log.e(TAG, "exception saving file", e);
                                    ObservableDialogs.showTextDialog(getContext(), getString(R.string.error_download_failed))
                                            .subscribe();
                                }
                            })
                    );
                }
            });
        }
        else if(visitDetailsTele != null){
            // Teleconsultation variant: same flow, but both document ids may be sent.
            ConfigUtils.checkExternalStoragePermissions(getActivity(), getBaseActivity(), new Runnable() {
                @Override
                public void run() {
                    showLoading();

                    final Set<Long> documentIds = new HashSet<>();

                    if (visitDetailsTele.getConsultationDMSDocumentId() != null && visitDetailsTele.getConsultationDMSDocumentId() != 0) {
                        documentIds.add(visitDetailsTele.getConsultationDMSDocumentId());
                    }

                    // Equal consultation and teleconsultation ids collapse to one entry in the
                    // Set.
                    if (visitDetailsTele.getTeleconsultationDMSDocumentId() != null && visitDetailsTele.getTeleconsultationDMSDocumentId() != 0) {
                        documentIds.add(visitDetailsTele.getTeleconsultationDMSDocumentId());
                    }

                    final Set<String> externalDocumentIds = new HashSet<>();

                    if (visitDetailsTele.getExternalDocumentId() != null && !visitDetailsTele.getExternalDocumentId().isEmpty()) {
                        externalDocumentIds.add(visitDetailsTele.getExternalDocumentId());
                    }

                    final ProcessAndGetDocumentRequest request = ProcessAndGetDocumentRequest.builder()
                            .mrn(getPatientMRNBasedOnMode())
                            .documentIds(new ArrayList<Long>(documentIds))
                            .documentExternalIds(new ArrayList<String>(externalDocumentIds))
                            .exportType("Zip")
                            .build();

                    addSubscription(RX_DOWNLOAD, medicoverApiService.processAndGetDocuments(request)
                            .compose(ObservableTransformations.applySchedulers())
                            .subscribe(new ErrorHandlingSubscriber<MedicalDocumentationResponse>() {
                                @Override
                                public void onCompleted() {
                                    hideLoading();
                                }

                                @Override
                                public void onNext(final MedicalDocumentationResponse response) {
                                    hideLoading();
                                    // Here the name ends with the teleconsultation document id
                                    // instead of the consultation one.
                                    String fileName = "Medicover".concat("-medical_documentation-").concat(UUID.randomUUID().toString() + "-").concat(String.valueOf(visitDetailsTele.getTeleconsultationDMSDocumentId())).concat(".zip");

                                    try {
                                        File cacheFile = new File(getBaseActivity().getCacheDir(), fileName);
                                        try (FileOutputStream fileOutputStream = new FileOutputStream(cacheFile)) {
                                            fileOutputStream.write(Base64.decode(response.getFile(), Base64.DEFAULT));
                                        }

                                        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
                                        Utils.copy(cacheFile, file);
                                        DownloadManager downloadManager =
                                                (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);

                                        long id = downloadManager.addCompletedDownload(fileName, getString(R.string.medical_documentation_title), true, "application/zip", file.getAbsolutePath(), file.length(), true);

                                        Intent intent = new Intent(Intent.ACTION_VIEW);

                                        Uri uri;
                                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                                            uri = FileProvider.getUriForFile(getActivity(), "pl.evtario.medicover.fileProvider", file);
                                        } else {
                                            uri = downloadManager.getUriForDownloadedFile(id);
                                        }

                                        Log.d(TAG, "URI:" + uri);
                                        intent.setDataAndType(uri, "application/zip");

                                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NO_HISTORY);
                                        } else {
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                        }

                                        startActivity(intent);

                                    } catch (ActivityNotFoundException e) {
                                        ObservableDialogs.showTextDialog(getContext(), getString(R.string.error_no_app_to_handle_request))
                                                .subscribe();
                                    } catch (Exception e) {
                                        Log.e(TAG, "exception saving file", e);
                                        ObservableDialogs.showTextDialog(getContext(), getString(R.string.error_download_failed))
                                                .subscribe();
                                    }
                                }

                                @Override
                                public void onError(final Throwable e) {
                                    hideLoading();
                                    Log.e(TAG, "exception saving file", e);
                                    ObservableDialogs.showTextDialog(getContext(), getString(R.string.error_download_failed))
                                            .subscribe();
                                }
                            })
                    );
                }
            });
        }
    }

    /**
     * Downloads the e-prescription PDF. The in-person path asks by appointment id; otherwise the
     * first e-prescription document id of the teleconsultation is used. The file goes to public
     * Downloads under a free name, is registered with DownloadManager and opened.
     */
    public void onDownloadClick() {
        if(visitDetails != null) {
            ConfigUtils.checkExternalStoragePermissions(getActivity(), getBaseActivity(), new Runnable() {
                @Override
                public void run() {
                    showLoading();

                    // The MRN must parse as a long: Long.parseLong throws NumberFormatException
                    // otherwise, before any request is sent.
                    addSubscription(RX_DOWNLOAD, medicoverApiService.getNewEPrescriptionPdfForAppointment(Long.parseLong(getPatientMRNBasedOnMode()), appointment.getAppointmentId())
                            .compose(ObservableTransformations.applySchedulers())
                            .subscribe(new ErrorHandlingSubscriber<ResponseBody>() {
                                @Override
                                public void onCompleted() {
                                    hideLoading();
                                }

                                @Override
                                public void onNext(final ResponseBody responseBody) {
                                    hideLoading();
                                    // Base name, e.g. e-recepta-123.pdf for appointment 123.
                                    String fileName = "e-recepta-".concat(String.valueOf(appointment.getAppointmentId())).concat(".pdf");

                                    try {
                                        // Concatenating with an empty string turns the Downloads
                                        // File into its path string.
                                        String dirName = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "";
                                        File temp = new File(dirName, fileName);

                                        String filename = fileName;
                                        int i = 0;

                                        // appends "(n)" before the extension until the name is free
                                        do {
                                            // Worked example: if e-recepta-123.pdf and
                                            // e-recepta-123(1).pdf exist, pass 0 tests the plain
                                            // name, pass 1 builds e-recepta-123(1).pdf and pass 2
                                            // builds e-recepta-123(2).pdf, which is free. The base
                                            // is always cut from fileName, so numbers never stack
                                            // as (1)(2).
                                            if (i > 0 && fileName.length() > 0) {
                                                // lastIndexOf finds the final dot, so only the .pdf
                                                // extension is split off.
                                                String baseName = fileName.substring(0, fileName.lastIndexOf("."));
                                                String newBaseName = baseName + "(" + (i) + ")";
                                                // Removing the base name from fileName leaves the
                                                // extension with its dot.
                                                String suffix = fileName.replace(baseName, "");
                                                filename = newBaseName + suffix;

                                            }

                                            temp = new File(dirName, filename);
                                            i++;
                                        } while (temp.exists());

                                        // filename, not fileName, holds the free name chosen by
                                        // the loop.
                                        File file = new File(dirName, filename);

                                        FileOutputStream fileOutputStream = new FileOutputStream(file);

                                        // Utils.copy streams the response body into the new file.
                                        Utils.copy(responseBody.byteStream(), fileOutputStream);
                                        DownloadManager downloadManager =
                                                (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);

                                        // The size is read from the written file: OkHttp reports
                                        // a contentLength of -1 when the server sends no length.
                                        long id = downloadManager.addCompletedDownload(fileName, getString(R.string.findings), true, "application/pdf", file.getAbsolutePath(), file.length(), true);

                                        Intent intent = new Intent(Intent.ACTION_VIEW);

                                        Uri uri;
                                        // Same content-URI choice by API level as for the
                                        // documentation download.
                                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                                            uri = FileProvider.getUriForFile(getActivity(), "pl.evtario.medicover.fileProvider", file);
                                        } else {
                                            uri = downloadManager.getUriForDownloadedFile(id);
                                        }

                                        Log.d(TAG, "URI:" + uri);
                                        intent.setDataAndType(uri, "application/pdf");

                                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                                            // The read grant lets the viewer open the content URI;
                                            // NO_HISTORY keeps it out of the back stack.
                                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NO_HISTORY);
                                        } else {
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                        }

                                        // Opens the PDF in whichever app handles application/pdf.
                                        startActivity(intent);

                                    } catch (ActivityNotFoundException e) {
                                        // No PDF viewer installed: show a dialog instead of
                                        // crashing.
                                        ObservableDialogs.showTextDialog(getContext(), getString(R.string.error_no_app_to_handle_request))
                                                .subscribe();
                                    } catch (Exception e) {
                                        Log.e(TAG, "exception saving file", e);
                                        ObservableDialogs.showTextDialog(getContext(), getString(R.string.error_download_failed))
                                                .subscribe();
                                    }

                                }

                                @Override
                                public void onError(final Throwable e) {
                                    // Network or server failure: hide the indicator, log it and
                                    // show the download-failed dialog.
                                    hideLoading();
                                    Log.e(TAG, "exception saving file", e);
                                    ObservableDialogs.showTextDialog(getContext(), getString(R.string.error_download_failed))
                                            .subscribe();
                                }
                            })
                    );
                }
            });
        }
        else {
            // Teleconsultation path, taken whenever visitDetails is null.
            ConfigUtils.checkExternalStoragePermissions(getActivity(), getBaseActivity(), new Runnable() {
                @Override
                public void run() {
                    // Proceeds only when the document id list is non-null and non-empty; otherwise
                    // the click does nothing and no loading is shown.
                    if (visitDetailsTele.getEPrescriptionDMSDocumentIds() != null &&
                            (visitDetailsTele.getEPrescriptionDMSDocumentIds() == null || !visitDetailsTele.getEPrescriptionDMSDocumentIds().isEmpty())) {
                        showLoading();

                        // Only the first e-prescription document id is downloaded.
                        addSubscription(RX_DOWNLOAD, medicoverApiService.getNewEPrescriptionPdf(Long.parseLong(getPatientMRNBasedOnMode()), visitDetailsTele.getEPrescriptionDMSDocumentIds().get(0))
                                .compose(ObservableTransformations.applySchedulers())
                                .subscribe(new ErrorHandlingSubscriber<ResponseBody>() {
                                    @Override
                                    public void onCompleted() {
                                        hideLoading();
                                    }

                                    @Override
                                    public void onNext(final ResponseBody responseBody) {
                                        hideLoading();
                                        // Named after the teleconsultation id, e.g.
                                        // e-recepta-77.pdf.
                                        String fileName = "e-recepta-".concat(String.valueOf(appointment.getTeleconsultationId())).concat(".pdf");

                                        try {
                                            String dirName = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "";
                                            File temp = new File(dirName, fileName);

                                            String filename = fileName;
                                            int i = 0;

                                            // appends "(n)" before the extension until the name is free
                                            do {
                                                // Same free-name search as in the appointment path.
                                                if (i > 0 && fileName.length() > 0) {
                                                    String baseName = fileName.substring(0, fileName.lastIndexOf("."));
                                                    String newBaseName = baseName + "(" + (i) + ")";
                                                    String suffix = fileName.replace(baseName, "");
                                                    filename = newBaseName + suffix;
                                                }

                                                temp = new File(dirName, filename);
                                                i++;
                                            } while (temp.exists());

                                            File file = new File(dirName, filename);

                                            FileOutputStream fileOutputStream = new FileOutputStream(file);

                                            Utils.copy(responseBody.byteStream(), fileOutputStream);
                                            DownloadManager downloadManager =
                                                    (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);

                                            // Registered under the file name with the findings
                                            // string as description and the PDF MIME type.
                                            long id = downloadManager.addCompletedDownload(fileName, getString(R.string.findings), true, "application/pdf", file.getAbsolutePath(), file.length(), true);

                                            Intent intent = new Intent(Intent.ACTION_VIEW);

                                            Uri uri;
                                            // Content URI from FileProvider on API 24 and later,
                                            // DownloadManager's URI before.
                                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                                                uri = FileProvider.getUriForFile(getActivity(), "pl.evtario.medicover.fileProvider", file);
                                            } else {
                                                uri = downloadManager.getUriForDownloadedFile(id);
                                            }

                                            Log.d(TAG, "URI:" + uri);
                                            intent.setDataAndType(uri, "application/pdf");

                                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                                                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NO_HISTORY);
                                            } else {
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                            }

                                            // Opens the saved PDF in another app.
                                            startActivity(intent);

                                        } catch (ActivityNotFoundException e) {
                                            ObservableDialogs.showTextDialog(getContext(), getString(R.string.error_no_app_to_handle_request))
                                                    .subscribe();
                                        } catch (Exception e) {
                                            Log.e(TAG, "exception saving file", e);
                                            ObservableDialogs.showTextDialog(getContext(), getString(R.string.error_download_failed))
                                                    .subscribe();
                                        }
                                    }

                                    @Override
                                    public void onError(final Throwable e) {
                                        // Same failure handling as the other downloads: hide the
                                        // indicator, log and show the dialog.
                                        hideLoading();
                                        Log.e(TAG, "exception saving file", e);
                                        ObservableDialogs.showTextDialog(getContext(), getString(R.string.error_download_failed))
                                                .subscribe();
                                    }
                                })
                        );
                    }
                }
            });
        }
    }
}
