/*
 * Fills the four text-view fields of one drug-history row holder from the row's view, and clears
 * them again. bind looks up each view by id through the finder, which raises an error if the view
 * is missing, then casts it to the field's type. unbind nulls the same four fields, so the holder
 * no longer references the row's views.
 */
package pl.evtario.medicover.ui.drugs;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import pl.evtario.medicover.R;

public class HistoryDrugsAdapter$CustomViewHolder$$ViewBinder<T extends HistoryDrugsAdapter.CustomViewHolder>  implements ButterKnife.ViewBinder<T> {
    /**
     * The quoted field name is used only in the error message raised when a view is missing or has
     * the wrong type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.drug_name, "field 'drugName'");
        target.drugName = finder.castView(view, R.id.drug_name, "field 'drugName'");
        view = finder.findRequiredView(source, R.id.doctor_name, "field 'doctorName'");
        target.doctorName = finder.castView(view, R.id.doctor_name, "field 'doctorName'");
        view = finder.findRequiredView(source, R.id.status, "field 'status'");
        target.status = finder.castView(view, R.id.status, "field 'status'");
        view = finder.findRequiredView(source, R.id.date, "field 'date'");
        target.date = finder.castView(view, R.id.date, "field 'date'");
    }

    @Override public void unbind(T target) {
        target.drugName = null;
        target.doctorName = null;
        target.status = null;
        target.date = null;
    }
}
