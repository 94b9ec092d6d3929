/*
 * Blocks WebView loads of local file URLs outside an allowed set. When the string-URL path refuses
 * a URL, it returns an empty WebResourceResponse in place of the content; allowed URLs get null,
 * so the WebView loads them as usual. The request-object override defers to WebViewClient, whose
 * default forwards the URL to the string version, so API 21+ requests reach the same check.
 */
package unnamed;

import android.annotation.TargetApi;
import android.support.annotation.CallSuper;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Prevent webview read local file
 */
public class SafeWebViewClient extends WebViewClient {

    public final boolean isLocalAllowed(String url) {
        // Any URL not starting with "file" passes, as do files under the bundled android_asset
        // path.
        boolean allow = !url.startsWith("file") || url.startsWith("file:///android_asset");
        if (!allow) { // allow local files within the app's data, files and cache dirs and the storage dir.
            allow = url.startsWith("file:///data/data/" + AppContext2.getPackageName())
                    || url.startsWith("file://" + ContextHolder4.getCurrentContext().getFilesDir())
                    || url.startsWith("file://" + ContextHolder4.getCurrentContext().getCacheDir())
                    || url.startsWith("file://" + ContextHolder4.getCurrentContext().getExternalCacheDir())
                    || url.startsWith("file://" + StorageUtils2.getStorageDir());
        }
        return allow;
    }

    @TargetApi(21)
    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // Being final, this method cannot be overridden, so subclasses cannot route API 21+
        // requests around the string check.
        return super.shouldInterceptRequest(view, request);
    }

    @CallSuper
    @SuppressWarnings("deprecation")
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // @CallSuper means overriding subclasses must call this, which keeps the local-file check
        // in force.
        return isLocalAllowed(url) ? null : new WebResourceResponse(null, null, null);
    }

}
