/*
 * Looks up SelectorQuickPager's loading indicator, scroll view and main layout by id after the
 * base binder runs. Binding fails with the named field when a view is missing or has the wrong
 * type.
 */
package pl.evtario.medicover.ui.home.selector;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;

public class SelectorQuickPager$$ViewBinder<T extends SelectorQuickPager> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.loading_indicator, "field 'loadingIndicator'");
    target.loadingIndicator = (View) view;
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = (ScrollView) finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.main_layout, "field 'mainLayout'");
    target.mainLayout = (LinearLayout) finder.castView(view, R.id.main_layout, "field 'mainLayout'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Calls the base unbind first, then drops these three view references so none outlive the
    // fragment's view.
    target.loadingIndicator = null;
    target.scrollView = null;
    target.mainLayout = null;
  }
}
