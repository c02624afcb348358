/*
 * Binds the page strip and view pager of UserAccountFragment after the base binder's views. A
 * missing id fails while binding and names the quoted field. Both fields are nulled on unbind, so
 * no view reference outlives its layout.
 */
package pl.evtario.medicover.ui.user;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;
import pl.evtario.medicover.views.ViewPagerSimplePageStrip;

public class UserAccountFragment$$ViewBinder<T extends UserAccountFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // Both views must be bound before onViewCreated, which wires the pager to the strip.
    view = finder.findRequiredView(source, R.id.simple_page_strip, "field 'simplePageStrip'");
    target.simplePageStrip = (ViewPagerSimplePageStrip) finder.castView(view, R.id.simple_page_strip, "field 'simplePageStrip'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.simplePageStrip = null;
    target.viewPager = null;
  }
}
