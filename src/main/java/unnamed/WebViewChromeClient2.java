/*
 * WebChromeClient that feeds a page's console output, JavaScript dialogs, geolocation prompts and
 * load progress into the app. Console errors and warnings go to LogUtil2 under the tag passed to
 * the constructor. Alerts are confirmed at once and shown as toasts, with the success flag set by
 * whether the text contains any of a fixed set of twelve keywords added in the constructor.
 * Confirm and prompt calls open the app's own dialogs, and beforeunload is always confirmed.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.oppo.news.R;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;
import com.wellatro.news.ui.widgets.dialog.SimplePromptDialog;

import java.util.HashSet;
import java.util.Set;

public class WebViewChromeClient2 extends WebChromeClient {
    public final String tag;
    /**
     * Filled by initErrorKeywords during construction; as a HashSet it has no fixed iteration
     * order, which only affects which matching keyword stops the scan first.
     */
    public final Set<String> errorKeywords;

    public WebViewChromeClient2(String logTag) {
        this.tag = logTag;
        this.errorKeywords = new HashSet();
        initErrorKeywords();
    }

    public final void initErrorKeywords() {
        this.errorKeywords.add("错误");
        this.errorKeywords.add("未发现");
        this.errorKeywords.add("未找到");
        this.errorKeywords.add("丢失");
        this.errorKeywords.add("无效");
        this.errorKeywords.add("失败");
        this.errorKeywords.add("缺少");
        this.errorKeywords.add("未登录");
        this.errorKeywords.add("不能");
        this.errorKeywords.add("无权");
        this.errorKeywords.add("超时");
        this.errorKeywords.add("不合法");
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // A null message skips logging and goes straight to super; levels other than ERROR and
        // WARNING are not logged here, and the return value always comes from super.
        if (consoleMessage != null) {
            switch (consoleMessage.messageLevel()) {
                case ERROR:
                    LogUtil2.error(this.tag, consoleMessage.message());
                    break;
                case WARNING:
                    LogUtil2.warning(this.tag, consoleMessage.message());
                    break;
            }
        }
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // Location is granted only to a page on a host the web app's config trusts, and only if the
        // app itself holds ACCESS_FINE_LOCATION. Passing false for retain means the decision is not
        // remembered, so the prompt comes back on the next request.
        callback.invoke(origin, PermissionHelper.isPermissionGranted("android.permission.ACCESS_FINE_LOCATION")
                && WebAppManager.getInstance().getObservers().isAllowedUrl(origin), false);
    }

    @Override
    public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
        // The JavaScript alert is resolved before anything else, so the page does not wait on the
        // toast, and the early return for an empty message still leaves it resolved.
        jsResult.confirm();
        new StringBuilder("webview alert:").append(message);
        if (TextUtils.isEmpty(message)) {
            return true;
        }
        boolean isSuccess = true;
        // A single matching keyword is enough: a message containing any entry of errorKeywords
        // makes isSuccess false, and text with none of them is shown as a success.
        for (String keyword : this.errorKeywords) {
            if (message.contains(keyword)) {
                isSuccess = false;
                break;
            }
        }
        ToastUtil.showToastIfNotEmpty(message, isSuccess);
        // Returning true tells the WebView that the alert was handled, so its default dialog is
        // not shown.
        return true;
    }

    @Override
    public boolean onJsBeforeUnload(WebView webView, String url, String message, JsResult jsResult) {
        // The page is allowed to unload without asking the user.
        jsResult.confirm();
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView webView, String url, String message, final JsResult jsResult) {
        Context context = webView.getContext();
        // The dialog is built only while the WebView's context is still alive.
        if (!ContextHolder4.isContextDestroyed(context)) {
            SimpleDialog.Builder builder = new SimpleDialog.Builder();
            builder.setMaxLines(2);
            builder.setMessage(message);
            builder.setLeftText(context.getResources().getString(R.string.web_dialog_cancel));
            builder.setRightText(context.getResources().getString(R.string.web_dialog_confirm));
            // The left button cancels and the right one confirms; each resolves jsResult and then
            // dismisses the dialog.
            Dialog build = builder.setListener(new SimpleDialog.ButtonClickListener() {
                @Override
                public void onLeftClick(Dialog dialog) {
                    jsResult.cancel();
                    dialog.dismiss();
                }

                @Override
                public void onRightClick(Dialog dialog) {
                    jsResult.confirm();
                    dialog.dismiss();
                }
            }).build(context);
            // build may return null, and then nothing is shown.
            if (build != null) {
                build.show();
            }
        }
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, final JsPromptResult jsPromptResult) {
        Context context = webView.getContext();
        SimplePromptDialog.Builder builder = new SimplePromptDialog.Builder();
        builder.setText(defaultValue);
        // The left button confirms with the text typed into the dialog; the right button cancels.
        builder.setListener(new SimplePromptDialog.PromptClickListener() {
            @Override
            public void onLeftClick(Dialog dialog, String text) {
                jsPromptResult.confirm(text);
                dialog.dismiss();
            }

            @Override
            public void onRightClick(Dialog dialog, String text) {
                jsPromptResult.cancel();
                dialog.dismiss();
            }
        });
        builder.setMaxLines(2);
        builder.setMessage(message);
        builder.setLeftText((CharSequence) context.getResources().getString(R.string.web_dialog_cancel));
        builder.setRightText(context.getResources().getString(R.string.web_dialog_confirm));
        builder.build(context).show();
        return true;
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        // Progress goes to WebProgressBridge before the superclass sees it.
        WebProgressBridge.updateProgress(webView, newProgress);
        super.onProgressChanged(webView, newProgress);
    }
}
