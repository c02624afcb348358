/*
 * Binds NotificationDetailsFragment's view fields to its inflated layout and hooks the check
 * button's clicks to the fragment. bind runs the base binder first, then looks up each required
 * view by id and casts it to the field's type. unbind undoes the same seven fields after the base
 * class releases its own.
 */
package pl.evtario.medicover.ui.notifications;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;

public class NotificationDetailsFragment$$ViewBinder<T extends NotificationDetailsFragment> extends BaseFragment$$ViewBinder<T> {
    /**
     * Each findRequiredView call throws if the id is missing from source, and the quoted text
     * names the field or method in that error. A layout without any one of these ids therefore
     * fails at bind time, not later on first use.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.date, "field 'date'");
        target.date = finder.castView(view, R.id.date, "field 'date'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.type, "field 'type'");
        target.type = finder.castView(view, R.id.type, "field 'type'");
        view = finder.findRequiredView(source, R.id.message, "field 'message'");
        target.message = finder.castView(view, R.id.message, "field 'message'");
        view = finder.findRequiredView(source, R.id.loading_indicator, "field 'loadingIndicator'");
        target.loadingIndicator = finder.castView(view, R.id.loading_indicator, "field 'loadingIndicator'");
        view = finder.findRequiredView(source, R.id.main_container, "field 'mainContainer'");
        target.mainContainer = finder.castView(view, R.id.main_container, "field 'mainContainer'");
        view = finder.findRequiredView(source, R.id.check_button_container, "field 'checkButtonContainer'");
        target.checkButtonContainer = finder.castView(view, R.id.check_button_container, "field 'checkButtonContainer'");
        // The check button is not kept in a field; only its listener holds a reference to the
        // target. The debouncing listener drops a tap that follows another too closely, so one
        // quick double tap cannot run onCheckButtonClick twice.
        view = finder.findRequiredView(source, R.id.check_button, "method 'onCheckButtonClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.onCheckButtonClick();
            }
        });
    }

    /**
     * Nulling the fields stops the fragment from holding views after they are torn down. The check
     * button's listener is left in place here.
     */
    @Override public void unbind(T target) {
        super.unbind(target);

        target.date = null;
        target.title = null;
        target.type = null;
        target.message = null;
        target.loadingIndicator = null;
        target.mainContainer = null;
        target.checkButtonContainer = null;
    }
}
