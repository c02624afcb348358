/*
 * Connects the contact-nurse layout to the fragment. bind looks up each required view by id in the
 * source, casts it to the field's type and stores it on the target. It also wires three buttons to
 * the fragment's click handlers through debounced listeners. The base-class binder runs first in
 * both bind and unbind, so inherited fields are handled before the ones declared here.
 */
package pl.evtario.medicover.ui.nurse;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;

public class ContactNurseFragment$$ViewBinder<T extends ContactNurseFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every id listed
    // here must exist in the inflated fragment layout.
    view = finder.findRequiredView(source, R.id.phone_number, "field 'phoneNumber'");
    target.phoneNumber = finder.<EditText>castView(view, R.id.phone_number, "field 'phoneNumber'");
    view = finder.findRequiredView(source, R.id.loading_indicator, "field 'loadingIndicator'");
    target.loadingIndicator = finder.<FrameLayout>castView(view, R.id.loading_indicator, "field 'loadingIndicator'");
    view = finder.findRequiredView(source, R.id.main_container, "field 'mainContainer'");
    // mainContainer and sorryNoEnglish are plain View fields, so no cast is needed; the fragment
    // only changes their visibility.
    target.mainContainer = view;
    view = finder.findRequiredView(source, R.id.sorry_no_english, "field 'sorryNoEnglish'");
    target.sorryNoEnglish = view;
    view = finder.findRequiredView(source, R.id.pcc_groups_container, "field 'pccContainer'");
    target.pccContainer = finder.<LinearLayout>castView(view, R.id.pcc_groups_container, "field 'pccContainer'");
    view = finder.findRequiredView(source, R.id.form_questions_container, "field 'formQuestionsContainer'");
    target.formQuestionsContainer = finder.<LinearLayout>castView(view, R.id.form_questions_container, "field 'formQuestionsContainer'");
    view = finder.findRequiredView(source, R.id.contact_purpose_card, "field 'contactPurposeCard'");
    target.contactPurposeCard = finder.<CardView>castView(view, R.id.contact_purpose_card, "field 'contactPurposeCard'");
    view = finder.findRequiredView(source, R.id.order_prescription, "method 'onOrderPrescriptionClick'");
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has finished
    // with the previous one, so a fast double tap does not open two screens or send the form
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onOrderPrescriptionClick();
      }
    });
    view = finder.findRequiredView(source, R.id.plan_visit, "method 'onPlanVisitClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onPlanVisitClick();
      }
    });
    view = finder.findRequiredView(source, R.id.send, "method 'onSendClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSendClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Only the view fields are nulled; the click listeners set in bind are not removed here.
    target.phoneNumber = null;
    target.loadingIndicator = null;
    target.mainContainer = null;
    target.sorryNoEnglish = null;
    target.pccContainer = null;
    target.formQuestionsContainer = null;
    target.contactPurposeCard = null;
  }
}
