/*
 * Callback with one onEvent overload for each mobile-binding fragment type.
 */
package unnamed;

public interface ResultHandler {
    void onEvent(BindMobileCaptchaFragment fragment);
    void onEvent(BindMobileCodeFragment fragment);
    void onEvent(ChangeBindMobileStep2Fragment fragment);
}
