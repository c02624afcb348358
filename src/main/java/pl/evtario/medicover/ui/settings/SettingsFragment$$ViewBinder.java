/*
 * Looks up each view of the settings layout by id and assigns it to the matching field of the
 * fragment, then wires click handlers on five of them to call the fragment's methods. bind runs
 * the parent binder first, so the base fragment's views are bound before these. unbind likewise
 * calls the parent and then nulls the same fields, so the fields are valid only between a bind and
 * the next unbind.
 */
package pl.evtario.medicover.ui.settings;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;

public class SettingsFragment$$ViewBinder<T extends pl.evtario.medicover.ui.settings.SettingsFragment> extends BaseFragment$$ViewBinder<T> {
  /**
   * findRequiredView fails immediately with the given description when the id is absent from
   * source, so a layout missing any of these ids breaks at bind time instead of causing a later
   * null dereference. castView converts the found view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.appointment_alarm, "field 'appointmentAlarm'");
    target.appointmentAlarm = finder.castView(view, R.id.appointment_alarm, "field 'appointmentAlarm'");
    view = finder.findRequiredView(source, R.id.notifications_switch, "field 'notificationsSwitch'");
    target.notificationsSwitch = finder.castView(view, R.id.notifications_switch, "field 'notificationsSwitch'");
    // This view is both a field and a click target, so the lookup description names both uses for
    // the error message.
    view = finder.findRequiredView(source, R.id.synchronize_calendar_layout, "field 'synchronizeCalendarLayout' and method 'onSynchronizeCalendarClick'");
    target.synchronizeCalendarLayout = finder.castView(view, R.id.synchronize_calendar_layout, "field 'synchronizeCalendarLayout'");
    // The debouncing listener ignores a click that arrives before the previous one has finished
    // dispatching, so a quick double tap opens the calendar screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSynchronizeCalendarClick();
      }
    });
    view = finder.findRequiredView(source, R.id.remember_mrn_switch, "field 'rememberMrnSwitch'");
    target.rememberMrnSwitch = finder.castView(view, R.id.remember_mrn_switch, "field 'rememberMrnSwitch'");
    view = finder.findRequiredView(source, R.id.touchid_switch, "field 'touchIDSwitch'");
    target.touchIDSwitch = finder.castView(view, R.id.touchid_switch, "field 'touchIDSwitch'");
    view = finder.findRequiredView(source, R.id.touchid_divider, "field 'touchIDDivider'");
    // The divider field is a plain View, so it needs no cast.
    target.touchIDDivider = view;
    view = finder.findRequiredView(source, R.id.touchid_layout, "field 'touchIDLayout'");
    target.touchIDLayout = finder.castView(view, R.id.touchid_layout, "field 'touchIDLayout'");
    view = finder.findRequiredView(source, R.id.rules, "field 'rules' and method 'onRulesClick'");
    target.rules = finder.castView(view, R.id.rules, "field 'rules'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRulesClick();
      }
    });
    view = finder.findRequiredView(source, R.id.privacy, "field 'privacy' and method 'onPrivacyClick'");
    target.privacy = finder.castView(view, R.id.privacy, "field 'privacy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPrivacyClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rating, "field 'rating' and method 'onRatingClick'");
    target.rating = finder.castView(view, R.id.rating, "field 'rating'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRatingClick();
      }
    });
    view = finder.findRequiredView(source, R.id.version, "field 'version'");
    target.version = finder.castView(view, R.id.version, "field 'version'");
    view = finder.findRequiredView(source, R.id.language, "field 'language' and method 'onLanguageClick'");
    target.language = finder.castView(view, R.id.language, "field 'language'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLanguageClick();
      }
    });
    view = finder.findRequiredView(source, R.id.language_txt, "field 'languageTxt'");
    target.languageTxt = finder.castView(view, R.id.language_txt, "field 'languageTxt'");
    view = finder.findRequiredView(source, R.id.current_calendar, "field 'currentCalendar'");
    target.currentCalendar = finder.castView(view, R.id.current_calendar, "field 'currentCalendar'");
    // This container is bound only for its click handler and has no field, which is why unbind
    // does not touch it.
    view = finder.findRequiredView(source, R.id.setAlarmNotificationContainer, "method 'onSetAlarmNotificationClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSetAlarmNotificationClick();
      }
    });
  }

  /**
   * Nulls every field bound above, so the fragment keeps no references to views from a destroyed
   * layout.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.appointmentAlarm = null;
    target.notificationsSwitch = null;
    target.synchronizeCalendarLayout = null;
    target.rememberMrnSwitch = null;
    target.touchIDSwitch = null;
    target.touchIDDivider = null;
    target.touchIDLayout = null;
    target.rules = null;
    target.privacy = null;
    target.rating = null;
    target.version = null;
    target.language = null;
    target.languageTxt = null;
    target.currentCalendar = null;
  }
}
