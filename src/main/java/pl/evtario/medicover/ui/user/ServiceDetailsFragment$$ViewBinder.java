/*
 * Connects the three layout views of ServiceDetailsFragment to its fields after the base binder
 * has handled the inherited ones, and clears them on unbind. Each lookup goes through
 * findRequiredView, so a layout missing one of these ids fails while binding and names the quoted
 * field, instead of leaving a null field to fail later.
 */
package pl.evtario.medicover.ui.user;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;

public class ServiceDetailsFragment$$ViewBinder<T extends ServiceDetailsFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.loading_indicator, "field 'loadingIndicator'");
    target.loadingIndicator = (FrameLayout) finder.castView(view, R.id.loading_indicator, "field 'loadingIndicator'");
    view = finder.findRequiredView(source, R.id.main_container, "field 'mainContainer'");
    target.mainContainer = (ScrollView) finder.castView(view, R.id.main_container, "field 'mainContainer'");
    view = finder.findRequiredView(source, R.id.services_container, "field 'servicesContainer'");
    target.servicesContainer = (LinearLayout) finder.castView(view, R.id.services_container, "field 'servicesContainer'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    // The fields are nulled after the base unbind, so the fragment keeps no reference to a view
    // hierarchy that is gone.
    target.loadingIndicator = null;
    target.mainContainer = null;
    target.servicesContainer = null;
  }
}
