/*
 * Binds the playlist screen's information panel, its confirm button and its video list to the
 * fragment's fields through ButterKnife, after the base binder, and clears them again on unbind.
 */
package pl.evtario.medicover.ui.exercise;

import butterknife.ButterKnife;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;

public class PlaylistFragment$$ViewBinder<T extends PlaylistFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    // A missing id fails with the quoted field description, and castView converts the view to the
    // field's declared type.
    target.information = finder.castView(finder.findRequiredView(source, R.id.information, "field 'information'"), R.id.information, "field 'information'");
    target.confirm = finder.castView(finder.findRequiredView(source, R.id.confirm, "field 'confirm'"), R.id.confirm, "field 'confirm'");
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields drops the fragment's references to the unbound views.
    target.information = null;
    target.confirm = null;
    target.recyclerView = null;
  }
}
