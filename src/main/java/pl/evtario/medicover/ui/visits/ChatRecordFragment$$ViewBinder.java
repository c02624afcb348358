/*
 * Binds the five views of ChatRecordFragment's layout onto its fields after the base binder has
 * bound its own, and clears them again on unbind. Binding must happen before the fragment touches
 * those fields, and unbinding drops the view references so the fragment does not hold a destroyed
 * view tree.
 */
package pl.evtario.medicover.ui.visits;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;

public class ChatRecordFragment$$ViewBinder<T extends ChatRecordFragment> extends BaseFragment$$ViewBinder<T> {
  /**
   * Each view is looked up as required, so a layout without one of these ids fails here, with the
   * quoted field name in the message, rather than leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.speciality, "field 'specialty'");
    target.specialty = finder.castView(view, R.id.speciality, "field 'specialty'");
    view = finder.findRequiredView(source, R.id.doctor, "field 'doctor'");
    target.doctor = finder.castView(view, R.id.doctor, "field 'doctor'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.clinic, "field 'clinic'");
    target.clinic = finder.castView(view, R.id.clinic, "field 'clinic'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  /**
   * Base fields are cleared first, then these five, which mirrors the order of bind.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.specialty = null;
    target.doctor = null;
    target.date = null;
    target.clinic = null;
    target.recyclerView = null;
  }
}
