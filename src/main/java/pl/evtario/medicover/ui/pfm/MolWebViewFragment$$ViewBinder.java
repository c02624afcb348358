/*
 * ButterKnife binder for MolWebViewFragment. bind first lets the BaseFragment binder run, then
 * looks up the WebView, the loading indicator and the loading layout by id and assigns them to the
 * fragment's fields. unbind clears those fields after the superclass does its own clearing.
 */
package pl.evtario.medicover.ui.pfm;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import pl.evtario.medicover.R;

public class MolWebViewFragment$$ViewBinder<T extends pl.evtario.medicover.ui.pfm.MolWebViewFragment> extends pl.evtario.medicover.base.BaseFragment$$ViewBinder<T> {


  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each lookup is required, so ButterKnife's findRequiredView throws when the id is absent from
    // the inflated view and names the quoted field in its message.
    view = finder.findRequiredView(source, R.id.webview, "field 'mainWebView'");
    target.mainWebView = (WebView) finder.castView(view, R.id.webview, "field 'mainWebView'");
    view = finder.findRequiredView(source, R.id.loading_indicator, "field 'loadingIndicator'");
    target.loadingIndicator = view;
    view = finder.findRequiredView(source, R.id.loadingLayout, "field 'loadingLayout'");
    target.loadingLayout = (FrameLayout) finder.castView(view, R.id.loadingLayout, "field 'loadingLayout'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mainWebView = null;
    target.loadingIndicator = null;
    target.loadingLayout = null;
  }
}
