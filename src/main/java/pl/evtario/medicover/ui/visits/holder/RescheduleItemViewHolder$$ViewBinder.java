/*
 * Connects RescheduleItemViewHolder's view fields to the inflated row and wires its radio click
 * handler. bind looks up each view by id in the source, casts it to the field's type and stores it
 * on the target. unbind later sets the same seventeen fields back to null, so the holder stops
 * referring to the views. bind must run before any field is read; the holder's constructor calls
 * ButterKnife.bind for it.
 */
package pl.evtario.medicover.ui.visits.holder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pl.evtario.medicover.R;

/**
 * The type parameter lets a subclass of the holder reuse these bindings, since every field is
 * reached through target.
 */
public class RescheduleItemViewHolder$$ViewBinder<T extends RescheduleItemViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup goes through findRequiredView, so a layout lacking any of these ids fails here,
     * with the quoted description naming the field, rather than leaving a null field to surface
     * later.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The one local view is reused for every lookup; castView checks it against the field's
        // type, so a mismatched view type fails at bind time instead of at first use.
        view = finder.findRequiredView(source, R.id.reschedule_visit, "field 'rescheduleVisit'");
        target.rescheduleVisit = finder.castView(view, R.id.reschedule_visit, "field 'rescheduleVisit'");
        view = finder.findRequiredView(source, R.id.date, "field 'date'");
        target.date = finder.castView(view, R.id.date, "field 'date'");
        view = finder.findRequiredView(source, R.id.week_day_hour, "field 'weekDayHour'");
        target.weekDayHour = finder.castView(view, R.id.week_day_hour, "field 'weekDayHour'");
        view = finder.findRequiredView(source, R.id.speciality_name, "field 'specialityName'");
        target.specialityName = finder.castView(view, R.id.speciality_name, "field 'specialityName'");
        view = finder.findRequiredView(source, R.id.doctor_name, "field 'doctorName'");
        target.doctorName = finder.castView(view, R.id.doctor_name, "field 'doctorName'");
        view = finder.findRequiredView(source, R.id.place_name, "field 'placeName'");
        target.placeName = finder.castView(view, R.id.place_name, "field 'placeName'");
        // The description names both the field and the click method because this single view
        // serves both roles.
        view = finder.findRequiredView(source, R.id.radio_btt, "field 'radioBtt' and method 'onRadioClick'");
        target.radioBtt = finder.castView(view, R.id.radio_btt, "field 'radioBtt'");
        // The listener goes on the same view stored in target.radioBtt; DebouncingOnClickListener
        // drops clicks arriving before the previous one has been handled, so rapid taps call
        // onRadioClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onRadioClick();
            }
        });
        view = finder.findRequiredView(source, R.id.price_layout, "field 'priceLayout'");
        target.priceLayout = finder.castView(view, R.id.price_layout, "field 'priceLayout'");
        view = finder.findRequiredView(source, R.id.price_layout_referral, "field 'priceLayoutReferral'");
        target.priceLayoutReferral = finder.castView(view, R.id.price_layout_referral, "field 'priceLayoutReferral'");
        view = finder.findRequiredView(source, R.id.price_label, "field 'priceLabel'");
        target.priceLabel = finder.castView(view, R.id.price_label, "field 'priceLabel'");
        view = finder.findRequiredView(source, R.id.price_tag, "field 'priceTag'");
        target.priceTag = finder.castView(view, R.id.price_tag, "field 'priceTag'");
        view = finder.findRequiredView(source, R.id.price_suffix, "field 'priceSuffix'");
        target.priceSuffix = finder.castView(view, R.id.price_suffix, "field 'priceSuffix'");
        view = finder.findRequiredView(source, R.id.error_price, "field 'priceError'");
        target.priceError = finder.castView(view, R.id.error_price, "field 'priceError'");
        view = finder.findRequiredView(source, R.id.price_tag_refferal_on, "field 'priceTagReferralOn'");
        target.priceTagReferralOn = finder.castView(view, R.id.price_tag_refferal_on, "field 'priceTagReferralOn'");
        view = finder.findRequiredView(source, R.id.price_tag_refferal_off, "field 'priceTagReferralOff'");
        target.priceTagReferralOff = finder.castView(view, R.id.price_tag_refferal_off, "field 'priceTagReferralOff'");
        view = finder.findRequiredView(source, R.id.adhoc_layout, "field 'adHocLayout'");
        target.adHocLayout = finder.castView(view, R.id.adhoc_layout, "field 'adHocLayout'");
        view = finder.findRequiredView(source, R.id.adhoc_comment, "field 'adHocComment'");
        target.adHocComment = finder.castView(view, R.id.adhoc_comment, "field 'adHocComment'");
    }

    /**
     * Only the fields are cleared; the click listener stays on the view and still refers to
     * target.
     */
    @Override
    public void unbind(T target) {
        target.rescheduleVisit = null;
        target.date = null;
        target.weekDayHour = null;
        target.specialityName = null;
        target.doctorName = null;
        target.placeName = null;
        target.radioBtt = null;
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
