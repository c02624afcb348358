/*
 * Copies the fragment's strip, pager and order button out of the inflated layout into its
 * package-visible fields once the base binder has bound its own, and sets those three fields back
 * to null on unbind, so the fragment may use them only between bind and unbind.
 */
package pl.evtario.medicover.ui.drugs.New;

import android.view.View;

public class NewOrdersPagerFragment$$ViewBinder<T extends pl.evtario.medicover.ui.drugs.New.NewOrdersPagerFragment> extends pl.evtario.medicover.base.BaseFragment$$ViewBinder<T> {

  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // findRequiredView throws with the quoted field description when the id is missing, so all
    // three ids must exist in the fragment's layout.
    view = finder.findRequiredView(source, pl.evtario.medicover.R.id.demands_pager_strip, "field 'demandsPageStrip'");
    target.demandsPageStrip = finder.castView(view, pl.evtario.medicover.R.id.demands_pager_strip, "field 'demandsPageStrip'");
    view = finder.findRequiredView(source, pl.evtario.medicover.R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, pl.evtario.medicover.R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, pl.evtario.medicover.R.id.order, "field 'orderButton'");
    target.orderButton = finder.castView(view, pl.evtario.medicover.R.id.order, "field 'orderButton'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.demandsPageStrip = null;
    target.viewPager = null;
    target.orderButton = null;
  }
}
