/*
 * Binds HomeFragment's views once the base binder has bound its own. Each required view is looked
 * up by id, cast to the field's type and stored on the target. The four bottom-bar text views also
 * get debounced click listeners that call the matching handler on the fragment. unbind undoes this
 * by nulling every field set here, after the base unbind has run. A missing view, or one of the
 * wrong type, makes findRequiredView or castView fail, and the quoted field and method names go
 * into that failure's message.
 */
package pl.evtario.medicover.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;
import pl.evtario.medicover.views.CardPagerView;

public class HomeFragment$$ViewBinder<T extends HomeFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so fields inherited from BaseFragment are set before this class
    // sets its own.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.appointments_card, "field 'appointmentsCard'");
    target.appointmentsCard = (CardPagerView) finder.castView(view, R.id.appointments_card, "field 'appointmentsCard'");
    view = finder.findRequiredView(source, R.id.messages_card, "field 'messagesCard'");
    target.messagesCard = (CardPagerView) finder.castView(view, R.id.messages_card, "field 'messagesCard'");
    view = finder.findRequiredView(source, R.id.notifications_card, "field 'notificationsCard'");
    target.notificationsCard = (CardPagerView) finder.castView(view, R.id.notifications_card, "field 'notificationsCard'");
    // The description names both the field and the click method, because this one view feeds both
    // of them.
    view = finder.findRequiredView(source, R.id.bottom_bar_plan_visit, "field 'bbPlanVisit' and method 'onPlanVisitClick'");
    target.bbPlanVisit = (TextView) finder.castView(view, R.id.bottom_bar_plan_visit, "field 'bbPlanVisit'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a quick double tap does not open the target screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPlanVisitClick();
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_bar_ask_doctor, "field 'bbAskDoctor' and method 'onAskDoctorClick'");
    target.bbAskDoctor = (TextView) finder.castView(view, R.id.bottom_bar_ask_doctor, "field 'bbAskDoctor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAskDoctorClick();
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_bar_drugs_and_prescriptions, "field 'bbDrugsAndPrescriptions' and method 'onDrugsAndPrescriptionsClick'");
    target.bbDrugsAndPrescriptions = (TextView) finder.castView(view, R.id.bottom_bar_drugs_and_prescriptions, "field 'bbDrugsAndPrescriptions'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDrugsAndPrescriptionsClick();
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_bar_findings, "field 'bbFindings' and method 'onFindingsClick'");
    target.bbFindings = (TextView) finder.castView(view, R.id.bottom_bar_findings, "field 'bbFindings'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onFindingsClick();
      }
    });
    // The bottom bar is bound last. onViewCreated reads its children by index on tablets.
    view = finder.findRequiredView(source, R.id.bottom_bar, "field 'bottomBar'");
    target.bottomBar = (LinearLayout) finder.castView(view, R.id.bottom_bar, "field 'bottomBar'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields releases the destroyed view hierarchy. The fragment must not use these
    // views between unbind and the next bind.
    target.appointmentsCard = null;
    target.messagesCard = null;
    target.notificationsCard = null;
    target.bbPlanVisit = null;
    target.bbAskDoctor = null;
    target.bbDrugsAndPrescriptions = null;
    target.bbFindings = null;
    target.bottomBar = null;
  }
}
