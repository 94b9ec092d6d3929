package com.torbedor.iReader.account;

/**
 * The sign-in page hears when a third-party sign-in starts, when the user cancelled it, that the
 * sign-in is being processed, and its result (success, error code).
 */
public interface PageCallback {

    void onLoginStart();

    void onLoginCancel();

    void showProgressing();

    void onAuthorizeResult(boolean isSuccess, int code);
}
