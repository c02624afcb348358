/*
 * Binds four views of SynchronizeCalendarFragment after the base binder: the sync switch, the
 * layout that holds the calendar list, the RecyclerView and the loading indicator. On unbind it
 * clears them after the base fields are cleared.
 */
package pl.evtario.medicover.ui.settings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;

public class SynchronizeCalendarFragment$$ViewBinder<T extends SynchronizeCalendarFragment> extends BaseFragment$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // Each id is required, so the layout must contain all four views or binding fails with the
        // quoted field description.
        view = finder.findRequiredView(source, R.id.calendar_switch, "field 'calendarSyncSwitch'");
        target.calendarSyncSwitch = finder.castView(view, R.id.calendar_switch, "field 'calendarSyncSwitch'");
        view = finder.findRequiredView(source, R.id.calendar_layout, "field 'calendarLayout'");
        target.calendarLayout = finder.castView(view, R.id.calendar_layout, "field 'calendarLayout'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        // loadingIndicator is a plain View, so it is assigned without castView; the other three go
        // through castView, which reports the field description if the view's class does not
        // match.
        view = finder.findRequiredView(source, R.id.loading_indicator, "field 'loadingIndicator'");
        target.loadingIndicator = view;
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        // Nulling the fields means the fragment no longer holds the views after its view is
        // destroyed.
        target.calendarSyncSwitch = null;
        target.calendarLayout = null;
        target.recyclerView = null;
        target.loadingIndicator = null;
    }
}
