/*
 * Binds the views of the active demands fragment's layout to its fields, and releases them again.
 * bind runs the base class binding first, then looks up each required view by id and assigns it,
 * casting it where the field has a narrower type. unbind calls the base class first and then nulls
 * the same five fields.
 */
package pl.evtario.medicover.ui.drugs.New;

import android.view.View;

import butterknife.ButterKnife;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;

public class ActiveDemandsPagerFragment$$ViewBinder<T extends ActiveDemandsPagerFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails for any id missing from the layout, and the quoted field name goes
    // into its error message.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.loading_indicator, "field 'loadingIndicator'");
    target.loadingIndicator = view;
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = view;
    view = finder.findRequiredView(source, R.id.new_order, "field 'newOrder'");
    target.newOrder = finder.castView(view, R.id.new_order, "field 'newOrder'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.recyclerView = null;
    target.loadingIndicator = null;
    target.noData = null;
    target.content = null;
    target.newOrder = null;
  }
}
