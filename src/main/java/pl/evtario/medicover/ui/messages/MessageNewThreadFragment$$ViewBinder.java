/*
 * ButterKnife binder for MessageNewThreadFragment. bind looks up each required view by id, casts
 * it to the field's type and assigns it, and wires the send view's click to onSendMessageClick;
 * unbind clears the same fields. The base binder runs first in both methods, so its own fields are
 * handled before these.
 */
package pl.evtario.medicover.ui.messages;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;

public class MessageNewThreadFragment$$ViewBinder<T extends pl.evtario.medicover.ui.messages.MessageNewThreadFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description if the id is absent. loadingIndicator is
    // a plain View, so it needs no cast.
    view = finder.findRequiredView(source, R.id.loading_indicator, "field 'loadingIndicator'");
    target.loadingIndicator = view;
    view = finder.findRequiredView(source, R.id.content_container, "field 'contentContainer'");
    target.contentContainer = finder.castView(view, R.id.content_container, "field 'contentContainer'");
    view = finder.findRequiredView(source, R.id.doctor_name, "field 'doctorName'");
    target.doctorName = finder.castView(view, R.id.doctor_name, "field 'doctorName'");
    view = finder.findRequiredView(source, R.id.response_date, "field 'responseDate'");
    target.responseDate = finder.castView(view, R.id.response_date, "field 'responseDate'");
    view = finder.findRequiredView(source, R.id.topic, "field 'topic'");
    target.topic = finder.castView(view, R.id.topic, "field 'topic'");
    view = finder.findRequiredView(source, R.id.send, "field 'send' and method 'onSendMessageClick'");
    target.send = finder.castView(view, R.id.send, "field 'send'");
    // The debouncing listener filters rapid repeat taps, so a quick double tap does not start two
    // sends.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onSendMessageClick();
      }
    });
    view = finder.findRequiredView(source, R.id.message, "field 'message'");
    target.message = finder.castView(view, R.id.message, "field 'message'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Every field assigned in bind must be nulled here, so the fragment keeps no view references
    // after unbinding.
    target.loadingIndicator = null;
    target.contentContainer = null;
    target.doctorName = null;
    target.responseDate = null;
    target.topic = null;
    target.send = null;
    target.message = null;
  }
}
