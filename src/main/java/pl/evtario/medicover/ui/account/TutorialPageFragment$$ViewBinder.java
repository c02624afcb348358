/*
 * Binds TutorialPageFragment's image field to the required view with id image after the parent
 * binder has run; on unbind it nulls the field after the parent's cleanup.
 */
package pl.evtario.medicover.ui.account;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;

public class TutorialPageFragment$$ViewBinder<T extends TutorialPageFragment>
  extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.image = null;
  }
}
