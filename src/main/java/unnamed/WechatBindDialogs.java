/*
 * Shows the WeChat bind-conflict, authorization and change-bind confirmation dialogs, and builds
 * the login-view callback that ties them to one shared BindWeChatPresenter. Confirming a bind
 * dialog creates a callback, attaches it to the shared presenter and submits the third-party
 * token. The presenter's auth events then reach the BindCallback, and an auth result reopens the
 * conflict dialog for the returned user name. A null context, or a null token for the bind
 * dialogs, shows nothing.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

import com.wellatro.account.R;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;

import java.lang.ref.WeakReference;

/**
 * 微信弹窗
 */
public class WechatBindDialogs {
    /**
     * A single static presenter serves every dialog; each confirm attaches a new view to it, and
     * auth start or error calls destroy on it.
     */
    public static final BindWeChatPresenter defaultLoginRequest = new BindWeChatPresenter(null, NormalLoginPosition.UNKNOW.getPosition(), null);

    public static ThirdPartyLoginView createLoginListener(int type, Context context, BindCallback callback) {
        return createLoginCallback(type, context, callback);
    }

    /**
     * The returned view holds the context only weakly, so the context may be garbage collected and
     * context() may then return null.
     */
    public static ThirdPartyLoginView createLoginCallback(final int type, Context context, final BindCallback callback) {
        return new ThirdPartyLoginView() {
            private WeakReference<Context> contextWeakReference;

            // Called right after construction, so the weak reference is set before any auth
            // callback can run.
            ThirdPartyLoginView setupContext(Context context) {
                contextWeakReference = new WeakReference<>(context);
                return this;
            }

            @Override
            public void showProgress(boolean show) {

            }

            @Override
            public void onAuthStart() {
                // Auth start is reported to the caller as success, then the shared presenter is
                // destroyed.
                if (callback != null) {
                    callback.onSuccess();
                }
                getDefaultLoginRequest().destroy();
            }

            @Override
            public void onAuthFinish() {

            }

            @Override
            public void onAuthResult(int platformType, String userName, HipuAccount.ThirdPartyToken tpToken) {
                // If the context has been collected, the result is dropped; otherwise the conflict
                // dialog is shown again with the same type and callback.
                if (contextWeakReference.get() != null) {
                    showBindConflictDialog(contextWeakReference.get(), userName, tpToken, type, callback);
                }
            }

            @Override
            public void onAuthError(int err, String auth_message) {
                // Shows the error text through ToastUtil, reports failure, then destroys the
                // shared presenter.
                ToastUtil.showToastIfNotEmpty(auth_message, false);
                if (callback != null) {
                    callback.onFailed();
                }
                getDefaultLoginRequest().destroy();
            }

            @Override
            public Context context() {
                return contextWeakReference.get();
            }
        }.setupContext(context);
    }

    public static BindWeChatPresenter getDefaultLoginRequest() {
        return defaultLoginRequest;
    }

    /**
     * 弹窗
     */
    public static void buildBindConflictDialog(final Context context, String userName, final HipuAccount.ThirdPartyToken tpToken, final int type, final BindCallback callback) {
        // A null context or token shows nothing and never invokes the callback.
        if (context == null || tpToken == null) {
            return;
        }
        SimpleDialog.Builder builder = new SimpleDialog.Builder();
        builder.setTitle(ResourceUtil.getFormattedString(R.string.wechat_bind_other_account_title_2, new Object[]{userName}));
        builder.setMessage(ResourceUtil.getFormattedString(R.string.wechat_bind_other_account_summary, new Object[]{userName}));
        builder.setLeftText(ResourceUtil.getString(R.string.cancel_wechat_bind));
        builder.setRightText(ResourceUtil.getString(R.string.do_wechat_bind));
        builder.setMaxLines(Integer.MAX_VALUE);

        Dialog dialog = builder.setListener(new SimpleDialog.ButtonClickListener() {
            @Override
            public void onLeftClick(Dialog dialog) {
                // Cancel only dismisses; the callback is not told that the bind was declined.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onRightClick(Dialog dialog) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // The fresh listener is attached before the token is submitted with the true flag
                // and the caller's type, so it receives the outcome.
                ThirdPartyLoginView wechatListener = createLoginListener(type, context, callback);
                getDefaultLoginRequest().attachView(wechatListener);
                getDefaultLoginRequest().onWeChatAuthResult(true, type, tpToken);
            }
        }).build(context);
        if (dialog != null)
            dialog.show();
    }

    public static void showBindConflictDialog(final Context context, String userName, final HipuAccount.ThirdPartyToken tpToken, final int type, final BindCallback callback) {
        buildBindConflictDialog(context, userName, tpToken, type, callback);

    }

    /**
     * 微信授权
     */
    public static void showAuthorDialog(Context context, final BindMobileHelper.DialogConfirmCallback callback) {
        if (context == null) {
            return;
        }
        SimpleDialog.Builder builder = new SimpleDialog.Builder();
        builder.setTitle(ResourceUtil.getString(R.string.author_wechat_title));
        builder.setMessage(ResourceUtil.getString(R.string.author_wechat_summary));
        builder.setLeftText(ResourceUtil.getString(R.string.cancel_wechat_bind));
        builder.setRightText(ResourceUtil.getString(R.string.do_wechat_author));
        builder.setMaxLines(Integer.MAX_VALUE);

        Dialog dialog = builder.setListener(new SimpleDialog.ButtonClickListener() {
            @Override
            public void onLeftClick(Dialog dialog) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onRightClick(Dialog dialog) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Confirming here only invokes onConfirm; no presenter is involved.
                if (callback != null) callback.onConfirm();
            }
        }).build(context);
        if (dialog != null)
            dialog.show();
    }

    /**
     * 绑定的微信不是当前用户的，替换一下
     */
    public static void showChangeBindDialog(final Context context, final HipuAccount.ThirdPartyToken tpToken, final BindCallback callback) {

        if (context == null || tpToken == null) {
            return;
        }
        SimpleDialog.Builder builder = new SimpleDialog.Builder();
        builder.setTitle(ResourceUtil.getString(R.string.change_bind_wechat_title));
        // The message names the current account's nickname, read from the LoginService in
        // ComponentRegistry.
        builder.setMessage(ResourceUtil.getFormattedString(R.string.change_bind_wechat_summary,
                new Object[]{ComponentRegistry.get(LoginService.class).getAccount().nickname}));
        builder.setLeftText(ResourceUtil.getString(R.string.cancel_wechat_bind));
        builder.setRightText(ResourceUtil.getString(R.string.do_wechat_bind));
        builder.setMaxLines(Integer.MAX_VALUE);

        Dialog dialog = builder.setListener(new SimpleDialog.ButtonClickListener() {
            @Override
            public void onLeftClick(Dialog dialog) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Declining a change reports failure, unlike the cancel buttons of the other
                // dialogs.
                if (callback != null) {
                    callback.onFailed();
                }
            }

            @Override
            public void onRightClick(Dialog dialog) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Always passes type 2 and false, whereas the conflict dialog passes the caller's
                // type and true.
                ThirdPartyLoginView wechatListener = createLoginListener(2, context, callback);
                getDefaultLoginRequest().attachView(wechatListener);
                getDefaultLoginRequest().onWeChatAuthResult(false, 2, tpToken);
            }
        }).build(context);
        if (dialog != null)
            dialog.show();
    }

    /**
     * BindCallback that ignores both outcomes, for callers that need no notification.
     */
    public static class NoOpLoginCallback implements BindCallback {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onFailed() {

        }
    }

}
