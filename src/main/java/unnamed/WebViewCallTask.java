/*
 * Runnable that forwards a stored web view, function name and data to `DownloadIdHelper.dispatch`
 * when it runs.
 */
package unnamed;

import android.webkit.WebView;

public class WebViewCallTask implements Runnable {

    public final WebView webView;
    public final String functionName;
    public final String data;

    public WebViewCallTask(AppDownloadJsBridge appDownloadJsBridge, WebView webView, String downloadId,
            String radio) {
        this.webView = webView;
        // The `downloadId` argument becomes `functionName` and `radio` becomes `data`.
        this.functionName = downloadId;
        this.data = radio;
    }

    @Override
    public void run() {
        DownloadIdHelper.dispatch(webView, functionName, data);
    }

}
