/*
 * Binds the planned-visit details layout's views into the fields of a PlannedVisitDetailsFragment
 * with ButterKnife, and clears them again. The base fragment's binder runs first in both
 * directions, then this class handles its own nineteen view fields. bind must run after the
 * fragment's view exists and before any field is used. unbind must run when the view goes away, so
 * that no field keeps a view that is no longer on screen.
 */
package pl.evtario.medicover.ui.visits;

import butterknife.ButterKnife;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;

public class PlannedVisitDetailsFragment$$ViewBinder<T extends PlannedVisitDetailsFragment> extends BaseFragment$$ViewBinder<T> {
    /**
     * Each lookup uses findRequiredView, which throws if the id is absent from the source, so
     * every view listed here must exist in the inflated layout. castView then checks the view
     * against the field's declared widget type. The string argument names the field in the error
     * message if either step fails.
     */
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        target.date = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.date, "field 'date'"), R.id.date, "field 'date'");
        // Field names and layout ids differ in places: clinicName reads R.id.centre,
        // doctorSpeciality reads R.id.speciality and scrollView reads R.id.scroll. Keep these
        // pairs in step when renaming ids.
        target.clinicName = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.centre, "field 'clinicName'"), R.id.centre, "field 'clinicName'");
        target.doctorSpeciality = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.speciality, "field 'doctorSpeciality'"), R.id.speciality, "field 'doctorSpeciality'");
        target.doctorName = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.doctor, "field 'doctorName'"), R.id.doctor, "field 'doctorName'");
        target.howToPrepareLayout = (android.widget.LinearLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.how_to_prepare_layout, "field 'howToPrepareLayout'"), R.id.how_to_prepare_layout, "field 'howToPrepareLayout'");
        target.howToPrepare = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.how_to_prepare, "field 'howToPrepare'"), R.id.how_to_prepare, "field 'howToPrepare'");
        target.rescheduleButton = (android.widget.Button) finder.castView((android.view.View) finder.findRequiredView(source, R.id.reschedule_button, "field 'rescheduleButton'"), R.id.reschedule_button, "field 'rescheduleButton'");
        target.cancelButton = (android.widget.Button) finder.castView((android.view.View) finder.findRequiredView(source, R.id.cancel_button, "field 'cancelButton'"), R.id.cancel_button, "field 'cancelButton'");
        target.confirmButton = (android.widget.Button) finder.castView((android.view.View) finder.findRequiredView(source, R.id.confirm_button, "field 'confirmButton'"), R.id.confirm_button, "field 'confirmButton'");
        target.mainContainer = (android.widget.LinearLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.main_container, "field 'mainContainer'"), R.id.main_container, "field 'mainContainer'");
        // loadingIndicator and doctorSeparator are declared as plain View, so the lookup result is
        // assigned without a castView check.
        target.loadingIndicator = (android.view.View) finder.findRequiredView(source, R.id.loading_indicator, "field 'loadingIndicator'");
        target.scrollView = (android.widget.ScrollView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.scroll, "field 'scrollView'"), R.id.scroll, "field 'scrollView'");
        target.adHocInfoLayout = (android.widget.LinearLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.ad_hoc_info_layout, "field 'adHocInfoLayout'"), R.id.ad_hoc_info_layout, "field 'adHocInfoLayout'");
        target.adhocInfo1 = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.adhoc_info_1, "field 'adhocInfo1'"), R.id.adhoc_info_1, "field 'adhocInfo1'");
        target.adhocInfo3 = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.adhoc_info_3, "field 'adhocInfo3'"), R.id.adhoc_info_3, "field 'adhocInfo3'");
        target.adhocInfo4 = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.adhoc_info_4, "field 'adhocInfo4'"), R.id.adhoc_info_4, "field 'adhocInfo4'");
        target.adHocFooter = (android.widget.LinearLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.ad_hoc_footer, "field 'adHocFooter'"), R.id.ad_hoc_footer, "field 'adHocFooter'");
        target.doctorSeparator = (android.view.View) finder.findRequiredView(source, R.id.doctor_separator, "field 'doctorSeparator'");
        target.doctorLabel = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.doctor_label, "field 'doctorLabel'"), R.id.doctor_label, "field 'doctorLabel'");
    }

    /**
     * Calls the base unbind first, then sets every field bound above to null so the fragment holds
     * no reference to the destroyed view hierarchy.
     */
    public void unbind(T target) {
        super.unbind(target);

        target.date = null;
        target.clinicName = null;
        target.doctorSpeciality = null;
        target.doctorName = null;
        target.howToPrepareLayout = null;
        target.howToPrepare = null;
        target.rescheduleButton = null;
        target.cancelButton = null;
        target.confirmButton = null;
        target.mainContainer = null;
        target.loadingIndicator = null;
        target.scrollView = null;
        target.adHocInfoLayout = null;
        target.adhocInfo1 = null;
        target.adhocInfo3 = null;
        target.adhocInfo4 = null;
        target.adHocFooter = null;
        target.doctorSeparator = null;
        target.doctorLabel = null;
    }
}
