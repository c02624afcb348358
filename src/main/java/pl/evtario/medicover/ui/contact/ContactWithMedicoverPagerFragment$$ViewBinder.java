/*
 * Connects ContactWithMedicoverPagerFragment's loading overlay, scrolling content and card list to
 * their layout views through ButterKnife, after the BaseFragment binder, and clears the fields on
 * unbind.
 */
package pl.evtario.medicover.ui.contact;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;

public class ContactWithMedicoverPagerFragment$$ViewBinder<T extends ContactWithMedicoverPagerFragment>
    extends BaseFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each required lookup fails with the field name if its id is absent, and each castView fails
    // if the view is not the expected widget type.
    view = (View) finder.findRequiredView(source, R.id.loading_indicator, "field 'loadingIndicator'");
    target.loadingIndicator = (FrameLayout) finder.castView(view, R.id.loading_indicator, "field 'loadingIndicator'");
    view = (View) finder.findRequiredView(source, R.id.content_container, "field 'contentContainer'");
    target.contentContainer = (ScrollView) finder.castView(view, R.id.content_container, "field 'contentContainer'");
    view = (View) finder.findRequiredView(source, R.id.cards_container, "field 'cardsContainer'");
    target.cardsContainer = (LinearLayout) finder.castView(view,
        R.id.cards_container, "field 'cardsContainer'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // After unbind these fields are null, so the fragment's showLoading, hideLoading and bindData
    // rely on being called only while the view is bound.
    target.loadingIndicator = null;
    target.contentContainer = null;
    target.cardsContainer = null;
  }
}
