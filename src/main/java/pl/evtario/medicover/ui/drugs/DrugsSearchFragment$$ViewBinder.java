/*
 * Binds the page strip and the pager in a DrugsSearchFragment's layout to its fields once the base
 * binder has bound its own, and clears those two fields again on unbind.
 */
package pl.evtario.medicover.ui.drugs;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;
import pl.evtario.medicover.views.ViewPagerSimplePageStrip;

public class DrugsSearchFragment$$ViewBinder<T extends DrugsSearchFragment>
        extends BaseFragment$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // Each view is looked up as required and then cast to the field's type, and the quoted
        // text names the field in any error raised.
        view = finder.findRequiredView(source, R.id.simple_page_strip, "field 'simplePageStrip'");
        target.simplePageStrip = finder.castView(view, R.id.simple_page_strip, "field 'simplePageStrip'");
        view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);
        // Nulling the fields after the base unbind leaves the fragment holding no reference to
        // these views.
        target.simplePageStrip = null;
        target.viewPager = null;
    }
}
