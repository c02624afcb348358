/*
 * Binds the search fragment's page strip and view pager from the layout after the base binder's
 * own fields, and clears both references on unbind. findRequiredView fails when either id is
 * absent, so the layout must contain both views.
 */
package pl.evtario.medicover.ui.referrals;

import butterknife.ButterKnife;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;

public class ReferralsSearchFragment$$ViewBinder<T extends ReferralsSearchFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    target.simplePageStrip = finder.castView(finder.findRequiredView(source, R.id.simple_page_strip, "field 'simplePageStrip'"), R.id.simple_page_strip, "field 'simplePageStrip'");
    target.viewPager = finder.castView(finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.simplePageStrip = null;
    target.viewPager = null;
  }
}
