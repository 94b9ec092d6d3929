/*
 * WebView client that lets every non-file URL load but answers file URLs with an empty response
 * unless they point into the app's assets, data, files or cache directories.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.annotation.CallSuper;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class LocalFileWebViewClient extends WebViewClient{
    public LocalFileWebViewClient() {
        super();
    }

    public final boolean isAllowedUrl(String url) {
        return !url.startsWith("file") || url.startsWith("file:///android_asset")
                || url.startsWith("file:///data/data/" + AppContext2.getPackageName())
                || url.startsWith("file://" + ContextHolder4.getCurrentContext().getFilesDir())
                || url.startsWith("file://" + ContextHolder4.getCurrentContext().getCacheDir())
                || url.startsWith("file://" + ContextHolder4.getCurrentContext().getExternalCacheDir())
                ;
    }

    @CallSuper
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        if (isAllowedUrl(url)) {
            return null;
        } else {
            // An empty response with null type, encoding and data replaces the load; returning
            // null lets WebView fetch the URL itself.
            return new WebResourceResponse(null, null, null);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // The framework default forwards the request's URL to the string overload above, so the
        // same check applies here.
        return super.shouldInterceptRequest(view, request);
    }
}
