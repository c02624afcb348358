/*
 * Runs an OpenID Connect login in an embedded WebView. loadWebview builds the authorize URL with
 * fresh state and nonce values and mode-dependent hints. The WebViewClient posts the device uuid
 * on the passwordless sign-in page and hands the redirect's URL fragment and the current state to
 * AccountManager.loginUser. On errors it shows retry dialogs that call loadWebview again. A
 * LoginFinishedEvent from the bus then picks the next screen, and mrn, isTouchID and state are
 * shared by all these paths.
 */
package pl.evtario.medicover.ui.account;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.math.BigInteger;
import java.security.SecureRandom;

import javax.inject.Inject;

import butterknife.Bind;
import pl.evtario.medicover.MedicoverApplication;
import pl.evtario.medicover.R;
import pl.evtario.medicover.Settings;
import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.AccountManager;
import pl.evtario.medicover.base.BackPressHandler;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.events.LoginFinishedEvent;
import pl.evtario.medicover.ui.activity.AccountActivity;
import pl.evtario.medicover.ui.dialogs.ErrorHandlingDialog;
import pl.evtario.medicover.ui.dialogs.YesNoMessageDialog;
import pl.evtario.medicover.utils.LanguageUtils;
import pl.evtario.medicover.utils.ObservableTransformations;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class WebViewLoginFragment extends BaseFragment implements BackPressHandler {
    public static final String TAG = WebViewLoginFragment.class.getSimpleName();

    /**
     * Serves both as the base of the request URL and as the scheme and host that the passwordless
     * page must match before the uuid is posted.
     */
    private static final Uri LOGIN_URI = Uri.parse("https://oauth.clinic.example/connect/authorize");

    /**
     * Any URL starting with this prefix marks the end of login, both in shouldOverrideUrlLoading
     * and in onPageFinished.
     */
    private static final String REDIRECT_URI = "https://mob.clinic.example/oauth/index.html";
    @Bind(R.id.webview) WebView webView;

    @Bind(R.id.loading_indicator) View loadingIndicator;
    /**
     * Replaced on every loadWebview and passed to loginUser with the redirect fragment, so after a
     * reload only the newest value reaches it.
     */
    private String state;

    @Inject AccountManager accountManager;

    @Inject AccountContainer accountContainer;
    @Inject Settings settings;
    /**
     * Login hint, read from the arguments. Null or empty means no hint, and showSimpleLoginMonit
     * clears it.
     */
    String mrn;
    /**
     * Selects the passwordless flow in both the URL building and the page callbacks.
     */
    boolean isTouchID;

    boolean wasOutSideDialogConfirmed;

    @Override
    protected void inject(ActivityComponent component){
        component.inject(this);
    }

    /**
     * Values go into the arguments Bundle so they outlive fragment recreation, and onCreate reads
     * them back under the same keys.
     */
    public static WebViewLoginFragment newInstance(String mrn, boolean isTouchID) {

        Bundle args = new Bundle();
        args.putString("mrn", mrn);
        args.putBoolean("isTouchID", isTouchID);
        WebViewLoginFragment fragment = new WebViewLoginFragment();
        fragment.setArguments(args);

        return fragment;
    }

    public WebViewLoginFragment() {
        viewResId = R.layout.fragment_webview_login;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Without arguments, mrn stays null and isTouchID stays false, which gives the plain login
        // URL.
        if (getArguments() != null) {
            mrn = getArguments().getString("mrn");
            isTouchID = getArguments().getBoolean("isTouchID");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // no logout timer for user while login
        MedicoverApplication.getInstance().stopLogoutTimer();

        MedicoverApplication application = (MedicoverApplication) getActivity().getApplication();
        // The flag is reset before logging out, so the pending logout runs once, even across later
        // onStart calls.
        if (application.isNeedsToLogout()) {
            application.setNeedsToLogout(false);
            accountManager.logoutUser(getContext());
        }
        accountManager.getWebAddresses();
    }


    private void loadWebview() {
        // Each load starts by clearing cookies through AccountManager before the new request is
        // built.
        AccountManager.clearCookies(getContext());
        wasOutSideDialogConfirmed = false;
        SecureRandom random = new SecureRandom();
        // BigInteger(130, random) is uniform in 0 to 2^130 − 1. In base 32 each digit holds 5
        // bits, so the text is at most 130 / 5 = 26 characters, fewer when leading digits are
        // zero.
        state = new BigInteger(130, random).toString(32);
        String nonce = new BigInteger(130, random).toString(32);
        String langParamString = LanguageUtils.getApiLangLong();
        // response_type "id_token token" (%20 is the encoded space) asks for tokens in the
        // redirect URL's fragment, which is why the redirect handling reads uri.getFragment().
        String rawUrl = LOGIN_URI.toString() + "?state=" + state +
                "&nonce=" + nonce +
                "&ui_locales=" + langParamString +
                "&client_id=YOUR_CLIENT_ID&redirect_uri=" + REDIRECT_URI +
                "&response_type=id_token%20token&scope=openid";
        // Four cases. No mrn and passwordless adds the passwordless acr value. No mrn and not
        // passwordless adds nothing. mrn and not passwordless adds login_hint plus the channel acr
        // value. mrn and passwordless adds only the passwordless value, and mrn is sent later as
        // sub in the POST.
        if(mrn == null || mrn.isEmpty()){
            if(isTouchID){
                rawUrl += "&acr_values=passwordLess";
            }
        }else{
            if(!isTouchID){
                rawUrl += "&login_hint=" + mrn + "&acr_values=channel:YXBwX21vYg";
            } else{
                rawUrl += "&acr_values=passwordLess";
            }
        }
        webView.loadUrl(rawUrl);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // JavaScript is on for the login page, while saved passwords, saved form data and the
        // cache are turned off or cleared before the first load.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setSaveFormData(false);
        webView.clearCache(true);


        webView.setWebViewClient(new WebViewClient() {

            // Shared by this client's callbacks: onReceivedError sets it, onPageStarted clears it,
            // and onPageFinished reads it to decide whether to reveal the page.
            boolean hasError = false;

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load the URL itself. Apart from the passwordless
                // POST, the overrides only add work around that load.
                if (url == null || url.isEmpty()) return false;
                Uri uri = Uri.parse(url);
                if (isTouchID) {

                    // The scheme and host must equal LOGIN_URI's before the uuid is sent.
                    // Returning true stops the normal GET because postUrl loads the page instead.
                    if (url.contains("passwordless?signin=")) {
                        if (webView == null) return false;
                        if (!LOGIN_URI.getScheme().equalsIgnoreCase(uri.getScheme())
                                || !LOGIN_URI.getHost().equalsIgnoreCase(uri.getHost())) {
                            return false;
                        }
                        // The body carries the stored uuid, mrn as sub and the client id, joined
                        // without URL encoding.
                        String postData = "uuid=" + settings.TOUCH_ID_UUID.read() + "&sub=" + mrn + "&client_id=YOUR_CLIENT_ID";
                        webView.postUrl(url, postData.getBytes());

                        return true;
                    } else if(url.startsWith(REDIRECT_URI)) {
                        String fragment = uri.getFragment();
                        // Returning false below still lets the redirect page load, and
                        // onPageFinished then stores the cookie for it.
                        accountManager.loginUser(getBaseActivity(), fragment, state);
                    }
                } else {
                    if (url.startsWith(REDIRECT_URI)) {
                        String fragment = uri.getFragment();
                        accountManager.loginUser(getBaseActivity(), fragment, state);
                    }
                }
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (getBaseActivity() != null) {
                    // Hides the keyboard at every page start, whether or not a field was focused.
                    getBaseActivity().hideKeyboard();
                }
                super.onPageStarted(view, url, favicon);
                // A new page clears the error flag that onReceivedError set for the previous one,
                // except the blank data page loaded after that error.
                if (url == null || !url.startsWith("data:")) {
                    hasError = false;
                }
                // Loading swaps the web view for the indicator. onPageFinished swaps them back
                // only when no error was flagged.
                if (loadingIndicator != null) {
                    loadingIndicator.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Callbacks can arrive after the fragment's view is gone; without a view the
                // remaining steps are skipped.
                if (getView() == null) return;

                // History is cleared after every finished page, which limits what backPressed can
                // go back to.
                webView.clearHistory();

                if (!hasError && loadingIndicator != null) {
                    loadingIndicator.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                }

                if (url.startsWith(REDIRECT_URI)) {
                    // After the redirect page finishes, the cookies for the OAuth host are read
                    // and written to settings.
                    String cookieStr = CookieManager.getInstance().getCookie("oauth.clinic.example");
                    settings.COOKIE.write(cookieStr);
                }

                // In passwordless mode the web view stays hidden except on the sign-in page. A
                // "return?resume=" page is treated as a failure: confirming reloads the login,
                // declining goes back.
                if(isTouchID){
                    webView.setVisibility(View.GONE);
                    if(url.contains("return?resume=")){

                        addSubscription("WEBVIEW_ERROR", ErrorHandlingDialog
                                .getObservable(getBaseActivity(), getString(R.string.warning),
                                        getString(R.string.error_general))
                                .subscribe(new Action1<Boolean>() {
                                    @Override
                                    public void call(Boolean confirmed) {
                                        if (confirmed) {
                                            loadWebview();
                                        } else {
                                            getBaseActivity().onBackPressed();
                                        }

                                    }
                                }));
                    }
                    if(url.contains("passwordless?signin=")){
                        webView.setVisibility(View.VISIBLE);
                    }
                }

            }

            // There is no path that proceeds, so any certificate error stops that load.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The request is cancelled.
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The failed page is replaced with a blank data: page. Because onPageStarted keeps
                // hasError for data: URLs, the indicator stays up and the blank page stays hidden.
                view.loadData("", "", "");
                hasError = true;
                // Errors while the fragment is not resumed leave the blank page without a dialog.
                if (isResumed()) {
                    addSubscription("WEBVIEW_ERROR", ErrorHandlingDialog
                            .getObservable(getBaseActivity(), getString(R.string.warning),
                                    getString(R.string.connection_error))
                            .subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean confirmed) {
                                    if (confirmed) {
                                        // Retrying rebuilds the URL with new state and nonce, then
                                        // asks the activity to check for updates.
                                        loadWebview();
                                        if (getBaseActivity() != null) {
                                            getBaseActivity().checkUpdate();
                                        }
                                    } else {
                                        getBaseActivity().onBackPressed();
                                    }

                                }
                            }));
                }
            }
        });

        loadWebview();
    }

    /**
     * Setup event bus
     */
    @Override
    protected void rxEvents() {
        super.rxEvents();
        // Delivery is moved to the main thread because the handler replaces fragments and starts
        // activities.
        addSubscription("LOGIN_FINISHED_EVENT",
                rxBus.observeEvents(LoginFinishedEvent.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<LoginFinishedEvent>() {
                            @Override
                            public void call(LoginFinishedEvent event) {
                                // Events without a token are ignored. The order is: simple login
                                // dialog, password change, tablet to main, first tutorial flag,
                                // second tutorial flag, otherwise main. For example, on a phone
                                // with the first flag true and the second false, TutorialFragment
                                // is shown.
                                if (event.getToken() != null) {
                                    if (accountContainer.isSimpleLogin()) {
                                        showSimpleLoginMonit();
                                        return;
                                    }
                                    if (accountContainer.isMustChangePassword()) {
                                        ((AccountActivity) getActivity()).replaceFragment(ChangePasswordFragment.newInstance(), false);
                                    } else if (getResources().getBoolean(R.bool.is_tablet)){
                                        ((AccountActivity) getActivity()).goToMainActivity();
                                    } else if (!settings.WAS_TUTORIAL_DISPLAYED.read()) {
                                        ((AccountActivity) getActivity()).replaceFragment(TutorialFragment.newInstance(), false);
                                    }
                                    else if (!settings.WAS_TUTORIAL_DISPLAYED_2ND.read()) {
                                        ((AccountActivity) getActivity()).replaceFragment(TutorialFragment.newInstance(), false);
                                    } else {
                                        ((AccountActivity) getActivity()).goToMainActivity();
                                    }
                                }
                            }
                        })
        );
    }

    /**
     * Whatever the answer, the user is logged out and a plain login is reloaded. Confirming also
     * asks the activity to go to the web address and opens a browser when its callback gets true.
     */
    private void showSimpleLoginMonit() {
        addSubscription("SIMPLE_LOGIN_MONIT",
                YesNoMessageDialog
                        .getObservable(getBaseActivity(), null, getString(R.string.simple_login_monit), getString(R.string.simple_login_confirm), getString(R.string.cancel))
                        .compose(ObservableTransformations.applySchedulers())
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean confirmed) {
                                if (confirmed) {
                                    getBaseActivity().goToWebAddress(new Action1<Boolean>() {
                                        @Override
                                        public void call(Boolean aBoolean) {
                                            if(aBoolean){
                                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://mol.clinic.example"));
                                                startActivity(browserIntent);
                                            }
                                        }
                                    });
                                }
                                // These steps run for both answers, right after goToWebAddress is
                                // asked and without waiting for its callback.
                                accountManager.logoutUser(getContext());
                                // Clearing both makes loadWebview add no hint or acr parameters.
                                mrn = null;
                                isTouchID = false;
                                loadWebview();
                            }
                        })
        );
    }


    @Override
    public boolean backPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public String getScreenTitle() {
        // The title is a fixed string.
        return "Login";
    }

}
