/*
 * Copies the fragment's page strip, view pager and loading indicator out of the inflated view into
 * its fields after the base binder runs. On unbind it clears them again, so the fragment keeps no
 * view references once its view is gone.
 */
package pl.evtario.medicover.ui.home.selector;

import android.view.View;

import butterknife.ButterKnife;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;
import pl.evtario.medicover.views.CustomViewPager;
import pl.evtario.medicover.views.ViewPagerSimplePageStrip;

public class SelectorFirstStageFragment$$ViewBinder<T extends SelectorFirstStageFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with the quoted field description if the id is missing from the
        // layout, and castView reports a view of the wrong type the same way.
        view = (View) finder.findRequiredView(source, R.id.simple_page_strip, "field 'simplePageStrip'");
        target.simplePageStrip = (ViewPagerSimplePageStrip) finder.castView(view, R.id.simple_page_strip, "field 'simplePageStrip'");
        view = (View) finder.findRequiredView(source, R.id.view_pager, "field 'view_pager'");
        target.view_pager = (CustomViewPager) finder.castView(view, R.id.view_pager, "field 'view_pager'");
        view = (View) finder.findRequiredView(source, R.id.loading_indicator, "field 'loadingIndicator'");
        target.loadingIndicator = view;
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.simplePageStrip = null;
        target.view_pager = null;
        target.loadingIndicator = null;
    }
}
