/*
 * Runnable that refreshes the fragment behind a web view when that view is a CustomWebView, and
 * does nothing for other views.
 */
package unnamed;

import com.torbedor.iReader.online.ui.CustomWebView;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.ui.view.AbsDownloadWebView;

public final class WebViewRefresher implements Runnable {
    public final AbsDownloadWebView webView;

    public WebViewRefresher(AbsDownloadWebView webView) {
        this.webView = webView;
    }

    @Override
    public void run() {
        try {
            if (webView != null && webView instanceof CustomWebView) {
                final CustomWebView customWebView = (CustomWebView) webView;
                customWebView.getFragment().refresh();
            }
        } catch (Throwable e) {
            LOG.e(e);
        }
    }
}
