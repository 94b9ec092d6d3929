package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.torbedor.iReader.app.URL;

/**
 * Helpers of the store's app downloads (DownloadUtils, AppDownloadJsBridge): the address an app's
 * installation is reported to (FileDownloadParams' callback URL, used by InstallCallbackTask), and
 * handing a result back to the store page's JavaScript function.
 */
public class DownloadIdHelper {

    /**
     * The install-report address of the store app with the id; "" for an app without an id, whose
     * installation is then not reported. The "Market.Install" action name is this tree's own
     * choice (the server's is unknown).
     */
    public static String getCallbackUrl(String appId) {
        if (TextUtils.isEmpty(appId)) {
            return "";
        }
        return URL.URL_BASE_PHP + "/zybook3/app/app.php?ca=Market.Install&appId=" + Uri.encode(appId);
    }

    /** Calls the page's function with the data (a JSON text) as its one string argument. */
    public static void dispatch(WebView webView, String functionName, String data) {
        if (TextUtils.isEmpty(functionName)) {
            return;
        }
        String arg = data == null ? "" : data.replace("\\", "\\\\").replace("'", "\\'");
        webView.loadUrl("javascript:" + functionName + "('" + arg + "')");
    }
}
