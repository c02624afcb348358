/*
 * Copies the fragment's layout views into its fields once the view exists, and drops them again on
 * unbind. bind lets the base binder fill the inherited fields first. It then looks up each view by
 * resource id and assigns it, cast to the field's declared type. unbind follows the same order,
 * clearing the base fields first and then setting every field bound here to null. Any field added
 * to bind needs a matching line in unbind, or the fragment keeps a reference to a view it no
 * longer shows.
 */
package pl.evtario.medicover.ui.visits;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;

/**
 * The type parameter lets the same binder serve PlanVisitListFragment and any subclass of it,
 * since it only touches fields the fragment declares.
 */
public class PlanVisitListFragment$$ViewBinder<T extends PlanVisitListFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs first so the fields the base fragment declares are set before this fragment's own; a
    // lookup failure there stops binding before any line below runs.
    super.bind(finder, target, source);

    // One local is reused for every lookup, since each view is only needed until it is cast and
    // stored.
    View view;
    // findRequiredView fails with an exception instead of returning null when the id is absent
    // from source, and the quoted text names the field in that error, so every view below must
    // exist in the layout.
    view = finder.findRequiredView(source, R.id.no_data_title, "field 'noDataTitle'");
    // castView casts to the type of the field it is assigned to, so a layout view whose class does
    // not match the field's declared type fails here rather than later.
    target.noDataTitle = finder.castView(view, R.id.no_data_title, "field 'noDataTitle'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
    view = finder.findRequiredView(source, R.id.adnotation_no_stationary, "field 'adnotationNoStationary'");
    target.adnotationNoStationary = finder.castView(view, R.id.adnotation_no_stationary, "field 'adnotationNoStationary'");
    view = finder.findRequiredView(source, R.id.label_no_stationary, "field 'labelNoStationary'");
    target.labelNoStationary = finder.castView(view, R.id.label_no_stationary, "field 'labelNoStationary'");
    view = finder.findRequiredView(source, R.id.no_data_no_stationary, "field 'noDataNoStationary'");
    target.noDataNoStationary = finder.castView(view, R.id.no_data_no_stationary, "field 'noDataNoStationary'");
    view = finder.findRequiredView(source, R.id.no_data_last_minute, "field 'noDataLastMinute'");
    target.noDataLastMinute = finder.castView(view, R.id.no_data_last_minute, "field 'noDataLastMinute'");
    // The resource id and the field name are spelled differently in this pair, so renaming either
    // one has to be matched here by hand.
    view = finder.findRequiredView(source, R.id.no_data_no_statonary_text, "field 'noDataNoStationaryText'");
    target.noDataNoStationaryText = finder.castView(view, R.id.no_data_no_statonary_text, "field 'noDataNoStationaryText'");
    view = finder.findRequiredView(source, R.id.type_to_doctor_no_stationary, "field 'typeToDoctorNoStationary'");
    target.typeToDoctorNoStationary = finder.castView(view, R.id.type_to_doctor_no_stationary, "field 'typeToDoctorNoStationary'");
    view = finder.findRequiredView(source, R.id.call_doctor_no_stationary, "field 'callDoctorNoStationary'");
    target.callDoctorNoStationary = finder.castView(view, R.id.call_doctor_no_stationary, "field 'callDoctorNoStationary'");
    view = finder.findRequiredView(source, R.id.no_data_normal, "field 'noDataNormal'");
    target.noDataNormal = finder.castView(view, R.id.no_data_normal, "field 'noDataNormal'");
    view = finder.findRequiredView(source, R.id.no_data_internist, "field 'noDataInternist'");
    target.noDataInternist = finder.castView(view, R.id.no_data_internist, "field 'noDataInternist'");
    view = finder.findRequiredView(source, R.id.no_data_internist_phone_plan, "field 'noDataInternistPhonePlan'");
    target.noDataInternistPhonePlan = finder.castView(view, R.id.no_data_internist_phone_plan, "field 'noDataInternistPhonePlan'");
    view = finder.findRequiredView(source, R.id.no_data_internist_phone_call, "field 'noDataInternistPhoneCall'");
    target.noDataInternistPhoneCall = finder.castView(view, R.id.no_data_internist_phone_call, "field 'noDataInternistPhoneCall'");
    view = finder.findRequiredView(source, R.id.no_data_internist_chat, "field 'noDataInternistChat'");
    target.noDataInternistChat = finder.castView(view, R.id.no_data_internist_chat, "field 'noDataInternistChat'");
    view = finder.findRequiredView(source, R.id.no_data_internist_message, "field 'noDataInternistMessage'");
    target.noDataInternistMessage = finder.castView(view, R.id.no_data_internist_message, "field 'noDataInternistMessage'");
    view = finder.findRequiredView(source, R.id.no_data_internist_footer, "field 'noDataInternistFooter'");
    target.noDataInternistFooter = finder.castView(view, R.id.no_data_internist_footer, "field 'noDataInternistFooter'");
    view = finder.findRequiredView(source, R.id.no_data_endocrinologist, "field 'noDataEndocrinologist'");
    target.noDataEndocrinologist = finder.castView(view, R.id.no_data_endocrinologist, "field 'noDataEndocrinologist'");
    view = finder.findRequiredView(source, R.id.no_data_endocrinologist_contact_internist, "field 'noDataEndrocrinologistContactInternist'");
    target.noDataEndrocrinologistContactInternist = finder.castView(view, R.id.no_data_endocrinologist_contact_internist, "field 'noDataEndrocrinologistContactInternist'");
    view = finder.findRequiredView(source, R.id.no_data_endocrinologist_phone_plan, "field 'noDataEndrocrinologistPhonePlan'");
    target.noDataEndrocrinologistPhonePlan = finder.castView(view, R.id.no_data_endocrinologist_phone_plan, "field 'noDataEndrocrinologistPhonePlan'");
    view = finder.findRequiredView(source, R.id.no_data_endocrinologist_phone_call, "field 'noDataEndrocrinologistPhoneCall'");
    target.noDataEndrocrinologistPhoneCall = finder.castView(view, R.id.no_data_endocrinologist_phone_call, "field 'noDataEndrocrinologistPhoneCall'");
    view = finder.findRequiredView(source, R.id.no_data_endocrinologist_chat, "field 'noDataEndrocrinologistChat'");
    target.noDataEndrocrinologistChat = finder.castView(view, R.id.no_data_endocrinologist_chat, "field 'noDataEndrocrinologistChat'");
    view = finder.findRequiredView(source, R.id.no_data_endocrinologist_message, "field 'noDataEndrocrinologistMessage'");
    target.noDataEndrocrinologistMessage = finder.castView(view, R.id.no_data_endocrinologist_message, "field 'noDataEndrocrinologistMessage'");
    view = finder.findRequiredView(source, R.id.no_data_endocrinologist_footer, "field 'noDataEndrocrinologistFooter'");
    target.noDataEndrocrinologistFooter = finder.castView(view, R.id.no_data_endocrinologist_footer, "field 'noDataEndrocrinologistFooter'");
    view = finder.findRequiredView(source, R.id.call_telemedicine, "field 'callTelemedicine'");
    target.callTelemedicine = finder.castView(view, R.id.call_telemedicine, "field 'callTelemedicine'");
    view = finder.findRequiredView(source, R.id.use_e_medicine, "field 'useEMedicine'");
    target.useEMedicine = finder.castView(view, R.id.use_e_medicine, "field 'useEMedicine'");
    view = finder.findRequiredView(source, R.id.type_to_doctor, "field 'typeToDoctor'");
    target.typeToDoctor = finder.castView(view, R.id.type_to_doctor, "field 'typeToDoctor'");
    // recyclerView is cast like the text and layout fields, so the view behind this id must be a
    // RecyclerView or a subclass of it.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.loading_indicator, "field 'loadingIndicator'");
    // loadingIndicator is stored as the raw View without castView, so its field is a plain View
    // and any view class works for this id.
    target.loadingIndicator = view;
  }

  @Override
  public void unbind(T target) {
    // The base class's fields are cleared before this class's own, in the same order bind set
    // them.
    super.unbind(target);

    // Every field bound above is set to null here, so the fragment holds no view after unbind;
    // this list must stay in step with bind.
    target.noDataTitle = null;
    target.noData = null;
    target.adnotationNoStationary = null;
    target.labelNoStationary = null;
    target.noDataNoStationary = null;
    target.noDataLastMinute = null;
    target.noDataNoStationaryText = null;
    target.typeToDoctorNoStationary = null;
    target.callDoctorNoStationary = null;
    target.noDataNormal = null;
    target.noDataInternist = null;
    target.noDataInternistPhonePlan = null;
    target.noDataInternistPhoneCall = null;
    target.noDataInternistChat = null;
    target.noDataInternistMessage = null;
    target.noDataInternistFooter = null;
    target.noDataEndocrinologist = null;
    target.noDataEndrocrinologistContactInternist = null;
    target.noDataEndrocrinologistPhonePlan = null;
    target.noDataEndrocrinologistPhoneCall = null;
    target.noDataEndrocrinologistChat = null;
    target.noDataEndrocrinologistMessage = null;
    target.noDataEndrocrinologistFooter = null;
    target.callTelemedicine = null;
    target.useEMedicine = null;
    target.typeToDoctor = null;
    target.recyclerView = null;
    target.loadingIndicator = null;
  }
}
