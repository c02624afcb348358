/*
 * Binds a ReferralDetailFragment's view fields to the views in its layout using ButterKnife's
 * Finder, and later clears them. bind runs the parent binder first. It then looks up each required
 * view by id, casts it to the field's declared type and stores it on the target. It also hooks a
 * debounced click handler on the plan-visit view to the fragment's onPlanVisitClick. unbind runs
 * the parent and then nulls every field that bind set, so the fragment keeps no view references
 * once its view is gone. bind must run before the fragment reads any of these fields.
 */
package pl.evtario.medicover.ui.referrals;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;

public class ReferralDetailFragment$$ViewBinder<T extends ReferralDetailFragment> extends BaseFragment$$ViewBinder<T> {

    /**
     * Looks up each view by id under the given source; the description string names the field (and
     * the method, where there is one) so that a missing view produces a readable error.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent binder runs first so that fields declared in the base fragment are bound as
        // well.
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
        target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
        view = finder.findRequiredView(source, R.id.loading_indicator, "field 'loadingIndicator'");
        // loadingIndicator and content are declared as plain View, so they are stored without a
        // cast.
        target.loadingIndicator = view;
        view = finder.findRequiredView(source, R.id.content, "field 'content'");
        target.content = view;
        view = finder.findRequiredView(source, R.id.referral_name, "field 'referralName'");
        target.referralName = finder.castView(view, R.id.referral_name, "field 'referralName'");
        view = finder.findRequiredView(source, R.id.referral_number, "field 'referralNumber'");
        target.referralNumber = finder.castView(view, R.id.referral_number, "field 'referralNumber'");
        view = finder.findRequiredView(source, R.id.issue_date, "field 'issueDate'");
        target.issueDate = finder.castView(view, R.id.issue_date, "field 'issueDate'");
        view = finder.findRequiredView(source, R.id.referral_prescribing_doctor, "field 'referralPrescribingDoctor'");
        target.referralPrescribingDoctor = finder.castView(view, R.id.referral_prescribing_doctor, "field 'referralPrescribingDoctor'");
        view = finder.findRequiredView(source, R.id.referral_status, "field 'referralStatus'");
        target.referralStatus = finder.castView(view, R.id.referral_status, "field 'referralStatus'");
        view = finder.findRequiredView(source, R.id.referral_expire_date, "field 'expireDate'");
        target.expireDate = finder.castView(view, R.id.referral_expire_date, "field 'expireDate'");
        view = finder.findRequiredView(source, R.id.referral_type, "field 'referralType'");
        target.referralType = finder.castView(view, R.id.referral_type, "field 'referralType'");
        view = finder.findRequiredView(source, R.id.urgent, "field 'urgent'");
        target.urgent = finder.castView(view, R.id.urgent, "field 'urgent'");
        // A single view backs both the planVisit field and the click handler, so its description
        // mentions both.
        view = finder.findRequiredView(source, R.id.plan_visit, "field 'planVisit' and method 'onPlanVisitClick'");
        target.planVisit = finder.castView(view, R.id.plan_visit, "field 'planVisit'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onPlanVisitClick();
            }
        });
        view = finder.findRequiredView(source, R.id.plan_visit_container, "field 'planVisitContainer'");
        target.planVisitContainer = finder.castView(view, R.id.plan_visit_container, "field 'planVisitContainer'");
        view = finder.findRequiredView(source, R.id.e_code_layout, "field 'eCodeLayout'");
        target.eCodeLayout = finder.castView(view, R.id.e_code_layout, "field 'eCodeLayout'");
        view = finder.findRequiredView(source, R.id.referral_access_code, "field 'referralAccessCode'");
        target.referralAccessCode = finder.castView(view, R.id.referral_access_code, "field 'referralAccessCode'");
        view = finder.findRequiredView(source, R.id.referral_access_code_tip, "field 'referralAccessCodeTip'");
        target.referralAccessCodeTip = finder.castView(view, R.id.referral_access_code_tip, "field 'referralAccessCodeTip'");
        view = finder.findRequiredView(source, R.id.providers_layout, "field 'providersLayout'");
        target.providersLayout = finder.castView(view, R.id.providers_layout, "field 'providersLayout'");
        // The layout id recycler_view is stored in the field providersRecyclerView; the id and the
        // field name differ.
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'providersRecyclerView'");
        target.providersRecyclerView = finder.castView(view, R.id.recycler_view, "field 'providersRecyclerView'");
    }

    /**
     * Nulls the same fields bind set, in the same order, after the parent clears its own; any
     * field added to bind needs a matching line here.
     */
    @Override public void unbind(T target) {
        super.unbind(target);

        target.noData = null;
        target.loadingIndicator = null;
        target.content = null;
        target.referralName = null;
        target.referralNumber = null;
        target.issueDate = null;
        target.referralPrescribingDoctor = null;
        target.referralStatus = null;
        target.expireDate = null;
        target.referralType = null;
        target.urgent = null;
        target.planVisit = null;
        target.planVisitContainer = null;
        target.eCodeLayout = null;
        target.referralAccessCode = null;
        target.referralAccessCodeTip = null;
        target.providersLayout = null;
        target.providersRecyclerView = null;
    }
}
