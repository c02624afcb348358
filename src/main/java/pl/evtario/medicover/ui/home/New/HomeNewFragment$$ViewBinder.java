/*
 * Copies the home screen's views out of the inflated layout into the fragment's fields and
 * attaches its click handlers, then clears those fields again on unbind. bind runs the base binder
 * first, then handles each id in turn: it looks up a required view, casts it to the field's type
 * and stores it, and for clickable ids it also attaches a listener that calls a method on the
 * fragment. Several ids share one handler, so a bar item, its icon and its label all lead to the
 * same action. bind must run before any field is read, and unbind drops the view references
 * afterwards.
 */
package pl.evtario.medicover.ui.home.New;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;

/**
 * The generic bound lets the base binder handle the inherited fields while this subclass fills in
 * those declared on HomeNewFragment.
 */
public class HomeNewFragment$$ViewBinder<T extends pl.evtario.medicover.ui.home.New.HomeNewFragment> extends BaseFragment$$ViewBinder<T> {
  /**
   * The superclass binding runs first so that base fields are set before any field of this screen.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    // A single local is reused for every lookup; it holds only the view currently being wired.
    View view;
    // ButterKnife's findRequiredView throws when the id is absent from the source, and the quoted
    // description names the field in that error; castView reports a type mismatch the same way.
    view = finder.findRequiredView(source, R.id.referral_indicator, "field 'referralIndicator'");
    target.referralIndicator = finder.castView(view, R.id.referral_indicator, "field 'referralIndicator'");
    view = finder.findRequiredView(source, R.id.prescription_indicator, "field 'prescriptionIndicator'");
    target.prescriptionIndicator = finder.castView(view, R.id.prescription_indicator, "field 'prescriptionIndicator'");
    // The description names both the field and the method because this one view is stored and also
    // given a click listener.
    view = finder.findRequiredView(source, R.id.bottom_bar_cancel_visit, "field 'bbCancelVisit' and method 'onCancelVisitClick'");
    target.bbCancelVisit = finder.castView(view, R.id.bottom_bar_cancel_visit, "field 'bbCancelVisit'");
    // ButterKnife's debouncing listener ignores further clicks until it re-enables itself on the
    // main thread, so a fast double tap runs onCancelVisitClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onCancelVisitClick();
        }
      });
    view = finder.findRequiredView(source, R.id.bottom_bar_drugs_and_prescriptions, "field 'bbDrugsAndPrescriptions' and method 'onDrugsAndPrescriptionsClick'");
    target.bbDrugsAndPrescriptions = finder.castView(view, R.id.bottom_bar_drugs_and_prescriptions, "field 'bbDrugsAndPrescriptions'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onDrugsAndPrescriptionsClick();
        }
      });
    // The referrals bar item is wired to onFindingsClick; the method name differs from the id, so
    // search by method when tracing this tap.
    view = finder.findRequiredView(source, R.id.bottom_bar_referrals, "field 'bbReferrals' and method 'onFindingsClick'");
    target.bbReferrals = finder.castView(view, R.id.bottom_bar_referrals, "field 'bbReferrals'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onFindingsClick();
        }
      });
    view = finder.findRequiredView(source, R.id.bottom_bar_chat, "field 'bbChat' and method 'onChatWithDoctorClick'");
    target.bbChat = finder.castView(view, R.id.bottom_bar_chat, "field 'bbChat'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onChatWithDoctorClick();
        }
      });
    // From here down to the region edit text, the views are only stored and get no listener.
    view = finder.findRequiredView(source, R.id.bottom_bar, "field 'bottomBar'");
    target.bottomBar = finder.castView(view, R.id.bottom_bar, "field 'bottomBar'");
    view = finder.findRequiredView(source, R.id.recycler_visits, "field 'recyclerViewVisits'");
    target.recyclerViewVisits = finder.castView(view, R.id.recycler_visits, "field 'recyclerViewVisits'");
    view = finder.findRequiredView(source, R.id.loadingVisits, "field 'loadingVisits'");
    target.loadingVisits = finder.castView(view, R.id.loadingVisits, "field 'loadingVisits'");
    view = finder.findRequiredView(source, R.id.no_visits, "field 'noVisits'");
    target.noVisits = finder.castView(view, R.id.no_visits, "field 'noVisits'");
    view = finder.findRequiredView(source, R.id.all_visits, "field 'allVisits'");
    target.allVisits = finder.castView(view, R.id.all_visits, "field 'allVisits'");
    view = finder.findRequiredView(source, R.id.recycler_test_results, "field 'recyclerViewTestResults'");
    target.recyclerViewTestResults = finder.castView(view, R.id.recycler_test_results, "field 'recyclerViewTestResults'");
    view = finder.findRequiredView(source, R.id.region_recyclerview, "field 'regionRecyclerView'");
    target.regionRecyclerView = finder.castView(view, R.id.region_recyclerview, "field 'regionRecyclerView'");
    view = finder.findRequiredView(source, R.id.service_recyclerview, "field 'serviceRecyclerView'");
    target.serviceRecyclerView = finder.castView(view, R.id.service_recyclerview, "field 'serviceRecyclerView'");
    view = finder.findRequiredView(source, R.id.loadingTestResults, "field 'loadingTestResults'");
    target.loadingTestResults = finder.castView(view, R.id.loadingTestResults, "field 'loadingTestResults'");
    view = finder.findRequiredView(source, R.id.no_test_results, "field 'noTestResults'");
    target.noTestResults = finder.castView(view, R.id.no_test_results, "field 'noTestResults'");
    view = finder.findRequiredView(source, R.id.all_test_results, "field 'allTestResults'");
    target.allTestResults = finder.castView(view, R.id.all_test_results, "field 'allTestResults'");
    view = finder.findRequiredView(source, R.id.main_scroll_view, "field 'mainScrollView'");
    target.mainScrollView = finder.castView(view, R.id.main_scroll_view, "field 'mainScrollView'");
    view = finder.findRequiredView(source, R.id.region_chooser, "field 'regionChooser'");
    target.regionChooser = finder.castView(view, R.id.region_chooser, "field 'regionChooser'");
    view = finder.findRequiredView(source, R.id.service_chooser, "field 'serviceChooser'");
    target.serviceChooser = finder.castView(view, R.id.service_chooser, "field 'serviceChooser'");
    // The region and specialty text fields are made clickable here rather than left for typing;
    // tapping them calls the fragment's handlers.
    view = finder.findRequiredView(source, R.id.region_edit_text, "field 'regionEditText' and method 'onRegionTextClick'");
    target.regionEditText = finder.castView(view, R.id.region_edit_text, "field 'regionEditText'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onRegionTextClick();
        }
      });
    view = finder.findRequiredView(source, R.id.specialty_edit_text, "field 'specialtyEditText' and method 'onSpecialtyTextClick'");
    target.specialtyEditText = finder.castView(view, R.id.specialty_edit_text, "field 'specialtyEditText'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onSpecialtyTextClick();
        }
      });
    // The service autocomplete view is stored without a click handler.
    view = finder.findRequiredView(source, R.id.service_autocomplete, "field 'serviceAutocomplete'");
    target.serviceAutocomplete = finder.castView(view, R.id.service_autocomplete, "field 'serviceAutocomplete'");
    // The noServices field is filled from the no_results id, so the field name and the layout id
    // do not match.
    view = finder.findRequiredView(source, R.id.no_results, "field 'noServices'");
    target.noServices = finder.castView(view, R.id.no_results, "field 'noServices'");
    view = finder.findRequiredView(source, R.id.covid_alert_layout, "field 'covidAlertLayout'");
    target.covidAlertLayout = finder.castView(view, R.id.covid_alert_layout, "field 'covidAlertLayout'");
    view = finder.findRequiredView(source, R.id.covid_alert_button, "field 'covidAlertButton'");
    target.covidAlertButton = finder.castView(view, R.id.covid_alert_button, "field 'covidAlertButton'");
    // The two loading indicators are stored without castView, so their fields must be declared
    // with a type that accepts a plain View.
    view = finder.findRequiredView(source, R.id.loading_indicator_region, "field 'loadingRegion'");
    target.loadingRegion = view;
    view = finder.findRequiredView(source, R.id.loading_indicator_service, "field 'loadingService'");
    target.loadingService = view;
    view = finder.findRequiredView(source, R.id.recent_searches_layout, "field 'recentSearchesLayout'");
    target.recentSearchesLayout = finder.castView(view, R.id.recent_searches_layout, "field 'recentSearchesLayout'");
    view = finder.findRequiredView(source, R.id.recent_searches_fl, "field 'recentSearchesFl'");
    target.recentSearchesFl = finder.castView(view, R.id.recent_searches_fl, "field 'recentSearchesFl'");
    // This is the last field binding; the lookups below only attach listeners and store nothing on
    // the fragment.
    view = finder.findRequiredView(source, R.id.mediclub_iv, "field 'mediClubIV'");
    target.mediClubIV = finder.castView(view, R.id.mediclub_iv, "field 'mediClubIV'");
    // The back controls of both the region picker and the service picker call the same
    // onRegionBackClick.
    view = finder.findRequiredView(source, R.id.region_back, "method 'onRegionBackClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onRegionBackClick();
        }
      });
    view = finder.findRequiredView(source, R.id.service_back, "method 'onRegionBackClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onRegionBackClick();
        }
      });
    // The icon and label inside each bottom-bar item get the same handler as the item itself, so a
    // tap on either one behaves like a tap on the item.
    view = finder.findRequiredView(source, R.id.bottom_cancel_visit_image, "method 'onCancelVisitClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onCancelVisitClick();
        }
      });
    view = finder.findRequiredView(source, R.id.bottom_cancel_visit_text, "method 'onCancelVisitClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onCancelVisitClick();
        }
      });
    // The drugs icon and label mirror bottom_bar_drugs_and_prescriptions and call
    // onDrugsAndPrescriptionsClick.
    view = finder.findRequiredView(source, R.id.bottom_bar_drugs_image, "method 'onDrugsAndPrescriptionsClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onDrugsAndPrescriptionsClick();
        }
      });
    view = finder.findRequiredView(source, R.id.bottom_bar_drugs_text, "method 'onDrugsAndPrescriptionsClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onDrugsAndPrescriptionsClick();
        }
      });
    // The referrals icon and label call onFindingsClick, the same as the bottom_bar_referrals
    // item.
    view = finder.findRequiredView(source, R.id.bottom_referrals_image, "method 'onFindingsClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onFindingsClick();
        }
      });
    view = finder.findRequiredView(source, R.id.bottom_referrals_text, "method 'onFindingsClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onFindingsClick();
        }
      });
    // The chat icon and label call onChatWithDoctorClick, the same as the bottom_bar_chat item.
    view = finder.findRequiredView(source, R.id.bottom_bar_chat_image, "method 'onChatWithDoctorClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onChatWithDoctorClick();
        }
      });
    view = finder.findRequiredView(source, R.id.bottom_bar_chat_text, "method 'onChatWithDoctorClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onChatWithDoctorClick();
        }
      });
  }

  /**
   * Unbinding clears the base fields first and then every field set in bind, so the fragment stops
   * holding views from a layout that is being torn down. Listeners stay attached to the views, but
   * those views are no longer referenced here.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    // Every field assigned in bind has a matching null here; a field added to bind needs a line
    // here as well.
    target.referralIndicator = null;
    target.prescriptionIndicator = null;
    target.bbCancelVisit = null;
    target.bbDrugsAndPrescriptions = null;
    target.bbReferrals = null;
    target.bbChat = null;
    target.bottomBar = null;
    target.recyclerViewVisits = null;
    target.loadingVisits = null;
    target.noVisits = null;
    target.allVisits = null;
    target.recyclerViewTestResults = null;
    target.regionRecyclerView = null;
    target.serviceRecyclerView = null;
    target.loadingTestResults = null;
    target.noTestResults = null;
    target.allTestResults = null;
    target.mainScrollView = null;
    target.regionChooser = null;
    target.serviceChooser = null;
    target.regionEditText = null;
    target.specialtyEditText = null;
    target.serviceAutocomplete = null;
    target.noServices = null;
    target.covidAlertLayout = null;
    target.covidAlertButton = null;
    target.loadingRegion = null;
    target.loadingService = null;
    target.recentSearchesLayout = null;
    target.recentSearchesFl = null;
    target.mediClubIV = null;
  }
}
