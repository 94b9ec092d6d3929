/*
 * Receives calls from JavaScript in a WebView, parses the params and callback JSON strings, and
 * forwards them with the module and action names to a JsBridge built from the given service;
 * bindWebView hands that bridge its WebView, and onResume and onPause do nothing.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

public class JavascriptBridge {
    public JSONObject extraParams;
    public JsBridge dispatcher;

    public JavascriptBridge(JsBridge.JsModuleService service) {
        dispatcher = new JsBridge(service, false);
    }

    public void setExtraParams(JSONObject extraParams) {
        this.extraParams = extraParams;
    }

    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    public void dispatch(final String moduleName, final String action, final String params, final String cb) {
        JSONObject p;
        // When params fail to parse, an empty object is used and extraParams are not merged in.
        try {
            p = new JSONObject(params);
            if (this.extraParams != null) {
                p = JsonUtils2.merge(this.extraParams, p);
            }
        } catch (JSONException e) {
            p = new JSONObject();
        }

        JSONObject callback;
        // A bad callback string likewise becomes an empty object, so invokeModule is still reached
        // after a JSONException.
        try {
            callback = new JSONObject(cb);
        } catch (JSONException e) {
            callback = new JSONObject();
        }
        dispatcher.invokeModule(moduleName, action, p, callback);
    }

    public void bindWebView(WebView webView) {
        dispatcher.setWebView(webView);
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
