/*
 * Connects ContactFragment's page strip and view pager to the views in its layout through
 * ButterKnife, and clears them on unbind. The BaseFragment binder runs first in both directions,
 * so the inherited bindings are handled before these two.
 */
package pl.evtario.medicover.ui.contact;

import android.view.View;

import butterknife.ButterKnife;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;
import pl.evtario.medicover.views.CustomViewPager;
import pl.evtario.medicover.views.ViewPagerThreePageStrip;

public class ContactFragment$$ViewBinder<T extends ContactFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails if R.id.three_page_strip is missing from the layout. castView checks
    // that the view has the field's type, and the quoted field name is used in its error message.
    view = (View) finder.findRequiredView(source, R.id.three_page_strip, "field 'threePageStrip'");
    target.threePageStrip = (ViewPagerThreePageStrip) finder.castView(view, R.id.three_page_strip, "field 'threePageStrip'");
    view = (View) finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = (CustomViewPager) finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Dropping the references after unbind keeps the fragment from holding destroyed views.
    target.threePageStrip = null;
    target.viewPager = null;
  }
}
