package unnamed;

import android.app.Activity;
import android.webkit.WebView;

/**
 * What the page-script bridges (WebContentBridge, WebViewJsBridge) need of their host: the web view
 * they resize and run scripts in, and the activity whose UI thread those changes are posted to.
 * LocalFileWebView creates one for itself in init.
 */
public class WebClient {
    public final WebView webView;
    public final Activity activity;

    public WebClient(WebView webView, Activity activity) {
        this.webView = webView;
        this.activity = activity;
    }
}
