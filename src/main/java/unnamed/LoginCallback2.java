package unnamed;

/**
 * Hears how a login helper's login went: success with the new account and its cookie, failure
 * with the server's code and message, and completion after either.
 */
public interface LoginCallback2 {
    void onLoginSuccess(AccountCookie cookie);

    void onLoginFail(int reason, String message);

    void onLoginComplete();
}
