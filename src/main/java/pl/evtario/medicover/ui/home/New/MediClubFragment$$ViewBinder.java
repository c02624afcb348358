/*
 * Binds the MediClub screen's single WebView into the fragment after the base fields are bound,
 * and clears it on unbind.
 */
package pl.evtario.medicover.ui.home.New;

import android.view.View;

import butterknife.ButterKnife;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;

public class MediClubFragment$$ViewBinder<T extends pl.evtario.medicover.ui.home.New.MediClubFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.webview, "field 'webView'");
  }

  /**
   * Base references are cleared first; after this the fragment must not touch webView until it is
   * bound again.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.webView = null;
  }
}
