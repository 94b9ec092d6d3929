package unnamed;

import android.webkit.WebView;

/**
 * Hook that WebViewChromeClient2 hands each page-load progress to before its own handling. Nothing
 * in the tree consumes the progress beyond that, so the bridge logs the load of each page (start
 * and finish, with the url) under the tag "WebProgress", for tracing slow pages.
 */
public final class WebProgressBridge {
    private WebProgressBridge() {
    }

    public static void updateProgress(WebView webView, int progress) {
        if (webView == null) {
            return;
        }
        if (progress >= 100) {
            LogUtil2.verbose("WebProgress", "loaded " + webView.getUrl());
        } else if (progress <= 10) {
            LogUtil2.verbose("WebProgress", "loading " + webView.getUrl() + " " + progress + "%");
        }
    }
}
