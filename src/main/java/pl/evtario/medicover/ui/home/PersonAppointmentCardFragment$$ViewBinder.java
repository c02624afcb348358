/*
 * Binds the fragment's view fields to views in its layout and releases them again. bind lets the
 * base binder go first, then looks up nine views by resource id, casts each to its field's widget
 * type and stores it. unbind clears the base part and then sets the same nine fields to null.
 */
package pl.evtario.medicover.ui.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;

public class PersonAppointmentCardFragment$$ViewBinder<T extends PersonAppointmentCardFragment>
        extends BaseFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        // findRequiredView fails with an error naming the quoted field when the id is not found,
        // and castView does the same on a wrong widget type, so a layout mismatch shows up at bind
        // time.
        target.date = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.date, "field 'date'"), R.id.date, "field 'date'");
        target.dayOfWeekAndHour = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.day_of_week_and_hour, "field 'dayOfWeekAndHour'"), R.id.day_of_week_and_hour,
                "field 'dayOfWeekAndHour'");
        target.speciality = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.speciality, "field 'speciality'"), R.id.speciality, "field 'speciality'");
        target.doctorName = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.doctor_name, "field 'doctorName'"), R.id.doctor_name, "field 'doctorName'");
        // clinicName is paired with the id lastRow, not an id named after the field, so changing
        // either side must keep them matched.
        target.clinicName = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.lastRow, "field 'clinicName'"), R.id.lastRow, "field 'clinicName'");
        target.nonShowOverlay = (FrameLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.non_show_overlay, "field 'nonShowOverlay'"), R.id.non_show_overlay,
                "field 'nonShowOverlay'");
        target.pharmacyClinic = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.pharmacy_clinic, "field 'pharmacyClinic'"), R.id.pharmacy_clinic,
                "field 'pharmacyClinic'");
        target.nonShowBadge = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.non_show_badge, "field 'nonShowBadge'"), R.id.non_show_badge, "field " +
                "'nonShowBadge'");
        target.qrImage = (ImageView) finder.castView((View) finder.findRequiredView(source,
                R.id.qr_image, "field 'qrImage'"), R.id.qr_image, "field 'qrImage'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Each field assigned in bind needs its own null line here, or the fragment keeps that
        // view after unbinding.
        target.date = null;
        target.dayOfWeekAndHour = null;
        target.speciality = null;
        target.doctorName = null;
        target.clinicName = null;
        target.nonShowOverlay = null;
        target.pharmacyClinic = null;
        target.nonShowBadge = null;
        target.qrImage = null;
    }
}
