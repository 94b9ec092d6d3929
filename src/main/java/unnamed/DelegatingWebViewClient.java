/*
 * WebViewClient that passes each callback to the object returned by WebViewWindow.f(window),
 * together with the window. When that call returns true, the event counts as handled and the
 * superclass step is skipped. Otherwise the default WebViewClient behaviour runs.
 */
package unnamed;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alipay.sdk.widget.WebViewWindow;

public class DelegatingWebViewClient extends WebViewClient {
    
    public final WebViewWindow window;
    
    public DelegatingWebViewClient(WebViewWindow webviewwindow)
    {
        super();
        window = webviewwindow;
    }

    public void onPageFinished(WebView webview, String url)
    {
        if (!WebViewWindow.f(window).c(window, url))
        {
            super.onPageFinished(webview, url);
        }
    }

    public void onReceivedError(WebView webview, int errorCode, String description, String failingUrl)
    {
        if (!WebViewWindow.f(window).a(window, errorCode, description, failingUrl))
        {
            super.onReceivedError(webview, errorCode, description, failingUrl);
        }
    }

    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
    {
        if (!WebViewWindow.f(window).a(window, handler, error))
        {
            // The default WebViewClient handling cancels the load with the SSL error.
            super.onReceivedSslError(view, handler, error);
        }
    }

    public boolean shouldOverrideUrlLoading(WebView webview, String url)
    {
        if (!WebViewWindow.f(window).a(window, url))
        {
            // Returning true when the handler claims the URL stops the WebView from loading that
            // URL itself.
            return super.shouldOverrideUrlLoading(webview, url);
        } else
        {
            return true;
        }
    }
}
