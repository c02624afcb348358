/*
 * Binds the login fragment's views and unbinds them. Binding first runs the base class binding,
 * then finds the web view and the loading indicator by id and casts the web view. Unbinding calls
 * the base class, then nulls both fields.
 */
package pl.evtario.medicover.ui.account;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;

public class WebViewLoginFragment$$ViewBinder<T extends pl.evtario.medicover.ui.account.WebViewLoginFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails when no view with this id exists in the source, and the text names
    // the field in that error, so a layout change that drops either id breaks binding at once.
    view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.webview, "field 'webView'");
    view = finder.findRequiredView(source, R.id.loading_indicator, "field 'loadingIndicator'");
    target.loadingIndicator = view;
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.webView = null;
    target.loadingIndicator = null;
  }
}
