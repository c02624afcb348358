/*
 * Looks up each view of a reschedule list row by resource id and stores it in the matching field
 * of the row holder, then clears those fields again in unbind. ButterKnife.bind in the holder's
 * constructor finds this class by its name, so the holder fields must stay reachable from this
 * package and keep the names used here. Every lookup is required: a layout without one of these
 * ids, or with a view of another type, fails binding with an exception that names the field.
 */
package pl.evtario.medicover.ui.visits.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import pl.evtario.medicover.R;

/**
 * The type bound lets the same binder fill a subclass of the holder, because only fields declared
 * on the holder are touched.
 */
public class RescheduleToItemViewHolder$$ViewBinder<T extends RescheduleToItemViewHolder>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Source is the view passed to ButterKnife.bind, here the holder's itemView, and the finder
   * searches beneath it. Fields are looked up and cast in order, so the first failing id stops the
   * remaining assignments.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the exception thrown when the id is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.reschedule_visit, "field 'rescheduleVisit'");
    target.rescheduleVisit = (TextView) finder.castView(view, R.id.reschedule_visit, "field 'rescheduleVisit'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = (TextView) finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.week_day_hour, "field 'weekDayHour'");
    target.weekDayHour = (TextView) finder.castView(view, R.id.week_day_hour, "field 'weekDayHour'");
    view = finder.findRequiredView(source, R.id.speciality_name, "field 'specialityName'");
    target.specialityName = (TextView) finder.castView(view, R.id.speciality_name, "field 'specialityName'");
    view = finder.findRequiredView(source, R.id.doctor_name, "field 'doctorName'");
    target.doctorName = (TextView) finder.castView(view, R.id.doctor_name, "field 'doctorName'");
    view = finder.findRequiredView(source, R.id.place_name, "field 'placeName'");
    target.placeName = (TextView) finder.castView(view, R.id.place_name, "field 'placeName'");
    // The price and ad hoc containers are cast to LinearLayout, so the layout must declare those
    // ids on LinearLayout views or castView throws.
    view = finder.findRequiredView(source, R.id.price_layout, "field 'priceLayout'");
    target.priceLayout = (LinearLayout) finder.castView(view, R.id.price_layout, "field 'priceLayout'");
    view = finder.findRequiredView(source, R.id.price_layout_referral, "field 'priceLayoutReferral'");
    target.priceLayoutReferral = (LinearLayout) finder.castView(view, R.id.price_layout_referral, "field 'priceLayoutReferral'");
    view = finder.findRequiredView(source, R.id.price_label, "field 'priceLabel'");
    target.priceLabel = (TextView) finder.castView(view, R.id.price_label, "field 'priceLabel'");
    view = finder.findRequiredView(source, R.id.price_tag, "field 'priceTag'");
    target.priceTag = (TextView) finder.castView(view, R.id.price_tag, "field 'priceTag'");
    view = finder.findRequiredView(source, R.id.price_suffix, "field 'priceSuffix'");
    target.priceSuffix = (TextView) finder.castView(view, R.id.price_suffix, "field 'priceSuffix'");
    view = finder.findRequiredView(source, R.id.error_price, "field 'priceError'");
    target.priceError = (TextView) finder.castView(view, R.id.error_price, "field 'priceError'");
    // These resource ids keep their own spelling, which differs from the field names; a rename on
    // either side must follow its own declaration.
    view = finder.findRequiredView(source, R.id.price_tag_refferal_on, "field 'priceTagReferralOn'");
    target.priceTagReferralOn = (TextView) finder.castView(view, R.id.price_tag_refferal_on, "field 'priceTagReferralOn'");
    view = finder.findRequiredView(source, R.id.price_tag_refferal_off, "field 'priceTagReferralOff'");
    target.priceTagReferralOff = (TextView) finder.castView(view, R.id.price_tag_refferal_off, "field 'priceTagReferralOff'");
    view = finder.findRequiredView(source, R.id.ad_hoc_layout, "field 'adHocLayout'");
    target.adHocLayout = (LinearLayout) finder.castView(view, R.id.ad_hoc_layout, "field 'adHocLayout'");
    view = finder.findRequiredView(source, R.id.ad_hoc_comment, "field 'adHocComment'");
    target.adHocComment = (TextView) finder.castView(view, R.id.ad_hoc_comment, "field 'adHocComment'");
  }

  /**
   * Sets every field bound above back to null, so the holder no longer keeps the row's views
   * reachable; they stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.rescheduleVisit = null;
    target.date = null;
    target.weekDayHour = null;
    target.specialityName = null;
    target.doctorName = null;
    target.placeName = null;
    target.priceLayout = null;
    target.priceLayoutReferral = null;
    target.priceLabel = null;
    target.priceTag = null;
    target.priceSuffix = null;
    target.priceError = null;
    target.priceTagReferralOn = null;
    target.priceTagReferralOff = null;
    target.adHocLayout = null;
    target.adHocComment = null;
  }
}
