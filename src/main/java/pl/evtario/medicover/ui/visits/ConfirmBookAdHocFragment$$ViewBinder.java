/*
 * Binds the views of the ad hoc booking confirmation layout into a ConfirmBookAdHocFragment and
 * releases them again, on top of what the base fragment binder handles. bind runs the base binding
 * first, then looks up each required view id, casts it to the target field's type and connects the
 * next button's click to onNextButtonClicked. unbind runs the base unbind, then nulls the same
 * fields.
 */
package pl.evtario.medicover.ui.visits;

import android.view.View;

import butterknife.ButterKnife;

import pl.evtario.medicover.R;

public class ConfirmBookAdHocFragment$$ViewBinder<T extends pl.evtario.medicover.ui.visits.ConfirmBookAdHocFragment> extends pl.evtario.medicover.base.BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so the base-class views are set before this fragment's own.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws an exception naming the given field when the id is not in the
    // layout, so every view below must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.loading_indicator, "field 'loadingIndicator'");
    // The field is a plain View, so no cast is needed here.
    target.loadingIndicator = view;
    view = finder.findRequiredView(source, R.id.loading_text, "field 'loadingText'");
    target.loadingText = finder.castView(view, R.id.loading_text, "field 'loadingText'");
    view = finder.findRequiredView(source, R.id.scroll, "field 'scroll'");
    target.scroll = finder.castView(view, R.id.scroll, "field 'scroll'");
    view = finder.findRequiredView(source, R.id.main_container, "field 'mainContainer'");
    target.mainContainer = finder.castView(view, R.id.main_container, "field 'mainContainer'");
    view = finder.findRequiredView(source, R.id.adhoc_terms_1, "field 'adhocTerms1'");
    target.adhocTerms1 = finder.castView(view, R.id.adhoc_terms_1, "field 'adhocTerms1'");
    view = finder.findRequiredView(source, R.id.adhoc_terms_2, "field 'adhocTerms2'");
    target.adhocTerms2 = finder.castView(view, R.id.adhoc_terms_2, "field 'adhocTerms2'");
    view = finder.findRequiredView(source, R.id.adhoc_terms_3, "field 'adhocTerms3'");
    target.adhocTerms3 = finder.castView(view, R.id.adhoc_terms_3, "field 'adhocTerms3'");
    view = finder.findRequiredView(source, R.id.ad_hoc_terms_check, "field 'adhocTermsCheck'");
    target.adhocTermsCheck = finder.castView(view, R.id.ad_hoc_terms_check, "field 'adhocTermsCheck'");
    view = finder.findRequiredView(source, R.id.next_button, "field 'nextButton' and method 'onNextButtonClicked'");
    target.nextButton = finder.castView(view, R.id.next_button, "field 'nextButton'");
    // The debouncing listener ignores a click that arrives right after an accepted one, so a
    // double tap does not open the next screen twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onNextButtonClicked(
          );
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Clearing the references lets the views be collected when the fragment's view is destroyed
    // but the fragment itself lives on.
    target.loadingIndicator = null;
    target.loadingText = null;
    target.scroll = null;
    target.mainContainer = null;
    target.adhocTerms1 = null;
    target.adhocTerms2 = null;
    target.adhocTerms3 = null;
    target.adhocTermsCheck = null;
    target.nextButton = null;
  }
}
