/*
 * Binds the message-thread fragment's views to its fields after the base binder has bound its own.
 * It also attaches a debounced click listener to the send button that calls the fragment's send
 * handler. bind must run before the fragment uses any of these fields, and unbind clears them so
 * the fragment holds no view from a destroyed hierarchy.
 */
package pl.evtario.medicover.ui.messages;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;

public class MessageThreadFragment$$ViewBinder<T extends pl.evtario.medicover.ui.messages.MessageThreadFragment> extends BaseFragment$$ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout without one of these ids fails here at bind
   * time. The quoted text names the missing field, and for the send button also the click method.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
    view = finder.findRequiredView(source, R.id.loading_indicator, "field 'loadingIndicator'");
    // The loading indicator is kept as a plain View, so it is assigned without a cast.
    target.loadingIndicator = view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.message_input, "field 'messageInput'");
    target.messageInput = finder.castView(view, R.id.message_input, "field 'messageInput'");
    view = finder.findRequiredView(source, R.id.sending_message_indicator, "field 'sendingMessageIndicator'");
    target.sendingMessageIndicator = finder.castView(view, R.id.sending_message_indicator, "field 'sendingMessageIndicator'");
    view = finder.findRequiredView(source, R.id.send_message, "field 'sendMessage' and method 'onSendMessageClick'");
    target.sendMessage = finder.castView(view, R.id.send_message, "field 'sendMessage'");
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so rapid taps
    // on the send button reach onSendMessageClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onSendMessageClick();
        }
      });
    view = finder.findRequiredView(source, R.id.message_input_container, "field 'messageInputContainer'");
    target.messageInputContainer = finder.castView(view, R.id.message_input_container, "field 'messageInputContainer'");
  }

  @Override public void unbind(T target) {
    // Base bindings are released first, then each field set in bind is nulled here. A field added
    // to bind needs a matching line here.
    super.unbind(target);

    target.noData = null;
    target.loadingIndicator = null;
    target.recyclerView = null;
    target.messageInput = null;
    target.sendingMessageIndicator = null;
    target.sendMessage = null;
    target.messageInputContainer = null;
  }
}
