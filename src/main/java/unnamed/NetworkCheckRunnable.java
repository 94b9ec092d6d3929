/*
 * Tells the page in a download WebView about the network state by calling its netWorkCheck
 * JavaScript function.
 */
package unnamed;

import com.torbedor.iReader.ui.view.AbsDownloadWebView;

public class NetworkCheckRunnable implements Runnable {
    private final boolean connected;
    private final AbsDownloadWebView webView;

    public NetworkCheckRunnable(AppDownloadJsBridge bridge, AbsDownloadWebView webView, boolean connected) {
        this.webView = webView;
        this.connected = connected;
    }

    @Override
    public void run() {
        // The flag is inverted, so connected false produces javascript:netWorkCheck(true).
        webView.loadUrl("javascript:netWorkCheck(" + (!connected) + ")");
    }
}
