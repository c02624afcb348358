/*
 * Binds DocumentationFragment's page strip and ViewPager to the views with the matching ids and
 * clears them again on unbind. The base binder runs first in both directions, so BaseFragment's
 * own bound fields are handled too.
 */
package pl.evtario.medicover.ui.medical_documentation;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;
import pl.evtario.medicover.views.ViewPagerSimplePageStrip;

public class DocumentationFragment$$ViewBinder<T extends pl.evtario.medicover.ui.medical_documentation.DocumentationFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // A required lookup fails with the quoted field description if the layout lacks the id;
        // the cast step fails the same way on a wrong view type.
        view = finder.findRequiredView(source, R.id.simple_page_strip, "field 'simplePageStrip'");
        target.simplePageStrip = (ViewPagerSimplePageStrip) finder.castView(view, R.id.simple_page_strip, "field 'simplePageStrip'");
        view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
        target.viewPager = (ViewPager) finder.castView(view, R.id.view_pager, "field 'viewPager'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Nulling the fields drops references to the view hierarchy after the view is gone.
        target.simplePageStrip = null;
        target.viewPager = null;
    }
}
