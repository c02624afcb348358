/*
 * Connects the contact form fragment to its inflated layout. bind first lets the base binder
 * attach its own views. It then looks up each required view by resource id, casts it to the
 * field's declared type and stores it on the target. It also puts a debounced click listener on
 * the send button that calls onSendClick. unbind clears the same fields after the base unbind, so
 * bind must run before the target's views are used and unbind once the view hierarchy is gone.
 */
package pl.evtario.medicover.ui.contact;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;

public class ContactForm$$ViewBinder<T extends ContactForm> extends BaseFragment$$ViewBinder<T> {
  /**
   * findRequiredView fails when source has no view with the given id, and the quoted text names
   * the field or method being bound. castView converts the found view to the type of the field it
   * is assigned to.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so fields declared on the parent fragment are set before this
    // subclass's views.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.message, "field 'message'");
    target.message = finder.castView(view, R.id.message, "field 'message'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.surname, "field 'surname'");
    target.surname = finder.castView(view, R.id.surname, "field 'surname'");
    view = finder.findRequiredView(source, R.id.radio_expecting_answer, "field 'radioExpectingAnswer'");
    target.radioExpectingAnswer = finder.castView(view, R.id.radio_expecting_answer, "field 'radioExpectingAnswer'");
    view = finder.findRequiredView(source, R.id.phone_and_email_container, "field 'phoneAndEmailContainer'");
    target.phoneAndEmailContainer = finder.castView(view, R.id.phone_and_email_container, "field 'phoneAndEmailContainer'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.email, "field 'email'");
    target.email = finder.castView(view, R.id.email, "field 'email'");
    view = finder.findRequiredView(source, R.id.loading_indicator, "field 'loadingIndicator'");
    target.loadingIndicator = finder.castView(view, R.id.loading_indicator, "field 'loadingIndicator'");
    view = finder.findRequiredView(source, R.id.content_container, "field 'contentContainer'");
    target.contentContainer = finder.castView(view, R.id.content_container, "field 'contentContainer'");
    view = finder.findRequiredView(source, R.id.case_1_container, "field 'case1container'");
    target.case1container = finder.castView(view, R.id.case_1_container, "field 'case1container'");
    view = finder.findRequiredView(source, R.id.case_1_value, "field 'case1value'");
    target.case1value = finder.castView(view, R.id.case_1_value, "field 'case1value'");
    view = finder.findRequiredView(source, R.id.case_2_container, "field 'case2container'");
    target.case2container = finder.castView(view, R.id.case_2_container, "field 'case2container'");
    view = finder.findRequiredView(source, R.id.case_2_value, "field 'case2value'");
    target.case2value = finder.castView(view, R.id.case_2_value, "field 'case2value'");
    view = finder.findRequiredView(source, R.id.agreements, "field 'agreements'");
    target.agreements = finder.castView(view, R.id.agreements, "field 'agreements'");
    // The send button is not kept in a field. It is looked up only to attach the click handler.
    view = finder.findRequiredView(source, R.id.send, "method 'onSendClick'");
    // DebouncingOnClickListener ignores further clicks until the first one has been handled on the
    // main thread, so quick repeated taps on send call onSendClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSendClick();
      }
    });
  }

  /**
   * Clears each view field bound above so the target holds no reference to the destroyed views.
   * The send button's listener stays on the button view itself and is not removed here.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.message = null;
    target.name = null;
    target.surname = null;
    target.radioExpectingAnswer = null;
    target.phoneAndEmailContainer = null;
    target.phone = null;
    target.email = null;
    target.loadingIndicator = null;
    target.contentContainer = null;
    target.case1container = null;
    target.case1value = null;
    target.case2container = null;
    target.case2value = null;
    target.agreements = null;
  }
}
