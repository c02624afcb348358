/*
 * Binds the rules dialog's views. bind hands inherited views to the base binder, stores the web
 * view, title, both buttons and the loading indicator in the fragment's fields, and routes refuse
 * and accept clicks to the fragment's handlers; unbind clears those five fields.
 */
package pl.evtario.medicover.ui.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;

public class RulesFragment$$ViewBinder<T extends RulesFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
    target.webView = finder.castView(view, R.id.web_view, "field 'webView'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // The description names both the field and the method, so a missing refuse view is reported as
    // both; the same view is then cast into the field and given the click listener.
    view = finder.findRequiredView(source, R.id.refuse, "field 'refuse' and method 'onRefuseClick'");
    target.refuse = finder.castView(view, R.id.refuse, "field 'refuse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefuseClick();
      }
    });
    view = finder.findRequiredView(source, R.id.accept, "field 'accept' and method 'onAcceptClick'");
    target.accept = finder.castView(view, R.id.accept, "field 'accept'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAcceptClick();
      }
    });
    view = finder.findRequiredView(source, R.id.loading_indicator, "field 'loadingIndicator'");
    target.loadingIndicator = finder.castView(view, R.id.loading_indicator, "field 'loadingIndicator'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // All five fields are cleared, including the two buttons that also carry click listeners.
    target.webView = null;
    target.title = null;
    target.refuse = null;
    target.accept = null;
    target.loadingIndicator = null;
  }
}
