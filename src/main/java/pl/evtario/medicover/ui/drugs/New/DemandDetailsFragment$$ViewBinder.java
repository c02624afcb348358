/*
 * Connects DemandDetailsFragment's view fields to the views in its layout and releases them again.
 * bind fills the base class's fields first and then four of its own; unbind clears both sets.
 */
package pl.evtario.medicover.ui.drugs.New;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;

public class DemandDetailsFragment$$ViewBinder<T extends DemandDetailsFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The superclass binds first, so base-class views are ready before the subclass fields.
        super.bind(finder, target, source);

        View view;
        // findRequiredView throws if the layout has no view with this id; the string names the
        // field in that error.
        view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
        target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
        view = finder.findRequiredView(source, R.id.loading_indicator, "field 'loadingIndicator'");
        // The loading indicator and the content container are stored as plain View, with no cast.
        target.loadingIndicator = view;
        view = finder.findRequiredView(source, R.id.content, "field 'content'");
        target.content = view;
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Clearing these references means the fragment holds no views after unbinding; they are
        // null until the next bind.
        target.noData = null;
        target.loadingIndicator = null;
        target.content = null;
        target.recyclerView = null;
    }
}
