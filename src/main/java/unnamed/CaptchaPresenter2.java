package unnamed;

/**
 * Loads the picture captcha of the mobile binding pages into their view; destroy drops the view
 * when the page goes away.
 */
public interface CaptchaPresenter2 {
    void loadCaptcha();

    void destroy();

    /** Asks for a new captcha picture (the user tapped the old one). */
    default void refresh() {
        loadCaptcha();
    }
}
