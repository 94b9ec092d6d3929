package unnamed;

/**
 * A screen or widget that shows a login in progress: LoginPresenter2 tells it when a login
 * starts, fails or finishes, how a request for a mobile captcha went, and when to show the
 * progress on the login button. Its presenter is a LoginView.
 */
public interface LoginView2 extends PresenterView<LoginView> {
    void loginStart();

    void handleLoginFinish();

    void handleLoginFailed(LoginError error);

    void handleGetMobileCaptchaSuccess(int code, String message);

    void handleGetMobileCaptchaFail(int code, String message, String data);

    void showProgressEnableLoginButton(boolean show);
}
