/*
 * Binds the header TextView of a header row in the stage-two list and clears it again when the row
 * is unbound.
 */
package pl.evtario.medicover.ui.pfm;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import pl.evtario.medicover.R;

public class PfmStageTwoFragment$Adapter$CustomHeaderViewHolder$$ViewBinder<T extends PfmStageTwoFragment.Adapter.CustomHeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = (TextView) finder.castView(view, R.id.header, "field 'header'");
  }

  @Override public void unbind(T target) {

    // Only the header reference is dropped; the view itself is left alone.
    target.header = null;
  }
}
