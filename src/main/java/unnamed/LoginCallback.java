package unnamed;

import android.content.Intent;

/**
 * Result of a login started by a screen. The account logins (mobile, Weibo, QQ, Xiaomi, the
 * phone maker's account) report a code through onLoginResult: 0 logged in, -2 given up by the
 * user, any other value failed. A login requested through LoginRequest reports onLoginSuccess with
 * the result data, or onLoginCancel. Each listener overrides the form its login uses;
 * onLoginResult hands on to the other two.
 */
public interface LoginCallback {

    /** Code form: 0 is success, anything else ends the login without an account. */
    default void onLoginResult(int errorCode) {
        if (errorCode == 0) {
            onLoginSuccess(null);
        } else {
            onLoginCancel();
        }
    }

    /** The user is logged in; data carries what the login screen returned (may be null). */
    default void onLoginSuccess(Intent data) {
    }

    /** The login ended without an account. */
    default void onLoginCancel() {
    }
}
