package unnamed;

import android.app.Activity;

import com.wellatro.news.data.HipuAccount;

/**
 * The account login of the older pages (MobileLoginAcivity): start(account) logs in with the
 * account's user name and hashed password through {@link PasswordLoginHelper} (user/login), saves
 * the new session on success and reports a code to the {@link LoginCallback}: 0 logged in,
 * otherwise the server's code (getErrorCode() keeps it; -1 when there was no answer).
 */
public class LoginTask {

    public final Activity activity;
    public LoginCallback listener;
    public int errorCode = -1;
    public BaseLoginPresenter helper;

    public LoginTask(Activity activity) {
        this.activity = activity;
    }

    public void setListener(LoginCallback listener) {
        this.listener = listener;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void start(HipuAccount account) {
        helper = new PasswordLoginHelper(activity, account.password);
        helper.setListener(new LoginCallback2() {
            @Override
            public void onLoginSuccess(AccountCookie cookie) {
                errorCode = 0;
                ServiceLocator.get(LoginService.class).saveSession(cookie);
                if (listener != null) {
                    listener.onLoginResult(0);
                }
            }

            @Override
            public void onLoginFail(int reason, String message) {
                // 0 would read as success to the page, so a failure without a code reports -1.
                errorCode = reason == 0 ? -1 : reason;
                if (listener != null) {
                    listener.onLoginResult(errorCode);
                }
            }

            @Override
            public void onLoginComplete() {
            }
        });
        helper.onAccountReady(account);
    }
}
