/*
 * Hosts a WebView that loads a remote page and bridges it to native features. The loaded address
 * carries the eanList argument as its query. Page messages arrive through receiveMessage or as
 * OnReceiveMessageEvent on rxBus, the same bus handed to the JavaScript interface. "Exit" backs
 * out of the host, and tel: URIs go through a yes/no dialog, a CALL_PHONE request and an
 * ACTION_CALL intent. Geolocation prompts and WebKit permission requests are answered against the
 * app's runtime permissions, with mPermissionRequest holding the pending request until a later
 * grant. When GPS is off, a dialog offers the system location settings.
 */
package pl.evtario.medicover.ui.drugs;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.tbruyelle.rxpermissions.RxPermissions;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.events.OnReceiveMessageEvent;
import pl.evtario.medicover.ui.activity.MainActivity;
import pl.evtario.medicover.ui.dialogs.SimpleMessageDialog;
import pl.evtario.medicover.ui.dialogs.YesNoMessageDialog;
import pl.evtario.medicover.ui.drugs.New.PharmacyJSIInterceptor;
import pl.evtario.medicover.utils.ConfigUtils;
import pl.evtario.medicover.utils.ObservableTransformations;
import pl.evtario.medicover.utils.ToolbarConfiguration;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

import java.util.Locale;

public class FindPharmacyFragment extends BaseFragment {

    /**
     * Raw query text from the "eanList" argument; null only when the fragment has no arguments,
     * and empty when the key is missing.
     */
    private String eanList;
    /**
     * Package-visible so the ViewBinder can assign it; it is set during binding and cleared to
     * null when the binder's unbind runs.
     */
    WebView webView;
    /**
     * Latest WebKit permission request from the page; each onPermissionRequest overwrites it, and
     * it is granted later from onRequestPermissionsResult or the ConfigUtils callback.
     */
    private PermissionRequest mPermissionRequest;

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }


    public FindPharmacyFragment() {
        // viewResId is inherited; the layout must contain R.id.webview, because the binder
        // requires that view.
        viewResId = R.layout.fragment_find_pharmacy;
    }

    /**
     * The text is used verbatim as everything after '?' in the loaded address, so "a=1" yields a
     * query of exactly a=1.
     */
    public static FindPharmacyFragment newInstance(String eanList) {
        FindPharmacyFragment fragment = new FindPharmacyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("eanList", eanList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The default "" means a missing key falls back to the plain start page in
            // onViewCreated, rather than loading the address with nothing after '?'.
            eanList = getArguments().getString("eanList", "");
        }
    }


    @SuppressLint("JavascriptInterface")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // JavaScript must be on for page scripts to reach the "mobileInput" interface added below.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSaveFormData(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // LOAD_NO_CACHE sends every load to the network instead of serving it from the HTTP cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setSupportZoom(false);

            // Exposes the interceptor to page scripts as window.mobileInput; it is built with
            // rxBus, the bus that rxEvents listens on for OnReceiveMessageEvent.
            webView.addJavascriptInterface(new PharmacyJSIInterceptor(rxBus), "mobileInput");

        // Both clients are set before loadUrl, so the very first load already uses the prompt,
        // dialog and SSL handling below.
        webView.setWebChromeClient(new CustomChromeWebViewClient());
        webView.createWebMessageChannel();
        webView.setWebViewClient(new CustomWebViewClient());

        // A non-empty eanList loads the mobileapp path with eanList appended after '?'; null or ""
        // loads the site root.
        if (eanList != null && eanList.isEmpty() == false)
            webView.loadUrl("https://www.strefaaptek.pl/mobileapp?" + eanList);
        else
            webView.loadUrl("https://www.strefaaptek.pl/");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Prompts only when ConfigUtils reports location permission held but GPS off; this runs on
        // every start, so the dialog can reappear each time the fragment returns.
        if (ConfigUtils.checkLocationPermissions(getBaseActivity(), getBaseActivity()) && !ConfigUtils.isGPSEnabled(getBaseActivity())) {
            showLocalizationConfirmDialog();
        }
    }

    /**
     * "FindMe" requests both location permissions, "Exit" backs out of the host, and a tel: URI
     * starts a confirmed call; any other string is ignored. url must be non-null, and the host
     * must be a MainActivity for the cast on "Exit".
     */
    public void receiveMessage(String url) {
        if (url.equals("FindMe")) {
            checkLocationPermissions(new PermissionResult() {
                @Override
                void onPermissionGranted() {

                }
            });

        } else if (url.equals("Exit")) {
            ((MainActivity) getActivity()).onBackPressed();
        } else if (url.toLowerCase(Locale.ROOT).contains("tel") && isTelUri(url)) {
            // The chain shows a yes/no dialog, then on yes requests CALL_PHONE, then starts the
            // call if granted.
            addSubscription("RX_CALL_YES_NO", YesNoMessageDialog.getObservable(getBaseActivity(), null, String.format(getString(R.string.call_number_question), url), getString(R.string.yes), getString(R.string.no))
                    .compose(ObservableTransformations.<Boolean>applySchedulers())
                    // ask for the call permission only when the call was confirmed
                    .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                        @Override
                        public Observable<Boolean> call(Boolean result) {
                            if (result) {
                                return RxPermissions.getInstance(getContext()).request(Manifest.permission.CALL_PHONE);
                            }
                            // An empty stream completes without onNext, so declining the dialog
                            // shows no toast and ends in the no-op onCompleted.
                            return Observable.empty();
                        }
                    })
                    .subscribe(new Subscriber<Boolean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors from the dialog or the permission request show the same
                            // message as a denial.
                            Toast.makeText(getContext(), R.string.call_phone_permission_not_granted, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onNext(Boolean granted) {
                            if (granted) {
                                Intent intent = new Intent(Intent.ACTION_CALL);
                                // The message itself is the call URI, for example tel:123.
                                intent.setData(Uri.parse(url));
                                try {
                                    getContext().startActivity(intent);
                                } catch (SecurityException e) {
                                    Toast.makeText(getContext(), R.string.call_phone_permission_not_granted, Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(getContext(), R.string.call_phone_permission_not_granted, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }));
        }
    }

    /**
     * Yes opens the system location settings with request code 0, and any other answer shows a
     * notice that location is not set. Both onStart and the geolocation prompt call it.
     */
    public void showLocalizationConfirmDialog() {
        addSubscription("RX_LOCALIZATION", YesNoMessageDialog.getObservable(
                getBaseActivity(),
                null,
                getString(R.string.provide_location_force_simple),
                getString(R.string.touchid_set_button),
                getString(R.string.cancel))
                .compose(ObservableTransformations.<Boolean>applySchedulers())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean result) {
                        if (result) {
                            startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 0);
                        } else {
                            SimpleMessageDialog
                                    .getInstance(FindPharmacyFragment.this, 0, null, getString(R.string.location_not_set))
                                    .show(getBaseActivity().getSupportFragmentManager(), "SimpleMessageDialog");
                        }
                    }
                }));
    }

    @Override
    protected void rxEvents() {
        // Observed on the main thread because the handler shows dialogs and toasts. "Exit" and
        // tel: URIs are handled the same way as in receiveMessage.
        addSubscription("ON_RECEIVE_MESSAGE", rxBus.observeEvents(OnReceiveMessageEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<OnReceiveMessageEvent>() {
                    @Override
                    public void call(OnReceiveMessageEvent onReceiveMessageEvent) {
                        if (onReceiveMessageEvent.getMessage().equals("FindMe")) {
                        } else if (onReceiveMessageEvent.getMessage().equals("Exit")) {
                            ((MainActivity) getActivity()).onBackPressed();
                        } else if (onReceiveMessageEvent.getMessage().toLowerCase(Locale.ROOT).contains("tel") && isTelUri(onReceiveMessageEvent.getMessage())) {
                            // This is the same dialog, permission and call chain as in
                            // receiveMessage, with the event's message as the number.
                            addSubscription("RX_CALL_YES_NO", YesNoMessageDialog.getObservable(getBaseActivity(), null, String.format(getString(R.string.call_number_question), onReceiveMessageEvent.getMessage()), getString(R.string.yes), getString(R.string.no))
                                    .compose(ObservableTransformations.<Boolean>applySchedulers())
                                    // ask for the call permission only when the call was confirmed
                                    .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                                        @Override
                                        public Observable<Boolean> call(Boolean result) {
                                            if (result) {
                                                return RxPermissions.getInstance(getContext()).request(Manifest.permission.CALL_PHONE);
                                            }
                                            return Observable.empty();
                                        }
                                    })
                                    .subscribe(new Subscriber<Boolean>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            Toast.makeText(getContext(), R.string.call_phone_permission_not_granted, Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onNext(Boolean granted) {
                                            if (granted) {
                                                Intent intent = new Intent(Intent.ACTION_CALL);
                                                intent.setData(Uri.parse(onReceiveMessageEvent.getMessage()));
                                                try {
                                                    getContext().startActivity(intent);
                                                } catch (SecurityException e) {
                                                    Toast.makeText(getContext(), R.string.call_phone_permission_not_granted, Toast.LENGTH_SHORT).show();
                                                }
                                            } else {
                                                Toast.makeText(getContext(), R.string.call_phone_permission_not_granted, Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }));
                        }
                    }
                }));
    }
    /**
     * Keeps navigation inside this WebView, logs page starts and finishes under the tag
     * CurrentURL, and aborts loads that hit an SSL error.
     */
    private class CustomWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load the URL itself rather than handing it to
            // another app.
            return false;
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            super.onPageStarted(webView, url, favicon);

            Log.d("CurrentURL", url);
        }
        @Override
        public void onPageFinished(final WebView webView, String url) {
            super.onPageFinished(webView, url);

            Log.d("CurrentURL", url);
        }


        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // the request is cancelled
            sslErrorHandler.cancel();
        }
    }

    /**
     * Answers the page's geolocation prompts and WebKit permission requests, and suppresses
     * JavaScript alert, confirm and prompt dialogs.
     */
    private class CustomChromeWebViewClient extends WebChromeClient {
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {

            // invoke(origin, allow, retain) allows and remembers only when permission is held and
            // GPS is on. With GPS off, the settings dialog is shown and this request is denied
            // without being remembered, so the page can ask again.
            if (ConfigUtils.checkLocationPermissions(getBaseActivity(), getBaseActivity())) {

                if (!ConfigUtils.isGPSEnabled(getBaseActivity())) {
                    showLocalizationConfirmDialog();
                    callback.invoke(origin, false, false);
                } else {
                    callback.invoke(origin, true, true);
                }
            } else {
                callback.invoke(origin, false, false);
            }
        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {

            // Stored before asking, so the deferred grant paths can reach the same request.
            mPermissionRequest = request;

            // Runs one check per location permission, so both calls can grant the same request;
            // askForWebkitPermission logs any IllegalStateException thrown by grant.
            askForWebkitPermission(request.getResources(), Manifest.permission.ACCESS_FINE_LOCATION);
            askForWebkitPermission(request.getResources(), Manifest.permission.ACCESS_COARSE_LOCATION);

        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Cancelling and returning true hides the alert without showing any native dialog.
            result.cancel();
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            // The script's confirm() call receives false.
            result.cancel();
            return true;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            // The script's prompt() call receives null.
            result.cancel();
            return true;
        }
    }

    @Override
    protected ToolbarConfiguration toolbarConfiguration() {
        // The title comes from find_pharmacy_title, and the inherited uuid is passed through
        // unchanged.
        return ToolbarConfiguration.builder()
                .title(getString(R.string.find_pharmacy_title))
                .uuid(uuid)
                .build();
    }

    /**
     * Requests fine and coarse location together; the callback runs in onCompleted, whatever
     * Boolean arrived in onNext.
     */
    private void checkLocationPermissions(final PermissionResult permissionResult) {
        addSubscription("RX_PERMISSIONS_CHECK", RxPermissions.getInstance(getContext())
                .request(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        permissionResult.onPermissionGranted();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean isPermissionGranted) {

                    }
                }));
    }

    /**
     * An inner rather than static class, so each instance is tied to an enclosing fragment;
     * callers subclass it anonymously.
     */
    abstract class PermissionResult {
        abstract void onPermissionGranted();
    }

    /**
     * True only when the parsed scheme is tel in any letter case: "TEL:555" passes, while
     * "telephone" has no scheme and fails.
     */
    private static boolean isTelUri(String value) {
        String scheme = Uri.parse(value).getScheme();
        return scheme != null && scheme.equalsIgnoreCase("tel");
    }

    /**
     * Only the first result is checked and requestCode is not examined, so any result whose first
     * entry is granted grants every resource of the stored request. It expects onPermissionRequest
     * to have set mPermissionRequest first.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        try {

            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mPermissionRequest.grant(mPermissionRequest.getResources());
            }

        } catch (IllegalStateException e) {
            Log.e("Error", "Error while granting permission:", e);
        }
    }


    /**
     * Video capture needs CAMERA and audio capture needs RECORD_AUDIO; other resources need
     * nothing. Returns false at the first missing permission, and true for an empty array.
     */
    private boolean hasAppPermissionsFor(String[] resources) {
        for (String resource : resources) {
            if (PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(resource)
                    && ContextCompat.checkSelfPermission(getBaseActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
            if (PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(resource)
                    && ContextCompat.checkSelfPermission(getBaseActivity(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Grants at once when permissionToCheck and every resource permission are held; otherwise it
     * hands a grant callback to ConfigUtils.checkAudioVideoPermissions. For example, a video
     * request with location granted but CAMERA denied takes the else branch.
     */
    private void askForWebkitPermission(final String[] resources, String permissionToCheck) {
        try {
            if (ContextCompat.checkSelfPermission(getBaseActivity(), permissionToCheck) == PackageManager.PERMISSION_GRANTED && hasAppPermissionsFor(resources)) {
                mPermissionRequest.grant(resources);
            } else {
                ConfigUtils.checkAudioVideoPermissions(getBaseActivity(), getBaseActivity(), new Runnable() {
                    @Override
                    public void run() {
                        mPermissionRequest.grant(resources);
                    }
                });
            }

        } catch (IllegalStateException e) {
            Log.e("Error", "Error while granting permission:", e);
        }
    }
}
