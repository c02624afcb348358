/*
 * Shows one doctor message thread as a tappable card. newInstance wraps the thread with Parceler
 * into the argument bundle, onCreate unwraps it into a field, and onViewCreated fills the date,
 * doctor name and topic and sets a click handler. A tap replaces the current screen with a
 * MessageThreadFragment for the same thread.
 */
package pl.evtario.medicover.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import org.parceler.Parcels;

import pl.evtario.medicover.R;
import pl.evtario.medicover.Utils;
import pl.evtario.medicover.api.mobile.response.GetPatientDoctorMessageThreadsResponse;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.ui.messages.MessageThreadFragment;

public class MessageCardFragment extends BaseFragment {

  /**
   * Bundle key shared by newInstance, which writes the wrapped thread, and onCreate, which reads
   * it back.
   */
  public static final String ARG_MESSAGE = "ARG_MESSAGE";

  /**
   * Filled by MessageCardFragment$$ViewBinder from R.id.doctor_name; package-private so the binder
   * can assign it.
   */
  TextView doctorName;

  TextView date;

  TextView topic;

  private GetPatientDoctorMessageThreadsResponse message;

  public MessageCardFragment() {
    viewResId = R.layout.fragment_card_message;
  }

  @Override protected void inject(ActivityComponent activityComponent) {
    activityComponent.inject(this);
  }

  /**
   * Use this instead of the no-argument constructor, because onCreate expects the argument set
   * here.
   */
  public static MessageCardFragment newInstance(GetPatientDoctorMessageThreadsResponse message) {
    MessageCardFragment fragment = new MessageCardFragment();
    Bundle args = new Bundle();
    args.putParcelable(ARG_MESSAGE, Parcels.wrap(message));
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // getArguments() is null for an instance built without newInstance, and this call then throws.
    message = Parcels.unwrap(getArguments().getParcelable(ARG_MESSAGE));
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Android calls onCreate before onViewCreated, so message is already set when the views are
    // filled here.
    date.setText(Utils.extractNumericDate(message.getLastMessageDate()));
    doctorName.setText(message.getDoctorName());
    topic.setText(message.getThreadText());

    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        getBaseActivity().replaceFragment(MessageThreadFragment.newInstance(message, getString(R.string.message)), true);
      }
    });
  }
}
