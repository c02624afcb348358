/*
 * Binds and releases this fragment's views for ButterKnife. bind first runs the base binder, then
 * looks up five required views by id in the source, casts each to its field type and stores it on
 * the target. unbind runs the base unbind and then sets those same five fields back to null.
 */
package pl.evtario.medicover.ui.drugs.New;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;
import pl.evtario.medicover.views.CustomViewPager;
import pl.evtario.medicover.views.ViewPagerThreePageStrip;

public class NewDrugsFragment$$ViewBinder<T extends NewDrugsFragment> extends BaseFragment$$ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The base binder runs first, so the views declared by the base fragment are in place
        // before these five are assigned.
        super.bind(finder, target, source);

        // The field description passed with each id lets ButterKnife name the field when the view
        // is absent from the layout or has the wrong type.
        target.drugName = (AutoCompleteTextView) finder.castView((View) finder.findRequiredView(source, R.id.drug_name, "field 'drugName'"), R.id.drug_name, "field 'drugName'");
        target.drugHolder = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.drug_name_holder, "field 'drugHolder'"), R.id.drug_name_holder, "field 'drugHolder'");

        target.threePageStrip = (ViewPagerThreePageStrip) finder.castView((View) finder.findRequiredView(source, R.id.three_page_strip, "field 'threePageStrip'"), R.id.three_page_strip, "field 'threePageStrip'");
        target.viewPager = (CustomViewPager) finder.castView((View) finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
        target.searchButton = (Button) finder.castView((View) finder.findRequiredView(source, R.id.search_button, "field 'searchButton'"), R.id.search_button, "field 'searchButton'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // After unbind, any code in the fragment that touches these fields before the next bind
        // gets null.
        target.drugName = null;
        target.drugHolder = null;

        target.threePageStrip = null;
        target.viewPager = null;
        target.searchButton = null;

    }
}
