/*
 * Fills the fragment's view fields from its layout, after the base fragment's views are bound, and
 * clears them again on unbind. Both bind and unbind call the superclass first. Each description
 * string only names the field in the error raised when a required view id is missing.
 */
package pl.evtario.medicover.ui.referrals;

import android.view.View;

import butterknife.ButterKnife;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;

public class ReferralsListPagerFragment$$ViewBinder<T extends ReferralsListPagerFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
    view = finder.findRequiredView(source, R.id.loading_indicator, "field 'loading'");
    // The loading indicator is kept as a plain View, so no cast is needed.
    target.loading = view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.noData = null;
    target.loading = null;
    target.recyclerView = null;
  }
}
