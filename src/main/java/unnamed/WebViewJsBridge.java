/*
 * An object exposed to a WebView's JavaScript. Page script calls its annotated methods to request
 * the stored content data, report its rendered height and set scrolling. Host code supplies the
 * data and a finish callback through setData and setFinishCallback. Android calls
 * JavascriptInterface methods on a background thread, so view work is posted with runOnUiThread.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.wellatro.local.widget.LocalFileWebView;

public class WebViewJsBridge {
    public WebClient host;

    public WebViewJsBridge(WebClient host) {
        this.host = host;
    }

    public Object contentData;

    public LocalFileWebView.WebContentLoadListener finishCallback;

    public static Object getContentData(WebViewJsBridge bridge) {
        return bridge.contentData;
    }

    public static WebClient getHost(WebViewJsBridge bridge) {
        return bridge.host;
    }

    public static LocalFileWebView.WebContentLoadListener getFinishCallback(WebViewJsBridge bridge) {
        return bridge.finishCallback;
    }

    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    public void setContentData() {
        // Nothing is rendered until setData has supplied data.
        if (contentData == null) {
            return;
        }
        host.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // contentData is read when the Runnable runs, not when the script called. The
                // script's result is ignored because the callback is null.
                host.webView.evaluateJavascript(new JsTemplateRenderer(contentData).buildRenderScript(), null);
            }
        });
    }

    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    public void setContentHeight(int height) {
        // Zero or negative heights from the page are ignored, and the callback does not fire for
        // them.
        if (height <= 0) {
            return;
        }

        host.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams params = host.webView.getLayoutParams();
                // The height comes in dp and is converted with dp2px before being set.
                params.height = ScreenUtil.dp2px((float) height);
                host.webView.setLayoutParams(params);
                // The callback fires only after the new height has been applied.
                if (finishCallback != null) {
                    finishCallback.onFinish();
                }
            }
        });
    }

    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    public void setScrollble(boolean horizon, boolean vertical) {
        WebView webView = host.webView;
        // Only a LocalFileWebView uses these flags. For other WebViews the call has no effect.
        if (webView instanceof LocalFileWebView) {
            ((LocalFileWebView) webView).setNeedScroll(horizon, vertical);
        }

    }

    public void setData(Object contentData) {
        this.contentData = contentData;
    }


    public void setFinishCallback(LocalFileWebView.WebContentLoadListener finishCallback) {
        this.finishCallback = finishCallback;
    }
}
