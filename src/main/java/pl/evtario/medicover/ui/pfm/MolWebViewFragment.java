/*
 * Shows a telemedicine chat page in a WebView. On view creation the WebView is configured, and a
 * self-submitting HTML form that posts the account's access token to the portal sign-in endpoint
 * is loaded with loadData. CustomWebViewClient handles navigation, the loading overlay and SSL
 * errors, while CustomChromeWebViewClient suppresses JavaScript dialogs, opens file pickers and
 * forwards page requests for camera and microphone. Picker results come back as UploadFileEvent on
 * the rx bus and answer whichever upload callback is pending; page permission requests wait in
 * mPermissionRequest until the runtime permissions allow a grant. Non-blob downloads run on an
 * AsyncTask that writes into the public Downloads folder under a free name and opens the file in a
 * viewer, and onStart and onDestroy pair up to keep the screen on, pause the logout timer and set
 * the activity's isMol flag.
 */
package pl.evtario.medicover.ui.pfm;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.AudioManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URI;
import java.net.URL;

import javax.inject.Inject;

import pl.evtario.medicover.MedicoverApplication;
import pl.evtario.medicover.R;
import pl.evtario.medicover.Utils;
import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.base.BackPressHandler;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.events.UploadFileEvent;
import pl.evtario.medicover.ui.activity.MainActivity;
import pl.evtario.medicover.utils.ConfigUtils;
import pl.evtario.medicover.utils.LanguageUtils;
import pl.evtario.medicover.utils.ToolbarConfiguration;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MolWebViewFragment extends BaseFragment implements BackPressHandler {
    public static final String TAG = "MolWebViewFragment";

    /**
     * These three view fields stay package-private because MolWebViewFragment$$ViewBinder assigns
     * them in bind and sets them to null in unbind.
     */
    WebView mainWebView;

    View loadingIndicator;

    @Inject
    AccountContainer accountContainer;

    /**
     * Single-Uri callback stored by the openFileChooser overloads; onUploadFileResult answers it
     * when the request code is FILECHOOSER_RESULTCODE.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Multi-Uri callback from onShowFileChooser; at most one is pending, because a new chooser
     * first answers the old one with null.
     */
    public ValueCallback<Uri[]> uploadMessage;
    /**
     * Request code for the onShowFileChooser picker; onUploadFileResult sends every code other
     * than FILECHOOSER_RESULTCODE to uploadMessage.
     */
    public static final int REQUEST_SELECT_FILE = 10052;
    private final static int FILECHOOSER_RESULTCODE = 1;

    FrameLayout loadingLayout;

    /**
     * Both start empty and are filled in onCreate from the arguments written by
     * newInstance(String, String); chatBaseName becomes null if that argument was stored as null,
     * which is why later checks test for null as well as empty.
     */
    private String chatBaseName = "";
    private String channelType = "";
    /**
     * Latest page permission request, shared by onPermissionRequest, askForWebkitPermission and
     * onRequestPermissionsResult; each new request replaces the previous one.
     */
    private PermissionRequest mPermissionRequest;
    /**
     * Set in onViewCreated; when a navigation matches this string exactly,
     * shouldOverrideUrlLoading triggers the activity's back press instead of loading the page.
     */
    private String closingUrl = "";

    public MolWebViewFragment() {
        // The layout is chosen through BaseFragment's viewResId field rather than by overriding a
        // view-creation method here.
        viewResId = R.layout.fragment_mol_webview;
    }

    @Override
    public boolean backPressed() {
        // Tells the chat page to end its session before the WebView is torn down:
        // evaluateJavascript from KitKat on, and a javascript: URL load on older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mainWebView.evaluateJavascript("window.Chat.sendSessionEnd(333);", null);
        } else {
            mainWebView.loadUrl("javascript:window.Chat.sendSessionEnd(333);");
        }
        try {
            // Blocks the calling thread for 200 ms between sending the script and destroying the
            // WebView, giving the script that time before teardown.
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (mainWebView != null) {
            // A destroyed WebView cannot be used again, so showing the chat afterwards needs a new
            // fragment.
            mainWebView.destroy();
        }
        return false;
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected ToolbarConfiguration toolbarConfiguration() {
        return ToolbarConfiguration.builder()
                .title(getString(R.string.e_visit))
                .uuid(uuid)
                .dontShowDrawerIcon(true)
                .build();

    }

    @Override
    protected void rxEvents() {
        // Picker results arrive as UploadFileEvent and are moved to the main thread before
        // reaching onUploadFileResult, which invokes the WebView's file callbacks.
        addSubscription("UPLOAD_FILE_EVENT", rxBus.observeEvents(UploadFileEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UploadFileEvent>() {
                    @Override
                    public void call(UploadFileEvent uploadFileEvent) {
                        onUploadFileResult(uploadFileEvent.getRequestCode(), uploadFileEvent.getResultCode(), uploadFileEvent.getIntent());
                    }
                }));
    }

    public static MolWebViewFragment newInstance() {
        return new MolWebViewFragment();
    }

    /**
     * Stores both values as fragment arguments, which survive re-creation; onCreate reads them
     * back under the same keys.
     */
    public static MolWebViewFragment newInstance(String parameter, String channelType) {
        MolWebViewFragment molWebViewFragment = new MolWebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("parameter", parameter);
        bundle.putSerializable("channelType", channelType);
        molWebViewFragment.setArguments(bundle);
        return molWebViewFragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Each key is read only if present, so a fragment built with the no-argument newInstance
        // keeps the empty defaults.
        if (bundle != null && bundle.containsKey("parameter")) {
            chatBaseName = bundle.getString("parameter");
        }
        if (bundle != null && bundle.containsKey("channelType")) {
            channelType = bundle.getString("channelType");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Keeps the display awake while this screen exists; the flag is cleared only in onDestroy,
        // not in onStop.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Stops the app-wide logout timer while the chat is open; onDestroy calls
        // updateLogoutTimer and resets setIsMol to undo these two steps.
        MedicoverApplication.getInstance().stopLogoutTimer();
        getBaseActivity().setIsMol(true);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        MedicoverApplication.getInstance().updateLogoutTimer(getBaseActivity(), false);
        getBaseActivity().setIsMol(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Hidden first, then shown again a few steps below together with loadingLayout before the
        // first load begins.
        loadingIndicator.setVisibility(View.GONE);
        // JavaScript must be on: the sign-in HTML submits itself from body onload, and backPressed
        // calls window.Chat through script.
        mainWebView.getSettings().setJavaScriptEnabled(true);
        mainWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mainWebView.getSettings().setAllowContentAccess(true);
        mainWebView.getSettings().setAllowFileAccess(true);
        mainWebView.getSettings().setDomStorageEnabled(true);
        mainWebView.getSettings().setSaveFormData(true);
        mainWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        mainWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mainWebView.getSettings().setSupportZoom(false);
        // Lets audio and video in the chat page start without a tap on the page.
        mainWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);

        mainWebView.setWebChromeClient(new CustomChromeWebViewClient());
        mainWebView.setWebViewClient(new CustomWebViewClient());
        // Remote debugging of the page is enabled only when the app's ApplicationInfo carries
        // FLAG_DEBUGGABLE.
        WebView.setWebContentsDebuggingEnabled((getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        // Page script can call the methods of BlobJavaScriptInterface through the global name
        // Android.
        mainWebView.addJavascriptInterface(new BlobJavaScriptInterface(getContext(), getActivity()), "Android");

        mainWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                // Blob URLs exist only inside the page, so they cannot be fetched over HTTP; any
                // URL containing the text blob is instead handed to the string built by
                // BlobJavaScriptInterface.getBase64StringFromBlobUrl, which is loaded into the
                // WebView.
                if (url.contains("blob")) {
                    Toast.makeText(getBaseActivity(), getString(R.string.download_file_event), Toast.LENGTH_LONG).show();

                    // Takes the name from two characters past the first #, then turns %20 into +;
                    // a URL ending in #/my%20file.pdf gives my+file.pdf. Without a #, indexOf
                    // returns -1 and the name starts at index 1 of the whole URL.
                    String fileName = url.substring(url.indexOf("#") + 2, url.length());
                    fileName = fileName.replaceAll("%20", "+");

                    mainWebView.loadUrl(BlobJavaScriptInterface.getBase64StringFromBlobUrl(url, fileName, mimeType));
                } else {
                    try {
                        // guessFileName works on the unaltered URL together with
                        // Content-Disposition and the MIME type; only after that is %20 in the URL
                        // turned into +.
                        String fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
                        url = url.replaceAll("%20", "+");
                        downloadFileAsync(url, fileName, contentDisposition, mimeType);
                        Toast.makeText(getBaseActivity(), getString(R.string.download_file_event), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        // Any failure while starting the download is only logged, and the toast
                        // below is skipped in that case.
                        Log.d("File Download Exception", e.getMessage());
                    }
                }
            }
        });

        closingUrl = "https://portal.clinic.example/Users/Account/AccessDenied?ReturnUrl=%2F";

        try {
            // The overlay views are set visible inside a try whose catch ignores any exception, so
            // a null view does not stop the page load.
            loadingLayout.setVisibility(View.VISIBLE);
            loadingIndicator.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }

        // If the account has no token, none of the branches below run, and this string itself is
        // passed to loadData as page text.
        String urlToChat = "https://portal.clinic.example/Telemedicine";

        if (accountContainer.getToken() != null) {
            // There are four form variants. In dependent-profile mode, the sign-in return path
            // swaps to the selected dependent's ProfileId and then goes to the telemedicine page.
            // Otherwise, the return path first sets the culture cookie to pl-PL or en-US depending
            // on LanguageUtils.isCurrentPL. Chat parameters are appended only when chatBaseName is
            // non-empty.
            if (accountContainer.isDependentProfileMode()) {
                String patientId = String.valueOf(accountContainer.getSelectedDependentProfile().getPatientProfileId());
                // fragmentParametersCheck is just chatBaseName != null; it guards the isEmpty call
                // below.
                boolean fragmentParametersCheck = false;
                if (chatBaseName != null) {
                    fragmentParametersCheck = true;
                }
                if (fragmentParametersCheck && !chatBaseName.isEmpty()) {
                    // Builds the percent-encoded query ?channelType=…&chatBaseName=… wrapped in
                    // asterisks, with an empty channelType becoming chat; for channelType "" and
                    // chatBaseName abc the text is *%3FchannelType%3Dchat%26chatBaseName%3Dabc*.
                    String params = "*%3FchannelType%3D" + (channelType.isEmpty() ? "chat" : channelType) + "%26chatBaseName%3D"+chatBaseName+"*";
                    // The replace call binds to the last string literal only, not to the whole
                    // concatenation, and that literal holds the {token} placeholder, so the token
                    // lands in the hidden access_token input. The body's onload then posts the
                    // form as soon as the HTML loads.
                    urlToChat = "<html><body onload=\"upload_token.submit()\"><form id=\"upload_token\" method=\"post\" action=\"https://portal.clinic.example/" +
                            "Clinic.OpenIdConnectAuthentication/Account/OAuthSignIn?returnUrl=" +
                            "/Clinic.PatientProfile/SwapContext/ToDependentProfile?ProfileId=" + patientId + "%26returnUrl=/Telemedicine" + params + "\">" +
                            "<input name=\"access_token\" type=\"hidden\" value=\"{token}\"/><input type=\"hidden\" value=\"Submit\"></form></body></html>"
                            .replace("{token}", accountContainer.getToken());
                } else {
                    urlToChat = "<html><body onload=\"upload_token.submit()\"><form id=\"upload_token\" method=\"post\" action=\"https://portal.clinic.example/" +
                            "Clinic.OpenIdConnectAuthentication/Account/OAuthSignIn?returnUrl=" +
                            "/Clinic.PatientProfile/SwapContext/ToDependentProfile?ProfileId=" + patientId + "%26returnUrl=/Telemedicine\">" +
                            "<input name=\"access_token\" type=\"hidden\" value=\"{token}\"/><input type=\"hidden\" value=\"Submit\"></form></body></html>"
                            .replace("{token}", accountContainer.getToken());
                }
            } else if (chatBaseName != null && !chatBaseName.isEmpty()) {
                // Same parameter text as in the dependent-profile branch; here it is appended
                // after the culture-setting return path.
                String params = "*%3FchannelType%3D" + (channelType.isEmpty() ? "chat" : channelType) + "%26chatBaseName%3D" + chatBaseName + "*";
                if (LanguageUtils.isCurrentPL()) {
                    urlToChat = "<html><body onload=\"upload_token.submit()\"><form id=\"upload_token\" method=\"post\" action=\"https://portal.clinic.example/"
                            + "Clinic.OpenIdConnectAuthentication/Account/OAuthSignIn?returnUrl=%2F"
                            + "RM.Localization%2FCookieCulture%2FSetCulture%3Fculture%3Dpl-PL%26returnUrl%3D%2FTelemedicine" + params + "\">"
                            + "<input name=\"access_token\" type=\"hidden\" value=\"{token}\"/><input type=\"hidden\" value=\"Submit\"></form></body></html>".replace("{token}", accountContainer.getToken());
                } else {
                    urlToChat = "<html><body onload=\"upload_token.submit()\"><form id=\"upload_token\" method=\"post\" action=\"https://portal.clinic.example/"
                            + "Clinic.OpenIdConnectAuthentication/Account/OAuthSignIn?returnUrl=%2F"
                            + "RM.Localization%2FCookieCulture%2FSetCulture%3Fculture%3Den-US%26returnUrl%3D%2FTelemedicine" + params + "\">"
                            + "<input name=\"access_token\" type=\"hidden\" value=\"{token}\"/><input type=\"hidden\" value=\"Submit\"></form></body></html>".replace("{token}", accountContainer.getToken());
                }
            } else if (LanguageUtils.isCurrentPL()) {
                // Without chat parameters, the return path only sets the culture and then goes to
                // the telemedicine page.
                urlToChat = "<html><body onload=\"upload_token.submit()\"><form id=\"upload_token\" method=\"post\" action=\"https://portal.clinic.example"
                        + "/Clinic.OpenIdConnectAuthentication/Account/OAuthSignIn?returnUrl=%2F"
                        + "RM.Localization%2FCookieCulture%2FSetCulture%3Fculture%3Dpl-PL%26returnUrl%3D%2FTelemedicine\">"
                        + "<input name=\"access_token\" type=\"hidden\" value=\"{token}\"/><input type=\"hidden\" value=\"Submit\"></form></body></html>".replace("{token}", accountContainer.getToken());
            } else {
                urlToChat = "<html><body onload=\"upload_token.submit()\"><form id=\"upload_token\" method=\"post\" action=\"https://portal.clinic.example"
                        + "/Clinic.OpenIdConnectAuthentication/Account/OAuthSignIn?returnUrl=%2F"
                        + "RM.Localization%2FCookieCulture%2FSetCulture%3Fculture%3Den-US%26returnUrl%3D%2FTelemedicine\">"
                        + "<input name=\"access_token\" type=\"hidden\" value=\"{token}\"/><input type=\"hidden\" value=\"Submit\"></form></body></html>".replace("{token}", accountContainer.getToken());
            }
        }

        // loadData renders the string as a text/html document; with a token present, that document
        // posts the sign-in form at once, and later page loads report through
        // CustomWebViewClient's onPageStarted and onPageFinished.
        mainWebView.loadData(urlToChat, "text/html; charset=utf-8", "UTF-8");
    }

    /**
     * Runs the HTTP download on an AsyncTask, passing url and fileName as params[0] and params[1];
     * contentDisposition and mimeType are captured from this method's arguments.
     */
    private void downloadFileAsync(String url, String fileName, String contentDisposition, String mimeType) {
        AsyncTask<String, Void, String> webDownload = new AsyncTask<String, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(String... params) {
                // These locals stay empty unless the try reaches their assignments; only params[1]
                // is returned.
                String fileName = "";
                String downloadsPath = "";
                String downloadLink = "";

                try {
                    // Drops the first five characters, the length of the prefix blob:, when the
                    // URL contains blob.
                    if (params[0].contains("blob")) {
                        downloadLink = params[0].substring(5, params[0].length());
                    } else {
                        downloadLink = params[0];
                    }

                    URL url = new URL(downloadLink);

                    // encode URL path
                    URI uri = new URI(Uri.encode(url.toString(), ":/?#@!$&'()*+,;=%"));

                    // Uri.encode leaves the listed reserved characters and % untouched, so
                    // existing escapes are not encoded twice, while other characters are
                    // percent-encoded before the connection opens.
                    HttpURLConnection urlConnection = (HttpURLConnection) uri.toURL().openConnection();
                    urlConnection.setRequestMethod("GET");
                    urlConnection.setDoOutput(false);

                    // Only requests to the files host carry the WebView's cookies for that host,
                    // which is the host insertSpecificCookieIntoWebView writes the authToken
                    // cookie to.
                    if ("files.clinic.example".equalsIgnoreCase(url.getHost())) {
                        String cookie = CookieManager.getInstance().getCookie("files.clinic.example");
                        urlConnection.setRequestProperty("Cookie", cookie);
                    }
                    urlConnection.setRequestProperty("Content-Type", mimeType);
                    urlConnection.setRequestProperty("Content-Disposition", contentDisposition);
                    urlConnection.setRequestProperty("Accept-Encoding", "gzip, deflate, br");
                    urlConnection.setRequestProperty("Accept-Language", "pl-PL,pl;q=0.9,en-US;q=0.8,en;q=0.7");
                    urlConnection.setRequestProperty("Accept", "text/html,text/plain,text/docx,text/doc,application/pdf,application/docx,application/doc,application/xhtml+xml,application/xml;q=0.9,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3");
                    urlConnection.getRequestProperties();
                    Log.d("something", "something");

                    urlConnection.connect();

                    // The status code is only logged and the copy below runs either way; for a
                    // status of 400 or higher, getInputStream throws, which ends in the catch
                    // blocks below.
                    if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        Log.d("ConnectionOK", String.valueOf(HttpURLConnection.HTTP_OK));
                    } else {
                        Log.d("ConnectionNotOK", String.valueOf(urlConnection.getResponseCode()));
                        urlConnection.getHeaderFields();
                        Log.d("something", "something");

                    }

                    // Target folder is the shared public Downloads directory, turned into a string
                    // path.
                    downloadsPath = "" + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                    fileName = params[1];

                    // pick a free file name by appending "(n)" before the extension
                    File file = new File(downloadsPath, fileName);
                    // The loop starts with i = 0, which only re-tests the original name; from i =
                    // 1 it inserts (i) before the extension. For report.pdf with report.pdf and
                    // report(1).pdf present, i=1 gives report(1).pdf, which exists, and i=2 gives
                    // report(2).pdf, which is free and ends the loop.
                    if (file.exists()) {
                        int i = 0;
                        boolean fileExists;
                        do {
                            if (i > 0) {
                                if (params[1].length() > 0) {
                                    // The extension is recovered by removing the base name from
                                    // the original, so report.pdf yields .pdf. For a name without
                                    // a dot, lastIndexOf gives -1 and substring throws; the
                                    // generic catch below logs it and no file is written.
                                    String name = params[1].substring(0, params[1].lastIndexOf("."));
                                    fileName = name + "(" + i + ")" + params[1].replace(name, "");
                                } else {
                                    // With an empty name, the base name and extension come from
                                    // the last path segment of the URL instead.
                                    String name = params[0].substring(params[0].lastIndexOf('/') + 1);
                                    name = name.substring(0, name.lastIndexOf("."));
                                    fileName = name + "(" + i + ")" + params[0].substring(params[0].lastIndexOf('/') + 1).replace(name, "");
                                }
                            }
                            i++;
                            fileExists = new File(downloadsPath, fileName).exists();
                        } while (fileExists);
                    }

                    // The chosen name is checked against the Downloads folder after
                    // canonicalisation, so a name that resolves elsewhere, for example through
                    // ../, raises IOException and nothing is written.
                    file = new File(downloadsPath, fileName);
                    if (!isInsideDirectory(new File(downloadsPath), file)) {
                        throw new IOException("Invalid file name: " + fileName);
                    }
                    // Opened in append mode; the name chosen above did not exist when it was last
                    // checked.
                    FileOutputStream fileOutputStream = new FileOutputStream(file, true);
                    try {
                        // Closes both streams, also when the read fails.
                        Utils.copy(urlConnection.getInputStream(), fileOutputStream);
                    } finally {
                        urlConnection.disconnect();
                        // Closes the file also when the connection gives no stream.
                        fileOutputStream.close();
                    }

                    // DownloadManager is used only on M and older, where it registers the finished
                    // file and supplies a content URI.
                    DownloadManager downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri downloadedURI;

                    // Above M, the file is shared through the FileProvider authority, which needs
                    // FLAG_GRANT_READ_URI_PERMISSION on the intent below. On older releases,
                    // addCompletedDownload registers the file with a notification, and its
                    // returned id is turned into a URI.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                        downloadedURI = FileProvider.getUriForFile(getActivity(), "pl.evtario.medicover.fileProvider", file);
                    } else {
                        downloadedURI = downloadManager.getUriForDownloadedFile(downloadManager.addCompletedDownload(fileName, "From Clinic Chat", true,
                                mimeType, file.getAbsolutePath(), file.length(), true));
                    }

                    Log.d("MolWebViewFragment", "URI:" + downloadedURI);
                    intent.setDataAndType(downloadedURI, mimeType);

                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NO_HISTORY);
                    } else {
                        // FLAG_ACTIVITY_NO_HISTORY keeps the viewer out of the back stack once the
                        // user leaves it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    }

                    // Opens the file in a viewer matched by MIME type; if none exists,
                    // ActivityNotFoundException lands in the generic catch and is only logged.
                    startActivity(intent);

                } catch (MalformedURLException e) {
                    Log.d("MalformedURLException", e.getMessage());
                } catch (ProtocolException e) {
                    Log.d("ProtocolException", e.getMessage());
                } catch (FileNotFoundException e) {
                    Log.d("FileNotFoundException", e.getMessage());
                } catch (IOException e) {
                    Log.d("IOException", e.getMessage());
                } catch (Exception e) {
                    Log.d("Exception", e.getMessage());
                }

                // Returns the requested name, not the possibly numbered name written to disk;
                // onPostExecute ignores it.
                return params[1];
            }

            @Override
            protected void onPostExecute(String result) {
            }
        };
        // Each call creates and starts a new task, so parallel downloads each get their own
        // instance.
        webDownload.execute(url, fileName);
    }

    /**
     * Compares canonical paths and requires the file's path to start with the directory plus a
     * separator, so /x/Download2/a does not count as inside /x/Download. getCanonicalPath resolves
     * .. segments and can throw IOException.
     */
    private static boolean isInsideDirectory(File directory, File file) throws IOException {
        String base = directory.getCanonicalPath();
        String path = file.getCanonicalPath();
        return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
    }

    /**
     * As a non-static inner class, it reads and writes the fragment's mUploadMessage,
     * uploadMessage and mPermissionRequest directly.
     */
    private class CustomChromeWebViewClient extends WebChromeClient {
        @Override
        public void onPermissionRequest(final PermissionRequest request) {
            // Stored before asking, so that onRequestPermissionsResult or the Runnable in
            // askForWebkitPermission can grant it later; READ_EXTERNAL_STORAGE is checked
            // alongside microphone and camera.
            mPermissionRequest = request;
            askForWebkitPermission(request.getResources(), Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // Cancelling and returning true means no dialog is shown: the page's alert returns at
            // once, confirm yields false and prompt yields null.
            result.cancel();
            return true;
        }
        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            result.cancel();
            return true;
        }
        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {
            result.cancel();
            return true;
        }


        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            mUploadMessage = uploadMsg;
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
            intent.setType("*/*");
            // The chooser is started from the fragment found by the tag MolWebViewFragment, so the
            // result is delivered through that fragment.
            getActivity().getSupportFragmentManager().findFragmentByTag("MolWebViewFragment").startActivityForResult(Intent.createChooser(intent, "File Chooser"), FILECHOOSER_RESULTCODE);
        }

        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            mUploadMessage = uploadMsg;
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
            intent.setType("*/*");
            getActivity().getSupportFragmentManager().findFragmentByTag("MolWebViewFragment").startActivityForResult(Intent.createChooser(intent, "File Browser"), FILECHOOSER_RESULTCODE);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            mUploadMessage = uploadMsg;
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
            intent.setType("*/*");
            getActivity().getSupportFragmentManager().findFragmentByTag("MolWebViewFragment").startActivityForResult(Intent.createChooser(intent, "File Chooser"), FILECHOOSER_RESULTCODE);
        }

        @Override
        public boolean onShowFileChooser(
                WebView webView, ValueCallback<Uri[]> filePathCallback,
                WebChromeClient.FileChooserParams fileChooserParams) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // An earlier pending callback is answered with null first, since WebView expects
                // every callback to be invoked once; the new callback then takes its place.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }

                uploadMessage = filePathCallback;
                Intent intent = fileChooserParams.createIntent();
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
                intent.setType("*/*");

                try {
                    getActivity().getSupportFragmentManager().findFragmentByTag("MolWebViewFragment").startActivityForResult(intent, REQUEST_SELECT_FILE);
                } catch (ActivityNotFoundException e) {
                    uploadMessage = null;
                    Toast.makeText(getContext(), "Nie można otworzyć przeglądarki plików", Toast.LENGTH_LONG).show();
                    return false;
                }
                return true;
            } else {
                return true;
            }
        }
    }

        private class CustomWebViewClient extends WebViewClient {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The portal root is redirected to the telemedicine page. With a chat name,
                // channelType Chat maps to chat#Chat, Video maps to video#VideoConsultation and
                // anything else maps to chat; for chatBaseName abc and Video the query is
                // ?startChatName=abc&channelType=video#VideoConsultation.
                if (url.equals("https://portal.clinic.example/")) {
                    if (chatBaseName != null && !chatBaseName.isEmpty()) {
                        String channelTypeParam = "";
                        switch (channelType) {
                            case "Chat":
                                channelTypeParam = "chat#Chat";
                                break;
                            case "Video":
                                channelTypeParam = "video#VideoConsultation";
                                break;
                            default:
                                channelTypeParam = "";
                                break;
                        }
                        view.loadUrl("https://portal.clinic.example/Telemedicine" + "?startChatName=" + chatBaseName + "&channelType=" + (channelTypeParam.isEmpty() ? "chat":channelTypeParam));
                    } else {
                    view.loadUrl("https://portal.clinic.example/Telemedicine");
                    }
                } else if (url.equals(closingUrl)) {
                    ((MainActivity) requireActivity()).onBackPressed();
                } else {
                    // Every other URL is loaded in this WebView itself; returning true in all
                    // three cases means the original navigation is always replaced by the code
                    // here.
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Shows the overlay at each page start; onPageFinished and onReceivedSslError hide
                // it, and exceptions from the views, such as null fields after unbind, are
                // ignored.
                Log.d("CurrentURL", url);
                try {
                    loadingLayout.setVisibility(View.VISIBLE);
                    loadingIndicator.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling refuses the page that has the certificate error; the overlay is
                // hidden here as well, so it does not stay on screen.
                handler.cancel();
                try {
                    loadingLayout.setVisibility(View.GONE);
                    loadingIndicator.setVisibility(View.GONE);
                } catch (Exception e) {
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d("CurrentURL", url);
                try {
                    loadingLayout.setVisibility(View.GONE);
                    loadingIndicator.setVisibility(View.GONE);
                } catch (Exception e) {
                }
            }
        }

        /**
         * Routes a picker result by request code. FILECHOOSER_RESULTCODE answers the single-Uri
         * callback with the intent's data only when resultCode is RESULT_OK, and with null
         * otherwise. Any other code, on Lollipop and later, answers the array callback through
         * parseResult, which gives null on cancel. Each callback is cleared after use so it is
         * answered at most once, and a null callback makes the method return without action.
         */
        public void onUploadFileResult(int requestCode, int resultCode, Intent intent)  {
            if(requestCode == FILECHOOSER_RESULTCODE) {
                if (null == this.mUploadMessage)
                    return;
                Uri result = null;
                if (intent != null && resultCode == Activity.RESULT_OK) {
                    result = intent.getData();
                }

                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (null == this.uploadMessage)
                    return;
                this.uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                this.uploadMessage = null;
            } else {
                Toast.makeText(getContext(), "Nie udało się przesłać pliku", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            try {
                // Only the first result is checked; a grant gives the page every resource stored
                // in mPermissionRequest, and a denial leaves the request unanswered.
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    mPermissionRequest.grant(mPermissionRequest.getResources());
                }
            } catch (IllegalStateException e) {
                Log.e("Error", "Error while granting permission:", e);
            }
        }

        /**
         * Grants at once when the given permission, RECORD_AUDIO and CAMERA are all held.
         * Otherwise, ConfigUtils.checkAudioVideoPermissions gets a Runnable that grants the
         * captured resource array, and that helper decides when it runs. An IllegalStateException
         * thrown here is logged.
         */
        private void askForWebkitPermission(final String webkitPermission[], String webkitPermissionCheck) {
            try {
                if ((ContextCompat.checkSelfPermission(getBaseActivity(), webkitPermissionCheck)
                        == PackageManager.PERMISSION_GRANTED) &&
                        (ContextCompat.checkSelfPermission(getBaseActivity(), Manifest.permission.RECORD_AUDIO)
                                == PackageManager.PERMISSION_GRANTED) &&
                        (ContextCompat.checkSelfPermission(getBaseActivity(), Manifest.permission.CAMERA)
                                == PackageManager.PERMISSION_GRANTED)) {
                    mPermissionRequest.grant(webkitPermission);
                } else {
                    ConfigUtils.checkAudioVideoPermissions(getBaseActivity(), getBaseActivity(), new Runnable() {
                        @Override
                        public void run() {
                            mPermissionRequest.grant(webkitPermission);
                        }
                    });
                }
            } catch (IllegalStateException e) {
                Log.e("Error", "Error while granting permission:", e);
            }
        }

        /**
         * Probes the camera by opening it. A RuntimeException from Camera.open is reported as
         * true, and an opened camera is released in finally and reported as false. Camera.open
         * returns null on a device without a back camera, which also gives false.
         */
        public boolean isCameraUsebyApp() {
            Camera camera = null;
            try {
                camera = Camera.open();
            } catch (RuntimeException e) {
                return true;
            } finally {
                if (camera != null) camera.release();
            }
            return false;
        }

        /**
         * Writes an authToken cookie marked SameSite=None; Secure for both the auth and files
         * hosts, prefixed by customMCookie when that is given; a null token is written as the text
         * null. From Lollipop on, third-party cookies are also enabled for mainWebView, while
         * older releases go through CookieSyncManager, whose sync call saves the cookies.
         */
        private void insertSpecificCookieIntoWebView(String customMCookie) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                cookieManager.setAcceptThirdPartyCookies(mainWebView, true);
                if (customMCookie == null) {
                    String mCookie = "authToken="+ accountContainer.getToken() + "; SameSite=None; Secure";
                    cookieManager.setCookie("auth.clinic.example", mCookie);
                    cookieManager.setCookie("files.clinic.example", mCookie);
                } else {
                    String mCookie = customMCookie + "; authToken="+ accountContainer.getToken() + "; SameSite=None; Secure";
                    cookieManager.setCookie("auth.clinic.example", mCookie);
                    cookieManager.setCookie("files.clinic.example", mCookie);
                }
            } else {
                CookieSyncManager.createInstance(getContext());
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                if (customMCookie == null) {
                    String mCookie = "authToken="+ accountContainer.getToken() + "; SameSite=None; Secure";
                    cookieManager.setCookie("auth.clinic.example", mCookie);
                    cookieManager.setCookie("files.clinic.example", mCookie);
                    CookieSyncManager.getInstance().sync();
                } else {
                    String mCookie = customMCookie + "; authToken="+ accountContainer.getToken() + "; SameSite=None; Secure";
                    cookieManager.setCookie("auth.clinic.example", mCookie);
                    cookieManager.setCookie("files.clinic.example", mCookie);
                    CookieSyncManager.getInstance().sync();
                }
            }
        }

        /**
         * Starts a thread that checks the audio mode every 500 ms and mutes the microphone
         * whenever the mode is MODE_IN_COMMUNICATION or MODE_IN_CALL; it never unmutes. The loop
         * has no exit condition, and an interrupt during sleep is printed while polling carries
         * on, so each call adds another running thread.
         */
        public void micListenerDisabler() {

            AudioManager audioManager = (AudioManager) MedicoverApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);

            Thread pollingThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (true) {
                        try {
                            int modeIs = audioManager.getMode();
                            if (AudioManager.MODE_IN_COMMUNICATION == modeIs) {
                                Log.e(TAG, "In Internet Call (VOIP)");
                                audioManager.setMicrophoneMute(true);
                            } else if (AudioManager.MODE_IN_CALL == modeIs) {
                                Log.e(TAG, "In Normal Call");
                                audioManager.setMicrophoneMute(true);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            pollingThread.start(); // Start polling thread
        }
    }
