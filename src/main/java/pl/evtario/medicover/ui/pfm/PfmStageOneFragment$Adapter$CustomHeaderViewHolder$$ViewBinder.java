/*
 * Looks up the header id in a header row's view, casts it to TextView and stores it in the holder,
 * then clears that field again on unbind.
 */
package pl.evtario.medicover.ui.pfm;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import pl.evtario.medicover.R;

public class PfmStageOneFragment$Adapter$CustomHeaderViewHolder$$ViewBinder<T extends PfmStageOneFragment.Adapter.CustomHeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = (TextView) finder.castView(view, R.id.header, "field 'header'");
  }

  @Override
  public void unbind(T target) {
    target.header = null;
  }
}
