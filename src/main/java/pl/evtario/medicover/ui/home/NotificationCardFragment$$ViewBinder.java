/*
 * Binds NotificationCardFragment's title, date and content views with ButterKnife by resource id.
 * bind and unbind both call the superclass binder first. A missing id makes findRequiredView
 * throw, and unbind clears the three fields.
 */
package pl.evtario.medicover.ui.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;

public class NotificationCardFragment$$ViewBinder<T extends NotificationCardFragment> extends BaseFragment$$ViewBinder<T> {
  /**
   * The strings in quotes name the target field and are used only in the error raised when a view
   * is missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
  }

  /**
   * The date field is cleared here as well as by any base binding, since each binder nulls only
   * the fields it set.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.title = null;
    target.date = null;
    target.content = null;
  }
}
