/*
 * Binds the fragment's view fields after the base class has bound its own. bind looks up the
 * no-data text, the list, the loading indicator and the content container by id. unbind runs the
 * base unbind and then clears the same four fields.
 */
package pl.evtario.medicover.ui.drugs.New;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import pl.evtario.medicover.R;

public class RejectedDemandsPagerFragment$$ViewBinder<T extends pl.evtario.medicover.ui.drugs.New.RejectedDemandsPagerFragment> extends pl.evtario.medicover.base.BaseFragment$$ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with the quoted field name when the id is absent, and castView
        // fails on a wrong view type, so a layout mismatch shows up at bind time.
        view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
        target.noData = (TextView) finder.castView(view, R.id.no_data, "field 'noData'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.loading_indicator, "field 'loadingIndicator'");
        target.loadingIndicator = view;
        view = finder.findRequiredView(source, R.id.content, "field 'content'");
        target.content = view;
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.noData = null;
        target.recyclerView = null;
        target.loadingIndicator = null;
        target.content = null;
    }
}
