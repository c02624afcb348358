/*
 * Connects the fragment's view fields to the views of its layout, and later releases them. bind
 * first lets the superclass bind its own fields. Then, for each field, it looks up the required
 * view by resource id in source and stores it on target, cast to the field's declared type. unbind
 * works the other way: after the superclass, it sets every field back to null, so the fragment
 * holds no view references once unbound. The ids and fields used here must match the @Bind fields
 * declared on the fragment.
 */
package pl.evtario.medicover.ui.stomatology;

import android.view.View;

import butterknife.ButterKnife;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;

/**
 * The bound on T lets target expose the package-visible view fields assigned below. The superclass
 * binder handles the base fragment's own fields.
 */
public class TreatmentPlanDetailsFragment$$ViewBinder<T extends TreatmentPlanDetailsFragment> extends BaseFragment$$ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when the id is absent from source. A
   * layout missing any of these ids therefore fails here at bind time, not later as a null field.
   * castView then converts the found view to the field's type before it is stored.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.loading_indicator, "field 'loadingIndicator'");
    // No cast here: loadingIndicator is declared as a plain View, so the found view is stored as
    // it is.
    target.loadingIndicator = view;
    view = finder.findRequiredView(source, R.id.treatment_goal_label, "field 'treatmentGoalLabel'");
    target.treatmentGoalLabel = finder.castView(view, R.id.treatment_goal_label, "field 'treatmentGoalLabel'");
    view = finder.findRequiredView(source, R.id.treatment_goal, "field 'treatmentGoal'");
    target.treatmentGoal = finder.castView(view, R.id.treatment_goal, "field 'treatmentGoal'");
    view = finder.findRequiredView(source, R.id.treatment_document_date, "field 'treatmentDocumentDate'");
    target.treatmentDocumentDate = finder.castView(view, R.id.treatment_document_date, "field 'treatmentDocumentDate'");
    view = finder.findRequiredView(source, R.id.document_number, "field 'documentNumber'");
    target.documentNumber = finder.castView(view, R.id.document_number, "field 'documentNumber'");
    view = finder.findRequiredView(source, R.id.treatment_date_validity, "field 'treatmentDateValidity'");
    target.treatmentDateValidity = finder.castView(view, R.id.treatment_date_validity, "field 'treatmentDateValidity'");
    view = finder.findRequiredView(source, R.id.treatment_doctor, "field 'treatmentDoctor'");
    target.treatmentDoctor = finder.castView(view, R.id.treatment_doctor, "field 'treatmentDoctor'");
    view = finder.findRequiredView(source, R.id.treatment_centre, "field 'treatmentCentre'");
    target.treatmentCentre = finder.castView(view, R.id.treatment_centre, "field 'treatmentCentre'");
    view = finder.findRequiredView(source, R.id.treatment_leading_doctor_label, "field 'treatmentLeadingDoctorLabel'");
    target.treatmentLeadingDoctorLabel = finder.castView(view, R.id.treatment_leading_doctor_label, "field 'treatmentLeadingDoctorLabel'");
    view = finder.findRequiredView(source, R.id.treatment_leading_doctor, "field 'treatmentLeadingDoctor'");
    target.treatmentLeadingDoctor = finder.castView(view, R.id.treatment_leading_doctor, "field 'treatmentLeadingDoctor'");
    view = finder.findRequiredView(source, R.id.treatment_patient_caregiver_label, "field 'treatmentPatientCaregiverLabel'");
    target.treatmentPatientCaregiverLabel = finder.castView(view, R.id.treatment_patient_caregiver_label, "field 'treatmentPatientCaregiverLabel'");
    view = finder.findRequiredView(source, R.id.treatment_patient_caregiver, "field 'treatmentPatientCaregiver'");
    target.treatmentPatientCaregiver = finder.castView(view, R.id.treatment_patient_caregiver, "field 'treatmentPatientCaregiver'");
    view = finder.findRequiredView(source, R.id.grand_price_my_label, "field 'grandPriceMyLabel'");
    target.grandPriceMyLabel = finder.castView(view, R.id.grand_price_my_label, "field 'grandPriceMyLabel'");
    view = finder.findRequiredView(source, R.id.grand_price_regular_label, "field 'grandPriceRegularLabel'");
    target.grandPriceRegularLabel = finder.castView(view, R.id.grand_price_regular_label, "field 'grandPriceRegularLabel'");
    view = finder.findRequiredView(source, R.id.grand_doctor_comment_label, "field 'grandDoctorCommentLabel'");
    target.grandDoctorCommentLabel = finder.castView(view, R.id.grand_doctor_comment_label, "field 'grandDoctorCommentLabel'");
    view = finder.findRequiredView(source, R.id.grand_doctor_comment, "field 'grandDoctorComment'");
    target.grandDoctorComment = finder.castView(view, R.id.grand_doctor_comment, "field 'grandDoctorComment'");
    view = finder.findRequiredView(source, R.id.treatment_cost_comment, "field 'treatmentCostComment'");
    target.treatmentCostComment = finder.castView(view, R.id.treatment_cost_comment, "field 'treatmentCostComment'");
  }

  @Override public void unbind(T target) {
    // Superclass fields are cleared first, then every field assigned in bind is nulled. Any field
    // added to bind must also be cleared here, or the fragment keeps a reference to that view.
    super.unbind(target);

    target.recyclerView = null;
    target.content = null;
    target.loadingIndicator = null;
    target.treatmentGoalLabel = null;
    target.treatmentGoal = null;
    target.treatmentDocumentDate = null;
    target.documentNumber = null;
    target.treatmentDateValidity = null;
    target.treatmentDoctor = null;
    target.treatmentCentre = null;
    target.treatmentLeadingDoctorLabel = null;
    target.treatmentLeadingDoctor = null;
    target.treatmentPatientCaregiverLabel = null;
    target.treatmentPatientCaregiver = null;
    target.grandPriceMyLabel = null;
    target.grandPriceRegularLabel = null;
    target.grandDoctorCommentLabel = null;
    target.grandDoctorComment = null;
    target.treatmentCostComment = null;
  }
}
