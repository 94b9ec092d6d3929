/*
 * Makes a WebView's JavaScript alert, confirm, before-unload and prompt dialogs finish at once
 * with a positive answer and no UI, and answers geolocation requests from the web app's URL
 * allow-list.
 */
package unnamed;

import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 实现javascript支持
 */
public class AutoConfirmChromeClient extends WebChromeClient {
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Confirming settles the page's dialog at once; returning true tells WebView the dialog
        // was handled here, so it shows none of its own.
        result.confirm();
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        result.confirm();
        return true;
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        result.confirm();
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        result.confirm();
        return true;
    }

    /**
     * 添加Location Service相关的接口支持: location goes only to pages on hosts the web app's config trusts
     */
    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // The last argument, false, means the grant or refusal is not retained, so the origin is
        // asked about again on its next request.
        callback.invoke(origin, WebAppManager.getInstance().getObservers().isAllowedUrl(origin), false);
    }
}
