/*
 * Binds the optional toolbar and its title view from a fragment's layout into the target and
 * clears both on unbind; findOptionalView lets a layout lack either view, leaving that field null.
 */
package pl.evtario.medicover.base;

import android.view.View;

import butterknife.ButterKnife;

import pl.evtario.medicover.R;

public class BaseFragment$$ViewBinder<T extends BaseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.toolbar, null);
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findOptionalView(source, R.id.toolbar_title, null);
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.toolbarTitle = null;
  }
}
