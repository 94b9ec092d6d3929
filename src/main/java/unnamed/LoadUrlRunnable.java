/*
 * Lets a WebView.loadUrl call be handed to anything that runs Runnables, such as a Handler or
 * View.post. The view and URL are fixed when it is built.
 */
package unnamed;

import android.webkit.WebView;

public final class LoadUrlRunnable implements Runnable {
    public final WebView webView;
    public final String url;

    public LoadUrlRunnable(WebView webView, String str) {
        this.webView = webView;
        this.url = str;
    }

    @Override
    public void run() {
        this.webView.loadUrl(this.url);
    }
}
