/*
 * Wires the two views a SimpleWebViewFragment uses. bind runs the base binder, then finds the
 * loading indicator and the web view by resource id and stores them on the target. unbind clears
 * both fields after the base unbind.
 */
package pl.evtario.medicover;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import pl.evtario.medicover.base.BaseFragment$$ViewBinder;

public class SimpleWebViewFragment$$ViewBinder<T extends SimpleWebViewFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.loading_indicator, "field 'loadingIndicator'");
    target.loadingIndicator = view;
    view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
    // castView converts the found View to the WebView field type, and the description string names
    // the field in its error message.
    target.webView = finder.castView(view, R.id.web_view, "field 'webView'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.loadingIndicator = null;
    target.webView = null;
  }
}
