/*
 * JavaScript bridge for the web view held by a WebClient, through which page script calls
 * setContentData, setContentHeight and setScrollble. setContentValue must store data before the
 * page calls setContentData, which injects a script rendered from that data and then tells the
 * listener the content is ready. The height callback resizes the web view and then reports finish.
 */
package unnamed;

import android.view.ViewGroup;

import com.wellatro.local.widget.LocalFileWebView;

public class WebContentBridge {
    public WebClient host;
    public Object contentData;
    public LocalFileWebView.WebContentLoadListener listener;

    public WebContentBridge(WebClient webClient) {
        host = webClient;
    }

    @android.webkit.JavascriptInterface
    @android.annotation.SuppressLint({"JavascriptInterface"})
    public void setContentData() {
        // Bridge methods are called on the WebView's JavaScript thread, so the work is posted to
        // the UI thread. If no content has been set yet, the call does nothing.
        if (contentData == null)
            return;

        Runnable runnable = new Runnable() {
            public void run() {
                // A new TemplateRenderScript is built from the current contentData on each call.
                host.webView.evaluateJavascript(new TemplateRenderScript(contentData).getScript(), null);
                if (listener != null)
                    listener.onContentReady();
            }
        };

        host.activity.runOnUiThread(runnable);
    }

    @android.webkit.JavascriptInterface
    @android.annotation.SuppressLint({"JavascriptInterface"})
    public void setContentHeight(final int height) {
        // Zero or negative heights are ignored. Other values are treated as dp, so a height of 100
        // becomes ScreenUtil.dipToPx(100f) pixels.
        if (height <= 0) {
            return;
        }

        Runnable runnable = new Runnable() {
            public void run() {
                ViewGroup.LayoutParams params = host.webView.getLayoutParams();
                params.height = ScreenUtil.dipToPx((float) height);
                host.webView.setLayoutParams(params);

                if (listener != null)
                    listener.onFinish();
            }
        };

        host.activity.runOnUiThread(runnable);
    }

    public void setContentValue(final Object cardContents) {
        contentData = cardContents;
    }

    @android.webkit.JavascriptInterface
    @android.annotation.SuppressLint({"JavascriptInterface"})
    public void setScrollble(boolean horizontal, boolean vertical) {
        // Only a LocalFileWebView takes the scroll flags, and any other web view ignores the call.
        // Unlike the other bridge methods, this one runs on the calling thread.
        if (host.webView instanceof LocalFileWebView)
            ((LocalFileWebView) host.webView).setNeedScroll(horizontal, vertical);
    }

    public void setListener(LocalFileWebView.WebContentLoadListener listener) {
        this.listener = listener;
    }
}
