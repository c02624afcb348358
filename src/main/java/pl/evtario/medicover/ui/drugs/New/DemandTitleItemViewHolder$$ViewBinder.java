/*
 * Connects the title field of DemandTitleItemViewHolder to the demands_title view and fails if
 * that view is absent. unbind nulls the field again.
 */
package pl.evtario.medicover.ui.drugs.New;

import butterknife.ButterKnife;

import pl.evtario.medicover.R;

public class DemandTitleItemViewHolder$$ViewBinder<T extends DemandTitleItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.title = finder.castView(finder.findRequiredView(source, R.id.demands_title, "field 'title'"), R.id.demands_title, "field 'title'");
  }

  @Override public void unbind(T target) {
    target.title = null;
  }
}
