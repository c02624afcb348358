/*
 * Connects the fragment's view fields to the views of its layout and releases them again. bind
 * runs the base binder first, then looks up each required id in the source and assigns it to the
 * matching field, casting where the field has a specific type. unbind runs the base unbind, then
 * clears the same eight fields, so the fragment keeps no view references once it is unbound.
 */
package pl.evtario.medicover.ui.drugs.New;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;

public class NewPrescribedDrugsFragment$$ViewBinder<T extends NewPrescribedDrugsFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        View view1;
        // findRequiredView fails with an exception that names the field when the id is absent, so
        // every one of these views must exist in the layout.
        view1 = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
        target.noData = finder.castView(view1, R.id.no_data, "field 'noData'");
        view1 = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
        target.scrollView = finder.castView(view1, R.id.scroll_view, "field 'scrollView'");
        view1 = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view1, R.id.recycler_view, "field 'recyclerView'");
        view1 = finder.findRequiredView(source, R.id.loading_indicator, "field 'loadingIndicator'");
        // loadingIndicator and content are plain View fields, so they are assigned without a cast.
        target.loadingIndicator = view1;
        view1 = finder.findRequiredView(source, R.id.close_adnotation, "field 'closeAdnotation'");
        target.closeAdnotation = finder.castView(view1, R.id.close_adnotation, "field 'closeAdnotation'");
        view1 = finder.findRequiredView(source, R.id.adnotation, "field 'adnotation'");
        target.adnotation = finder.castView(view1, R.id.adnotation, "field 'adnotation'");
        view1 = finder.findRequiredView(source, R.id.order, "field 'orderButton'");
        target.orderButton = finder.castView(view1, R.id.order, "field 'orderButton'");
        view1 = finder.findRequiredView(source, R.id.content, "field 'content'");
        target.content = view1;
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.noData = null;
        target.scrollView = null;
        target.recyclerView = null;
        target.loadingIndicator = null;
        target.closeAdnotation = null;
        target.adnotation = null;
        target.orderButton = null;
        target.content = null;
    }
}
