/*
 * Binds the how_to_prepare TextView into VisitPreparationFragment's howToPrepareTV after the base
 * binder has bound its own views, and clears the field again on unbind.
 */
package pl.evtario.medicover.ui.visits;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;

public class VisitPreparationFragment$$ViewBinder<T extends VisitPreparationFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field description if the layout lacks the id, and
    // castView fails if the view is not a TextView.
    view = finder.findRequiredView(source, R.id.how_to_prepare, "field 'howToPrepareTV'");
    target.howToPrepareTV = (TextView) finder.castView(view, R.id.how_to_prepare, "field 'howToPrepareTV'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.howToPrepareTV = null;
  }
}
