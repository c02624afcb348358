/*
 * Binds the fragment's page strip, view pager and loading indicator after the base class has bound
 * its own views, and unbind clears the base fields first in the same way. All three ids are
 * required, so a layout lacking any of them fails in bind.
 */
package pl.evtario.medicover.ui.referrals;

import android.view.View;

import butterknife.ButterKnife;

public class ReferralsFragment$$ViewBinder<T extends pl.evtario.medicover.ui.referrals.ReferralsFragment> extends pl.evtario.medicover.base.BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, pl.evtario.medicover.R.id.simple_page_strip, "field 'simplePageStrip'");
    target.simplePageStrip = finder.castView(view, pl.evtario.medicover.R.id.simple_page_strip, "field 'simplePageStrip'");
    view = finder.findRequiredView(source, pl.evtario.medicover.R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, pl.evtario.medicover.R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, pl.evtario.medicover.R.id.loading_indicator, "field 'loading'");
    // The loading field is a plain View, so the found view is stored without a cast.
    target.loading = view;
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.simplePageStrip = null;
    target.viewPager = null;
    target.loading = null;
  }
}
