/*
 * Connects a CompletedVisitDetailsFragment to its inflated layout. bind looks up each required
 * view id in the source, casts it to the type of the matching field and stores it on the target.
 * Four of those views also get click listeners that call the fragment's e-prescription download,
 * documentation download, chat-record and ask-doctor handlers. unbind clears the same fields, so
 * the fragment holds no views once its layout is gone. Both methods call the base binder first,
 * which handles the fields BaseFragment declares.
 */
package pl.evtario.medicover.ui.visits;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;

/**
 * The type bound lets this binder serve any subclass of CompletedVisitDetailsFragment, since every
 * field and handler it touches is declared on that class.
 */
public class CompletedVisitDetailsFragment$$ViewBinder<T extends CompletedVisitDetailsFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs before any field here is set, so the base class's views are in place first and
    // unbinding later mirrors the same order.
    super.bind(finder, target, source);


    // One local is reused for every lookup; for the four clickable views it also carries the found
    // view on to setOnClickListener.
    View view;
    // findRequiredView throws with the quoted description when the id is absent from the layout,
    // so removing a view from the XML breaks binding at once rather than leaving a null field for
    // bindData to hit.
    view = finder.findRequiredView(source, R.id.main_container, "field 'mainContainer'");
    // castView casts to the field's declared type, LinearLayout here, and reports the same
    // description if the view has a different class.
    target.mainContainer = finder.castView(view, R.id.main_container, "field 'mainContainer'");
    view = finder.findRequiredView(source, R.id.loading_indicator, "field 'loadingIndicator'");
    // loadingIndicator is declared as a plain View, so the found view is stored without a cast.
    target.loadingIndicator = view;
    view = finder.findRequiredView(source, R.id.speciality, "field 'specialty'");
    target.specialty = finder.castView(view, R.id.speciality, "field 'specialty'");
    view = finder.findRequiredView(source, R.id.doctor, "field 'doctor'");
    target.doctor = finder.castView(view, R.id.doctor, "field 'doctor'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.clinic_label, "field 'clinicLabel'");
    target.clinicLabel = finder.castView(view, R.id.clinic_label, "field 'clinicLabel'");
    view = finder.findRequiredView(source, R.id.clinic, "field 'clinic'");
    target.clinic = finder.castView(view, R.id.clinic, "field 'clinic'");
    view = finder.findRequiredView(source, R.id.diagnosis_label, "field 'diagnosisLabel'");
    target.diagnosisLabel = finder.castView(view, R.id.diagnosis_label, "field 'diagnosisLabel'");
    view = finder.findRequiredView(source, R.id.diagnosis_layout, "field 'diagnosisLayout'");
    target.diagnosisLayout = finder.castView(view, R.id.diagnosis_layout, "field 'diagnosisLayout'");
    view = finder.findRequiredView(source, R.id.prescibed_drugs_label, "field 'prescribedDrugsLabel'");
    target.prescribedDrugsLabel = finder.castView(view, R.id.prescibed_drugs_label, "field 'prescribedDrugsLabel'");
    view = finder.findRequiredView(source, R.id.prescibed_drugs_layout, "field 'prescribedDrugsLayout'");
    target.prescribedDrugsLayout = finder.castView(view, R.id.prescibed_drugs_layout, "field 'prescribedDrugsLayout'");
    // The description names both the field and the handler because this one view serves both; it
    // only appears in the message when the id is missing.
    view = finder.findRequiredView(source, R.id.download_e_prescription, "field 'downloadEPrescription' and method 'onDownloadClick'");
    target.downloadEPrescription = finder.castView(view, R.id.download_e_prescription, "field 'downloadEPrescription'");
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one has
    // been handled, which helps keep a double tap from starting the same download twice.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            // target is final so the anonymous listener can capture it; the click goes straight to
            // the fragment method, without passing the clicked view.
            target.onDownloadClick();
          }
        });
    view = finder.findRequiredView(source, R.id.recommendation_label, "field 'recommendationLabel'");
    target.recommendationLabel = finder.castView(view, R.id.recommendation_label, "field 'recommendationLabel'");
    view = finder.findRequiredView(source, R.id.recommendation_layout, "field 'recommendationsLayout'");
    target.recommendationsLayout = finder.castView(view, R.id.recommendation_layout, "field 'recommendationsLayout'");
    view = finder.findRequiredView(source, R.id.referral_label, "field 'referralLabel'");
    target.referralLabel = finder.castView(view, R.id.referral_label, "field 'referralLabel'");
    view = finder.findRequiredView(source, R.id.referral_layout, "field 'referralLayout'");
    target.referralLayout = finder.castView(view, R.id.referral_layout, "field 'referralLayout'");
    view = finder.findRequiredView(source, R.id.procedures_label, "field 'proceduresLabel'");
    target.proceduresLabel = finder.castView(view, R.id.procedures_label, "field 'proceduresLabel'");
    view = finder.findRequiredView(source, R.id.procedures_layout, "field 'proceduresLayout'");
    target.proceduresLayout = finder.castView(view, R.id.procedures_layout, "field 'proceduresLayout'");
    view = finder.findRequiredView(source, R.id.sick_leave_label, "field 'sickLeaveLabel'");
    target.sickLeaveLabel = finder.castView(view, R.id.sick_leave_label, "field 'sickLeaveLabel'");
    view = finder.findRequiredView(source, R.id.sick_leave_layout, "field 'sickLeaveLayout'");
    target.sickLeaveLayout = finder.castView(view, R.id.sick_leave_layout, "field 'sickLeaveLayout'");
    view = finder.findRequiredView(source, R.id.medical_documentation_label, "field 'medicalDocumentationLabel'");
    target.medicalDocumentationLabel = finder.castView(view, R.id.medical_documentation_label, "field 'medicalDocumentationLabel'");
    view = finder.findRequiredView(source, R.id.download_documentation, "field 'downloadDocumentation' and method 'onDownloadDocumentationClick'");
    target.downloadDocumentation = finder.castView(view, R.id.download_documentation, "field 'downloadDocumentation'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.onDownloadDocumentationClick();
          }
        });
    view = finder.findRequiredView(source, R.id.chat_record_frame, "field 'chatRecordFrame'");
    target.chatRecordFrame = finder.castView(view, R.id.chat_record_frame, "field 'chatRecordFrame'");
    // onCharRecordClick reads visitDetailsTele, and the fragment makes chatRecordFrame visible
    // only in its teleconsultation branch.
    view = finder.findRequiredView(source, R.id.chat_record, "field 'chatRecord' and method 'onCharRecordClick'");
    target.chatRecord = finder.castView(view, R.id.chat_record, "field 'chatRecord'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.onCharRecordClick();
          }
        });
    view = finder.findRequiredView(source, R.id.ask_doctor_frame, "field 'askDoctorFrame'");
    target.askDoctorFrame = finder.castView(view, R.id.ask_doctor_frame, "field 'askDoctorFrame'");
    view = finder.findRequiredView(source, R.id.ask_doctor, "field 'askDoctor' and method 'onAskDoctorClick'");
    target.askDoctor = finder.castView(view, R.id.ask_doctor, "field 'askDoctor'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.onAskDoctorClick();
          }
        });
    view = finder.findRequiredView(source, R.id.follow_up_label, "field 'followUpLabel'");
    target.followUpLabel = finder.castView(view, R.id.follow_up_label, "field 'followUpLabel'");
    view = finder.findRequiredView(source, R.id.follow_up_layout, "field 'followUpLayout'");
    target.followUpLayout = finder.castView(view, R.id.follow_up_layout, "field 'followUpLayout'");
    // The four recommended_* ids feed followUp* fields, so layout names and field names differ
    // from here down; keep both descriptions in step when renaming either.
    view = finder.findRequiredView(source, R.id.recommended_date, "field 'followUpDate'");
    target.followUpDate = finder.castView(view, R.id.recommended_date, "field 'followUpDate'");
    view = finder.findRequiredView(source, R.id.recommended_visit_type, "field 'followUpVisitType'");
    target.followUpVisitType = finder.castView(view, R.id.recommended_visit_type, "field 'followUpVisitType'");
    view = finder.findRequiredView(source, R.id.recommended_doctor, "field 'followUpDoctor'");
    target.followUpDoctor = finder.castView(view, R.id.recommended_doctor, "field 'followUpDoctor'");
    view = finder.findRequiredView(source, R.id.recommended_date_title, "field 'followUpDateLabel'");
    target.followUpDateLabel = finder.castView(view, R.id.recommended_date_title, "field 'followUpDateLabel'");
    view = finder.findRequiredView(source, R.id.recommended_date_layout, "field 'followUpDateLayout'");
    target.followUpDateLayout = finder.castView(view, R.id.recommended_date_layout, "field 'followUpDateLayout'");
  }

  /**
   * Clearing every view field lets the fragment outlive its layout without keeping the old views
   * alive; the list must match the fields assigned in bind, or a stale view stays referenced.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mainContainer = null;
    target.loadingIndicator = null;
    target.specialty = null;
    target.doctor = null;
    target.date = null;
    target.clinicLabel = null;
    target.clinic = null;
    target.diagnosisLabel = null;
    target.diagnosisLayout = null;
    target.prescribedDrugsLabel = null;
    target.prescribedDrugsLayout = null;
    target.downloadEPrescription = null;
    target.recommendationLabel = null;
    target.recommendationsLayout = null;
    target.referralLabel = null;
    target.referralLayout = null;
    target.proceduresLabel = null;
    target.proceduresLayout = null;
    target.sickLeaveLabel = null;
    target.sickLeaveLayout = null;
    target.medicalDocumentationLabel = null;
    target.downloadDocumentation = null;
    target.chatRecordFrame = null;
    target.chatRecord = null;
    target.askDoctorFrame = null;
    target.askDoctor = null;
    target.followUpLabel = null;
    target.followUpLayout = null;
    target.followUpDate = null;
    target.followUpVisitType = null;
    target.followUpDoctor = null;
    target.followUpDateLabel = null;
    target.followUpDateLayout = null;
  }
}
