/*
 * Binds FindPharmacyFragment's webView field to the required R.id.webview view after the base
 * binder's own bindings, and on unbind clears it after the base unbind runs.
 */
package pl.evtario.medicover.ui.drugs;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;

public class FindPharmacyFragment$$ViewBinder<T extends FindPharmacyFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails the whole bind when the layout lacks this id, naming the webView
    // field in the error.
    view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.webview, "field 'webView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.webView = null;
  }
}
