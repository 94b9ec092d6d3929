/*
 * Connects JavaScript calls to a native module service and sends the results back as scripts. A
 * page calls dispatch with the module, the action and JSON strings, which are parsed, with bad
 * JSON becoming an empty object. The receiver token is then added to the options, the service's
 * invoke Observable is subscribed, and each emitted result is tagged with the options' cbid and
 * sent back. Results and service events go to JsBridgeManager in native mode, and otherwise to the
 * WebView given to setWebView; if neither applies they are not delivered. The constructor
 * registers one event callback and keeps its token, and subscriptions collect in a
 * CompositeDisposable.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

public class JsBridge {

    public interface JsModuleService {

        interface EventCallback {
            /**
             * 当事件发生时回调
             *
             * @param module 模块名
             * @param action 事件
             * @param result 数据
             */
            void onMessage(String module, String action, JSONObject result);
        }

        Observable<JsResult2> invoke(String module, String action, JSONObject params, JSONObject options);

        /**
         * 注册事件回调
         *
         * @param callback 回调接口
         * @return 回调 Id
         */
        String register(EventCallback callback);

    }

    public static class JsResult2 {

        public String callbackId;

        public JSONObject result;

        public JsResult2(JSONObject result) {
            this.result = result;
        }

        public void setCallbackId(String callbackId) {
            this.callbackId = callbackId;
        }

        @Override
        public String toString() {
            return "JsResult [ callbackId : " + callbackId + " , result : " + result + " ]";
        }

    }

    /**
     * Collects the subscription made by each invokeModule call.
     */
    public CompositeDisposable disposables;
    /**
     * Token returned by the service's register call; it is written into every call's options.
     */
    public String receiverToken;

    public boolean nativeMode;
    public WebView webView;

    public JsModuleService dispatcher;

    public JsBridge(JsModuleService dispatcher, boolean nativeMode) {
        this.dispatcher = dispatcher;
        this.nativeMode = nativeMode;
        disposables = new CompositeDisposable();
        registerCallback();
    }

    /**
     * Exposed to page scripts through the JavaScript interface; WebView runs such methods on a
     * background thread rather than the UI thread.
     */
    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    public void dispatch(String module, String action, String params, String options) {
        if (dispatcher == null) {
            return;
        }
        if (Chameleon.sharedInstance().isDebugMode()) {
            LogUtil3.logDebug("BridgeService dispatch [ module : " + module + ", action : " + action + ", params : " + params + ", options : " + options);
        }
        JSONObject paramsObject;
        try {
            // Malformed params fall into the catch and become an empty object, so the call still
            // goes through.
            paramsObject = new JSONObject(params);
        } catch (JSONException e) {
            if (Chameleon.sharedInstance().isDebugMode()) {
                LogUtils3.logException(e);
                LogUtil3.logThrowable(e);
            }
            paramsObject = new JSONObject();
        }
        JSONObject optionsObject;
        try {
            optionsObject = new JSONObject(options);
        } catch (JSONException e) {
            if (Chameleon.sharedInstance().isDebugMode()) {
                LogUtils3.logException(e);
                LogUtil3.logThrowable(e);
            }
            optionsObject = new JSONObject();
        }
        invokeModule(module, action, paramsObject, optionsObject);
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    /**
     * 执行方法并通过 Js 回调返回结果
     *
     * @param module  模块名
     * @param action  方法名
     * @param params  参数
     * @param options 回调
     */
    public void invokeModule(final String module, final String action, JSONObject params, final JSONObject options) {
        try {
            // This changes the options object that is passed on to the service; if the put fails,
            // the error is only logged and the call proceeds without the token.
            options.put("receiverToken", receiverToken);
        } catch (JSONException e) {
            LogUtils3.logException(e);
        }
        // A missing cbid gives an empty callback id, which is still attached to the result and
        // sent back.
        final String callbackId = options.optString("cbid", "");
        if (Chameleon.sharedInstance().isDebugMode()) {
            LogUtil3.logDebug("BridgeService dispatch : [ module : " + module + ",  action : " + action + ",  params : " + params + ",  options : " + options + " ]");
        }

        Disposable disposable = dispatcher
                .invoke(module, action, params, options)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsResult2>() {
                    @Override
                    public void accept(JsResult2 jsResult) throws Exception {
                        if (Chameleon.sharedInstance().isDebugMode()) {
                            LogUtil3.logDebug(jsResult.toString());
                        }
                        jsResult.setCallbackId(callbackId);
                        sendResult(jsResult);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are only logged, and only in debug mode; sendResult is not
                        // called, so the script gets no callback for a failed call.
                        if (Chameleon.sharedInstance().isDebugMode()) {
                            LogUtil3.logThrowable(throwable);
                        }
                    }
                });
        disposables.add(disposable);
    }

    /**
     * 发送结果
     */
    public void sendResult(JsResult2 result) {
        // Native mode takes precedence, so the WebView is used only when nativeMode is false and a
        // WebView has been set.
        if (nativeMode) {
            JsBridgeManager.getInstance().evaluateScript(new ChameleonCallbackScript(result.callbackId, result.result).buildScript());
        } else if (webView != null) {
            webView.evaluateJavascript(new JavascriptCallBuilder(result.callbackId, result.result).toJavascript(), null);
        }
    }

    /**
     * 注册回调
     */
    public final void registerCallback() {
        // Because the token is set after the first successful register, a bridge registers at most
        // once, as long as register returned a non-null token.
        if (receiverToken != null) {
            return;
        }
        receiverToken = dispatcher.register(new JsModuleService.EventCallback() {
            @Override
            public void onMessage(String module, String action, JSONObject result) {
                String script = new ServiceEventScript(module, action, result).toJavascript();
                if (nativeMode) {
                    JsBridgeManager.getInstance().evaluateScript(script);
                } else if (webView != null) {
                    webView.evaluateJavascript(script, null);
                }
            }
        });
    }

}
