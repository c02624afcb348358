/*
 * ButterKnife view binder for SelectorSecondStageFragment. bind looks up five views by id in the
 * inflated source and stores them in the fragment's package-visible fields, after the base binder
 * has bound the base-class fields. unbind reverses this by clearing the same fields.
 */
package pl.evtario.medicover.ui.home.selector;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;

public class SelectorSecondStageFragment$$ViewBinder<T extends SelectorSecondStageFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The super call comes first so that base-class view fields exist before this subclass
        // binds its own.
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with an exception naming the quoted field if the id is absent
        // from the layout. The loading indicator is kept as a plain View, so unlike the other four
        // it needs no castView.
        view = finder.findRequiredView(source, R.id.loading_indicator, "field 'loadingIndicator'");
        target.loadingIndicator = view;
        view = finder.findRequiredView(source, R.id.main_layout, "field 'mainLayout'");
        target.mainLayout = finder.<LinearLayout>castView(view, R.id.main_layout, "field 'mainLayout'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.<RecyclerView>castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.option_recycler_view, "field 'optionRecyclerView'");
        target.optionRecyclerView = finder.<RecyclerView>castView(view, R.id.option_recycler_view, "field 'optionRecyclerView'");
        view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
        target.scrollView = finder.<NestedScrollView>castView(view, R.id.scroll_view, "field 'scrollView'");
    }

    @Override
    public void unbind(T target) {
        // Clearing these references lets the fragment outlive its destroyed view hierarchy without
        // keeping the views reachable.
        super.unbind(target);

        target.loadingIndicator = null;
        target.mainLayout = null;
        target.recyclerView = null;
        target.optionRecyclerView = null;
        target.scrollView = null;
    }
}
