/*
 * Binds the selector subsection pager's loading indicator, scroll view and main layout into its
 * fields after the base fragment's bindings, and nulls the same three fields on unbind. Each id is
 * required, so a layout without one of them fails during bind with the quoted field name in the
 * message. The scroll view and main layout are also cast to their widget types.
 */
package pl.evtario.medicover.ui.home.selector;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;

public class SelectorSubSectionPager$$ViewBinder<T extends SelectorSubSectionPager> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.loading_indicator, "field 'loadingIndicator'");
    target.loadingIndicator = view;
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = (ScrollView) finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.main_layout, "field 'mainLayout'");
    target.mainLayout = (LinearLayout) finder.castView(view, R.id.main_layout, "field 'mainLayout'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.loadingIndicator = null;
    target.scrollView = null;
    target.mainLayout = null;
  }
}
