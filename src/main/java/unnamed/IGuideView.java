package unnamed;

/**
 * The launcher's (UserGuideActivity's) view while it creates the guest account: progress, whether
 * it is idle and the account is ready, and the messages and errors of the guest login.
 */
public interface IGuideView {
    void showProgress(boolean show);

    boolean isIdle();

    boolean isAccountReady();

    void showMessage(String message, boolean isSuccess);

    void showErrorMessage(String message);

    String getDefaultErrorMessage();

    void onGuestCreated();
}
