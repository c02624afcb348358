/*
 * Fills AskDoctorFragment's page strip and view pager from the inflated layout and clears them on
 * unbind; bind and unbind each run the base binder first, so inherited fields are handled before
 * these two.
 */
package pl.evtario.medicover.ui.askdoctor;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;
import pl.evtario.medicover.views.ViewPagerSimplePageStrip;

public class AskDoctorFragment$$ViewBinder<T extends AskDoctorFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field description if the id is missing from the
    // layout, and castView reports the same description if the view has the wrong type.
    view = (View) finder.findRequiredView(source, R.id.simple_page_strip, "field 'simplePageStrip'");
    target.simplePageStrip = (ViewPagerSimplePageStrip) finder.castView(view, R.id.simple_page_strip, "field 'simplePageStrip'");
    view = (View) finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.simplePageStrip = null;
    target.viewPager = null;
  }
}
