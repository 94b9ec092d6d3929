package com.torbedor.iReader.account;

/**
 * The sign-in page hears when a third-party sign-in starts and when the user cancelled it.
 */
public interface PageCallback {

    void onLoginStart();

    void onLoginCancel();
}
