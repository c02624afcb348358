/*
 * Shows one notification as a card with title, date and content text. newInstance wraps the
 * notification with Parceler into the arguments and onCreate unwraps it. onViewCreated turns the
 * HTML description into plain text, trims it, and fills the views. Taps on the card and on the
 * content text both open NotificationDetailsFragment for the same notification.
 */
package pl.evtario.medicover.ui.home;

import android.os.Bundle;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.parceler.Parcels;

import pl.evtario.medicover.R;
import pl.evtario.medicover.Utils;
import pl.evtario.medicover.api.medicover.response.Notification;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.ui.notifications.NotificationDetailsFragment;

public class NotificationCardFragment extends BaseFragment {

  /**
   * Bundle key written by newInstance and read in onCreate.
   */
  public static final String ARG_NOTIFICATION = "ARG_NOTIFICATION";

  TextView title;

  TextView date;

  TextView content;

  private Notification notification;

  public NotificationCardFragment() {
    viewResId = R.layout.fragment_card_notification;
  }

  @Override protected void inject(ActivityComponent activityComponent) {
    activityComponent.inject(this);
  }

  public static NotificationCardFragment newInstance(Notification notification) {
    NotificationCardFragment fragment = new NotificationCardFragment();
    Bundle args = new Bundle();
    args.putParcelable(ARG_NOTIFICATION, Parcels.wrap(notification));
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Relies on the fragment having been created through newInstance; otherwise getArguments()
    // returns null.
    notification = Parcels.unwrap(getArguments().getParcelable(ARG_NOTIFICATION));
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    date.setText(Utils.extractNumericDate(notification.getCreateDate()));
    title.setText(notification.getName());
    // Adding a break after each opening list tag puts every item on its own line once converted,
    // and toString() drops the styling spans and keeps only the text.
    String html = Html.fromHtml(notification.getDescription().replace("<li>", "<li><br/>")).toString();
    // Drop the leading line break and blank lines left by the HTML conversion
    if (html.startsWith("\n")) {
      // Removes only the first newline. The multiline pattern then drops every line made only of
      // spaces or tabs, for example "\nA\n \nB" becomes "A\n \nB" and then "A\nB". Text that does
      // not start with a newline keeps its blank lines.
      html = html.replaceFirst("\\n", "");
      html = html.replaceAll("(?m)^[ \t]*\r?\n", "");
    }
    content.setText(html);

    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        getBaseActivity().replaceFragment(NotificationDetailsFragment.newInstance(notification), true);
      }
    });

    // Opens details on tap and swallows move events so the text does not scroll
    content.setOnTouchListener(new View.OnTouchListener() {
      // Returning false for every action other than move leaves the event unconsumed, so the
      // TextView's own handling still runs.
      @Override public boolean onTouch(View v, MotionEvent event) {
        // The details screen opens when the finger lifts, not on the first touch.
        if (event.getAction() == MotionEvent.ACTION_UP) {
          getBaseActivity().replaceFragment(NotificationDetailsFragment.newInstance(notification), true);
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
          return true;
        }
        return false;
      }
    });

    // With move events consumed above, the scroll bars would only show an offset that never
    // changes, so both are hidden.
    content.setVerticalScrollBarEnabled(false);
    content.setHorizontalScrollBarEnabled(false);
  }
}
