/*
 * Shows a web page inside the app through a WebView. Once the view exists, onViewCreated applies
 * the settings and the custom client and then loads one fixed address. The client logs each page
 * start and finish and lets the WebView follow links itself.
 */
package pl.evtario.medicover.ui.home.New;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;

public class MediClubFragment extends BaseFragment{

    /**
     * The client is attached to webView in onViewCreated and handles its navigation, logging and
     * certificate-error callbacks.
     */
    private class CustomWebViewClient extends WebViewClient
    {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            super.onPageStarted(view, url, favicon);
            Log.d("CurrentURL", url);
        }

        @Override
        public void onPageFinished(WebView view, String url)
        {
            super.onPageFinished(view, url);
            Log.d("CurrentURL", url);
        }

        /**
         * Returning false lets the WebView load each navigated URL itself, so links stay inside
         * this screen instead of opening elsewhere.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {

            return false;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
        {
            // The handler is cancelled, so the page is not loaded.
            handler.cancel();
        }
    }

    public static final String TAG = "MediClubFragment";

    WebView webView;

    /**
     * The layout id is set in the constructor, before any lifecycle callback runs.
     */
    public MediClubFragment(){
        viewResId = R.layout.fragment_medi_club;
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    public static MediClubFragment newInstance(){
        return new MediClubFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The base call runs before webView is used here.
        super.onViewCreated(view, savedInstanceState);

        // All settings and the client are applied before loadUrl, so the first page already loads
        // with them.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSaveFormData(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // LOAD_NO_CACHE makes the WebView skip its cache and load from the network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setSupportZoom(false);

        webView.setWebViewClient(new CustomWebViewClient());
        webView.loadUrl("https://www.shop.example/auth/register");
    }



}
