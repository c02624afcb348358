/*
 * Connects TutorialFragment's view fields and close-button handler to the views of its inflated
 * layout, and clears those fields again. bind runs the parent binder first, then looks up each
 * required view by id and casts it into the matching field. unbind runs the parent step first and
 * then nulls the three fields.
 */
package pl.evtario.medicover.ui.account;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;
import pl.evtario.medicover.views.ViewPagerDots;

public class TutorialFragment$$ViewBinder<T extends TutorialFragment>
  extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.loading_indicator, "field 'loadingIndicator'");
    target.loadingIndicator = finder.castView(view, R.id.loading_indicator, "field 'loadingIndicator'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.dots, "field 'viewPagerDots'");
    target.viewPagerDots = finder.castView(view, R.id.dots, "field 'viewPagerDots'");
    // The close button gets no field: it is looked up only to attach a listener, and the
    // debouncing listener forwards the click to onCloseButtonClick on the target.
    view = finder.findRequiredView(source, R.id.close_button, "method 'onCloseButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCloseButtonClick();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling these fields drops the fragment's references to its views; the close-button listener
    // is not touched here.
    target.loadingIndicator = null;
    target.viewPager = null;
    target.viewPagerDots = null;
  }
}
