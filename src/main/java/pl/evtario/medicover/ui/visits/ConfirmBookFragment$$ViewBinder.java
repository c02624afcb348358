/*
 * Wires the views of the visit-booking confirmation screen into ConfirmBookFragment through Butter
 * Knife. bind looks up each view by its resource id in the given source and stores it in the
 * matching field of the target, cast to that field's declared type. unbind sets every one of those
 * fields back to null. Both methods first hand off to BaseFragment$$ViewBinder, so the base fields
 * are handled before this fragment's own. bind must run before any of these fields is read, and
 * after unbind they hold null until the next bind; the confirm button is the only view here that
 * also gets a click listener.
 */
package pl.evtario.medicover.ui.visits;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;

/**
 * The type parameter lets the same binder serve ConfirmBookFragment or a subclass of it. The
 * target's fields are assigned directly, so the language requires them to be visible from this
 * package rather than private.
 */
public class ConfirmBookFragment$$ViewBinder<T extends ConfirmBookFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Base binding runs first, so the base fields are in place before this method continues. If it
    // fails, none of the fields below are set.
    super.bind(finder, target, source);

    // A single local holds each looked-up view in turn and is overwritten by every lookup. That is
    // why the click listener further down is attached right after the confirm button's lookup and
    // before the next one.
    View view;
    // findRequiredView raises an error naming the quoted field when source has no view with this
    // id, so every id listed here must exist in the layout being bound. loadingIndicator,
    // doctorSeparator and centreSeparator are stored as plain View with no cast.
    view = finder.findRequiredView(source, R.id.loading_indicator, "field 'loadingIndicator'");
    target.loadingIndicator = view;
    view = finder.findRequiredView(source, R.id.loading_text, "field 'loadingText'");
    // castView converts the view to the field's type through its generic return. The quoted
    // description appears in its error if the view in the layout is of a different class than the
    // field.
    target.loadingText = finder.castView(view, R.id.loading_text, "field 'loadingText'");
    view = finder.findRequiredView(source, R.id.scroll, "field 'scroll'");
    target.scroll = finder.castView(view, R.id.scroll, "field 'scroll'");
    view = finder.findRequiredView(source, R.id.main_container, "field 'mainContainer'");
    target.mainContainer = finder.castView(view, R.id.main_container, "field 'mainContainer'");
    view = finder.findRequiredView(source, R.id.doctor_label, "field 'doctorLabel'");
    target.doctorLabel = finder.castView(view, R.id.doctor_label, "field 'doctorLabel'");
    view = finder.findRequiredView(source, R.id.doctor, "field 'doctor'");
    target.doctor = finder.castView(view, R.id.doctor, "field 'doctor'");
    view = finder.findRequiredView(source, R.id.doctor_separator, "field 'doctorSeparator'");
    target.doctorSeparator = view;
    view = finder.findRequiredView(source, R.id.speciality_label, "field 'specialtyLabel'");
    target.specialtyLabel = finder.castView(view, R.id.speciality_label, "field 'specialtyLabel'");
    view = finder.findRequiredView(source, R.id.speciality, "field 'speciality'");
    target.speciality = finder.castView(view, R.id.speciality, "field 'speciality'");
    view = finder.findRequiredView(source, R.id.date_label, "field 'date_label'");
    target.date_label = finder.castView(view, R.id.date_label, "field 'date_label'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.centre_label, "field 'centre_label'");
    target.centre_label = finder.castView(view, R.id.centre_label, "field 'centre_label'");
    view = finder.findRequiredView(source, R.id.centre, "field 'centre'");
    target.centre = finder.castView(view, R.id.centre, "field 'centre'");
    view = finder.findRequiredView(source, R.id.centre_separator, "field 'centreSeparator'");
    target.centreSeparator = view;
    view = finder.findRequiredView(source, R.id.price_layout, "field 'priceLayout'");
    target.priceLayout = finder.castView(view, R.id.price_layout, "field 'priceLayout'");
    view = finder.findRequiredView(source, R.id.price_label, "field 'priceLabel'");
    target.priceLabel = finder.castView(view, R.id.price_label, "field 'priceLabel'");
    view = finder.findRequiredView(source, R.id.error_price, "field 'error_price'");
    target.error_price = finder.castView(view, R.id.error_price, "field 'error_price'");
    view = finder.findRequiredView(source, R.id.conscience_clause_layout, "field 'conscienceClauseLayout'");
    target.conscienceClauseLayout = finder.castView(view, R.id.conscience_clause_layout, "field 'conscienceClauseLayout'");
    view = finder.findRequiredView(source, R.id.conscience_clause_title, "field 'conscienceClauseTitle'");
    target.conscienceClauseTitle = finder.castView(view, R.id.conscience_clause_title, "field 'conscienceClauseTitle'");
    view = finder.findRequiredView(source, R.id.conscience_clause_text, "field 'conscienceClauseText'");
    target.conscienceClauseText = finder.castView(view, R.id.conscience_clause_text, "field 'conscienceClauseText'");
    view = finder.findRequiredView(source, R.id.phone_regulations_layout, "field 'phoneRegulationsLayout'");
    target.phoneRegulationsLayout = finder.castView(view, R.id.phone_regulations_layout, "field 'phoneRegulationsLayout'");
    view = finder.findRequiredView(source, R.id.phone_edit_description, "field 'phoneEditDescription'");
    target.phoneEditDescription = finder.castView(view, R.id.phone_edit_description, "field 'phoneEditDescription'");
    view = finder.findRequiredView(source, R.id.phone_edit_text, "field 'phoneEditText'");
    target.phoneEditText = finder.castView(view, R.id.phone_edit_text, "field 'phoneEditText'");
    view = finder.findRequiredView(source, R.id.phone_edit_subtext, "field 'phoneEditSubtext'");
    target.phoneEditSubtext = finder.castView(view, R.id.phone_edit_subtext, "field 'phoneEditSubtext'");
    view = finder.findRequiredView(source, R.id.phone_regulations_check, "field 'phoneRegulationsCheck'");
    target.phoneRegulationsCheck = finder.castView(view, R.id.phone_regulations_check, "field 'phoneRegulationsCheck'");
    view = finder.findRequiredView(source, R.id.phone_regulations_body, "field 'phoneRegulationsBody'");
    target.phoneRegulationsBody = finder.castView(view, R.id.phone_regulations_body, "field 'phoneRegulationsBody'");
    view = finder.findRequiredView(source, R.id.ad_hoc_layout, "field 'adHocLayout'");
    target.adHocLayout = finder.castView(view, R.id.ad_hoc_layout, "field 'adHocLayout'");
    view = finder.findRequiredView(source, R.id.phone_edit_text_adhoc, "field 'phoneEditTextAdhoc'");
    target.phoneEditTextAdhoc = finder.castView(view, R.id.phone_edit_text_adhoc, "field 'phoneEditTextAdhoc'");
    view = finder.findRequiredView(source, R.id.phone_edit_subtext_adhoc, "field 'phoneEditSubtextAdhoc'");
    target.phoneEditSubtextAdhoc = finder.castView(view, R.id.phone_edit_subtext_adhoc, "field 'phoneEditSubtextAdhoc'");
    view = finder.findRequiredView(source, R.id.phone_edit_description_adhoc, "field 'phoneEditDescriptionAdhoc'");
    target.phoneEditDescriptionAdhoc = finder.castView(view, R.id.phone_edit_description_adhoc, "field 'phoneEditDescriptionAdhoc'");
    view = finder.findRequiredView(source, R.id.ad_hoc_info_layout, "field 'adHocInfoLayout'");
    target.adHocInfoLayout = finder.castView(view, R.id.ad_hoc_info_layout, "field 'adHocInfoLayout'");
    view = finder.findRequiredView(source, R.id.adhoc_info_1, "field 'adhocInfo1'");
    target.adhocInfo1 = finder.castView(view, R.id.adhoc_info_1, "field 'adhocInfo1'");
    view = finder.findRequiredView(source, R.id.adhoc_info_3, "field 'adhocInfo3'");
    target.adhocInfo3 = finder.castView(view, R.id.adhoc_info_3, "field 'adhocInfo3'");
    view = finder.findRequiredView(source, R.id.adhoc_info_4, "field 'adhocInfo4'");
    target.adhocInfo4 = finder.castView(view, R.id.adhoc_info_4, "field 'adhocInfo4'");
    view = finder.findRequiredView(source, R.id.phone_regulations_check_adhoc, "field 'phoneRegulationsCheckAdhoc'");
    target.phoneRegulationsCheckAdhoc = finder.castView(view, R.id.phone_regulations_check_adhoc, "field 'phoneRegulationsCheckAdhoc'");
    view = finder.findRequiredView(source, R.id.phone_regulations_body_adhoc, "field 'phoneRegulationsBodyAdhoc'");
    target.phoneRegulationsBodyAdhoc = finder.castView(view, R.id.phone_regulations_body_adhoc, "field 'phoneRegulationsBodyAdhoc'");
    // This lookup's description names both the field and the click method, because one view serves
    // both.
    view = finder.findRequiredView(source, R.id.confirm_button, "field 'confirmButton' and method 'onConfirmButtonClicked'");
    target.confirmButton = finder.castView(view, R.id.confirm_button, "field 'confirmButton'");
    // The listener goes on the looked-up view itself. After a click, DebouncingOnClickListener
    // ignores further clicks until a runnable it posts to the view has run, so rapid repeat taps
    // in that window do not call onConfirmButtonClicked again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // target is a final parameter captured by the listener, so each click calls the fragment
        // that was passed to this bind call.
        target.onConfirmButtonClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.adnotation_frame, "field 'adnotationFrame'");
    target.adnotationFrame = finder.castView(view, R.id.adnotation_frame, "field 'adnotationFrame'");
    view = finder.findRequiredView(source, R.id.adnotation_text, "field 'adnotationText'");
    target.adnotationText = finder.castView(view, R.id.adnotation_text, "field 'adnotationText'");
    view = finder.findRequiredView(source, R.id.reschedule_comment, "field 'rescheduleComment'");
    target.rescheduleComment = finder.castView(view, R.id.reschedule_comment, "field 'rescheduleComment'");
    view = finder.findRequiredView(source, R.id.non_mc_layout, "field 'nonMcLayout'");
    target.nonMcLayout = finder.castView(view, R.id.non_mc_layout, "field 'nonMcLayout'");
    view = finder.findRequiredView(source, R.id.non_mc_description, "field 'nonMcDescription'");
    target.nonMcDescription = finder.castView(view, R.id.non_mc_description, "field 'nonMcDescription'");
    view = finder.findRequiredView(source, R.id.non_mc_text_2, "field 'nonMcText2'");
    target.nonMcText2 = finder.castView(view, R.id.non_mc_text_2, "field 'nonMcText2'");
    view = finder.findRequiredView(source, R.id.ad_hoc_phone_layout, "field 'adHocPhoneLayout'");
    target.adHocPhoneLayout = finder.castView(view, R.id.ad_hoc_phone_layout, "field 'adHocPhoneLayout'");
  }

  @Override
  public void unbind(T target) {
    // Base fields are cleared first, then this fragment's own. This list mirrors bind field for
    // field, so a field added to bind needs its matching null here.
    super.unbind(target);

    // Dropping the references lets the views be released while the fragment object lives on; code
    // that runs after unbind must check these fields for null before using them.
    target.loadingIndicator = null;
    target.loadingText = null;
    target.scroll = null;
    target.mainContainer = null;
    target.doctorLabel = null;
    target.doctor = null;
    target.doctorSeparator = null;
    target.specialtyLabel = null;
    target.speciality = null;
    target.date_label = null;
    target.date = null;
    target.centre_label = null;
    target.centre = null;
    target.centreSeparator = null;
    target.priceLayout = null;
    target.priceLabel = null;
    target.error_price = null;
    target.conscienceClauseLayout = null;
    target.conscienceClauseTitle = null;
    target.conscienceClauseText = null;
    target.phoneRegulationsLayout = null;
    target.phoneEditDescription = null;
    target.phoneEditText = null;
    target.phoneEditSubtext = null;
    target.phoneRegulationsCheck = null;
    target.phoneRegulationsBody = null;
    target.adHocLayout = null;
    target.phoneEditTextAdhoc = null;
    target.phoneEditSubtextAdhoc = null;
    target.phoneEditDescriptionAdhoc = null;
    target.adHocInfoLayout = null;
    target.adhocInfo1 = null;
    target.adhocInfo3 = null;
    target.adhocInfo4 = null;
    target.phoneRegulationsCheckAdhoc = null;
    target.phoneRegulationsBodyAdhoc = null;
    target.confirmButton = null;
    target.adnotationFrame = null;
    target.adnotationText = null;
    target.rescheduleComment = null;
    target.nonMcLayout = null;
    target.nonMcDescription = null;
    target.nonMcText2 = null;
    target.adHocPhoneLayout = null;
  }
}
