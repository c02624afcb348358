/*
 * Connects ChangePasswordFragment's view fields and click handler to the inflated layout. bind
 * looks up each id through the Finder, casts the view to the field's type and assigns it. unbind
 * clears the same fields. Both methods call the BaseFragment binder first, so inherited fields are
 * handled before these. The target's fields are written directly, so they must be visible from
 * this package.
 */
package pl.evtario.medicover.ui.account;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;

public class ChangePasswordFragment$$ViewBinder<T extends ChangePasswordFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails when the id is absent from source, and the description string
        // names the field in that failure. castView fails when the view's type does not match the
        // field.
        view = finder.findRequiredView(source, R.id.old_password, "field 'oldPassword'");
        target.oldPassword = finder.castView(view, R.id.old_password, "field 'oldPassword'");
        view = finder.findRequiredView(source, R.id.new_password, "field 'newPassword'");
        target.newPassword = finder.castView(view, R.id.new_password, "field 'newPassword'");
        view = finder.findRequiredView(source, R.id.confirm_new_password, "field 'confirmNewPassword'");
        target.confirmNewPassword = finder.castView(view, R.id.confirm_new_password, "field 'confirmNewPassword'");
        // One lookup serves both the field and the click handler, so the description names both.
        view = finder.findRequiredView(source, R.id.change_button, "field 'changeButton' and method 'onChangeButtonClick'");
        target.changeButton = finder.castView(view, R.id.change_button, "field 'changeButton'");
        // The debouncing listener ignores taps that follow an accepted one in quick succession, so
        // one press starts one change-password request.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        // target is final so that this anonymous listener can call the fragment's
                        // package-visible handler.
                        target.onChangeButtonClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.main_container, "field 'mainContainer'");
        target.mainContainer = finder.castView(view, R.id.main_container, "field 'mainContainer'");
        view = finder.findRequiredView(source, R.id.loading_indicator, "field 'loadingIndicator'");
        target.loadingIndicator = finder.castView(view, R.id.loading_indicator, "field 'loadingIndicator'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Only the fields are cleared; the click listener set on the button view stays attached to
        // that view.
        target.oldPassword = null;
        target.newPassword = null;
        target.confirmNewPassword = null;
        target.changeButton = null;
        target.mainContainer = null;
        target.loadingIndicator = null;
    }
}
