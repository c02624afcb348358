/*
 * Screen for changing the account password. It checks the new password's length locally, then
 * sends the old, new and confirmation passwords with the stored ticket id to the mobile API. While
 * it waits, the form is swapped for a loading indicator. A successful response replaces this
 * fragment with a WebViewLoginFragment in the hosting AccountActivity. A failed one restores the
 * form and, for recognised error code and message pairs, shows a SimpleMessageDialog with a
 * string-resource text on the fragment manager captured in onCreate.
 */
package pl.evtario.medicover.ui.account;

import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import javax.inject.Inject;

import butterknife.Bind;
import butterknife.OnClick;
import pl.evtario.medicover.R;
import pl.evtario.medicover.Settings;
import pl.evtario.medicover.api.AccountManager;
import pl.evtario.medicover.api.MobileApiService;
import pl.evtario.medicover.api.mobile.request.ChangePasswordRequest;
import pl.evtario.medicover.api.mobile.response.ChangePasswordResponse;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.ui.activity.AccountActivity;
import pl.evtario.medicover.ui.dialogs.SimpleMessageDialog;
import pl.evtario.medicover.utils.ObservableTransformations;

public class ChangePasswordFragment extends BaseFragment {

    @Bind(R.id.old_password)
    EditText oldPassword;

    @Bind(R.id.new_password)
    EditText newPassword;

    @Bind(R.id.confirm_new_password)
    EditText confirmNewPassword;

    @Bind(R.id.change_button)
    TextView changeButton;

    @Bind(R.id.main_container)
    LinearLayout mainContainer;

    @Bind(R.id.loading_indicator)
    FrameLayout loadingIndicator;

    @Inject
    AccountManager accountManager;

    @Inject
    MobileApiService mobileApiService;

    @Inject
    Settings settings;

    private FragmentManager fragmentManager;

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    public static ChangePasswordFragment newInstance() {
        return new ChangePasswordFragment();
    }

    /**
     * The layout id goes into the inherited viewResId field; newInstance passes no arguments
     * bundle.
     */
    public ChangePasswordFragment() {
        this.viewResId = R.layout.fragment_change_password;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dialogs from the response handler are shown on the activity's support fragment manager,
        // which is captured once here rather than looked up in the callback.
        fragmentManager = getBaseActivity().getSupportFragmentManager();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // on tablets the form takes a third of the screen width
        if (getResources().getBoolean(R.bool.is_tablet)) {
            Display display = getBaseActivity().getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);

            int width = size.x;
            int height = size.y;

            // The cast requires mainContainer's parent to be a FrameLayout; any other parent type
            // throws ClassCastException here.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mainContainer.getLayoutParams();
            // Integer division rounds down: a display 1280 px wide gives a form 426 px wide.
            lp.width = width / 3;
            mainContainer.setLayoutParams(lp);
        }
    }

    @OnClick(R.id.change_button)
    void onChangeButtonClick() {

        // Only the new password is checked here, and only its length: "abc1234" (7 characters)
        // gets a toast and nothing is sent. New and confirm are not compared here; a mismatch
        // comes back from the server as an error response.
        if (newPassword.getText().toString().length() < 8) {
            Toast.makeText(getContext(), R.string.min_eight_chars, Toast.LENGTH_SHORT).show();
            return;
        }

        // The form is hidden before the request is built, and only the failure branch of onNext
        // shows it again.
        setChangeMode();

        // The ticket id is read from the inherited accountContainer's login response, so a login
        // response must already be stored when the button is pressed.
        ChangePasswordRequest request = ChangePasswordRequest.builder().oldPassword(oldPassword.getText().toString()).newPassword(newPassword.getText().toString()).confirmPassword(confirmNewPassword.getText().toString()).ticketId(accountContainer.getLoginResponse().getTicketId()).build();

        addSubscription("RX_CHANGE_PASSWORD", this.mobileApiService
                .changePassword(request)
                .compose(ObservableTransformations.applySchedulers())
                .retryWhen(getRetryLogic(getBaseActivity()))
                .subscribe(new BaseFragment.ErrorHandlingSubscriber<ChangePasswordResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(ChangePasswordResponse response) {

                        if (response.isSuccess()) {
                            ((AccountActivity) getActivity()).replaceFragment(new WebViewLoginFragment(), false);
                        } else {
                            setDefaultMode();
                            // Each dialog is chosen by matching both the error code and the exact
                            // message text. Code 4 with either of two messages maps to the same
                            // string. Any other pair shows no dialog, leaving only the restored
                            // form.
                            if (response.getErrorCode() == 1 && response.getErrorMessage().equals("New Password and Confirm Password do not match!")) {
                                SimpleMessageDialog.getInstance(ChangePasswordFragment.this, 0, null, getString(R.string.change_password_error_1)).show(fragmentManager, "SimpleMessageDialog");
                            } else if (response.getErrorCode() == -1 && response.getErrorMessage().equals("Ticket not found or expired.")) {
                                SimpleMessageDialog.getInstance(ChangePasswordFragment.this, 0, null, getString(R.string.change_password_error_2)).show(fragmentManager, "SimpleMessageDialog");
                            } else if (response.getErrorCode() == 3 && response.getErrorMessage().equals("Current password is incorrect!")) {
                                SimpleMessageDialog.getInstance(ChangePasswordFragment.this, 0, null, getString(R.string.change_password_error_3)).show(fragmentManager, "SimpleMessageDialog");
                            } else if (response.getErrorCode() == 4 && response.getErrorMessage().equals("Incorrect or missing parameter!")) {
                                SimpleMessageDialog.getInstance(ChangePasswordFragment.this, 0, null, getString(R.string.change_password_error_4)).show(fragmentManager, "SimpleMessageDialog");
                            } else if (response.getErrorCode() == 4 && response.getErrorMessage().equals("Missing ticketId!")) {
                                SimpleMessageDialog.getInstance(ChangePasswordFragment.this, 0, null, getString(R.string.change_password_error_4)).show(fragmentManager, "SimpleMessageDialog");
                            }
                        }
                    }
                }));
    }

    /**
     * setChangeMode and setDefaultMode always set the form and the loading indicator to opposite
     * visibilities, so exactly one of them is shown.
     */
    private void setChangeMode() {
        mainContainer.setVisibility(View.GONE);
        loadingIndicator.setVisibility(View.VISIBLE);
    }

    private void setDefaultMode() {
        mainContainer.setVisibility(View.VISIBLE);
        loadingIndicator.setVisibility(View.GONE);
    }
}
