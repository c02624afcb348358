/*
 * Shows one URL in a WebView, with a loading indicator while pages load and an error dialog when
 * loading fails. newInstance packs the URL, title and page id into the fragment arguments, and
 * onCreate reads them back. For a positive page id, onCreate also posts a menu-item event on the
 * bus. onViewCreated configures the WebView, installs a client that swaps the visibility of the
 * indicator and the page, and starts the load. The title also feeds the toolbar configuration.
 */
package pl.evtario.medicover;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.events.MenuItemPickedEvent;
import pl.evtario.medicover.ui.dialogs.ErrorHandlingDialog;
import pl.evtario.medicover.utils.ToolbarConfiguration;

import rx.functions.Action1;

public class SimpleWebViewFragment extends BaseFragment {

    public static final String ARG_URL = "ARG_URL";
    public static final String ARG_TITLE = "ARG_TITLE";
    public static final String ARG_PAGE_ID = "ARG_PAGE_ID";
    /**
     * Package-private so the generated view binder can set it and clear it, together with
     * loadingIndicator.
     */
    WebView webView;
    View loadingIndicator;
    private String url;
    private String title;
    /**
     * Zero when the argument is missing, because Bundle.getInt returns 0 by default.
     */
    private int menuPageId;

    public SimpleWebViewFragment() {
        viewResId = R.layout.fragment_simple_web_view;
    }

    @Override
    protected void inject(ActivityComponent injectionComponent) {
        injectionComponent.inject(this);
    }

    @Override
    protected ToolbarConfiguration toolbarConfiguration() {
        return ToolbarConfiguration.builder().title(title).build();
    }

    public static SimpleWebViewFragment newInstance(String url, String title, int pageId) {
        SimpleWebViewFragment fragment = new SimpleWebViewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        args.putString(ARG_TITLE, title);
        args.putInt(ARG_PAGE_ID, pageId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments is not null-checked, so the fragment must be created through newInstance or
        // be given arguments in some other way.
        Bundle args = getArguments();
        url = args.getString(ARG_URL);
        title = args.getString(ARG_TITLE);
        menuPageId = args.getInt(ARG_PAGE_ID);

        // For example, newInstance(url, title, 0) posts nothing, while a page id of 3 posts an
        // event with itemId 3.
        if (menuPageId > 0) {
            rxBus.post(MenuItemPickedEvent.builder().itemId(menuPageId).build());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // These settings are applied before the loadUrl at the end of this method, so the first
        // page already runs with JavaScript and DOM storage enabled.
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDisplayZoomControls(true);

        // hasError belongs to this client and is reset at each page start but the blank page
        // loaded after an error, so an earlier failure does not keep a later page hidden.
        webView.setWebViewClient(new WebViewClient() {

            boolean hasError = false;

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The blank data page loaded after an error keeps the error flag.
                if (url == null || !url.startsWith("data:")) {
                    hasError = false;
                }
                // The null check skips the visibility swap if the binder has already cleared the
                // views.
                if (loadingIndicator != null) {
                    loadingIndicator.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // getView is null once the fragment's view is gone, so a callback that arrives
                // late does not touch the views.
                if (getView() == null) return;

                // After an error, the indicator stays visible and the blank data page stays
                // hidden, because that page's start kept hasError set.
                if (!hasError && loadingIndicator != null) {
                    loadingIndicator.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link opens in this same WebView. Returning true tells the WebView that the
                // client has already handled the navigation.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                hasError = true;
                // Replaces the failed page with an empty data: page, which makes onPageStarted
                // hide the WebView again.
                view.loadData("", "", "");

                // The dialog is shown only while the fragment is resumed. Otherwise the error just
                // leaves the indicator showing.
                if (isResumed()) {
                    addSubscription("WEBVIEW_ERROR",
                            ErrorHandlingDialog.getObservable(getBaseActivity(), getString(R.string.warning), getString(R.string.connection_error))
                                    .subscribe(new Action1<Boolean>() {
                                        @Override
                                        public void call(Boolean retry) {
                                            if (retry) {
                                                // url here is the fragment's starting URL, not
                                                // failingUrl, so a retry always goes back to the
                                                // page the fragment was opened with.
                                                webView.loadUrl(url);
                                                webView.clearHistory();
                                            } else {
                                                getBaseActivity().clearBackStack();
                                            }
                                        }
                                    }));
                }
            }
        });

        webView.loadUrl(url);
    }
}
