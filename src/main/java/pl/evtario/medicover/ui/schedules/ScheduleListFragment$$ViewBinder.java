/*
 * Connects a ScheduleListFragment's view fields to the views in its layout and clears them again;
 * the base binder handles the inherited fields first in both directions.
 */
package pl.evtario.medicover.ui.schedules;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;

public class ScheduleListFragment$$ViewBinder<T extends ScheduleListFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView throws with the given field description when the layout lacks the id,
        // and castView converts to the field's declared type; loadingIndicator is a plain View, so
        // it needs no cast.
        view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
        target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.loading_indicator, "field 'loadingIndicator'");
        target.loadingIndicator = view;
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.noData = null;
        target.recyclerView = null;
        target.loadingIndicator = null;
    }
}
