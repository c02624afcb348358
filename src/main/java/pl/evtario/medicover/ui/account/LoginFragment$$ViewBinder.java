/*
 * Wires the login fragment's views and click handlers once its layout exists, and releases the
 * view fields afterwards. bind first lets the base binder handle inherited views. It then looks up
 * each required view by resource id and casts it into the matching fragment field, or attaches a
 * click listener that forwards to the fragment's handler. unbind clears the same fields.
 */
package pl.evtario.medicover.ui.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;

public class LoginFragment$$ViewBinder<T extends LoginFragment> extends BaseFragment$$ViewBinder<T> {
  /**
   * Each description string goes into the library's error message when findRequiredView cannot
   * find the id, so a layout missing any of these views fails here rather than later through a
   * null field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.login_input, "field 'loginInput'");
    target.loginInput = finder.castView(view, R.id.login_input, "field 'loginInput'");
    view = finder.findRequiredView(source, R.id.password_input, "field 'passwordInput'");
    target.passwordInput = finder.castView(view, R.id.password_input, "field 'passwordInput'");
    view = finder.findRequiredView(source, R.id.buttons_container, "field 'buttonsContainer'");
    target.buttonsContainer = finder.castView(view, R.id.buttons_container, "field 'buttonsContainer'");
    view = finder.findRequiredView(source, R.id.login_indicator, "field 'loginIndicator'");
    target.loginIndicator = finder.castView(view, R.id.login_indicator, "field 'loginIndicator'");
    view = finder.findRequiredView(source, R.id.main_container, "field 'mainContainer'");
    target.mainContainer = finder.castView(view, R.id.main_container, "field 'mainContainer'");
    view = finder.findRequiredView(source, R.id.forgot_password_button, "method 'onForgotPasswordClick'");
    // DebouncingOnClickListener ignores clicks that arrive before the previous debounced click has
    // been processed on the main thread, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotPasswordClick();
      }
    });
    view = finder.findRequiredView(source, R.id.forgot_card_number_button, "method 'onForgotCardNumberClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotCardNumberClick();
      }
    });
    view = finder.findRequiredView(source, R.id.how_to_gain_access_button, "method 'onHowToGainAccessButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHowToGainAccessButtonClick();
      }
    });
    view = finder.findRequiredView(source, R.id.login_button, "method 'onLoginButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginButtonClick();
      }
    });
  }

  /**
   * Nulls the five view fields so the fragment keeps no references to the old views once unbound;
   * the four buttons were never stored in fields, so there is nothing to clear for them.
   */
  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.loginInput = null;
    target.passwordInput = null;
    target.buttonsContainer = null;
    target.loginIndicator = null;
    target.mainContainer = null;
  }
}
