/*
 * Binds the schedule filter screen's views to a ScheduleFilterFragment and routes their clicks to
 * its handler methods, using ButterKnife's Finder to look views up by resource id. bind runs the
 * base binder first, then assigns each view field, casting the text views to their declared type,
 * and attaches debounced click listeners. unbind runs the base unbind and then nulls the same
 * fields. bind must run before any code reads these fields, and after unbind they are null again.
 */
package pl.evtario.medicover.ui.schedules;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;

public class ScheduleFilterFragment$$ViewBinder<T extends ScheduleFilterFragment> extends BaseFragment$$ViewBinder<T> {

  /**
   * Base-class fields are bound before this class's own, so the fragment's inherited views are
   * ready as well. Each findRequiredView call throws when the id is absent from the layout. The
   * description string goes into that error message, which is why every string names the field or
   * method that needed the view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.loading_indicator, "field 'loadingIndicator'");
    target.loadingIndicator = view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = view;
    view = finder.findRequiredView(source, R.id.speciality_holder, "field 'specialityHolder' and method 'specialityClicked'");
    target.specialityHolder = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the pending
    // one, so a rapid double tap opens only one selection dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.specialityClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.facility_holder, "field 'facilityHolder' and method 'facilityClicked'");
    target.facilityHolder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.facilityClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.doctor_holder, "field 'doctorNameHolder' and method 'doctorClicked'");
    target.doctorNameHolder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doctorClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.language_holder, "field 'languageHolder' and method 'languageClicked'");
    target.languageHolder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.languageClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.city_name, "field 'cityName'");
    // castView returns the view typed as the TextView field expects, and its description names the
    // field for the error raised if the cast fails.
    target.cityName = finder.castView(view, R.id.city_name, "field 'cityName'");
    view = finder.findRequiredView(source, R.id.facility_name, "field 'facilityName'");
    target.facilityName = finder.castView(view, R.id.facility_name, "field 'facilityName'");
    view = finder.findRequiredView(source, R.id.speciality_name, "field 'specialityName'");
    target.specialityName = finder.castView(view, R.id.speciality_name, "field 'specialityName'");
    view = finder.findRequiredView(source, R.id.doctor_name, "field 'doctorName'");
    target.doctorName = finder.castView(view, R.id.doctor_name, "field 'doctorName'");
    view = finder.findRequiredView(source, R.id.language_name, "field 'languageName'");
    target.languageName = finder.castView(view, R.id.language_name, "field 'languageName'");
    view = finder.findRequiredView(source, R.id.date_from, "field 'dateFromText' and method 'dateFromClicked'");
    target.dateFromText = finder.castView(view, R.id.date_from, "field 'dateFromText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dateFromClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.date_to, "field 'dateToText' and method 'dateToClicked'");
    target.dateToText = finder.castView(view, R.id.date_to, "field 'dateToText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dateToClicked();
      }
    });
    // The city holder and the search button have no fields in the fragment; they are looked up
    // only to attach listeners.
    view = finder.findRequiredView(source, R.id.city_holder, "method 'cityClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cityClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.search, "method 'searchClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchClicked();
      }
    });
  }

  /**
   * Nulls every field that bind assigned, after the base class has cleared its own. The city and
   * search views were never stored, so nothing is cleared for them.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.loadingIndicator = null;
    target.content = null;
    target.specialityHolder = null;
    target.facilityHolder = null;
    target.doctorNameHolder = null;
    target.languageHolder = null;
    target.cityName = null;
    target.facilityName = null;
    target.specialityName = null;
    target.doctorName = null;
    target.languageName = null;
    target.dateFromText = null;
    target.dateToText = null;
  }
}
