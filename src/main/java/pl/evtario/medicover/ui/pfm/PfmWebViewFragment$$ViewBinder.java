/*
 * Binds the loading indicator and WebView of a PfmWebViewFragment from its layout, after the base
 * binder's fields, and clears both on unbind.
 */
package pl.evtario.medicover.ui.pfm;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;

public class PfmWebViewFragment$$ViewBinder<T extends PfmWebViewFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.loading_indicator, "field 'loadingIndicator'");
    target.loadingIndicator = view;
    view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
    // findRequiredView fails with the quoted field name if the id is absent from the layout.
    // castView turns the found View into the WebView field's type.
    target.webView = finder.castView(view, R.id.web_view, "field 'webView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.loadingIndicator = null;
    target.webView = null;
  }
}
