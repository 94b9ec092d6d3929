/*
 * Runs template JavaScript in a single WebView held by WebViewHolder, exposed as a process-wide
 * singleton. init must run first, since every other method reads webViewHolder. setBridgeCallback
 * must come before initialize for the native bridge to be attached. initialize attaches the
 * bridge, then injects the base script, then the provider's script, in that order. executeJs wraps
 * one evaluation in an Observable, while evaluateScript and dispatchEvent fire and forget.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Application;
import android.support.v4.os.TraceCompat;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.wellatro.chameleon.js.exception.JSExecutionException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class JsBridgeManager {
    public static volatile JsBridgeManager instance;
    public WebViewHolder webViewHolder;
    public JsBridge bridge;
    public boolean debug;

    public static JsBridgeManager getInstance() {
        // Double-checked locking. The volatile field ensures other threads see a fully constructed
        // instance.
        if (instance == null) {
            synchronized (JsBridgeManager.class) {
                if (instance == null) {
                    instance = new JsBridgeManager();
                }
            }
        }
        return instance;
    }

    public void init(Application application) {
        webViewHolder = new WebViewHolder();
        webViewHolder.initWebView(application, debug);

    }

    @SuppressLint("JavascriptInterface")
    public void addBridge() {
        if (bridge == null) {
            return;
        }
        WebView webView = webViewHolder.getWebView();
        if (webView == null) {
            return;
        }
        webView.addJavascriptInterface(bridge, "nativebridge");
        webView.loadUrl("about:blank");

    }

    public boolean isDebug() {
        return debug;
    }

    public void injectBaseScript() {
        WebView webView = webViewHolder.getWebView();
        if (webView != null) {
            webView.evaluateJavascript(TemplateResourceManager.getInstance().getChameleonJs(debug), null);
        }
    }

    public void initialize() {
        addBridge();
        injectBaseScript();
        evaluateScript(new ChameleonScriptProvider().getScript());
    }

    /**
     * The script runs only when the Observable is subscribed, once per subscription, and emits a
     * single value before completing. A disposed subscriber gets no value, but the trace section
     * is still closed. With no WebView, an error Observable carrying JSExecutionException is
     * returned instead of throwing.
     */
    public Observable<String> executeJs(String script) {
        WebView webView = webViewHolder.getWebView();

        if (isDebug()) {
            LogUtil3.logDebug("Call ExecuteJS \"" + script + "\"");
        }

        if (webView != null) {
            LogUtil3.logDebug("execute on WebView : " + webView.toString());
            return Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(final ObservableEmitter<String> emitter) {
                    TraceCompat.beginSection("EXECUTE_JS");
                    webView.evaluateJavascript(script, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(final String value) {
                            if (!emitter.isDisposed()) {
                                if (isDebug()) {
                                    LogUtil3.logDebug("script result is : " + value);
                                }
                                emitter.onNext(value);
                                emitter.onComplete();
                            }
                            TraceCompat.endSection();
                        }
                    });
                }
            });
        } else {
            if (isDebug()) {
                LogUtil3.logError("webview is null ");
            }
            return Observable.error(new JSExecutionException());
        }
    }

    public void setBridgeCallback(JsBridge.JsModuleService jsModuleService) {
        // Replaces any earlier bridge. The new bridge reaches the WebView only when addBridge next
        // runs.
        this.bridge = new JsBridge(jsModuleService, true);
    }

    public void evaluateScript(String script) {
        WebView webView = webViewHolder.getWebView();

        if (isDebug()) {
            LogUtil3.logDebug("Call ExecuteJS \"" + script + "\"");
        }

        if (webView != null) {
            webView.evaluateJavascript(script, null);

        } else {
            if (isDebug()) {
                LogUtil3.logError("webview is null ");
            }

        }
    }

    /**
     * Hands an event of a bound template (ChameleonActionEvent) to the template runtime.
     */
    public void dispatchEvent(org.json.JSONObject event) {
        // The event's JSON text is spliced in as the call argument, so {"type":"tap"} becomes
        // chameleon.dispatchEvent({"type":"tap"});.
        evaluateScript(String.format("chameleon.dispatchEvent(%s);", new JsonEncoder().encode(event)));
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }


}
