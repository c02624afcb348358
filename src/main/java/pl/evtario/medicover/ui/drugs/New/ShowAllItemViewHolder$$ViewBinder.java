/*
 * Binds the holder's show-all text view by id, failing with the field name if the layout lacks it;
 * unbind clears the reference.
 */
package pl.evtario.medicover.ui.drugs.New;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import pl.evtario.medicover.R;

public class ShowAllItemViewHolder$$ViewBinder<T extends ShowAllItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.show_all, "field 'showAll'");
        target.showAll = (TextView) finder.castView(view, R.id.show_all, "field 'showAll'");
    }

    @Override
    public void unbind(T target) {

        target.showAll = null;
    }
}
