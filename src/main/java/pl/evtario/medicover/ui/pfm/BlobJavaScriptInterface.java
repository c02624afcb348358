/*
 * Lets a WebView save a blob-URL file to the public Downloads directory and open it.
 * getBase64StringFromBlobUrl builds a javascript: URL that fetches the blob with XHR and reads it
 * as a data URL. It then passes the result to Android.getBase64FromBlobData, an object the page
 * must have exposed under that name. That callback decodes the base64, picks a file name not yet
 * taken, checks that the path stays inside Downloads, and writes the bytes. It then starts a view
 * intent for the saved file.
 */
package pl.evtario.medicover.ui.pfm;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.regex.Pattern;

public class BlobJavaScriptInterface {

    private Context context;
    private FragmentActivity activity;

    public BlobJavaScriptInterface(Context c, FragmentActivity activity) {
        this.context = c;
        this.activity = activity;
    }

    /**
     * Entry point called from page JavaScript. Any IOException from saving, including a rejected
     * file name, is thrown back to the caller.
     */
    @JavascriptInterface
    public void getBase64FromBlobData(String base64Data, String fileName, String extension) throws IOException {
        convertBase64StringToPdfAndStoreIt(base64Data, fileName, extension);
    }

    /**
     * The blob URL must contain '#', and everything from the first '#' on is dropped, so
     * 'blob:x#y' fetches 'blob:x'. Without a '#', substring(0, -1) throws. "extension" is used as
     * a MIME type, both as the request Content-type and later as the intent type.
     */
    public static String getBase64StringFromBlobUrl(String blobUrl, String fileName, String extension) {
        if (blobUrl.startsWith("blob")) {
            return "javascript: var xhr = new XMLHttpRequest();" +
                    "xhr.open('GET', '" + escapeJs(blobUrl.substring(0, blobUrl.indexOf("#"))) + "', true);" +
                    "xhr.setRequestHeader('Content-type','" + escapeJs(extension) + "');" +
                    "xhr.responseType = 'blob';" +
                    "xhr.onload = function(e) {" +
                    "    if (this.status == 200) {" +
                    "        var blobPdf = this.response;" +
                    "        var fileName = '" + escapeJs(fileName) + "';" +
                    "        var extension = '" + escapeJs(extension) + "';" +
                    "        var reader = new FileReader();" +
                    "        reader.readAsDataURL(blobPdf);" +
                    "        reader.onloadend = function() {" +
                    "            base64data = reader.result;" +
                    "            Android.getBase64FromBlobData(base64data, fileName, extension);" +
                    "        }" +
                    "    }" +
                    "};" +
                    "xhr.send();";
        }
        // Any URL not starting with "blob" yields a script that only logs to the console.
        return "javascript: console.log('It is not a Blob URL');";
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal
    private static String escapeJs(String value) {
        // A null input comes back as null, which the caller's concatenation turns into the text
        // "null".
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first so the backslashes added by later replacements are not
        // doubled again; e.g. a'b becomes a\'b.
        return value.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    private static boolean isInsideDirectory(File dir, File file) throws IOException {
        // Canonical paths resolve ".." segments and symlinks before the prefix test.
        String base = dir.getCanonicalPath();
        String path = file.getCanonicalPath();
        // The trailing separator stops a sibling such as /x/Download2 from counting as inside
        // /x/Download.
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return path.startsWith(prefix);
    }

    private void convertBase64StringToPdfAndStoreIt(String base64PDf, String fileName, String extension) throws IOException {
        String downloadDirectory = "" + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        boolean fl_exists = new File(downloadDirectory, fileName).exists();
        if (fl_exists) {
            // The first pass (c = 0) only rechecks the original name, so suffixes start at (1).
            // Because each suffix is built from the original fileName, they never stack:
            // report.pdf becomes report(1).pdf, then report(2).pdf.
            int c = 0;
            String newFileName = fileName;
            // Append "(n)" before the extension until the name is free
            do {
                if (c > 0) {
                    if (newFileName.length() > 0) {
                        int dot = fileName.lastIndexOf(".");
                        // A name with no dot gets the suffix at its end: notes becomes notes(1).
                        String temp = dot >= 0 ? fileName.substring(0, dot) : fileName;
                        newFileName = temp + "(" + c + ")" + fileName.substring(temp.length());
                    } else {
                        String newFileName1 = newFileName.substring(newFileName.lastIndexOf('/') + 1);
                        String temp = fileName.substring(0, newFileName1.lastIndexOf("."));
                        newFileName = temp + "(" + c + ")" + fileName.replace(temp, "");
                    }
                }
                fl_exists = new File(downloadDirectory, newFileName).exists();
                c++;
            } while (fl_exists);
            fileName = newFileName;
        }
        File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File file = new File(downloadDir + "/" + fileName);
        // Rejects names such as "../x" whose path leaves Downloads, before anything is written.
        if (!isInsideDirectory(downloadDir, file)) {
            throw new IOException("Invalid file name: " + fileName);
        }
        // Strips the "data:<type>;base64," header that readAsDataURL adds. Pattern.quote makes
        // characters such as '.' or '+' in the type match literally, and if the header does not
        // match, nothing is removed.
        base64PDf = base64PDf.replaceFirst("^data:" + Pattern.quote(extension) + ";base64,", "");
        byte[] pdfAsBytes = Base64.decode(base64PDf, 0);
        FileOutputStream os;
        // false truncates any existing file rather than appending to it.
        os = new FileOutputStream(file, false);
        try {
            os.write(pdfAsBytes);
            os.flush();
        } finally {
            os.close();
        }

        if (file.exists()) {
            DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri;
            // Above API 23 the file is shared through a FileProvider content URI, whose authority
            // must match a declared provider. Otherwise it is registered with DownloadManager as a
            // completed download and that URI is used.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                uri = FileProvider.getUriForFile(
                        activity,
                        "pl.evtario.medicover.fileProvider",
                        file);
            } else {
                long downloadId = downloadManager.addCompletedDownload(fileName, "From Medicover Chat", true, extension, file.getAbsolutePath(), pdfAsBytes.length, true);
                uri = downloadManager.getUriForDownloadedFile(downloadId);
            }
            intent.setDataAndType(uri, extension);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                // The read grant lets the viewing app open the content URI, and NO_HISTORY keeps
                // the viewer off the back stack.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NO_HISTORY);
            } else {
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            }
            activity.startActivity(intent);
        }
    }
}
