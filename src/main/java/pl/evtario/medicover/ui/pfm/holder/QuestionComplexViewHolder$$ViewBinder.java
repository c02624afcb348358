/*
 * Finds the question TextView and the sub-question RecyclerView under the given source and assigns
 * them to the package-private fields of a QuestionComplexViewHolder. The required lookup throws
 * when an id is absent, using the field description string in its message.
 */
package pl.evtario.medicover.ui.pfm.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import pl.evtario.medicover.R;

public class QuestionComplexViewHolder$$ViewBinder<T extends QuestionComplexViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.question, "field 'question'");
    target.question = finder.castView(view, R.id.question, "field 'question'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  /**
   * Nulls both references, so the holder no longer points at the views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.question = null;
    target.recyclerView = null;
  }
}
