/*
 * Web chrome client that routes a web view's prompt and title callbacks to its window object and
 * drives a progress display.
 */
package unnamed;

import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.alipay.sdk.widget.WebViewWindow;

public class WebViewChromeClient extends WebChromeClient {
    public final WebViewWindow window;

    public WebViewChromeClient(WebViewWindow webViewWindow) {
        super();
        window = webViewWindow;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
            JsPromptResult result) {
        // Handling and the returned result come entirely from the window's helper object.
        return WebViewWindow.e(window).a(window, url, message, defaultValue, result);
    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {
        // At 100 the object returned by d(window) is made invisible. Below 100 it is made visible
        // again if it was invisible, and is then given the current progress.
        if (progress == 100) {
            WebViewWindow.d(window).setVisibility(View.INVISIBLE);
        } else {
            if (View.INVISIBLE == WebViewWindow.d(window).getVisibility()) {
                WebViewWindow.d(window).setVisibility(View.VISIBLE);
            }
            WebViewWindow.d(window).setProgress(progress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        WebViewWindow.e(window).b(window, title);
    }
}
