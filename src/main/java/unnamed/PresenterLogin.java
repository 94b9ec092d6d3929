package unnamed;

import android.app.Activity;

/**
 * Base of the comment login screen's logins (QqLogin, WeiboLogin, XiaomiLogin, LoginManager,
 * WeChatLoginCallback): each runs one of the account login presenters and hears its outcome
 * here, then reports it to the screen's LoginCallback as a code: 0 logged in, -2 given up by the
 * user, any other value failed (the presenters' failure codes are passed on as they are).
 */
public abstract class PresenterLogin implements LoginProvider, LoginCallback2 {
    public final Activity activity;
    public LoginCallback callback;
    /** Code of the last outcome, reported once the presenter completes. */
    private int resultCode = -1;

    protected PresenterLogin(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void setCallback(LoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onLoginSuccess(AccountCookie cookie) {
        resultCode = 0;
    }

    @Override
    public void onLoginFail(int reason, String message) {
        // 0 would read as success: a failure without its own code counts as -1.
        resultCode = reason == 0 ? -1 : reason;
    }

    @Override
    public void onLoginComplete() {
        if (callback != null) {
            callback.onLoginResult(resultCode);
        }
    }
}
