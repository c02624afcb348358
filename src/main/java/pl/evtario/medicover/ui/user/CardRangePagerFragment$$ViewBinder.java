/*
 * Binds and releases the views that CardRangePagerFragment uses, on top of whatever the base
 * fragment binder handles. bind looks up each required view by resource id and casts it to the
 * field's type where that type is narrower than View. unbind clears the same fields, so the
 * fragment holds no view references once its view is destroyed.
 */
package pl.evtario.medicover.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;

public class CardRangePagerFragment$$ViewBinder<T extends CardRangePagerFragment>
    extends BaseFragment$$ViewBinder<T> {

  /**
   * The superclass binds its own fields first, so base fragment views are ready before these
   * assignments run.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails when the id is missing from the layout, and the description string
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.medical_packages_container, "field 'medicalPackagesContainer'");
    target.medicalPackagesContainer = finder.castView(view, R.id.medical_packages_container, "field 'medicalPackagesContainer'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    // loadingIndicator and contentContainer are declared as plain View, so these two need no
    // castView step.
    target.loadingIndicator = finder.findRequiredView(source, R.id.loading_indicator, "field 'loadingIndicator'");
    target.contentContainer = finder.findRequiredView(source, R.id.content_container, "field 'contentContainer'");
    view = finder.findRequiredView(source, R.id.search_input, "field 'searchInput'");
    target.searchInput = finder.castView(view, R.id.search_input, "field 'searchInput'");
  }

  /**
   * Fields are nulled after the superclass unbind. The fragment's code that touches them must not
   * run between unbind and the next bind.
   */
  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.medicalPackagesContainer = null;
    target.recyclerView = null;
    target.loadingIndicator = null;
    target.contentContainer = null;
    target.searchInput = null;
  }
}
