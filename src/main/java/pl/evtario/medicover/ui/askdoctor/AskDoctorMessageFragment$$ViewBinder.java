/*
 * Wires the fragment's views and listeners once its layout exists. bind looks up seven views by
 * id, stores them in the fragment's package-private fields, and attaches one checked-change
 * listener and two click listeners that call back into the fragment. The base class binds its own
 * views first. unbind clears the same seven fields after the base unbind has run.
 */
package pl.evtario.medicover.ui.askdoctor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;

public class AskDoctorMessageFragment$$ViewBinder<T extends AskDoctorMessageFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Base fragment views are bound before this class's own, so the base fields are ready when
        // this method continues.
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with the quoted description in its message when the id is absent,
        // so every id looked up here must exist in the layout.
        view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
        // castView casts to the declared field type; fields typed as plain View take the found
        // view without a cast.
        target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
        view = finder.findRequiredView(source, R.id.loading_indicator, "field 'loadingIndicator'");
        target.loadingIndicator = view;
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.content, "field 'content'");
        target.content = view;
        view = finder.findRequiredView(source, R.id.doctor_on_duty_panel, "field 'doctorDutyPanel'");
        target.doctorDutyPanel = view;
        view = finder.findRequiredView(source, R.id.doctor_on_duty_layout, "field 'doctorDutyLayout'");
        target.doctorDutyLayout = finder.castView(view, R.id.doctor_on_duty_layout, "field 'doctorDutyLayout'");
        view = finder.findRequiredView(source, R.id.doctor_on_duty, "field 'doctorCheck' and method 'doctor_on_duty'");
        // The checkbox is both stored as a field and given a listener that passes the new checked
        // state to doctor_on_duty, which fires on every state change, including ones made with
        // setChecked from code.
        target.doctorCheck = finder.castView(view, R.id.doctor_on_duty, "field 'doctorCheck'");
        ((CompoundButton) view).setOnCheckedChangeListener(
            new CompoundButton.OnCheckedChangeListener() {
                @Override public void onCheckedChanged(
                        CompoundButton p0,
                        boolean p1
                ) {
                    target.doctor_on_duty(p1);
                }
            });
        // The e-visit button and the regulations link get only click listeners and no field.
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap calls the
        // target method once.
        view = finder.findRequiredView(source, R.id.button_e_visit, "method 'onButtonEVisitClick'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                        android.view.View p0
                ) {
                    target.onButtonEVisitClick();
                }
            });
        view = finder.findRequiredView(source, R.id.tele_regulations, "method 'onRegulationClick'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                        android.view.View p0
                ) {
                    target.onRegulationClick();
                }
            });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Clearing the fields stops the fragment from holding views it no longer shows. The
        // listeners set in bind are not removed here.
        target.noData = null;
        target.loadingIndicator = null;
        target.recyclerView = null;
        target.content = null;
        target.doctorDutyPanel = null;
        target.doctorDutyLayout = null;
        target.doctorCheck = null;
    }
}
