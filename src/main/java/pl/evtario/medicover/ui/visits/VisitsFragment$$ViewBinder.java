/*
 * Binds VisitsFragment's page strip and ViewPager from the layout after the base binder has bound
 * its own views. On unbind it nulls both, so the fragment stops referencing them.
 */
package pl.evtario.medicover.ui.visits;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;
import pl.evtario.medicover.views.ViewPagerSimplePageStrip;

public class VisitsFragment$$ViewBinder<T extends VisitsFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each required view fails with the quoted field description if the id is absent or the view
    // has a different type.
    view = finder.findRequiredView(source, R.id.simple_page_strip, "field 'simplePageStrip'");
    target.simplePageStrip = (ViewPagerSimplePageStrip) finder.castView(view, R.id.simple_page_strip, "field 'simplePageStrip'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.simplePageStrip = null;
    target.viewPager = null;
  }
}
