/*
 * Binds MessageCardFragment's three text views with ButterKnife by finding each required view by
 * its resource id and casting it to the field's type. The superclass binder runs first in bind and
 * first in unbind, so base-class views are handled before these.
 */
package pl.evtario.medicover.ui.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;

public class MessageCardFragment$$ViewBinder<T extends MessageCardFragment> extends BaseFragment$$ViewBinder<T> {
  /**
   * A missing view makes findRequiredView throw, and the quoted field name goes into the error
   * message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.doctor_name, "field 'doctorName'");
    target.doctorName = finder.castView(view, R.id.doctor_name, "field 'doctorName'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.topic, "field 'topic'");
    target.topic = finder.castView(view, R.id.topic, "field 'topic'");
  }

  /**
   * Clearing the references after the base unbind stops the fragment from holding views after its
   * view is destroyed.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.doctorName = null;
    target.date = null;
    target.topic = null;
  }
}
