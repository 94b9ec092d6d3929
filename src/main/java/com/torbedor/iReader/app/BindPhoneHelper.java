package com.torbedor.iReader.app;

/**
 * Binding the account to a phone by SMS.
 */
public class BindPhoneHelper {

    /** Told how the binding SMS went (1 sent, 0 failed) and the page to check it. */
    public interface ResultCallback {
        void onBindResult(int result, Object url);
    }
}
