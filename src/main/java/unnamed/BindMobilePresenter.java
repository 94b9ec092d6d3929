/*
 * Drives a mobile-binding screen. It checks the mobile number, verification code and optional
 * password, and sends one bind request at a time through the account API. The result becomes a
 * CoinReward handed to a BoilPointView. The entry points showMessage, showMessageWithAction and
 * setLoading all set the shared requesting flag before a request, and every result path clears it.
 * Success marks the stored account as bound, saves it and posts a PlainEvent; failures carry the
 * server error code and message. The view may be a real screen or, through setListener, an adapter
 * that forwards results to a listener.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.wellatro.account.R;
import com.wellatro.account.api.request.JiGuangBindVerificationRequest;
import com.wellatro.account.api.request.VerifyCodeWhenBindMobileRequest;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.profile.data.CoinItem;
import com.wellatro.news.ui.guide.NormalLoginPosition;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class BindMobilePresenter implements MessageView {
    public Context context;
    /**
     * Receiver of results; it is null after destroy, so every use is null-checked.
     */
    public BoilPointView view;
    /**
     * True while a bind request is in flight. It blocks a second submit until a result handler or
     * destroy resets it.
     */
    public boolean requesting;
    /**
     * Routes validation messages to the current view; they are dropped when no view is attached.
     */
    public final BindMobileHelper.ToastListener toastListener = new BindMobileHelper.ToastListener() {
        @Override
        public void onMessage(String message) {
            if (view != null) {
                view.showMessage(message);
            }
        }
    };

    public BindMobilePresenter(BoilPointView view, String loginPosition) {
        String position;
        if (TextUtils.isEmpty(loginPosition)) {
            position = NormalLoginPosition.UNKNOW.position;
        }

        // setView also copies the view's context, which the success path needs for analytics.
        this.setView(view);
    }

    /** Nothing to load when the screen starts: the presenter acts on bindMobile. */
    @Override
    public void start() {
    }

    /**
     * Detaches the view and context so late results only update the account. It clears requesting
     * so later calls are not blocked.
     */
    @Override
    public void destroy() {
        this.context = null;
        this.view = null;
        this.requesting = false;
    }

    public final void bindMobile(String mobile, String verificationSessionId, String password, String inviteCode) {
        // Every result of this request goes to responseCallback, which sends any error to
        // notifyBindError. Unlike setLoading, no error code here reaches the addListener path.
        ApiClient.createService(AccountApi.class).verifyCodeWhenBindMobile(new VerifyCodeWhenBindMobileRequest(mobile, verificationSessionId, password, inviteCode), !AppFlags.isDebuggable())
                .compose(RxTransformers.bindView(this.view)).subscribe(this.responseCallback);
    }

    public final void handleBindSuccess(int code, JSONObject response) {
        this.requesting = false;
        // The account is updated and saved before any view check, so it stays marked bound even if
        // the screen is gone.
        HipuAccount account = ComponentRegistry.get(LoginService.class).getAccount();
        account.mobileBound = true;
        account.save();
        // EMPTY_ITEM stands in when there is no response body; an absent "info" object reaches
        // fromJSON as null.
        CoinItem coinItem = CoinItem.EMPTY_ITEM;
        if (response != null) {
            coinItem = CoinItem.fromJSON(response.optJSONObject("info"));
        }

        if (this.context != null) {
            AnalyticsReporter.reportEvent(this.context, "A_CompleteBind");
        }

        EventBus.getDefault().post(new PlainEvent());
        CoinReward.Builder builder = new CoinReward.Builder();
        builder.setCoinItem(coinItem);
        // The count carries the result code; both success paths pass 0.
        builder.setCount(code);
        CoinReward reward = builder.build();
        if (this.view != null) {
            // Success and ordinary errors both reach the view through removeListener; only
            // notifyBindFailure uses addListener.
            this.view.removeListener(reward);
        }

    }

    public final void notifyBindError(int code, String message) {
        this.requesting = false;
        CoinReward.Builder builder = new CoinReward.Builder();
        builder.setMessage(message);
        builder.setCount(code);
        CoinReward reward = builder.build();
        if (this.view != null) {
            this.view.removeListener(reward);
        }

    }

    /**
     * Only setLoading calls this, for error code 246.
     */
    public final void notifyBindFailure(int code, String message) {
        this.requesting = false;
        CoinReward.Builder builder = new CoinReward.Builder();
        builder.setMessage(message);
        builder.setCount(code);
        CoinReward reward = builder.build();
        if (this.view != null) {
            this.view.addListener(reward);
        }

    }

    /**
     * For a caller without a bind screen (the one-click bind): results go to the listener, a
     * result from addListener (code 246, the mobile is bound elsewhere) to onBindSuccess and every
     * other result to onCoinChecked; messages are shown as toasts.
     */
    public void setListener(final BindMobileHelper.BindMobileListener listener) {
        // Captured before setView replaces the view, so the adapter reports the previous view's
        // context. With no earlier view it stays null and the analytics event on success is
        // skipped.
        final Context currentContext = this.context;
        setView(new BoilPointView() {
            @Override
            public void showMessage(String message) {
                ToastUtil.showToastIfNotEmpty(message, false);
            }

            @Override
            public void refresh() {
                // The one-click helper shows its own loading dialog.
            }

            @Override
            public Context context() {
                return currentContext;
            }

            @Override
            public void addListener(CoinReward coinReward) {
                listener.onBindSuccess(coinReward);
            }

            @Override
            public void removeListener(CoinReward coinReward) {
                listener.onCoinChecked(coinReward);
            }
        });
    }

    public void setView(BoilPointView view) {
        this.view = view;
        if (this.view != null) {
            this.context = this.view.context();
        }

    }

    /**
     * Binds without a password. A validation failure shows a message and stops, and a request
     * already running makes the call a no-op. The mobile gets a country code added if it lacks
     * one.
     */
    @Override
    public void showMessage(String mobile, String verificationSessionId, String inviteCode) {
        if (!this.validateInput(mobile, verificationSessionId)) {
            if (!this.requesting) {
                if (this.view != null) {
                    this.view.refresh();
                }

                this.requesting = true;
                this.bindMobile(MobileLoginUtils.addCountryCodeIfMissing(mobile), verificationSessionId, null, inviteCode);
            }
        }
    }

    /**
     * Same flow as showMessage plus a password rule: an empty password or one shorter than 6
     * characters shows a message. So "abc12" (5) is rejected and "abc123" passes.
     */
    @Override
    public void showMessageWithAction(String mobile, String verificationSessionId, @NonNull String password, String inviteCode) {
        if (!this.validateInput(mobile, verificationSessionId)) {
            if (TextUtils.isEmpty(password)) {
                this.toastListener.onMessage(ResourceUtil.getString(R.string.password_is_empty));
            } else if (password.length() < 6) {
                this.toastListener.onMessage(ResourceUtil.getString(R.string.pass_length_wrong));
            } else {
                if (!this.requesting) {
                    if (this.view != null) {
                        this.view.refresh();
                    }

                    this.requesting = true;
                    this.bindMobile(MobileLoginUtils.addCountryCodeIfMissing(mobile), verificationSessionId, password, inviteCode);
                }
            }
        }
    }

    /**
     * Binds with a token instead of a code and runs no input checks. An inline observer sends
     * error 246 to notifyBindFailure and every other error to notifyBindError.
     */
    @Override
    public void setLoading(String token, boolean enabled) {
        if (!this.requesting) {
            if (this.view != null) {
                this.view.refresh();
            }

            this.requesting = true;
            ApiClient.createService(AccountApi.class).verifyJiGuangBinding(
                    new JiGuangBindVerificationRequest(token, enabled),
                    !AppFlags.isDebuggable()).compose(RxTransformers.bindView(this.context)).subscribe(new ResultObserver2<JSONObject>() {
                @Override
                public void onSuccess(JSONObject response) {
                    BindMobilePresenter.this.handleBindSuccess(0, response);
                }

                @Override
                public void onError(Throwable throwable) {
                    int errorCode = ErrorCodes.getErrorCode(throwable);
                    if (errorCode == 246) {
                        BindMobilePresenter.this.notifyBindFailure(errorCode, throwable.getMessage());
                    } else {
                        BindMobilePresenter.this.notifyBindError(errorCode, throwable.getMessage());
                    }

                }
            });
        }
    }

    /**
     * Returns true when input is unusable, after showing why, and false when the bind may go
     * ahead. The mobile check runs first, and a true result from it also stops the bind. The code
     * must be non-empty and at least 4 characters, so "123" stops here and "1234" passes.
     */
    public final boolean validateInput(String mobile, String code) {
        if (BindMobileHelper.validateMobile(mobile, "", this.toastListener)) {
            return true;
        } else if (TextUtils.isEmpty(code)) {
            this.toastListener.onMessage(ResourceUtil.getString(R.string.code_is_empty));
            return true;
        } else if (code.length() < 4) {
            this.toastListener.onMessage(ResourceUtil.getString(R.string.code_length_wrong));
            return true;
        } else {
            return false;
        }
    }

    /**
     * Field initializers run before the constructor body, so this observer exists before any
     * request can start.
     */
    public ResultObserver2<JSONObject> responseCallback = new ResultObserver2<JSONObject>() {
        @Override
        public void onSuccess(JSONObject response) {
            BindMobilePresenter.this.handleBindSuccess(0, response);
        }

        @Override
        public void onError(Throwable throwable) {
            BindMobilePresenter.this.notifyBindError(ErrorCodes.getErrorCode(throwable), throwable.getMessage());
        }
    };
}
