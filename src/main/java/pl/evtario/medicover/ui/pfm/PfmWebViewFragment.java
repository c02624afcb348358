/*
 * Shows a PFM process page in a WebView for the Action passed in its arguments, sending the
 * account's bearer token with each load. newInstance packs the Action and title into the
 * arguments, and onCreate reads them and builds the page URL from the action's process descriptor.
 * onViewCreated configures the WebView, installs a client and starts the first load. The client
 * shows the indicator while a page loads, keeps https links on the clinic host inside the view,
 * and on load or SSL errors blanks the page and offers a retry through a dialog.
 */
package pl.evtario.medicover.ui.pfm;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import pl.evtario.medicover.R;
import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.medicover.response.Action;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.events.MenuItemPickedEvent;
import pl.evtario.medicover.ui.dialogs.ErrorHandlingDialog;
import pl.evtario.medicover.utils.ToolbarConfiguration;

import rx.functions.Action1;

public class PfmWebViewFragment extends ActionProcessor {

    /**
     * Bundle key for the serialized Action. The title is stored under the literal key "title".
     */
    public static final String ARG_ACTION = "ARG_ACTION";

    /**
     * Both views are set by the generated view binder and set back to null on unbind, which is why
     * the client checks loadingIndicator before using it.
     */
    WebView webView;

    View loadingIndicator;

    @Inject
    AccountContainer accountContainer;
    private String url;
    private String title;

    private Action action;

    private int menuPageId;

    @Override
    protected ToolbarConfiguration toolbarConfiguration() {
        return ToolbarConfiguration.builder()
                .title(title)
                .uuid(uuid)
                .build();
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    /**
     * The Action must be Serializable to go into the Bundle. A null action makes onCreate fail
     * when it reads the process descriptor.
     */
    public static PfmWebViewFragment newInstance(Action action, String title) {
        PfmWebViewFragment fragment = new PfmWebViewFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_ACTION, action);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    public PfmWebViewFragment() {
        viewResId = R.layout.fragment_simple_web_view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();

        action = (Action) arguments.getSerializable(ARG_ACTION);
        // The descriptor is appended unchanged to the clinic's PFM page address, with no encoding
        // step.
        url = "https://api.clinic.example/SelfServiceProxy.Api/pfm/index.mob.html?pfmProcessDescriptor=" + action.getPfmProcessDescriptor();
        title = arguments.getString("title");

        // The event is posted only when menuPageId is positive. At its default of 0, no
        // MenuItemPickedEvent is sent.
        if (menuPageId > 0) {
            rxBus.post(MenuItemPickedEvent.builder().itemId(menuPageId).build());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        CookieSyncManager.createInstance(getContext());
        CookieManager cookieManager = CookieManager.getInstance();

        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDisplayZoomControls(true);

        // The user agent is replaced, not extended, so pages see only the literal string Android.
        webSettings.setUserAgentString("Android");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(false);
        }

        // Clearing the cache, disk files included, makes each view creation load the page fresh.
        webView.clearCache(true);
        webView.setWebViewClient(new WebViewClient() {

            // Set by onReceivedError and reset at each page start but the blank page loaded after
            // the error. While it is set, onPageFinished leaves the indicator showing and the
            // WebView hidden.
            boolean hasError = false;

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The blank data page loaded after an error keeps the error flag.
                if (url == null || !url.startsWith("data:")) {
                    hasError = false;
                }

                if (loadingIndicator != null) {
                    loadingIndicator.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The fragment's view may already be gone when a page finishes. Returning early
                // keeps the bound views from being touched then.
                if (getView() == null) return;

                if (!hasError && loadingIndicator != null) {
                    loadingIndicator.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                }

                // The script returns the page's markup as a string. The callback only logs its
                // length, so the result has no other effect.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    webView.evaluateJavascript("(function() { return ('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>'); })();",
                            new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String html) {
                                    Log.d("HTML", "received " + (html != null ? html.length() : 0) + " chars");
                                }
                            });
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // https URLs on the clinic host stay in the WebView. Anything else is handed to
                // the system as an ACTION_VIEW intent.
                if (URLUtil.isHttpsUrl(url) && "api.clinic.example".equals(Uri.parse(url).getHost())) {
                    return false;
                } else {
                    // A link that no installed app can open is only logged. true is still
                    // returned, so the WebView does not load it either.
                    Intent newIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(newIntent);
                    } catch (ActivityNotFoundException e) {
                        Log.w("PFM", "No activity for link");
                    }
                    return true;
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The handler is cancelled, so the load does not continue, and the error is reported
                handler.cancel();
                onReceivedError(view, WebViewClient.ERROR_FAILED_SSL_HANDSHAKE, error.toString(), error.getUrl());
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                hasError = true;
                // Loading empty data replaces the browser's own error page, while hasError keeps
                // the WebView hidden behind the indicator.
                view.loadData("", "", "");

                // The dialog is shown only while the fragment is resumed. Otherwise the error
                // leaves the blank page and the indicator without a prompt.
                if (isResumed()) {
                    addSubscription("WEBVIEW_ERROR", ErrorHandlingDialog.getObservable(getBaseActivity(), getString(R.string.warning), getString(R.string.connection_error))
                            .subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean retry) {

                                    if (retry) {
                                        // url here is the fragment's field, not the failing URL,
                                        // so a retry always restarts at the PFM start page with
                                        // freshly built auth headers.
                                        webView.loadUrl(url, authHeaders());
                                        // clearHistory drops the blank error page and earlier
                                        // entries from back navigation.
                                        webView.clearHistory();
                                    } else {
                                        getBaseActivity().clearBackStack();
                                    }
                                }
                            }));
                }
            }
        });

        cookieManager.setCookie("https://api.clinic.example", "");

        // Pages in the WebView reach a PFM object bound to this fragment under the JavaScript name
        // Android, the same string used as the user agent.
        webView.addJavascriptInterface(new PFM(this), "Android");
        // First load. The headers are built at this point, so the token is the one held when the
        // view is created.
        webView.loadUrl(url, authHeaders());
    }

    /**
     * The headers apply to one loadUrl call only, so the first load and each retry pass them.
     * User-Context is added only in dependent profile mode.
     */
    private Map<String, String> authHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + accountContainer.getToken());
        if (accountContainer.isDependentProfileMode()) {
            headers.put("User-Context", accountContainer.getAnemicToken());
        }
        return headers;
    }
}
