/*
 * Binds the fragment's empty-state text and its list view by id, after the base binder has done
 * its own work. unbind also calls the base binder first, then nulls both fields.
 */
package pl.evtario.medicover.ui.drugs;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;

public class HistoryDrugsListFragment$$ViewBinder<T extends HistoryDrugsListFragment> extends BaseFragment$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
        target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    }

    /**
     * Nulling the two fields stops the fragment from holding views after they are destroyed.
     */
    @Override public void unbind(T target) {
        super.unbind(target);
        target.noData = null;
        target.recyclerView = null;
    }
}
