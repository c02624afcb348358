/*
 * Binds the findings screen's RecyclerView, loading indicator and empty-state TextView for
 * ButterKnife after the BaseFragment binder has bound its own fields. unbind clears these three
 * fields after the base unbind has run.
 */
package pl.evtario.medicover.ui.findings;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;

public class PatientFindingsFragment$$ViewBinder<T extends PatientFindingsFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.loading_indicator, "field 'loadingIndicator'");
        // The loading indicator is kept as a plain View, so no cast is needed.
        target.loadingIndicator = view;
        view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
        target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.recyclerView = null;
        target.loadingIndicator = null;
        target.noData = null;
    }
}
