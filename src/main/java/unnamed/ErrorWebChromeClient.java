/*
 * Handles a WebView's JavaScript console and dialog callbacks. Console errors and warnings are
 * logged under the tag given to the constructor. Alerts are confirmed at once and shown as a toast
 * whose style depends on whether the text contains one of a fixed set of Chinese error keywords.
 * Beforeunload dialogs are confirmed silently, and confirm and prompt dialogs are shown as the
 * app's own two-button dialogs whose buttons settle the JsResult. Every dialog callback returns
 * true, so the WebView's built-in dialogs never appear.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.wellatro.ad.R;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;
import com.wellatro.news.ui.widgets.dialog.SimplePromptDialog;

import java.util.HashSet;
import java.util.Set;

/**
 * 错误日志webview - 默认的webview是不会捕捉到js错误的，这里捕捉js的alert，并弹出toast提示
 */
public class ErrorWebChromeClient extends WebChromeClient {

    /**
     * Tag passed to LogUtil2 with every console message that is logged.
     */
    public final String sourceTag;
    /**
     * Filled once by initErrorKeywords from the constructor; onJsAlert reads it to choose the
     * toast style.
     */
    public final Set<String> errorKeywords;

    public ErrorWebChromeClient(String sourceTag) {
        this.sourceTag = sourceTag;
        this.errorKeywords = new HashSet<>();
        initErrorKeywords();
    }

    /**
     * A message counts as an error if any of these words appears anywhere in it as a substring,
     * not only as a whole word.
     */
    public final void initErrorKeywords() {
        errorKeywords.add("错误");
        errorKeywords.add("未发现");
        errorKeywords.add("未找到");
        errorKeywords.add("丢失");
        errorKeywords.add("无效");
        errorKeywords.add("失败");
        errorKeywords.add("缺少");
        errorKeywords.add("未登录");
        errorKeywords.add("不能");
        errorKeywords.add("无权");
        errorKeywords.add("超时");
        errorKeywords.add("不合法");
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        if (consoleMessage != null) {
            // Only ERROR and WARNING levels are logged; every other level goes straight on to the
            // superclass.
            switch (consoleMessage.messageLevel()) {
                case ERROR:
                    LogUtil2.error(sourceTag, consoleMessage.message());
                    break;
                case WARNING:
                    LogUtil2.warn(sourceTag, consoleMessage.message());
                    break;
                default:
                    break;
            }
        }

        // The superclass result is returned for every level, so the logging here does not change
        // how the WebView treats the message.
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Confirming first unblocks the page's script at once; the toast below never waits for the
        // user.
        result.confirm();

        String input = "webview alert:" + message;

        // A null or empty alert is still confirmed but shows no toast.
        if (!TextUtils.isEmpty(message)) {
            boolean isSuccess = true;
            // For example, an alert whose text contains 超时 sets isSuccess to false, while text
            // with none of the keywords keeps it true.
            for (String keyword : errorKeywords) {
                if (message.contains(keyword)) {
                    isSuccess = false;
                    break;
                }
            }
            ToastUtil.showCustomToast(message, isSuccess);
        }
        return true; // Return true, 这里是拦截webview的方法，如果不拦截就不弹alert窗，所以这里一定要true就行了
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        // Leaving the page is allowed every time without asking the user.
        result.confirm();
        return true;
    }

    /**
     * 页面中必须用js调用这个方法才会弹出系统的对话框
     * Tell the client to display a confirm dialog to the user. If return false, then a
     * default implementation will be used that returns false and ignores the message. If you
     * return true, then you must call either
     * {@link JsPromptResult#confirm} or {@link JsPromptResult#cancel}
     * to unblock javascript.
     * Note: This will not be called for onbeforeunload Javascript dialogs.
     */
    @Override
    public boolean onJsConfirm(WebView view, String url, String message, final JsResult jsResult) {
        final Context context = view.getContext();
        // With a destroyed context no dialog is built and true is still returned, so the system
        // dialog is not shown either.
        if (ContextHolder4.isContextDestroyed(context)) {
            return true;
        }
        SimpleDialog.Builder builder = new SimpleDialog.Builder();
        builder.setMaxLines(2);
        builder.setMessage(message);
        // The left button carries the cancel text and the right button the confirm text; the
        // listener below maps them to cancel and confirm on the JsResult.
        builder.setLeftText(context.getResources().getString(R.string.ad_web_dialog_cancel));
        builder.setRightText(context.getResources().getString(R.string.ad_web_dialog_confirm));
        // Each button settles the JsResult before dismissing the dialog, and that is what lets the
        // page's waiting script continue.
        Dialog resultDialog = builder.setListener(new SimpleDialog.ButtonClickListener() {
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
        // The dialog is shown only when build produced one.
        if (resultDialog != null) {
            resultDialog.show();
        }
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult jsResult) {
        final Context context = view.getContext();
        SimplePromptDialog.Builder builder = new SimplePromptDialog.Builder();
        // Copied to a final local so the anonymous listener below can use it.
        final JsPromptResult result = jsResult;
        // Seeds the input field with the default value supplied by the page.
        builder.setText(defaultValue);
        // Either button settles the JsPromptResult before the dialog closes: the left one confirms
        // with the edited text, the right one cancels.
        builder.setListener(new SimplePromptDialog.PromptClickListener() {
                                @Override
                                public void onLeftClick(Dialog dialog, String editInput) {
                                    result.confirm(editInput);
                                    dialog.dismiss();
                                }

                                @Override
                                public void onRightClick(Dialog dialog, String editInput) {
                                    result.cancel();
                                    dialog.dismiss();
                                }
                            }
        );
        builder.setMaxLines(2);
        builder.setMessage(message);
        builder.setLeftText(context.getResources().getString(R.string.ad_web_dialog_cancel));
        builder.setRightText(context.getResources().getString(R.string.ad_web_dialog_confirm));
        SimplePromptDialog simpleDialog = (SimplePromptDialog) builder.build(context);
        simpleDialog.show();
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Adds nothing beyond the superclass behaviour.
        super.onProgressChanged(view, newProgress);
    }
}
