/*
 * Binds the fragment's views and listeners from an inflated layout and releases them again. bind
 * first lets the base binder fill the inherited fields, then looks up each view by id and stores
 * it in the target's fields. Every lookup is required, so a layout that lacks any of these ids
 * makes binding fail, and the description string names the field or method in that error. The two
 * checkboxes and the plan-visit button get listeners that call back into the fragment. unbind
 * nulls the same fields after the base binder has cleared its own.
 */
package pl.evtario.medicover.ui.askdoctor;

import android.view.View;

import butterknife.ButterKnife;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;

public class AskDoctorPhoneFragment$$ViewBinder<T extends AskDoctorPhoneFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // castView converts the found View to the field's declared type, for example FrameLayout for
    // loadingIndicator, and reports the id and field if the types don't match.
    view = finder.findRequiredView(source, R.id.loading_indicator, "field 'loadingIndicator'");
    target.loadingIndicator = finder.castView(view, R.id.loading_indicator, "field 'loadingIndicator'");
    view = finder.findRequiredView(source, R.id.content_container, "field 'contentContainer'");
    target.contentContainer = finder.castView(view, R.id.content_container, "field 'contentContainer'");
    view = finder.findRequiredView(source, R.id.cards_container, "field 'cardsContainer'");
    target.cardsContainer = finder.castView(view, R.id.cards_container, "field 'cardsContainer'");
    view = finder.findRequiredView(source, R.id.phone_medical_advice_panel, "field 'phoneMedicalAdvicePanel'");
    // The field is declared as a plain View, so no cast is needed here.
    target.phoneMedicalAdvicePanel = view;
    // This view backs both a field and a handler, which is why the description mentions both.
    view = finder.findRequiredView(source, R.id.phone_medical_advice, "field 'phoneMedicalCheck' and method 'phone_medical_advice'");
    target.phoneMedicalCheck = finder.castView(view, R.id.phone_medical_advice, "field 'phoneMedicalCheck'");
    ((android.widget.CompoundButton) view).setOnCheckedChangeListener(
      new android.widget.CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(
          android.widget.CompoundButton buttonView,
          boolean isChecked
        ) {
          // Each check or uncheck is forwarded with its new state, so the fragment expands or
          // collapses the contact cards to match the box.
          target.phone_medical_advice(isChecked);
        }
      });
    view = finder.findRequiredView(source, R.id.phone_from_medi_panel, "field 'phoneFromMediPanel'");
    target.phoneFromMediPanel = view;
    view = finder.findRequiredView(source, R.id.phone_from_medi_layout, "field 'phoneFromMediLayout'");
    target.phoneFromMediLayout = finder.castView(view, R.id.phone_from_medi_layout, "field 'phoneFromMediLayout'");
    view = finder.findRequiredView(source, R.id.phone_from_medi, "field 'phoneFromMediCheck' and method 'phone_from_medi'");
    target.phoneFromMediCheck = finder.castView(view, R.id.phone_from_medi, "field 'phoneFromMediCheck'");
    ((android.widget.CompoundButton) view).setOnCheckedChangeListener(
      new android.widget.CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(
          android.widget.CompoundButton buttonView,
          boolean isChecked
        ) {
          // Expands or collapses phoneFromMediLayout in the same way as the first checkbox does
          // for the cards.
          target.phone_from_medi(isChecked);
        }
      });
    view = finder.findRequiredView(source, R.id.button_plan_visit, "method 'onButtonPlanVisitClick'");
    ((android.view.View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clickedView
        ) {
          target.onButtonPlanVisitClick();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Inherited fields are cleared first, then this class's own.
    super.unbind(target);
    target.loadingIndicator = null;
    target.contentContainer = null;
    target.cardsContainer = null;
    target.phoneMedicalAdvicePanel = null;
    target.phoneMedicalCheck = null;
    target.phoneFromMediPanel = null;
    target.phoneFromMediLayout = null;
    target.phoneFromMediCheck = null;
  }
}
