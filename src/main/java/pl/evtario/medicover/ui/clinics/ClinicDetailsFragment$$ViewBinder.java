/*
 * Connects the clinic details fragment to its inflated layout: bind looks up each required view
 * inside source through the finder, casts it to the declared field type and stores it on the
 * target fragment. Four of those views also get click listeners that call the fragment's handlers.
 * unbind clears every field that bind filled. The base binder runs first in both directions, so
 * fields declared by the base fragment are handled before these. The binder keeps no state of its
 * own; all results live in the target's default-access fields, which is why it sits in the
 * fragment's package.
 */
package pl.evtario.medicover.ui.clinics;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;

/**
 * The bound on T lets a binder typed for a subclass of the fragment use the same code, while the
 * base binder's type parameter keeps its own fields reachable on that target.
 */
public class ClinicDetailsFragment$$ViewBinder<T extends ClinicDetailsFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs before any lookup here, so the views declared by the base fragment are
    // assigned first.
    super.bind(finder, target, source);

    // One local is reused for every lookup, so each listener must be attached before the next
    // findRequiredView overwrites it.
    View view;
    // findRequiredView raises an error naming the quoted field when the id is absent from source.
    // Every listed id must therefore exist in the layout, and a missing one stops binding at that
    // point, leaving the later fields unassigned.
    view = finder.findRequiredView(source, R.id.loading_indicator, "field 'loadingIndicator'");
    // A field declared as plain View needs no type check, so the found view is assigned with a
    // direct cast.
    target.loadingIndicator = (View) view;
    view = finder.findRequiredView(source, R.id.main_container, "field 'mainContainer'");
    // castView casts to the field's declared type and reports the same field text if the layout
    // holds a view of another type.
    target.mainContainer = finder.castView(view, R.id.main_container, "field 'mainContainer'");
    // clinicName is filled from the lastRow id, not from an id of its own name, so any layout
    // change must keep lastRow on the view that shows the clinic name.
    view = finder.findRequiredView(source, R.id.lastRow, "field 'clinicName'");
    target.clinicName = finder.castView(view, R.id.lastRow, "field 'clinicName'");
    view = finder.findRequiredView(source, R.id.clinic_address, "field 'clinicAddress'");
    target.clinicAddress = finder.castView(view, R.id.clinic_address, "field 'clinicAddress'");
    view = finder.findRequiredView(source, R.id.clinic_city, "field 'clinicCity'");
    target.clinicCity = finder.castView(view, R.id.clinic_city, "field 'clinicCity'");
    view = finder.findRequiredView(source, R.id.image_container, "field 'imageViewPager'");
    target.imageViewPager = finder.castView(view, R.id.image_container, "field 'imageViewPager'");
    // The description names both the field and the click method because this view serves both
    // roles.
    view = finder.findRequiredView(source, R.id.clinic_next_image, "field 'imageNext' and method 'onNextImageClick'");
    target.imageNext = finder.castView(view, R.id.clinic_next_image, "field 'imageNext'");
    // The debouncing listener lets only one of several near-simultaneous taps through. It ignores
    // the clicked view and calls the fragment's no-argument handler on the target captured by this
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextImageClick();
      }
    });
    view = finder.findRequiredView(source, R.id.clinic_prev_image, "field 'imagePrev' and method 'onPrevImageClick'");
    target.imagePrev = finder.castView(view, R.id.clinic_prev_image, "field 'imagePrev'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrevImageClick();
      }
    });
    view = finder.findRequiredView(source, R.id.clinic_no_photo_container, "field 'noPhotoContainer'");
    target.noPhotoContainer = (View) view;
    view = finder.findRequiredView(source, R.id.km_distance, "field 'kmDistance'");
    target.kmDistance = finder.castView(view, R.id.km_distance, "field 'kmDistance'");
    view = finder.findRequiredView(source, R.id.alert, "field 'alertTV'");
    target.alertTV = finder.castView(view, R.id.alert, "field 'alertTV'");
    view = finder.findRequiredView(source, R.id.open_hours_mon_fri, "field 'openHoursMonFri'");
    target.openHoursMonFri = finder.castView(view, R.id.open_hours_mon_fri, "field 'openHoursMonFri'");
    view = finder.findRequiredView(source, R.id.open_hours_sat, "field 'openHoursSat'");
    target.openHoursSat = finder.castView(view, R.id.open_hours_sat, "field 'openHoursSat'");
    view = finder.findRequiredView(source, R.id.open_hours_sun, "field 'openHoursSun'");
    target.openHoursSun = finder.castView(view, R.id.open_hours_sun, "field 'openHoursSun'");
    view = finder.findRequiredView(source, R.id.download_hours_mon_fri, "field 'downloadHoursMonFri'");
    target.downloadHoursMonFri = finder.castView(view, R.id.download_hours_mon_fri, "field 'downloadHoursMonFri'");
    view = finder.findRequiredView(source, R.id.download_hours_sat, "field 'downloadHoursSat'");
    target.downloadHoursSat = finder.castView(view, R.id.download_hours_sat, "field 'downloadHoursSat'");
    view = finder.findRequiredView(source, R.id.download_hours_sun, "field 'downloadHoursSun'");
    target.downloadHoursSun = finder.castView(view, R.id.download_hours_sun, "field 'downloadHoursSun'");
    view = finder.findRequiredView(source, R.id.description, "field 'description'");
    target.description = finder.castView(view, R.id.description, "field 'description'");
    view = finder.findRequiredView(source, R.id.institution_type, "field 'institutionType'");
    target.institutionType = finder.castView(view, R.id.institution_type, "field 'institutionType'");
    view = finder.findRequiredView(source, R.id.consultations, "field 'consultations'");
    target.consultations = finder.castView(view, R.id.consultations, "field 'consultations'");
    view = finder.findRequiredView(source, R.id.diagnostic_services, "field 'diagnosticServices'");
    target.diagnosticServices = finder.castView(view, R.id.diagnostic_services, "field 'diagnosticServices'");
    // Container rows stay plain View fields but still get listeners, so a tap anywhere in the row
    // reaches the fragment's handler, which decides whether to open a dialog.
    view = finder.findRequiredView(source, R.id.consultations_container, "field 'consultationsContainer' and method 'onConsultationsContainerClick'");
    target.consultationsContainer = (View) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConsultationsContainerClick();
      }
    });
    view = finder.findRequiredView(source, R.id.diagnostic_services_container, "field 'diagnosticServicesContainer' and method 'onDiagnosticServicesContainerClick'");
    target.diagnosticServicesContainer = (View) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDiagnosticServicesContainerClick();
      }
    });
    // The card fields bound from here on let the fragment hide a whole section at once rather than
    // row by row.
    view = finder.findRequiredView(source, R.id.card_view_alert, "field 'alertCV'");
    target.alertCV = finder.castView(view, R.id.card_view_alert, "field 'alertCV'");
    view = finder.findRequiredView(source, R.id.card_view_opening_hours, "field 'openHoursCV'");
    target.openHoursCV = finder.castView(view, R.id.card_view_opening_hours, "field 'openHoursCV'");
    view = finder.findRequiredView(source, R.id.card_view_downloading_hours, "field 'downloadHoursCV'");
    target.downloadHoursCV = finder.castView(view, R.id.card_view_downloading_hours, "field 'downloadHoursCV'");
    view = finder.findRequiredView(source, R.id.card_view_description, "field 'descriptionCV'");
    target.descriptionCV = finder.castView(view, R.id.card_view_description, "field 'descriptionCV'");
    view = finder.findRequiredView(source, R.id.card_view_institution_type, "field 'institutionTypeCV'");
    target.institutionTypeCV = finder.castView(view, R.id.card_view_institution_type, "field 'institutionTypeCV'");
    view = finder.findRequiredView(source, R.id.card_view_consultations, "field 'consultationsCV'");
    target.consultationsCV = finder.castView(view, R.id.card_view_consultations, "field 'consultationsCV'");
    view = finder.findRequiredView(source, R.id.card_view_diagnostic_services, "field 'diagnosticServicesCV'");
    target.diagnosticServicesCV = finder.castView(view, R.id.card_view_diagnostic_services, "field 'diagnosticServicesCV'");
    // makePhoneCall gets no listener here; the fragment attaches its own once clinic data has
    // arrived.
    view = finder.findRequiredView(source, R.id.make_phone_call, "field 'makePhoneCall'");
    target.makePhoneCall = finder.castView(view, R.id.make_phone_call, "field 'makePhoneCall'");
  }

  /**
   * Clears every field that bind assigned, so the fragment no longer points at views from the old
   * hierarchy.
   */
  @Override
  public void unbind(T target) {
    // Base fields are cleared first, in the same order bind used.
    super.unbind(target);

    // From here until the next bind, fragment code must not read these fields, since they are
    // null.
    target.loadingIndicator = null;
    target.mainContainer = null;
    target.clinicName = null;
    target.clinicAddress = null;
    target.clinicCity = null;
    target.imageViewPager = null;
    target.imageNext = null;
    target.imagePrev = null;
    target.noPhotoContainer = null;
    target.kmDistance = null;
    target.alertTV = null;
    target.openHoursMonFri = null;
    target.openHoursSat = null;
    target.openHoursSun = null;
    target.downloadHoursMonFri = null;
    target.downloadHoursSat = null;
    target.downloadHoursSun = null;
    target.description = null;
    target.institutionType = null;
    target.consultations = null;
    target.diagnosticServices = null;
    target.consultationsContainer = null;
    target.diagnosticServicesContainer = null;
    target.alertCV = null;
    target.openHoursCV = null;
    target.downloadHoursCV = null;
    target.descriptionCV = null;
    target.institutionTypeCV = null;
    target.consultationsCV = null;
    target.diagnosticServicesCV = null;
    target.makePhoneCall = null;
  }
}
