package unnamed;

/**
 * A no-op listener for callers that must pass one; subclasses override the outcomes they need.
 */
public class EmptyLoginListener implements LoginCallback2 {
    @Override
    public void onLoginSuccess(AccountCookie cookie) {
    }

    @Override
    public void onLoginFail(int reason, String message) {
    }

    @Override
    public void onLoginComplete() {

    }
}
