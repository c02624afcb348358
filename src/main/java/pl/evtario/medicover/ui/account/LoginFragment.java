/*
 * Drives the login screen: it checks that the regulations were accepted, validates the card number
 * and password, starts the login through the account manager and reacts to the result on the event
 * bus. After validation a login click switches to a disabled "logging in" state. A
 * LoginFinishedEvent then either moves on to the main activity or restores the editable form. A
 * ProceedWithLoginEvent replays the login click.
 */
package pl.evtario.medicover.ui.account;

import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import javax.inject.Inject;

import pl.evtario.medicover.CalendarService;
import pl.evtario.medicover.MedicoverApplication;
import pl.evtario.medicover.R;
import pl.evtario.medicover.Settings;
import pl.evtario.medicover.api.AccountManager;
import pl.evtario.medicover.api.medicover.request.UserCredentials;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.events.LoginFinishedEvent;
import pl.evtario.medicover.events.ProceedWithLoginEvent;
import pl.evtario.medicover.ui.activity.AccountActivity;
import pl.evtario.medicover.ui.dialogs.ObservableDialogs;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class LoginFragment extends BaseFragment {
    private static final String LOGIN_FINISHED_EVENT = "LOGIN_FINISHED_EVENT";

    /**
     * Assigned by the generated view binder, so these are null before binding and after unbind.
     */
    EditText loginInput;
    EditText passwordInput;

    LinearLayout buttonsContainer;
    FrameLayout loginIndicator;
    LinearLayout mainContainer;


    @Inject
    AccountManager accountManager;
    @Inject
    Settings settings;

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    {
        // Set in an instance initializer so the layout id is in place before any lifecycle
        // callback of the base class runs.
        viewResId = R.layout.fragment_login;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // On tablets the form is narrowed to a third of the display width; for example, a
        // 1200-pixel-wide display gives a 400-pixel container. The cast assumes the container's
        // parent is a FrameLayout.
        if (getResources().getBoolean(R.bool.is_tablet)) {
            final Display display = getBaseActivity().getWindowManager().getDefaultDisplay();
            final Point size = new Point();
            display.getSize(size);
            final int width = size.x;
            final int height = size.y;

            final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mainContainer.getLayoutParams();
            params.width = width / 3;
            mainContainer.setLayoutParams(params);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        accountManager.getWebAddresses();
        // Resets the form on every start, so a screen left in the logging-in state becomes
        // editable again.
        setDefaultMode();
        MedicoverApplication.getInstance().stopLogoutTimer();
        MedicoverApplication application = (MedicoverApplication) getActivity().getApplication();
        // The flag is cleared before logoutUser, so a pending logout runs only on the first start
        // after it was set.
        if(application.isNeedsToLogout()) {
            application.setNeedsToLogout(false);
            accountManager.logoutUser(getContext());
        }
    }

    /**
     * The browser is opened only when the user confirms the goToWellKnownWebAddress dialog.
     */
    void onForgotPasswordClick() {
        final String url = accountContainer.getWebAddressByKey("ForgotPassword");
        getBaseActivity().goToWellKnownWebAddress(
                url, new Action1<Boolean>() {
                    @Override
                    public void call(Boolean confirmed) {
                        if (confirmed) {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(url));
                            startActivity(browserIntent);
                        }
                    }
                }
        );
    }

    void onForgotCardNumberClick() {
        // Same confirmation flow as the forgot-password link, using the MRNReminder address.
        final String url = accountContainer.getWebAddressByKey("MRNReminder");
        getBaseActivity().goToWellKnownWebAddress(
                url, new Action1<Boolean>() {
                    @Override
                    public void call(Boolean confirmed) {
                        if (confirmed) {

                            Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(url));
                            startActivity(browserIntent);
                        }
                    }
                }
        );
    }

    void onHowToGainAccessButtonClick() {
        // The dialog's result is not used, so it is subscribed with no handlers.
        ObservableDialogs.showTextDialog(getContext(), getString(R.string.how_to_gain_access_to_app_popup))
                .subscribe();
    }

    void onLoginButtonClick() {
        // Until the regulations are accepted, a click only opens the rules dialog; accepting there
        // posts a ProceedWithLoginEvent that calls this method again.
        if (!settings.IS_RULES_ACCEPTED.read()) {
            ((AccountActivity) getActivity()).startRulesDialog();
            return;
        } else {
            loginInput.setError(null);
            passwordInput.setError(null);

            // The dialog names every missing field, but the inline error below marks only the
            // first empty one. With both fields empty, the dialog asks for both, yet only
            // loginInput gets an error, because that check returns first.
            if (loginInput.getText().toString().isEmpty() && passwordInput.getText().toString().isEmpty()) {
                ObservableDialogs.showTextDialog(getContext(), getString(R.string.enter_card_nr_and_password))
                        .subscribe();
            } else if (loginInput.getText().toString().isEmpty()) {
                ObservableDialogs.showTextDialog(getContext(), getString(R.string.enter_card_nr))
                        .subscribe();
            } else if (passwordInput.getText().toString().isEmpty()) {
                ObservableDialogs.showTextDialog(getContext(), getString(R.string.enter_password))
                        .subscribe();
            }

            if (loginInput.getText().toString().isEmpty()) {
                loginInput.setError(getString(R.string.no_login));
                return;
            }
            if (passwordInput.getText().toString().isEmpty()) {
                passwordInput.setError(getString(R.string.no_password));
                return;
            }

            // Inputs are disabled before the request starts, so the text sent cannot change
            // mid-login. They stay disabled until a LoginFinishedEvent without a token or the next
            // onStart restores them.
            setLoginMode();
            accountManager.loginUser(getBaseActivity(), new UserCredentials(loginInput.getText().toString(),
                    passwordInput.getText().toString()));
        }
    }

    /**
     * setLoginMode and setDefaultMode are exact inverses on the same four views; while a login is
     * in progress the buttons, including login, are hidden.
     */
    private void setLoginMode() {
        loginInput.setEnabled(false);
        passwordInput.setEnabled(false);
        buttonsContainer.setVisibility(View.GONE);
        loginIndicator.setVisibility(View.VISIBLE);
    }

    private void setDefaultMode() {
        loginInput.setEnabled(true);
        passwordInput.setEnabled(true);
        buttonsContainer.setVisibility(View.VISIBLE);
        loginIndicator.setVisibility(View.GONE);
    }

    /**
     * Every transition gets a zero-length animation whatever the arguments, so the fragment
     * appears and disappears at once.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation anim = new Animation() {
        };
        anim.setDuration(0);
        return anim;
    }

    @Override
    protected void rxEvents() {
        super.rxEvents();

        // Handled on the main thread because the handler touches views and starts activities. A
        // non-null token starts the calendar service and moves to the main screen; a null token
        // restores the editable form for another try.
        addSubscription(LOGIN_FINISHED_EVENT, rxBus.observeEvents(LoginFinishedEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LoginFinishedEvent>() {
                    @Override
                    public void call(LoginFinishedEvent loginFinishedEvent) {
                        if (loginFinishedEvent.getToken() != null) {
                            Intent i = new Intent(getContext(), CalendarService.class);
                            getContext().startService(i);
                            ((AccountActivity) getActivity()).goToMainActivity();
                        } else {
                            setDefaultMode();
                        }
                    }
                }));
        // By the time this event arrives IS_RULES_ACCEPTED has been written, so the replayed click
        // passes the rules check and goes on to validation.
        addSubscription("PROCEED_WITH_LOGIN_EVENT", rxBus.observeEvents(ProceedWithLoginEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ProceedWithLoginEvent>() {
                    @Override
                    public void call(ProceedWithLoginEvent proceedWithLoginEvent) {
                        onLoginButtonClick();
                    }
                }));
    }

}
